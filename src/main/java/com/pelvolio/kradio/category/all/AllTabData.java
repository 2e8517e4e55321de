/*
 * Bundles tab titles, their fragments and the selected tab index.
 */
package com.pelvolio.kradio.category.all;

import android.support.v4.app.Fragment;

import java.util.List;

public class AllTabData {

    public String[] titles;
    public List<Fragment> fragments;
    public int currentIndex;

}
