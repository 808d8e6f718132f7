/*
 * Handles callbacks from the WeChat open SDK through IWXAPIEventHandler. Both the incoming request
 * and the response are only written to the log under tag "peng", with no further handling or
 * reply.
 */
package com.cylalix.eschoolbag.teacherlogin.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zenbetro.filepicker.util.LogUtil;

/**
 * @description 微信回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.i("peng", "onReq, baseReq = " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.i("peng", "onResp, baseResp = " + baseResp);
    }
}
