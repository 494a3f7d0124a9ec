/*
 * Shows an error message, given as a string resource id, in an AlertDialog with no title and a
 * single OK button. The OK press is reported to the ErrorDialogListener obtained from the
 * AppDialog base. The message id is kept in a field and saved to and restored from the
 * instance-state bundle, so a recreated dialog shows the same text.
 */
package lordelin.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import lordelin.ebt.R;

public class Dialog_Error extends AppDialog<Dialog_Error.ErrorDialogListener>
{
    public static final String TAG = "Dialog_Error";

    public interface ErrorDialogListener
    {
        void onDismiss(Dialog_Error dialog);
    }

    private int message;

    private static final String KEY_MESSAGE = "message";

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_MESSAGE, message);
    }

    public static Dialog_Error newInstance(int message)
    {
        Dialog_Error f = new Dialog_Error();
        f.message = message;
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
            message = savedInstanceState.getInt(KEY_MESSAGE, message);
        return new AlertDialog.Builder(getActivity())
                .setTitle(null)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        if (getListener() != null)
                            getListener().onDismiss(Dialog_Error.this);
                    }
                }).create();
    }
}
