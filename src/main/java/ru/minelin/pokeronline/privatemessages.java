/*
 * Keeps private conversations on disk and draws the open one on an accelerated canvas. An index of
 * interlocutors (ID, name, last activity time) lives in _allmessages and in interlocutors.txt.
 * Each conversation's messages live in an interlocutor<ID>.txt file in the internal directory.
 * _initialize must run first; it creates the collections and loads the index. _addmessage updates
 * the index and appends either to a conversation file or to _messagesdiscussion when that
 * conversation is open. After _enablediscussion, the draw, touch, move and touch-up methods share
 * _yfordiscussion, _ytouch and _isneedscrollchat, with all coordinates on an 800 by 480 grid
 * scaled by _rx and _ry.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import flm.b4a.accelerview.AcceleratedCanvas;

import java.lang.reflect.Method;
import java.util.HashMap;

public class privatemessages extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Sub lookup table, static so it is loaded once per class and shared by every instance.
     */
    private static HashMap<String, Method> htSubs;
	public Common __c = null;

    /**
     * Creates the BA only on the first call for this instance, then runs _class_globals, which
     * resets every field and creates the collections. In shell mode it is called by reflection;
     * otherwise it is raised as the class_globals event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "ru.minelin.pokeronline.privatemessages");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", privatemessages.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
    /**
     * Cap on messages kept per conversation; _loadtextmessagesbyid drops the oldest beyond it.
     */
    public int _max_saved_messages = 0;
    /**
     * Cap on index entries enforced by _eraseneedlessinterlocutors.
     */
    public int _max_interlocutors = 0;
    /**
     * Values of a message's From field: 0 marks a message written by this user and 1 one received
     * from the interlocutor.
     */
    public int _my_message = 0;
    public int _message_for_me = 0;
    /**
     * Layout height of one message row before scaling by _ry; the 450-unit chat area fits 3.75
     * rows.
     */
    public double _height_message = 0;
    /**
     * Return codes of _touchdiscussion.
     */
    public int _press_no_button = 0;
    public int _press_send = 0;
    public int _press_erase = 0;
    /**
     * Index keyed by interlocutor ID holding main._tprivateids entries; its iteration order is the
     * order _sortallmessages inserts them in.
     */
    public anywheresoftware.b4a.objects.collections.Map _allmessages = null;
    /**
     * Messages of the open conversation, oldest first, kept in step with its file by _addmessage.
     */
    public anywheresoftware.b4a.objects.collections.List _messagesdiscussion = null;
    public boolean _enable = false;
    public boolean _isdiscussion = false;
    /**
     * ID of the open conversation, 0 until _enablediscussion picks one; _eraseallmessages acts
     * only when it is positive.
     */
    public int _idfordiscussion = 0;
    /**
     * Vertical offset of the first message row, always between the lowest scroll position and 0
     * after _movediscussion or _setypositionchat.
     */
    public double _yfordiscussion = 0;
    /**
     * Offset captured when a drag starts, so _movediscussion can apply the total finger travel to
     * it.
     */
    public double _yfordiscussionformove = 0;
    /**
     * Touch y that started the current drag, or -1 when no drag is active.
     */
    public double _ytouch = 0;
    public boolean _isneedscrollchat = false;
    public boolean _isanswertomessage = false;
    public boolean _isneedreturninprivatechat = false;
    public double _rx = 0;
    public double _ry = 0;
    /**
     * Reused rectangle for every DrawRect call in _drawdiscussion.
     */
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rr = null;
    /**
     * Scratch holders reused by _drawphrase for the wrapped lines and for each text drawn.
     */
    public anywheresoftware.b4a.objects.collections.List _strings = null;
    public String _fromtxt = "";
    public ru.minelin.pokeronline.main _main = null;
    public ru.minelin.pokeronline.httputils2service _httputils2service = null;
    /**
     * Finds or creates the index entry for _id, stamps LastDate with the current time and rewrites
     * interlocutors.txt before saving the message itself. An empty name is stored as a single
     * space. For a conversation that is not open, the file is loaded (already trimmed to
     * _max_saved_messages) and rewritten, so the cap persists on disk. For the open one, the
     * in-memory list is appended and saved, and the view jumps to the bottom.
     */
    public String  _addmessage(int _id,String _name,int _from,String _txt) throws Exception{
main._tprivateids _t = null;
long _nowdate = 0L;
main._tprivatemessage _mt = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
_t = new main._tprivateids();
if (_allmessages.Get((Object)(_id))!= null) { 
_t = (main._tprivateids)(_allmessages.Get((Object)(_id)));
 }else {
_t.Initialize();
_t.ID = _id;
 };
if ((_name).equals("") == false) { 
_t.Name = _name;
 }else {
_t.Name = " ";
 };
_nowdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_t.LastDate = _nowdate;
_allmessages.Put((Object)(_id),(Object)(_t));
_saveids();
_mt = new main._tprivatemessage();
_mt.Initialize();
_mt.Date = _nowdate;
_mt.From = _from;
_mt.Txt = _txt;
if (_id!=_idfordiscussion) { 
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _loadtextmessagesbyid(_id);
// Skip a message identical to the last one stored
if (anywheresoftware.b4a.keywords.Common.Not(_islastmessagesamecurrent(_lst,_txt))) { 
_lst.Add((Object)(_mt));
_savetexts(_id,_lst);
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_islastmessagesamecurrent(_messagesdiscussion,_txt))) { 
_messagesdiscussion.Add((Object)(_mt));
_savetexts(_id,_messagesdiscussion);
_setypositionchat();
 };
 };
