package conger.com.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A fragment that learns when it becomes visible to the user (resumed and not hidden) and when it stops being
 * so; the first time it becomes visible, onLazyInitView runs.
 */
public class SupportFragment extends RxFragment {
    protected FragmentActivity _mActivity;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(!hidden && isResumed());
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    /**
     * Runs once, the first time the fragment becomes visible.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }
}
