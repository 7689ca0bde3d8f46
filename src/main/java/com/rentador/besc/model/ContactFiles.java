/*
 * Carries one contact spreadsheet between screens as a Parcelable. writeToParcel flattens the
 * fields and CREATOR rebuilds them through the protected Parcel constructor. Both must use the
 * same field order, because a Parcel holds values without keys.
 */
package com.rentador.besc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact spreadsheet: its path, file name and number of addresses. Parcelable so it can travel
 * in fragment arguments.
 */
public class ContactFiles implements Parcelable {
    private String filePath;
    private String fileName;
    private int contactCount;
    /**
     * Check state in a list. The public constructor does not set it, so it starts false, but it
     * does travel through the parcel.
     */
    private boolean selected;

    public ContactFiles(String filePath, String fileName, int contactCount) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.contactCount = contactCount;
    }

    /**
     * Reads in exactly the order writeToParcel wrote: two strings, an int, then a byte. Reordering
     * either side shifts every value after the change.
     */
    protected ContactFiles(Parcel in) {
        filePath = in.readString();
        fileName = in.readString();
        contactCount = in.readInt();
        // Any non-zero byte reads as selected; writeToParcel only writes 1 or 0.
        selected = in.readByte() != 0;
    }

    public static final Creator<ContactFiles> CREATOR = new Creator<ContactFiles>() {
        @Override
        public ContactFiles createFromParcel(Parcel in) {
            return new ContactFiles(in);
        }

        @Override
        public ContactFiles[] newArray(int size) {
            return new ContactFiles[size];
        }
    };

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getContactCount() {
        return contactCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeInt(contactCount);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
