/*
 * Checks whether the installed package's signing certificates match an expected value.
 * computeSignatureHash concatenates the certificates' character forms and takes the String hash
 * code. isValidSignature turns that int into text, passes it through HashUtil.hash and compares
 * the result to a fixed constant. It returns false when the result is empty or does not match.
 */
package com.pelvolio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.kradio.lib.utils.HashUtil;

public class SignUtil {

    public static boolean isValidSignature(Context context) {
        String signature = String.valueOf(computeSignatureHash(context));
        signature = HashUtil.hash(signature);
        if (TextUtils.isEmpty(signature)) {
            Log.i("SignUtil", "isValidSignature:" + false);
            return false;
        }
        // Calling equals on the constant avoids dereferencing the computed value.
        if (!"030b90b549bf42a8bc2e420a66efaefc".equals(signature)) {
            Log.i("SignUtil", "isValidSignature:" + false);
            return false;
        }
        Log.i("SignUtil", "isValidSignature:" + true);
        return true;

    }

    private static int computeSignatureHash(Context context) {
        PackageManager pm = context.getPackageManager();
        StringBuilder sb = new StringBuilder();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = pkgInfo.signatures;
            for (Signature signature : signatures) {
                sb.append(signature.toCharsString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails the builder stays empty, and its hash code is still returned and
            // compared like any other.
            e.printStackTrace();
        }
        return sb.toString().hashCode();
    }
}
