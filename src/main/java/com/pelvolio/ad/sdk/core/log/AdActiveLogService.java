/*
 * Reports the SDK's one-time activation with a GET request on the shared Volley queue, unless an
 * active flag is already set. The activation URL is built once from the loader's AdActive, saved
 * as a type-1 Event in the statistics database, and later read back from there or from the mUrl
 * cache. A successful response marks that stored record active and sets the loader active. An
 * error sets the loader inactive.
 */
package com.pelvolio.ad.sdk.core.log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pelvolio.ad.sdk.core.http.VolleyManager;
import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;
import com.pelvolio.ad.sdk.core.statistics.Event;
import com.pelvolio.ad.sdk.core.statistics.StatisticsDbManager;
import com.pelvolio.ad.sdk.core.statistics.StatisticsManager;
import com.pelvolio.ad.sdk.core.util.StringUtil;

public class AdActiveLogService {
    AdEngineLogServiceImpl adEngineLogService;
    /**
     * Set only when the URL is read back from the stored event, so later calls reuse it without a
     * database lookup.
     */
    private String mUrl;

    public void reportActive() {
        final KlAdSdkLoader klAdSdkLoader = KlAdSdkLoader.getInstance();

        // When the statistics manager already reports active, the flag is copied onto the loader
        // and no request is made.
        if (StatisticsManager.getInstance().isActive()) {
            // already active, no report needed
            klAdSdkLoader.setActive(true);
        } else {
            // check active status and report the active event
            if (klAdSdkLoader.isActive()) {
                // ignore active report
            } else {
                if (adEngineLogService == null) {
                    adEngineLogService = new AdEngineLogServiceImpl();
                }
                String url = "";
                if (!StatisticsManager.getInstance().isCreateActive()) {
                    // first activation, create the event
                    url = "http://track.adlog.example/a.gif?p=" + adEngineLogService.genActiveUrl(KlAdSdkLoader.getInstance().getAdActive());
                    Event event = new Event();
                    event.setUrl(url);
                    // Type 1 is the key that getActiveEvent(1) and updateActive(1) use to find
                    // this same record.
                    event.setType(1);
                    event.setActive("");

                    StatisticsDbManager.getInstance(KlAdSdkLoader.getInstance().getContext()).addEvent(event);
                } else {
                    // event exists in the event database
                    if (StringUtil.isEmpty(mUrl)) {
                        Event event = StatisticsDbManager.getInstance(KlAdSdkLoader.getInstance().getContext()).getActiveEvent(1);
                        if (event != null) {
                            url = event.getUrl();
                            mUrl = url;
                        }
                    } else {
                        url = mUrl;
                    }
                }

                // method 0 = GET
                StringRequest request = new StringRequest(0, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        StatisticsDbManager.getInstance(KlAdSdkLoader.getInstance().getContext()).updateActive(1);
                        klAdSdkLoader.setActive(true);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        klAdSdkLoader.setActive(false);
                    }
                });
                // The request runs asynchronously, so reportActive returns before either listener
                // has run.
                VolleyManager.getInstance(KlAdSdkLoader.getInstance().getContext()).getRequestQueue().add(request);
            }
        }
    }
}
