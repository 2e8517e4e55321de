/*
 * Builds reporting parameters. init copies device, app, user, library-version and channel values
 * into a new ReportParameter. initCarInfo requests car information from the server only when
 * ReportParameterManager's car parameters are missing, unstamped or old enough. A reply with both
 * car info and car config is copied into a ReportCarParameter, stamped with server time and handed
 * to ReportHelper. Request errors are ignored.
 */
package com.pelvolio.report.util;

import com.pelvolio.base.utils.ServerTime;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.api.carinfo.CarInfoRequest;
import com.pelvolio.report.api.carinfo.model.CarInfoData;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;

public class InitUtil {

    /**
     * 更新汽车信息
     */
    public static void initCarInfo() {
        if (isNeedUpdateReportInfo(ServerTime.now())) {
            CarInfoRequest carInfoRequest = new CarInfoRequest();
            carInfoRequest.getReportInfo(new HttpCallback<CarInfoData>() {
                @Override
                public void onSuccess(CarInfoData carInfoData) {
                    if (carInfoData != null) {
                        CarInfoData.CarInfoBean carInfoBean = carInfoData.getCarInfo();
                        CarInfoData.CarConfigBean carConfigBean = carInfoData.getCarConfig();
                        // Both parts are required; if either is missing, nothing is handed to
                        // ReportHelper.
                        if (carConfigBean == null || carInfoBean == null) {
                            return;
                        }
                        ReportCarParameter report = new ReportCarParameter();
                        report.setAppIdType(carInfoBean.getAppIdType());
                        report.setCarBrand(carInfoBean.getCarBrand());
                        report.setFirstAppId(carInfoBean.getFirstAppId());
                        report.setFirstAppIdName(carInfoBean.getFirstAppIdName());
                        report.setMarketType(carInfoBean.getMarketType());
                        report.setDeveloper(carInfoBean.getDeveloper());
                        report.setOem(carInfoBean.getOem());
                        report.setTimer(carConfigBean.getReportInterval());
                        // Stamped with the same server clock that initCarInfo passes to the age
                        // check.
                        report.setSystemTime(ServerTime.now());
                        ReportHelper.getInstance().setCarParameter(report);
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    public static ReportParameter init(String deviceId, String appID, String openId, String
            uid, String libVersion, String channel) {
        ReportParameter reportParameter = new ReportParameter();
        reportParameter.setAppid(appID);
        reportParameter.setOpenid(openId);
        reportParameter.setUid(uid);
        reportParameter.setLib_version(libVersion);
        reportParameter.setDeviceId(deviceId);
        reportParameter.setChannel(channel);
        return reportParameter;
    }

    private static boolean isNeedUpdateReportInfo(long currentTime) {

        ReportParameterManager parameterManager = ReportParameterManager.getInstance();
        if (parameterManager.getReportCarParameter() == null) {
            return true;
        }
        // A zero stamp counts as never refreshed.
        if (parameterManager.getReportCarParameter().getSystemTime() == 0) {
            return true;
        }

        long spaceTime = currentTime - parameterManager
                .getReportCarParameter().getSystemTime();
        // Integer division rounds down to whole days. With the limit at 7 days (604,800,000 ms),
        // an age of 604,799,999 ms gives 6 and no refresh, while 604,800,000 ms gives 7 and a
        // refresh. A stamp ahead of the current time gives zero or a negative number, so no
        // refresh.
        long spaceDay = spaceTime / 1000 / 24 / 60 / 60;
        if (spaceDay >= ReportConstants.UPDATE_REPORT_INFO_MAX_DAY) {
            return true;
        }
        return false;
    }

}
