/*
 * Rearranges the account screen into a wide form around a VIP view at the top center. The avatar
 * sits at its top-left, the header and user name run from the avatar to to_next at its top-right,
 * title_header sits under the avatar, and the logout button sits below the VIP view. As in
 * CompactUserLayout, applyLayout edits LayoutParams before cloning into one ConstraintSet, which
 * the helpers edit in turn before applyTo. Clone copies those edits, so they must come first.
 */
package com.pelvolio.kradio.user.ui.layout;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

/**
 * 账号管理界面基础UI布局
 */
public class WideUserLayout {

    public static void applyLayout(ConstraintLayout rootView) {
        // 重置constraint

        ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.MarginLayoutParams) rootView
                .findViewById(R.id.vip_view).getLayoutParams();
        // With the VIP view biased to the parent's top, this top margin is its whole drop from
        // that edge.
        layoutParams.width = ResUtil.getDimenPixelSize(R.dimen.x632);
        layoutParams.height = ResUtil.getDimenPixelSize(R.dimen.y298);
        layoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y106);

        ImageView userIcon = rootView.findViewById(R.id.user_avatar);
        ConstraintLayout.MarginLayoutParams userIconParams =
                (ConstraintLayout.MarginLayoutParams) userIcon.getLayoutParams();
        // These margins inset the avatar from the VIP view's left and top edges, where
        // constrainAvatar pins it; CompactUserLayout zeroes both.
        userIconParams.leftMargin = ResUtil.getDimenPixelSize(R.dimen.x45);
        userIconParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y36);
        userIconParams.width = ResUtil.getDimenPixelSize(R.dimen.m112);
        userIconParams.height = ResUtil.getDimenPixelSize(R.dimen.m112);

        ImageView userNameHeader = rootView.findViewById(R.id.user_name_header);
        ConstraintLayout.MarginLayoutParams userNameHeaderParams =
                (ConstraintLayout.MarginLayoutParams) userNameHeader.getLayoutParams();
        // The header's top is tied to the VIP view's top, not the avatar, so topMargin counts from
        // there; leftMargin is its gap from the avatar.
        userNameHeaderParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y57);
        userNameHeaderParams.leftMargin = ResUtil.getDimenPixelSize(R.dimen.x22);

        ImageView titleHeader = rootView.findViewById(R.id.title_header);
        ConstraintLayout.MarginLayoutParams titleHeaderParams =
                (ConstraintLayout.MarginLayoutParams) titleHeader.getLayoutParams();
        // The title header hangs from the avatar's bottom, and this margin is the gap between
        // them.
        titleHeaderParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y35);

        TextView toNext = rootView.findViewById(R.id.to_next);
        ConstraintLayout.MarginLayoutParams toNextParams =
                (ConstraintLayout.MarginLayoutParams) toNext.getLayoutParams();
        // to_next is pinned to the VIP view's top, so this top margin places it, where
        // CompactUserLayout uses a bottom margin instead.
        toNextParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y50);

        View logoutView = rootView.findViewById(R.id.btn_logout);
        ConstraintLayout.MarginLayoutParams logoutParams =
                (ConstraintLayout.MarginLayoutParams) logoutView.getLayoutParams();
        // The button hangs below the VIP view by this margin.
        logoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y54);
        logoutParams.width = ResUtil.getDimenPixelSize(R.dimen.m360);
        logoutParams.height = ResUtil.getDimenPixelSize(R.dimen.m74);

        // rootView 动态constraint
        ConstraintSet constraintSet = new ConstraintSet();
        // Any side the helpers don't reconnect keeps these cloned constraints, including any from
        // CompactUserLayout.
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
        // All four sides go to the parent (target 0 is ConstraintSet.PARENT_ID); horizontal bias
        // 0.5 centers the view and vertical bias 0 puts it at the top.
        View vipView = rootView.findViewById(R.id.vip_view);
        // VipView的定位与大小
        constraintSet.setHorizontalBias(vipView.getId(), 0.5f);
        constraintSet.setVerticalBias(vipView.getId(), 0f);
        //横向左边约束
        constraintSet.connect(vipView.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        constraintSet.connect(vipView.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        //纵向头部约束
        constraintSet.connect(vipView.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
        //底部
        constraintSet.connect(vipView.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);

    }

    private static void constrainAvatar(ConstraintSet constraintSet,
                                        ConstraintLayout rootView) {
        ImageView avatar = rootView.findViewById(R.id.user_avatar);
        View vipView = rootView.findViewById(R.id.vip_view);
        // 头像原始大小 112*112
        constraintSet.setVerticalBias(avatar.getId(), 0f);
        constraintSet.setHorizontalBias(avatar.getId(), 0f);

        //纵向头部约束
        constraintSet.connect(avatar.getId(), ConstraintSet.LEFT, vipView.getId(), ConstraintSet.LEFT);
        constraintSet.connect(avatar.getId(), ConstraintSet.TOP, vipView.getId(), ConstraintSet.TOP);
        constraintSet.connect(avatar.getId(), ConstraintSet.BOTTOM, vipView.getId(), ConstraintSet.BOTTOM);

    }

    private static void constrainUserName(ConstraintSet constraintSet,
                                          ConstraintLayout rootView) {

        TextView userName = rootView.findViewById(R.id.user_name);
        // The color is set directly on the view and replaces the one CompactUserLayout applies.
        userName.setTextColor(ResUtil.getColor2(R.color.colorBlack));
        final ImageView avatar = rootView.findViewById(R.id.user_avatar);
        final View vipView = rootView.findViewById(R.id.vip_view);
        final TextView toNext = rootView.findViewById(R.id.to_next);
        final ImageView userNameHeader = rootView.findViewById(R.id.user_name_header);
        // Bias 0 favors the header's left anchor, the avatar's right edge. Its right side is not
        // set here, so it keeps the cloned link, which CompactUserLayout points at the user name.
        constraintSet.setHorizontalBias(userNameHeader.getId(), 0.0f);
        // 设置userNameHeader头像right起始位置左边
        constraintSet.connect(userNameHeader.getId(), ConstraintSet.LEFT, avatar.getId(), ConstraintSet.RIGHT);
        constraintSet.connect(userNameHeader.getId(), ConstraintSet.TOP, vipView.getId(), ConstraintSet.TOP);

        // 设置userName头像的左边，头像的right
        constraintSet.connect(userName.getId(), ConstraintSet.LEFT, userNameHeader.getId(), ConstraintSet.RIGHT);
        constraintSet.connect(userName.getId(), ConstraintSet.TOP, userNameHeader.getId(), ConstraintSet.TOP);
        // The name spans from the header to to_next's left edge and is top-aligned with the
        // header.
        constraintSet.connect(userName.getId(), ConstraintSet.RIGHT, toNext.getId(), ConstraintSet.LEFT);
    }

    private static void constrainToNext(ConstraintSet constraintSet,
                                        ConstraintLayout rootView) {

        TextView toNext = rootView.findViewById(R.id.to_next);
        View vipView = rootView.findViewById(R.id.vip_view);

        // Bias 0 between the VIP view's top and bottom puts to_next at its top-right;
        // CompactUserLayout uses 1.0 to put it at the bottom.
        constraintSet.setVerticalBias(toNext.getId(), 0.0f);
        constraintSet.connect(toNext.getId(), ConstraintSet.RIGHT, vipView.getId(), ConstraintSet.RIGHT);
        constraintSet.connect(toNext.getId(), ConstraintSet.TOP, vipView.getId(), ConstraintSet.TOP);
        constraintSet.connect(toNext.getId(), ConstraintSet.BOTTOM, vipView.getId(), ConstraintSet.BOTTOM);

    }

    private static void constrainTitleHeader(ConstraintSet constraintSet,
                                             ConstraintLayout rootView) {

        ImageView titleHeader = rootView.findViewById(R.id.title_header);
        View avatar = rootView.findViewById(R.id.user_avatar);
        View vipView = rootView.findViewById(R.id.vip_view);

        // With its top on the avatar's bottom, its bottom on the VIP view's bottom and bias 0, the
        // header sits just under the avatar.
        constraintSet.setVerticalBias(titleHeader.getId(), 0.0f);
        constraintSet.connect(titleHeader.getId(), ConstraintSet.TOP, avatar.getId(),
                ConstraintSet.BOTTOM);
        constraintSet.connect(titleHeader.getId(), ConstraintSet.LEFT, vipView.getId(), ConstraintSet.LEFT);
        constraintSet.connect(titleHeader.getId(), ConstraintSet.BOTTOM, vipView.getId(), ConstraintSet.BOTTOM);

    }

    private static void constrainLogoutButton(ConstraintSet constraintSet,
                                              ConstraintLayout rootView) {

        View logoutButton = rootView.findViewById(R.id.btn_logout);
        View vipView = rootView.findViewById(R.id.vip_view);

        // Logout button的的高度位置

        constraintSet.connect(logoutButton.getId(), ConstraintSet.TOP, vipView.getId(), ConstraintSet.BOTTOM);
        // Both horizontal sides go to the parent, not to the avatar as in CompactUserLayout, so
        // the button is placed across the full width.
        constraintSet.connect(logoutButton.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        constraintSet.connect(logoutButton.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
    }

}
