/*
 * Shows a title-less contact dialog with an e-mail button and a cancel button. The e-mail listener
 * builds a mailto intent whose subject and body come from string resources, with the device's
 * Android release, SDK level and model appended to the body. It hands that intent to another app
 * and then closes the dialog, while cancel only closes it. Listeners are created in the
 * constructor and attached in onCreate.
 */
package lordelin.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import lordelin.ebt.R;

public class Dialog_Contact extends Dialog
{
    /**
     * Static, so it holds the most recently constructed instance. The listeners dismiss their own
     * enclosing dialog.
     */
    private static Dialog_Contact mDialog;
    private static btnEMail_Listener btnEMail_Listener;
    private static btnWhatsApp_Listener btnWhatsApp_Listener;
    /**
     * All three listener fields are static and reassigned by every constructor; onCreate reads
     * them at the time it runs.
     */
    private static btnWCancel_Listener btnWCancel_Listener;
    private Context mContext;

    public Dialog_Contact(Context context)
    {
        super(context);
        mContext = context;
        mDialog = this;
        btnEMail_Listener = new btnEMail_Listener();
        btnWhatsApp_Listener = new btnWhatsApp_Listener();
        btnWCancel_Listener = new btnWCancel_Listener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_contact);

        String title = mContext.getResources().getString(R.string.contact);
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(title);

        Button btnEmail = (Button) findViewById(R.id.btn_email);
        btnEmail.setOnClickListener(btnEMail_Listener);

        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(btnWCancel_Listener);
    }

    private class btnWCancel_Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            Dialog_Contact.this.dismiss();
        }
    }

    private class btnWhatsApp_Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            Dialog_Contact.this.dismiss();
        }
    }

    private class btnEMail_Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            String ANDROID = android.os.Build.VERSION.RELEASE;
            int SDK = android.os.Build.VERSION.SDK_INT;
            String MODEL = android.os.Build.MODEL;
            // Example: with release "13", SDK 33 and model "X1", the body is the email_body text
            // directly followed by "Android 13", a newline, "SDK 33", a newline and "X1". No
            // separator is inserted between the resource text and "Android".
            String tDevice = mContext.getResources().getText(R.string.email_body)+"Android "+ANDROID + "\nSDK " + Integer.toString(SDK) + "\n" + MODEL;

            Intent messageIntent = new Intent(Intent.ACTION_SENDTO);
            messageIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getText(R
                    .string.android_app_question));
            messageIntent.putExtra(Intent.EXTRA_TEXT, tDevice);
            // ACTION_SENDTO with a mailto Uri limits the candidate apps to those that handle mail
            // addresses.
            messageIntent.setData(Uri.parse("mailto:info@app.example"));

            // If no app handles mailto:, startActivity throws and the dialog is just dismissed.
            try
            {
                mContext.startActivity(messageIntent);
            }
            catch (ActivityNotFoundException e)
            {
                // No e-mail app is installed.
            }
            // Runs whether or not an app was started, so the dialog closes in both cases.
            Dialog_Contact.this.dismiss();
        }
    }
}
