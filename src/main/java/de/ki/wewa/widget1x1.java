/*
 * Runs an Android background service that drives a 1x1 home-screen widget showing the current
 * weather warning for a district code kept in settings. A widget broadcast reaches widget1x1_BR,
 * which starts the service; handleStart passes the intent to _service_start, which requests an
 * HTML report download and schedules the next start after the configured interval. _jobdone feeds
 * the report to a SAX parser whose end-element callback fills _amtwarnung, reads a warning level
 * from a color code in the HTML, redraws the widget image and label, and compares the result with
 * the last warning stored in settings. From that comparison it decides whether _warnungausloesen
 * plays a sound, vibrates and posts a notification. Most state lives in static fields, and the
 * static methods reach settings through mostCurrent, so they need the service to have been
 * created.
 */
package de.ki.wewa;

import ADR.stringdemo.stringfunctions;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httpjob;

public class widget1x1 extends Service {

		/**
		 * Set in onCreate and cleared in onDestroy; every static method that touches settings
		 * dereferences it, so those methods fail while the service is not alive.
		 */
		static widget1x1 mostCurrent;
	/**
	 * Shared per process and created only on the first onCreate; later service instances reuse it,
	 * so the subs table loaded there stays valid.
	 */
	public static BA processBA;
	private ServiceHelper _service;

	public static Class<?> getObject() {
		return widget1x1.class;
	}
	
	@Override
	public void onCreate() {
		mostCurrent = this;
		// The first creation in a process builds the BA and runs process-wide initialization by
		// reflection on the main class; later creations skip this block.
		if (processBA == null) {
			processBA = new BA(this, null, null, "de.ki.wewa", "de.ki.wewa.widget1x1");
			try {
				Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {throw new RuntimeException(e);}
			// Fills processBA.htSubs with this class's event methods, which handleStart looks up
			// by name.
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
		}
        
        // A new helper is bound to each service instance, even when processBA already exists.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
		
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA))
            processBA.raiseEvent2(null, true, "CREATE", true, "de.ki.wewa.widget1x1", processBA, _service);
		
