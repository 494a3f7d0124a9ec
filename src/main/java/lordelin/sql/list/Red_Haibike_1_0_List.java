/*
 * Shows stored ride values for one module and lets the user restyle that screen. The module is
 * chosen by list position from the Database, and the screen opens marked OFFLINE. onCreate sets
 * the layout and action bar, then initControls looks up the views, attaches listeners, applies
 * saved per-view visibility, colour and text size from BasicMethods, and fills values and tuning
 * controls from the Database_Object at that position. The click, long-click, switch and seek-bar
 * listeners change views directly and write the change back through BasicMethods save calls, so
 * the next initControls restores it. Tuning state lives in static BasicMethods fields such as
 * dTuningMode, dTemporary, dAlways and the multiplicators, so it is shared with any other code
 * that reads them.
 */
package lordelin.sql.list;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.Main_Screen_Manager_List;

import java.nio.ByteBuffer;

/**
 * getPosition, getDeviceName and getDeviceAddress are not defined here and are inherited;
 * getPosition selects which stored module row initControls displays.
 */
public class Red_Haibike_1_0_List extends Main_Screen_Manager_List
{
	//Tag
	private static final String TAG = "Red_Haibike_1_0_List";

	//diverse controls
	private Context mContext = null;
	/**
	 * Becomes true only at the end of onCreate, after initControls has assigned the view fields,
	 * so a true value means those lookups have already run.
	 */
	private boolean controlsInitialised = false;
	private boolean serviceInitialised = false;
	/**
	 * Set in initControls to 1 when the stored NEUNUNDDREISSIG, ZWEIUNDZWANZIG and VIERZIG are all
	 * 0, and to 0 when any of them is above 0. setTemporary and setAlways grey out and disable
	 * their buttons while it is 0. It starts at 0, so a row with a negative value and no positive
	 * one leaves it at 0 and the buttons disabled.
	 */
	private int tuning_activation_app_flag;
	private boolean connection_status_data_paket_1 = false;
	private boolean connection_status_data_paket_2 = false;
	private boolean connection_status_data_paket_3 = false;
	private boolean connection_status_data_paket_4 = false;
	private boolean connection_status_settings_paket_0 = false;
	private boolean connection_status_settings_paket_1 = false;
	private int zaehl = 0;
	private int tuningmode = 0;

	//uielemente
	private LinearLayout linLayoutSettings = null;
	/**
	 * Value views filled from the database row; most also get colour, text size and visibility
	 * from BasicMethods preferences keyed by the field name written as a string.
	 */
	private TextView txt_CurrentMotorPWR_Value = null;
	private TextView txt_AverageMotorPWR_Value = null;
	private TextView txt_MaxMotorPWR_Value = null;
	private TextView txt_CurrentSpeed_Value = null;
	private TextView txt_AverageSpeed_Value = null;
	private TextView txt_MaxSpeed_Value = null;
	private TextView txt_CurrentTorque_Value = null;
	private TextView txt_AverageTorque_Value = null;
	private TextView txt_MaxTorque_Value = null;
	private TextView txt_CurrentUserPWR_Value = null;
	private TextView txt_AverageUserPWR_Value = null;
	private TextView txt_MaxUserPWR_Value = null;
	private TextView txt_CurrentRPM_Value = null;
	private TextView txt_AverageRPM_Value = null;
	private TextView txt_MaxRPM_Value = null;
	private TextView txt_Distance_Value = null;
	private TextView txt_TotalDistance_Value = null;
	private TextView txt_Duration_Value = null;
	private TextView txt_Battery_Value = null;
	private TextView txt_BatteryCycles_Value = null;
	private TextView txt_KCAL_Value = null;
	private TextView txt_AverageBattPerKM_Value = null;
	private TextView txt_ModuleRange_Value = null;
	private TextView txt_MotorMode_Value = null;
	/**
	 * Row and column labels; a tap recolours the values in their row or column, and a long press
	 * hides them and saves that choice.
	 */
	private TextView txt_Speed_Label = null;
	private TextView txt_RPM_Label = null;
	private TextView txt_Torque_Label = null;
	private TextView txt_UserPWR_Label = null;
	private TextView txt_MotorPWR_Label = null;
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
	private TextView txt_Divider_Label = null;
	private TextView txt_TuningMode_Label = null;
	private TextView txt_SpeedToDivide_Label = null;
	private TextView txt_WheelSize_Label = null;
	private TextView txt_Visibility_Label = null;
	private TextView txt_TuningActivation_ModeHigh_Label = null;
	private TextView txt_TuningActivation_ModeOff_Label = null;
	private TextView txt_TuningActivation_Light_Label = null;
	private TextView txt_TuningActivation_Walk_Label = null;
	private TextView txt_TuningActivation_Select_Label = null;
	private TextView txt_TuningActivation_ModeHigh_Counter = null;
	private TextView txt_TuningActivation_ModeOff_Counter = null;
	private TextView txt_TuningActivation_Light_Counter = null;
	private TextView txt_TuningActivation_Walk_Counter = null;
	private TextView txt_TuningActivation_Select_Counter = null;
	/**
	 * Connection text made visible in onCreate and set to OFFLINE in red at the end of
	 * initControls.
	 */
	private TextView txtConnectionStatus = null;
	private TextView txt_ModuleName_Status = null;
	/**
	 * Tuning status text written by setTemporary and then overwritten at the end of initControls.
	 */
	private TextView txt_Tuning_Status = null;
	/**
	 * Shows or hides linLayoutSettings; its checked state is restored from loadSettingsVisibility
	 * and every change is saved back.
	 */
	private Switch sw_Settings = null;
	private Button btn_TextZoomPlus = null;
	private Button btn_TextZoomMinus = null;
	private Button btn_ResetView = null;
	private Button btn_SetModuleName = null;
	/**
	 * The Temporary and Always button pairs act as two-state toggles whose highlight comes from
	 * the stored values through setTemporary and setAlways.
	 */
	private Button btn_Temporary_On = null;
	private Button btn_Temporary_Off = null;
	private Button btn_Always_On = null;
	private Button btn_Always_Off = null;
	private Button btn_TuningActivation_Select_Minus = null;
	private Button btn_TuningActivation_Select_Plus = null;
	private Button btn_TuningActivation_Light_Minus = null;
	private Button btn_TuningActivation_Light_Plus = null;
	private Button btn_TuningActivation_Walk_Minus = null;
	private Button btn_TuningActivation_Walk_Plus = null;
	private Button btn_TuningMode_Divide = null;
	private Button btn_TuningMode_Freeze = null;
	private Button btn_Reset_Speedo = null;
	/**
	 * Bar progress is the wheel size minus 150. setWheelSizeSlider subtracts 150 and the change
	 * listener adds it back, so a stored size of 160 puts the bar at 10 and the label still shows
	 * 160.
	 */
	private SeekBar sb_WheelSize = null;
	/**
	 * Bar progress is the stored divider minus 15, so a stored 20 shows as progress 5 and the
	 * label is built from 5 + 15 = 20.
	 */
	private SeekBar sb_Divider = null;
	private SeekBar sb_Visibility = null;
	/**
	 * Bar progress is the stored speed minus BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, so progress 0
	 * stands for that minimum.
	 */
	private SeekBar sb_SpeedToDivide = null;

