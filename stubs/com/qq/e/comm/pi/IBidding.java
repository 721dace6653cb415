// Stand-in for the tencent ad SDK's IBidding: the bidding result notifications an ad takes.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winnerId);
}
