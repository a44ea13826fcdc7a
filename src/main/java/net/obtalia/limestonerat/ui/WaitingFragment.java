package net.obtalia.limestonerat.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * Fragment to display a busy spinner
 */

public class WaitingFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        ProgressDialog dialog = new ProgressDialog(getActivity());
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
        dialog.setMessage("Loading...");
        // The dialog is not cancelable, so Back cannot dismiss it; whoever shows it must dismiss
        // it. The fragment's own flag is the one it passes on to the dialog.
        dialog.setCancelable(false);
        setCancelable(false);

        return dialog;
    }
}
