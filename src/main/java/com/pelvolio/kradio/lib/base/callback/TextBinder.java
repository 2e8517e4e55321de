/*
 * Binds to a TextView and separately to an EditText.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.widget.EditText;
import android.widget.TextView;

public interface TextBinder {

    void bindTextView(TextView view);
    void bindEditText(EditText view);

}
