/*
 * Binds rows of a history cursor to expandable cards. newView inflates a row and caches its child
 * views in a ViewHolder stored as the view's tag, and bindView reads that tag back. For each row,
 * bindView reads columns by name, fills the views, and uses is_sms to choose sections: 0 shows
 * class, age, fuel, chassis, engine and registration date, while 1 shows RTO state, rc_fc_expiry,
 * finance and tax. Each bind also attaches a header click that toggles the details and a share
 * action that sends the row as plain text.
 */
package app.minelix.vaahaninfo.History.Adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;

public class CustomCursorAdapter extends CursorAdapter {

    /**
     * Hands the cursor to CursorAdapter, which moves it to each row before calling newView or
     * bindView.
     */
    public CustomCursorAdapter(Context context, Cursor c) {
        super(context, c);
    }
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the attach flag has no effect, and the returned view is the inflated
        // layout's own root.
        View view = inflater.inflate(R.layout.list_item_history, null, true);

        // Looking up the children once per inflated row lets bindView skip findViewById on every
        // reuse.
        ViewHolder holder = new ViewHolder();
        holder.topLayout = view.findViewById(R.id.topLayout);
        holder.detailsLayout = view.findViewById(R.id.detailsLayout);
        holder.ownerNameLayout = view.findViewById(R.id.ownerNameLayout);
        holder.makerLayout = view.findViewById(R.id.makerLayout);
        holder.vehicleClassLayout = view.findViewById(R.id.vehicleClassLayout);
        holder.vehicleAgeLayout = view.findViewById(R.id.vehicleAgeLayout);
        holder.fuelTypeLayout = view.findViewById(R.id.fuelTypeLayout);
        holder.chasisNumberLayout = view.findViewById(R.id.chasisNumberLayout);
        holder.engineNumberLayout = view.findViewById(R.id.engineNumberLayout);
        holder.registrationDateLayout = view.findViewById(R.id.registrationDateLayout);
        holder.rtoCityLayout = view.findViewById(R.id.rtoCityLayout);
        holder.rtoStateLayout = view.findViewById(R.id.rtoStateLayout);
        holder.rcFcExpiryLayout = view.findViewById(R.id.rcFcExpiryLayout);
        holder.financeLayout = view.findViewById(R.id.financeLayout);
        holder.mvTaxUptoLayout= view.findViewById(R.id.mvTaxUptoLayout);

        holder.arrowImg = view.findViewById(R.id.arrowImg);
        holder.shareImg = view.findViewById(R.id.shareImg);

        holder.tvRegNumber = view.findViewById(R.id.vehicle_number);
        // tvOwnerName and ownerNameTv are looked up by the same id, so both fields refer to one
        // view.
        holder.tvOwnerName = view.findViewById(R.id.ownerNameTv);
        holder.owner_name_tv = view.findViewById(R.id.owner_name_tv);
        holder.ownerNameTv = view.findViewById(R.id.ownerNameTv);
        holder.makerTv = view.findViewById(R.id.makerTv);
        holder.vehicleClassTv = view.findViewById(R.id.vehicleClassTv);
        holder.vehicleAgeTv = view.findViewById(R.id.vehicleAgeTv);
        holder.fuelTypeTv = view.findViewById(R.id.fuelTypeTv);
        holder.chasisNumberTv = view.findViewById(R.id.chasisNumberTv);
        holder.engineNumberTv = view.findViewById(R.id.engineNumberTv);
        holder.registrationDateTv = view.findViewById(R.id.registrationDateTv);
        holder.rtoCityLbl = view.findViewById(R.id.rtoCityLbl);
        holder.rtoCityTv = view.findViewById(R.id.rtoCityTv);
        holder.rtoStateTv = view.findViewById(R.id.rtoStateTv);
        holder.rcFcExpiryTv = view.findViewById(R.id.rcFcExpiryTv);
        holder.financeTv = view.findViewById(R.id.financeTv);
        holder.mvTaxUptoTv = view.findViewById(R.id.mvTaxUptoTv);

        // bindView casts this tag back, so it only works on views created here.
        view.setTag(holder);

