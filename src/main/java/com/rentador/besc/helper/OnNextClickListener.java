package com.rentador.besc.helper;

/**
 * No-argument callback for a next click.
 */
public interface OnNextClickListener {
    void onNextClick();
}
