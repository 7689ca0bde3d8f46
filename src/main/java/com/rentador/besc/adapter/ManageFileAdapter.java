/*
 * Lists imported contact spreadsheets, each with its contact count and a checkbox, ending with an
 * "Add File" entry. Tapping "Add File" opens the file picker through OnPickFileClick: straight
 * away for pro users, and otherwise once an interstitial ad requested with code 20 closes or fails
 * to load. Tapping a spreadsheet hands its stored path to OnFileSelected, and checking boxes
 * reports through OnButtonContainerVisibilityChange whether any file is selected. addItem reads a
 * picked spreadsheet, copies it into app-private storage and inserts it before the "Add File"
 * entry.
 */
package com.rentador.besc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rentador.besc.R;
import com.rentador.besc.helper.OnFileSelected;
import com.rentador.besc.model.ContactFiles;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.ExcelReadAdv;
import com.rentador.besc.util.FileUtils;
import com.rentador.besc.util.InterstitialAdUtil;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ManageFileAdapter extends RecyclerView.Adapter implements InterstitialAdUtil.FullScreenAdListener {

    private ArrayList<ContactFiles> mValues;
    private Context mContext;
    private OnButtonContainerVisibilityChange onButtonContainerVisibilityChange;
    private OnFileSelected onFileSelected;
    private InterstitialAdUtil adUtil;
    private boolean isPaid;
    private OnPickFileClick onPickFileClick;

    public static final int REQUEST_EXCEL = 131;

    public ManageFileAdapter(Context context, ArrayList<ContactFiles> values) {
        this.mValues = values;
        this.mContext = context;
        adUtil = new InterstitialAdUtil(mContext);
        adUtil.setListener(this);
        adUtil.setGoTo(-1);
        adUtil.requestNewAd();
        // Read once here, so a later change of the pro flag is not seen until a new adapter is
        // made.
        isPaid = SharedPreferenceUtils.getInstance(mContext).getBooleanValue(Constant.IS_PRO_USER, false);
    }

    @Override
    public void onAdvClosed(int requestCode) {
        // 20 is the code passed to requestAd for the "Add File" tap, so the picker opens after the
        // ad has been shown and closed.
        if (requestCode == 20) {
            pickExcelFile();
        }
    }

    @Override
    public void onAdFailedToLoad(int requestCode) {
        // Handles the same code when no ad could be loaded, so the tap still leads to the picker.
        if (requestCode == 20) {
            pickExcelFile();
        }
    }

    private void pickExcelFile() {
        if (onPickFileClick != null) {
            onPickFileClick.onFilePick();
        }
    }

    /**
     * True when any item's flag is set. The checkbox listener calls it after the unchecked item's
     * own flag has already been cleared.
     */
    private boolean checkIfAnyIsSelected() {
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when nothing is selected.
     */
    public ArrayList<ContactFiles> getSelected() {

        ArrayList<ContactFiles> newList = new ArrayList<>();
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i).isSelected())
                newList.add(mValues.get(i));
        }
        if (newList.size() > 0)
            return newList;
        else
            return null;
    }

    /**
     * Matched ignoring case, so the entry is recognised by its display name alone.
     */
    private boolean isAddFile(String fileName) {
        return fileName.equalsIgnoreCase("Add File");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_files, parent, false);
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

    /**
     * Duplicates are detected by the destination name in the app's files directory, compared
     * ignoring case, so a second file with the same name from another folder is skipped. The
     * spreadsheet is read from the picked path, and a row is added only when it yields at least
     * one email and the copy succeeds. A failed copy adds nothing and shows no message.
     */
    public void addItem(String file) {
        File f = new File(file);
        String filePathInApp = new File(mContext.getFilesDir(), f.getName()).getAbsolutePath();
        if (!isFilePathAlreadyAdded(filePathInApp)) {
            ArrayList<String> list = ExcelReadAdv.readExcel(mContext, file);
            if (list != null && list.size() > 0) {
                if (copyFile(f)) {
                    // The count is the number of entries readExcel returned. With [a.xlsx, Add
                    // File] the size is 2, so the new file goes in at index 1, giving [a.xlsx,
                    // new, Add File]. The list must already hold the "Add File" entry, since on an
                    // empty list the index is -1 and add throws.
                    ContactFiles item = new ContactFiles(filePathInApp, f.getName(), list.size());
                    // Insert before the trailing "Add File" entry
                    mValues.add(mValues.size() - 1, item);
                    notifyDataSetChanged();
                }
            } else
                Toast.makeText(mContext, "No emails found!", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isFilePathAlreadyAdded(String filePathInApp) {
        for (int i = 0; i < mValues.size(); i++) {
            if (filePathInApp.equalsIgnoreCase(mValues.get(i).getFilePath()))
                return true;
        }
        return false;
    }

    /**
     * Copies the source into a file of the same name in the app's private files directory, 1024
     * bytes at a time; MODE_PRIVATE replaces any existing file of that name. Any exception is
     * caught and reported as false.
     */
    private boolean copyFile(File src) {
        try {
            InputStream in = new FileInputStream(src);   // Stream to read from source
            OutputStream out = mContext.openFileOutput(src.getName(), Context.MODE_PRIVATE); // Stream to write to destination

            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ContactFiles item;
        TextView tvName;
        TextView tvCount;
        ImageView imageView;
        AppCompatCheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvCount = view.findViewById(R.id.tv_contact_count);
            imageView = view.findViewById(R.id.iv_file);
            checkBox = view.findViewById(R.id.cb_select);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up at tap time, since the holder may have been
                    // rebound to another item.
                    String fileName = mValues.get(getAdapterPosition()).getFileName();

                    if (isAddFile(fileName)) {
                        // Pro users skip the ad; others get the picker from the ad callbacks once
                        // the request with code 20 ends.
                        if (isPaid)
                            pickExcelFile();
                        else
                            adUtil.requestAd(20);
                    } else {
                        if (onFileSelected != null)
                            onFileSelected.onFileSelected(mValues.get(getAdapterPosition()).getFilePath());
                    }
                }
            });

            // setData's setChecked also fires this listener, which writes the model's own value
            // back and updates the container visibility. The bound item is used because the
            // adapter position is unknown during a rebind.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The flag is written first so that checkIfAnyIsSelected already sees this
                    // change. Example: with two files checked, unchecking one leaves the other
                    // selected and reports VISIBLE; unchecking the last reports INVISIBLE.
                    item.setSelected(isChecked);
                    if (onButtonContainerVisibilityChange != null) {
                        if (isChecked)
                            onButtonContainerVisibilityChange.onChangeVisibility(View.VISIBLE);
                        else if (checkIfAnyIsSelected()) {
                            onButtonContainerVisibilityChange.onChangeVisibility(View.VISIBLE);
                        } else
                            onButtonContainerVisibilityChange.onChangeVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        public void setData(ContactFiles item) {
            this.item = item;
            String fileName = item.getFileName();
            tvName.setText(FileUtils.stripExtension(fileName));
            // Runs before the visibility change below; the checked-change listener fires here with
            // the model's own value.
            checkBox.setChecked(item.isSelected());

            // The "Add File" entry gets the add icon, no count and no checkbox, so it cannot be
            // checked from the list.
            if (isAddFile(fileName)) {
                imageView.setBackgroundResource(R.drawable.ic_add_circle);
                tvCount.setText("");
                checkBox.setVisibility(View.GONE);
            } else {
                imageView.setBackgroundResource(R.drawable.ic_excel);
                // A file with 12 contacts reads "12 Contacts".
                tvCount.setText(item.getContactCount() + " Contacts");
                checkBox.setVisibility(View.VISIBLE);
            }
        }
    }

    private void selectFile(String filePathInApp) {

    }

    /**
     * Each listener is optional; every use of one checks it for null first.
     */
    public void setOnButtonContainerVisibilityChange(OnButtonContainerVisibilityChange onButtonContainerVisibilityChange) {
        this.onButtonContainerVisibilityChange = onButtonContainerVisibilityChange;
    }

    public void setOnFileSelected(OnFileSelected onFileSelected) {
        this.onFileSelected = onFileSelected;
    }

    public void setOnPickFileClick(OnPickFileClick onPickFileClick) {
        this.onPickFileClick = onPickFileClick;
    }

    /**
     * Receives View.VISIBLE when at least one file is checked, else View.INVISIBLE.
     */
    public interface OnButtonContainerVisibilityChange {
        void onChangeVisibility(int visibility);
    }

    /**
     * Called by pickExcelFile when the user is to choose a spreadsheet.
     */
    public interface OnPickFileClick {
        void onFilePick();
    }

}
