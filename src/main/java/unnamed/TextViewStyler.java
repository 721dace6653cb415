/*
 * Static helpers that change a TextView's TextPaint in place to draw outlined, bold or
 * struck-through text. The stroke presets all go through applyStroke with fixed widths of 4, 3, 2
 * and 1, which sets FILL_AND_STROKE so the outline thickens glyphs. clearStroke resets the width
 * to 0 with the same style. Bold is toggled through fake-bold text, and applyStrikeThrough
 * replaces the paint flags, which can undo that bold.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

public class TextViewStyler {

    public static void applyHeavyStroke(TextView textView) {
        long startTime = System.currentTimeMillis();
        // Width 4 is the widest preset; applyLightStroke uses 3, applyMediumStroke 2 and
        // applyMinStroke 1.
        applyStroke(textView, 4);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146151L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearBold(TextView textView) {
        long startTime = System.currentTimeMillis();
        TextPaint paint = textView.getPaint();
        // Clears only the fake-bold setting; a bold typeface set on the view is untouched.
        paint.setFakeBoldText(false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146150L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 细
     */
    public static void applyMediumStroke(TextView textView) {
        long startTime = System.currentTimeMillis();
        applyStroke(textView, 2);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146150L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置文字描边宽度，负数按0处理
     */
    public static void applyStroke(TextView textView, int strokeSize) {
        long startTime = System.currentTimeMillis();
        // For example, applyStroke(tv, -2) clamps to 0 and draws like clearStroke; there is no
        // upper bound on the width.
        if (strokeSize < 0) {
            strokeSize = 0;
        }
        // FILL_AND_STROKE fills each glyph and also strokes its outline, so a nonzero width makes
        // text heavier rather than hollow.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // The int is widened to a float stroke width in pixels on the view's own paint.
        textView.getPaint().setStrokeWidth(strokeSize);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146151L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyStrikeThrough(TextView textView) {
        long startTime = System.currentTimeMillis();
        TextPaint tp = textView.getPaint();
        // setFlags replaces every paint flag, so fake bold from applyBold and any underline are
        // cleared, leaving only strike-through and anti-aliasing.
        tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146151L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyBold(TextView textView) {
        long startTime = System.currentTimeMillis();
        TextPaint tp = textView.getPaint();
        // Sets the fake-bold flag, which a later applyStrikeThrough call clears.
        tp.setFakeBoldText(true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146150L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 中
     */
    public static void applyLightStroke(TextView textView) {
        long startTime = System.currentTimeMillis();
        applyStroke(textView, 3);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146151L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearStroke(TextView tv_title) {
        long startTime = System.currentTimeMillis();
        tv_title.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // Same effect as applyStroke with 0, keeping the FILL_AND_STROKE style so only the width
        // changes.
        tv_title.getPaint().setStrokeWidth(0);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146151L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 超细
     */
    public static void applyMinStroke(TextView textView) {
        long startTime = System.currentTimeMillis();
        applyStroke(textView, 1);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146150L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
