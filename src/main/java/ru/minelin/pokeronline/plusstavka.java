/*
 * Drives a slide-down bet panel where the player picks an extra bet either in money or in VIP
 * units. `_setmoneyandvip` sets the limits, and `_verifystavka` brings the current choice back
 * inside them. `_touch`, `_touchmove` and `_touchup` change the amount by tapping the ends of a
 * row, holding with timer-driven repeat, or dragging the cursor. `_update` animates `_yposition`,
 * and `_draw` renders the panel contents only once it has settled at 0. `_dopstavka` selects the
 * active row, and `_positioncursor` holds the cursor in unscaled units that are multiplied by
 * `_rx` when drawn or hit-tested. `_initialize` must run first, because it creates `ba`, the timer
 * and the text objects.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class plusstavka extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance; the first instance to initialize fills it through `loadHtSubs`,
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // `ba` is built only once per instance, so calling initialize again keeps the existing
        // `BA`.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.plusstavka");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run `_class_globals`, which resets every field to its default, so any
        // state set before this point is lost.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", plusstavka.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _max_stavka_money = 0;
public int _max_stavka_vip = 0;
public int _start_position_cursor = 0;
public int _max_width_sector_for_cursor = 0;
// 0 - no bet type chosen, 1 - money, 2 - vip
public int _dopstavka = 0;
public int _amountmoney = 0;
public int _amountvip = 0;
public double _positioncursor = 0;
public int _moneyplayer = 0;
public int _vipplayer = 0;
public boolean _visible = false;
public double _yposition = 0;
public boolean _quitmode = false;
public double _rx = 0;
public double _ry = 0;
public flm.b4a.accelerview.ComplexText _tobj = null;
public flm.b4a.accelerview.ComplexText _tobjforvip = null;
public anywheresoftware.b4a.objects.Timer _changestavkaduringtime = null;
public int _valueforchangestavka = 0;
public boolean _ismovecursor = false;
public ru.minelin.pokeronline.main _main = null;
public ru.minelin.pokeronline.httputils2service _httputils2service = null;
/**
 * Adds the step to the active row's amount and clamps it, money to 10000..`_moneyplayer` and VIP
 * to 1..`_vipplayer`; the upper clamp is applied last, so it wins if the limit is below the
 * minimum.
 */
public String  _changestavkaduringtime_tick() throws Exception{
if (_dopstavka==1) { 
_amountmoney = (int) (_amountmoney+_valueforchangestavka);
if (_amountmoney<10000) { 
_amountmoney = (int) (10000);};
if (_amountmoney>_moneyplayer) { 
_amountmoney = _moneyplayer;};
 }else {
_amountvip = (int) (_amountvip+_valueforchangestavka);
if (_amountvip<1) { 
_amountvip = (int) (1);};
if (_amountvip>_vipplayer) { 
_amountvip = _vipplayer;};
 };
// the longer the button is held, the faster the bet changes
_changestavkaduringtime.setInterval((long) (_changestavkaduringtime.getInterval()-75));
// Starting from 600 ms, the interval goes 600, 525, …, 75 and then stays at 40.
if (_changestavkaduringtime.getInterval()<40) { 
_changestavkaduringtime.setInterval((long) (40));};
_scorepositioncursor();
return "";
}
public String  _class_globals() throws Exception{
_max_stavka_money = 5000000;
_max_stavka_vip = 300;
_start_position_cursor = 121;
_max_width_sector_for_cursor = 490;
_dopstavka = 0;
_amountmoney = 0;
_amountvip = 0;
_positioncursor = 0;
_moneyplayer = 0;
_vipplayer = 0;
_visible = false;
_yposition = 0;
_quitmode = false;
_rx = 0;
_ry = 0;
_tobj = new flm.b4a.accelerview.ComplexText();
_tobjforvip = new flm.b4a.accelerview.ComplexText();
_changestavkaduringtime = new anywheresoftware.b4a.objects.Timer();
_valueforchangestavka = 0;
_ismovecursor = false;
return "";
}
/**
 * When either scale factor exceeds 1, the background is scaled by `_rx`*1280/1536 and
 * `_ry`*800/900; for example, `_rx` = 1.5 gives a horizontal scale of 1.25.
 */
