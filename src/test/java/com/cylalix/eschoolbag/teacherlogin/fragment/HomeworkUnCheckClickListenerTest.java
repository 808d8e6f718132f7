package com.cylalix.eschoolbag.teacherlogin.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.model.ReviewBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** A woven @SingleClick(value = 3000) listener drops a repeat tap within 3 s and lets one through after. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkUnCheckClickListenerTest {

    @Test
    public void repeatTapWithinIntervalIsDropped() {
        final List<ReviewBean> opened = new ArrayList<>();
        MainUnCheckHomeworkFragment.HomeworkAdapter adapter = new MainUnCheckHomeworkFragment.HomeworkAdapter();
        adapter.setOnHomeworkClickListener(new MainUnCheckHomeworkFragment.HomeworkAdapter.OnHomeworkClickListener() {
            @Override public void onItemClick(ReviewBean item) { }
            @Override public void onUnCheckClick(ReviewBean item) { opened.add(item); }
            @Override public void onSubmitClick(ReviewBean item) { }
            @Override public void onCorrectClick(ReviewBean item) { }
            @Override public void onCorrectDoneClick(ReviewBean item) { }
        });
        View area = new View(RuntimeEnvironment.getApplication());
        area.setId(R.id.layout_uncheck);
        area.setOnClickListener(new HomeworkUnCheckClickListener(adapter, new ReviewBean()));

        area.performClick();
        area.performClick();
        assertEquals(1, opened.size());

        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        area.performClick();
        assertEquals(1, opened.size());

        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        area.performClick();
        assertEquals(2, opened.size());
    }
}
