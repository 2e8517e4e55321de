/*
 * Reads the current user's binding state, login state and profile strings through name-based
 * lookups on DynamicComponentManager, so callers never reference the user or mine components
 * directly. Each getter casts whatever the lookup returns to its declared return type.
 */
package com.pelvolio.kradio.live.account;

import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.DynamicComponentManager;

public class UserComponentHelper {

    /**
     * 用户是否已绑定
     */
    public static boolean isUserBound() {

        // The unboxing cast throws NullPointerException if the lookup returns null, and
        // ClassCastException if it returns something other than a Boolean.
        return (boolean) DynamicComponentManager.getValueByName("UserComponent", "isUserBound");
    }


    /**
     * 是否登录
     *
     * @return 是否登录
     */
    public static boolean isLoggedIn(BaseFragment baseFragment) {
        // The lookup calls showLoginFragmentIfNotLogin with the fragment passed as "context", then
        // reads isUserLogin from the data map on the result.
        Object isLogin = DynamicComponentManager.getComponentWithParam(
                "MineComponent", "showLoginFragmentIfNotLogin", "context",
                baseFragment).getData().get("isUserLogin");
        // A missing isUserLogin entry counts as not logged in.
        if (isLogin != null) {
            return (boolean) isLogin;
        }
        return false;
    }

    public static String getUserId() {
        return (String) DynamicComponentManager.getValueByName("UserComponent", "getUserId");
    }

    public static String getUserNickName() {
        return (String) DynamicComponentManager.getValueByName("UserComponent", "getUserNickName");
    }

    public static String getToken() {
        return (String) DynamicComponentManager.getValueByName("UserComponent", "getToken");
    }

    public static String getUserFavicon() {
        return (String) DynamicComponentManager.getValueByName("UserComponent", "getUserFavicon");

    }


}
