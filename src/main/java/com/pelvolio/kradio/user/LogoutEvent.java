/*
 * Declares an empty public class, so its instances carry no data beyond their type.
 */
package com.pelvolio.kradio.user;

public class LogoutEvent{
}