return "";
}
public String  _class_globals() throws Exception{
// Defaults for every field; invoked through innerInitialize, so each instance starts from these
// values.
_max_saved_messages = (int) (2000);
_max_interlocutors = (int) (250);
_my_message = (int) (0);
_message_for_me = (int) (1);
_height_message = 120;
_press_no_button = (int) (0);
_press_send = (int) (1);
_press_erase = (int) (2);
_allmessages = new anywheresoftware.b4a.objects.collections.Map();
_messagesdiscussion = new anywheresoftware.b4a.objects.collections.List();
_enable = anywheresoftware.b4a.keywords.Common.False;
_isdiscussion = anywheresoftware.b4a.keywords.Common.False;
_idfordiscussion = (int) (0);
_yfordiscussion = 0;
_yfordiscussionformove = 0;
_ytouch = 0;
_isneedscrollchat = anywheresoftware.b4a.keywords.Common.False;
_isanswertomessage = anywheresoftware.b4a.keywords.Common.False;
_isneedreturninprivatechat = anywheresoftware.b4a.keywords.Common.False;
_rx = 0;
_ry = 0;
_rr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_strings = new anywheresoftware.b4a.objects.collections.List();
_fromtxt = "";
return "";
}
/**
 * Builds a label from the day part plus a two-digit hour and minute. Hour 9 and minute 7 give the
 * suffix "  09:07". For older dates the month name is main._txt[269 + month]: month 1 reads index
 * 270 and month 12 reads index 281.
 */
public String  _convertdatetostring(long _d) throws Exception{
long _nowdate = 0L;
String _s = "";
_nowdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_s = "";
// Today
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d)==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_nowdate) && anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d)==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_nowdate) && anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_d)==anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_nowdate)) { 
_s = main._txt[(int) (282)];
 // Yesterday
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d)==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_nowdate-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay) && anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d)==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_nowdate-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay) && anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_d)==anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_nowdate-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)) { 
_s = main._txt[(int) (283)];
 }else {
_s = anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d))+" "+main._txt[(int) (269+anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d))]+" "+anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_d));
 };
if (anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_d)<10) { 
_s = _s+"  "+"0"+anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_d));}
else {
_s = _s+"  "+anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_d));};
if (anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_d)<10) { 
_s = _s+":"+"0"+anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_d));}
else {
_s = _s+":"+anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_d));};
return _s;
}
/**
 * Returns early on an empty index. Otherwise it removes the entry, rewrites the index file, clears
 * the open list if this conversation is shown and deletes its message file. A failed delete is
 * only logged.
 */
