package com.pelvolio.opensdk.player;

public final class R {
}
