package android.viewbinding;

/**
 * Stand-in for com.android.databinding:viewbinding (not served by any registry): the served
 * ViewDataBinding implements this interface.
 */
public interface ViewBinding {
    android.view.View getRoot();
}
