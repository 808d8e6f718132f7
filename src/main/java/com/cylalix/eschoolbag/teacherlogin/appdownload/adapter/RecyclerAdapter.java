/*
 * Binds each DownloadAppBean to a row of layout_download_item, showing its icon, name, installed
 * version, and either a progress bar or a status text. At most one action button is shown, chosen
 * from the bean's downloading and paused flags and from comparing the installed and online version
 * codes. Button clicks change the bean's flags, ask DownloadService to start or pause, and refresh
 * only that row. The public download* and packageInstalled methods are callbacks: they find the
 * bean by package name, update its flags or progress, and redraw the whole list, so every row
 * rebuilds its buttons from bean state.
 */
package com.cylalix.eschoolbag.teacherlogin.appdownload.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.appdownload.DownloadService;
import com.cylalix.eschoolbag.teacherlogin.appdownload.bean.DownloadAppBean;
import com.cylalix.eschoolbag.teacherlogin.dialog.CommonHintDialog;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
import com.cylalix.eschoolbag.utils.LaunchHepler;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.VersionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 可下载应用程序 adapter
 */
public class RecyclerAdapter extends BaseQuickAdapter<DownloadAppBean, BaseViewHolder> {

    /**
     * Used for Glide, the version lookups, launching apps and every DownloadService call, and held
     * for the adapter's lifetime.
     */
    private Context mContext;
    private static final String TAG = "DownloadActivity";

    //不能打开的应用程序
    private static final List<String> NOT_OPEN_APP;

    static {
        // Package names that get no open button even when they are installed at the online
        // version; only the up-to-date branch of convert checks this list.
        NOT_OPEN_APP = new ArrayList<>();
        NOT_OPEN_APP.add("com.cylalix.eschoolbag.projectionservice");
    }

