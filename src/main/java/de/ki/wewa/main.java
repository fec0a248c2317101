/*
 * Runs the app's one screen: a five-tab host with web views for the district warning page, a
 * mobile weather site and two bundled asset pages, plus a settings tab built from a custom row
 * list. onCreate builds the process-wide BA once, WaitForLayout polls until the layout has a
 * width, and afterFirstLayout then runs the globals and raises activity_create and activity_resume
 * by name, reaching the static underscore methods below. Those read and write preferences through
 * statemanager keys such as LKK, LKK2, CT, WoeCT and intervall, and reach the screen through the
 * static mostCurrent. Edits set _aenderungvorgenommen to "1", and the next pause starts the
 * starter service.
 */
package de.ki.wewa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Bridges Android's activity callbacks to the BA event system: lifecycle and input callbacks are
 * forwarded to processBA as named events or hooks, and the static fields below are shared by
 * whichever instance is current.
 */
public class main extends ActionBarActivity implements B4AActivity{
	/**
	 * The instance currently shown; set in onCreate and onResume and cleared in onPause, so it is
	 * null while the screen is in the background. The static event handlers below dereference it
	 * without checks, and isAnyActivityVisible reports whether it is set.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set true by WaitForLayout once the layout has a real
	 * size; a pending poll that sees true stops instead of running afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout of the process completes. It decides whether onCreate
	 * builds processBA or finishes an older instance, and it is passed to activity_create as the
	 * first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Keeps initializeProcessGlobals to a single run per process, even though afterFirstLayout
     * calls it on every creation.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one copy of this screen stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide event dispatcher created by the first onCreate and reused by every later
     * instance; the raiseEvent, runHook and subExists calls in this class go through it, so it
     * must exist before any callback here runs.
     */
    public static BA processBA;
    /**
     * Per-instance BA created in afterFirstLayout and bound to this layout; it stays null until
     * then, which onResume uses to tell whether creation has finished.
     */
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
    /**
     * Menu entries registered through addMenuItem during activity_create and turned into real menu
     * items by onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    @Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first registration, so menuItems stays null for a screen that
		// registers no items.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Creation runs in two phases: this method prepares the BA objects and an empty BALayout, and
	 * the rest of the setup waits in afterFirstLayout until the layout has been measured and has a
	 * non-zero width.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		if (isFirst) {
			// Built from the application context rather than this activity, so it is not tied to
			// the lifetime of one instance.
			processBA = new BA(this.getApplicationContext(), null, null, "de.ki.wewa", "de.ki.wewa.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later creation finds the instance saved by onPause; when it is still alive and is
			// not this object, it is finished so two copies of the screen do not run side by side.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Drops the previous instance's weak BA reference so nothing reaches a stale activity BA
        // before afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Width and height are zero until Android's first layout pass, so instead of building
		// views now the setup is handed to WaitForLayout, posted after 5 ms and re-posting itself
		// until the layout has a width.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the BA handler. It stops without action when setup already ran or no
	 * instance is current (for example after onPause), re-posts itself while the width is still 0,
	 * and otherwise pins the layout params to the measured size and calls afterFirstLayout.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so the layout keeps these fixed
			// dimensions from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // If another instance became current during the polling delay, this one skips its setup so
        // only the current instance raises activity_create.
        if (this != mostCurrent)
			return;
        // The per-instance BA is bound to this layout and to processBA; the weak reference stored
        // next lets shared code reach it without holding the activity alive.
        activityBA = new BA(this, layout, processBA, "de.ki.wewa", "de.ki.wewa.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event goes out on the first creation only, and the CREATE event
        // passes this activity's objects and the density before the activity wrapper is
        // reinitialized for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "de.ki.wewa.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals run first (once per process; _process_globals sets the
        // warning-page URL parts), then _globals creates fresh wrapper objects on the current
        // instance, and only then can activity_create use those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();		
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after activity_create, so that handler sees true on the first
		// creation of the process and false on every later one.
		isFirst = false;
		// activity_create can run other code in between (it shows a message box on first start),
		// so the current instance is checked again before the resume event is raised for this one.
		if (this != mostCurrent)
			return;
        // Mirrors the normal resume path: activity_resume runs right after activity_create here,
        // because the onResume that Android called earlier found activityBA still null and skipped
        // it.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and only from API 11, making the system
        // rebuild the menu so items added in activity_create are shown; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}
	}
	/**
	 * Builds the menu from menuItems. A hook returning true takes over entirely, and without items
	 * the method returns false so no menu is shown; otherwise each item gets its title, an
	 * optional icon and a click listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button of the platform ActionBar is switched on by reflection only when an
            // activity_actionbarhomeclick sub is registered; any exception is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API 11 and later, items added with addToBar call setShowAsAction(1), the
                    // platform's show-if-room flag, so the share item can sit in the action bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener lowercases the event name with the BA locale and raises name +
			// "_click"; the item registered as "ShareButton" therefore raises "sharebutton_click",
			// handled by _sharebutton_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 /**
  * The action bar's home button (android.R.id.home) raises activity_actionbarhomeclick and
  * consumes the selection; other items fall back to the platform, while added menu items are
  * handled by their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) { 
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    } else {
        return super.onOptionsItemSelected(item); 
}
}
/**
 * Lets the hook adjust the menu before display; returning true keeps the menu shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to the hooks of the same name after the platform call.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
     /**
      * The focus event is raised only when a matching sub exists, with hasFocus as its single
      * argument.
      */
     public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * One listener per menu item, holding the lowercase event name it raises; the item's title is
	 * passed as the event sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");	
			return true;
		}
	}
    /**
     * Returns the class itself; _clistviewgenerator hands it to the list as the module that
     * receives its "CListView" events.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Caches whether activity_keypress and activity_keyup handlers exist; null means not yet
     * looked up, so each instance looks up once, on its first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * With no activity_keypress handler, keys go straight to the platform. The back key on API 18
	 * and later is posted to the handler and reported as consumed at once, so the system's own
	 * back action does not run for it; other keys, and back below API 18, are handled inline and
	 * reach the platform only when the handler reports them unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
				    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the activity_keypress event either later from the handler or directly. A null or true
	 * result counts as handled; a false result for the back key finishes the activity, and false
	 * for any other key lets the platform handle it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The handler's boxed result decides the outcome; a null result is treated like true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// back key not handled by the app: close the activity
				finish();
				return true;
			}
            return false;
		}
	}
	/**
	 * Key-up works like key-down without the back-key special case: a null or true result from
	 * activity_keyup consumes the event.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * The new intent replaces the stored one, so later getIntent calls see it, before the
	 * onnewintent hook runs.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips everything when afterFirstLayout never created the wrapper, since no activity_pause
     * can be raised then. Otherwise it raises activity_pause with userClosed taken from
     * isFinishing, marks processBA paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event runs, so none stays attached to
		// a paused screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the remembered instance on any destroy, even when the destroyed instance is not the
	 * remembered one.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. ResumeMessage delivers activity_resume later through the
     * handler, so it runs after onResume returns, and only if this instance is still current then.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);      
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Hands the result and its data to processBA; the hook receives only the request and result
      * codes.
      */
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which creates the per-activity wrappers on mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * True exactly while an instance is between onCreate or onResume and the next onPause.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }
    /**
     * Holds the activity weakly so a queued message does not keep a closed screen alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // A message queued by an instance that has since paused or been replaced finds
            // mostCurrent null or different and is dropped.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Time of the last back press handled inside the app, in milliseconds; zero until the first press,
 * compared in _activity_keypress against a one-second window.
 */
public static long _timepushed = 0L;
/**
 * The warning page address is _grundurl + district code + _grundurl_html, with the stored code, or
 * the default "WUG", in the middle. Both parts are set by _process_globals.
 */
public static String _grundurl = "";
public static String _grundurl_html = "";
/**
 * Five-tab host; the tab index is the value stored as CT.
 */
public anywheresoftware.b4a.objects.TabHostWrapper _tabhost1 = null;
public uk.co.martinpearman.b4a.tabhostextras.TabHostExtras _tabmanager = null;
/**
 * Settings list shown in the fifth tab; each row's value string serves as its click key and, for
 * checkbox rows, as the preference key.
 */
public de.ki.wewa.customlistview _clistview = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview2 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview3 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview4 = null;
public uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _webviewsettings1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_setting = null;
/**
 * _input_dialog asks for district codes in _button_click; _input_dialog2 asks for the interval in
 * _clistview_itemclick.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog _input_dialog = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog _input_dialog2 = null;
/**
 * "1" once the user changed a setting in this session, "" otherwise; _activity_pause starts the
 * starter service when it is "1" and then clears it, and _activity_resume and _globals also reset
 * it.
 */
public static String _aenderungvorgenommen = "";
/**
 * Media-store address of the bundled alarm tone after the first-start copy, saved as the "Uri"
 * preference.
 */
