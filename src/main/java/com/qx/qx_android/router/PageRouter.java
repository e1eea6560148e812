/*
 * Opens a page by url in the Flutter container activity, and reports through the returned boolean
 * whether a launch was made.
 */
package com.qx.qx_android.router;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qx.qx_android.container.BoostFlutterCommonActivity;

import java.util.HashMap;

public class PageRouter {

  public static final String memberShipGuide = "memberShipGuide";

  public static boolean openPageByUrl(Context context, String url, HashMap<String,Object>params){
    return openPageByUrl(context,url,params,0);
  }

  /**
   * Returns false for a null or empty url, for example "" gives false with no launch; any
   * Throwable raised while building or starting the Intent is swallowed and also gives false.
   */
  public static boolean openPageByUrl(Context context, String url, HashMap<String,Object>params,int requestCode){

    try {
      if (!TextUtils.isEmpty(url)) {
        Intent intent = new Intent(context, BoostFlutterCommonActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("params", params);
        context.startActivity(intent);
        return true;
      }

    } catch (Throwable ex) {
    }

    return false;
  }
}
