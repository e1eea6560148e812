// Stand-in for the Flutter embedding's PluginRegistry (Flutter is an engine and renderer; no Dart runs here).
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

/**
 * Where plugins register: each plugin key gets a Registrar that hands it the activity and the messenger.
 */
public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    boolean hasPlugin(String pluginKey);

    <T> T valuePublishedByPlugin(String pluginKey);

    interface Registrar {
        Activity activity();

        Context context();

        BinaryMessenger messenger();
    }
}
