/*
 * Keeps the model passed in, collects the Rx subscriptions that subclasses register through
 * addSubscribe, and exposes one UIChangeLiveData whose single-delivery events the view observes.
 * Subclasses may call showDialog, dismissDialog or finish from any thread; the events reach the
 * observing view on the main thread.
 */
package com.calvivik.lib.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.calvivik.lib.bus.event.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * View model base: holds the model, the request subscriptions (disposed with the view model) and
 * the UI events the base views act on (loading dialog, finish).
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel {
    protected M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    public void showDialog(String title) {
        // postValue may be called off the main thread; LiveData then calls setValue on the main
        // thread, and that is where SingleLiveEvent marks the value pending.
        uc.showDialogEvent.postValue(title);
    }

    public void dismissDialog() {
        uc.dismissDialogEvent.postValue(null);
    }

    public void finish() {
        uc.finishEvent.postValue(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every added subscription, so no request callback reaches this view model
        // once it is cleared.
        mCompositeDisposable.clear();
    }

    public static final class UIChangeLiveData {
        public final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
