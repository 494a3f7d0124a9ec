/*
 * Shows a title-less dialog from the location-permission layout with one button, btnCancel, that
 * closes it. Dialog_Settings shows this dialog in place of the system location prompt on the first
 * press of either location button.
 */
package lordelin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import lordelin.ebt.R;

public class Dialog_LocationPermission extends Dialog {
    /**
     * Static reference to the most recently constructed instance. The listener dismisses its own
     * enclosing dialog.
     */
    private static Dialog_LocationPermission mDialog;
    /**
     * Reassigned by every constructor; onCreate attaches the value present when it runs.
     */
    private static OkListener mOkListener;
    private Context mContext;

    public Dialog_LocationPermission(Context context) {
        super(context);
        mContext = context;
        mDialog = this;
        mOkListener = new OkListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_location_permission);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(mOkListener);
    }

    private class OkListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Dialog_LocationPermission.this.dismiss();
        }
    }
}
