package app.consumer;

import j7.b_2;

import java.util.HashMap;
import java.util.List;

/**
 * The wrapper of every server reply: the app reads the first element of the returned list. login
 * false means the session token was refused; success false carries the reason in msg (and, for a
 * spot-billed service, the key "spotIssued" in params). The OTP server's replies (ApiEnvelope) fill
 * taskSuccess, message, data and dataList instead.
 */
public class ApiResponse<T> {

    @b_2("login")
    private boolean login;
    @b_2("success")
    private boolean success;
    @b_2("msg")
    private String msg;
    @b_2("objectList")
    private List<T> objectList;
    @b_2("params")
    private HashMap<String, Object> params;
    @b_2("taskSuccess")
    private boolean taskSuccess;
    @b_2("message")
    private String message;
    @b_2("data")
    private String data;
    @b_2("dataList")
    private List<Object> dataList;

    public boolean isLogin() {
        return login;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getObjectList() {
        return objectList;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public boolean isTaskSuccess() {
        return taskSuccess;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public List<Object> getDataList() {
        return dataList;
    }
}
