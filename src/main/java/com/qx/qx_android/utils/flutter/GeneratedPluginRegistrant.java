package com.qx.qx_android.utils.flutter;

import campus.qxb_calendar.QxbCalendarPlugin;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Registers the app's Flutter plugins (the calendar plugin) once per registry, marked under this class's
 * name.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(PluginRegistry registry) {
    if (alreadyRegisteredWith(registry)) {
      return;
    }
    QxbCalendarPlugin.registerWith(registry.registrarFor("campus.qxb_calendar.QxbCalendarPlugin"));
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
