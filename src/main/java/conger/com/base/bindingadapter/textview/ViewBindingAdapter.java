/*
 * Fake bold only thickens the strokes of the current font; invalidate redraws the view, because a
 * change to the paint alone does not.
 */
package conger.com.base.bindingadapter.textview;

import android.widget.TextView;

public class ViewBindingAdapter {
    public static void bold(TextView textView, boolean bold) {
        textView.getPaint().setFakeBoldText(bold);
        textView.invalidate();
    }
}
