/*
 * Shows one stored module record from the Database as a screen of text values, with a settings
 * panel of sliders and buttons that can be folded away. onCreate inflates the layout and hands
 * over to initControls, which binds every view, attaches click, long-click, switch and slider
 * listeners, restores each view's saved visibility, colour and text size through BasicMethods, and
 * fills the views from the Database_Object at the position reported by the superclass.
 * Long-pressing a label hides it with the values it heads, tapping a label steps the colour of
 * those values, and the zoom and reset buttons change the text size; each of these saves its
 * result. Saved settings are keyed by the view field names written as strings, so every load and
 * save for one view must use the identical string. mContext and tuningmode are instance state read
 * later by listeners, so both are assigned before anything that reads them.
 */
package lordelin.sql.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.Main_Screen_Manager_List;

/**
 * Builds on Main_Screen_Manager_List, whose getDeviceName, getDeviceAddress and getPosition are
 * called unqualified here; getPosition decides which record from getAllModules is shown, so the
 * screen always reflects exactly one module entry.
 */
public class Red_Bosch_1_0_List extends Main_Screen_Manager_List {

	/**
	 * Holds this activity once onCreate assigns it, just before initControls. getContext returns
	 * this field, so any listener or BasicMethods call that asks for the context before that
	 * assignment would receive null instead of the activity.
	 */
	private Context mContext = null;
	private final static String TAG = "Red_Bosch_1_0_List";
	/**
	 * Gate for the temporary and always button pairs. initControls sets it to 1 only when the
	 * record's four counts object.NEUNUNDDREISSIG, VIERZIG, ZWEIUNDZWANZIG and DREIUNDZWANZIG are
	 * all zero, and to 0 when any is positive; while it is 0, setTemporary and setAlways grey out
	 * and disable their buttons regardless of the state passed in.
	 */
	private int tuning_activation_app_flag = 0;
	/**
	 * Copy of the record's object.SECHZEHN, or 0 when that text does not parse.
	 * getStringForSpeedToDivideSlider reads it on every call: 0 selects the divide wording for the
	 * speed slider label, any other value the freeze wording, matching the split that
	 * setTuningMode uses for the button highlight.
	 */
	private int tuningmode = 0;
	/**
	 * UI
	 */

	// Linearlayouts
	private LinearLayout linLayoutSettings = null;

	// TextViews
	private TextView txt_CurrentMotorPWR_Value = null;
	/**
	 * Value cells are arranged as five measures (speed, RPM, torque, user power, motor power),
	 * each with a current, an average and a max cell. A measure label acts on its three cells,
	 * while the Current, Average and Max labels act on one cell of each of the five measures.
	 */
	private TextView txt_AverageMotorPWR_Value = null;
	private TextView txt_MaxMotorPWR_Value = null;
	private TextView txt_CurrentSpeed_Value = null;
	private TextView txt_AverageSpeed_Value = null;
	private TextView txt_MaxSpeed_Value = null;
	/**
	 * Torque cells follow the same current, average and max scheme; the average and max are copied
	 * from the record, the current cell starts at 0.
	 */
	private TextView txt_CurrentTorque_Value = null;
	private TextView txt_AverageTorque_Value = null;
	private TextView txt_MaxTorque_Value = null;
	/**
	 * User power cells; their colour, size and visibility are restored under keys equal to these
	 * field names.
	 */
	private TextView txt_CurrentUserPWR_Value = null;
	private TextView txt_AverageUserPWR_Value = null;
	private TextView txt_MaxUserPWR_Value = null;
	/**
	 * RPM cells; the average and max come from the record as text, the current one is set to 0 in
	 * initControls.
	 */
	private TextView txt_CurrentRPM_Value = null;
	private TextView txt_AverageRPM_Value = null;
	private TextView txt_MaxRPM_Value = null;
	/**
	 * Single-value cells such as distance, duration and battery each sit beside one label, whose
	 * tap steps the cell's colour and whose long press hides label and cell together.
	 */
	private TextView txt_Distance_Value = null;
	private TextView txt_TotalDistance_Value = null;
	private TextView txt_Duration_Value = null;
	private TextView txt_Battery_Value = null;
	private TextView txt_BatteryCycles_Value = null;
	private TextView txt_KCAL_Value = null;
	private TextView txt_AverageBattPerKM_Value = null;
	private TextView txt_ModuleRange_Value = null;
	/**
	 * Record text from object.SIEBEN. Its own long press hides it together with the five measure
	 * labels, but leaves those measures' value cells on screen.
	 */
	private TextView txt_MotorMode_Value = null;
	/**
	 * Measure labels; each has a long-click handler that hides the label with its three cells and
	 * a click handler that steps those cells' colour.
	 */
	private TextView txt_Speed_Label = null;
	private TextView txt_RPM_Label = null;
	private TextView txt_Torque_Label = null;
	private TextView txt_UserPWR_Label = null;
	private TextView txt_MotorPWR_Label = null;
	/**
	 * Current, Average and Max headings. In initControls txt_Average_Label and txt_Max_Label are
	 * bound to the layout ids txt_AverageSpeed_Label and txt_MaxSpeed_Label, while
	 * txt_Current_Label is bound to the id of the same name.
	 */
	private TextView txt_Current_Label = null;
	private TextView txt_Average_Label = null;
	private TextView txt_Max_Label = null;
	private TextView txt_Battery_Label = null;
	private TextView txt_AverageBattPerKM_Label = null;
	private TextView txt_ModuleRange_Label = null;
	private TextView txt_Duration_Label = null;
	private TextView txt_BatteryCycles_Label = null;
	private TextView txt_KCAL_Label = null;
	private TextView txt_Distance_Label = null;
	private TextView txt_TotalDistance_Label = null;
	/**
	 * Slider captions. The slider listeners rewrite them whenever a bar moves, and setDivider,
	 * setSpeedToDivide, setVisibilitySlider and setWheelSizeSlider also write them directly from a
	 * record value.
	 */
	private TextView txt_Divider_Label = null;
	private TextView txt_TuningMode_Label = null;
	private TextView txt_SpeedToDivide_Label = null;
	private TextView txt_WheelSize_Label = null;
	private TextView txt_Visibility_Label = null;
	/**
	 * Captions for the four tuning-activation counts; initControls fills them through BasicMethods
	 * label helpers from the record's count fields.
	 */
	private TextView txt_TuningActivation_ModeHigh_Label = null;
	private TextView txt_TuningActivation_ModeOff_Label = null;
	private TextView txt_TuningActivation_Light_Label = null;
	private TextView txt_TuningActivation_Walk_Label = null;
	private TextView txt_TuningActivation_ModeHigh_Counter = null;
	private TextView txt_TuningActivation_ModeOff_Counter = null;
	private TextView txt_TuningActivation_Light_Counter = null;
	private TextView txt_TuningActivation_Walk_Counter = null;
	/**
	 * Made visible in onCreate and then given the red OFFLINE text by initControls as the screen's
	 * starting state.
	 */
	private TextView txtConnectionStatus = null;
	/**
	 * Receives the module name from object.ZWEI.
	 */
	private TextView txt_ModuleName_Status = null;
	/**
	 * Written only by setTemporary, and only while tuning_activation_app_flag is 1: the tuning_aus
	 * string in red for state 0, the tuning_an string in green for state 1.
	 */
	private TextView txt_Tuning_Status = null;

	// Switches
	private Switch sw_Settings = null;

	// Buttons
	private Button btn_TextZoomPlus = null;
	/**
	 * Zoom buttons change every value cell's pixel text size by BasicMethods.TextZoomConstant; the
	 * reset button restores size, visibility and colour and saves the defaults.
	 */
	private Button btn_TextZoomMinus = null;
	private Button btn_ResetView = null;

	/**
	 * On and off pairs for the temporary and always settings; setTemporary and setAlways highlight
	 * one of each pair, or grey and disable both while tuning_activation_app_flag is 0.
	 */
	private Button btn_SetModuleName = null;
	private Button btn_Temporary_On = null;
	private Button btn_Temporary_Off = null;
	private Button btn_Always_On = null;
	private Button btn_Always_Off = null;
	/**
	 * Plus and minus pairs that step the static tuning-activation counters in BasicMethods, each
	 * held within 0 to 4 by its click handler.
	 */
	private Button btn_TuningActivation_ModeHigh_Minus = null;
	private Button btn_TuningActivation_ModeHigh_Plus = null;
	private Button btn_TuningActivation_ModeOff_Minus = null;
	private Button btn_TuningActivation_ModeOff_Plus = null;
	private Button btn_TuningActivation_Light_Minus = null;
	private Button btn_TuningActivation_Light_Plus = null;
	private Button btn_TuningActivation_Walk_Minus = null;
	private Button btn_TuningActivation_Walk_Plus = null;
	/**
	 * Divide and Freeze highlight is chosen by setTuningMode: Divide for mode 0, Freeze for every
	 * other value.
	 */
	private Button btn_TuningMode_Divide = null;
	private Button btn_TuningMode_Freeze = null;
	/**
	 * Bound in initControls with its own click listener field, btn_Reset_Speedo_Listener.
	 */
	private Button btn_Reset_Speedo = null;

	// Seekbar
	private SeekBar sb_WheelSize = null;
	/**
	 * Each bar holds its setting minus a fixed offset so that progress can start at 0: wheel size
	 * minus 150, divider minus 15, speed-to-divide minus BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE,
	 * visibility without offset. The setter methods subtract the offset and the listeners below
	 * add it back.
	 */
	private SeekBar sb_Divider = null;
	private SeekBar sb_Visibility = null;
	private SeekBar sb_SpeedToDivide = null;

