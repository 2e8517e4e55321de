/*
 * Picks the VIP badge image from two flags and shows or hides the ImageView to match. The supreme
 * flag wins over the VIP flag.
 */
package com.pelvolio.kradio.common;

import android.view.View;
import android.widget.ImageView;

import com.pelvolio.kradio.k_pelvolio.R;

/**
 * VIP徽章帮助类
 * <p>
 */

public class VipBadgeHelper {

    public static void showBadge(ImageView ivVip, int vipFlag, int supremeFlag) {
        showBadge(ivVip, vipFlag, supremeFlag, false);
    }

    public static void showBadge(ImageView ivVip, int vipFlag, int supremeFlag, boolean small) {
        if (ivVip == null) {
            return;
        }


        int resId = 0;
        // Only the value 1 counts as set. For example, vipFlag 1 with supremeFlag 1 shows the
        // supreme icon, and vipFlag 1 with supremeFlag 0 shows the VIP icon.
        if (1 == supremeFlag) {
            resId = small ? R.drawable.icon_supreme_min : R.drawable.icon_supreme;
        } else if (1 == vipFlag) {
            resId = small ? R.drawable.icon_vip_min : R.drawable.icon_vip;
        }

        if (resId != 0) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(resId);
        } else {
            ivVip.setImageDrawable(null);
            ivVip.setVisibility(View.INVISIBLE);
        }

    }
}
