/*
 * Static argument checks: a null test, and a guard that throws IllegalArgumentException with the
 * caller's message when a condition is false.
 */
package com.pelvolio.opensdk.player.logic.util;

/**
 * 播放器参数检查
 */
public class PlayerPreconditions {

    /**
     * @return 对象为空时返回true
     */
    public static boolean checkNull(Object object) {
        return object == null;
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
