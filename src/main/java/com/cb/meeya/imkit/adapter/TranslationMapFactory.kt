package com.cb.meeya.imkit.adapter

// 翻译缓存的初始值：空 Map
internal val TranslationMapFactory = { mutableMapOf<String, Int>() }
