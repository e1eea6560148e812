/*
 * A Flutter container activity whose page route and parameters travel as Intent extras. The static
 * open helpers pack a url string and a HashMap under the keys "url" and "params". getContainerUrl
 * and getContainerUrlParams read the same keys back. Plugins are registered on the Flutter view
 * right after the base onCreate.
 */
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qx.qx_android.utils.flutter.GeneratedPluginRegistrant;

import java.util.HashMap;
import java.util.Map;

public class BoostFlutterDefaultActivity extends BoostFlutterActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getFlutterView is called only after super.onCreate has run the base setup.
        GeneratedPluginRegistrant.registerWith(getFlutterView());
    }

    @Override
    public String getContainerUrl(){
        return getIntent().getStringExtra("url");
    }
    @Override
    public Map getContainerUrlParams(){
        // This works because HashMap is Serializable. It returns null when the activity was
        // started without a "params" extra.
        return (Map)getIntent().getSerializableExtra("params");
    }

    private static Intent intent(Context context,String url,HashMap<String, Object> params)
    {
        Intent intent = new Intent(context,BoostFlutterDefaultActivity.class);
		intent.putExtra("url",url);
        intent.putExtra("params",params);
		return intent;
	}

	public static void open(Context context,String url,HashMap<String, Object> params)
    {
        Intent intent = intent(context,url,params);
        context.startActivity(intent);
    }

    public static void open(Activity activity,String url,HashMap<String, Object> params,int requestCode)
    {
        Intent intent = intent(activity,url,params);
        activity.startActivityForResult(intent,requestCode);
    }
    
}
