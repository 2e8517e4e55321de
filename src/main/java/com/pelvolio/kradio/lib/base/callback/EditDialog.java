/*
 * Dialog contract that binds two EditText inputs to a parent Activity, then shows, clears or
 * dismisses.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.app.Activity;
import android.widget.EditText;

public interface EditDialog {

    void bindInputs(Activity parent, EditText input1, EditText input2);

    void show();
    void clear();
    void dismiss();

}
