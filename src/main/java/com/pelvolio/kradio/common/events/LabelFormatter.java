/*
 * Static helpers that turn play types, buy types, channel categories and two label flags into
 * short string codes or display labels; each method is a stateless lookup on its arguments.
 */
package com.pelvolio.kradio.common.events;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * Class to format general label.
 */

public class LabelFormatter {

    /**
     * Types 111 and 112 both give "1", 102 gives "0" and 109 gives "2"; any other type falls
     * through and returns the empty string.
     */
    public static String formatSourceCode(PlayInfo playInfo) {
        String code = "";
        if (playInfo.getType() == 111) {
            code = "1";
        } else if (playInfo.getType() == 102) {
            code = "0";
        } else if (playInfo.getType() == 109) {
            code = "2";
        } else if (playInfo.getType() == 112) {
            code = "1";
        }
        return code;
    }

    /**
     * Only buy types 0 and 1 are matched, giving "0" and "2"; every other value, negative ones
     * included, maps to "1", e.g. 2 gives "1".
     */
    public static String formatBuyType(PlayItem playItem) {
        String code;
        if (playItem.getBuyType() == 0) {
            code = "0";
        } else if (playItem.getBuyType() == 1) {
            code = "2";
        } else {
            code = "1";
        }
        return code;
    }

    /**
     * Unmatched categories keep the starting value, so e.g. category 7 returns "-1".
     */
    public static String formatChannelCode(int category) {
        String code = "-1";
        if (category == 0) {
            code = "0";
        } else if (category == 11) {
            code = "1";
        } else if (category == 3) {
            code = "2";
        } else if (category == 5) {
            code = "3";
        } else if (category == 103) {
            code = "4";
        }
        return code;
    }

    /**
     * fine is checked first, so fine and vip both true give 精品, and only both false give 无.
     */
    public static String formatVipLabel(boolean vip, boolean fine) {
        if (fine) {// fine是精品, vip是会员标签
            return "精品";
        } else if (vip) {
            return "VIP";
        }
        return "无";
    }
}
