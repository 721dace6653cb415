/*
 * Builds a JsonArray of mixed values with a nested array, then checks three renderings of it:
 * compact toString, join with a separator and no brackets, and indented toString2.
 */
package com.syvetor.basis.utils.orderjson;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.JsonArray;

/** The ordered JSON array writes its values in order, nested arrays inside, strings escaped. */
public class JSONStringerTest {

    @Test
    public void writesValuesInOrderWithNestingAndEscapes() throws Exception {
        JsonArray inner = new JsonArray().addInt(2).addInt(1);
        JsonArray array = new JsonArray().addObject("a\"/b").addDouble(1.5).addObject(inner)
                .addObject(null).addBoolean(true);
        // The quote and the slash are both escaped with a backslash, null is written bare, and 1.5
        // keeps its decimal.
        assertEquals("[\"a\\\"\\/b\",1.5,[2,1],null,true]", array.toString());
        assertEquals("\"a\\\"\\/b\"|1.5|[2,1]|null|true", array.join("|"));
        assertEquals("[\n  2,\n  1\n]", inner.toString2(2));
    }
}
