/*
 * Payment hook whose showPayDialogUI takes untyped arguments and returns a boolean. It is bundled
 * with two plain data holders and five status strings. PayMessage holds four display texts and a
 * list of Info entries. Each Info holds a price, a year term, a QR code address, a selected flag
 * and a title. Both nested classes are implicitly public and static, and the String members are
 * implicitly public static final constants.
 */
package com.pelvolio.auto.flavor;

import java.util.List;

/**
 * 支付接口
 */

public interface PayInter {
    /**
     * 跳转到支付界面
     */
    boolean showPayDialogUI(Object... objects);

    /**
     * 支付json
     */
    class PayMessage{
        /**
         * 普通模式默认显示内容
         */
        private String pay_custom_showmsg;
        /**
         * 普通模式支付成功后显示内容
         */
        private String pay_success_showmsg;
        /**
         * 普通模式支付失败再显示内容
         */
        private String pay_fail_showmsg;
        /**
         * 二维码模式显示内容
         */
        private String pay_bind_showmsg;
        /**
         * 二维码遍历集合
         */
        private List<Info> pay_info;

        /**
         * The accessors store and return values as given, with no checks. The String fields stay
         * null until set.
         */
        public String getPay_custom_showmsg() {
            return pay_custom_showmsg;
        }

        public void setPay_custom_showmsg(String pay_custom_showmsg) {
            this.pay_custom_showmsg = pay_custom_showmsg;
        }

        public String getPay_success_showmsg() {
            return pay_success_showmsg;
        }

        public void setPay_success_showmsg(String pay_success_showmsg) {
            this.pay_success_showmsg = pay_success_showmsg;
        }

        public String getPay_fail_showmsg() {
            return pay_fail_showmsg;
        }

        public void setPay_fail_showmsg(String pay_fail_showmsg) {
            this.pay_fail_showmsg = pay_fail_showmsg;
        }

        public String getPay_bind_showmsg() {
            return pay_bind_showmsg;
        }

        public void setPay_bind_showmsg(String pay_bind_showmsg) {
            this.pay_bind_showmsg = pay_bind_showmsg;
        }

        /**
         * Returns the held list object itself, so changes made through it show in this PayMessage.
         * It is null until set.
         */
        public List<Info> getPay_info() {
            return pay_info;
        }

        public void setPay_info(List<Info> pay_info) {
            this.pay_info = pay_info;
        }
    }

    /**
     * 二维码json
     */
    class Info{
        /**
         * 默认显示的价格
         */
        private Double price;
        /**
         * 年限
         */
        private String peryear;
        /**
         * 二维码地址
         */
        private String QRcodeurl;
        /**
         * 是否是选中的
         */
        private boolean isCilck;
        /**
         * 标题
         */
        private String title;

        /**
         * price is a boxed Double, so it is null until set, and unboxing it in arithmetic would
         * then throw.
         */
        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getPeryear() {
            return peryear;
        }

        public void setPeryear(String peryear) {
            this.peryear = peryear;
        }

        public String getQRcodeurl() {
            return QRcodeurl;
        }

        public void setQRcodeurl(String QRcodeurl) {
            this.QRcodeurl = QRcodeurl;
        }

        /**
         * Because the getter uses the is-prefix, the JavaBean property name is cilck, while the
         * field is named isCilck.
         */
        public boolean isCilck() {
            return isCilck;
        }

        public void setCilck(boolean cilck) {
            isCilck = cilck;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 二维码状态：自定义
     */
    String PAYING_CUSTOM = "paying_custom";
    /**
     * 二维码状态：二维码
     */
    String PAYING_BIND = "paying_bind";
    /**
     * 二维码状态：成功支付
     */
    String PAYING_SUCCESS = "paying_success";
    /**
     * 二维码状态：失败
     */
    String PAYING_FAIL = "paying_fail";
    /**
     * 二维码状态：支付
     */
    String PAYING_PAY = "paying_pay";
}
