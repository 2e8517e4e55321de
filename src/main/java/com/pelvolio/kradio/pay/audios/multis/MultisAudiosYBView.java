package com.pelvolio.kradio.pay.audios.multis;

import com.pelvolio.kradio.pay.base.WealthView;

/**
 * Marker view for balance payment; it adds nothing to WealthView.
 */
public interface MultisAudiosYBView extends WealthView {

}
