/*
 * Contract for presenters bound to an MvpView subtype V, which is attached and later detached
 * through these two calls.
 */
package com.cylalix.eschoolbag.teacherlogin.base;

public interface Presenter<V extends MvpView> {

    /**
     * Attaches the view to this presenter.
     */
    void attachView(V mvpView);

    /**
     * Detaches the view from this presenter.
     */
    void detachView();

}
