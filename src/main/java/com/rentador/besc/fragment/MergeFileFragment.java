/*
 * Shows a full-screen dialog with one tab per contact file passed to newInstance, plus a last
 * "Result" tab, and lets the user save the merged list as a new spreadsheet. onCreateView looks up
 * the views, builds the pager, preloads an interstitial ad and reads whether the user has paid.
 * Saving goes through askForFileName, which writes the shared MyApplication.emailList under the
 * name the user enters. Unpaid users first get an ad requested with code 20, and both the closed
 * and failed ad callbacks send that code back to askForFileName.
 */
package com.rentador.besc.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.an.customfontview.CustomButton;
import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;
import com.rentador.besc.adapter.MergeContactPagerAdapter;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.model.ContactFiles;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.ExcelReadAdv;
import com.rentador.besc.util.FileUtils;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.InterstitialAdUtil;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.util.ArrayList;

public class MergeFileFragment extends DialogFragment implements View.OnClickListener, InterstitialAdUtil.FullScreenAdListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CustomButton mBtnResult, mBtnSaveFile;
    private ImageView ivBack;
    private View view;
    private ContactListFragment resultFragment;
    private CustomTextView tvRemoveAds;
    private InterstitialAdUtil adUtil;
    /**
     * Read once in onCreateView; onClick uses it to decide whether Save shows an ad first.
     */
    private boolean isPaid;
    /**
     * Optional; while null, goBack only dismisses.
     */
    private OnDismissListener onDismissListener;
    public static MergeFileFragment newInstance(ArrayList<ContactFiles> contactFiles) {
        MergeFileFragment fragment = new MergeFileFragment();
        Bundle args = new Bundle();
        // The list goes into the arguments bundle so setTabLayout can read it back after the
        // fragment is recreated; it must be present, because setTabLayout calls size() on it.
        args.putParcelableArrayList(Constant.PARCELABLE_ARRAYLIST,contactFiles);
        fragment.setArguments(args);
        return fragment;
    }

    public MergeFileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merge_file, container, false);
        initView(view);
        setTabLayout();
        // The ad is requested here, well before Save is pressed; this fragment gets the ad
        // callbacks through the listener set on the next line.
        adUtil = new InterstitialAdUtil(getContext());
        adUtil.setListener(this);
        adUtil.setGoTo(-1);
        adUtil.requestNewAd();

        isPaid = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);
        if(isPaid){
            tvRemoveAds.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this point because the fragment is shown as a dialog; the animation
        // style applies when this window shows and hides.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, so getTheme() there returns this full-screen theme.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
    private void setTabLayout() {
        ArrayList<ContactFiles> filesArrayList = getArguments().getParcelableArrayList(Constant.PARCELABLE_ARRAYLIST);
        MergeContactPagerAdapter adapter = new MergeContactPagerAdapter(getChildFragmentManager());
        ArrayList<ContactListFragment> fragments = new ArrayList<>();
        int i;
        // Tab i shows file i, titled with its file name minus the extension.
        for (i=0;i<filesArrayList.size();i++){
            fragments.add(i,ContactListFragment.newInstance(filesArrayList.get(i)));
            adapter.addFragment(fragments.get(i),FileUtils.stripExtension(filesArrayList.get(i).getFileName()));
        }
        // The result file is named from the clock, e.g. a reading of 123 gives "123.xls" in the
        // app's files directory, so each opening points at a fresh file.
        String fileName = String.valueOf(System.currentTimeMillis()) + ".xls";
        final String filePath = "/data/data/com.rentador.besc/files/"+fileName;
        resultFragment = ContactListFragment.newInstance(new ContactFiles(filePath,fileName,0));
        adapter.addFragment(resultFragment,"Result");
        viewPager.setAdapter(adapter);
        // n files give n+1 pages, and keeping n pages on each side keeps every page alive. For 2
        // files and 3 pages, all three keep their state while swiping.
        viewPager.setOffscreenPageLimit(filesArrayList.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView(View view) {
        ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        tvRemoveAds.setOnClickListener(this);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        mBtnResult = view.findViewById(R.id.btn_result);
        mBtnResult.setOnClickListener(this);
        mBtnSaveFile = view.findViewById(R.id.btn_save_file);
        mBtnSaveFile.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_remove_ads:
                GeneralUtils.showPaymentDialogForAds(getActivity());
                break;
            case R.id.btn_result:
                // getTabCount() is one past the last index; ViewPager clamps it to the last page,
                // which is Result.
                viewPager.setCurrentItem(tabLayout.getTabCount());
                break;
            case R.id.btn_save_file:
                if(isPaid){
                    askForFileName();
                }else {
                    adUtil.requestAd(20);
                }
                break;
        }
    }

    private void askForFileName() {
        // An empty shared list stops here with a toast, before any dialog opens.
        if(MyApplication.emailList.size() == 0){
            Toast.makeText(getContext(),"File can't be empty!",Toast.LENGTH_SHORT).show();
            return;
        }
        new MaterialDialog.Builder(getContext())
                .title("Save File")
                .content("Enter a unique name of file which is different from all other names given. New merged file will be saved by the name you entered here. PLEASE DON'T ADD EXTENSION TO THE NAME.")
                .input("Enter Name", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        String name = input.toString();
                        // Only a fully empty name is refused; the text is not trimmed, and no
                        // extension is added here before writeExcel gets it.
                        if(!TextUtils.isEmpty(name)){
                            ExcelReadAdv.writeExcel(getContext(),MyApplication.emailList, name);
                            Toast.makeText(getContext(),"File saved!",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getContext(),"File name can't be empty!",Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .positiveText("Save")
                .negativeText("Cancel")
                .show();
    }

    @Override
    public void onAdvClosed(int goTo) {
        // Code 20 marks the save flow; any other code is ignored here.
        if(goTo == 20){
            askForFileName();
        }
    }

    @Override
    public void onAdFailedToLoad(int goTo) {
        // If the ad for code 20 fails to load, the save dialog opens anyway.
        switch (goTo) {
            case 20:
                askForFileName();
                break;
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener{
        void onDismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overriding onBackPressed sends the back key through goBack, so the listener hears about
        // back presses as well as taps on the back icon.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
               goBack();
            }
        };
    }

    private void goBack() {
        // Dismisses first, then notifies; a null listener skips the notification.
        dismiss();
        if(onDismissListener != null){
            onDismissListener.onDismiss();
        }
    }
}
