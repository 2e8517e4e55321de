/*
 * Plain holder pairing a tab list with the PlayInfo items shown beneath it. Both fields start as
 * null.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.pelvolio.kradio.common.PlayInfo;

import java.util.ArrayList;

public class CategoryData {
    public ArrayList<CustomTabEntity> tabs;
    public ArrayList<PlayInfo> items;
}
