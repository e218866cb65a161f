/*
 * Keeps up to six leaderboard tables of at most 100 rows each, fills them from server maps in
 * _set, and draws them on an accelerated canvas in two ways: a scrolling full list with a rubric
 * menu on the left, and an animated ten-row panel that slides in from the right with rotating
 * sparkles. _initialize must run first, because it copies the screen scale factors from main, sets
 * the list's left edge and loads the championship rule text from assets. _drawtop10move advances
 * the slide, fade and sparkle state held in _abestmove and _ablesk, and _drawtop10 paints that
 * state. Taps on the full list go through _touchuponplayertop100, which asks main for the tapped
 * player's details.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class besttables extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the sub table is loaded by reflection for the first instance only and then reused
     * by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA context once per instance, then runs the class-globals initialiser, which
     * resets every field below to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.besttables");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", besttables.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Number of rubrics; it sizes the first dimension of _abest and bounds the menu loop in
 * _drawtop100.
 */
public int _tablecount = 0;
/**
 * Unscaled x where the ten-row panel comes to rest; it is always multiplied by _rx before use.
 */
public int _posx = 0;
/**
 * Number of steps the slide is split into: _inittop10 divides the travel distance by it to get
 * _abestmove.Spd.
 */
public int _shagi = 0;
public double _rubriccolor = 0;
/**
 * Zero means not yet measured; _drawtop100 computes it on first use and keeps it.
 */
public double _rubricfontsize = 0;
/**
 * Horizontal and vertical scale factors copied from main in _initialize; every unscaled coordinate
 * and font size here is multiplied by one of them.
 */
public double _rx = 0;
public double _ry = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rr = null;
/**
 * Left edge of the list area, 235*_rx, just right of the rubric menu, which spans 0 to 230*_rx.
 */
public float _shiftx = 0f;
/**
 * Row height in unscaled units, shared by the title band in _bestdraw and the row hit test in
 * _touchuponplayertop100.
 */
public int _shiftyline = 0;
public anywheresoftware.b4a.objects.collections.List _chemprule = null;
public anywheresoftware.b4a.objects.collections.List _chemprule2 = null;
public String[] _bestrubricname = null;
public String[] _besttablename = null;
/**
 * Rubric currently shown in the full list; _bestdraw and the touch handler both index by it.
 */
public int _top100rubricnumshow = 0;
public boolean _istop100show = false;
/**
 * Valid row count per rubric; 0 means nothing usable has arrived, and _bestdraw then shows the
 * loading text.
 */
public int[] _besttablecount = null;
/**
 * Rubric shown in the ten-row panel, or -1 for none, in which case _drawtop10 starts the panel
 * with rubric 0.
 */
public int _top10tablenumshow = 0;
public _tbest[][] _abest = null;
public _tbestmove _abestmove = null;
public _tblesk[] _ablesk = null;
public ru.minelin.pokeronline.main _main = null;
public ru.minelin.pokeronline.httputils2service _httputils2service = null;
/**
 * Draws one rubric as a title, an underline and one row per entry at 30*_ry spacing, highlighting
 * the player's own row. Rubrics 4 and 5 end with the rule text, and the others end with a footer
 * in the left column giving the player's place and score. Font sizes divide by DipToCurrent(1000)
 * to cancel screen density: with _ry 1 and a density of 2 the title gets 30*800/2000 = 12.
 */
