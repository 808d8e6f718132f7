/*
 * Handles a tap on a row's submitted-count area. onClick creates a join point and a
 * HomeworkSubmitClickClosure and gives them, with its @SingleClick annotation, to
 * SingleClickAspect. Proceeding runs onClickAroundBody, which forwards the bound ReviewBean to
 * onSubmitClick, and that handler opens the approve screen on tab 0.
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

 class HomeworkSubmitClickListener implements View.OnClickListener {

     /**
      * The adapter is read at click time for the current callback.
      */
     final MainUnCheckHomeworkFragment.HomeworkAdapter adapter;
     final ReviewBean item;

     HomeworkSubmitClickListener(MainUnCheckHomeworkFragment.HomeworkAdapter adapter, ReviewBean item) {
         this.adapter = adapter;
         this.item = item;
     }

     static final void onClickAroundBody(HomeworkSubmitClickListener $this,
                                         View view,
                                         JoinPoint joinPoint) {
         // A null callback makes the tap do nothing.
         if (null != $this.adapter.mOnHomeworkClickListener) {
             $this.adapter.mOnHomeworkClickListener.onSubmitClick($this.item);
         }
     }

     @Override
     @SingleClick(value = 3000,ids = R.id.layout_submit)
     public void onClick(View view) {
         try {
             // The listener acts as this and target; the view is the single argument.
             JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
             SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
             Object[] objects = new Object[]{this, view, joinPoint};
             // The ProceedingJoinPoint links back to this closure's run.
             ProceedingJoinPoint linkClosureAndJoinPoint = new HomeworkSubmitClickClosure(objects).linkClosureAndJoinPoint(69648);
             // The annotation is fetched reflectively on the first click, then cached.
             Annotation annotation = cachedAnnotation;
             if (annotation == null) {
                 annotation = HomeworkSubmitClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                 cachedAnnotation = annotation;
             }
             aspectOf.doSingleClickMethod(linkClosureAndJoinPoint, (SingleClick) annotation);
         } catch (Throwable th) {
             // Checked and unchecked Throwables alike are rethrown as they are.
             throw rethrow(th);
         }
     }

     // Rethrows any throwable without declaring it
     @SuppressWarnings("unchecked")
     private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         // The erased generic cast performs no check, so the original throwable propagates.
         throw (T) thrown;
     }

     /**
      * Set during class initialization by preClinit.
      */
     private static JoinPoint.StaticPart tjp = null;
     static {
         preClinit();
     }

     private static void preClinit() {
         // Builds the static part shared by all join points of this class.
         Factory factory = new Factory("MainUnCheckHomeworkFragment.java", HomeworkSubmitClickListener.class);
         tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cylalix.eschoolbag.teacherlogin.fragment.MainUnCheckHomeworkFragment$HomeworkAdapter$5", "android.view.View", "v", "", "void"), 472);
     }
     /**
      * Filled on the first click.
      */
     private static Annotation cachedAnnotation;
 }
