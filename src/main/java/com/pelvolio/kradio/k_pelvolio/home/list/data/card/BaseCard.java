package com.pelvolio.kradio.k_pelvolio.home.list.data.card;

import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;

import java.util.List;

/**
 * A column of the home list: its title, subtitle and code, and the cells made from its members.
 */
public abstract class BaseCard {
    public String title;
    public String subtitle;
    public String code;
    public int cellCount;
    public List<HomeCell> cells;
}
