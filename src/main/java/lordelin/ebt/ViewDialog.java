/*
 * Shows a title-less settings dialog with a view-mode radio group and a GPS tracking checkbox,
 * each backed by a string in the shared preferences file named by PREFS_NAME. onCreate first
 * restores each control from its stored value, writing a default ("easy" or "nein") when the key
 * is absent. It then attaches listeners that commit the new value on every change, so nothing is
 * saved when the dialog closes. The checkbox listener also mirrors the choice into the static
 * Constants.GPSTracking_Flag. The OK button only dismisses the dialog.
 */
package lordelin.ebt;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class ViewDialog extends Dialog 
{
	private Context mContext;
	/**
	 * Static, so each newly constructed ViewDialog replaces the instance and listener held here.
	 */
	private static ViewDialog mDialog;
	private static OkListener mOkListener;
	public static final String PREFS_NAME = "MyPrefsFile";

	public ViewDialog (Context context)
	{
		super(context);
		mContext = context;
		mDialog = this;
		mOkListener = new OkListener();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Must run before setContentView, because window features can no longer be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_view);

		String titleText = mContext.getResources().getString(R.string.ansicht);
		((TextView)findViewById(R.id.title)).setText(titleText);
		
		RadioButton rdbtnEasy = (RadioButton)findViewById(R.id.rdbtnEasy);
		RadioButton rdbtnPro = (RadioButton)findViewById(R.id.rdbtnPro);
		
		// Restore preferences
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
        // The default "null" marks a missing key, which sends control to the branch that stores
        // "easy".
        String getAnsicht = settings.getString("Ansicht", "null");
        if (getAnsicht != "null")
        {
        	// A stored value other than "easy" or "pro" leaves both radio buttons unchecked.
        	if (getAnsicht.equals("easy"))
        	{
        		rdbtnEasy.setChecked(true);
        	}
        	else if (getAnsicht.equals("pro"))
        	{
        		rdbtnPro.setChecked(true);
        	}
        }
        else
        {
          // We need an Editor object to make preference changes.
          SharedPreferences.Editor editor = settings.edit();
          editor.remove("Ansicht");
          editor.putString("Ansicht", "easy");
          // Commit the edits!
          editor.commit();  
          // The button is checked before the group listener is attached, so restoring the state
          // does not trigger another write.
          rdbtnEasy.setChecked(true);
        }
		
		RadioGroup radioGroup = (RadioGroup)findViewById(R.id.rdgrAnsicht);
		// Registered only after restoring, so just user changes reach this listener; each branch
		// overwrites "Ansicht" with the chosen mode.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
		{
			  @Override
			  public void onCheckedChanged(RadioGroup group, int checkedId) 
			  {
			    // checkedId is the RadioButton selected
				  if(checkedId == R.id.rdbtnEasy)
				  {
					  SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
				      SharedPreferences.Editor editor = settings.edit();
				      editor.remove("Ansicht");
				      editor.putString("Ansicht", "easy");
				      // Commit the edits!
				      editor.commit();
				  }
				  else if (checkedId == R.id.rdbtnPro)
				  {
					  SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
				      SharedPreferences.Editor editor = settings.edit();
				      editor.remove("Ansicht");
				      editor.putString("Ansicht", "pro");
				      // Commit the edits!
				      editor.commit();
				  }
			  }  
		});
        
        //GPS Tracking checkbox
        CheckBox chbGPSTracking = (CheckBox)findViewById(R.id.chbGPSTracking);
        // Restore preferences
        SharedPreferences settings1 = mContext.getSharedPreferences(PREFS_NAME, 0);
        // The same "null" default signals that the key has never been written.
        String getGPSTracking = settings1.getString("GPSTracking", "null");
        if (getGPSTracking != "null")
        {
        	// Any stored value other than "ja" shows the box unchecked.
        	if (getGPSTracking.equals("ja"))
        	{
        		chbGPSTracking.setChecked(true);
        	}
        	else
        	{
        		chbGPSTracking.setChecked(false);
        	}
        }
        else
        {
          // We need an Editor object to make preference changes.
          SharedPreferences.Editor editor = settings1.edit();
          editor.remove("GPSTracking");
          editor.putString("GPSTracking", "nein");
          // Commit the edits!
          editor.commit(); 
          
          // Restoring sets only the checkbox; Constants.GPSTracking_Flag changes only in the
          // listener below.
          chbGPSTracking.setChecked(false);
        }
        
        // Attached after restoring, so the setChecked calls above do not fire it.
        chbGPSTracking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
        {     
              @Override
              public void onCheckedChanged(CompoundButton arg0, boolean isChecked) 
              {
                   if (isChecked)
                   {
                	   SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
     			      SharedPreferences.Editor editor = settings.edit();
     			      editor.remove("GPSTracking");
     			      editor.putString("GPSTracking", "ja");
     			      // Commit the edits!
     			      editor.commit();
     			      // The static flag lets other code read the choice without reading
     			      // preferences.
     			      Constants.GPSTracking_Flag = true;
                   }
                   else 
                   {
                	   SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
      			      SharedPreferences.Editor editor = settings.edit();
      			      editor.remove("GPSTracking");
      			      editor.putString("GPSTracking", "nein");
      			      // Commit the edits!
      			      editor.commit();
      			      Constants.GPSTracking_Flag = false;
                   }     
              }     
        });   
		
		//OK button
		((Button)findViewById(R.id.buttonOK)).setOnClickListener(mOkListener);	
	}
	
	/**
	 * An inner class, so it can reach the enclosing dialog through ViewDialog.this.
	 */
	private class OkListener implements android.view.View.OnClickListener 
	{
		@Override
		public void onClick(View v) 
		{
			ViewDialog.this.dismiss();
		}	
	}
}
