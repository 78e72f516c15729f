package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's UploadTask (stubs/, see README): the task of one file upload,
 * completed with its last TaskSnapshot; the work is done by its shortened form f7.v_2.
 */
public abstract class UploadTask<ResultT extends UploadTask.TaskSnapshot> extends upload.ImageUploader<ResultT> {

    /** The state of an upload: bytes sent so far of the whole file. */
    public static class TaskSnapshot extends upload.ImageUploader.UploadResult {

        public TaskSnapshot(UploadTask task, long bytesTransferred) {
            super(task, bytesTransferred);
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }
    }
}
