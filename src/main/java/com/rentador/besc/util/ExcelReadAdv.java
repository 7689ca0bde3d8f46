/*
 * Imports email addresses from the first sheet of an .xls or .xlsx workbook and exports selected
 * addresses to a new .xlsx file, using Apache POI. readExcel picks the workbook class from
 * getFileExt and finds the header cell reading "email" in row 0. It then passes each cell in that
 * column through getCellAsString and keeps only values that GeneralUtils.isValidEmail accepts.
 * Read failures are reported with toasts; write failures are only logged through printlnToUser.
 */
package com.rentador.besc.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.rentador.besc.R;
import com.rentador.besc.model.Email;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelReadAdv {
    /**
     * Returns the valid addresses in sheet order and never null; duplicates are kept. It needs a
     * thread that can show toasts, since both an error and an empty result raise one.
     */
    public static ArrayList<String> readExcel(Context context, String path) {
        ArrayList<String> excelContents = new ArrayList<>();
        try {
            String fileExt = getFileExt(path);
            Workbook wb = null;
            Sheet mySheet = null;
            // Any other extension leaves wb and mySheet null, so the row count below throws and
            // the catch shows the generic error toast.
            if (fileExt.equalsIgnoreCase("xls")) {
                wb = new HSSFWorkbook(new FileInputStream(new File(path)));
                mySheet = wb.getSheetAt(0);  //get my sheet from workbook
            } else if (fileExt.equalsIgnoreCase("xlsx")) {
                wb = new XSSFWorkbook(new FileInputStream(path));
                mySheet = wb.getSheetAt(0);  //get my sheet from workbook
            }

            // getLastRowNum is a zero-based index, so a sheet whose last row is index 4 gives
            // rowCount 5 and data rows 1 to 4.
            int rowCount = mySheet.getLastRowNum() + 1;
            // The evaluator lets formula cells be read as their computed result.
            FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();

            // Find the header column titled "email"
            int emailColumnIdx = -1;
            int row = 0;
            int cell = 0;
            for (int i = 0; mySheet.getRow(0) != null && i < mySheet.getRow(0).getLastCellNum(); i++) {
                // Only row 0 is searched for the header; a blank row 0 has none. A missing cell
                // becomes the text "null", which never equals "email".
                String cellAsString = String.valueOf(mySheet.getRow(0).getCell(i));
                if (!TextUtils.isEmpty(cellAsString) && cellAsString.equalsIgnoreCase("email")) {
                    emailColumnIdx = i;
                    break;
                }
            }

            // Row 0 is the header, so data starts at row 1 and runs to the last row. If no header
            // matched, every row is skipped and the list stays empty. A blank row has no cells.
            for (row = 1; row < rowCount; row++) {
                if (emailColumnIdx != -1) {
                    Row mRow = mySheet.getRow(row);    //get my ROW upto row size
                    int cellsCount = mRow == null ? 0 : mRow.getLastCellNum();
                    for (cell = 0; cell < cellsCount; cell++) {
                        // Only the header's column is read; a row shorter than that column
                        // contributes nothing.
                        if (cell == emailColumnIdx) {
                            String value = getCellAsString(mRow, cell, evaluator);
                            // Values that fail the address pattern, such as blanks, numbers or
                            // dates, are dropped without a log line.
                            if (GeneralUtils.isValidEmail(value)) {
                                printlnToUser("r:" + row + "; c:" + cell + "; v:" + value);
                                excelContents.add(value);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
        }
        // This also fires after an exception, so a failed read shows two toasts.
        if (excelContents.size() == 0) {
            Toast.makeText(context, "No emails found!", Toast.LENGTH_SHORT).show();
        }
        return excelContents;
    }

    /**
     * Evaluates the cell first, so formulas yield their result type; a missing row or cell ends in
     * a caught NullPointerException and returns the empty string.
     */
    public static String getCellAsString(Row row, int column, FormulaEvaluator formulaEvaluator) {
        String value = "";
        try {
            Cell cell = row.getCell(column);
            CellValue cellValue = formulaEvaluator.evaluate(cell);
            switch (cellValue.getCellType()) {
                case Cell.CELL_TYPE_BOOLEAN:
                    value = "" + cellValue.getBooleanValue();
                    break;
                case Cell.CELL_TYPE_NUMERIC:
                    double numericValue = cellValue.getNumberValue();
                    // A date-formatted number is a day serial that getJavaDate converts, so a date
                    // cell comes back as day/month/two-digit-year text rather than as its raw
                    // serial.
                    if (HSSFDateUtil.isCellDateFormatted(cell)) {
                        double date = cellValue.getNumberValue();
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy");
                        value = formatter.format(HSSFDateUtil.getJavaDate(date));
                    } else {
                        // Plain numbers use Java's double text, so 42 becomes "42.0".
                        value = "" + numericValue;
                    }
                    break;
                case Cell.CELL_TYPE_STRING:
                    value = "" + cellValue.getStringValue();
                    break;
                // Blank, error and any other result types keep the empty string.
                default:
            }
        } catch (NullPointerException e) {
            printlnToUser(e.toString());
        }
        return value;
    }

    /**
     * Writes <filesDir>/<name>.xlsx, replacing any file of that name; only Email entries whose
     * isSelected is true are written.
     */
    public static void writeExcel(Context context, ArrayList<Email> emailArrayList, String uniqueExcelFileName) {

        try {
            File path = new File(context.getFilesDir().getAbsolutePath() + "/" + uniqueExcelFileName + ".xlsx");

            // Creating Workbook instances
            XSSFWorkbook myWorkbook = new XSSFWorkbook();
            XSSFSheet mySheet = myWorkbook.createSheet(WorkbookUtil.createSafeSheetName("Sheet 1"));

            Row headerRow = mySheet.createRow(0);
            Cell headerCell = headerRow.createCell(0);

            headerCell.setCellValue("Email");

            for (int i = 0; i < emailArrayList.size(); i++) {
                if (emailArrayList.get(i).isSelected()) {
                    // Rows use the list index plus one, so unselected entries leave gaps:
                    // selecting indexes 0 and 2 fills rows 1 and 3 and leaves row 2 absent.
                    Row row = mySheet.createRow(i + 1);
                    Cell cell = row.createCell(0);
                    cell.setCellValue(emailArrayList.get(i).getEmailAddress());
                }
            }

            OutputStream fileOut = new FileOutputStream(path);
            myWorkbook.write(fileOut);
            fileOut.flush();
            fileOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            printlnToUser(e.toString());
        }
    }

    public static void printlnToUser(String msg) {
        Log.d("EXCELL", msg);
    }


    /**
     * Returns the text after the last dot, so "list.XLSX" gives "XLSX"; a path with no dot comes
     * back whole, because lastIndexOf gives -1.
     */
    public static String getFileExt(String path) {
        return path.substring(path.lastIndexOf(".") + 1, path.length());
    }
}
