/*
 * Handles a tap on a homework row's content area. onClick builds an AspectJ join point and a
 * HomeworkItemClickClosure, then passes them with the method's @SingleClick annotation to
 * SingleClickAspect. Only when the aspect proceeds does the closure reach onClickAroundBody, which
 * logs the row position and forwards the bound ReviewBean to the adapter's onItemClick callback.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.view.View;

import cn.com.superLei.aoparms.annotation.SingleClick;
import cn.com.superLei.aoparms.aspect.SingleClickAspect;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cylalix.eschoolbag.teacherlogin.model.ReviewBean;
import com.zenbetro.filepicker.util.LogUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeworkItemClickListener implements View.OnClickListener {
    /**
     * The callback is read from the adapter at click time, so a listener set after binding is
     * still used.
     */
    final MainUnCheckHomeworkFragment.HomeworkAdapter adapter;
    /**
     * Kept so the log shows the holder's current adapter position at click time.
     */
    final BaseViewHolder holder;
    final ReviewBean item;

    HomeworkItemClickListener(MainUnCheckHomeworkFragment.HomeworkAdapter adapter, BaseViewHolder holder, ReviewBean item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    static final void onClickAroundBody(HomeworkItemClickListener $this,
                                        View view,
                                        JoinPoint joinPoint) {
        // Holds the real click work; it is only reached through the closure.
        LogUtil.i("peng", "点击item: " + $this.holder.getAdapterPosition());
        if (null != $this.adapter.mOnHomeworkClickListener) {
            $this.adapter.mOnHomeworkClickListener.onItemClick($this.item);
        }
    }
    @Override
    @SingleClick(value = 1000, ids = 2131296452)
    public void onClick(View view) {
        try {
            // Both this and target are the listener; the view is the single argument.
            JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objects = new Object[]{this, view, joinPoint};
            // The closure carries listener, view and join point. The returned ProceedingJoinPoint
            // calls the closure's run when the aspect proceeds.
            ProceedingJoinPoint linkClosureAndJoinPoint = new HomeworkItemClickClosure(objects).linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection on the first click and kept in a static
            // field for later clicks.
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                annotation = HomeworkItemClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                cachedAnnotation = annotation;
            }
            // The aspect receives the annotation's settings and decides whether to proceed. If it
            // never proceeds, onItemClick is not called for this tap.
            aspectOf.doSingleClickMethod(linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable th) {
            // Catches checked exceptions too, such as getDeclaredMethod's NoSuchMethodException or
            // a Throwable from the aspect.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable passes through unchanged. The
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }

    /**
     * Built once in the static initializer, so it is ready before any onClick runs.
     */
    private static JoinPoint.StaticPart tjp = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        // Records the source name, class and onClick signature that the aspect can read back from
        // the join point.
        Factory factory = new Factory("MainUnCheckHomeworkFragment.java", HomeworkItemClickListener.class);
        tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cylalix.eschoolbag.teacherlogin.fragment.MainUnCheckHomeworkFragment$HomeworkAdapter$1", "android.view.View", "v", "", "void"), 431);
    }

    /**
     * Set lazily on the first click.
     */
    private static Annotation cachedAnnotation;

}