    /**
     * Rows inflate from layout_download_item; the data comes later through the base adapter, whose
     * getData() the callbacks below search.
     */
    public RecyclerAdapter(Context context) {
        super(R.layout.layout_download_item);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadAppBean item) {
        // A final local lets the anonymous listeners capture the bean, so a click changes the same
        // instance that the service callbacks later update.
        final DownloadAppBean downloadAppBean = item;
        ImageView ivIcon = helper.getView(R.id.app_icon);
        Glide.with(mContext)
                .load(downloadAppBean.getIcon())
                .placeholder(R.mipmap.icon_no_media)
                .into(ivIcon);
        helper.setText(R.id.app_name, downloadAppBean.getName());
        // This text comes from the locally installed package, while the bean's online version
        // appears only in tvState.
        String localVersion = VersionUtil.getVersionName(mContext, downloadAppBean.getPackage_name());
        helper.setText(R.id.app_version, localVersion);

        // The variable names do not match the ids: btnStop is R.id.btn_start and starts or resumes
        // a download, and btnDelete is R.id.btn_pause and pauses it.
        Button btnStart = helper.getView(R.id.btn_open);
        Button btnDownload = helper.getView(R.id.btn_download);
        Button btnUpdate = helper.getView(R.id.btn_update);
        Button btnInstall = helper.getView(R.id.btn_install);
        Button btnStop = helper.getView(R.id.btn_start);
        Button btnDelete = helper.getView(R.id.btn_pause);

        final LinearLayout stateLayout = (LinearLayout) helper.getView(R.id.layout_state);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvSize = helper.getView(R.id.tv_size);
        // The maximum of 100 matches the whole percentages that downloadLoading stores, so a
        // progress of 25 fills a quarter of the bar.
        ProgressBar progressBar = helper.getView(R.id.download_progress);
        //设置 progressbar 最大进度为 100
        progressBar.setMax(100);

        //============================各个按钮的点击事件=============================================================

        //开始应用
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the package whatever the button's label is, "打开" or "开发包".
                LaunchHepler.launchAppByPackage(mContext, downloadAppBean.getPackage_name());
            }
        });

        //下载apk
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags are set before the service call and notifyItemChanged, so the redraw
                // takes the downloading branch at once and shows the bar and pause button before
                // the service reports. The position is read at click time, so the correct row
                // refreshes even if rows have moved since binding.
                downloadAppBean.setDownloading(true);
                downloadAppBean.setPaused(false);
                DownloadService.launchDownloadStart(mContext, downloadAppBean.getDown_url(), downloadAppBean.getTargetPath(),
                        downloadAppBean.getMd5(), downloadAppBean.getFile_length(), downloadAppBean.getPackage_name(), true, false);
                //通知 adapter 刷新该条 item
                RecyclerAdapter.this.notifyItemChanged(helper.getAdapterPosition());
            }
        });

        //更新 apk
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update makes exactly the same start call as download; only the row state that
                // shows this button differs.
                downloadAppBean.setDownloading(true);
                downloadAppBean.setPaused(false);
                DownloadService.launchDownloadStart(mContext, downloadAppBean.getDown_url(), downloadAppBean.getTargetPath(),
                        downloadAppBean.getMd5(), downloadAppBean.getFile_length(), downloadAppBean.getPackage_name(), true, false);
                //通知 adapter 刷新该条 item
                RecyclerAdapter.this.notifyItemChanged(helper.getAdapterPosition());
            }
        });

        //安装
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installs from the file already at targetPath; this button appears only when
                // checkLocalFile has accepted that file against the MD5.
                CheckAppUtil.commonInstall(mContext, downloadAppBean.getTargetPath());
            }
        });

        //开始下载
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resume after a pause is identical to the download click: paused is cleared and
                // the download restarts through launchDownloadStart.
                downloadAppBean.setDownloading(true);
                downloadAppBean.setPaused(false);
                DownloadService.launchDownloadStart(mContext, downloadAppBean.getDown_url(), downloadAppBean.getTargetPath(),
                        downloadAppBean.getMd5(), downloadAppBean.getFile_length(), downloadAppBean.getPackage_name(), true, false);
                //通知 adapter 刷新该条 item
                RecyclerAdapter.this.notifyItemChanged(helper.getAdapterPosition());
            }
        });

        //暂停下载
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only paused is set; downloading stays true, so the row keeps its progress bar
                // and swaps in the resume button.
                downloadAppBean.setPaused(true);
                DownloadService.launchDownloadPause(mContext, downloadAppBean.getPackage_name());
                //通知 adapter 刷新该条 item
                RecyclerAdapter.this.notifyItemChanged(helper.getAdapterPosition());
            }
        });


        // Every branch below sets the visibility of all six buttons, because rows are recycled and
        // would otherwise keep buttons from an earlier item.
        if (downloadAppBean.isDownloading()) {
            progressBar.setVisibility(View.VISIBLE);
            stateLayout.setVisibility(View.GONE);

            btnStart.setVisibility(View.GONE);
            btnDownload.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.GONE);
            btnInstall.setVisibility(View.GONE);

            if (downloadAppBean.isPaused()) {
                btnDelete.setVisibility(View.GONE);
                btnStop.setVisibility(View.VISIBLE);
            } else {
                btnStop.setVisibility(View.GONE);
                btnDelete.setVisibility(View.VISIBLE);
            }

            //把当前下载百分比放进去
            progressBar.setProgress(downloadAppBean.getProgress());
        } else {
            // INVISIBLE rather than GONE keeps the bar's space in the layout while the row is
            // idle.
            progressBar.setVisibility(View.INVISIBLE);
            stateLayout.setVisibility(View.VISIBLE);

            btnStop.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);

            if (VersionUtil.checkAPKInstalled(mContext, downloadAppBean.getPackage_name())) {
                int localVersionCode = VersionUtil.getAPKVersionCode(mContext, downloadAppBean.getPackage_name());
                // version_code must be a numeric string; any other value makes parseInt throw
                // NumberFormatException during binding.
                int onlineVersionCode = Integer.parseInt(downloadAppBean.getVersion_code());

                //当前版本老于在线版本
                if (onlineVersionCode > localVersionCode) {
                    // For example, online 12 and local 10 offers update, or install if a file at
                    // targetPath already passes the MD5 check, so a finished download is not
                    // fetched again.
                    btnStart.setVisibility(View.GONE);
                    btnDownload.setVisibility(View.GONE);
                    if (CheckAppUtil.checkLocalFile(downloadAppBean.getTargetPath(), downloadAppBean.getMd5())) {
                        btnUpdate.setVisibility(View.GONE);
                        btnInstall.setVisibility(View.VISIBLE);
                    } else {
                        btnUpdate.setVisibility(View.VISIBLE);
                        btnInstall.setVisibility(View.GONE);
                    }
                    tvState.setText("线上版本 " + downloadAppBean.getVersion());
                    tvState.setTextColor(Color.parseColor("#eca923"));
                    tvSize.setVisibility(View.VISIBLE);
                    tvSize.setText("(" + downloadAppBean.getFile_size() + ")");
                }

                //当前版本高于在线版本
                else if (onlineVersionCode < localVersionCode) {
                    // The installed build is newer than the online one (for example local 15,
                    // online 12), so only the start button shows, relabelled "开发包".
                    btnStart.setVisibility(View.VISIBLE);
                    btnDownload.setVisibility(View.GONE);
                    btnUpdate.setVisibility(View.GONE);
                    btnInstall.setVisibility(View.GONE);
                    btnStart.setText("开发包");

                    tvState.setText("线上版本 " + downloadAppBean.getVersion());
                    tvState.setTextColor(Color.parseColor("#eca923"));
                    tvSize.setVisibility(View.VISIBLE);
                    tvSize.setText("(" + downloadAppBean.getFile_size() + ")");
                }

                //当前版本已是最新版本
                else {
                    // The codes are equal, so the open button shows unless the package is in
                    // NOT_OPEN_APP.
                    if (NOT_OPEN_APP.contains(downloadAppBean.getPackage_name())) {
                        btnStart.setVisibility(View.GONE);
                    } else {
                        btnStart.setVisibility(View.VISIBLE);
                    }
                    btnDownload.setVisibility(View.GONE);
                    btnUpdate.setVisibility(View.GONE);
                    btnInstall.setVisibility(View.GONE);
                    // The label is reset because a recycled view may still carry "开发包" from the
                    // newer-than-online branch.
                    btnStart.setText("打开");

                    tvState.setText("已是最新版本");
                    tvState.setTextColor(Color.parseColor("#33ad5c"));
                    tvSize.setVisibility(View.GONE);
                }
            } else {
                // Not installed: offer download, or install when a file matching the MD5 is
                // already on disk.
                btnStart.setVisibility(View.GONE);
                btnUpdate.setVisibility(View.GONE);
                if (CheckAppUtil.checkLocalFile(downloadAppBean.getTargetPath(), downloadAppBean.getMd5())) {
                    btnDownload.setVisibility(View.GONE);
                    btnInstall.setVisibility(View.VISIBLE);
                } else {
                    btnDownload.setVisibility(View.VISIBLE);
                    btnInstall.setVisibility(View.GONE);
                }
                tvState.setText("线上版本 " + downloadAppBean.getVersion());
                tvState.setTextColor(Color.parseColor("#eca923"));
                tvSize.setVisibility(View.VISIBLE);
                tvSize.setText("(" + downloadAppBean.getFile_size() + ")");
            }
        }
    }

    /**
     * The left button cancels the download, deletes the file at targetPath and refreshes the row
     * at postion, which is fixed when the dialog is built. The right button only dismisses the
     * dialog.
     */
    private void showCancelDialog(final int postion, final DownloadAppBean bean) {

        final CommonHintDialog dialog = new CommonHintDialog(mContext);
        dialog.setMessage("是否取消下载?");

        dialog.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i(TAG, "取消下载: " + bean.getPackage_name());
                // Clearing downloading and deleting the file sends the row back to the idle
                // branch, where the failed MD5 check shows the download button again.
                bean.setDownloading(false);
                DownloadService.launchDownloadCancel(mContext, bean.getPackage_name());
                deleteAPK(bean.getTargetPath());
                dialog.dismiss();
                RecyclerAdapter.this.notifyItemChanged(postion);
            }
        });

        dialog.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Deletes the file only if it exists; the outcome is only logged, so a failed delete goes
     * unnoticed.
     */
    private void deleteAPK(String targetPath) {
        LogUtil.d(TAG, "deleteAPK: =================" + targetPath);
        File file = new File(targetPath);
        if (file.exists()) {
            if (file.delete()) {
                LogUtil.peng("本地下载文件清理完成");
            }
        }
    }

    /**
     * The percentage multiplies before dividing: 2,500,000 of 10,000,000 bytes gives 250,000,000 /
     * 10,000,000 = 25, whereas dividing first would stay 0 until the end. filelength must be
     * nonzero. The list redraws only when the whole percent changes, which limits a download to
     * about 101 redraws. A package not in the list is ignored.
     */
    public void downloadLoading(String packageName, long filelength, long downloadLength, boolean downloadFlag) {
        List<DownloadAppBean> appBeanList = getData();
        int progressTmp;
        for (DownloadAppBean bean : appBeanList) {
            if (bean.getPackage_name().equals(packageName)) {
                progressTmp = (int) (downloadLength * 100 / filelength);
                if (progressTmp != bean.getProgress()) {
                    bean.setProgress(progressTmp);
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Clearing downloading sends the row to the idle branch, which picks install or open from the
     * file on disk and the installed version.
     */
    public void downloadSuccess(String packageName) {
        List<DownloadAppBean> appBeanList = getData();
        for (DownloadAppBean bean : appBeanList) {
            if (bean.getPackage_name().equals(packageName)) {
                bean.setDownloading(false);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Treated the same as success: the row returns to idle, and whether download or install shows
     * depends on whether the file passes the MD5 check.
     */
    public void downloadFailure(String packageName, String errorMessage) {
        List<DownloadAppBean> appBeanList = getData();
        for (DownloadAppBean bean : appBeanList) {
            if (bean.getPackage_name().equals(packageName)) {
                bean.setDownloading(false);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sets the same flags as the click handlers, so a download started elsewhere also shows its
     * progress row.
     */
    public void downloadStart(String packageName) {
        List<DownloadAppBean> appBeanList = getData();
        for (DownloadAppBean bean : appBeanList) {
            if (bean.getPackage_name().equals(packageName)) {
                bean.setDownloading(true);
                bean.setPaused(false);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * No bean is changed; rows are only redrawn from their current state.
     */
    public void downloadCancelled() {
        LogUtil.d(TAG, "onCancelled: ====");
        notifyDataSetChanged();
    }

    /**
     * Clearing downloading makes the idle branch read the newly installed version code again and
     * choose the button from it.
     */
    public void packageInstalled(String packageName) {
        LogUtil.d("peng", "adapter, packageInstalled, pkg = " + packageName);
        List<DownloadAppBean> appBeanList = getData();
        for (DownloadAppBean bean : appBeanList) {
            if (bean.getPackage_name().equals(packageName)) {
                bean.setDownloading(false);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
