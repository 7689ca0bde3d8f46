package com.rentador.besc.helper;

/**
 * Callback receiving the path of a selected file.
 */
public interface OnFileSelected {
    void onFileSelected(String filePath);
}
