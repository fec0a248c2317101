/*
 * Drives a two-slot home-screen widget that shows the current weather warning for two district
 * codes. A refresh downloads the first district's report page, and Timer1 downloads the second one
 * a second later. _jobdone receives both downloads by job name, parses the warning paragraph,
 * picks a badge colour from the page's colour code and alerts when the warning is new or changed
 * and its type is enabled. The last warning per slot is kept in settings through the statemanager
 * module, so each poll can tell new warnings from known ones. All state is held in static fields
 * shared by the service, its timers and the parser callbacks. _service_start schedules the next
 * run after the configured interval.
 */
package de.ki.wewa;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Android service that hosts the widget logic. onCreate must run before any handler, because every
 * static handler uses the shared processBA and reaches the statemanager and main modules through
 * mostCurrent.
 */
public class widget2x1 extends Service {

	/**
	 * Returns the class that HTTP jobs take as their callback target, so their completion events
	 * are raised on this module.
	 */
	public static Class<?> getObject() {
		return widget2x1.class;
	}
	/**
	 * Builds processBA only on the first create in the process. It loads the process globals by
	 * calling initializeProcessGlobals on the package's main class through reflection, and any
	 * failure there becomes a RuntimeException. It also fills htSubs with this class's handler
	 * methods, which handleStart looks up later. Later creates reuse processBA and only rebind the
	 * service, unpause it and raise service_create, so the static fields keep their values across
	 * service restarts.
	 */
	@Override
	public void onCreate() {
		mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "de.ki.wewa", "de.ki.wewa.widget2x1");
			try {
				Class<?> rp = Class.forName(BA.applicationContext.getPackageName() + ".main");
				rp.getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
        }
        // A new ServiceHelper is made on every create, while ServiceHelper.init above runs only
        // once per process.
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) 
		    processBA.raiseEvent2(null, true, "CREATE", true, "de.ki.wewa.widget2x1", processBA, _service);
		
        BA.LogInfo("** Service (widget2x1) Create **");
        // Dispatches to _service_create through the handler table. That handler needs mostCurrent,
        // which is set at the top of this method, because it reaches the statemanager through it.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		
	}
		/**
		 * Routes the older start callback to the same handleStart that onStartCommand uses.
		 */
		@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}
    /**
     * START_NOT_STICKY means the platform does not recreate the service by itself after killing
     * it. The next run comes from the StartServiceAt alarm set in _service_start or from a widget
     * broadcast.
     */
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStart(intent);
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        return android.app.Service.START_NOT_STICKY;
	}
    /**
     * Looks up the service_start handler in htSubs and runs nothing when it is absent.
     * _service_start takes an IntentWrapper, so the parameter branch is the one taken. A null
     * intent leaves the wrapper without an object.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (widget2x1) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// intents forwarded by the receiver carry the original intent as an extra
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
	
	/**
	 * Returning null means clients cannot bind; the service is only ever started.
	 */
	@Override
	public android.os.IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Raises service_destroy first, while mostCurrent and processBA.service are still set, because
	 * _service_destroy reaches the statemanager through mostCurrent. Only after that are the
	 * references cleared and processBA marked paused.
	 */
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (widget2x1) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

/**
 * Forwards every broadcast it receives to this service and packs the original intent into the
 * b4a_internal_intent extra, where handleStart unwraps it. A null intent starts the service
 * without the extra.
 */
public static class widget2x1_BR extends android.content.BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		android.content.Intent in = new android.content.Intent(context, widget2x1.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		context.startService(in);
	}

}
    /**
     * Set in onCreate and cleared in onDestroy. The static handlers reach the statemanager and
     * main module fields through it, so they need the service to be alive.
     */
    static widget2x1 mostCurrent;
	/**
	 * Created once per process in onCreate and never reset to null, so later creates reuse it
	 * together with its handler table.
	 */
	public static BA processBA;
    private ServiceHelper _service;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Widget views built in _service_create. Badge images and district labels are set on it, and
 * UpdateWidget at the end of _jobdone pushes them to the home screen.
 */
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _rv = null;
/**
 * Report page text of the first district, kept until the next result. The _2 fields below mirror
 * these slot-one fields for the second district.
 */
public static String _s = "";
/**
 * Six-character colour code cut from the page. It is stored as AlteWarnung when an alert fires and
 * compared against that setting on the next poll.
 */
public static String _s2 = "";
public static String _sa = "";
/**
 * Warning count drawn on the badge and used as the notification number. It is empty when the page
 * has no headline marker.
 */
public static String _anz = "";
public static String _link = "";
public static String _toasts = "";
public static String _temp1 = "";
/**
 * Test page text read from assets. It replaces the downloaded page while _test is 1.
 */
public static String _testalarm = "";
public static String _warntext1 = "";
public static String _warntext2 = "";
public static int _i1 = 0;
public static int _i2 = 0;
/**
 * Holds 1 while a slot-one test alarm is pending. _jobdone resets it on the next slot-one result
 * or when that job's download fails.
 */
public static int _test = 0;
/**
 * Holds 1 when the current result should alert; _warnungausloesen does nothing while it is 0.
 */
public static int _alert = 0;
public static ADR.stringdemo.stringfunctions _sf = null;
public static String _s_2 = "";
public static String _s2_2 = "";
public static String _sa_2 = "";
public static String _anz_2 = "";
public static String _link_2 = "";
public static String _toasts_2 = "";
public static String _temp1_2 = "";
public static String _testalarm2 = "";
public static int _i1_2 = 0;
public static int _i2_2 = 0;
public static int _test2 = 0;
public static int _alert_2 = 0;
public static ADR.stringdemo.stringfunctions _sf_2 = null;
/**
 * One-shot delay of 1000 ms between the two district fetches. _rv_requestupdate enables it, and
 * its own tick disables it again.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * The same one-second delay, used for the second test fetch started by _testalarm_funktion.
 */