        BA.LogInfo("** Service (widget1x1) Create **");
		// Runs _service_create below, which builds the RemoteViews and initializes the wrappers
		// that the other methods use.
		processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);

	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
        
	}
   @Override
   public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
	   handleStart(intent);
       processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
       // The service is not recreated by the system after being killed; the next run comes from
       // the schedule set in _service_start or from a widget broadcast.
       return android.app.Service.START_NOT_STICKY;
   }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (widget1x1) Start **");
    	// Checks whether _service_start exists and how many parameters it takes, so the event is
    	// raised with the intent only when the sub can accept it.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// Broadcasts forwarded by widget1x1_BR carry the real intent in this extra;
    				// any other start uses the intent itself. A null intent leaves the wrapper
    				// uninitialized.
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
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override 
	public void onDestroy() {
		BA.LogInfo("** Service (widget1x1) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // Cleared before mostCurrent so that nothing raised later finds a stale service reference.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Remote view of the widget layout; created in _service_create with the event prefix "rv", which
 * routes widget events to _rv_requestupdate and _rv_disabled.
 */
public static RemoteViewsWrapper _rv = null;
/**
 * Full text of the last downloaded report; _jobdone searches it for markers and color codes.
 */
public static String _s = "";
/**
 * Six-character color code of the current warning, or "Keine" after an all-clear; stored as
 * AlteWarnung to detect changes.
 */
public static String _s2 = "";
public static String _sa = "";
/**
 * Number of warnings shown on the widget image and used as the notification number; empty when
 * unknown.
 */
public static String _anz = "";
public static String _link = "";
public static String _toasts = "";
public static String _temp1 = "";
public static String _testalarm = "";
public static String _warntext = "";
public static int _i1 = 0;
public static int _i2 = 0;
/**
 * One-shot flag: 1 makes the next successful download use _testalarm instead of the server
 * content, and is reset to 0 afterwards or on failure.
 */
public static int _test = 0;
/**
 * Set to 1 when the current level is enabled in settings; _warnungausloesen does nothing unless it
 * is 1.
 */
public static int _alert = 0;
public b4a.example.dateutils _dateutils = null;
public static stringfunctions _sf = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _n = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dstrect = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp1 = null;
public static anywheresoftware.b4a.phone.RingtoneManagerWrapper _rm = null;
public static anywheresoftware.b4a.phone.Phone _pho1 = null;
public static anywheresoftware.b4a.objects.Timer _vibratetimer = null;
public static anywheresoftware.b4a.objects.SaxParser _parser = null;
/**
 * Paragraph items collected by _parser_endelement during one parse; cleared before each parse.
 */
public static anywheresoftware.b4a.objects.collections.List _amtwarnung = null;
public de.ki.wewa.main _main = null;
public de.ki.wewa.statemanager _statemanager = null;
public de.ki.wewa.widget _widget = null;
public de.ki.wewa.widget2x1 _widget2x1 = null;
public de.ki.wewa.scale _scale = null;
public de.ki.wewa.starter _starter = null;
public static String  _activitypanel_click() throws Exception{
 // Downloads fresh data before the main activity opens; the notification with id 1 is removed
 // because the user is now looking at the app.
 _rv_requestupdate();
 mostCurrent._statemanager._setsetting(processBA,"WoeCT","1");
 mostCurrent._statemanager._setsetting(processBA,"CT","1");
 mostCurrent._statemanager._savesettings(processBA);
 _n.Cancel((int) (1));
 anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 return "";
}
public static String  _alarmsignalabspielen() throws Exception{
String _uri = "";
 //---------------------------------------Alarm ausspielen--------------------------------------------
 _uri = mostCurrent._statemanager._getsetting2(processBA,"Uri","");
 // An empty setting means no tone was chosen, so nothing is played and no error is shown.
 if ((_uri).equals("") == false) {
 try {
 _mp1.Load(_rm.GetContentDir(),_uri);
 _mp1.Play();
 } 
       catch (Exception e) {
			// A deleted or unreadable tone is reported by a toast only when toast messages are
			// enabled (default true).
			processBA.setLastException(e);
 if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"toast_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) {
 anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 21: Alarmton gel\u00f6scht oder kann nicht abgespielt werden.",anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
 return "";
}

public static String  _bitmapzeichnen(int _bgri,String _anz1) throws Exception{
 //---------------------------------Warnbild auf Homescreen erzeugen--------------------------------------------------
 try {
 // The image is 46 dip square; the same size is used for the destination rectangle so the
 // background fills it completely.
 _bitmap1.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
 anywheresoftware.b4a.objects.drawable.CanvasWrapper _bitmapcanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
 _bitmapcanvas.Initialize2(_bitmap1.getObject());
 anywheresoftware.b4a.objects.drawable.ColorDrawable _bgr1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 // A colored background with 5 dip corner radius; the color passed in encodes the warning level
 // chosen in _jobdone.
 _bgr1.Initialize(_bgri,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 _dstrect.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
 _bitmapcanvas.DrawDrawable((android.graphics.drawable.Drawable)(_bgr1.getObject()),(android.graphics.Rect)(_dstrect.getObject()));
 _bitmapcanvas.DrawBitmap((android.graphics.Bitmap)(_bitmap1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_dstrect.getObject()));
 // Text is centered horizontally at 23 dip, half of the 46 dip width, with its baseline at 30 dip.
 _bitmapcanvas.DrawText(processBA,_anz1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (23)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (20),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 // Only the remote view is changed here; the widget shows it once _jobdone calls UpdateWidget.
 _rv.SetImage(processBA,"ImageView1",(android.graphics.Bitmap)(_bitmap1.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 126: Bitmaperzeugung fehlgeschlagen.",anywheresoftware.b4a.keywords.Common.True);
 };
 return "";
}
public static String  _cancelvibrate() throws Exception{
 try {
 anywheresoftware.b4a.agraham.reflection.Reflection _r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
 _r1.Target = _r1.GetContext(processBA);
 // Gets the Android vibrator service by reflection; cancel stops any running pattern, including
 // the repeating one started in _vibrateonoff.
 _r1.Target = _r1.RunMethod2("getSystemService","vibrator","java.lang.String");
 _r1.RunMethod("cancel");
 } 
       catch (Exception e) {
			processBA.setLastException(e);anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 125: Vibrationsalarm nicht steuerbar.",anywheresoftware.b4a.keywords.Common.True);
 };
 return "";
}
public static String  _getwebsidehtml(String _link,String _jobname) throws Exception{
 //-----------------------------Wetterdaten bei wettergefahren.de anfordern----------------------
 httpjob _j1 = new httpjob();
 // The job reports back to this class, so completion arrives in _jobdone with this job name.
 _j1._initialize(processBA,_jobname,getObject());
 _j1._download(_link);
 return "";
}
public static String  _jobdone(httpjob _j) throws Exception{
 //--------------------------------------Daten von wettergefahren.de erhalten--------------------------------------
 if (_j._success) {
 //------------------------------------------Ergebnis in String umwandeln--------------------
 _s = "";
 anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _is = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
 // The stream is kept because it is replaced with test data below and then handed to the parser.
 _is = _j._getinputstream();
 _s = _j._getstring();
 //----------------------------------------------- Testwarnung?
 if (_test==1) {
 // In test mode the downloaded text is replaced by the asset content, and the stream is rebuilt
 // from its UTF-8 bytes so parser and string checks see the same test content.
 _s = _testalarm;
 _is.InitializeFromBytesArray(_s.getBytes("UTF8"),(int) (0),_s.getBytes("UTF8").length);
 _test = 0;
 };
 //-----------Aktuelle Warnung auslesen-----
 if ((_j._jobname).equals("GetWebsideHTML")) {
 _amtwarnung.Clear();
 try {
 // Each closing element calls _parser_endelement, which adds warning paragraphs to _amtwarnung; a
 // parse error is only toasted and processing goes on with whatever was collected.
 _parser.Parse((java.io.InputStream)(_is.getObject()),"Parser");
 } 
       catch (Exception e) {
			processBA.setLastException(e);anywheresoftware.b4a.keywords.Common.ToastMessageShow("Parser-Fehler",anywheresoftware.b4a.keywords.Common.False);
 };
 _warntext = _letztewarnungauslesen();
 //---------------Warnung ermitteln und weiterverarbeiten----------------------------------------
 //wenn keine Warnung anliegt:
 if ((_s.contains("app_ws_content_text"))==true) {
 _rv.SetText(processBA,"WarnLabel","Keine Warnung");
 _bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (102),(int) (181),(int) (255)),"");
 // An all-clear is raised only if a warning was stored before and the all-clear option is on
 // (default false); _alert is forced to 1 so _warnungausloesen acts.
 if ((mostCurrent._statemanager._getsetting2(processBA,"AlteWarnung","Keine")).equals("Keine")==false && (mostCurrent._statemanager._getsetting2(processBA,"entwarn_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) {
 _alert = 1;
 _anz = "";
 _warntext = "Entwarnung für den gewählten Kreis";
 _s2 = "Keine";
 _toasts = "Entwarnung";
 mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext",_toasts+"\n"+_warntext);
 mostCurrent._statemanager._savesettings(processBA);
 _warnungausloesen();
 };
 // After a possible all-clear, the stored warning state is reset so the next warning counts as
 // new.
 mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext","");
 mostCurrent._statemanager._setsetting(processBA,"AlteWarnung","Keine");
 mostCurrent._statemanager._setsetting(processBA,"Warntext","Keine");
 mostCurrent._statemanager._savesettings(processBA);
 _alert = 0;
 }
 //wenn eine Warnung anliegt:
 else {
 if ((_s.contains("app_ws_headline"))==true) {
 // Reads six characters at 18 past the headline marker. Example: marker at index 100 gives
 // characters 118 to 123; "Es ist" means one warning, "Es sin" takes the one character at 126 as
 // the count.
 _i2 = _sf._instring(_s,"app_ws_headline");
 _i2 = _i2+18;
 _sa = _sf._mid(_s,_i2,(int) (6));
 if ((_sa).equals("Es ist")) {//"Es ist" Warnung
 _anz = "1"; 
 }
 else if ((_sa).equals("Es sin")) {//"Es sind" Warnung
 _anz = _sf._mid(_s,(int) (_i2+8),(int) (1)); 
 };
 }
 else { 
 _anz = "";
 };
 // Reads the six characters that start 21 past this style marker as the warning color code.
 _i1 = _sf._instring(_s,"border-left-color: #");
 _i1 = _i1+21;
 _s2 = _sf._mid(_s,_i1,(int) (6));
 _toasts = "";
 _alert = 0;
 // Each listed color code selects one level: label, background color and toast text, plus _alert
 // when that level's check setting is true (default true). An unknown code shows a gray "X" and
 // sets no alert.
 switch (BA.switchObjectToInt(_s2,"FFFF00","FA9600","FF0000","AF0064","CC99FF","66B5FF","FF00FF")) {
 case 0: {
 _rv.SetText(processBA,"WarnLabel","Wetterwarnung");
 _bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (0)),_anz);
 _toasts = "Wetterwarnung";
 if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"ww_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) {
 _alert = 1;
 };
 break; }
 case 1: {
 _rv.SetText(processBA,"WarnLabel","Warnung vor markantem Wetter");
 _bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (250),(int) (150),(int) (0)),_anz);
 _toasts = "Warnung vor markantem Wetter";
 if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"wvmw_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) {
 _alert = 1;
 };
 break; }
 case 2: {
 _rv.SetText(processBA,"WarnLabel","Unwetterwarnung");
 _bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0)),_anz);
 _toasts = "Unwetterwarnung";
 if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"uww_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) {
 _alert = 1;
 };
 break; }
 case 3: {
 _rv.SetText(processBA,"WarnLabel","Warnung vor extremem Unwetter");
 _bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (175),(int) (0),(int) (100)),_anz);
 _toasts = "Warnung vor extremem Unwetter";
 if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"wveu_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) {
 _alert = 1;
 };
 break; }
 case 4: {
 _rv.SetText(processBA,"WarnLabel","Hitzewarnung");
 _bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (204),(int) (153),(int) (255)),_anz);
 _toasts = "Hitzewarnung";
 if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"hw_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) {
 _alert = 1;
 };
 break; }
 case 5: {
 _rv.SetText(processBA,"WarnLabel","Vorabinformation Unwetter");
 _bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (102),(int) (181),(int) (255)),_anz);
 _toasts = "Vorabinformation Unwetter";
 if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"viu_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) {
 _alert = 1;
 };
 break; }
 case 6: {
 _rv.SetText(processBA,"WarnLabel","Erhöhte UV-Intensität");
 _bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (255)),_anz);
 _toasts = "Erhöhte UV-Intensität";
 if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"uvi_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) {
 _alert = 1;
 };
 break; }
 default: {
 _rv.SetText(processBA,"WarnLabel","Keine Verbindung");
 _bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (96),(int) (96),(int) (96)),"X");
 mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext","");
 mostCurrent._statemanager._savesettings(processBA);
 _toasts = "Verbindungs- oder Lesefehler";
 _alert = 0;
 break; }
 }
