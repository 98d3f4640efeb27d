package com.cb.rtm.im.service

import com.cb.rtm.im.entity.IMUser

/**
 * The IM session and the people met in it.
 */
interface UserService {

    /** Whether a user is logged in and the engine receives for them. */
    val isLogin: Boolean

    /** The person as the IM service last described them. */
    fun getUser(userId: String): IMUser?
}
