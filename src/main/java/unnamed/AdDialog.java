/*
 * Manages a custom-themed dialog that can inflate its own layout when created, and also drives a
 * second progress dialog for the hosting activity, built only when first needed. The constructors
 * fix the theme and layout id. onCreate inflates that layout and records it in contentView, which
 * setContentView also keeps current. onStart and onStop toggle the stopped flag, and showDialog
 * checks it before creating or showing the progress dialog. show and dismiss of this dialog itself
 * catch exceptions and log them instead of propagating them.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdDialog extends Dialog {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The context passed to the constructor, cast to Activity; createDialog builds the progress
     * dialog for it.
     */
    public Activity activity;
    /**
     * The separate progress dialog: null until showDialog first creates it, then reused by later
     * calls.
     */
    public Dialog dialog;
    /**
     * The view last used as content, either the layout inflated in onCreate or one given to
     * setContentView; null when neither has happened.
     */
    public View contentView;
    /**
     * Zero, as the one-argument constructor passes, means onCreate inflates nothing.
     */
    private int layoutResId;
    /**
     * True from onStop until the next onStart; starts false.
     */
    private boolean stopped;

    /**
     * One-argument form: default SSdkCustomDialog theme and no layout to inflate.
     */
    public AdDialog(Context context) {
        this(context, R.style.SSdkCustomDialog, 0);
    }

    @Override
    public void dismiss() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            super.dismiss();
        } catch (Exception e) {
            AppLog.logException(logTag, e);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports on the progress dialog, not on this dialog; false while it has not been created yet.
     */
    public boolean isDialogShowing() {
        long currentTimeMillis = System.currentTimeMillis();
        Dialog dialog = this.dialog;
        boolean showing = dialog != null && dialog.isShowing();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showing;
    }

    public View getContentView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = this.contentView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Does nothing while stopped. Otherwise it creates the progress dialog on first use and shows
     * it only if it is not already showing, so repeated calls don't show it twice.
     */
    public void showDialog() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.stopped) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145780L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (this.dialog == null) {
            this.dialog = createDialog();
        }
        if (!isDialogShowing()) {
            this.dialog.show();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isStopped() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean stopped = this.stopped;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stopped;
    }

    /**
     * Dismisses only the progress dialog and keeps the reference, so a later showDialog reuses it
     * instead of building a new one.
     */
    public void dismissDialog() {
        long currentTimeMillis = System.currentTimeMillis();
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh progress dialog for the stored activity on each call; showDialog caches the
     * result in dialog.
     */
    public Dialog createDialog() {
        long currentTimeMillis = System.currentTimeMillis();
        AlertDialog progressDialog = ProgressDialogFactory.createProgressDialog(this.activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progressDialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onCreate(bundle);
        // A layout id of 0 or below skips inflation, leaving the content empty unless
        // setContentView is called later.
        if (this.layoutResId > 0) {
            View inflate = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
            this.contentView = inflate;
            setContentView(inflate);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cleared before super.onStart so showDialog works again as soon as this dialog restarts.
        this.stopped = false;
        super.onStart();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        long currentTimeMillis = System.currentTimeMillis();
        // Set before super.onStop so showDialog calls from this point on return early.
        this.stopped = true;
        super.onStop();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setContentView(view);
        // Keeps getContentView in step with whatever view is shown, including views set outside
        // onCreate.
        this.contentView = view;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Unlike dismiss, only the exception message is logged, through AppLog.debugChunked,
            // and the exception is swallowed.
            super.show();
        } catch (Exception e) {
            AppLog.debugChunked(logTag, e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the default SSdkCustomDialog theme with the given layout.
     */
    public AdDialog(Context context, int layoutResId) {
        this(context, R.style.SSdkCustomDialog, layoutResId);
    }

    public AdDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // The cast throws ClassCastException when the context is not an Activity, so callers must
        // pass an Activity, not an application context.
        this.activity = (Activity) context;
        this.layoutResId = layoutResId;
    }
}
