package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A copied ad request keeps every setting of the one it copies. */
public class RequestConfigTest {

    @Test
    public void copyKeepsTheTimeout() {
        RequestConfig config = new RequestConfig();
        config.setTimeout(3000);
        config.setPriority(2);

        RequestConfig copy = config.copy();

        assertEquals(3000, copy.getTimeout());
        assertEquals(config, copy);
    }
}