public static anywheresoftware.b4a.objects.Timer _timer2 = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _n = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _n_2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dstrect = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dstrect2 = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp1 = null;
public static anywheresoftware.b4a.phone.RingtoneManagerWrapper _rm = null;
public static anywheresoftware.b4a.phone.Phone _pho1 = null;
/**
 * Ends the vibration after 1600 ms, as set in _vibrationausloesen.
 */
public static anywheresoftware.b4a.objects.Timer _vibratetimer = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public static anywheresoftware.b4a.objects.SaxParser _parser = null;
public static anywheresoftware.b4a.objects.SaxParser _parser2 = null;
/**
 * Items the first parser collects for the current page. The list is cleared before each parse, and
 * only its first item is read.
 */
public static anywheresoftware.b4a.objects.collections.List _amtwarnung = null;
public static anywheresoftware.b4a.objects.collections.List _amtwarnung2 = null;
public de.ki.wewa.main _main = null;
public de.ki.wewa.statemanager _statemanager = null;
public de.ki.wewa.widget _widget = null;
public de.ki.wewa.widget1x1 _widget1x1 = null;
public de.ki.wewa.scale _scale = null;
public de.ki.wewa.starter _starter = null;
/**
 * Plays the sound stored under the Uri setting from the ringtone content directory; with the empty
 * default nothing plays. A load or play failure is recorded as the last exception and, unless
 * toast_check is false, shown as a toast instead of propagating.
 */
