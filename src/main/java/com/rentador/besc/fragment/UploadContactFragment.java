/*
 * Lets the user build an email recipient list, either by importing an Excel file or by typing one
 * address per line, and stores the result in shared preferences so it comes back the next time the
 * view is created. onCreateView starts a Firebase password fetch, binds the views, restores saved
 * state and then attaches listeners. Excel imports go from pickExcelFile through onActivityResult
 * and onFileSelected into emailList, and checkedItems picks the subset copied into finalEmails.
 * For non-pro users, save and reset first request an interstitial ad, and its close or failure
 * callback then runs the action. Tapping the subtitle repeatedly opens an admin password dialog.
 */
package com.rentador.besc.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.an.customfontview.CustomButton;
import com.an.customfontview.CustomEditText;
import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;
import com.rentador.besc.activity.AdminActivity;
import com.rentador.besc.api.APIInterface;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.ExcelReadAdv;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.InterstitialAdUtil;
import com.rentador.besc.util.SharedPreferenceUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.heinrichreimersoftware.materialintro.app.SlideFragment;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;

import java.util.ArrayList;
import java.util.Arrays;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Serves as a slide in a material-intro flow and receives ad callbacks, which carry the action
 * code given to requestAd.
 */
public class UploadContactFragment extends SlideFragment implements InterstitialAdUtil.FullScreenAdListener {

    private RadioGroup radioGroup;
    private RadioButton rbExcel, rbManually;
    private LinearLayout mLLSelectUser;
    private CustomTextView tvUsers;
    private ImageView ivUsers;
    private CustomEditText edEmails;
    private CustomButton btnSave, btnReset;
    private TextView tvInfo, tvRemoveAds, tvSubtitle;
    /**
     * Set by the TextWatcher on any text change, including programmatic setText calls, and cleared
     * only by saveManualEmails.
     */
    private boolean isChangeInEmail = false;
    private boolean isPaid;
    private static final int REQUEST_EXCEL = 131;
    /**
     * emailList holds every parsed address in Excel or manual order; finalEmails is the checked
     * subset and stays null until an Excel list is finalized or after a reset.
     */
    private ArrayList<String> finalEmails, emailList;
    /**
     * Parallel to emailList by index; the multi-choice dialog edits this array in place while it
     * is open.
     */
    public boolean[] checkedItems;
    /**
     * Last confirmed selection, which Cancel in displayDialog restores into checkedItems.
     */
    public boolean[] previousCheckedState;
    /**
     * Counts subtitle taps toward opening the admin dialog.
     */
    private int tap_count = 0;

    private InterstitialAdUtil adUtil;
    /**
     * Stays null until the Firebase read succeeds, and showAdminLock checks that before comparing.
     */
    private String password;
    private APIInterface apiInterface;

    public static UploadContactFragment newInstance() {
        return new UploadContactFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_contact, container, false);
        adUtil = new InterstitialAdUtil(getContext());
        adUtil.setListener(this);
        adUtil.setGoTo(-1);
        adUtil.requestNewAd();

