package com.pelvolio.opensdk.api.broadcast;

/**
 * A broadcast area (province or city).
 */
public class BroadcastArea {
}
