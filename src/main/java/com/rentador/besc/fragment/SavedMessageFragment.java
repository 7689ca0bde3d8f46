/*
 * Shows a full-screen dialog that lists saved messages in a vertical list and hands the chosen one
 * back to a caller. onCreate fixes the full-screen theme that onCreateDialog later reads through
 * getTheme(). onCreateView wires the views and adapter, and onActivityCreated adds the window
 * animation once the dialog exists. The select button passes the adapter's current selection to
 * the SelectMessage callback, if one was set, and closes the dialog. The back arrow and the system
 * back key both just dismiss it.
 */
package com.rentador.besc.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;
import com.rentador.besc.adapter.SavedMessageAdapter;
import com.rentador.besc.model.SavedMessage;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.SharedPreferenceUtils;

public class SavedMessageFragment extends DialogFragment implements View.OnClickListener {
    private ImageView ivBack;
    private CustomTextView tvTitle;
    private CustomTextView tvRemoveAds;
    private LinearLayout llToolbar;
    private RecyclerView recyclerView;
    private View view;
    private LinearLayout llContainer;
    private SavedMessageAdapter adapter;
    private boolean isPaid;
    private SelectMessage onSelectMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_message, container, false);
        // initView must run first because it assigns recyclerView and tvRemoveAds, which
        // initRecyclerView and the pro-user check below use.
        initView(view);
        initRecyclerView();
        // Pro users lose the remove-ads link. The IS_PRO_USER flag defaults to false, so the link
        // stays visible when the flag was never stored.
        isPaid = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);
        if(isPaid){
            tvRemoveAds.setVisibility(View.GONE);
        }

        return view;
    }

    private void initRecyclerView() {
        adapter = new SavedMessageAdapter(getContext());
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog built by onCreateDialog exists by this point, so its window can take the
        // enter and exit animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before the dialog is built, since onCreateDialog passes getTheme() to
        // the Dialog constructor.
        setStyle(DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public static SavedMessageFragment newInstance() {
        return new SavedMessageFragment();
    }

    private void initView(View view) {
        ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        tvRemoveAds.setOnClickListener(this);
        llToolbar = view.findViewById(R.id.ll_toolbar);
        recyclerView = view.findViewById(R.id.recycler_view);
        llContainer = view.findViewById(R.id.ll_container);
        view.findViewById(R.id.btn_select).setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                goBack();
                break;

            case R.id.btn_select:
                // The callback is optional, and the dialog closes on select whether or not anyone
                // receives the message.
                if(onSelectMessage != null){
                    onSelectMessage.onMessageSelected(adapter.getSelectedItem());
                }
                dismiss();
                break;

            case R.id.tv_remove_ads:
                GeneralUtils.showPaymentDialogForAds(getActivity());
                break;
        }
    }

    private void goBack() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An anonymous Dialog lets the hardware back key route through goBack, the same path as
        // the back arrow, instead of the default cancel.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                goBack();
            }
        };
    }

    /**
     * Set this before the select button is pressed, or the selection is dropped. The field is not
     * restored if the fragment is recreated.
     */
    public void setOnSelectMessage(SelectMessage onSelectMessage) {
        this.onSelectMessage = onSelectMessage;
    }

    public interface SelectMessage{
        void onMessageSelected(SavedMessage message);
    }
}
