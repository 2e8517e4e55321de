/*
 * Holds activation data that is split into a car config, an open id and a car info block. The
 * config carries one report interval. The car info fields share their names with
 * ReportCarParameter's, so values can be copied across field by field.
 */
package com.pelvolio.report.model;

public class KaolaActivateData {

    /**
     * Stays null until set, so callers must check it before reading the report interval.
     */
    private CarConfigBean carConfig;
    private String openid;
    /**
     * Stays null until set; check for null before calling any of its getters.
     */
    private CarInfoBean carInfo;

    public CarConfigBean getCarConfig() {
        return carConfig;
    }

    public void setCarConfig(CarConfigBean carConfig) {
        this.carConfig = carConfig;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Wraps only the report interval; no unit is stated here.
     */
    public static class CarConfigBean {

        /**
         * Defaults to 0 when never set, and no range check is made, so zero or negative values
         * pass through unchanged.
         */
        private int reportInterval;

        public int getReportInterval() {
            return reportInterval;
        }

        public void setReportInterval(int reportInterval) {
            this.reportInterval = reportInterval;
        }
    }

    /**
     * All of its fields are strings that default to null, and no field is checked or required.
     */
    public static class CarInfoBean {

        private String oem;
        private String carType;
        private String carBrand;
        private String developer;
        private String firstAppId;
        private String appIdType;
        private String marketType;
        private String firstAppIdName;


        /**
         * Has the same name as the firstAppId field in ReportCarParameter.
         */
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


}
