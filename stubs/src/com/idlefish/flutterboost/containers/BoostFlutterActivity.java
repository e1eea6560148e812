// Stand-in for FlutterBoost's BoostFlutterActivity (a Flutter page container; Flutter is an engine and
// renderer, so no Dart runs here).
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.view.FlutterView;

import java.util.Map;

/**
 * A container of one Flutter page: it shows the page's url and params in the Flutter placeholder view.
 */
public abstract class BoostFlutterActivity extends Activity {
    private FlutterView flutterView;

    public abstract String getContainerUrl();

    public abstract Map getContainerUrlParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map params = getContainerUrlParams();
        flutterView = new FlutterView(this, getContainerUrl() + (params == null ? "" : "\n" + params));
        setContentView(flutterView);
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }
}
