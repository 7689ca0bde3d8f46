package droidninja.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

import droidninja.filepicker.models.sort.SortingTypes;

/**
 * Stand-in for the droidninja FilePicker library's FilePickerBuilder (not served by any registry): starts
 * FilePickerActivity, which returns one picked file's path under FilePickerConst.KEY_SELECTED_DOCS.
 */
public class FilePickerBuilder {

    private int theme;
    private String title;
    private final ArrayList<String> suffixes = new ArrayList<>();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    /** One file is always picked. */
    public FilePickerBuilder setMaxCount(int maxCount) {
        return this;
    }

    /** Nothing is preselected. */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        this.title = title;
        return this;
    }

    /** Offers files ending with these suffixes; the title is not shown. */
    public FilePickerBuilder addFileSupport(String title, String[] suffixes) {
        this.suffixes.addAll(Arrays.asList(suffixes));
        return this;
    }

    /** Only the addFileSupport suffixes are offered. */
    public FilePickerBuilder enableDocSupport(boolean enable) {
        return this;
    }

    /** The files are always sorted by name. */
    public FilePickerBuilder sortDocumentsBy(SortingTypes sort) {
        return this;
    }

    public void pickFile(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    /** Started from the fragment, so the result reaches its onActivityResult. */
    public void pickFile(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext()), requestCode);
    }

    private Intent intent(Context context) {
        return new Intent(context, FilePickerActivity.class)
                .putExtra(FilePickerConst.EXTRA_THEME, theme)
                .putExtra(FilePickerConst.EXTRA_TITLE, title)
                .putStringArrayListExtra(FilePickerConst.EXTRA_SUFFIXES, suffixes);
    }
}
