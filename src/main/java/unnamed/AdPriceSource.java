/*
 * Call init once with a listener, then fetchPrice for each shown ad; each answer arrives as a
 * string through the listener passed to that call.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A source of the user's ad value (ecpm sums, impression counts): started once, then told of each shown ad;
 * it answers through its {@link EcpmListener}.
 */
public interface AdPriceSource {

    void init(EcpmListener listener);

    void fetchPrice(AdLoader adLoader, EcpmListener listener);

    int getPriority();

    interface EcpmListener {

        void onResult(String value);
    }
}
