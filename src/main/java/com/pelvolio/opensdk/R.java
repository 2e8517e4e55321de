package com.pelvolio.opensdk;

public final class R {

}
