/*
 * Builds a device detail screen. onCreate inflates the layout, labels the action bar with the
 * inherited device name and address, and calls initControls. initControls looks up views, attaches
 * listeners and restores each view's saved visibility, colour and text size through BasicMethods,
 * then fills values and sliders from one Database module record chosen by the inherited position.
 * Many listener fields follow one pattern: change a view, then persist the change under a string
 * key equal to that view's field name, so the keys written here must match the keys initControls
 * reads. Sliders hold offsets from a minimum, and the activation counts they adjust are static
 * fields on BasicMethods, shared by every instance.
 */
package lordelin.sql.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.Main_Screen_Manager_List;

/**
 * Relies on Main_Screen_Manager_List for getPosition, getDeviceName, getDeviceAddress and the
 * show_Alert_ dialogs; persistence and text formatting go through BasicMethods and the stored
 * record comes from Database.
 */
public class Red_Shimano_1_0_List extends Main_Screen_Manager_List {

private final static String TAG = Red_Shimano_1_0_List.class.getSimpleName();

/**
 * Set to this in onCreate before initControls runs; getContext returns it, so it is null until
 * then, and every load and save reached through getContext depends on that order.
 */
private Context mContext;

/**
 * Derived in initControls from the record fields EINUNDZWANZIG, ZWEIUNDZWANZIG and DREIUNDZWANZIG:
 * 1 when all three parse to 0, 0 when any is positive, otherwise left at its prior value.
 */
private int tuning_activation_app_flag;
	
	
	/**
	 * Settings panel shown or hidden by sw_Settings; the choice is saved so initControls can
	 * restore it on the next start.
	 */
	private LinearLayout linLayoutSettings = null;
	
	/**
	 * Value cells come in groups of current, average and max per measured quantity; the row label
	 * handlers recolour or hide a whole group at once, while the column header handlers touch only
	 * the speed cell of their column.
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
	
	/**
	 * Trip cells whose colour and visibility initControls restores from saved keys; ZoomPlus,
	 * ZoomMinus and ResetView resize them together with the three speed cells.
	 */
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
	 * Shows the stored pin after BasicMethods.getStringForPin formats it.
	 */
	private TextView txt_PIN_Value = null;
	
	/**
	 * Row titles; a long press on one hides its three value cells as well and saves that state.
	 */
	private TextView txt_Speed_Label = null;
	private TextView txt_RPM_Label = null;
	private TextView txt_Torque_Label = null;
	private TextView txt_UserPWR_Label = null;
	private TextView txt_MotorPWR_Label = null;
	
	/**
	 * Column headers, bound in initControls to the ids txt_CurrentSpeed_Label,
	 * txt_AverageSpeed_Label and txt_MaxSpeed_Label; a tap recolours and a long press hides the
	 * speed cell of that column.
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
	 * Slider readouts rewritten by the seek bar listeners and the set methods, so each shows the
	 * value the slider stands for rather than its raw progress.
	 */
	private TextView txt_Divider_Label = null;
	private TextView txt_TuningMode_Label = null;
	private TextView txt_SpeedToDivide_Label = null;
	private TextView txt_WheelSize_Label = null;
	private TextView txt_Visibility_Label = null;
	
	private TextView txt_EbikeDisplayOffset_Label = null;
	private TextView txt_TuningActivation_ModeHigh_Label = null;
	private TextView txt_TuningActivation_ModeOff_Label = null;
	private TextView txt_TuningActivation_Light_Label = null;
	private TextView txt_VisibilityActivation_ModeHigh_Label = null;
	private TextView txt_VisibilityActivation_ModeOff_Label = null;
	private TextView txt_VisibilityActivation_Light_Label = null;
	
	private TextView txt_TuningActivation_ModeHigh_Counter = null;
	private TextView txt_TuningActivation_ModeOff_Counter = null;
	private TextView txt_TuningActivation_Light_Counter = null;
	private TextView txt_VisibilityActivation_ModeHigh_Counter = null;
	private TextView txt_VisibilityActivation_ModeOff_Counter = null;
	private TextView txt_VisibilityActivation_Light_Counter = null;
	
	/**
	 * Set to a red OFFLINE text in initControls.
	 */
	private TextView txtConnectionStatus = null;
	private TextView txt_ModuleName_Status = null;
	/**
	 * Text and colour come from setTemporary: red for mode 0, green for mode 1.
	 */
	private TextView txt_Tuning_Status = null;
	
	/**
	 * Toggling it shows or hides linLayoutSettings and saves that choice through BasicMethods.
	 */
	private Switch sw_Settings = null;
	private Button btn_TextZoomPlus = null;
	private Button btn_TextZoomMinus = null;
	private Button btn_ResetView = null;
	private Button btn_SetModuleName = null;
	/**
	 * Paired buttons; for modes 0 and 1, setTemporary and setAlways mark exactly one button of
	 * each pair as activated and the other as deactivated.
	 */
	private Button btn_Temporary_On = null;
	private Button btn_Temporary_Off = null;
	private Button btn_Always_On = null;
	private Button btn_Always_Off = null;
	
	/**
	 * Plus and minus steps for the visibility activation counts held in BasicMethods; each pair
	 * keeps its count within 0 to 10.
	 */
	private Button btn_VisibilityActivation_ModeHigh_Minus = null;
	private Button btn_VisibilityActivation_ModeHigh_Plus = null;
	private Button btn_VisibilityActivation_ModeOff_Minus = null;
	private Button btn_VisibilityActivation_ModeOff_Plus = null;
	private Button btn_VisibilityActivation_Light_Minus = null;
	private Button btn_VisibilityActivation_Light_Plus = null;
	private Button btn_VisibilityActivation_Reset = null;
	
