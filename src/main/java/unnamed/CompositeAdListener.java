/*
 * Forwards each ad callback to one optional single listener and then to every entry of a listener
 * list, in list order, skipping null entries. A null list is allowed and simply adds no targets.
 * Data-loaded, error and event callbacks reach only targets that are also AdEventListener
 * instances; other targets are passed over. A show failure is not forwarded directly. It becomes a
 * PageInfo event sent through onEvent, which delivers the event and then calls onAdShowFailed on
 * each target that is not itself a composite. No callback catches exceptions, so a throwing target
 * stops delivery to the targets after it.
 */
package unnamed;

import java.util.List;

/**
 * 组合监听
 */
public class CompositeAdListener implements AdEventListener {


    /**
     * The single target. It is always notified before the list, may be null, and can be replaced
     * at any time through setListener.
     */
    private AdListener2 listener;


    /**
     * Stored as passed in, without a copy, so changes the caller makes to the list later show up
     * in the next dispatch. The reference itself never changes after construction.
     */
    private final List<AdListener2> listeners;

    /**
     * Builds a composite with no single target, so only list entries are notified until
     * setListener is called.
     */
    public CompositeAdListener(List<AdListener2> listeners) {
        this(null, listeners);
    }

    public void setListener(AdListener2 listener) {

        long currentTimeMillis = System.currentTimeMillis();

        this.listener = listener;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdShow() {

        long currentTimeMillis = System.currentTimeMillis();

        // Same pattern as the other plain callbacks: the single listener first, then each non-null
        // list entry in order.
        if (listener != null)
            listener.onAdShow();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.onAdShow();
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdShowFailed() {

        long currentTimeMillis = System.currentTimeMillis();

        // Turns the failure into an event: a fresh PageInfo with size -500 and an empty title.
        // onEvent then delivers that event and calls onAdShowFailed on the non-composite targets.
        PageInfo pageInfo = new PageInfo();
        pageInfo.setSize(-500);
        pageInfo.setTitle("");

        onEvent(pageInfo);

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdDataLoaded(AdData2 adData) {

        long currentTimeMillis = System.currentTimeMillis();

        // Targets that are not AdEventListener instances get no data-loaded callback. The same
        // adData reference goes to every qualifying target.
        if (listener != null && listener instanceof AdEventListener)
            ((AdEventListener) listener).onAdDataLoaded(adData);
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null && listener1 instanceof AdEventListener) {
                    ((AdEventListener) listener1).onAdDataLoaded(adData);
                }
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdDismissed() {

        long currentTimeMillis = System.currentTimeMillis();

        if (listener != null)
            listener.onAdDismissed();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.onAdDismissed();
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onError(PageInfo pageInfo) {

        long currentTimeMillis = System.currentTimeMillis();

        // One PageInfo instance is shared by every target, so a change one target makes to it is
        // seen by the targets notified after it.
        if (listener != null && listener instanceof AdEventListener)
            ((AdEventListener) listener).onError(pageInfo);
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null && listener1 instanceof AdEventListener) {
                    ((AdEventListener) listener1).onError(pageInfo);
                }
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onRewardFinish() {

        long currentTimeMillis = System.currentTimeMillis();

        if (listener != null)
            listener.onRewardFinish();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.onRewardFinish();
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onEvent(PageInfo pageInfo) {

        long currentTimeMillis = System.currentTimeMillis();

        // Any event that reaches here, whether from onAdShowFailed or from a direct caller, also
        // triggers onAdShowFailed on each non-composite target.
        if (listener != null) {
            if (listener instanceof AdEventListener)
                ((AdEventListener) listener).onEvent(pageInfo);
            // A nested composite is excluded because its own onEvent, called just above, already
            // runs onAdShowFailed on its children. Calling its onAdShowFailed as well would build
            // a second PageInfo and notify those children twice.
            if (!(listener instanceof CompositeAdListener))
                listener.onAdShowFailed();
        }
        if (listeners != null) {
            // The list entries follow the same two steps as the single listener: first the event
            // for AdEventListener instances, then the show failure for non-composites.
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null) {
                    if (listener1 instanceof AdEventListener)
                        ((AdEventListener) listener1).onEvent(pageInfo);
                    if (!(listener1 instanceof CompositeAdListener))
                        listener1.onAdShowFailed();
                }
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onVideoFinish() {

        long currentTimeMillis = System.currentTimeMillis();

        // Plain fan-out: no type filter beyond the null check.
        if (listener != null)
            listener.onVideoFinish();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.onVideoFinish();
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdClicked() {

        long currentTimeMillis = System.currentTimeMillis();

        // Click notifications follow the same order: the single target first, then each non-null
        // list entry.
        if (listener != null)
            listener.onAdClicked();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.onAdClicked();
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdClosed() {

        long currentTimeMillis = System.currentTimeMillis();

        if (listener != null)
            listener.onAdClosed();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.onAdClosed();
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdFailed(String errorMessage) {

        long currentTimeMillis = System.currentTimeMillis();

        // The error message is passed through unchanged, including null, to every non-null target.
        if (listener != null)
            listener.onAdFailed(errorMessage);
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.onAdFailed(errorMessage);
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdLoaded() {

        long currentTimeMillis = System.currentTimeMillis();

        if (listener != null)
            listener.onAdLoaded();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.onAdLoaded();
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onSkippedVideo() {

        long currentTimeMillis = System.currentTimeMillis();

        // Skip notifications follow the same order as the other plain callbacks. A target that
        // throws stops delivery to the entries after it.
        if (listener != null)
            listener.onSkippedVideo();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.onSkippedVideo();
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Either argument may be null. A null single listener is skipped in every callback, and a null
     * list adds no targets.
     */
    public CompositeAdListener(AdListener2 listener, List<AdListener2> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }
}
