// Stand-in for the Flutter embedding's FlutterMain (Flutter is an engine and renderer; no Dart runs here).
package io.flutter.view;

import android.content.Context;
import android.util.Log;

/**
 * Would load the engine and the Dart snapshot; there is no engine here, the Flutter views are placeholders.
 */
public class FlutterMain {
    public static void startInitialization(Context applicationContext) {
        Log.d("FlutterMain", "no Flutter engine here: Flutter views are placeholders");
    }
}
