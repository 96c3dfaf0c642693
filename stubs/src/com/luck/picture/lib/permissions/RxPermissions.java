// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from the app's calls.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * Asks the platform for permissions and emits one Permission per name. Names already granted
 * are emitted at once; the rest are requested through the activity's result registry.
 */
public class RxPermissions {
    private static final AtomicInteger sNextKey = new AtomicInteger();
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            final List<String> ask = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    // Granted names are emitted at once, so they come before every name that is
                    // asked for. The real RxPermissions emits in the order of the arguments.
                    emitter.onNext(new Permission(name, true));
                } else {
                    ask.add(name);
                }
            }
            // An activity that is not a ComponentActivity gets each missing permission emitted as
            // denied, with no prompt, while the real RxPermissions asks through a fragment.
            if (ask.isEmpty() || !(activity instanceof ComponentActivity)) {
                for (String name : ask) {
                    emitter.onNext(new Permission(name, false));
                }
                emitter.onComplete();
                return;
            }
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "RxPermissions#" + sNextKey.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        for (String name : ask) {
                            emitter.onNext(new Permission(name, Boolean.TRUE.equals(result.get(name))));
                        }
                        emitter.onComplete();
                    });
            launcher[0].launch(ask.toArray(new String[0]));
        });
    }
}
