/*
 * Builds the app's view models through one shared factory, giving MainViewModel and
 * ApplicationViewModel the same Application and the Repository singleton so they work on one data
 * source.
 */
package com.calvivik.tradeunion.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvivik.tradeunion.request.Repository;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;

    private final Application mApplication;

    private final Repository mRepository;

    public static AppViewModelFactory getInstance(Application application) {

        // Double-checked locking: the unsynchronized check skips locking once the factory exists,
        // and the volatile field makes the finished object visible to other threads. The
        // Application passed by the first caller is kept, and later arguments are ignored.
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(
                            application,
                            Repository.Companion.getInstance());
                }
            }
        }
        return INSTANCE;
    }

    private AppViewModelFactory(Application application, Repository repository) {
        mApplication = application;
        mRepository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, so asking for ViewModel.class itself yields a
        // MainViewModel because that branch is tested first. Any class not listed here throws
        // below.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            //noinspection unchecked
            return (T) new MainViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ApplicationViewModel.class)) {
            //noinspection unchecked
            return (T) new ApplicationViewModel(mApplication, mRepository);
        }

        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
