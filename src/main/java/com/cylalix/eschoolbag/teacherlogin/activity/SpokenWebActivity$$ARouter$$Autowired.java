/*
 * Copies the "PushHomeworkUrl" and "HomeworkListUrl" string extras of the target's intent into
 * SpokenWebActivity's two package-private URL fields when ARouter injects it; a missing extra
 * leaves its field null.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpokenWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SpokenWebActivity; any other object throws ClassCastException.
    SpokenWebActivity substitute = (SpokenWebActivity)target;
    substitute.mPushHomeworkUrl = substitute.getIntent().getStringExtra("PushHomeworkUrl");
    substitute.mHomeworkListUrl = substitute.getIntent().getStringExtra("HomeworkListUrl");
  }
}
