/*
 * Rearranges the account screen into a compact two-column form: the avatar, user name row and
 * logout button go left of a vertical guideline, while the VIP view with title_header and to_next
 * goes right of it. applyLayout sets sizes and margins in LayoutParams, clones the layout into one
 * ConstraintSet, lets each helper rewire one view in that set, then applies it. The LayoutParams
 * edits must come before clone, since clone copies them into the set and applyTo writes the set's
 * copies back.
 */
package com.pelvolio.kradio.user.ui.layout;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

/**
 * 账号管理界面基础UI布局
 */
public class CompactUserLayout {


    public static void applyLayout(ConstraintLayout rootView) {

        // 重置View

        final ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.MarginLayoutParams) rootView.findViewById(R.id.vip_view).getLayoutParams();
        // topMargin 0 clears the top margin that WideUserLayout gives this view; the sizes come
        // from dimension resources converted to pixels.
        layoutParams.width = ResUtil.getDimenPixelSize(R.dimen.login_vip_width);
        layoutParams.height = ResUtil.getDimenPixelSize(R.dimen.login_vip_height);
        layoutParams.topMargin = 0;

        ImageView userIcon = rootView.findViewById(R.id.user_avatar);
        final ConstraintLayout.MarginLayoutParams userIconParams = (ConstraintLayout.MarginLayoutParams) userIcon.getLayoutParams();
        // Zeroing these undoes WideUserLayout's avatar insets, so the avatar's position comes only
        // from the biases in constrainAvatar.
        userIconParams.leftMargin = 0;
        userIconParams.topMargin = 0;
        userIconParams.width = ResUtil.getDimenPixelSize(R.dimen.m140);
        userIconParams.height = ResUtil.getDimenPixelSize(R.dimen.m140);

