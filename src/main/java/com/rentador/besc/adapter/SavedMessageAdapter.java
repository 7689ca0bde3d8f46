package com.rentador.besc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.text.HtmlCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentador.besc.R;
import com.rentador.besc.model.SavedMessage;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.InterstitialAdUtil;
import com.rentador.besc.util.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows saved messages as a single-choice list. Which message is chosen is kept in each item's
 * selected flag, not in the row views.
 */
public class SavedMessageAdapter extends RecyclerView.Adapter implements InterstitialAdUtil.FullScreenAdListener {
    private Context mContext;
    private ArrayList<SavedMessage> mValues;
    private boolean isPaid;
    private InterstitialAdUtil adUtil;

    public SavedMessageAdapter(Context context) {
        try {
            mValues = new ArrayList<>();
            Gson gson = new Gson();
            // The messages are stored as one JSON array under SAVED_MESSAGES. An absent or empty
            // value leaves the list empty.
            String json = SharedPreferenceUtils.getInstance(context).getStringValue(Constant.SAVED_MESSAGES, "");
            if (!TextUtils.isEmpty(json)) {
                mValues = gson.fromJson(json, new TypeToken<List<SavedMessage>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Any failure while reading or parsing falls back to an empty list, so the screen
            // still opens.
            mValues = new ArrayList<>();
        }
        mContext = context;
        adUtil = new InterstitialAdUtil(mContext);
        adUtil.setListener(this);
        adUtil.setGoTo(-1);
        adUtil.requestNewAd();
        isPaid = SharedPreferenceUtils.getInstance(mContext).getBooleanValue(Constant.IS_PRO_USER, false);
    }

    /**
     * Returns the first flagged item, or null when nothing is selected. The click handler keeps at
     * most one item flagged.
     */
    public SavedMessage getSelectedItem() {
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i).isSelected()) {
                return mValues.get(i);
            }
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.list_item_saved_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setData(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onAdFailedToLoad(int requestCode) {

    }

    @Override
    public void onAdvClosed(int requestCode) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        SavedMessage item;

        TextView tvName;
        TextView tvDesc;
        AppCompatRadioButton checkBox;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_description);
            checkBox = itemView.findViewById(R.id.cb_select);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: clear all, then toggle the clicked item. A tap that comes
                    // before the rows are laid out again has no position and is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    boolean isChecked = mValues.get(getAdapterPosition()).isSelected();
                    // isChecked is read before this loop because the loop also clears the clicked
                    // item. That read is what lets a second tap on a selected row deselect it.
                    for (int i = 0; i < mValues.size(); i++) {
                        mValues.get(i).setSelected(false);
                    }
                    checkBox.setChecked(!isChecked);

                    mValues.get(getAdapterPosition()).setSelected(!isChecked);
                    // A full refresh is needed so the row that was selected before rebinds through
                    // setData and shows its button unchecked.
                    notifyDataSetChanged();
                }
            });
        }

        public void setData(SavedMessage item) {
            this.item = item;

            tvName.setText(item.getTitle());
            // The description is rendered as HTML, so tags in a saved message appear as formatting
            // rather than text.
            tvDesc.setText(HtmlCompat.fromHtml(item.getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            checkBox.setChecked(item.isSelected());

        }
    }

}
