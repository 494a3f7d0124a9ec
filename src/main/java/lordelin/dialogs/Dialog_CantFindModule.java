/*
 * Shows a title-less dialog from the cant-find-module layout whose one wired button, btnCancel,
 * closes it. The constructor stores the context and builds the listener; onCreate, which the
 * framework calls on first show, inflates the layout and attaches that listener.
 */
package lordelin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import lordelin.ebt.R;

public class Dialog_CantFindModule extends Dialog
{
    /**
     * Static reference to the most recently constructed instance. The button's listener dismisses
     * its own enclosing dialog.
     */
    private static Dialog_CantFindModule mDialog;
    /**
     * Replaced by each constructor call; onCreate attaches whichever listener the field holds when
     * it runs.
     */
    private static OkListener mOkListener;
    private Context mContext;

    public Dialog_CantFindModule(Context context)
    {
        super(context);
        mContext = context;
        mDialog = this;
        mOkListener = new OkListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cant_find_module);

        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(mOkListener);
    }

    private class OkListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            Dialog_CantFindModule.this.dismiss();
        }
    }
}
