/*
 * Lets the presenter hand back a fetch result: a success flag, the data, or a failure message.
 */
package com.cylalix.eschoolbag.teacherlogin.learning.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;
import com.cylalix.eschoolbag.teacherlogin.model.XueqingInfo;

public interface LearningAnalysisMvpView  extends MvpView {

    void onGetXueqingInfoFinish(boolean result, XueqingInfo info, String msg);

}
