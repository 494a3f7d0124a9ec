/*
 * Shows ride readings in a grid of text fields and lets the user shape that grid. The grid has
 * Current, Average and Max values for Speed, RPM, Torque, UserPWR and MotorPWR, plus battery,
 * range, duration, cycles, KCAL, distance and total distance. onCreateView inflates the layout,
 * and initControls binds every field, attaches listeners and applies stored visibility, colour and
 * text size. Settings are read and written through BasicMethods under string keys equal to the
 * field names, so screen and storage stay in step. Long presses on labels hide groups, taps cycle
 * value colours, and ResetView, Zoom and ZoomPlus rewrite the same keys. Reset commands and alert
 * dialogs are handed to the host activity; the public static mInstance and public TextView fields
 * expose the fragment outside the class.
 */
package lordelin.red_3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

/**
 * Must be hosted by Red_Haibike_3_0_Main. onCreateView casts getActivity() to that type, so any
 * other host throws a ClassCastException before a view is returned. Every listener reads fields of
 * the fragment when it fires, not when it is created, so listeners can be built before the views
 * exist.
 */
public class Red_Haibike_3_0_Speedo extends Fragment {

    private static final String TAG = "Red_Haibike_3_0_Speedo";
    /**
     * Refers to the fragment whose view was created most recently; it is set at the start of
     * onCreateView. onDestroy clears it only while it still points at the instance being
     * destroyed, so a newer fragment that already replaced it keeps its registration.
     */
    public static Red_Haibike_3_0_Speedo mInstance = null;
    /**
     * Host activity, assigned in onCreateView. The reset button, the value-field long presses,
     * getContext, ResetView, Zoom and set_ConnectionStatus all go through it. None of them works
     * before onCreateView has run, because until then this field is null.
     */
    private Red_Haibike_3_0_Main mActivity;
    private Context mContext;

    /**
     * Value fields, public so that code outside the class can write readings into them. Each is
     * null until initControls finds it in the inflated layout. The Current/Average/Max triples of
     * Speed, RPM, Torque, UserPWR and MotorPWR form the rows and columns that the label handlers
     * hide or recolour together.
     */
    public TextView
            txt_CurrentMotorPWR_Value = null,
            txt_AverageMotorPWR_Value = null,
            txt_MaxMotorPWR_Value = null,
            txt_CurrentSpeed_Value = null,
            txt_AverageSpeed_Value = null,
            txt_MaxSpeed_Value = null,
            txt_CurrentTorque_Value = null,
            txt_AverageTorque_Value = null,
            txt_MaxTorque_Value = null,
            txt_CurrentUserPWR_Value = null,
            txt_AverageUserPWR_Value = null,
            txt_MaxUserPWR_Value = null,
            txt_CurrentRPM_Value = null,
            txt_AverageRPM_Value = null,
            txt_MaxRPM_Value = null,
            txt_Distance_Value = null,
            txt_TotalDistance_Value = null,
            txt_Duration_Value = null,
            txt_Battery_Value = null,
            txt_BatteryCycles_Value = null,
            txt_KCAL_Value = null,
            txt_ModuleRange_Value = null,
            txt_MotorMode_Value = null,
            txt_PIN_Value = null;

    /**
     * Row labels (Speed, RPM, Torque, UserPWR, MotorPWR), column headers (Current, Average, Max)
     * and the labels of single values. Each one gets a long-press handler that hides it together
     * with its values and a tap handler that cycles the colour of those values. Their visibility
     * is restored from storage in initControls under their own names.
     */
    private TextView
            txt_Speed_Label = null,
            txt_RPM_Label = null,
            txt_Torque_Label = null,
            txt_UserPWR_Label = null,
            txt_MotorPWR_Label = null,
            txt_Current_Label = null,
            txt_Average_Label = null,
            txt_Max_Label = null,
            txt_Battery_Label = null,
            txt_ModuleRange_Label = null,
            txt_Duration_Label = null,
            txt_BatteryCycles_Label = null,
            txt_KCAL_Label = null,
            txt_Distance_Label = null,
            txt_TotalDistance_Label = null;

