/*
 * Chooses the prize handler for a slot game result. The bean's reward id selects one subclass, and
 * the handler does nothing until its handle() is called.
 */
package com.yt.news.active.tiger.reward;

import com.yt.news.active.tiger.HotTigerGameActivity;
import com.yt.news.active.tiger.bean.HotTigerResultBean;

public class RewardHandlerFactory {
    public static RewardHandler getResultHandler(HotTigerGameActivity activity, HotTigerResultBean element) {
        RewardHandler handler;
        // Ids 2 to 7 each map to one prize type. Any other value, such as 1 or 0, falls to
        // MissedPrizeHandler, so a handler is always returned.
        switch (element.getRewardUUID()) {
            case 2:
                handler = new DoubleCoinHandler(activity, element);
                break;
            case 3:
                handler = new CoinHandler(activity, element);
                break;
            case 4:
                handler = new RedEnvelopeHandler(activity, element);
                break;
            case 5:
                handler = new InviteRewardHandler(activity, element);
                break;
            case 6:
                handler = new DoubleCardHandler(activity, element);
                break;
            case 7:
                handler = new LotteryChanceHandler(activity, element);
                break;
            default:
                handler = new MissedPrizeHandler(activity, element);
                break;
        }
        return handler;
    }
}
