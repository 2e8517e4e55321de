/*
 * Abstract AppInitializer subclass whose asyncCreate override has an empty body.
 */
package com.pelvolio.kradio.lib.init;

import android.app.Application;

public abstract class AbstractAppInitializer extends AppInitializer {

    @Override
    public void asyncCreate(Application application) {

    }

}
