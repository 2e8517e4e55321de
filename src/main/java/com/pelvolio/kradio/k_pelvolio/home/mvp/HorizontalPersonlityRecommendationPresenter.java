/*
 * Loads interest tags for the recommendation page and saves the tags the user picks. The
 * constructor starts work at once: without SDK activation it shows an error and waits on an
 * ActivationObserver, and without network it shows an error and waits for the network status to
 * become 1 or 2. Otherwise it requests the tags immediately. Load failures end in handleError,
 * which gives the view only the numeric code as text. attach only logs, and detach removes the
 * activation observer and the network listener.
 */
package com.pelvolio.kradio.k_pelvolio.home.mvp;

import android.content.Context;
import android.util.Log;

import com.pelvolio.base.utils.NetworkMonitor;
import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.api.personalise.PersonalizedRequest;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣标签推荐Presenter类
 */

public class HorizontalPersonlityRecommendationPresenter implements NetworkStatusMonitor.NetworkStatusListener, IPresenter {


    /**
     * Created only when the SDK is not activated at construction; otherwise it stays null and
     * detach passes null to removeObserver.
     */
    private ActivationObserver activationCallback;

    /**
     * Shared by all instances; loadInterestTags sends a request only for 0, 1 or 2 and does
     * nothing for other values. It starts at 0, the Java default.
     */
    public static int checkStatus;

    private RecommendationContract.RecommendationView view;

    /**
     * Set only when the constructor found no network; detach checks it for null before
     * unregistering.
     */
    private NetworkMonitor networkStatusMonitor;

    /**
     * Used only for loading tags. saveInterestTags creates its own request.
     */
    PersonalizedRequest personalizedRequest = new PersonalizedRequest();

    public HorizontalPersonlityRecommendationPresenter(Context context, RecommendationContract.RecommendationView iView) {
        this.view = iView;
        Log.i("Test_Active", "HorizontalPersonlityRecommendationPresenter---->" + OpenSDK.getInstance().isActivate());
        if (!OpenSDK.getInstance().isActivate()) {
            activationCallback = new ActivationObserver(this);
            KradioSdkManager.getInstance().addObserver(activationCallback);
            // Shows the not-activated error right away; loading then starts from
            // ActivationObserver.onActivated.
            handleErrorMessage(ResUtil.getString3(R.string.no_active_str));
        } else {
            // The network check runs only when the SDK is already activated, so an unactivated
            // start never registers the network listener and later network changes do not reload
            // tags.
            boolean isNetworkAvaible = NetworkUtil.isNetworkAvailableShowToast(context, false);
            Log.i("Test_Active", "HorizontalPersonlityRecommendationPresenter---->isNetworkAvailable = " + isNetworkAvaible);

            if (isNetworkAvaible) {
                loadInterestTags();
            } else {
                networkStatusMonitor = NetworkStatusMonitor.getInstance(context);
                // Registered after the failed check, so a later status change to 1 or 2 loads the
                // tags; the error shown now is not cleared here.
                networkStatusMonitor.registerNetworkStatusChangeListener(this);
                handleErrorMessage(ResUtil.getString3(R.string.home_network_nosigin));
            }
        }
    }

    @Override
    public void onStatusChanged(int newStatus, int oldStatus) {
        // The listener stays registered until detach, so every change to status 1 or 2 loads the
        // tags again.
        if (newStatus == 2 || newStatus == 1) {
            loadInterestTags();
        }
    }

    private void handleErrorMessage(String errorMessage) {
        // Wraps the text with code -1; because handleError forwards only the code, the view
        // receives "-1" and the text appears only in the log.
        handleError(new ApiException(-1, errorMessage));
    }