public String  _deleteinterlocutor(int _id) throws Exception{
if (_allmessages.getSize()==0) { 
return "";};
_allmessages.Remove((Object)(_id));
_saveids();
if (_id==_idfordiscussion) { 
_messagesdiscussion.Clear();
 };
try {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"interlocutor"+anywheresoftware.b4a.BA.NumberToString(_id)+".txt");
 } 
       catch (Exception e440) {
			ba.setLastException(e440);anywheresoftware.b4a.keywords.Common.LogImpl("024510473","deleteInterlocutor. Ошибка",anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return "";
}
/**
 * Leaves discussion mode and frees both bubble bitmaps loaded by _enablediscussion; the recycle
 * calls go through reflection on the underlying Android bitmaps.
 */
public String  _disablediscussion() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_isdiscussion = anywheresoftware.b4a.keywords.Common.False;
if (main._govorilkabmp.IsInitialized()!=anywheresoftware.b4a.keywords.Common.False) { 
// Free the native memory held by both speech bubble bitmaps
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = main._govorilkabmp.getObject();
_r.RunMethod("recycle");
_r.Target = main._govorilkaanswerbmp.getObject();
_r.RunMethod("recycle");
 };
return "";
}
/**
 * Draws rows top-down from _yfordiscussion, stepping _height_message*_ry per message, and paints
 * the background first so earlier frames are covered. It then draws the frame and the bottom
 * panel. Any row outside the area sets _isneedscrollchat, which this method never clears.
 */
public String  _drawdiscussion(AcceleratedCanvas _c,ru.minelin.pokeronline.smiles _sm) throws Exception{
double _y = 0;
main._tprivatemessage _t = null;
long _previousdate = 0L;
_y = _yfordiscussion;
_rr.Initialize((int) (0),(int) (0),(int) (800*_rx),(int) (480*_ry));
_c.DrawRect(_rr,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (64),(int) (64),(int) (64)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),false);
// Zero means no previous message; separators are only considered from the second row on.
_previousdate = (long) (0);
{
final int step40 = 1;
final int limit40 = (int) (_messagesdiscussion.getSize()-1);
for (int _i = (int) (0) ; (step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40); _i = ((int)(0 + _i + step40)) ) {
_t = (main._tprivatemessage)(_messagesdiscussion.Get(_i));
// Draw only messages that are visible above the bottom panel
if (_y+_height_message*_ry>=0 && _y<=450*_ry) { 
if (_i>0) { 
// The day of the year and the year are compared, so every new date gets a separator.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(_previousdate)!=anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(_t.Date) || anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_previousdate)!=anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_t.Date)) { 
_drawnewdaybegin(_c,_y,_t);
 };
 };
_drawphrase(_c,_y,_t.Txt,_t.Date,_t.From,_sm);
 }else {
_isneedscrollchat = anywheresoftware.b4a.keywords.Common.True;
 };
_previousdate = _t.Date;
_y = _y+_height_message*_ry;
 }
};
// The panel from y 450 to 480 is split at x 170 to match the hit zones in _touchdiscussion.
_rr.Initialize((int) (0),(int) (0),(int) (800*_rx),(int) (480*_ry));
_c.DrawRect(_rr,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (145),(int) (129),(int) (114)),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),false);
_rr.Initialize((int) (0*_rx),(int) (450*_ry),(int) (800*_rx),(int) (480*_ry));
_c.DrawRect(_rr,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (64),(int) (64),(int) (64)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),false);
_rr.Initialize((int) (0),(int) (450*_ry),(int) (170*_rx),(int) (480*_ry));
_c.DrawRect(_rr,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (145),(int) (129),(int) (114)),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),false);
_rr.Initialize((int) (170*_rx),(int) (450*_ry),(int) (800*_rx),(int) (480*_ry));
_c.DrawRect(_rr,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (145),(int) (129),(int) (114)),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),false);
// Labels are centred at x 485 and 85, the midpoints of the 170 to 800 and 0 to 170 zones. Font
// sizes are scaled by 800/DipToCurrent(1000); at a density of 1 a size of 23 becomes 18.4*_ry.
_c.DrawText(main._txt[(int) (269)],(float) (485*_rx),(float) (472*_ry),main._font2,(float) (23*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (145),(int) (129),(int) (114)),AcceleratedCanvas.ALIGN_CENTER);
_c.DrawText(main._txt[(int) (284)],(float) (85*_rx),(float) (472*_ry),main._font2,(float) (21*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (145),(int) (129),(int) (114)),AcceleratedCanvas.ALIGN_CENTER);
return "";
}
/**
 * Draws a date caption with an underline across the sender's bubble, centred at x 675 for a
 * received message and x 125 for the user's own. The underline spans 115 units either side of that
 * centre. Unlike _convertdatetostring, the older-date caption omits the year and time.
 */
