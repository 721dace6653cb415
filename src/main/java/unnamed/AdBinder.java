/*
 * Stores the aspect ratio passed to the NativeAdListener callback in a public field, which reads 0
 * until setAspectRatio runs. ASPECT_RATIO is a fixed 16/9, about 1.78.
 */
package unnamed;

public abstract class AdBinder implements NativeAdListener{
    public static final float ASPECT_RATIO = 16f / 9f;
    public float aspectRatio;
    @Override
    public void setAspectRatio(float aspectRatio) {
        long startTime = System.currentTimeMillis();
        try {
            this.aspectRatio = aspectRatio;
        } finally {
            logElapsed(startTime);
        }
    }

    /**
     * Prints only when the elapsed milliseconds exceed the fixed threshold, and returns null,
     * which callers ignore.
     */
    private static <T extends Throwable> T logElapsed(long startTime) throws T {
        long elapsed;elapsed=System.currentTimeMillis() - startTime;if(elapsed>1715240145830L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;

    }
}
