/*
 * Full-screen dialog that lists HTML templates read from the app's bundled assets and hands the
 * chosen one back to the host through the SelectMessage callback. onCreateView binds views,
 * attaches the adapter to the shared mValues list, and starts a background thread that walks the
 * html/regular asset folder after a one-second delay. Each readable file becomes a SavedMessage in
 * loadedValues. The main thread then hides the spinner, copies them into mValues and refreshes the
 * list. The Select button passes the adapter's selected item to the callback, if set, and closes
 * the dialog, while the back arrow and the system back key only close it.
 */
package com.rentador.besc.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.rentador.besc.adapter.HtmlTemplateAdapter;
import com.rentador.besc.model.SavedMessage;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HtmlTemplateFragment extends DialogFragment implements View.OnClickListener{

    /**
     * The list the adapter displays; in this class it is only added to from the main-thread post.
     */
    private ArrayList<SavedMessage> mValues = new ArrayList<>();
    // Filled by the loader thread, then moved into mValues on the main thread.
    private ArrayList<SavedMessage> loadedValues = new ArrayList<>();
    private ImageView ivBack;
    private LinearLayout llToolbar;
    private CustomTextView tvTitle;
    private CustomTextView tvRemoveAds;
    private RecyclerView recyclerView;
    private HtmlTemplateAdapter adapter;
    /**
     * True for a pro user, read once when the view is created; it hides the remove-ads link.
     */
    private boolean isPaid;
    private LinearLayout llContainer;
    private MaterialProgressBar progressBar;
    private View view;
    /**
     * Set through setOnSelectMessage; while it is null, Select just closes the dialog.
     */
    private SelectMessage onSelectMessage;

    public static HtmlTemplateFragment newInstance() {
        return new HtmlTemplateFragment();
    }

    /**
     * The layout is bound before initRecyclerView because both the adapter setup and the loader
     * read recyclerView.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_html_template, viewGroup, false);
        initView(view);
        initRecyclerView();
        isPaid = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);
        if (isPaid){
            tvRemoveAds.setVisibility(View.GONE);
        }
        return view;
    }

    private void initRecyclerView() {
        // The adapter is given mValues itself, and the loader's templates are added to that same
        // list on the main thread.
        adapter = new HtmlTemplateAdapter(getContext(), mValues);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Loading starts only after the adapter is attached, so the main-thread post at the end
        // always has an adapter to notify.
        addUpdateHtmlTemplate();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        // Back, remove-ads and Select all route to this fragment's onClick, which switches on the
        // view id.
        view.findViewById(R.id.btn_select).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_remove_ads:
                // Opens the payment dialog with the host activity; this screen stays open.
                GeneralUtils.showPaymentDialogForAds(getActivity());
                break;
            case R.id.btn_select:
                if (onSelectMessage != null) {
                    // The dismiss below runs whether or not a callback is set, so Select always
                    // closes the screen.
                    onSelectMessage.onMessageSelected(adapter.getSelectedItem());
                }
                dismiss();
                break;
        }
    }

    /**
     * Runs the asset scan on a separate thread that has its own Looper, starting 1000 ms after the
     * thread begins. The dialog may be closed by then, leaving getContext() and getActivity() null,
     * so the scan reads through the list view's context and posts to the main Looper.
     */
    private void addUpdateHtmlTemplate(){
        new Thread() {
            @Override
            public void run() {
                // A Handler can only be created on a thread that has a Looper; Looper.loop below
                // then blocks until the delayed task quits it.
                Looper.prepare();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the background thread one second after the loop starts, filling
                        // loadedValues.
                        listAssetFiles("html/regular");

                        handler.removeCallbacks(this);
                        // Quitting lets Looper.loop return, so the thread ends after this single
                        // task.
                        Looper.myLooper().quit();
                        // Views and the adapter's list may only be changed on the UI thread, so
                        // hiding the spinner and adding the templates are posted there.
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
                Looper.loop();
            }
        }.start();
        // Runs at once on the calling thread, before any template has loaded, so it only refreshes
        // the still-empty list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns false only when listing a path throws, and that failure passes up through every
     * caller and stops the walk, keeping entries already collected. A path whose listing is empty
     * counts as a file: with html/regular holding a.html, the call on html/regular/a.html lists
     * nothing and returns true, and the parent then adds that file.
     */
    private boolean listAssetFiles(String path){
        String [] list;
        try {
            list = recyclerView.getContext().getAssets().list(path);
            if (list.length > 0) {
                // This is a folder
                for (String file : list) {
                    if (!listAssetFiles(path + "/" + file))
                        return false;
                    else {
                        // The title is the asset's file URI and the text is read by its
                        // asset-relative path; a subfolder's own entry also reaches here and is
                        // kept only if reading it yields text.
                        addValueToList("file:///android_asset/" + path + "/" + file, path + "/" + file);
                    }
                }
            }
        } catch (IOException e) {
            return false;
        }

        return true;
    }

    private void addValueToList(String uri, String path) {
        Log.d("FILEEE", uri);
        String htmlTextFromAsset = getHtmlTextFromAsset(path);
        // Both a failed read and an empty file give an empty string, so either case adds no entry.
        if (!TextUtils.isEmpty(htmlTextFromAsset)){
            SavedMessage value = new SavedMessage();
            value.setAssetFile(true);
            value.setTitle(uri);
            value.setDescription(htmlTextFromAsset);
            loadedValues.add(value);
        }
    }

    private String getHtmlTextFromAsset(String path){
        String htmlText = "";
        try {
            InputStream is = recyclerView.getContext().getAssets().open(path);

            // The buffer is sized from available() and filled by one read, then decoded with the
            // platform default charset.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            htmlText = new String(buffer);

        } catch (Exception ex) {
            // Any read failure is printed, and the empty string is returned instead of throwing.
            ex.printStackTrace();
        }
        return htmlText;
    }

    private void goBack(){
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // This Dialog sends the system back key through goBack, so it acts like the back arrow.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                goBack();
            }
        };
    }

    /**
     * Implemented by the host to receive the template chosen with Select.
     */
    public interface SelectMessage{
         void onMessageSelected(SavedMessage savedMessage);
    }

    public void setOnSelectMessage(SelectMessage onSelectMessage) {
        this.onSelectMessage = onSelectMessage;
    }
}
