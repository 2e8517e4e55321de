package com.pelvolio.report.util;

/**
 * DOMAIN_HEADER_REPORT evaluates to "Domain-Name:ReportSDK". InitUtil compares
 * UPDATE_REPORT_INFO_MAX_DAY against truncated whole days. ReportDBHelper passes
 * READ_DATA_BASE_MAX_COUNT to each read and tags read beans with UPLOAD_TASK_TYPE_BY_DATA_BASE.
 * Event ids and flags are strings, even where numeric.
 */
public class ReportConstants {

    /**
     * 日志上报TAG
     */
    public static final String REPORT_TAG = "report_tag";

    /**
     * 领域
     */
    public static final String REPORT_DOMAIN_NAME = "ReportSDK";

    /**
     * http协议头
     */
    public static final String DOMAIN_HEADER_REPORT = "Domain-Name:" + REPORT_DOMAIN_NAME;

    /**
     * 立即上报
     */
    public static final int REPORT_EVENT_RIGHT_NOW = 1;

    /**
     * 正常事件
     */
    public static final int REPORT_EVENT_NORMAL = 0;

    /**
     * 新建任务
     */
    public static final int TASK_TYPE_INSERT = 1;
    /**
     * 发送数据任务
     */
    public static final int TASK_TYPE_SEND_DATA = 2;

    /**
     * 上传任务处理
     */
    public static final int TASK_TYPE_DELETE = 3;

    /**
     * 上传方式---通过直接上传
     */
    public static final int UPLOAD_TASK_TYPE_NORMAL = 1;
    /**
     * 上传方式---进过数据库上传
     */
    public static final int UPLOAD_TASK_TYPE_BY_DATA_BASE = 2;

    /**
     * 读取数据库频率 ---单位秒每
     * <p>
     * 有数据就直接读取
     */
    public static final int READ_DATE_BASE_TIMER = 60;

    /**
     * Counterpart of READ_DATE_BASE_TIMER; 600 is ten times its 60.
     */
    public static final int READ_DATE_BASE_MAX_TIMER = 600;

    /**
     * 每次读取数据库最大数量
     */
    public static final int READ_DATA_BASE_MAX_COUNT = 10;

    /**
     * 国内广告--进入平台定向（直接进入） 1--进入app直接调用该接口
     */
    public static final String POSITION_INNER_APP = "1";

    /**
     * 国内外广告--内部唤醒（跳转获取） 2--从其他app跳转到本app，调用该接口
     */
    public static final String POSITION_OUT_APP = "2";
    /**
     * 网络环境 0--unknow 1--移动 2--联通 3--电信
     * <p>
     * 国内外广告--网络环境--0--未知 1--移动 2--联通 3--电信
     */
    public static final String CARRIER_UN_KNOW = "0";


    /**
     * 网络环境 0--unknow 1--移动 2--联通 3--电信
     * <p>
     * 国内外广告--网络环境--0--未知 1--移动 2--联通 3--电信
     */
    public static final String CARRIER_YIDONG = "1";

    /**
     * 网络环境 0--unknow 1--移动 2--联通 3--电信
     * <p>
     * 国内外广告--网络环境--0--未知 1--移动 2--联通 3--电信
     */
    public static final String CARRIER_LIANTONG = "2";
    /**
     * 网络环境 0--unknow 1--移动 2--联通 3--电信
     * <p>
     * 国内外广告--网络环境--0--未知 1--移动 2--联通 3--电信
     */
    public static final String CARRIER_DIANXIN = "3";

    /**
     * 横竖屏 横竖屏 0--横屏 1--竖屏
     */
    public static final String ORIENTATION_LANDSCAPE = "0";

    /**
     * Portrait value, paired with ORIENTATION_LANDSCAPE "0".
     */
    public static final String ORIENTATION_PORTRAIT = "1";

    /**
     * PlayReportManager never compares against this value. Any source type other than 2 or 3 takes
     * the album path.
     */
    public static final int SOURCE_TYPE_ALBUM = 1;

    /**
     * Broadcast items send events 101014 and 101015.
     */
    public static final int SOURCE_TYPE_BROADCAST = 2;

    /**
     * Living items send events 101019 and 101020.
     */
    public static final int SOURCE_TYPE_LIVING = 3;

    /**
     * 播放切换 1--自动切换 2--其他切换 3--app内点击切换 4--常驻控件手动切换
     */

    public static final String PLAY_CHANGE_BY_AUTO = "1";

