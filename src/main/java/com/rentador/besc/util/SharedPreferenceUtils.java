/*
 * Stores app settings and two kinds of JSON-encoded objects in the private preferences file
 * "Besc". getInstance builds one shared instance from the application context, so all callers use
 * the same SharedPreferences and one editor. Every write is committed synchronously on the calling
 * thread before it returns. GeneralSMTP and ModelNotification values are turned into strings with
 * Gson under caller-chosen keys and decoded on read. Missing or unreadable data becomes null or
 * false.
 */
package com.rentador.besc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rentador.besc.model.GeneralSMTP;
import com.rentador.besc.model.ModelNotification;
import com.google.gson.Gson;

public class SharedPreferenceUtils {
    protected Context mContext;
    private static SharedPreferenceUtils mSharedPreferenceUtils;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mSharedPreferencesEditor;
    
    private SharedPreferenceUtils(Context context) {
        this.mContext = context;
        mSharedPreferences = context.getSharedPreferences("Besc", Context.MODE_PRIVATE);
        mSharedPreferencesEditor = mSharedPreferences.edit();
    }

    /**
     * synchronized keeps two first calls from building separate instances; the application context
     * is kept so the static field holds no Activity.
     */
    public static synchronized SharedPreferenceUtils getInstance(Context context) {
        if (mSharedPreferenceUtils == null)
            mSharedPreferenceUtils = new SharedPreferenceUtils(context.getApplicationContext());

        return mSharedPreferenceUtils;
    }

    public void setValue(String key, String value) {
        mSharedPreferencesEditor.putString(key, value);
        mSharedPreferencesEditor.commit();
    }

    public void setValue(String key, int value) {
        mSharedPreferencesEditor.putInt(key, value);
        mSharedPreferencesEditor.commit();
    }

    /**
     * Doubles are stored as their string form, so 5.0 becomes "5.0" and must be read back with
     * getStringValue and parsed.
     */
    public void setValue(String key, double value) {
        setValue(key, Double.toString(value));
    }

    public void setValue(String key, long value) {
        mSharedPreferencesEditor.putLong(key, value);
        mSharedPreferencesEditor.commit();
    }

    public void setValue(String key, boolean value) {
        mSharedPreferencesEditor.putBoolean(key, value);
        mSharedPreferencesEditor.commit();
    }

    /**
     * Reading a key with a getter of a different type than it was written with throws
     * ClassCastException.
     */
    public String getStringValue(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public long getLongValue(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public void removeKey(String key) {
        if (mSharedPreferencesEditor != null) {
            mSharedPreferencesEditor.remove(key);
            mSharedPreferencesEditor.commit();
        }
    }

    public void clear() {
        mSharedPreferencesEditor.clear().commit();
    }

    public void clearKeyPref(String key){
        mSharedPreferencesEditor.remove(key).commit();
    }

    public void saveObject(String key, GeneralSMTP smtp){
        Gson gson = new Gson();
            String json = gson.toJson(smtp);
        mSharedPreferencesEditor.putString(key, json);
        mSharedPreferencesEditor.commit();
    }

    /**
     * Returns null when the key is absent or empty; malformed JSON is not caught here and reaches
     * the caller.
     */
    public GeneralSMTP getSMTPObject(String key){
        Gson gson = new Gson();
        String json = mSharedPreferences.getString(key, "");
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return gson.fromJson(json, GeneralSMTP.class);
    }

    public void saveNotification(String key, ModelNotification notification){
        Gson gson = new Gson();
        String json = gson.toJson(notification);
        mSharedPreferencesEditor.putString(key, json);
        mSharedPreferencesEditor.commit();
    }

    public ModelNotification getNotification(String key){
        Gson gson = new Gson();
        String json = mSharedPreferences.getString(key, "");
        try {
            // An absent key reads as "", which Gson decodes to null; parse errors also give null.
            return gson.fromJson(json, ModelNotification.class);
        } catch (Exception e) {
        }
        return null;
    }

    public boolean isLastNotificationSeen(String key){
        Gson gson = new Gson();
        String json = mSharedPreferences.getString(key, "");
        try {
            ModelNotification object = gson.fromJson(json, ModelNotification.class);
            // A missing notification decodes to null, so this throws, and the catch turns it into
            // false.
            return object.isSeen();
        } catch (Exception e) {
        }
        return false;
    }
}
