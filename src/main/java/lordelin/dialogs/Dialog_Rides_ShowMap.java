/*
 * Offers three actions for a recorded ride file: open it in the RideDetails activity, share it
 * with another app, or cancel. The constructor stores the file name and absolute path in static
 * fields, which the button listeners read when clicked. Each action closes the dialog after
 * starting its activity.
 */
package lordelin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.FileProvider;

import lordelin.ebt.R;
import lordelin.gps.RideDetails;

import java.io.File;
import java.net.URLConnection;

public class Dialog_Rides_ShowMap extends Dialog {
    private static Dialog_Rides_ShowMap mDialog;
    private static btnEMail_Listener btnEMail_Listener;
    private static btnWhatsApp_Listener btnWhatsApp_Listener;
    private static btnWCancel_Listener btnWCancel_Listener;
    /**
     * Static, so constructing another dialog changes the file that the buttons of every open
     * instance act on.
     */
    private static String mFilename;
    private static String mAbsolutePath;
    private Context mContext;

    public Dialog_Rides_ShowMap(Context context, String filename, String absolutePath) {
        super(context);
        mContext = context;
        mDialog = this;
        btnEMail_Listener = new btnEMail_Listener();
        btnWhatsApp_Listener = new btnWhatsApp_Listener();
        btnWCancel_Listener = new btnWCancel_Listener();
        mFilename = filename;
        mAbsolutePath = absolutePath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rides_showmap);
        // btn_ShowMap gets btnEMail_Listener, which opens RideDetails; btn_Share gets
        // btnWhatsApp_Listener, which sends the file.
        Button btnEmail = (Button) findViewById(R.id.btn_ShowMap);
        btnEmail.setOnClickListener(btnEMail_Listener);
        Button btnWhatsapp = (Button) findViewById(R.id.btn_Share);
        btnWhatsapp.setOnClickListener(btnWhatsApp_Listener);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(btnWCancel_Listener);
    }

    private class btnWCancel_Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Dialog_Rides_ShowMap.this.dismiss();
        }
    }

    private class btnWhatsApp_Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The MIME type is guessed from the file name's extension; an extension that
            // URLConnection doesn't recognise yields a null type.
            intent.setType(URLConnection.guessContentTypeFromName(mFilename));
            // Other apps can read the file only through a content Uri with a read grant.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(mAbsolutePath)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // createChooser makes the system show its app picker every time instead of using a
            // default handler.
            mContext.startActivity(Intent.createChooser(intent, "Share File"));
            Dialog_Rides_ShowMap.this.dismiss();
        }
    }

    private class btnEMail_Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent explicityIntent = new Intent(mContext, RideDetails.class);
            // Only the file name travels, under the extra key DEVICE_NAME; the absolute path is
            // not passed to RideDetails.
            explicityIntent.putExtra("DEVICE_NAME", mFilename);
            mContext.startActivity(explicityIntent);
            Dialog_Rides_ShowMap.this.dismiss();
        }
    }
}
