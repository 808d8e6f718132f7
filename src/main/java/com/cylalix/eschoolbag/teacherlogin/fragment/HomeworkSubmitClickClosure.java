/*
 * Around closure for submitted-count taps. On proceed, run unpacks listener, view and join point
 * and calls HomeworkSubmitClickListener.onClickAroundBody.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeworkSubmitClickClosure extends AroundClosure {
   public HomeworkSubmitClickClosure(Object[] args) {
       super(args);
   }

   public Object run(Object[] args) {
       // Reads the stored array, not the args handed to run.
       Object[] state = (Object[]) this.state;
       HomeworkSubmitClickListener.onClickAroundBody(
               (HomeworkSubmitClickListener) state[0],
               (View) state[1],
               (JoinPoint) state[2]
       );
       return null;
   }
}
