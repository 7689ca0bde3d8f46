/*
 * Lists saved messages as rendered HTML with a radio button each and keeps at most one of them
 * selected. Taps on the text view or on the row go to clicked, which updates the selection flags
 * in the shared list and rebinds all rows so the buttons match the model. getSelectedItem returns
 * the chosen message. The constructor also registers this adapter with an interstitial ad helper,
 * requests an ad and reads the pro-user flag once from shared preferences.
 */
package com.rentador.besc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.text.HtmlCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rentador.besc.R;
import com.rentador.besc.model.SavedMessage;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.InterstitialAdUtil;
import com.rentador.besc.util.SharedPreferenceUtils;
import com.chinalwb.are.render.AreTextView;

import java.util.ArrayList;

public class HtmlTemplateAdapter extends RecyclerView.Adapter implements InterstitialAdUtil.FullScreenAdListener {

    private ArrayList<SavedMessage> mValues;
    private Context mContext;
    private InterstitialAdUtil adUtil;
    private boolean isPaid;

    public HtmlTemplateAdapter(Context context, ArrayList<SavedMessage> values) {
        this.mContext = context;
        this.mValues = values;

        adUtil = new InterstitialAdUtil(mContext);
        adUtil.setListener(this);
        adUtil.setGoTo(-1);
        // The ad callbacks below are empty, so nothing in this adapter waits on the ad.
        adUtil.requestNewAd();

        // Read once, so changing the preference later does not affect this instance.
        isPaid = SharedPreferenceUtils.getInstance(mContext).getBooleanValue(Constant.IS_PRO_USER, false);
    }

    private void addValueToList(String s) {
        SavedMessage savedMessage = new SavedMessage();
        savedMessage.setAssetFile(true);
        savedMessage.setDescription(s);
        mValues.add(savedMessage);

    }

    /**
     * Returns the first selected item, or null when none; clicked keeps the count at zero or one.
     */
    public SavedMessage getSelectedItem() {
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i).isSelected())
                return mValues.get(i);
        }
        return null;
    }

    /**
     * The old state is read before all items are cleared, so tapping the selected item deselects
     * it. Clearing everything first keeps at most one selected. A tap that comes before the rows are
     * laid out again has no position and is dropped.
     */
    private void clicked(int adapterPosition, AppCompatRadioButton checkBox) {
        if (adapterPosition == RecyclerView.NO_POSITION)
            return;
        boolean selected = mValues.get(adapterPosition).isSelected();
        for (int i = 0; i < mValues.size(); i++) {
            mValues.get(i).setSelected(false);
        }
        // The tapped button updates at once; notifyDataSetChanged then rebinds the other rows,
        // unchecking any earlier choice.
        checkBox.setChecked(!selected);
        mValues.get(adapterPosition).setSelected(!selected);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_html_template, parent, false);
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

    @Override
    public void onAdvClosed(int requestCode) {

    }

    @Override
    public void onAdFailedToLoad(int requestCode) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        SavedMessage item;
        AreTextView tvHtml;
        AppCompatRadioButton checkBox;
        RelativeLayout rlItem;

        public ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.cb_select);
            rlItem = view.findViewById(R.id.rl_item);
            tvHtml = view.findViewById(R.id.tv_html_text);
            // Both the text view and the row call clicked with the holder's current position, so a
            // tap on either toggles the same item.
            tvHtml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clicked(getAdapterPosition(), checkBox);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clicked(getAdapterPosition(), checkBox);
                }
            });
        }

        public void setData(final SavedMessage savedMessage) {
            this.item = savedMessage;

            // The description is parsed as HTML in legacy mode and the styled result is shown in
            // the text view.
            tvHtml.setText(HtmlCompat.fromHtml(savedMessage.getDescription(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY));
            // Mirrors the model flag so that recycled rows and the rebind after clicked show the
            // right state.
            checkBox.setChecked(savedMessage.isSelected());
        }
    }

}
