/*
 * Lists the contact spreadsheets kept in the app's internal files directory as a two-column grid,
 * ending with an Add File entry that opens a picker for .xls or .xlsx files. The grid's adapter
 * reports selection changes, picked files and pick requests back through the callbacks set in
 * initRecyclerView. Selected files can be deleted from internal storage, or merged in a child
 * MergeFileFragment when two or more are selected, after which the list is rebuilt from disk.
 * Choosing a single file passes its path to the outside onFileSelected listener and closes the
 * dialog.
 */
package com.rentador.besc.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;
import com.rentador.besc.adapter.ManageFileAdapter;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.helper.OnFileSelected;
import com.rentador.besc.model.ContactFiles;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.ExcelReadAdv;
import com.rentador.besc.util.FileUtils;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.SharedPreferenceUtils;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ManageContactFragment extends DialogFragment implements View.OnClickListener {

    private ImageView ivBack;
    private CustomTextView tvTitle, tvRemoveAds;
    private LinearLayout llContainer, llToolbar;
    private RecyclerView recyclerView;
    /**
     * Holds one entry for each readable spreadsheet followed by the Add File placeholder. The
     * adapter is built on this list, and each change here is followed by notifyDataSetChanged.
     */
    private ArrayList<ContactFiles> dataList;
    private ManageFileAdapter adapter;
    private boolean isPaid;
    private OnFileSelected onFileSelected;

    public static ManageContactFragment newInstance() {
        return new ManageContactFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_manage_contact, container, false);
        initView(view);
        initRecyclerView();
        // Read after initView, so tvRemoveAds is already bound when it may need hiding.
        isPaid = SharedPreferenceUtils.getInstance(getContext()).getBooleanValue(Constant.IS_PRO_USER, false);
        if (isPaid) tvRemoveAds.setVisibility(View.GONE);

        return view;
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        // The list is filled before the adapter is created, so the first layout already shows
        // every stored file.
        getStoredFiles();
        adapter = new ManageFileAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The placeholder guarantees at least one entry, so the position is never negative. With
        // three stored files the size is four, and the grid scrolls to position 3, the Add File
        // entry.
        recyclerView.smoothScrollToPosition(dataList.size() - 1);
        adapter.setOnButtonContainerVisibilityChange(new ManageFileAdapter.OnButtonContainerVisibilityChange() {
            @Override
            public void onChangeVisibility(int visibility) {
                if (visibility == View.VISIBLE) {
                    llContainer.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the space of the button bar, so the grid
                    // does not shift when the selection ends.
                    llContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
        adapter.setOnFileSelected(new OnFileSelected() {
            @Override
            public void onFileSelected(String filePath) {
                // Without an outside listener, tapping a file does nothing more; with one, the
                // path is passed on and the dialog closes.
                if (onFileSelected != null) {
                    onFileSelected.onFileSelected(filePath);
                    goBack();
                }
            }
        });

        adapter.setOnPickFileClick(new ManageFileAdapter.OnPickFileClick() {
            @Override
            public void onFilePick() {
                pickExcelFile();
            }
        });
    }

    private void pickExcelFile() {
        final String[] supportedTypesXlsx = new String[]{".xlsx"};

        final String[] supportedTypesXls = new String[]{".xls"};

        // The picker allows a single file, sorts by name and offers only the two Excel groups; its
        // result comes back to this fragment's onActivityResult.
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setSelectedFiles(new ArrayList<String>())
                .setActivityTheme(R.style.LibAppTheme)
                .setActivityTitle("Select an excel file")
                .addFileSupport("Excel 2003", supportedTypesXls)
                .addFileSupport("Excel 2007", supportedTypesXlsx)
                .enableDocSupport(false)
                .sortDocumentsBy(SortingTypes.name)
                .pickFile(this, ManageFileAdapter.REQUEST_EXCEL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any successful result that carries data is handled here, whatever its request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> arrayList = new ArrayList<>();
                // If the extra is missing, addAll throws on the null list, and an empty list makes
                // get(0) throw; both land in the catch and show the generic error. Only the first
                // path is used, which matches the picker's limit of one file.
                List<String> list = data.getStringArrayListExtra("SELECTED_DOCS");
                arrayList.addAll(list);
                Log.d("FILE_SIZE", "" + arrayList.size());
                adapter.addItem(arrayList.get(0));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(),
                        R.string.error_something_wrong,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getStoredFiles() {
        // Only the top-level entries of the internal files directory are scanned, and
        // subdirectories fail isFile and are skipped.
        String path = getContext().getFilesDir().getAbsolutePath();
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        File[] files = directory.listFiles();
        Log.d("Files", "Size: " + files.length);
        for (int i = 0; i < files.length; i++) {
            Log.d("Files", "FileName:" + files[i].getName());
            if (files[i].isFile() && (files[i].getPath().endsWith(".xls") || files[i].getPath().endsWith(".xlsx"))) {
                // A spreadsheet is listed only when the reader returns at least one email, and its
                // entry records the path, the file name and that count. For example, two stored
                // files, one with 40 addresses and one with none, give one entry plus the
                // placeholder and one "No emails found!" message.
                ArrayList<String> emailList = ExcelReadAdv.readExcel(getContext(), files[i].getAbsolutePath());
                if (emailList != null && emailList.size() != 0) {
                    ContactFiles contactFile = new ContactFiles(files[i].getAbsolutePath(), files[i].getName(), emailList.size());
                    dataList.add(contactFile);
                } else {
                    Toast.makeText(getContext(), "No emails found!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // trailing placeholder entry that opens the file picker
        ContactFiles addFile = new ContactFiles("", "Add File", 0);
        dataList.add(addFile);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists only after the dialog is created, so the animation style is set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme without a title bar makes the dialog take the whole screen.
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
        // The delete and merge buttons use the same onClick dispatch as the back arrow and the
        // remove-ads link.
        view.findViewById(R.id.btn_delete).setOnClickListener(this);
        view.findViewById(R.id.btn_merge).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.btn_delete:
                final ArrayList<ContactFiles> deleteList = adapter.getSelected();
                // A null result from getSelected counts as no selection; any other list goes to
                // the confirmation dialog.
                if (deleteList != null) {
                    showDeleteAlert(deleteList);
                } else {
                    Toast.makeText(getContext(),
                            "No files selected!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_merge:
                ArrayList<ContactFiles> list = adapter.getSelected();
                // Merging needs at least two selected files; with one or none, the message is
                // shown instead.
                if (list != null && list.size() > 1) {
                    // The shared static email list is reset before the merge screen starts, giving
                    // it an empty list to fill.
                    MyApplication.emailList = new ArrayList<>();
                    DialogFragment fragment = MergeFileFragment.newInstance(list);
                    fragment.show(getChildFragmentManager(), fragment.getClass().getSimpleName());
                    ((MergeFileFragment) fragment).setOnDismissListener(new MergeFileFragment.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Rebuilding from disk picks up any file the merge wrote, and then the
                            // grid scrolls to the placeholder at the end.
                            dataList.clear();
                            getStoredFiles();
                            adapter.notifyDataSetChanged();
                            recyclerView.smoothScrollToPosition(dataList.size() - 1);
                        }
                    });
                } else {
                    Toast.makeText(getContext(),
                            "Please select more than 1 file to proceed to merging",
                            Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_remove_ads:
                GeneralUtils.showPaymentDialogForAds(getActivity());
                break;
        }
    }

    private void goBack() {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Sends the back key through goBack, so it closes the dialog just as the toolbar arrow
        // does.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                goBack();
            }
        };
    }

    private void showDeleteAlert(final ArrayList<ContactFiles> deleteList) {
        new MaterialDialog.Builder(getContext())
                .title("Delete Files")
                .content("This will delete selected files from app storage. It won't delete file from external storage." +
                        " Are you sure you want to remove file from quick select?")
                .positiveText("Yes")
                .negativeText("No")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Each selected entry's file is deleted by its stored path, and then the
                        // same entries are removed from the grid's list and the grid is redrawn.
                        for (int i = 0; i < deleteList.size(); i++) {
                            new File(deleteList.get(i).getFilePath()).delete();
                        }
                        dataList.removeAll(deleteList);
                        adapter.notifyDataSetChanged();
                    }
                }).show();
    }

    /**
     * Resolves a picked Uri to a path with FileUtils and adds it only when it names an existing
     * file whose path ends in .xls; a path that cannot be resolved, or any other file, shows the
     * message instead. Expects non-null data when resultCode is OK.
     */
    public void listFileSelected(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ManageFileAdapter.REQUEST_EXCEL:
                    String result = FileUtils.getPath(getContext(), data.getData());
                    File file = TextUtils.isEmpty(result) ? null : new File(result);
                    if (file != null && file.isFile() && file.getPath().endsWith(".xls")) {
                        adapter.addItem(result);
                    } else {
                        Toast.makeText(getContext(),
                                "Not able to read the file, please pick local file which is stored in your device!",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Must be set before a file is tapped; while it is null, tapping a file leaves the dialog
     * open.
     */
    public void setOnFileSelected(OnFileSelected onFileSelected) {
        this.onFileSelected = onFileSelected;
    }
}
