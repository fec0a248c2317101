/*
 * Keeps every setting in one static Properties object that each accessor loads lazily through
 * `_loadsettings`. `_process_globals` must run first, because it sets the file name and clears the
 * cache. `_setsetting` changes memory only; nothing reaches the file until `_savesettings` writes
 * out the whole set.
 */
package de.ki.wewa;

import anywheresoftware.b4a.BA;

/**
 * Settings store of the app, shared by the activity and the widget services. The settings live in
 * the file settings.properties in the app's internal folder: read on first use, written by
 * _savesettings.
 */
public class statemanager {
public static java.util.Properties _settings = null;
public static String _settingsfilename = "";
public static String  _getsetting2(BA _ba,String _key,String _defaultvalue) throws Exception{
_loadsettings(_ba);
// Every value is stored as a string; a key that was never set returns the given default.
return _settings.getProperty(_key,_defaultvalue);
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
_loadsettings(_ba);
_settings.setProperty(_key,_value);
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
_loadsettings(_ba);
// Rewrites the whole file from memory, so a key removed in memory disappears from the file as
// well.
try (java.io.OutputStream out = new java.io.FileOutputStream(new java.io.File(_ba.context.getFilesDir(),_settingsfilename))) {
_settings.store(out,null);
}
return "";
}
/**
 * Reads the file once per process. A missing file leaves the settings empty, so every key takes
 * its default.
 */
public static String  _loadsettings(BA _ba) throws Exception{
// Once loaded, later changes to the file are not seen until `_process_globals` resets `_settings`
// to null.
if (_settings != null) return "";
_settings = new java.util.Properties();
java.io.File f = new java.io.File(_ba.context.getFilesDir(),_settingsfilename);
if (f.exists()) {
try (java.io.InputStream in = new java.io.FileInputStream(f)) {
_settings.load(in);
}
}
return "";
}
public static String  _process_globals() throws Exception{
_settings = null;
_settingsfilename = "settings.properties";
return "";
}
}
