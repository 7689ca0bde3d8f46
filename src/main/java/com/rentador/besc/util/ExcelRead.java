/*
 * Declares static readExcel and writeExcel with the same parameters as ExcelReadAdv, but readExcel
 * returns null and writeExcel does nothing.
 */
package com.rentador.besc.util;

import android.content.Context;

import com.rentador.besc.model.Email;

import java.util.ArrayList;

public class ExcelRead {
    public static ArrayList<String> readExcel(Context context, String path) {
        return null;
    }

    public static void writeExcel(Context context, ArrayList<Email> emailArrayList, String uniqueExcelFileName) {
    }
}
