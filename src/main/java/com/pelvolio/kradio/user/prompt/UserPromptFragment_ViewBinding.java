/*
 * Butterknife view binding for UserPromptFragment. The constructor looks up each required view by
 * id in the inflated source view and assigns it to the fragment's fields, and unbind later clears
 * them. Binding must happen before the fragment reads those fields, and unbind may run only once
 * per binding.
 */
package com.pelvolio.kradio.user.prompt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class UserPromptFragment_ViewBinding implements Unbinder {
    private UserPromptFragment target;

    @UiThread
    public UserPromptFragment_ViewBinding(UserPromptFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view is not of
        // the given class, naming the field from the quoted description.
        target.webViewContent = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'webViewContent'", WebView.class);
        target.webViewBack = Utils.findRequiredViewAsType(source, R.id.web_view_back, "field 'webViewBack'", ImageView.class);
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_layout, "field 'webViewLayout'", ConstraintLayout.class);
        target.userPromptTitle = Utils.findRequiredViewAsType(source, R.id.user_prompt_title, "field 'userPromptTitle'", TextView.class);
        target.userPromptContent = Utils.findRequiredViewAsType(source, R.id.user_prompt_content, "field 'userPromptContent'", TextView.class);
        target.userAccountMainLayout = Utils.findRequiredViewAsType(source, R.id.user_account_main_layout, "field 'userAccountMainLayout'", ConstraintLayout.class);
        target.userPromptScrollView = Utils.findRequiredViewAsType(source, R.id.user_prompt_content_scroll_view, "field 'userPromptScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPromptFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the check above and throw
        // rather than run twice.
        this.target = null;

        // Nulling each field drops the fragment's references to the bound views.
        target.webViewContent = null;
        target.webViewBack = null;
        target.webViewLayout = null;
        target.userPromptTitle = null;
        target.userPromptContent = null;
        target.userAccountMainLayout = null;
        target.userPromptScrollView = null;
    }
}