public String  _drawnewdaybegin(AcceleratedCanvas _c,double _y,main._tprivatemessage _t) throws Exception{
double _x = 0;
long _nowdate = 0L;
String _s = "";
_x = 0;
if (_t.From==_message_for_me) { 
_x = 675*_rx;}
else {
_x = 125*_rx;};
_s = "";
_nowdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Today
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_t.Date)==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_nowdate) && anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_t.Date)==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_nowdate) && anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_t.Date)==anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_nowdate)) { 
_s = main._txt[(int) (282)];
 // Yesterday
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_t.Date)==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_nowdate-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay) && anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_t.Date)==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_nowdate-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay) && anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_t.Date)==anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_nowdate-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)) { 
_s = main._txt[(int) (283)];
 }else {
_s = anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_t.Date))+" "+main._txt[(int) (269+anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_t.Date))];
 };
_c.DrawText(_s,(float) (_x),(float) (_y+54*_ry),main._font2,(float) (16*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (252),(int) (0)),AcceleratedCanvas.ALIGN_CENTER);
_c.DrawLine((float) (_x-115*_rx),(float) (_y+65*_ry),(float) (_x+115*_rx),(float) (_y+65*_ry),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (252),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * A received message uses the left bubble at x 0 and shows the interlocutor's name near its right
 * edge. The user's own message uses the answer bubble aligned to the right edge. The date goes at
 * the top-left, and each wrapped line follows from y+42 in steps of 20*_ry.
 */
public String  _drawphrase(AcceleratedCanvas _c,double _y,String _txt,long _d,int _from,ru.minelin.pokeronline.smiles _sm) throws Exception{
double _x = 0;
String _s = "";
int _i = 0;
_x = 0;
if (_from==_message_for_me) { 
_c.DrawBitmapAt(main._govorilkabmp,(int) (_x),(int) (_y));
// The name comes from the index entry of the open conversation, so that entry has to be present
// while drawing.
_fromtxt = " "+((main._tprivateids)(_allmessages.Get((Object)(_idfordiscussion)))).Name;
_c.DrawText(_fromtxt,(float) (_x+main._govorilkabmp.getWidth()-17*_rx),(float) (_y+25*_ry),main._font2,(float) (20*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (9),(int) (104),(int) (8)),AcceleratedCanvas.ALIGN_RIGHT);
 }else {
_x = 800*_rx-main._govorilkabmp.getWidth();
_c.DrawBitmapAt(main._govorilkaanswerbmp,(int) (_x),(int) (_y));
 };
_s = "";
_s = _convertdatetostring(_d);
_c.DrawText(_s,(float) (_x+15*_rx),(float) (_y+24*_ry),main._font2,(float) (19*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (5),(int) (21)),AcceleratedCanvas.ALIGN_LEFT);
// Wrap the message text to the bubble width
_strings = main._textsplit._splitstringbywidth(_c,_txt,main._font2,20.8*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)),main._govorilkabmp.getWidth()-25*_rx);
{
final int step37 = 1;
final int limit37 = (int) (_strings.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit37 ;_i = _i + step37 ) {
_fromtxt = BA.ObjectToString(_strings.Get(_i));
_c.DrawText(_fromtxt,(float) (_x+10*_rx),(float) ((42*_ry)+_y+(_i*20*_ry)),main._font2,(float) (20.8*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (35),(int) (35),(int) (39)),AcceleratedCanvas.ALIGN_LEFT);
 }
};
// Smiles are drawn after every phrase, so the smiles object paints over the bubble just drawn.
_sm._drawsmiles(_c);
return "";
}
/**
 * Reloads both bubble bitmaps at 550 by 138 scaled units on every call. The message list is
 * reloaded only when a different conversation is chosen, so reopening the same one keeps the
 * in-memory list. The view always starts at the newest message.
 */
