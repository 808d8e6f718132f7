/*
 * Shows the device's apps in the adapter's classify view and keeps that list in the file named by
 * AppInfo.SAVE_FILE. On init, a background thread builds the list. It reads the saved list, or
 * queries the device when nothing is saved. While BaseApplication.isInitApp is false, it merges
 * the saved list with the device list. The result is then posted to the handler's thread and
 * handed to the adapter. Between initPresenter and destroyPresenter, package add and remove
 * broadcasts update the adapter directly. Whenever the fragment is hidden or paused, changed data
 * is written back to the same file and edit mode is turned off.
 */
package com.cylalix.eschoolbag.teacherlogin.third;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cylalix.eschoolbag.receiver.InstallBroadcastReceiver;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentMainThirdBinding;
import com.cylalix.eschoolbag.teacherlogin.third.model.AppInfo;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MainThirdFragment extends BaseFragment<FragmentMainThirdBinding> {

    private IReaderAdapter mAdapter;
    /**
     * Filled on the loader thread and read by the Runnable it posts to the handler. It is cleared
     * at the start of each load, so a repeated load reuses this same list object.
     */
    private List<AppInfo> mAppInfoList = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so posts
     * from the loader thread run on that thread.
     */
    private final Handler handler = new Handler();

    @Override
    public FragmentMainThirdBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMainThirdBinding.inflate(inflater, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the visible page saves too, in addition to the save in onPause.
        if (!isVisibleToUser) {
            ///保存app数据
            saveData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Clears the click-delete flag that saveData checks, so the next hide or pause can
            // save again.
            mAdapter.resetClickDelete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveData();
    }


    @Override
    public void init() {
        // The posted result dereferences mAdapter without a null check, so initViews must have set
        // it before the loader thread finishes.
        asyncLoadAppInfo();
    }

    @Override
    public void initViews() {
        mAdapter = new IReaderAdapter(mContext);
        binding.classifyView.setAdapter(mAdapter);
        binding.classifyView.setDebugAble(true);
    }


    @Override
    public void initPresenter() {
        // Must be paired with the removeListener call in destroyPresenter, or the listener keeps
        // calling into this fragment after it is gone.
        InstallBroadcastReceiver.addListener(mOnPackageChangeListener);
    }


    @Override
    public void destroyPresenter() {
        InstallBroadcastReceiver.removeListener(mOnPackageChangeListener);
    }

    private final InstallBroadcastReceiver.OnPackageChangeListener mOnPackageChangeListener =
            new InstallBroadcastReceiver.OnPackageChangeListener() {

                @Override
                public void onPackageAdded(Intent data) {
                    LogUtil.e("pengpeng", "onPackageAdded, " + this);
                    // Package broadcasts carry a URI of the form package:name, so the
                    // scheme-specific part is the package name.
                    final Uri uri = data.getData();
                    if (uri != null) {
                        final String pkg = uri.getSchemeSpecificPart();
                        LogUtil.e("pengpeng", "onPackageAdded, packageName = " + pkg);

                        final List<AppInfo> list = AppInfoParser
                                .newAppInfoList(mContext, pkg);
                        // The adapter is null until initViews has run. An empty list from the
                        // parser adds nothing.
                        if (mAdapter != null && !list.isEmpty()) {
                            mAdapter.addAppInfoList(list);
                        }
                    }
                }

                @Override
                public void onPackageReplaced(Intent data) {
                    // A replaced package only logs, and the adapter is left unchanged.
                    LogUtil.e("pengpeng", "onPackageReplaced");
                }

                @Override
                public void onPackageRemoved(Intent data) {
                    LogUtil.e("pengpeng", "onPackageRemoved, " + this);
                    final Uri uri = data.getData();
                    if (uri != null) {
                        final String pkg = uri.getSchemeSpecificPart();
                        LogUtil.e("pengpeng", "onPackageRemoved, packageName = " + pkg);

                        if (mAdapter != null) {
                            // Removal is by package name only.
                            mAdapter.removeApp(pkg);
                        }

                    }
                }


            };


    @Override
    public boolean onBack() {
        ///编辑模式下先退出编辑模式
        if (mAdapter != null && mAdapter.isEditMode()) {
            // Returning true consumes this back press. The next one finds edit mode off and
            // returns false.
            mAdapter.setEditMode(false);
            return true;
        }
        return false;
    }


    public void asyncLoadAppInfo() {
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Runs off the main thread, and the main-thread Runnable posted below reads the
                // same list.
                mAppInfoList.clear();

                final long start = System.currentTimeMillis();
                ///读取文件
                @SuppressWarnings("unchecked")
                final List<AppInfo> lastAppInfoList = (List<AppInfo>) ObjectUtil
                        .readObject(mContext, AppInfo.SAVE_FILE);

                LogUtil.d("pengpeng", "lastAppInfoList = "
                        + lastAppInfoList);

                ///文件本地库不存在的操作
                if (lastAppInfoList == null) {
                    ///1. 直接获取手机 APP 并保存到文件
                    final List<AppInfo> deviceAppInfoList = AppInfoParser
                            .queryAppInfo(mContext);
                    ///直接将手机的 APP 保存
                    ObjectUtil.saveObject(mContext, AppInfo.SAVE_FILE,
                            deviceAppInfoList);
                    // With no saved file, the device list is saved as it is and shown as it is.
                    mAppInfoList.addAll(deviceAppInfoList);
                } else {
                    ///本地信息库存在
                    if (lastAppInfoList != null) {
                        //未初始化时，从系统中获取最新的信息，跟本地的比较
                        if (!BaseApplication.isInitApp) {
                            ///获取系统APP
                            final List<AppInfo> deviceAppInfoList = AppInfoParser
                                    .queryAppInfo(mContext);
                            LogUtil.d("pengpeng", "deviceAppInfoList = "
                                    + deviceAppInfoList);

                            // The copy is taken before compareDiff, so the catch block still has
                            // the device list as queried.
                            final List<AppInfo> tmpAppInfoList = new ArrayList<AppInfo>(deviceAppInfoList);

                            try {
                                ///获取两个的差异化集合
                                final List<AppInfo> appInfoList = AppInfoParser
                                        .compareDiff(lastAppInfoList,
                                                deviceAppInfoList);
                                mAppInfoList.addAll(appInfoList);
                            } catch (Exception e) {
                                // If the merge fails, only the device list is shown, and nothing
                                // is written to the save file on this path.
                                mAppInfoList
                                        .addAll(tmpAppInfoList);

                                LogUtil.e("pengpeng", "平板app数据同步出错，恢复系统app数据");
                                e.printStackTrace();
                            }
                        } else {
                            //直接使用本地数据
                            mAppInfoList.addAll(lastAppInfoList);
                        }

                    }
                }


                LogUtil.i("pengpeng", "asyncLoadAppInfo, 耗时: "
                        + (System.currentTimeMillis() - start));

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The adapter is only touched on the handler's thread, never on the loader
                        // thread.
                        mAdapter.setMockSource(mAppInfoList);
                    }
                });

            }

        }).start();
    }


    /**
     * Both setUserVisibleHint(false) and onPause call this method. Resetting the changed flags
     * before saving keeps the second call from writing the same data again.
     */
    private void saveData() {
        if (mAdapter != null) {
            //点击删除不保存数据
            if (mAdapter.isClickDelete()) {
                // While a delete click is pending, the save is skipped and edit mode is left on.
                return;
            }
            //数据或分类有变化时，保存数据
            if (mAdapter.isMockSourceChaged() || mAdapter.isCategoryChaged()) {
                mAdapter.resetChagedState();
                List<AppInfo> groups = mAdapter.getMockSource();
                ObjectUtil.saveObject(mContext, AppInfo.SAVE_FILE, groups);
            }
            // Edit mode is turned off whether or not anything was saved.
            if (mAdapter.isEditMode()) {
                mAdapter.setEditMode(false);
            }
        }
    }
}
