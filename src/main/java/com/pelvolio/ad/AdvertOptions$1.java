/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.pelvolio.ad;

class AdvertOptions$1 {}