;
 // The combined toast and warning text is stored for other parts of the app; in the default case
 // it overwrites the empty value just saved.
 mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext",_toasts+"\n"+_warntext);
 mostCurrent._statemanager._savesettings(processBA);
 // The same level as before alerts again only when the warning text changed and the repeat option
 // is on (default false); a different level always goes to _warnungausloesen.
 if ((_s2).equals(mostCurrent._statemanager._getsetting2(processBA,"AlteWarnung","Keine"))) {
 if ((mostCurrent._statemanager._getsetting2(processBA,"Warntext","Keine")).equals(_warntext)==false && (mostCurrent._statemanager._getsetting2(processBA,"wiederholung_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) {
 _warnungausloesen();
 };
 }
 else {
 _warnungausloesen();
 };
 };
 };
 _is.Close();
 }
else {
 // A failed download marks the widget gray with "X" and drops any pending test run.
 anywheresoftware.b4a.keywords.Common.Log("Keine Verbindung möglich");
 _test = 0;
 _rv.SetText(processBA,"WarnLabel","Keine Verbindung");
 _bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (96),(int) (96),(int) (96)),"X");
 mostCurrent._statemanager._setsetting(processBA,"UebergabeWarntext","");
 mostCurrent._statemanager._savesettings(processBA);
 };
 _temp1 = "";
 // The district code defaults to "WUG"; the same setting is used to build the download link.
 _temp1 = mostCurrent._statemanager._getsetting2(processBA,"LKK","WUG");
 // Accepts only codes of exactly three characters and shows them one per line; for example "WUG"
 // becomes "W", "U", "G" on three lines. Any other length restores the default.
 if (_temp1.length()<=3 && _temp1.length()>=3) {
 _rv.SetText(processBA,"Label1",_temp1.substring((int) (0),(int) (1))+"\n"+_temp1.substring((int) (1),(int) (2))+"\n"+_temp1.substring((int) (2),(int) (3)));
 }
