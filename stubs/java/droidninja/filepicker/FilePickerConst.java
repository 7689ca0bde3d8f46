package droidninja.filepicker;

/** Stand-in for the droidninja FilePicker library's constants (not served by any registry): intent extra names. */
public final class FilePickerConst {

    /** Result extra: ArrayList&lt;String&gt; of the picked files' absolute paths. */
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
    public static final String EXTRA_THEME = "FP_THEME";
    public static final String EXTRA_TITLE = "FP_TITLE";
    /** ArrayList&lt;String&gt; of file-name suffixes, such as ".xls". */
    public static final String EXTRA_SUFFIXES = "FP_SUFFIXES";

    private FilePickerConst() {
    }
}
