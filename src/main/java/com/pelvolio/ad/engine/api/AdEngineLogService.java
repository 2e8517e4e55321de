package com.pelvolio.ad.engine.api;

import com.pelvolio.ad.engine.api.entity.AdActive;
import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * SDK发送的各种播放日志以及错误日志的接口
 *
 */
public interface AdEngineLogService {

    /**
     * Each log URL ends in the query key "p=", so the log payload is appended directly after it.
     */
    String PLAY_LOG_URL = "http://track.adhost.example/p.gif?p=";

    String PV_LOG_URL = "http://track.adhost.example/s.gif?p=";

    String CLICK_LOG_URL = "http://track.adhost.example/c.gif?p=";

    String ERROR_LOG_URL = "http://track.adhost.example/e.gif?p=";

    String ACTIVE_LOG_URL = "http://track.adhost.example/a.gif?p=";

    String DATA_FIELD = "|";

    /**
     * Event codes are strings, "1" for start and "2" for end, not ints.
     */
    String EVENT_CODE_START = "1";

    String EVENT_CODE_END = "2";

    /**
     * The set holds ad type codes 1, 4 and 5 as Short. A lookup must pass a Short: contains(1)
     * boxes to Integer and never matches.
     */
    Set<Short> MEDIA_AD_TYPE = new HashSet<>(Arrays.asList((short) 1, (short) 4, (short) 5));

    /**
     * This one formatter instance is shared by every implementation. With SimpleDateFormat, only a
     * two-letter year is shortened, so the three-letter "yyy" still prints the full year.
     */
    DateFormat FMT = new SimpleDateFormat("yyy-MM-dd_HH:mm:ss", Locale.SIMPLIFIED_CHINESE);


    /**
     * 发送类型为PV的日志
     *
     * @param request    请求的相关参数
     * @param result     返回的相关参数
     * @param creative   返回的广告相关参数
     */
    void pvlog(AdRequest request, AdResponse result, AdCreative creative);

    /**
     * 发送类型为Click的日志
     *
     * @param request    请求的相关参数
     * @param result     返回的相关参数
     * @param creative   返回的广告相关参数
     */
    void clicklog(AdRequest request, AdResponse result, AdCreative creative);

    /**
     * 发送类型为Active日志
     *
     * @param active 前端需要记录的激活参数
     */
    void activelog(AdActive active);

    /**
     * 发送媒体广告播放开始的日志
     *
     * @param request    请求的相关参数
     * @param result     返回的相关参数
     * @param creative   返回的广告相关参数
     */
    void playStartLog(AdRequest request, AdResponse result, AdCreative creative);

    /**
     * 发送媒体广告播放完成的日志
     *
     * @param request    请求的相关参数
     * @param result     返回的相关参数
     * @param playSecond 实际播放时长
     */
    void playEndLog(AdRequest request, AdResponse result, Long playSecond);

    /**
     * 发送错误日志
     *
     * @param request        请求的相关参数
     * @param result         返回的相关参数
     * @param errorReason    广告播报结果
     */
    void errorlog(AdRequest request, AdResponse result, int errorReason);

    /**
     * 发送http get请求
     *
     * @param logContent 日志内容
     */
    void sendGetRequest(String logContent);
}