public static String _uristring = "";
/**
 * Ringtone wrapper used twice: to register the copied tone with the media store and to open the
 * tone picker whose result comes back as the "rm" event.
 */
public anywheresoftware.b4a.phone.RingtoneManagerWrapper _rm = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public anywheresoftware.b4a.phone.Phone _ph = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _webviewextras1 = null;
/**
 * Views of the district picker: two spinners, two buttons, two labels, the dialog panel and the
 * full-screen back panel it sits on.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _dialogspin1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _dialogspin2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dialogbtnclose = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dialogbtnsave = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialogpnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialogbackpnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _dialoglbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _dialoglbl2 = null;
/**
 * Which district slot the picker dialog edits: 1 writes LKK, 2 writes LKK2, and 0 (the _globals
 * value) writes neither; set together with _kuerzeldialogindex by _clistview_itemclick.
 */
public static int _kuerzeldialogmerker = 0;
/**
 * List index of the row whose label _dialogbtnsave_click rewrites after a pick.
 */
public static int _kuerzeldialogindex = 0;
/**
 * Transparent drawable shared by both picker buttons; initialized in _activity_create before the
 * dialog can be opened.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable _buttoncolor = null;
/**
 * Toolbar set as the action bar from API 11; _ac gives it an elevation of 1 dip.
 */
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actionbar = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public de.ki.wewa.statemanager _statemanager = null;
public de.ki.wewa.widget _widget = null;
public de.ki.wewa.widget1x1 _widget1x1 = null;
public de.ki.wewa.widget2x1 _widget2x1 = null;
public de.ki.wewa.scale _scale = null;
public de.ki.wewa.starter _starter = null;
/**
 * Builds the screen once the layout exists: orientation, the "main" layout, the toolbar with its
 * share item (API 11+), the tab host, the settings list and the picker dialog views. On the first
 * start, as recorded by the FirstStart preference, it also copies and registers the alarm tone,
 * asks the user to add a widget and starts the starter service.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xl = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _menuiconshare = null;
mostCurrent._ph.SetScreenOrientation(processBA,(int) (-1));
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// Below API 11 the toolbar block is skipped, so no share item is registered, menuItems stays null
// and onCreateOptionsMenu shows no menu.
if (_readsdkversion()>=11) { 
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(" WeWa Wetterwarner");
mostCurrent._actionbar.setLogoBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png").getObject()));
mostCurrent._actionbar.setTitleTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_xl = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_menuiconshare = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_menuiconshare.setObject((android.graphics.drawable.BitmapDrawable)(_xl.GetDrawable("abc_ic_menu_share_mtrl_alpha")));
// Registers the share item through addMenuItem with event name "ShareButton"; the final true sets
// addToBar, so onCreateOptionsMenu asks for it to be shown in the bar.
mostCurrent._activity.AddMenuItem3("Wetterwarnung teilen","ShareButton",_menuiconshare.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 };
// The tab host must come first: it initializes _sv_setting, the scroll view into which
// _clistviewgenerator then adds the list.
_tabhostgenerator();
_clistviewgenerator();
mostCurrent._buttoncolor.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_aenderungvorgenommen = "";
// The picker dialog's views are initialized here once, each with its event name (for example
// "DialogBtnSave" reaches _dialogbtnsave_click); _kreiskuerzelauswaehlen only places them.
mostCurrent._dialogspin1.Initialize(mostCurrent.activityBA,"Dialogspin1");
mostCurrent._dialogspin2.Initialize(mostCurrent.activityBA,"Dialogspin2");
mostCurrent._dialogpnl.Initialize(mostCurrent.activityBA,"Dialogpnl");
mostCurrent._dialogbackpnl.Initialize(mostCurrent.activityBA,"DialogBackpnl");
mostCurrent._dialoglbl1.Initialize(mostCurrent.activityBA,"DialogLbl1");
mostCurrent._dialoglbl2.Initialize(mostCurrent.activityBA,"DialogLbl2");
mostCurrent._dialogbtnclose.Initialize(mostCurrent.activityBA,"DialogBtnClose");
mostCurrent._dialogbtnsave.Initialize(mostCurrent.activityBA,"DialogBtnSave");
// "0", the default when the key is absent, marks the first start; the block ends by storing "1"
// and saving, so later starts skip it.
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"FirstStart","0")).equals(BA.NumberToString(0))) { 
try {
// The tone is copied into a "WeWa" folder on external storage only when it is writable; a failure
// is logged and does not stop the block, and the next step checks whether the file exists at all.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"WeWa");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wewa_warn.mp3",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/WeWa/","wewa_warn.mp3");
 };
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.Log("Verzeichnis erstellen / Datei kopieren schlug fehl.");
 };
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/WeWa/","wewa_warn.mp3")) { 
// Registers the copied file with the media store and saves the returned address as "Uri" and the
// name "WeWa" as "UriName", which the settings label then shows as "Alarmton: WeWa".
_uristring = mostCurrent._rm.AddToMediaStore(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/WeWa/","wewa_warn.mp3","WeWa",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"Uri",_uristring);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"UriName","WeWa");
 };
 } 
       catch (Exception e26) {
			processBA.setLastException(e26);
anywheresoftware.b4a.keywords.Common.Log("Datei als Alarmton einstellen schlug fehl.");
 };
anywheresoftware.b4a.keywords.Common.Msgbox("Zur Nutzung des Hintergrunddienstes, bitte Widget auf dem Homescreen hinzufügen.\n\nLange Drücken -> Widgets -> WeWa-Widget\n\nDiese Meldung erscheint nur beim ersten Start!","Widget hinzufügen",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Log("FirstStart");
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._starter.getObject()));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"FirstStart","1");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
return "";
}
/**
 * Only the back key is handled. A press more than one second after the last handled press is
 * recorded and passed to _page_back, and true keeps the app open: after a handled press at 10000
 * ms, a press at 11500 ms gives 1500 and is handled again, while one at 10600 ms gives 600,
 * returns false, and the caller then finishes the activity. Other keys return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// a second back press within one second is passed on and closes the app
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_timepushed>1000) { 
_timepushed = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_page_back();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return false;
}
/**
 * Saves all settings on every pause; when a setting was changed it also starts the starter service
 * and clears the flag, so one batch of changes leads to one start.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
if ((mostCurrent._aenderungvorgenommen).equals("1")) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._starter.getObject()));
mostCurrent._aenderungvorgenommen = "";
 };
return "";
}
/**
 * Restores checkbox states and labels from the preferences, clears the change flag, then picks the
 * tab. WoeCT "1" (stored when tab 0 was chosen) reopens tab 0, loads the warning page for the
 * district selected by CTKreis and resets WoeCT, CT and CTKreis to "0"; otherwise CT selects the
 * tab, with unknown values falling back to tab 0.
 */
