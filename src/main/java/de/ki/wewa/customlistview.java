/*
 * Shows rows as panels stacked one under another inside a single container panel, with `_panels`
 * and `_values` kept in step so that index i names the same row in both. `_initialize` must run
 * before any other call, because it creates the container and both lists. `_add` places each row
 * at the running `_totalheight` and attaches tap and long-press listeners. Those listeners work
 * out the row's index at the moment of the touch and hand it to `_raise`, which passes both the
 * index and the stored value to the callback's module.
 */
package de.ki.wewa;

import anywheresoftware.b4a.BA;

/**
 * List of rows, one under another in a panel. Each row holds a value. A tap on a row raises
 * <prefix>_itemclick(index, value) in the callback module, a long press <prefix>_itemlongclick.
 */
public class customlistview {
public BA ba;
public anywheresoftware.b4a.objects.PanelWrapper _sv = null;
public java.util.ArrayList<anywheresoftware.b4a.objects.PanelWrapper> _panels = null;
public java.util.ArrayList<Object> _values = null;
public Object _callback = null;
public String _eventname = "";
public int _totalheight = 0;
public String  _initialize(BA _ba,Object _vcallback,String _veventname) throws Exception{
ba = _ba;
_sv = new anywheresoftware.b4a.objects.PanelWrapper();
_sv.Initialize(ba,"");
_panels = new java.util.ArrayList<anywheresoftware.b4a.objects.PanelWrapper>();
_values = new java.util.ArrayList<Object>();
_callback = _vcallback;
// The prefix is lowercased once here, so a prefix of "CLV" raises "clv_itemclick".
_eventname = _veventname.toLowerCase(BA.cul);
_totalheight = 0;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _asview() throws Exception{
return _sv;
}
/**
 * Adds the row below the last one, as wide as the list.
 */
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
// The row goes at x 0 and y equal to the heights added so far: rows of height 50 and 60 land at y
// 0 and y 50, and the total becomes 110. The width is read at add time, so a later resize of the
// list does not widen rows already added.
_sv.AddView((android.view.View)(_pnl.getObject()),(int) (0),_totalheight,_sv.getWidth(),_itemheight);
_totalheight = _totalheight+_itemheight;
_panels.add(_pnl);
_values.add(_value);
// The index is looked up when the tap happens rather than captured here, so the listener always
// reports the row's current position in `_panels`.
_pnl.getObject().setOnClickListener(v -> _raise("_itemclick",_panels.indexOf(_pnl)));
_pnl.getObject().setOnLongClickListener(v -> {
_raise("_itemlongclick",_panels.indexOf(_pnl));
// Returning true consumes the long press, so Android does not also deliver a tap for it.
return true;
});
return "";
}
public String  _raise(String _event,int _index) {
// `_callback` must be a Class, or this cast throws. If no module is registered under its simple
// name, the event goes through the list's own BA instead, with the row's panel as the sender.
BA _module = BA.findModule(((Class<?>) _callback).getSimpleName());
(_module == null ? ba : _module).raiseEvent(_panels.get(_index).getObject(),_eventname+_event,_index,_values.get(_index));
return "";
}
public int  _getsize() throws Exception{
return _panels.size();
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel(int _index) throws Exception{
return _panels.get(_index);
}
public Object  _getvalue(int _index) throws Exception{
return _values.get(_index);
}
/**
 * Index of the row that holds the view, at any depth; -1 for a view outside the list.
 */
public int  _getitemfromview(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
android.view.View _view = _v.getObject();
// Climbs from the view toward the container until the current view is a direct child of `_sv`. A
// parent that is not a View, including a null parent, means the view is outside the list, and the
// method returns -1.
while (_view.getParent() != _sv.getObject()) {
if (!(_view.getParent() instanceof android.view.View)) return -1;
_view = (android.view.View) _view.getParent();
}
// The child index equals the row index only while `_add` is the only thing that puts views into
// `_sv`.
return _sv.getObject().indexOfChild(_view);
}
}
