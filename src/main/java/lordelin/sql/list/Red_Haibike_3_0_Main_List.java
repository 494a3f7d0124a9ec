/*
 * An activity that shows one stored module's data in a two-tab pager, speedometer and settings,
 * built on the red_bosch_3_0_fragment_pager layout and filled from the module's database record.
 * onCreate creates the two fragments and adds them to the inherited pager adapter. Each fragment
 * reports through onViewInflated, and initControls runs only after both have reported, because it
 * writes into both. initControls resets the live values and three activation counters per group,
 * then loads the record at the base class position. It copies the record into the views and also
 * into static activation counts on BasicMethods, which are shared outside this activity. The
 * options menu resets the speedometer, adjusts text size live, or toggles question-mark hints.
 */
package lordelin.sql.list;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SeekBar;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.red_3.Red_3_Methods;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.Main_Screen_Manager_Duo_List;

public class Red_Haibike_3_0_Main_List extends Main_Screen_Manager_Duo_List {
	private static final String TAG = "Red_Haibike_3_0_Main_List";
	private Context mContext;

	private boolean controlsInitialised = false;


	private boolean connection_status_data_paket_1 = false;
	private boolean connection_status_data_paket_2 = false;
	private boolean connection_status_data_paket_5 = false;
	private boolean connection_status_settings_paket_0 = false;
	private boolean connection_status_settings_paket_1 = false;


	/**
	 * These stay null until onCreate creates them; initControls and the menu handlers use them
	 * without checks.
	 */
	Red_Haibike_3_0_Settings_List	mSettingsView = null;
	Red_Haibike_3_0_Speedo_List 	mSpeedoView = null;

	/**
	 * Each flag is set once by onViewInflated and never cleared; together the two flags gate
	 * initControls.
	 */
	private boolean settings_view_loaded = false;
	private boolean speedo_view_loaded = false;


	// Options menu.
	private Menu						      optionsMenu;

	/**
	 * The inherited pager layout and id are set here, so they are in place before super.onCreate
	 * runs.
	 */
	public Red_Haibike_3_0_Main_List()
	{
		mResourceFragmentPager = R.layout.red_bosch_3_0_fragment_pager;
		mResourceIdPager = R.id.pager;
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// The display stays on for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mContext = this;


		controlsInitialised = true;

		// Speedometer is added before settings; the reset and text-size actions move the pager to
		// position 0 and then act on mSpeedoView.
		mSpeedoView = new Red_Haibike_3_0_Speedo_List();
		mSectionsPagerAdapter.addSection(mSpeedoView, getResources().getString(R.string.speedometer));

		mSettingsView = new Red_Haibike_3_0_Settings_List();
		mSectionsPagerAdapter.addSection(mSettingsView, getResources().getString(R.string.settings));

	}


	/**
	 * Called when one of the tabs has been inflated. Once both the settings and the speedometer tab
	 * are inflated, the controls are initialized.
	 * @param resSourceTab
	 */
	void onViewInflated(String resSourceTab)
	{
		// Names are compared exactly; any other string sets no flag but still reaches the check
		// below.
		if(resSourceTab.equals("Settings"))
		{
			settings_view_loaded = true;
		}
		if(resSourceTab.equals("Speedo"))
		{
			speedo_view_loaded = true;
		}

		// Both tabs are inflated, so the controls can be initialized
		if(settings_view_loaded && speedo_view_loaded)
		{
			// Because the flags stay set, any later call runs initControls again and reloads the
			// record, which also rewrites the BasicMethods counts.
			initControls();
		}
	}

	public Context getContext()
	{
		return mContext;
	}

