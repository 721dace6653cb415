/*
 * Declares a callback with success, error and cancel outcomes, plus one decoded string constant.
 */
package unnamed;

public interface ResultCallback3 {

    public final static String tagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onSuccess(AdResult result);

    void onError(String message);

    void onCancel();
}
