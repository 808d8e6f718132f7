package com.cylalix.eschoolbag.teacherlogin.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.ReviewBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Presenters talk to their view only while it is attached; a call without one does nothing. */
@RunWith(RobolectricTestRunner.class)
public class PresenterViewTest {

    static class HomeworkView implements HomeworkMvpView {
        int notLogin;

        @Override
        public void onNotLogin() {
            notLogin++;
        }

        @Override
        public void onGetHomeworkSuccess(List<ReviewBean> homeworkList) {
        }

        @Override
        public void onGetHomeworkFail(String errorMsg) {
        }
    }

    @Test
    public void callsWithoutAnAttachedViewAreDroppedQuietly() {
        HomeworkPresenter presenter = new HomeworkPresenter();
        HomeworkView view = new HomeworkView();
        presenter.attachView(view);
        presenter.getUncheckHomework(null);
        assertEquals(1, view.notLogin);

        presenter.detachView();
        presenter.getUncheckHomework(null);
        new CoursePresenter().loadData(null);
        assertEquals(1, view.notLogin);
        try {
            presenter.checkViewAttached();
            fail();
        } catch (BasePresenter.MvpViewNotAttachedException e) {
            assertNotNull(e.getMessage()); // presenters log it with Log.e, which needs a message
        }
    }
}