else {
 mostCurrent._statemanager._setsetting(processBA,"LKK","WUG");
 anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 122: Landkreiskürzel inkorrekt. Standard wurde wiederhergestellt!",anywheresoftware.b4a.keywords.Common.True);
 mostCurrent._statemanager._savesettings(processBA);
 };
 mostCurrent._statemanager._savesettings(processBA);
 //---------------------------------------Widget aktualisieren-----------------------------------------------
 _j._release();
 _rv.UpdateWidget(processBA);
 return "";
}
public static String  _letztewarnungauslesen() throws Exception{
 //-----------------------------aktuelle Warnung von "wettergefahren.de" auslesen------------------------
 _parseditem1 _pi = new _parseditem1();
 _pi.Initialize();
 String _r = "";
 String _r1 = "";
 try {
 // Uses the first collected paragraph; an empty list makes Get throw, which is caught and yields
 // "".
 _r1 = ((de.ki.wewa.widget1x1._parseditem1)(_amtwarnung.Get((int) (0)))).Text;
if (_r1.contains("Amtlich")) {
 // Each keyword case cuts the paragraph at a fixed offset; a text shorter than that offset throws
 // and also yields "".
 _r = _r1.substring((int) (10));
 }
else if (_r1.contains("Sturmwarndienst")) {
 _r = _r1.substring((int) (0),(int) (16));
 }
else if (_r1.contains("VORABINFORMATION")) {
 _r = _r1.substring((int) (27));
 }
else {
 _r = "";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);_r = "";
 };
 return _r;
}
public static String  _parser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
 //----------------------------Warnungen von wettergefahren.de initialisieren------------------------
 _parseditem1 _pi = new _parseditem1();
 _pi.Text = "";
 try {
 // Only p elements nested somewhere inside a div are considered, and only those with one of the
 // three keywords are kept.
 if (_parser.Parents.IndexOf((Object)("div"))>-1 && (_name).equals("p")) {
 _pi.Initialize();
 String _s1 = _text.ToString();
 if (_s1.contains("Amtlich") || _s1.contains("Sturmwarndienst") || _s1.contains("VORABINFORMATION")) {
 _pi.Text = _text.ToString();
 _amtwarnung.Add((Object)(_pi));
 };
 };
 } 
       catch (Exception e) {
			// On any error an item with empty text is still added, so _letztewarnungauslesen may
			// read an empty first entry.
			processBA.setLastException(e);_pi.Text = "";
 _amtwarnung.Add((Object)(_pi));
 };
 return "";
}
public static String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attrs) throws Exception{
 return "";
}
public static String  _process_globals() throws Exception{
// Gives each static field a fresh object; the wrappers still need their Initialize calls from
// _service_create before use.
_rv = new RemoteViewsWrapper();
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
_sf = new stringfunctions();
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_dstrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_mp1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_rm = new anywheresoftware.b4a.phone.RingtoneManagerWrapper();
_pho1 = new anywheresoftware.b4a.phone.Phone();
_parser = new anywheresoftware.b4a.objects.SaxParser();
_amtwarnung = new anywheresoftware.b4a.objects.collections.List();
_vibratetimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _rv_disabled() throws Exception{
 //---------------------------------------Widget deaktiviert---------------------------------------------
 anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,"");
 // Cancels the next scheduled start and stops this service once the widget is disabled.
 anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 return "";
}
public static String  _rv_requestupdate() throws Exception{
 //--------------------------------------Nachricht vom Widget erhalten-----------------------------------------
 //-------------------------HTML von wettergefahren.de laden ----------------------------------------------
 _link = "https://www.wettergefahren.de/dyn/app/ws/html/reports/"+mostCurrent._statemanager._getsetting2(processBA,"LKK","WUG")+"_warning_de.html";
 _getwebsidehtml(_link,"GetWebsideHTML");
 return "";
}
public static String  _service_create() throws Exception{
// Creates the remote view for the widget layout; the "rv" prefix routes widget events to the rv_
// subs here.
_rv = RemoteViewsWrapper.createRemoteViews(processBA,R.layout.widget1x1_layout,"WidgetLayout1x1","rv");
_mp1.Initialize();
_n.Initialize();
_n.setIcon("warn");
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.setNumber((int) (0));
_n.setLight(anywheresoftware.b4a.keywords.Common.True);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_sf._initialize(processBA);
_test = 0;
_testalarm = "";
 //------------------------------Sonstiges--------------------------------
mostCurrent._statemanager._setsetting(processBA,"Widget","Widget1x1");
mostCurrent._statemanager._savesettings(processBA);
// Starts the widget with the gray "X" image until the first download completes.
_bitmapzeichnen(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (96),(int) (96),(int) (96)),"X");
_parser.Initialize(processBA);
_amtwarnung.Initialize();
return "";
}
/**
 * Clears the stored widget name, removes notification 1 and stops any playing alarm tone.
 */
