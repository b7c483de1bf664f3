/*
 * Base type for use cases whose execute maps a Params value to a result of type T.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

public abstract class UseCase<T, Params> {

    abstract T execute(Params params);

    interface Callback<T> {
        void onSuccess(T value);

        void onError();
    }

}
