/*
 * Around closure for row-content clicks. When SingleClickAspect proceeds, the AspectJ runtime
 * calls run, which unpacks the stored listener, view and join point and calls
 * HomeworkItemClickListener.onClickAroundBody.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeworkItemClickClosure extends AroundClosure {
   public HomeworkItemClickClosure(Object[] args) {
       super(args);
   }

   public Object run(Object[] args) {
       // run ignores its args and uses the array given to the constructor, in the order listener,
       // view, join point.
       Object[] state = (Object[]) this.state;
       HomeworkItemClickListener.onClickAroundBody(
               (HomeworkItemClickListener) state[0],
               (View) state[1],
               (JoinPoint) state[2]
       );
       return null;
   }
}
