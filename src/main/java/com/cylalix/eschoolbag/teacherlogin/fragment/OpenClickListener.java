/*
 * Handles a course row's open button with repeated taps filtered by SingleClickAspect. onClick
 * packs itself, the view and a join point into an OpenClickClosure and passes it, with its
 * @SingleClick annotation, to the aspect. The aspect decides whether to proceed. Proceeding calls
 * onClickAroundBody, which logs the row position and forwards the item to the adapter's listener.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import cn.com.superLei.aoparms.annotation.SingleClick;
import cn.com.superLei.aoparms.aspect.SingleClickAspect;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.model.CourseBean;
import com.zenbetro.filepicker.util.LogUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OpenClickListener implements View.OnClickListener {
    private static Annotation cachedAnnotation;
    /**
     * Static description of onClick, built once in the class initializer and reused to make every
     * click's join point.
     */
    private static JoinPoint.StaticPart tjp;

    private static void initJoinPoints() {
        Factory factory = new Factory("MainCourseFragment.java", OpenClickListener.class);
        tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cylalix.eschoolbag.teacherlogin.fragment.MainCourseFragment$CourseAdapter$1", "android.view.View", "v", "", "void"), 229);
    }

    final MainCourseFragment.CourseAdapter adapter;
    final CourseBean item;
    final BaseViewHolder holder;

    static {
        initJoinPoints();
    }

    OpenClickListener(MainCourseFragment.CourseAdapter adapter, BaseViewHolder holder, CourseBean item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    /**
     * The actual click work, reached only through the closure; while the adapter listener is null,
     * the click is only logged.
     */
    static final void onClickAroundBody(OpenClickListener openClickListener, View view, JoinPoint joinPoint) {
        LogUtil.i("peng", "打开: " + openClickListener.holder.getAdapterPosition());
        if (openClickListener.adapter.mOnCourseClickListener != null) {
            openClickListener.adapter.mOnCourseClickListener.onOpenClick(openClickListener.item);
        }
    }

    // Routes the click through SingleClickAspect so repeated taps are ignored.
    @SingleClick(value = 1000, ids = R.id.btn_open)
    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(tjp, (Object) this, (Object) this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = {this, view, makeJP};
            ProceedingJoinPoint proceedingJoinPoint = new OpenClickClosure(objArr).linkClosureAndJoinPoint(69648);
            // The annotation is read by reflection on the first click and then reused from the
            // static field.
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                annotation = OpenClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                cachedAnnotation = annotation;
            }
            aspectOf.doSingleClickMethod(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so any failure from the aspect or the
            // click body leaves through rethrow with its original type.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
