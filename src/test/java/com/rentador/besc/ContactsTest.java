/*
 * Robolectric tests drive the contacts slide (slide 1) of WizardActivity through four jobs: typing
 * addresses, importing an Excel sheet through the file picker, managing stored contact files, and
 * merging files. Each test starts from cleared preferences and a freshly launched activity on
 * slide 1. It then clicks views, feeds picker results back and checks toasts, on-screen counts and
 * the list stored in preferences. The helpers at the end write xlsx and xls workbooks to disk,
 * walk the picker's ListView, press AlertDialog buttons and read row names out of RecyclerViews.
 * assertStored is the shared check on the saved flag, the Excel flag and the stored list.
 */
package com.rentador.besc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.rentador.besc.activity.WizardActivity;
import com.rentador.besc.fragment.ManageContactFragment;
import com.rentador.besc.fragment.MergeFileFragment;
import com.rentador.besc.fragment.UploadContactFragment;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.ExcelReadAdv;
import com.google.firebase.database.FirebaseDatabase;

import droidninja.filepicker.FilePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The runner gives every test a simulated Android framework on the JVM, so views, toasts and
 * dialogs can be read back through shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Toast texts are compared verbatim, so these must match the app's strings exactly or every
     * save assertion fails.
     */
    private static final String EMPTY = "Email list can't be empty!";
    private static final String SAVED = "Saved Successfully!";
    /**
     * Replaced in setUp before each test, so no test sees another's activity.
     */
    private WizardActivity activity;

    @Before
    public void setUp() {
        // The preferences singleton outlives a test: start from no saved list and a free user.
        for (String key : new String[]{Constant.EMAIL_LIST, Constant.IS_EMAIL_SAVED, Constant.EMAIL_TYPE_EXCEL}) {
            TestSupport.prefs().clearKeyPref(key);
        }
        TestSupport.prefs().setValue(Constant.IS_PRO_USER, false);
        // The database value is written before the activity is launched, so it is already in place
        // when the activity starts.
        FirebaseDatabase.getInstance().getReference().child("EarningAds").child("isProfitAds").setValue(false);
        activity = TestSupport.launch(true);
        // Slide index 1 is the contacts slide every test works on; openManageContacts asserts the
        // activity is still there.
        activity.goToSlide(1);
        TestSupport.idle();
    }

    // ---- Job 1: typed addresses ----

    @Test
    public void typedAddressesAreSavedKeptOnLeavingAndReset() {
        View root = contacts().getView();
        // Choosing the manual option is what makes the address field visible, which the next
        // assertion checks.
        TestSupport.click(root, R.id.rb_manually);
        EditText emails = (EditText) root.findViewById(R.id.ed_emails);
        assertEquals(View.VISIBLE, emails.getVisibility());
        TestSupport.click(root, R.id.btn_save);
        // An empty field must be refused with the EMPTY toast and must leave IS_EMAIL_SAVED unset.
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.prefs().getBooleanValue(Constant.IS_EMAIL_SAVED, false));

        emails.setText("a@example.com\nb@example.com");
        TestSupport.click(root, R.id.btn_save);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        // Typed lists are stored newline-joined with EMAIL_TYPE_EXCEL false, which
        // assertStored(false, ...) checks.
        assertStored(false, "a@example.com", "b@example.com");

        // Typed changes are stored when the slide is left, without Save.
        emails.setText("a@example.com\nb@example.com\nc@example.com");
        activity.goToSlide(2);
        TestSupport.idle();
        assertStored(false, "a@example.com", "b@example.com", "c@example.com");

        activity.goToSlide(1);
        TestSupport.idle();
        // Reset must clear both the field and the stored list and flag, not just the text.
        TestSupport.click(root, R.id.btn_reset);
        assertEquals("", emails.getText().toString());
        assertEquals("", TestSupport.prefs().getStringValue(Constant.EMAIL_LIST, ""));
        assertFalse(TestSupport.prefs().getBooleanValue(Constant.IS_EMAIL_SAVED, false));
    }

    @Test
    public void invalidTypedAddressesAreDroppedAndAnAllInvalidListIsRefused() {
        View root = contacts().getView();
        TestSupport.click(root, R.id.rb_manually);
        EditText emails = (EditText) root.findViewById(R.id.ed_emails);
        // Four lines: a valid address, text with spaces, a blank line and "b@example" with no dot
        // after the @; only the first is expected to survive.
        emails.setText("a@example.com\nnot an address\n\nb@example");
        TestSupport.click(root, R.id.btn_save);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        assertStored(false, "a@example.com");

        emails.setText("nobody\n@example.com");
        TestSupport.click(root, R.id.btn_save);
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        assertStored(false, "a@example.com");
    }

    // ---- Job 2: Excel import ----

    @Test
    public void excelFileIsPickedTickedAndSaved() throws Exception {
        // The file goes to external storage, where the picker started by tv_users is expected to
        // list it.
        sheet(Environment.getExternalStorageDirectory(), "people.xlsx",
                "a@example.com", "b@example.com", "c@example.com");
        View root = contacts().getView();
        // Tapping tv_users starts the picker for a result; pick finishes it. The picked list is
        // stored at once, all rows ticked, before any Save.
        TestSupport.click(root, R.id.tv_users);
        pick(activity, "people.xlsx");
        TextView users = (TextView) root.findViewById(R.id.tv_users);
        assertEquals("3 Users Selected", users.getText().toString());
        assertStored(true, "a@example.com", "b@example.com", "c@example.com");

        // Untick b, OK, Save: only the ticked addresses are stored.
        TestSupport.click(root, R.id.iv_users);
        tick(1);
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("2 Users Selected", users.getText().toString());
        // Save stores only the ticked subset, comma-joined and flagged as Excel.
        TestSupport.click(root, R.id.btn_save);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        assertStored(true, "a@example.com", "c@example.com");

        // Cancel undoes the ticks made in the dialog; Select All ticks every address.
        TestSupport.click(root, R.id.iv_users);
        // Ticking position 0 (a) and pressing Cancel must leave the count at 2.
        tick(0);
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("2 Users Selected", users.getText().toString());
        TestSupport.click(root, R.id.iv_users);
        // In this dialog the neutral button is Select All, so the count goes back to 3.
        button(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("3 Users Selected", users.getText().toString());

        // A sheet without an EMAIL column is refused and leaves the selection as it was.
        XSSFWorkbook wb = new XSSFWorkbook();
        // Row 0 holds only "Address", so there is no EMAIL header for the reader to find.
        wb.createSheet().createRow(0).createCell(0).setCellValue("Address");
        write(wb, new File(Environment.getExternalStorageDirectory(), "nohead.xlsx"));
        TestSupport.click(root, R.id.tv_users);
        pick(activity, "nohead.xlsx");
        assertEquals("No emails found!", ShadowToast.getTextOfLatestToast());
        // Opening the dialog and pressing OK after the refused file still reports 3, which shows
        // that both the earlier list and its ticks were kept.
        TestSupport.click(root, R.id.iv_users);
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("3 Users Selected", users.getText().toString());

        // Reset drops the selection: Save then has nothing to store.
        TestSupport.click(root, R.id.btn_reset);
        // The label goes back to its empty-selection text.
        assertEquals("Select Users", users.getText().toString());
        TestSupport.click(root, R.id.btn_save);
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.prefs().getBooleanValue(Constant.IS_EMAIL_SAVED, false));
    }

    @Test
    public void emailColumnIsFoundAnywhereInTheHeaderRowAndReadPastBlankCells() throws Exception {
        // Two rows, EMAIL in column 4: the header search must not stop at the row count, nor the
        // data row's walk at its count of cells (column 1 is blank).
        File dir = Environment.getExternalStorageDirectory();
        // The same check runs for both formats: XSSFWorkbook writes xlsx and HSSFWorkbook writes
        // xls, so each file name matches its workbook.
        for (Workbook wb : new Workbook[]{new XSSFWorkbook(), new HSSFWorkbook()}) {
            String name = wb instanceof XSSFWorkbook ? "wide.xlsx" : "wide.xls";
            Sheet sheet = wb.createSheet("Sheet 1");
            Row header = sheet.createRow(0);
            Row data = sheet.createRow(1);
            // Header cells 0 to 4 with EMAIL at 4; the data row skips cell 1, so it holds 4
            // physical cells. A walk bounded by that count would stop before index 4 and miss the
            // address.
            for (int i = 0; i < 5; i++) {
                header.createCell(i).setCellValue(i == 4 ? "EMAIL" : "col" + i);
                if (i != 1) data.createCell(i).setCellValue(i == 4 ? "far@example.com" : "x");
            }
            File file = write(wb, new File(dir, name));
            // readExcel is expected to return only the values under EMAIL, without the header
            // itself.
            assertEquals(Arrays.asList("far@example.com"), ExcelReadAdv.readExcel(activity, file.getPath()));
        }

        // A blank row between data rows neither ends nor aborts the read.
        Workbook gap = new XSSFWorkbook();
        Sheet rows = gap.createSheet();
        rows.createRow(0).createCell(0).setCellValue("EMAIL");
        rows.createRow(1).createCell(0).setCellValue("a@example.com");
        // Row 2 is never created, so POI's getRow(2) returns null between the two data rows.
        rows.createRow(3).createCell(0).setCellValue("b@example.com");
        File gapFile = write(gap, new File(dir, "gap.xlsx"));
        assertEquals(Arrays.asList("a@example.com", "b@example.com"), ExcelReadAdv.readExcel(activity, gapFile.getPath()));

        // A sheet without an EMAIL header yields nothing, and the user is told.
        Workbook wb = new XSSFWorkbook();
        wb.createSheet().createRow(0).createCell(0).setCellValue("Address");
        wb.getSheetAt(0).createRow(1).createCell(0).setCellValue("x@example.com");
        File file = write(wb, new File(dir, "nohead.xlsx"));
        // The address in column 0 is not returned, because its column is headed "Address".
        assertTrue(ExcelReadAdv.readExcel(activity, file.getPath()).isEmpty());
        assertEquals("No emails found!", ShadowToast.getTextOfLatestToast());
    }

    // ---- Job 3: Manage Contacts ----

    @Test
    public void manageContactsImportsAFileAndHandsItToTheSlide() throws Exception {
        // The file is placed in external storage so the picker can offer it; the import should
        // copy it into the app's files directory.
        sheet(Environment.getExternalStorageDirectory(), "club.xlsx", "a@example.com", "b@example.com");
        ManageContactFragment manage = openManageContacts();
        RecyclerView grid = grid(manage);
        // An empty grid shows only the "Add File" tile.
        assertEquals(Arrays.asList("Add File"), names(grid));

        row(grid, "Add File").performClick();
        TestSupport.idle();
        pick(activity, "club.xlsx");
        // The picked file appears as a tile named without its extension, before "Add File", with
        // its 2 addresses counted.
        assertEquals(Arrays.asList("club", "Add File"), names(grid));
        assertEquals("2 Contacts", text(row(grid, "club"), R.id.tv_contact_count));
        assertTrue(new File(activity.getFilesDir(), "club.xlsx").isFile());

        // Tapping a file tile is expected to close the dialog and load that file into the slide,
        // both the label and the stored Excel list.
        row(grid, "club").performClick();
        TestSupport.idle();
        assertFalse(manage.isAdded());
        assertEquals("2 Users Selected", text(contacts().getView(), R.id.tv_users));
        assertStored(true, "a@example.com", "b@example.com");
    }

    @Test
    public void deletedFileLeavesTheGrid() throws Exception {
        // Files written straight into getFilesDir are the ones the grid lists; their order is the
        // directory's, hence sorted below.
        sheet(activity.getFilesDir(), "one.xlsx", "a@example.com");
        sheet(activity.getFilesDir(), "two.xlsx", "b@example.com");
        ManageContactFragment manage = openManageContacts();
        RecyclerView grid = grid(manage);
        assertEquals(Arrays.asList("one", "two", "Add File"), sorted(names(grid)));

        // Ticking a tile's checkbox is what reveals ll_container with the delete and merge
        // buttons.
        row(grid, "one").findViewById(R.id.cb_select).performClick();
        TestSupport.idle();
        assertEquals(View.VISIBLE, manage.getView().findViewById(R.id.ll_container).getVisibility());
        TestSupport.click(manage.getView(), R.id.btn_delete);
        assertEquals("Delete Files", TestSupport.latestMaterialDialog().getTitleView().getText().toString());
        // Confirming removes only the ticked tile and its file; two.xlsx must survive.
        TestSupport.press(DialogAction.POSITIVE);
        assertEquals(Arrays.asList("two", "Add File"), names(grid));
        assertFalse(new File(activity.getFilesDir(), "one.xlsx").exists());
        assertTrue(new File(activity.getFilesDir(), "two.xlsx").exists());
    }

    // ---- Job 4: merging ----

    @Test
    public void mergedSelectionIsSavedAsANewFile() throws Exception {
        sheet(activity.getFilesDir(), "one.xlsx", "a1@example.com", "a2@example.com");
        sheet(activity.getFilesDir(), "two.xlsx", "b1@example.com", "b2@example.com");
        ManageContactFragment manage = openManageContacts();
        RecyclerView grid = grid(manage);
        row(grid, "one").findViewById(R.id.cb_select).performClick();
        TestSupport.click(manage.getView(), R.id.btn_merge);
        // Merging a single file is refused with a toast and opens nothing.
        assertEquals("Please select more than 1 file to proceed to merging", ShadowToast.getTextOfLatestToast());
        row(grid, "two").findViewById(R.id.cb_select).performClick();
        TestSupport.click(manage.getView(), R.id.btn_merge);

        // The merge view is expected as a child fragment of the Manage Contacts dialog, tagged
        // with its simple class name.
        MergeFileFragment merge = (MergeFileFragment) manage.getChildFragmentManager()
                .findFragmentByTag(MergeFileFragment.class.getSimpleName());
        assertNotNull(merge);
        ViewPager pager = (ViewPager) merge.getView().findViewById(R.id.view_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // One page per selected file plus "Result" at index 2: 2 files + 1 = 3 pages.
        assertEquals(3, pages.getCount());
        assertEquals("Result", pages.getPageTitle(2).toString());

        // In file one, search for a2 and tick it; in file two, tick b1, then Select All.
        View one = page(pages, "one");
        RecyclerView list = (RecyclerView) one.findViewById(R.id.recycler_view);
        // Each file page starts with a "Select All" row, then the addresses in sheet order.
        assertEquals(Arrays.asList("Select All", "a1@example.com", "a2@example.com"), names(list));
        ((EditText) one.findViewById(R.id.ed_search)).setText("a2");
        TestSupport.idle();
        // The filter "a2" leaves a single row and hides the "Select All" row too; the tick made
        // while filtered must survive clearing the filter.
        assertEquals(Arrays.asList("a2@example.com"), names(list));
        row(list, "a2@example.com").performClick();
        ((EditText) one.findViewById(R.id.ed_search)).setText("");
        TestSupport.idle();
        RecyclerView two = (RecyclerView) page(pages, "two").findViewById(R.id.recycler_view);
        row(two, "b1@example.com").performClick();
        // Select All after ticking b1 leaves both b1 and b2 selected, as the result list shows.
        row(two, "Select All").performClick();
        TestSupport.idle();

        TestSupport.click(merge.getView(), R.id.btn_result);
        // btn_result moves the pager to the Result page at index 2.
        assertEquals(2, pager.getCurrentItem());
        RecyclerView result = (RecyclerView) pages.getItem(2).getView().findViewById(R.id.recycler_view);
        TestSupport.idle();
        // The result holds every ticked address in page order: a2 from one, then b1 and b2 from
        // two.
        assertEquals(Arrays.asList("a2@example.com", "b1@example.com", "b2@example.com"), names(result));

        TestSupport.click(merge.getView(), R.id.btn_save_file);
        // The name is entered without an extension; the grid later shows it as "merged" with 3
        // contacts.
        TestSupport.latestMaterialDialog().getInputEditText().setText("merged");
        TestSupport.press(DialogAction.POSITIVE);
        assertEquals("File saved!", ShadowToast.getTextOfLatestToast());
        TestSupport.click(merge.getView(), R.id.iv_back);
        // The merged file sorts in among the others, and "Add File" stays last.
        assertEquals(Arrays.asList("merged", "one", "two", "Add File"), sorted(names(grid)));
        assertEquals("3 Contacts", text(row(grid, "merged"), R.id.tv_contact_count));
    }

    // ---- shared steps ----

    private UploadContactFragment contacts() {
        // Takes the first UploadContactFragment the activity's fragment manager holds; the test
        // fails if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UploadContactFragment) return (UploadContactFragment) f;
        }
        throw new AssertionError("no Contacts slide");
    }

    private ManageContactFragment openManageContacts() {
        // mi_button_cta is expected to open Manage Contacts as a dialog only from the contacts
        // slide, so the slide is checked first.
        assertEquals(1, activity.getCurrentSlidePosition());
        TestSupport.click(activity, R.id.mi_button_cta);
        ManageContactFragment manage = TestSupport.shownDialog(activity, ManageContactFragment.class);
        assertNotNull(manage);
        return manage;
    }

    /**
     * The default for EMAIL_TYPE_EXCEL is !excel, so a missing key fails the check. For example,
     * with excel true a missing key reads false and the assertion fails.
     */
    private static void assertStored(boolean excel, String... emails) {
        String stored = TestSupport.prefs().getStringValue(Constant.EMAIL_LIST, "");
        assertTrue(TestSupport.prefs().getBooleanValue(Constant.IS_EMAIL_SAVED, false));
        assertEquals(excel, TestSupport.prefs().getBooleanValue(Constant.EMAIL_TYPE_EXCEL, !excel));
        // The Message slide splits on "," for Excel lists and on new lines for typed ones.
        assertEquals(Arrays.asList(emails), Arrays.asList(stored.split(excel ? "," : "\n")));
    }

    /** Writes an xlsx whose second column, headed EMAIL, holds the addresses. */
    private static File sheet(File dir, String name, String... emails) throws Exception {
        // Row 0 is the header and row i+1 holds "Person i" and emails[i]; three addresses fill
        // rows 1 to 3. With no addresses only the header is written.
        XSSFWorkbook wb = new XSSFWorkbook();
        Sheet sheet = wb.createSheet("Sheet 1");
        Row header = sheet.createRow(0);
        header.createCell(0).setCellValue("Name");
        header.createCell(1).setCellValue("EMAIL");
        for (int i = 0; i < emails.length; i++) {
            Row row = sheet.createRow(i + 1);
            row.createCell(0).setCellValue("Person " + i);
            row.createCell(1).setCellValue(emails[i]);
        }
        return write(wb, new File(dir, name));
    }

    private static File write(Workbook wb, File file) throws Exception {
        // The parent directories are created first so the output stream can be opened; mkdirs
        // returning false when they already exist is ignored.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        wb.write(out);
        out.close();
        return file;
    }

    /** Opens the picker the app started, taps the named file and hands the result back. */
    private static void pick(Activity starter, String name) {
        // Takes the next recorded startActivityForResult, so each pick must follow the tap that
        // started a picker.
        ShadowActivity.IntentForResult started = shadowOf(starter).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(FilePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker is built from the app's own intent, so it sees the options the app asked for.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, started.intent).setup().get();
        // The picker's list is found by searching the content view rather than by id.
        ListView list = find((ViewGroup) picker.findViewById(android.R.id.content), ListView.class);
        int pos = 0;
        while (!name.equals(list.getAdapter().getItem(pos))) pos++;
        // A real row view is passed so the picker's click handler gets a bound row; the pick
        // should finish the picker.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent go back to the starter as its activity result; idle
        // lets it be handled before the asserts.
        shadowOf(starter).receiveResult(started.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        TestSupport.idle();
    }

    /**
     * Depth-first search in child order that returns the first view of the class, or null when
     * none is found.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> cls) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (cls.isInstance(child)) return cls.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tick(int position) {
        // Clicks a row of the latest AlertDialog's list by position with no row view, which
        // toggles that row's tick.
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        list.performItemClick(null, position, position);
    }

    private static void button(int which) {
        // The cast reaches getButton; which is one of the DialogInterface.BUTTON_ constants, and
        // idle lets the click's effects run.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        TestSupport.idle();
    }

    private static RecyclerView grid(ManageContactFragment manage) {
        return (RecyclerView) manage.getView().findViewById(R.id.recycler_view);
    }

    private static View page(FragmentPagerAdapter pages, String title) {
        for (int i = 0; i < pages.getCount(); i++) {
            // Returns the view of the first page whose title matches; titles of file pages are
            // file names without extension.
            if (title.equals(pages.getPageTitle(i).toString())) return pages.getItem(i).getView();
        }
        throw new AssertionError("no tab " + title);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The names shown in the list's rows, in order. */
    private static List<String> names(RecyclerView list) {
        // Idles first so pending adapter changes are laid out. Every position must have a bound
        // holder, so a row that is not shown fails with its index.
        TestSupport.idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i + " not shown", holder);
            names.add(text(holder.itemView, R.id.tv_name));
        }
        return names;
    }

    private static View row(RecyclerView list, String name) {
        List<String> names = names(list);
        assertTrue(name + " not in " + names, names.contains(name));
        // names is in adapter order, so its index is the adapter position; with duplicate names
        // the first match is used.
        return list.findViewHolderForAdapterPosition(names.indexOf(name)).itemView;
    }

    /** Sorted, with "Add File" kept last (the grid's file order is the directory's). */
    private static List<String> sorted(List<String> names) {
        // The last entry is taken to be "Add File", so the list must not be empty. For example,
        // [two, one, Add File] becomes [one, two, Add File].
        List<String> files = new ArrayList<>(names.subList(0, names.size() - 1));
        Collections.sort(files);
        files.add(names.get(names.size() - 1));
        return files;
    }
}
