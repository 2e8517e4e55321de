// Stand-in for the native library "kaolafmse" behind SeCore (its .so is not in the source and an
// Android build can't load on a JVM): nothing is loaded, and values are stored as given.
package com.pelvolio.base.utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SeCore.class)
public class ShadowSeCore {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String encrypt(String plainText) {
        return plainText;
    }

    @Implementation
    protected String decrypt(String encrypted) {
        return encrypted;
    }
}
