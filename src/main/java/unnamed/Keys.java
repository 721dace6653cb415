/*
 * Fourteen string constants, each produced by StringDecoder when the interface is first
 * initialized. Callers get the decoded values, so any cost or failure in decoding happens once at
 * that point.
 */
package unnamed;

public interface Keys {

    String keyN = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyK = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyM = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyL = StringDecoder.decode(new byte[]{}, new byte[]{});
}
