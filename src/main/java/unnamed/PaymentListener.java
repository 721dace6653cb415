/*
 * Implementers supply pay, login and openUrl; launch needs no override because it only forwards to
 * openUrl. Payment results come back through PayCallback2 and sign-in results through
 * AuthCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The Alipay module (implemented by {@link AlipayModule}): payment, sign-in and opening Alipay links.
 */
public interface PaymentListener extends Loggable {

    void pay(Activity activity, String orderInfo, String returnUrl, PayCallback2 payCallback);

    void login(Activity activity, boolean isNeedAuthLogin, AuthCallback authCallback);

    void openUrl(Context context, String url);

    /** Opens an Alipay link, under the name the billing manager uses. */
    default void launch(Context context, String url) {
        openUrl(context, url);
    }
}
