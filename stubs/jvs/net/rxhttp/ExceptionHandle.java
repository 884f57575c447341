/*
 * Replacement for the maker's network library (jvs.net), which no registry serves: turns any
 * request failure into an ApiException.
 */
package jvs.net.rxhttp;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import jvs.net.ApiException;
import retrofit2.HttpException;

public class ExceptionHandle {
    public static final int UNKNOWN_ERROR = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static final ExceptionHandle INSTANCE = new ExceptionHandle();

    public ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            return new ApiException(((HttpException) e).code(), e.getMessage());
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return new ApiException(PARSE_ERROR, "parse error: " + e.getMessage());
        } else if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "network error: " + e.getMessage());
        }
        return new ApiException(UNKNOWN_ERROR, "unknown error: " + e);
    }
}
