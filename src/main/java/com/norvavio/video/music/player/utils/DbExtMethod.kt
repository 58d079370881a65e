/*
 * Context extension functions that read and write playback and first-launch settings through
 * TinyDB. Each call builds a new TinyDB on applicationContext. Resume positions are keyed by media
 * ID and depend on the IS_AUTO_RESUME flag.
 */
package com.norvavio.video.music.player.utils

import android.content.Context

fun Context.setIsAutoResume(isResume : Boolean) {
    TinyDB(applicationContext).putBoolean(Const.IS_AUTO_RESUME,isResume)
}

fun Context.getIsAutoResume() : Boolean {
    return TinyDB(applicationContext).getBoolean(Const.IS_AUTO_RESUME)
}
fun Context.getResumePosition(mediaID : String)  : Long {
    val db : TinyDB = TinyDB(applicationContext)
    // Returns -Long.MAX_VALUE, which is Long.MIN_VALUE + 1, when auto-resume is off or no position
    // is stored for mediaID. Callers can treat any negative result as "no resume".
    return if(db.getBoolean(Const.IS_AUTO_RESUME))  db.getLong(mediaID,-Long.MAX_VALUE) else -Long.MAX_VALUE
}

fun Context.savePosition(mediaID : String? , pos : Long ) {
    val db : TinyDB = TinyDB(applicationContext)
    // Nothing is written while auto-resume is off, so positions reached during that time are not
    // available after it is turned back on.
    if(db.getBoolean(Const.IS_AUTO_RESUME)) db.putLong(mediaID,pos)
}

fun Context.setIsAutoPopUpPlay(isPopup : Boolean) {
    TinyDB(applicationContext).putBoolean(Const.IS_AUTO_POPUP_PLAY,isPopup)
}

fun Context.getIsAutoPopUpPlay() : Boolean {
    return TinyDB(applicationContext).getBoolean(Const.IS_AUTO_POPUP_PLAY)
}

fun Context.setIsBackgroundPlay(isBgPlay : Boolean) {
    TinyDB(applicationContext).putBoolean(Const.IS_BACKGROUND_PLAY,isBgPlay)
}

fun Context.getIsBackgroundPlay() : Boolean {
    return TinyDB(applicationContext).getBoolean(Const.IS_BACKGROUND_PLAY)
}

fun Context.setIsFirstTime(isFirst : Boolean) {
    TinyDB(applicationContext).putBoolean(Const.IS_FIRST_TIME_LAUNCH,isFirst)
}

fun Context.getIsFirstTime() : Boolean {
    return TinyDB(applicationContext).getBoolean(Const.IS_FIRST_TIME_LAUNCH)
}
fun Context.setIsFirstTimeFlow(isFirst : Boolean) {
    TinyDB(applicationContext).putBoolean(Const.IS_FIRST_TIME_FLOW,isFirst)
}


fun Context.getIsFirstTimeFlow() : Boolean {
    return TinyDB(applicationContext).getBoolean(Const.IS_FIRST_TIME_FLOW)
}
