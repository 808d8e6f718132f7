/*
 * Handles a tap on a row's unmarked-count area. onClick wraps the call in a join point and a
 * HomeworkUnCheckClickClosure and lets SingleClickAspect decide, using this method's @SingleClick
 * settings, whether to proceed. Proceeding runs onClickAroundBody, which forwards the bound
 * ReviewBean to onUnCheckClick.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import cn.com.superLei.aoparms.annotation.SingleClick;
import cn.com.superLei.aoparms.aspect.SingleClickAspect;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.model.ReviewBean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

 class HomeworkUnCheckClickListener implements View.OnClickListener {

     /**
      * The adapter is read at click time for its current callback.
      */
     final MainUnCheckHomeworkFragment.HomeworkAdapter adapter;
     final ReviewBean item;

     HomeworkUnCheckClickListener(MainUnCheckHomeworkFragment.HomeworkAdapter adapter, ReviewBean item) {
         this.adapter = adapter;
         this.item = item;
     }

     static final void onClickAroundBody(HomeworkUnCheckClickListener $this,
                                         View view,
                                         JoinPoint joinPoint) {
         // A null callback makes the tap do nothing.
         if (null != $this.adapter.mOnHomeworkClickListener) {
             $this.adapter.mOnHomeworkClickListener.onUnCheckClick($this.item);
         }
     }
     @Override
     @SingleClick(value = 3000,ids = R.id.layout_uncheck)
     public void onClick(View view) {
         try {
             // The listener serves as both this and target; the view is the only argument.
             JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
             SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
             Object[] objects = new Object[]{this, view, joinPoint};
             // The ProceedingJoinPoint runs this closure when the aspect proceeds.
             ProceedingJoinPoint linkClosureAndJoinPoint = new HomeworkUnCheckClickClosure(objects).linkClosureAndJoinPoint(69648);
             // Reflection runs only on the first click; the result is cached statically.
             Annotation annotation = cachedAnnotation;
             if (annotation == null) {
                 annotation = HomeworkUnCheckClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                 cachedAnnotation = annotation;
             }
             aspectOf.doSingleClickMethod(linkClosureAndJoinPoint, (SingleClick) annotation);
         } catch (Throwable th) {
             // Rethrows any caught Throwable, checked ones included, without wrapping it.
             throw rethrow(th);
         }
     }

     // Rethrows any throwable without declaring it
     @SuppressWarnings("unchecked")
     private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         // The erased cast lets the original throwable escape unchanged.
         throw (T) thrown;
     }

     /**
      * Filled once by preClinit in the static initializer.
      */
     private static JoinPoint.StaticPart tjp = null;
     static {
         preClinit();
     }

     private static void preClinit() {
         // Describes onClick's execution signature for the join points created in onClick.
         Factory factory = new Factory("MainUnCheckHomeworkFragment.java", HomeworkUnCheckClickListener.class);
         tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cylalix.eschoolbag.teacherlogin.fragment.MainUnCheckHomeworkFragment$HomeworkAdapter$2", "android.view.View", "v", "", "void"), 442);
     }
     /**
      * Null until the first click.
      */
     private static Annotation cachedAnnotation;
 }
