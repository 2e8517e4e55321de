/*
 * Collects device and app attributes as strings for report parameters: subscriber ID, carrier
 * code, OS version, app version name and code, screen size and orientation. Most getters read the
 * Context held by the ReportHelper singleton through a chain of private helpers, from context to
 * resources, display metrics or package info. Each helper returns null when the step before it is
 * missing. The public getters turn those nulls and caught exceptions into fallback values: usually
 * an empty string, "0" for carrier and orientation, and null from getIMSI or getOsVersion when an
 * exception is caught.
 */
package com.pelvolio.report.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.report.ReportHelper;

public class ReportParameterUtil {
    /**
     * Uses the passed Context rather than the shared one. A missing telephony service or a denied
     * permission throws, is swallowed, and leaves the result null.
     */
    public static String getIMSI(Context context){
        String result=null;
        try{
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            result = tm.getSubscriberId();//取出IMSI
        }catch (Exception e){
        }
        return result;
    }
    public static String getVersionName(){
        String result="";
        try{
            PackageInfo packageInfo=getPackageInfo();
            if(packageInfo==null){
                return "";
            }
            String versionCode = packageInfo.versionName;
            if(StringUtils.isEmpty(versionCode)){
                return "";
            }
            // Drops the last dot-separated segment, so "2.3.1" becomes "2.3" and "2.3" becomes
            // "2".
            int lastDot = versionCode.lastIndexOf(".");
            // 没有点时保留完整版本名
            result= lastDot < 0 ? versionCode : versionCode.substring(0, lastDot);
        }catch (PackageManager.NameNotFoundException e) {
            // A package unknown to the PackageManager ends here, and the method returns the
            // initial empty string.
            e.printStackTrace();
        }
        return result;
    }
    public static String getVersionCode(){
        String result="";
        try{
            PackageInfo packageInfo=getPackageInfo();
            if(packageInfo==null){
                return "";
            }
            int versionCode=packageInfo.versionCode;
            //得到版本号
            result=String.valueOf(versionCode);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String getScreenHeight(){
        String result="";
        try{
            // Returns an empty string when no shared Context is set; otherwise returns the current
            // display height in pixels, for example 1920 becomes "1920".
            DisplayMetrics displayMetrics=getDisplayMetrics();
            if(displayMetrics==null){
                return "";
            }
            int screenHeight = displayMetrics.heightPixels;
            result=String.valueOf(screenHeight);
        }catch (Exception ignored){

        }
        return result;
    }
    public static String getScreenWidth(){
        String result="";
        try {
            DisplayMetrics displayMetrics=getDisplayMetrics();
            if(displayMetrics==null){
                return "";
            }
            int screenWidth = displayMetrics.widthPixels;
            result=String.valueOf(screenWidth);
        }catch (Exception e){
        }
        return result;
    }
    public static String getOsVersion(){
        String result=null;
        try{
            result=String.valueOf(Build.VERSION.RELEASE);
        }catch (Exception e){
        }
        return result;
    }
    public static String getOperator(Context mContext){
        // "0" is the default for an empty, unreadable or unmatched subscriber ID; only the listed
        // prefixes change it to "1", "2" or "3".
        String result="0";
        try{
            TelephonyManager telManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String iNumeric = telManager.getSubscriberId();
            if(!StringUtils.isEmpty(iNumeric)){
                // Matching is by prefix of the full subscriber ID, so any ID beginning with 46002
                // yields "1" whatever digits follow.
                if (iNumeric.startsWith("46000") || iNumeric.startsWith("46002")|| iNumeric.startsWith("46007"))
                {//中国移动
                    result="1";
                }else if (iNumeric.startsWith("46001")|| iNumeric.startsWith("46006"))
                {//中国联通
                    result="2";
                }else if (iNumeric.startsWith("46003"))
                {//中国电信
                    result="3";
                }
            }
        }catch (Exception ignored){

        }
        return result;
    }

    /**
     * Returns "1" only for portrait; landscape, undefined orientation or a missing Context all
     * give "0".
     */
    public static String getConfiguration(){
        Resources resources=getResources();
        if(resources==null){
            return "0";
        }
        Configuration mConfiguration = resources.getConfiguration(); //获取设置的配置信息
        if(mConfiguration==null){
            return "0";
        }
        if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT){
            //竖屏
            return "1";
        }
        return "0";
    }


    /**
     * Every private helper below starts here, and each one treats a null Context as "no data"
     * rather than throwing.
     */
    private static Context getContext(){
        return ReportHelper.getInstance().getContext();
    }

    private static Resources getResources(){
        Context context=getContext();
        if(context==null){
            return null;
        }
        return context.getResources();
    }
    private static DisplayMetrics getDisplayMetrics(){
        Resources resources=getResources();
        if(resources==null){
            return null;
        }
        return resources.getDisplayMetrics();
    }
    private static String getPackageName(){
        Context context=getContext();
        if(context==null){
            return null;
        }
        return context.getPackageName();
    }
    /**
     * A null at any step yields null, which the public getters map to an empty string. A package
     * the manager does not know throws NameNotFoundException instead, and the callers catch it;
     * flags 0 requests no extra package details.
     */
    private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        Context context=getContext();
        if(context==null){
            return null;
        }
        PackageManager manager = context.getPackageManager();
        if(manager==null){
            return null;
        }
        String packageName=getPackageName();
        if(packageName==null){
            return null;
        }
        return manager.getPackageInfo(packageName, 0);
    }
}
