/*
 * Declares an empty package-private class that has no fields, constructors or methods.
 */
package com.pelvolio.opensdk.di.component;

class DaggerAppComponent$1 {}
