/*
 * Finds the current process name and uses it to give a string a per-process suffix. On API 28 and
 * later, c reads the name through Application.getProcessName by reflection. On older versions it
 * walks from the Application's mLoadedApk field to its mActivityThread and calls getProcessName
 * there, caching that result in b. d appends the name, or the part after the first colon, unless
 * the name is empty or equals the package name.
 */
package com.facebook.ads.internal.w.f;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// 进程Utils类
public final class a {

    // 通过反射获取进程名
    public static String a() {
        String processName = null;
        try {
            final Method getProcessNameMethod = Application.class.getMethod("getProcessName");
            // getProcessName is static, so invoke gets a null receiver; any reflection failure
            // leaves the result null.
            processName = (String) getProcessNameMethod.invoke(null);
        } catch (Exception e) {
            // ignore
        }

        return processName;
    }

    // 反射Application 获取进程名
    public static String b(final Application application) {
        try {
            //通过反射获得当前应用程序的mLoadedApk属性
            final Field mLoadedApk = application.getClass().getField("mLoadedApk");
            mLoadedApk.setAccessible(true);

            //获取获得当前应用程序的mLoadedApk值
            final Object apk = mLoadedApk.get(application);
            //通过反射 获得mActivityThread属性
            final Field mActivityThreadField = apk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            //获得mActivityThread属性的值
            final Object activityThread = mActivityThreadField.get(apk);

            return (String) activityThread.getClass().getDeclaredMethod("getProcessName").invoke(activityThread);

        } catch (Exception e) {
            // Any missing field, method or null step along the chain ends here with null.
            return null;
        }
    }

    public static boolean a;
    public static String b;

    // 解析进程名
    public static String c(Context context) {

        // Only the pre-28 path stores into b, so on API 28 and later the reflection runs on every
        // call.
        if (b != null) {
            return b;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return a();
        }

        final Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            return b = b(((Application) applicationContext));
        }

        return null;
    }

    // 附加进程后缀
    public static String d(String s, Context context) {

        // 当前包名
        final String currentPackageName = context.getPackageName();
        // 当前进程名
        final String currentProcessName = c(context);

        // A null or empty name, or a name equal to the package name, leaves s unchanged.
        if (TextUtils.isEmpty(currentProcessName) || currentPackageName.equals(currentProcessName)) {
            return s;
        }

        // Example: s "cache" with process "com.app:remote" gives "cache_remote", while a name
        // without a colon is appended whole.
        return s + "_" + (currentProcessName.contains(":") ?
                currentProcessName.split(":")[1] : currentProcessName);
    }
}