        // The fetch runs asynchronously, so password may still be null if the admin dialog opens
        // right away.
        getPassword();
        findViews(view);
        // Runs before setListener, so setting the radio buttons here does not reach the change
        // listener; toggleVisibility is called directly instead.
        setInitialValues();
        setListener();
        setBulletTextInfo();
        return view;
    }

    private void getPassword() {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        root.child("admin").child("password").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // The stored value is cast to long, so a non-numeric or missing node throws
                    // here and is caught, leaving password unset.
                    long password = (long) dataSnapshot.getValue();
                    UploadContactFragment.this.password = String.valueOf(password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Restores the saved list in the format saveClicked wrote it: comma-joined for Excel and
     * newline-joined for manual entry, split on the same separator here.
     */
    private void setInitialValues() {
        boolean isSaved = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_EMAIL_SAVED, false);
        if (isSaved) {
            boolean isExcel = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.EMAIL_TYPE_EXCEL, false);
            if (isExcel) {
                toggleVisibility(R.id.rb_excel);
                String emailList = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.EMAIL_LIST, "");
                if (!TextUtils.isEmpty(emailList)) {
                    String[] emails = emailList.split(",");
                    this.emailList = new ArrayList<>(Arrays.asList(emails));
                    // Passing false marks every restored address as checked without saving again.
                    initEmailList(false);
                }
                rbExcel.setChecked(true);
            } else {
                toggleVisibility(R.id.rb_manually);
                String emailList = SharedPreferenceUtils.getInstance(getContext()).getStringValue(Constant.EMAIL_LIST, "");
                if (!TextUtils.isEmpty(emailList)) {
                    String[] emails = emailList.split("\n");
                    this.emailList = new ArrayList<>(Arrays.asList(emails));
                    // Refilling the field fires the TextWatcher, so isChangeInEmail becomes true
                    // even though nothing new was typed.
                    edEmails.setText(emailList);
                }
                rbManually.setChecked(true);
            }
        }

        // Pro users skip every ad gate, so the remove-ads link is hidden.
        isPaid = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);
        if (isPaid) {
            tvRemoveAds.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                toggleVisibility(checkedId);
            }
        });

        tvUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickExcelFile();
            }
        });

        ivUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection dialog opens only after a list has been finalized; before that,
                // tapping the icon does nothing.
                if (finalEmails != null && finalEmails.size() > 0) {
                    displayDialog();
                }
            }
        });

        edEmails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                isChangeInEmail = true;
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pro users, or users for whom MyApplication.isEarningAds is set, save at once.
                // Everyone else requests ad action 20, and onAdvClosed or onAdFailedToLoad
                // performs the save.
                if (isPaid)
                    saveClicked(true);
                else {
                    if (MyApplication.isEarningAds)
                        saveClicked(true);
                    else
                        adUtil.requestAd(20);
                }
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same gating as save, with action code 30 mapped to clearSelected.
                if (isPaid)
                    clearSelected();
                else {
                    if (MyApplication.isEarningAds)
                        clearSelected();
                    else
                        adUtil.requestAd(30);
                }
            }
        });

        tvRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralUtils.showPaymentDialogForAds(getActivity());
            }
        });

        tvSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adminClicked();
            }
        });
    }

    /**
     * Resets the UI and removes all three saved preference keys, so setInitialValues finds nothing
     * to restore next time.
     */
    private void clearSelected() {
        ivUsers.setImageResource(R.drawable.ic_arrow);
        tvUsers.setText("Select Users");
        edEmails.setText("");
        // emailList is null until a list has been loaded or typed; clear() then throws, and the
        // exception is caught so the rest of the reset still runs.
        try {
            emailList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalEmails = null;
        SharedPreferenceUtils.getInstance(getContext()).clearKeyPref(Constant.EMAIL_LIST);
        SharedPreferenceUtils.getInstance(getContext()).clearKeyPref(Constant.IS_EMAIL_SAVED);
        SharedPreferenceUtils.getInstance(getContext()).clearKeyPref(Constant.EMAIL_TYPE_EXCEL);
    }

    private void adminClicked() {
        // Each tap below the threshold adds one, so taps one through five bring the count to 5 and
        // the sixth tap opens the dialog.
        if (tap_count >= 5) {
            tap_count = 0;
            showAdminLock();
        } else {
            tap_count = tap_count + 1;
            // Each tap posts its own reset timer, so the first timer zeroes the count 80 seconds
            // after the first tap, whatever later taps did.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tap_count = 0;
                }
            }, 80 * 1000);
        }
    }

    private void showAdminLock() {
        // autoDismiss is off so a wrong password leaves the dialog open for another try; only a
        // match or Cancel dismisses it.
        new MaterialDialog.Builder(getContext()).title("Admin").cancelable(false).autoDismiss(false)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input("Password", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        String enteredPassword = input.toString();
                        // An empty entry and a password that was never fetched both lead to the
                        // same restart message.
                        if (!TextUtils.isEmpty(enteredPassword) && !TextUtils.isEmpty(password)) {
                            if (password.equalsIgnoreCase(enteredPassword)) {
                                startActivity(new Intent(getContext(), AdminActivity.class));
                                dialog.dismiss();
                            } else {
                                Toast.makeText(getContext(), "Wrong Password!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "Not able to fetch password, please restart the app!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        })
                .positiveText("Go")
                .negativeText("Cancel")
                .show();
    }

    /**
     * Public silent save for callers outside this fragment; it writes only if the field changed
     * since the last call, and shows no toast.
     */
    public void saveManualEmails() {
        if (isChangeInEmail) {
            saveClicked(false);
            isChangeInEmail = false;
        }
    }

    /**
     * Saves whichever mode the radio group shows; isShowToast is false for background saves, which
     * then give no feedback at all.
     */
    private void saveClicked(boolean isShowToast) {
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_excel) {
            if (finalEmails != null && finalEmails.size() > 0) {
                // Only the checked subset is stored, so unchecked Excel rows are gone after a
                // restore.
                String emailList = TextUtils.join(",", finalEmails);
                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.EMAIL_LIST, emailList);
                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.EMAIL_TYPE_EXCEL, true);
                SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.IS_EMAIL_SAVED, true);
                // Emptying the manual field fires the TextWatcher, which sets isChangeInEmail
                // again.
                edEmails.setText("");
                if (isShowToast)
                    Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
            } else {
                if (isShowToast)
                    Toast.makeText(getContext(), "Email list can't be empty!", Toast.LENGTH_SHORT).show();
            }

        } else {
            String emailList = edEmails.getText().toString();
            if (!TextUtils.isEmpty(emailList)) {
                String[] emails = emailList.split("\n");
                this.emailList = new ArrayList<>(Arrays.asList(emails));
                removeInvalidEmails();
                if (this.emailList != null && this.emailList.size() > 0) {
                    // The filtered list is stored newline-joined, matching the split in
                    // setInitialValues.
                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.EMAIL_LIST, TextUtils.join("\n", this.emailList));
                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.EMAIL_TYPE_EXCEL, false);
                    SharedPreferenceUtils.getInstance(getContext()).setValue(Constant.IS_EMAIL_SAVED, true);
                    tvUsers.setText("");
                    if (isShowToast)
                        Toast.makeText(getContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
                } else {
                    // When every line was invalid, the last saved state is reloaded from
                    // preferences instead of storing an empty list.
                    setInitialValues();
                    if (isShowToast)
                        Toast.makeText(getContext(), "Email list can't be empty!", Toast.LENGTH_SHORT).show();
                }

            } else {
                if (isShowToast)
                    Toast.makeText(getContext(), "Email list can't be empty!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Collects failures first and removes them afterwards, so the list is never changed while the
     * loop walks it by index.
     */
    private void removeInvalidEmails() {
        if (emailList != null && emailList.size() > 0) {
            ArrayList<String> removableList = new ArrayList<>();
            for (int i = 0; i < emailList.size(); i++) {
                if (!GeneralUtils.isValidEmail(emailList.get(i)))
                    removableList.add(emailList.get(i));
            }
            // removeAll drops every copy of a rejected string, duplicates included.
            emailList.removeAll(removableList);
        }
    }

    /**
     * Any id other than rb_excel shows the manual text field.
     */
    private void toggleVisibility(int checkedId) {
        if (checkedId == R.id.rb_excel) {
            mLLSelectUser.setVisibility(View.VISIBLE);
            edEmails.setVisibility(View.GONE);
        } else {
            mLLSelectUser.setVisibility(View.GONE);
            edEmails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Limits the picker to one .xls or .xlsx file; the result arrives in onActivityResult.
     */
    private void pickExcelFile() {
        String[] xlsx = {".xlsx"};
        String[] xls = {".xls"};
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setSelectedFiles(new ArrayList<String>())
                .setActivityTheme(R.style.LibAppTheme)
                .setActivityTitle("Select an excel file")
                .addFileSupport("Excel 2003", xls)
                .addFileSupport("Excel 2007", xlsx)
                .enableDocSupport(false)
                .sortDocumentsBy(SortingTypes.name)
                .pickFile(this, REQUEST_EXCEL);
    }

    private void findViews(View view) {
        radioGroup = view.findViewById(R.id.radio_group);
        rbExcel = view.findViewById(R.id.rb_excel);
        rbManually = view.findViewById(R.id.rb_manually);
        mLLSelectUser = view.findViewById(R.id.ll_select_user);
        tvUsers = view.findViewById(R.id.tv_users);
        ivUsers = view.findViewById(R.id.iv_users);
        edEmails = view.findViewById(R.id.ed_emails);
        btnSave = view.findViewById(R.id.btn_save);
        btnReset = view.findViewById(R.id.btn_reset);
        tvInfo = view.findViewById(R.id.tv_info);
        tvRemoveAds = view.findViewById(R.id.tv_remove_ads);
        tvSubtitle = view.findViewById(R.id.tv_subtitle);

        MaterialProgressBar materialProgressBar = view.findViewById(R.id.progress_bar);
        // The progress bar shows MyApplication.profileCompleted, which is read once when the view
        // is built.
        materialProgressBar.setProgress(MyApplication.profileCompleted);
    }

    private void setBulletTextInfo() {
        // The lines are separated by newlines so that each one becomes its own bulleted row below.
        String text = "Select Excel XLS file\nExcel file should have a Column titled as 'EMAIL'\nAll emails from 'Email' column will be considered & added to email list.\nIf you are adding emails manually make sure each email starts in a NEW LINE";
        String[] rows = text.split("\n");
        // A 10 dp bullet gap; at density 2.0 this is 20 px.
        int gapWidth = (int) dp(10);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < rows.length; ++i) {
            String line = rows[i];
            SpannableString spannableString = new SpannableString(line);
            // Add a bullet to the span
            spannableString.setSpan(new BulletSpan(gapWidth), 0, line.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Add the span to string builder
            ssb.append(spannableString);
            // The newline goes between rows but not after the last, so there is no trailing blank
            // line.
            if ((i + 1) < rows.length) {
                // Place a new line character at end of span
                ssb.append("\n");
            }
        }
        tvInfo.setText(ssb);
    }

    /**
     * Turns dp into pixels by the screen density; for example 10 at density 3.0 gives 30.0.
     */
    private float dp(int i) {
        return i * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any successful result that carries data is handled
        // as a file pick.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> docPaths = new ArrayList<>();
            docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
            Log.d("FILE_SIZE", "" + docPaths.size());
            // The picker's max count is 1, so only the first returned path is used.
            onFileSelected(docPaths.get(0));
        }
    }

    /**
     * Marks every address as checked, and also as the confirmed state, before building
     * finalEmails. isSave is true for a new Excel import and false when restoring.
     */
    private void initEmailList(boolean isSave) {
        if (emailList != null && emailList.size() > 0) {
            checkedItems = new boolean[emailList.size()];
            previousCheckedState = new boolean[emailList.size()];
            Arrays.fill(previousCheckedState, Boolean.TRUE);
            Arrays.fill(checkedItems, Boolean.TRUE);
            // Must run after both arrays are sized to emailList, because getFinalizeEmails indexes
            // emailList by checkedItems.
            getFinalizeEmails();
            edEmails.setText("");
            if (isSave)
                saveClicked(false);
        }
    }

    /**
     * Copies each address whose flag is set; for example three addresses with flags
     * {true,false,true} give two entries and the label "2 Users Selected".
     */
    private void getFinalizeEmails() {
        finalEmails = new ArrayList<>();
        for (int i = 0; i < checkedItems.length; i++) {
            if (checkedItems[i]) {
                finalEmails.add(this.emailList.get(i));
            }
        }

        if (finalEmails.size() > 0) {
            ivUsers.setImageResource(R.drawable.ic_edit);
            tvUsers.setText(finalEmails.size() + " Users Selected");
        } else {
            ivUsers.setImageResource(R.drawable.ic_arrow);
            tvUsers.setText("Select Users");
        }
    }

    /**
     * The items come from the full emailList, so the dialog shows unchecked addresses as well as
     * the selected ones.
     */
    private void displayDialog() {
        CharSequence[] charSequenceItems = this.emailList.toArray(new CharSequence[this.emailList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Selected Contact");
        builder.setCancelable(false);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Copy so later edits to checkedItems don't change the saved state
                previousCheckedState = checkedItems.clone();
                getFinalizeEmails();
            }
        });
        // Cancel discards the toggles made in the dialog by restoring the confirmed copy.
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkedItems = previousCheckedState.clone();
                getFinalizeEmails();

            }
        });
        // Select All checks every address and confirms that state, so a later Cancel will not undo
        // it.
        builder.setNeutralButton("Select All", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Arrays.fill(checkedItems, Boolean.TRUE);
                Arrays.fill(previousCheckedState, Boolean.TRUE);
                getFinalizeEmails();
            }
        });
        // The listener is empty because the dialog writes each toggle straight into the
        // checkedItems array passed here.
        builder.setMultiChoiceItems(charSequenceItems, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {

            }
        });

        builder.show();
    }

    @Override
    public void onAdvClosed(int action) {
        if (action == 20) {
            saveClicked(true);
        } else if (action == 30) {
            clearSelected();
        }
    }

    @Override
    public void onAdFailedToLoad(int action) {
        if (action == 20) {
            saveClicked(true);
        } else if (action == 30) {
            clearSelected();
        }
    }

    /**
     * Checking the Excel button fires the radio listener, which switches to the Excel panel before
     * the file is read.
     */
    public void onFileSelected(final String path) {
        rbExcel.setChecked(true);
        if (!TextUtils.isEmpty(path)) {
            // A null or empty result leaves the current emailList and selection unchanged.
            ArrayList<String> emails = ExcelReadAdv.readExcel(getContext(), path);
            if (emails == null || emails.size() == 0)
                Toast.makeText(getContext(), "No emails found!", Toast.LENGTH_SHORT).show();
            else {
                emailList = emails;
                // A new import replaces the earlier list, selects every address and saves at once
                // without a toast.
                initEmailList(true);
            }
        } else {
            Toast.makeText(getContext(), "Not able to read the file, please pick local file which is stored in your device!", Toast.LENGTH_SHORT).show();
        }
    }
}
