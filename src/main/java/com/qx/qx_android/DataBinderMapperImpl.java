/*
 * Resolves Android data-binding requests for this app's layouts. Given a root view and its
 * R.layout resource id, getDataBinder turns the resource id into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string, and constructs the matching
 * BindingImpl class. getLayoutId works in the opposite direction, from a tag string back to the
 * R.layout id, through InnerLayoutIdLookup. convertBrIdToString names the three bindable variable
 * ids kept in InnerBrLookup, and collectDependencies lists mappers from two other packages. The
 * two lookup tables and the switch must stay in step: a layout missing from any of them is either
 * not found or rejected.
 */
package com.qx.qx_android;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.databinding.ActivityAboutBindingImpl;
import com.qx.qx_android.databinding.ActivityBindPhoneBindingImpl;
import com.qx.qx_android.databinding.ActivityColdLauncherBindingImpl;
import com.qx.qx_android.databinding.ActivityEntryBindingImpl;
import com.qx.qx_android.databinding.ActivityGuideBindingImpl;
import com.qx.qx_android.databinding.ActivityInvitationCodeBindingImpl;
import com.qx.qx_android.databinding.ActivityLoginBindingImpl;
import com.qx.qx_android.databinding.ActivityMainBindingImpl;
import com.qx.qx_android.databinding.ActivityPageBindingImpl;
import com.qx.qx_android.databinding.ActivityProductDetailBindingImpl;
import com.qx.qx_android.databinding.ActivityProfileBindingImpl;
import com.qx.qx_android.databinding.ActivityScanCodeBindingImpl;
import com.qx.qx_android.databinding.ActivitySettingBindingImpl;
import com.qx.qx_android.databinding.ActivityWebBindingImpl;
import com.qx.qx_android.databinding.ActivityWithdrawMessageBindingImpl;
import com.qx.qx_android.databinding.ActivityWithdrawMoneyBindingImpl;
import com.qx.qx_android.databinding.ActivityWithdrawProcessBindingImpl;
import com.qx.qx_android.databinding.FragmentFlutterHomeBindingImpl;
import com.qx.qx_android.databinding.FragmentFlutterStoreBindingImpl;
import com.qx.qx_android.databinding.FragmentHomeBindingImpl;
import com.qx.qx_android.databinding.FragmentPageMineBindingImpl;
import com.qx.qx_android.databinding.FragmentStoreBindingImpl;
import com.qx.qx_android.databinding.HeaderHomeBindingImpl;
import com.qx.qx_android.databinding.HeaderStoreBindingImpl;
import com.qx.qx_android.databinding.FragmentVipBindingImpl;
import com.qx.qx_android.databinding.ViewBottomBarBindingImpl;
import com.qx.qx_android.databinding.ViewItemBannerBindingImpl;
import com.qx.qx_android.databinding.ViewItemNoticeBindingImpl;
import com.qx.qx_android.databinding.ViewItemRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance reads the same static tables and any number of
 * instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run 1 to 29 and must be unique and positive. Adding a layout means a new constant
   * here, a put into both lookup tables, and a case in the first getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 2;

  private static final int LAYOUT_ACTIVITYCOLDLAUNCHER = 3;

  private static final int LAYOUT_ACTIVITYENTRY = 4;

  private static final int LAYOUT_ACTIVITYGUIDE = 5;

  private static final int LAYOUT_ACTIVITYINVITATIONCODE = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYPAGE = 9;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 10;

  private static final int LAYOUT_ACTIVITYPROFILE = 11;

  private static final int LAYOUT_ACTIVITYSCANCODE = 12;

  private static final int LAYOUT_ACTIVITYSETTING = 13;

  private static final int LAYOUT_ACTIVITYWEB = 14;

  private static final int LAYOUT_ACTIVITYWITHDRAWMESSAGE = 15;

  private static final int LAYOUT_ACTIVITYWITHDRAWMONEY = 16;

  private static final int LAYOUT_ACTIVITYWITHDRAWPROCESS = 17;

  private static final int LAYOUT_FRAGMENTFLUTTERHOME = 18;

  private static final int LAYOUT_FRAGMENTFLUTTERSTORE = 19;

  private static final int LAYOUT_FRAGMENTPAGEMINE = 20;

  private static final int LAYOUT_FRAGMENTVIP = 21;

  private static final int LAYOUT_VIEWBOTTOMBAR = 22;

  private static final int LAYOUT_VIEWITEMBANNER = 23;

  private static final int LAYOUT_VIEWITEMNOTICE = 24;

  private static final int LAYOUT_VIEWITEMRECORD = 25;

  /**
   * Ids 26 to 29 come after 25 rather than in alphabetical place. Only uniqueness and positivity
   * matter, because each value is used solely as a lookup value and a switch key.
   */
  private static final int LAYOUT_FRAGMENTHOME = 26;

  private static final int LAYOUT_FRAGMENTSTORE = 27;

  private static final int LAYOUT_HEADERHOME = 28;

  private static final int LAYOUT_HEADERSTORE = 29;

  /**
   * Maps resource ids from R.layout to the local ids above. The initial capacity of 29 matches the
   * number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each R.layout id maps to exactly one local id. A second put with the same key would replace
    // the first, silently dropping a layout from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cold_launcher, LAYOUT_ACTIVITYCOLDLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_entry, LAYOUT_ACTIVITYENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation_code, LAYOUT_ACTIVITYINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_page, LAYOUT_ACTIVITYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code, LAYOUT_ACTIVITYSCANCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_message, LAYOUT_ACTIVITYWITHDRAWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_money, LAYOUT_ACTIVITYWITHDRAWMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_process, LAYOUT_ACTIVITYWITHDRAWPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flutter_home, LAYOUT_FRAGMENTFLUTTERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flutter_store, LAYOUT_FRAGMENTFLUTTERSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_mine, LAYOUT_FRAGMENTPAGEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_bar, LAYOUT_VIEWBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_banner, LAYOUT_VIEWITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_notice, LAYOUT_VIEWITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_record, LAYOUT_VIEWITEMRECORD);
    // These four entries come last, but the order of puts does not affect lookups, since
    // SparseIntArray keeps its keys sorted and searches them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_home, LAYOUT_HEADERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_store, LAYOUT_HEADERSTORE);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of this
   * mapper's 29 layouts and throws when the root has no tag or the wrong tag. Otherwise it
   * constructs a new binding object over the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and 0 is never a local id, so an
    // unknown layout falls through to the null return below. Example: R.layout.activity_login
    // gives 7; any id not put above gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of unrelated
      // layouts need not carry a tag.
      final Object tag = view.getTag();
      // A root of a known layout with no tag cannot be matched to a binding, so this fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the single string expected for that layout. It calls
      // equals on the literal, so a non-String tag simply fails the comparison. Trace: local id 7
      // with tag "layout/activity_login_0" returns a new ActivityLoginBindingImpl; the same id
      // with any other tag throws IllegalArgumentException naming activity_login.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message names the layout and echoes the tag as received, so a view inflated from a
          // different layout, or carrying a different suffix than _0, is identifiable from the
          // exception.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLDLAUNCHER: {
          if ("layout/activity_cold_launcher_0".equals(tag)) {
            return new ActivityColdLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cold_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTRY: {
          if ("layout/activity_entry_0".equals(tag)) {
            return new ActivityEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITATIONCODE: {
          if ("layout/activity_invitation_code_0".equals(tag)) {
            return new ActivityInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAGE: {
          if ("layout/activity_page_0".equals(tag)) {
            return new ActivityPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCODE: {
          if ("layout/activity_scan_code_0".equals(tag)) {
            return new ActivityScanCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWMESSAGE: {
          if ("layout/activity_withdraw_message_0".equals(tag)) {
            return new ActivityWithdrawMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWMONEY: {
          if ("layout/activity_withdraw_money_0".equals(tag)) {
            return new ActivityWithdrawMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWPROCESS: {
          if ("layout/activity_withdraw_process_0".equals(tag)) {
            return new ActivityWithdrawProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_process is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLUTTERHOME: {
          if ("layout/fragment_flutter_home_0".equals(tag)) {
            return new FragmentFlutterHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flutter_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLUTTERSTORE: {
          if ("layout/fragment_flutter_store_0".equals(tag)) {
            return new FragmentFlutterStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flutter_store is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEMINE: {
          if ("layout/fragment_page_mine_0".equals(tag)) {
            return new FragmentPageMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOTTOMBAR: {
          if ("layout/view_bottom_bar_0".equals(tag)) {
            return new ViewBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMBANNER: {
          if ("layout/view_item_banner_0".equals(tag)) {
            return new ViewItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMNOTICE: {
          if ("layout/view_item_notice_0".equals(tag)) {
            return new ViewItemNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMRECORD: {
          if ("layout/view_item_record_0".equals(tag)) {
            return new ViewItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_record is invalid. Received: " + tag);
        }
        // Cases 26 to 29 follow the same pattern. The switch has no default, so a positive local
        // id without its own case falls out of the switch and reaches the null return.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORE: {
          if ("layout/fragment_store_0".equals(tag)) {
            return new FragmentStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERHOME: {
          if ("layout/header_home_0".equals(tag)) {
            return new HeaderHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_home is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSTORE: {
          if ("layout/header_store_0".equals(tag)) {
            return new HeaderStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_store is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP and for any local id with no
    // case above.
    return null;
  }

  /**
   * Overload for bindings that span several root views. It returns null for a null or empty array,
   * and also for every layout here, because no case builds a multi-root binding. For known layouts
   * it still requires views[0] to carry a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come before views[0] is read; an empty array would otherwise
    // throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view overload, unknown layouts skip the tag check entirely.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. It returns 0 both for null
   * and for a tag not in InnerLayoutIdLookup. That is the same 0 that getDataBinder's
   * SparseIntArray lookup treats as unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also avoids touching InnerLayoutIdLookup, whose static block runs
    // only on the first read of its sKeys.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/header_home_0" yields R.layout.header_home, which INTERNAL_LAYOUT_ID_LOOKUP
    // maps in turn to local id 28.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing; returning tmpVal directly for a missing tag would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable variable id into its name: ids 0, 1 and 2 give "_all", "dataHandler" and
   * "clickHandler". SparseArray.get returns null for any other id, and that null goes straight
   * back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new list with new mapper instances on every call, so a caller may keep or modify the
   * result without affecting later calls. The list's initial capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new conger.com.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the tag table in its own nested class means the HashMap is filled when getLayoutId
   * first reads sKeys, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 29 matches the 29 tags put below. Each key is the same string that getDataBinder
     * compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Tags have the form "layout/<name>_0". Each must match, character for character, the
      // literal compared in the corresponding getDataBinder case. Otherwise a view that
      // getDataBinder accepts gets 0 from getLayoutId.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_cold_launcher_0", R.layout.activity_cold_launcher);
      sKeys.put("layout/activity_entry_0", R.layout.activity_entry);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_invitation_code_0", R.layout.activity_invitation_code);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_page_0", R.layout.activity_page);
      sKeys.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_scan_code_0", R.layout.activity_scan_code);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_withdraw_message_0", R.layout.activity_withdraw_message);
      sKeys.put("layout/activity_withdraw_money_0", R.layout.activity_withdraw_money);
      sKeys.put("layout/activity_withdraw_process_0", R.layout.activity_withdraw_process);
      sKeys.put("layout/fragment_flutter_home_0", R.layout.fragment_flutter_home);
      sKeys.put("layout/fragment_flutter_store_0", R.layout.fragment_flutter_store);
      sKeys.put("layout/fragment_page_mine_0", R.layout.fragment_page_mine);
      sKeys.put("layout/fragment_vip_0", R.layout.fragment_vip);
      sKeys.put("layout/view_bottom_bar_0", R.layout.view_bottom_bar);
      sKeys.put("layout/view_item_banner_0", R.layout.view_item_banner);
      sKeys.put("layout/view_item_notice_0", R.layout.view_item_notice);
      sKeys.put("layout/view_item_record_0", R.layout.view_item_record);
      // As in INTERNAL_LAYOUT_ID_LOOKUP, these four come last; HashMap lookups do not depend on
      // insertion order.
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_store_0", R.layout.fragment_store);
      sKeys.put("layout/header_home_0", R.layout.header_home);
      sKeys.put("layout/header_store_0", R.layout.header_store);
    }
  }

  /**
   * Names for the bindable variable ids, read only by convertBrIdToString. Like
   * InnerLayoutIdLookup, it is filled on first access rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all", and ids 1 and 2 to the two handler variables. SparseArray keeps the
      // keys sorted and searches them by binary search, so the order of these puts does not
      // matter.
      sKeys.put(0, "_all");
      sKeys.put(1, "dataHandler");
      sKeys.put(2, "clickHandler");
    }
  }
}
