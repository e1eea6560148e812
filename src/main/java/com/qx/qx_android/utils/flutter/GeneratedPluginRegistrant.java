package com.qx.qx_android.utils.flutter;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Registers no plugins and only marks the registry under this class's name.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(PluginRegistry registry) {
    if (alreadyRegisteredWith(registry)) {
      return;
    }
  }

  /**
   * Returns true when the key is already present. Otherwise it claims the key through registrarFor
   * and returns false.
   */
  private static boolean alreadyRegisteredWith(PluginRegistry registry) {
    final String key = GeneratedPluginRegistrant.class.getCanonicalName();
    if (registry.hasPlugin(key)) {
      return true;
    }
    registry.registrarFor(key);
    return false;
  }
}
