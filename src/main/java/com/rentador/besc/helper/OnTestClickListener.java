package com.rentador.besc.helper;

/**
 * No-argument callback for a test click.
 */
public interface OnTestClickListener {
    void onTestClick();
}
