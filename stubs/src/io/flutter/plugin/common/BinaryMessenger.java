// Stand-in for the Flutter embedding's BinaryMessenger (Flutter is an engine and renderer; no Dart runs here).
package io.flutter.plugin.common;

/**
 * Carries the channels between the Java handlers and the Dart side. With no engine here, whoever plays the
 * Dart side calls invokeMethod and listen/cancel, and the handlers' answers come back to it directly.
 */
public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void setStreamHandler(String channel, EventChannel.StreamHandler handler);

    /**
     * The Dart side calls a method on the channel; false when no handler is set there.
     */
    boolean invokeMethod(String channel, MethodCall call, MethodChannel.Result result);

    /**
     * The Dart side starts listening to the events of the channel; false when no handler is set there.
     */
    boolean listen(String channel, Object arguments, EventChannel.EventSink events);

    /**
     * The Dart side stops listening to the channel.
     */
    void cancel(String channel, Object arguments);
}
