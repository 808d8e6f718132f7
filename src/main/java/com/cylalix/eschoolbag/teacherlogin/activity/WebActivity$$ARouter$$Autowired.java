/*
 * Copies the "Url" string extra and the "LoadWithOverviewMode" boolean extra into WebActivity when
 * ARouter injects it; a missing boolean extra keeps the field's current value, which is true by
 * default.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.mUrl = substitute.getIntent().getStringExtra("Url");
    substitute.mLoadWithOverviewMode = substitute.getIntent().getBooleanExtra("LoadWithOverviewMode", substitute.mLoadWithOverviewMode);
  }
}
