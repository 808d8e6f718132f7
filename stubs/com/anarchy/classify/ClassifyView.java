/*
 * Stand-in for the ClassifyView library (com.anarchy.classify), written for this app from the
 * way its app-drawer code uses it; it is not the library's source.
 *
 * A grid of entries, some of them folders, fed by a PrimitiveSimpleAdapter. The main grid fills
 * this view; a folder opens in a dialog (createSubDialog) whose content (getSubContent) holds the
 * folder grid. Subclasses change the dialog and its content; getSubRecyclerView is the folder grid
 * to place in that content.
 */
package com.anarchy.classify;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anarchy.classify.simple.PrimitiveSimpleAdapter;

public class ClassifyView extends FrameLayout {

    private static final int MAIN_SPAN_COUNT = 6;
    private static final int SUB_SPAN_COUNT = 4;

    private final RecyclerView mMainRecyclerView;
    private final RecyclerView mSubRecyclerView;
    private Dialog mSubDialog;
    private boolean mDebugAble;

    public ClassifyView(Context context) {
        this(context, null);
    }

    public ClassifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMainRecyclerView = new RecyclerView(context);
        mMainRecyclerView.setLayoutManager(new GridLayoutManager(context, MAIN_SPAN_COUNT));
        addView(mMainRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mSubRecyclerView = new RecyclerView(context);
        mSubRecyclerView.setLayoutManager(new GridLayoutManager(context, SUB_SPAN_COUNT));
        mSubRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(PrimitiveSimpleAdapter adapter) {
        adapter.attachTo(this, mMainRecyclerView, mSubRecyclerView);
    }

    public void setDebugAble(boolean debugAble) {
        mDebugAble = debugAble;
    }

    public boolean isDebugAble() {
        return mDebugAble;
    }

    public RecyclerView getSubRecyclerView() {
        return mSubRecyclerView;
    }

    protected Dialog createSubDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * The dialog's content; it must contain getSubRecyclerView().
     */
    protected View getSubContent() {
        return mSubRecyclerView;
    }

    /**
     * Shows the folder dialog (made on first use) and returns it.
     */
    public Dialog showSubDialog() {
        if (mSubDialog == null) {
            mSubDialog = createSubDialog();
            mSubDialog.setContentView(getSubContent());
        }
        mSubDialog.show();
        return mSubDialog;
    }

    public void dismissSubDialog() {
        if (mSubDialog != null && mSubDialog.isShowing()) {
            mSubDialog.dismiss();
        }
    }
}
