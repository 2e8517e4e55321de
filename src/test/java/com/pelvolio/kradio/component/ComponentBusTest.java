package com.pelvolio.kradio.component;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The component bus as the program calls it: a session by component name reaches the registered
 * component, whose answer comes back under the call id; a name nobody registered answers -5.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentBusTest {

    @Test
    public void registeredComponentAnswersTheCall() {
        ComponentSession.setApplication(RuntimeEnvironment.getApplication());
        String callerName = Thread.currentThread().getName();

        ActionParams answer = ComponentSession.builder("MsgComponent")
                .setTag("register")
                .build()
                .getState();
        assertEquals(Boolean.TRUE, answer.getData().get("result"));
        // the call leaves the calling (main) thread's name as it was
        assertEquals(callerName, Thread.currentThread().getName());

        ActionParams missing = ComponentSession.builder("NoSuchComponent")
                .setTag("register")
                .build()
                .getState();
        assertEquals(-5, missing.getCode());
    }
}
