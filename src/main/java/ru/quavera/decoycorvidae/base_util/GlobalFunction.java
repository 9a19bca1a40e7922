/*
 * Reports whether the system lists a running service from this app's package, by scanning
 * ActivityManager's running services and comparing each one's package with the caller's.
 */
package ru.quavera.decoycorvidae.base_util;

import android.app.ActivityManager;
import android.content.Context;

public final class GlobalFunction {

    /**
     * Whether any service of this app is running.
     */
    public static boolean IsWorkMyService(Context context) {
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE))
            if (context.getPackageName().equals(info.service.getPackageName())) return true;
        return false;
    }
}