public static String  _service_destroy() throws Exception{
 //---------------Aufräumen wenn ALLE Widgets beseitig wurden-------------------------------------------------
mostCurrent._statemanager._setsetting(processBA,"Widget","");
mostCurrent._statemanager._savesettings(processBA);
_n.Cancel((int) (1));
_mp1.Stop();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
 //--------------------------------Inten nach Widget auslösendem Ereignis auswerten------------------------------------
if ((_intent.getAction()).equals("android.appwidget.action.APPWIDGET_DELETED")==false) {
// HandleWidgetEvents returns true when it raised a widget event itself; any other intent, such as
// a scheduled start, triggers a refresh here.
if (anywheresoftware.b4a.keywords.Common.Not(_rv.HandleWidgetEvents(processBA,(android.content.Intent)(_intent.getObject())))) {
_rv_requestupdate();
 };
// The next start is the current time plus the interval setting in minutes; the default "60"
// schedules it 3,600,000 ms ahead. A disabled widget is not rescheduled.
if ((_intent.getAction()).equals("android.appwidget.action.APPWIDGET_DISABLED")==false) {
 // nächste Aktualisierung nach dem eingestellten Intervall in Minuten
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(""),(long) (anywheresoftware.b4a.keywords.DateTime.getNow()+Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"intervall","60"))*60000.0),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _testalarm_funktion() throws Exception{
 //--------------------------------Funktion für Testalarm----------------------------------
_test = 1;
_testalarm = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"testalarm.htm");
_link = "https://www.wettergefahren.de/dyn/app/ws/html/reports/"+mostCurrent._statemanager._getsetting2(processBA,"LKK","WUG")+"_warning_de.html";
_getwebsidehtml(_link,"GetWebsideHTML");
return "";
}
public static String  _vibrateonoff(long _mson,long _msoff) throws Exception{
 //-----------------------------Vibriert mal länger----------------------------
 try {
 anywheresoftware.b4a.agraham.reflection.Reflection _r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
 _r1.Target = _r1.GetContext(processBA);
 _r1.Target = _r1.RunMethod2("getSystemService","vibrator","java.lang.String");
 // The pattern is 500 ms on and 300 ms off, and repeat index 0 restarts it from the beginning
 // indefinitely until _cancelvibrate stops it.
 _r1.RunMethod4("vibrate",new Object[]{(Object)(new long[]{_mson,_msoff}),(Object)(0)},new String[]{"[J","java.lang.int"});
 } 
       catch (Exception e) {
			processBA.setLastException(e);anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 125: Vibrationsalarm nicht steuerbar.",anywheresoftware.b4a.keywords.Common.True);
 };
 return "";
}
public static String  _vibratetimer_tick() throws Exception{
 //-------------------------Vibration nach Zeit beenden-------------------
_cancelvibrate();
// One-shot: the timer is disabled after its first tick, so each alert vibrates for about 1600 ms,
// two 800 ms cycles.
_vibratetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _vibrationausloesen() throws Exception{
 //-----------------------------Vibrationsien auslösen----------------------------
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"notifvibr_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) {
// The timer is re-initialized on each alert, so a new alert starts a fresh 1600 ms window.
_vibratetimer.Initialize(processBA,"VibrateTimer",(long) (1600));
_vibrateonoff((long) (500),(long) (300));
_vibratetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 return "";
}
public static String  _warnungausloesen() throws Exception{
 //---------------------------Alarm auslösen--------------------------------
if (_alert==1) {
// Storing the level and text here is what later lets _jobdone tell a repeated warning from a new
// one.
mostCurrent._statemanager._setsetting(processBA,"AlteWarnung",_s2);
mostCurrent._statemanager._setsetting(processBA,"Warntext",_warntext);
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"toast_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_toasts,anywheresoftware.b4a.keywords.Common.True);
 };
// The normal ringer mode maps to case 0, vibrate to case 1 and silent to case 2; any other value
// plays nothing.
switch (BA.switchObjectToInt(_pho1.GetRingerMode(),android.media.AudioManager.RINGER_MODE_NORMAL,android.media.AudioManager.RINGER_MODE_VIBRATE,android.media.AudioManager.RINGER_MODE_SILENT)) {
case 0: 
_alarmsignalabspielen();
 //---------------------------------------Vibrationsausloesen----
_vibrationausloesen();
 break;
case 1: 
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"immerlaut_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)))) {
_alarmsignalabspielen();
 };
_vibrationausloesen();
 break;
case 2: 
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"immerlaut_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)))) {
_alarmsignalabspielen();
 };
 break;
}
;
if (BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(processBA,"notif_check",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)))) {
 //--------------Notification erzeugen--------------------------------
mostCurrent._statemanager._setsetting(processBA,"WoeCT","1");
mostCurrent._statemanager._setsetting(processBA,"CT","1");
mostCurrent._statemanager._savesettings(processBA);
// A numeric count becomes the notification badge number; an empty or non-numeric value resets it
// to 0.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_anz)) {
_n.setNumber((int) (Double.parseDouble(_anz)));
 }
else {
_n.setNumber((int) (0));
 };
// The notification always uses id 1, so a new alert replaces the previous one.
_n.Cancel((int) (1));
_n.SetInfo(processBA,_toasts,_warntext,(Object)(mostCurrent._main.getObject()));
_n.Notify((int) (1));
 };
 };
 return "";
}
/**
 * Holds one paragraph text picked by _parser_endelement; IsInitialized stays false until
 * Initialize is called.
 */
public static class _parseditem1{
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
/**
 * Receives widget broadcasts and forwards each one to the service, wrapped in an extra that
 * handleStart unpacks.
 */
public static class widget1x1_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        android.content.Intent in = new android.content.Intent(context, widget1x1.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        context.startService(in);
    }

}
}
