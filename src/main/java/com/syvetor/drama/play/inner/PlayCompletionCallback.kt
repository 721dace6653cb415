/*
 * On any string result, ignores the value and reports the top drama's current episode to the play
 * callback.
 */
package com.syvetor.drama.play.inner

import unnamed.UserInfo3

/**
 * 收到字符串结果时，以当前集通知播放回调
 */
class PlayCompletionCallback(
  private val fragment: InnerDramaPlayFragment,
  private val topDrama: UserInfo3.ConfigInfo.TopDramaConfig
) : Function1<String, Unit> {

  override fun invoke(url: String) {
    fragment.dramaPlayCallBack?.viewDrama1CallFinish(topDrama.current)
  }
}