        ImageView userNameHeader = rootView.findViewById(R.id.user_name_header);
        final ConstraintLayout.MarginLayoutParams userNameHeaderParams = (ConstraintLayout.MarginLayoutParams) userNameHeader.getLayoutParams();
        userNameHeaderParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y20);
        // The header's top hangs from the avatar's bottom, so topMargin is the gap below the
        // avatar.
        userNameHeaderParams.leftMargin = 0;

        TextView toNext = rootView.findViewById(R.id.to_next);
        ViewGroup.MarginLayoutParams toNextParams = (ViewGroup.MarginLayoutParams) toNext.getLayoutParams();
        // to_next is biased to the bottom of the VIP view, so this margin lifts it off that edge.
        toNextParams.bottomMargin = ResUtil.getDimenPixelSize(R.dimen.m20);

        ImageView titleHeader = rootView.findViewById(R.id.title_header);
        final ConstraintLayout.MarginLayoutParams titleHeaderParams = (ConstraintLayout.MarginLayoutParams) titleHeader.getLayoutParams();
        // The title header is pinned to the VIP view's top and pushed down by this margin.
        titleHeaderParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y37);


        View logoutView = rootView.findViewById(R.id.btn_logout);
        final ConstraintLayout.MarginLayoutParams logoutParams = (ConstraintLayout.MarginLayoutParams) logoutView.getLayoutParams();
        // The button hangs below the user name, and topMargin is the gap between them.
        logoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y29);
        logoutParams.width = ResUtil.getDimenPixelSize(R.dimen.m246);
        logoutParams.height = ResUtil.getDimenPixelSize(R.dimen.m54);

        // rootView 动态constraint
        ConstraintSet constraintSet = new ConstraintSet();
        // Any side the helpers below don't reconnect keeps these cloned constraints, including any
        // that WideUserLayout left behind.
        constraintSet.clone(rootView);
        // 个人信息内容
        constrainVipView(constraintSet, rootView);
        constrainAvatar(constraintSet, rootView);
        constrainUserName(constraintSet, rootView);
        constrainToNext(constraintSet, rootView);
        constrainTitleHeader(constraintSet, rootView);
        constrainLogoutButton(constraintSet, rootView);

        constraintSet.applyTo(rootView);

    }

    private static void constrainVipView(ConstraintSet constraintSet,
                                         ConstraintLayout rootView) {
        View vipView = rootView.findViewById(R.id.vip_view);
        View userMyOrderView = rootView.findViewById(R.id.user_my_order);
        // The guideline percent is its offset from the parent's left edge as a fraction of the
        // width; every view placed against the guideline moves with it.
        View landUserGuideLine = rootView.findViewById(R.id.land_userinfo_guideline);
        // 设置guideline位置，分界线为线的左侧偏移
        constraintSet.setGuidelinePercent(landUserGuideLine.getId(), 0.4258f);

        // VipView的定位与大小
        constraintSet.setHorizontalBias(vipView.getId(), 0f);
        // With its left on the guideline and its right on the parent, horizontal bias 0 keeps the
        // view against the guideline. Vertical bias 0.4652 puts about 47 px of every 100 px of
        // free space between user_my_order and the parent bottom above it.
        constraintSet.setVerticalBias(vipView.getId(), 0.4652f);
        //横向左边约束右边
        constraintSet.connect(vipView.getId(), ConstraintSet.LEFT,
                landUserGuideLine.getId(), ConstraintSet.RIGHT);
        //纵向头部约束
        constraintSet.connect(vipView.getId(), ConstraintSet.TOP,
                userMyOrderView.getId(), ConstraintSet.BOTTOM);
        // Target id 0 is ConstraintSet.PARENT_ID, so this side anchors to the root layout.
        constraintSet.connect(vipView.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        //底部
        constraintSet.connect(vipView.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);

    }

    private static void constrainAvatar(ConstraintSet constraintSet,
                                        ConstraintLayout rootView) {


        ImageView avatar = rootView.findViewById(R.id.user_avatar);
        View landUserGuideLine = rootView.findViewById(R.id.land_userinfo_guideline);

        // Between the parent's left edge and the guideline, bias 0.6 puts 60 px of every 100 px of
        // spare width left of the avatar. Vertical bias 0.2857 puts about 29 px of every 100 px
        // above it.
        constraintSet.setHorizontalBias(avatar.getId(), 0.6f);
        constraintSet.setVerticalBias(avatar.getId(), 0.2857f);

        //纵向头部约束
        constraintSet.connect(avatar.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
        constraintSet.connect(avatar.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);

        //横向左边约束
        constraintSet.connect(avatar.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        constraintSet.connect(avatar.getId(), ConstraintSet.RIGHT,
                landUserGuideLine.getId(), ConstraintSet.LEFT);

    }

    private static void constrainUserName(ConstraintSet constraintSet,
                                          ConstraintLayout rootView) {

        TextView userName = rootView.findViewById(R.id.user_name);
        // The color is set on the view directly, outside the constraint set, and differs from the
        // one WideUserLayout sets.
        userName.setTextColor(ResUtil.getColor2(R.color.text_color_1));
        final ImageView avatar = rootView.findViewById(R.id.user_avatar);
        final ImageView userNameHeader = rootView.findViewById(R.id.user_name_header);
        constraintSet.setHorizontalBias(userNameHeader.getId(), 0.5f);
        // userNameHeader位于头像下方，左边与头像对齐
        constraintSet.connect(userNameHeader.getId(), ConstraintSet.TOP, avatar.getId(), ConstraintSet.BOTTOM);
        // The header's right side and the name's left side point at each other, which makes the
        // two a horizontal chain between the avatar's left and right edges.
        constraintSet.connect(userNameHeader.getId(), ConstraintSet.LEFT, avatar.getId(), ConstraintSet.LEFT);
        constraintSet.connect(userNameHeader.getId(), ConstraintSet.RIGHT, userName.getId(), ConstraintSet.LEFT);

        constraintSet.connect(userName.getId(), ConstraintSet.LEFT, userNameHeader.getId(), ConstraintSet.RIGHT);
        constraintSet.connect(userName.getId(), ConstraintSet.TOP, userNameHeader.getId(), ConstraintSet.TOP);

        constraintSet.connect(userName.getId(), ConstraintSet.RIGHT, avatar.getId(), ConstraintSet.RIGHT);
    }

    private static void constrainToNext(ConstraintSet constraintSet,
                                        ConstraintLayout rootView) {

        TextView toNext = rootView.findViewById(R.id.to_next);
        View vipView = rootView.findViewById(R.id.vip_view);

        // Bias 1.0 between the VIP view's top and bottom puts to_next at its bottom, right-aligned
        // with it.
        constraintSet.setVerticalBias(toNext.getId(), 1.0f);
        constraintSet.connect(toNext.getId(), ConstraintSet.RIGHT, vipView.getId(), ConstraintSet.RIGHT);
        constraintSet.connect(toNext.getId(), ConstraintSet.BOTTOM, vipView.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(toNext.getId(), ConstraintSet.TOP, vipView.getId(), ConstraintSet.TOP);

    }

    private static void constrainTitleHeader(ConstraintSet constraintSet,
                                             ConstraintLayout rootView) {

        ImageView titleHeader = rootView.findViewById(R.id.title_header);
        View vipView = rootView.findViewById(R.id.vip_view);

        // Bias 0 keeps the header at the VIP view's top, lowered only by its topMargin, and
        // left-aligned with it.
        constraintSet.setVerticalBias(titleHeader.getId(), 0f);
        constraintSet.connect(titleHeader.getId(), ConstraintSet.TOP, vipView.getId(), ConstraintSet.TOP);
        constraintSet.connect(titleHeader.getId(), ConstraintSet.LEFT, vipView.getId(), ConstraintSet.LEFT);
        constraintSet.connect(titleHeader.getId(), ConstraintSet.BOTTOM, vipView.getId(), ConstraintSet.BOTTOM);

    }

    private static void constrainLogoutButton(ConstraintSet constraintSet,
                                              ConstraintLayout rootView) {

        View logoutButton = rootView.findViewById(R.id.btn_logout);
        View userNmae = rootView.findViewById(R.id.user_name);
        ImageView avatar = rootView.findViewById(R.id.user_avatar);

        // Logout button的的高度位置
        constraintSet.connect(logoutButton.getId(), ConstraintSet.TOP, userNmae.getId(), ConstraintSet.BOTTOM);
        // Both horizontal sides point at the avatar, so the button is positioned against the
        // avatar's horizontal span.
        constraintSet.connect(logoutButton.getId(), ConstraintSet.LEFT, avatar.getId(), ConstraintSet.LEFT);
        constraintSet.connect(logoutButton.getId(), ConstraintSet.RIGHT, avatar.getId(), ConstraintSet.RIGHT);
    }

}
