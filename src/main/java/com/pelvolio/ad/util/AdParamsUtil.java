/*
 * Builds request parameter strings. The createParamData overloads join values with "|" in one of
 * three orders: the caller's list order, a fixed field order taken from BundleData, or the sorted
 * order of OrderedPair entries with chosen keys skipped, this last one being for hashing. The
 * remaining helpers format the server time and URL-encode a map of the positive playback ids and
 * the scene.
 */
package com.pelvolio.ad.util;

import com.pelvolio.ad.api.internal.OrderedPair;
import com.pelvolio.base.utils.ServerTime;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class AdParamsUtil {

    /**
     * 生成接口参数
     * 将参数用"|"分隔开
     *
     * @param apis 创建参数值的列表
     */
    public static String createParamData(List<Object> apis) {
        StringBuilder builder = new StringBuilder();
        // Null becomes an empty field, so [a, null, 3] gives "a||3". The trailing "|" is then
        // removed, which needs at least one element, since on an empty list deleteCharAt(-1)
        // throws StringIndexOutOfBoundsException.
        for (Object v : apis) {
            if (v == null) {
                v = "";
            }
            builder.append(v).append("|");
        }

        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * 激活参数：按 appId、udid、uid、设备类型、系统类型、系统版本、应用版本、sdk版本、渠道 的顺序用"|"连接
     */
    public static String createParamData(BundleData data) {
        return createParamData(Arrays.<Object>asList(data.getAppId(), data.getDeviceId(), data.getUserId(),
                data.getDeviceType(), data.getOsType(), data.getOsVersion(), data.getAppVersion(),
                data.getVersionName(), data.getChannelId()));
    }

    /**
     * 激活参数的取值来源
     */
    public interface BundleData {
        int getDeviceType();

        int getChannelId();

        String getDeviceId();

        String getUserId();

        String getOsType();

        String getAppVersion();

        String getVersionName();

        String getAppId();

        String getOsVersion();
    }

    /**
     * 排序好参数之后,生成接口参数,
     * 将参数用"|"分隔开
     * 用于hash
     *
     * @param pairs 创建参数值的列表
     * @return 有序字符串, 用"|"分隔开
     */
    public static String createParamData(Set<OrderedPair> pairs, String... excludes) {
        StringBuilder builder = new StringBuilder();
        // TreeSet orders the pairs by OrderedPair's comparison and keeps one of any that compare
        // equal, so the output order does not depend on the order of the caller's set.
        TreeSet<OrderedPair> set = new TreeSet<>(pairs);
        for (OrderedPair pair : set) {
            // Excluded keys add no separator, while a null value still adds an empty field. If
            // every pair is excluded, the builder is empty and the deleteCharAt below throws.
            if (!exclude(excludes, pair.getKey())) {
                if (pair.getValue() != null) {
                    builder.append(pair.getValue());
                }
                builder.append("|");
            }
        }

        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    private static boolean exclude(String[] excludes, String key) {
        if (excludes == null) {
            return false;
        }

        for (String k : excludes) {
            // Compared as k.equals(key), and the first matching entry ends the scan.
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前时间，并格式化
     */
    public static String getTime() {
        return ServerTime.formatWithPattern("yyyy-MM-dd_HH:mm:ss", ServerTime.now());
    }

    /**
     * 封装字段，如果有值
     *
     * @param audioId    当前播放音频
     * @param albumId    当前播放专辑
     * @param radioId    当前播放电台
     * @param columnId   专题id
     * @param scene 曝光场景
     */
    public static String getAdvanceAttrs(long audioId, long albumId, long radioId, long columnId, int scene) {
        // Only ids and a scene above zero are added. For example, audioId 12 with the rest at -1
        // or 0 gives the map string {PLAYING_AUDIO_ID=12}, encoded as %7BPLAYING_AUDIO_ID%3D12%7D.
        // Entry order follows HashMap iteration rather than insertion, and with nothing positive
        // the result is %7B%7D.
        Map<String, Object> map = new HashMap<>(4);
        if (audioId > 0) {
            map.put("PLAYING_AUDIO_ID", audioId);
        }
        if (albumId > 0) {
            map.put("PLAYING_ALBUM_ID", albumId);
        }
        if (radioId > 0) {
            map.put("PLAYING_RADIO_ID", radioId);
        }
        if (columnId > 0) {
            map.put("COLUMN_ID", columnId);
        }
        if (scene > 0) {
            map.put("AD_EXPOSURE_SCENE", scene);
        }
        String value = map.toString();
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回albumAttr参数
     */
    public static String getAlbumAttrs(long id, long albumId, int scene) {
        // The radio and column ids are passed as -1, so their keys are left out.
        return getAdvanceAttrs(id, albumId, -1, -1, scene);
    }

    /**
     * 返回radioId参数
     */
    public static String getRadioAttrs(long id, long radioId, int scene) {
        return getAdvanceAttrs(id, -1, radioId, -1, scene);
    }
}
