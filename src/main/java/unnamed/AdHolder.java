/*
 * Declares the views a renderer exposes: the required methods give the context, layout, containers
 * and state, while each optional slot defaults to null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A native ad's view: the slots a renderer fills with an ad's data (AdData2.setHolder).
 * Renderers (NativeAdRender and its styles) implement it; AdViewWrapper hands it on.
 */
public interface AdHolder {

    Context getContext();

    int getLayoutId();

    ViewGroup getBannerContainer();

    <T extends ViewGroup> T getRootContainer();

    void setNativeDate(AdData2<?> presenter);

    void setShown(boolean shown);

    void setClickable(boolean clickable);

    void setTagEnabled(boolean enabled);

    /**
     * The optional slot getters return null unless a renderer overrides them, so callers must
     * check each slot before filling it.
     */
    default ImageView getAdImageView() {
        return null;
    }

    default ImageView getIconView() {
        return null;
    }

    default TextView getTitleView() {
        return null;
    }

    default TextView getDescriptionView() {
        return null;
    }

    default TextView getExtraTextView() {
        return null;
    }

    default View getContentView() {
        return null;
    }

    default ImageView getAdTagView() {
        return null;
    }

    default ImageView getLogoView() {
        return null;
    }

    default View getClickView() {
        return null;
    }

    default View getCloseButton() {
        return null;
    }
}
