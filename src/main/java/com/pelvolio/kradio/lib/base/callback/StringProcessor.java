/*
 * Single function transforming a String argument into a String result.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface StringProcessor {

    String process(String str);

}
