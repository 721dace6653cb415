/*
 * Keeps cached facts about the current user (new-user flag, guide decision, guide state and test
 * group) and answers callers through callbacks, either at once from that cache or after a
 * DataCenter fetch. needShowNewUserGuide and needShowNewUserRedPocket fill guideNeeded, testGroup
 * and guideState from one DataCenter call; isWithdrawGuideTestGroup and the red-pocket check later
 * read testGroup back. Results depend on call order: the first fetch to arrive sets guideNeeded,
 * and later ones leave it alone. The isCode helpers each compare an id with one fixed number, and
 * the named group checks combine them.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder

object UserUtil {
    /**
     * Returns the object itself, so callers can write UserUtil.instance the same way as other
     * getInstance-style helpers.
     */
    val instance: UserUtil get() = this

    val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Null means not fetched yet; once fetchIsNewUser answers, the value is kept and reused.
     */
    var newUser: Boolean? = null
    /**
     * Null until the first red-pocket answer arrives; after that only the first value is kept,
     * even if later fetches disagree.
     */
    var guideNeeded: Boolean? = null
    var guideShown: Boolean = false
    /**
     * Holds 0 until a guide decision is made, then 2 when the guide is shown or 3 when it is
     * skipped.
     */
    var guideState: Int = 0
    /**
     * -1 means no test group fetched yet; isWithdrawGuideTestGroup uses this as its cache marker.
     */
    var testGroup: Int = -1

    /**
     * Answers from the cached flag when present; otherwise fetches and caches it, so calls made
     * before the first answer arrives each start their own fetch.
     */
    fun isNewUser(callback: (Boolean) -> Unit) {
        if (newUser != null) {
            callback.invoke(newUser!!)
            return
        }

        DataCenter.getInstance().fetchIsNewUser {
            newUser = it
            callback.invoke(it)
        }
    }

    /**
     * True only for test ids 1 to 4. The fetched id is not written to testGroup here, so the
     * cached path works only after another method has stored one.
     */
    fun isWithdrawGuideTestGroup(callback: (Boolean) -> Unit) {
        if (testGroup != -1) {
            callback.invoke(isCode1(testGroup) || isCode2(testGroup) || isCode3(testGroup) || isCode4(testGroup))
            return
        }

        DataCenter.getInstance().needShowNewUserRedPocket { _, testId ->
            val inGroup = isCode1(testId) || isCode2(testId) || isCode3(testId) || isCode4(testId)
            callback.invoke(inGroup)
        }
    }

    /**
     * Reports whether to show the new-user guide and the resulting guideState, chosen by the
     * operate mode. Once guideShown is true, it answers (false, 3) without fetching. Any mode
     * other than 4 or 5 answers (false, 0) and changes no state.
     */
    fun needShowNewUserGuide(callback: (show: Boolean, from: Int) -> Unit) {
        if (guideShown) {
            callback.invoke(false, 3)
            return
        }

        OperateModeUtil.getInstance().getOperateMode {
            when (it) {
                4 -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideNeeded +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState
                    // In mode 4 the server's new-user flag decides first: a user who is not new
                    // gets (false, 3). For a new user, ids 1, 5, 6 and 7 get (false, 3) and every
                    // other id gets (true, 2). For example, a new user with id 9 gets (true, 2)
                    // and one with id 6 gets (false, 3).
                    DataCenter.getInstance().needShowNewUserRedPocket { isNew, testId ->
                        if (guideNeeded == null) {
                            guideNeeded = isNew
                        }
                        testGroup = testId
                        var needGuide = isNew
                        if (needGuide) {
                            when {
                                isCode1(testId) -> {
                                    guideState = 3
                                    needGuide = false
                                }
                                isCode4(testId)
                                        || isCode9(testId)
                                        || isCode13(testId)
                                        || isCode11(testId)
                                        || isCode12(testId)
                                        || isCode10(testId)
                                        || isCode14(testId)
                                -> {
                                    guideState = 2
                                }
                                isCode5(testId) || isCode6(testId) || isCode7(testId) -> {
                                    guideState = 3
                                    needGuide = false
                                }
                                isCode8(testId) -> {
                                    guideState = 2
                                }
                                else -> {
                                    guideState = 2
                                }
                            }
                        } else {
                            guideState = 3
                            needGuide = false
                        }

                        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + needGuide +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState
                        callback.invoke(needGuide, guideState)
                    }
                }
                5 -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideNeeded +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState
                    // Mode 5 ignores the new-user flag: only ids 4, 9, 11 and 13 get (true, 2),
                    // and any other id gets (false, 3).
                    DataCenter.getInstance().needShowNewUserRedPocket { _, testId ->
                        if (guideNeeded == null) {
                            guideNeeded = isCode4(testId) || isCode9(testId) || isCode11(testId) || isCode13(testId)
                        }
                        testGroup = testId
                        var needGuide = false
                        when {
                            isCode4(testId) || isCode9(testId) || isCode11(testId) || isCode13(testId) -> {
                                guideState = 2
                                needGuide = true
                            }
                            else -> {
                                guideState = 3
                                needGuide = false
                            }
                        }
                        callback.invoke(needGuide, guideState)
                    }
                }
                else -> {
                    callback.invoke(false, 0)
                }
            }
        }
    }

    /**
     * The cached answer is used only when testGroup is above 0, so a stored id of 0 or below means
     * a fetch on every call. A cached answer returns guideNeeded, which may have been set earlier
     * from the mode-4 new-user flag, while a fresh answer returns the id check below.
     */
    fun needShowNewUserRedPocket(callback: (show: Boolean, from: Int) -> Unit) {
        if (guideNeeded != null && testGroup > 0) {
            callback.invoke(guideNeeded!!, testGroup)
            return
        }
        DataCenter.getInstance().needShowNewUserRedPocket { _, testId ->
            if (guideNeeded == null) {
                guideNeeded = isCode4(testId) || isCode9(testId) || isCode11(testId) || isCode13(testId)
            }
            testGroup = testId
            var needGuide = false
            when {
                isCode4(testId) || isCode9(testId) || isCode11(testId) || isCode13(testId) -> {
                    guideState = 2
                    needGuide = true
                }
                else -> {
                    guideState = 3
                    needGuide = false
                }
            }
            // The second value passed back is the test id, not guideState as in
            // needShowNewUserGuide.
            callback.invoke(needGuide, testGroup)
        }
    }

    // Checks of a test group id against the known group codes
    fun isCode1(testId: Int): Boolean {
        return testId == 1
    }

    fun isCode2(testId: Int): Boolean {
        return testId == 2
    }

    fun isCode3(testId: Int): Boolean {
        return testId == 3
    }

    fun isCode4(testId: Int): Boolean {
        return testId == 4
    }

    fun isCode5(testId: Int): Boolean {
        return testId == 5
    }

    fun isCode6(testId: Int): Boolean {
        return testId == 6
    }

    fun isCode7(testId: Int): Boolean {
        return testId == 7
    }

    fun isCode8(testId: Int): Boolean {
        return testId == 8
    }

    fun isCode9(testId: Int): Boolean {
        return testId == 9
    }

    fun isCode10(testId: Int): Boolean {
        return testId == 10
    }

    fun isCode11(testId: Int): Boolean {
        return testId == 11
    }

    fun isCode12(testId: Int): Boolean {
        return testId == 12
    }

    fun isCode13(testId: Int): Boolean {
        return testId == 13
    }

    fun isCode14(testId: Int): Boolean {
        return testId == 14
    }

    fun isCode1001(testId: Int): Boolean {
        return testId == 1001
    }

    fun isCode1002(testId: Int): Boolean {
        return testId == 1002
    }

    fun isCode1003(testId: Int): Boolean {
        return testId == 1003
    }

    fun isCode1004(testId: Int): Boolean {
        return testId == 1004
    }

    fun isCode1005(testId: Int): Boolean {
        return testId == 1005
    }

    fun isCode1101(testId: Int): Boolean {
        return testId == 1101
    }

    fun isCode1102(testId: Int): Boolean {
        return testId == 1102
    }

    fun isCode1103(testId: Int): Boolean {
        return testId == 1103
    }

    fun isCode1104(testId: Int): Boolean {
        return testId == 1104
    }

    fun isCode1105(testId: Int): Boolean {
        return testId == 1105
    }

    fun isCode1106(testId: Int): Boolean {
        return testId == 1106
    }

    fun isCode1107(testId: Int): Boolean {
        return testId == 1107
    }

    fun isCode2001(testId: Int): Boolean {
        return testId == 2001
    }

    // The withdraw-guide test groups are the test ids 1..10.
    fun isWithdrawGuideTest1(testId: Int): Boolean = isCode1(testId)
    fun isWithdrawGuideTest2(testId: Int): Boolean = isCode2(testId)
    fun isWithdrawGuideTest3(testId: Int): Boolean = isCode3(testId)
    fun isWithdrawGuideTest4(testId: Int): Boolean = isCode4(testId)
    fun isWithdrawGuideTest5(testId: Int): Boolean = isCode5(testId)
    fun isWithdrawGuideTest6(testId: Int): Boolean = isCode6(testId)
    fun isWithdrawGuideTest7(testId: Int): Boolean = isCode7(testId)
    fun isWithdrawGuideTest8(testId: Int): Boolean = isCode8(testId)
    fun isWithdrawGuideTest9(testId: Int): Boolean = isCode9(testId)
    fun isWithdrawGuideTest10(testId: Int): Boolean = isCode10(testId)

    /**
     * Same check as isWithdrawGuideTest8, taking a user type instead of a test id.
     */
    fun isWithdrawGuideTest8User(userType: Int): Boolean = isCode8(userType)

    // 抽奖及等级提现的用户组：福利页和解锁提示判断的同一组代码
    fun isLotteryAndLevelWithdrawUser(userType: Int): Boolean =
        isCode1102(userType) || isCode1103(userType) || isCode1104(userType) || isCode1106(userType) || isCode1107(userType)
}
