/*
 * Dagger subcomponent that combines the advert and session injection methods into one child graph.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.ad.di.component.AdvertSubcomponent;

import dagger.Subcomponent;

@Subcomponent
public interface AppSubcomponent extends
        AdvertSubcomponent,
        SessionComponent {


}
