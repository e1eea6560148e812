/*
 * Hosts an X5 web page in a fragment and exposes a set of named native functions to the page's
 * JavaScript through X5WebViewTools. initData wires up the web view, its settings and the tools
 * object. onLazyInitView then calls login, which registers the sys.* handlers, so the tools object
 * must already exist. Each handler answers by dispatching a JSON result under the invoke id for
 * its own function name, then calling invokeCompete with that same id. Scanning, image saving,
 * sharing and user refresh answer later: after a permission request, an activity result, a network
 * call or a message on the shared handler.
 */
package com.qx.qx_android.ui.fragmens;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.x5web.X5BridgeWebChromeClient;
import com.qx.qx_android.component.x5web.bean.BaseJSResult;
import com.qx.qx_android.component.x5web.bean.JsLogin;
import com.qx.qx_android.component.x5web.bean.ScanResult;
import com.qx.qx_android.component.x5web.bean.UpdateUserInfo;
import com.qx.qx_android.component.x5web.callback.CallBackFunction;
import com.qx.qx_android.component.x5web.callback.JsCallBack;
import com.qx.qx_android.component.x5web.tools.X5WebViewSetttingTool;
import com.qx.qx_android.component.x5web.tools.X5WebViewTools;
import com.qx.qx_android.databinding.FragmentVipBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.ScanCodeActivity;
import com.qx.qx_android.utils.BitmapUtils;
import com.qx.qx_android.utils.DownloadListener;
import com.qx.qx_android.utils.VersionUtil;
import com.qx.qx_android.utils.wxHelper.WeiXinHelper;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.rxbus.RxSubscriptions;
import conger.com.base.ui.fragment.BaseFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the chrome-client listener so the web view reports page title and progress back here.
 * The title is kept in receivedTitle and progress is ignored.
 */
public class X5Fragment extends BaseFragment<FragmentVipBinding> implements X5BridgeWebChromeClient.onX5ChromeClientListener {

