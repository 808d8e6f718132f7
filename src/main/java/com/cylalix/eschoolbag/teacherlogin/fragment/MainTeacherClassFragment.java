/*
 * Shows the signed-in teacher's courseware list in a pull-to-refresh RecyclerView and lets the
 * teacher open an item in another app. Loads go through CoursewarePresenter and are started on
 * every resume, on pull-down and on three EventBus string messages. The presenter calls back into
 * mCoursewareMvpView, which stops the spinner and either fills the adapter or empties it and puts
 * a message in the empty view. Each row is a quarter of the root view's height, measured once
 * after the first real layout. initPresenter must run before onResume, because every load
 * dereferences mCoursewarePresenter.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentMainTeacherClassBinding;
import com.cylalix.eschoolbag.teacherlogin.model.CloudResponse;
import com.cylalix.eschoolbag.teacherlogin.presenter.CoursewareMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.CoursewarePresenter;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
import com.cylalix.eschoolbag.utils.DateUtil;
import com.zenbetro.filepicker.util.LogUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainTeacherClassFragment extends BaseFragment<FragmentMainTeacherClassBinding> {
    /**
     * TextView inside the adapter's empty view, reused for the no-data text, the error message and
     * the login prompt.
     */
    private TextView mEmptyTv;
    private CoursewareAdapter mAdapter;

    /**
     * Created in initPresenter and detached in destroyPresenter; onResume, pull-down and events
     * all call loadData on it.
     */
    private CoursewarePresenter mCoursewarePresenter;

    @Override
    public void init() {

    }

    @Override
    public FragmentMainTeacherClassBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMainTeacherClassBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        // The layout listener and the presenter callbacks use mAdapter, so it must exist before
        // either can fire.
        mAdapter = new CoursewareAdapter();
        mAdapter.setOnCoursewareClickListener(mOnCoursewareClickListener);
        binding.refreshLayout.setOnRefreshListener(mRefreshListener);
        binding.viewList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.viewList.setAdapter(mAdapter);
        View view_empty = LayoutInflater.from(mContext).inflate(R.layout.view_main_task_empty, null);
        mEmptyTv = view_empty.findViewById(R.id.tv);
        // The adapter shows this view whenever its data list is empty, so the callbacks only
        // change its text.
        mAdapter.setEmptyView(view_empty);

        //布局完成后，按根布局高度计算每一项的高度
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height can still be 0 during early layout passes, so the listener stays attached
                // until it sees a positive height and then removes itself, fixing the row height
                // once.
                int height = binding.getRoot().getHeight();
                if (height > 0) {
                    // Example: a root height of 800 px gives 200 px rows, so four rows fill the
                    // screen.
                    mAdapter.setItemHeight(height / 4);
                    // Rows bound before this point were given height 0, so they are rebound with
                    // the new height.
                    mAdapter.notifyDataSetChanged();
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment becomes visible again, for example after returning from
        // the launched app.
        mCoursewarePresenter.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initPresenter() {
        // Must be paired with unregister in destroyPresenter; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        mCoursewarePresenter = new CoursewarePresenter();
        mCoursewarePresenter.attachView(mCoursewareMvpView);
    }

    @Override
    public void destroyPresenter() {
        mCoursewarePresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (message.equals("event_refresh_teacher_class_list") || message.equals("event_chapter_changed")|| message.equals("event_refresh_main_data")) {
            mCoursewarePresenter.loadData();
        }
    }

    private final CoursewareAdapter.OnCoursewareClickListener mOnCoursewareClickListener = new CoursewareAdapter.OnCoursewareClickListener() {
        @Override
        public void onOpenClick(CloudResponse.CloudBean bean) {
            // If checkAppInstall returns false, nothing is launched and no statistics event is
            // sent.
            if (!CheckAppUtil.checkAppInstall(mContext, "com.cylalix.eschoolbag.teach", "高效课堂")) {
                return;
            }
            //启动高效课堂
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.cylalix.eschoolbag.teach", "com.cylalix.eschoolbag.teach.activity.BoardActivity");
            intent.setComponent(cn);
            // The item is passed as its JSON form together with a type value of 2.
            intent.putExtra("type", 2);
            intent.putExtra("rrt_resinfo", bean.toJson());
            try {
                // If the activity cannot be started despite the install check, a toast replaces
                // the crash, and the statistics event below is still sent.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShort(mContext, "高效课堂启动失败");
            }

            //埋点统计
            try {
                // Any exception while building or sending the statistics event is only printed, so
                // a click never fails here.
                JSONObject json = new JSONObject();
                json.put("id", bean.getCourseId());
                Count.customizeEvent(mContext, "打开备课", json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 下拉刷新
     */
    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            LogUtil.i("devlog", "onRefresh");
            mCoursewarePresenter.loadData();
        }
    };

    // 请求课件列表接口返回
    private final CoursewareMvpView mCoursewareMvpView = new CoursewareMvpView() {

        @Override
        public void onGetData(List<CloudResponse.CloudBean> list, boolean hasNext, boolean firstLoading) {
            // Each callback stops the spinner, since the load may have come from a pull-down.
            binding.refreshLayout.setRefreshing(false);
            // The text is set first so an empty result shows the no-data message.
            mEmptyTv.setText("暂无数据");
            mAdapter.setNewData(list);
        }

        @Override
        public void onError(String codeMsg) {
            binding.refreshLayout.setRefreshing(false);
            if (TextUtils.isEmpty(codeMsg)) {
                codeMsg = "加载失败";
            }
            //数据加载失败，清空列表，显示错误信息
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mEmptyTv.setText(codeMsg);
        }

        @Override
        public void onNotLogin() {
            binding.refreshLayout.setRefreshing(false);
            //未登录，清空列表，提示登录
            mEmptyTv.setText("请登录后查看");
            // A new empty list is handed over instead of clearing the current one.
            List<CloudResponse.CloudBean> list = new ArrayList<>();
            mAdapter.setNewData(list);
        }
    };

    /**
     * 适配器
     */
    static class CoursewareAdapter extends BaseQuickAdapter<CloudResponse.CloudBean, BaseViewHolder> {
        OnCoursewareClickListener mOnCoursewareClickListener;
        /**
         * Stays 0 until the layout listener sets it; convert applies it to every row regardless.
         */
        private int mItemHeight;

        public CoursewareAdapter() {
            super(R.layout.layout_main_courseware_item);
        }

        public void setOnCoursewareClickListener(OnCoursewareClickListener listener) {
            mOnCoursewareClickListener = listener;
        }

        public void setItemHeight(int itemHeight) {
            mItemHeight = itemHeight;
        }

        @Override
        protected void convert(BaseViewHolder holder, CloudResponse.CloudBean item) {
            // Assumes the item view already has layout params.
            holder.itemView.getLayoutParams().height = mItemHeight;
            holder.setText(R.id.tv_title, item.getTitle());
            // An empty or missing file size hides the count view entirely.
            if (TextUtils.isEmpty(item.getFileSize())) {
                holder.setGone(R.id.tv_count, true);
            } else {
                holder.setGone(R.id.tv_count, false);
                holder.setText(R.id.tv_count, item.getFileSize());
            }
            //上传时间
            Long stamp = DateUtil.timeToStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            holder.setText(R.id.tv_time, String.format("上传时间: %s", DateUtil.getDateString(stamp, "yyyy-MM-dd HH:mm")));
            View line = holder.getView(R.id.line);
            // The divider is hidden only on the row bound as the last position.
            if (holder.getAdapterPosition() == getData().size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            //打开备课
            holder.getView(R.id.btn_open).setOnClickListener(new CoursewareOpenClickListener(CoursewareAdapter.this, holder, item));
        }

        public interface OnCoursewareClickListener {
            void onOpenClick(CloudResponse.CloudBean bean);
        }
    }

}
