package unnamed;

import java.util.List;

/**
 * 组合监听
 */
public class CompositeAdListener implements AdEventListener {


    private AdListener2 listener;


    private final List<AdListener2> listeners;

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
    public void destroy() {

        long currentTimeMillis = System.currentTimeMillis();

        if (listener != null)
            listener.destroy();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.destroy();
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void prepare() {

        long currentTimeMillis = System.currentTimeMillis();

        PageInfo pageInfo = new PageInfo();
        pageInfo.setSize(-500);
        pageInfo.setTitle("");

        onPrepare(pageInfo);

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdData(AdData2 adData) {

        long currentTimeMillis = System.currentTimeMillis();

        if (listener != null && listener instanceof AdEventListener)
            ((AdEventListener) listener).onAdData(adData);
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null && listener1 instanceof AdEventListener) {
                    ((AdEventListener) listener1).onAdData(adData);
                }
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void pause() {

        long currentTimeMillis = System.currentTimeMillis();

        if (listener != null)
            listener.pause();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.pause();
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onPageInfo(PageInfo pageInfo) {

        long currentTimeMillis = System.currentTimeMillis();

        if (listener != null && listener instanceof AdEventListener)
            ((AdEventListener) listener).onPageInfo(pageInfo);
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null && listener1 instanceof AdEventListener) {
                    ((AdEventListener) listener1).onPageInfo(pageInfo);
                }
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void resume() {

        long currentTimeMillis = System.currentTimeMillis();

        if (listener != null)
            listener.resume();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.resume();
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onPrepare(PageInfo pageInfo) {

        long currentTimeMillis = System.currentTimeMillis();

        if (listener != null) {
            if (listener instanceof AdEventListener)
                ((AdEventListener) listener).onPrepare(pageInfo);
            if (listener != null)
                listener.prepare();
        }
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null) {
                    if (listener1 instanceof AdEventListener)
                        ((AdEventListener) listener1).onPrepare(pageInfo);
                    listener1.prepare();
                }
            }
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145670L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void start() {

        long currentTimeMillis = System.currentTimeMillis();

        if (listener != null)
            listener.start();
        if (listeners != null) {
            for (AdListener2 listener1 : listeners) {
                if (listener1 != null)
                    listener1.start();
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

    public CompositeAdListener(AdListener2 listener, List<AdListener2> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }
}
