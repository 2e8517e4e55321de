/*
 * Shows the interest-tag picker and saves the user's choice. onCreate obtains PreferencesViewModel
 * and observes its tag list. A non-empty list builds a CustomizeAdapter and shows it in a dialog,
 * while a null or empty list shows a toast. Confirming checks the network and that at least one
 * tag is selected, then dismisses the dialog and asks the ViewModel to save, toasting the message
 * it returns. Any dismissal of the dialog removes this fragment from its manager.
 */
package com.pelvolio.kradio.preferences;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.MessageNotifier;
import com.pelvolio.kradio.lib.dialog.Dialogs;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;

import java.util.List;

public class PreferencesFragment extends Fragment {

    private PreferencesViewModel viewModel;
    private CustomizeAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NoopLogger.trackError("k.prefer", "onCreate: ");
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this)
                .get(PreferencesViewModel.class);
        // The observer is bound to this fragment's lifecycle, and each non-empty emission builds a
        // fresh adapter and dialog.
        viewModel.getTagsLiveData().observe(PreferencesFragment.this, interestsTags -> {
            if (interestsTags != null && !interestsTags.isEmpty()) {
                Log.i("k.prefer", "interestsTags:" + interestsTags);
                showCustomizeDialog(interestsTags);

            } else {
                Toast.makeText(getContext(), "选择性别", Toast.LENGTH_SHORT).show();
            }

        });

    }

    private void showCustomizeDialog(List<InterestTag> interestsTags) {
        Log.i("k.prefer", "showDialog: " + interestsTags.size());
        adapter = new CustomizeAdapter();
        adapter.setDataList(interestsTags);
        adapter.setOnItemClickListener((parent, view, helper, position) -> {
            // false means three tags are already selected and this tap would add a fourth.
            if (!adapter.toggleSelection(position)) {
                // 最多选择3个
                showToast("最多可选择3个兴趣标签");
            }
        });

        DialogFragment dialogFragment = new Dialogs.Builder()
                .setType(3)
                .setTitle(ResUtil.getString3(R.string.customize_your_like))
                .setMessage(ResUtil.getString3(R.string.customize_content_size))
                .setCancelText(ResUtil.getString3(R.string.sure))
                .setDefineText(ResUtil.getString3(R.string.cancel))
                .setCancelListener(dialog -> onConfirmClicked(dialog))
                .setDefineListener(dialog -> dismissDialog(dialog))
                .setDismissListener((dialogInterface, i) -> {
                    // Whether the dialog closes by confirm or by cancel, this removes the
                    // fragment, so the picker is gone once the dialog goes.
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.beginTransaction().remove(PreferencesFragment.this).commit();
                    }
                })
                .setAdapter(adapter)
                .create();
        FragmentManager fragmentManager = getFragmentManager();
        // Without a fragment manager, as when the fragment is detached, the dialog is not shown.
        if (fragmentManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            dialogFragment.show(fragmentManager, "dialog_customize");
        }
    }

    /**
     * Order matters: a missing network or an empty selection returns early with a toast and leaves
     * the dialog open; only a valid selection closes it and starts the save.
     */
    private void onConfirmClicked(DialogFragment dialog) {
        if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), false)) {
            showToastRes(R.string.no_net_work_str);
            return;
        }
        List<String> interestingTags = adapter.getSelectedNames();
        if (CollectionUtils.isEmpty(interestingTags)) {
            showToastRes(R.string.slect_intersting);
            return;
        }
        dismissDialog(dialog);

        if (viewModel != null) {
            viewModel.saveTags(interestingTags)
                    .observe(this, msg -> {
                        showToast(msg);
                    });
        }
    }


    private void showToastRes(int resId) {
        showToast(ResUtil.getString3(resId));
    }

    private void showToast(String msg) {
        // Uses the flavor's MessageNotifier when one can be loaded by that name, and otherwise
        // falls back to ToastUtil.
        MessageNotifier messageNotifier = (MessageNotifier) FlavorImplLoader.newImpl("KRadioToastImpl");
        if (messageNotifier != null) {
            messageNotifier.showToast(getContext(), msg, 1);
        } else {
            ToastUtil.showToast(getContext(), msg);
        }

    }

    private void dismissDialog(DialogFragment dialog) {
        Log.i("k.prefer", "dismissDialog...");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
