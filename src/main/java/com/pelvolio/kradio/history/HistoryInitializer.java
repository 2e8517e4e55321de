package com.pelvolio.kradio.history;

import android.app.Application;
import android.util.Log;

import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.history.helper.HistoryPlayerHelper;
import com.pelvolio.kradio.lib.init.AbstractAppInitializer;
import com.pelvolio.kradio.lib.init.AppInit;

@AppInit
public class HistoryInitializer extends AbstractAppInitializer {

    @Override
    public void create(Application app) {
        Log.i("app_start", "HistoryInitialiezer: onCreate");
        // Initialization waits until KradioSdkManager notifies this observer, so the manager and player
        // helper start only after that point.
        KradioSdkManager.getInstance().addObserver(() -> {
                HistoryManager.getInstance().init();
                HistoryPlayerHelper.init(app);
            }
        );
    }

    @Override
    public void asyncCreate(Application app) {
        super.asyncCreate(app);

    }
}
