/*
 * Two-call contract that stops and continues traffic; VipDataManagerInter takes and removes these
 * objects.
 */
package com.pelvolio.auto.flavor;

/**
 * @Description 流量管理类通用接口
 */
public interface TrafficManagerInter {
    void stopTraffic();

    void continueTraffic();
}
