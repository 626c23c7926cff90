// Stand-in for XXPermissions (com.hjq.permissions, not served): asks for runtime permissions
// through the platform's request on an androidx activity, the form
// XXPermissions.with(activity).permission(...).request(callback) the app uses.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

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
 * Collects permission names, asks only for those not yet held through a one-off
 * ActivityResultRegistry launcher that unregisters itself on reply, then sorts every asked name
 * into granted and denied, calling onGranted before onDenied; a non-ComponentActivity gets
 * onDenied with never false and no dialog.
 */
@SuppressWarnings("unchecked")
public final class XXPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /** Answers at once when all are granted already; otherwise after the system dialog. */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            callback.onDenied(missing, false);
            return;
        }
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    holder[0].unregister();
                    answer(callback, result);
                });
        holder[0].launch(missing.toArray(new String[0]));
    }

    private void answer(OnPermissionCallback callback, Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            Boolean answer = result.get(name);
            boolean ok = answer != null ? answer
                    : ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(name);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String name : denied) {
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
            }
            callback.onDenied(denied, never);
        }
    }
}
