/*
 * Builds a rounded-rectangle background that is either filled with one colour or drawn as a
 * transparent shape outlined in that colour.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableFactory {

    public static GradientDrawable createRoundedBackground(int radius, int color, boolean solid, int borderWidth) {
        final float r = radius;

        // Eight values, an x and y radius for each corner, so all four corners share one radius.
        final float[] radii = {r, r, r, r, r, r, r, r};

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        // background color of drawable
        drawable.setColor(solid ? color : Color.TRANSPARENT);

        drawable.setStroke(solid ? 0 : borderWidth, color);
        return drawable;
    }

}
