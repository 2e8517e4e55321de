/*
 * Keeps one process-wide map from a name to a Component2 instance, so callers can find a component
 * by a string. The static initializer registers a fixed set of components once, when the class is
 * first used. register and unregister can add or remove others later. The key is the instance's
 * simple class name, or for a DynamicComponent whatever its getName returns, so lookups must use
 * that same string.
 */
package com.pelvolio.kradio.component;

import com.pelvolio.ad.AdComponent;
import com.pelvolio.kradio.activity.ActivityComponent;
import com.pelvolio.kradio.category.CategoryComponent;
import com.pelvolio.kradio.history.HistoryComponent;
import com.pelvolio.kradio.k_pelvolio.home.playerbar.PlayerBarComponent;
import com.pelvolio.kradio.k_pelvolio.order.MyOrderComponent;
import com.pelvolio.kradio.k_pelvolio.search.SearchComponent;
import com.pelvolio.kradio.k_pelvolio.user.LoginComponent;
import com.pelvolio.kradio.live.LiveComponent;
import com.pelvolio.kradio.mine.MineComponent;
import com.pelvolio.kradio.player.processor.playComponent;
import com.pelvolio.kradio.player.radiolive.RadioLiveComponent;
import com.pelvolio.kradio.player.ui.BroadcastPlayerActivityComponent;
import com.pelvolio.kradio.purchased.MsgComponent;
import com.pelvolio.kradio.setting.SettingComponent;
import com.pelvolio.kradio.setting.UserCenterAboutUsComponent;
import com.pelvolio.kradio.skin.SkinComponent;
import com.pelvolio.kradio.subscribe.SubscribeComponent;
import com.pelvolio.kradio.user.UserComponent;

import java.util.concurrent.ConcurrentHashMap;

class ComponentRegistry {

    private static final ConcurrentHashMap<String, Component2> components = new ConcurrentHashMap<>();

    static {
        // These registrations run during class initialization, so the listed components are in the
        // map before the first lookup completes.
        register(new AdComponent());
        register(new ActivityComponent());
        register(new CategoryComponent());
        register(new HistoryComponent());
        register(new PlayerBarComponent());
        register(new MyOrderComponent());
        register(new SearchComponent());
        register(new LoginComponent());
        register(new LiveComponent());
        register(new MineComponent());
        register(new playComponent());
        register(new RadioLiveComponent());
        register(new BroadcastPlayerActivityComponent());
        register(new MsgComponent());
        register(new SettingComponent());
        register(new UserCenterAboutUsComponent());
        register(new SkinComponent());
        register(new com.pelvolio.kradio.subscribe.MsgComponent());
        register(new SubscribeComponent());
        register(new UserComponent());
    }

    /**
     * A null tag throws, because ConcurrentHashMap does not accept null keys; an unknown tag
     * returns null.
     */
    public static Component2 getComponent(String tag) {
        return components.get(tag);
    }

    public static boolean hasComponent(String name) {
        Component2 component = components.get(name);
        return component != null;
    }

    /**
     * A later registration under the same key replaces the earlier component. For example, a
     * SkinComponent is stored under "SkinComponent", while a DynamicComponent is stored under its
     * getName value.
     */
    static void register(Component2 component) {
        if (component != null) {
            String name = component.getClass().getSimpleName();
            if (component instanceof DynamicComponent) {
                name = ((DynamicComponent) component).getName();
            }
            // If getName returns null, put throws NullPointerException; it is printed here and the
            // component stays unregistered.
            try {
                components.put(name, component);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static void unregister(Component2 component) {
        if (component != null) {
            String name = component.getClass().getSimpleName();
            if (component instanceof DynamicComponent) {
                name = ((DynamicComponent) component).getName();
            }
            // The key is computed exactly as in register, so removal finds the entry only if the
            // component still reports the name it was registered under.
            components.remove(name);
        }
    }
}
