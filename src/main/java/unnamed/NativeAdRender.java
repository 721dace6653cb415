/*
 * Inflates a native-ad layout, fills its views from an ad data object and hands the filled views
 * back to that object for display and click tracking. Subclasses supply the layout id and the
 * individual views; a view getter that returns null makes the matching step skip that view.
 * Callers may call bindExtras before setNativeDate to supply fallback text, and setShakeEnabled
 * and setAdStyle to choose the shake overlay. setNativeDate then writes the texts, ad tag and
 * image, binds the listener, adds the shake layer, and finally attaches the banner container and
 * the click views to the data object.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 信息流广告渲染基类
 */
public abstract class NativeAdRender implements AdHolder {
    public static final boolean DEBUG_ENABLED = true;
    public static final boolean DEBUG_DISABLED = false;

    /**
     * Holds the application context, so the renderer does not keep an activity alive; inflation in
     * the constructor still uses the caller's context and its theme.
     */
    private Context context;
    public ViewGroup rootView;
    public NativeAdListener listener;
    public boolean tagEnabled;
    public boolean shown;
    public boolean clickable;
    private boolean shakeEnabled;
    /**
     * Filled by bindExtras; title is preferred over fallbackText whenever a headline or subtitle
     * is empty.
     */
    private String title;
    private String fallbackText;
    /**
     * Read only in setNativeDate, where the value 51 selects the floating shake overlay when no
     * shake container exists.
     */
    private int adStyle;

    /**
     * getLayoutId and initDecorator are called here, before any subclass constructor body runs, so
     * overrides may use rootView but not fields the subclass sets itself. Inflating with
     * attachToRoot false takes layout params from parent without adding rootView to it.
     */
    public NativeAdRender(Context context, ViewGroup parent) {
        this.context = context.getApplicationContext();
        this.rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        initDecorator();
    }

    /**
     * Returns the subtitle, or the fallback text when the subtitle is null or empty; the result
     * can be null if every source is empty.
     */
    private String resolveDescription(AdData2 presenter) {
        long startTime = System.currentTimeMillis();
        String result;
        String subtitle = presenter.getSubtitle();
        if (TextUtils.isEmpty(subtitle)) {
            subtitle = resolveFallbackText();
            result = subtitle;
        } else {
            result = subtitle;
        }

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		
		return result;
	}

	/**
	 * Returns the headline, or the fallback text when the headline is null or empty.
	 */
	private String resolveTitle(AdData2 presenter) {
		long startTime = System.currentTimeMillis();
		String result;
		String headline = presenter.getHeadline();
		if (TextUtils.isEmpty(headline)) {
			headline = resolveFallbackText();
			result = headline;
		} else {
			result = headline;
		}

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}

	/**
	 * With title "A" and fallbackText "B" this returns "A"; with an empty title it returns "B",
	 * which may itself be null.
	 */
	private String resolveFallbackText() {
		long startTime = System.currentTimeMillis();
		String result = TextUtils.isEmpty(title) ? fallbackText : title;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}

