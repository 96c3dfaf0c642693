// Stand-in for MVVMHabit (me.goldze.mvvmhabit), which Maven Central does not serve: the app-wide
// set of RxBus subscriptions, disposed when removed.
package me.goldze.mvvmhabit.bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxSubscriptions {
    private static final CompositeDisposable mSubscriptions = new CompositeDisposable();

    public static void add(Disposable s) {
        if (s != null) {
            mSubscriptions.add(s);
        }
    }

    public static void remove(Disposable s) {
        if (s != null) {
            mSubscriptions.remove(s);
        }
    }
}