public static String  _activity_resume() throws Exception{
_chkreadcbfromstatemanager();
_chkreadlabelfromstatemanager();
_aenderungvorgenommen = "";
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"WoeCT","0")).equals("1")) { 
mostCurrent._tabhost1.setCurrentTab((int) (0));
// switchObjectToInt gives the position of the match among the listed values, otherwise the default
// branch runs: CTKreis "1" is case 0 and loads LKK, "2" is case 1 and loads LKK2, and "0" or any
// other value loads LKK; an absent district code becomes "WUG".
switch (BA.switchObjectToInt(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"CTKreis","0"),"1","2")) {
case 0: {
mostCurrent._webview1.LoadUrl(_grundurl+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK","WUG")+_grundurl_html);
 break; }
case 1: {
mostCurrent._webview1.LoadUrl(_grundurl+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK2","WUG")+_grundurl_html);
 break; }
default: {
mostCurrent._webview1.LoadUrl(_grundurl+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK","WUG")+_grundurl_html);
 break; }
}
;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Lädt...");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"WoeCT","0");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CT","0");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CTKreis","0");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 }else {
// Same mapping for CT: "0" to "4" are cases 0 to 4 and pick that tab, and only tab 0 also reloads
// its page and shows the loading dialog, which the page-finished handler hides.
switch (BA.switchObjectToInt(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"CT","0"),"0","1","2","3","4")) {
case 0: {
mostCurrent._tabhost1.setCurrentTab((int) (0));
switch (BA.switchObjectToInt(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"CTKreis","0"),"1","2")) {
case 0: {
mostCurrent._webview1.LoadUrl(_grundurl+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK","WUG")+_grundurl_html);
 break; }
case 1: {
mostCurrent._webview1.LoadUrl(_grundurl+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK2","WUG")+_grundurl_html);
 break; }
default: {
mostCurrent._webview1.LoadUrl(_grundurl+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK","WUG")+_grundurl_html);
 break; }
}
;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Lädt...");
 break; }
case 1: {
mostCurrent._tabhost1.setCurrentTab((int) (1));
 break; }
case 2: {
mostCurrent._tabhost1.setCurrentTab((int) (2));
 break; }
case 3: {
mostCurrent._tabhost1.setCurrentTab((int) (3));
 break; }
case 4: {
mostCurrent._tabhost1.setCurrentTab((int) (4));
 break; }
default: {
mostCurrent._tabhost1.setCurrentTab((int) (0));
 break; }
}
;
 };
return "";
}
/**
 * Row with a bold label and a button raising "button" events; the label is child 0 and the button
 * child 1, the positions _button_click reads. The button's left edge is _width minus 125 dip and
 * it is 100 dip wide, so a 1080 px row at density 3 places it from 705 px to 1005 px.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _addbuttonheader(String _text1,String _buttontext,int _width) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
anywheresoftware.b4a.objects.LabelWrapper _aboutlbl1 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_button.Initialize(mostCurrent.activityBA,"button");
_button.setText(_buttontext);
_aboutlbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_aboutlbl1.Initialize(mostCurrent.activityBA,"");
_aboutlbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_aboutlbl1.setText(_text1);
_aboutlbl1.setTextSize((float) (16));
_aboutlbl1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_p.AddView((android.view.View)(_aboutlbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_p.AddView((android.view.View)(_button.getObject()),_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (125)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
if (true) return _p;
return null;
}
/**
 * Single bold label row as wide as the list; the label is child 0, which
 * _chkreadlabelfromstatemanager and the interval edit overwrite. It reads the list width, so the
 * list must already be initialized.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _addheader(String _text) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _aboutlbl1 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_aboutlbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_aboutlbl1.Initialize(mostCurrent.activityBA,"");
_aboutlbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_aboutlbl1.setText(_text);
_aboutlbl1.setTextSize((float) (16));
_aboutlbl1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_p.AddView((android.view.View)(_aboutlbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
if (true) return _p;
return null;
}
/**
 * Three stacked labels at 2, 24 and 44 dip, each 22 dip high, filling the 75 dip info row; only
 * the first is bold.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _addinfo(String _text1,String _text2,String _text3) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _aboutlbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _aboutlbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _aboutlbl3 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_aboutlbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_aboutlbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_aboutlbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_aboutlbl1.Initialize(mostCurrent.activityBA,"");
_aboutlbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_aboutlbl1.setText(_text1);
_aboutlbl1.setTextSize((float) (16));
_aboutlbl1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_aboutlbl2.Initialize(mostCurrent.activityBA,"");
_aboutlbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_aboutlbl2.setText(_text2);
_aboutlbl2.setTextSize((float) (16));
_aboutlbl3.Initialize(mostCurrent.activityBA,"");
_aboutlbl3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_aboutlbl3.setText(_text3);
_aboutlbl3.setTextSize((float) (16));
_p.AddView((android.view.View)(_aboutlbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_p.AddView((android.view.View)(_aboutlbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_p.AddView((android.view.View)(_aboutlbl3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
if (true) return _p;
return null;
}
/**
 * A 1 dip light gray line on a transparent row, starting 5 dip from the left and ending 30 dip
 * before the list's right edge (5 dip offset plus the list width minus 35 dip).
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _addline() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _line = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_line = new anywheresoftware.b4a.objects.PanelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
_line.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_p.AddView((android.view.View)(_line.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),mostCurrent._clistview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
if (true) return _p;
return null;
}
/**
 * Two buttons with the same text colour raising button_empfehlen and button_bewerten events; the
 * first sits at 5 dip, the second starts 175 dip before _width2 and is 150 dip wide, leaving 25
 * dip on the right.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _addtwobuttons(String _text1,int _width,String _text2,int _width2) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ButtonWrapper _button_empfehlen = null;
anywheresoftware.b4a.objects.ButtonWrapper _button_bewerten = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_button_bewerten = new anywheresoftware.b4a.objects.ButtonWrapper();
_button_empfehlen = new anywheresoftware.b4a.objects.ButtonWrapper();
_button_empfehlen.Initialize(mostCurrent.activityBA,"button_empfehlen");
_button_empfehlen.setText(_text1);
_button_empfehlen.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (69),(int) (0)));
_button_bewerten.Initialize(mostCurrent.activityBA,"button_bewerten");
_button_bewerten.setText(_text2);
_button_bewerten.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (69),(int) (0)));
_p.AddView((android.view.View)(_button_empfehlen.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_p.AddView((android.view.View)(_button_bewerten.getObject()),_width2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (175)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
if (true) return _p;
return null;
}
/**
 * Shows the loading dialog and returns false, which lets the web view load the link itself instead
 * of cancelling it.
 */
public static boolean  _assistentview_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Lädt...");
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static boolean  _assistentview2_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Lädt...");
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Opens the store listing of this package through a VIEW intent on its market address.
 */
public static String  _button_bewerten_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://details?id=de.ki.wewa");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
/**
 * Handles the "1. Kürzel" and "2. Kürzel" buttons. The sender's row is found in the list, the
 * button's text selects the slot, and an input dialog asks for a code, which is upper-cased and
 * accepted only at exactly three characters. Only the positive button then loads that district's
 * page, stores LKK or LKK2, sets the change flag and relabels the row.
 */
public static String  _button_click() throws Exception{
int _item = 0;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
anywheresoftware.b4a.objects.LabelWrapper _kuerzellbl = null;
int _retval = 0;
String _kuerzel = "";
_item = 0;
_item = mostCurrent._clistview._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel = mostCurrent._clistview._getpanel(_item);
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_button.setObject((android.widget.Button)(_panel.GetView((int) (1)).getObject()));
if ((_button.getText()).equals("1. Kürzel")) { 
_kuerzellbl = new anywheresoftware.b4a.objects.LabelWrapper();
_kuerzellbl.setObject((android.widget.TextView)(mostCurrent._clistview._getpanel(_item).GetView((int) (0)).getObject()));
mostCurrent._input_dialog.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
mostCurrent._input_dialog.setInput("");
_retval = mostCurrent._input_dialog.Show("Kürzel besteht aus drei Buchstaben.\nLandkreise mit einem oder zwei Buchstaben werden mit X aufgefüllt\n(z.B. MXX für München o. ANX für Ansbach)","Eingabe Landkreis 1","Ok","Abbruch","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_retval!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_kuerzel = mostCurrent._input_dialog.getInput().toUpperCase();
// The two bounds together require exactly three characters: "anx" becomes "ANX" and is accepted,
// while "mx" or "abcd" raise the error toast.
if (_kuerzel.length()<=3 && _kuerzel.length()>=3) { 
_kuerzel = _kuerzel.substring((int) (0),(int) (3));
if (_retval==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._webview1.LoadUrl(_grundurl+_kuerzel+_grundurl_html);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LKK",_kuerzel);
_aenderungvorgenommen = "1";
_kuerzellbl.setText("Landkreis 1: "+_kuerzel);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 12: Kürzel besteht aus drei Buchstaben! Bei Schwierigkeiten bitte Assistent benutzen!",anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else if((_button.getText()).equals("2. Kürzel")) { 
_kuerzellbl = new anywheresoftware.b4a.objects.LabelWrapper();
_kuerzellbl.setObject((android.widget.TextView)(mostCurrent._clistview._getpanel(_item).GetView((int) (0)).getObject()));
mostCurrent._input_dialog.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
mostCurrent._input_dialog.setInput("");
_retval = mostCurrent._input_dialog.Show("Kürzel besteht aus drei Buchstaben.\nLandkreise mit einem oder zwei Buchstaben werden mit X aufgefüllt\n(z.B. MXX für München o. ANX für Ansbach)","Eingabe Landkreis 2","Ok","Abbruch","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_retval!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_kuerzel = mostCurrent._input_dialog.getInput().toUpperCase();
if (_kuerzel.length()<=3 && _kuerzel.length()>=3) { 
_kuerzel = _kuerzel.substring((int) (0),(int) (3));
if (_retval==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._webview1.LoadUrl(_grundurl+_kuerzel+_grundurl_html);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LKK2",_kuerzel);
_aenderungvorgenommen = "1";
_kuerzellbl.setText("Landkreis 2: "+_kuerzel);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 12: Kürzel besteht aus drei Buchstaben! Bei Schwierigkeiten bitte Assistent benutzen!",anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
return "";
}
/**
 * Shares a fixed recommendation text through the system chooser.
 */
public static String  _button_empfehlen_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("text/plain");
_i.PutExtra("android.intent.extra.TEXT","Schau dir das mal an!\n+++++++++++++++++\nWeWa Wetterwarner [Widget]\n\nhttps://play.google.com/store/apps/details?id=de.ki.wewa\n\nAlle Warnungen vom Deutschen Wetterdienst!\nKostenlos! Werbefrei! Einfach spitze!");
_i.WrapAsIntentChooser("WeWa empfehlen");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
/**
 * Centres _view inside _basedonview's size by setting left and top: a 972 px wide view in a 1080
 * px parent gets left (1080/2) - (972/2) = 54.
 */
public static String  _centerview(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,anywheresoftware.b4a.objects.ConcreteViewWrapper _basedonview) throws Exception{
_view.setLeft((int) ((_basedonview.getWidth()/(double)2)-(_view.getWidth()/(double)2)));
_view.setTop((int) ((_basedonview.getHeight()/(double)2)-(_view.getHeight()/(double)2)));
return "";
}
/**
 * Raised by any checkbox created with the "chk" event. The row value, for example "toast_check",
 * is the preference key, and the checked state is stored in its string form; the change flag is
 * set so the next pause starts the service.
 */
public static String  _chk_checkedchange(boolean _checked) throws Exception{
int _item = 0;
String _tag = "";
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
_item = 0;
_item = mostCurrent._clistview._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
_tag = BA.ObjectToString(mostCurrent._clistview._getvalue(_item));
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel = mostCurrent._clistview._getpanel(_item);
if (_panel.GetView((int) (1)).getObjectOrNull() instanceof android.widget.CheckBox) { 
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.setObject((android.widget.CheckBox)(_panel.GetView((int) (1)).getObject()));
 };
_aenderungvorgenommen = "1";
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,_tag,BA.ObjectToString(_chk.getChecked()));
return "";
}
/**
 * Applies stored checkbox states to the list. The loop runs from index 1 to the last row (index 0
 * is the info row) and touches only rows whose child 1 is a CheckBox, using the row value as
 * preference key.
 */
public static String  _chkreadcbfromstatemanager() throws Exception{
int _j = 0;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk1 = null;
String _tag = "";
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._clistview._getsize()-1);
_j = (int) (1) ;
for (;_j <= limit2 ;_j = _j + step2 ) {
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel = mostCurrent._clistview._getpanel(_j);
if (_panel.GetView((int) (1)).getObjectOrNull() instanceof android.widget.CheckBox) { 
_chk1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_tag = BA.ObjectToString(mostCurrent._clistview._getvalue(_j));
// these options default to off, all other checkboxes default to on
switch (BA.switchObjectToInt(_tag,"immerlaut_check","wiederholung_check","entwarn_check")) {
case 0: {
_chk1.Initialize(mostCurrent.activityBA,"");
_chk1.setObject((android.widget.CheckBox)(_panel.GetView((int) (1)).getObject()));
_chk1.setChecked(BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,_tag,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))));
 break; }
case 1: {
_chk1.Initialize(mostCurrent.activityBA,"");
_chk1.setObject((android.widget.CheckBox)(_panel.GetView((int) (1)).getObject()));
_chk1.setChecked(BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,_tag,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))));
 break; }
case 2: {
_chk1.Initialize(mostCurrent.activityBA,"");
_chk1.setObject((android.widget.CheckBox)(_panel.GetView((int) (1)).getObject()));
_chk1.setChecked(BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,_tag,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))));
 break; }
default: {
_chk1.Initialize(mostCurrent.activityBA,"");
_chk1.setObject((android.widget.CheckBox)(_panel.GetView((int) (1)).getObject()));
_chk1.setChecked(BA.ObjectToBoolean(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,_tag,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))));
 break; }
}
;
 };
 }
};
return "";
}
/**
 * Rewrites the labels of the four editable header rows from the preferences, with defaults where a
 * key is absent: "WUG" for both districts, "60" minutes for the interval and "Kein Ton" for the
 * tone.
 */
