/*
 * Hosts a Flutter page inside a FlutterBoost activity. The static open methods put a page url and
 * a parameter map into the launching Intent, and the overridden getters read them back when the
 * container asks which page to show. Plugins are registered on the Flutter view right after the
 * base onCreate, so that view must exist before registration runs.
 */
package com.qx.qx_android.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qx.qx_android.utils.flutter.GeneratedPluginRegistrant;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;

import java.util.HashMap;
import java.util.Map;

public class BoostFlutterCommonActivity extends BoostFlutterActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GeneratedPluginRegistrant.registerWith(getFlutterView());
  }

  @Override
  public String getContainerUrl() {
    return getIntent().getStringExtra("url");
  }

  @Override
  public Map getContainerUrlParams() {
    // The serializable extra is cast back to a Map; getSerializableExtra returns null when no
    // params extra was put.
    return (Map)getIntent().getSerializableExtra("params");
  }

  private static Intent intent(Context context,String url, HashMap<String,Object>params) {
    Intent intent = new Intent(context, BoostFlutterCommonActivity.class);
    intent.putExtra("url",url);
    intent.putExtra("params", params);
    return intent;
  }


  public static void open(Context context, String url, HashMap<String, Object> params) {
    context.startActivity(intent(context, url, params));
  }

  public static void open(Activity activity, String url, HashMap<String, Object> params, int requestCode) {
    activity.startActivityForResult(intent(activity, url, params), requestCode);
  }
}
