package droidninja.filepicker.models.sort;

/** Stand-in for the droidninja FilePicker library's sort order (not served by any registry). */
public enum SortingTypes {
    name, none
}
