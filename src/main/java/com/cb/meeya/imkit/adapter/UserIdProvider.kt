package com.cb.meeya.imkit.adapter

import com.library.common.user.UserManager

// 当前用户 ID，取自 UserManager
internal val UserIdProvider = { UserManager.instance().uid }
