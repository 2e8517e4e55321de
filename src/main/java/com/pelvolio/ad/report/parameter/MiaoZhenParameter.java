/*
 * Mutable holder for eight string values of a monitoring report, read and written through plain
 * getters and setters. Nothing is validated or derived here: each setter stores exactly what it
 * receives, so any field stays null until set. The codes noted on ns and the MD5-based value of
 * m1a must already be prepared by whoever fills the object.
 */
package com.pelvolio.ad.report.parameter;

public class MiaoZhenParameter {
    // 设备型号
    private String mo;
    // 网络环境 4-WIFI 0-移动
    private String ns;
    // 监测ID TBKL-广告位ID
    private String m2;
    //创意ID：二进制MD5取低8字节后计算
    private String m1a;
    // 广告ID：设备上创意的广告ID
    private String m1;
    // clickmonitor url
    private String m6;
    // 备用clickmonitor url
    private String m6a;
    // nonce 防串码
    private String nn;

    public String getMo() {
        return mo;
    }

    public String getNs() {
        return ns;
    }

    public String getM2() {
        return m2;
    }

    public String getM1a() {
        return m1a;
    }

    public String getM1() {
        return m1;
    }

    public String getM6() {
        return m6;
    }

    public String getM6a() {
        return m6a;
    }

    public String getNn() {
        return nn;
    }

    public void setMo(String mo) {
        this.mo = mo;
    }

    public void setNs(String ns) {
        this.ns = ns;
    }

    public void setM2(String m2) {
        this.m2 = m2;
    }

    public void setM1a(String m1a) {
        this.m1a = m1a;
    }

    public void setM1(String m1) {
        this.m1 = m1;
    }

    public void setM6(String m6) {
        this.m6 = m6;
    }

    public void setM6a(String m6a) {
        this.m6a = m6a;
    }

    public void setNn(String nn) {
        this.nn = nn;
    }

    @Override
    public String toString() {
        return "MiaoZhenParameter{" +
                "mo='" + mo + '\'' +
                ", ns='" + ns + '\'' +
                ", m2='" + m2 + '\'' +
                ", m1a='" + m1a + '\'' +
                ", m1='" + m1 + '\'' +
                ", m6='" + m6 + '\'' +
                ", m6a='" + m6a + '\'' +
                ", nn='" + nn + '\'' +
                '}';
    }
}
