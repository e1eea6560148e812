// Stand-in for the Flutter embedding's FlutterMain (Flutter is an engine and renderer; no Dart runs here).
package io.flutter.view;

import android.content.Context;

/**
 * Would load the engine and the Dart snapshot; here it only records that the app asked for it.
 */
public class FlutterMain {
    private static boolean initialized;

    public static void startInitialization(Context applicationContext) {
        initialized = applicationContext != null;
    }
}