	// OnSeekBar Listener
	private OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Runs for user drags and for programmatic setProgress alike, because fromUser is not
			// checked, so the caption follows the bar in both cases. Progress is passed as is,
			// since the visibility setting has no offset.
			txt_Visibility_Label.setText(BasicMethods
					.getStringForVisibilitySlider(getContext(), progress));
		}
	};

	/**
	 * The wheel size bar's listener; only onProgressChanged does work, so the caption tracks the
	 * bar continuously while dragging.
	 */
	private OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Adds back the 150 that setWheelSizeSlider subtracts. Example: progress 0 shows the
			// text for 150, progress 60 shows the text for 210.
			txt_WheelSize_Label
					.setText(BasicMethods.getStringForWheelSize(getContext(),
							progress + 150));

		}
	};

	/**
	 * The divider bar's listener; like the others it updates only the caption and saves nothing.
	 */
	private OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			// Adds back the 15 that setDivider subtracts, so progress 5 shows the text for 20.
			// This helper takes the value before the context, the reverse of the wheel size and
			// visibility helpers.
			txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(
					progress + 15, getContext()));
			
		}
	};
	/**
	 * Listener for the speed bar whose caption wording depends on tuningmode.
	 */
	private OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			// Adds BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE back and goes through this class's
			// getStringForSpeedToDivideSlider rather than BasicMethods directly, so the caption
			// uses the divide text while tuningmode is 0 and the freeze text otherwise.
			txt_SpeedToDivide_Label
					.setText(getStringForSpeedToDivideSlider(progress+BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
		}
	};
	/**
	 * 
	 * 
	 * ACTIVITY
	 * 
	 * 
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The superclass onCreate runs before any view work here; initControls later reads
		// super.getPosition() to choose the record.
		super.onCreate(savedInstanceState);
		// The layout has to be inflated before any findViewById call; every lookup in initControls
		// depends on it, and findViewById returns null for ids not present in the inflated layout.
		setContentView(R.layout.red_bosch_1_0);
		// Forces the status view visible; initControls then sets its text to OFFLINE in red.
		findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
		// Title and subtitle come from the superclass's device name and address, with the home
		// button shown as an up arrow.
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Must come before initControls: the BasicMethods load calls and the slider listeners
		// reached from it obtain the context through getContext, which returns this field.
		mContext = this;
		initControls();

	}

	/**
	 * Returns the stored reference rather than this, so it yields null until onCreate has assigned
	 * mContext; after that it is the same object as this.
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * 
	 * OnCreate: init UI
	 * 
	 */
	private void initControls() {

		// TextViews
		linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);
		// Steps run in a fixed order: view lookups, then listeners, then saved settings, then
		// record values. Listeners are attached before the switch and sliders are set, so those
		// setters already trigger the panel and caption updates.
		sw_Settings = (Switch) findViewById(R.id.sw_Settings);
		txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
		txt_TuningMode_Label = (TextView) findViewById(R.id.txt_TuningMode_Label);
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
		txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);
		txt_Speed_Label = (TextView) findViewById(R.id.txt_Speed_Label);
		txt_RPM_Label = (TextView) findViewById(R.id.txt_RPM_Label);
		txt_Torque_Label = (TextView) findViewById(R.id.txt_Torque_Label);
		txt_UserPWR_Label = (TextView) findViewById(R.id.txt_UserPWR_Label);
		txt_MotorPWR_Label = (TextView) findViewById(R.id.txt_MotorPWR_Label);
		txt_Current_Label = (TextView) findViewById(R.id.txt_Current_Label);
		// The generic Average and Max headings are bound to the speed row's label ids; the field
		// names and the ids differ only here.
		txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
		txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
		txt_Battery_Label = (TextView) findViewById(R.id.txt_Battery_Label);
		txt_AverageBattPerKM_Label = (TextView) findViewById(R.id.txt_AverageBattPerKM_Label);
		txt_ModuleRange_Label = (TextView) findViewById(R.id.txt_ModuleRange_Label);
		txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);
		txt_BatteryCycles_Label = (TextView) findViewById(R.id.txt_BatteryCycles_Label);
		txt_KCAL_Label = (TextView) findViewById(R.id.txt_KCAL_Label);
		txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
		txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		// Captions for the four counts are looked up together with their counter views; the
		// captions get text from the record later in this method.
		txt_TuningActivation_ModeHigh_Label = (TextView) findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
		txt_TuningActivation_ModeOff_Label = (TextView) findViewById(R.id.txt_TuningActivation_ModeOff_Label);
		txt_TuningActivation_Light_Label = (TextView) findViewById(R.id.txt_TuningActivation_Light_Label);
		txt_TuningActivation_Walk_Label = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Label);
		txt_TuningActivation_ModeHigh_Counter = (TextView) findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
		txt_TuningActivation_ModeOff_Counter = (TextView) findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
		txt_TuningActivation_Light_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Light_Counter);
		txt_TuningActivation_Walk_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Counter);
		// Value cells are looked up after the labels. Each of them later gets a saved visibility,
		// and every one but txt_MotorMode_Value also gets a saved colour and the saved text size.
		txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
		txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
		txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);
		txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
		txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);
		txt_Duration_Value = (TextView) findViewById(R.id.txt_Duration_Value);
		txt_Battery_Value = (TextView) findViewById(R.id.txt_Battery_Value);
		txt_CurrentRPM_Value = (TextView) findViewById(R.id.txt_CurrentRPM_Value);
		txt_AverageRPM_Value = (TextView) findViewById(R.id.txt_AverageRPM_Value);
		txt_MaxRPM_Value = (TextView) findViewById(R.id.txt_MaxRPM_Value);
		txt_AverageBattPerKM_Value = (TextView) findViewById(R.id.txt_AverageBattPerKM_Value);
		txt_ModuleRange_Value = (TextView) findViewById(R.id.txt_ModuleRange_Value);
		txt_CurrentMotorPWR_Value = (TextView) findViewById(R.id.txt_CurrentMotorPWR_Value);
		txt_AverageMotorPWR_Value = (TextView) findViewById(R.id.txt_AverageMotorPWR_Value);
		txt_MaxMotorPWR_Value = (TextView) findViewById(R.id.txt_MaxMotorPWR_Value);
		txt_BatteryCycles_Value = (TextView) findViewById(R.id.txt_BatteryCycles_Value);
		txt_KCAL_Value = (TextView) findViewById(R.id.txt_KCAL_Value);
		txt_CurrentTorque_Value = (TextView) findViewById(R.id.txt_CurrentTorque_Value);
		txt_AverageTorque_Value = (TextView) findViewById(R.id.txt_AverageTorque_Value);
		txt_MaxTorque_Value = (TextView) findViewById(R.id.txt_MaxTorque_Value);
		txt_CurrentUserPWR_Value = (TextView) findViewById(R.id.txt_CurrentUserPWR_Value);
		txt_AverageUserPWR_Value = (TextView) findViewById(R.id.txt_AverageUserPWR_Value);
		txt_MaxUserPWR_Value = (TextView) findViewById(R.id.txt_MaxUserPWR_Value);
		txt_MotorMode_Value = (TextView) findViewById(R.id.txt_MotorMode_Value);

		// SeekBars
		sb_WheelSize = (SeekBar) findViewById(R.id.sb_WheelSize);
		// The four bars are bound before their listeners are attached further down.
		sb_Divider = (SeekBar) findViewById(R.id.sb_Divider);
		sb_Visibility = (SeekBar) findViewById(R.id.sb_Visibility);
		sb_SpeedToDivide = (SeekBar) findViewById(R.id.sb_SpeedToDivide);

		// Buttons
		btn_TextZoomPlus = (Button) findViewById(R.id.btn_TextSizePlus);
		btn_TextZoomMinus = (Button) findViewById(R.id.btn_TextSizeMinus);
		btn_ResetView = (Button) findViewById(R.id.btn_ResetView);
		// Tuning and settings buttons are bound next; their enabled state is decided later by
		// setTemporary and setAlways once the record is read.
		btn_SetModuleName = (Button) findViewById(R.id.btn_SetModuleName);
		btn_Temporary_On = (Button) findViewById(R.id.btn_Temporary_On);
		btn_Temporary_Off = (Button) findViewById(R.id.btn_Temporary_Off);

		btn_Always_On = (Button) findViewById(R.id.btn_Always_On);
		btn_Always_Off = (Button) findViewById(R.id.btn_Always_Off);

		// Each tuning-activation count has a minus and a plus button bound in pairs.
		btn_TuningActivation_ModeHigh_Minus = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
		btn_TuningActivation_ModeHigh_Plus = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);

		btn_TuningActivation_ModeOff_Minus = (Button) findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
		btn_TuningActivation_ModeOff_Plus = (Button) findViewById(R.id.btn_TuningActivation_ModeOff_Plus);

		btn_TuningActivation_Light_Minus = (Button) findViewById(R.id.btn_TuningActivation_Light_Minus);
		btn_TuningActivation_Light_Plus = (Button) findViewById(R.id.btn_TuningActivation_Light_Plus);

		btn_TuningActivation_Walk_Minus = (Button) findViewById(R.id.btn_TuningActivation_Walk_Minus);
		btn_TuningActivation_Walk_Plus = (Button) findViewById(R.id.btn_TuningActivation_Walk_Plus);

		// Mode buttons, highlighted later by setTuningMode from object.SECHZEHN.
		btn_TuningMode_Divide = (Button) findViewById(R.id.btn_TuningMode_Divide);
		btn_TuningMode_Freeze = (Button) findViewById(R.id.btn_TuningMode_Freeze);

		btn_Reset_Speedo = (Button) findViewById(R.id.btn_Reset_Speedo);
		// The same status view made visible in onCreate; bound here so it can receive the OFFLINE
		// text below.
		txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);

		txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
		txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);

		// LISTENER
		btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);

		// The listener objects are field initialisers, so they already exist when onCreate calls
		// initControls and can be attached directly.
		btn_Always_On.setOnClickListener(btnAlwaysOnListener);
		btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
		btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
		btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);
		btn_TuningMode_Divide.setOnClickListener(btnTuningModeDivideListener);
		btn_TuningMode_Freeze.setOnClickListener(btnTuningModeFreezeListener);
		btn_ResetView.setOnClickListener(btnResetViewListener);
		btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
		btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);

		// Plus handlers raise and minus handlers lower the matching BasicMethods counter by one,
		// each clamped to 0 to 4.
		btn_TuningActivation_ModeHigh_Plus
				.setOnClickListener(btnTuningActivationModeHighPlusListener);
		btn_TuningActivation_ModeHigh_Minus
				.setOnClickListener(btnTuningActivationModeHighMinusListener);

		btn_TuningActivation_ModeOff_Minus
				.setOnClickListener(btnTuningActivationModeOffMinusListener);
		btn_TuningActivation_ModeOff_Plus
				.setOnClickListener(btnTuningActivationModeOffPlusListener);

		btn_TuningActivation_Light_Minus
				.setOnClickListener(btnTuningActivationLightMinusListener);
		btn_TuningActivation_Light_Plus
				.setOnClickListener(btnTuningActivationLightPlusListener);

		btn_TuningActivation_Walk_Minus
				.setOnClickListener(btnTuningActivationWalkMinusListener);
		btn_TuningActivation_Walk_Plus
				.setOnClickListener(btnTuningActivationWalkPlusListener);

		btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);
		// Longclick
		txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
		// Labels carry both a long-click and a click handler: a long press hides and saves, a
		// short tap steps colour. Each long-click handler returns true, which marks the press as
		// handled so the tap handler does not also run for it.
		txt_RPM_Label.setOnLongClickListener(txtRPMLabelListener);
		txt_Torque_Label.setOnLongClickListener(txtTorqueLabelListener);
		txt_UserPWR_Label.setOnLongClickListener(txtUserPWRLabelListener);
		txt_MotorPWR_Label.setOnLongClickListener(txtMotorPWRLabelListener);
		txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
		txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
		txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
		txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
		txt_AverageBattPerKM_Label
				.setOnLongClickListener(txtAverageBattPerKMLabelListener);
		txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
		txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
		txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
		txt_KCAL_Label.setOnLongClickListener(txtKCALLabelListener);
		txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
		txt_TotalDistance_Label
				.setOnLongClickListener(txtTotalDistanceLabelListener);
		// The motor-mode value is the only value cell with its own long-click handler; it hides
		// the five measure labels along with itself.
		txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);

		// Tap handlers for the same labels step the colour of the cells each label heads and save
		// the new colours.
		txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
		txt_RPM_Label.setOnClickListener(txt_RPMLabel_OnClickListener);
		txt_Torque_Label.setOnClickListener(txt_TorqueLabel_OnClickListener);
		txt_UserPWR_Label.setOnClickListener(txt_UserPWRLabel_OnClickListener);
		txt_MotorPWR_Label.setOnClickListener(txt_MotorPWRLabel_OnClickListener);
		txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
		txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
		txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
		txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);
		txt_AverageBattPerKM_Label
				.setOnClickListener(txt_AverageBattPerKMLabel_OnClickListener);
		txt_ModuleRange_Label
				.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
		txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
		txt_BatteryCycles_Label
				.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
		txt_KCAL_Label.setOnClickListener(txt_KCALLabel_OnClickListener);
		txt_Distance_Label
				.setOnClickListener(txt_DistanceLabel_OnClickListener);
		txt_TotalDistance_Label
				.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

		// Switch & Seekbars
		sw_Settings.setOnCheckedChangeListener(swSettingsListener);
		// Attaching slider listeners before the setter calls later in this method means every
		// setProgress that moves a bar also rewrites its caption through the listener.
		sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
		sb_SpeedToDivide
				.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
		sb_Visibility
				.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
		sb_WheelSize
				.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);

		/* _  LOAD SETTINGS   _ */
		// LABEL VISIBILITY
		txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_Speed_Label", getContext()));
		// Each label and cell reads its saved visibility under a key equal to its field name. The
		// long-click handlers and ResetView write the same strings, so a key renamed on one side
		// would no longer match the other.
		txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_RPM_Label", getContext()));
		txt_Torque_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_Torque_Label", getContext()));
		txt_UserPWR_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_UserPWR_Label", getContext()));
		txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_MotorPWR_Label", getContext()));
		txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_Current_Label", getContext()));
		txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_Average_Label", getContext()));
		txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_Max_Label", getContext()));
		txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_Battery_Label", getContext()));
		txt_AverageBattPerKM_Label
				.setVisibility(BasicMethods.loadLabelVisibility(
						"txt_AverageBattPerKM_Label", getContext()));
		txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_ModuleRange_Label", getContext()));
		txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_Duration_Label", getContext()));
		txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_BatteryCycles_Label", getContext()));
		txt_KCAL_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_KCAL_Label", getContext()));
		txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_Distance_Label", getContext()));
		txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_TotalDistance_Label", getContext()));
		// The motor-mode value is restored under its own key, written false by its long-click
		// handler and true by ResetView.
		txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_MotorMode_Value", getContext()));
		txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_TotalDistance_Value", getContext()));
		txt_AverageBattPerKM_Value
				.setVisibility(BasicMethods.loadLabelVisibility(
						"txt_AverageBattPerKM_Value", getContext()));
		txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_BatteryCycles_Value", getContext()));
		txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_CurrentSpeed_Value", getContext()));
		txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_AverageSpeed_Value", getContext()));
		txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_MaxSpeed_Value", getContext()));
		txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_Distance_Value", getContext()));
		txt_TotalDistance_Value.setVisibility(BasicMethods
				.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
		txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_Duration_Value", getContext()));
		txt_Battery_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_Battery_Value", getContext()));
		txt_CurrentRPM_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_CurrentRPM_Value", getContext()));
		txt_AverageRPM_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_AverageRPM_Value", getContext()));
		txt_MaxRPM_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_MaxRPM_Value", getContext()));
		txt_AverageBattPerKM_Value
				.setVisibility(BasicMethods.loadLabelVisibility(
						"txt_AverageBattPerKM_Value", getContext()));
		txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_ModuleRange_Value", getContext()));
		txt_CurrentMotorPWR_Value.setVisibility(BasicMethods
				.loadLabelVisibility("txt_CurrentMotorPWR_Value", getContext()));
		txt_AverageMotorPWR_Value
				.setVisibility(BasicMethods.loadLabelVisibility(
						"txt_AverageMotorPWR_Value", getContext()));
		txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_MaxMotorPWR_Value", getContext()));
		txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_BatteryCycles_Value", getContext()));
		txt_KCAL_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_KCAL_Value", getContext()));
		txt_CurrentTorque_Value
				.setVisibility(BasicMethods.loadLabelVisibility(
						"txt_CurrentTorque_Value", getContext()));
		txt_AverageTorque_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_AverageTorque_Value", getContext()));
		txt_MaxTorque_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_MaxTorque_Value", getContext()));
		txt_CurrentUserPWR_Value.setVisibility(BasicMethods
				.loadLabelVisibility("txt_CurrentUserPWR_Value", getContext()));
		txt_AverageUserPWR_Value.setVisibility(BasicMethods
				.loadLabelVisibility("txt_AverageUserPWR_Value", getContext()));
		txt_MaxUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility(
				"txt_MaxUserPWR_Value", getContext()));
		// LABEL TEXTCOLOR
		txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_CurrentSpeed_Value", getContext()));
		// Only value cells get a saved colour; labels keep the colour from the layout. Keys match
		// those the tap handlers and ResetView save.
		txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_AverageSpeed_Value", getContext()));
		txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_MaxSpeed_Value", getContext()));
		txt_CurrentRPM_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_CurrentRPM_Value", getContext()));
		txt_AverageRPM_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_AverageRPM_Value", getContext()));
		txt_MaxRPM_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_MaxRPM_Value", getContext()));
		txt_CurrentTorque_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_CurrentTorque_Value", getContext()));
		txt_AverageTorque_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_AverageTorque_Value", getContext()));
		txt_MaxTorque_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_MaxTorque_Value", getContext()));
		txt_CurrentUserPWR_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_CurrentUserPWR_Value", getContext()));
		txt_AverageUserPWR_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_AverageUserPWR_Value", getContext()));
		txt_MaxUserPWR_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_MaxUserPWR_Value", getContext()));
		txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_CurrentMotorPWR_Value", getContext()));
		txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_AverageMotorPWR_Value", getContext()));
		txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_MaxMotorPWR_Value", getContext()));
		txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_Battery_Value", getContext()));
		txt_AverageBattPerKM_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_AverageBattPerKM_Value", getContext()));
		txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_ModuleRange_Value", getContext()));
		txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_Duration_Value", getContext()));
		txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_BatteryCycles_Value", getContext()));
		txt_KCAL_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_KCAL_Value", getContext()));
		txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_Distance_Value", getContext()));
		txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor(
				"txt_TotalDistance_Value", getContext()));

		// SETTINGSVISIBILITY
		if (BasicMethods.loadSettingsVisibility(getContext()) == true) {
			// Restores the panel and the switch together. The switch listener is already attached,
			// so setChecked fires it whenever the checked state changes, and it then sets the same
			// visibility and saves the same flag again.
			linLayoutSettings.setVisibility(View.VISIBLE);
			sw_Settings.setChecked(true);
		} else {
			linLayoutSettings.setVisibility(View.GONE);
			sw_Settings.setChecked(false);
		}
		// TEXTSIZE
		float lastZoomSize = BasicMethods.loadLabelTextSize(getContext());
		// One saved size applies to every value cell, in pixels. Using COMPLEX_UNIT_PX keeps the
		// number unscaled, matching getTextSize in the zoom methods, which also reports pixels.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_MaxSpeed_Value
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastZoomSize);
		txt_Distance_Value
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastZoomSize);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_Duration_Value
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastZoomSize);
		txt_Battery_Value
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastZoomSize);
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_MaxRPM_Value
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastZoomSize);
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_KCAL_Value
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastZoomSize);
		txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				lastZoomSize);

		// CONNECTIONSTATE
		txtConnectionStatus.setText("OFFLINE");
		txtConnectionStatus.setTextColor(Color.RED);

		// The five current cells are not filled from the record and start at 0.
		txt_CurrentSpeed_Value.setText("0");
		txt_CurrentMotorPWR_Value.setText("0");
		txt_CurrentRPM_Value.setText("0");
		txt_CurrentTorque_Value.setText("0");
		txt_CurrentUserPWR_Value.setText("0");

		// SET VALUES FROM DATABASE
		int position = super.getPosition();

		// Opens the Database with this activity's context and takes the module at the superclass
		// position from getAllModules. The fields passed to Integer.parseInt are strings holding
		// numbers.
		Database_Object object = new Database(getContext()).getAllModules()
				.get(position);

		/*
		 * Prüfen ob tuningActivationButtons freigeschaltet werden können.
		 */
		if (Integer.parseInt(object.NEUNUNDDREISSIG) == 0
				&& Integer.parseInt(object.VIERZIG) == 0
				&& Integer.parseInt(object.ZWEIUNDZWANZIG) == 0
				&& Integer.parseInt(object.DREIUNDZWANZIG) == 0) {
			// Example: counts 0,0,0,0 set the flag to 1; counts 0,2,0,0 match the second test and
			// set it to 0. A negative count with no positive one matches neither test, so the flag
			// keeps its initial 0. Non-numeric text makes Integer.parseInt throw
			// NumberFormatException out of onCreate.
			tuning_activation_app_flag = 1;
		}
		if (Integer.parseInt(object.NEUNUNDDREISSIG) > 0
				|| Integer.parseInt(object.VIERZIG) > 0
				|| Integer.parseInt(object.ZWEIUNDZWANZIG) > 0
				|| Integer.parseInt(object.DREIUNDZWANZIG) > 0) {
			tuning_activation_app_flag = 0;
		}
		// Text fields copied straight from the record to their views; which record field feeds
		// which view is fixed only by these assignments.
		txt_ModuleName_Status.setText(object.ZWEI);
		txt_MaxSpeed_Value.setText(object.VIER);
		txt_Duration_Value.setText(object.FUENF);
		txt_AverageSpeed_Value.setText(object.SECHS);
		txt_MotorMode_Value.setText(object.SIEBEN);
		txt_AverageRPM_Value.setText(object.NEUN);
		txt_MaxRPM_Value.setText(object.ZEHN);
		txt_Distance_Value.setText(object.ELF);
		txt_BatteryCycles_Value.setText(object.ZWOELF);
		txt_ModuleRange_Value.setText(object.DREIZEHN);
		txt_Battery_Value.setText(object.VIERZEHN);
		txt_TotalDistance_Value.setText(object.FUENFZEHN);

		// Tuning mode
		try {
			// Only this parse is guarded: missing or non-numeric object.SECHZEHN falls back to
			// mode 0 for both the highlight and tuningmode. Integer.parseInt on null also throws
			// NumberFormatException, which the catch covers.
			setTuningMode(Integer.parseInt(object.SECHZEHN));
			// tuningmode is assigned here, before setSpeedToDivide runs further down, so that
			// slider's caption already uses the divide or freeze wording that matches this mode.
			tuningmode = Integer.parseInt(object.SECHZEHN);
		} catch (Exception e) {
			setTuningMode(0);
			tuningmode = 0;
		}

		// Divider and always state come from the record. setTemporary is always started in state
		// 0, so with the flag at 1 the Off button is highlighted and the status shows the
		// tuning_aus text in red.
		setDivider(Integer.parseInt(object.ACHTZEHN));
		setAlways(Integer.parseInt(object.NEUNZEHN));
		setTemporary(0);
		// Each count's caption text comes from a BasicMethods helper given this activity and the
		// parsed count, so the caption reflects the stored count for that button pair.
		txt_TuningActivation_ModeOff_Label
				.setText(BasicMethods.getStringForTuningActivationModeOffLabel(
						this, Integer.parseInt(object.DREIUNDZWANZIG)));
		txt_TuningActivation_Light_Label
				.setText(BasicMethods.getStringForTuningActivationLightLabel(
						this, Integer.parseInt(object.ZWEIUNDZWANZIG)));
		txt_TuningActivation_ModeHigh_Label
				.setText(BasicMethods.getStringForTuningActivationModeHighLabel(
						this, Integer.parseInt(object.VIERZIG)));
		txt_TuningActivation_Walk_Label
				.setText(BasicMethods.getStringForTuningActivationWalkLabel(
						this, Integer.parseInt(object.NEUNUNDDREISSIG)));

		// Seekbar
		setVisibilitySlider(Integer.parseInt(object.VIERUNDZWANZIG));
		// object.FUENFUNDZWANZIG is the wheel size setting; setWheelSizeSlider puts it on the bar
		// minus 150.
		setWheelSizeSlider(Integer.parseInt(object.FUENFUNDZWANZIG));
		// The remaining averages, maxima and energy values are copied as text without parsing, so
		// whatever string the record holds is shown as is, including an empty one.
		txt_AverageBattPerKM_Value.setText(object.ACHTUNDZWANZIG);
		txt_MaxMotorPWR_Value.setText(object.NEUNUNDZWANZIG);
		txt_AverageMotorPWR_Value.setText(object.DREISSIG);
		// Runs after tuningmode has been set above, so its caption uses the matching wording.
		setSpeedToDivide(Integer.parseInt(object.EINUNDDREISSIG));
		txt_AverageTorque_Value.setText(object.ZWEIUNDDREISSIG);
		txt_MaxTorque_Value.setText(object.DREIUNDDREISSIG);
		txt_AverageUserPWR_Value.setText(object.VIERUNDDREISSIG);
		txt_MaxUserPWR_Value.setText(object.FUENFUNDDREISSIG);
		txt_KCAL_Value.setText(object.SECHSUNDDREISSIG);

		setWheelSizeSlider(Integer.parseInt(object.FUENFUNDZWANZIG));

		setVisibilitySlider(Integer.parseInt(object.VIERUNDZWANZIG));
		setDivider(Integer.parseInt(object.ACHTZEHN));
		setSpeedToDivide(Integer.parseInt(object.EINUNDDREISSIG));
	}

	/**
	 * Flag 0: both buttons greyed and disabled whatever the state, and txt_Tuning_Status left as
	 * it was. Flag 1: both enabled; state 0 highlights Off and shows tuning_aus in red, state 1
	 * highlights On and shows tuning_an in green, and any other state changes neither highlight
	 * nor status.
	 */
	private void setTemporary(int tuningActivationField_State) {
		if (tuning_activation_app_flag == 0) {

			BasicMethods.setButtonGray(btn_Temporary_On);
			BasicMethods.setButtonGray(btn_Temporary_Off);
			btn_Temporary_On.setEnabled(false);
			btn_Temporary_Off.setEnabled(false);

		} else {
			// Enabling comes before the highlight so the buttons accept taps whichever state is
			// shown.
			btn_Temporary_On.setEnabled(true);
			btn_Temporary_Off.setEnabled(true);
			if (tuningActivationField_State == 0) {
				BasicMethods.setButtonActivated(btn_Temporary_Off);
				BasicMethods.setButtonDeactivated(btn_Temporary_On);
				txt_Tuning_Status
						.setText(getResources().getString(R.string.tuning_aus));
				txt_Tuning_Status.setTextColor(Color.RED);
			} else if (tuningActivationField_State == 1) {
				BasicMethods.setButtonDeactivated(btn_Temporary_Off);
				BasicMethods.setButtonActivated(btn_Temporary_On);
				txt_Tuning_Status
						.setText(getResources().getString(R.string.tuning_an));
				txt_Tuning_Status.setTextColor(Color.GREEN);
			}
		}
	}

	/**
	 * Same gating as setTemporary without the status text: flag 0 greys and disables both buttons,
	 * flag 1 enables them and highlights Off for state 0 or On for state 1; other states leave the
	 * highlight as it was.
	 */
	private void setAlways(int tuningActivationField_State) {
		if (tuning_activation_app_flag == 0) {
			BasicMethods.setButtonGray(btn_Always_On);
			BasicMethods.setButtonGray(btn_Always_Off);
			btn_Always_On.setEnabled(false);
			btn_Always_Off.setEnabled(false);

		} else {
			btn_Always_On.setEnabled(true);
			btn_Always_Off.setEnabled(true);
			if (tuningActivationField_State == 0) {
				BasicMethods.setButtonActivated(btn_Always_Off);
				BasicMethods.setButtonDeactivated(btn_Always_On);
			}

			else if (tuningActivationField_State == 1) {
				BasicMethods.setButtonDeactivated(btn_Always_Off);
				BasicMethods.setButtonActivated(btn_Always_On);
			}
		}
	}

	// ZOOM TO SMALLER TEXT SIZE
	private void ZoomMinus() {

		// Each cell shrinks by BasicMethods.TextZoomConstant pixels from its own current size;
		// getTextSize reports pixels and the PX unit keeps the new value unscaled. Example: a 48
		// px cell becomes 48 minus the constant.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_Battery_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_CurrentRPM_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageRPM_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_MaxRPM_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageBattPerKM_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_ModuleRange_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_CurrentMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_MaxMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_BatteryCycles_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_KCAL_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_CurrentTorque_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageTorque_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_MaxTorque_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_CurrentUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_MaxUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));

		// Only txt_MaxUserPWR_Value's new size is saved. It stands for all cells because
		// initControls and ResetView give every cell the same size and both zoom methods move them
		// by the same step.
		BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(),
				getContext());
	}

	// ZOOM TO BIGGER TEXT SIZE
	private void ZoomPlus() {

		// Mirror of ZoomMinus: each cell grows by TextZoomConstant pixels, so a 40 px cell becomes
		// 40 plus the constant.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_Battery_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_CurrentRPM_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageRPM_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_MaxRPM_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageBattPerKM_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_KCAL_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_CurrentTorque_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageTorque_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_MaxTorque_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_CurrentUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_AverageUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(txt_MaxUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));

		// Saves the enlarged size so the next onCreate applies it to every cell through
		// loadLabelTextSize.
		BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(),
				getContext());

	}

	// RESET TEXT SIZE, VISIBILITY AND TEXT COLOR TO DEFAULTS
	private void ResetView() {

		// Every value cell goes back to BasicMethods.defaultTextSize in pixels, the same unit used
		// by initControls and the zoom methods.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BasicMethods.defaultTextSize);

		// Saves the size read back from txt_TotalDistance_Value, which now holds defaultTextSize
		// like every other cell, so the next onCreate starts from the default.
		BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(),
				getContext());

		// LABEL VISIBILITY
		txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
		// Shows every label and cell again on screen; only ResetView reverses the long-press
		// hides. The saved flags are rewritten to true further down so the next onCreate agrees
		// with the screen.
		txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
		txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
		txt_CurrentRPM_Value.setVisibility(View.VISIBLE);
		txt_AverageRPM_Value.setVisibility(View.VISIBLE);
		txt_MaxRPM_Value.setVisibility(View.VISIBLE);
		txt_CurrentTorque_Value.setVisibility(View.VISIBLE);
		txt_AverageTorque_Value.setVisibility(View.VISIBLE);
		txt_MaxTorque_Value.setVisibility(View.VISIBLE);
		txt_CurrentUserPWR_Value.setVisibility(View.VISIBLE);
		txt_AverageUserPWR_Value.setVisibility(View.VISIBLE);
		txt_MaxUserPWR_Value.setVisibility(View.VISIBLE);
		txt_CurrentMotorPWR_Value.setVisibility(View.VISIBLE);
		txt_AverageMotorPWR_Value.setVisibility(View.VISIBLE);
		txt_MaxMotorPWR_Value.setVisibility(View.VISIBLE);
		txt_Battery_Value.setVisibility(View.VISIBLE);
		txt_BatteryCycles_Value.setVisibility(View.VISIBLE);
		txt_ModuleRange_Value.setVisibility(View.VISIBLE);
		txt_Duration_Value.setVisibility(View.VISIBLE);
		txt_KCAL_Value.setVisibility(View.VISIBLE);
		txt_AverageBattPerKM_Value.setVisibility(View.VISIBLE);
		txt_Distance_Value.setVisibility(View.VISIBLE);
		txt_TotalDistance_Value.setVisibility(View.VISIBLE);
		txt_MotorMode_Value.setVisibility(View.VISIBLE);
		txt_Current_Label.setVisibility(View.VISIBLE);
		txt_Average_Label.setVisibility(View.VISIBLE);
		txt_Max_Label.setVisibility(View.VISIBLE);
		txt_Speed_Label.setVisibility(View.VISIBLE);
		txt_RPM_Label.setVisibility(View.VISIBLE);
		txt_Torque_Label.setVisibility(View.VISIBLE);
		txt_UserPWR_Label.setVisibility(View.VISIBLE);
		txt_MotorPWR_Label.setVisibility(View.VISIBLE);
		txt_Duration_Label.setVisibility(View.VISIBLE);
		txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
		txt_KCAL_Label.setVisibility(View.VISIBLE);
		txt_Distance_Label.setVisibility(View.VISIBLE);
		txt_TotalDistance_Label.setVisibility(View.VISIBLE);
		txt_Battery_Label.setVisibility(View.VISIBLE);
		txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
		txt_AverageBattPerKM_Label.setVisibility(View.VISIBLE);
		txt_ModuleRange_Label.setVisibility(View.VISIBLE);
		// TEXTCOLOR
		txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
		// Value cells go back to white on screen; labels are not recoloured because the tap
		// handlers only change value cells.
		txt_AverageSpeed_Value.setTextColor(Color.WHITE);
		txt_MaxSpeed_Value.setTextColor(Color.WHITE);
		txt_CurrentRPM_Value.setTextColor(Color.WHITE);
		txt_AverageRPM_Value.setTextColor(Color.WHITE);
		txt_MaxRPM_Value.setTextColor(Color.WHITE);
		txt_CurrentTorque_Value.setTextColor(Color.WHITE);
		txt_AverageTorque_Value.setTextColor(Color.WHITE);
		txt_MaxTorque_Value.setTextColor(Color.WHITE);
		txt_CurrentUserPWR_Value.setTextColor(Color.WHITE);
		txt_AverageUserPWR_Value.setTextColor(Color.WHITE);
		txt_MaxUserPWR_Value.setTextColor(Color.WHITE);
		txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
		txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
		txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);

		txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
		txt_CurrentRPM_Value.setTextColor(Color.WHITE);
		txt_CurrentTorque_Value.setTextColor(Color.WHITE);
		txt_CurrentUserPWR_Value.setTextColor(Color.WHITE);
		txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
		txt_AverageSpeed_Value.setTextColor(Color.WHITE);
		txt_AverageRPM_Value.setTextColor(Color.WHITE);
		txt_AverageTorque_Value.setTextColor(Color.WHITE);
		txt_AverageUserPWR_Value.setTextColor(Color.WHITE);
		txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
		txt_MaxSpeed_Value.setTextColor(Color.WHITE);
		txt_MaxRPM_Value.setTextColor(Color.WHITE);
		txt_MaxTorque_Value.setTextColor(Color.WHITE);
		txt_MaxUserPWR_Value.setTextColor(Color.WHITE);
		txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);
		txt_Battery_Value.setTextColor(Color.WHITE);
		txt_AverageBattPerKM_Value.setTextColor(Color.WHITE);
		txt_ModuleRange_Value.setTextColor(Color.WHITE);
		txt_Duration_Value.setTextColor(Color.WHITE);
		txt_BatteryCycles_Value.setTextColor(Color.WHITE);
		txt_KCAL_Value.setTextColor(Color.WHITE);
		txt_Distance_Value.setTextColor(Color.WHITE);
		txt_TotalDistance_Value.setTextColor(Color.WHITE);

		// The same white is saved under each value cell's key so that initControls restores it
		// through loadLabelColor.
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_Battery_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageBattPerKM_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_ModuleRange_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_Duration_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_BatteryCycles_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_KCAL_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_Distance_Value",
				getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_TotalDistance_Value",
				getContext());
		// LABEL VISIBILITY
		BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", getContext());
		// Visibility flags are saved as true under the keys that the long-click handlers set to
		// false.
		BasicMethods.saveLabelVisibility(true, "txt_CurrentSpeed_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxSpeed_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_RPM_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentRPM_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxRPM_Value", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Torque_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentTorque_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageTorque_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxTorque_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_UserPWR_Label",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentUserPWR_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageUserPWR_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxUserPWR_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_MotorPWR_Label",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentMotorPWR_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageMotorPWR_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxMotorPWR_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Battery_Label",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_Battery_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_AverageBattPerKM_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageBattPerKM_Label",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_ModuleRange_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_ModuleRange_Label",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Duration_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_Duration_Label",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_BatteryCycles_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_BatteryCycles_Label",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_MotorMode_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_RPM_Label", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Torque_Label", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_UserPWR_Label",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_MotorPWR_Label",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Average_Label",
				getContext());

		BasicMethods
				.saveLabelVisibility(true, "txt_AverageSpeed_Value", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_AverageRPM_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_AverageTorque_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_AverageUserPWR_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_AverageMotorPWR_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Max_Label", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_MaxSpeed_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_MaxRPM_Value", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_MaxTorque_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_MaxUserPWR_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_MaxMotorPWR_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Distance_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_Distance_Label",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_KCAL_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_KCAL_Label", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_TotalDistance_Value",
				getContext());
		BasicMethods.saveLabelVisibility(true, "txt_TotalDistance_Label",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Current_Label",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_CurrentSpeed_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_CurrentRPM_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_CurrentTorque_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_CurrentUserPWR_Value",
				getContext());

		BasicMethods.saveLabelVisibility(true, "txt_CurrentMotorPWR_Value",
				getContext());
	}

	/*
	 * HIDE VALUE AND LABEL
	 */

	private OnClickListener txtBatteryValueListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			txt_Battery_Label.setVisibility(View.GONE);
			txt_Battery_Value.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtAverageBattPerKMValueListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			txt_AverageBattPerKM_Value.setVisibility(View.GONE);
			txt_AverageBattPerKM_Label.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtModuleRangeValueListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			txt_ModuleRange_Value.setVisibility(View.GONE);
			txt_ModuleRange_Label.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtDurationValueListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			txt_Duration_Value.setVisibility(View.GONE);
			txt_Duration_Label.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtBatteryCyclesValueListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			txt_BatteryCycles_Value.setVisibility(View.GONE);
			txt_BatteryCycles_Label.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtKCALValueListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			txt_KCAL_Value.setVisibility(View.GONE);
			txt_KCAL_Label.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtDistanceValueListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			txt_Distance_Value.setVisibility(View.GONE);
			txt_Distance_Label.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtTotalDistanceValueListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			txt_TotalDistance_Value.setVisibility(View.GONE);
			txt_TotalDistance_Label.setVisibility(View.GONE);

		}
	};

	/*
	 * HIDE MOTOR MODE AND ROW LABELS
	 */
	private OnLongClickListener txtMotorModeValueListener = new OnLongClickListener() {

		// Hides the motor-mode value and the five measure labels, but leaves their value cells
		// visible, then saves false for each of the six keys. Returning true reports the long
		// press as handled.
		public boolean onLongClick(View v) {

			txt_MotorMode_Value.setVisibility(View.GONE);
			txt_Speed_Label.setVisibility(View.GONE);
			txt_RPM_Label.setVisibility(View.GONE);
			txt_Torque_Label.setVisibility(View.GONE);
			txt_UserPWR_Label.setVisibility(View.GONE);
			txt_MotorPWR_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_MotorMode_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Speed_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_RPM_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Torque_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label",
					getContext());

			return true;
		}

	};

	/*
	 * HIDE LABELS AND THEIR VALUES
	 */
	private OnLongClickListener txtAverageLabelListener = new OnLongClickListener() {

		// Hides the Average heading and the average cell of all five measures, then saves false
		// for each so initControls keeps them hidden on the next start. Returning true keeps the
		// heading's tap handler from also firing for this press.
		public boolean onLongClick(View v) {

			txt_Average_Label.setVisibility(View.GONE);
			txt_AverageSpeed_Value.setVisibility(View.GONE);
			txt_AverageRPM_Value.setVisibility(View.GONE);
			txt_AverageTorque_Value.setVisibility(View.GONE);
			txt_AverageUserPWR_Value.setVisibility(View.GONE);
			txt_AverageMotorPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Average_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false,
					"txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false,
					"txt_AverageUserPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false,
					"txt_AverageMotorPWR_Value", getContext());

			return true;
		}
	};
	private OnLongClickListener txtMaxLabelListener = new OnLongClickListener() {

		// Same as the Average handler for the Max heading and the five max cells: hide on screen,
		// save false under each key, consume the press.
		public boolean onLongClick(View v) {

			txt_Max_Label.setVisibility(View.GONE);
			txt_MaxSpeed_Value.setVisibility(View.GONE);
			txt_MaxRPM_Value.setVisibility(View.GONE);
			txt_MaxTorque_Value.setVisibility(View.GONE);
			txt_MaxUserPWR_Value.setVisibility(View.GONE);
			txt_MaxMotorPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Max_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value",
					getContext());

			return true;
		}
	};

	private OnLongClickListener txtCurrentLabelListener = new OnLongClickListener() {

		// Hides the Current heading and the five current cells and saves false for each; the cells
		// keep receiving text while hidden.
		public boolean onLongClick(View v) {

			txt_Current_Label.setVisibility(View.GONE);
			txt_CurrentSpeed_Value.setVisibility(View.GONE);
			txt_CurrentRPM_Value.setVisibility(View.GONE);
			txt_CurrentTorque_Value.setVisibility(View.GONE);
			txt_CurrentUserPWR_Value.setVisibility(View.GONE);
			txt_CurrentMotorPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Current_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false,
					"txt_CurrentUserPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false,
					"txt_CurrentMotorPWR_Value", getContext());

			return true;
		}
	};

	private OnLongClickListener txtBatteryLabelListener = new OnLongClickListener() {

		// Hides the battery label and value as a pair and saves both as hidden. The single-value
		// handlers below follow the same pattern, each for its own label and value.
		public boolean onLongClick(View v) {

			txt_Battery_Label.setVisibility(View.GONE);
			txt_Battery_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Battery_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Battery_Value",
					getContext());

			return true;
		}
	};
	private OnLongClickListener txtAverageBattPerKMLabelListener = new OnLongClickListener() {

		// Pair handler for the average battery per km label and value.
		public boolean onLongClick(View v) {

			txt_AverageBattPerKM_Value.setVisibility(View.GONE);
			txt_AverageBattPerKM_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false,
					"txt_AverageBattPerKM_Label", getContext());

			return true;
		}
	};
	private OnLongClickListener txtModuleRangeLabelListener = new OnLongClickListener() {

		// Pair handler for the module range label and value.
		public boolean onLongClick(View v) {

			txt_ModuleRange_Value.setVisibility(View.GONE);
			txt_ModuleRange_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label",
					getContext());

			return true;
		}
	};

	private OnLongClickListener txtDurationLabelListener = new OnLongClickListener() {

		// Pair handler for the duration label and value.
		public boolean onLongClick(View v) {

			txt_Duration_Value.setVisibility(View.GONE);
			txt_Duration_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Duration_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Duration_Label",
					getContext());

			return true;
		}
	};
	private OnLongClickListener txtBatteryCyclesLabelListener = new OnLongClickListener() {

		// Pair handler for the battery cycles label and value.
		public boolean onLongClick(View v) {

			txt_BatteryCycles_Value.setVisibility(View.GONE);
			txt_BatteryCycles_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label",
					getContext());

			return true;
		}
	};

	private OnLongClickListener txtKCALLabelListener = new OnLongClickListener() {

		// Pair handler for the kcal label and value.
		public boolean onLongClick(View v) {

			txt_KCAL_Value.setVisibility(View.GONE);
			txt_KCAL_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label",
					getContext());

			return true;
		}
	};
	private OnLongClickListener txtDistanceLabelListener = new OnLongClickListener() {

		// Pair handler for the distance label and value.
		public boolean onLongClick(View v) {

			txt_Distance_Value.setVisibility(View.GONE);
			txt_Distance_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Distance_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Distance_Label",
					getContext());

			return true;
		}
	};
	private OnLongClickListener txtTotalDistanceLabelListener = new OnLongClickListener() {

		// Pair handler for the total distance label and value.
		public boolean onLongClick(View v) {

			txt_TotalDistance_Value.setVisibility(View.GONE);
			txt_TotalDistance_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label",
					getContext());

			return true;
		}
	};
	private OnLongClickListener txtMotorPWRLabelListener = new OnLongClickListener() {

		// Hides the motor power label and its current, average and max cells, then saves false
		// under all four keys.
		public boolean onLongClick(View v) {

			txt_MotorPWR_Label.setVisibility(View.GONE);
			txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
			txt_AverageMotorPWR_Value.setVisibility(View.GONE);
			txt_MaxMotorPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false,
					"txt_AverageMotorPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value",
					getContext());

			return true;
		}
	};
	private OnLongClickListener txtUserPWRLabelListener = new OnLongClickListener() {

		// Hides the user power label and its three cells and saves false for each.
		public boolean onLongClick(View v) {

			txt_UserPWR_Label.setVisibility(View.GONE);
			txt_CurrentUserPWR_Value.setVisibility(View.GONE);
			txt_AverageUserPWR_Value.setVisibility(View.GONE);
			txt_MaxUserPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false,
					"txt_AverageUserPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value",
					getContext());

			return true;
		}
	};
	private OnLongClickListener txtTorqueLabelListener = new OnLongClickListener() {

		// Hides the torque label and its three cells and saves false for each.
		public boolean onLongClick(View v) {

			txt_Torque_Label.setVisibility(View.GONE);
			txt_CurrentTorque_Value.setVisibility(View.GONE);
			txt_AverageTorque_Value.setVisibility(View.GONE);
			txt_MaxTorque_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Torque_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false,
					"txt_AverageTorque_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value",
					getContext());

			return true;
		}
	};
	private OnLongClickListener txtRPMLabelListener = new OnLongClickListener() {

		// Hides the RPM label and its three cells and saves false for each.
		public boolean onLongClick(View v) {

			txt_RPM_Label.setVisibility(View.GONE);
			txt_CurrentRPM_Value.setVisibility(View.GONE);
			txt_AverageRPM_Value.setVisibility(View.GONE);
			txt_MaxRPM_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_RPM_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value",
					getContext());

			return true;
		}
	};
	private OnLongClickListener txtSpeedLabelListener = new OnLongClickListener() {

		// Hides the speed label and its three cells and saves false for each; ResetView is the
		// only path that shows them again.
		public boolean onLongClick(View v) {

			txt_Speed_Label.setVisibility(View.GONE);
			txt_CurrentSpeed_Value.setVisibility(View.GONE);
			txt_AverageSpeed_Value.setVisibility(View.GONE);
			txt_MaxSpeed_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Speed_Label",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value",
					getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value",
					getContext());

			return true;
		}

	};

	/*
	 * CHANGE TEXT COLOR OF THE VALUES BELONGING TO A LABEL
	 */
	private OnClickListener txt_SpeedLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// getTextColorForValues maps a cell's current colour to the next one, so repeated taps
			// cycle. Each cell steps from its own colour, so cells that already differ stay out of
			// step. The new colour is read back from the view and saved under the cell's key.
			txt_CurrentSpeed_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_CurrentSpeed_Value
							.getCurrentTextColor()));
			txt_AverageSpeed_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_AverageSpeed_Value
							.getCurrentTextColor()));
			txt_MaxSpeed_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_MaxSpeed_Value
							.getCurrentTextColor()));

			BasicMethods.saveLabelColor(
					txt_CurrentSpeed_Value.getCurrentTextColor(),
					"txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_AverageSpeed_Value.getCurrentTextColor(),
					"txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_MaxSpeed_Value.getCurrentTextColor(),
					"txt_MaxSpeed_Value", getContext());
		}
	};
	private OnClickListener txt_RPMLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Steps and saves the colour of the three RPM cells, each from its own current colour.
			txt_CurrentRPM_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_CurrentRPM_Value
							.getCurrentTextColor()));
			txt_AverageRPM_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_AverageRPM_Value
							.getCurrentTextColor()));
			txt_MaxRPM_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_MaxRPM_Value
							.getCurrentTextColor()));

			BasicMethods.saveLabelColor(
					txt_CurrentRPM_Value.getCurrentTextColor(),
					"txt_CurrentRPM_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_AverageRPM_Value.getCurrentTextColor(),
					"txt_AverageRPM_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_MaxRPM_Value.getCurrentTextColor(),
					"txt_MaxRPM_Value", getContext());
		}
	};
	private OnClickListener txt_TorqueLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Steps and saves the colour of the three torque cells.
			txt_CurrentTorque_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_CurrentTorque_Value
							.getCurrentTextColor()));
			txt_AverageTorque_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_AverageTorque_Value
							.getCurrentTextColor()));
			txt_MaxTorque_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_MaxTorque_Value
							.getCurrentTextColor()));

			BasicMethods.saveLabelColor(
					txt_CurrentTorque_Value.getCurrentTextColor(),
					"txt_CurrentTorque_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_AverageTorque_Value.getCurrentTextColor(),
					"txt_AverageTorque_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_MaxTorque_Value.getCurrentTextColor(),
					"txt_MaxTorque_Value", getContext());
		}
	};
	private OnClickListener txt_UserPWRLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Steps and saves the colour of the three user power cells.
			txt_CurrentUserPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_CurrentUserPWR_Value
							.getCurrentTextColor()));
			txt_AverageUserPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_AverageUserPWR_Value
							.getCurrentTextColor()));
			txt_MaxUserPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_MaxUserPWR_Value
							.getCurrentTextColor()));

			BasicMethods.saveLabelColor(
					txt_CurrentUserPWR_Value.getCurrentTextColor(),
					"txt_CurrentUserPWR_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_AverageUserPWR_Value.getCurrentTextColor(),
					"txt_AverageUserPWR_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_MaxUserPWR_Value.getCurrentTextColor(),
					"txt_MaxUserPWR_Value", getContext());
		}
	};
	private OnClickListener txt_MotorPWRLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Steps and saves the colour of the three motor power cells.
			txt_CurrentMotorPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_CurrentMotorPWR_Value
							.getCurrentTextColor()));
			txt_AverageMotorPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_AverageMotorPWR_Value
							.getCurrentTextColor()));
			txt_MaxMotorPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_MaxMotorPWR_Value
							.getCurrentTextColor()));

			BasicMethods.saveLabelColor(
					txt_CurrentMotorPWR_Value.getCurrentTextColor(),
					"txt_CurrentMotorPWR_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_AverageMotorPWR_Value.getCurrentTextColor(),
					"txt_AverageMotorPWR_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_MaxMotorPWR_Value.getCurrentTextColor(),
					"txt_MaxMotorPWR_Value", getContext());
		}
	};
	private OnClickListener txt_CurrentLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Steps the current cell of all five measures. These cells are also reached from their
			// measure labels, so a cell can be stepped from either heading and always moves on
			// from whatever colour it shows.
			txt_CurrentSpeed_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_CurrentSpeed_Value
							.getCurrentTextColor()));
			txt_CurrentRPM_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_CurrentRPM_Value
							.getCurrentTextColor()));
			txt_CurrentTorque_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_CurrentTorque_Value
							.getCurrentTextColor()));
			txt_CurrentUserPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_CurrentUserPWR_Value
							.getCurrentTextColor()));
			txt_CurrentMotorPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_CurrentMotorPWR_Value
							.getCurrentTextColor()));

			BasicMethods.saveLabelColor(
					txt_CurrentSpeed_Value.getCurrentTextColor(),
					"txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_CurrentRPM_Value.getCurrentTextColor(),
					"txt_CurrentRPM_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_CurrentTorque_Value.getCurrentTextColor(),
					"txt_CurrentTorque_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_CurrentUserPWR_Value.getCurrentTextColor(),
					"txt_CurrentUserPWR_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_CurrentMotorPWR_Value.getCurrentTextColor(),
					"txt_CurrentMotorPWR_Value", getContext());
		}
	};
	private OnClickListener txt_AverageLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Steps and saves the average cell of each of the five measures.
			txt_AverageSpeed_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_AverageSpeed_Value
							.getCurrentTextColor()));
			txt_AverageRPM_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_AverageRPM_Value
							.getCurrentTextColor()));
			txt_AverageTorque_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_AverageTorque_Value
							.getCurrentTextColor()));
			txt_AverageUserPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_AverageUserPWR_Value
							.getCurrentTextColor()));
			txt_AverageMotorPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_AverageMotorPWR_Value
							.getCurrentTextColor()));

			BasicMethods.saveLabelColor(
					txt_AverageSpeed_Value.getCurrentTextColor(),
					"txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_AverageRPM_Value.getCurrentTextColor(),
					"txt_AverageRPM_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_AverageTorque_Value.getCurrentTextColor(),
					"txt_AverageTorque_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_AverageUserPWR_Value.getCurrentTextColor(),
					"txt_AverageUserPWR_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_AverageMotorPWR_Value.getCurrentTextColor(),
					"txt_AverageMotorPWR_Value", getContext());
		}
	};
	private OnClickListener txt_MaxLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Steps and saves the max cell of each of the five measures.
			txt_MaxSpeed_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_MaxSpeed_Value
							.getCurrentTextColor()));
			txt_MaxRPM_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_MaxRPM_Value
							.getCurrentTextColor()));
			txt_MaxTorque_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_MaxTorque_Value
							.getCurrentTextColor()));
			txt_MaxUserPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_MaxUserPWR_Value
							.getCurrentTextColor()));
			txt_MaxMotorPWR_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_MaxMotorPWR_Value
							.getCurrentTextColor()));

			BasicMethods.saveLabelColor(
					txt_MaxSpeed_Value.getCurrentTextColor(),
					"txt_MaxSpeed_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_MaxRPM_Value.getCurrentTextColor(),
					"txt_MaxRPM_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_MaxTorque_Value.getCurrentTextColor(),
					"txt_MaxTorque_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_MaxUserPWR_Value.getCurrentTextColor(),
					"txt_MaxUserPWR_Value", getContext());
			BasicMethods.saveLabelColor(
					txt_MaxMotorPWR_Value.getCurrentTextColor(),
					"txt_MaxMotorPWR_Value", getContext());
		}
	};
	private OnClickListener txt_BatteryLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Single-cell colour step for the battery value, saved under its key.
			txt_Battery_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_Battery_Value
							.getCurrentTextColor()));
			BasicMethods.saveLabelColor(
					txt_Battery_Value.getCurrentTextColor(),
					"txt_Battery_Value", getContext());
		}
	};
	private OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Single-cell colour step for the average battery per km value.
			txt_AverageBattPerKM_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_AverageBattPerKM_Value
							.getCurrentTextColor()));
			BasicMethods.saveLabelColor(
					txt_AverageBattPerKM_Value.getCurrentTextColor(),
					"txt_AverageBattPerKM_Value", getContext());
		}
	};
	private OnClickListener txt_ModuleRangeLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Single-cell colour step for the module range value.
			txt_ModuleRange_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_ModuleRange_Value
							.getCurrentTextColor()));
			BasicMethods.saveLabelColor(
					txt_ModuleRange_Value.getCurrentTextColor(),
					"txt_ModuleRange_Value", getContext());
		}
	};
	private OnClickListener txt_DurationLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Single-cell colour step for the duration value.
			txt_Duration_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_Duration_Value
							.getCurrentTextColor()));
			BasicMethods.saveLabelColor(
					txt_Duration_Value.getCurrentTextColor(),
					"txt_Duration_Value", getContext());
		}
	};
	private OnClickListener txt_BatteryCyclesLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Single-cell colour step for the battery cycles value.
			txt_BatteryCycles_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_BatteryCycles_Value
							.getCurrentTextColor()));
			BasicMethods.saveLabelColor(
					txt_BatteryCycles_Value.getCurrentTextColor(),
					"txt_BatteryCycles_Value", getContext());
		}
	};
	private OnClickListener txt_KCALLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Single-cell colour step for the kcal value.
			txt_KCAL_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_KCAL_Value
							.getCurrentTextColor()));
			BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(),
					"txt_KCAL_Value", getContext());
		}
	};
	private OnClickListener txt_DistanceLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Single-cell colour step for the distance value.
			txt_Distance_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_Distance_Value
							.getCurrentTextColor()));
			BasicMethods.saveLabelColor(
					txt_Distance_Value.getCurrentTextColor(),
					"txt_Distance_Value", getContext());
		}
	};
	private OnClickListener txt_TotalDistanceLabel_OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Single-cell colour step for the total distance value.
			txt_TotalDistance_Value.setTextColor(BasicMethods
					.getTextColorForValues(txt_TotalDistance_Value
							.getCurrentTextColor()));
			BasicMethods.saveLabelColor(
					txt_TotalDistance_Value.getCurrentTextColor(),
					"txt_TotalDistance_Value", getContext());
		}
	};

	private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
		// Shows or hides the settings panel and saves the choice, which initControls reads back
		// through loadSettingsVisibility to set both the panel and the switch.
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			if (isChecked) {
				linLayoutSettings.setVisibility(View.VISIBLE);

				BasicMethods.saveSettingsVisibility(true, getContext());
			} else {
				linLayoutSettings.setVisibility(View.GONE);

				BasicMethods.saveSettingsVisibility(false, getContext());
			}

		}
	};

	/*
	 * BUTTON LISTENER
	 */
	private OnClickListener btnResetViewListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Restores size, visibility and colour of all cells and saves those defaults.
			ResetView();
		}
	};

	private OnClickListener btnTextZoomMinusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// One step smaller for all value cells, saved at once.
			ZoomMinus();
		}
	};

	private OnClickListener btnTextZoomPlusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// One step larger for all value cells, saved at once.
			ZoomPlus();
		}
	};

	private OnClickListener btnSetModuleNameListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};
	private OnClickListener btnSetPINListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};
	private OnClickListener btnAlwaysOnListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};
	private OnClickListener btnAlwaysOffListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};
	private OnClickListener btnTemporaryOnListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};
	private OnClickListener btnTemporaryOffListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	private OnClickListener btnTuningModeDivideListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	private OnClickListener btnTuningModeFreezeListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};
	private OnClickListener btnTuningActivationModeHighPlusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Raises the count by one but stops at 4. The counter is a static field in
			// BasicMethods, so its value is shared beyond this activity instance.
			if (BasicMethods.dTuningActivationModeHigh < 4) {
				BasicMethods.dTuningActivationModeHigh++;
			}

		}
	};
	private OnClickListener btnTuningActivationModeHighMinusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Lowers the count by one but stops at 0; with the plus handler this keeps the value
			// in 0 to 4.
			if (BasicMethods.dTuningActivationModeHigh > 0) {
				BasicMethods.dTuningActivationModeHigh--;
			}

		}
	};
	private OnClickListener btnTuningActivationModeOffPlusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Same 0 to 4 clamp for the mode-off counter, upward.
			if (BasicMethods.dTuningActivationModeOff < 4) {
				BasicMethods.dTuningActivationModeOff++;
			}

		}
	};
	private OnClickListener btnTuningActivationModeOffMinusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Mode-off counter downward, stopping at 0.
			if (BasicMethods.dTuningActivationModeOff > 0) {
				BasicMethods.dTuningActivationModeOff--;
			}

		}
	};
	private OnClickListener btnTuningActivationLightPlusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Light counter upward, stopping at 4.
			if (BasicMethods.dTuningActivationLight < 4) {
				BasicMethods.dTuningActivationLight++;
			}

		}
	};
	private OnClickListener btnTuningActivationLightMinusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Light counter downward, stopping at 0.
			if (BasicMethods.dTuningActivationLight > 0) {
				BasicMethods.dTuningActivationLight--;
			}

		}
	};
	private OnClickListener btnTuningActivationWalkPlusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Walk counter upward, stopping at 4.
			if (BasicMethods.dTuningActivationWalk < 4) {
				BasicMethods.dTuningActivationWalk++;
			}

		}
	};
	private OnClickListener btnTuningActivationWalkMinusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Walk counter downward, stopping at 0.
			if (BasicMethods.dTuningActivationWalk > 0) {
				BasicMethods.dTuningActivationWalk--;
			}

		}
	};

	private OnClickListener btn_Reset_Speedo_Listener = new OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};

	/**
	 * 0 highlights Divide and dims Freeze; any other value, including negatives, highlights
	 * Freeze. Only the button look changes, tuningmode is set by the caller.
	 */
	private void setTuningMode(int modus) {
		if (modus == 0) {
			BasicMethods.setButtonActivated(btn_TuningMode_Divide);
			BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
		} else {
			BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
			BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
		}
	}

	private void setModuleName(String ModuleName) {
		BasicMethods.txtModuleName.setText(ModuleName);
		BasicMethods.txtModuleName.setEnabled(true);
		if (BasicMethods.setModuleName == true) {
			BasicMethods.btnSendModuleName.setEnabled(true);
			BasicMethods.btnSendModuleName.setChecked(false);
		}
	}

	private void setTuningActivationButtons(int Walk, int Light, int Turbo,
			int Off) {

		BasicMethods.WalkMultiplikator = Walk;
		BasicMethods.LightMultiplikator = Light;
		BasicMethods.ModeTurboMultiplikator = Turbo;
		BasicMethods.ModeOffMultiplikator = Off;

		String str_btnLight = Integer.toString(BasicMethods.LightMultiplikator)
				+ "x " + getResources().getString(R.string.lightbutton);
		BasicMethods.btnLight.setText(str_btnLight);

		if (BasicMethods.LightMultiplikator == 0)
			BasicMethods.btnLight.setTextColor(Color.RED);
		else
			BasicMethods.btnLight.setTextColor(Color.GREEN);

		String str_btnWalk = Integer.toString(BasicMethods.WalkMultiplikator)
				+ "x " + getResources().getString(R.string.walkbutton);
		BasicMethods.btnWalk.setText(str_btnWalk);

		if (BasicMethods.WalkMultiplikator == 0)
			BasicMethods.btnWalk.setTextColor(Color.RED);
		else
			BasicMethods.btnWalk.setTextColor(Color.GREEN);

		String str_btnModeTurbo = Integer
				.toString(BasicMethods.ModeTurboMultiplikator)
				+ "x " + getResources().getString(R.string.modus_turbo);
		BasicMethods.btnModeTurbo.setText(str_btnModeTurbo);

		if (BasicMethods.ModeTurboMultiplikator == 0)
			BasicMethods.btnModeTurbo.setTextColor(Color.RED);
		else
			BasicMethods.btnModeTurbo.setTextColor(Color.GREEN);

		String str_btnModeOff = Integer
				.toString(BasicMethods.ModeOffMultiplikator)
				+ "x " + getResources().getString(R.string.mode_off);
		BasicMethods.btnModeOff.setText(str_btnModeOff);

		if (BasicMethods.ModeOffMultiplikator == 0)
			BasicMethods.btnModeOff.setTextColor(Color.RED);
		else
			BasicMethods.btnModeOff.setTextColor(Color.GREEN);

		if (BasicMethods.LightMultiplikator == 0
				&& BasicMethods.WalkMultiplikator == 0
				&& BasicMethods.ModeTurboMultiplikator == 0
				&& BasicMethods.ModeOffMultiplikator == 0) {
			BasicMethods.btnTemporary.setEnabled(true);
			BasicMethods.btnAlways.setEnabled(true);
		}
		
		if (BasicMethods.LightMultiplikator > 0
				|| BasicMethods.WalkMultiplikator > 0
				|| BasicMethods.ModeTurboMultiplikator > 0
				|| BasicMethods.ModeOffMultiplikator > 0) {
			BasicMethods.btnTemporary.setEnabled(false);
			BasicMethods.btnAlways.setEnabled(false);
		}

	}

	/**
	 * Writes the caption from the raw value, then moves the bar to value minus 150, so 210 gives
	 * progress 60. If the position changes, the listener rewrites the caption from progress plus
	 * 150, which matches the raw value unless setProgress clamps it to the bar's range.
	 */
	public void setWheelSizeSlider(int value) {

		txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(
				getContext(), value));
		sb_WheelSize.setProgress(value - 150);

	}

	/**
	 * Reverse order to setWheelSizeSlider: the bar moves first and its listener may write the
	 * caption, then the caption is written again from the raw value, so the raw value's text is
	 * what remains.
	 */
	private void setSpeedToDivide(int value) {
		sb_SpeedToDivide.setProgress(value - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
		txt_SpeedToDivide_Label
				.setText(getStringForSpeedToDivideSlider(value));
	}

	/**
	 * No offset, so the stored value is the progress itself. Passes this instead of getContext,
	 * which is the same object once onCreate has run.
	 */
	public void setVisibilitySlider(int value) {

		sb_Visibility.setProgress(value);
		txt_Visibility_Label.setText(BasicMethods
				.getStringForVisibilitySlider(this, value));

	}

	/**
	 * Stores value minus 15 on the bar, so 20 gives progress 5, and the listener adds the 15 back
	 * when it redraws the caption.
	 */
	public void setDivider(int value) {
		sb_Divider.setProgress(value - 15);
		txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(value,
				this));

	}

	/**
	 * Chooses the formatter from tuningmode on every call, so tuningmode must be set before the
	 * first call; both the slider listener and setSpeedToDivide go through here.
	 */
	private String getStringForSpeedToDivideSlider(int value) {
		if (this.tuningmode == 0) {
			return BasicMethods.getStringForSpeedToDivideSlider(getContext(),
					value);
		} else {
			return BasicMethods.getStringForSpeedToFreezeSlider(getContext(),
					value);
		}

	}

}
