/*
 * Replacement for the maker's network library (jvs.net), which no registry serves: an Observer
 * that takes the subscription and leaves onNext, onError and onComplete to its callers.
 */
package jvs.net.rxhttp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DefualtSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }
}
