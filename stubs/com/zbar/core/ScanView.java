/*
 * Stand-in for the scanner module's camera view (com.zbar.core.ScanView): the camera is a device
 * that the JVM does not have. It shows the FrameRectView viewfinder, and while resumed it decodes
 * each preview frame handed to onPreviewFrame with ZXing, passing a decoded code's text to the
 * OnResultListener, as the camera view does with the camera's frames.
 */
package com.zbar.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zbar.core.util.FrameRectView;
import com.zbar.core.util.OnResultListener;

public class ScanView extends FrameLayout {
    private OnResultListener mOnResultListener;
    private boolean mPreviewing;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        addView(new FrameRectView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnHandleResult(OnResultListener listener) {
        mOnResultListener = listener;
    }

    public void onResume() {
        mPreviewing = true;
    }

    public void onPause() {
        mPreviewing = false;
    }

    /** One camera frame; returns whether a code was found in it. */
    public boolean onPreviewFrame(Bitmap frame) {
        if (!mPreviewing || mOnResultListener == null) {
            return false;
        }
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
            mOnResultListener.handleResult(result.getText());
            return true;
        } catch (NotFoundException | com.google.zxing.ChecksumException | com.google.zxing.FormatException e) {
            return false;
        }
    }
}
