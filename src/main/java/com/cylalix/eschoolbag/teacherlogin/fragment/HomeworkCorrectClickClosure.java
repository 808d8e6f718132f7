/*
 * Around closure for taps on the correction-pending area. The AspectJ runtime calls run on
 * proceed, which unpacks listener, view and join point and calls
 * HomeworkCorrectClickListener.onClickAroundBody.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

 public class HomeworkCorrectClickClosure extends AroundClosure {
     public HomeworkCorrectClickClosure(Object[] args) {
         super(args);
     }

     public Object run(Object[] args) {
         // State was stored by the constructor in the order listener, view, join point.
         Object[] state = (Object[]) this.state;
         HomeworkCorrectClickListener.onClickAroundBody(
                 (HomeworkCorrectClickListener) state[0],
                 (View) state[1],
                 (JoinPoint) state[2]
         );
         return null;
     }
 }
