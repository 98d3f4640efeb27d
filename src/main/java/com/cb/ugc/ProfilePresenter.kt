package com.cb.ugc

import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView

/**
 * The presenter of the profile screens, which send their changes through UserRepo themselves.
 */
class ProfilePresenter : BasePresenter<IBaseView>()
