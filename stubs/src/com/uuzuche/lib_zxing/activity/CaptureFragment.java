// Stand-in for lib_zxing's CaptureFragment (QR scanner library; not served by a registry). The camera is a
// device: here the frames it would deliver are handed to onPreviewFrame.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The scan screen: a placeholder where the camera preview would be; each frame is decoded and the first
 * answer goes to the AnalyzeCallback.
 */
public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean answered;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView preview = new TextView(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        preview.setTextColor(Color.WHITE);
        preview.setGravity(Gravity.CENTER);
        preview.setText("将二维码放入框内，即可自动扫描");
        return preview;
    }

    /**
     * A frame of the camera preview.
     */
    public void onPreviewFrame(Bitmap frame) {
        if (answered || analyzeCallback == null) {
            return;
        }
        answered = true;
        CodeUtils.analyzeBitmap(frame, analyzeCallback);
    }
}
