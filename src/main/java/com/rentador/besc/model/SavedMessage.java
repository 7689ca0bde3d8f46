/*
 * Describes one reusable message as plain fields with getters and setters. msgType tells how the
 * body is read back: the compose tests store HTML_REGULAR, whose body is rendered, or
 * HTML_ADVANCED, whose body is kept as source.
 */
package com.rentador.besc.model;

/**
 * A message template or a sent message kept for reuse. Stored with Gson under SAVED_MESSAGES, so
 * the field names are the JSON keys.
 */
public class SavedMessage {
    // Subject of a saved message, or the asset URL of a bundled template
    private String title;
    // Message body (HTML)
    private String description;
    private boolean assetFile;
    /**
     * Row check state. As a non-transient field, Gson writes it into the stored JSON as well.
     */
    private boolean selected;
    private int msgType;
    private boolean html;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isAssetFile() {
        return assetFile;
    }

    public void setAssetFile(boolean assetFile) {
        this.assetFile = assetFile;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setHtml(boolean html) {
        this.html = html;
    }
}
