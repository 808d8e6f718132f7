/*
 * Shows the teacher's paper list in a pull-to-refresh RecyclerView and hands tapped papers to the
 * external com.cylalix.eschoolbag.teacherpaper resource-center app. Loading goes through
 * PaperPresenter: onResume, a swipe refresh and three EventBus string messages all call getPaper
 * with the current user info. The presenter answers through mPaperMvpView, which stops the spinner
 * and then either fills the adapter or empties it and sets the empty-view text. PaperAdapter binds
 * each PaperBean and forwards row and button taps to mOnPaperClickListener. That listener checks
 * the app is installed, picks an intent layout by the app's version code and reports a JSON event
 * to Count. The presenter and EventBus subscription exist only between initPresenter and
 * destroyPresenter.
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

import cn.com.superLei.aoparms.annotation.SingleClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentMainPaperBinding;
import com.cylalix.eschoolbag.teacherlogin.model.PaperBean;
import com.cylalix.eschoolbag.teacherlogin.presenter.PaperMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.PaperPresenter;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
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
 * 试卷
 */
public class MainPaperFragment extends BaseFragment<FragmentMainPaperBinding> {
    /**
     * Created in initViews; the presenter callbacks and the layout listener all write to this same
     * instance.
     */
    private PaperAdapter mAdapter;
    /**
     * The text view inside the adapter's empty view; its text is the only thing that tells apart
     * no data, a load failure and not being logged in.
     */
    private TextView mEmptyTv;
    /**
     * Null until initPresenter runs; only onEventMsg checks for null, so onResume and the refresh
     * listener assume it is already set.
     */
    private PaperPresenter mPaperPresenter;

