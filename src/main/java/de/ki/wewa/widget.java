/*
 * Runs a home-screen widget as an Android service that downloads a regional warning report page,
 * reads the warning level from it, and shows that level in the widget as a label and a coloured
 * badge. It raises an alarm when the level changes, or optionally when only the text changes,
 * using a toast, sound, vibration and a notification. The Android lifecycle callbacks forward into
 * the BA runtime: onCreate raises service_create, and each start raises service_start, which
 * handles widget events, requests a download and schedules the next run. The finished download
 * arrives in _jobdone, which parses the page into _amtwarnung, classifies it, stores result
 * strings through statemanager and calls _warnungausloesen. Almost all working data lives in
 * static fields, so each step reads what the previous one left behind (_s2, _warntext, _toasts,
 * _anz, _alert).
 */
package de.ki.wewa;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class widget extends Service {
	/**
	 * Forwards every broadcast it receives to the service, packing the original intent into an
	 * extra so that handleStart can unwrap it and pass on the original action.
	 */
	public static class widget_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, widget.class);
			// A null intent still starts the service; it just carries no extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach _statemanager and _main
     * through it, so they need a live service instance.
     */
    static widget mostCurrent;
	/**
	 * Created only on the first onCreate in the process and kept afterwards, so the sub table and
	 * settings context survive the service being destroyed and recreated.
	 */
	public static BA processBA;
    private ServiceHelper _service;
     public static Class<?> getObject() {
		return widget.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
        // One-time process setup: globals are initialized through reflection on the main class,
        // and any failure is rethrown unchecked, which aborts creation.
        if (processBA == null) {
			processBA = new BA(this, null, null, "de.ki.wewa", "de.ki.wewa.widget");
			try {
				Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Builds the name-to-method table that handleStart looks up for service_start.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
        }
        // Runs on every create, so the runtime always points at the current instance and is marked
        // as not paused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
	    if (BA.isShellModeRuntimeCheck(processBA)) { 
			processBA.raiseEvent2(null, true, "CREATE", true, "de.ki.wewa.widget", processBA, _service);}
		BA.LogInfo("** Service (widget) Create **");
		// Dispatches to _service_create below, which builds the remote views and initializes the
		// wrappers.
		processBA.raiseEvent(null, "service_create");
		processBA.runHook("oncreate", this, null);
	}
    @Override
	public void onStart(Intent intent, int startId) {
        handleStart(intent);
    }
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStart(intent);
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not recreate the service after killing it; further runs depend on the
		// StartServiceAt scheduling done in _service_start.
		return Service.START_NOT_STICKY;
	}
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (widget) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	// Without a registered service_start sub a start does nothing.
    	if (startEvent != null) {
    		// A sub that takes a parameter gets an IntentWrapper; when the intent came through
    		// widget_BR, the wrapped original is used so the sub sees the broadcast's action, and
    		// a null intent leaves the wrapper unset.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (widget) Destroy **");
    	// service_destroy must run before the service reference and mostCurrent are cleared,
    	// because _service_destroy reaches statemanager through mostCurrent.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Remote views of the widget layout; SetText and SetImage calls only take effect when UpdateWidget
 * is called at the end of _jobdone.
 */
public static RemoteViewsWrapper _rv = null;
/**
 * Text of the last downloaded page, or the test page in test mode.
 */
public static String _s = "";
/**
 * Six-character colour code read from the page; it selects the warning level and is stored as
 * AlteWarnung for comparison with the next download.
 */
public static String _s2 = "";
public static String _sa = "";
/**
 * Number of warnings as a one-digit string, or empty when the headline gives none.
 */
public static String _anz = "";
public static String _link = "";
public static String _toasts = "";
public static String _temp1 = "";
/**
 * Contents of the test page; used only while _test is 1.
 */
public static String _testalarm = "";
public static String _warntext = "";
public static int _i1 = 0;
public static int _i2 = 0;
public static int _test = 0;
/**
 * Set to 1 when the current result should trigger _warnungausloesen; that method does nothing
 * otherwise.
 */
public static int _alert = 0;
public static ADR.stringdemo.stringfunctions _sf = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _n = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dstrect = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp1 = null;
public static anywheresoftware.b4a.phone.RingtoneManagerWrapper _rm = null;
public static anywheresoftware.b4a.phone.Phone _pho1 = null;
public static anywheresoftware.b4a.objects.Timer _vibratetimer = null;
public static anywheresoftware.b4a.objects.SaxParser _parser = null;
/**
 * List of _parseditem filled by the parser callbacks; element 0 supplies the warning text.
 */
public static anywheresoftware.b4a.objects.collections.List _amtwarnung = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public de.ki.wewa.main _main = null;
public de.ki.wewa.statemanager _statemanager = null;
public de.ki.wewa.widget1x1 _widget1x1 = null;
public de.ki.wewa.widget2x1 _widget2x1 = null;
public de.ki.wewa.scale _scale = null;
public de.ki.wewa.starter _starter = null;
/**
 * Clicking the widget panel requests a fresh download, sets the WoeCT and CT settings to "1",
 * removes notification 1 and opens the main activity.
 */
public static String  _activitypanel_click() throws Exception{
_rv_requestupdate();
mostCurrent._statemanager._setsetting(processBA,"WoeCT","1");
mostCurrent._statemanager._setsetting(processBA,"CT","1");
mostCurrent._statemanager._savesettings(processBA);
_n.Cancel((int)(1));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Plays the sound stored under the Uri setting; an empty Uri means no sound, and a load or play
 * failure shows a toast only when toast_check is true.
 */
public static String  _alarmsignalabspielen() throws Exception{
String _uri = "";
_uri = mostCurrent._statemanager._getsetting2(processBA,"Uri","");
if ((_uri).equals("") == false) { 
try {
_mp1.Load(_rm.GetContentDir(),_uri);
_mp1.Play();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"toast_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 21: Alarmton gel\u00f6scht oder kann nicht abgespielt werden.",anywheresoftware.b4a.keywords.Common.True);};
 }
;};
return "";
}
/**
 * Draws a 46 dip square badge: a colour drawable with 5 dip corner radius fills the rectangle,
 * then the text is drawn bold at size 20, centred at x 23 dip (the horizontal middle) with its
 * baseline at 30 dip. The result goes to ImageView1, and the bitmap is reinitialized on every
 * call. Any failure is reported with a toast.
 */
