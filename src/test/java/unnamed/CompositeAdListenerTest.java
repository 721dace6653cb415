package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * A failed show reaches each listener of the composite twice: as the error with code -500 (for a listener that
 * takes error details) and as the plain onAdShowFailed; through a composite nested in another, still only once each.
 */
public class CompositeAdListenerTest {

    private static NoOpAdListener recorder(List<String> heard) {
        return new NoOpAdListener() {
            @Override
            public void onAdShowFailed() {
                heard.add("failed");
            }

            @Override
            public void onEvent(PageInfo errorInfo) {
                heard.add("error " + errorInfo.getSize());
            }
        };
    }

    @Test
    public void showFailureReachesListenerAsErrorThenAsFailure() {
        List<String> heard = new ArrayList<>();

        new CompositeAdListener(Collections.<AdListener2>singletonList(recorder(heard))).onAdShowFailed();

        assertEquals(Arrays.asList("error -500", "failed"), heard);
    }

    @Test
    public void errorThroughNestedCompositeReachesListenerOnce() {
        List<String> heard = new ArrayList<>();
        CompositeAdListener outer = new CompositeAdListener(recorder(heard), null);

        new CompositeAdListener(outer, null).onEvent(new PageInfo(3, ""));
        new CompositeAdListener(Collections.<AdListener2>singletonList(outer)).onEvent(new PageInfo(4, ""));

        assertEquals(Arrays.asList("error 3", "failed", "error 4", "failed"), heard);
    }
}
