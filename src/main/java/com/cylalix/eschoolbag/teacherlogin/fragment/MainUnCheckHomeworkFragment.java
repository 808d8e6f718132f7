/*
 * Lists the logged-in teacher's homework that still needs marking, and opens the matching screen
 * of the external review app when a row or one of its counters is tapped. Data is loaded in three
 * cases: on every resume, on pull-to-refresh, and when the "event_refresh_main_data" string
 * arrives on EventBus. Each load asks HomeworkPresenter, which reports back through
 * mHomeworkMvpView; that callback stops the spinner, sets the empty-view text and replaces the
 * adapter data. HomeworkAdapter binds each ReviewBean and gives every row five listener objects,
 * which call back into mOnHomeworkClickListener. mHomeworkPresenter is created in initPresenter,
 * so that method must have run before any load request uses it.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentMainUncheckHomeworkBinding;
import com.cylalix.eschoolbag.teacherlogin.model.ReviewBean;
import com.cylalix.eschoolbag.teacherlogin.presenter.HomeworkMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.HomeworkPresenter;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
import com.cylalix.eschoolbag.utils.DateUtil;
import com.zenbetro.filepicker.util.LogUtil;
import com.zenbetro.filepicker.util.ToastUtil;
import com.cylalix.eschoolbag.utils.VersionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 待批改作业fragment
 */
public class MainUnCheckHomeworkFragment extends BaseFragment<FragmentMainUncheckHomeworkBinding> {
    /**
     * Created and attached in initPresenter, detached in destroyPresenter. Every load request
     * passes it the current BaseApplication user info.
     */
    private HomeworkPresenter mHomeworkPresenter;

    /**
     * Created in initViews and shared by the layout listener, the view callbacks and the click
     * handlers.
     */
    private HomeworkAdapter mAdapter;
    /**
     * Text view inside the adapter's empty view. The view callbacks rewrite it so an empty list
     * says why it is empty: all marked, a load error, or not logged in.
     */
    private TextView mEmptyTv;

    @Override
    public FragmentMainUncheckHomeworkBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToParent returns an unattached root, which the fragment
        // machinery adds to the container itself.
        return FragmentMainUncheckHomeworkBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        mAdapter = new HomeworkAdapter();
        // The three listener fields are final instance fields set at construction, so they already
        // exist when initViews runs, and every row listener built later finds a non-null callback.
        mAdapter.setOnHomeworkClickListener(mOnHomeworkClickListener);

        binding.refreshLayout.setOnRefreshListener(mRefreshListener);
        binding.viewList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.viewList.setAdapter(mAdapter);
        // Inflated with a null parent, so the root layout params in the XML are not applied.
        // BaseQuickAdapter shows this view whenever its data list is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_main_task_empty, null);
        mEmptyTv = emptyView.findViewById(R.id.tv);
        mAdapter.setEmptyView(emptyView);

