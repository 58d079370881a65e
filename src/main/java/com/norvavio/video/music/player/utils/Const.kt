/*
 * Groups shared constants in a companion object, so callers read them as Const.NAME without
 * creating an instance. Several are the keys that DbExtMethod's extension functions pass to TinyDB
 * to read and write settings. The rest are keys, labels, sort names, folder names and fully
 * qualified action strings. Most string values equal their own names, so a value found in storage
 * or an intent points straight back to its constant.
 */
package com.norvavio.video.music.player.utils

class Const {
    companion object{
        /**
         * This is the reserved Google Play Billing test product ID, which returns a successful
         * purchase without a real charge.
         */
        const val testSubscriptionId = "android.test.purchased"
        const val VIDEOS_LIST_GRID = "VIDEOS_LIST_GRID"
        const val AUDIOS_LIST_GRID = "AUDIOS_LIST_GRID"
        const val BUCKET_VIDEOS_LIST_GRID = "BUCKET_VIDEOS_LIST_GRID"
        /**
         * These four are plain val, not const val, so they are read through the companion's
         * getters and cannot be used where a compile-time constant is required.
         */
        val notification = "Notification"
        val notificationTitle = "title"
        val notificationBody = "body"
        val notificationImage = "image"

        const val ALL_VIDEOS_SORT_BY = "ALL_VIDEOS_SORT_BY"
        const val FOLDER_VIDEO_SORT_BY ="FOLDER_VIDEO_SORT_BY"
        const val PLAYLIST = "PLAYLIST"
        const val FLOATING_VIDEO_SEEK_POS = "FLOATING_VIDEO_SEEK_POS"
        const val FLOATING_CURRENT_VIDEO_POS = "FLOATING_CURRENT_VIDEO_POS"
        const val FOLDER_NAME = "FOLDER_NAME"

        const val fromSongService = "fromSongService"
        const val TO_SERVICE_PLAY_AUDIO = "com.norvavio.video.music.player.SERVICE_PLAY_AUDIO"
        const val PLAYING_CHANGED = "com.norvavio.video.music.player.PLAYING_CHANGED"
        const val FLOATING_ACTION_PLAY = "com.norvavio.video.music.player.action_play"
        /**
         * These are integer flags, so code compares them as 1 and 0 rather than as booleans.
         */
        const val adEnabled = 1
        const val adDisabled = 0
        const val BUCKET_KEY = "BUCKET_KEY"

        // setting file
        const val DEFAULT_ORIENTATION = "DEFAULT_ORIENTATION"
        /**
         * Unlike the keys around them, these values are display-style text with spaces and
         * capitals, so any comparison against them must match that exact text.
         */
        const val AUTO_ROTATE = "Auto Rotate"
        const val LANDSCAPE= "Landscape"
        const val PORTRAIT = "Portrait"
        const val DEFAULT_VIDEO_TITLE = "DEFAULT_VIDEO_TITLE"
        const val DEFAULT_AUDIO_TITLE = "DEFAULT_AUDIO_TITLE"

        // Action Constant
        const val NC_BROADCAST_ACTION = "NC_BROADCAST_ACTION"

        /**
         * Each NC_ACTION value is unique, so a receiver can tell the actions apart by comparing
         * the action string alone.
         */
        const val NC_ACTION_FWD = "NC_ACTION_FWD"
        const val NC_ACTION_REV = "NC_ACTION_REV"
        const val NC_ACTION_PLAY_PAUSE = "NC_ACTION_PLAY_PAUSE"
        const val NC_ACTION_CLOSE = "NC_ACTION_CLOSE"
        const val NC_ACTION_LaunchSplash = "NC_ACTION_LaunchSplash"

        const val FROM_SPLASH = "FROM_SPLASH"

        const val NOTIFICATION_CLICKS_BCR = "NOTIFICATION_CLICKS_BCR"
        const val VIDEO_ACT = "VIDEO_ACT"
        const val VIDEO_FRAG = "VIDEO_FRAG"
        const val VIDEO_PLID = "VIDEO_PLID"
        const val VIDEO_REPEAT = "VIDEO_REPEAT"
        const val VIDEO_SHUFFLE = "VIDEO_SHUFFLE"


        const val AUDIO_ACT = "AUDIO_ACT"
        const val AUDIO_FRAG = "AUDIO_FRAG"
        const val AUDIO_PLID = "AUDIO_PLID"
        const val AUDIO_REPEAT = "AUDIO_REPEAT"
        const val AUDIO_SHUFFLE = "AUDIO_SHUFFLE"
        const val AUDIO_PLAYBACK_SPEED = "AUDIO_PLAYBACK_SPEED"

        /**
         * These are stored or compared as integers: 1 selects grid and 0 selects list.
         */
        const val GRID_VIEW = 1
        const val LIST_VIEW = 0

        const val APP_OPEN_RC = "APP_OPEN_RC"
        /**
         * The value differs from the constant's name, so anything written under this key is stored
         * as "isPurchased".
         */
        const val KEY_IS_PURCHASED = "isPurchased"

        const val AD_BEGIN_TO_SHOW = "AD_BEGIN_TO_SHOW"
        const val AD_DISMISS = "AD_DISMISS"
        const val DURATION_SORT = "DURATION_SORT"
        const val DATE_SORT = "DATE_SORT"
        const val NAME_SORT = "NAME_SORT"
        const val SIZE_SORT = "SIZE_SORT"

        const val NAV_FOLDER = "NAV_FOLDER"
        const val AUDIO_FOLDER_NAME = "AUDIO_FOLDER_NAME"
        const val ARTIST_NAME = "ARTIST_NAME"
        const val ALBUM_NAME = "ALBUM_NAME"
        const val ALBUM_ID = "ALBUM_ID"
        const val ARTIST_ID = "ARTIST_ID"
        const val AUDIO_SORT_BY = "AUDIO_SORT_BY"
        const val AUDIO_LIST_SORT_BY = "AUDIO_LIST_SORT_BY"
        const val IS_BACKGROUND_PLAY = "IS_BACKGROUND_PLAY"

        const val IS_FIRST_TIME_LAUNCH = "IS_FIRST_TIME_LAUNCH"
        const val IS_FIRST_TIME_FLOW = "IS_FIRST_TIME_FLOW"
        const val IS_AUTO_POPUP_PLAY = "IS_AUTO_POPUP_PLAY"

        const val billingKey = "YOUR_BILLING_PUBLIC_KEY"

        /**
         * These names are all lower case, so a folder name only matches them if it is lower-cased
         * first or compared ignoring case.
         */
        const val CAMERA_FOLDER = "camera"
        const val DOWNLOAD_FOLDER = "download"
        const val DOWNLOADS_FOLDER = "downloads"
        const val MOVIES_FOLDER = "movies"
        const val IS_AUTO_RESUME = "IS_AUTO_RESUME"
        const val PLAYBACK_SPEED = "PLAYBACK_SPEED"

        /**
         * The mixed-case "ALl" prefix is part of both the name and the value, so references must
         * use it exactly.
         */
        const val ALl_AUDIO_PL = "ALl_AUDIO_PL"
        const val ALl_VIDEO_PL = "ALl_VIDEO_PL"
        const val FLOATING_VIDEO_QUEUE = "FLOATING_VIDEO_QUEUE"
        const val RECENT_VIDEO_PL = "RECENT_VIDEO_PL"
        const val RECENT_AUDIO_PL = "RECENT_AUDIO_PL"
    }
}
