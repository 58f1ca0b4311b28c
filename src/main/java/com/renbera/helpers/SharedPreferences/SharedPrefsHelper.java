/*
 * Declares key-based storage of string, integer and boolean preference values, their removal, and
 * a device identifier lookup.
 */
package com.renbera.helpers.SharedPreferences;

public interface SharedPrefsHelper {

    Boolean getBooleanValue(String key );
    String getStringValue(String key );
    void putString(String key, String value);
    void putInt(String key, Integer value);
    Integer getIntValue(String key );
    void remove(String key );
    String getDeviceIdentifier();

}
