/*
 * A OneKeyPlayItem whose type code is 6, the same key under which the factory registers
 * PurchaseOneKeyListenPlayListControl.
 */
package com.pelvolio.opensdk.player.logic.model.item;

public class PurchaseOneKeyPlayItem extends OneKeyPlayItem{

    @Override
    public int getType() {
        return 6;
    }
}
