/*
 * Builds the teacher's to-do screen: a row of five titled tabs above a ViewPager of five child
 * fragments obtained through ARouter routes, plus one "more" button whose label and target follow
 * the current page. init must fill tabList and fragmentList in matching order before initViews
 * runs, because both adapters read them by index. Tab i, page i, case i of setMoreText and case i
 * of the click listener all refer to the same section. Page selection updates the button label. A
 * click checks login, opens a page in a separate app chosen by the current page index, and then
 * reports an analytics event naming that section.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.superLei.aoparms.annotation.SingleClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentMainTaskBinding;
import com.cylalix.eschoolbag.teacherlogin.setting.HomeworkSettingUtils;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
import com.zenbetro.filepicker.util.LogUtil;
import com.zenbetro.filepicker.util.ToastUtil;
import com.cylalix.eschoolbag.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONObject;

/*
 * 教师系统-待办
 * */
public class MainTaskFragment extends BaseFragment<FragmentMainTaskBinding> {

    /**
     * Child pages in the same order as tabList; the pager adapter returns them by position and
     * takes its page count from this size.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles whose size is the navigator's tab count, so it must match fragmentList or a tab
     * could point at a page that does not exist.
     */
    private List<String> tabList = new ArrayList<>();

    @Override
    public FragmentMainTaskBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, because the fragment host attaches the
        // returned root view itself.
        return FragmentMainTaskBinding.inflate(inflater, container, false);
    }

    @Override
    public void init() {
        // Titles read as homework to grade, review, lesson preparation, courses and papers, and
        // their order must match the routes added below.
        tabList.add("作业-待批");
        tabList.add("讲评");
        tabList.add("备课");
        tabList.add("课程");
        tabList.add("试卷");

        // Each page is created by route lookup and cast to Fragment, and the order of these calls
        // fixes the page index used by every switch in this class.
        fragmentList.add(((Fragment) ARouter.getInstance().build("/app/MainUnCheckHomeworkFragment").navigation()));
        fragmentList.add(((Fragment) ARouter.getInstance().build("/app/MainCommentFragment").navigation()));
        fragmentList.add(((Fragment) ARouter.getInstance().build("/app/MainTeacherClassFragment").navigation()));
        fragmentList.add(((Fragment) ARouter.getInstance().build("/app/MainCourseFragment").navigation()));
        fragmentList.add(((Fragment) ARouter.getInstance().build("/app/MainPaperFragment").navigation()));
    }

    @Override
    public void initViews() {
        initTabLayout();

        // Keeps two pages on each side of the current one alive; for example, at page 2 all five
        // pages stay created.
        binding.viewPager.setOffscreenPageLimit(2);
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        binding.viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setMoreText(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Setting the adapter does not report the initial page as selected, so the label for page
        // 0 is set by hand.
        if (binding.viewPager.getCurrentItem() == 0) {
            setMoreText(0);
        }

        // The one shared listener declared below handles the button.
        binding.tvMore.setOnClickListener(mOnClickListener);
    }

    /**
     * Maps a page index to the button label, and any index outside 0 to 4 falls back to the
     * generic "更多" ("more").
     */
    private void setMoreText(int index) {
        String text;
        switch (index) {
            case 0:
                text = "全部作业";
                break;
            case 1:
                text = "全部讲评";
                break;
            case 2:
                text = "全部课件";
                break;
            case 3:
                text = "全部课程";
                break;
            case 4:
                text = "全部试卷";
                break;
            default:
                text = "更多";
                break;
        }

        binding.tvMore.setText(text);
    }

    private void initTabLayout() {
        CommonNavigator mTabNavigator = new CommonNavigator(getContext());
        mTabNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count equals the number of titles, so zero tabs when the list is empty.
                return tabList.isEmpty() ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge wrapper holds the colored title; setAutoCancelBadge(false) would keep
                // a badge after selection, though no badge is set here.
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                // Text size and the 20-unit side padding below are scaled through ViewUtil for the
                // current context.
                simplePagerTitleView.setTextSize(ViewUtil.font(mContext, 25));
                // Gray when unselected and blue when selected; the color-transition view blends
                // the two as the pager scrolls.
                simplePagerTitleView.setNormalColor(Color.parseColor("#939393"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1f8dff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.setPadding(
                        ViewUtil.x(mContext, 20),
                        0,
                        ViewUtil.x(getContext(), 20),
                        0);
                titleView.setInnerPagerTitleView(simplePagerTitleView);
                titleView.setAutoCancelBadge(false);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a 3-unit line in the selected blue, sized to the title text because of
                // MODE_WRAP_CONTENT; its leading edge accelerates and its trailing edge
                // decelerates while sliding.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                linePagerIndicator.setLineHeight(ViewUtil.x(context, 3));
                linePagerIndicator.setColors(Color.parseColor("#1f8dff"));
                linePagerIndicator.setYOffset(ViewUtil.x(mContext, 0));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        binding.layoutTab.setNavigator(mTabNavigator);
        // The title container exists only once setNavigator has attached the navigator, so divider
        // setup must come after that call.
        LinearLayout titleContainer = mTabNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Transparent divider whose only effect is its 50-unit intrinsic width, leaving gaps
        // between neighboring titles but none before the first or after the last.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ViewUtil.x(getContext(), 50);
            }
        });
        //耦合ViewPager，实现指示器跟随滑动
        ViewPagerHelper.bind(binding.layoutTab, binding.viewPager);
    }

    /**
     * No presenter is used, so both presenter hooks are empty.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void destroyPresenter() {


    }

    /**
     * A single listener instance serves the more button and reaches the binding and context
     * through its stored fragment reference.
     */
    private final View.OnClickListener mOnClickListener = new MainTaskFragmentClickListener(this);

    /**
     * Static nested class, so it holds the fragment only through the explicit field.
     */
    private static class MainTaskFragmentClickListener implements View.OnClickListener {

        final MainTaskFragment fragment;

        MainTaskFragmentClickListener(final MainTaskFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        @SingleClick(ids = {R.id.tv_more}, value = 1000)
        public void onClick(View v) {
            // Missing user info means no login, so a short toast asks the user to log in first and
            // nothing opens.
            if (BaseApplication.getUserInfo() == null) {
                ToastUtil.showShort(fragment.mContext, "请先登录");
                return;
            }
            switch (v.getId()) {
                case R.id.tv_more:
                    LogUtil.i("peng", "index = " + fragment.binding.viewPager.getCurrentItem());
                    // type stays empty if the page index is outside 0 to 4, and the event below is
                    // then still sent with that empty value.
                    String type = "";
                    Intent intent;
                    switch (fragment.binding.viewPager.getCurrentItem()) {
                        case 0:
                            type = "待批改";
                            // Each case first checks that the target app is installed, passing its
                            // package and display name; if the app is missing, the method returns
                            // before any analytics event.
                            if (!CheckAppUtil.checkAppInstall(fragment.mContext, "net.whty.app.review", "智能作业")) {
                                return;
                            }
                            // Takes the homework app's launch intent and switches it to a
                            // home-page action; the extra chosen below selects which homework list
                            // it shows.
                            Intent intent1 = fragment.mContext.getPackageManager().getLaunchIntentForPackage("net.whty.app.review");
                            intent1.setAction("net.whty.app.review.ACTION_HOME_PAGE");
                            // Setting 0 maps to topic card, 2 to class practice, 3 to
                            // question-bank exercises, 4 to personalized and 5 to hierarchical; 1
                            // or any other value falls through to course work.
                            if (HomeworkSettingUtils.getHomeworkType() == 0) {
                                intent1.putExtra("homeworkType", "homework_topic_card");
                            } else if (HomeworkSettingUtils.getHomeworkType() == 2) {
                                intent1.putExtra("homeworkType", "homework_class_practice");
                            } else if (HomeworkSettingUtils.getHomeworkType() == 3) {
                                intent1.putExtra("homeworkType", "homework_question_bank_exercises");
                            } else if (HomeworkSettingUtils.getHomeworkType() == 4) {
                                intent1.putExtra("homeworkType", "homework_personalized");
                            } else if (HomeworkSettingUtils.getHomeworkType() == 5) {
                                intent1.putExtra("homeworkType", "homework_intelligent_hierarchical");
                            } else {
                                intent1.putExtra("homeworkType", "homework_course_work");
                            }
                            fragment.startActivity(intent1);
                            break;
                        case 1:
                            type = "讲评";
                            if (!CheckAppUtil.checkAppInstall(fragment.mContext, "com.cylalix.eschoolbag.teach", "高效课堂"))
                                return;
                            // Cases 1 and 2 open the same main activity of one app and differ only
                            // in the PageType extra, 0 or 2.
                            intent = new Intent();
                            intent.setComponent(new ComponentName("com.cylalix.eschoolbag.teach", "com.cylalix.eschoolbag.teach.activity.MainActivity"));
                            intent.putExtra("PageType", 0);
                            fragment.startActivity(intent);
                            break;
                        case 2:
                            type = "备课";
                            if (!CheckAppUtil.checkAppInstall(fragment.mContext, "com.cylalix.eschoolbag.teach", "高效课堂"))
                                return;
                            intent = new Intent();
                            intent.setComponent(new ComponentName("com.cylalix.eschoolbag.teach", "com.cylalix.eschoolbag.teach.activity.MainActivity"));
                            intent.putExtra("PageType", 2);
                            fragment.startActivity(intent);
                            break;
                        case 3:
                            type = "课程";
                            if (!CheckAppUtil.checkAppInstall(fragment.mContext, "com.cylalix.eschoolbag.teacherpaper", "资源中心"))
                                return;
                            // Cases 3 and 4 open the same activity of another app and differ only
                            // in PageType, 1 or 0.
                            intent = new Intent();
                            intent.setComponent(new ComponentName("com.cylalix.eschoolbag.teacherpaper", "com.cylalix.eschoolbag.teacherpaper.MainActivity"));
                            intent.putExtra("PageType", 1);
                            fragment.startActivity(intent);
                            break;
                        case 4:
                            type = "试卷";
                            if (!CheckAppUtil.checkAppInstall(fragment.mContext, "com.cylalix.eschoolbag.teacherpaper", "资源中心"))
                                return;
                            intent = new Intent();
                            intent.setComponent(new ComponentName("com.cylalix.eschoolbag.teacherpaper", "com.cylalix.eschoolbag.teacherpaper.MainActivity"));
                            intent.putExtra("PageType", 0);
                            fragment.startActivity(intent);
                            break;
                    }
                    // Runs only when no case returned early; on page 2, for example, the payload
                    // is {"type":"备课"}. Any JSON or reporting exception is printed and ignored, so
                    // the click still completes.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", type);
                        Count.customizeEvent(fragment.mContext, "待办更多", jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * Inner non-static class, so it reads this fragment's fragmentList; FragmentPagerAdapter keeps
     * created pages in the manager and calls getItem only when a position has no page yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Position i comes from the pager, ranges from 0 to size minus 1, and is labeled by
            // the same position in tabList.
            return ((Fragment) fragmentList.get(i));
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
