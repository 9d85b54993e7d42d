package org.renvalio.likhishikhi.controller;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.renvalio.likhishikhi.R;

/**
 * Dialog that shows the about layout and calls a listener when it is dismissed, so the host can
 * react to the dialog closing.
 */
public class MyAboutFragment extends DialogFragment{

    DialogDismissListener mDismissListener;

    public interface DialogDismissListener
    {
        public void onDialogClose();
    }

    /**
     * The listener is kept only in a field, not in the arguments bundle. It must be set through
     * this factory or AddDissmiss before the dialog is dismissed.
     */
    public static DialogFragment newInstance(DialogDismissListener dialogDismissListener) {

        MyAboutFragment frag = new MyAboutFragment();
        frag.AddDissmiss(dialogDismissListener);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_fragment, container, false);
    }

    public void AddDissmiss(DialogDismissListener dismissListener)
    {
        mDismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before the superclass dismissal. With no listener set, this line
        // throws NullPointerException.
        mDismissListener.onDialogClose();

        super.onDismiss(dialog);
    }
}
