package com.pelvolio.kradio.k_pelvolio.home.list.model;

/**
 * An item of the home list; its view type is the layout the adapter inflates for it.
 */
public interface HomeListItem {

    int getViewType();
}
