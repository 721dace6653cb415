/*
 * Shared constants: three integer codes, with codeA and codeB equal, and one string key decoded
 * when the class loads.
 */
package unnamed;

public interface Codes {

    int codeA = 1090;

    int codeB = 1090;

    int codeC = 1080;

    String keyA = StringDecoder.decode(new byte[]{},
        new byte[]{});
}
