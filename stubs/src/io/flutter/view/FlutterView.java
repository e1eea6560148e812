// Stand-in for the Flutter embedding's FlutterView (Flutter is an engine and renderer; no Dart runs here).
package io.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A placeholder that shows where Flutter would draw the given route, and the messenger and plugin registry
 * of that Flutter page.
 */
public class FlutterView extends TextView implements BinaryMessenger, PluginRegistry {
    public static final String KEY_EVENT_CHANNEL = "flutter/keyevent";
    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private final Set<String> plugins = new HashSet<>();
    private EventChannel.EventSink keyEvents;

    public FlutterView(Context context, String route) {
        super(context);
        setGravity(Gravity.CENTER);
        // Unlike the real FlutterView, which renders Flutter frames on a surface, this stub only
        // shows a text label naming the route.
        setBackgroundColor(Color.parseColor("#E3F2FD"));
        setTextColor(Color.parseColor("#0D47A1"));
        setText("Flutter\n" + route);
        setStreamHandler(KEY_EVENT_CHANNEL, new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                keyEvents = events;
            }

            @Override
            public void onCancel(Object arguments) {
                keyEvents = null;
            }
        });
    }

    /**
     * A key goes to the Flutter page, which hears it on the key event channel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyEvents == null) {
            return super.onKeyDown(keyCode, event);
        }
        // The key message carries only type and keyCode, fewer fields than the real Flutter key
        // event messages.
        Map<String, Object> message = new HashMap<>();
        message.put("type", "keydown");
        message.put("keyCode", keyCode);
        keyEvents.success(message);
        return true;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    @Override
    public boolean invokeMethod(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            return false;
        }
        // The handler runs at once on the calling thread, with no message encoding or Dart side in
        // between.
        handler.onMethodCall(call, result);
        return true;
    }

    @Override
    public boolean listen(String channel, Object arguments, EventChannel.EventSink events) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onListen(arguments, events);
        return true;
    }

    @Override
    public void cancel(String channel, Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            handler.onCancel(arguments);
        }
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        plugins.add(pluginKey);
        return new Registrar() {
            @Override
            public Activity activity() {
                Context context = getContext();
                return context instanceof Activity ? (Activity) context : null;
            }

            @Override
            public Context context() {
                return getContext().getApplicationContext();
            }

            @Override
            public BinaryMessenger messenger() {
                return FlutterView.this;
            }
        };
    }

    @Override
    public boolean hasPlugin(String pluginKey) {
        return plugins.contains(pluginKey);
    }

    @Override
    public <T> T valuePublishedByPlugin(String pluginKey) {
        // Always null in this stub; the real registry returns the value a plugin published through
        // its registrar.
        return null;
    }
}
