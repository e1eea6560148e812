package com.qx.qx_android.ui.fragmens;

import android.os.Bundle;
import android.view.KeyEvent;

import com.qx.qx_android.R;
import com.qx.qx_android.databinding.FragmentFlutterHomeBinding;
import com.qx.qx_android.utils.flutter.FlutterChannelPlugin;
import com.qx.qx_android.utils.flutter.FlutterEventChannel;
import com.qx.qx_android.utils.flutter.GeneratedPluginRegistrant;

import conger.com.base.ui.fragment.BaseFragment;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

/**
 * The Flutter home tab: the Flutter page of the "route" argument, whose method calls FlutterChannelPlugin
 * answers and which hears the app's events from FlutterChannelPlugin and FlutterEventChannel.
 */
public class HomeFlutterFragment extends BaseFragment<FragmentFlutterHomeBinding> {
    public static final String METHOD_CHANNEL = "qx_flutter_method_channel";
    public static final String EVENT_CHANNEL = "qx_flutter_event_channel";
    public static final String APP_EVENT_CHANNEL = "qx_flutter_app_event_channel";
    private FlutterView flutterView;
    private FlutterChannelPlugin channelPlugin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flutter_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String route = getArguments() == null ? "/" : getArguments().getString("route", "/");
        flutterView = new FlutterView(getActivity(), route);
        binding.flFlutter.addView(flutterView);
        channelPlugin = new FlutterChannelPlugin(this);
        new MethodChannel(flutterView, METHOD_CHANNEL).setMethodCallHandler(channelPlugin);
        new EventChannel(flutterView, EVENT_CHANNEL).setStreamHandler(channelPlugin);
        new EventChannel(flutterView, APP_EVENT_CHANNEL).setStreamHandler(FlutterEventChannel.getsInstance());
        GeneratedPluginRegistrant.registerWith(flutterView);
    }

    /**
     * The Flutter page goes with the view, and its event streams end with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (channelPlugin != null) {
            channelPlugin.onCancel(null);
            FlutterEventChannel.getsInstance().onCancel(null);
        }
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }

    /**
     * 1 while no Flutter share panel is open, less while one is.
     */
    public int getSharePanelIndex() {
        return channelPlugin == null ? 1 : channelPlugin.getSharePanelIndex();
    }

    /**
     * Hands the key to the Flutter page.
     */
    public boolean onKeyDown(KeyEvent event) {
        return flutterView != null && flutterView.onKeyDown(event.getKeyCode(), event);
    }
}
