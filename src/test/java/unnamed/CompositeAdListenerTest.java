/*
 * Wraps a single NoOpAdListener in a CompositeAdListener and calls onAdShowFailed once. The
 * listener records both callbacks it receives, and the test checks their order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * A failed show reaches each listener of the composite twice: as the error with code -500 (for a listener that
 * takes error details) and as the plain onAdShowFailed.
 */
public class CompositeAdListenerTest {

    @Test
    public void showFailureReachesListenerAsErrorThenAsFailure() {
        List<String> heard = new ArrayList<>();
        NoOpAdListener listener = new NoOpAdListener() {
            @Override
            public void onAdShowFailed() {
                heard.add("failed");
            }

            @Override
            public void onEvent(PageInfo errorInfo) {
                // The error's code is read through getSize, which is how -500 shows up in the
                // recorded text.
                heard.add("error " + errorInfo.getSize());
            }
        };

        new CompositeAdListener(Collections.<AdListener2>singletonList(listener)).onAdShowFailed();

        // The error callback reaches the listener before the plain onAdShowFailed.
        assertEquals(Arrays.asList("error -500", "failed"), heard);
    }
}