    /**
     * Wraps binding.web and is created in initData. Every handler uses it to register functions
     * and look up invoke ids, so it must exist before login runs.
     */
    protected X5WebViewTools webViewTools;
    /**
     * Last title reported by the page through onReceivedTitle; null until the first report.
     */
    protected String receivedTitle;
    protected ObjectAnimator animator;
    /**
     * Created in initData for this fragment. It is shared by the camera request in toScanCode and
     * the storage requests in shareProduct and toSaveImage.
     */
    RxPermissions rxPermissions;
    /**
     * Held so the dialog's own button listeners can dismiss it; reassigned each time a role
     * upgrade dialog is shown.
     */
    private BaseNiceDialog upgradeDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);
        // Registers this fragment for title and progress callbacks, then applies the shared
        // settings and wraps the view for JS function registration.
        binding.web.setOnX5ChromeClientListener(this);
        X5WebViewSetttingTool.initWebViewSetting(binding.web);
        webViewTools = new X5WebViewTools(binding.web);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Handlers are registered on lazy init and rely on webViewTools having been created in
        // initData.
        login();
    }

    /**
     * 登录接口
     */
    protected void login() {

        // 校验本地js接口
        webViewTools.registerWebViewFunction("sys.checkJSMethod", new JsCallBack() {
            @Override
            public void JsData(String data) {
                // Replies 1 when the request has no methodName or a null one. Otherwise the reply
                // carries whatever X5WebViewTools.checkMethod returns for that name. For example,
                // {} gives 1, while {"methodName":"sys.scanCode"} gives
                // checkMethod("sys.scanCode").
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String methodName = null;
                    if (!jsonObject.isNull("methodName")) {
                        methodName = jsonObject.getString("methodName");
                    }
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.checkJSMethod"), new BaseJSResult(methodName == null ? 1 : X5WebViewTools.checkMethod(methodName)).toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the invocation is completed even when the payload is not valid
                    // JSON; in that case no result is dispatched first.
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.checkJSMethod"));
                }
            }

            @Override
            public void CallBack(CallBackFunction function) {
            }

            @Override
            public void notifyNativeMethod() {
            }
        });

        //首页登录接口
        webViewTools.registerWebViewFunction("sys.userLogin", new JsCallBack() {
            @Override
            public void JsData(String data) {
            }

            @Override
            public void CallBack(CallBackFunction function) {
            }

            @Override
            public void notifyNativeMethod() {
                // Reports login state from the stored WeChat token. An empty or null token yields
                // status 0 with an empty token; any other value yields status 1 with the token
                // itself.
                String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
                JsLogin jsLogin;
                JsLogin.UserInfo userInfo = new JsLogin.UserInfo();
                if (TextUtils.isEmpty(weixinToken)) {
                    userInfo.setToken("");
                    jsLogin = new JsLogin(0, userInfo);
                } else {
                    userInfo.setToken(weixinToken);
                    jsLogin = new JsLogin(1, userInfo);
                }

                // The result is dispatched before invokeCompete, the same order every reply in
                // this class follows.
                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), jsLogin.toJson());
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
            }
        });

        //token失效
        webViewTools.registerWebViewFunction("sys.tokenExpired", new JsCallBack() {
            @Override
            public void JsData(String data) {

            }

            @Override
            public void CallBack(CallBackFunction function) {
            }

            @Override
            public void notifyNativeMethod() {
                // Sends the user to LoginActivity with CLEAR_TOP and CLEAR_TASK. No result is
                // dispatched and invokeCompete is not called for this function.
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // 保存图片
        webViewTools.registerWebViewFunction("sys.saveImage", new JsCallBack() {
            @Override
            public void JsData(String data) {
                // Shows the raw JSON payload as a toast before parsing it.
                showToast(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or null imageUrl is answered at once with result 0. Otherwise the
                    // reply arrives later, either from toSaveImage on permission denial or from
                    // handler.
                    if (jsonObject.isNull("imageUrl")) {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new BaseJSResult(0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                        showToast("保存失败，请重试");
                        return;
                    }
                    List<String> imgUrls = new ArrayList<>();
                    // Only a single URL is accepted here, wrapped in a one-element list for
                    // toSaveImage.
                    imgUrls.add(jsonObject.getString("imageUrl"));
                    toSaveImage(imgUrls);
                } catch (JSONException e) {
                    // An unparseable payload gets the same failure reply and toast as a missing
                    // imageUrl.
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new BaseJSResult(0).toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                    e.printStackTrace();
                    showToast("保存失败，请重试");
                }
            }

            @Override
            public void CallBack(CallBackFunction function) {
            }

            @Override
            public void notifyNativeMethod() {
            }
        });

        // 关闭当前webView
        webViewTools.registerWebViewFunction("sys.exitWebPage", new JsCallBack() {
            @Override
            public void JsData(String data) {
            }

            @Override
            public void CallBack(CallBackFunction function) {
            }

            @Override
            public void notifyNativeMethod() {
                // Completes the call before navigating, with no result dispatched. If the page has
                // no history, the call still completes and nothing else happens.
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.exitWebPage"));
                if (binding.web.canGoBack()) {
                    binding.web.goBack();
                }
            }
        });

        // 扫描二维码
        webViewTools.registerWebViewFunction("sys.scanCode", new JsCallBack() {
            @Override
            public void JsData(String data) {
            }

            @Override
            public void CallBack(CallBackFunction function) {
            }

            @Override
            public void notifyNativeMethod() {
                // No reply here; the sys.scanCode result comes from toScanCode on denial or from
                // onActivityResult.
                toScanCode();
            }
        });

        // 更新用户信息
        webViewTools.registerWebViewFunction("sys.updateUserInfo", new JsCallBack() {
            @Override
            public void JsData(String data) {
                // The payload is ignored; the sys.updateUserInfo reply is sent from requestUser's
                // network callbacks.
                requestUser();
            }

            @Override
            public void CallBack(CallBackFunction function) {
            }

            @Override
            public void notifyNativeMethod() {
            }
        });

        // 分享商品
        webViewTools.registerWebViewFunction("sys.shareProduct", new JsCallBack() {
            @Override
            public void JsData(String data) {
                // The whole JSON payload is passed on and parsed only after storage permission is
                // granted.
                shareProduct(data);
            }

            @Override
            public void CallBack(CallBackFunction function) {
            }

            @Override
            public void notifyNativeMethod() {
            }
        });


    }


    /**
     * 分享
     */
    private void shareProduct(final String data) {

        // Payload fields read below: sharePlatform picks the target, shareType is checked only for
        // target 5, and data holds title, desc, imgUrls, userName and link.
        RxSubscriptions.add(
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Both defaults are 6. A payload without sharePlatform therefore
                                // falls to default, shares nothing, and is still answered with
                                // success.
                                int shareTo = jsonObject.optInt("sharePlatform", 6);
                                int type = jsonObject.optInt("shareType", 6);
                                // getJSONObject throws if data is missing; the catch below answers
                                // that with result 0.
                                JSONObject shareData = jsonObject.getJSONObject("data");
                                switch (shareTo) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4: {
                                        List<String> imgs = new ArrayList<>();
                                        // imgUrls is optional, and each element is converted to
                                        // its string form. With no array, imgs stays empty and the
                                        // thumbnail path becomes an empty string.
                                        if (shareData.optJSONArray("imgUrls") != null) {
                                            JSONArray array = shareData.getJSONArray("imgUrls");
                                            for (int i = 0; i < array.length(); i++) {
                                                imgs.add(array.get(i).toString());
                                            }
                                        }
                                        String[] imageUrls = new String[imgs.size()];
                                        for (int i = 0; i < imgs.size(); i++) {
                                            imageUrls[i] = imgs.get(i);
                                        }

                                        // One helper is built for targets 0 to 4 from the same
                                        // fields. link feeds both the mini program path and the
                                        // web page URL, and the first image doubles as the web
                                        // page thumbnail.
                                        WeiXinHelper helper = WeiXinHelper.getBuilder(getActivity())
                                                .setTitle(shareData.isNull("title") ? "" : shareData.getString("title"))
                                                .setDescription(shareData.isNull("desc") ? "" : shareData.getString("desc"))
                                                //小程序以及本地分享的第一张图片
                                                .setWebPageThumbPath(imageUrls.length == 0 ? "" : imageUrls[0])
                                                .setPictureThumbPaths(imageUrls)
                                                .setMiniUserName(shareData.isNull("userName") ? "" : shareData.getString("userName"))
                                                .setMiniPath(shareData.isNull("link") ? "" : shareData.getString("link"))
                                                .setWebPageUrl(shareData.opt("link") == null ? "" : shareData.opt("link").toString())
                                                .build();

                                        // Targets 0, 1 and 2 share pictures to the helper's
                                        // SESSION, TIMELINE or QQ type, and 3 shares a mini
                                        // program. Target 4 saves the images through toSaveImage,
                                        // which sends its own sys.saveImage reply in addition to
                                        // the sys.shareProduct success reply below.
                                        if (shareTo == 0) {
                                            //微信
                                            helper.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                        } else if (shareTo == 1) {
                                            //朋友圈
                                            helper.sharePictureTo(WeiXinHelper.ShareToType.TIMELINE);
                                        } else if (shareTo == 2) {
                                            //QQ
                                            helper.sharePictureTo(WeiXinHelper.ShareToType.QQ);
                                        } else if (shareTo == 3) {
                                            //小程序
                                            helper.shareMiniProgram();
                                        } else if (shareTo == 4) {
                                            //保存图片
                                            toSaveImage(imgs);
                                        }
                                    }
                                    break;

                                    case 5: {
                                        //小程序
                                        if (type == 2 && shareData.get("link") != null && shareData.get("userName") != null) {
                                            WeiXinHelper.getBuilder(getActivity())
                                                    .setMiniUserName(shareData.get("userName").toString())
                                                    .setMiniPath(shareData.get("link").toString())
                                                    .build()
                                                    .openMiniProgram();
                                        }

                                    }
                                    break;

                                    default:
                                        break;
                                }
                                // Success is reported once the switch finishes without throwing,
                                // not when the share itself completes. ScanResult serves as the
                                // reply type, with an empty message.
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(1, "").toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));
                            } catch (Exception e) {
                                // Any exception raised above, whether from JSON parsing or inside
                                // the helper, is answered with result 0.
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(0, "").toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));
                                e.printStackTrace();
                            }
                        } else {
                            // Denied storage permission is answered with result 0 before the
                            // toast.
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));
                            showToast("请接受读写权限，否侧无法分享或者保存图片");
                        }
                    }
                }));



    }

    /**
     * 获取用户信息
     */
    private void requestUser() {
        // Builds a JSON body with a fixed client id, the stored WeChat token and the app version
        // code, then posts it to getUser. The call is bound to this fragment's lifecycle.
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("clientId", "qx_android");
        dataMap.put("token", weixinToken);
        dataMap.put("version", VersionUtil.getVersionCode(getContext()));
        String json = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.<BaseModel<User>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> model) {

                        // The unbound-phone code is answered with result 0, and the locally stored
                        // user is left unchanged.
                        if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                            return;
                        }

                        // The new user is saved only when both the server data and a locally
                        // stored user exist; if either is missing, the reply is result 0.
                        User localUser = LoginDataManager.getsInstance(getActivity()).getUser();
                        if (model.data != null && localUser != null) {
                            int localRoleId = localUser.getRoleId();
                            final int newRole = model.data.getRoleId();
                            LoginDataManager.getsInstance(getActivity()).saveUser(model.data);
                            // The upgrade dialog appears only when the new role is 2 or 3 and
                            // higher than the stored one. For example, 1 to 3 shows the level 3
                            // image, while 2 to 2 or 3 to 2 shows nothing. localRoleId was read
                            // before saveUser overwrote the stored user.
                            if ((newRole == 2 || newRole == 3) && localRoleId < newRole) {
                                upgradeDialog = NiceDialog.init()
                                        .setLayoutId(R.layout.view_upgrade_level_dialog)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                // Given the condition that opened the dialog, any
                                                // newRole other than 2 here is 3.
                                                if (newRole == 2) {
                                                    ((ImageView) holder.getView(R.id.iv_cover)).setImageResource(R.drawable.ic_upgrade_lv2);
                                                } else {
                                                    ((ImageView) holder.getView(R.id.iv_cover)).setImageResource(R.drawable.ic_upgrade_lv3);
                                                }
                                                // Both buttons only dismiss the dialog, and
                                                // setOutCancel(false) keeps a tap outside from
                                                // closing it.
                                                holder.getView(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        upgradeDialog.dismiss();
                                                    }
                                                });
                                                holder.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        upgradeDialog.dismiss();
                                                    }
                                                });
                                            }
                                        })
                                        .setWidth(280)
                                        .setDimAmount(0.7f)
                                        .setOutCancel(false)
                                        .setAnimStyle(R.style.EnterExitAnimation)
                                        .show(getFragmentManager());
                            }
                            // Success is sent whether or not the dialog was shown.
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(1, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                        } else {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // Errors reported through onFail are answered with result 0.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                    }
                });
    }

    private void toScanCode() {
        // Only the camera permission is requested. When granted, the scan result is delivered
        // later to onActivityResult under REQUEST_SCAN_CODE.
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent starter = new Intent(getContext(), ScanCodeActivity.class);
                            startActivityForResult(starter, Constants.REQUEST_SCAN_CODE);
                        } else {
                            // Denial is answered immediately with result 0.
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                            showToast("请接受相机权限，否则无法使用扫描二维码功能");

                        }
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan requests are handled. A null intent or null extras gives result 0, and
        // RESULT_SUCCESS sends 1 with the decoded text. RESULT_FAILED shows a toast and sends 0,
        // while a result type matching neither sends no reply and leaves the invocation
        // uncompleted.
        if (requestCode == Constants.REQUEST_SCAN_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                    showToast("请重新扫描二维码");
                    return;
                }
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(1, result).toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(getContext(), "解析二维码失败,请重新进入扫描", Toast.LENGTH_LONG).show();
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                }
            } else {
                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
            }
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread constructing the fragment. It is
     * handed to DownloadListener in toSaveImage. Each message's what is sent as the sys.saveImage
     * result code and its obj is shown as toast text, after which that invocation is completed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Appending "" turns a null obj into the text null rather than throwing.
            showToast(msg.obj + "");
            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new BaseJSResult(msg.what).toJson());
            binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
            super.handleMessage(msg);
        }
    };


    /**
     * Requests storage read and write permission, then downloads every URL through BitmapUtils
     * with a listener wrapping handler. On success the sys.saveImage reply comes from handler; on
     * denial it is sent here with result 0. Called from sys.saveImage with one URL and from
     * shareProduct target 4 with the image list.
     */
    private void toSaveImage(final List<String> imgUrls) {
        RxSubscriptions.add(
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    BitmapUtils.download(_mActivity, imgUrls, new DownloadListener(handler));
                                } else {
                                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new BaseJSResult(0).toJson());
                                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                                    showToast("请接受权限，否侧无法选择图片");
                                }
                            }
                        })
        );
    }


    @Override
    public void onDestroyView() {
        // Queued messages are removed before the view is torn down, so those already posted are
        // not delivered to a destroyed web view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        binding.web.destroy();
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated into FragmentVipBinding, which supplies binding.web.
        return R.layout.fragment_vip;
    }


    @Override
    public void onProgressChange(int newProgress) {
    }

    @Override
    public void onReceivedTitle(String title) {
        // Nothing in this class reads the title; the field is protected, so subclasses can.
        receivedTitle = title;
    }
}