	/**
	 * Plus and minus steps for the tuning activation counts, bounded the same way to 0 through 10.
	 */
	private Button btn_TuningActivation_ModeHigh_Minus = null;
	private Button btn_TuningActivation_ModeHigh_Plus = null;
	private Button btn_TuningActivation_ModeOff_Minus = null;
	private Button btn_TuningActivation_ModeOff_Plus = null;
	private Button btn_TuningActivation_Light_Minus = null;
	private Button btn_TuningActivation_Light_Plus = null;
	private Button btn_TuningActivation_Reset = null;
	
	/**
	 * setTuningMode activates Divide for mode 0 and Freeze for any other value.
	 */
	private Button btn_TuningMode_Divide = null;
	private Button btn_TuningMode_Freeze = null;
	private Button btn_ShowRealValues_On = null;
	private Button btn_ShowRealValues_Off = null;
	private Button btn_SetPin = null;
	private Button btn_Reset_Speedo = null;
	
	
	
	
	/**
	 * Sliders hold offsets from a minimum: progress plus 150 for wheel size, plus 25 for the
	 * divider, plus BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE for speed to divide, while visibility
	 * uses progress directly.
	 */
	private SeekBar sb_WheelSize = null;
	private SeekBar sb_Divider = null;
	private SeekBar sb_Visibility = null;
	private SeekBar sb_SpeedToDivide = null;
	
	
	private SeekBar sb_EbikeDisplayOffset = null;
	

	
	/**
	 * Turns divider progress into the shown value by adding the minimum 25, so progress 0 shows 25
	 * and progress 15 shows 40.
	 */
	private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {

		public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
	
			// Must match the 25 that setDivider subtracts, or the label and the slider position
			// would disagree.
			final int minSize = 25;
			txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(minSize+ arg1, getContext()));
			

			
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
	};
	
	/**
	 * Shows speed to divide as progress plus BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, the same
	 * offset setSpeedToDivide subtracts when placing the slider.
	 */
	private SeekBar.OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new SeekBar.OnSeekBarChangeListener() {

		public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
			txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(arg1 + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
			
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};

	
	/**
	 * Maps a compound button state to setTemporary: checked gives mode 1, unchecked mode 0.
	 */
	private CompoundButton.OnCheckedChangeListener swTemporaryListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked)
			{
				setTemporary(1);
			}
			else
			{
				setTemporary(0);
			}
		}
	};
	
	/**
	 * Maps a compound button state to setAlways: checked gives mode 1, unchecked mode 0.
	 */
	private CompoundButton.OnCheckedChangeListener swAlwaysListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked)
			{
				setAlways(1);
			}
			else
			{
				setAlways(0);
			}
		}
	};

	
	/**
	 * Shows or hides the settings panel and saves the choice through
	 * BasicMethods.saveSettingsVisibility, which initControls reads back on the next start.
	 */
	private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
		if(isChecked)
		{
			linLayoutSettings.setVisibility(View.VISIBLE);
			BasicMethods.saveSettingsVisibility(true, getContext());
		}
		else
		{
			// GONE rather than INVISIBLE, so the hidden panel takes no space in the layout.
			linLayoutSettings.setVisibility(View.GONE);
			BasicMethods.saveSettingsVisibility(false, getContext());
		}
	}
};	

/**
 * Attached to txt_TotalDistance_Value in initControls; opens the inherited total distance dialog.
 */
private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {

public boolean onLongClick(View v) {
	
	show_Alert_TotalDistance();
	// Returning true consumes the long press, so Android does not also deliver a click to the view
	// when the finger lifts.
	return true;
	
}
	
};

/**
 * Opens the inherited battery cycles dialog on a long press and consumes the event.
 */
private View.OnLongClickListener mBatteryCyclesClickListener = new View.OnLongClickListener() {

public boolean onLongClick(View v) {
	
	show_Alert_BatteryCycles();
	return true;
	
}
	
};

private View.OnLongClickListener Listener_LongClick_AvBattPerKM = new View.OnLongClickListener() {

	public boolean onLongClick(View v) {
		
		
		return true;
		
	}
		
	};


/**
 * Readout text for the display offset comes straight from the raw progress, with no offset added.
 */
private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_EBikeDisplayOffset = new SeekBar.OnSeekBarChangeListener() {

	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

	txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(getContext(), arg1));
	
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
};

/**
 * Visibility uses progress as its value directly, matching setVisibilitySlider, which sets the
 * progress to the stored value unchanged.
 */
private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {

public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), arg1));
 
}

public void onStartTrackingTouch(SeekBar seekBar) {
}

public void onStopTrackingTouch(SeekBar seekBar) {
}
};

/**
 * Wheel size is progress plus 150: progress 0 shows 150, progress 50 shows 200.
 */
private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {

public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

// Must equal the 150 subtracted in setWheelSizeSlider so the readout and the stored size agree.
final int minWheelSize = 150;

txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), minWheelSize + arg1));



}

public void onStartTrackingTouch(SeekBar seekBar) {
}

public void onStopTrackingTouch(SeekBar seekBar) {
}
};

/**
 * Attached to sb_Divider in initControls; the readout is progress plus 25, the inverse of
 * setDivider.
 */
private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {

public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
	final int minSize = 25;
	txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(minSize+ arg1, getContext()));
	

	
}

public void onStartTrackingTouch(SeekBar seekBar) {
}

public void onStopTrackingTouch(SeekBar seekBar) {
}
};

/**
 * Attached to sb_SpeedToDivide; the readout is progress plus
 * BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, so progress 0 shows that minimum itself.
 */
private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {

public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(arg1 + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
}

public void onStartTrackingTouch(SeekBar seekBar) {
}

public void onStopTrackingTouch(SeekBar seekBar) {
}
};

/**
 * Opens the inherited module name dialog.
 */
private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener() {

public void onClick(View v) {
	show_Alert_ModuleName();
}
};

/**
 * Shrinks the six resizable value cells by one zoom step through ZoomMinus.
 */
