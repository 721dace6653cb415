/*
 * Lays out a banner-style native ad for NativeAdView2: getLayoutId picks the layout and each
 * getter finds one subview in rootView by id. Java runs the adMarqueeView field initializer after
 * the superclass constructor returns, so rootView must be set by then. The constructor body then
 * styles that marquee, and setShown later makes it visible. Every method times its own body and
 * prints only when the elapsed milliseconds exceed a fixed large constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class BannerAdView extends NativeAdView2 {

	/**
	 * The layout returned here must hold every id the getters below look up, because findViewById
	 * returns null for any id the layout lacks.
	 */
	@Override
	public int getLayoutId() {
		long time_line = System.currentTimeMillis();
		int
		result = R.layout.yg_sdk_native_ad_style_28;
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result;
	}

	@Override
	public ImageView getAdImageView() {
		long time_line = System.currentTimeMillis();
		ImageView
		result = rootView.findViewById(R.id.tv_ad_icon);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result;
	}

	/**
	 * This resolves the same tv_ad_btn view that getClickView returns, so one button both shows
	 * the extra text and takes the clicks.
	 */
	@Override
	public TextView getExtraTextView() {
		long time_line = System.currentTimeMillis();
		TextView
		result = rootView.findViewById(R.id.tv_ad_btn);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result;
	}

	/**
	 * The adMarqueeView initializer runs after super(context, parent) returns and before this
	 * body, so the field has already been looked up when the check below runs.
	 */
	public BannerAdView(Context context, ViewGroup parent) {
		super(context, parent);

		// The null check covers a layout without the marquee id. Only a view that is present is
		// cast to AdMarqueeView, and the style code and both three-entry color arrays are passed
		// through as given.
		if (adMarqueeView != null) {
			((AdMarqueeView)adMarqueeView).setAdMarqueeViewStyle(3);
			((AdMarqueeView)adMarqueeView).setMultiColors(
					new int[]{ -12919553, -569857, -11927743 },
					new int[]{ -42663, -786638, -11796484 }
			);
		}

	}

	/**
	 * It is declared below the constructor but still set before the constructor body runs. It
	 * depends on rootView from the superclass and stays null if the layout has no such id.
	 */
	private final View adMarqueeView = rootView.findViewById(R.id.adMarqueeView);

	@Override
	public TextView getDescriptionView() {
		long time_line = System.currentTimeMillis();
		TextView
		result = rootView.findViewById(R.id.tv_ad_desc);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result;
	}

	@Override
	public ImageView getAdTagView() {
		long time_line = System.currentTimeMillis();
		ImageView
		result = rootView.findViewById(R.id.iv_tag);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result;
	}

	/**
	 * This layout has no logo view, so callers always get null here.
	 */
	@Override
	public ImageView getLogoView() {
		long time_line = System.currentTimeMillis();
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return null
		;
	}

	@Override
	public ViewGroup getBannerContainer() {
		long time_line = System.currentTimeMillis();
		ViewGroup
		result = rootView.findViewById(R.id.fl_ad_img);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result;
	}

	@Override
	public TextView getTitleView() {
		long time_line = System.currentTimeMillis();
		TextView
		result = rootView.findViewById(R.id.tv_ad_title);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result;
	}

	@Override
	public View getCloseButton() {
		long time_line = System.currentTimeMillis();
		View
		result = rootView.findViewById(R.id.close_btn);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result;
	}

	/**
	 * The superclass handles the flag first, and then the marquee is shown whatever the flag is.
	 */
	@Override
	public void setShown(boolean shown) {
		long time_line = System.currentTimeMillis();
		super.setShown(shown);
		ViewUtils2.show(adMarqueeView);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
	}

	@NonNull
	@Override
	public View getClickView() {
		long time_line = System.currentTimeMillis();
		View
		result = rootView.findViewById(R.id.tv_ad_btn);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result;
	}

	/**
	 * This overrides the superclass hook with no work beyond the timing check, so this view sets
	 * up no decorator.
	 */
	@Override
	public void initDecorator() {
		long time_line = System.currentTimeMillis();
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145845L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
	}
}
