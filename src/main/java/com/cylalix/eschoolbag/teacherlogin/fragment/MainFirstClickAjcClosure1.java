/*
 * SingleClickAspect proceeds through this closure. Its state array holds the listener, the clicked
 * view and the join point, and run passes them to MainFirstClickListener.onClick_aroundBody0,
 * where the real click handling lives.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// --------- aspectj修改代码，实现按钮的防抖动 -----------
public class MainFirstClickAjcClosure1 extends AroundClosure {
    public MainFirstClickAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MainFirstClickListener.onClick_aroundBody0((MainFirstClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
