/*
 * Binds a list of saved addresses to rows that show the contact, the address plus doorplate, and
 * the phone number, each with default, edit and delete controls. The adapter is also the click
 * listener for those controls. getView tags each control with its row position, and onClick reads
 * that tag back to find the Address. It then either hands the Address to the hosting
 * SettingAddressActivity to set it as default or delete it, or opens AddOrModifyAddressActivity
 * with it as the "address" extra. The check image follows only the address's isDefault value, not
 * selectedPosition.
 */
package com.android.anshuang.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.todoor.AddOrModifyAddressActivity;
import com.android.anshuang.activity.todoor.SettingAddressActivity;
import com.android.anshuang.bean.Address;

import java.util.List;

public class AddressAdapter extends BaseAdapter implements View.OnClickListener {
    
    private List<Address> addresses;
    private Context context;
    /**
     * Same object as context, cast once so clicks can call back into the host screen. The
     * constructor throws ClassCastException for any other context type.
     */
    private SettingAddressActivity activity;
    /**
     * Starts at 0. getView does not read it; it is only stored and reported.
     */
    private int selectedPosition;

    public AddressAdapter(List<Address> addresses, Context context) {
        super();
        this.addresses = addresses;
        this.context = context;
        activity = (SettingAddressActivity) context;
    }

    /**
     * Stores the index and redraws the list, with no bounds check against the address list.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
    
    /** Returns -1 when there are no addresses. */
    public int getSelectedPosition() {
        return addresses == null || addresses.size() == 0 ? -1 : selectedPosition;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressHolder holder = null;
        // Recycled rows already carry their holder as a tag, so the findViewById lookups happen
        // once per inflated row.
        if (convertView != null) {
            holder = (AddressHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.usual_address_item, null);
            holder = new AddressHolder(convertView);
            convertView.setTag(holder);
        }
        
        Address address = addresses.get(position);
        if (address != null) {
            // The + "" concatenation turns a null field into the text "null" instead of throwing.
            holder.contactView.setText(address.getContactName() + "");
            holder.addressView.setText(address.getAddressName() + " " + address.getDoorplate() + "");
            holder.mobileView.setText(address.getTelephone() + "");
            
            // The position tags are rewritten on every bind because recycled rows move to new
            // positions, and onClick relies on them being current.
            holder.defaultLayout.setTag(position);
            holder.editLayout.setTag(position);
            holder.deleteLayout.setTag(position);
            
            // All three controls share this adapter as their listener, and onClick tells them
            // apart by view id.
            holder.defaultLayout.setOnClickListener(this);
            holder.editLayout.setOnClickListener(this);
            holder.deleteLayout.setOnClickListener(this);
            
            // Only the string "1" counts as default. A null or any other value shows the normal
            // image.
            if ("1".equals(address.getIsDefault())) {
                holder.selectStatusView.setImageResource(R.drawable.bg_service_select);
                
            } else {
                holder.selectStatusView.setImageResource(R.drawable.bg_service_normal);
                
            }
        }
        
        return convertView;
    }
    
    @Override
    public void onClick(View v) {
        // Unboxes the Integer position set in getView. For example, a tap on the edit control of
        // the third row reads tag 2 and acts on addresses.get(2).
        Address address = addresses.get((Integer) v.getTag());
        switch (v.getId()) {
        case R.id.ll_address_default:
            activity.setDefaultAddress(address);
            break;
        case R.id.ll_address_edit:
            // putExtra only accepts the Address here because it is Serializable or Parcelable, so
            // the editor receives a copy through the Intent.
            context.startActivity(new Intent(context, AddOrModifyAddressActivity.class).putExtra("address", address));
            break;
        case R.id.ll_address_del:
            activity.deleteAddress(address);
            break;
        default:
            break;
        }
    }
    
    /**
     * Caches the row's child views by id. The holder also finds editView and deleteView, but
     * getView sets only the other fields.
     */
    class AddressHolder {
        
        LinearLayout defaultLayout;
        LinearLayout editLayout;
        LinearLayout deleteLayout;
        
        TextView contactView;
        TextView mobileView;
        TextView addressView;
        
        ImageView selectStatusView;
        
        
        TextView editView;
        TextView deleteView;

        public AddressHolder(View view) {
            defaultLayout = (LinearLayout) view.findViewById(R.id.ll_address_default);
            editLayout = (LinearLayout) view.findViewById(R.id.ll_address_edit);
            deleteLayout = (LinearLayout) view.findViewById(R.id.ll_address_del);
            
            contactView = (TextView) view.findViewById(R.id.tv_contact);
            mobileView = (TextView) view.findViewById(R.id.tv_mobile_num);
            addressView = (TextView) view.findViewById(R.id.tv_address);
            
            selectStatusView = (ImageView) view.findViewById(R.id.iv_address_select_status);
            editView = (TextView) view.findViewById(R.id.tv_address_edit);
            deleteView = (TextView) view.findViewById(R.id.tv_address_del);
        }
        
    }

}
