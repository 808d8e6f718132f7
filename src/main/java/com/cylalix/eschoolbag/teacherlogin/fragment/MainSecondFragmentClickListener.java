/*
 * Handles clicks on the four entries of MainSecondFragment. onClick does no work itself: it packs
 * its arguments into an OnClickAroundClosure and passes that, with the method's SingleClick
 * annotation, to SingleClickAspect, which decides whether to go on. When it does, the closure
 * calls onClickBody, which opens a web page built from the fragment's getParams or starts another
 * installed app. The static join-point data is set up once when the class loads, and the
 * annotation is looked up on first use and then cached.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import cn.com.superLei.aoparms.annotation.SingleClick;
import cn.com.superLei.aoparms.aspect.SingleClickAspect;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.activity.WebAppActivity;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MainSecondFragmentClickListener implements View.OnClickListener {

    @Override
    @SingleClick(ids = {2131296651, 2131296659, 2131296678, 2131296713}, value = 1000L)
    public void onClick(View v) {
        //AspectJ 织入后的形式：先交由 SingleClickAspect 过滤重复点击，再执行 onClickBody
        try {
            // The array order (listener, view, join point) must match the indices that
            // OnClickAroundClosure.run reads.
            Object[] args = new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)};
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint joinPoint = (new OnClickAroundClosure(args)).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            // Reflection runs only on the first click, and later clicks reuse the cached static
            // field.
            if (annotation == null) {
                annotation = MainSecondFragmentClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.doSingleClickMethod(joinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged rather than wrapped, because
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(MainSecondFragmentClickListener listener, View v, JoinPoint joinPoint) {
        String params = listener.fragment.getParams();
        // With no logged-in user, every entry only shows a toast and nothing is launched.
        if (params == null) {
            ToastUtil.showShort(listener.fragment.getContext(), "您还没有登录哦,请先登录!");
            return;
        }
        switch (v.getId()) {
            case R.id.layout_listen:
                String url = "https://learning.example/listen/index.html#/index?" + params;
                WebAppActivity.launch(listener.fragment.getActivity(), url, true);
                break;
            case R.id.layout_chuangguan:
                String url2 = "https://learning.example/ty-selfLearning-spa/index.html#/index?" + params;
                WebAppActivity.launch(listener.fragment.getActivity(), url2, true);
                break;
            case R.id.layout_dict:
                String url3 = "https://learning.example/dication/index.html#/index?" + params;
                WebAppActivity.launch(listener.fragment.getActivity(), url3, true);
                break;
            case R.id.layout_yqai:
                String packageName = "com.cylalix.eschoolbag.yqai.teach";
                String appName = "元启AI";
                // If the check returns false, the click ends here without starting anything.
                if (!CheckAppUtil.checkAppInstall(listener.fragment.mContext, packageName, appName)) {
                    return;
                }

                PackageManager packageManager = listener.fragment.mContext.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                // The launch intent is pointed at one named activity class inside that package
                // instead of the package's default entry activity.
                intent.setClassName(packageName,
                        "com.cylalix.eschoolbag.yqai.ui.activity.MainWebActivity");
                listener.fragment.startActivity(intent);
                break;
        }
    }

    final MainSecondFragment fragment;

    MainSecondFragmentClickListener(MainSecondFragment fragment) {
        this.fragment = fragment;
    }

    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void preClinit() {
        Factory factory = new Factory("MainSecondFragment.java", MainSecondFragmentClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cylalix.eschoolbag.teacherlogin.fragment.MainSecondFragment$1", "android.view.View", "view", "", "void"), 168);
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so the throwable leaves here as it is and the method
        // never actually returns.
        throw (T) thrown;
    }

    static {
        // Must run before any click, because onClick reads onClickStaticPart when it builds its
        // join point.
        preClinit();
    }
}
