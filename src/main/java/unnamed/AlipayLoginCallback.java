/*
 * Three outcomes: success carries the authorisation bean, error carries a message, and cancel
 * carries nothing.
 */
package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

/**
 * Told how an Alipay sign-in ended: the authorisation, an error, or the user's cancel.
 */
public interface AlipayLoginCallback {

    void onSuccess(AlipayAuthBean result);

    void onError(String message);

    void onCancel();
}
