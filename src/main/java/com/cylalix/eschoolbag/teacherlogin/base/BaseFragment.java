/*
 * Base for view-binding fragments that fixes the order of subclass hooks across the lifecycle:
 * init and ARouter injection in onCreate, binding inflation in onCreateView, presenter setup
 * before views in onViewCreated, and presenter teardown before the view is destroyed. It also owns
 * one loading dialog, replaced on each show, plus onBack and onSelect hooks that do nothing unless
 * overridden.
 */
package com.cylalix.eschoolbag.teacherlogin.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.dialog.LoadingDialog;

public abstract class BaseFragment<T extends ViewBinding> extends RxFragment {
    private static final String TAG = "BaseFragment";
    public Context mContext;
    private LoadingDialog mLoadingDialog;
    public T binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is captured in onCreate, and init runs before ARouter injection, so injected
        // fields are not yet set inside init.
        mContext = getContext();
        init();
        ARouter.getInstance().inject(this);

    }

    /**
     * 初始化
     */
    public abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    /**
     * 获取 ViewBinding
     */
    public abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before initViews, so view setup can already call it.
        initPresenter();
        initViews();
    }

    /**
     * 初始化View事件
     */
    public abstract void initViews();

    public abstract void initPresenter();

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before super.onDestroyView, while the view still exists.
        destroyPresenter();
        super.onDestroyView();
    }

    /**
     * 销毁Presenter
     */
    public abstract void destroyPresenter();

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    /**
     * Same replacement rule as BaseActivity: any existing dialog is closed and discarded first, so
     * only one is held at a time.
     */
    public void showLoadingDialog(String msg) {
        if (mLoadingDialog != null) {
            try {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLoadingDialog = null;
        }
        mLoadingDialog = new LoadingDialog(getContext(), R.style.Loading);
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    public void dismissLodingDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean onBack() {
        return false;
    }

    public void onSelect() {

    }
}
