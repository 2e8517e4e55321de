/*
 * Marker type that bounds which subcomponents a CoreComponent or ComponentKit.getSubcomponent may
 * return.
 */
package com.pelvolio.opensdk.di.component;

public interface BaseSubcomponent {

}
