// Stand-in for XXPermissions (com.hjq.permissions), written from the app's calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the platform for permissions (through the activity's result registry) and reports the
 * granted ones, then the denied ones with whether they are denied for good.
 */
public final class XXPermissions {
    private static final AtomicInteger sNextKey = new AtomicInteger();
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    @SuppressWarnings("unchecked")
    public void request(final OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        // An activity that is not a ComponentActivity gets no prompt here, only a report of the
        // current state, while the real XXPermissions asks through a fragment it adds to any
        // activity.
        if (missing.isEmpty() || !(activity instanceof ComponentActivity)) {
            report(callback, null);
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + sNextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    report(callback, result);
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private void report(OnPermissionCallback callback, Map<String, Boolean> answers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = true;
        for (String name : permissions) {
            boolean ok = answers != null && answers.containsKey(name) ? Boolean.TRUE.equals(answers.get(name))
                    : ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
            if (ok) {
                granted.add(name);
            } else {
                denied.add(name);
                never &= answers != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    /** Opens the system settings page of this app, where permissions can be granted by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // The permissions argument is ignored here and the app's details page always opens, while
        // the real XXPermissions chooses the settings page from the permissions given.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
