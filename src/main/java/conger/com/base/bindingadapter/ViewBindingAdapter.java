package conger.com.base.bindingadapter;

import android.view.View;

public class ViewBindingAdapter {
    /**
     * Shows the view, or takes it out of the layout.
     */
    public static void visable(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
