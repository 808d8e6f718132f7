/*
 * Handles a tap on a row's correction-done area, which convert shows only for correction homework.
 * onClick routes through SingleClickAspect with a join point, a HomeworkCorrectDoneClickClosure
 * and this method's @SingleClick annotation. Only if the aspect proceeds does onClickAroundBody
 * pass the bound ReviewBean to onCorrectDoneClick.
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

 class HomeworkCorrectDoneClickListener implements View.OnClickListener {

     /**
      * The adapter is consulted at click time for its callback.
      */
     final MainUnCheckHomeworkFragment.HomeworkAdapter adapter;
     final ReviewBean item;

     HomeworkCorrectDoneClickListener(MainUnCheckHomeworkFragment.HomeworkAdapter adapter, ReviewBean item) {
         this.adapter = adapter;
         this.item = item;
     }

     static final void onClickAroundBody(HomeworkCorrectDoneClickListener $this,
                                         View view,
                                         JoinPoint joinPoint) {
         // A missing callback turns the tap into a no-op.
         if (null != $this.adapter.mOnHomeworkClickListener) {
             $this.adapter.mOnHomeworkClickListener.onCorrectDoneClick($this.item);
         }
     }

     @Override
     @SingleClick(value = 3000,ids = R.id.layout_correct_done)
     public void onClick(View view) {
         try {
             // The listener is both this and target; the view is the argument.
             JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
             SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
             Object[] objects = new Object[]{this, view, joinPoint};
             // The aspect proceeds on the ProceedingJoinPoint returned here, which invokes the
             // closure.
             ProceedingJoinPoint linkClosureAndJoinPoint = new HomeworkCorrectDoneClickClosure(objects).linkClosureAndJoinPoint(69648);
             // Reflection runs once; the static field then serves later clicks.
             Annotation annotation = cachedAnnotation;
             if (annotation == null) {
                 annotation = HomeworkCorrectDoneClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                 cachedAnnotation = annotation;
             }
             aspectOf.doSingleClickMethod(linkClosureAndJoinPoint, (SingleClick) annotation);
         } catch (Throwable th) {
             // Any Throwable, checked ones included, leaves onClick unwrapped.
             throw rethrow(th);
         }
     }

     // Rethrows any throwable without declaring it
     @SuppressWarnings("unchecked")
     private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         // Type erasure makes this cast a no-op, so the caught object itself is thrown.
         throw (T) thrown;
     }

     /**
      * Initialized by preClinit when the class loads.
      */
     private static JoinPoint.StaticPart tjp = null;
     static {
         preClinit();
     }

     private static void preClinit() {
         // Records onClick's signature for the join points made in onClick.
         Factory factory = new Factory("MainUnCheckHomeworkFragment.java", HomeworkCorrectDoneClickListener.class);
         tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cylalix.eschoolbag.teacherlogin.fragment.MainUnCheckHomeworkFragment$HomeworkAdapter$4", "android.view.View", "v", "", "void"), 462);
     }
     /**
      * Remains null until the first click.
      */
     private static Annotation cachedAnnotation;
 }
