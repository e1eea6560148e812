// Host stand-in for what a device gives an app at each start. A device runs each start in a new process, so the
// app's singletons and ARouter's start begin empty; Robolectric runs every test in one JVM, so this shadow of
// android.app.Application forgets them before the app's own onCreate goes on. A device also always sets
// ApplicationInfo.nativeLibraryDir, which Fresco's native loader (SoLoader) reads; Robolectric leaves it empty,
// so this sets it to an empty folder of the app's data.
package com.qx.qx_android.host;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.lang.reflect.Field;

@Implements(Application.class)
public class ShadowHostApplication extends ShadowApplication {
    private static final String[] PROCESS_STATE = {"conger.com.base.rxbus.RxBus#sDefault",
            "com.qx.qx_android.component.LoginDataManager#sInstance",
            "com.qx.qx_android.component.state.LoginController#sInstance",
            "com.qx.qx_android.router.QxRouter#sInstance",
            "com.qx.qx_android.utils.flutter.FlutterEventChannel#sInstance",
            "com.alibaba.android.arouter.launcher.ARouter#hasInit",
            "com.alibaba.android.arouter.launcher._ARouter#hasInit"};

    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() throws ReflectiveOperationException {
        for (String name : PROCESS_STATE) {
            String[] parts = name.split("#");
            Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
        ApplicationInfo info = application.getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            File lib = new File(info.dataDir, "lib");
            lib.mkdirs();
            info.nativeLibraryDir = lib.getPath();
        }
    }
}