public static String  _alarmsignalabspielen() throws Exception{
String _uri = "";
_uri = mostCurrent._statemanager._getsetting2(processBA,"Uri","");
if (_uri.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
try {
_mp1.Load(_rm.GetContentDir(),_uri);
_mp1.Play();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"toast_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 21: Alarmton gelöscht oder kann nicht abgespielt werden.",anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
return "";
}
/**
 * Redraws the slot-one badge from scratch on each call. A mutable 46 by 46 dip bitmap is filled
 * with the colour as a ColorDrawable with 5 dip rounded corners. The text is then drawn in bold
 * black at size 20, centred at x 23 dip (half of 46) on a baseline at 30 dip. The bitmap is set on
 * ImageView1 of _rv but reaches the screen only at the next UpdateWidget. Any error in these steps
 * shows a toast instead of propagating.
 */
public static String  _bitmapzeichnen(int _farbe,String _wert) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
try {
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bitmap1.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
_cvs.Initialize2((android.graphics.Bitmap)(_bitmap1.getObject()));
_cd.Initialize(_farbe,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_dstrect.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
_cvs.DrawDrawable((android.graphics.drawable.Drawable)(_cd.getObject()),(android.graphics.Rect)(_dstrect.getObject()));
_cvs.DrawBitmap((android.graphics.Bitmap)(_bitmap1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_dstrect.getObject());
_cvs.DrawText(processBA,_wert,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (23))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (20),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_rv.SetImage(processBA,"ImageView1",(android.graphics.Bitmap)(_bitmap1.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 226: Bitmaperzeugung fehlgeschlagen.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Same drawing as _bitmapzeichnen, but it uses _bitmap2 and _dstrect2 and sets ImageView2 for the
 * second district.
 */
public static String  _bitmapzeichnen2(int _farbe,String _wert) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
try {
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bitmap2.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
_cvs.Initialize2((android.graphics.Bitmap)(_bitmap2.getObject()));
_cd.Initialize(_farbe,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_dstrect2.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
_cvs.DrawDrawable((android.graphics.drawable.Drawable)(_cd.getObject()),(android.graphics.Rect)(_dstrect2.getObject()));
_cvs.DrawBitmap((android.graphics.Bitmap)(_bitmap2.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_dstrect2.getObject());
_cvs.DrawText(processBA,_wert,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (23))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (20),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_rv.SetImage(processBA,"ImageView2",(android.graphics.Bitmap)(_bitmap2.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 326: Bitmaperzeugung fehlgeschlagen.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Gets the platform vibrator service by reflection on the context and calls cancel, which stops
 * the repeating pattern started by _vibrateonoff. Failures only show a toast.
 */
public static String  _cancelvibrate() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _o = null;
try {
_o = new anywheresoftware.b4a.agraham.reflection.Reflection();
_o.Target = (Object)(_o.GetContext(processBA));
_o.Target = _o.RunMethod2("getSystemService","vibrator","java.lang.String");
_o.RunMethod("cancel");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 225: Vibrationsalarm nicht steuerbar.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Tap handler for the first panel. It starts a fresh update, writes 1 into WoeCT, CT, CTKreis and
 * ShareKreis and saves them. It then dismisses notifications 1 and 2 and opens the main activity,
 * so the settings are already saved when main starts.
 */
public static String  _clickpanel1_click() throws Exception{
_rv_requestupdate();
mostCurrent._statemanager._setsetting(processBA,"WoeCT","1");
mostCurrent._statemanager._setsetting(processBA,"CT","1");
mostCurrent._statemanager._setsetting(processBA,"CTKreis","1");
mostCurrent._statemanager._setsetting(processBA,"ShareKreis","1");
mostCurrent._statemanager._savesettings(processBA);
_n.Cancel((int) (1));
_n_2.Cancel((int) (2));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Same as _clickpanel1_click, but it writes 2 into CTKreis and ShareKreis.
 */
public static String  _clickpanel2_click() throws Exception{
_rv_requestupdate();
mostCurrent._statemanager._setsetting(processBA,"WoeCT","1");
mostCurrent._statemanager._setsetting(processBA,"CT","1");
mostCurrent._statemanager._setsetting(processBA,"CTKreis","2");
mostCurrent._statemanager._setsetting(processBA,"ShareKreis","2");
mostCurrent._statemanager._savesettings(processBA);
_n.Cancel((int) (1));
_n_2.Cancel((int) (2));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Starts an asynchronous download and returns before the result arrives. The result reaches
 * _jobdone carrying _jobname, and that name picks the slot there.
 */
public static String  _getwebsidehtml(String _url,String _jobname) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,_jobname,widget2x1.getObject());
_j._download(_url);
return "";
}
/**
 * Identical to _getwebsidehtml. Callers pass GetWebsideHTML2, so the result takes the second-slot
 * branch of _jobdone.
 */
public static String  _getwebsidehtml2(String _url,String _jobname) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,_jobname,widget2x1.getObject());
_j._download(_url);
return "";
}
/**
 * Handles every finished download. On success the job name picks the slot, and the page text, or
 * the test text while the test flag is set, is parsed for the warning paragraph. A marker in the
 * raw text then decides between the all-clear branch and the warning branch. On failure both
 * badges turn grey with X and both handover texts are cleared, whichever job failed. In every case
 * the district labels are redrawn, the job is released and the widget is pushed.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _j) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
if (_j._success) { 
if ((_j._jobname).equals("GetWebsideHTML")) { 
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in = _j._getinputstream();
_s = _j._getstring();
// The test flag is consumed by the next first-district result. The string checks below and the
// parser both read the test page, so the warning text comes from it too.
if (_test==1) { 
_s = _testalarm;
// The stream is rebuilt from the test text because _in still holds the downloaded bytes, and the
// parser reads the stream rather than _s.
_in.InitializeFromBytesArray(_s.getBytes("UTF8"),(int) (0),_s.getBytes("UTF8").length);
anywheresoftware.b4a.keywords.Common.Log("Testalarm 1 String übergeben");
_test = (int) (0);
 };
// Cleared first so that _letztewarnungauslesen reads this page's first item and not one left over
// from the last poll.
_amtwarnung.Clear();
try {
// Parser events go to _parser_endelement and _parser_startelement through the Parser prefix. A
// parse error only shows a short toast, and processing continues with whatever items were
// collected.
_parser.Parse((java.io.InputStream)(_in.getObject()),"Parser");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Parser-Fehler",anywheresoftware.b4a.keywords.Common.False);
 };
// Read before the branch below, so both the all-clear path and the warning path use the same
// parsed text. It is empty when no item was collected.
_warntext1 = _letztewarnungauslesen();
// the page shows this block only when there is no warning
if (_s.contains("app_ws_content_text")) { 
// All-clear: the badge gets ARGB 255, 102, 181, 255, the same colour that case 5 uses for code
// 66B5FF, and no text.
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (102),(int) (181),(int) (255)),"");
// An all-clear alert fires only when a warning was stored before (AlteWarnung is not Keine) and
// entwarn_check is true. It forces _alert to 1, so _warnungausloesen runs whatever the type
// settings say. The stored state is reset to Keine right after, so the next poll without a warning
// stays quiet.
if ((mostCurrent._statemanager._getsetting2(processBA,"AlteWarnung","Keine")).equals("Keine") == false) {
if (mostCurrent._statemanager._getsetting2(processBA,"entwarn_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_alert = (int) (1);
_anz = "";
_warntext1 = "Entwarnung für den gewählten Kreis";
_s2 = "Keine";
_toasts = "Entwarnung";
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext",_toasts+"\n"+_warntext1);
mostCurrent._statemanager._savesettings(processBA);
_warnungausloesen();
 };};
mostCurrent._statemanager._setsetting(processBA,"AlteWarnung","Keine");
mostCurrent._statemanager._setsetting(processBA,"Warntext","Keine");
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext","");
mostCurrent._statemanager._savesettings(processBA);
_alert = (int) (0);
 }else {
// The count is read after the headline marker. Six characters starting 18 past the marker's
// position decide between singular and plural. Es ist gives count 1, and Es sin takes the single
// character 8 further on as the count. Any other text leaves _anz as it was after the last poll.
if (_s.contains("app_ws_headline")) { 
_i2 = (int) (_sf._instring(_s,"app_ws_headline")+18);
_sa = _sf._mid(_s,_i2,(int) (6));
if (_sa.equals("Es ist")) { 
_anz = "1";
 }else if(_sa.equals("Es sin")) { 
_anz = _sf._mid(_s,_i2+8,(int) (1));
 };
 }else {
_anz = "";
 };
// the warning level is read from the colour code of the warning block
_i1 = (int) (_sf._instring(_s,"border-left-color: #")+21);
_s2 = _sf._mid(_s,_i1,(int) (6));
_toasts = "";
_alert = (int) (0);
// switchObjectToInt returns the list index of the matching code, or -1 when none matches, so the
// codes map to cases 0 to 6 in list order. For example, FA9600 gives index 1. The badge then gets
// ARGB 255, 250, 150, 0, the same colour, the heading is set, and _alert becomes 1 unless
// wvmw_check is false. Every check setting defaults to true.
switch (BA.switchObjectToInt(_s2,"FFFF00","FA9600","FF0000","AF0064","CC99FF","66B5FF","FF00FF")) {
case 0: {
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (0)),_anz);
_toasts = "Wetterwarnung";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"ww_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert = (int) (1);
 };
 break; }
case 1: {
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (250),(int) (150),(int) (0)),_anz);
_toasts = "Warnung vor markantem Wetter";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"wvmw_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert = (int) (1);
 };
 break; }
case 2: {
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0)),_anz);
_toasts = "Unwetterwarnung";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"uww_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert = (int) (1);
 };
 break; }
case 3: {
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (175),(int) (0),(int) (100)),_anz);
_toasts = "Warnung vor extremem Unwetter";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"wveu_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert = (int) (1);
 };
 break; }
case 4: {
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (204),(int) (153),(int) (255)),_anz);
_toasts = "Hitzewarnung";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"hw_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert = (int) (1);
 };
 break; }
case 5: {
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (102),(int) (181),(int) (255)),_anz);
_toasts = "Vorabinformation Unwetter";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"viu_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert = (int) (1);
 };
 break; }
case 6: {
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (255)),_anz);
_toasts = "Erhöhte UV-Intensität";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"uvi_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert = (int) (1);
 };
 break; }
// Any code that is not in the list draws the grey X badge and leaves _alert at 0. The change check
// below may then call _warnungausloesen, but nothing fires. The handover text cleared here is
// replaced right after the switch by the error heading plus _warntext1.
default: {
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (96),(int) (96),(int) (96)),"X");
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext","");
mostCurrent._statemanager._savesettings(processBA);
_toasts = "Verbindungs- oder Lesefehler";
_alert = (int) (0);
anywheresoftware.b4a.keywords.Common.Log("Fehler in der Verbindung");
 break; }
}
;
// The handover text is the heading and the warning text joined by a newline, for example
// Hitzewarnung followed by the parsed paragraph.
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext",_toasts+"\n"+_warntext1);
mostCurrent._statemanager._savesettings(processBA);
// Alerts on a new colour code, for example when FFFF00 is stored and FF0000 is read now. With the
// same code, a changed warning text alerts only when wiederholung_check is true. _warnungausloesen
// stores the code only when _alert is 1, so a warning whose type is switched off is never stored
// and is compared afresh on each poll.
if ((_s2).equals(mostCurrent._statemanager._getsetting2(processBA,"AlteWarnung","Keine")) == false) { 
_warnungausloesen();
 }else if((mostCurrent._statemanager._getsetting2(processBA,"Warntext","")).equals(_warntext1) == false) { 
if (mostCurrent._statemanager._getsetting2(processBA,"wiederholung_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_warnungausloesen();
 };
 };
 };
_in.Close();
 }else if((_j._jobname).equals("GetWebsideHTML2")) { 
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in = _j._getinputstream();
_s_2 = _j._getstring();
// The second test flag is used up the same way, by the next second-slot result.
if (_test2==1) { 
_s_2 = _testalarm2;
_in.InitializeFromBytesArray(_s_2.getBytes("UTF8"),(int) (0),_s_2.getBytes("UTF8").length);
anywheresoftware.b4a.keywords.Common.Log("Testalarm 2 String übergeben");
_test2 = (int) (0);
 };
_amtwarnung2.Clear();
try {
_parser2.Parse((java.io.InputStream)(_in.getObject()),"Parser2");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Parser-Fehler",anywheresoftware.b4a.keywords.Common.False);
 };
_warntext2 = _letztewarnungauslesen2();
if (_s_2.contains("app_ws_content_text")) { 
_bitmapzeichnen2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (102),(int) (181),(int) (255)),"");
// The slot-two all-clear uses the shared entwarn_check setting but the slot-two stored state.
if ((mostCurrent._statemanager._getsetting2(processBA,"AlteWarnung_2","Keine")).equals("Keine") == false) {
if (mostCurrent._statemanager._getsetting2(processBA,"entwarn_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_alert_2 = (int) (1);
_anz_2 = "";
_warntext2 = "Entwarnung für den gewählten Kreis";
_s2_2 = "Keine";
_toasts_2 = "Entwarnung";
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext2",_toasts_2+"\n"+_warntext2);
mostCurrent._statemanager._savesettings(processBA);
_warnungausloesen2();
 };};
mostCurrent._statemanager._setsetting(processBA,"AlteWarnung_2","Keine");
mostCurrent._statemanager._setsetting(processBA,"Warntext2","Keine");
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext2","");
mostCurrent._statemanager._savesettings(processBA);
_alert_2 = (int) (0);
 }else {
if (_s_2.contains("app_ws_headline")) { 
_i2_2 = (int) (_sf_2._instring(_s_2,"app_ws_headline")+18);
_sa_2 = _sf_2._mid(_s_2,_i2_2,(int) (6));
if (_sa_2.equals("Es ist")) { 
_anz_2 = "1";
 }else if(_sa_2.equals("Es sin")) { 
_anz_2 = _sf_2._mid(_s_2,_i2_2+8,(int) (1));
 };
 }else {
_anz_2 = "";
 };
_i1_2 = (int) (_sf_2._instring(_s_2,"border-left-color: #")+21);
_s2_2 = _sf_2._mid(_s_2,_i1_2,(int) (6));
_toasts_2 = "";
_alert_2 = (int) (0);
switch (BA.switchObjectToInt(_s2_2,"FFFF00","FA9600","FF0000","AF0064","CC99FF","66B5FF","FF00FF")) {
case 0: {
_bitmapzeichnen2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (0)),_anz_2);
_toasts_2 = "Wetterwarnung";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"ww_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert_2 = (int) (1);
 };
 break; }
case 1: {
_bitmapzeichnen2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (250),(int) (150),(int) (0)),_anz_2);
_toasts_2 = "Warnung vor markantem Wetter";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"wvmw_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert_2 = (int) (1);
 };
 break; }
case 2: {
_bitmapzeichnen2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0)),_anz_2);
_toasts_2 = "Unwetterwarnung";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"uww_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert_2 = (int) (1);
 };
 break; }
case 3: {
_bitmapzeichnen2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (175),(int) (0),(int) (100)),_anz_2);
_toasts_2 = "Warnung vor extremem Unwetter";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"wveu_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert_2 = (int) (1);
 };
 break; }
case 4: {
_bitmapzeichnen2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (204),(int) (153),(int) (255)),_anz_2);
_toasts_2 = "Hitzewarnung";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"hw_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert_2 = (int) (1);
 };
 break; }
case 5: {
_bitmapzeichnen2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (102),(int) (181),(int) (255)),_anz_2);
_toasts_2 = "Vorabinformation Unwetter";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"viu_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert_2 = (int) (1);
 };
 break; }
case 6: {
_bitmapzeichnen2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (255)),_anz_2);
_toasts_2 = "Erhöhte UV-Intensität";
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"uvi_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
_alert_2 = (int) (1);
 };
 break; }
default: {
_bitmapzeichnen2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (96),(int) (96),(int) (96)),"X");
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext2","");
mostCurrent._statemanager._savesettings(processBA);
_toasts_2 = "Verbindungs- oder Lesefehler";
_alert_2 = (int) (0);
anywheresoftware.b4a.keywords.Common.Log("Fehler in der Verbindung");
 break; }
}
;
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext2",_toasts_2+"\n"+_warntext2);
mostCurrent._statemanager._savesettings(processBA);
// Change check for slot two. wiederholung_check is shared by both slots.
if ((_s2_2).equals(mostCurrent._statemanager._getsetting2(processBA,"AlteWarnung_2","Keine")) == false) { 
_warnungausloesen2();
 }else if((mostCurrent._statemanager._getsetting2(processBA,"Warntext2","")).equals(_warntext2) == false) { 
if (mostCurrent._statemanager._getsetting2(processBA,"wiederholung_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_warnungausloesen2();
 };
 };
 };
_in.Close();
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("Keine Verbindung möglich");
// Only the test flag of the failed job is reset, but both badges turn grey and both handover texts
// are cleared.
if ((_j._jobname).equals("GetWebsideHTML")) { 
_test = (int) (0);
 }else { 
_test2 = (int) (0);
 };
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (96),(int) (96),(int) (96)),"X");
_bitmapzeichnen2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (96),(int) (96),(int) (96)),"X");
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext","");
mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext2","");
mostCurrent._statemanager._savesettings(processBA);
 };
_temp1 = "";
// The code for label one must have exactly three characters, which the pair of length bounds
// tests. A code such as ABC shows as A, B and C on three lines. Any other length resets the
// setting to the WUG default and shows a toast, and the label keeps its previous text.
_temp1 = mostCurrent._statemanager._getsetting2(processBA,"LKK","WUG");
if (_temp1.length()<=3 && _temp1.length()>=3) { 
_rv.SetText(processBA,"Label1",_temp1.substring((int) (0),(int) (1))+anywheresoftware.b4a.keywords.Common.CRLF+_temp1.substring((int) (1),(int) (2))+anywheresoftware.b4a.keywords.Common.CRLF+_temp1.substring((int) (2),(int) (3)));
 }else {
mostCurrent._statemanager._setsetting(processBA,"LKK","WUG");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 222: Landkreiskürzel inkorrekt. Standard wurde wiederhergestellt!",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._statemanager._savesettings(processBA);
 };
_temp1_2 = "";
// The same three-character rule for the second district code and Label2.
_temp1_2 = mostCurrent._statemanager._getsetting2(processBA,"LKK2","WUG");
if (_temp1_2.length()<=3 && _temp1_2.length()>=3) { 
_rv.SetText(processBA,"Label2",_temp1_2.substring((int) (0),(int) (1))+anywheresoftware.b4a.keywords.Common.CRLF+_temp1_2.substring((int) (1),(int) (2))+anywheresoftware.b4a.keywords.Common.CRLF+_temp1_2.substring((int) (2),(int) (3)));
 }else {
mostCurrent._statemanager._setsetting(processBA,"LKK2","WUG");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 322: Landkreiskürzel inkorrekt. Standard wurde wiederhergestellt!",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._statemanager._savesettings(processBA);
 };
mostCurrent._statemanager._savesettings(processBA);
// The job is released before the widget is pushed. UpdateWidget sends the badges and labels set
// above to the home screen in one step.
_j._release();
_rv.UpdateWidget(processBA);
return "";
}
/**
 * Returns the cleaned text of the first collected item. With Amtlich the first 10 characters are
 * dropped, with Sturmwarndienst only the first 16 are kept, and with VORABINFORMATION the first 27
 * are dropped. Any other text gives an empty string. An empty list, or text shorter than the cut,
 * throws inside the try and also yields an empty string.
 */
public static String  _letztewarnungauslesen() throws Exception{
_parseditem2 _parseditem2 = null;
String _s1 = "";
_parseditem2 = new _parseditem2();
_parseditem2.Initialize();
try {
_s1 = ((_parseditem2) _amtwarnung.Get((int) (0))).Text;
if (_s1.contains("Amtlich")) { 
_s1 = _s1.substring((int) (10));
 }else if(_s1.contains("Sturmwarndienst")) { 
_s1 = _s1.substring((int) (0),(int) (16));
 }else if(_s1.contains("VORABINFORMATION")) { 
_s1 = _s1.substring((int) (27));
 }else {
_s1 = "";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_s1 = "";
 };
return _s1;
}
/**
 * Applies the same rules as _letztewarnungauslesen to the first item of _amtwarnung2.
 */
public static String  _letztewarnungauslesen2() throws Exception{
_parseditem2_2 _parseditem2_2 = null;
String _s1 = "";
_parseditem2_2 = new _parseditem2_2();
_parseditem2_2.Initialize();
try {
_s1 = ((_parseditem2_2) _amtwarnung2.Get((int) (0))).Text;
if (_s1.contains("Amtlich")) { 
_s1 = _s1.substring((int) (10));
 }else if(_s1.contains("Sturmwarndienst")) { 
_s1 = _s1.substring((int) (0),(int) (16));
 }else if(_s1.contains("VORABINFORMATION")) { 
_s1 = _s1.substring((int) (27));
 }else {
_s1 = "";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_s1 = "";
 };
return _s1;
}
/**
 * Called by the parser at each closing tag. A closing p element inside any open div adds its text
 * to _amtwarnung when the text contains one of the three keywords. The list therefore keeps page
 * order, and _letztewarnungauslesen gets the first match. If anything throws, an item with empty
 * text is added instead, and that position reads as no text.
 */
public static String  _parser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
_parseditem2 _parseditem2 = null;
String _s1 = "";
_parseditem2 = new _parseditem2();
_parseditem2.Text = "";
try {
if (_parser.Parents.IndexOf((Object)("div"))>-1 && _name.equals("p")) { 
_parseditem2.Initialize();
_s1 = _text.ToString();
if (_s1.contains("Amtlich") || _s1.contains("Sturmwarndienst") || _s1.contains("VORABINFORMATION")) { 
_parseditem2.Text = _text.ToString();
_amtwarnung.Add((Object)(_parseditem2));
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_parseditem2.Text = "";
_amtwarnung.Add((Object)(_parseditem2));
 };
return "";
}
/**
 * Start-element handler for the Parser prefix; it does nothing.
 */
public static String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attrs) throws Exception{
return "";
}
/**
 * Same rule for the second parser; it fills _amtwarnung2.
 */
public static String  _parser2_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
_parseditem2_2 _parseditem2_2 = null;
String _s1 = "";
_parseditem2_2 = new _parseditem2_2();
_parseditem2_2.Text = "";
try {
if (_parser2.Parents.IndexOf((Object)("div"))>-1 && _name.equals("p")) { 
_parseditem2_2.Initialize();
_s1 = _text.ToString();
if (_s1.contains("Amtlich") || _s1.contains("Sturmwarndienst") || _s1.contains("VORABINFORMATION")) { 
_parseditem2_2.Text = _text.ToString();
_amtwarnung2.Add((Object)(_parseditem2_2));
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_parseditem2_2.Text = "";
_amtwarnung2.Add((Object)(_parseditem2_2));
 };
return "";
}
public static String  _parser2_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attrs) throws Exception{
return "";
}
/**
 * Sets every static field of this module to a fresh object or a default value. The objects made
 * here still need their Initialize calls in _service_create before use, and _rv is replaced there.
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
_warntext1 = "";
_warntext2 = "";
_i1 = 0;
_i2 = 0;
_test = 0;
_alert = 0;
_sf = new ADR.stringdemo.stringfunctions();
_s_2 = "";
_s2_2 = "";
_sa_2 = "";
_anz_2 = "";
_link_2 = "";
_toasts_2 = "";
_temp1_2 = "";
_testalarm2 = "";
_i1_2 = 0;
_i2_2 = 0;
_test2 = 0;
_alert_2 = 0;
_sf_2 = new ADR.stringdemo.stringfunctions();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_timer2 = new anywheresoftware.b4a.objects.Timer();
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n_2 = new anywheresoftware.b4a.objects.NotificationWrapper();
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_dstrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_dstrect2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_mp1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_rm = new anywheresoftware.b4a.phone.RingtoneManagerWrapper();
_pho1 = new anywheresoftware.b4a.phone.Phone();
_vibratetimer = new anywheresoftware.b4a.objects.Timer();
_parser = new anywheresoftware.b4a.objects.SaxParser();
_parser2 = new anywheresoftware.b4a.objects.SaxParser();
_amtwarnung = new anywheresoftware.b4a.objects.collections.List();
_amtwarnung2 = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Handler for the rv disabled event from the widget wrapper. It cancels the alarm that
 * _service_start schedules and stops the service, which ends polling.
 */
public static String  _rv_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,"");
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
/**
 * Handler for the rv update event and the start of every refresh. It fetches the first district's
 * report page for the LKK code (default WUG) and arms Timer1.
 */
public static String  _rv_requestupdate() throws Exception{
_link = "https://www.wettergefahren.de/dyn/app/ws/html/reports/"+mostCurrent._statemanager._getsetting2(processBA,"LKK","WUG")+"_warning_de.html";
_getwebsidehtml(_link,"GetWebsideHTML");
// the second district is fetched by Timer1 a second later
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Prepares the widget once per service instance. _rv is built from the 2x1 layout with the event
 * name rv, which routes widget events to _rv_requestupdate and _rv_disabled. Both notifications
 * auto-cancel and use the light but no sound or vibration of their own; _warnungausloesen supplies
 * those. Both timers start disabled, the Widget setting records this widget type, and both badges
 * show the grey X until the first result.
 */
public static String  _service_create() throws Exception{
_rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.widget2x1_layout,"WidgetLayout2x1","rv");
_mp1.Initialize();
_n.Initialize();
_n.setIcon("warn");
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.setNumber((int) (0));
_n.setLight(anywheresoftware.b4a.keywords.Common.True);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_timer1.Initialize(processBA,"Timer1",(long) (1000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer2.Initialize(processBA,"Timer2",(long) (1000));
_timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_n_2.Initialize();
_n_2.setIcon("warn");
_n_2.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n_2.setNumber((int) (0));
_n_2.setLight(anywheresoftware.b4a.keywords.Common.True);
_n_2.setSound(anywheresoftware.b4a.keywords.Common.False);
_n_2.setVibrate(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._statemanager._setsetting(processBA,"Widget","Widget2x1");
mostCurrent._statemanager._savesettings(processBA);
_sf._initialize(processBA);
_sf_2._initialize(processBA);
_test = (int) (0);
_testalarm = "";
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (96),(int) (96),(int) (96)),"X");
_bitmapzeichnen2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (96),(int) (96),(int) (96)),"X");
_parser.Initialize(processBA);
_parser2.Initialize(processBA);
_amtwarnung.Initialize();
_amtwarnung2.Initialize();
return "";
}
/**
 * Clears the Widget setting written in _service_create, dismisses notifications 1 and 2 and stops
 * any alarm sound still playing.
 */
public static String  _service_destroy() throws Exception{
mostCurrent._statemanager._setsetting(processBA,"Widget","");
mostCurrent._statemanager._savesettings(processBA);
_n.Cancel((int) (1));
_n_2.Cancel((int) (2));
_mp1.Stop();
return "";
}
/**
 * Ignores deleted-widget broadcasts. Otherwise the wrapper handles widget events itself and raises
 * the rv events. Any other start, such as the scheduled alarm, makes it return false, and the
 * update is triggered directly. Unless the action is the disabled broadcast, the next start is
 * scheduled at now plus intervall minutes, allowed to run during sleep. With the default of 60
 * that is 60 × 60000 = 3,600,000 ms. A non-numeric intervall makes parseDouble throw.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
if ((_startingintent.getAction()).equals("android.appwidget.action.APPWIDGET_DELETED") == false) { 
if (_rv.HandleWidgetEvents(processBA,_startingintent.getObject()) == false) { 
_rv_requestupdate();
 };
if ((_startingintent.getAction()).equals("android.appwidget.action.APPWIDGET_DISABLED") == false) { 
// reschedule the next update after the configured interval in minutes
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",(long) (anywheresoftware.b4a.keywords.DateTime.getNow()+Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"intervall","60"))*60000.0),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Starts a test run for slot one. The test flag makes the next slot-one result use testalarm.htm
 * from assets instead of the download. Timer2 repeats this for slot two a second later. If the
 * asset cannot be read the flag still stays set, so whatever _testalarm last held replaces the
 * page.
 */
public static String  _testalarm_funktion() throws Exception{
_test = (int) (1);
try {
_testalarm = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"testalarm.htm");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("testalarm.htm konnte nicht ausgelesen/geöffnet werden");
 };
_link = "https://www.wettergefahren.de/dyn/app/ws/html/reports/"+mostCurrent._statemanager._getsetting2(processBA,"LKK","WUG")+"_warning_de.html";
_getwebsidehtml(_link,"GetWebsideHTML");
_timer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Fires once: it fetches the second district page for LKK2 and disables itself, so each enable
 * gives a single fetch.
 */
public static String  _timer1_tick() throws Exception{
_link_2 = "https://www.wettergefahren.de/dyn/app/ws/html/reports/"+mostCurrent._statemanager._getsetting2(processBA,"LKK2","WUG")+"_warning_de.html";
_getwebsidehtml2(_link_2,"GetWebsideHTML2");
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Loads testalarm2.htm and sets _test2 before fetching the second page, then disables itself. The
 * flag makes _jobdone use the test text for that result.
 */
public static String  _timer2_tick() throws Exception{
_test2 = (int) (1);
try {
_testalarm2 = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"testalarm2.htm");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("testalarm2.htm konnte nicht ausgelesen/geöffnet werden");
 };
_link_2 = "https://www.wettergefahren.de/dyn/app/ws/html/reports/"+mostCurrent._statemanager._getsetting2(processBA,"LKK2","WUG")+"_warning_de.html";
_getwebsidehtml2(_link_2,"GetWebsideHTML2");
_timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Calls vibrate with a two-element pattern of _on ms on and _off ms off through reflection. The
 * pattern keeps repeating until _cancelvibrate runs, and a failure only shows a toast.
 */
public static String  _vibrateonoff(long _on,long _off) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _o = null;
try {
_o = new anywheresoftware.b4a.agraham.reflection.Reflection();
_o.Target = (Object)(_o.GetContext(processBA));
_o.Target = _o.RunMethod2("getSystemService","vibrator","java.lang.String");
// repeating pattern starting at index 0
_o.RunMethod4("vibrate",new Object[]{(Object)(new long[]{_on,_off}),(Object)(0)},new String[]{"[J","java.lang.int"});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 225: Vibrationsalarm nicht steuerbar.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Stops the vibration and this timer, so each alert vibrates for exactly one timer period.
 */
public static String  _vibratetimer_tick() throws Exception{
_cancelvibrate();
_vibratetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Vibrates unless notifvibr_check is false. 500 ms on and 300 ms off repeat, and VibrateTimer
 * cancels after 1600 ms, which is two full 800 ms cycles. The timer is initialized again on each
 * call.
 */
public static String  _vibrationausloesen() throws Exception{
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"notifvibr_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
_vibratetimer.Initialize(processBA,"VibrateTimer",(long) (1600));
_vibrateonoff((long) (500),(long) (300));
_vibratetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Raises the slot-one alert, but only when _alert is 1. It stores the colour code and text first,
 * so the change check in _jobdone treats this warning as known next time. These writes reach
 * storage at the next save, either in this method or later in _jobdone. It then shows a toast,
 * plays sound and vibrates according to the ringer mode, and posts notification 1 unless
 * notif_check is false.
 */
public static String  _warnungausloesen() throws Exception{
if (_alert==1) { 
mostCurrent._statemanager._setsetting(processBA,"AlteWarnung",_s2);
mostCurrent._statemanager._setsetting(processBA,"Warntext",_warntext1);
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"toast_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_toasts,anywheresoftware.b4a.keywords.Common.True);};
switch (BA.switchObjectToInt(anywheresoftware.b4a.phone.Phone.GetRingerMode(),android.media.AudioManager.RINGER_MODE_NORMAL,android.media.AudioManager.RINGER_MODE_VIBRATE,android.media.AudioManager.RINGER_MODE_SILENT)) {
// BA.switchObjectToInt returns the position of the ringer mode in the list, not the mode itself.
// So case 0 is normal mode (sound and vibration), case 1 is vibrate mode (vibration, plus
// sound only when immerlaut_check is set) and case 2 is silent mode (sound only when
// immerlaut_check is set, never vibration).
case 0: {
_alarmsignalabspielen();
_vibrationausloesen();
 break; }
case 1: {
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"immerlaut_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)))) { 
_alarmsignalabspielen();
 };
_vibrationausloesen();
 break; }
case 2: {
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"immerlaut_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)))) { 
_alarmsignalabspielen();
 };
 break; }
}
;
// Before notifying, the same district 1 settings are written as in _clickpanel1_click.
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"notif_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._statemanager._setsetting(processBA,"WoeCT","1");
mostCurrent._statemanager._setsetting(processBA,"CT","1");
mostCurrent._statemanager._setsetting(processBA,"CTKreis","1");
mostCurrent._statemanager._setsetting(processBA,"ShareKreis","1");
mostCurrent._statemanager._savesettings(processBA);
// The notification number is the count when it is numeric, for example 3 from _anz 3. The empty
// count of an all-clear gives 0.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_anz)) { 
_n.setNumber((int)(Double.parseDouble(_anz)));
 }else {
_n.setNumber((int) (0));
 };
// Cancels before Notify so id 1 is posted again as a fresh notification. The title is the district
// code and the heading, the body is the warning text, and tapping the notification opens the main
// activity.
_n.Cancel((int) (1));
_n.SetInfo(processBA,mostCurrent._statemanager._getsetting2(processBA,"LKK","WUG")+": "+_toasts,_warntext1,(Object)(mostCurrent._main.getObject()));
_n.Notify((int) (1));
 };
 };
return "";
}
/**
 * Slot-two counterpart of _warnungausloesen. It stores AlteWarnung_2 and Warntext2, writes 2 into
 * CTKreis and ShareKreis, and posts notification id 2 titled with the LKK2 code.
 */
public static String  _warnungausloesen2() throws Exception{
if (_alert_2==1) { 
mostCurrent._statemanager._setsetting(processBA,"AlteWarnung_2",_s2_2);
mostCurrent._statemanager._setsetting(processBA,"Warntext2",_warntext2);
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"toast_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_toasts_2,anywheresoftware.b4a.keywords.Common.True);};
switch (BA.switchObjectToInt(anywheresoftware.b4a.phone.Phone.GetRingerMode(),android.media.AudioManager.RINGER_MODE_NORMAL,android.media.AudioManager.RINGER_MODE_VIBRATE,android.media.AudioManager.RINGER_MODE_SILENT)) {
// Same mapping as in _warnungausloesen: case 0 is normal, case 1 vibrate and case 2 silent mode,
// because the switch returns the index into the list.
case 0: {
_alarmsignalabspielen();
_vibrationausloesen();
 break; }
case 1: {
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"immerlaut_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)))) { 
_alarmsignalabspielen();
 };
_vibrationausloesen();
 break; }
case 2: {
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"immerlaut_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)))) { 
_alarmsignalabspielen();
 };
 break; }
}
;
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"notif_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._statemanager._setsetting(processBA,"WoeCT","1");
mostCurrent._statemanager._setsetting(processBA,"CT","1");
mostCurrent._statemanager._setsetting(processBA,"CTKreis","2");
mostCurrent._statemanager._setsetting(processBA,"ShareKreis","2");
mostCurrent._statemanager._savesettings(processBA);
if (anywheresoftware.b4a.keywords.Common.IsNumber(_anz_2)) { 
_n_2.setNumber((int)(Double.parseDouble(_anz_2)));
 }else {
_n_2.setNumber((int) (0));
 };
_n_2.Cancel((int) (2));
_n_2.SetInfo(processBA,mostCurrent._statemanager._getsetting2(processBA,"LKK2","WUG")+": "+_toasts_2,_warntext2,(Object)(mostCurrent._main.getObject()));
_n_2.Notify((int) (2));
 };
 };
return "";
}

    /**
     * Record for one paragraph collected by the second parser. Initialize marks it initialized
     * with empty text, and toString prints it through BA.TypeToString.
     */
    public static class _parseditem2_2 {
        public boolean IsInitialized;
        public String Text;

        public void Initialize() {
            IsInitialized = true;
            Text = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * The same record for the first parser's list, _amtwarnung.
     */
    public static class _parseditem2 {
        public boolean IsInitialized;
        public String Text;

        public void Initialize() {
            IsInitialized = true;
            Text = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
