/*
 * A tile of the app drawer (item_i_reader_folder). For a folder it shows the folder background
 * and, in the i_reader_folder_grid next to it, the icons of the first children, each made by the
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
        View bg = findTileView(R.id.i_reader_folder_bg);
        if (bg != null) {
            bg.setVisibility(visibility);
        }
    }

    /**
     * The tile's parts may sit inside this view or beside it in the tile.
     */
    private View findTileView(int id) {
        View view = findViewById(id);
        if (view == null && getParent() instanceof View) {
            view = ((View) getParent()).findViewById(id);
        }
        return view;
    }

    @Override
    public void setAdapter(PrimitiveSimpleAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void initOrUpdateMain(int parentIndex, int requestCount) {
        View gridView = findTileView(R.id.i_reader_folder_grid);
        if (!(gridView instanceof IReaderGridLayout) || mAdapter == null) {
            return;
        }
        IReaderGridLayout grid = (IReaderGridLayout) gridView;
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
        View bg = findTileView(R.id.i_reader_folder_bg);
        if (bg != null) {
            bg.setVisibility(VISIBLE);
            bg.animate().scaleX(MERGE_SCALE).scaleY(MERGE_SCALE).start();
        }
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
        View bg = findTileView(R.id.i_reader_folder_bg);
        if (bg != null) {
            bg.animate().cancel();
            bg.setScaleX(1f);
            bg.setScaleY(1f);
            bg.setVisibility(mBgVisibility);
        }
    }
}
