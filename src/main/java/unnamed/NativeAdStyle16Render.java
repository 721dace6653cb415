/*
 * Supplies a native-ad style with a title, a banner area and an ad tag, but no description, extra
 * text or icon. Each getter looks up its view in rootView by id or returns null for parts this
 * style lacks. initDecorator installs an ImageViewDisplayer on the banner container, using a
 * corner size read from a dimension resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 不带描述
 */
public class NativeAdStyle16Render extends NativeAdView2 {
	public NativeAdStyle16Render(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public TextView getTitleView() {
		long startTime = System.currentTimeMillis();
		// Returns null if the inflated layout has no view with this id.
		TextView result = (TextView) rootView.findViewById(R.id.news_title);

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145842L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

	@Override
	public void initDecorator() {
		long startTime = System.currentTimeMillis();
		setListener(new ImageViewDisplayer(
				getBannerContainer(),
				rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)
		));

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145842L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public ViewGroup getBannerContainer() {
		long startTime = System.currentTimeMillis();
		ViewGroup result = (ViewGroup) rootView.findViewById(R.id.news_single_img);

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145842L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

	@Override
	public TextView getDescriptionView() {
		long startTime = System.currentTimeMillis();
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145842L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	@NonNull
	@Override
	public View getContentView() {
		long startTime = System.currentTimeMillis();
		View result = rootView;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145842L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

	@Override
	public ImageView getAdTagView() {
		long startTime = System.currentTimeMillis();
		ImageView result = (ImageView) rootView.findViewById(R.id.ad_tag);

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145842L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

	@Override
	public int getLayoutId() {
		long startTime = System.currentTimeMillis();
		int layoutId = R.layout.yg_sdk_native_ad_style_16;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145842L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return layoutId;
	}

	@Override
	public TextView getExtraTextView() {
		long startTime = System.currentTimeMillis();
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145842L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	@Override
	public View getClickView() {
		long startTime = System.currentTimeMillis();
		View result = rootView.findViewById(R.id.iv_btn);

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145842L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

	@Override
	public ImageView getIconView() {
		long startTime = System.currentTimeMillis();
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145842L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}
}
