/*
 * Shows a speedometer page: it inflates views for current, average and max speed, trip distance,
 * total distance and duration, restores each view's stored visibility, color and text size, and
 * fills them from integer packets handed to set_Pakets, where the type string and the packet's
 * first element pick the handler. The static mInstance points at the live page so code outside the
 * fragment can reach it. Label clicks cycle and store value colors, and label long clicks hide and
 * store visibility. The reset button and the total distance dialog write short byte commands
 * through the activity. When the launching intent names a stored module, its saved packets are
 * replayed through the same handlers and the reset button is disabled.
 */
package lordelin.red_shimano_2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lordelin.ebt.R;
import lordelin.neu.Basic_Methods;
import lordelin.neu.Bluetooth_Service_Constants;
import lordelin.neu.Database_Filemanager;
import lordelin.neu.Database_Module;
import lordelin.neu.Red_2_Strings;
import lordelin.neu.Red_3_Strings;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * - Module: Red.Shimano - V2.0
 * Speedo page
 *
 * XML-Layout: red_shimano_2_speedo
 */

public class Red_Shimano_2_0_Speedo extends Fragment {

    private static final String TAG = Red_Shimano_2_0_Speedo.class.getSimpleName();

    // Activities
    public static Red_Shimano_2_0_Speedo mInstance = null;
    /**
     * Hosting activity, cast in onCreateView; getContext, command writes and the intent lookup all
     * go through it, so it must be set before any of them run.
     */
    private Red_Shimano_2_0_Main mActivity;

    // View objects
    View view;
    /**
     * Public so code outside the fragment can reach the value views directly; all of them stay
     * null until initControls binds them.
     */
    public TextView
            txt_CurrentSpeed_Value = null,
            txt_AverageSpeed_Value = null,
            txt_MaxSpeed_Value = null,
            txt_Distance_Value = null,
            txt_TotalDistance_Value = null,
            txt_Duration_Value = null;
    private TextView
            txt_Current_Label = null,
            txt_Average_Label = null,
            txt_Max_Label = null,
            txt_Duration_Label = null,
            txt_Distance_Label = null,
            txt_TotalDistance_Label = null;
    /**
     * Connection and module name views are public for the same reason; set_ConnectionStatus and
     * set_Settings_Paket_1 write them from inside.
     */
    public TextView
            txtConnectionStatus = null,
            txt_ModuleName_Status = null;
    private TextView
            txt_Tuning_Status = null;
    private Button
            btn_Reset_Speedo = null;
    private Context mContext;
    /**
     * Returns the activity's context instead of the fragment's own, so every preference read and
     * write here depends on mActivity already being assigned.
     */
    @Override public Context getContext(){
        return mActivity.getContext();
    }

    /*********************************************************************************************/
    /*                                          Lifecycle                                        */
    /*********************************************************************************************/

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Initialize instance for other classes
        mInstance = this;
        // Assigned before initControls because initControls loads preferences through getContext,
        // which reads mActivity.
        mActivity = (Red_Shimano_2_0_Main)getActivity();

        // Inflated with attachToRoot false; the fragment framework attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.red_shimano_2_speedo, parent, false);
        initControls();

        // Tells the activity the page's views now exist, passing the page name "Speedo".
        mActivity.onViewInflated("Speedo");

        // Handle extra - MODULE
        // if the EXTRA != null then the Activity will start for viewing Module values from Database
        set_Database_Pakets();

