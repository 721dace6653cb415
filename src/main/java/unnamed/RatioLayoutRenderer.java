/*
 * Wraps the image-view displayer so that, before content is bound, a RatioLayout container takes
 * the inherited aspect ratio when that ratio is positive.
 */
package unnamed;

import com.talratra.guang.pack.view.RatioLayout;

/**
 * 基于{@link RatioLayout}的展示
 */
public class RatioLayoutRenderer extends ImageViewDisplayer {

    public RatioLayoutRenderer(RatioLayout container) {
        super(container);
    }

    @Override
    public void bind(AdData2<?> content) {
        long startTime = System.currentTimeMillis();
        // The ratio is set before super.bind runs. A ratio of zero or below, or a container of
        // another type, leaves the container unchanged.
        if (aspectRatio > 0F && container instanceof RatioLayout) {
            ((RatioLayout) container).setRatio(aspectRatio);
        }
        super.bind(content);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
