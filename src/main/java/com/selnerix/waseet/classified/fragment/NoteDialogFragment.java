/*
 * Shows a modal dialog for editing a text note tied to a list position, prefilled from the
 * fragment arguments. Save passes the text to an optional listener and, when a serial number was
 * supplied, also to Utils under a key built from the serial number and country hash. Cancel only
 * dismisses. Whichever button closes it, onDismiss then asks a FavouritesFragment parent to
 * refresh the row at that position.
 */
package com.selnerix.waseet.classified.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.utilities.Utils;

import main.user_account.FavouritesFragment;

public class NoteDialogFragment extends DialogFragment {

    private EditText mEditText;
    /**
     * -1 is only a default until onCreate reads the arguments. Both newInstance overloads always
     * store a position.
     */
    private int mPosition = -1;
    private String mNote;
    private String mSerialNo;
    private String postCountryHash;

    /**
     * Set the mListener to communicate.
     */
    private OnDialogListener mListener;

    /**
     * With this overload there is no serialNo or countryHash: the note goes only to the listener,
     * which stores it under its ad.
     */
    public static NoteDialogFragment newInstance(int position, String note) {
        NoteDialogFragment fragment = new NoteDialogFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("note", note);
        fragment.setArguments(args);
        return fragment;
    }

    public static NoteDialogFragment newInstance(int position, String note, String serialNo, String hash) {
        NoteDialogFragment fragment = new NoteDialogFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("note", note);
        args.putString("serialNo", serialNo);
        args.putString("countryHash", hash);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from a newInstance overload. With the two-argument one, serialNo
        // and countryHash read back as null, and a null serialNo turns off the Utils save below.
        mPosition = getArguments().getInt("position");
        mNote = getArguments().getString("note");
        mSerialNo = getArguments().getString("serialNo");
        postCountryHash = getArguments().getString("countryHash");

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated with a null parent because the AlertDialog hosts it. setView then
        // adds the same pixel margin on all four sides.
        View view = getActivity().getLayoutInflater().inflate(R.layout.note_dialog, null);
        mEditText = (EditText) view.findViewById(R.id.note_input);
        mEditText.setText(mNote);
        mEditText.setHint(R.string.label_note_hint);
        int margin = getResources().getDimensionPixelOffset((R.dimen.rate_dialog_margin));

        // The fragment and the builder make the dialog non-cancelable, so only the two buttons close it.
        setCancelable(false);
        return new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle(getResources().getString(R.string.label_note))
                .setCancelable(false)
                .setView(view, margin, margin, margin, margin)
                .setPositiveButton(R.string.btn_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Example key: serialNo "A1" with hash "h" saves the note under "A1_h". If
                        // the hash is null, string concatenation writes the text "null" in its
                        // place.
                        if (mSerialNo != null) {
                            Utils.setFavouritesPostNote(mSerialNo + "_" + postCountryHash,
                                    mEditText.getText().toString());
                        }
                        // The listener is a plain field and is not kept in the arguments. After
                        // the fragment is recreated it stays null until setDialogListener is
                        // called again, and the text then reaches only Utils, if anything.
                        if (mListener != null) {
                            mListener.onFinishEditDialog(mPosition, mEditText.getText().toString());
                        }
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // dismissAllowingStateLoss still closes the dialog when the host state has
                        // already been saved, instead of throwing.
                        dismissAllowingStateLoss();
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // AlertDialog buttons close the dialog, so this runs after Save and after Cancel alike,
        // and the parent row is refreshed either way.
        super.onDismiss(dialog);
        if (getParentFragment() instanceof FavouritesFragment) {
            FavouritesFragment parent = (FavouritesFragment) getParentFragment();
            parent.refreshListItem(mPosition);
        }
    }

    /**
     * Call this after newInstance and before the user can press Save, otherwise the callback is
     * skipped.
     */
    public void setDialogListener(OnDialogListener onDialogListener) {
        this.mListener = onDialogListener;
    }

    public interface OnDialogListener {
        void onFinishEditDialog(int position, String inputText);
    }
}