    /**
     * Status strip fields, public like the value fields. setHeadlightStatus changes the background
     * of both and of txt_Tuning_Status, and set_ConnectionStatus writes the connected text into
     * txtConnectionStatus.
     */
    public TextView
            txtConnectionStatus = null,
            txt_ModuleName_Status = null;

    /**
     * Shows the tuning state text chosen by setTuningStatusLabel; setHeadlightStatus also darkens
     * or blackens its background together with the two public status fields.
     */
    private TextView txt_Tuning_Status = null;




    /**
     * Root of the inflated layout. initControls looks up every child through it, so onCreateView
     * must assign it before calling initControls.
     */
    View view;
    /**
     * Bound in initControls and given the reset listener below; it is not part of the stored
     * visibility, colour or size settings.
     */
    private Button btn_Reset_Speedo = null;

    /**
     * Sends reset command 7 to the host activity. The lambda reads mActivity when the button is
     * tapped, not when the listener is built, so the field only has to be set by then, which
     * onCreateView does before the button can be seen. What 7 selects is decided by the host.
     */
    private final View.OnClickListener btn_Reset_Speedo_Listener = v -> mActivity.send_RESET_COMMAND(7);

    /**
     * Builds the view in a fixed order: register the instance, fetch the host, inflate, bind and
     * restore, then notify the host. Each step needs the one before it. getContext needs
     * mActivity, initControls needs view, and the host should only hear about the view once the
     * fields are bound.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before the view exists; within this same call nothing else runs, and the
        // fields are bound a few lines later.
        mInstance = this;
        // Cast to the concrete activity type so that its own methods can be called:
        // send_RESET_COMMAND, the two alert methods, onViewInflated and getContext. getContext
        // below depends on this field, so it has to be set before initControls runs its load
        // calls.
        mActivity = (Red_Haibike_3_0_Main) getActivity();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching it here as well would give the view a parent twice.
        view = inflater.inflate(R.layout.red_haibike_3_0_speedo, container, false);
        // Looks up every field, wires all listeners and applies the stored visibility, colours and
        // text size. It must follow inflation, since every lookup goes through view.
        initControls();
        // The host is told that the Speedo view exists only after every field is bound, so the
        // host can write into the public fields as soon as it hears of it.
        mActivity.onViewInflated("Speedo");
        return view;
    }

    /**
     * Returns whatever the host activity's getContext returns, not the fragment's own context.
     * Every BasicMethods load and save call in this class passes getContext(), so all of them
     * depend on mActivity having been assigned in onCreateView.
     */
    @Override
    public Context getContext()
    {
        return mActivity.getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps the static reference pointing at a newer instance if one
        // already registered itself in its own onCreateView before this one is destroyed.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * Chooses the background of the three status fields by a threshold. A status of 100 or more
     * gives dark gray and anything below gives black, so 100 gives DKGRAY and 99 gives BLACK. All
     * three fields must already be bound, so call this only after onCreateView.
     */
    public void setHeadlightStatus(int status)
    {
        if (status >= 100)
        {
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        }
        else
        {
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Chooses one of two string resources by a threshold of 150. A status of 149 or less shows
     * tuning_aus in red, and 150 or more shows tuning_an in green. getResources on a fragment
     * needs it to be attached to its host, so calling this while detached throws instead of
     * changing the label.
     */
    public void setTuningStatusLabel(int status)
    {
        if (status < 150)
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
     * Returns every display setting to its default, both on screen and in storage. Value text
     * sizes go back to BasicMethods.defaultTextSize, fields and labels become visible, value
     * colours become white, and matching entries are saved. The next initControls then rebuilds
     * the same state. Within this class it is the one place that makes groups hidden by a long
     * press visible again.
     */
    public void ResetView()
    {
        // Sizes are set in raw pixels, the unit getTextSize returns and the unit Zoom, ZoomPlus
        // and initControls use, so a stored size comes back without any unit conversion.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        // Saves the size read back from a field rather than the constant itself, so the stored
        // number is exactly what the view holds. Every value field was just given the same size,
        // so any one of them serves as the sample.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), mActivity.getContext());

        // Visibility is restored on screen first; the stored flags are written further down.
        // Without the saves, initControls would hide these fields again on the next inflate.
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

        // The MotorMode value is shown again here because the MotorMode long press hides it along
        // with the five row labels.
        txt_MotorMode_Value.setVisibility(View.VISIBLE);

        // Column headers and then row labels. Their hide handlers are the long-press listeners
        // below, and the matching stored flags are set back to true in the visibility block at the
        // end of this method.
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

        // Value colours go back to white on screen. Labels are not recoloured because no tap
        // handler ever changes a label's colour; only value fields have stored colours.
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

        // Colors
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", getContext());
        // Keys are the field names written as strings. They must match the strings used by
        // initControls and the tap handlers character for character, or a saved colour would never
        // be read back.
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

        // Visibility
        BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", getContext());
        // Every key that a long-press handler saves as false is saved as true again somewhere in
        // this block. The next initControls therefore shows the whole grid, including rows and
        // columns hidden in earlier sessions.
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

    /**
     * Reports the current value text size in whole pixels, using txt_CurrentSpeed_Value as the
     * sample for all value fields. The float is truncated toward zero, so 42.7 px gives 42;
     * passing this result back into Zoom drops the fraction.
     */
    public int get_TextSize()
    {
        return (int) txt_CurrentSpeed_Value.getTextSize();
    }

    /**
     * Sets one absolute pixel size on the 22 value fields of the grid and saves it, so
     * initControls applies the same size on the next inflate. For example, Zoom(48) gives every
     * listed value a text size of 48 px. txt_MotorMode_Value and txt_PIN_Value are not in the list
     * and keep their layout size.
     */
    public void Zoom(int size)
    {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        // The saved number is the int argument itself, which equals what the views now report,
        // since setTextSize in pixels stores that value unchanged.
        BasicMethods.saveLabelTextSize(size, mActivity.getContext());
    }

    /**
     * Enlarges each value field by BasicMethods.TextZoomConstant, starting from that field's own
     * current size rather than from one shared size. A field at 40 px ends at 40 px plus the
     * constant. Fields that start at the same size, as they do after initControls, Zoom or
     * ResetView, stay at the same size.
     */
    public void ZoomPlus()
    {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize()  + BasicMethods.TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize()  + BasicMethods.TextZoomConstant);

        // Saves the size read back from the last field changed. Because all value fields normally
        // share one size, this single number stands for all of them when initControls reloads it.
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }



    /**
     * Runs once per inflate in three phases: find every field in view, attach listeners, then
     * apply stored visibility, colours and text size. The lookups must come first because both
     * later phases write to the fields. The listener objects are field initialisers, built when
     * the fragment is constructed, so they already exist when they are attached here.
     */
    private void initControls()
    {

        txt_Speed_Label = (TextView) view.findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = (TextView) view.findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label = (TextView) view.findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label = (TextView) view.findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label = (TextView) view.findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = (TextView) view.findViewById(R.id.txt_Current_Label);
        // The Average and Max column headers are bound to layout ids named after the speed row.
        // Their stored visibility still uses the keys txt_Average_Label and txt_Max_Label, which
        // match their field names.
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

        // The MotorMode value is stored and hidden like a label: its long press hides the row
        // labels, and its visibility key is reloaded below. Zoom and the colour handlers leave it
        // unchanged.
        txt_MotorMode_Value = (TextView) view.findViewById(R.id.txt_MotorMode_Value);

        txt_PIN_Value = (TextView) view.findViewById(R.id.txt_PIN_Value);
        btn_Reset_Speedo = (Button) view.findViewById(R.id.btn_Reset_Speedo);

        txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);

        // The reset button is only wired to its listener here; nothing else in initControls
        // touches it.
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

        // Long presses on labels hide a group and save that choice. The MotorMode value is wired
        // the same way because its handler also hides labels.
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
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);

        // These three value fields act on the host activity rather than hiding anything.
        // ModuleRange sends reset command 11, and TotalDistance and BatteryCycles open dialogs on
        // the host.
        txt_ModuleRange_Value.setOnLongClickListener(mModuleRangeClickListener);
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
        txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);

        // Taps on labels cycle the colour of their values. Every long-press handler returns true,
        // so a long press on a label does not also fire its tap and recolour the values.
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


        // loadLabelVisibility returns an int visibility value that is passed straight to
        // setVisibility. The keys are the same strings that the long-press handlers save as false
        // and ResetView saves as true.
        txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
        txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_RPM_Label", getContext()));
        txt_Torque_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Torque_Label", getContext()));
        txt_UserPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_UserPWR_Label", getContext()));
        txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorPWR_Label", getContext()));
        txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
        txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
        txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", getContext()));
        txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));
        txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
        txt_KCAL_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Label", getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));
        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));

        // TotalDistance and BatteryCycles values are restored here and again in the block below.
        // The second call uses the same key, so it leaves the same result.
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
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
        txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value", getContext()));
        txt_CurrentMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));
        txt_KCAL_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Value", getContext()));
        txt_CurrentTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentTorque_Value", getContext()));
        txt_AverageTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageTorque_Value", getContext()));
        txt_MaxTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxTorque_Value", getContext()));
        txt_CurrentUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentUserPWR_Value", getContext()));
        txt_AverageUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageUserPWR_Value", getContext()));
        txt_MaxUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxUserPWR_Value", getContext()));

        // Only value fields get stored colours, under the same keys the tap handlers and ResetView
        // write.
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

        // One shared size for every value field, in pixels, the unit in which Zoom, ZoomPlus and
        // ResetView save it.
        float basicLabelTextSize = BasicMethods.loadLabelTextSize(getContext());

        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicLabelTextSize);
    }

    /**
     * Hides the Speed row label and its three values, and saves each one as false so the row stays
     * hidden after the next inflate until ResetView runs. Returning true consumes the long press,
     * so the tap listener on the same label does not also recolour the values.
     */
    private final View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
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
     * Same pattern for the RPM row. The view and the stored flag change together, so the screen
     * now and the next initControls agree.
     */
    private final View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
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
     * Hides the Torque row label with its Current, Average and Max values and stores each as
     * hidden; returning true keeps the tap from firing too.
     */
    private final View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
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
     * Hides the UserPWR row label and its three values, saving false under each field's name so
     * initControls keeps them hidden.
     */
    private final View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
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
     * Hides the MotorPWR row label and its three values and persists that. ResetView is what shows
     * them again.
     */
    private final View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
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
     * Hides the battery label and value as a pair and saves both flags. The value field has no
     * long-press handler of its own, so only the label triggers this.
     */
    private final View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());

            return true;
        }
    };

    /**
     * Hides the ModuleRange label and value. A long press on the value itself does something else:
     * it sends reset command 11 through mModuleRangeClickListener.
     */
    private final View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the duration value and label and stores both as hidden. Returning true stops the
     * label's colour tap from running as well.
     */
    private final View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the battery cycles label and value. A long press on the value opens the host's battery
     * cycles dialog instead, through mBatteryCyclesClickListener.
     */
    private final View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the MotorMode value together with the five row labels and saves all six as false. The
     * row values stay visible, so the numbers remain on screen without their labels until
     * ResetView or the individual row settings show the labels again.
     */
    private final View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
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
     * Hides the Average column: its header and the Average value of each of the five rows. The
     * Current and Max values and the row labels are left as they are.
     */
    private final View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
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
     * Hides the Max column header and the Max value of all five rows, then saves each flag. Other
     * columns and the row labels are not touched.
     */
    private final View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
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
     * Hides the trip distance value and label and stores both flags as false.
     */
    private final View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the KCAL value and label and saves both flags, so they stay hidden across inflates
     * until ResetView.
     */
    private final View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the total distance label and value. A long press on the value opens the host's
     * total-distance dialog instead, through mTotalDistanceLongClickListener.
     */
    private final View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the Current column header and the Current value of each of the five rows, saving all
     * six flags. Average and Max columns stay visible.
     */
    private final View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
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
     * Hands the long press to the host, which shows its total-distance dialog. Returning true
     * keeps the same press from also counting as a click.
     */
    private final View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            mActivity.show_Alert_TotalDistance_Red_3();
            return true;
        }
    };

    /**
     * Sends reset command 11 to the host. The number is passed on unchanged and the host decides
     * what it selects. The reset button sends 7 through the same method.
     */
    private final View.OnLongClickListener mModuleRangeClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            mActivity.send_RESET_COMMAND(11);
            return true;
        }
    };

    /**
     * Asks the host to show its battery cycles dialog; the press is consumed by returning true.
     */
    private final View.OnLongClickListener mBatteryCyclesClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            mActivity.show_Alert_BatteryCycles();
            return true;
        }
    };

    /**
     * Moves each Speed value to the colour that getTextColorForValues gives for its current
     * colour, then saves the colour read back from the view. Reading back after setting makes the
     * stored value the new colour; doing the save first would store the old one. Each field moves
     * on from its own colour, so fields that differ stay different.
     */
    private final View.OnClickListener txt_SpeedLabel_OnClickListener = view -> {
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
        txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
    };

    /**
     * Cycles and saves the colours of the three RPM values, each from its own current colour.
     */
    private final View.OnClickListener txt_RPMLabel_OnClickListener = view -> {
        txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
        txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
        txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
    };

    /**
     * Cycles and saves the colours of the three Torque values in the same set-then-read-back
     * order.
     */
    private final View.OnClickListener txt_TorqueLabel_OnClickListener = view -> {
        txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
        txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
        txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
    };

    /**
     * Cycles the three UserPWR value colours and stores each new colour under its field name.
     */
    private final View.OnClickListener txt_UserPWRLabel_OnClickListener = view -> {
        txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
        txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
        txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
    };

    /**
     * Cycles the three MotorPWR value colours and saves them, so initControls restores them on the
     * next inflate.
     */
    private final View.OnClickListener txt_MotorPWRLabel_OnClickListener = view -> {
        txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
        txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
        txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
    };

    /**
     * Recolours the Current column across all five rows. A field can be advanced by its row label
     * or by its column header; both write under the same key, so the last change wins.
     */
    private final View.OnClickListener txt_CurrentLabel_OnClickListener = view -> {
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
        txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
        txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
        txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
        txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
    };

    /**
     * Cycles the colour of the Average value in each of the five rows and saves each one.
     */
    private final View.OnClickListener txt_AverageLabel_OnClickListener = view -> {
        txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
        txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
        txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
        txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
        txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
    };

    /**
     * Cycles the colour of the Max value in each of the five rows and saves each one.
     */
    private final View.OnClickListener txt_MaxLabel_OnClickListener = view -> {
        txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
        txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
        txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
        txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
        txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
    };

    /**
     * Single-field form of the colour tap: only the battery value is recoloured and saved, and the
     * label keeps its layout colour.
     */
    private final View.OnClickListener txt_BatteryLabel_OnClickListener = view -> {
        txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
    };

    /**
     * Cycles and saves the ModuleRange value colour. Long-pressing the value sends a reset
     * instead, so colour changes go through the label tap.
     */
    private final View.OnClickListener txt_ModuleRangeLabel_OnClickListener = view -> {
        txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
    };

    /**
     * Cycles the duration value colour and stores it under txt_Duration_Value.
     */
    private final View.OnClickListener txt_DurationLabel_OnClickListener = view -> {
        txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
    };

    /**
     * Cycles the battery cycles value colour and saves it. A long press on the value opens a
     * dialog rather than recolouring it.
     */
    private final View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = view -> {
        txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
    };

    /**
     * Cycles and saves the KCAL value colour.
     */
    private final View.OnClickListener txt_KCALLabel_OnClickListener = view -> {
        txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
    };

    /**
     * Cycles and saves the trip distance value colour under txt_Distance_Value.
     */
    private final View.OnClickListener txt_DistanceLabel_OnClickListener = view -> {
        txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
    };

    /**
     * Cycles and saves the total distance value colour. This is independent of the value's own
     * long press, which opens the host dialog.
     */
    private final View.OnClickListener txt_TotalDistanceLabel_OnClickListener = view -> {
        txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

        BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
    };

    /**
     * Only status 1 changes the field: it shows the host's connected string in green. Any other
     * value, such as 0, leaves whatever text and colour were shown before. The text comes from
     * mActivity's resources, so this needs onCreateView to have run.
     */
    public void set_ConnectionStatus(int connectionStatus)
    {
        if (connectionStatus == 1)
        {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }
    }
}