	//Listener
	private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener()
	{
		// Opens a numeric entry dialog when the total distance value is long-pressed; initControls
		// attaches this listener to txt_TotalDistance_Value.
		@Override
		public boolean onLongClick(View v)
		{
			// getContext returns mContext, which onCreate sets before initControls attaches this
			// listener, so the builder gets the activity by the time a long press can happen.
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

			final EditText input = new EditText(getContext());
			// The number input class brings up a digit keyboard, so typed text is expected to be
			// plain digits.
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setRawInputType(Configuration.KEYBOARD_12KEY);
			builder.setView(input);                                    

			// The Ok handler reads the text when the button is pressed, not when the dialog is
			// built, so it sees whatever the user typed last.
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Editable value = input.getText(); 
					// The keyboard is hidden explicitly because closing the dialog does not by
					// itself remove the soft keyboard opened for the EditText.
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

					int a;
					try
					{
						// Leading zeros parse normally, so "0042" gives 42; empty text or text
						// that overflows int throws NumberFormatException and is handled below.
						a = Integer.parseInt(value.toString());
					}
					catch (NumberFormatException e)
					{
						// empty or non-numeric input is ignored
						return;
					}
					
					// The accepted range 0 to 65535 is exactly what fits in two bytes; 65536 or
					// more takes the empty branch and nothing further happens.
					if ((a > 65535) || (a < 0))
					{
					}
					else
					{
						// ByteBuffer writes big-endian, so index 3 holds the low byte and index 2
						// the next one. For 1000 = 0x000003E8 the array is {0x00, 0x00, 0x03,
						// 0xE8}, giving byte0 = 0xE8 (-24 as a signed Java byte) and byte1 = 0x03.
						byte[] byteArrayDistance = ByteBuffer.allocate(4).putInt(a).array();
						byte byte0 = byteArrayDistance[3];
						byte byte1 = byteArrayDistance[2];
					}
				}
			});
			// Cancel only closes the dialog; the typed text is never read on this path.
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
				}
			});

			builder.show();                 

			// Returning true consumes the long press, so no ordinary click is delivered to the
			// view afterwards.
			return true;
		}                        
	};


	/**
	 * Returns the activity itself once onCreate has run and null before that. Listeners call it
	 * lazily when an event fires, not when the field initializers run, which is why they can be
	 * built before mContext is set.
	 */
	public Context getContext()
	{
		return mContext;
	}


	/**
	 * The order matters: the layout must be set before any findViewById call, and mContext must be
	 * assigned before initControls, because initControls passes getContext() to BasicMethods and
	 * Database and would hand them null otherwise.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//setzt den content des main_screen_managers
		setContentView(R.layout.red_haibike_1_0);

		// The connection status view is forced visible here, whatever its visibility in the
		// layout, before initControls writes its text.
		findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

		// Title and subtitle come from the inherited device name and address; the up arrow enables
		// navigation back through the action bar.
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Keeps the display awake while this activity's window is shown, so the values stay
		// readable without touching the screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mContext = this;

		initControls();

		// Set only after initControls returns, so an exception during view setup leaves it false.
		controlsInitialised = true;
	}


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


	private void writeCharacteristic(int startbyte, int length,
			BluetoothGattCharacteristic gattCharacteristic_bytewrite)
	{
		
	}


	/**
	 * Only the button highlight follows the argument: 0 highlights Divide, and any other value,
	 * such as 1 or 2, highlights Freeze. BasicMethods.dTuningMode is not touched here, so label
	 * wording must be set separately.
	 */
	private void setTuningMode(int dtuningMode)
	{
		if (dtuningMode == 0)
		{
			BasicMethods.setButtonActivated(btn_TuningMode_Divide);
			BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
		}
		else
		{
			BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
			BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
		}
	}


	/**
	 * Stores the value in the static BasicMethods.dTemporary before checking the flag, so it is
	 * recorded even while the buttons are disabled. With the flag at 1, 0 shows Off with red
	 * tuning_aus text and 1 shows On with green tuning_an text. Any other value enables the
	 * buttons but leaves their highlight and the status text as they were.
	 */
	private void setTemporary(int dTemporary)
	{
		BasicMethods.dTemporary = dTemporary;

		// When the flag is 0, both buttons are greyed and disabled and the status text is left
		// untouched by this method.
		if(tuning_activation_app_flag == 0)
		{
			BasicMethods.setButtonGray(btn_Temporary_On);
			BasicMethods.setButtonGray(btn_Temporary_Off);
			btn_Temporary_On.setEnabled(false);
			btn_Temporary_Off.setEnabled(false);
		}
		else
		{
			btn_Temporary_On.setEnabled(true);
			btn_Temporary_Off.setEnabled(true);

			if (dTemporary == 0)
			{
				BasicMethods.setButtonActivated(btn_Temporary_Off);
				BasicMethods.setButtonDeactivated(btn_Temporary_On);
				txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
				txt_Tuning_Status.setTextColor(Color.RED);
			}
			else if (dTemporary == 1)
			{
				BasicMethods.setButtonDeactivated(btn_Temporary_Off);
				BasicMethods.setButtonActivated(btn_Temporary_On);
				txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
				txt_Tuning_Status.setTextColor(Color.GREEN);
			}
		}
	}


	/**
	 * Unlike setTemporary, BasicMethods.dAlways is updated only in the enabled branch. With the
	 * flag at 0 and dAlways 1, the static keeps its previous value and both buttons end up grey
	 * and disabled.
	 */
	private void setAlways(int dAlways)
	{
		if(tuning_activation_app_flag == 0)
		{
			BasicMethods.setButtonGray(btn_Always_On);
			BasicMethods.setButtonGray(btn_Always_Off);
			btn_Always_On.setEnabled(false);
			btn_Always_Off.setEnabled(false);
		}
		else
		{
			btn_Always_On.setEnabled(true);
			btn_Always_Off.setEnabled(true);

			BasicMethods.dAlways = dAlways;

			// Only 0 and 1 change the highlight; other values enable the buttons without
			// highlighting either one.
			if (dAlways == 0)
			{
				BasicMethods.setButtonActivated(btn_Always_Off);
				BasicMethods.setButtonDeactivated(btn_Always_On);
			}
			else if (dAlways == 1)
			{
				BasicMethods.setButtonDeactivated(btn_Always_Off);
				BasicMethods.setButtonActivated(btn_Always_On);
			}
		}
	}


	/**
	 * Chooses wording from the static BasicMethods.dTuningMode at call time: 0 gives the divide
	 * text and any other value the freeze text. Every caller therefore depends on dTuningMode
	 * being set first.
	 */
	private String getStringForSpeedToDivideSlider(int value)
	{
		return BasicMethods.dTuningMode == 0 ? BasicMethods.getStringForSpeedToDivideSlider(getContext(), value) : BasicMethods.getStringForSpeedToFreezeSlider(getContext(), value);
	}


	/**
	 * Copies the first three arguments into the static multiplicators, in the order Walk, Light,
	 * ModeTurbo, then writes each label from the static values. The plus and minus listeners later
	 * step from these same statics.
	 */
	private void setTuningActivationButtons(int ModeHighMultiTuning, int ModeOffMultiTuning, int ModeTurboMultiTuning, int WalkModeMultiTuning)
	{
		BasicMethods.WalkMultiplikator = ModeHighMultiTuning;
		BasicMethods.LightMultiplikator = ModeOffMultiTuning;
		BasicMethods.ModeTurboMultiplikator = ModeTurboMultiTuning;

		txt_TuningActivation_Select_Label.setText(BasicMethods.getStringForTuningActivationSelectLabel(this, BasicMethods.ModeTurboMultiplikator));
		txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, BasicMethods.LightMultiplikator));
		txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, BasicMethods.WalkMultiplikator));
	}


	/**
	 * Writes the label from the full size, then moves the bar to size minus 150. The bar's change
	 * listener is already attached when initControls calls this, so when the position moves the
	 * label is rewritten from progress + 150, which for an in-range size gives the same text.
	 */
	public void setWheelSizeSlider(int progress)
	{
		txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress));
		sb_WheelSize.setProgress(progress - 150);
	}


	/**
	 * The bar moves first, and the label is then written from the full value. This method's own
	 * text therefore stands last, even if the bar's listener fired in between.
	 */
	private void setSpeedToDivide(int dSpeedDivideAtSpeed)
	{
		sb_SpeedToDivide.setProgress(dSpeedDivideAtSpeed - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
		txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(dSpeedDivideAtSpeed));
	}


	/**
	 * Visibility uses the raw progress with no offset, so the stored value and the bar position
	 * are the same number.
	 */
	public void setVisibilitySlider(int progress)
	{
		sb_Visibility.setProgress(progress);
		txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, progress));
	}


	/**
	 * Divider values sit 15 above the bar position: a stored 15 puts the bar at 0 and a stored 30
	 * at 15. The label is built from the full value.
	 */
	public void setDivider(int progress)
	{
		sb_Divider.setProgress(progress - 15);
		txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress, getContext()));
	}  


	/**
	 * Must run after setContentView, since every lookup reads the inflated layout. The steps go in
	 * this order: look up views, attach listeners, apply saved visibility, colour and text size,
	 * then load the module row. Because listeners are attached before the slider setters run,
	 * programmatic setProgress calls also refresh the slider labels.
	 */
	private void initControls()
	{
		// Average and Max column labels are looked up through the AverageSpeed and MaxSpeed label
		// IDs in the layout.
		linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);

		sw_Settings = (Switch) findViewById(R.id.sw_Settings);
		txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
		txt_TuningMode_Label = (TextView) findViewById(R.id.txt_TuningMode_Label);
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
		txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);

		txt_Speed_Label = (TextView) findViewById(R.id.txt_Speed_Label);
		txt_RPM_Label = (TextView) findViewById(R.id.txt_RPM_Label);
		txt_MotorPWR_Label = (TextView) findViewById(R.id.txt_MotorPWR_Label);
		txt_Current_Label = (TextView) findViewById(R.id.txt_Current_Label);
		txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
		txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
		txt_Battery_Label = (TextView) findViewById(R.id.txt_Battery_Label);
		txt_AverageBattPerKM_Label = (TextView) findViewById(R.id.txt_AverageBattPerKM_Label);
		txt_ModuleRange_Label = (TextView) findViewById(R.id.txt_ModuleRange_Label);
		txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);
		txt_BatteryCycles_Label = (TextView) findViewById(R.id.txt_BatteryCycles_Label);
		txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
		txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);

		txt_TuningActivation_Select_Label = (TextView) findViewById(R.id.txt_TuningActivation_Select_Label);
		txt_TuningActivation_Light_Label = (TextView) findViewById(R.id.txt_TuningActivation_Light_Label);
		txt_TuningActivation_Walk_Label = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Label);
		txt_TuningActivation_Select_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Select_Counter);
		txt_TuningActivation_Light_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Light_Counter);
		txt_TuningActivation_Walk_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Counter);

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
		txt_MotorMode_Value = (TextView) findViewById(R.id.txt_MotorMode_Value);

		sb_WheelSize = (SeekBar) findViewById(R.id.sb_WheelSize);
		sb_Divider = (SeekBar) findViewById(R.id.sb_Divider);
		sb_Visibility = (SeekBar) findViewById(R.id.sb_Visibility);
		sb_SpeedToDivide = (SeekBar) findViewById(R.id.sb_SpeedToDivide);

		btn_TextZoomPlus = (Button) findViewById(R.id.btn_TextSizePlus);
		btn_TextZoomMinus = (Button) findViewById(R.id.btn_TextSizeMinus);
		btn_ResetView = (Button) findViewById(R.id.btn_ResetView);
		btn_SetModuleName = (Button) findViewById(R.id.btn_SetModuleName);
		btn_Temporary_On = (Button) findViewById(R.id.btn_Temporary_On);
		btn_Temporary_Off = (Button) findViewById(R.id.btn_Temporary_Off);
		btn_Always_On = (Button) findViewById(R.id.btn_Always_On);
		btn_Always_Off = (Button) findViewById(R.id.btn_Always_Off);
		btn_TuningActivation_Select_Minus = (Button) findViewById(R.id.btn_TuningActivation_Select_Minus);
		btn_TuningActivation_Select_Plus = (Button) findViewById(R.id.btn_TuningActivation_Select_Plus);
		btn_TuningActivation_Light_Minus = (Button) findViewById(R.id.btn_TuningActivation_Light_Minus);
		btn_TuningActivation_Light_Plus = (Button) findViewById(R.id.btn_TuningActivation_Light_Plus);
		btn_TuningActivation_Walk_Minus = (Button) findViewById(R.id.btn_TuningActivation_Walk_Minus);
		btn_TuningActivation_Walk_Plus = (Button) findViewById(R.id.btn_TuningActivation_Walk_Plus);
		btn_TuningMode_Divide = (Button) findViewById(R.id.btn_TuningMode_Divide);
		btn_TuningMode_Freeze = (Button) findViewById(R.id.btn_TuningMode_Freeze);
		btn_Reset_Speedo = (Button) findViewById(R.id.btn_Reset_Speedo);

		txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
		txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);

		// Listeners are attached before the saved values are applied below, so the switch and
		// slider listeners run for those programmatic changes too.
		sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
		sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
		sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
		sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
		sw_Settings.setOnCheckedChangeListener(swSettingsListener);
		btn_ResetView.setOnClickListener(btnResetViewListener);
		btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
		btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
		btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
		btn_Always_On.setOnClickListener(btnAlwaysOnListener);
		btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
		btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
		btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);
		btn_TuningMode_Divide.setOnClickListener(btnTuningModeDivideListener);
		btn_TuningMode_Freeze.setOnClickListener(btnTuningModeFreezeListener);
		btn_TuningActivation_Select_Plus.setOnClickListener(btnTuningActivationSelectPlusListener);
		btn_TuningActivation_Select_Minus.setOnClickListener(btnTuningActivationSelectMinusListener);
		btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
		btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
		btn_TuningActivation_Walk_Minus.setOnClickListener(btnTuningActivationWalkMinusListener);
		btn_TuningActivation_Walk_Plus.setOnClickListener(btnTuningActivationWalkPlusListener);
		btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

		// On labels a long press hides a group of views and a tap cycles their colour; both save
		// the result.
		txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
		txt_RPM_Label.setOnLongClickListener(txtRPMLabelListener);
		txt_MotorPWR_Label.setOnLongClickListener(txtMotorPWRLabelListener);
		txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
		txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
		txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
		txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
		txt_AverageBattPerKM_Label.setOnLongClickListener(txtAverageBattPerKMLabelListener);
		txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
		txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
		txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
		txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
		txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);

		txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
		// The total distance value gets the numeric entry dialog, and the battery cycles value
		// gets a long press that is consumed.
		txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
		txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);

		txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
		txt_RPM_Label.setOnClickListener(txt_RPMLabel_OnClickListener);
		txt_MotorPWR_Label.setOnClickListener(txt_MotorPWRLabel_OnClickListener);
		txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
		txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
		txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
		txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);
		txt_AverageBattPerKM_Label.setOnClickListener(txt_AverageBattPerKMLabel_OnClickListener);
		txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
		txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
		txt_BatteryCycles_Label.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
		txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
		txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

		// Each key is the field name as a string. It must match the key that the long-click
		// listeners and ResetView save under, or a saved hide or reset would not be restored here.
		txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
		txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_RPM_Label", getContext()));
		txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorPWR_Label", getContext()));
		txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
		txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
		txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", getContext()));
		txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));
		txt_AverageBattPerKM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Label", getContext()));
		txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
		txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
		txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
		txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
		txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));

		txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));
		txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
		txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
		txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));

		txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
		txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
		txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
		txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value", getContext()));
		txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
		txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value", getContext()));
		txt_Battery_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Value", getContext()));
		txt_CurrentRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentRPM_Value", getContext()));
		txt_AverageRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageRPM_Value", getContext()));
		txt_MaxRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxRPM_Value", getContext()));
		txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
		txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value", getContext()));
		txt_CurrentMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value", getContext()));
		txt_AverageMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value", getContext()));
		txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value", getContext()));
		txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));

		// Colours are restored per value view; labels keep their layout colour.
		txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
		txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
		txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));
		txt_CurrentRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentRPM_Value", getContext()));
		txt_AverageRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageRPM_Value", getContext()));
		txt_MaxRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxRPM_Value", getContext()));
		txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value", getContext()));
		txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value", getContext()));
		txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value", getContext()));
		txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value", getContext()));
		txt_AverageBattPerKM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageBattPerKM_Value", getContext()));
		txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));
		txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
		txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", getContext()));
		txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
		txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

		// setChecked runs with swSettingsListener already attached, so when it changes the switch
		// state the listener also runs and saves the same visibility back.
		if (BasicMethods.loadSettingsVisibility(getContext()))
		{
			linLayoutSettings.setVisibility(View.VISIBLE);
			sw_Settings.setChecked(true);
		}
		else
		{
			linLayoutSettings.setVisibility(View.GONE);
			sw_Settings.setChecked(false);
		}

		// The size is stored in pixels and applied with COMPLEX_UNIT_PX, matching ZoomPlus,
		// ZoomMinus and ResetView, which save getTextSize(), also in pixels, so no density scaling
		// is added on reload.
		float textZoom = BasicMethods.loadLabelTextSize(getContext());

		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textZoom);

		// The inherited position is used as an index into the list from getAllModules, so it must
		// be a valid index into that list.
		int id = super.getPosition();
		Database_Object item = new Database(getContext()).getAllModules().get(id);

		// Each stored field is parsed with Integer.parseInt, so these columns must hold integer
		// text; a non-numeric value throws NumberFormatException here. The two conditions cover
		// all-zero and any-positive rows and leave other rows at the default 0.
		if ((Integer.parseInt(item.NEUNUNDDREISSIG) == 0) && (Integer.parseInt(item.ZWEIUNDZWANZIG) == 0) && (Integer.parseInt(item.VIERZIG) == 0))
		{
			tuning_activation_app_flag = 1;
		}

		if ((Integer.parseInt(item.NEUNUNDDREISSIG) > 0) || (Integer.parseInt(item.ZWEIUNDZWANZIG) > 0) || (Integer.parseInt(item.VIERZIG) > 0))
		{
			tuning_activation_app_flag = 0;
		}

		// Stored strings are shown as they are, with no unit conversion or formatting.
		txt_MaxSpeed_Value.setText(item.VIER);
		txt_AverageSpeed_Value.setText(item.SECHS);
		txt_Distance_Value.setText(item.ELF);
		txt_TotalDistance_Value.setText(item.FUENFZEHN);
		txt_Duration_Value.setText(item.FUENF);
		txt_Battery_Value.setText(item.VIERZEHN);
		txt_AverageRPM_Value.setText(item.NEUN);
		txt_MaxRPM_Value.setText(item.ZEHN);
		txt_ModuleRange_Value.setText(item.DREIZEHN);
		txt_BatteryCycles_Value.setText(item.ZWOELF);
		txt_ModuleName_Status.setText(item.ZWEI);
		txt_MotorMode_Value.setText(item.SIEBEN);
		txt_AverageBattPerKM_Value.setText(item.ACHTUNDZWANZIG);
		txt_CurrentMotorPWR_Value.setText("0");
		txt_AverageMotorPWR_Value.setText(item.DREISSIG);
		txt_MaxMotorPWR_Value.setText(item.NEUNUNDZWANZIG);
		// These run after tuning_activation_app_flag has been decided above, because both read it
		// to choose between the disabled and enabled states.
		setAlways(Integer.parseInt(item.NEUNZEHN));
		setTemporary(Integer.parseInt(item.ZWANZIG));
		// NEUNUNDDREISSIG, ZWEIUNDZWANZIG and VIERZIG are the same three fields that decided the
		// flag; here they become the Walk, Light and ModeTurbo multiplicators in that order.
		setTuningActivationButtons(Integer.parseInt(item.NEUNUNDDREISSIG), Integer.parseInt(item.ZWEIUNDZWANZIG), Integer.parseInt(item.VIERZIG), 0);
		// Slider values are passed in stored units; each setter converts to bar progress with its
		// own offset (150, none and 15).
		setWheelSizeSlider(Integer.parseInt(item.FUENFUNDZWANZIG));
		setVisibilitySlider(Integer.parseInt(item.VIERUNDZWANZIG));
		setDivider(Integer.parseInt(item.ACHTZEHN));
		// The label wording follows BasicMethods.dTuningMode, so it takes the saved mode first.
		// setTuningMode on the next line only changes button highlights.
		BasicMethods.dTuningMode = Integer.parseInt(item.SECHZEHN);
		setSpeedToDivide(Integer.parseInt(item.EINUNDDREISSIG));
		setTuningMode(Integer.parseInt(item.SECHZEHN));

		// The screen starts offline in red with the current speed, motor power and RPM readings at
		// zero.
		txtConnectionStatus.setText("OFFLINE");
		txtConnectionStatus.setTextColor(Color.RED);
		txt_CurrentSpeed_Value.setText("0");
		txt_CurrentMotorPWR_Value.setText("0");
		txt_CurrentRPM_Value.setText("0");
		// Written after setTemporary, so this text replaces whatever setTemporary set, while the
		// colour setTemporary chose stays on the view.
		txt_Tuning_Status.setText(getContext().getResources().getString(R.string.tuning_aus));
	}

	//==============CLASS SPECIFIC METHODS=======================================
	private void ZoomPlus()
	{
		// Each view grows by BasicMethods.TextZoomConstant pixels from its own current size, so
		// any difference in size between views is kept. For example, with a step of 4 px, a 48 px
		// view becomes 52 px.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant);
		// Only txt_MaxMotorPWR_Value's new size is saved. Because initControls applies one saved
		// size to all sixteen value views, after a reload they all take that size.
		BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(), getContext());
	}


	private void ZoomMinus()
	{
		// Mirrors ZoomPlus with a subtraction of the same step, and saves from the same view, so
		// one press of each returns the saved size to where it was.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() - BasicMethods.TextZoomConstant);
		BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(), getContext());
	}


	/**
	 * Restores defaults in two halves: first the live views get defaultTextSize, VISIBLE and white
	 * text; then the same defaults are written to BasicMethods preferences so the next
	 * initControls keeps them. The saved keys also include Torque, UserPWR and KCAL entries
	 * alongside the ones this screen reads.
	 */
	private void ResetView()
	{
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

		// The size is read back from a view just set to defaultTextSize in pixels, so the stored
		// size equals that default.
		BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());

		// This is the only place in this class that makes the value views and labels VISIBLE again
		// after a long press has hidden them.
		txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
		txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
		txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
		txt_CurrentRPM_Value.setVisibility(View.VISIBLE);
		txt_AverageRPM_Value.setVisibility(View.VISIBLE);
		txt_MaxRPM_Value.setVisibility(View.VISIBLE);
		txt_CurrentMotorPWR_Value.setVisibility(View.VISIBLE);
		txt_AverageMotorPWR_Value.setVisibility(View.VISIBLE);
		txt_MaxMotorPWR_Value.setVisibility(View.VISIBLE);
		txt_Battery_Value.setVisibility(View.VISIBLE);
		txt_BatteryCycles_Value.setVisibility(View.VISIBLE);
		txt_ModuleRange_Value.setVisibility(View.VISIBLE);
		txt_Duration_Value.setVisibility(View.VISIBLE);
		txt_AverageBattPerKM_Value.setVisibility(View.VISIBLE);
		txt_Distance_Value.setVisibility(View.VISIBLE);
		txt_TotalDistance_Value.setVisibility(View.VISIBLE);
		txt_MotorMode_Value.setVisibility(View.VISIBLE);

		txt_Current_Label.setVisibility(View.VISIBLE);
		txt_Average_Label.setVisibility(View.VISIBLE);
		txt_Max_Label.setVisibility(View.VISIBLE);
		txt_Speed_Label.setVisibility(View.VISIBLE);
		txt_RPM_Label.setVisibility(View.VISIBLE);
		txt_MotorPWR_Label.setVisibility(View.VISIBLE);
		txt_Duration_Label.setVisibility(View.VISIBLE);
		txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
		txt_Distance_Label.setVisibility(View.VISIBLE);
		txt_TotalDistance_Label.setVisibility(View.VISIBLE);
		txt_Battery_Label.setVisibility(View.VISIBLE);
		txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
		txt_AverageBattPerKM_Label.setVisibility(View.VISIBLE);

		txt_ModuleRange_Label.setVisibility(View.VISIBLE);
		// White is applied directly; the matching saveLabelColor calls below make it survive a
		// reload.
		txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
		txt_AverageSpeed_Value.setTextColor(Color.WHITE);
		txt_MaxSpeed_Value.setTextColor(Color.WHITE);
		txt_CurrentRPM_Value.setTextColor(Color.WHITE);
		txt_AverageRPM_Value.setTextColor(Color.WHITE);
		txt_MaxRPM_Value.setTextColor(Color.WHITE);
		txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
		txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
		txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);

		txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
		txt_CurrentRPM_Value.setTextColor(Color.WHITE);
		txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);

		txt_AverageSpeed_Value.setTextColor(Color.WHITE);
		txt_AverageRPM_Value.setTextColor(Color.WHITE);
		txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);

		txt_MaxSpeed_Value.setTextColor(Color.WHITE);
		txt_MaxRPM_Value.setTextColor(Color.WHITE);
		txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);

		txt_Battery_Value.setTextColor(Color.WHITE);
		txt_AverageBattPerKM_Value.setTextColor(Color.WHITE);
		txt_ModuleRange_Value.setTextColor(Color.WHITE);
		txt_Duration_Value.setTextColor(Color.WHITE);
		txt_BatteryCycles_Value.setTextColor(Color.WHITE);
		txt_Distance_Value.setTextColor(Color.WHITE);
		txt_TotalDistance_Value.setTextColor(Color.WHITE);

		// Colours are persisted under the same string keys that initControls loads, so a reset
		// shows as white on the next load.
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value", getContext());

		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value", getContext());

		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value", getContext());

		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value", getContext());

		BasicMethods.saveLabelColor(Color.WHITE, "txt_Battery_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageBattPerKM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_ModuleRange_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_Duration_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_BatteryCycles_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_KCAL_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_Distance_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_TotalDistance_Value", getContext());

		// Each visibility key is saved as true, undoing any false saved by the long-click
		// listeners; some keys are written more than once, which leaves the same result.
		BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentSpeed_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxSpeed_Value", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_RPM_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentRPM_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxRPM_Value", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Torque_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentTorque_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageTorque_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxTorque_Value", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_UserPWR_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentUserPWR_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageUserPWR_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxUserPWR_Value", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_MotorPWR_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentMotorPWR_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageMotorPWR_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxMotorPWR_Value", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Battery_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_Battery_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageBattPerKM_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageBattPerKM_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_ModuleRange_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_ModuleRange_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_Duration_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_Duration_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_BatteryCycles_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_BatteryCycles_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MotorMode_Value", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_RPM_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_Torque_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_UserPWR_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MotorPWR_Label", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Average_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageRPM_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageTorque_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageUserPWR_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageMotorPWR_Value", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Max_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxSpeed_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxRPM_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxTorque_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxUserPWR_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxMotorPWR_Value", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Distance_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_Distance_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_KCAL_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_KCAL_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_TotalDistance_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_TotalDistance_Label", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_Current_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentSpeed_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentRPM_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentTorque_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentUserPWR_Value", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_CurrentMotorPWR_Value", getContext());
	}


	private OnClickListener btn_Reset_Speedo_Listener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};


	private OnClickListener btnTemporaryOnListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};


	private OnClickListener btnTemporaryOffListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};


	private OnClickListener btnAlwaysOnListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};


	private OnClickListener btnAlwaysOffListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};


	/**
	 * Returning true consumes the long press on the battery cycles value, so no ordinary click
	 * follows it.
	 */
	private OnLongClickListener mBatteryCyclesClickListener = new OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v)
		{
			return true;
		}		
	};


	private OnClickListener btnSetModuleNameListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};


	/**
	 * Decrements only while the value is at least 1, so from 0 or more it never goes below 0: 1
	 * becomes 0, and 0 stays 0. The value changed is the shared static, so
	 * setTuningActivationButtons and these listeners work on the same number.
	 */
	private OnClickListener btnTuningActivationWalkMinusListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (BasicMethods.WalkMultiplikator >= 1)
			{
				BasicMethods.WalkMultiplikator--;
			}

			int walkMultiplikator = BasicMethods.WalkMultiplikator;
			int lightMultiplikator = BasicMethods.LightMultiplikator;
			int modeTurboMultiplikator = BasicMethods.ModeTurboMultiplikator;
			int modeOffMultiplikator = BasicMethods.ModeOffMultiplikator;
		}
	};


	/**
	 * Increments only while the value is at most 3, so the largest reachable value is 4: 3 becomes
	 * 4, and 4 stays 4.
	 */
	private OnClickListener btnTuningActivationWalkPlusListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (BasicMethods.WalkMultiplikator <= 3)
			{
				BasicMethods.WalkMultiplikator++;
			}

			int walkMultiplikator = BasicMethods.WalkMultiplikator;
			int lightMultiplikator = BasicMethods.LightMultiplikator;
			int modeTurboMultiplikator = BasicMethods.ModeTurboMultiplikator;
			int modeOffMultiplikator = BasicMethods.ModeOffMultiplikator;
		}
	};


	/**
	 * Same lower bound as the Walk minus button, applied to the static LightMultiplikator.
	 */
	private OnClickListener btnTuningActivationLightMinusListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (BasicMethods.LightMultiplikator >= 1)
			{
				BasicMethods.LightMultiplikator--;
			}

			int walkMultiplikator = BasicMethods.WalkMultiplikator;
			int lightMultiplikator = BasicMethods.LightMultiplikator;
			int modeTurboMultiplikator = BasicMethods.ModeTurboMultiplikator;
			int modeOffMultiplikator = BasicMethods.ModeOffMultiplikator;
		}
	};


	/**
	 * Same upper bound as the Walk plus button: LightMultiplikator stops at 4.
	 */
	private OnClickListener btnTuningActivationLightPlusListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (BasicMethods.LightMultiplikator <= 3)
			{
				BasicMethods.LightMultiplikator++;
			}

			int walkMultiplikator = BasicMethods.WalkMultiplikator;
			int lightMultiplikator = BasicMethods.LightMultiplikator;
			int modeTurboMultiplikator = BasicMethods.ModeTurboMultiplikator;
			int modeOffMultiplikator = BasicMethods.ModeOffMultiplikator;
		}
	};


	/**
	 * Lower bound 0 for the static ModeTurboMultiplikator, which setTuningActivationButtons shows
	 * on the Select label.
	 */
	private OnClickListener btnTuningActivationSelectMinusListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{	
			if (BasicMethods.ModeTurboMultiplikator >= 1)
			{
				BasicMethods.ModeTurboMultiplikator--;
			}

			int walkMultiplikator = BasicMethods.WalkMultiplikator;
			int lightMultiplikator = BasicMethods.LightMultiplikator;
			int modeTurboMultiplikator = BasicMethods.ModeTurboMultiplikator;
			int modeOffMultiplikator = BasicMethods.ModeOffMultiplikator;
		}
	};


	/**
	 * Upper bound 4 for ModeTurboMultiplikator, as with the other plus buttons.
	 */
	private OnClickListener btnTuningActivationSelectPlusListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (BasicMethods.ModeTurboMultiplikator <= 3)
			{
				BasicMethods.ModeTurboMultiplikator++;
			}

			int walkMultiplikator = BasicMethods.WalkMultiplikator;
			int lightMultiplikator = BasicMethods.LightMultiplikator;
			int modeTurboMultiplikator = BasicMethods.ModeTurboMultiplikator;
			int modeOffMultiplikator = BasicMethods.ModeOffMultiplikator;
		}
	};

	//TuningMode
	private OnClickListener btnTuningModeDivideListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};


	private OnClickListener btnTuningModeFreezeListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	}; 


	private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener()
	{
		// fromUser is not checked, so programmatic setProgress calls from setWheelSizeSlider
		// update the label the same way as dragging. Progress 10 is shown as size 160.
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress + 150));
		}


		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}


		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}
	};


	private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener()
	{
		// No offset is applied: progress 0 is passed as 0 to the label helper.
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));
		}


		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}


		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}
	};


	private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener()
	{

		// The label takes progress + 15, so the leftmost position 0 shows 15 and a progress of 5
		// shows 20.
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));
		}


		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}


		public void onStopTrackingTouch(SeekBar seekBar)
		{
			seekBar.getProgress();
		}
	};


	private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener()
	{
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			// Adds DIVIDE_SPEED_AT_MIN_VALUE back to the progress. The wording switches between
			// divide and freeze text according to BasicMethods.dTuningMode at the moment of the
			// change.
			txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
		}


		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}


		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}
	};

	//listener
	private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener()
	{
		// GONE removes the settings panel from layout, so the content below moves up rather than
		// leaving a gap. Each change is saved, so initControls opens the panel in the same state
		// next time.
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			if (isChecked)
			{
				linLayoutSettings.setVisibility(View.VISIBLE);

				BasicMethods.saveSettingsVisibility(true, getContext());
			}
			else
			{
				linLayoutSettings.setVisibility(View.GONE);

				BasicMethods.saveSettingsVisibility(false, getContext());
			}
		}
	};

	//settings
	private OnClickListener btnResetViewListener = new OnClickListener()
	{
		// The Reset, minus and plus buttons each delegate to ResetView, ZoomMinus or ZoomPlus,
		// which also persist their result.
		@Override
		public void onClick(View v)
		{
			ResetView();
		}
	};


	private OnClickListener btnTextZoomMinusListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			ZoomMinus();				
		}
	};


	private OnClickListener btnTextZoomPlusListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			ZoomPlus();
		}
	};


	private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener()
	{
		// Each of the three views moves to the next colour from its own current colour, so views
		// that start with different colours stay different. The colour that results is then saved,
		// so the preferences match what is on screen.
		public void onClick(View v)
		{
			txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
			txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
			txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
		}
	};


	/**
	 * Cycles and saves the RPM row in the same way as the speed row.
	 */
	private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
			txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
			txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
		}
	};


	private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
			txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
			txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
		}
	};


	private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
			txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
			txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
		}
	};


	/**
	 * Cycles and saves the motor power row in the same way as the speed row.
	 */
	private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
			txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
			txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
		}
	};


	private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener()
	{
		// Recolours the current column across the speed, RPM and motor power rows. It shares keys
		// with the row listeners, so the last click on either decides what is saved for a view.
		public void onClick(View v)
		{
			txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
			txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
			txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
			BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
		}
	};


	private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener()
	{
		// Recolours and saves the average column across speed, RPM and motor power, with the same
		// key sharing as the current column.
		public void onClick(View v)
		{
			txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
			txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
			txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
		}
	};


	private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener()
	{
		// Recolours and saves the max column across speed, RPM and motor power.
		public void onClick(View v)
		{
			txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
			txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
			txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
		}
	};


	private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener()
	{
		// The single-value labels below each cycle one value view and save its colour under that
		// view's key.
		public void onClick(View v)
		{
			txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
		}
	};


	private View.OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(), "txt_AverageBattPerKM_Value", getContext());
		}
	};


	private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
		}
	};


	private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
		}
	};


	private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
		}
	};


	private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
		}
	};


	private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener()
	{
		// Cycles and saves the trip distance colour; total distance has its own label listener
		// below.
		public void onClick(View v)
		{
			txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
		}
	};


	private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
		}
	};
	//long
	private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener()
	{
		// Hides the speed label and its three value views and saves false for each, so
		// initControls keeps them hidden. Within this class only ResetView makes them visible
		// again.
		@Override
		public boolean onLongClick(View v)
		{
			txt_Speed_Label.setVisibility(View.GONE);
			txt_CurrentSpeed_Value.setVisibility(View.GONE);
			txt_AverageSpeed_Value.setVisibility(View.GONE);
			txt_MaxSpeed_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Speed_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
			return true;
		}
	};

	/**
	 * Hides and persists the RPM row like the speed row.
	 */
	private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v)
		{
			txt_RPM_Label.setVisibility(View.GONE);
			txt_CurrentRPM_Value.setVisibility(View.GONE);
			txt_AverageRPM_Value.setVisibility(View.GONE);
			txt_MaxRPM_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
			return true;
		}
	};

	private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v)
		{
			txt_Torque_Label.setVisibility(View.GONE);
			txt_CurrentTorque_Value.setVisibility(View.GONE);
			txt_AverageTorque_Value.setVisibility(View.GONE);
			txt_MaxTorque_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Torque_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
			return true;
		}
	};

	private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v)
		{
			txt_UserPWR_Label.setVisibility(View.GONE);
			txt_CurrentUserPWR_Value.setVisibility(View.GONE);
			txt_AverageUserPWR_Value.setVisibility(View.GONE);
			txt_MaxUserPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
			return true;
		}
	};

	/**
	 * Hides and persists the motor power row like the speed row.
	 */
	private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v)
		{
			txt_MotorPWR_Label.setVisibility(View.GONE);
			txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
			txt_AverageMotorPWR_Value.setVisibility(View.GONE);
			txt_MaxMotorPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
			return true;
		}
	};

	private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener()
	{
		// Hides and persists the battery label and value, which form a two-view group.
		@Override
		public boolean onLongClick(View v)
		{
			txt_Battery_Label.setVisibility(View.GONE);
			txt_Battery_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());
			return true;
		}
	};

	private View.OnLongClickListener txtAverageBattPerKMLabelListener = new View.OnLongClickListener()
	{
		// The two-view groups that follow work the same way: hide the value and its label, then
		// save false for both keys.
		@Override
		public boolean onLongClick(View v)
		{
			txt_AverageBattPerKM_Value.setVisibility(View.GONE);
			txt_AverageBattPerKM_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Label", getContext());
			return true;
		}
	};

	private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v)
		{
			txt_ModuleRange_Value.setVisibility(View.GONE);
			txt_ModuleRange_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());
			return true;
		}
	};

	private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v)
		{
			txt_Duration_Value.setVisibility(View.GONE);
			txt_Duration_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
			return true;
		}
	};

	private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v)
		{
			txt_BatteryCycles_Value.setVisibility(View.GONE);
			txt_BatteryCycles_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());
			return true;
		}
	};

	private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener()
	{
		// Hides the motor mode value and the three row labels shown here, but leaves the row
		// values visible. It saves false for five label keys, including Torque and UserPWR, which
		// this screen does not look up.
		@Override
		public boolean onLongClick(View v)
		{
			txt_MotorMode_Value.setVisibility(View.GONE);
			txt_Speed_Label.setVisibility(View.GONE);
			txt_RPM_Label.setVisibility(View.GONE);
			txt_MotorPWR_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_MotorMode_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Speed_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Torque_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());
			return true;
		}
	};

	private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener()
	{
		// Hides the average column label and its three values on screen. It saves false for six
		// keys, three of them for the Torque and UserPWR average views.
		@Override
		public boolean onLongClick(View v)
		{
			txt_Average_Label.setVisibility(View.GONE);
			txt_AverageSpeed_Value.setVisibility(View.GONE);
			txt_AverageRPM_Value.setVisibility(View.GONE);
			txt_AverageMotorPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Average_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
			return true;
		}
	};

	private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener()
	{
		// Hides the max column and saves six keys, in the same pattern as the average column.
		@Override
		public boolean onLongClick(View v)
		{
			txt_Max_Label.setVisibility(View.GONE);
			txt_MaxSpeed_Value.setVisibility(View.GONE);
			txt_MaxRPM_Value.setVisibility(View.GONE);
			txt_MaxMotorPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Max_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
			return true;
		}
	};


	private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener()
	{
		// Hides and persists the trip distance value and label.
		@Override
		public boolean onLongClick(View v)
		{
			txt_Distance_Value.setVisibility(View.GONE);
			txt_Distance_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
			return true;
		}
	};


	private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v)
		{
			txt_KCAL_Value.setVisibility(View.GONE);
			txt_KCAL_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());
			return true;
		}
	};

	private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener()
	{
		// Hides and persists the total distance value and label, so the long-press dialog on that
		// value can no longer be reached until ResetView runs.
		@Override
		public boolean onLongClick(View v)
		{
			txt_TotalDistance_Value.setVisibility(View.GONE);
			txt_TotalDistance_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
			return true;
		}
	};


	private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener()
	{
		// Hides the current column and saves six keys, in the same pattern as the average column.
		@Override
		public boolean onLongClick(View v)
		{
			txt_Current_Label.setVisibility(View.GONE);
			txt_CurrentSpeed_Value.setVisibility(View.GONE);
			txt_CurrentRPM_Value.setVisibility(View.GONE);
			txt_CurrentMotorPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Current_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
			return true;
		}
	};
	//normal
	private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() 
	{
		// Hides the battery label and value without saving anything, unlike the long-click
		// listeners, so initControls would show them again on the next load.
		public void onClick(View v) 
		{
			txt_Battery_Label.setVisibility(View.GONE);
			txt_Battery_Value.setVisibility(View.GONE);
		}
	};

	private View.OnClickListener txtAverageBattPerKMValueListener = new View.OnClickListener() 
	{
		// Like the battery tap handler, these tap handlers change only visibility on screen and
		// write no preference.
		public void onClick(View v) 
		{
			txt_AverageBattPerKM_Value.setVisibility(View.GONE);
			txt_AverageBattPerKM_Label.setVisibility(View.GONE);
		}
	};

	private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			txt_ModuleRange_Value.setVisibility(View.GONE);
			txt_ModuleRange_Label.setVisibility(View.GONE);
		}
	};

	private View.OnClickListener txtDurationValueListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			txt_Duration_Value.setVisibility(View.GONE);
			txt_Duration_Label.setVisibility(View.GONE);
		}
	};

	private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			txt_BatteryCycles_Value.setVisibility(View.GONE);
			txt_BatteryCycles_Label.setVisibility(View.GONE);
		}
	};

	private View.OnClickListener txtKCALValueListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			txt_KCAL_Value.setVisibility(View.GONE);
			txt_KCAL_Label.setVisibility(View.GONE);		
		}
	};

	private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			txt_Distance_Value.setVisibility(View.GONE);
			txt_Distance_Label.setVisibility(View.GONE);
		}
	};

	private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			txt_TotalDistance_Value.setVisibility(View.GONE);
			txt_TotalDistance_Label.setVisibility(View.GONE);
		}
	};
}
