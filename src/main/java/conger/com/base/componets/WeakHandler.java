package conger.com.base.componets;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread without keeping the caller's outer class alive through the handler.
 */
public class WeakHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
