package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.UUID;

import kotlin.jvm.functions.Function4;

/**
 * One ad request's session: its id, the container the ad is shown in, the caller's own view maker
 * and the session's state flags.
 */
public class AdSession {

    private final String sessionId = UUID.randomUUID().toString();

    private ViewGroup container;

    private Function4<Integer, Context, ViewGroup, AdData2<?>, AdHolder> listener;

    private boolean ready;

    private boolean enabled;

    private boolean paused;

    private boolean active;

    private boolean finished;

    private String url;

    private String payload;

    private int[] sizes;

    private int index;

    public String getSessionId() {
        return sessionId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public Function4<Integer, Context, ViewGroup, AdData2<?>, AdHolder> getListener() {
        return listener;
    }

    public void setListener(Function4<Integer, Context, ViewGroup, AdData2<?>, AdHolder> listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getUrl() {
        return url;
    }

    public String getPayload() {
        return payload;
    }

    public int[] getSizes() {
        return sizes;
    }

    public int getIndex() {
        return index;
    }
}