    public void saveInterestTags(ArrayList<String> arrayList) {
        // Uses a fresh request rather than the field; tags are joined with commas, so [news,
        // music] is sent as "news,music".
        PersonalizedRequest personalizedRequest = new PersonalizedRequest();
        personalizedRequest.saveInterestTags(StringUtils.join(arrayList, ","), new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                handleSaveResult(aBoolean);
            }

            void handleSaveResult(Boolean aBoolean) {
                // Only a true result shows the fixed text.
                if (view != null && Boolean.TRUE.equals(aBoolean)) {
                    view.showSaveSuccess("保存成功");
                }
            }

            @Override
            public void onError(ApiException exception) {
                // Save failures pass the whole exception to showApiError, unlike load failures,
                // which pass only the code.
                if (view != null) {
                    view.showApiError(exception);
                }
            }
        });
    }


    @Override
    public void attach() {
        // Loads nothing; loading is started by the constructor, the activation observer or a
        // network change.
        Logging.i("获取兴趣标签");
    }

    public void loadInterestTags() {
        Log.i("Test_Active", "getInterestTagList------>start isActive = " + OpenSDK.getInstance().isActivate() + "--mCheChangStaus = " + checkStatus);

        // The three branches send the same request with identical callbacks, so statuses 0, 1 and
        // 2 behave alike.
        if (checkStatus == 0) {
            personalizedRequest.getInterestTagList(new HttpCallback<List<InterestTag>>() {
                @Override
                public void onSuccess(List<InterestTag> interestTagList) {
                    handleInterestTags(interestTagList);
                }

                void handleInterestTags(List<InterestTag> interestTagList) {
                    Log.i("Test_Active", "getInterestTagList------>onSuccess");
                    // view is used without a null check; it is set in the constructor and not
                    // cleared by detach.
                    view.showInterestTags(interestTagList);
                }

                @Override
                public void onError(ApiException exception) {
                    Log.i("Test_Active", "getInterestTagList------>onError");

                    handleError(exception);
                }
            });

        } else if (checkStatus == 1) {
            personalizedRequest.getInterestTagList(new HttpCallback<List<InterestTag>>() {
                @Override
                public void onSuccess(List<InterestTag> interestTagList) {
                    handleInterestTags(interestTagList);
                }

                void handleInterestTags(List<InterestTag> interestTagList) {
                    Log.i("Test_Active", "getInterestTagList------>onSuccess");
                    view.showInterestTags(interestTagList);
                }

                @Override
                public void onError(ApiException exception) {
                    Log.i("Test_Active", "getInterestTagList------>onError");

                    handleError(exception);
                }
            });
        } else if (checkStatus == 2) {
            personalizedRequest.getInterestTagList(new HttpCallback<List<InterestTag>>() {
                @Override
                public void onSuccess(List<InterestTag> interestTagList) {
                    handleInterestTags(interestTagList);
                }

                void handleInterestTags(List<InterestTag> interestTagList) {
                    Log.i("Test_Active", "getInterestTagList------>onSuccess");
                    view.showInterestTags(interestTagList);
                }

                @Override
                public void onError(ApiException exception) {
                    Log.i("Test_Active", "getInterestTagList------>onError");

                    handleError(exception);
                }
            });
        }

    }

    public void handleError(ApiException exception) {
        Logging.i("获取兴趣标签失败，" + " exception=%s", exception);
        // The code becomes text by string concatenation, so code 404 becomes "404"; the view gets
        // no message.
        view.showErrorCode(exception.getCode() + "");
    }

    @Override
    public void detach() {
        // Removes the activation observer and any network listener registered in the constructor.
        KradioSdkManager.getInstance().removeObserver(activationCallback);
        if (networkStatusMonitor != null) {
            networkStatusMonitor.unregisterListener(this);
        }
    }

    /**
     * Holds the presenter weakly so the registration with KradioSdkManager does not keep it
     * reachable; once the presenter is collected, activation does nothing.
     */
    private static class ActivationObserver implements KradioSdkManager.ActivationCallback {

        private WeakReference<HorizontalPersonlityRecommendationPresenter> presenterRef;

        public ActivationObserver(HorizontalPersonlityRecommendationPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onActivated() {
            HorizontalPersonlityRecommendationPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // Loads as soon as activation is reported, without checking the network first.
                presenter.loadInterestTags();
            }
        }
    }
}