        // Packet replay above runs before returning, so database values are already in the views
        // when the page first shows.
        return view;
    }

    @Override public void onResume() {
        super.onResume();
    }

    // call when TabPage is leaved or new TabPage is displayed
    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points here, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /*********************************************************************************************/
    /*                               public - Set Data Methods                                  */
    /*********************************************************************************************/

    // handle all incomings pakets
    public void set_Pakets(Object[] objects){

        // objects[0] must be an int[] packet and objects[1] its type string; element 0 of the
        // packet is its sub-type number.
        int[] value = (int[])objects[0];
        String type = (String)objects[1];
        // A null type ends the call before any equals check; a type or sub-type number that
        // matches no branch is ignored.
        if(type == null) return;

        // Data packet 1 carries speed, distance and duration values, data packet 5 the tuning
        // flag; settings packet 1 carries the module name.
        if(type.equals("data_paket")){
            if(value[0] == 1){     set_Data_Paket_1(value);    }
            if(value[0] == 5){     set_Data_Paket_5(value);    }
        }
        if(type.equals("settings_paket")){
            if(value[0] == 1){    set_Settings_Paket_1(value);}
        }
    }

    // set Data_Paket_1 - Data
    public void set_Data_Paket_1(int[] a){
        // Entries 1 to 3 are current, average and max speed, each formatted by the same speed
        // formatter.
        this.txt_CurrentSpeed_Value.setText(Red_3_Strings.get_String_For_Speed(a[1]));
        this.txt_AverageSpeed_Value.setText(Red_3_Strings.get_String_For_Speed(a[2]));
        this.txt_MaxSpeed_Value.setText(Red_3_Strings.get_String_For_Speed(a[3]));
        // Entries 4 to 7 are handed as four bytes to getInt32FromBytes for total distance, and
        // entries 8 to 11 the same way for trip distance; each result goes to its own formatter.
        this.txt_TotalDistance_Value.setText(Red_2_Strings.get_String_Total_Distance_Red_Shimano_2_0(Basic_Methods.getInt32FromBytes(a[4], a[5], a[6], a[7])));
        this.txt_Distance_Value.setText(Red_2_Strings.get_String_Distance(Basic_Methods.getInt32FromBytes(a[8], a[9], a[10], a[11])));
        // Duration uses only entries 12 and 13, with the two remaining arguments fixed at 0, and
        // is shown as a plain decimal number without formatting.
        this.txt_Duration_Value.setText(Integer.toString(Basic_Methods.getInt32FromBytes(a[12], a[13], 0, 0)));
    }

    // set Data_Paket_5 - Tuning - Status
    public void set_Data_Paket_5(int[] a){
        // Entry 1 is the tuning flag; setTuningStatusLabel only tests it for zero.
        setTuningStatusLabel(a[1]);
    }

    // set Settings_Paket_1 - Name
    private void set_Settings_Paket_1(int[] a){
        // copyOfRange(a, 1, 10) takes entries 1 through 9, nine values; if the packet is shorter
        // than 10 entries the copy is padded with zeros.
        this.txt_ModuleName_Status.setText(Basic_Methods.getStringFromCharArray(Arrays.copyOfRange(a,1,10)));
    }

    public void set_ConnectionStatus(String s, int color){
        // Text and color are set together so the caller decides both; the database replay uses
        // this with red.
        this.txtConnectionStatus.setText(s);
        this.txtConnectionStatus.setTextColor(color);
    }

    public void setTuningStatusLabel(int value){
        // Exactly 0 shows the off text in red; any other value, negative included, shows the on
        // text in green.
        if(value == 0x00){
            this.txt_Tuning_Status.setText(getResources().getString(R.string.tuning_off));
            this.txt_Tuning_Status.setTextColor(Color.RED);
        }else{
            this.txt_Tuning_Status.setText(getResources().getString(R.string.tuning_on));
            this.txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /*********************************************************************************************/
    /*                               public - View Methods                                      */
    /*********************************************************************************************/

    public void ResetView(){
        // Current speed is drawn at four times the base size, the other values at the base size,
        // both in raw pixels; example: a default of 20 px gives 80 px and 20 px.
        this.txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,Basic_Methods.defaultTextSize * 4);
        this.txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,Basic_Methods.defaultTextSize);
        this.txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,Basic_Methods.defaultTextSize);
        this.txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,Basic_Methods.defaultTextSize);
        this.txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,Basic_Methods.defaultTextSize);
        this.txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,Basic_Methods.defaultTextSize);

        // Stores the total distance view's size, which was just set to the default, as the shared
        // base size that initControls loads on the next start.
        Basic_Methods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), mActivity.getContext());

        // Visibility and color are reset on the live views first, then the stored preferences are
        // overwritten so the reset also survives a restart.
        this.txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
        this.txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
        this.txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
        this.txt_Duration_Value.setVisibility(View.VISIBLE);
        this.txt_Distance_Value.setVisibility(View.VISIBLE);
        this.txt_TotalDistance_Value.setVisibility(View.VISIBLE);

        this.txt_Current_Label.setVisibility(View.VISIBLE);
        this.txt_Average_Label.setVisibility(View.VISIBLE);
        this.txt_Max_Label.setVisibility(View.VISIBLE);
        this.txt_Duration_Label.setVisibility(View.VISIBLE);
        this.txt_Distance_Label.setVisibility(View.VISIBLE);
        this.txt_TotalDistance_Label.setVisibility(View.VISIBLE);

        this.txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        this.txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        this.txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        this.txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        this.txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        this.txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        this.txt_Duration_Value.setTextColor(Color.WHITE);
        this.txt_Distance_Value.setTextColor(Color.WHITE);
        this.txt_TotalDistance_Value.setTextColor(Color.WHITE);

        // Stores white under every value key, including keys this page never reads, so the whole
        // set of stored value colors returns to white, not only the six shown here.
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value", getContext());

        // Keys for RPM, torque, user power and motor power are written here although no view on
        // this page loads them.
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value", getContext());

        Basic_Methods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value", getContext());

        Basic_Methods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value", getContext());

        Basic_Methods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value", getContext());

        Basic_Methods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value", getContext());

        Basic_Methods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value", getContext());

        Basic_Methods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value", getContext());

        Basic_Methods.saveLabelColor(Color.WHITE,"txt_Battery_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_AverageBattPerKM_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_ModuleRange_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_Duration_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_BatteryCycles_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_KCAL_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_Distance_Value", getContext());
        Basic_Methods.saveLabelColor(Color.WHITE,"txt_TotalDistance_Value", getContext());

        // Stores visible under label and value keys; the label keys written here, such as
        // txt_Current_Label, are the exact strings initControls loads and the long-click listeners
        // set to false.
        Basic_Methods.saveLabelVisibility(true,"txt_Speed_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_CurrentSpeed_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MaxSpeed_Value", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_RPM_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_CurrentRPM_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MaxRPM_Value", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_Torque_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_CurrentTorque_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageTorque_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MaxTorque_Value", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_UserPWR_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageUserPWR_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MaxUserPWR_Value", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_MotorPWR_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_Battery_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_Battery_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageBattPerKM_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageBattPerKM_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_ModuleRange_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_ModuleRange_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_Duration_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_Duration_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_BatteryCycles_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_BatteryCycles_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MotorMode_Value", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_Speed_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_RPM_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_Torque_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_UserPWR_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MotorPWR_Label", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_Average_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageRPM_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageTorque_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageUserPWR_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_Max_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MaxSpeed_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MaxRPM_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MaxTorque_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MaxUserPWR_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_Distance_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_Distance_Label", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_KCAL_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_KCAL_Label", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_TotalDistance_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_TotalDistance_Label", getContext());

        Basic_Methods.saveLabelVisibility(true,"txt_Current_Label", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_CurrentSpeed_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_CurrentRPM_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_CurrentTorque_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value", getContext());
        Basic_Methods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value", getContext());
    }

    public int get_TextSize(){
        // Returns the average speed size as the base size, truncated to whole pixels; current
        // speed is four times this, so passing the result to Zoom keeps the ratio.
        return (int)this.txt_AverageSpeed_Value.getTextSize();
    }

    public void Zoom(int size) {

        // Same four-to-one ratio as ResetView and initControls; example: size 18 gives current
        // speed 72 px and every other value 18 px.
        this.txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 4);
        this.txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        this.txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        this.txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        this.txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        this.txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        // Stored so initControls applies the same base size when the page is rebuilt.
        Basic_Methods.saveLabelTextSize(size, mActivity.getContext());
    }

    /*********************************************************************************************/
    /*                               Init Controls                                              */
    /*********************************************************************************************/

    private void initControls() {

        // TextViews for Fontsize change
        this.txt_Current_Label = (TextView)view.findViewById(R.id.txt_Current_Label);
        // The layout ids for the average and max labels differ from the preference keys used for
        // them, "txt_Average_Label" and "txt_Max_Label"; the keys are plain strings and only need
        // to match those used by the listeners and ResetView.
        this.txt_Average_Label = (TextView)view.findViewById(R.id.txt_AverageSpeed_Label);
        this.txt_Max_Label = (TextView)view.findViewById(R.id.txt_MaxSpeed_Label);
        this.txt_Duration_Label = (TextView)view.findViewById(R.id.txt_Duration_Label);
        this.txt_Distance_Label = (TextView)view.findViewById(R.id.txt_Distance_Label);
        this.txt_TotalDistance_Label = (TextView)view.findViewById(R.id.txt_TotalDistance_Label);

        this.txt_CurrentSpeed_Value = (TextView)view.findViewById(R.id.txt_CurrentSpeed_Value);
        this.txt_AverageSpeed_Value = (TextView)view.findViewById(R.id.txt_AverageSpeed_Value);
        this.txt_MaxSpeed_Value = (TextView)view.findViewById(R.id.txt_MaxSpeed_Value);
        this.txt_Distance_Value = (TextView)view.findViewById(R.id.txt_Distance_Value);
        this.txt_TotalDistance_Value = (TextView)view.findViewById(R.id.txt_TotalDistance_Value);
        this.txt_Duration_Value = (TextView)view.findViewById(R.id.txt_Duration_Value);
        this.btn_Reset_Speedo = (Button)view.findViewById(R.id.btn_Reset_Speedo);
        this.txtConnectionStatus = (TextView)view.findViewById(R.id.txt_Connection_Status_Speedo);
        this.txt_ModuleName_Status = (TextView)view.findViewById(R.id.txt_ModuleName_Status_Speedo);
        this.txt_Tuning_Status = (TextView)view.findViewById(R.id.txt_Tuning_Status_Speedo);

        // Reset Button
        this.btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

        // Each label has both a long-click listener that hides it and a click listener that cycles
        // a color; the long-click listeners return true, which consumes the gesture so a long
        // press does not also trigger the click.
        this.txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
        this.txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
        this.txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
        this.txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        this.txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        this.txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
        this.txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);

        // txt_Current_Label changes only the current speed color, while the average and max labels
        // each change their own value.
        this.txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
        this.txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
        this.txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
        this.txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
        this.txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
        this.txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

        // load and set label visibility
        this.txt_Current_Label.setVisibility(Basic_Methods.loadLabelVisibility("txt_Current_Label",getContext()));
        // Each stored visibility is passed straight to setVisibility, so loadLabelVisibility must
        // return one of the View visibility constants.
        txt_Average_Label.setVisibility(Basic_Methods.loadLabelVisibility("txt_Average_Label",getContext()));
        txt_Max_Label.setVisibility(Basic_Methods.loadLabelVisibility("txt_Max_Label",getContext()));
        txt_Duration_Label.setVisibility(Basic_Methods.loadLabelVisibility("txt_Duration_Label",getContext()));
        txt_Distance_Label.setVisibility(Basic_Methods.loadLabelVisibility("txt_Distance_Label",getContext()));
        txt_TotalDistance_Label.setVisibility(Basic_Methods.loadLabelVisibility("txt_TotalDistance_Label",getContext()));

        txt_TotalDistance_Value.setVisibility(Basic_Methods.loadLabelVisibility("txt_TotalDistance_Value",getContext()));
        txt_CurrentSpeed_Value.setVisibility(Basic_Methods.loadLabelVisibility("txt_CurrentSpeed_Value",getContext()));
        txt_AverageSpeed_Value.setVisibility(Basic_Methods.loadLabelVisibility("txt_AverageSpeed_Value",getContext()));
        txt_MaxSpeed_Value.setVisibility(Basic_Methods.loadLabelVisibility("txt_MaxSpeed_Value",getContext()));
        txt_Distance_Value.setVisibility(Basic_Methods.loadLabelVisibility("txt_Distance_Value",getContext()));
        txt_TotalDistance_Value.setVisibility(Basic_Methods.loadLabelVisibility("txt_TotalDistance_Value",getContext()));
        txt_Duration_Value.setVisibility(Basic_Methods.loadLabelVisibility("txt_Duration_Value",getContext()));

        // Only value views get stored colors; labels keep their layout colors.
        this.txt_CurrentSpeed_Value.setTextColor(Basic_Methods.loadLabelColor("txt_CurrentSpeed_Value",getContext()));
        this.txt_AverageSpeed_Value.setTextColor(Basic_Methods.loadLabelColor("txt_AverageSpeed_Value",getContext()));
        this.txt_MaxSpeed_Value.setTextColor(Basic_Methods.loadLabelColor("txt_MaxSpeed_Value",getContext()));

        this.txt_Duration_Value.setTextColor(Basic_Methods.loadLabelColor("txt_Duration_Value",getContext()));
        this.txt_Distance_Value.setTextColor(Basic_Methods.loadLabelColor("txt_Distance_Value",getContext()));
        this.txt_TotalDistance_Value.setTextColor(Basic_Methods.loadLabelColor("txt_TotalDistance_Value",getContext()));

        // One stored base size drives all six values, current speed again at four times that size.
        float textSize = Basic_Methods.loadLabelTextSize(getContext());
        this.txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 4);
        this.txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /*********************************************************************************************/
    /*                                 OnClick Listener                                         */
    /*********************************************************************************************/

    private final View.OnClickListener btn_Reset_Speedo_Listener = view -> {
        // Sends the reset command with argument 7; nothing on the page is cleared locally, so the
        // views change only when new packets arrive.
        send_RESET_COMMAND(7);
    };

    private final View.OnClickListener
            txt_SpeedLabel_OnClickListener = view -> {

        this.txt_CurrentSpeed_Value.setTextColor(Basic_Methods.getTextColorForValues(this.txt_CurrentSpeed_Value.getCurrentTextColor()));
        this.txt_AverageSpeed_Value.setTextColor(Basic_Methods.getTextColorForValues(this.txt_AverageSpeed_Value.getCurrentTextColor()));
        this.txt_MaxSpeed_Value.setTextColor(Basic_Methods.getTextColorForValues(this.txt_MaxSpeed_Value.getCurrentTextColor()));

        // save preferences
        Basic_Methods.saveLabelColor(this.txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value", getContext());
        Basic_Methods.saveLabelColor(this.txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value", getContext());
        Basic_Methods.saveLabelColor(this.txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value", getContext());
    },

    txt_CurrentLabel_OnClickListener = view -> {

        // getTextColorForValues receives the color now shown and returns the next one; the color
        // is read back after setting it so the stored value is exactly what is displayed.
        this.txt_CurrentSpeed_Value.setTextColor(Basic_Methods.getTextColorForValues(this.txt_CurrentSpeed_Value.getCurrentTextColor()));

        // save preferences
        Basic_Methods.saveLabelColor(this.txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value", getContext());
    },

    txt_AverageLabel_OnClickListener = view -> {
        this.txt_AverageSpeed_Value.setTextColor(Basic_Methods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));

        // save preferences
        Basic_Methods.saveLabelColor(this.txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value", getContext());
    },

    txt_MaxLabel_OnClickListener = view -> {
        this.txt_MaxSpeed_Value.setTextColor(Basic_Methods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

        // save preferences
        Basic_Methods.saveLabelColor(this.txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value", getContext());
    },

    txt_DurationLabel_OnClickListener = view -> {
        this.txt_Duration_Value.setTextColor(Basic_Methods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

        // save preferences
        Basic_Methods.saveLabelColor(this.txt_Duration_Value.getCurrentTextColor(),"txt_Duration_Value", getContext());
    },

    txt_DistanceLabel_OnClickListener = view -> {
        this.txt_Distance_Value.setTextColor(Basic_Methods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

        // save preferences
        Basic_Methods.saveLabelColor(this.txt_Distance_Value.getCurrentTextColor(),"txt_Distance_Value", getContext());
    },

    txt_TotalDistanceLabel_OnClickListener = view -> {
        this.txt_TotalDistance_Value.setTextColor(Basic_Methods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

        // save preferences
        Basic_Methods.saveLabelColor(this.txt_TotalDistance_Value.getCurrentTextColor(),"txt_TotalDistance_Value", getContext());
    };

    private final View.OnLongClickListener
            txtDurationLabelListener = view -> {
        // Hides value and label together and stores both, so initControls keeps them hidden after
        // a restart until ResetView shows them again.
        txt_Duration_Value.setVisibility(View.GONE);
        txt_Duration_Label.setVisibility(View.GONE);
        Basic_Methods.saveLabelVisibility(false,"txt_Duration_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_Duration_Label", getContext());
        return true;
    },

    txtAverageLabelListener = view -> {
        txt_Average_Label.setVisibility(View.GONE);
        txt_AverageSpeed_Value.setVisibility(View.GONE);
        Basic_Methods.saveLabelVisibility(false,"txt_Average_Label", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_AverageSpeed_Value", getContext());
        // Hiding the average column also stores hidden for the average keys of RPM, torque and
        // both power values, which no view on this page uses.
        Basic_Methods.saveLabelVisibility(false,"txt_AverageRPM_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_AverageTorque_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_AverageUserPWR_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value", getContext());
        return true;
    },

    txtMaxLabelListener = view -> {
        txt_Max_Label.setVisibility(View.GONE);
        txt_MaxSpeed_Value.setVisibility(View.GONE);
        Basic_Methods.saveLabelVisibility(false,"txt_Max_Label", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_MaxSpeed_Value", getContext());
        // Same as the average listener: the max keys of the other quantities are stored hidden
        // too.
        Basic_Methods.saveLabelVisibility(false,"txt_MaxRPM_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_MaxTorque_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_MaxUserPWR_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value", getContext());
        return true;
    },

    txtDistanceLabelListener = view -> {
        txt_Distance_Value.setVisibility(View.GONE);
        txt_Distance_Label.setVisibility(View.GONE);
        Basic_Methods.saveLabelVisibility(false,"txt_Distance_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_Distance_Label", getContext());
        return true;
    },

    txtTotalDistanceLabelListener = view -> {
        txt_TotalDistance_Value.setVisibility(View.GONE);
        txt_TotalDistance_Label.setVisibility(View.GONE);
        Basic_Methods.saveLabelVisibility(false,"txt_TotalDistance_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_TotalDistance_Label", getContext());
        return true;
    },

    txtCurrentLabelListener = view -> {
        txt_Current_Label.setVisibility(View.GONE);
        txt_CurrentSpeed_Value.setVisibility(View.GONE);
        Basic_Methods.saveLabelVisibility(false,"txt_Current_Label", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_CurrentSpeed_Value", getContext());
        // Same pattern for the current column: the current keys of the other quantities are stored
        // hidden.
        Basic_Methods.saveLabelVisibility(false,"txt_CurrentRPM_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_CurrentTorque_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value", getContext());
        Basic_Methods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value", getContext());
        return true;
    },

    mTotalDistanceLongClickListener = view -> {
        // A long press on the total distance value itself opens the input dialog instead of hiding
        // anything.
        show_Alert_TotalDistance();
        return true;
    };

    /*********************************************************************************************/
    /*                               Sending Commands                                           */
    /*********************************************************************************************/

    public void send_RESET_COMMAND(int i){
        // Two-byte command: 9 followed by the argument, cast to one byte, so only its low 8 bits
        // are sent.
        byte[] bytes = new byte[]{9,(byte)i};
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytes);
        // The bytes are stored in the shared characteristic object first and then written by the
        // activity, so the value must be set immediately before each write.
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }

    public void send_TOTAL_DISTANCE_COMMAND(String s){
        int value;
        try {
            // Empty or non-numeric text throws NumberFormatException and nothing is sent.
            value = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // empty or non-numeric input
            return;
        }
        // The value must fit in two unsigned bytes, 0 to 65535; anything outside ends the call
        // without sending.
        if(value > 65535 || value < 0) return ;

        // command 10, followed by the value as two bytes, low byte first
        byte[] data = ByteBuffer.allocate(4).putInt(value).array();
        // ByteBuffer writes big-endian, so data[3] is the lowest byte and data[2] the next;
        // example: 1000 is 0x03E8, data is {0, 0, 0x03, 0xE8}, and the command becomes {10, 0xE8,
        // 0x03}.
        byte[] bytes = new byte[]{10,data[3],data[2]};
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytes);
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }

    /*********************************************************************************************/
    /*                             AlertDialog - User Input                                     */
    /*********************************************************************************************/

    public void show_Alert_TotalDistance(){
        // The dialog is built on the activity's context returned by getContext.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.enter_mileage));

        // Set up the input
        final EditText editTextInput = new EditText(getContext());
        // Number input type so the keyboard offers digits; the text is still parsed and
        // range-checked in send_TOTAL_DISTANCE_COMMAND.
        editTextInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        editTextInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(editTextInput);

        // Set up the buttons
        builder.setNeutralButton("Ok", (dialog, which) -> {
            // Ok sends the entered text and then hides the keyboard using the input field's window
            // token.
            send_TOTAL_DISTANCE_COMMAND(editTextInput.getText().toString());
            InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextInput.getWindowToken(), 0);
        });
        // Cancel sends nothing and only hides the keyboard.
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextInput.getWindowToken(), 0);
        });

        builder.show();
    }

    /*********************************************************************************************/
    /*                                   Database Methods                                       */
    /*********************************************************************************************/

    private void set_Database_Pakets(){

        // The extra holds a module key; when it is absent the page stays in live mode and this
        // method does nothing.
        String value = mActivity.getIntent().getStringExtra("com.mscaf.redped.MESSAGE");
        Object[] objects = new Object[2];
        // One objects array is reused for every packet; this works because set_Pakets reads both
        // slots before returning and keeps neither.
        if(value != null){

            // Loads the stored module by that key; its data_pakets and settings_pakets lists hold
            // the int[] packets that set_Pakets expects.
            Database_Module m = new Database_Filemanager(getContext()).get_module(value);
            ArrayList data_Objects = m.data_pakets;
            ArrayList settings_Objects = m.settings_pakets;

            // Data packets are replayed in stored order, so a later packet of the same sub-type
            // overwrites the views set by an earlier one.
            for (int i = 0; i < m.data_pakets.size(); i++){
                objects[0] = data_Objects.get(i);
                objects[1] = "data_paket";
                set_Pakets(objects);}

            // Settings packets are replayed after all data packets, which fills the module name.
            for (int i = 0; i < m.settings_pakets.size(); i++){
                objects[0] = settings_Objects.get(i);
                objects[1] = "settings_paket";
                set_Pakets(objects);}

            // After the replay the page only shows stored values, so the reset button is disabled
            // and the status shows the database text in red.
            disable_All_Controls();
            set_ConnectionStatus(getResources().getText(R.string.database_big).toString(),Color.RED);
        }
    }

    private void disable_All_Controls(){
        // Only the reset button is disabled; the label click and long-click listeners and the
        // total distance dialog stay active.
        this.btn_Reset_Speedo.setEnabled(false);
    }
}
