/*
 * Shows the signed-in teacher's courses in a pull-to-refresh list and opens a chosen course in the
 * external resource-center app. CoursePresenter loads the list on every resume and on every swipe.
 * Its results come back through mCourseMvpView, which stops the refresh spinner, fills or clears
 * CourseAdapter and sets the empty-view text. Those callbacks assume initViews has already set
 * mAdapter and mEmptyTv. Each row's open button goes through OpenClickListener to
 * mOnPaperClickListener, which launches the other app with the course's ids and records a usage
 * event.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.content.ActivityNotFoundException;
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
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentMainCourseBinding;
import com.cylalix.eschoolbag.teacherlogin.model.CourseBean;
import com.cylalix.eschoolbag.teacherlogin.presenter.CourseMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.CoursePresenter;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
import com.zenbetro.filepicker.util.LogUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainCourseFragment extends BaseFragment<FragmentMainCourseBinding> {
    private CourseAdapter mAdapter;
    private CoursePresenter mCoursePresenter;
    /**
     * Text view inside the adapter's empty view; the presenter callbacks rewrite it to say why the
     * list is empty: no data, a load failure or not signed in.
     */
    private TextView mEmptyTv;

    /**
     * A swipe reloads with the current user info; only one of the mCourseMvpView callbacks turns
     * the spinner off again.
     */
    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    LogUtil.i("peng", "onRefresh");
                    mCoursePresenter.loadData(BaseApplication.getUserInfo());
                }
            };

    /**
     * Receives presenter results; all three callbacks first stop the refresh spinner, so it does
     * not stay spinning after a reload.
     */
    private final CourseMvpView mCourseMvpView = new CourseMvpView() {

        @Override
        public void onGetCourseSuccess(List<CourseBean> normalData, List<CourseBean> shareData) {
            binding.refreshLayout.setRefreshing(false);
            // The empty text is reset even when data arrives, so an empty normalData shows the
            // plain no-data message instead of an earlier failure or login prompt.
            mEmptyTv.setText("暂无数据");
            mAdapter.setNewData(normalData);
        }

        @Override
        public void onGetCourseFail(String code) {
            binding.refreshLayout.setRefreshing(false);
            String msg;
            // A null or empty code falls back to a generic load-failed message; otherwise the code
            // string itself is shown.
            if (TextUtils.isEmpty(code)) {
                msg = "加载失败";
            } else {
                msg = code;
            }
            // Clears the adapter's own list in place and refreshes, so earlier courses disappear
            // and the empty view with the failure message appears.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mEmptyTv.setText(msg);
        }

        @Override
        public void onNotLogin() {
            binding.refreshLayout.setRefreshing(false);
            mEmptyTv.setText("请登录后查看");
            // A fresh empty list rather than null, so the adapter shows its empty view with the
            // login prompt.
            mAdapter.setNewData(new ArrayList<>());
        }
    };

    /**
     * Opens a row's course: checks that the resource-center package is installed, launches it with
     * an open-course action and the book's ids, then logs an analytics event.
     */
    private final CourseAdapter.OnCourseClickListener mOnPaperClickListener =
            new CourseAdapter.OnCourseClickListener() {
                @Override
                public void onOpenClick(CourseBean courseBean) {
                    // If checkAppInstall returns false, the click ends here with no launch and no
                    // event.
                    if (!CheckAppUtil.checkAppInstall(mContext, "com.cylalix.eschoolbag.teacherpaper",
                            "资源中心")) {
                        return;
                    }
                    Intent intent = mContext.getPackageManager().
                            getLaunchIntentForPackage("com.cylalix.eschoolbag.teacherpaper");
                    // The custom action replaces the launcher action on the package's launch
                    // intent, so the target app can tell a course open from a normal start; the
                    // four extras name the book.
                    intent.setAction("com.cylalix.eschoolbag.teacherpaper.ACTION_OPEN_COURSE");
                    intent.putExtra("PeriodId", courseBean.getPeriodId());
                    intent.putExtra("SubjectId", courseBean.getSubjectId());
                    intent.putExtra("BookId", courseBean.getBookId());
                    intent.putExtra("BookName", courseBean.getBookName());
                    // A failed launch only shows a toast; the analytics event below is still sent.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showShort(mContext, "资源中心动失败");
                    }
                    // The event payload uses lowercase keys, unlike the intent extras; any JSON
                    // error is printed and ignored, so it cannot break the click.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("periodId", courseBean.getPeriodId());
                        jsonObject.put("subjectId", courseBean.getSubjectId());
                        jsonObject.put("bookId", courseBean.getBookId());
                        jsonObject.put("bookName", courseBean.getBookName());
                        Count.customizeEvent(mContext, "打开课程", jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    @Override
    public FragmentMainCourseBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return FragmentMainCourseBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        mAdapter = new CourseAdapter();
        mAdapter.setOnPaperClickListener(mOnPaperClickListener);
        binding.refreshLayout.setOnRefreshListener(mRefreshListener);
        binding.viewList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.viewList.setAdapter(mAdapter);
        // Inflated with a null parent because the adapter attaches the empty view itself; mEmptyTv
        // keeps its text view for the presenter callbacks.
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_main_task_empty, null);
        mEmptyTv = v.findViewById(R.id.tv);
        mAdapter.setEmptyView(v);
        // Row height depends on the root's size, which is unknown until layout. This listener
        // waits for the first pass with a non-zero height, sets every row to a quarter of it,
        // rebinds and then removes itself. For example, a 1200 px root gives 300 px rows; until
        // then mItemHeight is 0.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = binding.getRoot().getHeight();
                if (height > 0) {
                    mAdapter.setItemHeight(height / 4);
                    mAdapter.notifyDataSetChanged();
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void init() {

    }

    @Override
    public void initPresenter() {
        // Creates and attaches the presenter and registers with EventBus; destroyPresenter undoes
        // both, and the two must stay paired because EventBus rejects a second registration of the
        // same subscriber.
        mCoursePresenter = new CoursePresenter();
        mCoursePresenter.attachView(mCourseMvpView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroyPresenter() {
        EventBus.getDefault().unregister(this);
        mCoursePresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with the current user info, so the list follows sign-in changes;
        // this relies on initPresenter having run.
        mCoursePresenter.loadData(BaseApplication.getUserInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(String event) {

    }

    /**
     * Binds CourseBean rows into layout_main_course_item, sizes each row to mItemHeight and gives
     * the open button its own OpenClickListener.
     */
    static class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
        /**
         * Package-private so that OpenClickListener can read it when a click fires; while null,
         * clicks are only logged.
         */
        OnCourseClickListener mOnCourseClickListener;
        private int mItemHeight;

        public CourseAdapter() {
            super(R.layout.layout_main_course_item);
        }

        public void setOnPaperClickListener(OnCourseClickListener onCourseClickListener) {
            mOnCourseClickListener = onCourseClickListener;
        }

        public void setItemHeight(int itemHeight) {
            mItemHeight = itemHeight;
        }

        @Override
        protected void convert(BaseViewHolder holder, CourseBean item) {
            // The height is written into the row's layout params on every bind, so rows bound
            // before setItemHeight keep 0 until notifyDataSetChanged rebinds them.
            holder.itemView.getLayoutParams().height = mItemHeight;
            // The title prefers the full name and falls back to the book name when the full name
            // is empty.
            holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getFullName()) ? item.getBookName() : item.getFullName());
            // Both branches set visibility because holders are recycled, and a row without a
            // subject must hide a view that an earlier row showed.
            if (TextUtils.isEmpty(item.getSubjectName())) {
                holder.setGone(R.id.tv_subject, true);
            } else {
                holder.setGone(R.id.tv_subject, false);
                holder.setText(R.id.tv_subject, item.getSubjectName());
            }
            if (TextUtils.isEmpty(item.getVolumeName())) {
                holder.setGone(R.id.tv_volume, true);
            } else {
                holder.setGone(R.id.tv_volume, false);
                holder.setText(R.id.tv_volume, item.getVolumeName());
            }
            holder.setText(R.id.tv_user_name, item.getUserName());
            View line = holder.getView(R.id.line);
            // The divider is hidden only under the last row; with 5 items, position 4 has no line.
            if (holder.getAdapterPosition() == getData().size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // A new listener on each bind captures this holder and item, so a recycled view opens
            // the course it currently shows.
            holder.getView(R.id.btn_open).setOnClickListener(new OpenClickListener(this, holder, item));
        }

        public interface OnCourseClickListener {

            void onOpenClick(CourseBean courseBean);
        }
    }
}
