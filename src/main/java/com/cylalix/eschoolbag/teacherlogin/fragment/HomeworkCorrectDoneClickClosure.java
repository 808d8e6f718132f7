/*
 * Around closure for taps on the correction-done area. When the aspect proceeds, run unpacks the
 * stored listener, view and join point and calls
 * HomeworkCorrectDoneClickListener.onClickAroundBody.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeworkCorrectDoneClickClosure extends AroundClosure {
   public HomeworkCorrectDoneClickClosure(Object[] args) {
       super(args);
   }

   public Object run(Object[] args) {
       // The constructor's array is used; run's own args are not read.
       Object[] state = (Object[]) this.state;
       HomeworkCorrectDoneClickListener.onClickAroundBody(
               (HomeworkCorrectDoneClickListener) state[0],
               (View) state[1],
               (JoinPoint) state[2]
       );
       return null;
   }
}
