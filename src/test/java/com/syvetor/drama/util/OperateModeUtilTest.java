/*
 * Checks isOperateModeBigCashBack against the stored mode. The private static operateMode field is
 * set through reflection and the question is asked once per mode. The previous value is restored
 * in a finally block, so later tests see the mode they would have.
 */
package com.syvetor.drama.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The operate mode: the big-cashback question answers for the big-cashback mode, not the normal one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OperateModeUtilTest {

    @Test
    public void bigCashbackQuestionAnswersTrueOnlyInBigCashbackMode() throws Exception {
        // the mode as the first question would have stored it
        Field mode = OperateModeUtil.class.getDeclaredField("operateMode");
        mode.setAccessible(true);
        // Saved before any write; the finally block puts it back even when a call throws.
        Object before = mode.get(null);
        List<Boolean> answers = new ArrayList<>();
        try {
            // The null target works because operateMode is static.
            mode.set(null, OperateModeUtil.MODE_BIG_CASHBACK);
            OperateModeUtil.Companion.getInstance().isOperateModeBigCashBack(is -> { answers.add(is); return Unit.INSTANCE; });
            mode.set(null, OperateModeUtil.MODE_NORMAL);
            OperateModeUtil.Companion.getInstance().isOperateModeBigCashBack(is -> { answers.add(is); return Unit.INSTANCE; });
        } finally {
            mode.set(null, before);
        }

        // Two answers right after the calls means each call answered its callback once, before
        // returning.
        assertEquals(2, answers.size());
        assertEquals(true, answers.get(0));
        assertEquals(false, answers.get(1));
    }
}
