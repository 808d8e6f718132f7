/*
 * Shows the teacher's learning analysis panel for one selected class-and-subject pair. On every
 * resume it reads the logged-in user's subject list, restores the last chosen index from
 * preferences, sets which panels are visible and asks LearningAnalysisPresenter for data. The
 * presenter answers through mLearningAnalysisMvpView, which stores mXueqingInfo, fills the totals
 * and the grouped bar chart, then re-runs initEmptyView so visibility matches the new state.
 * Choosing an entry in SelectedSubjectWindow saves its index and fetches again, and EventBus
 * string events refresh or rebuild the panel. "More" builds a web report address from the user and
 * selection, first fetching identity data on a background thread when the user has none.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.activity.MainActivity;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentMainLearningAnalysisBinding;
import com.cylalix.eschoolbag.teacherlogin.learning.CustomPercentFormatter;
import com.cylalix.eschoolbag.teacherlogin.learning.SelectedSubjectWindow;
import com.cylalix.eschoolbag.teacherlogin.learning.presenter.LearningAnalysisMvpView;
import com.cylalix.eschoolbag.teacherlogin.learning.presenter.LearningAnalysisPresenter;
import com.cylalix.eschoolbag.teacherlogin.model.IdentityBean;
import com.cylalix.eschoolbag.teacherlogin.model.Subject7Response;
import com.cylalix.eschoolbag.teacherlogin.model.SubjectInfo;
import com.cylalix.eschoolbag.teacherlogin.model.User7EduInfo;
import com.cylalix.eschoolbag.teacherlogin.model.User7Info;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.model.XueqingInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.User6IdentityPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.User7IdentityPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.UserInfo7Presenter;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;
import com.zenbetro.filepicker.util.PreferencesUtil;
import com.zenbetro.filepicker.util.ToastUtil;
import com.cylalix.eschoolbag.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主页-学情分析
 */
public class MainLearningAnalysisFragment extends BaseFragment<FragmentMainLearningAnalysisBinding> {
    /**
     * Key prefix only; the person id is appended when reading and writing, so each user keeps a
     * separate last selected index.
     */
    public static final String PREF_LEARNING_LAST_SELECTED_CLASS_INDEX = "pref_learning_last_selected_index";
    /**
     * Set in init() by casting getActivity(); openMore uses it to return to the UI thread after
     * its background work.
     */
    private MainActivity mActivity;
    private LearningAnalysisPresenter mLearningAnalysisPresenter;
    /**
     * Taken from the current UserInfo in initData; may be null or empty, in which case no subject
     * is selected.
     */
    private List<SubjectInfo> mSubjectInfoList;
    /**
     * The class and subject whose data is shown and passed to the report page. It is set in
     * initData and in the selection listener, and is null when the user has no subjects.
     */
    private SubjectInfo mSelectedSubjectInfo;
    /**
     * Latest successful result from the presenter: null before the first answer and after a failed
     * one. initEmptyView uses it to pick panels, and the x-axis formatter and gotoMore read it.
     */
    private XueqingInfo mXueqingInfo;
    /**
     * Runs the blocking identity lookups of openMore off the main thread.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    @Override
    public void initViews() {

    }

    @Override
    public FragmentMainLearningAnalysisBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMainLearningAnalysisBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData must run before initView, because initView reads mSelectedSubjectInfo to decide
        // between the no-subject panel and a data request.
        initData();
        initView();
    }

    @Override
    public void init() {
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public void initPresenter() {
        mLearningAnalysisPresenter = new LearningAnalysisPresenter();
        mLearningAnalysisPresenter.attachView(mLearningAnalysisMvpView);
        // Registered here and unregistered in destroyPresenter, so onEventMsg is not delivered
        // after the presenter is detached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroyPresenter() {
        EventBus.getDefault().unregister(this);
        mLearningAnalysisPresenter.detachView();
    }

    /**
     * Chooses the selected subject from the user's list using the stored index. If no user is
     * logged in nothing is changed, so the fields keep their earlier values.
     */
    private void initData() {
        if (BaseApplication.getUserInfo() != null) {
            mSubjectInfoList = BaseApplication.getUserInfo().getSubjectInfoList();
            int last_selected_index = PreferencesUtil.getInt(mContext, PREF_LEARNING_LAST_SELECTED_CLASS_INDEX + BaseApplication.getUserInfo().getPersonid());
            if (mSubjectInfoList == null || mSubjectInfoList.isEmpty()) {
                mSelectedSubjectInfo = null;
            } else {
                // Only the upper bound is checked. For example, a stored index 5 with 3 subjects
                // falls back to entry 0, and index 1 with 3 subjects picks the second entry.
                if (last_selected_index < mSubjectInfoList.size()) {
                    mSelectedSubjectInfo = mSubjectInfoList.get(last_selected_index);
                } else {
                    mSelectedSubjectInfo = mSubjectInfoList.get(0);
                }
            }
        }
    }

