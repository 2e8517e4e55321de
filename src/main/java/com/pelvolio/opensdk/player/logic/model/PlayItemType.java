package com.pelvolio.opensdk.player.logic.model;

/**
 * Add new constants at the end so existing ordinals keep their values.
 */
public enum PlayItemType {
    DEFAULT,
    LIVE_PLAYBACK,            //ç›´æ’­å›é¡¾
    LIVE_AUDITION_EDIT,       //è¯•å¬ç”¨æˆ·å‰ªè¾‘
    LIVE_AUDITION,            //è¯•å¬
    LIVING,                   //ç›´æ’­ä¸­ å¦‚ä¸éœ€è¦ å¯ä»¥ä¸åŠ 
    BROADCAST_LIVING,          //广播中
    BROADCAST_PLAYBACK,        //å¹¿æ’­å›çœ‹
}