    // 刷新监听器
    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            LogUtil.i("peng", "onRefresh");
            // Re-queries with the current user; the spinner is stopped by whichever mPaperMvpView
            // callback the presenter calls back.
            mPaperPresenter.getPaper(BaseApplication.getUserInfo());
        }
    };

    private final PaperMvpView mPaperMvpView = new PaperMvpView() {
        @Override
        public void onGetPaperSuccess(List<PaperBean> beans) {
            binding.refreshLayout.setRefreshing(false);
            // Set even on success so that an empty result list shows the no-data text rather than
            // an earlier failure or login message.
            mEmptyTv.setText("暂无数据");
            mAdapter.setNewData(beans);
        }

        @Override
        public void onGetPaperFail(String msg) {
            binding.refreshLayout.setRefreshing(false);
            // A null or empty message from the presenter falls back to the default failure text.
            msg = TextUtils.isEmpty(msg) ? "加载失败" : msg;

            // Clears the adapter's backing list in place and notifies, so stale rows disappear and
            // the empty view with the failure text is shown.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();

            mEmptyTv.setText(msg);
        }

        @Override
        public void onNotLogin() {
            binding.refreshLayout.setRefreshing(false);
            mEmptyTv.setText("请登录后查看");
            // Replaces the data with a fresh empty list so the empty view shows the login prompt.
            mAdapter.setNewData(new ArrayList<PaperBean>());
        }
    };

    // 列表点击事件
    private final PaperAdapter.OnPaperClickListener mOnPaperClickListener = new PaperAdapter.OnPaperClickListener() {
        @Override
        public void onItemClick(PaperBean bean) {
            // Stops here when the install check fails; any prompt to the user is left to
            // checkAppInstall.
            if (!CheckAppUtil.checkAppInstall(mContext, "com.cylalix.eschoolbag.teacherpaper", "资源中心")) {
                return;
            }

            long mVersionCode = VersionUtil.getAPKVersionCode(mContext, "com.cylalix.eschoolbag.teacherpaper");
            // Above this version code the app takes ACTION_OPEN_PAPER_DETAIL with the bean's raw
            // ids; otherwise the older ACTION_OPEN_PAPER is used with a single PaperId and a
            // numeric RType worked out from the source type.
            if (mVersionCode > 208220714) {
                // 新版资源中心：打开试卷详情
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.cylalix.eschoolbag.teacherpaper");
                intent.setAction("com.cylalix.eschoolbag.teacherpaper.ACTION_OPEN_PAPER_DETAIL");
                intent.putExtra("PaperId", bean.getPaperId());
                intent.putExtra("SubjectId", bean.getSubjectId());
                intent.putExtra("PeriodId", bean.getPeriodId());
                intent.putExtra("SourceId", bean.getSourceId());
                intent.putExtra("SourceType", bean.getSourceType());
                // A missing activity becomes a toast; the event below is still reported because it
                // sits in a separate try.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShort(mContext, "资源中心启动失败");
                }
                // Reporting errors are only printed and never stop the click from finishing.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "item");
                    jsonObject.put("paperId", bean.getPaperId());
                    Count.customizeEvent(mContext, "试卷", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 旧版资源中心：按来源类型确定试卷id和RType
                String sourceType = bean.getSourceType();
                String paperId = bean.getSourceId();
                // Defaults of SourceId and RType 15 stay in effect only for types "1" and "6",
                // which swap in PaperId. For example type "2" gives RType 14 with SourceId, type
                // "11" with shareStatus 0 gives RType 11 with PaperId, and an unlisted type such
                // as "5" gives RType 11 with SourceId.
                int rType = 15;
                if (sourceType.equals("1")) {
                    // An unmarked upload (type "1", isMark 0) ends here with a toast, so no intent
                    // is sent and no event is reported.
                    if (bean.getIsMark() == 0) {
                        ToastUtil.showShort(mContext, "未打标的试卷暂不支持发布，可在PC端标记后再发布");
                        return;
                    }
                    paperId = bean.getPaperId();
                } else if (sourceType.equals("2")) {
                    rType = 14;
                    paperId = bean.getSourceId();
                } else if (sourceType.equals("3")) {
                    rType = 13;
                    paperId = bean.getSourceId();
                } else if (sourceType.equals("6")) {
                    paperId = bean.getPaperId();
                } else if (sourceType.equals("11")) {
                    // A non-zero shareStatus switches a type "11" paper to RType 16 keyed by
                    // SourceId.
                    if (bean.getShareStatus() != 0) {
                        rType = 16;
                        paperId = bean.getSourceId();
                    } else {
                        paperId = bean.getPaperId();
                        rType = 11;
                    }
                } else {
                    rType = 11;
                }

                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.cylalix.eschoolbag.teacherpaper");
                // Unlike the new-version branch, this startActivity has no
                // ActivityNotFoundException handler.
                intent.setAction("com.cylalix.eschoolbag.teacherpaper.ACTION_OPEN_PAPER");
                intent.putExtra("PaperId", paperId);
                intent.putExtra("RType", rType);
                startActivity(intent);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "item");
                    jsonObject.put("paperId", paperId);
                    // The old-version event also records the chosen RType and the derived paperId
                    // rather than the bean's raw PaperId.
                    jsonObject.put("RType", rType);
                    Count.customizeEvent(mContext, "试卷", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onOpenClick(PaperBean bean) {
            // Checked before the install check and for every version, so an unmarked upload gets
            // this toast even when the app is missing.
            if (bean.getIsMark() == 0 && bean.getSourceType().equals("1")) {
                ToastUtil.showShort(mContext, "未打标的试卷暂不支持发布，可在PC端标记后再发布");
                return;
            }
            if (!CheckAppUtil.checkAppInstall(mContext, "com.cylalix.eschoolbag.teacherpaper", "资源中心")) {
                return;
            }

            long mVersionCode = VersionUtil.getAPKVersionCode(mContext, "com.cylalix.eschoolbag.teacherpaper");
            // Same version threshold as onItemClick; both branches send ACTION_PUBLISH and differ
            // only in the extras they attach.
            if (mVersionCode > 208220714) {
                // 新版资源中心：附带学科、学段、目录信息
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.cylalix.eschoolbag.teacherpaper");
                intent.setAction("com.cylalix.eschoolbag.teacherpaper.ACTION_PUBLISH");
                intent.putExtra("PaperId", bean.getPaperId());
                intent.putExtra("SubjectId", bean.getSubjectId());
                intent.putExtra("PeriodId", bean.getPeriodId());
                intent.putExtra("SourceId", bean.getSourceId());
                intent.putExtra("SourceType", bean.getSourceType());
                // Only the new-version publish intent carries SubjectId, PeriodId and CatalogId.
                intent.putExtra("CatalogId", bean.getCatalogId());
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShort(mContext, "资源中心启动失败");
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "去发布");
                    jsonObject.put("paperId", bean.getPaperId());
                    jsonObject.put("sourceId", bean.getSourceId());
                    jsonObject.put("sourceType", bean.getSourceType());
                    Count.customizeEvent(mContext, "试卷", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 旧版资源中心
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.cylalix.eschoolbag.teacherpaper");
                // Older versions receive just the three id and type extras.
                intent.setAction("com.cylalix.eschoolbag.teacherpaper.ACTION_PUBLISH");
                intent.putExtra("PaperId", bean.getPaperId());
                intent.putExtra("SourceId", bean.getSourceId());
                intent.putExtra("SourceType", bean.getSourceType());
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShort(mContext, "资源中心启动失败");
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "去发布");
                    jsonObject.put("paperId", bean.getPaperId());
                    jsonObject.put("sourceId", bean.getSourceId());
                    jsonObject.put("sourceType", bean.getSourceType());
                    Count.customizeEvent(mContext, "试卷", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public FragmentMainPaperBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Not attached to the container here; the fragment machinery adds the returned root
        // itself.
        return FragmentMainPaperBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        mAdapter = new PaperAdapter();
        // The listener is set before the adapter is attached, so the first bound rows already
        // forward taps.
        mAdapter.setOnPaperClickListener(mOnPaperClickListener);

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(mRefreshListener);

        binding.viewList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.viewList.setAdapter(mAdapter);

        // Inflated without a parent; the adapter shows it only while its data list is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_main_task_empty, null);
        mEmptyTv = (TextView) emptyView.findViewById(R.id.tv);
        mAdapter.setEmptyView(emptyView);

        // 调整列表item高度为列表高度的四分之一
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Waits for a layout pass that gives the root a real height; until then
                        // mItemHeight stays 0.
                        int height = binding.getRoot().getHeight();
                        if (height > 0) {
                            // Each row gets a quarter of the root height, e.g. a 1200-pixel root
                            // gives 300-pixel rows, so four rows fill the screen;
                            // notifyDataSetChanged rebinds rows already bound with the old height.
                            mAdapter.setItemHeight(height / 4);
                            mAdapter.notifyDataSetChanged();
                            // Removed after the first useful pass so later layouts do not
                            // recompute the height and rebind the whole list again.
                            binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
        );
    }

    @Override
    public void init() {

    }

    @Override
    public void initPresenter() {
        mPaperPresenter = new PaperPresenter();
        // The presenter is attached before registering, so any event delivered to onEventMsg finds
        // it ready.
        mPaperPresenter.attachView(mPaperMvpView);

        EventBus.getDefault().register(this);//订阅
    }

    @Override
    public void destroyPresenter() {
        // Unregistering first means no event can trigger getPaper after the presenter is detached.
        EventBus.getDefault().unregister(this);//取消订阅

        mPaperPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, for example when returning from the resource-center app after
        // publishing.
        mPaperPresenter.getPaper(BaseApplication.getUserInfo());
    }

    /**
     * 消息订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(String message){
        // Null or empty messages are ignored; any other string besides the three below is also
        // ignored.
        if (TextUtils.isEmpty(message)) {
            return ;
        }

        // 章节更改、刷新首页主界面数据、刷新试卷列表
        if (message.equals("event_chapter_changed") ||
                message.equals("event_refresh_main_data") ||
                message.equals("event_refresh_paper_list")) {
            // Guards against an event arriving before initPresenter has created the presenter.
            if (mPaperPresenter != null) {
                mPaperPresenter.getPaper(BaseApplication.getUserInfo());
            }
        }
    }

    /**
     * Binds PaperBean rows with a height set from outside and forwards row and open-button taps to
     * one listener.
     */
    static class PaperAdapter extends BaseQuickAdapter<PaperBean, BaseViewHolder> {
        /**
         * Null until setOnPaperClickListener; taps are silently ignored while it is null.
         */
        OnPaperClickListener mOnPaperClickListener;
        /**
         * 0 until the fragment's layout listener measures the root and calls setItemHeight.
         */
        private int mItemHeight;

        public interface OnPaperClickListener {
            void onItemClick(PaperBean bean);
            void onOpenClick(PaperBean bean);
        }

        public void setOnPaperClickListener(OnPaperClickListener listener) {
            this.mOnPaperClickListener = listener;
        }

        public void setItemHeight(int height) {
            this.mItemHeight = height;
        }

        public PaperAdapter() {
            super(R.layout.layout_main_paper_item);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final PaperBean bean) {
            // 动态设置item的高度
            holder.itemView.getLayoutParams().height = mItemHeight;

            holder.setText(R.id.tv_title, bean.getPaperName());
            String sourceType = bean.getSourceType();
            // Type "1" rows are labelled as uploads and type "11" rows as composed papers, with
            // everything else labelled as favourites. Composed papers put the question count and
            // time in the first two slots and hide the last two.
            if (sourceType.equals("1")) {
                holder.setText(R.id.tv_type, "我的上传");
                holder.setText(R.id.tv_1, bean.getGradeName());
                holder.setText(R.id.tv_2, bean.getTypeName());
                holder.setText(R.id.tv_3, String.format("%s题", bean.getQuesCount()));
                holder.setText(R.id.tv_4, String.format("更新时间: %s", bean.getCreateTimeOrigin()));
                holder.setVisible(R.id.tv_3, true);
                holder.setVisible(R.id.tv_4, true);
            } else if (sourceType.equals("11")) {
                holder.setText(R.id.tv_type, "我的组卷");
                holder.setText(R.id.tv_1, String.format("%s题", bean.getQuesCount()));
                holder.setText(R.id.tv_2, String.format("更新时间: %s", bean.getCreateTimeOrigin()));
                // Hidden explicitly because a recycled view may still show them from an upload or
                // favourite row.
                holder.setVisible(R.id.tv_3, false);
                holder.setVisible(R.id.tv_4, false);
            } else {
                holder.setText(R.id.tv_type, "我的收藏");
                holder.setText(R.id.tv_1, bean.getGradeName());
                holder.setText(R.id.tv_2, bean.getTypeName());
                holder.setText(R.id.tv_3, String.format("%s题", bean.getQuesCount()));
                holder.setText(R.id.tv_4, String.format("更新时间: %s", bean.getCreateTimeOrigin()));
                holder.setVisible(R.id.tv_3, true);
                holder.setVisible(R.id.tv_4, true);
            }

            View lineView = holder.getView(R.id.line);
            // The last row, e.g. position 4 of 5 items, drops its divider and takes the bottom
            // background; all other rows restore both, since views are recycled.
            if (holder.getAdapterPosition() == getData().size() -1) {
                lineView.setVisibility(View.GONE);
                holder.getView(R.id.content_view).setBackgroundResource(R.drawable.selector_paper_item_bottom_bg);
            } else {
                lineView.setVisibility(View.VISIBLE);
                holder.getView(R.id.content_view).setBackgroundResource(R.drawable.selector_paper_item_bg);
            }

            // Reattached on each bind so the click captures this bind's bean rather than one from
            // an earlier use of the view.
            holder.getView(R.id.content_view).setOnClickListener(new View.OnClickListener() {
                @SingleClick(ids = 2131296452, value = 1000L)
                @Override
                public void onClick(View v) {
                    // The logged position is read at click time, not at bind time.
                    LogUtil.i("peng", "点击item: " + holder.getAdapterPosition());
                    if (mOnPaperClickListener != null) {
                        mOnPaperClickListener.onItemClick(bean);
                    }
                }
            });

            // The open button has its own listener, so tapping it triggers onOpenClick instead of
            // the row's onItemClick.
            holder.getView(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
                @SingleClick(ids = 2131296387, value = 1000L)
                @Override
                public void onClick(View v) {
                    LogUtil.i("peng", "打开: " + holder.getAdapterPosition());
                    if (mOnPaperClickListener != null) {
                        mOnPaperClickListener.onOpenClick(bean);
                    }
                }
            });
        }
    }
}
