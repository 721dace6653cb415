/*
 * Fans a single result out to lists of ResultListener3 callbacks through two dispatchers built in
 * the constructor and chosen by getDispatcher. Each dispatcher's forwardEvent either passes the
 * settings on at once or first calls UserService.fetchWithToken through PluginRegistry. In that
 * case it dispatches from the success callback, or from the error callback after turning the
 * VolleyError into a new ConnectionSettings. dispatchAll clears the caller's listener list after
 * one round, so list members get at most one forwardEvent per registration. onResp never clears.
 * LoginAwareDispatcher also notifies a primary listener ahead of the list, and that listener is
 * never removed.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

public class ResponseDispatchers {
    /**
     * Wraps plainListeners. Its list is the same object the caller passed in, so clearing here
     * empties the caller's list too.
     */
    private final ResultListener3 plainDispatcher;
    /**
     * Wraps primaryListener and loginListeners, and dispatches in that order.
     */
    private final ResultListener3 loginDispatcher;

    /**
     * The lists are stored by reference, not copied, so later dispatches clear the caller's own
     * lists.
     */
    public ResponseDispatchers(List<ResultListener3> loginListeners, List<ResultListener3> plainListeners, ResultListener3 primaryListener) {
        plainDispatcher = new ListDispatcher(plainListeners);
        loginDispatcher = new LoginAwareDispatcher(primaryListener, loginListeners);
    }

    /**
     * Returns the login-aware dispatcher only for type 2. Type 1 and every other value, e.g. 0 or
     * -1, get the plain dispatcher.
     */
    public ResultListener3 getDispatcher(int dispatchType) {
        long startTime = System.currentTimeMillis();
        if (dispatchType == 1) {
            ResultListener3 dispatcher = plainDispatcher;


            // Measures time since method entry and prints it only when it exceeds this threshold.
            // The same check closes every method below.
            long monitorPrintDuration = 1715240145959L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return dispatcher;

        } else if (dispatchType == 2) {
            ResultListener3 dispatcher = loginDispatcher;


            long monitorPrintDuration = 1715240145959L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return dispatcher;

        } else {
            ResultListener3 dispatcher = plainDispatcher;


            long monitorPrintDuration = 1715240145959L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return dispatcher;

        }


    }

    /**
     * Like ListDispatcher, but a primary listener hears every forwardEvent and onResp before the
     * list does.
     */
    public static final class LoginAwareDispatcher implements ResultListener3 {
        private final List<ResultListener3> listeners;
        /**
         * Unlike the list, this listener is not cleared after dispatch, so it keeps receiving
         * events on every later call.
         */
        private ResultListener3 primaryListener;

        public LoginAwareDispatcher(ResultListener3 primaryListener, List<ResultListener3> loginListeners) {
            this.listeners = loginListeners;
            this.primaryListener = primaryListener;
        }

        @Override
        public void forwardEvent(ConnectionSettings settings) {
            long startTime = System.currentTimeMillis();
            // A null settings object, or one whose isNoRetries() is false, skips the user fetch.
            // Null is replaced by a fresh settings with retries -1 and a host string, so listeners
            // never receive null from this path.
            if (settings == null || !settings.isNoRetries()) {
                if (settings == null) {
                    settings = new ConnectionSettings();
                    settings.setRetries(-1);
                    settings.setHost(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchAll(settings);

                long monitorPrintDuration = 1715240145958L;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > monitorPrintDuration) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;

            }

            // Settings that report isSecure() also go out immediately without fetching user info.
            if (settings.isSecure()) {
                dispatchAll(settings);

                long monitorPrintDuration = 1715240145958L;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > monitorPrintDuration) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;

            }

            // settings is reassigned above, so it is not effectively final; the lambda needs this
            // final copy.
            final ConnectionSettings result = settings;
            // On this path nothing is dispatched before return. Listeners hear about the result
            // later, from onUserInfoReady or onLoginError.
            PluginRegistry.getPlugin(UserService.class).fetchWithToken(result,
                    info -> onUserInfoReady(result, info),
                    this::onLoginError);

            long monitorPrintDuration = 1715240145958L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * User info reaching the dispatcher directly is ignored. Only the fetch callback triggers
         * a dispatch.
         */
        @Override
        public void onUserInfo(UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            // No-op
            long monitorPrintDuration = 1715240145958L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Logs the fetched info but forwards the original settings that started the fetch.
         * Listeners never receive the UserInfo itself.
         */
        private void onUserInfoReady(ConnectionSettings settings, UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchAll(settings);

            long monitorPrintDuration = 1715240145959L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Builds a new settings object so listeners get the error in the same shape as a normal
         * result. For example, a YGServerError with error code 5 yields retries 5, while any other
         * VolleyError yields -1.
         */
        private void onLoginError(VolleyError error) {
            long startTime = System.currentTimeMillis();
            ConnectionSettings errCode = new ConnectionSettings();
            if (error instanceof YGServerError) {
                errCode.setRetries(((YGServerError) error).getErrorCode());
            } else {
                errCode.setRetries(-1);
            }

            // The error's message is carried in the host field.
            errCode.setHost(error.getMessage());// error = msg
            dispatchAll(errCode);

            long monitorPrintDuration = 1715240145959L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Primary listener first, then each non-null list entry. Clearing afterwards means a
         * second dispatch reaches only the primary listener unless the list is refilled.
         */
        private void dispatchAll(ConnectionSettings errCode) {
            long startTime = System.currentTimeMillis();
            if (primaryListener != null) {
                primaryListener.forwardEvent(errCode);
            }
            for (ResultListener3 iterator : listeners) {
                if (iterator != null) {
                    iterator.forwardEvent(errCode);
                }
            }

            listeners.clear();

            long monitorPrintDuration = 1715240145958L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void onResp(BaseResp baseResp) {
            long startTime = System.currentTimeMillis();
            if (primaryListener != null) {
                primaryListener.onResp(baseResp);
            }
            for (ResultListener3 listener : listeners) {
                if (null == listener)
                    continue;
                listener.onResp(baseResp);
            }

            long monitorPrintDuration = 1715240145959L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Forwards events only to a listener list, with the same fetch-then-dispatch flow as
     * LoginAwareDispatcher but no primary listener.
     */
    public static final class ListDispatcher implements ResultListener3 {
        private final List<ResultListener3> listeners;

        public ListDispatcher(List<ResultListener3> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void forwardEvent(ConnectionSettings settings) {
            long startTime = System.currentTimeMillis();
            if (settings == null || !settings.isNoRetries()) {
                if (settings == null) {
                    settings = new ConnectionSettings();
                    settings.setRetries(-1);
                    settings.setHost(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchAll(settings);

                long monitorPrintDuration = 1715240145958L;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > monitorPrintDuration) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;

            }

            // isSecure() settings also skip the user fetch.
            if (settings.isSecure()) {
                dispatchAll(settings);

                long monitorPrintDuration = 1715240145958L;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > monitorPrintDuration) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;

            }

            // Final copy needed because settings may have been reassigned and the lambda captures
            // it.
            final ConnectionSettings result = settings;
            // Returns before any listener is notified; dispatch happens in one of the two
            // callbacks.
            PluginRegistry.getPlugin(UserService.class).fetchWithToken(result,
                    info -> onUserInfoReady(result, info),
                    this::onLoginError);

            long monitorPrintDuration = 1715240145958L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Ignored here as well; only onUserInfoReady, reached through the fetch callback,
         * dispatches.
         */
        @Override
        public void onUserInfo(UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            // No-op

            long monitorPrintDuration = 1715240145958L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Dispatches the settings captured at fetch time; the user info is only written to the
         * log.
         */
        private void onUserInfoReady(ConnectionSettings errCode, UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchAll(errCode);

            long monitorPrintDuration = 1715240145958L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * A YGServerError's code goes into retries, any other error gives -1, and the message goes
         * into host, before dispatch to the list.
         */
        private void onLoginError(VolleyError error) {
            long startTime = System.currentTimeMillis();
            ConnectionSettings errCode = new ConnectionSettings();
            if (error instanceof YGServerError) {
                errCode.setRetries(((YGServerError) error).getErrorCode());
            } else {
                errCode.setRetries(-1);
            }

            errCode.setHost(error.getMessage());// error = msg
            dispatchAll(errCode);

            long monitorPrintDuration = 1715240145958L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Null entries are skipped. The list is emptied after the loop, so each registered
         * listener gets one forwardEvent and later calls find an empty list.
         */
        private void dispatchAll(ConnectionSettings errCode) {
            long startTime = System.currentTimeMillis();
            for (ResultListener3 iterator : listeners) {
                if (iterator != null) {
                    iterator.forwardEvent(errCode);
                }
            }

            listeners.clear();

            long monitorPrintDuration = 1715240145958L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void onResp(BaseResp baseResp) {
            long startTime = System.currentTimeMillis();
            for (ResultListener3 listener : listeners) {
                if (null == listener)
                    continue;
                listener.onResp(baseResp);
            }

            long monitorPrintDuration = 1715240145958L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > monitorPrintDuration) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
