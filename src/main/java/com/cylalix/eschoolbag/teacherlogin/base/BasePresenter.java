/*
 * Base of the MVP presenters: holds the attached view between attachView and detachView. Presenter
 * methods call checkViewAttached before starting work (it throws MvpViewNotAttachedException when
 * no view is attached) and test isViewAttached or getMvpView (null when detached) before calling
 * back, because a request may finish after the view is gone.
 */
package com.cylalix.eschoolbag.teacherlogin.base;

public class BasePresenter<V extends MvpView> implements Presenter<V> {

    private volatile V mMvpView;

    @Override
    public void attachView(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new MvpViewNotAttachedException();
        }
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before requesting data to the Presenter");
        }
    }
}
