/*
 * Discards the string it receives; it is passed as requestDramaStream's last callback.
 */
package com.syvetor.drama.play.inner

/**
 * 空回调，忽略收到的字符串（用于 requestDramaStream）
 */
object NoOpStringCallback : Function1<String, Unit> {
  override fun invoke(msg: String) {}
}