public String  _enablediscussion(int _idforroom,boolean _isanswer) throws Exception{
main._govorilkabmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), main._iu.LoadScaledBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"govorilka.png",(int) (550*_rx),(int) (138*_ry),anywheresoftware.b4a.keywords.Common.True));
main._govorilkaanswerbmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), main._iu.LoadScaledBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"govorilka2.png",(int) (550*_rx),(int) (138*_ry),anywheresoftware.b4a.keywords.Common.True));
_isanswertomessage = _isanswer;
if (_idforroom!=_idfordiscussion) { 
_idfordiscussion = _idforroom;
_messagesdiscussion = _loadtextmessagesbyid(_idfordiscussion);
 };
_setypositionchat();
_isdiscussion = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Deletes the open conversation's file and empties its list while keeping its index entry. If the
 * delete throws, the list is left unchanged.
 */
public String  _eraseallmessages() throws Exception{
if (_idfordiscussion>0) { 
try {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"interlocutor"+anywheresoftware.b4a.BA.NumberToString(_idfordiscussion)+".txt");
_messagesdiscussion.Clear();
 } 
       catch (Exception e365) {
			ba.setLastException(e365);anywheresoftware.b4a.keywords.Common.LogImpl("024969222","eraseAllMessages. Ошибка",anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 };
return "";
}
/**
 * With 252 entries and a cap of 250, the loop runs twice. Each call to _deleteinterlocutor
 * rewrites interlocutors.txt.
 */
public String  _eraseneedlessinterlocutors() throws Exception{
int _nid = 0;
int _moves = 0;
if (_allmessages.getSize()>_max_interlocutors) { 
_nid = (int) (0);
// Drop the oldest interlocutors (last in the sorted map) until the limit is met
{
final int step45 = 1;
// The count is fixed before the loop, since each deletion shrinks the map and moves the last key.
final int limit45 = (int) ((_allmessages.getSize()-_max_interlocutors)-1);
_moves = (int) (0) ;
for (;_moves <= limit45 ;_moves = _moves + step45 ) {
_nid = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_allmessages.GetKeyAt(_allmessages.getSize()-1)));
_deleteinterlocutor(_nid);
 }
};
 };
return "";
}
public int  _getidfordiscussion() throws Exception{
return _idfordiscussion;
}
/**
 * Sorts and trims the index first, then maps each entry to a main._tman whose Free is 1 when its
 * ID appears in _onlinepeople and 0 otherwise. The result is newest conversation first. Each entry
 * costs a linear scan of the online list.
 */
public anywheresoftware.b4a.objects.collections.List  _getlistprivateman(anywheresoftware.b4a.objects.collections.List _onlinepeople) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
main._tprivateids _p = null;
main._tman _u = null;
_l = new anywheresoftware.b4a.objects.collections.List();
if (_allmessages.getSize()>0) { 
_sortallmessages();
_eraseneedlessinterlocutors();
 };
