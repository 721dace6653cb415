/*
 * Sends reports through BaseAdRequest to a sensors host. send and flush only delegate to the base
 * class inside the same elapsed-time check used elsewhere. getPlacementId returns the host that
 * getHostXmsensors looks up with the decoded hostKey.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class SensorsReporter extends BaseAdRequest {
    private static final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SensorsReporter(Context context) {
        super(context);
    }

    @Override
    public void send(JSONObject profile) {
         long start = System.currentTimeMillis();
        super.send(profile);
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145358L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getPlacementId() {
         long start = System.currentTimeMillis();
        // The key is decoded once per class load, while the lookup itself runs on every call.
        String host = getHostXmsensors(hostKey);
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145358L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return host;
    }

    @Override
    public void flush() {
         long start = System.currentTimeMillis();
        super.flush();
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145358L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
