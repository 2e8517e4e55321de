/*
 * Turns a play count into display text. Below 10000 it shows the plain number; from 10000 it shows
 * the count in units of 10000, and from 100000000 in units of 100000000. Each scaled value is
 * rounded to a whole number and put into a string resource.
 */
package com.pelvolio.kradio.player.utils;

import android.content.Context;

import com.pelvolio.kradio.k_pelvolio.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 播放次数格式化
 */
public final class PlayCountFormatter {

    public static String formatCount(Context context, long playCount) {
        // Without a Context no resource can be read, so the raw number is returned.
        if (context == null) {
            return String.valueOf(playCount);
        }
        // Stays empty if formatting throws, so the caller then gets an empty string.
        String playCountStr = "";
        try {
            if (playCount >= 100000000) {
                double displayMediaPlayCount = playCount / 100000000.0;
                // Rounds twice: first to one decimal with US symbols, so parsing it back as a
                // double never meets a comma, and then half up to an integer. Example: 1250000000
                // gives 12.5 and then 13.
                DecimalFormat dec = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                displayMediaPlayCount = Double.parseDouble(dec.format(displayMediaPlayCount));
                BigDecimal roundedCount = new BigDecimal(String.valueOf(displayMediaPlayCount)).setScale(0, BigDecimal.ROUND_HALF_UP);
                playCountStr = String.format(context.getString(R.string.billion_str), String.valueOf(roundedCount));
            } else if (playCount >= 10000) {
                double displayMediaPlayCount = playCount / 10000.0;
                DecimalFormat dec = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                displayMediaPlayCount = Double.parseDouble(dec.format(displayMediaPlayCount));
                BigDecimal roundedCount = new BigDecimal(String.valueOf(displayMediaPlayCount)).setScale(0, BigDecimal.ROUND_HALF_UP);
                playCountStr = String.format(context.getString(R.string.million_str), String.valueOf(roundedCount));
            } else {
                playCountStr = String.valueOf(playCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playCountStr;
    }

}