_l.Initialize();
_i = 0;
_p = new main._tprivateids();
{
final int step6 = 1;
final int limit6 = (int) (_allmessages.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_p = (main._tprivateids)(_allmessages.GetValueAt(_i));
_u = new main._tman();
_u.ID = _p.ID;
_u.Name = _p.Name;
if (_inonlinepeople(_onlinepeople,_u.ID)==anywheresoftware.b4a.keywords.Common.True) { 
_u.Free = (int) (1);
 }else {
_u.Free = (int) (0);
 };
_l.Add((Object)(_u));
 }
};
return _l;
}
/**
 * The scale factors map the 800 by 480 layout onto the screen. The collections are initialized
 * here after innerInitialize has created them, and the stored index is then read.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,double _x,double _y) throws Exception{
innerInitialize(_ba);
_rx = _x;
_ry = _y;
_allmessages.Initialize();
_enable = anywheresoftware.b4a.keywords.Common.False;
_isdiscussion = anywheresoftware.b4a.keywords.Common.False;
_yfordiscussion = 0;
_isneedscrollchat = anywheresoftware.b4a.keywords.Common.False;
_isanswertomessage = anywheresoftware.b4a.keywords.Common.False;
_isneedreturninprivatechat = anywheresoftware.b4a.keywords.Common.False;
_ytouch = 0;
_messagesdiscussion.Initialize();
_loadmessagesfromdisk();
return "";
}
/**
 * Linear scan returning on the first matching ID; an empty list gives false.
 */
public boolean  _inonlinepeople(anywheresoftware.b4a.objects.collections.List _onlinepeople,int _id) throws Exception{
int _i = 0;
main._tman _p = null;
_i = (int) (0);
_p = new main._tman();
{
final int step2 = 1;
final int limit2 = (int) (_onlinepeople.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_p = (main._tman)(_onlinepeople.Get(_i));
if (_p.ID==_id) { 
return anywheresoftware.b4a.keywords.Common.True;};
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Compares only with the newest message, so the same text is accepted again once a different
 * message follows it.
 */
public boolean  _islastmessagesamecurrent(anywheresoftware.b4a.objects.collections.List _lst,String _txt) throws Exception{
main._tprivatemessage _prevt = null;
if (_lst.getSize()>0) { 
_prevt = (main._tprivatemessage)(_lst.Get(_lst.getSize()-1));
return _prevt.Txt.equals(_txt);
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public boolean  _isnowdiscussion() throws Exception{
return _isdiscussion;
}
/**
 * A missing file leaves the index empty. The first line gives the number of records, each three
 * lines long (ID, name, last date), matching _saveids. A failed record is logged and the loop
 * continues with the next lines.
 */
public String  _loadmessagesfromdisk() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _txtr = null;
main._tprivateids _p = null;
int _i = 0;
int _sz = 0;
_txtr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"interlocutors.txt"))) { 
return "";};
_txtr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"interlocutors.txt").getObject());
// First line holds the number of stored interlocutors
_sz = (int) (Double.parseDouble(_txtr.ReadLine()));
_allmessages.Clear();
{
final int step4 = 1;
final int limit4 = (int) (_sz-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
try {
_p = new main._tprivateids();
_p.ID = (int) (Double.parseDouble(_txtr.ReadLine()));
_p.Name = _txtr.ReadLine();
_p.LastDate = (long) (Double.parseDouble(_txtr.ReadLine()));
_allmessages.Put((Object)(_p.ID),(Object)(_p));
 } 
           catch (Exception e17) {
			ba.setLastException(e17);anywheresoftware.b4a.keywords.Common.LogImpl("025165841","loadMessagesFromDisk. Ошибка чтения собеседников",anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 }
};
_txtr.Close();
return "";
}
/**
 * Returns an empty initialized list when no file exists. Up to 6001 records of three lines each
 * are read in the order _savetexts writes them. The loop stops at the first failure, which
 * includes end of file because a null line fails to parse. Loading 2500 messages then removes the
 * first 500.
 */
public anywheresoftware.b4a.objects.collections.List  _loadtextmessagesbyid(int _id) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _txtr = null;
main._tprivatemessage _mt = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_i = 0;
_lst.Initialize();
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"interlocutor"+anywheresoftware.b4a.BA.NumberToString(_id)+".txt"))) { 
return _lst;};
_txtr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_txtr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"interlocutor"+anywheresoftware.b4a.BA.NumberToString(_id)+".txt").getObject());
{
final int step8 = 1;
final int limit8 = (int) (6000);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
try {
_mt = new main._tprivatemessage();
_mt.Initialize();
_mt.Txt = _txtr.ReadLine();
_mt.Date = (long) (Double.parseDouble(_txtr.ReadLine()));
_mt.From = (int) (Double.parseDouble(_txtr.ReadLine()));
_lst.Add((Object)(_mt));
 } 
           catch (Exception e26) {
			ba.setLastException(e26);
// Stop at the end of the file or at the first broken record
break;
 };
 }
};
_txtr.Close();
// Keep only the newest messages
if (_lst.getSize()>_max_saved_messages) { 
{
final int step29 = 1;
final int limit29 = (int) ((_lst.getSize()-_max_saved_messages)-1);
_i = (int) (0) ;
for (;_i <= limit29 ;_i = _i + step29 ) {
_lst.RemoveAt((int) (0));
 }
};
 };