public static String  _bitmapzeichnen(int _color,String _chartext) throws Exception{
try {
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
anywheresoftware.b4a.objects.drawable.ColorDrawable _colordrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bitmap1.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(46)));
_cvs.Initialize2((android.graphics.Bitmap)(_bitmap1.getObject()));
_colordrawable.Initialize(_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)));
_dstrect.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(46)));
_cvs.DrawDrawable((android.graphics.drawable.Drawable)(_colordrawable.getObject()),(android.graphics.Rect)(_dstrect.getObject()));
_cvs.DrawBitmap((android.graphics.Bitmap)(_bitmap1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_dstrect.getObject()));
_cvs.DrawText(processBA,_chartext,(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(23))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(30))),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float)(20),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_rv.SetImage(processBA,"ImageView1",(android.graphics.Bitmap)(_bitmap1.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 26: Bitmaperzeugung fehlgeschlagen.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Gets the system vibrator service through reflection and calls its cancel method, stopping any
 * repeating pattern started by _vibrateonoff.
 */
public static String  _cancelvibrate() throws Exception{
try {
anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetContext(processBA));
_r.Target = _r.RunMethod2("getSystemService","vibrator","java.lang.String");
_r.RunMethod("cancel");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 25: Vibrationsalarm nicht steuerbar.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Returns immediately; the result arrives later in _jobdone, which tells requests apart by the job
 * name given here.
 */
public static String  _getwebsidehtml(String _url,String _jobname) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,_jobname,widget.getObject());
_job._download(_url);
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inst = null;
// A successful job is classified below; a failed one shows the grey X badge.
if (_job._success) { 
_s = "";
_inst = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_inst = _job._getinputstream();
_s = _job._getstring();
if (_test==1) { 
// Test mode swaps the downloaded page for the test page, both for the checks below and for the
// parser, so the warning text comes from the test page. The flag is cleared so the swap happens
// once.
_s = _testalarm;
_inst.InitializeFromBytesArray(_s.getBytes("UTF8"),(int) (0),_s.getBytes("UTF8").length);
_test = (int)(0);
 };
// Only the GetWebsideHTML job is classified; for any other job name the stream is just closed and
// the job released.
if ((_job._jobname).equals("GetWebsideHTML")) { 
// Cleared before parsing so that element 0 read by _letztewarnungauslesen comes from this page and
// not an earlier one.
_amtwarnung.Clear();
try {
_parser.Parse((java.io.InputStream)(_inst.getObject()),"Parser");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Parser-Fehler",anywheresoftware.b4a.keywords.Common.False);
 };
_warntext = _letztewarnungauslesen();
// This marker means the page reports no warning: the label and a blue badge are set, and stored
// state is reset. If a previous level was stored and entwarn_check is "True", an all-clear alarm
// fires once before the reset.
if (_s.indexOf("app_ws_content_text")>-1) { 
_rv.SetText(processBA,"WarnLabel","Keine Warnung");
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(255),(int)(102),(int)(181),(int)(255)),"");
if ((mostCurrent._statemanager._getsetting2(processBA,"AlteWarnung","Keine")).equals("Keine") == false && (mostCurrent._statemanager._getsetting2(processBA,"entwarn_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_alert = (int)(1);
_anz = "";
_warntext = "Entwarnung f\u00fcr den gew\u00e4hlten Kreis";
_s2 = "Keine";
_toasts = "Entwarnung";
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext",_toasts+ "\n"+_warntext);
mostCurrent._statemanager._savesettings(processBA);
_warnungausloesen();
 };
// These writes run after any all-clear, replacing what _warnungausloesen stored, so the next
// download compares against "Keine".
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext","");
mostCurrent._statemanager._setsetting(processBA,"AlteWarnung","Keine");
mostCurrent._statemanager._setsetting(processBA,"Warntext","Keine");
mostCurrent._statemanager._savesettings(processBA);
_alert = (int)(0);
 }else {
// The headline is read at a fixed offset from its marker: "Es ist" means one warning, and "Es sin"
// means the count is one character 8 positions later. For "Es sind 3 …", the 8 characters "Es sind
// " are skipped, so _anz becomes "3". Only a single digit is read.
if (_s.indexOf("app_ws_headline")>-1) { 
_i2 = _sf._instring(_s,"app_ws_headline");
_i2 = (int)(_i2+18);
_sa = _sf._mid(_s,_i2,(int)(6));
if ((_sa).equals("Es ist")) { 
_anz = "1";}
else if((_sa).equals("Es sin")) { 
_anz = _sf._mid(_s,(int)(_i2+8),(int)(1));}
 }else {
_anz = "";
 };
// the warning level is read from the colour code of the report
_i1 = _sf._instring(_s,"border-left-color: #");
// The offset moves past the marker to the six characters of the colour code that follow it.
_i1 = (int)(_i1+21);
_s2 = _sf._mid(_s,_i1,(int)(6));
_toasts = "";
_alert = (int)(0);
// Seven codes map to cases 0 to 6, and any other text, including a page without the marker, goes
// to the default branch. Each known level sets the label, draws the badge in that level's colour
// with _anz as its text, and sets _alert only when its own check setting is true (true by
// default).
switch (BA.switchObjectToInt(_s2,"FFFF00","FA9600","FF0000","AF0064","CC99FF","FF00FF","66B5FF")) {
case 0: {
_rv.SetText(processBA,"WarnLabel","Wetterwarnung");
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(255),(int)(255),(int)(255),(int)(0)),_anz);
_toasts = "Wetterwarnung";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"ww_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
_alert = (int)(1);};
 break; }
case 1: {
_rv.SetText(processBA,"WarnLabel","Warnung vor markantem Wetter");
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(255),(int)(250),(int)(150),(int)(0)),_anz);
_toasts = "Warnung vor markantem Wetter";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"wvmw_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
_alert = (int)(1);};
 break; }
