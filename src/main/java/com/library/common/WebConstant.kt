package com.library.common

/** Addresses of the app's web pages, on its server. */
private fun webPage(page: String) = BuildConstant.BASE_URL + "h5/" + page

fun privacyPolicy(): String = webPage("privacy")

fun userAndVipAgreement(): String = webPage("agreement")

fun feedBackUrl(): String = webPage("feedback")

fun orderListUrl(): String = webPage("orders")

fun securityCenter(): String = webPage("security")

/** True while a game is on; incoming calls are dropped meanwhile. */
var gameStatus: Boolean = false