public static String  _chkreadlabelfromstatemanager() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._clistview._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if ((mostCurrent._clistview._getvalue(_i)).equals((Object)("kreiskuerzel_edit"))) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p = mostCurrent._clistview._getpanel(_i);
if (_p.GetView((int) (0)).getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setObject((android.widget.TextView)(_p.GetView((int) (0)).getObject()));
_lbl.setText("Landkreis 1: "+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK","WUG"));
 };
 }else if((mostCurrent._clistview._getvalue(_i)).equals((Object)("kreiskuerzel2_edit"))) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p = mostCurrent._clistview._getpanel(_i);
if (_p.GetView((int) (0)).getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setObject((android.widget.TextView)(_p.GetView((int) (0)).getObject()));
_lbl.setText("Landkreis 2: "+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK2","WUG"));
 };
 }else if((mostCurrent._clistview._getvalue(_i)).equals((Object)("intervall_edit"))) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p = mostCurrent._clistview._getpanel(_i);
if (_p.GetView((int) (0)).getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setObject((android.widget.TextView)(_p.GetView((int) (0)).getObject()));
_lbl.setText("Abrufintervall: "+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"intervall","60")+" Minuten");
 };
 }else if((mostCurrent._clistview._getvalue(_i)).equals((Object)("alarmton_edit"))) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p = mostCurrent._clistview._getpanel(_i);
if (_p.GetView((int) (0)).getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setObject((android.widget.TextView)(_p.GetView((int) (0)).getObject()));
_lbl.setText("Alarmton: "+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"UriName","Kein Ton"));
 };
 };
 }
};
return "";
}
/**
 * Dispatches a row tap on its value. District rows open the picker dialog after noting slot and
 * index, the tone row opens the ringtone picker, the interval row asks for minutes, and the test,
 * info and restart rows confirm or compose before acting.
 */
public static String  _clistview_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _retval2 = 0;
int _inter = 0;
int _msgbox2result = 0;
String _s = "";
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
if ((_value).equals((Object)("kreiskuerzel_edit"))) { 
_kuerzeldialogmerker = (int) (1);
_kuerzeldialogindex = _index;
_kreiskuerzelauswaehlen();
 }else if((_value).equals((Object)("kreiskuerzel2_edit"))) { 
_kuerzeldialogmerker = (int) (2);
_kuerzeldialogindex = _index;
_kreiskuerzelauswaehlen();
 }else if((_value).equals((Object)("alarmton_edit"))) { 
mostCurrent._mp.Initialize();
// The picker gets the stored "Uri" as its current choice and reports back as the "rm" event in
// _rm_pickerresult. Setting CT to "4" and saving makes _activity_resume return to the settings tab
// after the picker closes.
mostCurrent._rm.ShowRingtonePicker(processBA,"rm",(int) (2),anywheresoftware.b4a.keywords.Common.True,mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"Uri",""));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CT","4");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 }else if((_value).equals((Object)("intervall_edit"))) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(mostCurrent._clistview._getpanel(_index).GetView((int) (0)).getObject()));
// input type: signed decimal numbers
mostCurrent._input_dialog2.setInputType((int) (12290));
// The dialog starts with the stored interval. Input is parsed as a number and truncated: "45" is
// saved, "12.7" becomes 12 and is saved, "5" or "75" lie outside 10 to 60 and "abc" is no number,
// both showing the error toast. Only the positive button saves.
mostCurrent._input_dialog2.setInput(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"intervall","60"));
_retval2 = mostCurrent._input_dialog2.Show("Abrufintervall in Minuten eingeben.\nEingabe muss zwischen 10 und 60 Minuten sein!","Intervall","OK","ABBRECHEN","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._input_dialog2.getInput())==anywheresoftware.b4a.keywords.Common.True) { 
_inter = (int) (Double.parseDouble(mostCurrent._input_dialog2.getInput()));
if (_inter<=60 && _inter>=10) { 
if (_retval2==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"intervall",BA.NumberToString(_inter));
_aenderungvorgenommen = "1";
_lbl.setText("Abrufintervall: "+BA.NumberToString(_inter)+" Minuten");
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 13: Eingabe inkorrekt!",anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 13: Eingabe inkorrekt!",anywheresoftware.b4a.keywords.Common.False);
_inter = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"intervall","60")));
 };
 }else if((_value).equals((Object)("testalarm_edit"))) { 
_msgbox2result = anywheresoftware.b4a.keywords.Common.Msgbox2("Testalarm wird nach Ihren Einstellungen ausgegeben.\nDas Widget zeigt entsprechend eine Warnung an, die nach dem eingestellten Intervall wieder aufgelöst wird.","Testalarm","OK","ABBRECHEN","", (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msgbox2result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The "Widget" preference, defaulting to "Widget", names the component whose testalarm_funktion is
// called by name.
_s = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"Widget","Widget");
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)(_s),"testalarm_funktion");
 };
 }else if((_value).equals((Object)("info_edit"))) { 
_mailto("support@app-hilfe.example","Support: WeWa","Welches Problem liegt vor? ");
 }else if((_value).equals((Object)("neustart_edit"))) { 
_msgbox2result = anywheresoftware.b4a.keywords.Common.Msgbox2("Hintergrundservice / Widget wird neu gestartet. Die App wird für diesen Vorgang geschlossen.","Neustart Hintergrundservice","NEUSTART","ABBRECHEN","", (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msgbox2result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Starts the starter service and then exits the whole application; a failure in either step is
// only logged.
try {
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._starter.getObject()));
anywheresoftware.b4a.keywords.Common.ExitApplication();
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.Log("Neustart Hintergrundservice fehlgeschlagen");
 };
 };
 };
