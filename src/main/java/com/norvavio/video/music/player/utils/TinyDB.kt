package com.norvavio.video.music.player.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Small wrapper around one SharedPreferences file. A missing key reads as false, 0 or "" (getLong
 * takes its own default). Writes are applied asynchronously.
 */
class TinyDB(context: Context?) {
    private val preferences: SharedPreferences =
        context!!.getSharedPreferences("TinyDB", Context.MODE_PRIVATE)

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String?, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }
}
