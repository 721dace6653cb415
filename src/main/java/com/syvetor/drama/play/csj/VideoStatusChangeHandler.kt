/*
 * Each call builds a new Handler bound to the main looper.
 */
package com.syvetor.drama.play.csj

import android.os.Handler
import android.os.Looper

/**
 * 暂停/恢复播放用的主线程 Handler
 */
class VideoStatusChangeHandler : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
