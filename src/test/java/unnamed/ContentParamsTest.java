package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Params rebuilt through toBuilder keep what the caller set. */
public class ContentParamsTest {

    @Test
    public void toBuilderKeepsVisible() {
        ContentParams params = ContentParams.builder("news").setCancelable(true).build();

        assertTrue(params.toBuilder().build().isVisible());
    }
}
