/*
 * Handles a tap on a row's correction-pending area, which convert shows only for correction
 * homework. onClick builds a join point and a HomeworkCorrectClickClosure and hands both, with its
 * @SingleClick annotation, to SingleClickAspect. Only if the aspect proceeds does
 * onClickAroundBody run and pass the bound ReviewBean to onCorrectClick.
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

 class HomeworkCorrectClickListener implements View.OnClickListener {

     /**
      * The callback is read through the adapter when the click happens.
      */
     final MainUnCheckHomeworkFragment.HomeworkAdapter adapter;
     final ReviewBean item;

     HomeworkCorrectClickListener(MainUnCheckHomeworkFragment.HomeworkAdapter adapter, ReviewBean item) {
         this.adapter = adapter;
         this.item = item;
     }

     static final void onClickAroundBody(HomeworkCorrectClickListener $this,
                                         View view,
                                         JoinPoint joinPoint) {
         // Nothing happens when no callback is set.
         if (null != $this.adapter.mOnHomeworkClickListener) {
             $this.adapter.mOnHomeworkClickListener.onCorrectClick($this.item);
         }
     }
     @Override
     @SingleClick(value = 3000,ids = R.id.layout_correct)
     public void onClick(View view) {
         try {
             // The listener serves as both this and target, with the view as the argument.
             JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
             SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
             Object[] objects = new Object[]{this, view, joinPoint};
             // The closure is linked to a ProceedingJoinPoint that the aspect can proceed on.
             ProceedingJoinPoint linkClosureAndJoinPoint = new HomeworkCorrectClickClosure(objects).linkClosureAndJoinPoint(69648);
             // The first click reads the annotation by reflection; later clicks reuse the cached
             // value.
             Annotation annotation = cachedAnnotation;
             if (annotation == null) {
                 annotation = HomeworkCorrectClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                 cachedAnnotation = annotation;
             }
             aspectOf.doSingleClickMethod(linkClosureAndJoinPoint, (SingleClick) annotation);
         } catch (Throwable th) {
             // A checked Throwable from reflection or the aspect escapes onClick unwrapped.
             throw rethrow(th);
         }
     }

     // Rethrows any throwable without declaring it
     @SuppressWarnings("unchecked")
     private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         // The unchecked cast is erased, so no ClassCastException can occur here.
         throw (T) thrown;
     }

     /**
      * Assigned once in the static initializer before any instance is used.
      */
     private static JoinPoint.StaticPart tjp = null;
     static {
         preClinit();
     }

     private static void preClinit() {
         // The static part built here is shared by every join point this class creates.
         Factory factory = new Factory("MainUnCheckHomeworkFragment.java", HomeworkCorrectClickListener.class);
         tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cylalix.eschoolbag.teacherlogin.fragment.MainUnCheckHomeworkFragment$HomeworkAdapter$3", "android.view.View", "v", "", "void"), 452);
     }
     /**
      * Lazily filled on the first click.
      */
     private static Annotation cachedAnnotation;
 }