        return view;
    }

    private static class ViewHolder {

        RelativeLayout topLayout;
        TextView tvRegNumber, tvOwnerName, owner_name_tv, ownerNameTv, makerTv, vehicleClassTv,vehicleAgeTv,fuelTypeTv,chasisNumberTv,engineNumberTv,registrationDateTv,rtoCityLbl,rtoCityTv,rtoStateTv,rcFcExpiryTv,financeTv,mvTaxUptoTv;
        ImageView arrowImg,shareImg;
        LinearLayout detailsLayout,ownerNameLayout,makerLayout,vehicleClassLayout,vehicleAgeLayout,fuelTypeLayout,chasisNumberLayout,engineNumberLayout,registrationDateLayout,rtoCityLayout,rtoStateLayout,rcFcExpiryLayout,financeLayout,mvTaxUptoLayout;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {

        // The holder is final so the click listeners created below can reach this row's views.
        final ViewHolder holder = (ViewHolder)view.getTag();



        // Each named column must be in the cursor's projection. getColumnIndex returns -1 for an
        // absent name, and the getter then fails.
        int is_sms = cursor.getInt(cursor.getColumnIndex("is_sms"));
        final String vehicle_number = cursor.getString(cursor.getColumnIndex("vehicle_number"));
        String owner_name = cursor.getString(cursor.getColumnIndex("owner_name"));
        String maker = cursor.getString(cursor.getColumnIndex("maker"));
        String vehicle_class = cursor.getString(cursor.getColumnIndex("vehicle_class"));
        String vehicle_age = cursor.getString(cursor.getColumnIndex("vehicle_age"));
        String fuel_type = cursor.getString(cursor.getColumnIndex("fuel_type"));
        String chasis_number = cursor.getString(cursor.getColumnIndex("chasis_number"));
        String engine_number = cursor.getString(cursor.getColumnIndex("engine_number"));
        String registration_date = cursor.getString(cursor.getColumnIndex("registration_date"));
        String rto_city = cursor.getString(cursor.getColumnIndex("rto_location_city"));
        String rto_state = cursor.getString(cursor.getColumnIndex("rto_location_state"));
        String rc_fc_expiry = cursor.getString(cursor.getColumnIndex("rc_fc_expiry"));
        String finance = cursor.getString(cursor.getColumnIndex("finance"));
        String mv_tax_upto = cursor.getString(cursor.getColumnIndex("mv_tax_upto"));


        // A fresh details object per bind is captured by the share listener. Sharing therefore
        // uses this row's values even after the cursor has moved to other rows.
        final VehicleDetails vehicleDetails = new VehicleDetails();
        vehicleDetails.setRegistrationNumber(vehicle_number);
        vehicleDetails.setOwnerName(owner_name);
        vehicleDetails.setMaker(maker);
        vehicleDetails.setVehicleClass(vehicle_class);
        vehicleDetails.setVehicleAge(vehicle_age);
        vehicleDetails.setFuelType(fuel_type);
        vehicleDetails.setChasisNumber(chasis_number);
        vehicleDetails.setEngineNumber(engine_number);
        vehicleDetails.setRegistrationDate(registration_date);
        vehicleDetails.setRtoCity(rto_city);
        vehicleDetails.setRtoState(rto_state);
        vehicleDetails.setVehicleRcFcExpiry(rc_fc_expiry);
        vehicleDetails.setVehicleFinance(finance);
        vehicleDetails.setVehicleMvTaxUpto(mv_tax_upto);

        holder.tvRegNumber.setText(vehicle_number);
        // The owner name goes into two views, the header and owner_name_tv; bindView never hides
        // the owner, maker or class text views themselves.
        holder.tvOwnerName.setText(owner_name);

        holder.owner_name_tv.setText(owner_name);
        holder.makerTv.setText(maker);
        holder.vehicleClassTv.setText(vehicle_class);

        // A recycled view may come from a row of the other kind, so each branch shows its own
        // layouts again before filling them.
        if (is_sms == 0) {
            holder.vehicleClassLayout.setVisibility(View.VISIBLE);
            holder.vehicleAgeLayout.setVisibility(View.VISIBLE);
            holder.fuelTypeLayout.setVisibility(View.VISIBLE);
            holder.chasisNumberLayout.setVisibility(View.VISIBLE);
            holder.engineNumberLayout.setVisibility(View.VISIBLE);
            holder.registrationDateLayout.setVisibility(View.VISIBLE);
            // The age is parsed as HTML for display, so markup in the stored value is rendered. A
            // null age clears the text.
            if (vehicle_age != null) {
                holder.vehicleAgeTv.setText(Html.fromHtml(vehicle_age));
            } else {
                holder.vehicleAgeTv.setText("");
            }
            holder.fuelTypeTv.setText(fuel_type);
            holder.chasisNumberTv.setText(chasis_number);
            holder.engineNumberTv.setText(engine_number);
            holder.registrationDateTv.setText(registration_date);

        }else{
            holder.vehicleClassLayout.setVisibility(View.GONE);
            // RTO state is hidden here but shown again below when is_sms is 1, so only the second
            // block decides its final visibility.
            holder.rtoStateLayout.setVisibility(View.GONE);
            holder.vehicleAgeLayout.setVisibility(View.GONE);
            holder.fuelTypeLayout.setVisibility(View.GONE);
            holder.chasisNumberLayout.setVisibility(View.GONE);
            holder.engineNumberLayout.setVisibility(View.GONE);
            holder.registrationDateLayout.setVisibility(View.GONE);
        }
        // The RTO city value shows for every row. Only its label changes with the row kind.
        holder.rtoCityTv.setText(rto_city);
        // Because this test checks for 1 while the block above checks for 0, a value such as 2
        // hides both sets of sections and labels the row "RTO city:".
        if (is_sms == 1) {
            holder.rtoCityLbl.setText("RTO Location:");
            holder.rtoStateLayout.setVisibility(View.VISIBLE);
            holder.rcFcExpiryLayout.setVisibility(View.VISIBLE);
            holder.financeLayout.setVisibility(View.VISIBLE);
            holder.mvTaxUptoLayout.setVisibility(View.VISIBLE);
            holder.rtoStateTv.setText(rto_state);
            holder.rcFcExpiryTv.setText(rc_fc_expiry);
            holder.financeTv.setText(finance);
            holder.mvTaxUptoTv.setText(mv_tax_upto);
        }else{
            holder.rtoCityLbl.setText("RTO city:");
            holder.rtoStateLayout.setVisibility(View.GONE);
            holder.rcFcExpiryLayout.setVisibility(View.GONE);
            holder.financeLayout.setVisibility(View.GONE);
            holder.mvTaxUptoLayout.setVisibility(View.GONE);
        }

        // bindView never resets detailsLayout or arrowImg, so a recycled row keeps whatever
        // expanded state it last had. Each bind replaces the previous listener, so only the
        // current row's holder is toggled.
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility check decides the direction: a visible section collapses and
                // shows the down arrow, anything else expands and shows the up arrow.
                if(holder.detailsLayout.getVisibility() == View.VISIBLE){
                    holder.detailsLayout.setVisibility(View.GONE);
                    holder.arrowImg.setImageResource(R.mipmap.down);
                }else{
                    holder.detailsLayout.setVisibility(View.VISIBLE);
                    holder.arrowImg.setImageResource(R.mipmap.up);

                }
            }
        });

        holder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bold tags are dropped and <br> becomes a line break, so "<b>Maker:</b> X<br>"
                // turns into "Maker: X" followed by a newline.
                String dataToShare = vehicleDetails.toString().replace("<b>","").replace("</b>","").replace("<br>","\n");
                // A fixed promotional line is appended after a blank line.
                dataToShare = dataToShare + "\n\nUse Vaahan Info application to get vehicle details\nDownload now. https://goo.gl/aYpSu1\n";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The subject carries the row's number, for example "Vaahan Info - KA01AB1234".
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Vaahan Info - "+vehicle_number);
                sendIntent.putExtra(Intent.EXTRA_TEXT, dataToShare);
                // The chooser is started from the Context passed to bindView, which lets the user
                // pick the app that receives the text.
                context.startActivity(Intent.createChooser(sendIntent, "Send details via"));
            }
        });

    }
}