case 2: {
_rv.SetText(processBA,"WarnLabel","Unwetterwarnung");
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(255),(int)(255),(int)(0),(int)(0)),_anz);
_toasts = "Unwetterwarnung";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"uww_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
_alert = (int)(1);};
 break; }
case 3: {
_rv.SetText(processBA,"WarnLabel","Warnung vor extremem Unwetter");
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(255),(int)(175),(int)(0),(int)(100)),_anz);
_toasts = "Warnung vor extremem Unwetter";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"wveu_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
_alert = (int)(1);};
 break; }
case 4: {
_rv.SetText(processBA,"WarnLabel","Hitzewarnung");
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(255),(int)(204),(int)(153),(int)(255)),_anz);
_toasts = "Hitzewarnung";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"hw_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
_alert = (int)(1);};
 break; }
case 5: {
_rv.SetText(processBA,"WarnLabel","Erh\u00f6hte UV-Intensit\u00e4t");
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(255),(int)(255),(int)(0),(int)(255)),_anz);
_toasts = "Erh\u00f6hte UV-Intensit\u00e4t";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"uvi_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
_alert = (int)(1);};
 break; }
case 6: {
_rv.SetText(processBA,"WarnLabel","Vorabinformation Unwetter");
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(255),(int)(102),(int)(181),(int)(255)),_anz);
_toasts = "Vorabinformation Unwetter";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"viu_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
_alert = (int)(1);};
 break; }
