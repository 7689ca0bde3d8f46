/*
 * Shows a list of saved messages, each row loading its title into a web view with a radio button
 * beside it, and lets the user keep at most one row selected. Taps on the web view and on the row
 * both go to clicked, which flips the tapped item's flag in the shared list and rebinds every row
 * so the radio buttons follow the model. getSelectedItem reads the result back from the same list.
 * The constructor also makes this adapter the listener of an interstitial ad helper, asks it for
 * an ad and reads the pro-user flag once from shared preferences.
 */
package com.rentador.besc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rentador.besc.R;
import com.rentador.besc.helper.MyWebView;
import com.rentador.besc.model.SavedMessage;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.InterstitialAdUtil;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.util.ArrayList;

public class AdvancedHtmlTemplateAdapter extends RecyclerView.Adapter implements InterstitialAdUtil.FullScreenAdListener {

    private ArrayList<SavedMessage> mValues;
    private Context mContext;
    private InterstitialAdUtil adUtil;
    private boolean isPaid;

    public AdvancedHtmlTemplateAdapter(Context context, ArrayList<SavedMessage> values) {
        this.mContext = context;
        this.mValues = values;

        // The helper reports to this adapter, whose two ad callbacks do nothing, and goTo is set
        // to -1 before the first request.
        adUtil = new InterstitialAdUtil(mContext);
        adUtil.setListener(this);
        adUtil.setGoTo(-1);
        adUtil.requestNewAd();

        // Read once here, so a later change of the preference is not seen by this adapter
        // instance.
        isPaid = SharedPreferenceUtils.getInstance(mContext).getBooleanValue(Constant.IS_PRO_USER, false);
    }

    private void addValueToList(String s) {
        SavedMessage savedMessage = new SavedMessage();
        savedMessage.setAssetFile(true);
        savedMessage.setDescription(s);
        mValues.add(savedMessage);

    }

    /**
     * Returns the first selected item, or null if none. Because clicked clears every flag before
     * setting one, at most one can be found.
     */
    public SavedMessage getSelectedItem() {
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i).isSelected())
                return mValues.get(i);
        }
        return null;
    }

    /**
     * Single-choice toggle. The old state is read before every item is cleared, so tapping the
     * selected item deselects it and leaves none selected. A tap that comes before the rows are laid
     * out again has no position and is dropped.
     */
    private void clicked(int adapterPosition, AppCompatRadioButton checkBox) {
        if (adapterPosition == RecyclerView.NO_POSITION)
            return;
        boolean selected = mValues.get(adapterPosition).isSelected();
        for (int i = 0; i < mValues.size(); i++) {
            mValues.get(i).setSelected(false);
        }
        // The tapped row's button changes at once; the full rebind that follows then unchecks
        // whichever row held the previous selection.
        checkBox.setChecked(!selected);
        mValues.get(adapterPosition).setSelected(!selected);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_webview, parent, false);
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
        MyWebView webView;
        AppCompatRadioButton checkBox;
        RelativeLayout rlItem;
        /**
         * Where the current gesture went down, in the web view's own coordinates, kept per holder
         * for the test on ACTION_UP.
         */
        float downX, downY;

        public ViewHolder(View view) {
            super(view);
            webView = view.findViewById(R.id.myWebView);
            checkBox = view.findViewById(R.id.cb_select);
            rlItem = view.findViewById(R.id.rl_item);
            // A tap (not a scroll) on the web view toggles the item's selection
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // The listener always returns false, so the web view still gets every event
                    // and can scroll and handle its content; it only watches. Example: down at
                    // (10, 10) and up at (13, 14) is a move of 5 pixels, which counts as a tap
                    // only when the device's scaled touch slop is above 5.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        return false;
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(mContext).getScaledTouchSlop()) {
                        // The finger lifted where it went down, so this was a tap and not a scroll.
                        clicked(getAdapterPosition(), checkBox);
                    }
                    return false;
                }
            });

            // The row itself routes to the same toggle, so a tap outside the web view selects the
            // item too.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clicked(getAdapterPosition(), checkBox);
                }
            });
        }

        public void setData(final SavedMessage savedMessage) {
            this.item = savedMessage;
            // The title is logged and handed to the web view's load. The radio button then mirrors
            // the model flag, which is how the rebind in clicked clears old selections.
            Log.d("WEBVIEW_URL", savedMessage.getTitle());
            webView.load(savedMessage.getTitle());
            checkBox.setChecked(savedMessage.isSelected());
        }
    }

}
