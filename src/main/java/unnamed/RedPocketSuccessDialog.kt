/*
 * Shows a non-cancelable reward dialog: a balance amount taken from the inherited listener, an
 * optional experience amount, and a DramaBalanceView animation. initViews binds views and default
 * texts. onLayoutReady measures the red pocket and, if showAnimation is set, the exp icon in
 * window coordinates, then passes both rects to DramaBalanceView.show. onStart fills in the
 * amounts and the goText or descText. The go button selects cancelCallback and the close icon
 * selects resultCallback. onDismissed measures the rects again and invokes whichever callback was
 * selected.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.play.DramaBalanceView

class RedPocketSuccessDialog(context: Activity) : PermissionDialog(context) {

    /**
     * When true, the exp icon and its texts are made visible in onStart, and their rect is
     * measured. Set it before the dialog starts.
     */
    var showAnimation = false

    private var containerView: ViewGroup? = null
    private var titleImage: ImageView? = null
    private var expImage: ImageView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var balanceDescText: TextView? = null
    private var goButton: TextView? = null

    private var animContainer: ViewGroup? = null
    private var balanceView: DramaBalanceView? = null
    /**
     * Each rect is [x, y, width, height] in window coordinates. It is null until measured, or if
     * the view had no size.
     */
    private var expIconRect: IntArray? = null
    private var redPocketRect: IntArray? = null

    var goText: String = ""
    var descText: String = ""

    private var redPocketImage: ImageView? = null

    /**
     * Set only by the go and close buttons. If the dialog is dismissed any other way, it stays
     * null and no callback runs.
     */
    private var exitCallback: ((redPocketRect: IntArray, expRect: IntArray) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog
    }

    override fun initViews() {
        super.initViews()
        // Neither back press nor an outside tap closes the dialog, so only the two buttons or code
        // can dismiss it.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        containerView = findViewById(R.id.container)
        titleImage = findViewById(R.id.iv_title)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        expImage = findViewById(R.id.iv_exp)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        goButton = findViewById(R.id.iv_go)

        // These defaults are provisional. onStart always rewrites the desc and go texts, and it
        // rewrites the unit text when listener is set.
        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The callback is chosen before dismiss() so that onDismissed can invoke it.
        goButton?.setOnClickListener {
            exitCallback = cancelCallback
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            exitCallback = resultCallback
            dismiss()
        }

        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setActive(false)

        animContainer = findViewById(R.id.fl_ani)
    }

    /**
     * Returns null for a view with zero width or height, such as a GONE exp icon or one not yet
     * laid out.
     */
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            val rect = intArrayOf(location[0], location[1], view.width, view.height)
            rect
        } else {
            null
        }
    }

    override fun onLayoutReady() {
        super.onLayoutReady()
        // The exp rect is measured only when the exp icon is shown; otherwise it keeps its earlier
        // value, normally null.
        if (showAnimation) {
            expImage?.let {
                expIconRect = getViewRect(it)
            }
        }
        redPocketImage?.let {
            redPocketRect = getViewRect(it)
        }
        // Without listener data, no animation starts.
        val redPocketInfo = listener ?: return
        animContainer?.let {
            balanceView?.show(it, expIconRect, redPocketRect, redPocketInfo)
        }
    }

    /**
     * Rects are measured again so the callback gets current positions. A rect that was never
     * measured is passed as an empty IntArray instead of null.
     */
    override fun onDismissed() {
        redPocketImage?.let {
            redPocketRect = getViewRect(it)
        }
        if (showAnimation) {
            expImage?.let {
                expIconRect = getViewRect(it)
            }
        }
        exitCallback?.invoke(redPocketRect ?: IntArray(0), expIconRect ?: IntArray(0))
        super.onDismissed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val redPocketInfo = listener
        if (redPocketInfo != null) {
            // Shows "+" before the listener's phoneNumber, so 5 becomes "+5".
            balanceNumText?.text = "+${redPocketInfo.phoneNumber}"
            balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            if (showAnimation) {
                expImage?.visibility = View.VISIBLE
                expNumText?.visibility = View.VISIBLE
                expUnitText?.visibility = View.VISIBLE

                expNumText?.text = "+${redPocketInfo.awardExp}"
                expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            } else {
                expImage?.visibility = View.GONE
                expNumText?.visibility = View.GONE
                expUnitText?.visibility = View.GONE
            }
        }

        // An empty descText or goText falls back to a decoded default. Set custom values before
        // onStart runs.
        if (descText.isNotEmpty()) {
            balanceDescText?.text = descText
        } else {
            balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        }

        if (goText.isNotEmpty()) {
            goButton?.text = goText
        } else {
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        }
    }

}