public String  _bestdraw(final flm.b4a.accelerview.AcceleratedCanvas _c,int _rubricnum) throws Exception{
int _ii = 0;
int _ipos = 0;
int _iscore = 0;
int _clr = 0;
float _rowfontsize = 0f;
int _clrold = 0;
float _sizeold = 0f;
float _y2 = 0f;
if (_besttablecount[_rubricnum]==0) { 
_drawloading(_c);
return "";};
float _y1 = 0f;
_y1 = (float) (_main._apole.Y+_shiftyline*_ry);
_c.DrawText(_besttablename[_rubricnum],(float) (_shiftx+(_main._w-_shiftx)/(double)2),_y1,(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.DEFAULT),(float) (_ry*30*800/Common.DipToCurrent((int) (1000))),Common.Colors.Red,_c.ALIGN_CENTER);
_c.DrawLine((float) (_shiftx+5*_rx),(float) (_y1+5*_ry),(float) (_main._w-5*_rx),(float) (_y1+5*_ry),Common.Colors.Gray,(float) (1*_ry),anywheresoftware.b4a.keywords.Common.True);
_y1 = (float) (_y1+_ry*_shiftyline);
_ipos = 0;
_iscore = -1;
// The player's place comes from Pos at index rubric+1. The score comes from the player's info for
// rubrics 0, 2 and 3; rubric 1 leaves it at -1 unless the player's own row is found below.
switch (_rubricnum) {
case 0: {
_ipos = (int)(BA.ObjectToNumber(_main._player.Info.Pos.Get((int) (1))));
_iscore = _main._player.Info.Rate;
 break; }
case 1: {
_ipos = (int)(BA.ObjectToNumber(_main._player.Info.Pos.Get((int) (2))));
 break; }
case 2: {
_ipos = (int)(BA.ObjectToNumber(_main._player.Info.Pos.Get((int) (3))));
_iscore = _main._player.Info.PrizeRating;
 break; }
case 3: {
_ipos = (int)(BA.ObjectToNumber(_main._player.Info.Pos.Get((int) (4))));
_iscore = _main._player.Info.WinScore;
 break; }
}
;
for (_ii = 0; _ii <= _besttablecount[_rubricnum]-1; _ii++) {
// Rows past the first ten get the base colour. Rubric 2 extends the accent colour to its first 30
// rows, the same span _findplayerintop30bestpresent checks.
_clr = Common.Colors.RGB(7,(int) (78),27);
if (_ii<10) { 
_clr = Common.Colors.RGB(185,(int) (82),6);};
if (_rubricnum==2 && _ii<30) { 
_clr = Common.Colors.RGB(185,(int) (82),6);};
if (_rubricnum==4) { 
switch (_ii) {
case 0: {
_clr = Common.Colors.RGB(214,(int) (48),31);
 break; }
case 1: 
case 2: 
case 3: {
_clr = Common.Colors.RGB(185,(int) (82),6);
 break; }
case 4: 
case 5: 
case 6: 
case 7: {
_clr = Common.Colors.RGB(106,(int) (98),10);
 break; }
default: {
_clr = Common.Colors.RGB(45,(int) (130),12);
 break; }
}
;};
// Rubric 5 colours rows in pairs (0-1, 2-3, 4-5) to match its pair numbering below.
if (_rubricnum==5) { 
switch (_ii) {
case 0: 
case 1: {
_clr = Common.Colors.RGB(214,(int) (48),31);
 break; }
case 2: 
case 3: {
_clr = Common.Colors.RGB(185,(int) (82),6);
 break; }
case 4: 
case 5: {
_clr = Common.Colors.RGB(106,(int) (98),10);
 break; }
default: {
_clr = Common.Colors.RGB(45,(int) (130),12);
 break; }
}
;};
// Highlight the current player's row and take the score from it
if (_abest[_rubricnum][_ii].ID==_main._player.Info.ID) { 
// The band runs from the top of the text row to 5*_ry below the baseline, across the full width
// from _shiftx to _main._w.
_rr.Initialize((int) (_shiftx),(int) (_y1-(_shiftyline-5)*_ry),_main._w,(int) (_y1+5*_ry));
_c.DrawRect(_rr,Common.Colors.RGB(245,244,180),anywheresoftware.b4a.keywords.Common.True,(float) (Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.True);
_iscore = _abest[_rubricnum][_ii].Score;};
_rowfontsize = (float) (_ry*28.5*800/Common.DipToCurrent((int) (1000)));
if (_rubricnum!=5) { 
_c.DrawText(BA.NumberToString(_ii+1),(float) (_shiftx+5*_rx),_y1,_main._font2,(float) (_rowfontsize),_clr,_c.ALIGN_LEFT);
 }else {
// Pairs share one place number: rows 0 and 1 both show 1, rows 2 and 3 show 2, since
// ceil((ii+1)/2) gives 1, 1, 2, 2.
_c.DrawText(BA.NumberToString(Common.Ceil((_ii+1)/(double)2)),(float) (_shiftx+5*_rx),_y1,_main._font2,(float) (_rowfontsize),_clr,_c.ALIGN_LEFT);};
_c.DrawText(_abest[_rubricnum][_ii].Nick,(float) (_shiftx+70*_rx),_y1,_main._font2,(float) (_rowfontsize),_clr,_c.ALIGN_LEFT);
_c.DrawText(BA.NumberToString(_abest[_rubricnum][_ii].Score),(float) (_main._w-10*_rx),_y1,_main._font2,(float) (_rowfontsize),_clr,_c.ALIGN_RIGHT);
_y1 = (float) (_y1+_ry*30);
 }
;
if (_rubricnum==4 || _rubricnum==5) { 
_drawchemprule(_c,_rubricnum,_y1);
 }else {
// The footer is skipped while the field is being moved.
if (!(_main._apole.IsMove || _main._apole.IsMove2)) { 
if (_ipos==-1 && _iscore==-1) { 
return "";};
// _tobj6 belongs to main, so its colour and size are saved here and put back after the footer.
_clrold = _main._tobj6.GetColor();
_sizeold = _main._tobj6.GetSize();
_main._tobj6.SetColor((int) (_rubriccolor));
_main._tobj6.SetSize((float) (_rubricfontsize));
_main._tobj6.SetAlpha((int) (255));
// Fixed at 450*_ry without the scroll offset, so the footer stays put in the menu column while the
// list scrolls.
_y2 = (float) (450*_ry);
_c.DrawTextObject(_main._tobj6,_main._txt[(int) (416)],(float) (110*_rx),_y2,_c.ALIGN_CENTER);
// A place of zero or below still prints, as "100+", when a score is known.
if (_ipos>0) { 
_c.DrawText(BA.NumberToString(_ipos),(float) (5*_rx),(float) (_y2+25*_ry),_main._font2,(float) (_rubricfontsize),(int) (_rubriccolor),_c.ALIGN_LEFT);
 }else {
_c.DrawText("100+",(float) (5*_rx),(float) (_y2+25*_ry),_main._font2,(float) (_rubricfontsize),(int) (_rubriccolor),_c.ALIGN_LEFT);};
if (_iscore>=0) { 
_c.DrawText(BA.NumberToString(_iscore),(float) (225*_rx),(float) (_y2+25*_ry),_main._font2,(float) (_rubricfontsize),(int) (_rubriccolor),_c.ALIGN_RIGHT);};
_c.DrawLine((float) (35*_rx),(float) (_y2+26*_ry),(float) (190*_rx),(float) (_y2+26*_ry),Common.Colors.Gray,(float) (0.5*_ry),anywheresoftware.b4a.keywords.Common.True);
_main._tobj6.SetColor(_clrold);
_main._tobj6.SetSize((float) (_sizeold));
 }
 }
;
return "";
}
public String  _class_globals() throws Exception{
_tablecount = (int) (6);
_posx = (int) (450);
_shagi = (int) (50);
_rubriccolor = Common.Colors.RGB(181,(int) (0),51);
_rubricfontsize = 0;
_rx = 0;
_ry = 0;
_rr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_shiftx = (float) (0);
_shiftyline = (int) (30);
_chemprule = new anywheresoftware.b4a.objects.collections.List();
_chemprule2 = new anywheresoftware.b4a.objects.collections.List();
_bestrubricname = new String[]{_main._txt[(int) (75)],_main._txt[(int) (76)],_main._txt[(int) (335)],_main._txt[(int) (376)],_main._txt[(int) (375)],"Парный чемпионат"};
_besttablename = new String[]{_main._txt[(int) (75)],_main._txt[(int) (76)],_main._txt[(int) (335)],_main._txt[(int) (376)],_main._txt[(int) (375)],"Парный чемпионат"};
_top100rubricnumshow = (int) (0);
_istop100show = false;
_besttablecount = new int[]{(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0)};
_top10tablenumshow = (int) (-1);
// Each rubric gets 100 ready-initialised rows, so _set can overwrite slots without allocating;
// this matches the 100-row cap in _set.
_abest = new _tbest[_tablecount][];
{
int rows = _abest.length;
int cols = (int) (100);
for (int i = 0;i < rows;i++) {
_abest[i] = new _tbest[cols];
for (int j = 0;j < cols;j++) {
_abest[i][j] = new _tbest();
_abest[i][j].Initialize();
}
}
}
;
_abestmove = new _tbestmove();
// The ten sparkles are left uninitialised; _inittop10 sets all their fields before they are used.
_ablesk = new _tblesk[(int) (10)];
{
int count = _ablesk.length;
for (int i = 0;i < count;i++) {
_ablesk[i] = new _tblesk();
}
}
;
return "";
}
public String  _closetop100() throws Exception{
_istop100show = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Draws the rule text under the rubric's rows, starting one row height below a separator line.
 * Rubric 4 uses the first rule list and every other rubric uses the second. Each wrapped line
 * moves down 22*_ry, and rules get no extra gap between them.
 */
public String  _drawchemprule(final flm.b4a.accelerview.AcceleratedCanvas _c,int _rubricnum,float _y) throws Exception{
BA.IterableList _rules = null;
String _text = "";
int[] _rgb = null;
Regex.MatcherWrapper _m = null;
BA.IterableList _lines = null;
double _fontsize = 0;
int _sh = 0;
int _i = 0;
int _ii = 0;
// Reloads both lists when either one is uninitialised.
if (anywheresoftware.b4a.keywords.Common.Not(_chemprule.IsInitialized())) { 
_initchemprule();};
if (anywheresoftware.b4a.keywords.Common.Not(_chemprule2.IsInitialized())) { 
_initchemprule();};
if (_rubricnum==4) { 
_rules = _chemprule;}
else {
_rules = _chemprule2;};
_c.DrawLine((float) (_shiftx+5*_rx),(float) (_y-10*_ry),(float) (_main._w-5*_rx),(float) (_y-10*_ry),Common.Colors.Gray,(float) (1*_ry),anywheresoftware.b4a.keywords.Common.True);
_y = (float) (_y+_shiftyline*_ry);
_fontsize = _ry*26*800/Common.DipToCurrent((int) (1000));
_sh = 0;
for (_ii = 0; _ii <= _rules.getSize()-1; _ii++) {
_text = BA.ObjectToString(_rules.Get(_ii));
_rgb = new int[]{(int) (30),(int) (11),(int) (22)};
// A leading <color=#RRGGBB> tag sets the colour of the rule line
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("<color=#([a-fA-F0-9]{6})>",_text);
if (_m.Find()) {
// "<color=#" is eight characters long, so the hex digits sit at offsets 8 to 13: for example
// "<color=#FF8000>Rule" gives 255, 128 and 0.
_rgb[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_text.substring((int) (8),(int) (10)),(int) (16));
_rgb[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_text.substring((int) (10),(int) (12)),(int) (16));
_rgb[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_text.substring((int) (12),(int) (14)),(int) (16));
// The matched opening tag and every "</color>" are removed before the text is wrapped.
_text = _text.replace(_m.getMatch(),"").replace("</color>","");
 }
;
// Wraps the text to the width between _shiftx and 10*_rx short of the right edge.
_lines = _main._textsplit._splitstringbywidth(_c,_text,(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.DEFAULT),_fontsize,_main._w-_shiftx-10*_rx);
for (_i = 0; _i <= _lines.getSize()-1; _i++) {
_text = BA.ObjectToString(_lines.Get(_i));
_c.DrawText(_text,_shiftx,(float) (_y+(_sh*22)*_ry),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.DEFAULT),(float) (_fontsize),Common.Colors.RGB(_rgb[(int) (0)],_rgb[(int) (1)],_rgb[(int) (2)]),_c.ALIGN_LEFT);
_sh = (int) (_sh+1);
 }
 }
;
return "";
}
/**
 * Centres the loading text across the list area and down the screen height, only while the field
 * is still.
 */
public String  _drawloading(final flm.b4a.accelerview.AcceleratedCanvas _cv) throws Exception{
if (!(_main._apole.IsMove || _main._apole.IsMove2)) {
_cv.DrawText(_main._txt[(int) (129)],(float) (_shiftx+(_main._w-_shiftx)/(double)2),(float) (_main._h/(double)2),_main._font2,(float) (30*_ry*800/Common.DipToCurrent((int) (1000))),Common.Colors.RGB(42,(int) (69),110),_cv.ALIGN_CENTER);};
return "";
}
/**
 * Paints the ten-row panel: nine background strips, the title at X[0], then for rows 1 to 10 a
 * score and nick offset by that row's X, so each row slides on its own. Sparkles follow unless the
 * panel is closing. Medals are added only for rubric 1, and only when its top score is nonzero.
 */
public String  _drawtop10(final flm.b4a.accelerview.AcceleratedCanvas _c) throws Exception{
int _i = 0;
int _clr = 0;
double _tx = 0;
for (_i = 0; _i <= 8; _i++) {
_c.DrawBitmapAt(_main._olinebmp,(int) (_posx*_rx+_rx*15),(int) (202*_ry+_ry*26*_i));
 }
;
if (_top10tablenumshow==-1) { 
_inittop10((int) (0));};
_main._tobj.SetSize((float) (25*_ry*800/Common.DipToCurrent((int) (1000))));
_main._tobj.SetColor(_main._vipcolors[(int) (2)]);
// While closing, NClose is the shared alpha, so the title and rows fade together.
if (_abestmove.Close) { 
_main._tobj.SetAlpha(_abestmove.NClose);};
_c.DrawTextObject(_main._tobj,_abestmove.Nazvavie,(float) (_abestmove.X[(int) (0)]),(float) (165*_ry),_c.ALIGN_CENTER);
_clr = 0;
for (_i = 1; _i <= 10; _i++) {
_clr = Common.Colors.RGB(218,(int) (165),32);
// The player's own place is highlighted only in rubric 0, comparing the loop row with Pos index 1.
if (_top10tablenumshow==0 && _i==(double)(BA.ObjectToNumber(_main._player.Info.Pos.Get((int) (1))))) { 
_clr = Common.Colors.RGB(233,(int) (67),28);};
_main._tobj.SetSize((float) (20*_ry*800/Common.DipToCurrent((int) (1000))));
_main._tobj.SetColor(_clr);
if (_abestmove.Close) { 
_main._tobj.SetAlpha(_abestmove.NClose);};
_c.DrawTextObject(_main._tobj," "+BA.NumberToString(_abest[_abestmove.N][(int) (_i-1)].Score),(float) (_abestmove.X[_i]+310*_rx),(float) (200*_ry+(_i-1)*26*_ry),_c.ALIGN_RIGHT);
_tx = 22*_ry*800/Common.DipToCurrent((int) (1000));
// Shrink the nick so that it fits into its column
if (_c.MeasureStringWidth(_abest[_abestmove.N][(int) (_i-1)].Nick,_main._font2,(float) (_tx))>215*_rx) { 
// Scales the size by the overflow ratio: a nick measuring 300 against a 215 limit is redrawn at
// 215/300 of the size.
_tx=_tx*(215*_rx/_c.MeasureStringWidth(_abest[_abestmove.N][(int) (_i-1)].Nick,_main._font2,(float) (_tx)));};
_main._tobj.SetSize((float) (_tx));
_c.DrawTextObject(_main._tobj,_abest[_abestmove.N][(int) (_i-1)].Nick,(float) (_abestmove.X[_i]+10),(float) (200*_ry+(_i-1)*26*_ry),_c.ALIGN_LEFT);
 }
;
if (_abestmove.Close) { 
return "";};
for (_i = 0; _i <= 9; _i++) {
// Vid 3 marks a spent sparkle, which is not drawn.
if (_ablesk[_i].Vid!=3) { 
_main._vipbleskbmp[(int) (1)].SetAlpha(_ablesk[_i].Visible);
_c.MatrixSetRotate2((float) (_ablesk[_i].Alfa),(float) (29*_rx),(float) (26*_ry));
_c.DrawBitmapObjectWithMatrixAt(_main._vipbleskbmp[(int) (1)],(int) (_ablesk[_i].X-29*_rx),(int) (_ablesk[_i].Y-26*_ry));
 }};
if (_top10tablenumshow==-1) { 
return "";};
if (_abest[_abestmove.N][(int) (0)].Score==0) { 
return "";};
if (anywheresoftware.b4a.keywords.Common.Not(_top10tablenumshow==1)) { 
return "";};
// Bitmap index per row: 3 for row 1, 2 for row 2, 1 for rows 3 to 6, and no medal for rows 7 to
// 10. Each is drawn at half scale, one row height above its text row.
final int[] _j = new int[]{(int) (3),(int) (2),(int) (1),(int) (1),(int) (1),(int) (1),(int) (0),(int) (0),(int) (0),(int) (0)};
for (_i = 1; _i <= 10; _i++) {
if (_j[(int) (_i-1)]>0) { 
_c.MatrixSetScale((float) (0.5),(float) (0.5));
_c.DrawBitmapWithMatrixAt(_main._vipbmp[_j[(int) (_i-1)]],(int) (_abestmove.X[_i]+200*_rx),(int) (200*_ry+(_i-2)*26*_ry),anywheresoftware.b4a.keywords.Common.True);};
 }
;
return "";
}
public String  _drawtop100(final flm.b4a.accelerview.AcceleratedCanvas _c) throws Exception{
int _clr = 0;
float _sizeold = 0f;
int _i = 0;
_c.DrawObjectAt(_main._pole,(float) (0),(float) (_main._apole.Y));
_bestdraw(_c,_top100rubricnumshow);
if (!(_main._apole.IsMove || _main._apole.IsMove2)) { 
_clr = _main._tobj6.GetColor();
_sizeold = _main._tobj6.GetSize();
if (_rubricfontsize==0) { 
_rubricfontsize = _main._textsplit._getoptimalfontsize2(_c,_bestrubricname[(int) (5)],19*_ry*800/Common.DipToCurrent((int) (1000)),(float) (200*_rx));};
_main._tobj6.SetColor((int) (_rubriccolor));
_main._tobj6.SetSize((float) (_rubricfontsize));
_main._tobj6.SetAlpha((int) (255));
_i = (int) (0);
while (_i<=_tablecount-1) {
if (_i==_top100rubricnumshow) { 
_rr.Initialize((int) (0),(int) (55*_ry*_i),(int) (230*_rx),(int) (55*_ry*(_i+1)));
_c.DrawRect(_rr,Common.Colors.ARGB(160,245,244,180),anywheresoftware.b4a.keywords.Common.True,(float) (Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.True);};
_c.DrawTextObject(_main._tobj6,_bestrubricname[_i],(float) (15*_rx),(float) (55*_ry*_i+37*_ry),_c.ALIGN_LEFT);
_c.DrawLine((float) (5*_rx),(float) (55*_ry*(_i+1)),(float) (225*_rx),(float) (55*_ry*(_i+1)),Common.Colors.Gray,(float) (1*_ry),anywheresoftware.b4a.keywords.Common.True);
_i = (int) (_i+1);
 }
;
_main._tobj6.SetColor(_clr);
_main._tobj6.SetSize((float) (_sizeold));
 }
;
return "";
}
/**
 * Advances the panel animation by one step, scaled by _main._delay, and returns at once when no
 * panel is set up.
 */
public String  _drawtop10move() throws Exception{
int _i = 0;
int _si = 0;
int _range = 0;
if (_top10tablenumshow==-1) { 
return "";};
if (anywheresoftware.b4a.keywords.Common.Not(_abestmove.IsInitialized)) { 
return "";};
_i = (int) (0);
// Positions 1 to 10 aim at _posx*_rx and the title at 615*_rx. A position still right of its
// target moves by Spd*_main._delay; otherwise it is pinned to the target, so a step that
// overshoots is corrected on the next call.
while (_i<=10) {
_si = (int) (_posx*_rx);
if (_i==0) { 
_si = (int) (615*_rx);};
if (_abestmove.X[_i]>_si) { 
_abestmove.X[_i] = _abestmove.X[_i]+_abestmove.Spd*_main._delay;}
else {
_abestmove.X[_i] = _si;};
_i = (int) (_i+1);
 }
;
// The fade drops by 10 per call from 255, reaching -5 on the 26th call. The panel then restarts
// with the next rubric, and 4 wraps to 0, so only rubrics 0 to 3 rotate through it.
if (_abestmove.Close) { 
_abestmove.NClose = (int) (_abestmove.NClose-10);
if (_abestmove.NClose<=0) { 
_i = (int) (_top10tablenumshow+1);
if (_i==4) { 
_i = (int) (0);};
_top10tablenumshow = (int) (-1);
_abestmove.NClose = (int) (0);
_abestmove.Close = anywheresoftware.b4a.keywords.Common.False;
_inittop10(_i);
 };
 };
// A sparkle animates only once its position has reached the target. Its phases are: Vid 0 fades in
// by Spd1 up to 200, Vid 1 holds while N rises by Spd3 to 120, Vid 2 fades out, and Vid 3 is
// finished.
for (_i = 0; _i <= 9; _i++) {
if (_abestmove.X[_i]<=(int) (_posx*_rx)) { 
switch (_ablesk[_i].Vid) {
case 0: {
_ablesk[_i].Visible = (int) (_ablesk[_i].Visible+_ablesk[_i].Spd1);
if (_ablesk[_i].Visible>=200) { 
_ablesk[_i].Visible = (int) (200);
_ablesk[_i].Vid = (int) (1);};
 break; }
case 1: {
_ablesk[_i].N = (int) (_ablesk[_i].N+_ablesk[_i].Spd3);
if (_ablesk[_i].N>=120) { 
_ablesk[_i].N = (int) (0);
_ablesk[_i].Vid = (int) (2);};
 break; }
case 2: {
_ablesk[_i].Visible = (int) (_ablesk[_i].Visible-_ablesk[_i].Spd1);
if (_ablesk[_i].Visible<=0) { 
_ablesk[_i].Visible = (int) (0);
_ablesk[_i].Vid = (int) (3);
if (anywheresoftware.b4a.keywords.Common.Not(_abestmove.Close)) { 
// Restart the sparkle at a random spot over the nick
_range = (int) (_main._tobj.MeasureStringWidth(_abest[_abestmove.N][_i].Nick));
// _range is the nick's measured width in pixels, so the new spot lies within the rendered nick.
_ablesk[_i].X = _posx*_rx+Common.Rnd((int) (0),_range);
_ablesk[_i].Y = 150*_ry+_i*26*_ry+_ry*Common.Rnd((int) (0),(int) (26));
_ablesk[_i].N = (int) (0);
_ablesk[_i].Visible = (int) (0);
_ablesk[_i].Alfa = Common.Rnd((int) (0),(int) (360));
_ablesk[_i].Spd1 = Common.Rnd((int) (3),(int) (5));
// Rotation step in degrees per call, from 100/120 (about 0.83) up to about 3.3.
_ablesk[_i].Spd2 = Common.Rnd((int) (100),(int) (400))/(double)120;
_ablesk[_i].Spd3 = Common.Rnd((int) (3),(int) (5));
_ablesk[_i].Vid = (int) (0);
 };
 };
 break; }
}
;
// Rotation continues in every phase and is kept below 360 by subtracting one full turn.
_ablesk[_i].Alfa = _ablesk[_i].Alfa+_ablesk[_i].Spd2;
if (_ablesk[_i].Alfa>=360) { 
_ablesk[_i].Alfa = _ablesk[_i].Alfa-360;};
 };
 }
;
return "";
}
/**
 * Checks the first min(30, count) rows of rubric 2 for the ID, and returns false while that rubric
 * has no rows.
 */
public boolean  _findplayerintop30bestpresent(int _playerid) throws Exception{
int _ii = 0;
if (_besttablecount[(int) (2)]==0) { 
return anywheresoftware.b4a.keywords.Common.False;};
if (_besttablecount[(int) (2)]>29) { 
for (_ii = 0; _ii <= 29; _ii++) {
if (_abest[(int) (2)][_ii].ID==_playerid) { 
return anywheresoftware.b4a.keywords.Common.True;};
 }
;
 }else {
for (_ii = 0; _ii <= _besttablecount[(int) (2)]-1; _ii++) {
if (_abest[(int) (2)][_ii].ID==_playerid) { 
return anywheresoftware.b4a.keywords.Common.True;};
 }
;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Makes sure both lists exist, then appends every line of the two asset files, the first to
 * _chemprule and the second to _chemprule2.
 */
public String  _initchemprule() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _line = "";
if (anywheresoftware.b4a.keywords.Common.Not(_chemprule.IsInitialized())) { 
_chemprule.Initialize();};
if (anywheresoftware.b4a.keywords.Common.Not(_chemprule2.IsInitialized())) { 
_chemprule2.Initialize();};
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chemp1_ru.txt").getObject()));
_line = _tr.ReadLine();
while (_line!= null) {
_chemprule.Add((Object)(_line));
_line = _tr.ReadLine();
 }
;
_tr.Close();
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chemp2_ru.txt").getObject()));
_line = _tr.ReadLine();
while (_line!= null) {
_chemprule2.Add((Object)(_line));
_line = _tr.ReadLine();
 }
;
_tr.Close();
return "";
}
/**
 * innerInitialize has to come first, because the class globals it runs reset _rx, _ry and _shiftx
 * to zero; the scale is copied from main only afterwards.
 */
public String  _initialize(final anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_rx = _main._rx;
_ry = _main._ry;
_shiftx = (float) (235*_rx);
_initchemprule();
return "";
}
/**
 * Prepares the shared text object, then starts the title and rows off the right edge, each 20*_rx
 * further right than the last, so row 10 trails the title by 200*_rx and the rows arrive one after
 * another. Spd is the title's distance to _posx*_rx divided by _shagi. The ten sparkles get random
 * positions across a 300-unit band over the rows, plus random speeds.
 */
public String  _inittop10(int _n) throws Exception{
int _i = 0;
_main._tobj.CreateText(_main._font2,anywheresoftware.b4a.keywords.Common.True);
_main._tobj.SetShadow((float) (_rx),(float) (_ry),(float) (_rx),anywheresoftware.b4a.keywords.Common.Colors.Black);
_main._tobj.SetSize((float) (25*_ry*800/Common.DipToCurrent((int) (1000))));
_abestmove.Initialize();
_abestmove.N = _n;
_abestmove.Nazvavie = _bestrubricname[_n];
_i = (int) (0);
while (_i<=10) {
_abestmove.X[_i] = _main._w-5*_rx+20*_i*_rx;
_i = (int) (_i+1);
 }
;
_abestmove.Spd = (_posx*_rx-_abestmove.X[(int) (0)])/(double)_shagi;
_abestmove.Close = anywheresoftware.b4a.keywords.Common.False;
_abestmove.NClose = (int) (255);
_top10tablenumshow = _n;
for (_i = 0; _i <= 9; _i++) {
_ablesk[_i].X = _posx*_rx+Common.Rnd((int) (0),(int) (300))*_rx;
_ablesk[_i].Y = 150*_ry+_i*26*_ry+_ry*Common.Rnd((int) (0),(int) (26));
_ablesk[_i].N = (int) (0);
_ablesk[_i].Visible = (int) (0);
_ablesk[_i].Alfa = Common.Rnd((int) (0),(int) (360));
_ablesk[_i].Spd1 = Common.Rnd((int) (3),(int) (5));
_ablesk[_i].Spd2 = Common.Rnd((int) (100),(int) (400))/(double)120;
_ablesk[_i].Spd3 = Common.Rnd((int) (3),(int) (5));
_ablesk[_i].Vid = (int) (0);
 }
;
return "";
}
/**
 * Expects "L" to hold rows as [ID, nick, score] lists and, optionally, "T" to hold a new title. At
 * most 100 rows are copied; slots beyond the new count keep their old values but are not drawn. An
 * empty list sets the count to 0, so the loading text shows. Any exception is recorded and
 * reported to main's EventSend with this sub's name.
 */
public String  _set(anywheresoftware.b4a.objects.collections.Map _m,int _rubricnum) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _l2 = null;
int _i = 0;
try {
if (_m.Get((Object)("L"))== null) { 
return "";};
_l = new anywheresoftware.b4a.objects.collections.List();
_l.setObject((java.util.List)(_m.Get((Object)("L"))));
_besttablecount[_rubricnum] = _l.getSize();
if (_l.getSize()==0) { 
return "";};
if (_l.getSize()>100) { 
_besttablecount[_rubricnum] = (int) (100);};
for (_i = 0; _i <= _besttablecount[_rubricnum]-1; _i++) {
_l2 = new anywheresoftware.b4a.objects.collections.List();
_l2.setObject((java.util.List)(_l.Get(_i)));
_abest[_rubricnum][_i].ID = (int) (BA.ObjectToNumber(_l2.Get((int) (0))));
_abest[_rubricnum][_i].Nick = BA.ObjectToString(_l2.Get((int) (1)));
_abest[_rubricnum][_i].Score = (int) (BA.ObjectToNumber(_l2.Get((int) (2))));
 }
;
if (_m.Get((Object)("T"))!= null) { 
_besttablename[_rubricnum] = BA.ObjectToString(_m.Get((Object)("T")));};
// Storing rubric 3 makes main send a GetChempTables request.
if (_rubricnum==3) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_main.getObject(),"SendServ2",(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("cmd"),(Object)("GetChempTables")})));};
} 
catch (Exception e) {
ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_main.getObject(),"EventSend","BestTables.Set");
 };
