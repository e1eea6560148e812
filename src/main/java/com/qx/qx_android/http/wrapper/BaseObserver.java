package com.qx.qx_android.http.wrapper;

import com.qx.qx_android.Constants;

import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands an answer whose code is success (10000) or "no phone bound" (10001) to onSuccess; any other code,
 * and a network error, go to onFail with the message.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(ResultErrorException e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseModel) {
            BaseModel<?> model = (BaseModel<?>) t;
            if (model.code != Constants.BIND_PHONE.SUCCESS && model.code != Constants.BIND_PHONE.UNBIND_PHONE) {
                onFail(new ResultErrorException(model.code, model.msg));
                return;
            }
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(new ResultErrorException(-1, "网络连接失败，请稍后重试"));
    }

    @Override
    public void onComplete() {
    }
}
