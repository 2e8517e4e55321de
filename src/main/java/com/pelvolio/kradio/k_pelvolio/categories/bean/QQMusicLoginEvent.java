/*
 * Carries the outcome of a music-service login as a result code and a display message. The three
 * factory methods each pair a fixed code (10, 11 or 12) with a string resource, so a receiver can
 * branch on the code and show the message.
 */
package com.pelvolio.kradio.k_pelvolio.categories.bean;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

public class QQMusicLoginEvent {

    private int resultCode;
    private String msg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public QQMusicLoginEvent(int resultCode, String msg) {
        this.resultCode = resultCode;
        this.msg = msg;
    }

    public QQMusicLoginEvent() {
        super();
    }

    /**
     * The message is looked up through ResUtil when the event is built, so it follows the locale
     * active at that moment; getMsg does no later lookup.
     */
    public static QQMusicLoginEvent cancelInstance() {
        QQMusicLoginEvent prog = new QQMusicLoginEvent();
        prog.setResultCode(12);
        prog.setMsg(ResUtil.getString(R.string.cancel_login));
        return prog;
    }

    public static QQMusicLoginEvent loginInstance() {
        QQMusicLoginEvent prog = new QQMusicLoginEvent();
        prog.setResultCode(10);
        prog.setMsg(ResUtil.getString(R.string.login_success));
        return prog;
    }

    public static QQMusicLoginEvent logoutInstance() {
        QQMusicLoginEvent prog = new QQMusicLoginEvent();
        prog.setResultCode(11);
        prog.setMsg(ResUtil.getString(R.string.music_logout_title_str));
        return prog;
    }
}
