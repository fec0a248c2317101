/*
 * Stores the reference screen as 320 by 480 at scale 1; only `_process_globals` sets these values,
 * and until it runs all three are 0.
 */
package de.ki.wewa;

/**
 * Scaling module. The layouts are scaled by their designer scripts, so only its globals, the
 * reference screen the layouts were made for, are set up.
 */
public class scale {
public static double _crefwidth = 0;
public static double _crefheight = 0;
public static double _crefscale = 0;
public static String  _process_globals() throws Exception{
_crefwidth = 320;
_crefheight = 480;
_crefscale = 1;
return "";
}
}
