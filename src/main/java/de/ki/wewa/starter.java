/*
 * Wraps an Android service for the B4A runtime. `onCreate` builds the shared `processBA` once per
 * process, runs main's process-globals initializer through reflection, and raises service_create.
 * Each start command raises service_start, which dispatches to `_service_start`; `onDestroy`
 * raises service_destroy and detaches the service from the shared BA.
 */
package de.ki.wewa;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Restarts the background work: when started, it starts the widget service whose module name the
 * widgets store under "Widget", so that service fetches again with the current district and
 * schedules itself with the current interval. Without a widget on the home screen it starts
 * nothing.
 */
public class starter extends Service {
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
        // `processBA` is static, so only the first service creation in a process builds it; later
        // creations reuse it and only rebind `service` and the paused flag.
        if (processBA == null) {
			processBA = new BA(this, null, null, "de.ki.wewa", "de.ki.wewa.starter");
			try {
				// Process globals such as statemanager's file name are set by main's initializer.
				// If it cannot be found or fails, the error is rethrown and the service is not
				// created.
				Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
		BA.LogInfo("** Service (starter) Create **");
		processBA.raiseEvent(null, "service_create");
	}
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
    	BA.LogInfo("** Service (starter) Start **");
		processBA.raiseEvent(null, "service_start");
		// Not sticky: if the system kills the process, it does not restart this service on its
		// own.
		return Service.START_NOT_STICKY;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (starter) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		// The service counts as paused from here on, matching the `setActivityPaused(false)` in
		// `onCreate`.
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _widgetname = "";
public de.ki.wewa.statemanager _statemanager = null;
public static String  _process_globals() throws Exception{
_widgetname = "";
return "";
}
public static String  _service_start() throws Exception{
// "Widget" is set by the widget service while it runs and cleared when it is destroyed.
_widgetname = mostCurrent._statemanager._getsetting2(processBA,"Widget","");
// A missing key gives the default "", and in that case nothing is started.
if ((_widgetname).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(_widgetname));
 };
// An empty name stops this service itself, so it runs only long enough to pass the start on.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
}
