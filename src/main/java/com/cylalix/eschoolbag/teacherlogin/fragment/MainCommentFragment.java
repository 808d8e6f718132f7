/*
 * Shows a pull-to-refresh list of commentary courseware items loaded by a presenter, and lets the
 * teacher open an item in an external board app or view an exam report in an external review app.
 * The presenter is created and attached in initPresenter, then reloaded on every resume, on
 * pull-to-refresh and on three EventBus string events. Its results come back through the view
 * callbacks, which either fill the adapter or change the empty-view text. The adapter forwards row
 * button clicks to the fragment's listener, which checks that the target app is installed, starts
 * it by explicit component name and records an analytics event. Row height is a quarter of the
 * root view's height, measured once after the first layout.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.superLei.aoparms.annotation.SingleClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentMainCommentBinding;
import com.cylalix.eschoolbag.teacherlogin.model.CoursewareResponse;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.CommentMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.CommentPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.TicketMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.TicketPresenter;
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

public class MainCommentFragment extends BaseFragment<FragmentMainCommentBinding> {

    private CommentAdapter mAdapter;
    private CommentPresenter mCommentPresenter;
    /**
     * Text view inside the empty view; the presenter callbacks change its text to tell no data, a
     * load failure and not being logged in apart.
     */
    private TextView mEmptyTv;

    @Override
    public FragmentMainCommentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMainCommentBinding.inflate(inflater, container, false);
    }

    @Override
    public void init() {
    }

    @Override
    public void initViews() {
        mAdapter = new CommentAdapter(mContext);
        mAdapter.setOnCommentClickListener(mOnCoursewareClickListener);
        binding.refreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.viewList.setLayoutManager(layoutManager);
        binding.viewList.setAdapter(mAdapter);

        // Inflated without a parent; the adapter shows it whenever its data list is empty.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.view_main_task_empty, null);
        mEmptyTv = empty.findViewById(R.id.tv);
        mAdapter.setEmptyView(empty);

        // Once the list is laid out, size each item to a quarter of the visible height
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The root height is 0 until it is measured, so the listener keeps firing until a
                // positive height arrives and then removes itself so later layouts keep that
                // height. For example, a 1200 px root gives 300 px rows, four per screen. Rows
                // bound earlier used the default height of 0, so notifyDataSetChanged rebinds
                // them.
                int layoutHeight = binding.getRoot().getHeight();
                if (layoutHeight > 0) {
                    mAdapter.setItemHeight(layoutHeight / 4);
                    mAdapter.notifyDataSetChanged();

                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is current again after returning from a launched
        // app; mCommentPresenter must already have been created by initPresenter.
        mCommentPresenter.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void initPresenter() {
        // Paired with unregister in destroyPresenter; EventBus refuses a second registration of
        // the same subscriber.
        EventBus.getDefault().register(this);
        mCommentPresenter = new CommentPresenter();
        mCommentPresenter.attachView(mCommentMvpView);
    }

    @Override
    public void destroyPresenter() {
        // Undoes both steps of initPresenter.
        mCommentPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }


    private final CommentAdapter.OnCommentClickListener mOnCoursewareClickListener = new CommentAdapter.OnCommentClickListener() {
        @Override
        public void onOpenClick(CoursewareResponse.CoursewareBean item) {
            // When the check fails, nothing is launched and no event is recorded.
            boolean checkInstall = CheckAppUtil.checkAppInstall(mContext, "com.cylalix.eschoolbag.teach", "高效课堂");
            if (!checkInstall) {
                return;
            }
            startBoard(item);

            // The launch has already happened, so a failure while building or sending the
            // analytics event is only printed.
            try {
                JSONObject json = new JSONObject();
                json.put("id", item.getId());
                Count.customizeEvent(mContext, "打开讲评", json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReportClick(CoursewareResponse.CoursewareBean item) {
            boolean checkInstall = CheckAppUtil.checkAppInstall(mContext, "net.whty.app.review", "智能作业");
            if (!checkInstall) {
                return;
            }

            // A report needs a ticket first; this callback captures the clicked item, so a
            // successful ticket builds the report URL for that row.
            TicketMvpView ticketView = new TicketMvpView() {
                @Override
                public void onGetTicketSuccess(String ticket) {
                    openReport(ticket, item.getExamId(), item.getClassId(), item.getOrgId());
                }

                @Override
                public void onGetTicketError(String msg) {
                    ToastUtil.showToast(getContext(), "查看报告失败，获取ticket出错，请重新登录再试");
                }
            };
            // A new presenter is created for every report click.
            TicketPresenter ticketPresenter = new TicketPresenter(mContext);
            ticketPresenter.attachView(ticketView);
            ticketPresenter.getTicket(BaseApplication.getUserInfo(), true);
        }
    };

    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            LogUtil.i("peng", "onRefresh");

            mCommentPresenter.loadData();
        }
    };

    private final CommentMvpView mCommentMvpView = new CommentMvpView() {
        @Override
        public void onGetData(List<CoursewareResponse.CoursewareBean> list, boolean isLoadMore, boolean hasNext) {
            // Every callback stops the refresh spinner, whether the load came from a pull, a
            // resume or an event.
            binding.refreshLayout.setRefreshing(false);

            // isLoadMore and hasNext are ignored, so each result replaces the whole list; an empty
            // list shows the empty view with this text.
            mEmptyTv.setText("暂无数据");
            mAdapter.setNewData(list);
        }

        @Override
        public void onError(String msg) {
            binding.refreshLayout.setRefreshing(false);

            // A null or empty message falls back to a generic failure text.
            if (TextUtils.isEmpty(msg)) {
                msg = "加载失败";
            }

            // The data is cleared in place so the empty view appears with the error message.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mEmptyTv.setText(msg);
        }

        @Override
        public void onNotLogin() {
            binding.refreshLayout.setRefreshing(false);

            mEmptyTv.setText("请登录后查看");
            // An empty list makes the empty view show the login prompt.
            mAdapter.setNewData(new ArrayList<CoursewareResponse.CoursewareBean>());
        }
    };


    /**
     * Starts BoardActivity with type 1, the courseware id and its title; if that activity is not
     * found, a short toast is shown instead.
     */
    private void startBoard(CoursewareResponse.CoursewareBean rosean) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.cylalix.eschoolbag.teach", "com.cylalix.eschoolbag.teach.activity.BoardActivity"));
        intent.putExtra("type", 1);
        intent.putExtra("coursewareid", rosean.getId());
        intent.putExtra("title", rosean.getTitle());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(mContext, "高效课堂启动失败");
        }

        // Runs even when the launch failed, and only when user info exists; any exception while
        // building the event is caught and printed.
        try {
            // 埋点
            UserInfo userInfo = BaseApplication.getUserInfo();
            if (userInfo != null) {
                JSONObject json = new JSONObject();
                json.put("eventName", "教师平板代办列表打开讲评课件");
                json.put("eventPath", "教师平板-代办列表-打开讲评课件");
                json.put("type", "3");
                json.put("userId", userInfo.getPersonid());
                json.put("platformCode", userInfo.getPlatformCode());
                json.put("loginPlatformCode", userInfo.getLoginPlatformCode());
                json.put("appName", "教师桌面");
                json.put("orgId", rosean.getOrgId());
                json.put("subjectId", rosean.getSubjectId());
                json.put("classId", rosean.getClassId());
                json.put("className", rosean.getClassId());
                Count.customizeEvent(mContext, "教师平板代办列表打开讲评课件", json.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a single sign-on URL carrying the ticket, the login platform code, exam id, class id
     * and org id. When the item's orgId is empty, the user's orgaid is used instead; for example,
     * orgId "" and orgaid "A1" end the URL with "&orgId=A1".
     */
    private void openReport(String ticket, String examId, String classId, String orgId) {
        UserInfo userInfo = BaseApplication.getUserInfo();

        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append("https://report.example")
                .append("/login/ssoLogon?modelName=jxzs_toReportPage&source=pad")
                .append("&ticket=").append(ticket)
                .append("&platformCode=").append(userInfo.getLoginPlatformCode())
                .append("&examId=").append(examId)
                .append("&classId=").append(classId)
                .append("&orgId=");
        if (TextUtils.isEmpty(orgId)) {
            sbUrl.append(userInfo.getOrgaid());
        } else {
            sbUrl.append(orgId);
        }

        // If the review app's browser activity is missing, the exception is only printed and
        // nothing is shown.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("net.whty.app.review", "net.whty.app.review.ui.BrowserAcitvity"));
            intent.putExtra("url", sbUrl.toString());
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so the reload and the view updates it triggers run on the UI
     * thread. All three known events trigger the same reload, and empty or other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (msg.equals("event_refresh_teacher_class_list")) {
            mCommentPresenter.loadData();
        } else if (msg.equals("event_chapter_changed")) {
            mCommentPresenter.loadData();
        } else if (msg.equals("event_refresh_main_data")) {
            mCommentPresenter.loadData();
        }
    }


    /**
     * Binds each courseware item to one row and forwards the row's open and report buttons to the
     * listener set by the fragment.
     */
    static class CommentAdapter extends BaseQuickAdapter<CoursewareResponse.CoursewareBean, BaseViewHolder> {

        private Context context;

        public CommentAdapter(Context context) {
            super(R.layout.layout_main_comment_item);

            this.context = context;
        }

        public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
            this.mOnCommentClickListener = onCommentClickListener;
        }
        /**
         * Stays null until setOnCommentClickListener is called; both click handlers check for null
         * before using it.
         */
        OnCommentClickListener mOnCommentClickListener;

        /**
         * 0 until the fragment measures its root view and calls setItemHeight.
         */
        private int mItemHeight;

        public void setItemHeight(int height) {
            mItemHeight = height;
        }

        @Override
        protected void convert(BaseViewHolder holder, CoursewareResponse.CoursewareBean item) {
            // Set on every bind, because recycled row views would otherwise keep whatever height
            // they had before.
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = mItemHeight;

            holder.setText(R.id.tv_title, item.getTitle());

            // A commentMark of 0 hides the count. Otherwise the count fills the HTML string
            // resource with a label, the reviewed page number and the page total; for example,
            // reviewed 3 of 10 pages gives the arguments "3" and "/10页".
            if (item.getCommentMark() == 0) {
                holder.setGone(R.id.tv_count, true);
            } else {
                holder.setGone(R.id.tv_count, false);


                holder.setText(R.id.tv_count,
                        Html.fromHtml(context.getResources().getString(R.string.split_color_1,
                                "已讲评: ",
                                item.getReviewedPageSortNum() + "",
                                "/" + item.getPageNum() + "页")
                        )
                );
            }

            // The start time is parsed with a seconds pattern and shown again without seconds.
            holder.setText(R.id.tv_time, String.format("发布时间: %s",
                    DateUtil.getDateString(
                            DateUtil.timeToStamp(item.getStartTime(), "yyyy-MM-dd HH:mm:ss"),
                            "yyyy-MM-dd HH:mm")));

            View view_line = holder.getView(R.id.line);
            // Hides the divider under the last row only; both branches set visibility so that a
            // recycled view does not keep a stale state.
            if (holder.getAdapterPosition() == getData().size() - 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }

            // The report button is shown only when the paper type equals "znjc".
            holder.setGone(R.id.btn_report, !item.getPaperType().equals("znjc"));
            holder.getView(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
                // The annotation sets a 1000 ms window for btn_open to hold back repeated taps.
                @SingleClick(value = 1 * 1000L, ids = {R.id.btn_open})
                @Override
                public void onClick(View v) {
                    LogUtil.i("peng", "打开: " + holder.getAdapterPosition());

                    if (mOnCommentClickListener != null) {
                        mOnCommentClickListener.onOpenClick(item);
                    }
                }
            });


            // This button has no click window, so each tap starts a new ticket request.
            holder.getView(R.id.btn_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i("peng", "查看报告: " + holder.getAdapterPosition());
                    if (mOnCommentClickListener != null) {
                        mOnCommentClickListener.onReportClick(item);
                    }
                }
            });
        }

        /**
         * Implemented by the fragment; each method receives the item bound to the tapped row.
         */
        public interface OnCommentClickListener {
            void onOpenClick(CoursewareResponse.CoursewareBean item);
            void onReportClick(CoursewareResponse.CoursewareBean item);
        }
    }
}