return "";
}
public String  _showtop100(int _top100rubricnum) throws Exception{
_top100rubricnumshow = _top100rubricnum;
_istop100show = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Ignores the tap while enemy info is open, when it lands in the rubric menu, or when the finger
 * drifted more than _main._sens*_ry from PrevY2, so drags do not count as taps. Otherwise it maps
 * y to a row: with _ry 1, _apole.Y 0 and y 100, (100-5)/30 truncates to 3, which after the title
 * band becomes row 2.
 */
public String  _touchuponplayertop100(int _x,int _y) throws Exception{
int _i = 0;
int _ii = 0;
if (_main._isenemyinfo) { 
return "";};
if (_x<=230*_rx) { 
return "";};
if (anywheresoftware.b4a.keywords.Common.Abs(_y-_main._apole.PrevY2)>_main._sens*_ry) { 
return "";};
_i = (int) ((_y-_main._apole.Y-5*_ry)/(_shiftyline*_ry));
// A tap on the title band asks for nobody.
if (_i==0) { 
return "";};
if (_i>0) { 
_i = (int) (_i-1);};
_ii = (int) (-1);
if (_besttablecount[_top100rubricnumshow]>_i) { 
_ii = _abest[_top100rubricnumshow][_i].ID;};
// Empty slots keep ID 0, so they ask for nobody.
if (_ii>0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_main.getObject(),"RequestInfoAboutPlayer",(Object)(_ii));};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
        /**
         * One table row; Initialize gives ID 0, an empty nick and score 0.
         */
        public static class _tbest{
        public boolean IsInitialized;
        public int ID;
        public String Nick;
        public int Score;
        public void Initialize() {
            IsInitialized = true;
            ID = 0;
            Nick = "";
            Score = 0;
        }
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Slide state: X[0] is the title's x and X[1] to X[10] are the rows'. Close and NClose drive the
 * fade-out, and N is the rubric on display.
 */
public static class _tbestmove{
        public boolean IsInitialized;
        public String Nazvavie;
        public int N;
        public double[] X;
        public double Spd;
        public boolean Close;
        public int NClose;
        public void Initialize() {
            IsInitialized = true;
            Nazvavie = "";
            N = 0;
            X = new double[(int) (10 + 1)];
            Spd = 0;
            Close = false;
            NClose = 0;
        }
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One sparkle: Vid is its phase (0 to 3), Visible its alpha (0 to 200), N the hold counter, and
 * Spd1, Spd2 and Spd3 the fade, rotation and hold steps.
 */
public static class _tblesk{
        public boolean IsInitialized;
        public double X;
        public double Y;
        public int Vid;
        public double Alfa;
        public int Visible;
        public int N;
        public int Spd1;
        public double Spd2;
        public int Spd3;
        public void Initialize() {
            IsInitialized = true;
            X = 0;
            Y = 0;
            Vid = 0;
            Alfa = 0;
            Visible = 0;
            N = 0;
            Spd1 = 0;
            Spd2 = 0;
            Spd3 = 0;
        }
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