// a click on a row with a checkbox toggles that checkbox
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
// setChecked fires the checkbox's change listener, so the toggled state also reaches
// _chk_checkedchange and is stored.
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_panel = mostCurrent._clistview._getpanel(_index);
if (_panel.GetView((int) (1)).getObjectOrNull() instanceof android.widget.CheckBox) { 
_chk.setObject((android.widget.CheckBox)(_panel.GetView((int) (1)).getObject()));
if (_chk.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_chk.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_chk.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Shows a help box on a long press. Each known row value maps to a text by its position in the
 * list (for example "notif_check" is position 5); separator rows such as "line3" and other values
 * get the default text.
 */
public static String  _clistview_itemlongclick(int _index,Object _value) throws Exception{
String _text = "";
_text = "";
switch (BA.switchObjectToInt(_value,"kreiskuerzel_edit","kreiskuerzel2_edit","alarmton_edit","intervall_edit","toast_check","notif_check","notifvibr_check","immerlaut_check","wiederholung_check","entwarn_check","ww_check","wvmw_check","uww_check","wveu_check","hw_check","viu_check","uvi_check","testalarm_edit","neustart_edit","info_edit","empfehlen_bewerten_edit")) {
case 0: 
case 1: {
_text = "Landkreis aus der Liste auswählen. Kürzel wird automatisch übernommen.";
 break; }
case 2: {
_text = "Alarmton für die laute Alarmierung auswählen.";
 break; }
case 3: {
_text = "Zeit die vergeht, bis erneut Daten vom DWD abgerufen werden. Zwischen 10 und 60 Minuten frei wählbar.";
 break; }
case 4: {
_text = "Kurze Texteinblendung mit Hinweisen / Warnungen (de-) aktivieren.";
 break; }
case 5: {
_text = "Farbiges Warnicon in der Statusleiste ein- / ausblenden.";
 break; }
case 6: {
_text = "Vibration als taktiles Alarmierungsmittel (de-) aktivieren";
 break; }
case 7: {
_text = "Es wird trotz 'Vibrations- / Lautlosmodus' vom Gerät ein Alarmton abgespielt.";
 break; }
case 8: {
_text = "Alarmwiederholung, wenn die Warnstufe beständig ist, aber der Inhalt (Warntext) geändert wurde.";
 break; }
case 9: {
_text = "Entwarnung ausgeben, wenn keine Warnung mehr vorhanden ist (Einmalig)";
 break; }
case 10: {
_text = "Aktivieren, wenn für 'Wetterwarnung' alarmiert werden soll.";
 break; }
case 11: {
_text = "Aktivieren, wenn für 'Warnung vor markantem Wetter' alarmiert werden soll.";
 break; }
case 12: {
_text = "Aktivieren, wenn für 'Unwetterwarnung' alarmiert werden soll.";
 break; }
case 13: {
_text = "Aktivieren, wenn für 'Warnung vor extremem Unwetter' alarmiert werden soll.";
 break; }
case 14: {
_text = "Aktivieren, wenn für 'Hitzewarnung' alarmiert werden soll.";
 break; }
case 15: {
_text = "Aktivieren, wenn für 'Vorabinformation Unwetter' alarmiert werden soll.";
 break; }
case 16: {
_text = "Aktivieren, wenn für 'Erhöhte UV-Intensität' alarmiert werden soll.";
 break; }
case 17: {
_text = "Löst einen temporären Alarm mit den gewählten Einstellungen aus.";
 break; }
case 18: {
_text = "Startet den Hintergrundservice neu. Dies sollte bei fehlerhafter Funktion der App durchgeführt werden.";
 break; }
case 19: {
_text = "Klicke, um eine eMail an den Support zu senden.";
 break; }
case 20: {
_text = "Klicke, um WeWa zu empfehlen oder die App im Google Play Store zu bewerten.";
 break; }
default: {
_text = "Keine Hilfestellung hinterlegt";
 break; }
}
;
if ((_text).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_text,"Hilfe",mostCurrent.activityBA);
 };
return "";
}
/**
 * Builds the settings rows in display order with their heights and value keys: 30 rows whose
 * heights add up to 884 dip, inside a scroll panel 950 dip tall. The info row is index 0, which
 * _chkreadcbfromstatemanager skips, and the first checkbox row is index 11.
 */
public static String  _clistviewgenerator() throws Exception{
// The event prefix "CListView" matches the _clistview_itemclick and _clistview_itemlongclick
// handlers here.
mostCurrent._clistview._initialize(mostCurrent.activityBA,main.getObject(),"CListView");
mostCurrent._sv_setting.getPanel().AddView((android.view.View)(mostCurrent._clistview._asview().getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._clistview._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)));
// The scroll panel is fixed at 950 dip and the list stretched to the same height, so all rows sit
// in one scrollable page.
mostCurrent._sv_setting.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (950)));
mostCurrent._clistview._asview().setHeight(mostCurrent._sv_setting.getPanel().getHeight());
mostCurrent._clistview._add(_addinfo("WeWa Wetterwarner - Version: "+_getversion(),"© 2014-2015 * Beispiel-Software","eMail: support@app-hilfe.example (Klick!)"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),"info_edit");
mostCurrent._clistview._add(_addline(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),"line7");
mostCurrent._clistview._add(_addtwobuttons("Empfehlen",mostCurrent._clistview._asview().getWidth(),"Bewerten",mostCurrent._clistview._asview().getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"empfehlen_bewerten_edit");
mostCurrent._clistview._add(_addline(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),"line8");
mostCurrent._clistview._add(_addbuttonheader("Landkreis 1: ","1. Kürzel",mostCurrent._clistview._asview().getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"kreiskuerzel_edit");
mostCurrent._clistview._add(_addbuttonheader("Landkreis 2: ","2. Kürzel",mostCurrent._clistview._asview().getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"kreiskuerzel2_edit");
mostCurrent._clistview._add(_addline(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),"line0");
mostCurrent._clistview._add(_addheader("Alarmton ändern: "),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"alarmton_edit");
mostCurrent._clistview._add(_addline(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),"line1");
mostCurrent._clistview._add(_addheader("Abrufintervall: 60 Minuten"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"intervall_edit");
mostCurrent._clistview._add(_addline(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),"line2");
mostCurrent._clistview._add(_createlistitem("Toastmessage",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"toast_check");
mostCurrent._clistview._add(_createlistitem("Benachrichtigungsicon",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"notif_check");
mostCurrent._clistview._add(_createlistitem("Vibrationsalarm",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"notifvibr_check");
mostCurrent._clistview._add(_createlistitem("Immer laut alarmieren",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"immerlaut_check");
mostCurrent._clistview._add(_createlistitem("Alarmwiederholung",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"wiederholung_check");
mostCurrent._clistview._add(_createlistitem("Entwarnung",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"entwarn_check");
mostCurrent._clistview._add(_addline(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),"line3");
mostCurrent._clistview._add(_createlistitem("Wetterwarnung",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"ww_check");
mostCurrent._clistview._add(_createlistitem("Warnung vor markantem Wetter",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"wvmw_check");
mostCurrent._clistview._add(_createlistitem("Unwetterwarnung",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"uww_check");
mostCurrent._clistview._add(_createlistitem("Warnung vor extremem Unwetter",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"wveu_check");
mostCurrent._clistview._add(_createlistitem("Hitzewarnung",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"hw_check");
mostCurrent._clistview._add(_createlistitem("Vorabinformation Unwetter",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"viu_check");
mostCurrent._clistview._add(_createlistitem("Erhöhte UV-Intensität",mostCurrent._clistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"uvi_check");
mostCurrent._clistview._add(_addline(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),"line4");
mostCurrent._clistview._add(_addheader("Testalarm auslösen"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"testalarm_edit");
mostCurrent._clistview._add(_addline(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),"line5");
mostCurrent._clistview._add(_addheader("Neustart Hintergrundservice"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"neustart_edit");
mostCurrent._clistview._add(_addline(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),"line6");
return "";
}
/**
 * Label as child 0 and a "chk" checkbox as child 1, the order the checkbox handlers rely on. The
 * checkbox starts 55 dip before _width and is 50 dip wide; both views are 4 dip shorter than
 * _height, so a 40 dip row gives 36 dip tall views starting 2 dip down.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _text,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.Initialize(mostCurrent.activityBA,"chk");
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl.setText(_text);
_lbl.setTextSize((float) (16));
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_p.AddView((android.view.View)(_chk.getObject()),_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
if (true) return _p;
return null;
}
/**
 * Tapping the back panel closes the picker the same way as the cancel button. Emptying and
 * detaching both panels is needed because the dialog views are reused: Android refuses to add a
 * view that still has a parent, so the next _kreiskuerzelauswaehlen call would fail otherwise.
 */
public static String  _dialogbackpnl_click() throws Exception{
mostCurrent._dialogpnl.RemoveAllViews();
mostCurrent._dialogpnl.RemoveView();
mostCurrent._dialogbackpnl.RemoveAllViews();
mostCurrent._dialogbackpnl.RemoveView();
return "";
}
/**
 * Cancels the picker without saving, tearing it down exactly as a tap on the back panel does.
 */
public static String  _dialogbtnclose_click() throws Exception{
mostCurrent._dialogpnl.RemoveAllViews();
mostCurrent._dialogpnl.RemoveView();
mostCurrent._dialogbackpnl.RemoveAllViews();
mostCurrent._dialogbackpnl.RemoveView();
return "";
}
/**
 * Takes the code from the selected district entry, stores it in the slot noted in
 * _kuerzeldialogmerker, saves at once, sets the change flag and relabels the row at
 * _kuerzeldialogindex, then tears the dialog down.
 */
public static String  _dialogbtnsave_click() throws Exception{
String _kuerzel = "";
String _k1 = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_kuerzel = "";
_k1 = mostCurrent._dialogspin2.getSelectedItem();
// spinner entries look like "Name [ABC]"
if (_k1.contains("]")) { 
// The code is the three characters before the closing bracket: "Ansbach [ANX]" has length 13, so
// substring(9, 12) yields "ANX". An entry without "]", such as the placeholder, yields an empty
// code.
_kuerzel = _k1.substring((int) (_k1.length()-4),(int) (_k1.length()-1));
 }else {
_kuerzel = "";
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(mostCurrent._clistview._getpanel(_kuerzeldialogindex).GetView((int) (0)).getObject()));
switch (_kuerzeldialogmerker) {
case 1: {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LKK",_kuerzel);
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_aenderungvorgenommen = "1";
_lbl.setText("Landkreis 1: "+_kuerzel);
 break; }
case 2: {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LKK2",_kuerzel);
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_aenderungvorgenommen = "1";
_lbl.setText("Landkreis 2: "+_kuerzel);
 break; }
}
;
mostCurrent._dialogpnl.RemoveAllViews();
mostCurrent._dialogpnl.RemoveView();
mostCurrent._dialogbackpnl.RemoveAllViews();
mostCurrent._dialogbackpnl.RemoveView();
return "";
}
/**
 * Taps on the dialog panel itself end here and do nothing; only the back panel's handler closes
 * the dialog.
 */
public static String  _dialogpnl_click() throws Exception{
return "";
}
/**
 * Reloads the district spinner for the chosen state. Positions follow the state names in
 * _kreiskuerzelauswaehlen, so position 1, "Bayern", loads bayern.csv; the spinner is cleared first
 * because _landkreiseauslesen only appends.
 */
public static String  _dialogspin1_itemclick(int _position,Object _value) throws Exception{
mostCurrent._dialogspin2.Clear();
switch (_position) {
case 0: {
_landkreiseauslesen("bawue.csv");
 break; }
case 1: {
_landkreiseauslesen("bayern.csv");
 break; }
case 2: {
_landkreiseauslesen("brabuberlin.csv");
 break; }
case 3: {
_landkreiseauslesen("hessen.csv");
 break; }
case 4: {
_landkreiseauslesen("meckpom.csv");
 break; }
case 5: {
_landkreiseauslesen("niedsachsenbremen.csv");
 break; }
case 6: {
_landkreiseauslesen("nrw.csv");
 break; }
case 7: {
_landkreiseauslesen("rlpsaarland.csv");
 break; }
case 8: {
_landkreiseauslesen("sachsen.csv");
 break; }
case 9: {
_landkreiseauslesen("sachsenanhalt.csv");
 break; }
case 10: {
_landkreiseauslesen("schleswighamburg.csv");
 break; }
case 11: {
_landkreiseauslesen("thueringen.csv");
 break; }
default: {
mostCurrent._dialogspin2.Clear();
// Reached only for positions outside 0 to 11, leaving a single placeholder entry.
mostCurrent._dialogspin2.Add("Bundesland wählen...");
 break; }
}
;
// The first entry is selected after every reload, so pressing OK without a choice saves the first
// district of the list.
mostCurrent._dialogspin2.setSelectedIndex((int) (0));
return "";
}
/**
 * Opens a support mail with a preset subject and body.
 */
public static String  _emailbtn_click() throws Exception{
_mailto("support@app-hilfe.example","Support: WeWa","Welches Problem liegt vor? ");
return "";
}
public static double  _exactsize() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _objreflect = null;
double _xdpi = 0;
double _ydpi = 0;
_objreflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
_objreflect.Target = _objreflect.GetContext(processBA);
_objreflect.Target = _objreflect.RunMethod("getResources");
_objreflect.Target = _objreflect.RunMethod("getDisplayMetrics");
// Reads the horizontal and vertical pixel densities; the activity's width and height in pixels
// divided by them give inches. A 1080 x 1920 area at 440 dpi on both axes gives about 2.45 and
// 4.36 inches and a diagonal near 5.0.
_xdpi = BA.ObjectToNumber(_objreflect.GetField("xdpi"));
_ydpi = BA.ObjectToNumber(_objreflect.GetField("ydpi"));
// screen diagonal in inches
if (true) return anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_xdpi,(double) (2))+anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)_ydpi,(double) (2)));
return 0;
}
/**
 * Device line appended to support mails: manufacturer, model and product name.
 */
public static String  _getinfo() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
if (true) return "Gerät: "+_ph.getManufacturer()+" - "+_ph.getModel()+" - ("+_ph.getProduct()+")";
return "";
}
/**
 * Installed version name of this package, shown in the info row and support mails.
 */
public static String  _getversion() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
if (true) return _pm.GetVersionName("de.ki.wewa");
return "";
}
/**
 * Runs each module's process globals in a fixed order. processGlobalsRun is set before the calls,
 * so a failure is not retried; any exception is wrapped in a RuntimeException and stops the
 * remaining calls.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        b4a.example.dateutils._process_globals();
anywheresoftware.b4a.samples.httputils2.httputils2service._process_globals();
main._process_globals();
de.ki.wewa.statemanager._process_globals();
de.ki.wewa.widget._process_globals();
de.ki.wewa.widget1x1._process_globals();
de.ki.wewa.widget2x1._process_globals();
de.ki.wewa.scale._process_globals();
de.ki.wewa.starter._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public static String  _globals() throws Exception{
// Runs for every new instance: the per-activity wrappers on mostCurrent are replaced with fresh
// objects, and the change flag and the picker's slot and row are reset; values set by
// _process_globals are left alone.
mostCurrent._tabhost1 = new anywheresoftware.b4a.objects.TabHostWrapper();
mostCurrent._tabmanager = new uk.co.martinpearman.b4a.tabhostextras.TabHostExtras();
mostCurrent._clistview = new de.ki.wewa.customlistview();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webview2 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webview3 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webview4 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webviewsettings1 = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
mostCurrent._sv_setting = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._input_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
mostCurrent._input_dialog2 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
mostCurrent._aenderungvorgenommen = "";
_uristring = "";
mostCurrent._rm = new anywheresoftware.b4a.phone.RingtoneManagerWrapper();
mostCurrent._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._ph = new anywheresoftware.b4a.phone.Phone();
mostCurrent._webviewextras1 = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
mostCurrent._dialogspin1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._dialogspin2 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._dialogbtnclose = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._dialogbtnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._dialogpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dialogbackpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dialoglbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dialoglbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_kuerzeldialogmerker = (int) (0);
_kuerzeldialogindex = (int) (0);
mostCurrent._buttoncolor = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
return "";
}
/**
 * It only checks the text handed to it; _webview1_pagefinished passes the page title, and a title
 * containing "Error 404 - Not Found" leads to a long toast asking the user to check the district
 * code.
 */
public static String  _javascriptcallback(String _value) throws Exception{
if (_value.contains("Error 404 - Not Found")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler 11: Landkreiskürzel vermutlich fehlerhaft."+anywheresoftware.b4a.keywords.Common.CRLF+"Bitte überpfüfen Sie dies.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Opens the two-spinner district picker as an overlay. The reused dialog views are placed on
 * _dialogpnl, the state spinner gets the twelve state names and the district spinner the first
 * state's file, then _dialogpnl goes onto the full-screen _dialogbackpnl added to the activity.
 * The close handlers must have detached these views before this runs again.
 */
public static String  _kreiskuerzelauswaehlen() throws Exception{
String[] _landkreis = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
mostCurrent._dialogpnl.AddView((android.view.View)(mostCurrent._dialoglbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._dialogpnl.AddView((android.view.View)(mostCurrent._dialogspin1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._dialogpnl.AddView((android.view.View)(mostCurrent._dialoglbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._dialogpnl.AddView((android.view.View)(mostCurrent._dialogspin2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._dialogpnl.AddView((android.view.View)(mostCurrent._dialogbtnclose.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (210)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._dialogpnl.AddView((android.view.View)(mostCurrent._dialogbtnsave.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (210)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._dialogbtnclose.setText("ABBRECHEN");
mostCurrent._dialogbtnsave.setText("OK");
mostCurrent._dialogbtnclose.setBackground((android.graphics.drawable.Drawable)(mostCurrent._buttoncolor.getObject()));
mostCurrent._dialogbtnclose.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._dialogbtnsave.setBackground((android.graphics.drawable.Drawable)(mostCurrent._buttoncolor.getObject()));
mostCurrent._dialogbtnsave.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._dialogbtnclose.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (150),(int) (136)));
mostCurrent._dialogbtnsave.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (150),(int) (136)));
mostCurrent._dialoglbl1.setText("Bundesland wählen:");
mostCurrent._dialoglbl1.setTextSize((float) (18));
mostCurrent._dialoglbl2.setText("Stadt / Landkreis wählen:");
mostCurrent._dialoglbl2.setTextSize((float) (18));
_landkreis = new String[(int) (0)];
java.util.Arrays.fill(_landkreis,"");
// The order of these names must match the positions in _dialogspin1_itemclick, which maps each
// position to its asset file.
_landkreis = new String[]{"Baden-Württemberg","Bayern","Brandenburg / Berlin","Hessen","Mecklenburg-Vorpommern","Niedersachsen / Bremen","Nordrhein-Westfalen","Rheinland-Pfalz / Saarland","Sachsen","Sachsen-Anhalt","Schleswig-Holstein / Hamburg","Thüringen"};
mostCurrent._dialogspin1.Clear();
mostCurrent._dialogspin1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._dialogspin1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_landkreis));
mostCurrent._dialogspin1.setSelectedIndex((int) (0));
mostCurrent._dialogspin2.Clear();
mostCurrent._dialogspin2.setSelectedIndex((int) (0));
mostCurrent._dialogspin2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_landkreiseauslesen("bawue.csv");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._dialogpnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._dialogpnl.BringToFront();
// The dialog panel is 90% of the screen wide and 260 dip tall, inset 10 dip before it is centred;
// the back panel spans the whole activity.
mostCurrent._dialogbackpnl.AddView((android.view.View)(mostCurrent._dialogpnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (260)));
mostCurrent._dialogbackpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._dialogbackpnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Right-aligns OK 80 dip from the dialog panel's right edge, using the width set by the AddView
// above; the panel is then centred in the activity by _centerview.
mostCurrent._dialogbtnsave.SetLayout(mostCurrent._dialogpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (210)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_centerview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._dialogpnl.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject()))));
return "";
}
/**
 * Appends one entry per asset line to the district spinner without clearing it first; callers
 * clear it.
 */
public static String  _landkreiseauslesen(String _txtdatei) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
String[] _b = null;
int _i = 0;
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
// each line of the asset file is "KUERZEL=Name"
_list1 = anywheresoftware.b4a.objects.StringUtils.LoadCSV(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_txtdatei,BA.ObjectToChar("="));
{
// Column 0 is the code and column 1 the name, so "ANX=Ansbach" becomes "Ansbach [ANX]", the form
// _dialogbtnsave_click parses.
final int step9 = 1;
final int limit9 = (int) (_list1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_b = (String[])(_list1.Get(_i));
mostCurrent._dialogspin2.Add(_b[(int) (1)]+" ["+_b[(int) (0)]+"]");
 }
};
return "";
}
/**
 * Builds a mailto address with subject and body, appends app version, Android version and device
 * info to the body, and starts a VIEW intent on it; any failure is logged and swallowed.
 */
public static String  _mailto(String _toaddress,String _subject,String _body) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _emailintent = null;
String _url = "";
try {
_url = "";
_url = "mailto:"+_toaddress+"?subject="+_subject+"&body="+_body+"\n\n\n------------\nWeWa-Version: "+_getversion()+"\nAndroid-Version: "+_readversion()+"\n"+_getinfo();
_emailintent = new anywheresoftware.b4a.objects.IntentWrapper();
_emailintent.Initialize("android.intent.action.VIEW",_url);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_emailintent.getObject()));
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogColor(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))+" - Sub StartEmailClient(StrSubject As String, StrBody As String)",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 };
return "";
}
/**
 * Back handling per tab after _activity_keypress accepted the press. Tabs 0, 3 and 4 only show a
 * hint; tab 1 steps back in its web view unless it shows one fixed address, and tab 2 unless its
 * address contains "radar.html".
 */
public static String  _page_back() throws Exception{
switch (mostCurrent._tabhost1.getCurrentTab()) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Doppelklick oder 'Home' zum Beenden!",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
if ((mostCurrent._webview2.getUrl()).equals("http://mobil.dwd.de/inm/wettergefahren/")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Doppelklick oder 'Home' zum Beenden!",anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._webview2.Back();
 };
 break; }
case 2: {
if (mostCurrent._webview4.getUrl().contains("radar.html")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Doppelklick oder 'Home' zum Beenden!",anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._webview4.Back();
 };
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Doppelklick oder 'Home' zum Beenden!",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Doppelklick oder 'Home' zum Speichern und Beenden!",anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
/**
 * Process-wide defaults, set once per process through initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_timepushed = 0L;
_grundurl = "http://www.wettergefahren.de/dyn/app/ws/html/reports/";
_grundurl_html = "_warning_de.html";
return "";
}
/**
 * SDK level of the running system; compared against 11 and 21 to choose toolbar, zoom and padding
 * behaviour.
 */
public static int  _readsdkversion() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
if (true) return _ph.getSdkVersion();
return 0;
}
/**
 * Maps the API level to a release name for support mails: level L is position L minus 2, so level
 * 19 gives position 17, "4.4.x = KITKAT"; levels outside 2 to 22 give "Unbekannt".
 */
public static String  _readversion() throws Exception{
String _xversion = "";
switch (BA.switchObjectToInt(_readsdkversion(),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (16),(int) (17),(int) (18),(int) (19),(int) (20),(int) (21),(int) (22))) {
case 0: {
_xversion = "1.1 = BASE_1_1";
 break; }
case 1: {
_xversion = "1.5 = CUPCAKE";
 break; }
case 2: {
_xversion = "1.6 = DONUT";
 break; }
case 3: {
_xversion = "2.0 = ECLAIR";
 break; }
case 4: {
_xversion = "2.0.1 = ECLAIR_0_1";
 break; }
case 5: {
_xversion = "2.1.x = ECLAIR_MR1";
 break; }
case 6: {
_xversion = "2.2.x = FROYO";
 break; }
case 7: {
_xversion = "2.3 = GINGERBREAD";
 break; }
case 8: {
_xversion = "2.3.3 / 2.3.4 = GINGERBREAD_MR1";
 break; }
case 9: {
_xversion = "3.0.x = HONEYCOMB";
 break; }
case 10: {
_xversion = "3.1.x = HONEYCOMB_MR1";
 break; }
case 11: {
_xversion = "3.2 = HONEYCOMB_MR2";
 break; }
case 12: {
_xversion = "4.0 / 4.0.1 / 4.0.2 = ICE_CREAM_SANDWICH";
 break; }
case 13: {
_xversion = "4.0.3 / 4.0.4 = ICE_CREAM_SANDWICH_MR1";
 break; }
case 14: {
_xversion = "4.1 / 4.1.1 = JELLY_BEAN";
 break; }
case 15: {
_xversion = "4.2 / 4.2.2 = JELLY_BEAN_MR1";
 break; }
case 16: {
_xversion = "4.3 = JELLY_BEAN_MR2";
 break; }
case 17: {
_xversion = "4.4.x = KITKAT";
 break; }
case 18: {
_xversion = "4.4W = KITKAT_WATCH";
 break; }
case 19: {
_xversion = "5.0.x = LOLLIPOP";
 break; }
case 20: {
_xversion = "5.1.x = LOLLIPOP";
 break; }
default: {
_xversion = "Unbekannt";
 break; }
}
;
if (true) return _xversion;
return "";
}
/**
 * Runs only when the picker returned a choice. The chosen address is parsed into a Uri by
 * reflection and looked up as a Ringtone, whose title, when there is one, becomes the display
 * name. "Uri" and "UriName" are only set here; no _savesettings call follows, and the one in
 * _activity_pause comes later.
 */
public static String  _rm_pickerresult(boolean _resultcode,String _uri) throws Exception{
String _fname = "";
anywheresoftware.b4a.agraham.reflection.Reflection _objreflect1 = null;
Object _uriobj = null;
if (_resultcode) { 
_fname = "";
_objreflect1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_uriobj = _objreflect1.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_uri)},new String[]{"java.lang.String"});
_objreflect1.Target = _objreflect1.RunStaticMethod("android.media.RingtoneManager","getRingtone",new Object[]{_objreflect1.GetContext(processBA),_uriobj},new String[]{"android.content.Context","android.net.Uri"});
if (_objreflect1.Target != null) { 
_fname = BA.ObjectToString(_objreflect1.RunPublicmethod("getTitle",new Object[]{(Object)(_objreflect1.GetContext(processBA))},new String[]{"android.content.Context"}));
 };
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"Uri",_uri);
// The system's title for an unknown tone is stored as "Kein Ton", in either of the two languages
// checked, and so is a Uri for which the system gives no ringtone (the "Silent" entry's empty Uri).
if (_objreflect1.Target == null || (_fname).equals("Unbekannter Klingelton") || (_fname).equals("Unknown ringtone")) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"UriName","Kein Ton");
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"UriName",_fname);
 };
 };
return "";
}
/**
 * Shares the warning for one district: ShareKreis "2" picks LKK2 and its text, "1" or any other
 * value picks LKK. The text names code and warning when a warning text is stored, and gives the
 * page address in either case. ShareKreis is then reset to "0" and saved, so the next share uses
 * district 1 unless it is set again.
 */
public static String  _sharebutton_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _share = null;
String _kreis = "";
String _warntext = "";
String _url = "";
String _text = "";
_share = new anywheresoftware.b4a.objects.IntentWrapper();
_text = "";
_url = "";
_kreis = "";
_warntext = "";
switch (BA.switchObjectToInt(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ShareKreis","0"),"1","2")) {
case 0: {
_kreis = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK","WUG");
_warntext = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"UebergabeWarntext","");
_url = _grundurl+_kreis+_grundurl_html;
 break; }
case 1: {
_kreis = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK2","WUG");
_warntext = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"UebergabeWarntext2","");
_url = _grundurl+_kreis+_grundurl_html;
 break; }
default: {
_kreis = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK","WUG");
_warntext = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"UebergabeWarntext","");
_url = _grundurl+_kreis+_grundurl_html;
 break; }
}
;
if ((_warntext).equals("") == false) { 
_text = "WeWa Wetterwarner"+anywheresoftware.b4a.keywords.Common.CRLF+"++++++++++++++++"+anywheresoftware.b4a.keywords.Common.CRLF+_kreis+": "+_warntext+": "+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_url;
 }else {
_text = "WeWa Wetterwarner"+anywheresoftware.b4a.keywords.Common.CRLF+"++++++++++++++++"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_url;
 };
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"ShareKreis","0");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_share.Initialize("android.intent.action.SEND","");
_share.SetType("text/plain");
_share.PutExtra("android.intent.extra.TEXT",(Object)(_text));
_share.WrapAsIntentChooser("Wetterwarnung teilen");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_share.getObject()));
return "";
}
/**
 * Records the chosen tab as CT and saves it, with WoeCT "1" only for tab 0, then loads that tab's
 * content. Tab 2 shows webview4 and tab 3 shows webview3, matching the order in _tabhostgenerator,
 * and tab 4 loads nothing.
 */
