/*
 * Two static helpers style TextView text. One wraps regex matches in HTML markup built around
 * highlightTag and renders the result with Html.fromHtml. The other paints the text with a
 * vertical two-colour gradient.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.widget.TextView;

public class TextStyleUtils {
    public static String highlightTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The replacement inserts regex itself rather than the matched text, and replaceAll reads $
     * and \ in it as group references, so regex should be plain text.
     */
    public static void highlightMatches(String regex, String sourceString, TextView textView) {
        textView.setText(Html.fromHtml(
                sourceString.replaceAll(
                        regex,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + highlightTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + regex
                                + StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }

    public static void applyGradientText(TextView textView, String start, String end) {
        // Holds the text size in pixels, which sets the gradient height.
        float textWidth = textView.getPaint().getTextSize();
        // Runs top to bottom from y=0 to the text size; CLAMP repeats the edge colours beyond that
        // span. Color.parseColor throws IllegalArgumentException on an unknown colour string.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, textWidth, Color.parseColor(start), Color.parseColor(end), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }
}
