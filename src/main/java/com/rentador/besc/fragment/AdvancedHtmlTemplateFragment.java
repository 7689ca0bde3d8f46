/*
 * Shows a full-screen dialog listing HTML templates read from the app's assets under
 * html/advanced, and passes the chosen one to a SelectMessage listener when the select button is
 * pressed. onCreateView finds the views, builds the adapter over mValues and starts a background
 * walk of the asset tree. Every entry whose text reads as non-empty becomes a SavedMessage with
 * its asset URI as title and the HTML as description. These collect in loadedValues off the main
 * thread and are copied into mValues on the main thread, where the progress bar is also hidden.
 * The back icon and the back key both dismiss, and the remove-ads link opens the payment dialog
 * and is hidden for pro users.
 */
package com.rentador.besc.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;
import com.rentador.besc.adapter.AdvancedHtmlTemplateAdapter;
import com.rentador.besc.model.SavedMessage;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.io.InputStream;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AdvancedHtmlTemplateFragment extends DialogFragment implements View.OnClickListener {


    private ImageView ivBack;
    private CustomTextView tvTitle, tvRemoveAds;
    private View view;
    private LinearLayout llToolbar, llContainer;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter; templates are appended here only on the main thread, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<SavedMessage> mValues = new ArrayList<>();
    // Filled by the loader thread, then moved into mValues on the main thread.
    private ArrayList<SavedMessage> loadedValues = new ArrayList<>();
    private AdvancedHtmlTemplateAdapter adapter;
    private MaterialProgressBar progressBar;
    /**
     * May be null; the select button then only dismisses.
     */
    private SelectMessage onSelectMessage;
    /**
     * Read from preferences in onCreateView; an absent key counts as false, so the remove-ads link
     * stays visible.
     */
    private boolean isPaid;

    public static AdvancedHtmlTemplateFragment newInstance() {
        return new AdvancedHtmlTemplateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html_template, container, false);
        // Must run before initRecyclerView, which uses the recyclerView and progressBar found
        // here.
        initView(view);
        initRecyclerView();
        isPaid = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);
        if (isPaid)
            tvRemoveAds.setVisibility(View.GONE);
        return view;
    }

    private void initRecyclerView() {
        // The adapter exists before the load starts, so the main-thread post that adds the
        // templates always finds it.
        adapter = new AdvancedHtmlTemplateAdapter(getContext(), mValues);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        addUpdateHtmlTemplate();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the window animation on the dialog built in onCreateDialog.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTheme() then returns this full-screen, title-less theme, which onCreateDialog passes
        // to its Dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        progressBar = view.findViewById(R.id.progress_bar);
        // The select button is not kept as a field; its click is told apart by id in onClick.
        view.findViewById(R.id.btn_select).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select:
                if (onSelectMessage != null) {
                    // The listener gets the adapter's selected item before the dialog closes.
                    onSelectMessage.onMessageSelected(adapter.getSelectedItem());
                }
                dismiss();
                break;
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_remove_ads:
                // Last case, so it needs no break.
                GeneralUtils.showPaymentDialogForAds(getActivity());
        }
    }

    private void addUpdateHtmlTemplate() {
        // The asset walk runs on its own thread with its own Looper. The delayed task runs on that
        // thread about 1000 ms after loop() starts. The dialog may be closed by then, leaving
        // getContext() and getActivity() null, so the walk reads through the list view's context
        // and posts to the main Looper.
        new Thread() {
            @Override
            public void run() {
                // new Handler() binds to the current thread's Looper, so one must be prepared on
                // this thread first.
                Looper.prepare();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listAssetFiles("html/advanced");
                        handler.removeCallbacks(this);
                        // Quitting makes Looper.loop() return, so the thread ends after this one
                        // task.
                        Looper.myLooper().quit();
                        // Views and the adapter's list may only be touched on the main thread, so
                        // the progress bar is hidden and the templates are added there.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                mValues.addAll(loadedValues);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }, 1000);

                // Blocks, running the delayed task, until quit() is called.
                Looper.loop();
            }
        }.start();
        // Runs right after start(), before the walk has added anything.
        adapter.notifyDataSetChanged();


    }

    /**
     * Depth-first walk of assets under path. Returns false on the first exception, which stops the
     * whole walk; items added before that are still shown.
     */
    private boolean listAssetFiles(String path) {

        String[] list;
        try {
            // For a plain file the list comes back empty, which ends the recursion at that entry.
            list = recyclerView.getContext().getAssets().list(path);
            if (list.length > 0) {
                for (String file : list) {
                    // Recurses first, so an entry's children are added before the entry itself is
                    // tried as a file.
                    if (!listAssetFiles(path + "/" + file))
                        return false;
                    else {
                        addValueToList("file:///android_asset/" + path + "/" + file, path + "/" + file);
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private void addValueToList(String uri, String path) {
        Log.d("FILEEE", uri);
        // An entry whose text comes back empty, such as one that can't be opened, is skipped
        // below.
        String htmlText = getHtmlTextFromAsset(path);
        if (!TextUtils.isEmpty(htmlText)) {
            SavedMessage savedMessage = new SavedMessage();
            // Flags the message as coming from assets, with the URI as title and the HTML text as
            // description.
            savedMessage.setAssetFile(true);
            savedMessage.setTitle(uri);
            savedMessage.setDescription(htmlText);
            // Goes to loadedValues, not mValues, since this runs on the loader thread.
            loadedValues.add(savedMessage);
        }
    }

    private String getHtmlTextFromAsset(String path) {
        String htmlText = "";
        try {
            InputStream is = recyclerView.getContext().getAssets().open(path);
            // The buffer is sized by available() and filled by a single read, then decoded with
            // the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            htmlText = new String(buffer);

        } catch (Exception ex) {
            // On any failure the empty string is returned, so the caller adds nothing for this
            // path.
            ex.printStackTrace();
        }
        return htmlText;
    }

    private void goBack() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Routes the back key to goBack, so it dismisses the same way as the back icon.
        return new Dialog(getActivity(), getTheme()) {

            @Override
            public void onBackPressed() {
                goBack();
            }
        };

    }

    /**
     * Must be set before the select button is pressed, or the choice is not reported.
     */
    public void setOnSelectMessage(SelectMessage onSelectMessage) {
        this.onSelectMessage = onSelectMessage;
    }

    /**
     * Receives the adapter's selected template when the select button is pressed.
     */
    public interface SelectMessage {
        void onMessageSelected(SavedMessage savedMessage);
    }
}
