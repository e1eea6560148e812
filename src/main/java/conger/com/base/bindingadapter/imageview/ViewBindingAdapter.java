package conger.com.base.bindingadapter.imageview;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ViewBindingAdapter {
    /**
     * Loads the image at the url into the view; placeholder is a drawable shown meanwhile and on failure (0: none).
     */
    public static void setImageUri(ImageView imageView, String url, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
