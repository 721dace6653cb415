/*
 * Combines Loggable and FunctionInnerBuy into one interface with a shared decoded key constant.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyFunctions extends Loggable, FunctionInnerBuy {
    String innerBuyKey = StringDecoder.decode(new byte[0], new byte[0]);
}
