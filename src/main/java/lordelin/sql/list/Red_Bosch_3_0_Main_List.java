/*
 * An activity that shows one stored module's data in a two-tab pager, speedometer and settings,
 * and fills both tabs from that module's database record. onCreate builds the two fragments and
 * registers them with the inherited pager adapter. Each fragment reports back through
 * onViewInflated, and initControls runs only once both have reported, because it writes into
 * widgets of both. initControls resets the live readouts, connection labels and counters, then
 * loads the record at the base class position. It shows string fields as they are and parses the
 * others into ints for setters, sliders and label helpers. The options menu resets the
 * speedometer, opens a live text-size slider, or toggles the question-mark hints, whose state is
 * saved through BasicMethods.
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
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.Main_Screen_Manager_Duo_List;

public class Red_Bosch_3_0_Main_List extends Main_Screen_Manager_Duo_List {
	private static final String TAG = "Red_Bosch_3_0_Main_List";
	private Context mContext;

	private boolean controlsInitialised = false;


	private boolean connection_status_data_paket_1 = false;
	private boolean connection_status_data_paket_2 = false;
	private boolean connection_status_data_paket_5 = false;
	private boolean connection_status_settings_paket_0 = false;
	private boolean connection_status_settings_paket_1 = false;


	/**
	 * Both fragments are created in onCreate and stay null until then; initControls and the menu
	 * handlers use them directly and expect them to exist.
	 */
	Red_Bosch_3_0_Settings_List	mSettingsView = null;
	Red_Bosch_3_0_Speedo_List 	mSpeedoView = null;

	/**
	 * onViewInflated sets each flag once for its tab and never clears it; together the two flags
	 * gate initControls.
	 */
	private boolean settings_view_loaded = false;
	private boolean speedo_view_loaded = false;

	/**
	 * Starts at 1; initControls rewrites it from the four stored activation values: all zero gives
	 * 1, any above zero gives 0.
	 */
	private int tuning_activation_app_flag = 1;

	// Options menu.
	private Menu						      optionsMenu;

	/**
	 * Stores the pager layout and the pager id in inherited fields; setting them in the
	 * constructor puts them in place before any lifecycle method, super.onCreate included, runs.
	 */
	public Red_Bosch_3_0_Main_List()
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

		// The speedometer section is added before settings; the reset and text-size menu actions
		// move the pager to position 0 before acting on mSpeedoView.
		mSpeedoView = new Red_Bosch_3_0_Speedo_List();
		mSectionsPagerAdapter.addSection(mSpeedoView, getResources().getString(R.string.speedometer));

		mSettingsView = new Red_Bosch_3_0_Settings_List();
		mSectionsPagerAdapter.addSection(mSettingsView, getResources().getString(R.string.settings));

	}


	/**
	 * Called when one of the tabs has been inflated. Once both the settings and the speedometer tab
	 * are inflated, the controls are initialized.
	 * @param resSourceTab
	 */
	void onViewInflated(String resSourceTab)
	{
		// Tab names are matched exactly and case-sensitively; any other string changes no flag and
		// only reaches the check below.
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
			// The flags are never reset, so every later call, with either name, runs initControls
			// again and reloads the record.
			initControls();
		}
	}

	public Context getContext()
	{
		return mContext;
	}

	/**
	 * These three lifecycle overrides add nothing beyond their superclass call.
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
		// 0; the record loaded below does not set these.
		mSettingsView.set_Afterrun_Button(0);

		// Sets the connection status labels of both views to offline.
		mSpeedoView.txtConnectionStatus.setText("OFFLINE");
		mSettingsView.txtConnectionStatus.setText("OFFLINE");
		mSettingsView.txtConnectionStatus.setTextColor(Color.RED);
		mSpeedoView.txtConnectionStatus.setTextColor(Color.RED);

		mSettingsView.setTemporary(0);


		// Each activation counter label gets the text that the BasicMethods helper returns for a
		// count of 0.
		mSettingsView.txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));

		mSettingsView.txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));

		mSettingsView.setTuningStatusLabel(0);
		mSpeedoView.setTuningStatusLabel(0);



		int position = super.getPosition();
		// A fresh Database reads all modules, and the entry at the base class position fills both
		// tabs, so that position must have an entry in the list.
		Database_Object d = new Database(getContext()).getAllModules().get(position);


		// Integer.parseInt throws NumberFormatException on a value that is not a decimal integer,
		// here and at every parse below. The two tests are separate, not if/else: 0,0,0,0 sets 1,
		// and 0,5,0,0 matches only the second test and sets 0. With -1,0,0,0 neither test matches,
		// so the flag keeps its earlier value.
		if(Integer.parseInt(d.EINUNDZWANZIG) == 0
				&& Integer.parseInt(d.ZWEIUNDZWANZIG) == 0
				&& Integer.parseInt(d.DREIUNDZWANZIG) == 0
				&& Integer.parseInt(d.ACHTUNDZWANZIG) == 0
				)
		{
			// All activation values are 0: activation is done by the app.
			tuning_activation_app_flag = 1;
		}
		if(Integer.parseInt(d.EINUNDZWANZIG) > 0
				|| Integer.parseInt(d.ZWEIUNDZWANZIG) > 0
				|| Integer.parseInt(d.DREIUNDZWANZIG) > 0
				|| Integer.parseInt(d.ACHTUNDZWANZIG) > 0
				)
		{
			// At least one activation value is set: internal activation.
			tuning_activation_app_flag = 0;
		}



		mSettingsView.txt_ModuleName_Status.setText(d.ZWEI);
		mSpeedoView.txt_ModuleName_Status.setText(d.ZWEI);


		// Statistics are copied as stored strings, with no parsing or formatting.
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


		// From here on, values are parsed to int and passed to settings setters, or to
		// BasicMethods helpers that turn a stored level into label text.
		mSettingsView.setDivider(Integer.parseInt(d.EINUNDZWANZIG));
		mSettingsView.setAlways(Integer.parseInt(d.ZWEIUNDZWANZIG));

		mSettingsView.txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(this, Integer.parseInt(d.DREIUNDZWANZIG)));
		mSettingsView.txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this, Integer.parseInt(d.VIERUNDZWANZIG)));
		mSettingsView.txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(d.FUENFUNDZWANZIG)));
		mSettingsView.txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, Integer.parseInt(d.SECHSUNDZWANZIG)));
		mSettingsView.set_TuningTimer(Integer.parseInt(d.SIEBENUNDZWANZIG));
		// The same stored timer value drives both the timer control and its label; the label call
		// also takes a fixed 20.
		mSettingsView.set_TuningTimerLabel(Integer.parseInt(d.SIEBENUNDZWANZIG), 20);



		mSettingsView.setVisibilitySlider(Integer.parseInt(d.ACHTUNDZWANZIG));

		// The visibility labels reuse the tuning-activation label helpers, each fed from its own
		// record field.
		mSettingsView.txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(this, Integer.parseInt(d.NEUNUNDZWANZIG)));
		mSettingsView.txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this, Integer.parseInt(d.DREISSIG)));
		mSettingsView.txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(d.EINUNDDREISSIG)));
		mSettingsView.txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, Integer.parseInt(d.ZWEIUNDDREISSIG)));

		mSettingsView.txt_PIN_Value.setText(BasicMethods.getStringForPin(Integer.parseInt(d.DREIUNDDREISSIG)));

		mSettingsView.setWheelSizeSlider(Integer.parseInt(d.VIERUNDDREISSIG));

		// The afterrun value is shown as its raw stored string, while the auto flag that follows
		// it is parsed.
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
		// The tab is read first so that reset and text size can move the pager to position 0
		// before acting on mSpeedoView.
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
				// The saved flag is read and stored as its opposite: true hides the hints and
				// saves false, and false shows them and saves true, so each tap flips the state.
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
				// Any other item goes to the base class and its result is returned; the items
				// handled here return true.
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
		// The bar runs from 0 to 300 and starts at the speedometer's current text size.
		sb.setMax(300);


		alert.setTitle(getContext().getResources().getString(R.string.text_size_small));

		alert.setView(sb);

		// Progress is set before the listener is attached, so opening the dialog does not call
		// Zoom; after that, every change is applied at once.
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

		// No buttons are added; the size is already applied while sliding, so closing the dialog
		// needs no confirmation.
		alert.show();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		this.optionsMenu = menu;
		getMenuInflater().inflate(R.menu.main_screen_menu, menu);

		// The base class result is returned, so the base class decides whether the menu is shown.
		return super.onCreateOptionsMenu(menu);
	}
}
