/*
 * Copies the "source" string extra from the activity's intent into VipPurchaseActivity.source, and
 * keeps the current value when the intent has no extras or no such key.
 */
package com.cb.meeya.store.vip

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `VipPurchaseActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override public fun inject(target: Any) {
    serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a VipPurchaseActivity; any other object makes this cast throw.
    val substitute = target as VipPurchaseActivity
    substitute.source = substitute.intent.extras?.getString("source",substitute.source) ?:
    substitute.source
  }
}
