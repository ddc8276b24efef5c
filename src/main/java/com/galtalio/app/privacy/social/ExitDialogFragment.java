/*
 * Inflates the exit dialog, wires its two buttons and asks AdManager to place slot 1013 into the
 * adwraplayout container before the view is returned.
 */
package com.galtalio.app.privacy.social;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.adbaselib.AdManager;

/**
 * Asks whether to leave the app: Exit finishes the activity, Cancel only closes the dialog.
 * Native slot 1013 shows inside it.
 */
public class ExitDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit, container, false);
        view.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getActivity().finish();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This runs on every onCreateView, so a recreated dialog view requests the slot again.
        AdManager.getInstance().showAdInto(1013, (ViewGroup) view.findViewById(R.id.adwraplayout));
        return view;
    }
}
