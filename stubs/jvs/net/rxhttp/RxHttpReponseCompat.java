/*
 * Replacement for the maker's network library (jvs.net), which no registry serves: unwraps the
 * ApiResponse envelope on Schedulers.io().
 */
package jvs.net.rxhttp;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import jvs.net.ApiException;
import jvs.net.ApiResponse;

public class RxHttpReponseCompat {

    /**
     * The data of a successful answer (none when it is null), else an ApiException with the
     * server's code and msg.
     */
    public static <T> ObservableTransformer<ApiResponse<T>, T> compatResult(Class<T> type) {
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() != ApiResponse.SUCCESS) {
                return Observable.<T>error(new ApiException(response.getCode(), response.getMsg()));
            }
            return response.getData() == null ? Observable.<T>empty() : Observable.just(response.getData());
        }).subscribeOn(Schedulers.io());
    }

    /**
     * As compatResult, for a list: a null list becomes an empty one.
     */
    public static <T> ObservableTransformer<ApiResponse<ArrayList<T>>, ArrayList<T>> compatResultArray(Class<T> type) {
        return upstream -> upstream.map(response -> {
            if (response.getCode() != ApiResponse.SUCCESS) {
                throw new ApiException(response.getCode(), response.getMsg());
            }
            return response.getData() == null ? new ArrayList<T>() : response.getData();
        }).subscribeOn(Schedulers.io());
    }
}
