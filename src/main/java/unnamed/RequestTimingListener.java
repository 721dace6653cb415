package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An EventListener that reports each phase of a call to EntryRegistry, keyed by the request URL.
 */
public class RequestTimingListener extends EventListener {

    private String url;

    /**
     * Construct and return a Factory that creates RequestTimingListener objects
     * for every call
     */
    static public Factory get() {
        long startTime = java.lang.System.currentTimeMillis();
        Factory factory = new Factory() {
            public EventListener create(Call call) {
                long createStartTime = java.lang.System.currentTimeMillis();
                RequestTimingListener thing = new RequestTimingListener();
                long createElapsed = java.lang.System.currentTimeMillis() - createStartTime;
                if (createElapsed > 1715240146137L) {
                    java.lang.System.out.println(createElapsed +
                            StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return thing;
            }
        };
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return factory;
    }

    @Override
    public void callEnd(Call call) {
        long startTime = java.lang.System.currentTimeMillis();
        super.callEnd(call);
        EntryRegistry.dismissEntry(url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long startTime = java.lang.System.currentTimeMillis();
        super.callFailed(call, ioe);
        EntryRegistry.clearEntry(url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void callStart(Call call) {
        long startTime = java.lang.System.currentTimeMillis();
        super.callStart(call);
        this.url = call.request().url().toString();
        EntryRegistry.refreshEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startTime = java.lang.System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        EntryRegistry.destroyEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long startTime = java.lang.System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startTime = java.lang.System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        EntryRegistry.loadEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startTime = java.lang.System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startTime = java.lang.System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startTime = java.lang.System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        EntryRegistry.skipEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long startTime = java.lang.System.currentTimeMillis();
        super.dnsStart(call, domainName);
        EntryRegistry.cancelEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startTime = java.lang.System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        EntryRegistry.startEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long startTime = java.lang.System.currentTimeMillis();
        super.requestBodyStart(call);
        EntryRegistry.showEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startTime = java.lang.System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        EntryRegistry.unlockEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long startTime = java.lang.System.currentTimeMillis();
        super.requestHeadersStart(call);
        EntryRegistry.resetEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startTime = java.lang.System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        EntryRegistry.pauseEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long startTime = java.lang.System.currentTimeMillis();
        super.responseBodyStart(call);
        EntryRegistry.clickEndEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startTime = java.lang.System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        EntryRegistry.finishEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long startTime = java.lang.System.currentTimeMillis();
        super.responseHeadersStart(call);
        EntryRegistry.hideEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startTime = java.lang.System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        EntryRegistry.releaseEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long startTime = java.lang.System.currentTimeMillis();
        super.secureConnectStart(call);
        EntryRegistry.playEntry(this.url);
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146138L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
