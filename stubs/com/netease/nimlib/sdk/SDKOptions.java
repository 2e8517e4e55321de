// Stand-in for the NetEase IM SDK's SDKOptions (served, but without the fields this code sets): the options NIMClient.config receives.
package com.netease.nimlib.sdk;

public class SDKOptions {

    public String appKey;

    public String sdkStorageRootPath;

    public boolean asyncInitSDK;

    public boolean reducedIM;
}