public static String  _tabhost1_tabchanged() throws Exception{
switch (mostCurrent._tabhost1.getCurrentTab()) {
case 0: {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CT","0");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"WoeCT","1");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._webview1.LoadUrl(_grundurl+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LKK","WUG")+_grundurl_html);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Lädt...");
 break; }
case 1: {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CT","1");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"WoeCT","0");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._webview2.LoadUrl("http://mobil.dwd.de");
 break; }
case 2: {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CT","2");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"WoeCT","0");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._webview4.LoadUrl("File:///android_asset/radar.html");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Lädt...");
 break; }
case 3: {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CT","3");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"WoeCT","0");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._webview3.LoadUrl("File:///android_asset/wbi.html");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Lädt...");
 break; }
case 4: {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CT","4");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"WoeCT","0");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 break; }
}
;
return "";
}
/**
 * Sets the tab host's top padding. Below API 21 the toolbar is shrunk and hidden with a 200 ms
 * animation and padding is 0; otherwise a diagonal above 6.5 inches gives 64, a landscape activity
 * 48 and a portrait one 56. The diagonal is rounded to one decimal first, so 6.54 becomes 6.5 and
 * is not above the limit.
 */
public static String  _tabhostanpassen() throws Exception{
if (_readsdkversion()<21) { 
mostCurrent._actionbar.SetLayoutAnimated((int) (200),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._actionbar.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabmanager.setTabHostPadding((android.widget.TabHost)(mostCurrent._tabhost1.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(_exactsize(),(int) (1))>6.5) { 
mostCurrent._tabmanager.setTabHostPadding((android.widget.TabHost)(mostCurrent._tabhost1.getObject()),(int) (0),(int) (64),(int) (0),(int) (0));
 }else if(mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._tabmanager.setTabHostPadding((android.widget.TabHost)(mostCurrent._tabhost1.getObject()),(int) (0),(int) (48),(int) (0),(int) (0));
 }else {
mostCurrent._tabmanager.setTabHostPadding((android.widget.TabHost)(mostCurrent._tabhost1.getObject()),(int) (0),(int) (56),(int) (0),(int) (0));
 };
return "";
}
/**
 * Creates the tab host and its pages, then adds five icon-only tabs in order: warning page, mobile
 * site, radar (webview4), the second asset page (webview3) and settings, which fixes the tab
 * indices 0 to 4 used by CT and _page_back.
 */
public static String  _tabhostgenerator() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconsetting = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconcloud = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconweb = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconradar = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconflam = null;
mostCurrent._tabhost1.Initialize(mostCurrent.activityBA,"TabHost1");
_tabhostanpassen();
mostCurrent._tabhost1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (69),(int) (90),(int) (100)));
// The settings scroll view starts with a 400 dip inner panel; _clistviewgenerator later raises it
// to 950 dip.
mostCurrent._sv_setting.Initialize2(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),"sv_setting");
// Event names like "WebView1" connect each view to its _webview1_overrideurl and
// _webview1_pagefinished handlers.
mostCurrent._webview1.Initialize(mostCurrent.activityBA,"WebView1");
mostCurrent._webview2.Initialize(mostCurrent.activityBA,"WebView2");
mostCurrent._webview3.Initialize(mostCurrent.activityBA,"WebView3");
mostCurrent._webview4.Initialize(mostCurrent.activityBA,"WebView4");
if (_readsdkversion()>=11) { 
mostCurrent._webviewsettings1.setDisplayZoomControls((android.webkit.WebView)(mostCurrent._webview1.getObject()),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewsettings1.setDisplayZoomControls((android.webkit.WebView)(mostCurrent._webview2.getObject()),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewsettings1.setDisplayZoomControls((android.webkit.WebView)(mostCurrent._webview3.getObject()),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewsettings1.setDisplayZoomControls((android.webkit.WebView)(mostCurrent._webview4.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
_iconsetting = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconcloud = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconweb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconradar = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconflam = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconsetting = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setting.png");
_iconcloud = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cloud.png");
_iconweb = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"web.png");
_iconradar = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"radar.png");
_iconflam = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flam.png");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tabhost1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._tabhost1.AddTabWithIcon2("",(android.graphics.Bitmap)(_iconcloud.getObject()),(android.graphics.Bitmap)(_iconcloud.getObject()),(android.view.View)(mostCurrent._webview1.getObject()));
mostCurrent._tabhost1.AddTabWithIcon2("",(android.graphics.Bitmap)(_iconweb.getObject()),(android.graphics.Bitmap)(_iconweb.getObject()),(android.view.View)(mostCurrent._webview2.getObject()));
mostCurrent._tabhost1.AddTabWithIcon2("",(android.graphics.Bitmap)(_iconradar.getObject()),(android.graphics.Bitmap)(_iconradar.getObject()),(android.view.View)(mostCurrent._webview4.getObject()));
mostCurrent._tabhost1.AddTabWithIcon2("",(android.graphics.Bitmap)(_iconflam.getObject()),(android.graphics.Bitmap)(_iconflam.getObject()),(android.view.View)(mostCurrent._webview3.getObject()));
mostCurrent._tabhost1.AddTabWithIcon2("",(android.graphics.Bitmap)(_iconsetting.getObject()),(android.graphics.Bitmap)(_iconsetting.getObject()),(android.view.View)(mostCurrent._sv_setting.getObject()));
return "";
}
/**
 * Shows the loading dialog for every followed link and returns false so the web view loads it;
 * _webview1_pagefinished hides the dialog again.
 */
public static boolean  _webview1_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Lädt...");
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _webview1_pagefinished(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// the page title is passed to JavascriptCallback to detect a wrong district code
String _title = ((android.webkit.WebView)(mostCurrent._webview1.getObject())).getTitle();
// The title can be null, so only a present title is passed on.
if (_title != null) { 
_javascriptcallback(_title);
 };
return "";
}
public static boolean  _webview2_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Lädt...");
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * The dialog shown by the override handler or the tab change is hidden once the page finishes.
 */
public static String  _webview2_pagefinished(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static boolean  _webview3_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Lädt...");
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _webview3_pagefinished(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static boolean  _webview4_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Lädt...");
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _webview4_pagefinished(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
}
