/*
 * Builds a one-message fragment dialog on AppDialog whose host activity receives the user's choice
 * through EnableBluetoothDialogListener. The dialog itself turns nothing on and only reports which
 * button was pressed.
 */
package lordelin.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import lordelin.ebt.R;

/**
 * Asks the user to switch Bluetooth on. OK passes this instance to onEnableBluetooth, Cancel to
 * onCancel of the listener, if one is set.
 */
public class Dialog_EnableBluetooth extends AppDialog<Dialog_EnableBluetooth.EnableBluetoothDialogListener>
{
    public interface EnableBluetoothDialogListener
    {
        /**
         * The dialog instance is handed over so the host can dismiss it or tell it apart from
         * other dialogs.
         */
        void onEnableBluetooth(Dialog_EnableBluetooth dialog);

        void onCancel(Dialog_EnableBluetooth dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The title is set to null, so the dialog shows only the message and the two buttons.
        return new AlertDialog.Builder(getActivity())
                .setTitle(null)
                .setMessage(R.string.enable_bluetooth_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // getListener is null once the dialog is detached from its activity, so a
                        // click arriving then is dropped instead of throwing.
                        if (getListener() != null)
                            getListener().onEnableBluetooth(Dialog_EnableBluetooth.this);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        if (getListener() != null)
                            getListener().onCancel(Dialog_EnableBluetooth.this);
                    }
                }).create();
    }
}
