/*
 * Hosts the zxing CaptureFragment in fl_capture and turns its callback into this screen's result.
 * Success and failure both finish with RESULT_OK, so callers must tell them apart by the
 * result_type extra.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.qx.qx_android.R;
import com.qx.qx_android.databinding.ActivityScanCodeBinding;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Scans a QR code with the camera and answers the caller: result_type 1 with result_string, or 2 when no
 * code could be read.
 */
public class ScanCodeActivity extends QXBaseActivity<ActivityScanCodeBinding> {
    /**
     * The tag under which the capture fragment is added, for finding it through the fragment
     * manager.
     */
    public static final String CAPTURE_TAG = "capture";

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setHeaderTitle("扫一扫");
        showTitleBar();
        CaptureFragment capture = new CaptureFragment();
        capture.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                Intent data = new Intent();
                data.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
                data.putExtra(CodeUtils.RESULT_STRING, result);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                Intent data = new Intent();
                data.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
                // An empty string rather than a missing extra, so a caller reading result_string
                // gets text in both cases.
                data.putExtra(CodeUtils.RESULT_STRING, "");
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Uses replace rather than add, so a re-run of initData leaves one capture fragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_capture, capture, CAPTURE_TAG).commit();
    }
}