return _lst;
}
/**
 * Applies the finger travel since the drag began to the starting offset, then clamps it between
 * -(n*120-450)*_ry and 0. With 5 messages and _ry 1, dragging up 100 from offset -150 gives -250,
 * which is clamped to -150.
 */
public String  _movediscussion(int _y) throws Exception{
if (_ytouch==-1) { 
return "";};
_yfordiscussion = _yfordiscussionformove-(_ytouch-_y);
if (_yfordiscussion<-((_messagesdiscussion.getSize()*_height_message)-450)*_ry) { 
_yfordiscussion = -((_messagesdiscussion.getSize()*_height_message)-450)*_ry;};
if (_yfordiscussion>0) { 
_yfordiscussion = 0;};
return "";
}
/**
 * Returns the index entry for _id, or null when there is none.
 */
public main._tprivateids  _readmessages(int _id) throws Exception{
return (main._tprivateids)(_allmessages.Get((Object)(_id)));
}
/**
 * Overwrites interlocutors.txt with the count line followed by ID, name and LastDate for each
 * entry, in the map's current order.
 */
public String  _saveids() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _txtw = null;
int _i = 0;
main._tprivateids _p = null;
_txtw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_txtw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"interlocutors.txt",anywheresoftware.b4a.keywords.Common.False).getObject());
_txtw.WriteLine(anywheresoftware.b4a.BA.NumberToString(_allmessages.getSize()));
_i = 0;
_p = new main._tprivateids();
{
final int step4 = 1;
final int limit4 = (int) (_allmessages.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_p = (main._tprivateids)(_allmessages.GetValueAt(_i));
_txtw.WriteLine(anywheresoftware.b4a.BA.NumberToString(_p.ID));
_txtw.WriteLine(_p.Name);
_txtw.WriteLine(anywheresoftware.b4a.BA.NumberToString(_p.LastDate));
 }
};
_txtw.Close();
return "";
}
/**
 * Overwrites the conversation file with the whole list, so callers pass the full list and not just
 * the new message.
 */
public String  _savetexts(int _id,anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _txtw = null;
int _i = 0;
main._tprivatemessage _mt = null;
_txtw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_txtw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"interlocutor"+anywheresoftware.b4a.BA.NumberToString(_id)+".txt",anywheresoftware.b4a.keywords.Common.False).getObject());
_i = 0;
_mt = new main._tprivatemessage();
{
final int step4 = 1;
final int limit4 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_mt = (main._tprivatemessage)(_lst.Get(_i));
// Each message takes three lines (text, date, sender), so a line break inside Txt is written as a
// space; it would shift every following record.
_txtw.WriteLine(_mt.Txt.replaceAll("\\R"," "));
_txtw.WriteLine(anywheresoftware.b4a.BA.NumberToString(_mt.Date));
_txtw.WriteLine(anywheresoftware.b4a.BA.NumberToString(_mt.From));
 }
};
_txtw.Close();
return "";
}
/**
 * Puts the newest message at the bottom of the 450-unit area.
 */
