/*
 * Describes one player UI action for event code 300006. Callers choose the action from the
 * TYPE_SELECT constants, the input kind from the CONTROL_TYPE constants and the screen area from
 * the POSITION constants, then pass them to the matching setters.
 */
package com.pelvolio.report.event;

/**
 * <p>
 * 播放器界面操作统计
 * 300006
 */
public class PlayerUiControlReportEvent extends BaseReportEventBean {

    /**
     * Values 1 to 5 follow the order given on the type field: pause, play, previous, next, play
     * list.
     */
    public static final String TYPE_SELECT_PAUSE = "1";
    public static final String TYPE_SELECT_PLAY = "2";
    public static final String TYPE_SELECT_PREVIOUS = "3";
    public static final String TYPE_SELECT_NEXT = "4";
    public static final String TYPE_SELECT_PLAY_LIST = "5";

    public static final String CONTROL_TYPE_CLICK = "1";          //点击
    public static final String CONTROL_TYPE_VOICE = "2";          //语音
    public static final String CONTROL_TYPE_HARD_WARE = "3";      //硬件按钮
    public static final String CONTROL_TYPE_OTHER = "4";          //其他
    public static final String CONTROL_TYPE_SLIDE = "5";          //滑动

    public static final String POSITION_PLAY_BAR = "1";           //迷你播放条
    public static final String POSITION_PLAY_FRAGEMNT = "2";      //播放器界面
    public static final String POSITION_WIDGET = "3";             //桌面widget


    /**
     * Unlike the login and start-listen events, none of these three fields has a default. Each
     * stays null until its setter is called, and the setters accept strings outside the listed
     * codes.
     */
    private String type;           //操作类型 1：暂停播放  2：开始播放 3：上一首 4：下一首 5：播放列表
    private String controltype;    //操作控件类型 1：点击 2：语音  3：硬件按钮 4：其他 5：滑动
    private String position;       //界面位置 1：播放条 2：播放界面 3：桌面widget

    public PlayerUiControlReportEvent() {
        setEventcode("300006");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getControltype() {
        return controltype;
    }

    public void setControltype(String controltype) {
        this.controltype = controltype;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
