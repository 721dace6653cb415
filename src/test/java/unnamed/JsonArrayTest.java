package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ordered JSON array reads its values, in order, from JSON text. */
public class JsonArrayTest {

    @Test
    public void arrayIsReadFromJsonText() throws Exception {
        JsonArray array = new JsonArray("[3,\"b\",true]");
        assertEquals(3, array.length());
        assertEquals("[3,\"b\",true]", array.toString());
    }
}
