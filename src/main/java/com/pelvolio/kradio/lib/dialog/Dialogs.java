/*
 * Builder that collects dialog settings (type, gravity, texts, adapter and listeners) and hands
 * itself to a DialogFactory that builds a DialogFragment. The factory is looked up once: first a
 * flavor implementation named "DialogFactory", otherwise a class created by reflection from its
 * name. The factory reads the settings back through the getters. Defaults are bottom gravity, type
 * 0, full screen and cancelable.
 */
package com.pelvolio.kradio.lib.dialog;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.pelvolio.kradio.lib.base.callback.DialogFactory;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ReflectUtils;

/**
 * 通过传入不同的参数，创建不同的Dialog
 */

public final class Dialogs {

    public static class Builder {
        /**
         * Static cache shared by every builder; it is set on the first create and reused after
         * that.
         */
        private static DialogFactory factory;

        private int gravity = Gravity.BOTTOM;
        @Type
        private int type = 0;
        /**
         * fullScreen and cancelable have only getters here, so they keep their true defaults.
         */
        private boolean fullScreen = true;
        private boolean cancelable = true;

        private DialogEvents.CancelListener<DialogFragment> cancelListener;
        private DialogEvents.ConfirmListener<DialogFragment> defineListener;
        private DialogEvents.ButtonListener dismissListener;

        private CharSequence title;
        private CharSequence message;
        private RecyclerView.Adapter adapter;
        private CharSequence cancelText;
        private CharSequence defineText;


        public boolean isFullScreen() {
            return fullScreen;
        }

        public Builder setType(@Type int type) {
            this.type = type;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setDefineText(CharSequence defineText) {
            this.defineText = defineText;
            return this;
        }

        public Builder setCancelListener(DialogEvents.CancelListener<DialogFragment> l) {
            this.cancelListener = l;
            return this;
        }

        public Builder setDefineListener(DialogEvents.ConfirmListener<DialogFragment> listener) {
            this.defineListener = listener;
            return this;
        }

        public Builder setDismissListener(DialogEvents.ButtonListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public int getGravity() {
            return gravity;
        }

        public int getType() {
            return type;
        }

        public CharSequence getTitle() {
            return title;
        }

        public CharSequence getMessage() {
            return message;
        }

        public RecyclerView.Adapter getAdapter() {
            return adapter;
        }

        public CharSequence getCancelText() {
            return cancelText;
        }

        public CharSequence getDefineText() {
            return defineText;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public DialogEvents.CancelListener<DialogFragment> getCancelListener() {
            return cancelListener;
        }

        public DialogEvents.ConfirmListener<DialogFragment> getDefineListener() {
            return defineListener;
        }

        public DialogEvents.ButtonListener getDismissListener() {
            return dismissListener;
        }

        /**
         * If neither lookup yields a factory, factory stays null and the create call throws
         * NullPointerException.
         */
        public DialogFragment create() {
            if (factory == null) {
                factory = (DialogFactory) FlavorImplLoader.newImpl("DialogFactory");
                if (factory == null) {
                    factory = (DialogFactory) ReflectUtils.createInstance("com.pelvolio.kradio.view.DialogFactory");
                }
            }
            return factory.create(this);
        }
    }

    /**
     * Marker annotation for type values; it declares no allowed constants itself.
     */
    public @interface Type {
    }

    /**
     * 对话框按钮点击回调
     */
    public interface ButtonListener {
        /**
         * Receives the dialog and the index of the button that was clicked.
         */
        void onClick(Dialog dialog, int which);
    }

}