        // Rows are sized to a quarter of the fragment's height, and that height is only known
        // after layout. This listener waits for the first layout pass that reports a non-zero
        // height.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = binding.getRoot().getHeight();
                if (height > 0) {
                    // Integer division: a root height of 1600 px gives 400 px rows, and 1003 px
                    // gives 250 px.
                    mAdapter.setItemHeight(height / 4);
                    // Rows bound before this point used mItemHeight 0, so every visible row is
                    // rebound with the new height.
                    mAdapter.notifyDataSetChanged();
                    // The listener removes itself once a height is applied, so later layout passes
                    // keep the first height.
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Pull-to-refresh reloads through the presenter. The spinner is only turned off by one of the
     * mHomeworkMvpView callbacks.
     */
    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            LogUtil.i("peng", "onRefresh");
            mHomeworkPresenter.getUncheckHomework(BaseApplication.getUserInfo());
        }
    };

    private final HomeworkMvpView mHomeworkMvpView = new HomeworkMvpView() {

        @Override
        public void onGetHomeworkSuccess(List<ReviewBean> homeworkList) {
            // Every outcome (success, failure, not logged in) stops the refresh spinner first.
            binding.refreshLayout.setRefreshing(false);

            // The text is set before the data, so if homeworkList is empty the empty view shows
            // the all-marked message rather than an older error text.
            mEmptyTv.setText("作业已经批改完了，好好休息一下~");
            // setNewData replaces the whole list; an empty list brings up the empty view.
            mAdapter.setNewData(homeworkList);
        }

        @Override
        public void onGetHomeworkFail(String msg) {
            binding.refreshLayout.setRefreshing(false);
            // A null or empty message from the presenter falls back to a generic load-failed text.
            if (TextUtils.isEmpty(msg)) {
                msg = "加载失败";
            }
            // Existing rows are cleared in place so the empty view with the error replaces stale
            // data, instead of the old list staying on screen.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mEmptyTv.setText(msg);
        }

        @Override
        public void onNotLogin() {
            binding.refreshLayout.setRefreshing(false);
            mEmptyTv.setText("请登录后查看");
            // A fresh empty list is handed over, so the login prompt shows in the empty view.
            mAdapter.setNewData(new ArrayList<>());
        }
    };

    /**
     * Every handler follows the same steps. It returns at once if CheckAppUtil reports the review
     * app missing. Otherwise it takes the app's launch intent, replaces the action to pick a
     * screen, copies ReviewBean fields in as extras, starts the activity, and finally reports a
     * Count event with a type string and the examId.
     */
    private final HomeworkAdapter.OnHomeworkClickListener mOnHomeworkClickListener = new HomeworkAdapter.OnHomeworkClickListener() {
        @Override
        public void onItemClick(ReviewBean item) {
            if (!CheckAppUtil.checkAppInstall(mContext, "net.whty.app.review", "智能作业")) {
                return;
            }

            PackageManager packageManager = mContext.getPackageManager();
            // getLaunchIntentForPackage sets an explicit component. Replacing the action therefore
            // still delivers to the app's launch activity, which has to route on the action.
            Intent intent = packageManager.getLaunchIntentForPackage("net.whty.app.review");
            intent.setAction("net.whty.app.review.ACTION_PAPER_TY_APPROVE_SPA");

            intent.putExtra("examId", item.getExamId());
            // personId comes from the current user, not from the item.
            intent.putExtra("personId", BaseApplication.getUserInfo().getPersonid());
            intent.putExtra("creatorId", item.getCreatorId());
            intent.putExtra("creatorOrgId", item.getCreatorOrgId());
            intent.putExtra("examMode", item.getExamMode());
            intent.putExtra("correctionk", item.getCorrectionk());
            intent.putExtra("toMarkAisCategory1", item.getToMarkAisCategory1());
            intent.putExtra("toMarkAisCategory2", item.getToMarkAisCategory2());
            intent.putExtra("markerType", item.getMarkerType());

            // A failed launch shows a toast instead of crashing. The analytics event below is
            // still sent.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShort(mContext, "智能作业动失败");
            }

            // JSONObject.put declares JSONException. Any failure here is only printed, so
            // analytics can never stop the click flow.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "item");
                jsonObject.put("examId", item.getExamId());
                Count.customizeEvent(mContext, "待批改", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Differs from onItemClick in three ways: it uses the reviews action, adds
        // answerSheetItemId and BaseApplication.isClassConnected, and omits examMode.
        @Override
        public void onUnCheckClick(ReviewBean item) {
            if (!CheckAppUtil.checkAppInstall(mContext, "net.whty.app.review", "智能作业")) {
                return;
            }

            PackageManager packageManager = mContext.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("net.whty.app.review");
            intent.setAction("net.whty.app.review.ACTION_PAPER_REVIEWS");

            intent.putExtra("examId", item.getExamId());
            intent.putExtra("personId", BaseApplication.getUserInfo().getPersonid());
            intent.putExtra("creatorId", item.getCreatorId());
            intent.putExtra("creatorOrgId", item.getCreatorOrgId());
            intent.putExtra("answerSheetItemId", item.getToMarkAnswerSheetItemId());
            intent.putExtra("isClassConnected", BaseApplication.isClassConnected);
            intent.putExtra("correctionk", item.getCorrectionk());
            intent.putExtra("toMarkAisCategory1", item.getToMarkAisCategory1());
            intent.putExtra("toMarkAisCategory2", item.getToMarkAisCategory2());
            intent.putExtra("markerType", item.getMarkerType());

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShort(mContext, "智能作业动失败");
            }

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "待批阅");
                jsonObject.put("examId", item.getExamId());
                Count.customizeEvent(mContext, "待批改", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Uses the approve action with tabIndex 0, and sends neither personId nor creatorOrgId.
        @Override
        public void onSubmitClick(ReviewBean item) {
            if (!CheckAppUtil.checkAppInstall(mContext, "net.whty.app.review", "智能作业")) {
                return;
            }

            PackageManager packageManager = mContext.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("net.whty.app.review");
            intent.setAction("net.whty.app.review.ACTION_PAPER_APPROVE");

            intent.putExtra("examId", item.getExamId());
            intent.putExtra("tabIndex", 0);
            intent.putExtra("creatorId", item.getCreatorId());
            intent.putExtra("correctionk", item.getCorrectionk());
            intent.putExtra("toMarkAisCategory1", item.getToMarkAisCategory1());
            intent.putExtra("toMarkAisCategory2", item.getToMarkAisCategory2());

            intent.putExtra("markerType", item.getMarkerType());

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShort(mContext, "智能作业动失败");
            }

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "已提交");
                jsonObject.put("examId", item.getExamId());
                Count.customizeEvent(mContext, "待批改", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Chooses between two screens by the installed review app's version, after requiring a
        // topicId.
        @Override
        public void onCorrectClick(ReviewBean item) {
            if (!CheckAppUtil.checkAppInstall(mContext, "net.whty.app.review", "智能作业")) {
                return;
            }

            String topicId = item.getTopicId();
            // A null or empty topicId shows a toast and returns. No launch and no analytics event
            // follow.
            if (TextUtils.isEmpty(topicId)) {
                LogUtil.e("peng", "没有topicId，不跳转");
                ToastUtil.showToast(mContext, "暂无人提交");
                return;
            }

            // Version codes at or below 208220706 get the approve action with tabIndex 1. Higher
            // ones get the prepare-approve action, which also receives topicId and pageMode. For
            // example, 208220706 takes the first branch and 208220707 takes the second.
            if (VersionUtil.getAPKVersionCode(mContext, "net.whty.app.review") <= 208220706) { // 旧版本
                PackageManager packageManager = mContext.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("net.whty.app.review");
                intent.setAction("net.whty.app.review.ACTION_PAPER_APPROVE");

                intent.putExtra("examId", item.getExamId());
                intent.putExtra("tabIndex", 1);
                intent.putExtra("creatorId", item.getCreatorId());
                intent.putExtra("correctionk", item.getCorrectionk());
                intent.putExtra("toMarkAisCategory1", item.getToMarkAisCategory1());
                intent.putExtra("toMarkAisCategory2", item.getToMarkAisCategory2());
                intent.putExtra("markerType", item.getMarkerType());

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShort(mContext, "智能作业动失败");
                }
            } else { // 新版本
                PackageManager packageManager = mContext.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("net.whty.app.review");
                intent.setAction("net.whty.app.review.ACTION_PAPER_PREPARE_APPROVE");

                intent.putExtra("examId", item.getExamId());
                intent.putExtra("tabIndex", 1);
                intent.putExtra("creatorId", item.getCreatorId());
                intent.putExtra("correctionk", item.getCorrectionk());
                intent.putExtra("toMarkAisCategory1", item.getToMarkAisCategory1());
                intent.putExtra("toMarkAisCategory2", item.getToMarkAisCategory2());
                intent.putExtra("markerType", item.getMarkerType());

                // Only the prepare-approve path passes these two extras.
                intent.putExtra("topicId", topicId);
                intent.putExtra("pageMode", item.getPageMode());

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShort(mContext, "智能作业动失败");
                }
            }

            try {
                JSONObject jsonObject = new JSONObject();
                // onCorrectDoneClick sends the same type value.
                jsonObject.put("type", "待批订");
                jsonObject.put("examId", item.getExamId());
                Count.customizeEvent(mContext, "待批改", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Has the same topicId guard as onCorrectClick, but always opens the approve action with
        // tabIndex 1 whatever the app version, and does not pass topicId.
        @Override
        public void onCorrectDoneClick(ReviewBean item) {
            if (!CheckAppUtil.checkAppInstall(mContext, "net.whty.app.review", "智能作业")) {
                return;
            }

            String topicId = item.getTopicId();
            if (TextUtils.isEmpty(topicId)) {
                LogUtil.e("peng", "没有topicId，不跳转");
                ToastUtil.showToast(mContext, "暂无人提交");
                return;
            }

            PackageManager packageManager = mContext.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("net.whty.app.review");
            intent.setAction("net.whty.app.review.ACTION_PAPER_APPROVE");

            intent.putExtra("examId", item.getExamId());
            intent.putExtra("tabIndex", 1);
            intent.putExtra("creatorId", item.getCreatorId());
            intent.putExtra("correctionk", item.getCorrectionk());
            intent.putExtra("toMarkAisCategory1", item.getToMarkAisCategory1());
            intent.putExtra("toMarkAisCategory2", item.getToMarkAisCategory2());
            intent.putExtra("markerType", item.getMarkerType());

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShort(mContext, "智能作业动失败");
            }

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "待批订");
                jsonObject.put("examId", item.getExamId());
                Count.customizeEvent(mContext, "待批改", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void init() {

    }

    @Override
    public void initPresenter() {
        // Registered here and unregistered in destroyPresenter; the two calls must stay paired.
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);

        mHomeworkPresenter = new HomeworkPresenter();
        // Presenter results only reach this fragment through mHomeworkMvpView once it is attached.
        mHomeworkPresenter.attachView(mHomeworkMvpView);
    }

    @Override
    public void destroyPresenter() {
        // The view is detached first, so the fragment stops receiving presenter results before it
        // leaves the bus.
        mHomeworkPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including when the user comes back from the
        // review app opened here.
        mHomeworkPresenter.getUncheckHomework(BaseApplication.getUserInfo());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 监听Event事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(String msg) {
        // Receives every String posted to the default bus, delivered on the main thread. Only
        // "event_refresh_main_data" triggers a reload; null, empty or other strings are ignored.
        if (!TextUtils.isEmpty(msg)) {
            if (msg.equals("event_refresh_main_data")) {
                mHomeworkPresenter.getUncheckHomework(BaseApplication.getUserInfo());
            }
        }
    }

    /**
     * Binds one ReviewBean per row into layout_main_homework_item and gives each tap area its own
     * listener object. Those listeners route back through mOnHomeworkClickListener.
     */
    static class HomeworkAdapter extends BaseQuickAdapter<ReviewBean, BaseViewHolder> {
        /**
         * Package-private, so the listener classes in this package can read it at click time.
         */
        OnHomeworkClickListener mOnHomeworkClickListener;
        /**
         * Stays 0 until the global layout listener in initViews sets a quarter of the root height.
         */
        private int mItemHeight;

        public HomeworkAdapter() {
            super(R.layout.layout_main_homework_item);
        }

        public void setOnHomeworkClickListener(OnHomeworkClickListener onHomeworkClickListener) {
            mOnHomeworkClickListener = onHomeworkClickListener;
        }

        public void setItemHeight(int itemHeight) {
            mItemHeight = itemHeight;
        }

        @Override
        protected void convert(BaseViewHolder holder, ReviewBean item) {
            // Mutates the row's existing layout params, so every bind forces the shared height.
            holder.itemView.getLayoutParams().height = mItemHeight;
            holder.setText(R.id.tv_title, item.getName());
            holder.setText(R.id.tv_class, item.getClazzNames());
            // The unmarked count is markTotal minus markDone, so 30 and 12 display "18". Appending
            // "" turns the int into text.
            holder.setText(R.id.tv_uncheck, item.getMarkTotal() - item.getMarkDone() + "");
            // Shown as submitted over total, for example "25/40".
            holder.setText(R.id.tv_submit, item.getSubmitted() + "/" + item.getTotal());

            final String ends = item.getEnds();
            // The end time is parsed at seconds precision and shown again at minute precision.
            Long aLong = DateUtil.timeToStamp(ends, "yyyy-MM-dd HH:mm:ss");
            String time = DateUtil.getDateString(aLong, "yyyy-MM-dd HH:mm");
            holder.setText(R.id.tv_time, String.format("截止时间: %s", time));

            final ReviewBean.CorrectionkProgressExam correctionkProgressExam = item.getCorrectionkProgressExam();
            // The two correction columns and their divider lines appear only when correctionk is 1
            // and a progress object is present. setGone(id, false) shows a view and true hides it.
            if (item.getCorrectionk() == 1 && correctionkProgressExam != null) {
                holder.setGone(R.id.layout_correct, false);
                holder.setGone(R.id.line_correct, false);
                holder.setGone(R.id.layout_correct_done, false);
                holder.setGone(R.id.line_correct_done, false);

                holder.setText(R.id.tv_correct, correctionkProgressExam.getToMarkNum() + "");
                // Shown as done over total, for example "7/20".
                holder.setText(R.id.tv_correct_done, correctionkProgressExam.getDone() + "/" + correctionkProgressExam.getTotal());
            } else {
                holder.setGone(R.id.layout_correct, true);
                holder.setGone(R.id.line_correct, true);
                holder.setGone(R.id.layout_correct_done, true);
                holder.setGone(R.id.line_correct_done, true);
            }

            View lineView = holder.getView(R.id.line);
            // The last row hides its divider and uses the bottom-edge background; every other row
            // shows the divider and the normal background.
            if (holder.getAdapterPosition() == getData().size() - 1) {
                lineView.setVisibility(View.GONE);
                holder.getView(R.id.content_view).setBackgroundResource(R.drawable.selector_paper_item_bottom_bg);
            } else {
                lineView.setVisibility(View.VISIBLE);
                holder.getView(R.id.content_view).setBackgroundResource(R.drawable.selector_paper_item_bg);
            }

            // New listeners are created on each bind so they hold the item now in this row. Only
            // the content-area listener also keeps the holder, which it uses to log the position.
            holder.getView(R.id.content_view).setOnClickListener(new HomeworkItemClickListener(this, holder, item));
            holder.getView(R.id.layout_uncheck).setOnClickListener(new HomeworkUnCheckClickListener(this, item));
            holder.getView(R.id.layout_correct).setOnClickListener(new HomeworkCorrectClickListener(this, item));
            holder.getView(R.id.layout_correct_done).setOnClickListener(new HomeworkCorrectDoneClickListener(this, item));
            holder.getView(R.id.layout_submit).setOnClickListener(new HomeworkSubmitClickListener(this, item));
        }

        public interface OnHomeworkClickListener {
            void onItemClick(ReviewBean item);

            void onUnCheckClick(ReviewBean item);

            void onSubmitClick(ReviewBean item);

            void onCorrectClick(ReviewBean item);

            void onCorrectDoneClick(ReviewBean item);
        }


    }
}
