/*
 * Shows a telemetry screen as a grid of text fields: speed, RPM, torque, user power and motor
 * power, each with current, average and max values, plus battery, range, duration, battery cycles,
 * kcal, trip and total distance, motor mode, connection state and tuning state. onCreateView
 * stores the fragment in the static mInstance, keeps the host activity, inflates the layout and
 * runs initControls. initControls binds every field, wires tap and long-press listeners, and
 * restores each field's saved visibility, colour and text size through BasicMethods, keyed by the
 * field's own name. Only then is the host told with onViewInflated("Speedo"). The fragment never
 * writes readings into the public value fields itself; it only sets the tuning and connection
 * status text. Tapping a label cycles the colour of its values, long-pressing hides them, and
 * ResetView restores every field to visible, white and default size; each of these writes the new
 * state back so the next creation shows it.
 */
package lordelin.red_3;

import static lordelin.ebt.BasicMethods.defaultTextSize;
import static lordelin.ebt.BasicMethods.getTextColorForValues;
import static lordelin.ebt.BasicMethods.loadLabelVisibility;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

/**
 * Fragment for the host activity Red_Giant_3_0_Main; onCreateView casts getActivity() to that
 * type, so hosting it anywhere else fails on the cast.
 */
public class Red_Giant_3_0_Speedo extends Fragment {
    private static final String TAG = "Red_Giant_3_0_Speedo";
    /**
     * The public value fields hold one reading each and are meant to be written from outside this
     * class. They stay null until initControls has bound them, so code reaching them through
     * mInstance must wait until onCreateView has run.
     */
    public TextView txt_CurrentMotorPWR_Value = null;
    public TextView txt_AverageMotorPWR_Value = null;
    public TextView txt_MaxMotorPWR_Value = null;
    public TextView txt_CurrentSpeed_Value = null;
    public TextView txt_AverageSpeed_Value = null;
    public TextView txt_MaxSpeed_Value = null;
    public TextView txt_CurrentTorque_Value = null;
    public TextView txt_AverageTorque_Value = null;
    public TextView txt_MaxTorque_Value = null;
    public TextView txt_CurrentUserPWR_Value = null;
    public TextView txt_AverageUserPWR_Value = null;
    public TextView txt_MaxUserPWR_Value = null;
    public TextView txt_CurrentRPM_Value = null;
    public TextView txt_AverageRPM_Value = null;
    public TextView txt_MaxRPM_Value = null;
    public TextView txt_Distance_Value = null;
    public TextView txt_TotalDistance_Value = null;
    public TextView txt_Duration_Value = null;
    public TextView txt_Battery_Value = null;
    public TextView txt_BatteryCycles_Value = null;
    public TextView txt_KCAL_Value = null;
    public TextView txt_ModuleRange_Value = null;
    public TextView txt_MotorMode_Value = null;
    /**
     * Static handle to the live fragment. It is set at the start of onCreateView and cleared in
     * onDestroy only when it still points at this object, so destroying an old instance after a
     * new one has been created does not wipe the new handle.
     */
    public static Red_Giant_3_0_Speedo mInstance;
    /**
     * Host activity, set in onCreateView. getContext, ResetView, Zoom and the listeners all go
     * through it, so none of them work before onCreateView.
     */
    private Red_Giant_3_0_Main mActivity;
    /**
     * Row labels (Speed, RPM, Torque, UserPWR, MotorPWR) and column labels (Current, Average, Max)
     * are private and serve only as tap and long-press targets that recolour or hide the values
     * they head.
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
    private TextView txt_ModuleRange_Label = null;
    private TextView txt_Duration_Label = null;
    private TextView txt_BatteryCycles_Label = null;
    private TextView txt_KCAL_Label = null;
    private TextView txt_Distance_Label = null;
    private TextView txt_TotalDistance_Label = null;
    /**
     * Status fields are public like the value fields; this class writes txtConnectionStatus only
     * in set_ConnectionStatus and never writes txt_ModuleName_Status.
     */
    public TextView txtConnectionStatus = null;
    public TextView txt_ModuleName_Status = null;

    /**
     * Written only by set_TuningStatus, which picks both its text and its colour.
     */
    private TextView txt_Tuning_Status = null;

    /**
     * Bound and given its click listener in initControls; a tap asks the activity for reset
     * command 7.
     */
    private Button btn_Reset_Speedo = null;

