/*
 * Stand-in for the ClassifyView library (com.anarchy.classify), written for this app; it is not
 * the library's source.
 *
 * A main-grid tile that can take other entries: it shows a folder's children (filled through
 * PrimitiveSimpleAdapter.getView) and reacts while another tile is held over it for merging.
 */
package com.anarchy.classify.simple.widget;

import com.anarchy.classify.simple.PrimitiveSimpleAdapter;

public interface CanMergeView {

    void setAdapter(PrimitiveSimpleAdapter adapter);

    /**
     * Shows the first children of main entry parentIndex, which has requestCount children.
     */
    void initOrUpdateMain(int parentIndex, int requestCount);

    /**
     * A dragged tile is held over this one.
     */
    void onMergeStart();

    /**
     * The dragged tile moved away again.
     */
    void onMergeCancel();

    /**
     * The dragged tile was dropped on this one.
     */
    void onMerged();
}