    /**
     * Change types are stored via PlayReportManager.addEndEvent(changeType, isEnd), which records
     * them even when the item does not end.
     */
    public static final String PLAY_CHANGE_BY_OTHER = "2";

    /**
     * App-internal click switch.
     */
    public static final String PLAY_CHANGE_BY_CLICK = "3";

    /**
     * Switch made from the resident control.
     */
    public static final String PLAY_CHANGE_BY_HANDWARE_CONTROL = "4";


    /**
     * 来源 1--直接进入 2--搜索进入
     */
    public static final String COTENT_BY_AUDIO = "1";

    /**
     * Search entry. The comment above lists only "1" and "2".
     */
    public static final String COTENT_BY_SEARCH = "2";

    /**
     * Value beyond the two listed in the comment above.
     */
    public static final String COTENT_BY_OTHER = "3";

    /**
     * 第一次进入 1--是 0--不是
     */

    public static final String FIRST_LISTEN = "1";

    /**
     * 是否离线播放 是否离线播放 0--离线 1--在线
     */
    public static final String PLAY_TYPE_OFF_LINE = "0";

    /**
     * Online counterpart of PLAY_TYPE_OFF_LINE.
     */
    public static final String PLAY_TYPE_ON_LINE = "1";


    /**
     * 启动显示
     *
     * eventid = 	100010
     *
     * 无
     */
    public static final String EVENT_ID_START = "100010";

    /**
     * 升级
     *
     * eventid = 	100005
     *
     * id:
     * appid:
     * r1: 是否增量更新 1是 0否 ios此值为空
     * r2: 版本号
     * r3: 是否强制更新 1是 0否 ios此值为空
     * r4: 是否取消升级 1是 0否 ios此值为空
     * r5: deviceid
     */

    public static final String EVENT_ID_UPDATE = "100005";

    /**
     * 版本切换
     *
     * eventid = 	100007
     *
     * r1: 切换前后的旧版本号
     * r2： 切换前后的新版本号
     */

    public static final String EVENT_ID_VERSION_CHANGE = "100007";


    /**
     * 音频搜索
     *
     * eventid = 	100022
     *
     * r1： 搜索时间
     * r2： 输入的关键字
     * r3： 是否使用联想词
     * r4： 点击类型：1表示点击联想词，2表示点击查看更多，3表示点击标题，4非点击搜索
     * r5： 网络状态
     * r6： 电台id
     * r7： 专辑id
     * r8： 新专辑
     * r9：分类id
     * r10：点击的标题
     */
    public static final String EVENT_ID_AUDIO_SEARCH = "100022";

    /**
     * 音频检索结果
     *
     * eventid = 	100024
     *
     * 用于音频搜索后上报搜索结果
     * <p>
     * r1： 关键字
     * r2： 专辑结果
     * r3： 电台结果
     * r4： 音频结果
     * r5： 标签结果
     * r6：  目录结果
     */

    public static final String EVENT_ID_SEARCH_RESULT = "100024";


    /**
     * 音频检索结果点选
     *
     * eventid = 	100023
     *
     * 用于点击音频搜索结果后上报点击的音频
     *
     * r1:  搜索关键词
     * r2:  音频编号1
     * r3:  音频位置1
     * r4：新专辑
     */
    public static final String EVENT_ID_SEARCH_RESULT_SELECT = "100023";

    /**
     * 跳转到k电台
     *
     * eventid = 	100099
     *
     * r1:  目标app的名称
     * r2:  目标app的packagename
     */
    public static final String EVENT_ID_KAOLA_FM_TO_K_RADIO = "100099";

    /**
     * 听小说|故事|新闻等专辑
     *
     * AlbumDetailListPlayReportDataBean
     * <p>
     * r1： 搜索关键词结果无_搜索关键词_1
     * r2：通过连续播放接口_2
     * 1、通过列表播放	2、通过首页和商城列表播放	3、通过频道播放
     * 4、通过直播播放	5、通过搜索结果播放_6、通过停止的时候播放列表
     * 7、滑动小卡后播放
     * r3:横竖屏从对象type更改
     * r4： 上次播放时间
     * r5： 上次播放位置
     * r6： id
     * r7： 用于播放列表中多个类型
     * r8： 是否是新专辑
     * r9： 点播
     * r10：  是否是最近
     */

    public static final String EVENT_ID_LISTEN_START = "101013";

