/*
 * Replacement for the maker's network library (jvs.net), which no registry serves: the envelope
 * that every cloud API answer comes in.
 */
package jvs.net;

public class ApiResponse<T> {
    /**
     * The code the server sends with a successful answer.
     */
    public static final int SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public ApiResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
