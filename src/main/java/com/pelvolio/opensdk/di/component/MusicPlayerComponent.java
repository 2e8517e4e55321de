/*
 * Empty Dagger subcomponent; it declares no injection targets or provision methods.
 */
package com.pelvolio.opensdk.di.component;

import dagger.Subcomponent;

@Subcomponent
public interface MusicPlayerComponent {

}
