/*
 * Around closure for unmarked-count taps. Its run unpacks the stored listener, view and join point
 * and calls HomeworkUnCheckClickListener.onClickAroundBody once the aspect proceeds.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeworkUnCheckClickClosure extends AroundClosure {
   public HomeworkUnCheckClickClosure(Object[] args) {
       super(args);
   }

   public Object run(Object[] args) {
       Object[] state = (Object[]) this.state;
       // The args parameter is ignored; the constructor's array supplies all three values.
       HomeworkUnCheckClickListener.onClickAroundBody(
               (HomeworkUnCheckClickListener) state[0],
               (View) state[1],
               (JoinPoint) state[2]
       );
       return null;
   }
}