default: {
// An unrecognized code is treated as a read or connection problem: grey X badge and no alarm.
_rv.SetText(processBA,"WarnLabel","Keine Verbindung");
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(255),(int)(96),(int)(96),(int)(96)),"X");
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext","");
mostCurrent._statemanager._savesettings(processBA);
_toasts = "Verbindungs- oder Lesefehler";
_alert = (int)(0);
 break; }
}
;
// Level name and warning text are stored together, separated by a newline, for other modules to
// read.
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext",_toasts+ "\n"+_warntext);
mostCurrent._statemanager._savesettings(processBA);
// Alarm decision: when the level equals the stored one, the alarm repeats only if the text changed
// and wiederholung_check is "True". A different level always calls _warnungausloesen, which still
// needs _alert to be 1; for example, a change from "FFFF00" to "FA9600" alarms if wvmw_check is
// true.
if ((_s2).equals(mostCurrent._statemanager._getsetting2(processBA,"AlteWarnung","Keine"))) { 
if ((mostCurrent._statemanager._getsetting2(processBA,"Warntext","")).equals(_warntext) == false) { 
if ((mostCurrent._statemanager._getsetting2(processBA,"wiederholung_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_warnungausloesen();
 };
 };
 }else {
_warnungausloesen();
 };
 };
 };
_inst.Close();
 }else {
anywheresoftware.b4a.keywords.Common.Log("Keine Verbindung möglich");
// Clears the test flag on failure as well, so the test page is not applied to a later download.
_test = (int)(0);
_rv.SetText(processBA,"WarnLabel","Keine Verbindung");
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(255),(int)(96),(int)(96),(int)(96)),"X");
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext","");
mostCurrent._statemanager._savesettings(processBA);
 };
_temp1 = "";
_temp1 = mostCurrent._statemanager._getsetting2(processBA,"LKK","WUG");
// the county code must have exactly three characters
if (_temp1.length()<=3 && _temp1.length()>=3) { 
// Writes the three characters one per line in the side label.
_rv.SetText(processBA,"Label1",_temp1.substring((int)(0),(int)(1))+anywheresoftware.b4a.keywords.Common.CRLF+_temp1.substring((int)(1),(int)(2))+anywheresoftware.b4a.keywords.Common.CRLF+_temp1.substring((int)(2),(int)(3)));
 }else {
// Any other length is replaced by the default value and the user is told by a toast.
mostCurrent._statemanager._setsetting(processBA,"LKK","WUG");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 22: Landkreiskürzel inkorrekt. Standard wurde wiederhergestellt!",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._statemanager._savesettings(processBA);
 };
mostCurrent._statemanager._savesettings(processBA);
// Releases the job, then pushes all label and image changes made above to the widget in one
// update.
_job._release();
_rv.UpdateWidget(processBA);
return "";
}
/**
 * Takes the text of the first parsed paragraph and trims it by marker: with "Amtlich" everything
 * from index 10 on, with "Sturmwarndienst" the first 16 characters, with "VORABINFORMATION"
 * everything from index 27 on. An empty list, a text too short for its cut, or no marker yields
 * "".
 */
public static String  _letztewarnungauslesen() throws Exception{
de.ki.wewa.widget._parseditem _pv = null;
String _s = "";
_pv = new de.ki.wewa.widget._parseditem();
_pv.Initialize();
_s = "";
try {
_s = ((de.ki.wewa.widget._parseditem)(_amtwarnung.Get((int)(0)))).Text;
if (_s.indexOf("Amtlich")>-1) { 
return _s.substring((int)(10));}
else if(_s.indexOf("Sturmwarndienst")>-1) { 
return _s.substring((int)(0),(int)(16));}
else if(_s.indexOf("VORABINFORMATION")>-1) { 
return _s.substring((int)(27));}
 else {
return "";
}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
return "";
 }
}

