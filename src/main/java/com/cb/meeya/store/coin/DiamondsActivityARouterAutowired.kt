/*
 * Copies the "source" string extra from a DiamondsActivity intent into its source field, keeping
 * the field's current value when there are no extras or no such key.
 */
package com.cb.meeya.store.coin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this class by name
class `DiamondsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DiamondsActivity
    substitute.source = if (substitute.getIntent().getExtras() == null) substitute.source else substitute.getIntent().getExtras()!!.getString("source", substitute.source)
  }
}