private View.OnClickListener btnTextZoomMinusListener = new View.OnClickListener() {

	public void onClick(View v) {
		ZoomMinus();
	}
	};

	/**
	 * Grows the six resizable value cells by one zoom step through ZoomPlus.
	 */
	private View.OnClickListener btnTextZoomPlusListener = new View.OnClickListener() {

		public void onClick(View v) {
			ZoomPlus();
		}
		};
		
		/**
		 * Restores default sizes, colours and visibility through ResetView.
		 */
		private View.OnClickListener btnResetViewListener = new View.OnClickListener() {

			public void onClick(View v) {
				ResetView();
			}
			};
			
			/**
			 * Opens the inherited pin dialog.
			 */
			private View.OnClickListener btnSetPINListener = new View.OnClickListener() {

				public void onClick(View v) {
					show_Alert_PIN();
				}
				};
				
				private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener() {

					public void onClick(View v) {
				}
					};
					
					private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener() {

						public void onClick(View v) {
					}
						};	
						
						private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener() {

							public void onClick(View v) {
						}
							};
							
							private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener() {

								public void onClick(View v) {
							}
								};
								
								private View.OnClickListener btnTuningModeDivideListener = new View.OnClickListener() {

									public void onClick(View v) {
								}
									};
									
									private View.OnClickListener btnTuningModeFreezeListener = new View.OnClickListener() {

										public void onClick(View v) {
									}
										};
										
										private View.OnClickListener btnShowRealValuesOnListener = new View.OnClickListener() {

											public void onClick(View v) {
										}
											};
											
											private View.OnClickListener btnShowRealValuesOffListener = new View.OnClickListener() {

												public void onClick(View v) {
											}
												};	
												
												private View.OnClickListener btnVisibilityActivationResetListener = new View.OnClickListener() {

													public void onClick(View v) {
												}
													};	
													
													private View.OnClickListener btn_TuningActivation_Reset_Listener = new View.OnClickListener() {

														public void onClick(View v) {
													}
														};
												
														private View.OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener() {

															public void onClick(View v) {
														}
															};
														
	
	/**
	 * Raises the static high mode tuning count by one, stopping at 10; the bound is checked before
	 * the increment, so 9 becomes 10 and a tap at 10 changes nothing.
	 */
	private View.OnClickListener btnTuningActivationModeHighPlusListener = new View.OnClickListener() {

		public void onClick(View v) {
			if(BasicMethods.dTuningActivationModeHigh < 10)
			{
				BasicMethods.dTuningActivationModeHigh++;
				
			}
		}
		};
		
		/**
		 * Lowers the same count by one and stops at 0, so these buttons never take it negative.
		 */
		private View.OnClickListener btnTuningActivationModeHighMinusListener = new View.OnClickListener() {

			public void onClick(View v) {
				if(BasicMethods.dTuningActivationModeHigh > 0)
				{
					BasicMethods.dTuningActivationModeHigh--;
					
				}
			}
			};
			
			/**
			 * Upper bound of 10 for the mode off tuning count, checked before incrementing.
			 */
			private View.OnClickListener btnTuningActivationModeOffPlusListener = new View.OnClickListener() {

				public void onClick(View v) {
					if(BasicMethods.dTuningActivationModeOff < 10)
					{
						BasicMethods.dTuningActivationModeOff++;
						
					}
			}
				};
				
				/**
				 * Lower bound of 0 for the mode off tuning count, checked before decrementing.
				 */
				private View.OnClickListener btnTuningActivationModeOffMinusListener = new View.OnClickListener() {

					public void onClick(View v) {
						if(BasicMethods.dTuningActivationModeOff > 0)
						{
							BasicMethods.dTuningActivationModeOff--;
							
						}
				}
					};		
					
					/**
					 * Raises the light tuning count, holding it at 10 once reached.
					 */
					private View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener() {

						public void onClick(View v) {
							if(BasicMethods.dTuningActivationLight < 10)
							{
								BasicMethods.dTuningActivationLight++;
								
							}
					}
						};
						
						/**
						 * Lowers the light tuning count, holding it at 0 once reached.
						 */
						private View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener() {

							public void onClick(View v) {
								if(BasicMethods.dTuningActivationLight > 0)
								{
									BasicMethods.dTuningActivationLight--;
									
								}
						}
							};	
							
							
							/**
							 * Raises the high mode visibility count, capped at 10; the static
							 * field means every instance sees the new value.
							 */
							private View.OnClickListener btnVisibilityActivationModeHighPlusListener = new View.OnClickListener() {

								public void onClick(View v) {
									if(BasicMethods.dVisibilityActivationModeHigh < 10)
									{
										BasicMethods.dVisibilityActivationModeHigh++;
										
									}
							}
								};
								
								/**
								 * Lowers the high mode visibility count, floored at 0.
								 */
								private View.OnClickListener btnVisibilityActivationModeHighMinusListener = new View.OnClickListener() {

									public void onClick(View v) {
										if(BasicMethods.dVisibilityActivationModeHigh > 0)
										{
											BasicMethods.dVisibilityActivationModeHigh--;
											
										}
								}
									};		
									
									
									/**
									 * Raises the mode off visibility count, capped at 10.
									 */
									private View.OnClickListener btnVisibilityActivationModeOffPlusListener = new View.OnClickListener() {

										public void onClick(View v) {
											if(BasicMethods.dVisibilityActivationModeOff < 10)
											{
												BasicMethods.dVisibilityActivationModeOff++;
												
											}
										
									}
										};
										
										/**
										 * Lowers the mode off visibility count, floored at 0.
										 */
										private View.OnClickListener btnVisibilityActivationModeOffMinusListener = new View.OnClickListener() {

											public void onClick(View v) {
												if(BasicMethods.dVisibilityActivationModeOff > 0)
												{
													BasicMethods.dVisibilityActivationModeOff--;
													
												}
										}
											};											
											
											
											/**
											 * Raises the light visibility count, capped at 10.
											 */
											private View.OnClickListener btnVisibilityActivationLightPlusListener = new View.OnClickListener() {

												public void onClick(View v) {
													if(BasicMethods.dVisibilityActivationLight < 10)
													{
														BasicMethods.dVisibilityActivationLight++;
														
													}
											}
												};
												
												/**
												 * Lowers the light visibility count, floored at 0.
												 */
												private View.OnClickListener btnVisibilityActivationLightMinusListener = new View.OnClickListener() {

													public void onClick(View v) {
														if(BasicMethods.dVisibilityActivationLight > 0)
														{
															BasicMethods.dVisibilityActivationLight--;
															
														}
												}
													};											
							

	
	/**
	 * Cycles the colour of all three speed cells, each to whatever
	 * BasicMethods.getTextColorForValues returns for its current colour, then saves all three.
	 */
	private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
				txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
				txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
				// Saves read the colour after the setTextColor calls, so the stored colour is the
				// new one; the key strings equal the field names and must match those passed to
				// loadLabelColor in initControls.
				BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value" , getContext());
				BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value" , getContext());
				BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value" , getContext());
		}
	};

	
	/**
	 * Same cycle-then-save step for the three RPM cells under their own keys.
	 */
	private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
				txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
				txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value" , getContext());
				BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value" , getContext());
				BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value" , getContext());
		}
	};

	/**
	 * Same cycle-then-save step for the three torque cells.
	 */
	private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
				txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
				txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value" , getContext());
				BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value" , getContext());
				BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value" , getContext());
		}
	};
	
	/**
	 * Same cycle-then-save step for the three user power cells.
	 */
	private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
				txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
				txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value" , getContext());
				BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value" , getContext());
				BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value" , getContext());
		}
	};

	/**
	 * Same cycle-then-save step for the three motor power cells.
	 */
	private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
				txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
				txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value" , getContext());
				BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value" , getContext());
				BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value" , getContext());
		}
	};

	
	/**
	 * Attached to the current column header; recolours and saves only the current speed cell,
	 * leaving the other current cells as they are.
	 */
	private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value" , getContext());
		}
	};

	/**
	 * Attached to the average column header; recolours and saves only the average speed cell.
	 */
	private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value" , getContext());
			
		}
	};
	
	/**
	 * Attached to the max column header; recolours and saves only the max speed cell.
	 */
	private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value" , getContext());
			
		}
	};
	
	/**
	 * Recolours the battery value and saves the new colour under its field name.
	 */
	private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value" , getContext());
			
		}
	};
	
	
	/**
	 * Recolours the average battery per km value and saves it.
	 */
	private View.OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(), "txt_AverageBattPerKM_Value" , getContext());
			
		}
	};
	
	/**
	 * Recolours the module range value and saves it.
	 */
	private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value" , getContext());
			
		}
	};
	
	
	/**
	 * Attached to txt_Duration_Label; recolours the duration value and saves the colour, which
	 * initControls restores.
	 */
	private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value" , getContext());
			
		}
	};
	
	
	/**
	 * Recolours the battery cycles value and saves it.
	 */
	private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value" , getContext());
			
		}
	};
	
	
	/**
	 * Recolours the kcal value and saves it.
	 */
	private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value" , getContext());
			
		}
	};
	
	
	
	/**
	 * Attached to txt_Distance_Label; recolours the distance value and saves the colour.
	 */
	private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value" , getContext());
			
		}
	};
	
	
	/**
	 * Attached to txt_TotalDistance_Label; recolours the total distance value and saves the
	 * colour.
	 */
	private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
				txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value" , getContext());
		}
	};
	
	/**
	 * Hides the speed row title and its three cells and saves each as hidden, so initControls
	 * restores those cells hidden on the next start.
	 */
	private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_Speed_Label.setVisibility(View.GONE);
					txt_CurrentSpeed_Value.setVisibility(View.GONE);
					txt_AverageSpeed_Value.setVisibility(View.GONE);
					txt_MaxSpeed_Value.setVisibility(View.GONE);
				
					// Saved after hiding; these keys are the field names, the same ones ResetView
					// later sets back to visible.
					BasicMethods.saveLabelVisibility(false,"txt_Speed_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value" , getContext());
					
					return true;
		}
	};
	
	/**
	 * Hides the RPM title and its three cells and saves hidden state for the row.
	 */
	private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_RPM_Label.setVisibility(View.GONE);
					txt_CurrentRPM_Value.setVisibility(View.GONE);
					txt_AverageRPM_Value.setVisibility(View.GONE);
					txt_MaxRPM_Value.setVisibility(View.GONE);
				
					BasicMethods.saveLabelVisibility(false,"txt_RPM_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value" , getContext());
					
					return true;
		}
	};
	
	
	
	/**
	 * Hides the torque title and its three cells and saves each key as hidden.
	 */
	private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_Torque_Label.setVisibility(View.GONE);
					txt_CurrentTorque_Value.setVisibility(View.GONE);
					txt_AverageTorque_Value.setVisibility(View.GONE);
					txt_MaxTorque_Value.setVisibility(View.GONE);
				
					BasicMethods.saveLabelVisibility(false,"txt_Torque_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value" , getContext());
					
					return true;
		}
	};
	
	
	/**
	 * Hides the user power title and its three cells and saves each key as hidden.
	 */
	private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_UserPWR_Label.setVisibility(View.GONE);
					txt_CurrentUserPWR_Value.setVisibility(View.GONE);
					txt_AverageUserPWR_Value.setVisibility(View.GONE);
					txt_MaxUserPWR_Value.setVisibility(View.GONE);
				
					BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value" , getContext());
					
					return true;
		}
	};
	
	
	
	/**
	 * Hides the motor power title and its three cells and saves each key as hidden.
	 */
	private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_MotorPWR_Label.setVisibility(View.GONE);
					txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
					txt_AverageMotorPWR_Value.setVisibility(View.GONE);
					txt_MaxMotorPWR_Value.setVisibility(View.GONE);
				
					BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value" , getContext());
					return true;
		}
	};
	
	
	
	/**
	 * Hides the battery label and value together and saves both as hidden.
	 */
	private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_Battery_Label.setVisibility(View.GONE);
					txt_Battery_Value.setVisibility(View.GONE);
					
					BasicMethods.saveLabelVisibility(false,"txt_Battery_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_Battery_Value" , getContext());
					return true;
		}
	};
	
	
	
	
	/**
	 * Hides the average battery per km pair and saves both keys.
	 */
	private View.OnLongClickListener txtAverageBattPerKMLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_AverageBattPerKM_Value.setVisibility(View.GONE);
					txt_AverageBattPerKM_Label.setVisibility(View.GONE);
					
					BasicMethods.saveLabelVisibility(false,"txt_AverageBattPerKM_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_AverageBattPerKM_Label" , getContext());
					return true;
		}
	};
	
	
	/**
	 * Hides the module range pair and saves both keys.
	 */
	private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_ModuleRange_Value.setVisibility(View.GONE);
					txt_ModuleRange_Label.setVisibility(View.GONE);
					
					BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Label" , getContext());
					return true;
		}
	};
	
	
	
	/**
	 * Attached to txt_Duration_Label; hides the duration pair and saves both keys, so initControls
	 * restores them hidden.
	 */
	private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_Duration_Value.setVisibility(View.GONE);
					txt_Duration_Label.setVisibility(View.GONE);
					
					BasicMethods.saveLabelVisibility(false,"txt_Duration_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_Duration_Label" , getContext());
					return true;
		}
	};
	
	
	
	
	/**
	 * Hides the battery cycles pair and saves both keys.
	 */
	private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_BatteryCycles_Value.setVisibility(View.GONE);
					txt_BatteryCycles_Label.setVisibility(View.GONE);
					
					BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Label" , getContext());
					return true;
		}
	};
	
	/**
	 * Hides the motor mode value together with all five row titles, leaving the value cells
	 * visible, and saves those six keys as hidden.
	 */
	private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_MotorMode_Value.setVisibility(View.GONE);
					txt_Speed_Label.setVisibility(View.GONE);
					txt_RPM_Label.setVisibility(View.GONE);
					txt_Torque_Label.setVisibility(View.GONE);
					txt_UserPWR_Label.setVisibility(View.GONE);
					txt_MotorPWR_Label.setVisibility(View.GONE);
					
					
					BasicMethods.saveLabelVisibility(false,"txt_MotorMode_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_Speed_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_RPM_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_Torque_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label" , getContext());
					
					return true;
		}
	};
	
	
	/**
	 * Attached to the average column header; only the header and the average speed cell are hidden
	 * on screen, but hidden is saved for all five average value keys.
	 */
	private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_Average_Label.setVisibility(View.GONE);
					txt_AverageSpeed_Value.setVisibility(View.GONE);
					
					BasicMethods.saveLabelVisibility(false,"txt_Average_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value" , getContext());
					
					BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value" , getContext());
					return true;
		}
	};
	
	
	/**
	 * Attached to the max column header; hides the header and the max speed cell, and saves hidden
	 * for all five max value keys.
	 */
	private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_Max_Label.setVisibility(View.GONE);
					txt_MaxSpeed_Value.setVisibility(View.GONE);
					
					BasicMethods.saveLabelVisibility(false,"txt_Max_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value" , getContext());
					
					BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value" , getContext());
					return true;
		}
	};
	
	
	/**
	 * Attached to txt_Distance_Label; hides the distance pair and saves both keys.
	 */
	private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_Distance_Value.setVisibility(View.GONE);
					txt_Distance_Label.setVisibility(View.GONE);
					
					BasicMethods.saveLabelVisibility(false,"txt_Distance_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_Distance_Label" , getContext());
					return true;
		}
	};
	
	
	
	/**
	 * Hides the kcal pair and saves both keys.
	 */
	private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_KCAL_Value.setVisibility(View.GONE);
					txt_KCAL_Label.setVisibility(View.GONE);
					
					BasicMethods.saveLabelVisibility(false,"txt_KCAL_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_KCAL_Label" , getContext());
					return true;
		}
	};
	
	
	
	
	/**
	 * Attached to txt_TotalDistance_Label; hides the total distance pair and saves both keys.
	 */
	private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_TotalDistance_Value.setVisibility(View.GONE);
					txt_TotalDistance_Label.setVisibility(View.GONE);
					
					BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Label" , getContext());
					return true;
		}
	};
	
	
	
	/**
	 * Attached to the current column header; hides the header and current speed cell on screen and
	 * saves hidden for all five current value keys.
	 */
	private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			
					txt_Current_Label.setVisibility(View.GONE);
					txt_CurrentSpeed_Value.setVisibility(View.GONE);
					
					BasicMethods.saveLabelVisibility(false,"txt_Current_Label" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value" , getContext());
					
					BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value" , getContext());
					BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value" , getContext());
					return true;
		}
	};
	
	
	
	
	/**
	 * Hides the battery pair for this screen only; unlike the long-click handlers nothing is
	 * saved, so the stored visibility stays as it was.
	 */
	private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {

		public void onClick(View v) {
					txt_Battery_Label.setVisibility(View.GONE);
					txt_Battery_Value.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Unsaved hide of the average battery per km pair.
	 */
	private View.OnClickListener txtAverageBattPerKMValueListener = new View.OnClickListener() {

		public void onClick(View v) {
					txt_AverageBattPerKM_Value.setVisibility(View.GONE);
					txt_AverageBattPerKM_Label.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Unsaved hide of the module range pair.
	 */
	private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {

		public void onClick(View v) {
					txt_ModuleRange_Value.setVisibility(View.GONE);
					txt_ModuleRange_Label.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Unsaved hide of the duration pair.
	 */
	private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {

		public void onClick(View v) {
					txt_Duration_Value.setVisibility(View.GONE);
					txt_Duration_Label.setVisibility(View.GONE);
		}
	};
	
	
	
	/**
	 * Unsaved hide of the battery cycles pair.
	 */
	private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {

		public void onClick(View v) {
					txt_BatteryCycles_Value.setVisibility(View.GONE);
					txt_BatteryCycles_Label.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Unsaved hide of the kcal pair.
	 */
	private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {

		public void onClick(View v) {
					txt_KCAL_Value.setVisibility(View.GONE);
					txt_KCAL_Label.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Unsaved hide of the distance pair.
	 */
	private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {

		public void onClick(View v) {
					txt_Distance_Value.setVisibility(View.GONE);
					txt_Distance_Label.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Unsaved hide of the total distance pair.
	 */
	private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {

		public void onClick(View v) {
					txt_TotalDistance_Value.setVisibility(View.GONE);
					txt_TotalDistance_Label.setVisibility(View.GONE);
		}
	};
	
	
	
	
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The layout must be set before initControls, since its findViewById lookups return null
	    // without it.
	    setContentView(R.layout.red_shimano_1_0);
	    
	    // Requires a theme with an action bar, because getActionBar returns null otherwise; title
	    // and subtitle come from the inherited device name and address.
	    getActionBar().setTitle(getDeviceName());
	    getActionBar().setSubtitle(getDeviceAddress());
	    getActionBar().setDisplayHomeAsUpEnabled(true);

	    // Assigned before initControls because its loads, saves and setters reach the context
	    // through getContext.
	    mContext = this;
	    initControls();
	}
	
	/**
	 * Returns the activity stored in onCreate; null if called before onCreate has run.
	 */
	public Context getContext()
	{
		return mContext;
	}
	
	/**
	 * Mode 0 marks Off active and shows the off status text in red, mode 1 marks On active with
	 * the on status text in green; any other value leaves buttons and status unchanged.
	 */
	private void setTemporary(int temporaryMode)
	{
		if(temporaryMode == 0)
		{
			BasicMethods.setButtonActivated(btn_Temporary_Off);
			BasicMethods.setButtonDeactivated(btn_Temporary_On);
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
			txt_Tuning_Status.setTextColor(Color.RED);
		}
		else if(temporaryMode == 1)
		{
			BasicMethods.setButtonDeactivated(btn_Temporary_Off);
			BasicMethods.setButtonActivated(btn_Temporary_On);
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
			txt_Tuning_Status.setTextColor(Color.GREEN);
		}
	}

	/**
	 * Works like setTemporary for the Always pair but leaves the status text alone; values other
	 * than 0 and 1 change nothing, and initControls passes it the record field NEUNZEHN.
	 */
	private void setAlways(int alwaysMode)
	{
		if(alwaysMode == 0)
		{
			BasicMethods.setButtonActivated(btn_Always_Off);
			BasicMethods.setButtonDeactivated(btn_Always_On);
		}
		else if(alwaysMode == 1)
		{
			BasicMethods.setButtonDeactivated(btn_Always_Off);
			BasicMethods.setButtonActivated(btn_Always_On);
		}
	}
	
	
	/**
	 * Unlike setAlways, any nonzero value selects Freeze, so 2 and -1 both activate Freeze.
	 */
	private void setTuningMode(int tuningMode)
	{
		if(tuningMode == 0)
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
	 * Wraps BasicMethods.getStringForSpeedToDivideSlider with this screen's context; callers pass
	 * the real speed, not the slider progress.
	 */
	private String getStringForSpeedToDivideSlider(int speedInKmph)
	{
		return BasicMethods.getStringForSpeedToDivideSlider(getContext(), speedInKmph);
	}
		
	
	/**
	 * Takes the real wheel size and sets progress to size minus 150, so 200 gives progress 50. The
	 * label is set directly because setProgress fires no callback when progress is unchanged, and
	 * SeekBar clamps progress to its range, so a size below 150 sits at 0 while the label still
	 * shows the given size.
	 */
	public void setWheelSizeSlider(int size)
	{
		
		txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), size));
		sb_WheelSize.setProgress(size-150);
	}
	
	
	/**
	 * Inverse of the speed to divide listener: subtracts BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE to
	 * get the progress and labels the slider with the speed as given.
	 */
	private void setSpeedToDivide(int speedInKmph)
	{
		sb_SpeedToDivide.setProgress(speedInKmph - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
		txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(speedInKmph));
		
		
		
	}
	
	/**
	 * Progress equals the value, so 60 puts the slider at 60; the label passes this activity as
	 * context, the same object getContext returns after onCreate.
	 */
	public void setVisibilitySlider(int valueTo100)
	{
		
		sb_Visibility.setProgress(valueTo100);
		txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, valueTo100));
		
		
	}
	
	/**
	 * Position is the real divider value; progress is position minus 25, so 40 becomes 15,
	 * mirroring the divider listener's plus 25.
	 */
	public void setDivider(int position)
	{
		
		sb_Divider.setProgress(position-25);
		txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(position, this));
		
	}
	
	
	
	
	/**
	 * Resets the six resizable cells and the column and trip labels on screen, then saves white
	 * and visible for every value and label key, so the next initControls loads everything visible
	 * and white.
	 */
	private void ResetView()
	{
			// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so sizes are raw pixels, matching getTextSize;
			// current speed gets four times the base, the same factor initControls applies.
			txt_CurrentSpeed_Value.setTextSize(0, BasicMethods.defaultTextSize *4 );
		
			txt_AverageSpeed_Value.setTextSize(0, BasicMethods.defaultTextSize);
			 
			txt_MaxSpeed_Value.setTextSize(0, BasicMethods.defaultTextSize);
			 
			txt_Duration_Value.setTextSize(0, BasicMethods.defaultTextSize);
			 
			txt_Distance_Value.setTextSize(0, BasicMethods.defaultTextSize);
			 
			txt_TotalDistance_Value.setTextSize(0, BasicMethods.defaultTextSize);
			// Saves the base size, read from a cell set to the plain default rather than from the
			// fourfold current speed cell.
			BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());
			txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
				txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
				txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
				txt_Duration_Value.setVisibility(View.VISIBLE);
				txt_Distance_Value.setVisibility(View.VISIBLE);
				txt_TotalDistance_Value.setVisibility(View.VISIBLE);
				
				txt_Current_Label.setVisibility(View.VISIBLE);
				txt_Average_Label.setVisibility(View.VISIBLE);
				txt_Max_Label.setVisibility(View.VISIBLE);
				
				
				txt_Duration_Label.setVisibility(View.VISIBLE);
				txt_Distance_Label.setVisibility(View.VISIBLE);
				txt_TotalDistance_Label.setVisibility(View.VISIBLE);
				
				// Only these six cells are recoloured on screen; the saves below also reset the
				// keys of the other rows.
				txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
				txt_AverageSpeed_Value.setTextColor(Color.WHITE);
				txt_MaxSpeed_Value.setTextColor(Color.WHITE);
				txt_Duration_Value.setTextColor(Color.WHITE);
				txt_Distance_Value.setTextColor(Color.WHITE);
				txt_TotalDistance_Value.setTextColor(Color.WHITE);
				
				// Colour saves cover every value key the label handlers write, not only the six
				// cells touched above.
				BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value" , getContext());
				
				BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value" , getContext());
				
				BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value" , getContext());
				
				BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value" , getContext());
				
				BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value" , getContext());
				
				BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value" , getContext());
					
				BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value" , getContext());
				
				BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value" , getContext());
				
				BasicMethods.saveLabelColor(Color.WHITE, "txt_Battery_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageBattPerKM_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_ModuleRange_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_Duration_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_BatteryCycles_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_KCAL_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_Distance_Value" , getContext());
				BasicMethods.saveLabelColor(Color.WHITE, "txt_TotalDistance_Value" , getContext());
				
				// Visible is saved for every key the long-click handlers can set hidden, so after
				// a reset no row or column loads hidden.
				BasicMethods.saveLabelVisibility(true,"txt_Speed_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value" , getContext());
				
				BasicMethods.saveLabelVisibility(true,"txt_RPM_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value" , getContext());
				
				BasicMethods.saveLabelVisibility(true,"txt_Torque_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value" , getContext());
				
				BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value" , getContext());
				
				BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value" , getContext());
				
				BasicMethods.saveLabelVisibility(true,"txt_Battery_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_Battery_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_Duration_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_Duration_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MotorMode_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_Speed_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_RPM_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_Torque_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label" , getContext());
				
				BasicMethods.saveLabelVisibility(true,"txt_Average_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageRPM_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value" , getContext());
				
				BasicMethods.saveLabelVisibility(true,"txt_Max_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value" , getContext());
				
				BasicMethods.saveLabelVisibility(true,"txt_Distance_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_Distance_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_KCAL_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_KCAL_Label" , getContext());
				
				BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Label" , getContext());
				
				BasicMethods.saveLabelVisibility(true,"txt_Current_Label" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value" , getContext());
				BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value" , getContext());
				
				
				
		
	}
	
	
	
	/**
	 * Adds BasicMethods.TextZoomConstant pixels to each of the six cells, so current speed grows
	 * by the same step as the others rather than four steps.
	 */
	private void ZoomPlus()
	{
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);
		// The duration cell's size is saved as the new base, which initControls reads back and
		// multiplies by four for current speed.
		BasicMethods.saveLabelTextSize(txt_Duration_Value.getTextSize(), getContext());
	}
	
	/**
	 * Mirror of ZoomPlus: subtracts the step from each of the six cells and saves the duration
	 * cell's size as the new base.
	 */
	private void ZoomMinus()
	{
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant);
		BasicMethods.saveLabelTextSize(txt_Duration_Value.getTextSize(), getContext());
	}	
	
	
	/**
	 * Order matters: views are found first, then listeners attached, saved display state applied,
	 * and finally the database record fills values; the setters called at the end need their views
	 * and listeners already in place.
	 */
	private void initControls()
	{
		linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);
		
		sw_Settings = (Switch) findViewById(R.id.sw_Settings);
		
		txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
		txt_TuningMode_Label = (TextView) findViewById(R.id.txt_TuningMode_Label);
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
		txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);
		
		txt_Speed_Label = (TextView) findViewById(R.id.txt_Speed_Label);
		// The column header fields bind to ids named after the speed column.
		txt_Current_Label = (TextView) findViewById(R.id.txt_CurrentSpeed_Label);
		txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
		txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
		
		txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);
		txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
		txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);
		
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		
		txt_CurrentSpeed_Value= (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
		txt_AverageSpeed_Value= (TextView) findViewById(R.id.txt_AverageSpeed_Value);
		txt_MaxSpeed_Value= (TextView) findViewById(R.id.txt_MaxSpeed_Value);
		
		txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
		txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);
		txt_Duration_Value = (TextView) findViewById(R.id.txt_Duration_Value);
		
		
		txt_PIN_Value = (TextView) findViewById(R.id.txt_PIN_Value);
		
		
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
		
		btn_SetPin = (Button) findViewById(R.id.btn_SetPin);
		btn_Reset_Speedo = (Button) findViewById(R.id.btn_Reset_Speedo);
		
		txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
		txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);
		
		
		// Attached before setDivider and the other setters run below, so their setProgress calls
		// also pass through these listeners and rewrite the readouts.
		sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
		sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
		sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
		sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
		
		
		
		// Attached before the setChecked call further down, so that call can fire the listener and
		// save the same visibility again.
		sw_Settings.setOnCheckedChangeListener(swSettingsListener);
		
		btn_ResetView.setOnClickListener(btnResetViewListener);
		btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
		btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
		btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
		
		btn_Always_On.setOnClickListener(btnAlwaysOnListener);
		btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
		btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
		btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);
		btn_SetPin.setOnClickListener(btnSetPINListener);
		btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);
		
		// Each header gets a long-click handler, which hides and saves, and a click handler, which
		// recolours; because the long-click handlers return true, a long press does not also
		// trigger the click.
		txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
		txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
		txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
		
		txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
		txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
		txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
		
		// The total distance value opens its dialog on a long press.
		txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
		
		txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
		txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
		txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
		
		txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
		txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
		txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);
		
		
		
		// loadLabelVisibility returns a View visibility constant that is applied as it is.
		txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label" , getContext()));
		txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label" , getContext()));
		txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label" , getContext()));
		
		txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label" , getContext()));
		txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label" , getContext()));
		txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label" , getContext()));
		
		txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value" , getContext()));
		
		txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value" , getContext()));
		txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value" , getContext()));
		txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value" , getContext()));
		
		txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value" , getContext()));
		txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value" , getContext()));
		
		// Colours are restored under the same keys the click handlers and ResetView save.
		txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value" , getContext()));
		txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value" , getContext()));
		txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value" , getContext()));
		
		txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value" , getContext()));
		txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value" , getContext()));
		txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value" , getContext()));
		
		
		// The explicit setVisibility covers the case where setChecked finds the state already
		// matching and fires no callback.
		if(BasicMethods.loadSettingsVisibility(getContext()))
		{
			linLayoutSettings.setVisibility(View.VISIBLE);
			sw_Settings.setChecked(true);
		}
		else
		{
			linLayoutSettings.setVisibility(View.GONE);
			sw_Settings.setChecked(false);
		}
		
		
		// One saved base size drives all six cells, with current speed drawn four times larger;
		// unit 0 means pixels.
		float textSize = BasicMethods.loadLabelTextSize(getContext());
				 txt_CurrentSpeed_Value.setTextSize(0, textSize *4 );
				 txt_AverageSpeed_Value.setTextSize(0, textSize);
				 txt_MaxSpeed_Value.setTextSize(0, textSize);
				 txt_Distance_Value.setTextSize(0, textSize);
				 txt_TotalDistance_Value.setTextSize(0, textSize);
				 txt_Duration_Value.setTextSize(0, textSize);
		
		 // Fixed starting text for the connection status and the current speed, set before the
		 // record values are applied.
		 txtConnectionStatus.setText("OFFLINE");
		 txtConnectionStatus.setTextColor(Color.RED);
		 
		 
		 txt_CurrentSpeed_Value.setText("0");
	
		 
		 
		 // The inherited position selects the module record. Its numeric fields are strings parsed
		 // with Integer.parseInt, which throws NumberFormatException on a non-numeric or null
		 // field and so stops initControls.
		 int position = super.getPosition();
		 Database db = new Database(getContext());
		 Database_Object currentObject = db.getAllModules().get(Integer.valueOf(position));
		 
		 // Example: fields 0, 0, 0 set the flag to 1, and 0, 3, 0 set it to 0. When none is
		 // positive but one is negative, neither test matches and the flag keeps its previous
		 // value, 0 for a new instance.
		 if((Integer.parseInt(currentObject.EINUNDZWANZIG) == 0) && (Integer.parseInt(currentObject.ZWEIUNDZWANZIG) == 0) && (Integer.parseInt(currentObject.DREIUNDZWANZIG) == 0))
		 {
			 
			 tuning_activation_app_flag = 1;
			 
		 }
		 if((Integer.parseInt(currentObject.EINUNDZWANZIG) > 0) || (Integer.parseInt(currentObject.ZWEIUNDZWANZIG) > 0) || (Integer.parseInt(currentObject.DREIUNDZWANZIG) > 0))
		 {
			 tuning_activation_app_flag = 0;
		 }
		 
		 // Record fields go straight into the text views as stored strings, with no formatting.
		 txt_ModuleName_Status.setText(currentObject.ZWEI);
		 txt_MaxSpeed_Value.setText(currentObject.VIER);
		 txt_Duration_Value.setText(currentObject.FUENF);
		 txt_AverageSpeed_Value.setText(currentObject.SECHS);
		 txt_Distance_Value.setText(currentObject.ELF);
		 txt_TotalDistance_Value.setText(currentObject.FUENFZEHN);
		 
		 
		 // The stored divider is the real value; setDivider converts it to slider progress.
		 int wDIVIDER = Integer.parseInt(currentObject.ACHTZEHN);
		 setDivider(wDIVIDER);
		 int wTUNINGMODE = Integer.parseInt(currentObject.NEUNZEHN); 
		 // NEUNZEHN feeds setAlways, so a value other than 0 or 1 leaves both Always buttons
		 // unchanged.
		 setAlways(wTUNINGMODE);
		 // Temporary mode starts at 0 whatever the record holds, so the off button is active and
		 // the status text red.
		 int wTEMPORARY = 0;
		 setTemporary(wTEMPORARY);
		 
		 
		 // VIERUNDZWANZIG is used unchanged as the visibility slider progress.
		 int wSENSLEVEL = Integer.parseInt(currentObject.VIERUNDZWANZIG);
		 setVisibilitySlider(wSENSLEVEL);
		 
		 // Real wheel size; setWheelSizeSlider subtracts 150, so 200 gives progress 50.
		 int wWHEELSIZE = Integer.parseInt(currentObject.FUENFUNDZWANZIG);
		 setWheelSizeSlider(wWHEELSIZE);
		 
		 // Real speed; setSpeedToDivide subtracts the BasicMethods minimum to place the slider.
		 int wSPEEDTODIVIDE = Integer.parseInt(currentObject.EINUNDDREISSIG);
		 setSpeedToDivide(wSPEEDTODIVIDE);
		 
		 // The pin field is parsed to an int and formatted by BasicMethods.getStringForPin before
		 // display.
		 txt_PIN_Value.setText(BasicMethods.getStringForPin(Integer.parseInt(currentObject.SIEBENUNDDREISSIG)));
	}
	
	
	private void setModuleName(String ModuleName)
	{
		
	}

	
	
}