    /**
     * Called from the executor thread in openMore, so it posts to the UI thread to close the
     * loading dialog and show the message. When the fragment has no activity, nothing is shown.
     */
    private void showFail(String msg) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLodingDialog();
                    ToastUtil.showShort(getActivity(), msg);
                }
            });
        }
    }

    /**
     * initEmptyView runs first and uses whatever mXueqingInfo is already held. The presenter
     * callback later calls it again with the new result. Click listeners are set again on every
     * call, replacing earlier ones.
     */
    private void initView() {
        initEmptyView();
        initClassView();
        initBarChart();
        initTotalInfoView();

        //打开更多数据
        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMore();
            }
        });

        // With a user but no subjects, the no-login panel is reused with the "没有学科数据" text. With
        // no user, the panel set by initEmptyView stays. Otherwise the current selection is
        // requested with false as the last argument.
        if (mSelectedSubjectInfo == null) {
            //没有课程数据
            if (BaseApplication.getUserInfo() != null) {
                LogUtil.peng("没有学科信息");
                setEmptySubjectVisible();

            }
        } else {
            //更新学情
            mLearningAnalysisPresenter.getXueqingInfo(mContext, mSelectedSubjectInfo, false);
        }
    }

    /**
     * Gets the report page ready, with early exits for no user and for no selection. A user who
     * already has an identity list goes straight to gotoMore. Otherwise the identity list is built
     * on the executor, saved, and then the jump happens.
     */
    private void openMore() {
        //没有登录
        final UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo == null) {
            ToastUtil.showShort(mContext, "请先登录");
            return;
        }

        //没有班级或者学科
        if (mSelectedSubjectInfo == null) {
            ToastUtil.showShort(mContext, "暂没学情数据");
            return;
        }

        //有身份信息
        if (userInfo.getIdentityList() != null) {
            // Fast path: no network work and no loading dialog.
            gotoMore(userInfo);
            return;
        }

        //需要获取后拼接
        showLoadingDialog();
        // The lookups below are synchronous calls, so they run on the executor. Every early return
        // goes through showFail, which closes the loading dialog opened just above.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The user's msconfig decides the branch. The 7 branch needs three lookups in
                // order (user info, teaching classes, education structure), and any null result
                // aborts with its own message.
                if (UserInfo.isAddressBook_7(userInfo.getMsconfig())) {
                    //7.0
                    UserInfo7Presenter userInfo7Presenter = new UserInfo7Presenter();
                    // The null check below stops the later lookups and the jump when user info
                    // can't be fetched.
                    User7Info userInfo7 = userInfo7Presenter.getUserInfoSync(userInfo.getAamifUrl(), userInfo.getPersonid());
                    if (userInfo7 == null) {
                        showFail("获取用户信息失败");
                        return;
                    }

                    //获取班级信息
                    List<Subject7Response.ClassInfo> teachingClass7InfoSync = userInfo7Presenter.getSchoolTeacherListSync(userInfo.getAamifUrl(), userInfo.getOrgaid(), userInfo.getPersonid());
                    if (teachingClass7InfoSync == null) {
                        showFail("获取班级信息失败");
                        return;
                    }

                    //获取教育结构
                    List<User7EduInfo.EduInfo> eduInfo7Sync = userInfo7Presenter.getEduInfoSync(userInfo.getAamifUrl(), userInfo.getOrgaid(), 1, null);
                    // A null here is the last failure exit; past this point the jump always
                    // happens.
                    if (eduInfo7Sync == null) {
                        showFail("获取机构信息失败");
                        return;
                    }

                    // Builds identities from the three results. A null list leaves the user's
                    // identity list unchanged, but the UI step below still runs and opens the
                    // page.
                    List<IdentityBean> idesList = new User7IdentityPresenter().getIdentityInfo(userInfo7, teachingClass7InfoSync, eduInfo7Sync, userInfo.getAamifUrl());
                    if (idesList != null) {
                        userInfo.setIdentityList(idesList);
                    }
                } else {
                    //6.0
                    List<IdentityBean> idesList = new User6IdentityPresenter().getIdentityInfo(userInfo);
                    // This branch has no failure exit, so it always reaches the UI step, with or
                    // without an identity list.
                    if (idesList != null) {
                        userInfo.setIdentityList(idesList);
                    }
                }

                // Runs the save and refresh on the UI thread, so BaseApplication.getUserInfo
                // carries the new identity list and a later openMore takes the fast path.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //保存用户信息
                        ObjectUtil.saveUserInfo(BaseApplication.mBase, userInfo);
                        BaseApplication.refreshUserInfo();

                        //跳转h5
                        gotoMore(userInfo);

                        dismissLodingDialog();
                    }
                });
            }
        });

    }

    /**
     * Builds the report address by appending each user and selection value to the query string. It
     * reads mSelectedSubjectInfo without a null check, which is why both callers in openMore run
     * only after that check.
     */
    private void gotoMore(UserInfo userInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://learning-report.example/index.html?");
        stringBuilder.append("personId=");
        stringBuilder.append(userInfo.getPersonid());
        stringBuilder.append("&orgId=");
        stringBuilder.append(userInfo.getOrgaid());
        stringBuilder.append("&orgName=");
        stringBuilder.append(Uri.encode(String.valueOf(userInfo.getOrganame())));
        stringBuilder.append("&userName=");
        stringBuilder.append(Uri.encode(String.valueOf(userInfo.getName())));
        stringBuilder.append("&platformCode=");
        stringBuilder.append(userInfo.getPlatformCode());
        stringBuilder.append("&loginPlatformCode=");
        stringBuilder.append(userInfo.getLoginPlatformCode());
        stringBuilder.append("&classId=");
        stringBuilder.append(mSelectedSubjectInfo.getClassId());
        stringBuilder.append("&gradeId=");
        stringBuilder.append(mSelectedSubjectInfo.getGrade());
        stringBuilder.append("&subjectId=");
        stringBuilder.append(mSelectedSubjectInfo.getSubjectId());
        stringBuilder.append("&isWeb=padm");

        // authPlatformCode is sent only when it is not empty; other values are appended even when
        // empty.
        if (!TextUtils.isEmpty(userInfo.getAuthPlatformCode())) {
            stringBuilder.append("&authPlatformCode=");
            stringBuilder.append(userInfo.getAuthPlatformCode());
        }

        //起始截止时间
        if (mXueqingInfo != null) {
            // The date range is added only when data has loaded, so before the first successful
            // fetch the page gets no start or end date.
            stringBuilder.append("&startDate=");
            stringBuilder.append(mXueqingInfo.getStartDate());
            stringBuilder.append("&endDate=");
            stringBuilder.append(mXueqingInfo.getEndDate());
        }

        // Opens the route with the built address as the "Url" string extra.
        ARouter.getInstance().build("/app/WebActivity").withString("Url", stringBuilder.toString()).navigation();

        //统计
        try {
            // Statistics event for opening the report. Navigation has already happened, so any
            // exception here is only logged.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("classId", mSelectedSubjectInfo.getClassId());
            jsonObject.put("subjectId", mSelectedSubjectInfo.getSubjectId());
            jsonObject.put("schoolId", userInfo.getOrgaid());
            jsonObject.put("grade", mSelectedSubjectInfo.getGrade());
            Count.customizeEvent(mContext, "打开学情分析", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses the panels: no user shows the login prompt; a user without data shows the empty
     * panel; a user with data shows the content.
     */
    private void initEmptyView() {
        //空白提示
        if (BaseApplication.getUserInfo() == null) {
            setNoLoginViewVisible();    //没有登录
        } else {
            if (mXueqingInfo == null) {
                setEmptyViewVisible();  //没有数据
            } else {
                setContentViewVisible();    //有数据
            }
        }
    }

    /**
     * Each panel setter sets all five containers, so the result never depends on the state it
     * replaces.
     */
    private void setContentViewVisible() {
        binding.layoutClass.setVisibility(View.VISIBLE);
        binding.tvDesc.setVisibility(View.VISIBLE);
        binding.layoutContent.setVisibility(View.VISIBLE);
        binding.layoutNoLogin.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.GONE);
    }

    private void setNoLoginViewVisible() {
        binding.layoutClass.setVisibility(View.GONE);
        binding.tvDesc.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.GONE);
        binding.layoutNoLogin.setVisibility(View.VISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
        binding.tvNoLogin.setText("请登录后查看");
    }

    /**
     * Same layout as the no-login state but with different text. initView uses it when a user has
     * no subjects.
     */
    private void setEmptySubjectVisible() {
        binding.layoutClass.setVisibility(View.GONE);
        binding.tvDesc.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.GONE);
        binding.layoutNoLogin.setVisibility(View.VISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
        binding.tvNoLogin.setText("没有学科数据");
    }

    /**
     * The class selector stays visible while the content is hidden, so the user can switch to
     * another subject when this one has no data.
     */
    private void setEmptyViewVisible() {
        binding.layoutClass.setVisibility(View.VISIBLE);
        binding.tvDesc.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.GONE);
        binding.layoutNoLogin.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * With no user the method returns before the click listener is set, so the selector does
     * nothing.
     */
    private void initClassView() {
        //登录成功
        if (BaseApplication.getUserInfo() == null) {
            return;
        }

        //设置默认选中班级学科
        if (mSelectedSubjectInfo != null) {
            binding.tvClass.setText(mSelectedSubjectInfo.getClassName() + "  " + mSelectedSubjectInfo.getSubjectName());
        }

          //班级切换
        binding.layoutClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换班级
                final SelectedSubjectWindow window = new SelectedSubjectWindow(mContext, mSubjectInfoList);
                // The chosen index is saved under the per-person key so initData restores this
                // choice on the next resume. The request passes true where the resume and event
                // paths pass false.
                window.setOnItemClickListener(new SelectedSubjectWindow.OnItemClickListener() {
                    @Override
                    public void onSelectedSubject(int index, SubjectInfo subjectInfo) {
                        PreferencesUtil.putInt(mContext, PREF_LEARNING_LAST_SELECTED_CLASS_INDEX + BaseApplication.getUserInfo().getPersonid(), index);
                        mSelectedSubjectInfo = subjectInfo;
                        //更新学情
                        mLearningAnalysisPresenter.getXueqingInfo(mContext, subjectInfo, true);
                        binding.tvClass.setText(subjectInfo.getClassName() + "  " + subjectInfo.getSubjectName());
                        window.dismiss();

                        //统计
                        Count.customizeEvent(mContext, "切换学情班级学科", new Gson().toJson(subjectInfo));
                    }
                });
                // The window drops down below the selector, shifted down by the px_2 dimension.
                window.showAsDropDown(binding.layoutClass, 0, (int) ViewUtil.dimen(mContext, R.dimen.px_2), Gravity.START);
            }
        });

    }

    /**
     * Counts are joined to "" to make text. Passing an int straight to TextView.setText would be
     * read as a string resource id.
     */
    private void setTotalInfo(XueqingInfo xueqingInfo) {
        binding.tvDesc.setText(xueqingInfo.getTitle());
        binding.tvFinishRate.setText(xueqingInfo.getClassFinishRateStr());
        binding.tvScoreRate.setText(xueqingInfo.getClassScoreRateStr());

        binding.tvWorkCount.setText("" + xueqingInfo.getTaskCount_0());
        binding.tvExamCount.setText("" + xueqingInfo.getTaskCount_2());
        binding.tvWrongCount.setText("" + xueqingInfo.getWrongQuesNum());
    }

    private void initTotalInfoView() {

    }

    //柱状图
    private void initBarChart() {
        //设置基本属性
        binding.barChart.getDescription().setEnabled(false);
        // The chart is display-only: touch, drag, pinch and scale are all off.
        binding.barChart.setPinchZoom(false);
        //设置是否有背景阴影
        binding.barChart.setDrawBarShadow(false);
        //设置是否可以绘制背景
        binding.barChart.setDrawGridBackground(false);
        //设置触摸事件
        binding.barChart.setTouchEnabled(false);
        //设置拖拽
        binding.barChart.setDragEnabled(false);
        //设置缩放
        binding.barChart.setScaleEnabled(false);

        //x轴
        XAxis xAxis = binding.barChart.getXAxis();
        // Granularity 1 from 0 keeps labels on integer indexes, one per dateList entry. Centered
        // labels sit in the middle of each grouped pair, not on its left edge.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0);
        xAxis.setLabelCount(7, false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(Color.parseColor("#ababab"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10f);
        xAxis.enableGridDashedLine(ViewUtil.dimen(mContext, R.dimen.px_2), ViewUtil.dimen(mContext, R.dimen.px_5), 0);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Looked up at draw time from the current mXueqingInfo. The float value is
                    // cast to an index, and any failure (no data, index out of range) yields an
                    // empty label.
                    XueqingInfo.Data data = mXueqingInfo.getDateList().get((int) value);
                    return data.getDateStr();
                } catch (Exception e) {
                    return "";
                }
            }
        });

        //y轴
        YAxis leftAxis = binding.barChart.getAxisLeft();
        binding.barChart.getAxisRight().setEnabled(false);

        // The axis is fixed from 0 to 100 with step 25, giving labels at 0, 25, 50, 75 and 100.
        // This matches the rates scaled to percent in setBarChartData.
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.enableGridDashedLine(ViewUtil.dimen(mContext, R.dimen.px_2), ViewUtil.dimen(mContext, R.dimen.px_5), 0);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setGranularity(25f);
        leftAxis.setTextColor(Color.parseColor("#ababab"));
        leftAxis.setTextSize(12f);
        // Delegates to CustomPercentFormatter for the y-axis labels.
        leftAxis.setValueFormatter(new CustomPercentFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return super.getFormattedValue(value);
            }
        });

        binding.barChart.getAxisRight().setEnabled(false);
        // Extra top space keeps room for the legend, which sits at the top right.
        binding.barChart.setExtraTopOffset(ViewUtil.dimen(mContext, R.dimen.px_14));

        //设置图注右对齐
        Legend legend = binding.barChart.getLegend();
        // Legend entries use line markers and are laid out horizontally with px_30 spacing.
        legend.setForm(Legend.LegendForm.LINE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setTextSize(10f);
        legend.setTextColor(Color.parseColor("#5c5c5c"));
        //设置图注的横向间距
        legend.setXEntrySpace(ViewUtil.dimen(mContext, R.dimen.px_30));
        legend.setFormSize(ViewUtil.dimen(mContext, R.dimen.px_25));
    }

    //填充柱状图数据
    private void setBarChartData(List<XueqingInfo.Data> dateList) {
        // Builds one class and one grade entry per date index i. Rates are scaled to percent and
        // floored, for example 0.876 → 87.6 → 87.
        ArrayList<BarEntry> values1 = new ArrayList<>();
        ArrayList<BarEntry> values2 = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            XueqingInfo.Data data = dateList.get(i);
            values1.add(new BarEntry(i, (float) Math.floor(data.getClassScoreRate() * 100)));    //向下取整
            values2.add(new BarEntry(i, (float) Math.floor(data.getGradeScoreRate() * 100)));    //向下取整
        }

        BarDataSet set1, set2;
        set1 = new BarDataSet(values1, "班级得分率");
        set1.setColor(Color.rgb(73, 169, 238));
        set1.setDrawValues(false);

        set2 = new BarDataSet(values2, "年级得分率");
        set2.setColor(Color.rgb(152, 216, 125));
        set2.setDrawValues(false);

        // Two datasets in one BarData give two bars per x index, which groupBars below places side
        // by side.
        BarData data = new BarData(set1, set2);
        binding.barChart.setData(data);

        // groupBars uses this width, so it must be set first. Group width = 0.7 + 2 × (0.05 + 0.1)
        // = 1.0, so each pair fills exactly one x unit. Seven dates therefore fit an axis from 0
        // to 7, which is why the maximum is dateList.size().
        binding.barChart.getBarData().setBarWidth(0.05f);
        binding.barChart.getXAxis().setCenterAxisLabels(true);
        binding.barChart.getXAxis().setAxisMaximum(dateList.size());
        binding.barChart.getXAxis().setAxisMinimum(0);
        binding.barChart.groupBars(0f, 0.7f, 0.1f);
        // Redraws with the new data and axis range.
        binding.barChart.invalidate();
    }

    /**
     * On success, stores the result and fills the totals and chart. On failure, clears
     * mXueqingInfo and puts the given message, or "加载失败", in the empty panel. initEmptyView runs
     * last in both cases so the panels match.
     */
    private final LearningAnalysisMvpView mLearningAnalysisMvpView = new LearningAnalysisMvpView() {
        @Override
        public void onGetXueqingInfoFinish(boolean isSuccess, XueqingInfo xueqingInfo, String desc) {
            if (isSuccess) {
                mXueqingInfo = xueqingInfo;
                setTotalInfo(xueqingInfo);
                setBarChartData(xueqingInfo.getDateList());
            } else {
                //暂无数据
                mXueqingInfo = null;
                desc = TextUtils.isEmpty(desc) ? "加载失败" : desc;
                binding.tvEmpty.setText(desc);
            }
            initEmptyView();
        }
    };

    //更新学情数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (msg.equals("event_refresh_main_data")) {
                if (mSelectedSubjectInfo != null) {
                    mLearningAnalysisPresenter.getXueqingInfo(mContext, mSelectedSubjectInfo, false);
                }
            } else if (msg.equals("event_background_login_finish")) {
                initData();
                initView();
            }
        }
    }
}