/**
 * Called for each closing tag. A closing p element with a div among its parents is kept only if
 * its text contains one of the three markers, so _amtwarnung holds matching paragraphs in document
 * order.
 */
public static String  _parser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
de.ki.wewa.widget._parseditem _pi = null;
String _s = "";
_pi = new de.ki.wewa.widget._parseditem();
_pi.Text = "";
try {
if (_parser.Parents.IndexOf((Object)("div"))>-1) { 
if ((_name).equals("p")) { 
_pi.Initialize();
_s = "";
_s = _text.ToString();
if (_s.indexOf("Amtlich")>-1 || _s.indexOf("Sturmwarndienst")>-1 || _s.indexOf("VORABINFORMATION")>-1) { 
_pi.Text = _text.ToString();
_amtwarnung.Add((Object)(_pi));
 };
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// On an exception an empty item is still added, so element 0 can hold an empty text.
_pi.Text = "";
_amtwarnung.Add((Object)(_pi));
 };
return "";
}
/**
 * Start tags need no handling; text is taken at the matching end tag.
 */
public static String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
/**
 * Creates the shared wrapper objects and resets every static value; _service_create later
 * initializes the ones that need the runtime.
 */
public static String  _process_globals() throws Exception{
_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_s = "";
_s2 = "";
_sa = "";
_anz = "";
_link = "";
_toasts = "";
_temp1 = "";
_testalarm = "";
_warntext = "";
_i1 = 0;
_i2 = 0;
_test = 0;
_alert = 0;
_sf = new ADR.stringdemo.stringfunctions();
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_dstrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_mp1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_rm = new anywheresoftware.b4a.phone.RingtoneManagerWrapper();
_pho1 = new anywheresoftware.b4a.phone.Phone();
_vibratetimer = new anywheresoftware.b4a.objects.Timer();
_parser = new anywheresoftware.b4a.objects.SaxParser();
_amtwarnung = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * When the widget is disabled, the scheduled start is cancelled and the service is stopped, so no
 * further downloads happen.
 */
public static String  _rv_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,"");
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _rv_requestupdate() throws Exception{
// The report address is built from the LKK setting, so a change of that setting takes effect on
// the next request.
_link = "https://www.wettergefahren.de/dyn/app/ws/html/reports/"+mostCurrent._statemanager._getsetting2(processBA,"LKK","WUG")+"_warning_de.html";
_getwebsidehtml(_link,"GetWebsideHTML");
return "";
}
public static String  _service_create() throws Exception{
// Builds the remote views from widget_layout with event prefix "rv", which routes widget events to
// _rv_requestupdate and _rv_disabled.
_rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.widget_layout,"WidgetLayout","rv");
_mp1.Initialize();
_n.Initialize();
// The notification carries the warn icon and cancels itself when tapped; sound and vibration are
// left to _warnungausloesen.
_n.setIcon("warn");
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.setNumber((int)(0));
_n.setLight(anywheresoftware.b4a.keywords.Common.True);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_sf._initialize(processBA);
_test = (int)(0);
_testalarm = "";
// Marks in the settings that the widget service is running; _service_destroy clears the mark.
mostCurrent._statemanager._setsetting(processBA,"Widget","Widget");
mostCurrent._statemanager._savesettings(processBA);
// Shows the grey X badge until the first download completes.
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int)(255),(int)(96),(int)(96),(int)(96)),"X");
_parser.Initialize(processBA);
_amtwarnung.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
// Clears the running mark, removes notification 1 and stops any alarm sound.
mostCurrent._statemanager._setsetting(processBA,"Widget","");
mostCurrent._statemanager._savesettings(processBA);
_n.Cancel((int)(1));
_mp1.Stop();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// A deleted widget causes no download and no new schedule.
if ((_startingintent.getAction()).equals("android.appwidget.action.APPWIDGET_DELETED") == false) { 
// When HandleWidgetEvents does not handle the intent, the update is requested directly, so every
// start except a deletion leads to a download.
if (_rv.HandleWidgetEvents(processBA,(android.content.Intent)(_startingintent.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
_rv_requestupdate();};
// Each start, apart from disabling or deleting, schedules the next one; with intervall "60" the
// next start is 60 × 60 × 1000 = 3,600,000 ms from now.
if ((_startingintent.getAction()).equals("android.appwidget.action.APPWIDGET_DISABLED") == false) { 
// next run after the configured interval in minutes
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",(long)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"intervall","60"))*60*1000),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Test mode still downloads the real page, but _jobdone swaps in the test page from the assets and
 * then clears the flag.
 */
public static String  _testalarm_funktion() throws Exception{
_test = (int)(1);
_testalarm = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"testalarm.htm");
_link = "https://www.wettergefahren.de/dyn/app/ws/html/reports/"+mostCurrent._statemanager._getsetting2(processBA,"LKK","WUG")+"_warning_de.html";
_getwebsidehtml(_link,"GetWebsideHTML");
return "";
}
/**
 * Android reads the pattern as a wait followed by a vibration, and repeat index 0 loops it, so
 * (500, 300) waits 500 ms, vibrates 300 ms and repeats until _cancelvibrate is called.
 */
public static String  _vibrateonoff(long _vibenms,long _vibdisms) throws Exception{
try {
anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetContext(processBA));
_r.Target = _r.RunMethod2("getSystemService","vibrator","java.lang.String");
_r.RunMethod4("vibrate",new Object[]{(Object)(new long[]{_vibenms,_vibdisms}),(Object)(0)},new String[]{"[J","java.lang.int"});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 25: Vibrationsalarm nicht steuerbar.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Fires 1600 ms after the pattern starts, enough for two 800 ms cycles, then stops the vibration
 * and the timer so it fires once.
 */
public static String  _vibratetimer_tick() throws Exception{
_cancelvibrate();
_vibratetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Vibrates only when notifvibr_check is true; the timer is set up anew on each call to end the
 * repeating pattern.
 */
public static String  _vibrationausloesen() throws Exception{
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"notifvibr_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
_vibratetimer.Initialize(processBA,"VibrateTimer",(long)(1600));
_vibrateonoff((long)(500),(long)(300));
_vibratetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Acts only when _alert is 1. It stores the level and text so the next download can compare them,
 * shows a toast if toast_check is true, then uses the ringer mode: normal plays sound and
 * vibrates, vibrate mode vibrates and plays sound only with immerlaut_check, and silent mode plays
 * sound only with immerlaut_check.
 */
public static String  _warnungausloesen() throws Exception{
if (_alert==1) { 
mostCurrent._statemanager._setsetting(processBA,"AlteWarnung",_s2);
mostCurrent._statemanager._setsetting(processBA,"Warntext",_warntext);
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"toast_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_toasts,anywheresoftware.b4a.keywords.Common.True);};
switch (BA.switchObjectToInt(_pho1.GetRingerMode(),android.media.AudioManager.RINGER_MODE_NORMAL,android.media.AudioManager.RINGER_MODE_VIBRATE,android.media.AudioManager.RINGER_MODE_SILENT)) {
case 0: {
_alarmsignalabspielen();
_vibrationausloesen();
 break; }
case 1: {
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"immerlaut_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)))) { 
_alarmsignalabspielen();};
_vibrationausloesen();
 break; }
case 2: {
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"immerlaut_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)))) { 
_alarmsignalabspielen();};
 break; }
}
;
// The notification step is separate from sound and vibration and depends only on notif_check.
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"notif_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._statemanager._setsetting(processBA,"WoeCT","1");
mostCurrent._statemanager._setsetting(processBA,"CT","1");
mostCurrent._statemanager._savesettings(processBA);
// A non-numeric count, including the empty one, shows as number 0.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_anz)) { 
_n.setNumber((int)(Double.parseDouble(_anz)));
 }else {
_n.setNumber((int)(0));
 };
// Cancelling before notifying replaces any earlier notification with the same id 1 rather than
// updating it.
_n.Cancel((int)(1));
_n.SetInfo(processBA,_toasts,_warntext,mostCurrent._main.getObject());
_n.Notify((int)(1));
 };
 };
return "";
}
/**
 * Holds one matching paragraph text from the parser; Initialize sets the text to empty and marks
 * the item initialized.
 */
public static class _parseditem {
public boolean IsInitialized;
public String Text;
public void Initialize() {
IsInitialized = true;
Text = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
