package com.pelvolio.opensdk.api;

public final class R {
}