	/**
	 * Overlays the shake layer on the banner container once the container has been laid out,
	 * because its measured size and position are zero before the first layout pass.
	 */
	private void showShakeLayer() {
		long startTime = System.currentTimeMillis();
		AppLog.debugChunked(null, StringDecoder.decode(new byte[] {}, new byte[] {}));

		ViewGroup container = getBannerContainer();
		container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				long layoutTime = System.currentTimeMillis();
				// Removing the listener first makes the overlay get added only once, even though
				// later layout passes would call this again.
				container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				ViewGroup parent = (ViewGroup) container.getParent();
				View shakeLayer = LayoutInflater.from(container.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, parent, false);
				// The container's parent must be a ViewGroup; the overlay is sized to the
				// container's measured size and then moved to its x and y, so it covers the
				// container exactly.
				parent.addView(shakeLayer, new ViewGroup.LayoutParams(container.getMeasuredWidth(), container.getMeasuredHeight()));
				shakeLayer.setX(container.getX());
				shakeLayer.setY(container.getY());

				long layoutDuration = System.currentTimeMillis() - layoutTime;
				if (layoutDuration > 1715240145832L) {
					System.out.println(layoutDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			}
		});

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * A null or empty map leaves title and fallbackText unchanged; missing keys set them to null.
	 */
	public void bindExtras(Map<String, String> extras) {
		long startTime = System.currentTimeMillis();
		if (extras != null && extras.size() > 0) {
			title = extras.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
			fallbackText = extras.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
			AppLog.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), 
				StringDecoder.decode(new byte[] {}, new byte[] {}) + title + StringDecoder.decode(new byte[] {}, new byte[] {}) + fallbackText);
		}

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Returns null in this class, so collectClickViews leaves it out and setNativeDate skips image
	 * loading unless a subclass overrides it.
	 */
	@Override
	public ImageView getAdImageView() {
		long startTime = System.currentTimeMillis();
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;
	}

	public void setListener(NativeAdListener listener) {
		long startTime = System.currentTimeMillis();
		this.listener = listener;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public void setShakeEnabled(boolean enabled) {
		long startTime = System.currentTimeMillis();
		this.shakeEnabled = enabled;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Installs an ImageAdListener only when the subclass provides an icon view; otherwise listener
	 * stays null and setNativeDate skips the bind call.
	 */
	public void initDecorator() {
		long startTime = System.currentTimeMillis();
		ImageView imageView = getIconView();
		if (imageView != null) {
			setListener(new ImageAdListener(imageView));
		}

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Keeps null views out of the click list, since several getters here may return null.
	 */
	public void addIfNotNull(List<View> views, View view) {
		long startTime = System.currentTimeMillis();
		if (view != null) {
			views.add(view);
		}

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	@Override
	public Context getContext() {
		long startTime = System.currentTimeMillis();
		Context result = this.context;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}

	@Override
	public void setShown(boolean shown) {
		long startTime = System.currentTimeMillis();
		this.shown = shown;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public void setAdStyle(int adStyle) {
		long startTime = System.currentTimeMillis();
		this.adStyle = adStyle;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Returning null sends setNativeDate to the overlay path, which runs only when adStyle is 51.
	 */
	@Nullable
	public ViewGroup getShakeContainer() {
		long startTime = System.currentTimeMillis();
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;
	}

	@Override
	public void setClickable(boolean clickable) {
		long startTime = System.currentTimeMillis();
		this.clickable = clickable;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * The cast is unchecked, so a caller that asks for the wrong ViewGroup type fails with
	 * ClassCastException at its own assignment.
	 */
	@Override
	public <T extends ViewGroup> T getRootContainer() {
		long startTime = System.currentTimeMillis();
		T result = (T) rootView;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}

	/**
	 * Builds the click list in a fixed order: description, banner, ad image, extra text, title,
	 * content. Null views are skipped and duplicates are not removed, so a content view that
	 * contains the banner adds both.
	 */
	public List<View> collectClickViews() {
		long startTime = System.currentTimeMillis();
		List<View> clickViews = new ArrayList<>();
		addIfNotNull(clickViews, getDescriptionView());
		addIfNotNull(clickViews, getBannerContainer());
		addIfNotNull(clickViews, getAdImageView());
		addIfNotNull(clickViews, getExtraTextView());
		addIfNotNull(clickViews, getTitleView());
		addIfNotNull(clickViews, getContentView());

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return clickViews;
	}

	@Override
	public void setTagEnabled(boolean enabled) {
		long startTime = System.currentTimeMillis();
		this.tagEnabled = enabled;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Returns null in this class, so the slot-id step in setNativeDate is skipped unless
	 * overridden.
	 */
	public TextView getSubTitleView() {
		long startTime = System.currentTimeMillis();
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;
	}

	public NativeAdListener getListener() {
		long startTime = System.currentTimeMillis();
		NativeAdListener result = listener;

		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1715240145833L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	@Override
	public void setNativeDate(AdData2<?> presenter) {
		long startTime = System.currentTimeMillis();
		AppLog.info(null, StringDecoder.decode(new byte[] {}, new byte[] {}));

		// A null presenter leaves every view untouched and attaches nothing.
		if (presenter == null) {
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1715240145833L) {
				System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		} else {
			// The extra text view shows the resolved headline.
			TextView titleView = getExtraTextView();
			if (titleView != null) {
				titleView.setText(resolveTitle(presenter));
			}

			TextView subTitleView = getSubTitleView();
			if (subTitleView != null) {
				// The slot id goes into the subtitle view; an empty id hides the view with GONE,
				// so it takes no space in the layout.
				String uniqueId = presenter.getSlotId();
				boolean isEmpty = TextUtils.isEmpty(uniqueId);
				if (isEmpty) {
					subTitleView.setVisibility(View.GONE);
				} else {
					subTitleView.setVisibility(View.VISIBLE);
					subTitleView.setText(uniqueId);
				}
			}

			// A non-zero icon resource wins; otherwise an empty placement id hides the tag, and a
			// non-empty one is loaded as an image URL into the tag view.
			if (presenter.getIconRes() != 0) {
				ImageView adTagView = getAdTagView();
				if (adTagView != null) {
					adTagView.setImageResource(presenter.getIconRes());
				}

				ViewUtils2.show(adTagView);
			} else if (TextUtils.isEmpty(presenter.getPlacementId())) {
				ViewUtils2.hide(getAdTagView());
			} else {
				ImageView adTagView = getAdTagView();
				if (adTagView != null) {
					ImageLoader.getInstance().displayImage(presenter.getPlacementId(), adTagView, ImageLoaderHelper.getImageOptions());
				}

				ViewUtils2.show(adTagView);
			}

			TextView descriptionView = getDescriptionView();
			if (descriptionView != null) {
				descriptionView.setText(presenter.getBody());
			}

			// The title view gets the subtitle, or the fallback text when the subtitle is empty.
			TextView contentView = getTitleView();
			if (contentView != null) {
				contentView.setText(resolveDescription(presenter));
			}

			if (listener != null) {
				listener.bind(presenter);
			}

			// A subclass shake container gets the layer inflated straight into it; without one,
			// only style 51 gets the measured overlay.
			if (shakeEnabled) {
				ViewGroup shakeContainer = getShakeContainer();
				if (shakeContainer != null) {
					LayoutInflater.from(shakeContainer.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, shakeContainer, true);
				} else if (adStyle == 51) {
					showShakeLayer();
				}
			}

			ImageView imageView = getAdImageView();
			if (imageView != null) {
				// The image URL is taken from getTitle, or from the first tag when that is empty;
				// it stays null only if getTitle is null and there are no tags.
				String imageUrl = presenter.getTitle();
				if (TextUtils.isEmpty(imageUrl)) {
					List<String> images = presenter.getTags();
					if (images != null && images.size() > 0) {
						imageUrl = images.get(0);
					}
				}

				if (imageUrl != null) {
					imageView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageLoaderHelper.getImageOptions());
				} else {
					// INVISIBLE keeps the image's space in the layout, unlike the GONE used for
					// the subtitle.
					imageView.setVisibility(View.INVISIBLE);
				}
			}

			// getBannerContainer must not return null here, because it is dereferenced without a
			// check. The two tags let later code find the layout id and this renderer from the
			// container.
			ViewGroup bannerContainer = getBannerContainer();
			bannerContainer.setTag(R.id.tag_layout_id, getLayoutId());
			bannerContainer.setTag(R.id.tag_native_render, this);
			List<View> clickViews = collectClickViews();
			ViewGroup rootContainer = getRootContainer();
			// The holder is set before attachAndShow and attachViews, so the data object can reach
			// this renderer while it attaches.
			presenter.setHolder(this);
			presenter.attachAndShow(bannerContainer, rootContainer);
			presenter.attachViews(bannerContainer, clickViews);

			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1715240145833L) {
				System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		}
	}
}
