/*
 * Shows RTO records as a list of their codes and narrows it by a case-insensitive substring match
 * on the code. performFiltering builds the matching list from orig, and publishResults swaps it
 * into rtoArrayList, which getCount, getItem and getView all read, then redraws. Because orig
 * keeps the constructor's list, later queries always search the full set rather than the previous
 * result.
 */
package app.minelix.vaahaninfo.RTO.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.RTO.data.RTOData;

import java.util.ArrayList;

public class RTOListAdapter extends BaseAdapter implements Filterable {


    public Context context;
    /**
     * The list currently shown; it starts as the constructor's list and is replaced by each filter
     * result.
     */
    public ArrayList<RTOData> rtoArrayList;


    public RTOListAdapter(Context context, ArrayList<RTOData> list) {
        this.context = context;
        this.rtoArrayList = list;
    }

    // Unfiltered list, captured on the first filter pass
    public ArrayList<RTOData> orig;
    public Filter getFilter()
    {
        return new Filter(){

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults results = new FilterResults();
                final ArrayList<RTOData> nlist =  new ArrayList<RTOData>();
                if (orig == null) {
                    orig = rtoArrayList;
                }

                String filterableString;
                if( constraint != null)
                {
                    if( (orig != null ) && orig.size()>0 )
                    {

                        for (RTOData rto : orig) {
                            filterableString = rto.getRto_code();
                            // Both sides are lowercased, so "mh" matches "MH01" and "MH12"; an
                            // empty query matches every code because contains("") is true.
                            if (filterableString.toLowerCase().contains(constraint.toString().toLowerCase())) {
                                nlist.add(rto);
                            }
                        }
                    }
                    results.values = nlist;
                }
                else
                {
                    // A null query clears the filtering and shows the whole list again.
                    results.values = orig;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results)
            {
                // Filter calls performFiltering off the UI thread and this method on it, so the
                // shown list only changes here.
                rtoArrayList = (ArrayList<RTOData>)results.values;
                notifyDataSetChanged();
            }

        };
    }
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rtoArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return rtoArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions shift after each filter, so an id names a row only within the current result.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View row = view;
        RtoListHolder holder = null;

        // Recycled rows keep their holder in the plain tag, so findViewById runs only when a row
        // is first inflated.
        if(row == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.list_item_rtolist, parent, false);

            holder = new RtoListHolder();
            holder.name = row.findViewById(R.id.product_name);

            row.setTag(holder);
        }
        else
        {
            holder = (RtoListHolder)row.getTag();
        }

        RTOData rto = rtoArrayList.get(position);
        holder.name.setText(rto.getRto_code());

        // The keyed tag stores the record alongside the holder tag, letting code that receives the
        // row read back its RTOData.
        row.setTag(R.string.list_id, rtoArrayList.get(position));

        return row;
    }

    public class RtoListHolder
    {
        TextView name;
    }
}
