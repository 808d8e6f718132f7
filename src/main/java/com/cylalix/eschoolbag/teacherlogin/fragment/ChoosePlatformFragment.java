/*
 * Shows the login platforms from LoginConstants.LOGIN_PLATFORM_ARRAY as a five-column grid and
 * highlights the entry whose index matches mSelectedPlatformIndex. Tapping a tile changes that
 * field and rebinds the grid. Pressing OK saves the field and asks LoginActivity to swap in the
 * login fragment routed for it. The index read in init is the starting selection that the adapter
 * compares against, so the saved choice is highlighted when the screen opens again.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.cylalix.eschoolbag.teacherlogin.LoginActivity;
import com.cylalix.eschoolbag.teacherlogin.LoginConstants;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentChoosePlatformBinding;
import com.zenbetro.filepicker.util.PreferencesUtil;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ChoosePlatformFragment extends BaseFragment<FragmentChoosePlatformBinding> {

    private static final String TAG = "login";
    private LoginActivity mActivity;
    /**
     * Selected platform index, compared with each bean's getIndex(); 0 is both the default and the
     * first route branch on OK.
     */
    private int mSelectedPlatformIndex = 0;
    private ChoosePlatformAdapter mChoosePlatformAdapter;

    public static ChoosePlatformFragment newInstance() {
        ChoosePlatformFragment fragment = new ChoosePlatformFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host must be a LoginActivity; any other activity makes this cast throw a
        // ClassCastException.
        mActivity = (LoginActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public FragmentChoosePlatformBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentChoosePlatformBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void init() {
        // Falls back to 0 when nothing has been saved, so a first launch preselects the first
        // platform.
        mSelectedPlatformIndex = PreferencesUtil.getInt(mActivity, "pref_login_platform", 0);
    }

    @Override
    public void initViews() {
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Vertical grid with a span count of 5, so a sixth platform would wrap onto a second row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5, GridLayoutManager.VERTICAL, false));
        mChoosePlatformAdapter = new ChoosePlatformAdapter();
        mChoosePlatformAdapter.setNewData(Arrays.asList(LoginConstants.LOGIN_PLATFORM_ARRAY));
        binding.recyclerView.setAdapter(mChoosePlatformAdapter);

        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before navigating, so the choice is still preselected the next time this
                // screen is shown, even if the route lookup below gives nothing.
                PreferencesUtil.putInt(mActivity, "pref_login_platform", mSelectedPlatformIndex);
                // Each index from 0 to 4 maps to one routed login fragment; any other value saves
                // the index but leaves the screen unchanged.
                if (mSelectedPlatformIndex == 0) {
                    Fragment fragment = (Fragment) ARouter.getInstance().build("/app/LoginNormalFragment").navigation();
                    mActivity.replaceFragment(fragment);
                } else if (mSelectedPlatformIndex == 1) {
                    Fragment fragment = (Fragment) ARouter.getInstance().build("/app/LoginShangHaiFragment").navigation();
                    mActivity.replaceFragment(fragment);
                } else if (mSelectedPlatformIndex == 2) {
                    Fragment fragment = (Fragment) ARouter.getInstance().build("/app/LoginSHBaoshanFragment").navigation();
                    mActivity.replaceFragment(fragment);
                } else if (mSelectedPlatformIndex == 3) {
                    Fragment fragment = (Fragment) ARouter.getInstance().build("/app/LoginAnhuiFragment").navigation();
                    mActivity.replaceFragment(fragment);
                } else if (mSelectedPlatformIndex == 4) {
                    Fragment fragment = (Fragment) ARouter.getInstance().build("/app/LoginSongjiangFragment").navigation();
                    mActivity.replaceFragment(fragment);
                }
            }
        });
    }

    @Override
    public void destroyPresenter() {

    }

    class ChoosePlatformAdapter extends BaseQuickAdapter<LoginConstants.LoginPlatformBean, BaseViewHolder> {

        public ChoosePlatformAdapter() {
            super(R.layout.item_choose_platform);
        }

        @Override
        protected void convert(BaseViewHolder holder, final LoginConstants.LoginPlatformBean bean) {
            RelativeLayout item = holder.getView(R.id.item);
            TextView tv = holder.getView(R.id.tv);
            holder.setText(R.id.tv, bean.getPlatformName() == null ? "" : bean.getPlatformName());
            // Selection is decided by the bean's own index, not its adapter position, so the
            // highlight relies on bean indices matching the values handled by the OK button.
            tv.setSelected(bean.getIndex() == mSelectedPlatformIndex);
            // throttleFirst passes the first tap and ignores further taps on that view for 2
            // seconds.
            RxView.clicks(item).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    mSelectedPlatformIndex = bean.getIndex();
                    // Rebinds every item so the old tile loses its selected state and the new one
                    // gains it.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
