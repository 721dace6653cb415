/*
 * Keeps a process-wide map from string keys to AdTimingTracker objects and offers static event
 * hooks that stamp timings on them. createEntry must be called first for a key. It builds a
 * tracker, takes the tracker's base time from a prefixed token inside the key itself, and stores
 * it, replacing any tracker already held for that key. Every other hook looks the key up and
 * forwards to one mark method on the tracker. A hook does nothing when the key is unknown, so
 * events that arrive before createEntry are lost. The map is only read and written, never cleared,
 * so a tracker stays until createEntry replaces it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class EntryRegistry {
    /**
     * Keyed by the full string passed to createEntry; every hook must pass the identical string to
     * reach the same tracker.
     */
    private static Map<String, AdTimingTracker> entries = new HashMap<>();

    /**
     * Forwards to markClickStart on the key's tracker, if one exists.
     */
    public static void pauseEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markClickStart();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markEnd on the key's tracker, if one exists.
     */
    public static void startEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markEnd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markRequestStart on the key's tracker, if one exists.
     */
    public static void hideEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markRequestStart();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markShowEnd on the key's tracker, if one exists.
     */
    public static void showEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markShowEnd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markStart on the key's tracker, if one exists.
     */
    public static void refreshEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markStart();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markClickEnd on the key's tracker, if one exists.
     */
    public static void clickEndEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markClickEnd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored tracker object itself, so the caller sees marks made later through the
     * hooks; null when createEntry was never called for the key.
     */
    public static AdTimingTracker getEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTimingTracker;
    }

    /**
     * Forwards to markFinishStart on the key's tracker, if one exists.
     */
    public static void destroyEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markFinishStart();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markLoadStart on the key's tracker, if one exists.
     */
    public static void resetEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markLoadStart();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markShowStart on the key's tracker, if one exists.
     */
    public static void clearEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markShowStart();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markLoadEnd on the key's tracker, if one exists.
     */
    public static void unlockEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markLoadEnd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markCloseEnd on the key's tracker, if one exists.
     */
    public static void cancelEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markCloseEnd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markRequestEnd on the key's tracker, if one exists.
     */
    public static void finishEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markRequestEnd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markLastTime on the key's tracker, if one exists.
     */
    public static void dismissEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markLastTime();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markCloseStart on the key's tracker, if one exists.
     */
    public static void skipEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markCloseStart();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calling this again for the same key discards the old tracker and every mark it held, and
     * starts over with a new tracker.
     */
    public static void createEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = new AdTimingTracker();
        // Splits the key on the delimiter characters. Because returnDelims is false, the
        // delimiters never come back as tokens, and an empty key yields no tokens at all, so the
        // base time stays 0.
        StringTokenizer stringTokenizer = new StringTokenizer(key, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long baseTime = 0;
        // The base time comes from the first token carrying the prefix; a bad number yields 0
        while (true) {
            if (!stringTokenizer.hasMoreTokens()) {
                break;
            }
            String nextToken = stringTokenizer.nextToken();
            // Only the first matching token counts; the break below stops the scan even when
            // parsing fails.
            if (nextToken != null && nextToken.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // replace removes every occurrence of the prefix in the token, not just the
                    // leading one, before parsing. For example, the prefix followed by 1500 gives
                    // a base time of 1500, while the prefix followed by letters makes parseLong
                    // throw and gives 0.
                    baseTime = Long.parseLong(nextToken.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                } catch (Exception unused) {
                    baseTime = 0;
                }
                break;
            }
        }
        // Set even when no token matched, in which case the tracker gets 0.
        adTimingTracker.setBaseTime(baseTime);
        entries.put(key, adTimingTracker);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markRenderStart on the key's tracker, if one exists.
     */
    public static void releaseEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markRenderStart();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markFinishEnd on the key's tracker, if one exists.
     */
    public static void loadEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markFinishEnd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markRenderEnd on the key's tracker, if one exists.
     */
    public static void playEntry(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdTimingTracker adTimingTracker = entries.get(key);
        if (adTimingTracker != null) {
            adTimingTracker.markRenderEnd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
