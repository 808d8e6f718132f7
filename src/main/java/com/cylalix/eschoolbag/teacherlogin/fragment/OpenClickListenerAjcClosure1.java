/*
 * Lets the single-click aspect proceed into CoursewareOpenClickListener.handleOnClick; its state array must
 * hold the listener, the clicked view and the join point in that order.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenClickListenerAjcClosure1 extends AroundClosure {
    public OpenClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CoursewareOpenClickListener.handleOnClick((CoursewareOpenClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
