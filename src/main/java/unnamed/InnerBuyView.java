/*
 * The presenter answers through these: carousel items with the position to centre, the goods list,
 * and the outcome of an order.
 */
package unnamed;

import java.util.List;

/**
 * The in-app purchase page as its presenter sees it.
 */
public interface InnerBuyView {
    void carouselDramasCallback(List<DramaItem> dramaItemList, int centerPosition);

    void goodsListCallback(List<UserInfo3.MemberInfo.MemberGoodsConfig> goodsList);

    void orderWithCommodityCallback(boolean success, String value);
}