public String  _setypositionchat() throws Exception{
// Scroll to the latest message when the chat is taller than the visible area
if (_messagesdiscussion.getSize()*_height_message>450+1) { 
// Each message takes 120 units. With 5 messages the chat is 600 tall, so the offset is -150*_ry.
// Up to 3 messages (360) stay at 0.
// A scrolled chat needs dragging even with no message wholly out of view, as with 4 messages (480).
_isneedscrollchat = anywheresoftware.b4a.keywords.Common.True;
_yfordiscussion = -((_messagesdiscussion.getSize()*_height_message)-450)*_ry;}
else {
_yfordiscussion = 0;};
return "";
}
/**
 * Rebuilds _allmessages in descending LastDate order so that later index-based reads see the
 * newest conversation first. The entries are copied through a temporary map because _allmessages
 * is cleared before being refilled. An entry that fails to convert is logged and dropped from the
 * sort list, and so from the rebuilt map.
 */
public String  _sortallmessages() throws Exception{
anywheresoftware.b4a.objects.collections.List _lls = null;
int _i = 0;
main._tprivateids _p = null;
main._tmapsort _a = null;
anywheresoftware.b4a.objects.collections.Map _tempmap = null;
int _parentid = 0;
anywheresoftware.b4a.BA.IterableList _l2 = null;
int _key = 0;
_lls = new anywheresoftware.b4a.objects.collections.List();
_lls.Initialize();
_i = 0;
_p = new main._tprivateids();
{
final int step5 = 1;
final int limit5 = (int) (_allmessages.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
try {
_p = (main._tprivateids)(_allmessages.GetValueAt(_i));
_a = new main._tmapsort();
_a.ID = _p.ID;
_a.Date = _p.LastDate;
_lls.Add((Object)(_a));
 } 
       catch (Exception e17) {
			ba.setLastException(e17);anywheresoftware.b4a.keywords.Common.LogImpl("025427979","sortAllMessages. error in pos "+anywheresoftware.b4a.BA.NumberToString(_i),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 }
};
// Newest conversations first
_lls.SortType("Date",anywheresoftware.b4a.keywords.Common.False);
_tempmap = new anywheresoftware.b4a.objects.collections.Map();
_tempmap.Initialize();
_a = new main._tmapsort();
{
final int step23 = 1;
final int limit23 = (int) (_lls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit23 ;_i = _i + step23 ) {
_a = (main._tmapsort)(_lls.Get(_i));
_parentid = 0;
_parentid = _a.ID;
_p = (main._tprivateids)(_allmessages.Get((Object)(_parentid)));
_tempmap.Put((Object)(_parentid),(Object)(_p));
 }
};
_allmessages.Clear();
_l2 = _tempmap.Keys();
{
final int step36 = 1;
final int limit36 = (int) (_l2.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit36 ;_i = _i + step36 ) {
_key = (int) (BA.ObjectToNumber(_l2.Get(_i)));
_allmessages.Put((Object)(_key),_tempmap.Get((Object)(_key)));
 }
};
return "";
}
public int  _touchdiscussion(int _x,int _y) throws Exception{
// A touch above the bottom panel, when scrolling was needed on the last draw, starts a drag and is
// never treated as a button press. _setypositionchat also marks a chat it scrolls as needing it.
if (_y<450*_ry && _isneedscrollchat) { 
// Start dragging only when the chat is taller than the 450 units it is shown in
if (_messagesdiscussion.getSize()*_height_message>450) { 
// The drag is armed only when the chat is taller than 450 units. Otherwise _ytouch keeps its
// previous value.
_ytouch = _y;
_yfordiscussionformove = _yfordiscussion;};
return _press_no_button;
 }else {
// Disarms dragging, so _movediscussion ignores moves until a new drag starts.
_ytouch = -1;
 };
// In the bottom panel, x from 170*_rx rightwards is send and the 0 to 170 zone is erase.
if (_y>=450*_ry) { 
if (_x>=170*_rx) { 
return _press_send;};
return _press_erase;
 };
return _press_no_button;
}
/**
 * Ends any drag so later moves are ignored until _touchdiscussion arms a new one.
 */
public String  _touchupdiscussion() throws Exception{
_ytouch = -1;
return "";
}
/**
 * Records the sender and reports no sub found for every name.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
