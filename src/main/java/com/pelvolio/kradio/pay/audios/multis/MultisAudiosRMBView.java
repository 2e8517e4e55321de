package com.pelvolio.kradio.pay.audios.multis;

import com.pelvolio.kradio.pay.base.QrCodeView;

/**
 * Marker view for QR-code payment; it adds nothing to QrCodeView.
 */
public interface MultisAudiosRMBView extends QrCodeView{

}
