/*
 * Registers a content base module with the initializer framework. codeName returns a name decoded
 * from two byte arrays, and getCode returns the fixed code 3001.
 */
package com.talratra.guang.content.base;

import unnamed.AppContextService;
import unnamed.BaseInitializer;
import unnamed.StringDecoder;

public final class ContentBaseModule extends BaseInitializer
        implements AppContextService {

    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240150996L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240150996L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The code is a constant; no state is read.
        return 3001;
    }
}
