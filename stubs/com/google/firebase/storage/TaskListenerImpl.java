package com.google.firebase.storage;

import android.app.Activity;

import java.util.function.BiConsumer;

/**
 * Stand-in for Firebase Storage's TaskListenerImpl (stubs/, see README): one listener queue of a
 * storage task (failure, completion or progress); addListener, or a under its shortened name, hands
 * the listener to the task, scoped to the activity when one is given.
 */
public final class TaskListenerImpl<ListenerT> {

    private final BiConsumer<Activity, ListenerT> onAdd;

    public TaskListenerImpl(BiConsumer<Activity, ListenerT> onAdd) {
        this.onAdd = onAdd;
    }

    public TaskListenerImpl<ListenerT> addListener(Activity activity, ListenerT listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        onAdd.accept(activity, listener);
        return this;
    }
}
