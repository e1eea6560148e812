package conger.com.base.utils;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(String message) {
        // Null or empty messages are skipped; Utils.init must run before this, or getContext
        // throws.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(Utils.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
