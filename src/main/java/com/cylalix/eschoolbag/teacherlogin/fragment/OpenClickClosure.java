/*
 * Carries the click arguments for SingleClickAspect; when the aspect proceeds, run unpacks the
 * listener, view and join point from state and calls the real click body.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenClickClosure extends AroundClosure {
    public OpenClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        OpenClickListener.onClickAroundBody((OpenClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