    /**
     * Root of the inflated layout; initControls looks up every child view through it, so it must
     * be assigned before initControls runs.
     */
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The static handle is published before the views exist. Anything that reads mInstance at
        // this moment sees a fragment whose fields are still null.
        mInstance = this;
        // mActivity has to be set before initControls. That method calls getContext(), which this
        // class overrides to go through mActivity, so the order of these lines matters.
        mActivity = (Red_Giant_3_0_Main) getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.red_giant_3_0_speedo, container, false);

        // Binds the views and applies the saved visibility, colour and size before the host is
        // told the view exists.
        initControls();

        // Runs after initControls, so when the host receives "Speedo" the public fields are
        // already bound and can be written.
        mActivity.onViewInflated("Speedo");

        return view;
    }

    /**
     * Returns the host activity's getContext result instead of the fragment's own context. Every
     * BasicMethods load and save here passes this value, so all of them need mActivity to be set
     * and behave the same whether or not the fragment is attached.
     */
    @Override
    public Context getContext()
    {
        return mActivity.getContext();
    }

    /**
     * Resume and pause add nothing to the base behaviour; all display state is restored once, in
     * initControls, from the persisted settings.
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

    /**
     * Drops the static handle only when it still points here, leaving a newer fragment's handle
     * untouched.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) mInstance = null;
    }

    /**
     * Picks the tuning state from one threshold. Values below 150 show the tuning_aus string in
     * red; 150 and above show tuning_an in green. For example 149 gives the red text and 150 the
     * green. The field must already be bound, and getResources needs the fragment to be attached.
     */
    public void set_TuningStatus(int Value)
    {
        if (Value < 150)
        {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        }
        else
        {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }


    /**
     * Sets all value fields back to defaultTextSize, makes every value and label visible, colours
     * the values white, and writes each of these choices to the saved settings so the next
     * initControls restores the same state. It needs bound views and a set mActivity, so it can
     * only run after onCreateView.
     */
    public void ResetView()
    {
        // Sizes are given in raw pixels (COMPLEX_UNIT_PX), the same unit initControls and Zoom
        // use, so the saved number is applied back without density scaling.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);

        // Saves the size read back from the view, not the constant. getTextSize reports pixels,
        // which matches the pixel unit initControls uses with loadLabelTextSize, so a value such
        // as 48.0 saved here comes back as exactly 48 px.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), mActivity.getContext());

        // Makes every value field visible on screen, including motor mode, undoing any earlier
        // long-press hide on the live view.
        txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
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
        txt_Distance_Value.setVisibility(View.VISIBLE);
        txt_TotalDistance_Value.setVisibility(View.VISIBLE);
        txt_MotorMode_Value.setVisibility(View.VISIBLE);

        // Brings back the column headers, then the row headers and the labels of the single-value
        // fields.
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
        txt_ModuleRange_Label.setVisibility(View.VISIBLE);

        // Sets the value fields to white on screen; the saves below store the same colour so it
        // survives the next creation.
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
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
        txt_ModuleRange_Value.setTextColor(Color.WHITE);
        txt_Duration_Value.setTextColor(Color.WHITE);
        txt_BatteryCycles_Value.setTextColor(Color.WHITE);
        txt_KCAL_Value.setTextColor(Color.WHITE);
        txt_Distance_Value.setTextColor(Color.WHITE);
        txt_TotalDistance_Value.setTextColor(Color.WHITE);

        // Colour keys are the field names as strings, the same keys initControls passes to
        // loadLabelColor. A key spelled differently here would be saved but never read back for
        // that field.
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


        // Stores visible for each key that initControls reads with loadLabelVisibility, so fields
        // hidden by a long press stay visible after the fragment is recreated.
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

        // Motor mode has its own key. The motor mode long-press hides it together with the five
        // row labels, so it is reset here separately.
        BasicMethods.saveLabelVisibility(true, "txt_MotorMode_Value", getContext());

        BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_RPM_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Torque_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_UserPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MotorPWR_Label", getContext());

        // Column headers are stored apart from their values; each header key is followed by the
        // keys of the five values in its column.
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


        // The Current column header and its five values are stored last; the order does not matter
        // because each key is written on its own.
        BasicMethods.saveLabelVisibility(true, "txt_Current_Label", getContext());

        BasicMethods.saveLabelVisibility(true, "txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentMotorPWR_Value", getContext());
    }

    /**
     * Reports the current size of the current-speed field in pixels, cut to an int; 42.7 becomes
     * 42. Zoom and initControls give all the resized value fields one size, so this field stands
     * for all of them.
     */
    public int get_TextSize()
    {
        return (int)txt_CurrentSpeed_Value.getTextSize();
    }
    /**
     * Applies one pixel size to the numeric value fields and saves it, so initControls applies the
     * same size next time. Motor mode, the labels and the status fields keep their own size. The
     * argument is an int in pixels; this method does not check or limit its range.
     */
    public void Zoom(int Value)
    {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);

        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);

        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);


        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);

        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);

        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);

        // Saves through mActivity's context, the same store that loadLabelTextSize reads in
        // initControls.
        BasicMethods.saveLabelTextSize(Value, mActivity.getContext());
    }


    /**
     * Called once from onCreateView after inflation. It binds the fields through view, attaches
     * listeners, then applies saved visibility, colour and size. Every setter below needs its
     * field to be non-null, so an id missing from the layout would fail at the first call on that
     * field.
     */
    private void initControls()
    {
        txt_Speed_Label = (TextView) view.findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = (TextView) view.findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label = (TextView) view.findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label = (TextView) view.findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label = (TextView) view.findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = (TextView) view.findViewById(R.id.txt_Current_Label);
        // The Average and Max column headers are bound to the R.id.txt_AverageSpeed_Label and
        // R.id.txt_MaxSpeed_Label views, so those two views work as the column headers for every
        // row.
        txt_Average_Label = (TextView) view.findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = (TextView) view.findViewById(R.id.txt_MaxSpeed_Label);
        txt_Battery_Label = (TextView) view.findViewById(R.id.txt_Battery_Label);
        txt_ModuleRange_Label = (TextView) view.findViewById(R.id.txt_ModuleRange_Label);
        txt_Duration_Label = (TextView) view.findViewById(R.id.txt_Duration_Label);
        txt_BatteryCycles_Label = (TextView) view.findViewById(R.id.txt_BatteryCycles_Label);
        txt_KCAL_Label = (TextView) view.findViewById(R.id.txt_KCAL_Label);
        txt_Distance_Label = (TextView) view.findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label = (TextView) view.findViewById(R.id.txt_TotalDistance_Label);

        txt_CurrentSpeed_Value = (TextView) view.findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = (TextView) view.findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = (TextView) view.findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Value = (TextView) view.findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Value = (TextView) view.findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Value = (TextView) view.findViewById(R.id.txt_Duration_Value);
        txt_Battery_Value = (TextView) view.findViewById(R.id.txt_Battery_Value);

        txt_CurrentRPM_Value = (TextView) view.findViewById(R.id.txt_CurrentRPM_Value);
        txt_AverageRPM_Value = (TextView) view.findViewById(R.id.txt_AverageRPM_Value);
        txt_MaxRPM_Value = (TextView) view.findViewById(R.id.txt_MaxRPM_Value);

        txt_ModuleRange_Value = (TextView) view.findViewById(R.id.txt_ModuleRange_Value);

        txt_CurrentMotorPWR_Value = (TextView) view.findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value = (TextView) view.findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value = (TextView) view.findViewById(R.id.txt_MaxMotorPWR_Value);

        txt_BatteryCycles_Value = (TextView) view.findViewById(R.id.txt_BatteryCycles_Value);
        txt_KCAL_Value = (TextView) view.findViewById(R.id.txt_KCAL_Value);

        txt_CurrentTorque_Value = (TextView) view.findViewById(R.id.txt_CurrentTorque_Value);
        txt_AverageTorque_Value = (TextView) view.findViewById(R.id.txt_AverageTorque_Value);
        txt_MaxTorque_Value = (TextView) view.findViewById(R.id.txt_MaxTorque_Value);

        txt_CurrentUserPWR_Value = (TextView) view.findViewById(R.id.txt_CurrentUserPWR_Value);
        txt_AverageUserPWR_Value = (TextView) view.findViewById(R.id.txt_AverageUserPWR_Value);
        txt_MaxUserPWR_Value = (TextView) view.findViewById(R.id.txt_MaxUserPWR_Value);

        txt_MotorMode_Value = (TextView) view.findViewById(R.id.txt_MotorMode_Value);

        // The button lookup sits in the same pass so the listener can be attached right after all
        // fields are bound.
        btn_Reset_Speedo = (Button) view.findViewById((R.id.btn_Reset_Speedo));

        txtConnectionStatus = (TextView)view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView)view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView)view.findViewById(R.id.txt_Tuning_Status);


        // A tap on the reset button sends command 7 through the activity.
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

        // A long press on a label hides that label and the values it heads. The listeners return
        // true, which consumes the press, so the tap colour listener attached below does not also
        // fire when the finger lifts.
        txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
        txt_RPM_Label.setOnLongClickListener(txtRPMLabelListener);
        txt_Torque_Label.setOnLongClickListener(txtTorqueLabelListener);
        txt_UserPWR_Label.setOnLongClickListener(txtUserPWRLabelListener);
        txt_MotorPWR_Label.setOnLongClickListener(txtMotorPWRLabelListener);
        txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
        txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
        txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
        txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
        txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
        txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
        txt_KCAL_Label.setOnLongClickListener(txtKCALLabelListener);
        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);

        // Motor mode is a value field but gets its own long-press, which also hides the five row
        // labels.
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);

        // These three value fields get long-press actions from the activity instead of hiding: a
        // reset command for module range, and alert dialogs for total distance and battery cycles.
        // Their labels keep the hiding behaviour.
        txt_ModuleRange_Value.setOnLongClickListener(mModuleRangeClickListener);
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
        txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);

        // A tap on a label steps the colour of its values through getTextColorForValues and saves
        // the result.
        txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
        txt_RPM_Label.setOnClickListener(txt_RPMLabel_OnClickListener);
        txt_Torque_Label.setOnClickListener(txt_TorqueLabel_OnClickListener);
        txt_UserPWR_Label.setOnClickListener(txt_UserPWRLabel_OnClickListener);
        txt_MotorPWR_Label.setOnClickListener(txt_MotorPWRLabel_OnClickListener);
        txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
        txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
        txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
        txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);
        txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
        txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
        txt_BatteryCycles_Label.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
        txt_KCAL_Label.setOnClickListener(txt_KCALLabel_OnClickListener);
        txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

        // loadLabelVisibility returns a value that goes straight into setVisibility. A field
        // hidden earlier comes back GONE until ResetView or its saved key is set to visible again.
        txt_Speed_Label.setVisibility(loadLabelVisibility("txt_Speed_Label", getContext()));
        txt_RPM_Label.setVisibility(loadLabelVisibility("txt_RPM_Label", getContext()));
        txt_Torque_Label.setVisibility(loadLabelVisibility("txt_Torque_Label", getContext()));
        txt_UserPWR_Label.setVisibility(loadLabelVisibility("txt_UserPWR_Label", getContext()));
        txt_MotorPWR_Label.setVisibility(loadLabelVisibility("txt_MotorPWR_Label", getContext()));
        txt_Current_Label.setVisibility(loadLabelVisibility("txt_Current_Label", getContext()));
        txt_Average_Label.setVisibility(loadLabelVisibility("txt_Average_Label", getContext()));
        txt_Max_Label.setVisibility(loadLabelVisibility("txt_Max_Label", getContext()));
        txt_Battery_Label.setVisibility(loadLabelVisibility("txt_Battery_Label", getContext()));
        txt_ModuleRange_Label.setVisibility(loadLabelVisibility("txt_ModuleRange_Label", getContext()));
        txt_Duration_Label.setVisibility(loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_BatteryCycles_Label.setVisibility(loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
        txt_KCAL_Label.setVisibility(loadLabelVisibility("txt_KCAL_Label", getContext()));
        txt_Distance_Label.setVisibility(loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label.setVisibility(loadLabelVisibility("txt_TotalDistance_Label", getContext()));
        txt_MotorMode_Value.setVisibility(loadLabelVisibility("txt_MotorMode_Value", getContext()));
        // total distance and battery cycles values are set here and again below; the second call
        // reads the same key, so the result is the same.
        txt_TotalDistance_Value.setVisibility(loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(loadLabelVisibility("txt_BatteryCycles_Value", getContext()));

        txt_CurrentSpeed_Value.setVisibility(loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setVisibility(loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setVisibility(loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
        txt_Distance_Value.setVisibility(loadLabelVisibility("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_Duration_Value.setVisibility(loadLabelVisibility("txt_Duration_Value", getContext()));
        txt_Battery_Value.setVisibility(loadLabelVisibility("txt_Battery_Value", getContext()));

        txt_CurrentRPM_Value.setVisibility(loadLabelVisibility("txt_CurrentRPM_Value", getContext()));
        txt_AverageRPM_Value.setVisibility(loadLabelVisibility("txt_AverageRPM_Value", getContext()));
        txt_MaxRPM_Value.setVisibility(loadLabelVisibility("txt_MaxRPM_Value", getContext()));

        txt_ModuleRange_Value.setVisibility(loadLabelVisibility("txt_ModuleRange_Value", getContext()));

        txt_CurrentMotorPWR_Value.setVisibility(loadLabelVisibility("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setVisibility(loadLabelVisibility("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setVisibility(loadLabelVisibility("txt_MaxMotorPWR_Value", getContext()));

        txt_BatteryCycles_Value.setVisibility(loadLabelVisibility("txt_BatteryCycles_Value", getContext()));
        txt_KCAL_Value.setVisibility(loadLabelVisibility("txt_KCAL_Value", getContext()));

        txt_CurrentTorque_Value.setVisibility(loadLabelVisibility("txt_CurrentTorque_Value", getContext()));
        txt_AverageTorque_Value.setVisibility(loadLabelVisibility("txt_AverageTorque_Value", getContext()));
        txt_MaxTorque_Value.setVisibility(loadLabelVisibility("txt_MaxTorque_Value", getContext()));

        txt_CurrentUserPWR_Value.setVisibility(loadLabelVisibility("txt_CurrentUserPWR_Value", getContext()));
        txt_AverageUserPWR_Value.setVisibility(loadLabelVisibility("txt_AverageUserPWR_Value", getContext()));
        txt_MaxUserPWR_Value.setVisibility(loadLabelVisibility("txt_MaxUserPWR_Value", getContext()));

        // Restores the saved colour of each value field from the key that carries its own name,
        // the same key the tap listeners and ResetView write.
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));

        txt_CurrentRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentRPM_Value", getContext()));
        txt_AverageRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageRPM_Value", getContext()));
        txt_MaxRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxRPM_Value", getContext()));

        txt_CurrentTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentTorque_Value", getContext()));
        txt_AverageTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageTorque_Value", getContext()));
        txt_MaxTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxTorque_Value", getContext()));

        txt_CurrentUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentUserPWR_Value", getContext()));
        txt_AverageUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageUserPWR_Value", getContext()));
        txt_MaxUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxUserPWR_Value", getContext()));

        txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value", getContext()));

        txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value", getContext()));
        txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));

        txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", getContext()));
        txt_KCAL_Value.setTextColor(BasicMethods.loadLabelColor("txt_KCAL_Value", getContext()));

        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

        // One saved size is applied to all numeric value fields, matching what Zoom writes; motor
        // mode and the labels are not resized.
        float Value = BasicMethods.loadLabelTextSize(getContext());
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);

        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);

        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);


        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);

        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);

        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, Value);
    }
    /**
     * Only a count of exactly 1 changes the display, showing the connected string in green. Other
     * counts, such as 0 or 2, leave the text and colour as they are.
     */
    public void set_ConnectionStatus(int count)
    {
        if (count == 1)
        {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * A long press on the total-distance value asks the activity to show its total-distance alert.
     * Returning true consumes the press.
     */
    private final OnLongClickListener mTotalDistanceLongClickListener = new OnLongClickListener(){
        @Override
        public boolean onLongClick(View v)
        {
            mActivity.show_Alert_TotalDistance_Red_3();
            return true;
        }
    };

    /**
     * A long press on the module-range value sends reset command 11 to the activity instead of
     * hiding the field; the range label's long press is what hides it.
     */
    private final OnLongClickListener mModuleRangeClickListener = new OnLongClickListener(){
        @Override
        public boolean onLongClick(View v)
        {
            mActivity.send_RESET_COMMAND(11);
            return true;
        }
    };

    /**
     * A long press on the battery-cycles value opens the activity's battery-cycles alert and
     * consumes the press.
     */
    private final OnLongClickListener mBatteryCyclesClickListener = new OnLongClickListener(){
        @Override
        public boolean onLongClick(View v)
        {
            mActivity.show_Alert_BatteryCycles();
            return true;
        }
    };

    /**
     * A tap on the reset button sends command 7; nothing on this screen is cleared locally, so any
     * new values come from outside this class.
     */
    private final OnClickListener btn_Reset_Speedo_Listener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            mActivity.send_RESET_COMMAND(7);
        }
    };

    /**
     * Each speed value moves to the colour getTextColorForValues picks from its current colour.
     * The saves then read the colour back from the view, so what is stored always matches what is
     * shown. Because each field steps from its own colour, fields that start with different
     * colours keep moving independently.
     */
    private final OnClickListener txt_SpeedLabel_OnClickListener = v -> {
        txt_CurrentSpeed_Value.setTextColor(getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
        txt_AverageSpeed_Value.setTextColor(getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
        txt_MaxSpeed_Value.setTextColor(getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
    };

    /**
     * Same cycle for the RPM row: step the colour of the current, average and max RPM values, then
     * save each under its own name.
     */
    private final OnClickListener txt_RPMLabel_OnClickListener = v -> {
        txt_CurrentRPM_Value.setTextColor(getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
        txt_AverageRPM_Value.setTextColor(getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
        txt_MaxRPM_Value.setTextColor(getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
    };

    /**
     * Torque row: each of the three torque values gets its next colour, and the colour now on
     * screen is saved.
     */
    private final OnClickListener txt_TorqueLabel_OnClickListener = v -> {
        txt_CurrentTorque_Value.setTextColor(getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
        txt_AverageTorque_Value.setTextColor(getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
        txt_MaxTorque_Value.setTextColor(getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
    };

    /**
     * User-power row, with the same step-then-save order so that the stored colour equals the
     * displayed one.
     */
    private final OnClickListener txt_UserPWRLabel_OnClickListener = v -> {
        txt_CurrentUserPWR_Value.setTextColor(getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
        txt_AverageUserPWR_Value.setTextColor(getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
        txt_MaxUserPWR_Value.setTextColor(getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
    };

    /**
     * Motor-power row, recoloured and saved with the same step-then-save order.
     */
    private final OnClickListener txt_MotorPWRLabel_OnClickListener = v -> {
        txt_CurrentMotorPWR_Value.setTextColor(getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
        txt_AverageMotorPWR_Value.setTextColor(getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
        txt_MaxMotorPWR_Value.setTextColor(getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
    };

    /**
     * Tapping the Current header works down a column instead of along a row, stepping the current
     * value of all five measures. These keys are also changed by the row taps, so a field's saved
     * colour is whichever tap came last.
     */
    private final OnClickListener txt_CurrentLabel_OnClickListener = v -> {
        txt_CurrentSpeed_Value.setTextColor(getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
        txt_CurrentRPM_Value.setTextColor(getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
        txt_CurrentTorque_Value.setTextColor(getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
        txt_CurrentUserPWR_Value.setTextColor(getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
        txt_CurrentMotorPWR_Value.setTextColor(getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
    };

    /**
     * Average column: steps the five average values and saves each. Tapping the Speed row label
     * also touches the average speed key.
     */
    private final OnClickListener txt_AverageLabel_OnClickListener = v -> {
        txt_AverageSpeed_Value.setTextColor(getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
        txt_AverageRPM_Value.setTextColor(getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
        txt_AverageTorque_Value.setTextColor(getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
        txt_AverageUserPWR_Value.setTextColor(getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
        txt_AverageMotorPWR_Value.setTextColor(getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
    };

    /**
     * Max column: steps and saves the five max values; the max fields also belong to their row
     * listeners.
     */
    private final OnClickListener txt_MaxLabel_OnClickListener = v -> {
        txt_MaxSpeed_Value.setTextColor(getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
        txt_MaxRPM_Value.setTextColor(getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
        txt_MaxTorque_Value.setTextColor(getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
        txt_MaxUserPWR_Value.setTextColor(getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
        txt_MaxMotorPWR_Value.setTextColor(getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
    };

    /**
     * Single-field labels: the battery label only recolours the battery value.
     */
    private final OnClickListener txt_BatteryLabel_OnClickListener = v -> {
        txt_Battery_Value.setTextColor(getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
    };

    /**
     * Module-range label tap recolours its value; a long press on that label hides both label and
     * value.
     */
    private final OnClickListener txt_ModuleRangeLabel_OnClickListener = v -> {
        txt_ModuleRange_Value.setTextColor(getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
    };

    /**
     * Duration label tap steps the duration value's colour and saves it under txt_Duration_Value.
     */
    private final OnClickListener txt_DurationLabel_OnClickListener = v -> {
        txt_Duration_Value.setTextColor(getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
    };

    /**
     * Battery-cycles label tap recolours the value; a long press on the value itself opens the
     * activity alert instead.
     */
    private final OnClickListener txt_BatteryCyclesLabel_OnClickListener = v -> {
        txt_BatteryCycles_Value.setTextColor(getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
    };

    /**
     * Kcal label tap steps the kcal value's colour and saves it.
     */
    private final OnClickListener txt_KCALLabel_OnClickListener = v -> {
        txt_KCAL_Value.setTextColor(getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
    };

    /**
     * Distance label tap steps the distance value's colour and saves it.
     */
    private final OnClickListener txt_DistanceLabel_OnClickListener = v -> {
        txt_Distance_Value.setTextColor(getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
    };

    /**
     * Total-distance label tap recolours its value; a long press on the value opens the
     * total-distance alert.
     */
    private final OnClickListener txt_TotalDistanceLabel_OnClickListener = v -> {
        txt_TotalDistance_Value.setTextColor(getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
    };

    /**
     * Hides the Speed label and its three values, then saves false for all four keys so they stay
     * hidden next time. In this class only ResetView makes them visible again.
     */
    private final OnLongClickListener txtSpeedLabelListener = new OnLongClickListener()
    {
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
     * Hides the RPM row and saves the four hidden states, using the same keys initControls
     * restores.
     */
    private final OnLongClickListener txtRPMLabelListener = new OnLongClickListener()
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

    /**
     * Hides the torque label and values and saves them as hidden.
     */
    private final OnLongClickListener txtTorqueLabelListener = new OnLongClickListener()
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

    /**
     * Hides the user-power row, both on screen and in the saved settings.
     */
    private final OnLongClickListener txtUserPWRLabelListener = new OnLongClickListener()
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
     * Hides the motor-power label and its current, average and max values, and saves them as
     * hidden.
     */
    private final OnLongClickListener txtMotorPWRLabelListener = new OnLongClickListener()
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

    /**
     * Hides the Current column header and the current value of all five measures. Those values
     * then stay hidden even if their row labels remain visible.
     */
    private final OnLongClickListener txtCurrentLabelListener = new OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            txt_Current_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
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

    /**
     * Hides the Average header and the five average values and saves each as hidden.
     */
    private final OnLongClickListener txtAverageLabelListener = new OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            txt_Average_Label.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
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

    /**
     * Hides the Max header and the five max values; the saved false states keep them hidden until
     * ResetView.
     */
    private final OnLongClickListener txtMaxLabelListener = new OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            txt_Max_Label.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);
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

    /**
     * Battery label long press hides the battery label and value together.
     */
    private final OnLongClickListener txtBatteryLabelListener = new OnLongClickListener()
    {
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

    /**
     * Hides the module-range value and label and saves both as hidden. The value's own long press
     * is taken by the reset command, so this label is the way to hide the pair.
     */
    private final OnLongClickListener txtModuleRangeLabelListener = new OnLongClickListener()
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

    /**
     * Hides duration value and label and saves both as hidden.
     */
    private final OnLongClickListener txtDurationLabelListener = new OnLongClickListener()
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

    /**
     * Hides the battery-cycles value and label; the value's alert listener is then unreachable
     * until the field is shown again.
     */
    private final OnLongClickListener txtBatteryCyclesLabelListener = new OnLongClickListener()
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

    /**
     * Hides the kcal value and label and saves both as hidden.
     */
    private final OnLongClickListener txtKCALLabelListener = new OnLongClickListener()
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

    /**
     * Hides motor mode together with the five row labels. The row values themselves stay visible,
     * so the readings remain without their row names. All six hidden states are saved.
     */
    private final OnLongClickListener txtMotorModeValueListener = new OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {

            txt_MotorMode_Value.setVisibility(View.GONE);

            txt_Speed_Label.setVisibility(View.GONE);
            txt_RPM_Label.setVisibility(View.GONE);
            txt_Torque_Label.setVisibility(View.GONE);
            txt_UserPWR_Label.setVisibility(View.GONE);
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


    /**
     * Hides the distance value and label and saves both as hidden.
     */
    private final OnLongClickListener txtDistanceLabelListener = new OnLongClickListener()
    {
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

    /**
     * Hides total distance and its label and saves both. While hidden, the total-distance alert on
     * the value cannot be reached.
     */
    private final OnLongClickListener txtTotalDistanceLabelListener = new OnLongClickListener()
    {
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

}