	/**
	 * These lifecycle overrides only call through to the superclass.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	private void initControls()
	{
		// *** Speedometer fragment ***
		mSpeedoView.txt_CurrentSpeed_Value.setText("0");
		mSpeedoView.txt_CurrentMotorPWR_Value.setText("0");
		mSpeedoView.txt_CurrentRPM_Value.setText("0");
		mSpeedoView.txt_CurrentTorque_Value.setText("0");
		mSpeedoView.txt_CurrentUserPWR_Value.setText("0");

		// The afterrun button, the temporary setting and both tuning status labels start at state
		// 0; the record below does not set them.
		mSettingsView.set_Afterrun_Button(0);

		// Sets the connection status labels of both views to offline.
		mSpeedoView.txtConnectionStatus.setText("OFFLINE");
		mSettingsView.txtConnectionStatus.setText("OFFLINE");
		mSettingsView.txtConnectionStatus.setTextColor(Color.RED);
		mSpeedoView.txtConnectionStatus.setTextColor(Color.RED);

		mSettingsView.setTemporary(0);


		// The visibility and tuning groups each have three counters, and each label gets the
		// helper's text for a count of 0.
		mSettingsView.txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));

		mSettingsView.txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));

		mSettingsView.setTuningStatusLabel(0);
		mSpeedoView.setTuningStatusLabel(0);



		int position = super.getPosition();
		// A new Database reads every module, and the entry at the base class position is used, so
		// that position must exist in the list.
		Database_Object d = new Database(getContext()).getAllModules().get(position);

		mSettingsView.txt_ModuleName_Status.setText(d.ZWEI);
		mSpeedoView.txt_ModuleName_Status.setText(d.ZWEI);


		// Statistics go into the speedometer as stored strings, unparsed.
		mSpeedoView.txt_AverageSpeed_Value.setText(d.VIER);
		mSpeedoView.txt_MaxSpeed_Value.setText(d.FUENF);
		mSpeedoView.txt_Duration_Value.setText(d.SECHS);
		mSpeedoView.txt_AverageRPM_Value.setText(d.SIEBEN);
		mSpeedoView.txt_MaxRPM_Value.setText(d.ACHT);
		mSpeedoView.txt_AverageTorque_Value.setText(d.NEUN);
		mSpeedoView.txt_MaxTorque_Value.setText(d.ZEHN);
		mSpeedoView.txt_AverageUserPWR_Value.setText(d.ELF);
		mSpeedoView.txt_MaxUserPWR_Value.setText(d.ZWOELF);
		mSpeedoView.txt_AverageMotorPWR_Value.setText(d.DREIZEHN);
		mSpeedoView.txt_MaxMotorPWR_Value.setText(d.VIERZEHN);
		mSpeedoView.txt_TotalDistance_Value.setText(d.FUENFZEHN);
		mSpeedoView.txt_Distance_Value.setText(d.SECHZEHN);
		mSpeedoView.txt_KCAL_Value.setText(d.SIEBZEHN);
		mSpeedoView.txt_BatteryCycles_Value.setText(d.ACHTZEHN);
		mSpeedoView.txt_ModuleRange_Value.setText(d.NEUNZEHN);
		mSpeedoView.txt_Battery_Value.setText(d.ZWANZIG);


		// Integer.parseInt throws NumberFormatException on a stored value that is not a decimal
		// integer, at this and every parse below.
		mSettingsView.setDivider(Integer.parseInt(d.EINUNDZWANZIG));
		mSettingsView.setAlways(Integer.parseInt(d.ZWEIUNDZWANZIG));


		// The activation plus and minus buttons step on from the stored counts shown here.
		BasicMethods.dTuningActivationModeHigh = Integer.parseInt(d.DREIUNDZWANZIG);
		// These are static fields on BasicMethods, so their values outlive this activity and each
		// new load overwrites them; the same record value also feeds the matching label.
		BasicMethods.dTuningActivationModeOff = Integer.parseInt(d.VIERUNDZWANZIG);
		BasicMethods.dTuningActivationLight = Integer.parseInt(d.FUENFUNDZWANZIG);
		// High and off labels are built by Red_3_Methods, while the light label uses the
		// BasicMethods helper.
		mSettingsView.txt_TuningActivation_ModeHigh_Label.setText(Red_3_Methods.get_String_Level_High(this, Integer.parseInt(d.DREIUNDZWANZIG)));
		mSettingsView.txt_TuningActivation_ModeOff_Label.setText(Red_3_Methods.get_String_Level_Off(this, Integer.parseInt(d.VIERUNDZWANZIG)));
		mSettingsView.txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(d.FUENFUNDZWANZIG)));
		mSettingsView.set_TuningTimer(Integer.parseInt(d.SIEBENUNDZWANZIG));
		// One stored timer value drives both the timer control and its label; the label call also
		// passes a fixed 20.
		mSettingsView.set_TuningTimerLabel(Integer.parseInt(d.SIEBENUNDZWANZIG), 20);


		mSettingsView.setVisibilitySlider(Integer.parseInt(d.ACHTUNDZWANZIG));

		// The visibility counts follow the same pattern as the tuning counts, taken from their own
		// record fields.
		BasicMethods.dVisibilityActivationModeHigh = Integer.parseInt(d.NEUNUNDZWANZIG);
		BasicMethods.dVisibilityActivationModeOff = Integer.parseInt(d.DREISSIG);
		BasicMethods.dVisibilityActivationLight = Integer.parseInt(d.EINUNDDREISSIG);
		mSettingsView.txt_VisibilityActivation_ModeHigh_Label.setText(Red_3_Methods.get_String_Level_High(this, Integer.parseInt(d.NEUNUNDZWANZIG)));
		mSettingsView.txt_VisibilityActivation_ModeOff_Label.setText(Red_3_Methods.get_String_Level_Off(this, Integer.parseInt(d.DREISSIG)));
		mSettingsView.txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(d.EINUNDDREISSIG)));

		// The stored PIN is parsed to an int and then formatted for display by getStringForPin.
		mSettingsView.txt_PIN_Value.setText(BasicMethods.getStringForPin(Integer.parseInt(d.DREIUNDDREISSIG)));

		mSettingsView.setWheelSizeSlider(Integer.parseInt(d.VIERUNDDREISSIG));

		// The afterrun value is shown as the raw string, while the auto flag after it is parsed.
		mSettingsView.txt_Afterrun_Value.setText(d.FUENFUNDDREISSIG);
		mSettingsView.set_Afterrun_Auto(Integer.parseInt(d.SECHSUNDDREISSIG));

		mSettingsView.set_SpeedOffset(Integer.parseInt(d.SIEBENUNDDREISSIG));

		mSettingsView.set_WorkshopMode(Integer.parseInt(d.ACHTUNDDREISSIG));

		mSettingsView.setSpeedToDivide(Integer.parseInt(d.NEUNUNDDREISSIG), 0);

		mSettingsView.set_AntiTheft(Integer.parseInt(d.VIERZIG));

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The tab is read first so that reset and text size can switch the pager to position 0
		// before using mSpeedoView.
		int Tab = super.get_ViewPager_Postition();

		int id = item.getItemId();
		switch(id)
		{

			case R.id.opt_reset:
				if(Tab != 0)
					super.set_ViewPager_Postition(0);
				mSpeedoView.ResetView();
				break;
			case R.id.opt_textsize:
				if(Tab != 0)
					super.set_ViewPager_Postition(0);
				onTextSize();
				break;

			case R.id.opt_hidequestionmarks:
				// The saved flag is flipped: true hides the hints and stores false, and false
				// shows them and stores true.
				if(BasicMethods.load_QuestionMarks_Visibility(this.getContext()) == true)
				{
					mSettingsView.hide_question_marks();
					BasicMethods.save_QuestionMarks_Visibility(this.getContext(), false);
				}
				else if(BasicMethods.load_QuestionMarks_Visibility(this.getContext()) == false)
				{
					mSettingsView.show_question_marks();
					BasicMethods.save_QuestionMarks_Visibility(this.getContext(), true);
				}
				break;

			default:
				// Unhandled items go to the base class; handled ones return true.
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/** ****************************************************************************************************
	 * This method will show an alert box with a seek bar to resize the text size
	 *******************************************************************************************************/
	private void onTextSize()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final SeekBar sb = new SeekBar(this);
		// The range is 0 to 300, starting from the speedometer's current text size.
		sb.setMax(300);


		alert.setTitle(getContext().getResources().getString(R.string.text_size_small));

		alert.setView(sb);

		// The start value is set before the listener exists, so opening the dialog does not call
		// Zoom; each later change is applied immediately.
		sb.setProgress(mSpeedoView.get_TextSize());
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				mSpeedoView.Zoom(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{}
		});

		// The dialog has no buttons, since the size changes while the bar moves.
		alert.show();
	}


	// onCreateOptionsMenu inflates the menu layouts.
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		this.optionsMenu = menu;
		getMenuInflater().inflate(R.menu.main_screen_menu, menu);

		// The base class result is returned and decides whether the menu appears.
		return super.onCreateOptionsMenu(menu);
	}
}
