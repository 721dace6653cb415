// Stand-in for the tencent ad SDK's ADSize: a requested ad size in dp.
package com.qq.e.ads.nativ;

public class ADSize {
    /** The height that follows from the width. */
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
