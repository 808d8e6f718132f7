/*
 * Backs a drag-and-drop grid of installed apps and app folders, using one ordered list in which
 * each entry is either a single app or a folder holding child apps. The drag callbacks reorder
 * that list, merge apps into folders and pull children back out, and each of them sets a shared
 * changed flag that getMockGroup also reads. addAppInfoList and removeApp keep the list in step
 * with installed apps, refresh the views and persist it through ObjectUtil. A folder dialog lets
 * the folder name be edited, and a global edit mode decides whether tiles launch their app or show
 * an uninstall button.
 */
package com.cylalix.eschoolbag.teacherlogin.third;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.anarchy.classify.simple.PrimitiveSimpleAdapter;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.databinding.ItemIReaderFolderBinding;
import com.cylalix.eschoolbag.teacherlogin.third.model.AppInfo;
import com.cylalix.eschoolbag.teacherlogin.third.model.AppInfoGroup;
import com.cylalix.eschoolbag.utils.LaunchHepler;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class IReaderAdapter extends PrimitiveSimpleAdapter<AppInfoGroup, IReaderAdapter.ViewHolder> {

    private Context mContext;
    private PackageManager mPackageManager;
    private AppInfoGroup mOpenMockDataGroup;       // 当前正在编辑的分类
    /**
     * Top-level ordered entries; folders are AppInfoGroup instances mixed in with plain AppInfo
     * items, and main-grid positions index straight into this list.
     */
    private List<AppInfo> mMockSource;
    /**
     * Set by every drag mutation and cleared only by resetChagedState; it also forces getMockGroup
     * to rebuild its cached folder list.
     */
    private boolean mMockSourceChanged;
    /**
     * Cached result of getMockGroup, reused until the source changes.
     */
    private List<AppInfoGroup> mLastMockGroup;
    private boolean mCategoryChaged;
    private TextView mCategoryTv;
    private EditText mCategoryEditText;
    /**
     * True while the folder title is being edited in the open folder dialog.
     */
    private boolean mSubEditMode;
    private boolean mEditMode;
    /**
     * One shared array reused by getCurrentDragAdapterPosition, so each call overwrites what
     * earlier callers received.
     */
    private int[] mDragPosition = new int[2];

    public IReaderAdapter(Context context) {
        this.mContext = context;
        mPackageManager = context.getPackageManager();
    }

    public boolean isMockSourceChaged() {
        return mMockSourceChanged;
    }

    public boolean isCategoryChaged() {
        return mCategoryChaged;
    }

    /**
     * Clears both flags together, so a caller should read isMockSourceChaged and isCategoryChaged
     * before calling this.
     */
    public void resetChagedState() {
        mMockSourceChanged = false;
        mCategoryChaged = false;
        mLastMockGroup = null;
    }

    public List<AppInfo> getMockSource() {
        return mMockSource;
    }

    public void setMockSource(List<AppInfo> mockSource) {
        mMockSource = mockSource;
        mLastMockGroup = null;
        notifyDataSetChanged();
    }

    @Override
    protected void onDragAnimationEnd(ViewHolder holder, int from, int to) {
        // The first completed drag turns on edit mode, so dragging alone is enough to enter
        // editing.
        if (!mEditMode) {
            setEditMode(true);
        }
    }

    private final DialogInterface.OnDismissListener mDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(final DialogInterface dialog) {
            // Dismissing the dialog leaves title editing and keeps any typed name, even if the IME
            // was never closed with Done.
            mSubEditMode = false;
            saveCategory();
        }
    };

    @Override
    protected void onSubDialogShow(final Dialog dialog, final int from) {
        dialog.setOnDismissListener(mDismissListener);
        final ViewGroup contentView = dialog.getWindow().findViewById(android.R.id.content);
        mCategoryTv = contentView.findViewById(R.id.text_title);
        mCategoryEditText = contentView.findViewById(R.id.edit_title);
        FrameLayout subContainer = contentView.findViewById(R.id.sub_container);

        mCategoryTv.setVisibility(View.VISIBLE);
        mCategoryEditText.setVisibility(View.GONE);

        // The cast assumes position from holds a folder, which canExplodeItem enforces by only
        // letting folders open.
        mOpenMockDataGroup = (AppInfoGroup) mMockSource.get(from);
        mCategoryTv.setText(String.valueOf(mOpenMockDataGroup.getCategory()));

        mCategoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubEditMode = true;
                mCategoryTv.setVisibility(View.INVISIBLE);
                mCategoryEditText.setVisibility(View.VISIBLE);
                mCategoryEditText.setText(String.valueOf(mOpenMockDataGroup.getCategory()));
                // Selects the whole current name so that typing replaces it.
                mCategoryEditText.setSelection(0, mCategoryEditText.getText().toString().length());

                // The width is read, forced to 0, then restored after beginDelayedTransition, so
                // the transition animates the field growing to full width.
                final int editTextWidth = mCategoryEditText.getWidth();
                mCategoryEditText.setWidth(0);

                TransitionManager.beginDelayedTransition(contentView);
                mCategoryEditText.setWidth(editTextWidth);
                mCategoryEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) mCategoryEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mCategoryEditText, 0);
            }
        });

        mCategoryEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    exitEdit();
                }
                // Returns true for every action, so the editor never passes any IME action, Done
                // or otherwise, on to default handling.
                return true;
            }
        });

        mCategoryEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.i("IReaderAdapter", "onFocusChange, hasFocus = " + hasFocus);
                // Losing focus commits the name as well, so tapping elsewhere saves it just as
                // Done or dismissal does.
                if (!hasFocus) {
                    saveCategory();
                }
            }
        });
    }


    /**
     * Also runs from the dismiss listener and the focus listener, so it can run more than once for
     * one edit. An empty field is ignored, which keeps the old folder name rather than allowing a
     * blank one.
     */
    private void saveCategory() {
        if (mCategoryTv != null && mCategoryEditText != null) {
            String category = mCategoryEditText.getText().toString();
            if (TextUtils.isEmpty(category)) {
                return;
            }
            mCategoryTv.setText(category);

            if (mOpenMockDataGroup != null) {
                // Marks the name as changed and refreshes the main grid, whose folder tile shows
                // the name through bind.
                mCategoryChaged = true;
                mOpenMockDataGroup.setCategory(category);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns true only when title editing was active and has now been closed, so a caller can
     * tell whether this call did anything.
     */
    public boolean exitEdit() {
        if (mSubEditMode) {
            mSubEditMode = false;
            if (mCategoryTv != null && mCategoryEditText != null) {
                mCategoryTv.setVisibility(View.VISIBLE);
                mCategoryEditText.setVisibility(View.GONE);
            }
            hideInput();
            return true;
        }
        return false;
    }

    private void hideInput() {
        if (mCategoryEditText != null) {
            InputMethodManager imm = (InputMethodManager) mCategoryEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mCategoryEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Index 0 is the main-grid drag position and index 1 the position inside the open folder,
     * taken from the two adapters at call time.
     */
    public int[] getCurrentDragAdapterPosition() {
        mDragPosition[0] = getMainAdapter().getDragPosition();
        mDragPosition[1] = getSubAdapter().getDragPosition();
        return mDragPosition;
    }

    /**
     * 当前如果是在拖动，并且拖动的是子项
     *
     * @return 当前拖动的子项信息，拖动的是分类则返回null
     */
    AppInfo getCurrentSingleDragData() {
        int[] adapterDragPosition = getCurrentDragAdapterPosition();
        if (adapterDragPosition[0] == GridView.INVALID_POSITION) {
            return null;
        } else if (adapterDragPosition[1] == GridView.INVALID_POSITION) {
            // 当前拖动的是一级分类
            AppInfo iReaderMockData = mMockSource.get(adapterDragPosition[0]);
            return iReaderMockData instanceof AppInfoGroup ? null : iReaderMockData;
        }
        return ((AppInfoGroup) mMockSource.get(adapterDragPosition[0])).getChild(adapterDragPosition[1]);
    }

    /**
     * Appends each incoming app that is not already present anywhere, either at the top level or
     * inside a folder. Two apps count as the same only when both package name and app name are
     * equal.
     */
    public void addAppInfoList(List<AppInfo> appInfoList) {
        if (mMockSource == null) {
            mMockSource = new ArrayList<>();
        }
        for (AppInfo appInfo : appInfoList) {
            // Despite its name this becomes true when a match is found, and only apps that stay
            // false here get added.
            boolean addEnable = false;
            for (AppInfo appInfo1 : mMockSource) {
                boolean containsApp;
                if (appInfo1 instanceof AppInfoGroup) {
                    containsApp = false;
                    List<AppInfo> spSubApp = ((AppInfoGroup) appInfo1).getChildList();
                    if (spSubApp == null) {
                        // A folder with a null child list is skipped, as if it had no match.
                        continue;
                    }
                    for (AppInfo subApp : spSubApp) {
                        if (subApp.getPackageName().equals(appInfo.getPackageName()) && subApp.getAppName().equals(appInfo.getAppName())) {
                            containsApp = true;
                            break;
                        }
                    }
                    if (!containsApp) {
                        continue;
                    }
                } else if (!(appInfo1.getPackageName().equals(appInfo.getPackageName()) && appInfo1.getAppName().equals(appInfo.getAppName()))) {
                    continue;
                }
                addEnable = true;
                break;
            }
            if (!addEnable) {
                // This one package always goes to index 0; every other new app goes to the end.
                if ("com.cylalix.eschoolbag.appraise".equals(appInfo.getPackageName())) {
                    mMockSource.add(0, appInfo);
                } else {
                    // The list grows inside the outer loop, so a later duplicate in appInfoList
                    // matches the copy added just before and is not added twice.
                    mMockSource.add(appInfo);
                }
            }
        }
        notifyDataSetChanged();
        // The whole list is persisted under the key "app.file" after every batch.
        ObjectUtil.saveObject(mContext, "app.file", mMockSource);
    }

    /**
     * Removes every entry whose package matches, both top-level apps and folder children. A folder
     * that loses all its children is removed too, while a folder left with one child stays a
     * folder.
     */
    public void removeApp(String packageName) {
        if (mMockSource == null) {
            return;
        }

        // Explicit iterators are used so that entries can be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<AppInfo> iterator = mMockSource.iterator();
        while (iterator.hasNext()) {
            AppInfo iReaderMockData = iterator.next();
            if (iReaderMockData instanceof AppInfoGroup) {
                AppInfoGroup appInfoGroup = (AppInfoGroup) iReaderMockData;
                List<AppInfo> apps = appInfoGroup.getChildList();
                Iterator<AppInfo> subIterator = apps.iterator();
                while (subIterator.hasNext()) {
                    if (packageName.equals(subIterator.next().getPackageName())) {
                        subIterator.remove();
                    }
                }
                if (apps.isEmpty()) {
                    iterator.remove();
                    mLastMockGroup = null;
                }
            } else if (iReaderMockData instanceof AppInfo) {
                if (packageName.equals(iReaderMockData.getPackageName())) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
        ObjectUtil.saveObject(mContext, "app.file", mMockSource);
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        // Both adapters are refreshed so that checkboxes update on the main grid and inside an
        // open folder.
        notifyDataSetChanged();
        getSubAdapter().notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /**
     * Returns only the folder entries, in list order. A cached list is returned while one exists
     * and mMockSourceChanged is false; it is rebuilt when there is no cache or the flag is set.
     */
    public List<AppInfoGroup> getMockGroup() {
        if (mMockSource == null) {
            return null;
        }
        if (mLastMockGroup != null && !mMockSourceChanged) {
            return mLastMockGroup;
        }
        long startTimeInMills = System.currentTimeMillis();
        List<AppInfoGroup> result = new ArrayList<>();
        for (AppInfo appInfo : mMockSource) {
            if (appInfo instanceof AppInfoGroup) {
                result.add((AppInfoGroup) appInfo);
            }
        }
        mLastMockGroup = result;
        LogUtil.i("IReaderAdapter", "加载数据耗时: " + (System.currentTimeMillis() - startTimeInMills));
        return mLastMockGroup;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_i_reader_folder, parent, false);
        return new ViewHolder(mContext, view);
    }

    @Override
    public View getView(ViewGroup parent, View convertView, int from, int to) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_app_category_item, parent, false);
        }
        try {
            ImageView ivApp = (ImageView) convertView.findViewById(R.id.iv_app);
            AppInfo appInfo = ((AppInfoGroup) mMockSource.get(from)).getChild(to);
            String packageName = appInfo.getPackageName();

            Drawable icon = AppInfoParser.loadIcon(mPackageManager, packageName);
            ivApp.setImageDrawable(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    protected int getItemCount() {
        return mMockSource == null ? 0 : mMockSource.size();
    }

    @Override
    protected int getSubItemCount(int from) {
        // The range check returns 0 for an invalid folder position, such as -1, instead of
        // throwing.
        if (from > -1 && from < mMockSource.size()) {
            AppInfo iReaderMockData = mMockSource.get(from);
            if (iReaderMockData instanceof AppInfoGroup) {
                return ((AppInfoGroup) iReaderMockData).getChildCount();
            }
        }
        return 0;
    }

    @Override
    protected AppInfoGroup getSubSource(int from) {
        AppInfo iReaderMockData = mMockSource.get(from);
        if (iReaderMockData instanceof AppInfoGroup) {
            return (AppInfoGroup) iReaderMockData;
        }
        return null;
    }

    /**
     * Only folders can be opened into the sub view; a plain app never explodes.
     */
    @Override
    protected boolean canExplodeItem(int from, View itemView) {
        return mMockSource.get(from) instanceof AppInfoGroup;
    }

    @Override
    protected void onMove(int from, int to) {
        // Removes, then inserts at the target index. Example: [A,B,C,D] moving 0 to 2 becomes
        // [B,C,D] and then [B,C,A,D].
        mMockSource.add(to, mMockSource.remove(from));
        mMockSourceChanged = true;
    }

    @Override
    protected void onSubMove(AppInfoGroup appInfoGroup, int from, int to) {
        appInfoGroup.addChild(to, appInfoGroup.removeChild(from));
        mMockSourceChanged = true;
        LogUtil.i("IReaderAdapter", "onSubMove");
    }

    /**
     * Only a plain app can be dropped onto another entry; a dragged folder never merges.
     */
    @Override
    protected boolean canMergeItem(int from, int to) {
        return !(mMockSource.get(from) instanceof AppInfoGroup);
    }

    /**
     * Dropping app from onto entry to either adds it as the first child of a target folder or
     * wraps both apps in a new numbered folder.
     */
    @Override
    protected void onMerged(int from, int to) {
        AppInfo appInfo = mMockSource.get(to);
        // Removing from first can shift the target down one place when from comes before to, so
        // the replacement index below is looked up with indexOf rather than using to.
        AppInfo data = mMockSource.remove(from);
        if (appInfo instanceof AppInfoGroup) {
            ((AppInfoGroup) appInfo).addChild(0, data);
        } else {
            AppInfoGroup appInfoGroup = new AppInfoGroup();
            // The dragged app is put first and the app it was dropped on second.
            appInfoGroup.addChild(data);
            appInfoGroup.addChild(appInfo);
            appInfoGroup.setCategory(generateNewCategoryTag());
            int index = mMockSource.indexOf(appInfo);
            mMockSource.remove(index);
            mMockSource.add(index, appInfoGroup);
        }
        mMockSourceChanged = true;
    }

    /**
     * Finds folder names made of the two-character prefix plus a number and returns the prefix
     * with the smallest positive number not yet used. Names whose suffix is not all digits, or too
     * large to parse, are ignored.
     */
    private String generateNewCategoryTag() {
        List<AppInfoGroup> appInfoGroup = getMockGroup();
        if (appInfoGroup.size() > 0) {
            int[] tag = null;
            for (AppInfoGroup group : appInfoGroup) {
                if (group.getCategory().startsWith("分类")) {
                    String tagNumber = group.getCategory().substring(2);
                    if (!TextUtils.isEmpty(tagNumber) && TextUtils.isDigitsOnly(tagNumber)) {
                        try {
                            int tagNumberInt = Integer.parseInt(tagNumber);
                            if (tag == null) {
                                tag = new int[]{tagNumberInt};
                            } else {
                                tag = Arrays.copyOf(tag, tag.length + 1);
                                tag[tag.length - 1] = tagNumberInt;
                            }
                        } catch (NumberFormatException e) {
                            continue;
                        }
                    }
                }
            }
            // 取已有编号之外最小的正整数
            int targetTag = 1;
            if (tag != null) {
                Arrays.sort(tag);
                for (int itemTag : tag) {
                    // Sorting lets one pass find the gap, and duplicates are passed over. Example:
                    // numbers 4, 1, 2, 1 sort to [1,1,2,4]; the target goes 1→2, the second 1 is
                    // passed, then 2→3, and 4 is greater than 3 so the loop stops and returns
                    // number 3.
                    if (itemTag < targetTag) {
                        continue;
                    } else if (itemTag == targetTag) {
                        targetTag++;
                    } else {
                        break;
                    }
                }
            }
            return "分类" + targetTag;
        } else {
            // With no folders at all, numbering starts at 1.
            return "分类1";
        }
    }

    @Override
    protected int onLeaveSubRegion(int from, AppInfoGroup appInfoGroup, int subIndex) {
        AppInfo appInfo = appInfoGroup.removeChild(subIndex);
        mMockSource.add(0, appInfo);
        if (appInfoGroup.getChildCount() == 0) {
            // The index is looked up after the insert at 0, so it already reflects the one-place
            // shift. A folder that still has children stays, even if only one child is left.
            int index = mMockSource.indexOf(appInfoGroup);
            mMockSource.remove(index);
        }
        mMockSourceChanged = true;
        return 0;
    }

    @Override
    protected void onBindMainViewHolder(ViewHolder holder, int position) {
        // Each main tile is bound with the current global edit mode.
        holder.bind(mMockSource.get(position), mEditMode);
    }

    @Override
    protected void onBindSubViewHolder(ViewHolder holder, int mainPosition, int subPosition) {
        // The cast assumes mainPosition holds a folder, which holds while the sub view shows only
        // opened folders.
        AppInfoGroup appInfoGroup = (AppInfoGroup) mMockSource.get(mainPosition);
        holder.bind(appInfoGroup.getChild(subPosition), mEditMode);
    }

    @Override
    protected void onItemClick(ViewHolder holder, int position, int subPosition) {
    }

    @Override
    protected void onDragStart(ViewHolder holder, int from, int to) {
    }

    /**
     * Set when a tile's uninstall button is tapped and cleared only through resetClickDelete.
     */
    private boolean clickDelete = false;

    public void resetClickDelete() {
        clickDelete = false;
    }

    public boolean isClickDelete() {
        return clickDelete;
    }

    /**
     * Inner, non-static class, so listeners set here read the adapter's live mEditMode and write
     * its clickDelete.
     */
    class ViewHolder extends PrimitiveSimpleAdapter.ViewHolder {

        private final Context mContext;
        private final PackageManager mPackageManager;
        private final ItemIReaderFolderBinding mBinding;

        ViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            mPackageManager = context.getPackageManager();
            mBinding = ItemIReaderFolderBinding.bind(itemView);
        }

        ItemIReaderFolderBinding getBinding() {
            return mBinding;
        }

        /**
         * Applies tile content and visibility for one entry, either a folder or a plain app. In
         * edit mode a plain app shows the uninstall checkbox, while a folder never shows it.
         */
        void bind(final AppInfo iReaderMockData, boolean editMode) {

            if (editMode) {
                if (iReaderMockData instanceof AppInfoGroup) {
                    mBinding.iReaderFolderCheckBox.setVisibility(View.GONE);
                } else {
                    mBinding.iReaderFolderCheckBox.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.iReaderFolderCheckBox.setVisibility(View.GONE);
            }

            if (iReaderMockData instanceof AppInfoGroup) {
                mBinding.iReaderFolderGrid.setVisibility(View.VISIBLE);
                mBinding.iReaderFolderTag.setVisibility(View.VISIBLE);
                mBinding.iReaderFolderTag.setText(((AppInfoGroup) iReaderMockData).getCategory());
                mBinding.iReaderFolderContent.setVisibility(View.GONE);
                // Folders show their child grid and name tag and hide the single-app content area;
                // a plain app gets the reverse.
                mBinding.iReaderFolder.setBgVisible(View.VISIBLE);
            } else {
                mBinding.iReaderFolderGrid.setVisibility(View.INVISIBLE);
                mBinding.iReaderFolderTag.setVisibility(View.GONE);
                mBinding.iReaderFolderContent.setVisibility(View.VISIBLE);
                mBinding.iReaderFolder.setBgVisible(View.GONE);
            }

            // The icon and label are set for folders too, using the folder's own package name and
            // app name.
            String packageName = iReaderMockData.getPackageName();
                Drawable icon = AppInfoParser.loadIcon(mPackageManager,packageName);
            mBinding.ivApp.setImageDrawable(icon);
            mBinding.tvApp.setText(iReaderMockData.getAppName());

            mBinding.iReaderFolderCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LogUtil.i("IReaderAdapter", "点击删除: " + iReaderMockData.getAppName());
                    // The flag is set before the system uninstall screen opens, so code that runs
                    // afterwards can tell this tile caused it.
                    clickDelete = true;

                    String packageName = iReaderMockData.getPackageName();
                    Uri packageURI = Uri.parse("package:" + packageName);
                    // ACTION_DELETE with a "package:" URI asks the system to uninstall that
                    // package; this adapter does not change the list here, which is left to
                    // removeApp.
                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                    mContext.startActivity(uninstallIntent);

                    // Building or sending the analytics event cannot cancel the uninstall request,
                    // since any failure is caught and only printed.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "卸载");
                        jsonObject.put("appName", iReaderMockData.getAppName());
                        jsonObject.put("packageName", packageName);
                        Count.customizeEvent(mContext, "第三屏", jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            mBinding.iReaderFolderContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads the adapter's current mEditMode at tap time, not the editMode
                    // value passed to bind, so taps are ignored as soon as edit mode turns on.
                    if (mEditMode) {
                        LogUtil.i("IReaderAdapter", "编辑状态，点击无效，" + iReaderMockData.getAppName());
                    } else {
                        LogUtil.i("IReaderAdapter", "打开: " + iReaderMockData.getAppName() + ", " + iReaderMockData.getPackageName());
                        LaunchHepler.launchAppByPackage(mContext,iReaderMockData.getPackageName());

                        // After launching the app, an open event with the app name and package is
                        // reported; failures there are caught and only printed.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", "打开");
                            jsonObject.put("appName", iReaderMockData.getAppName());
                            jsonObject.put("packageName", iReaderMockData.getPackageName());
                            Count.customizeEvent(mContext, "第三屏", jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    }
}
