/*
 * Final class that declares no constants or any other member.
 */
package com.pelvolio.kradio.common.state;

public final class StateConstants {
}
