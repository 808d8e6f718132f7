/*
 * A tile of the app drawer (item_i_reader_folder). For a folder it shows the folder background
 * and, in its i_reader_folder_grid, the icons of the first children, each made by the
 * adapter's getView. While another app is held over the tile for merging, the background shows
 * (slightly enlarged) so the tile looks like the folder it would become; afterwards it goes back
 * to what setBgVisible last set.
 */
package com.cylalix.eschoolbag.teacherlogin.third.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.anarchy.classify.simple.PrimitiveSimpleAdapter;
import com.anarchy.classify.simple.widget.CanMergeView;
import com.cylalix.eschoolbag.teacherlogin.R;

public class IReaderFolder extends RelativeLayout implements CanMergeView {

    private static final float MERGE_SCALE = 1.1f;

    private PrimitiveSimpleAdapter mAdapter;
    private int mBgVisibility = VISIBLE;

    public IReaderFolder(Context context) {
        super(context);
    }

    public IReaderFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IReaderFolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBgVisible(int visibility) {
        mBgVisibility = visibility;
        findViewById(R.id.i_reader_folder_bg).setVisibility(visibility);
    }

    @Override
    public void setAdapter(PrimitiveSimpleAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void initOrUpdateMain(int parentIndex, int requestCount) {
        IReaderGridLayout grid = findViewById(R.id.i_reader_folder_grid);
        int count = Math.min(requestCount, grid.getMaxChildCount());
        for (int i = 0; i < count; i++) {
            View old = i < grid.getChildCount() ? grid.getChildAt(i) : null;
            View child = mAdapter.getView(grid, old, parentIndex, i);
            if (child != old) {
                if (old != null) {
                    grid.removeViewAt(i);
                }
                grid.addView(child, i);
            }
        }
        while (grid.getChildCount() > count) {
            grid.removeViewAt(grid.getChildCount() - 1);
        }
    }

    @Override
    public void onMergeStart() {
        View bg = findViewById(R.id.i_reader_folder_bg);
        bg.setVisibility(VISIBLE);
        bg.animate().scaleX(MERGE_SCALE).scaleY(MERGE_SCALE).start();
    }

    @Override
    public void onMergeCancel() {
        restoreBg();
    }

    @Override
    public void onMerged() {
        restoreBg();
    }

    private void restoreBg() {
        View bg = findViewById(R.id.i_reader_folder_bg);
        bg.animate().cancel();
        bg.setScaleX(1f);
        bg.setScaleY(1f);
        bg.setVisibility(mBgVisibility);
    }
}
