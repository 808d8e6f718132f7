/*
 * Handles the open button of a courseware row. onClick does not act directly. It builds a join
 * point and this closure, then hands them with the SingleClick annotation, a 1000 ms window for
 * btn_open, to SingleClickAspect, which decides whether to proceed. If it proceeds, handleOnClick
 * logs the row position and passes the captured bean to the adapter's listener.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import cn.com.superLei.aoparms.annotation.SingleClick;
import cn.com.superLei.aoparms.aspect.SingleClickAspect;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.model.CloudResponse;
import com.zenbetro.filepicker.util.LogUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CoursewareOpenClickListener implements View.OnClickListener {
    final MainTeacherClassFragment.CoursewareAdapter adapter;
    final BaseViewHolder holder;
    final CloudResponse.CloudBean bean;

    CoursewareOpenClickListener(MainTeacherClassFragment.CoursewareAdapter adapter, BaseViewHolder holder, CloudResponse.CloudBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    /**
     * Reached only through the closure; outThis is the listener whose click was let through.
     */
    static final void handleOnClick(CoursewareOpenClickListener outThis, View v, JoinPoint jp) {
        LogUtil.i("devlog", "打开: "+outThis.holder.getAdapterPosition());
        // With no listener set on the adapter, the click is only logged.
        if (outThis.adapter.mOnCoursewareClickListener != null) {
            outThis.adapter.mOnCoursewareClickListener.onOpenClick(outThis.bean);
        }
    }

    @Override
    @SingleClick(value = 1000L, ids = {R.id.btn_open})
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // This order must match the casts in OpenClickListenerAjcClosure1.run.
            Object[] args = {this, v, jp};
            ProceedingJoinPoint proceedingJp = new OpenClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648);
            // 注解只读取一次并缓存
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = CoursewareOpenClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.doSingleClickMethod(proceedingJp, (SingleClick) annotation);
        } catch (Throwable error) {
            // Rethrows any Throwable, checked ones included, unwrapped.
            throw rethrow(error);
        }
    }

    // 不经包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without being declared.
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart onClickJoinPoint;
    private static Annotation onClickAnnotation;

    static {
        preClinit();
    }

    /**
     * Runs from the static initializer, so onClickJoinPoint is set before any click can occur.
     */
    private static void preClinit() {
        Factory factory = new Factory("MainTeacherClassFragment.java", CoursewareOpenClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cylalix.eschoolbag.teacherlogin.fragment.MainTeacherClassFragment$CoursewareAdapter$1", "android.view.View", "v", "", "void"), 230);
    }
}
