/*
 * Turns a count of seconds into a waiting-for-payment text with zero-padded minutes and seconds.
 */
package com.pelvolio.kradio.pay.format;

public class PayCountdownFormatter {
    public PayCountdownFormatter() {
    }

    /**
     * Hours are split off first and only the remainder shows as minutes and seconds. E.g. 3725:
     * 3725 / 3600 = 1 hour, 3725 % 3600 = 125, 125 / 60 = 2 minutes and 125 % 60 = 5 seconds,
     * giving "02" and "05". Values of 9 or less get a leading "0".
     */
    public static String formatCountdown(long time) {
        long hour = time / 3600L;
        StringBuilder hourStr;
        if (hour > 9L) {
            hourStr = new StringBuilder();
            hourStr.append(hour).append("");
        } else {
            hourStr = new StringBuilder();
            hourStr.append("0").append(hour);
        }

        hourStr.toString();
        time %= 3600L;
        long minute = time / 60L;
        StringBuilder minuteStr;
        if (minute > 9L) {
            minuteStr = new StringBuilder();
            minuteStr.append(minute).append("");
        } else {
            minuteStr = new StringBuilder();
            minuteStr.append("0").append(minute);
        }

        String minuteString = minuteStr.toString();
        long second = time % 60L;
        StringBuilder secondStr;
        if (second > 9L) {
            secondStr = new StringBuilder();
            secondStr.append(second).append("");
        } else {
            secondStr = new StringBuilder();
            secondStr.append("0").append(second);
        }

        return "等待付款：" + minuteString + "分" + secondStr.toString() + "秒";
    }
}
