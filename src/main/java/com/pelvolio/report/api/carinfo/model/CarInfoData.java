/*
 * Holds the payload of the car info response, splitting it into vehicle and app identity in
 * CarInfoBean and reporting settings in CarConfigBean. All three classes are plain mutable beans
 * with no validation, and carInfo and carConfig stay null until set. Callers must therefore check
 * them before reading any nested field.
 */
package com.pelvolio.report.api.carinfo.model;

public class CarInfoData {
    /**
     * 上报车辆信息
     */
    private CarInfoBean carInfo;

    /**
     * 上报配置参数信息  例如上报间隔时间
     */
    private CarConfigBean carConfig;

    public CarConfigBean getCarConfig() {
        return carConfig;
    }

    public void setCarConfig(CarConfigBean carConfig) {
        this.carConfig = carConfig;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Vehicle and app identity fields; all of them are strings that are never checked, and each
     * stays null until set.
     */
    public static class CarInfoBean {


        private String firstAppId;//appid

        private String marketType;//app市场

        private String firstAppIdName;//App应用名称

        private String appIdType;//应用类型

        private String oem;//厂商代码

        private String carBrand;

        private String carType;

        private String developer;

        public String getFirstAppId() {
            return firstAppId;
        }

        public void setFirstAppId(String firstAppId) {
            this.firstAppId = firstAppId;
        }

        public String getMarketType() {
            return marketType;
        }

        public void setMarketType(String marketType) {
            this.marketType = marketType;
        }

        public String getFirstAppIdName() {
            return firstAppIdName;
        }

        public void setFirstAppIdName(String firstAppIdName) {
            this.firstAppIdName = firstAppIdName;
        }

        public String getAppIdType() {
            return appIdType;
        }

        public void setAppIdType(String appIdType) {
            this.appIdType = appIdType;
        }

        public String getOem() {
            return oem;
        }

        public void setOem(String oem) {
            this.oem = oem;
        }

        public String getCarBrand() {
            return carBrand;
        }

        public void setCarBrand(String carBrand) {
            this.carBrand = carBrand;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getDeveloper() {
            return developer;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }
    }

    /**
     * Reporting settings sent by the server; reportInterval is its only field.
     */
    public static class CarConfigBean {

        /**
         * The interval carries no stated unit and is 0 when never set, so code that uses it as a
         * delay must handle zero.
         */
        private int reportInterval;

        public int getReportInterval() {
            return reportInterval;
        }

        public void setReportInterval(int reportInterval) {
            this.reportInterval = reportInterval;
        }
    }
}
