/*
 * Copies the "AppUpdateTag" boolean intent extra into SettingActivity.mAppUpdateTag, keeping the
 * field's current value when the extra is absent; it must run before onCreate reads the field for
 * the badge.
 */
package com.cylalix.eschoolbag.teacherlogin.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    substitute.mAppUpdateTag = substitute.getIntent().getBooleanExtra("AppUpdateTag", substitute.mAppUpdateTag);
  }
}
