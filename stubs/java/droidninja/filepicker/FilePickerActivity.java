package droidninja.filepicker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the droidninja FilePicker library's picker screen (not served by any registry): lists the files
 * under the external storage whose names end with one of the suffixes, by name; a tap returns RESULT_OK with the file's
 * absolute path in an ArrayList under FilePickerConst.KEY_SELECTED_DOCS, Back returns RESULT_CANCELED.
 */
public class FilePickerActivity extends AppCompatActivity {

    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        int theme = in.getIntExtra(FilePickerConst.EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);

        ArrayList<String> suffixes = in.getStringArrayListExtra(FilePickerConst.EXTRA_SUFFIXES);
        find(Environment.getExternalStorageDirectory(), suffixes == null ? new ArrayList<String>() : suffixes);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String title = in.getStringExtra(FilePickerConst.EXTRA_TITLE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        if (title != null) {
            setTitle(title);
            if (getSupportActionBar() == null) root.addView(text(title, pad));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> picked = new ArrayList<>();
                picked.add(files.get(position).getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS, picked));
                finish();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView empty = text("No matching files found", pad);
        root.addView(empty);
        list.setEmptyView(empty);
        setContentView(root);
    }

    private TextView text(String s, int pad) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    /** Adds the files under dir (recursively) whose names end with one of the suffixes, ignoring case. */
    private void find(File dir, List<String> suffixes) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) {
                find(f, suffixes);
                continue;
            }
            String name = f.getName().toLowerCase(Locale.ROOT);
            for (String suffix : suffixes) {
                if (name.endsWith(suffix.toLowerCase(Locale.ROOT))) {
                    files.add(f);
                    break;
                }
            }
        }
    }
}
