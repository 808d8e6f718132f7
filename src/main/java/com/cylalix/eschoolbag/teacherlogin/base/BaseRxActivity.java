/*
 * Parent of BaseActivity. It is an AppCompat activity that is also an RxLifecycle provider, so
 * HttpApi.bindLifeCycle and FlowableCreator, which test for RxAppCompatActivity, can bind
 * requests to the lifecycle of any activity built on BaseActivity.
 */
package com.cylalix.eschoolbag.teacherlogin.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseRxActivity extends RxAppCompatActivity {
}
