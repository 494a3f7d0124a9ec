package lordelin.manuals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the manual list: each row shows a name (module or header) and below it its type (PDF
 * or video). ManualList picks the link from these two texts.
 */
public class ManualAdapter extends BaseAdapter {
    private final ArrayList<String> leNames;
    private final ArrayList<String> leTypes;
    private final LayoutInflater inflater;

    public ManualAdapter(Context context) {
        super();
        leNames = new ArrayList<String>();
        leTypes = new ArrayList<String>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends a row. The same name may appear in several rows, once for each type.
     */
    public void addDevice(String name, String type) {
        leNames.add(name);
        leTypes.add(type);
    }

    public String get_Manual_Name(int position) {
        return leNames.get(position);
    }

    public String get_Manual_Type(int position) {
        return leTypes.get(position);
    }

    @Override
    public int getCount() {
        return leNames.size();
    }

    @Override
    public Object getItem(int i) {
        return leNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.manualName = (TextView) view.findViewById(android.R.id.text1);
            viewHolder.manualType = (TextView) view.findViewById(android.R.id.text2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.manualName.setText(leNames.get(i));
        viewHolder.manualType.setText(leTypes.get(i));
        return view;
    }

    private static class ViewHolder {
        TextView manualName;
        TextView manualType;
    }
}
