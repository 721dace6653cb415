/*
 * Implementers receive the ad's data through bind and a float aspect ratio through setAspectRatio.
 */
package unnamed;

/**
 * Binds an ad's data to a renderer's views (set on NativeAdRender; AdBinder and ImageViewDisplayer implement it).
 */
public interface NativeAdListener {

    void bind(AdData2<?> data);

    void setAspectRatio(float aspectRatio);
}
