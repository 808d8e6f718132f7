/*
 * Keeps the listener, the clicked view and the join point in its state array, so that
 * SingleClickAspect can later run the real click handler by calling run.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickAroundClosure extends AroundClosure {

    public OnClickAroundClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MainSecondFragmentClickListener target = (MainSecondFragmentClickListener) state[0];
        View view = (View) state[1];
        MainSecondFragmentClickListener.onClickBody(target, view, (JoinPoint) state[2]);
        return null;
    }
}
