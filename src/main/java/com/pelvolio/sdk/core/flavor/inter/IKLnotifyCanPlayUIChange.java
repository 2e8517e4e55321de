/*
 * Callback that pushes a description, tip text and banner link to the UI.
 */
package com.pelvolio.sdk.core.flavor.inter;

public interface IKLnotifyCanPlayUIChange {
    void notifyCanPlayUIUpdate(String description, String tips,String bannerClickLinkUrl);
}
