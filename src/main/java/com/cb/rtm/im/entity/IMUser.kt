/*
 * Holds a user's id, nickname and avatar, as sync data fills them.
 */
package com.cb.rtm.im.entity

class IMUser(var id: String = "", var nickname: String? = null, var avatar: String? = null)
