package com.cylalix.eschoolbag.teacherlogin.base;

/**
 * 视图对应的接口
 */
public interface MvpView {
}
