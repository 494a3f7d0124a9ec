/*
 * Backs a list view of saved modules with a BaseAdapter. add_Module appends modules, getCount and
 * getItem read that list, and getView fills a recycled row with the module's name, firmware label,
 * time and UUID. A separate pair of parallel lists holds manual names and types; these are reached
 * only by index through the get_Manual methods and are never shown as rows.
 */
package lordelin.neu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lordelin.ebt.R;

import java.util.ArrayList;

public class Database_Table extends BaseAdapter {

    private final ArrayList<Database_Module> module_list = new ArrayList<Database_Module>();

    private final LayoutInflater inflater;
    private final Context mContext;
    /**
     * file and types are parallel: add_Manual appends to both, so index i in each describes the
     * same entry.
     */
    private final ArrayList<String> file;
    private final ArrayList<String> types;
    private final String redped_3_bosch;
    public Database_Table(Context context)
    {
        super();

        inflater = LayoutInflater.from(context);
        mContext = context;
        file  = new ArrayList<String>();
        types = new ArrayList<String>();

        redped_3_bosch = (String) context.getResources().getText(R.string.redped_3_bosch);
    }
    public void add_Manual(String NAME,String TYPE)
    {
        file.add(NAME);
        types.add(TYPE);
    }
    public void add_Module(Database_Module MODULE)
    {
        module_list.add(MODULE);
    }
    public String get_Manual_Name(int position)
    {
        return file.get(position);
    }
    public String get_Manual_Type(int position)
    {
        return types.get(position);
    }
    /**
     * Empties only the module rows; the manual lists keep their entries.
     */
    public void clear()
    {
        module_list.clear();
    }

    @Override
    public int getCount() {
        return module_list.size();
    }
    @Override
    public Database_Module getItem(int position) {
        return module_list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change after clear or any reordering.
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(module_list.size()==0)
        {
            return null;
        }
        ViewHolder holder;
        // Inflates the row layout only when no recycled view is passed in, and caches its four
        // TextViews in a ViewHolder tag so recycled rows skip findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.database_table_cell, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.device_name);
            holder.firmware = (TextView) view.findViewById(R.id.device_firmware);
            holder.date = (TextView) view.findViewById(R.id.device_date);
            holder.uuid  = (TextView) view.findViewById(R.id.device_uuid);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Database_Module device = module_list.get(position);

        holder.name.setText(device.name);
        // The stored firmware string must be an integer. The demo's 1 shows the label for id 1,
        // unknown ids show an empty label, and non-numeric or null text throws
        // NumberFormatException.
        holder.firmware.setText("Firmware: " + get_Firmware_From_ID(Integer.parseInt(device.Firmware)));
        holder.date.setText((String) mContext.getResources().getText(R.string.date) + ": " + device.Time);
        holder.uuid.setText("UUID: " + device.UUID);
        // getColor with a theme argument requires API level 23 or later.
        holder.name.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_dark,mContext.getTheme()));


        return view;
    }


    private static class ViewHolder {
        TextView name;
        TextView firmware;
        TextView date;
        TextView uuid;
    }
    /**
     * Maps firmware ids 1 to 4 to fixed display labels; any other id yields an empty string.
     */
    private String get_Firmware_From_ID(int FW)
    {
        String firmware;
        switch (FW)
        {
            case 1:
                firmware =  "RedPed 3 for Bosch FW 1.0";
                break;
            case 2:
                firmware = "RedPed 2 for Shimano FW 1.0";
                break;
            case 3:
                firmware = "RedPed 3 for Giant FW 1.0";
                break;
            case 4:
                firmware = "RedPed 3 for Haibike FW 1.0";
                break;
            default:
                firmware = "";
                break;
        }

        return firmware;
    }
}