public String  _draw(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
if (_rx>1 || _ry>1) { 
_canvas.MatrixSetScale((float) (_rx*1280/(double)1536),(float) (_ry*800/(double)900));
_canvas.DrawBitmapWithMatrixAt(main._dopoptionstavka,(int) (0),(int) (_yposition),(boolean) (anywheresoftware.b4a.keywords.Common.True));
 }else {
_canvas.DrawBitmapAt(main._dopoptionstavka,(int) (0),(int) (_yposition));
 };
// contents are drawn only once the panel has fully slid in
if (_yposition==0) { 
_drawcursor(_canvas);
_drawbuttons(_canvas);
_drawminmaxvalues(_canvas);
_drawstavka(_canvas);
 };
return "";
}
/**
 * The two buttons sit at x 141 and 450 (scaled), with y from 429; these match the hit areas in
 * `_touch`, where the left button keeps the bet and the right one discards it.
 */
public String  _drawbuttons(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
flm.b4a.accelerview.ComplexObject _bmpbutton = null;
double _number = 0;
double _number2 = 0;
double _ypos = 0;
_number = 141*_rx;
_number2 = 450*_rx;
_ypos = 429*_ry;
_bmpbutton = main._butformbmp[(int) (0)];
_canvas.DrawObjectAt(_bmpbutton,(float) (_number),(float) (_ypos));
_bmpbutton = main._butformbmp[(int) (1)];
_canvas.DrawObjectAt(_bmpbutton,(float) (_number2),(float) (_ypos));
// each caption is drawn twice: a black shadow offset by one unit, then the colored text
_canvas.DrawText(main._txt[(int) (183)],(float) (_number+105*_rx+_rx),(float) (_ypos+29*_ry+_ry),main._font2,(float) (28*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.Black,_canvas.ALIGN_CENTER);
_canvas.DrawText(main._txt[(int) (183)],(float) (_number+105*_rx),(float) (_ypos+29*_ry),main._font2,(float) (28*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (179),(int) (151),(int) (116)),_canvas.ALIGN_CENTER);
_canvas.DrawText(main._txt[(int) (17)],(float) (_number2+105*_rx+_rx),(float) (_ypos+29*_ry+_ry),main._font2,(float) (28*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.Black,_canvas.ALIGN_CENTER);
_canvas.DrawText(main._txt[(int) (17)],(float) (_number2+105*_rx),(float) (_ypos+29*_ry),main._font2,(float) (28*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (179),(int) (151),(int) (116)),_canvas.ALIGN_CENTER);
return "";
}
/**
 * The same 1.25 scale is used for both rows; only the bitmap and the row height differ, with 90
 * for money and 293 for VIP.
 */
public String  _drawcursor(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
if (_dopstavka==1) { 
_canvas.MatrixSetScale((float) (1.25),(float) (1.25));
_canvas.DrawBitmapWithMatrixAt(main._dopstavkabmp[(int) (0)],(int) (_positioncursor*_rx),(int) (90*_ry),(boolean) (anywheresoftware.b4a.keywords.Common.True));
 }else {
_canvas.MatrixSetScale((float) (1.25),(float) (1.25));
_canvas.DrawBitmapWithMatrixAt(main._dopstavkabmp[(int) (1)],(int) (_positioncursor*_rx),(int) (293*_ry),(boolean) (anywheresoftware.b4a.keywords.Common.True));
 };
return "";
}
/**
 * Money is displayed divided by 100, so the minimum bet of 10000 shows as "100" and a limit of
 * 250000 shows as "2500"; a row the player cannot afford shows "X" at half alpha.
 */
public String  _drawminmaxvalues(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
if (_moneyplayer>=10000) { 
_tobj.SetAlpha((int) (255));
_canvas.DrawTextObject(_tobj,"100",(float) (62*_rx),(float) (118*_ry),_canvas.ALIGN_CENTER);
_canvas.DrawTextObject(_tobj,BA.NumberToString(_moneyplayer/(double)100),(float) (702*_rx),(float) (118*_ry),_canvas.ALIGN_CENTER);
 }else {
_tobj.SetAlpha((int) (128));
_canvas.DrawTextObject(_tobj,"X",(float) (62*_rx),(float) (118*_ry),_canvas.ALIGN_CENTER);
_canvas.DrawTextObject(_tobj,"X",(float) (702*_rx),(float) (118*_ry),_canvas.ALIGN_CENTER);
 };
if (_vipplayer>=1) { 
_tobjforvip.SetAlpha((int) (255));
_canvas.DrawTextObject(_tobjforvip,"1",(float) (62*_rx),(float) (325*_ry),_canvas.ALIGN_CENTER);
_canvas.DrawTextObject(_tobjforvip,BA.NumberToString(_vipplayer),(float) (702*_rx),(float) (325*_ry),_canvas.ALIGN_CENTER);
 }else {
_tobjforvip.SetAlpha((int) (128));
_canvas.DrawTextObject(_tobjforvip,"X",(float) (62*_rx),(float) (325*_ry),_canvas.ALIGN_CENTER);
_canvas.DrawTextObject(_tobjforvip,"X",(float) (702*_rx),(float) (325*_ry),_canvas.ALIGN_CENTER);
 };
return "";
}
/**
 * The money amount is truncated after dividing by 100; for example, 30000 is displayed as 300.
 */
public String  _drawstavka(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
if (_dopstavka==1) { 
_canvas.DrawTextObject(_tobj,main._txt[(int) (258)]+BA.NumberToString((int) (_amountmoney/(double)100)),(float) (400*_rx),(float) (165*_ry),_canvas.ALIGN_CENTER);
 }else {
_canvas.DrawTextObject(_tobjforvip,main._txt[(int) (258)]+BA.NumberToString(_amountvip),(float) (400*_rx),(float) (370*_ry),_canvas.ALIGN_CENTER);
 };
return "";
}
/**
 * If the panel has settled, it starts sliding out; otherwise, mid-animation, it is hidden at once.
 */
public String  _enableexitmode() throws Exception{
_dopstavka = (int) (0);
if (_yposition==0) { 
_quitmode = anywheresoftware.b4a.keywords.Common.True;
 }else {
_setvisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * A row value of 0 falls through to the VIP amount as well.
 */
public int  _getamountstavka() throws Exception{
if (_dopstavka==1) { 
return _amountmoney;
 };
return _amountvip;
}
public int  _getdopstavka() throws Exception{
return _dopstavka;
}
public boolean  _getvisible() throws Exception{
return _visible;
}
/**
 * `_frx` and `_fry` become the scale factors used for every coordinate, hit test and font size.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,double _frx,double _fry) throws Exception{
innerInitialize(_ba);
_visible = anywheresoftware.b4a.keywords.Common.False;
_quitmode = anywheresoftware.b4a.keywords.Common.False;
_dopstavka = (int) (0);
_amountmoney = (int) (10000);
_amountvip = (int) (1);
_ismovecursor = anywheresoftware.b4a.keywords.Common.False;
_rx = _frx;
_ry = _fry;
// The 1 ms interval is replaced by `_settimerforchange` with 600 ms before the timer is enabled.
_changestavkaduringtime.Initialize(ba,"changeStavkaDuringTime",(long) (1));
_inittextobjects();
return "";
}
/**
 * Both text objects differ only in color: white for money, gold for VIP. Size is
 * 40*`_ry`*800/`DipToCurrent(1000)`, and `main._font2` must already be loaded.
 */
public String  _inittextobjects() throws Exception{
_tobj.CreateText(main._font2,anywheresoftware.b4a.keywords.Common.True);
_tobj.SetShadow((float) (1.5*_rx),(float) (1.5*_ry),(float) (1.5*_rx),anywheresoftware.b4a.keywords.Common.Colors.Black);
_tobj.SetColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)));
_tobj.SetSize((float) (40*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
_tobjforvip.CreateText(main._font2,anywheresoftware.b4a.keywords.Common.True);
_tobjforvip.SetShadow((float) (1.5*_rx),(float) (1.5*_ry),(float) (1.5*_rx),anywheresoftware.b4a.keywords.Common.Colors.Black);
// gold color
_tobjforvip.SetColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (234),(int) (188),(int) (6)));
_tobjforvip.SetSize((float) (40*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
return "";
}
/**
 * Maps the amount linearly onto the track, whose usable length is 490 minus the cursor bitmap
 * width in unscaled units. Example: with a limit of 110000 and a bet of 60000, the fraction is
 * 0.5, giving 121 + 0.5*(490 − w/`_rx`). The equality checks avoid dividing by zero when the range
 * is empty.
 */
public String  _scorepositioncursor() throws Exception{
if (_dopstavka==1) { 
if (_moneyplayer!=10000) { 
_positioncursor = ((_amountmoney-10000)/(double)(_moneyplayer-10000))*(_max_width_sector_for_cursor-main._dopstavkabmp[(int) (0)].getWidth()/(double)_rx)+(double)_start_position_cursor;
 }else {
_positioncursor = _start_position_cursor;
 };
 }else {
if (_vipplayer!=1) { 
_positioncursor = ((_amountvip-1)/(double)(_vipplayer-1))*(_max_width_sector_for_cursor-main._dopstavkabmp[(int) (0)].getWidth()/(double)_rx)+(double)_start_position_cursor;
 }else {
_positioncursor = _start_position_cursor;
 };
 };
return "";
}
public String  _setmoneyandvip(int _m,int _v) throws Exception{
// The cast truncates toward zero, so 123456 becomes 120000, which is then capped at 5000000.
_moneyplayer = (int) (_m/(double)10000)*10000;
// The VIP limit is one less than the value passed in; for example, 5 gives 4, which is then kept
// within 0..300.
_vipplayer = (int) (_v-1);
if (_moneyplayer>_max_stavka_money) { 
_moneyplayer = _max_stavka_money;
 };
if (_vipplayer<0) { 
_vipplayer = (int) (0);
 };
if (_vipplayer>_max_stavka_vip) { 
_vipplayer = _max_stavka_vip;
 };
_verifystavka(_moneyplayer,_vipplayer);
return "";
}
/**
 * `_v` is the step added on each tick; the first repeat waits 600 ms, and
 * `_changestavkaduringtime_tick` shortens it after that.
 */
public String  _settimerforchange(int _v) throws Exception{
_valueforchangestavka = _v;
_changestavkaduringtime.setInterval((long) (600));
_changestavkaduringtime.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _setvisible(boolean _set) throws Exception{
_visible = _set;
if (_visible) { 
// start above the top border, off screen
_yposition = -422*_ry;
_positioncursor = _start_position_cursor;
_scorepositioncursor();
 };
// Runs on both show and hide, so no held repeat survives a visibility change.
_changestavkaduringtime.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Touches are ignored until the panel has fully slid in. The money row spans y 55..205 and the VIP
 * row spans 285..435, both scaled.
 */
public String  _touch(int _x,int _y) throws Exception{
if (_yposition==0) { 
if (_y>55*_ry && _y<205*_ry) { 
if (_moneyplayer>=10000) { 
// When switching from the VIP row, the previous choice is re-validated against the limits before
// the money row becomes active.
if (_dopstavka==2) { 
_verifystavka(_moneyplayer,_vipplayer);
_scorepositioncursor();
 };
_dopstavka = (int) (1);
// A tap at or left of the track start removes one step and starts auto-repeat; a tap at or past
// the track end adds one step.
if (_x<=_start_position_cursor*_rx) { 
if (_amountmoney>10000) { 
_amountmoney = (int) (_amountmoney-10000);
_settimerforchange((int) (-10000));
 };
 };
if (_x>=(_start_position_cursor*_rx+_max_width_sector_for_cursor*_rx)) { 
if (_amountmoney<_moneyplayer) { 
_amountmoney = (int) (_amountmoney+10000);
_settimerforchange((int) (10000));
 };
 };
_scorepositioncursor();
_verifytouchformovecursor(_x);
 };
 };
if (_y>285*_ry && _y<435*_ry) { 
if (_vipplayer>=1) { 
if (_dopstavka==1) { 
_verifystavka(_moneyplayer,_vipplayer);
_scorepositioncursor();
 };
_dopstavka = (int) (2);
// The VIP row uses strict comparisons, so a tap exactly on either track edge changes nothing,
// unlike the money row.
if (_x<_start_position_cursor*_rx) { 
if (_amountvip>1) { 
_amountvip = (int) (_amountvip-1);
_settimerforchange((int) (-1));
 };
 };
if (_x>(_start_position_cursor+_max_width_sector_for_cursor)*_rx) { 
if (_amountvip<_vipplayer) { 
_amountvip = (int) (_amountvip+1);
_settimerforchange((int) (1));
 };
 };
_scorepositioncursor();
_verifytouchformovecursor(_x);
 };
 };
if ((_x>=450*_rx && _y>=428*_ry && _x<=659*_rx && _y<=476*_ry)) { 
// bet discarded
_dopstavka = (int) (0);
_quitmode = anywheresoftware.b4a.keywords.Common.True;
 };
// Leaves `_dopstavka` as it is, so `_getdopstavka` still reports the chosen row after the panel
// closes.
if ((_x>=141*_rx && _y>=428*_ry && _x<=350*_rx && _y<=476*_ry)) { 
_quitmode = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Acts only after `_verifytouchformovecursor` has grabbed the cursor. `_prom` is the rightmost
 * cursor position, equal to the track end minus the cursor width.
 */
public String  _touchmove(int _x) throws Exception{
double _prom = 0;
_prom = (_start_position_cursor+_max_width_sector_for_cursor)-main._dopstavkabmp[(int) (0)].getWidth()/(double)_rx;
if (_ismovecursor) { 
_positioncursor = _x/(double)_rx;
if (_positioncursor<_start_position_cursor) { 
_positioncursor = _start_position_cursor;};
if (_positioncursor>_prom) { 
_positioncursor = _prom;};
if (_dopstavka==1) { 
if (_moneyplayer!=10000) { 
// Example: if `_prom` − 121 is 400 and the cursor is at 221, the fraction is 0.25; with a limit of
// 410000 this gives 0.25*400000 + 10000 = 110000, which is then floored to a multiple of 10000.
_amountmoney = (int) ((_positioncursor-_start_position_cursor)/(double)(_prom-_start_position_cursor)*(_moneyplayer-10000)+10000);
_amountmoney = (int) (_amountmoney/(double)10000)*10000;
 }else {
_amountmoney = (int) (10000);
 };
 }else {
if (_vipplayer!=1) { 
// The VIP amount is truncated to an integer without further rounding.
_amountvip = (int) ((_positioncursor-_start_position_cursor)/(double)(_prom-_start_position_cursor)*(_vipplayer-1)+1);
 }else {
_amountvip = (int) (1);
 };
 };
 };
return "";
}
/**
 * Ends both the held-button repeat and any cursor drag.
 */
public String  _touchup() throws Exception{
_changestavkaduringtime.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_ismovecursor = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Movement scales with `_delta`: sliding in moves 12*`_ry` per unit and sliding out moves
 * 18*`_ry`. Sliding in clamps to exactly 0, which `_draw` and `_touch` rely on.
 */
public String  _update(double _delta) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_quitmode)) { 
// slide the panel in
if (_yposition<0) { 
_yposition = _yposition+_ry*12*_delta;
if (_yposition>=0) { 
_yposition = 0;
 };
 };
 }else {
// slide the panel out until it is past the top border
_yposition = _yposition-_ry*18*_delta;
if (_yposition<_ry*-420) { 
_quitmode = anywheresoftware.b4a.keywords.Common.False;
_setvisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public String  _verifystavka(int _m,int _v) throws Exception{
switch (_dopstavka) {
case 0: {
// The money row is chosen when the limit allows at least one step.
if (_m>=10000) { 
_dopstavka = (int) (1);
 }else {
_dopstavka = (int) (2);
 };
// Both amounts reset to their minimums whenever no row was chosen.
_amountmoney = (int) (10000);
_amountvip = (int) (1);
 break; }
case 1: {
// When the money limit has fallen below the bet, the bet is cut to whole steps of the limit. If
// the limit is below one step, the panel switches to VIP at its minimum.
if (_m<_amountmoney) { 
if (_m>=10000) { 
_amountmoney = (int) (anywheresoftware.b4a.keywords.Common.Floor(_m/(double)10000)*10000);
 }else {
_dopstavka = (int) (2);
_amountvip = (int) (1);
 };
 };
 break; }
case 2: {
// When the VIP limit has fallen below the bet, the bet resets to 1, not to the limit. With a limit
// below 1, the panel switches to money.
if (_v<_amountvip) { 
if (_v>=1) { 
_amountvip = (int) (1);
 }else {
// switch over to money
_dopstavka = (int) (1);
_amountmoney = (int) (10000);
 };
 };
 break; }
}
;
return "";
}
public String  _verifytouchformovecursor(int _x) throws Exception{
// The cursor is grabbed only when x falls on its bitmap (1.5 times its width) and strictly inside
// the track. Only `_touchup` clears the grab.
if (_x>=(_positioncursor*_rx) && _x<=(_positioncursor*_rx+main._dopstavkabmp[(int) (0)].getWidth()*1.5) && _x>_start_position_cursor*_rx && _x<(_start_position_cursor*_rx+_max_width_sector_for_cursor*_rx)) { 
_ismovecursor = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Stores the sender and reports `SubNotFound` for every name, so no sub is dispatched through this
 * method.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
