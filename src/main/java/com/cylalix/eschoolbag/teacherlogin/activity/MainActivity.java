/*
 * Hosts the main three-page screen and runs device checks around it. onCreate attaches the auth
 * presenter and builds the fragment list. It then builds the pager and dot indicator, which both
 * read that list, binds the school-bag service (and registers this screen with it through
 * setModule) and registers with EventBus; onDestroy undoes these steps. Each onResume
 * requests the server time, reports the device SN for authorization, and asks the server for an SN
 * when none is known locally; an EventBus "event_load_sn" message repeats that last step. A failed
 * authorization clears the stored user and opens the device-auth screen, while onActivityResult
 * stores an SN returned under request code 1099.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.aidl.IClassRoomService;
import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.base.BaseActivity;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.ActivityMainBinding;
import com.cylalix.eschoolbag.teacherlogin.dialog.CommonHintDialog;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.DeviceAuthMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.DeviceAuthPresenter;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
import com.cylalix.eschoolbag.utils.DeviceUtil;
import com.cylalix.eschoolbag.utils.DisplayUtil;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;
import com.zenbetro.filepicker.util.PreferencesUtil;
import com.cylalix.eschoolbag.utils.VersionUtil;
import com.cylalix.eschoolbag.utils.ViewUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    private static final String TAG = "MainActivity";

    /**
     * Pages in display order. The adapter, the indicator's circle count and onBackPressed all
     * index into this list, so it must be filled before initViews runs.
     */
    private final List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Created and attached in onCreate and detached in onDestroy; reportDeviceSn relies on it
     * being non-null from the first onResume on.
     */
    private DeviceAuthPresenter mDeviceAuthPresenter;

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content is laid out under the translucent status bar; initViews adds a matching top
        // margin to the pager.
        binding.getRoot().setFitsSystemWindows(false);
        translucentStatusBar(this, false);

        mDeviceAuthPresenter = new DeviceAuthPresenter();
        // mDeviceAuthMvpView is set by a field initializer, so it already exists here even though
        // it is declared further down.
        mDeviceAuthPresenter.attachView(mDeviceAuthMvpView);

        // Order matters: initViews sizes the indicator and the adapter from fragmentList.
        initFragments();
        initViews();
        printInfo();
        bindESchoolBagService();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // All three run on every resume, including returns from other screens, so the auth check
        // and SN lookup repeat each time.
        loadServerTime();
        reportDeviceSn();
        loadSN();
    }

    @Override
    protected void onDestroy() {
        // Stops onEventMsg delivery, detaches the presenter and releases the service connection
        // before the base teardown.
        EventBus.getDefault().unregister(this);
        mDeviceAuthPresenter.detachView();
        unbindESchoolBagService();
        super.onDestroy();
    }

    private void printInfo() {
        // Logs build fields and screen metrics; any exception is printed and swallowed so startup
        // continues.
        try {
            LogUtil.d("peng", "Build.MODEL = " + Build.MODEL +
                    ", Build.DEVICE = " + Build.DEVICE +
                    ", Build.SERIAL = " + Build.SERIAL +
                    ", Build.BRAND = " + Build.BRAND +
                    ", Build.BOARD = " + Build.BOARD +
                    ", Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
            DisplayUtil.printAndroiodScreenProperty(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFragments() {
        // Clearing first keeps the list at exactly three pages if this is called again.
        fragmentList.clear();
        fragmentList.add((BaseFragment) ARouter.getInstance().build("/app/MainFirstFragment").navigation());
        fragmentList.add((BaseFragment) ARouter.getInstance().build("/app/MainSecondFragment").navigation());
        fragmentList.add((BaseFragment) ARouter.getInstance().build("/app/MainThirdFragment").navigation());
    }

    private void initViews() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Pushes the pager below the status bar, since onCreate turned off fitsSystemWindows and
        // made the bar translucent.
        layoutParams.topMargin = ViewUtil.getStatusBarHeight(this);
        binding.viewPager.setLayoutParams(layoutParams);
        // A limit of 2 with three pages keeps every page alive, so switching pages does not
        // recreate fragments.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CircleNavigator circleNavigator = new CircleNavigator(this);
        // One dot per page; tapping dot index jumps the pager to that page.
        circleNavigator.setCircleCount(fragmentList.size());
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                binding.viewPager.setCurrentItem(index);
            }
        });
        circleNavigator.setCircleColor(Color.parseColor("#80ffffff"));
        circleNavigator.setCircleSpacing(ViewUtil.x(this, 18));
        circleNavigator.setRadius(ViewUtil.x(this, 7));
        binding.layoutTab.setNavigator(circleNavigator);

        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected:" + position);
                // Only page index 1 gets onSelect when it becomes current; pages 0 and 2 are never
                // notified.
                if (position == 1) {
                    BaseFragment fragment = fragmentList.get(position);
                    if (fragment != null) {
                        // 第二页被选中时通知该页
                        fragment.onSelect();
                    }
                }
            }
        });
        // Links the indicator to pager scrolling so the highlighted dot follows swipes.
        ViewPagerHelper.bind(binding.layoutTab, binding.viewPager);
    }

    private void initCount() {
        // Pushes the current user's id, name and platform codes into Count, or clears Count when
        // no user is logged in.
        UserInfo user = BaseApplication.getUserInfo();
        if (user != null) {
            Count.setUserInfo(user.getPersonid(), user.getName(), user.getPlatformCode(), user.getLoginPlatformCode());
        } else {
            Count.clearUserInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // The current page handles back first, and onBack returning true consumes it. Otherwise a
        // page other than the first returns to page 0. super.onBackPressed is never called, so an
        // unconsumed back press on page 0 leaves the activity open.
        int tab = binding.viewPager.getCurrentItem();
        if (!fragmentList.get(tab).onBack()) {
            if (tab != 0) {
                // 回到第一页
                binding.viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Serves the prebuilt fragments by position; getCount follows fragmentList, so it stays in
     * step with the dot count.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    public void bindESchoolBagService() {
        try {
            // The service is started before binding so it keeps running as a started service after
            // unbind; any exception from start or bind is printed and ignored.
            Intent intent = new Intent();
            intent.setAction("com.cylalix.eschoolbag.aidlservice.ESchoolBagService");
            intent.setPackage("com.cylalix.eschoolbag.aidlservice");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(intent);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unbindESchoolBagService() {
        // The field is final, so this check always passes. unbindService throws
        // IllegalArgumentException for a connection that was never bound, and the catch absorbs
        // it, so onDestroy can call this whether or not binding happened.
        if (serviceConnection != null) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i("peng", "onServiceConnected: ------------");
            // Converts the binder to the AIDL interface; null leaves nothing to call.
            IClassRoomService dyDataService = IClassRoomService.Stub.asInterface(service);
            if (dyDataService == null) {
                return;
            }
            try {
                // Sends module id 226, flag true, and this app's package plus MainActivity's class
                // as one comma-separated string; a RemoteException from the other process is only
                // logged.
                dyDataService.setModule(226, true, "com.cylalix.eschoolbag.teacherlogin,com.cylalix.eschoolbag.teacherlogin.activity.MainActivity");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            LogUtil.i("peng", "onServiceDisconnected: ============");
        }

    };

    public void showInstallDialog(String packageName, String name) {
        CommonHintDialog dialog = new CommonHintDialog(this);
        // The right button opens DownloadActivity, and both buttons dismiss the dialog.
        dialog.setMessage(String.format("未安装【%s】应用", name)).setLeftText("下次安装").setRightText("立即安装")
                .setOnLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/DownloadActivity").navigation();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void loadServerTime() {
        // Sends the local clock in milliseconds and runs and observes on the io scheduler. Both
        // callbacks are empty, so nothing here reads the response or reacts to errors.
        HttpApi.Instanse().getCommonService("https://api.example")
                .getServerTime(System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<ResponseBody>() {

                    @Override
                    public void doOnNext(ResponseBody data) {
                    }

                    @Override
                    public void doOnError(Throwable e, String errorMsg) {
                    }
                });
    }

    private void loadSN() {
        String sn = DeviceUtil.getSN(this);
        // Asks the server for an SN only when the local one is empty or the literal "unknown", the
        // device supports signing, and the projection service package is installed; any other case
        // leaves the SN as it is.
        if ((TextUtils.isEmpty(sn)
                    || sn.equals("unknown")
                ) && DeviceUtil.isSupportSign(this)
                && VersionUtil.checkAPKInstalled(this, "com.cylalix.eschoolbag.projectionservice")) {
            CheckAppUtil.getSnByServer(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("pengpeng", "MainActivity, onActivityResult, requestCode = " + requestCode
                + ", resultCode = " + resultCode);

        // Only RESULT_OK with request code 1099 is handled. The "serialno" extra is saved under
        // pref_device_sn unless it is empty or "unknown", so such a value never overwrites a
        // stored one.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1099:
                    String mSn = data.getStringExtra("serialno");
                    LogUtil.i("pengpeng", "sn = " + mSn);
                    if (!TextUtils.isEmpty(mSn)
                            && !mSn.equals("unknown")) {
                        PreferencesUtil.putString(this, "pref_device_sn", mSn);
                    }
                    break;
            }
        }
    }

    private void reportDeviceSn() {
        String onLineSn = DeviceUtil.getSN(this);
        // Sends the live SN with an empty offline SN and a false flag; the outcome comes back
        // through mDeviceAuthMvpView.
        mDeviceAuthPresenter.checkDeviceAuth(this, false, onLineSn, "");
    }

    /**
     * Callback target for the presenter: success results are ignored, and only a not-authorized
     * result acts.
     */
    private final DeviceAuthMvpView mDeviceAuthMvpView = new DeviceAuthMvpView() {
        @Override
        public void onDeviceAuthResult(boolean isSuccess, String onLineSn, String offLineSn) {
        }

        @Override
        public void onDeviceNotAuth(String onLineSn, String offLineSn) {
            // With nobody logged in there is no session to clear, and the device-auth screen is
            // not opened either.
            if (BaseApplication.getUserInfo() == null) {
                return;
            }

            // Persists a null user and reloads it into BaseApplication. Only if the reload really
            // yields null does it clear the school host and broadcast the logout event. The auth
            // screen opens in either case.
            ObjectUtil.saveUserInfo(BaseApplication.mBase, null);
            BaseApplication.refreshUserInfo();
            if (BaseApplication.getUserInfo() == null) {
                BaseApplication.setSchoolHost(null);
                EventBus.getDefault().post("event_logout_finish");
            }

            ARouter.getInstance()
                    .build("/app/DeviceAuthActivity")
                    .navigation();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(String event) {
        // Delivered on the main thread; only "event_load_sn" acts by rerunning the SN lookup, and
        // empty or other strings are ignored.
        if (!TextUtils.isEmpty(event)) {
            if (event.equals("event_load_sn")) {
                // SN刷新
                loadSN();
            }
        }
    }
}