    /**
     * Album end event, paired with EVENT_ID_LISTEN_START "101013". PlayReportManager sends it only
     * when the audio id is non-empty.
     */
    public static final String EVENT_ID_LISTEN_END = "101010";

    /**
     * 直播开始收听播放
     */

    public static final String EVENT_ID_LIVING_START_LISTEN = "101019";

    /**
     * 直播结束收听播放
     */

    public static final String EVENT_ID_LIVING_END_LISTEN = "101020";

    /**
     * 直播留言
     */
    public static final String EVENT_ID_LIVING_LEAVE_MESSAGE = "300031";

    /**
     * 开始播放听电台
     */

    public static final String EVENT_ID_BROADCAST_START_LISTEN = "101014";

    /**
     * 结束播放听电台
     */

    public static final String EVENT_ID_BROADCAST_END_LISTEN = "101015";

    /**
     * 订阅
     *
     * eventid = 	300005
     *
     * 记录所有关注行为（包括已关注）
     *
     * subscribe_r1： 0为未关注，1为已关注
     * subscribe_r2： subscribe_target_id<br>
     * subscribe_r3： subscribe_type
     */
    public static final String EVENT_ID_SUBSCIBE = "300005";

    /**
     * 播放控件点击
     *
     * eventid = 	300006
     *
     * 记录代码主动调用或从小控件调用的
     *
     * audioid：
     * r1： 是否播放
     */
    public static final String EVENT_ID_PLAYER_UI_CONTROL = "300006";


    /**
     * 预缓冲打点
     *
     * eventid = 	300022
     *
     * audioid：
     * r1： 播放模式
     * r2： 播放地址
     * r3： 从点击播放到缓冲完成的时间
     */
    public static final String EVENT_ID_BUFFER_END = "300022";


    /**
     * 点击播放打点
     *
     * eventid = 	300030
     *
     * audioid：
     * r1： 播放地址
     * r2： 从点击播放到缓冲完成的时间
     */
    public static final String EVENT_ID_BUFFER_START = "300030";

    /**
     * k电台登陆事件
     *
     * eventid = 	300013
     *
     * r1： t登录状态
     */
    public static final String EVENT_ID_LOGIN = "300013";

    /**
     * 发起 加号 的打点
     *
     * eventid = 	300032
     *
     * audioid：
     * 加号取消：2->1
     */
    public static final String EVENT_ID_PLUS_FEEDBACK = "300032";


    /**
     * 发起 减号 的打点
     *
     * eventid = 	300033
     *
     * audioid：
     * 减号取消：2->1
     */
    public static final String EVENT_ID_MINUS_FEEDBACK = "300033";

    /**
     * 系统提示音点选
     *
     * eventid = 	300034
     *
     * r1：1、2、3、4
     */
    public static final String EVENT_ID_TONE_SELECT = "300034";




    /**
     * 推荐结果显示
     *
     * eventid = 	300040
     *
     * audioid：专辑id
     * r1： 来源：连续播放 主面板
     * r2： 排序
     * r3： 批次
     * r4： 召回
     * r5： 类型
     */
    public static final String EVENT_ID_RECOMMEND_SHOW = "300040";

    /**
     * 推荐结果选中
     *
     * eventid = 	300041
     *
     * audioid：专辑id
     * r1： 来源：连续播放 主面板
     * r2： 排序
     * r3： 批次
     * r4： 召回
     * r5： 类型
     */
    public static final String EVENT_ID_RECOMMEND_SELECT = "300041";

    /**
     * 请求错误
     *
     * eventid = 	992000
     *
     * URL：地址
     * 是否断网
     */
    public static final String EVENT_ID_REQUEST_ERROR = "992000";

    /**
     * 错误上报
     *
     * eventid = 	999999
     *
     * Exception exception: 异常对象
     */
    public static final String EVENT_ID_CRASH = "999999";

    /**
     * OS android
     */
    public static final String VALUE_OS_ANDROID = "android";

    /**
     * QQapi播放id
     */
    public static final String QQ_API_AUDIO_ID = "qqapi";
    /**
     * QQ电台播放id
     */
    public static final String QQ_RADIO_AUDIO_ID = "qqradio";

    /**
     * 获取汽车参数地址
     */
    public static final String GET_CAR_INFO = "/v2/app/carInfo";

    /**
     * 上报地址信息
     */
    public static final String REPORT_BASE_URL = "http://msg.example/";

    /**
     * 更新汽车参数的最长时间 单位天
     */
    public static final int UPDATE_REPORT_INFO_MAX_DAY = 7;

}
