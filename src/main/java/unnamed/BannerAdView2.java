/*
 * Binds a banner-style native ad layout to the hooks that NativeAdView2 expects. The constructor
 * styles the marquee view and hides it, and setShown makes it visible again. The getters look
 * views up by id in rootView, so they depend on the layout given by getLayoutId. The description,
 * icon and large image getters return null because this layout has none of those views.
 * initDecorator routes display through the banner container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class BannerAdView2 extends NativeAdView2 {

  /**
   * This initializer runs after the superclass constructor returns, so rootView must already be
   * inflated by then; a layout without this id leaves it null.
   */
  private final View marqueeView = rootView.findViewById(R.id.adMarqueeView);

  public BannerAdView2(Context context, ViewGroup container, int style) {
    super(context, container);

    // With no marquee in the layout, styling and hiding are skipped, and the cast assumes the
    // found view is an AdMarqueeView.
    if(marqueeView != null){
      ((AdMarqueeView)marqueeView).setAdMarqueeViewStyle(style);
      // Style 2 sets two equal colours, style 3 sets two three-colour arrays, and any other style
      // value only gets setAdMarqueeViewStyle.
      if(style == 2){
        ((AdMarqueeView)marqueeView).setColors(new int[]{0xFFFF9CB1,0xFFFF9CB1});
      }else if(style == 3){
        ((AdMarqueeView)marqueeView).setMultiColors(new int[]{0xFF3ADCFF,0xFFF74DFF,0xFF49FF41},
            new int[]{0xFFFF5959,0xFFF3FF32,0xFF4BFFFC});
      }
      // The marquee stays hidden until setShown makes it visible.
      ViewUtils2.hide(marqueeView);
    }
  }

  @Override
  public TextView getTitleView() {
    long start = System.currentTimeMillis();
    TextView view = (TextView) rootView.findViewById(R.id.tv_ad_title);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return view;
  }

  @Override
  public TextView getDescriptionView() {
    long start = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // Callers must handle null here, since this layout has no description view.
    return null;
  }

  @Override
  public ImageView getAdTagView() {
    long start = System.currentTimeMillis();
    ImageView view = rootView.findViewById(R.id.iv_tag);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return view;
  }

  @Override
  public ImageView getIconView() {
    long start = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  @Override
  public ImageView getAdImageView() {
    long start = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  @Override
  public void initDecorator() {
    long start = System.currentTimeMillis();
    // Display output goes into the fl_ad_img container, which is the same view that
    // getBannerContainer returns.
    setListener(new ImageViewDisplayer(getBannerContainer()));
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public @Nullable ViewGroup getShakeContainer() {
    long start = System.currentTimeMillis();
    // Returns null if the layout has no shake group, which matches the Nullable annotation.
    ViewGroup group = rootView.findViewById(R.id.fl_shake_group);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return group;
  }

  @Override
  public ViewGroup getBannerContainer() {
    long start = System.currentTimeMillis();
    ViewGroup group = rootView.findViewById(R.id.fl_ad_img);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return group;
  }

  @Override
  public TextView getExtraTextView() {
    long start = System.currentTimeMillis();
    TextView view = (TextView) rootView.findViewById(R.id.tv_ad_btn);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return view;
  }

  @Override
  public View getCloseButton() {
    long start = System.currentTimeMillis();
    View view = rootView.findViewById(R.id.close_btn);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return view;
  }

  @Override
  public int getLayoutId() {
    long start = System.currentTimeMillis();
    // Every id looked up in this class has to exist in this layout; otherwise the matching getter
    // returns null.
    int layoutId = R.layout.yg_sdk_native_ad_style_10;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return layoutId;
  }

  @NonNull
  @Override
  public View getContentView() {
    long start = System.currentTimeMillis();
    // Returns the same button view as getExtraTextView; despite NonNull, a layout without
    // tv_ad_btn would give null.
    View view = rootView.findViewById(R.id.tv_ad_btn);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return view;
  }

  @Override
  public void setShown(boolean show) {
    long start = System.currentTimeMillis();
    // The superclass runs first, and the marquee is then shown whatever value show has.
    super.setShown(show);
    ViewUtils2.show(marqueeView);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145840L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
