/*
 * Builds one share request from the builder's fields and hands it to WeChat's API, or, for
 * pictures sent to QQ, starts QQ's share screen with an intent. Loading pictures and thumbs is
 * done on a new thread for each call, and that thread also sends the request. Text sharing and
 * opening a mini program need no loading and run on the calling thread. The builder is kept by
 * reference, so setting its fields after build() changes what later calls send.
 */
package com.qx.qx_android.utils.wxHelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Shares a web page, pictures or a text to a WeChat chat or the moments (pictures also to QQ), and shares or
 * opens a mini program. Pictures and thumbs are file paths or http(s) addresses, loaded off the main thread.
 */
public class WeiXinHelper {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Thumbs are scaled to this many pixels on both sides, so the aspect ratio is not kept.
     */
    private static final int THUMB_SIZE = 120;
    private final Builder builder;
    private final IWXAPI api;

    private WeiXinHelper(Builder builder) {
        this.builder = builder;
        // Every helper creates and registers its own API object, so a new build() repeats the
        // registration.
        api = WXAPIFactory.createWXAPI(builder.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static Builder getBuilder(Context context) {
        return new Builder(context);
    }

    public void shareWebPageTo(final ShareToType type) {
        inBackground(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject page = new WXWebpageObject();
                page.webpageUrl = builder.webPageUrl;
                WXMediaMessage message = message(page);
                message.setThumbImage(thumb());
                send(message, type, "webpage");
            }
        });
    }

    public void sharePictureTo(final ShareToType type) {
        // QQ takes local files through an intent rather than WeChat's API, so it leaves before any
        // background loading.
        if (type == ShareToType.QQ) {
            sharePicturesToQQ();
            return;
        }
        inBackground(new Runnable() {
            @Override
            public void run() {
                String[] paths = builder.pictureThumbPaths;
                // Only the first path goes to WeChat; when it is missing or cannot be decoded,
                // nothing is sent and nothing is reported.
                Bitmap picture = paths == null || paths.length == 0 ? null : load(paths[0]);
                if (picture == null) {
                    return;
                }
                WXMediaMessage message = message(new WXImageObject(picture));
                message.setThumbImage(Bitmap.createScaledBitmap(picture, THUMB_SIZE, THUMB_SIZE, true));
                send(message, type, "img");
            }
        });
    }

    public void shareTextTo(ShareToType type) {
        // An empty description falls back to the title, and that text becomes both the shared text
        // and the description, overwriting what message() set.
        String text = TextUtils.isEmpty(builder.description) ? builder.title : builder.description;
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = message(textObject);
        message.description = text;
        send(message, type, "text");
    }

    public void shareMiniProgram() {
        inBackground(new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject program = new WXMiniProgramObject();
                program.webpageUrl = builder.webPageUrl;
                program.userName = builder.miniUserName;
                program.path = builder.miniPath;
                WXMediaMessage message = message(program);
                message.setThumbImage(thumb());
                // The scene is fixed to a chat, because the request is sent with SESSION.
                send(message, ShareToType.SESSION, "miniProgram");
            }
        });
    }

    public void openMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = builder.miniUserName;
        req.path = builder.miniPath;
        // Always opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    private void sharePicturesToQQ() {
        ArrayList<Uri> uris = new ArrayList<>();
        if (builder.pictureThumbPaths != null) {
            for (String path : builder.pictureThumbPaths) {
                // Only existing local files are added; http addresses and missing files are
                // skipped, so the list may be empty and the intent is still sent.
                if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                    uris.add(Uri.fromFile(new File(path)));
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // NEW_TASK lets the start work when the builder's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If QQ is not installed, nothing resolves the intent and the share does nothing, without
        // any error.
        if (intent.resolveActivity(builder.context.getPackageManager()) != null) {
            builder.context.startActivity(intent);
        }
    }

    private WXMediaMessage message(WXMediaMessage.IMediaObject object) {
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = builder.title;
        message.description = builder.description;
        return message;
    }

    private void send(WXMediaMessage message, ShareToType type, String kind) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind followed by the current milliseconds, for example "webpage" plus the clock,
        // tags the request.
        req.transaction = kind + System.currentTimeMillis();
        req.message = message;
        // Only TIMELINE goes to the moments; SESSION, and QQ when passed here from the web page or
        // text shares, go to a chat.
        req.scene = type == ShareToType.TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private Bitmap thumb() {
        // A bitmap that was set wins over the thumb path; when neither gives an image the message
        // is sent without a thumb.
        Bitmap thumb = builder.webPageThumb != null ? builder.webPageThumb : load(builder.webPageThumbPath);
        return thumb == null ? null : Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
    }

    private static Bitmap load(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Any path not starting with "http" is read as a file; decodeFile returns null for an
        // unreadable file.
        if (!path.startsWith("http")) {
            return BitmapFactory.decodeFile(path);
        }
        // Any failure while opening or reading the address gives null, and the stream is closed
        // either way.
        try (InputStream in = new URL(path).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private static void inBackground(Runnable work) {
        // A new thread for each call, never joined, so each share ends some time after the public
        // method returns.
        new Thread(work).start();
    }

    public enum ShareToType {
        SESSION, TIMELINE, QQ
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String description;
        private String webPageUrl;
        private String webPageThumbPath;
        private Bitmap webPageThumb;
        private String[] pictureThumbPaths;
        private String miniUserName;
        private String miniPath;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setWebPageUrl(String webPageUrl) {
            this.webPageUrl = webPageUrl;
            return this;
        }

        public Builder setWebPageThumbPath(String webPageThumbPath) {
            this.webPageThumbPath = webPageThumbPath;
            return this;
        }

        public Builder setWebPageThumb(Bitmap webPageThumb) {
            this.webPageThumb = webPageThumb;
            return this;
        }

        public Builder setPictureThumbPaths(String[] pictureThumbPaths) {
            this.pictureThumbPaths = pictureThumbPaths;
            return this;
        }

        public Builder setMiniUserName(String miniUserName) {
            this.miniUserName = miniUserName;
            return this;
        }

        public Builder setMiniPath(String miniPath) {
            this.miniPath = miniPath;
            return this;
        }

        public WeiXinHelper build() {
            return new WeiXinHelper(this);
        }
    }
}
