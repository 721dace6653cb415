/*
 * A namespace object holding a callback interface whose two-argument invoke drops the status and
 * forwards only the Boolean to onResult.
 */
package com.syvetor.drama.play

/**
 * Answers of the chained version checks.
 */
object DefaultChainHolder {
    /**
     * Told whether the lottery and level withdraw version is on; the check's status is not needed here.
     */
    interface OnHolderResultCallback : (Boolean, Int) -> Unit {
        fun onResult(value: Boolean)

        override fun invoke(value: Boolean, status: Int) {
            onResult(value)
        }
    }
}
