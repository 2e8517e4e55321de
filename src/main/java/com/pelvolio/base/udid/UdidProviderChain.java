/*
 * Holds a static ordered list of providers and starts each lookup at its first entry, which then
 * drives the rest through configure and getUdid. The lazily created singleton fills four default
 * entries. setProvider replaces an entry in place, and ArrayList.set throws for an index outside 0
 * to 3.
 */
package com.pelvolio.base.udid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取UDID信息
 */
public class UdidProviderChain {

    private static List<UdidProvider> providers = new ArrayList<>();
    private static UdidProviderChain instance;

    private UdidProviderChain() {
        providers.add(new FileUdidProvider());
        providers.add(new AndroidIdProvider());
        providers.add(new TimeUuidProvider());
        providers.add(new BuildInfoUdidProvider());
    }

    public static UdidProviderChain getInstance() {
        if(instance == null) {
            synchronized (UdidProviderChain.class) {
                if (instance == null) {
                    instance = new UdidProviderChain();
                }
            }
        }

        return instance;
    }

    public String getUdid(Context context) {
        UdidProvider first = providers.get(0);
        // The first provider gets no incoming value, so it reads its own, and index 1 makes
        // position 1 its next provider.
        first.configure(null, providers, 1);

        return first.getUdid(context);
    }

    public void setProvider(int index, UdidProvider provider) {
        providers.set(index, provider);
    }
}
