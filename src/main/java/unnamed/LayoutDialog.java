/*
 * Dialog whose content view is inflated from a layout resource in the constructor and attached in
 * onCreate, so callers can reach child views through getContentView before the dialog is first
 * shown. show and dismiss absorb exceptions instead of crashing, and onStop records in a flag that
 * the dialog has stopped.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

public class LayoutDialog extends Dialog {
    private int layoutResId;

    public View contentView;

    private boolean stopped;

    /**
     * Applies the customDialog style; the int is the layout resource id passed on to the
     * three-argument constructor.
     */
    public LayoutDialog(Activity activity, int i) {
        this(activity, R.style.customDialog, i);
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        // Any exception from super.dismiss is dropped, so a failed dismiss becomes a no-op.
        try {
            super.dismiss();
        } catch (Exception unused) {
        }
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public View getContentView() {
        return this.contentView;
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.contentView);
    }

    @Override // android.app.Dialog
    public void onStop() {
        // Set before super.onStop and never cleared, so isStopped stays true even if the dialog is
        // shown again.
        this.stopped = true;
        super.onStop();
    }

    @Override // android.app.Dialog
    public void show() {
        // A failing show is swallowed and only logged, and only when debug mode is on.
        try {
            super.show();
        } catch (Exception e) {
            if (DebugConfig.isDebugEnabled()) {
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper.logError(decode, e.getMessage());
            }
        }
    }

    public LayoutDialog(Activity activity, int i, int i2) {
        super(activity, i);
        this.layoutResId = i2;
        // Inflated with no parent, so the inflated root gets no layout params from a parent view.
        this.contentView = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
    }
}
