package com.cb.call.bean

/**
 * How a call went: its channel, its connected time in seconds, and whether the other side really
 * joined its video channel.
 */
class CallInfo(val channel: String?, val duration: Int, val isRealCall: Boolean)
