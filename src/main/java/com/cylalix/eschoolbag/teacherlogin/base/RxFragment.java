/*
 * Parent of BaseFragment. It is the AndroidX fragment of RxLifecycle, so every BaseFragment can
 * bind requests to its own lifecycle events.
 */
package com.cylalix.eschoolbag.teacherlogin.base;

public abstract class RxFragment extends com.trello.rxlifecycle2.components.support.RxFragment {
}
