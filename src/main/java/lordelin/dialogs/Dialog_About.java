package lordelin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import lordelin.ebt.R;

public class Dialog_About extends Dialog
{
    /**
     * Static, so it holds the most recently constructed instance. OkListener dismisses its own
     * enclosing dialog.
     */
    private static Dialog_About mDialog;
    /**
     * Reassigned by every constructor; onCreate attaches whichever instance the field holds at the
     * moment it runs.
     */
    private static OkListener mOkListener;
    private final String errorHTML = "<html><body><h1>Failed to load web page</h1></body></html>";
    private Context mContext;

    public Dialog_About(Context context)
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
        setContentView(R.layout.dialog_about);

        String title = mContext.getResources().getString(R.string.about);
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(title);

        String versionName;
        tv = (TextView) findViewById(R.id.header);
        versionName = "Version: ";
        try
        {
            versionName += mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        tv.setText(versionName);

        Button btnOK = (Button) findViewById(R.id.buttonOK);
        btnOK.setOnClickListener(mOkListener);

        tv = (TextView) findViewById(R.id.footer);
        String copyright = "\u00A9 " + "2022" + "\n M. Sc. Max Mustermann\n Musterstr. 1\n12345 Musterstadt\nGermany";
        tv.setText(copyright);
    }

    private class OkListener implements View.OnClickListener
    {

        @Override
        public void onClick(View paramView)
        {
            Dialog_About.this.dismiss();
        }
    }

}
