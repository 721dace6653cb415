/*
 * Static helpers for display text: they add size, color or strikethrough spans, shorten numeric
 * strings and prices for display, clean text with a chain of decoded regular expressions, and
 * insert line breaks so text fits a TextView's width. wrapTextToWidth cleans the text with
 * cleanText first and measures with the view's own Paint; setWrappedText passes width 0 so the
 * view measures itself. The price helpers round through BigDecimal and then pass the double to
 * stripDecimalZero. No state is kept between calls.
 */
package unnamed;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

public class TextFormatter {
    /**
     * 构建带尺寸的可变文本
     */
    public static SpannableStringBuilder buildSizedText(CharSequence text, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(text));
        
        // Texts of length 0 or 1 get no span and keep the default size; for "abc" with size 40 the
        // span covers indices 0 to 3.
        if (builder.length() > 1) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            builder.setSpan(sizeSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 构建双尺寸文本
     */
    public static SpannableStringBuilder buildTwoSizedText(CharSequence prefix, int prefixSize, 
                                                          CharSequence suffix, int suffixSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(prefix))
               .append(SpannableString.valueOf(suffix));
        
        // The check uses the combined length, so "5" plus "" stays unstyled; for prefix "12" and
        // suffix "kg" the first size covers 0 to 2 and the second 2 to 4.
        if (builder.length() > 1) {
            AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(prefixSize);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(suffixSize);
            
            builder.setSpan(sizeSpan1, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeSpan2, prefix.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 正则校验
     */
    public static boolean isMatch(String input) {
        // The pattern is compiled again on each call, and matches() requires the whole input to
        // match, not just a substring.
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(
            StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }));
        return pattern.matcher(input).matches();
    }

    /**
     * 文本换行
     */
    public static void wrapTextToWidth(TextView textView, String longText, int width) {
        String cleanedText = cleanText(longText);
        Paint paint = textView.getPaint();
        
        // Width 0 means no width was given: the raw text is set and measured with UNSPECIFIED
        // specs, and its unconstrained width minus horizontal padding becomes the wrap width.
        if (width == 0) {
            textView.setText(longText);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(widthMeasureSpec, widthMeasureSpec);
            width = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }
        
        // Falls back to the uncleaned text when no positive width can be obtained, for example
        // when padding is wider than the text.
        if (width <= 0) {
            textView.setText(longText);
            return;
        }
        
        String[] paragraphs = cleanedText.replaceAll("\r", "").split("\n");
        StringBuilder resultBuilder = new StringBuilder();
        
        for (String paragraph : paragraphs) {
            if (paint.measureText(paragraph) <= width) {
                resultBuilder.append(paragraph);
            } else {
                float currentWidth = 0;
                // Characters are measured one by one and their widths summed, which ignores
                // kerning between them; a newline goes in as soon as the sum exceeds width.
                for (int j = 0; j != paragraph.length(); j++) {
                    char c = paragraph.charAt(j);
                    currentWidth += paint.measureText(String.valueOf(c));
                    if (currentWidth <= width) {
                        resultBuilder.append(c);
                    } else {
                        // 换行后在新行中重新处理当前字符
                        resultBuilder.append("\n");
                        currentWidth = 0;
                        --j;
                    }
                }
            }
            resultBuilder.append("\n");
        }
        
        // cleanText ends with trim(), which strips trailing newlines, so here the separator added
        // after the last paragraph is removed.
        if (!cleanedText.endsWith("\n")) {
            resultBuilder.deleteCharAt(resultBuilder.length() - 1);
        }
        
        textView.setText(resultBuilder.toString());
    }

    /**
     * 四舍五入保留两位小数
     */
    public static CharSequence formatPrice(double price) {
        // new BigDecimal(double) keeps the exact binary value: 3.456 becomes 3.46, but 2.675 is
        // stored slightly below 2.675 and becomes 2.67.
        return stripDecimalZero(new BigDecimal(price)
            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * 匹配指定后缀时按整数输出
     */
    public static String stripDecimalZero(double value) {
        // String.valueOf prints whole doubles with a fraction, such as 5.0 as "5.0"; when the
        // decoded suffix matches, the int cast drops the fraction, truncating toward zero.
        String str = String.valueOf(value);
        return str.endsWith(StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        })) 
            ? String.valueOf((int) value) 
            : str;
    }

    public static String formatTenThousand(String total_amount) {
        String top_desc = "";
        
        try {
            // The whole string must parse as an int; "12.5", "" or null reach the catch and return
            // an empty string. Values from 10000 up are divided by 10000.0, so 25000 is formatted
            // from 2.5, while smaller or negative values are returned unchanged.
            int p_price = Integer.parseInt(total_amount);
            
            if (p_price >= 10000) {
                top_desc = String.format(StringDecoder.decode(new byte[]{
                }, new byte[]{
                    
                }), p_price / 10000.0);
            } else {
                top_desc = total_amount;
            }
            return top_desc;
            
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * 追加删除线文本
     */
    public static CharSequence strikeThroughAppend(CharSequence text1, CharSequence text2) {
        // Joining through "" yields a plain String, so any spans already on text1 or text2 are
        // lost. The strike starts at text1's length, so only text2 is struck: "¥99" plus "¥129"
        // strikes indices 3 to 7.
        CharSequence combinedText = "" + text1 + text2;
        
        if (combinedText.length() > 1) {
            SpannableString spannable = new SpannableString(combinedText);
            StrikethroughSpan strikeSpan = new StrikethroughSpan();
            spannable.setSpan(strikeSpan, text1.length(), combinedText.length(), 
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        return combinedText;
    }

    /**
     * 构建双色调文本
     */
    public static SpannableStringBuilder colorTwoParts(CharSequence text, int index, 
                                                      int color1, int color2) {
        // valueOf returns the same object when text is already a SpannableStringBuilder, so the
        // caller's builder is then changed in place. index must lie within 0 and the length;
        // color1 covers up to index and color2 the rest.
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text);
        
        if (text.length() > 1) {
            ForegroundColorSpan span1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan span2 = new ForegroundColorSpan(color2);
            
            builder.setSpan(span1, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(span2, index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 格式化数字字符串
     */
    public static String formatCount(String total_amount) {
        String top_desc = "";
        
        try {
            // Thresholds are checked from the largest down: 2500000 is formatted from 2.5 with the
            // first format, 15000 from 1.5 with the second, and 9999 is returned unchanged.
            int p_price = Integer.parseInt(total_amount);
            
            if (p_price >= 1000000) { // 百万
                top_desc = String.format(StringDecoder.decode(new byte[]{
                }, new byte[]{
                    
                }), p_price / 1000000.0);
            } else if (p_price >= 10000) { // 万
                top_desc = String.format(StringDecoder.decode(new byte[]{
                }, new byte[]{
                    
                }), p_price / 10000.0);
            } else {
                top_desc = total_amount;
            }
            return top_desc;
            
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * 文本净化
     */
    public static String cleanText(String text) {
        // The four replacements run in order, each on the previous result, so reordering them can
        // change the output; then every match of a fifth pattern is deleted and leading and
        // trailing characters up to a space are trimmed.
        String replaced = text.replaceAll(StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        }), StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        }))
        .replaceAll(StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        }), StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        }))
        .replaceAll(StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        }), StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        }))
        .replaceAll(StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        }), StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        }));
        return java.util.regex.Pattern.compile(StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        })).matcher(replaced).replaceAll("")
        .trim();
    }

    public static void setWrappedText(TextView textView, String longText) {
        wrapTextToWidth(textView, longText, 0);
    }

    /**
     * Negative values, and NaN because the comparison is false, are clamped to 0 before rounding,
     * so -3.5 prints the same as 0.
     */
    public static CharSequence formatNonNegativePrice(double price) {
        return stripDecimalZero(new BigDecimal(price > 0 ? price : 0)
            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }
}
