/*
 * Process-wide registry of active image ad requests, keyed by request id, that also holds the
 * retry budgets for the URL request stage and the file download stage. Callers register a bean
 * with addRequest. After a failure they ask isNeedRetry, and if it returns true they call retry to
 * increment that stage's counter before trying again. isNeedRetry removes the bean once its budget
 * is spent, or at once when the ad option disallows loading the next ad. Every method synchronizes
 * on the singleton, so timer, Volley and AsyncTask callbacks see one consistent list.
 */
package com.pelvolio.ad.sdk.core.newimage;

import com.pelvolio.ad.sdk.core.newimage.bean.ImageAdRequestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片广告的辅助类
 */
public class ImageAdHelper {

    public static final String CACHEDIR = "kaolacache";
    /**
     * Stage codes passed as state. In isNeedRetry and retry, any value other than
     * STATE_REQUEST_URL is handled as the download stage.
     */
    public static final int STATE_REQUEST_URL = 1;
    public static final int STATE_DOWNLOAD_FILE = 2;

    public static final int TIMER_DISTANCE = 10 * 1000;

    /**
     * Checked as count + 1 < max, so each stage runs at most three attempts: the first one plus
     * two retries.
     */
    private static final int REQUEST_URL_MAX_COUNT = 3;
    private static final int DOWNLOAD_FILE_MAX_COUNT = 3;

    /**
     * Plain ArrayList guarded by the helper's own lock. It is reached through the shared
     * singleton by every request.
     */
    private List<ImageAdRequestBean> requestList = new ArrayList<>();

    //获取单例
    public static ImageAdHelper getInstance() {
        return IMAGE_AD_CLASS_INSTANCE.IMAGE_AD;
    }

    //使用内部类创建静态实例,在不牺牲性能的同时,实现延时创建
    static class IMAGE_AD_CLASS_INSTANCE {
        /**
         * The JVM initializes this holder class on first access, which creates the singleton
         * lazily and under the class-initialization lock.
         */
        private static final ImageAdHelper IMAGE_AD = new ImageAdHelper();

        private IMAGE_AD_CLASS_INSTANCE() {
        }
    }

    private ImageAdHelper() {
    }

    /**
     * Has no duplicate check, so the same id can be registered twice.
     */
    public synchronized void addRequest(ImageAdRequestBean imageAdRequestBean) {
        requestList.add(imageAdRequestBean);
    }

    public synchronized void removeRequest(long requestId) {
        for (int i = 0; i < requestList.size(); i++) {
            if (requestId == requestList.get(i).getId()) {
                requestList.remove(i);
            }
        }
    }

    /**
     * 容器中存在对应的请求实例时返回false,不存在时返回true.
     *
     * @param id 该次请求的实例id,
     */
    public synchronized boolean isValidRequest(long id) {
        // Returns true when no bean with the id is present, for example after isNeedRetry has
        // removed it.
        for (int i = 0; i < requestList.size(); i++) {
            if (id == requestList.get(i).getId()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 当请求失败的时候,判断是否需要继续请求
     */
    public synchronized boolean isNeedRetry(long id, int state) {
        // Only the first bean with a matching id is examined, because of the break below. An
        // unknown id returns false. The removeRequest calls re-enter this object's monitor, which
        // Java allows.
        for (int i = 0; i < requestList.size(); i++) {
            ImageAdRequestBean imageAdRequestBean = requestList.get(i);
            if (id != imageAdRequestBean.getId()) {
                continue;
            }
            // When loadNextAD is false, the bean is removed and false is returned, so that request
            // gets no retries.
            if (imageAdRequestBean.getAdOption().isLoadNextAD()) {
                if (state == STATE_REQUEST_URL) {
                    if (imageAdRequestBean.getRetryUrlCount() + 1 < REQUEST_URL_MAX_COUNT) {
                        return true;
                    } else {
                        removeRequest(imageAdRequestBean.getId());
                        return false;
                    }
                } else {
                    if (imageAdRequestBean.getRetryDownloadCount() + 1 < DOWNLOAD_FILE_MAX_COUNT) {
                        return true;
                    } else {
                        removeRequest(imageAdRequestBean.getId());
                        return false;
                    }
                }
            } else {
                // 把请求移除
                removeRequest(imageAdRequestBean.getId());
            }
            break;
        }
        return false;
    }

    /**
     * Does not check the maximum itself, so callers must ask isNeedRetry first. Every bean with
     * the matching id is incremented.
     */
    public synchronized void retry(long id, int state) {
        for (int i = 0; i < requestList.size(); i++) {
            ImageAdRequestBean imageAdRequestBean = requestList.get(i);
            if (id == imageAdRequestBean.getId()) {
                if (state == STATE_REQUEST_URL) {
                    imageAdRequestBean.addRetryUrlCount();
                } else {
                    imageAdRequestBean.addRetryDownloadCount();
                }
            }
        }
    }

    /**
     * Replaces each stored bean with a matching id. A bean that is not registered is not added.
     */
    public synchronized void addRequestUrlResult(ImageAdRequestBean imageAdRequestBean) {
        for (int i = 0; i < requestList.size(); i++) {
            if (imageAdRequestBean.getId() == requestList.get(i).getId()) {
                requestList.set(i, imageAdRequestBean);
            }
        }
    }
}
