/*
 * Lists email contacts with a checkbox each and mirrors every check and uncheck into the
 * application-wide selection held by MyApplication. A row whose address is "Select All", expected
 * at index 0, checks or clears every row through selectAll, and unchecking any other row also
 * clears that first row. The list arrives through setmValues, which has to be called before the
 * adapter is attached or filtered because mValues starts out null. getSelected gathers the checked
 * addresses for the caller.
 */
package com.rentador.besc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentador.besc.R;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.model.Email;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter {

    /**
     * Shared by reference with the caller after setmValues; filterList replaces its contents in
     * place.
     */
    private ArrayList<Email> mValues;
    private Context mContext;

    public ContactAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears and refills the same list object, so the list the caller passed to setmValues changes
     * too, then rebinds all rows.
     */
    public void filterList(ArrayList<Email> filteredList) {
        mValues.clear();
        mValues.addAll(filteredList);
        notifyDataSetChanged();
    }

    public void setmValues(ArrayList<Email> mValues) {
        this.mValues = mValues;
    }

    private void selectAll(boolean selectAll) {
        for (int i = 0; i < mValues.size(); i++) {
            // The first entry is not added to or removed from the application's selection, nor
            // is an entry already selected added again
            if (i != 0) {
                if (selectAll) {
                    if (!mValues.get(i).isSelected())
                        MyApplication.addItem(mValues.get(i));
                } else
                    MyApplication.removeItem(mValues.get(i).getEmailAddress());
            }
            // Every entry, the first one included, takes the new flag. The "Select All" checkbox
            // is never set directly and only shows the new state on the rebind.
            mValues.get(i).setSelected(selectAll);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null, not an empty list, when nothing is selected. The "Select All" row is not an
     * address and is never returned.
     */
    public ArrayList<Email> getSelected() {
        ArrayList<Email> newList = new ArrayList<>();
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i).isSelected() && !mValues.get(i).getEmailAddress().equalsIgnoreCase("Select All"))
                newList.add(mValues.get(i));
        }
        if (newList.size() > 0)
            return newList;
        else
            return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_contacts, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Email item;
        TextView tvName;
        AppCompatCheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            checkBox = view.findViewById(R.id.cb_select);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getEmailAddress().equalsIgnoreCase("Select All")) {
                        // The new state is the opposite of what the box shows now. selectAll
                        // updates the models and rebinds, so this box is left for onBindViewHolder
                        // to set.
                        boolean isChecked = !checkBox.isChecked();
                        selectAll(isChecked);
                    } else {
                        // A single row is flipped on screen and in the model at once, then added
                        // to or removed from the application selection by its address.
                        boolean isChecked = !checkBox.isChecked();
                        checkBox.setChecked(isChecked);
                        item.setSelected(isChecked);
                        if (isChecked)
                            MyApplication.addItem(item);
                        else {
                            MyApplication.removeItem(item.getEmailAddress());
                        }
                        // Unchecking any contact unchecks "Select All" when that row sits at index
                        // 0; checking the last unchecked contact does not check it.
                        if (!isChecked) {
                            if (mValues.get(0).getEmailAddress().equalsIgnoreCase("Select All")) {
                                mValues.get(0).setSelected(false);
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            });

        }

        /**
         * Shows the address as the name and restores the checkbox from the model flag, so recycled
         * rows show the right state.
         */
        public void setData(Email contact) {
            this.item = contact;
            tvName.setText(contact.getEmailAddress());
            checkBox.setChecked(contact.isSelected());
        }
    }

}
