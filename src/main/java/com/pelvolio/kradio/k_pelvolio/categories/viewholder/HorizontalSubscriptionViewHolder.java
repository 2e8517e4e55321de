/*
 * Binds a subscription card: cover image, name, an optional frequency badge, a count or
 * relative-time line, an offline mask, a VIP badge and an overlay view whose visibility follows
 * performance settings. Items of type 111 are handled specially: the badge is built from the title
 * and the name comes from getImageUrl. The cover URL goes through CoverUrlUtils with the Codec
 * passed to the constructor.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.common.VipBadgeHelper;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.R2;
import com.pelvolio.kradio.lib.base.callback.Codec;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.TimeUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.view.OvalImageView;

public class HorizontalSubscriptionViewHolder extends BaseCategoryViewHolder{

    @BindView(R2.id.iv_cover)
    OvalImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_number)
    TextView tvNumber;
    @BindView(R2.id.layout_offline)
    View layout_offline;
    @BindView(R2.id.view_item_subscription_mongolian)
    View viewItemSubscriptionMongolian;
    @BindView(R2.id.vip_icon)
    ImageView vipIcon;
    @BindView(R2.id.llFreq)
    View llFreq;
    @BindView(R2.id.tvFreq)
    TextView tvFreq;

    /**
     * May be null, in which case CoverUrlUtils falls back to ImageUrlUtils.
     */
    private Codec urlResolver;

    @Override
    public void setupData(Object data, int position) {
        bindData((PlayInfo) data, position);
    }

    public HorizontalSubscriptionViewHolder(View itemView,Codec urlResolver) {
        super(itemView);
        this.urlResolver = urlResolver;
    }

    @Override
    public void bindData(PlayInfo playInfo, int position) {
        super.bindData(playInfo, position);
        boolean isFreqShow = false;
        // Example: a title of "FM97.4/xyz" becomes "97.4". replace removes every "FM", not only
        // the leading one, and the cut keeps the text before the first slash.
        if (playInfo.getType() == 111) {
            String title = playInfo.getTitle();
            if (!StringUtils.isEmptyString(title)) {
                //对于fm返回的电台，去掉fm以后再一次设置进TextView
                if (title.startsWith("FM")) {
                    title = title.replace("FM","");
                }
                if (title.contains("/")) {
                    title = title.substring(0, title.indexOf("/"));
                }
                tvFreq.setText(title);
                isFreqShow = true;
            }
        }
        // Set on every bind, because a recycled holder may still show the badge from an earlier
        // item.
        llFreq.setVisibility(isFreqShow ? View.VISIBLE : View.GONE);
        String imageUrl = CoverUrlUtils.resolveCoverUrl(playInfo, urlResolver);
        ImageLoader.getInstance().loadImageInto(context, imageUrl, ivCover);
        if (playInfo.getType() == 111) {
            tvName.setText(playInfo.getImageUrl());
        } else {
            tvName.setText(playInfo.getTitle());
        }

        long createTime = playInfo.getCreateTime();
        // A positive createTime is shown as a count. Otherwise the description, if present, must
        // hold a numeric string, since Long.valueOf throws on anything else, and that number is
        // shown as elapsed time.
        if (createTime > 0) {
            String number = formatCount(createTime);
            tvNumber.setText(number);
            ViewUtils.setVisibilityIfChanged(tvNumber, View.VISIBLE);
        } else {
            String description = playInfo.getDescription();
            if (!TextUtils.isEmpty(description)) {
                long time = Long.valueOf(description);
                String showTime = TimeUtils.formatTimeAgo(time);
                tvNumber.setText(showTime);
                ViewUtils.setVisibilityIfChanged(tvNumber, View.VISIBLE);
            } else {
                // 为了排版，即使为空也要显示tvNumber
                ViewUtils.setVisibilityIfChanged(tvNumber, View.INVISIBLE);
            }
        }
        // The offline mask is shown when the item is not visible.
        boolean isOffline = playInfo.isVisible();
        layout_offline.setVisibility(isOffline ? View.GONE : View.VISIBLE);
        // Text size and selection are set again on each bind, so reused holders don't keep a
        // previous item's state.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimenPixelSize(R.dimen.text_size_title7));
        tvName.setSelected(playInfo.isSelected());
        VipBadgeHelper.showBadge(vipIcon, playInfo.getIndex(), playInfo.getPosition(), false);
        ViewUtils.applyVisibilityByPerformance(viewItemSubscriptionMongolian);
    }

    /**
     * 格式化监听数统计
     *
     * @param count 数字
     * @return 转换后的值
     */
    private static String formatCount(long count) {
        StringBuilder stringBuilder = new StringBuilder();
        // Values of 100000000 and above become 亿 plus the remaining whole 万. For example 123456789
        // gives "1亿2345万" and exactly 100000000 gives "1亿"; any remainder below 10000 is dropped.
        long year = count / 100000000;
        if (year > 0) {
            stringBuilder.append(year);
            stringBuilder.append("亿");
            long thousand = (count - year * 10000 * 10000) / 10000;
            if (thousand > 0) {
                stringBuilder.append(thousand);
                stringBuilder.append("万");
            }
        } else {
            // Below that, 100000 or more is shown in whole 万 (150000 gives "15万"), while smaller
            // values print as they are, so 95000 stays "95000".
            long tenThousand = count / 10000;
            if (tenThousand >= 10) {
                stringBuilder.append(tenThousand);
                stringBuilder.append("万");
            } else {
                stringBuilder.append(count);
            }
        }
        return stringBuilder.toString();
    }
}
