package com.pelvolio.kradio.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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

    @Test
    public void callPromotedWhileEveryPoolThreadIsBusyStillCallsBack() throws Exception {
        ComponentSession.setApplication(RuntimeEnvironment.getApplication());
        CountDownLatch first = new CountDownLatch(1);
        CountDownLatch others = new CountDownLatch(1);
        CountDownLatch calledBack = new CountDownLatch(1);
        ComponentContext.register(new DynamicComponent() {
            @Override
            public String getName() {
                return "BusyComponent";
            }

            @Override
            public boolean onCall(ComponentEvent event) {
                try {
                    ("first".equals(event.getAction()) ? first : others).await();
                } catch (InterruptedException ignored) {
                }
                return false;
            }
        });
        // as many calls as the pool has threads, each holding its thread, then one more that waits;
        // the "first" ones may end once first is let go
        int poolThreads = Runtime.getRuntime().availableProcessors() * 2 + 1;
        for (int i = 0; i < poolThreads; i++) {
            ComponentContext.obtainBuilder("BusyComponent").setAction(i == 0 ? "first" : "other").build().dispatch();
        }
        ComponentContext.obtainBuilder("BusyComponent").setAction("first").build()
                .dispatch((tag, result) -> calledBack.countDown());

        // the first call ends and hands the waiting one to the pool from its own, still busy thread
        first.countDown();
        boolean answered = calledBack.await(5, TimeUnit.SECONDS);
        others.countDown();
        assertTrue(answered);
    }
}
