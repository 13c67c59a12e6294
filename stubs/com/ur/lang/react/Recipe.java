package com.ur.lang.react;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

/** Stand-in for the host's stream type: hands each step on to an RxJava Observable. */
public class Recipe<T> {
    private final Observable<T> observable;

    public Recipe(Observable<T> observable) {
        this.observable = observable;
    }

    public <R> Recipe<R> map(Function<? super T, ? extends R> function) {
        return new Recipe<R>(observable.map(function::call));
    }

    public Recipe<T> distinctUntilChanged() {
        return new Recipe<>(observable.distinctUntilChanged());
    }

    public Recipe<T> executeOnUIThread() {
        return new Recipe<>(observable.observeOn(Schedulers.from(EventQueue::invokeLater)));
    }

    public void subscribe(Consumer<? super T> consumer) {
        observable.subscribe(consumer::accept);
    }

    public Provider<T> lastProvider() {
        final AtomicReference<T> last = new AtomicReference<>();
        observable.subscribe(last::set);
        return last::get;
    }
}
