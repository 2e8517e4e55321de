/*
 * Keeps a table that maps request-kind keys to a flag saying whether HTTPS should be used for that
 * kind. The constructor fills in defaults, lets the subclass adjust the table, and isHttps then
 * reads from it.
 */
package com.pelvolio.opensdk.utils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseHttpsStrategy {
    public static final String GET_HOST = "getHost";

    //替换

    public static final String REPLACE_URL = "replaceUrl";

    //获取广告参数接口的url

    public static final String AD_PARAM = "adParam";

    //播放url

    public static final String MEDIA = "media";

    protected Map<String, Boolean> mHttpsMap = new HashMap<String, Boolean>();


    /**
     * The defaults are written first, so anything updateChannelHttpsStrategy puts into the map
     * replaces them instead of being overwritten by them.
     */
    public BaseHttpsStrategy() {
        initDefaultMap();
        updateChannelHttpsStrategy();
    }

    private void initDefaultMap() {
        mHttpsMap.put(GET_HOST, true);
        mHttpsMap.put(REPLACE_URL, true);
        mHttpsMap.put(AD_PARAM, true);
        mHttpsMap.put(MEDIA, false);
    }

    /**
     * 不同渠道走不同策略，我们可以在子类中开发相应逻辑来完成更新此表逻辑
     */
    public abstract void updateChannelHttpsStrategy();


    /**
     * 是否启用https策略
     *
     * @param addr 地址
     * @return true启用https，false不启用https
     */
    public boolean isHttps(String addr) {
        if (null != mHttpsMap) {
            return mHttpsMap.get(addr);
        }

        return true;
    }

    public String printMap(){
        return mHttpsMap.toString();
    }
}
