// Stand-in for the DSBridge library's CompletionHandler: how a bridged method hands its answer back to the
// page (see DWebView).
package wendu.dsbridge;

/**
 * Not generic here; DSBridge's also has complete() and setProgressData.
 */
public interface CompletionHandler {
    void complete(String retValue);
}
