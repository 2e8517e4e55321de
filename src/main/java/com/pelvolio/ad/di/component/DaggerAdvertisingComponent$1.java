/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.pelvolio.ad.di.component;

class DaggerAdvertisingComponent$1 {
}
