package net.lucode.hackware.magicindicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Once bound, the indicator shows the pager's page (the way MainTaskFragment and MainActivity wire it). */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerHelperTest {

    private static final int NORMAL = Color.parseColor("#939393");
    private static final int SELECTED = Color.parseColor("#1f8dff");

    private MagicIndicator indicator;
    private ViewPager pager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        indicator = new MagicIndicator(activity);
        pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) { return view == o; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object o) {
                container.removeView((View) o);
            }
        });
        root.addView(indicator, new LinearLayout.LayoutParams(-1, 60));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 400));
        activity.setContentView(root);
    }

    @Test
    public void tabTitlesFollowThePagerAndClicksTurnIt() {
        final List<SimplePagerTitleView> titles = new ArrayList<>();
        CommonNavigator navigator = new CommonNavigator(indicator.getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override public int getCount() { return 3; }
            @Override public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badge = new BadgePagerTitleView(context);
                SimplePagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText("tab" + index);
                title.setNormalColor(NORMAL);
                title.setSelectedColor(SELECTED);
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                badge.setInnerPagerTitleView(title);
                titles.add(title);
                return badge;
            }
            @Override public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                line.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return line;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertColors(titles, 0);

        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertColors(titles, 2);

        titles.get(1).performClick();
        for (int frame = 0; frame < 30; frame++) {
            // Robolectric draws no frames, so the pager's smooth scroll is stepped by hand.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
        assertEquals(1, pager.getCurrentItem());
        assertColors(titles, 1);
    }

    @Test
    public void filledCircleFollowsThePager() {
        CircleNavigator navigator = new CircleNavigator(indicator.getContext());
        navigator.setCircleCount(3);
        navigator.setRadius(7);
        navigator.setCircleSpacing(18);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
        shadowOf(Looper.getMainLooper()).idle();

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        final List<Float> outlined = new ArrayList<>();
        final List<Float> filled = new ArrayList<>();
        navigator.draw(new Canvas() {
            @Override public void drawCircle(float cx, float cy, float radius, @NonNull Paint paint) {
                (paint.getStyle() == Paint.Style.FILL ? filled : outlined).add(cx);
            }
        });
        assertEquals(3, outlined.size());
        assertEquals(1, filled.size());
        assertEquals(outlined.get(1), filled.get(0), 0.01f);
    }

    private static void assertColors(List<SimplePagerTitleView> titles, int selected) {
        for (int i = 0; i < titles.size(); i++) {
            assertEquals("title " + i, i == selected ? SELECTED : NORMAL, titles.get(i).getCurrentTextColor());
        }
    }
}
