/*
 * Declares the advert bindings for Dagger. The three adapters go into one map under
 * AdvertAdapterQualifier, keyed "Player", "Imager" and "Composite", so a consumer can take a
 * Map<String, Adapter> and pick an adapter by key. AlarmTimer is bound as the Timer in AppScope,
 * and AdvertOptions is exposed as Options. The AdvertisingProfile under ProfileQualifier is read
 * from AdProfileManager.
 */
package com.pelvolio.ad.di.module;

import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.ad.di.qualifier.AdvertAdapterQualifier;
import com.pelvolio.ad.expose.Adapter;
import com.pelvolio.ad.expose.AdvertisingImagerAdapter;
import com.pelvolio.ad.expose.AdvertisingPlayerAdapter;
import com.pelvolio.ad.expose.CompositeAdapter;
import com.pelvolio.ad.profile.AdProfileManager;
import com.pelvolio.ad.profile.AdvertisingProfile;
import com.pelvolio.ad.timer.AlarmTimer;
import com.pelvolio.ad.timer.Timer;
import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * 广告配置模块
 *
 */
@dagger.Module
public abstract class AdvertConfigModule {


    /**
     * 将{@link AdvertisingPlayerAdapter}提供出去
     *
     * @param adapter 广告适配器，把广告曝光交由具体的实现类去完成
     */
    @AdvertAdapterQualifier
    @Binds
    @IntoMap
    @StringKey("Player")
    abstract Adapter providePlayerAdapter(AdvertisingPlayerAdapter adapter);

    /**
     * 将{@link AdvertisingImagerAdapter}提供出去
     *
     * @param adapter 广告适配器，把广告曝光交由具体的实现类去完成
     */
    @AdvertAdapterQualifier
    @Binds
    @IntoMap
    @StringKey("Imager")
    abstract Adapter provideImagerAdapter(AdvertisingImagerAdapter adapter);

    /**
     * 将{@link CompositeAdapter}提供出去
     *
     * @param adapter 广告适配器，把广告曝光交由具体的实现类去完成
     */
    @AdvertAdapterQualifier
    @Binds
    @IntoMap
    @StringKey("Composite")
    abstract Adapter provideCompositeAdapter(CompositeAdapter adapter);


    /**
     * {@link AlarmTimer}提供出去
     *
     * @param timer 定时器
     */
    @AppScope
    @Binds
    abstract Timer provideTimer(AlarmTimer timer);

    /**
     * 提供出去Options，其直接返回参数
     */
    @Provides
    static Options provideAdvertOptions(AdvertOptions options) {
        // Returned unchanged, so a request for Options receives the same AdvertOptions object that
        // was injected here.
        return options;
    }

    /**
     * 通过{@link AdProfileManager}提供广告配置文件
     *
     * @param profileManager AdProfileManager
     * @return {@link AdvertisingProfile}
     */
    @ProfileQualifier
    @Provides
    static AdvertisingProfile provideAdvertisingProfile(@AppScope AdProfileManager profileManager) {
        // This provider carries no scope, so each request for the profile calls getProfile again
        // and sees whatever the manager holds at that moment.
        return profileManager.getProfile();
    }

}
