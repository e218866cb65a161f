/*
 * Draws a scrollable score sheet for a four-player trick-taking game and a side button that opens
 * it. _initialize must run first: it builds the shared globals, reads the layout scale factors and
 * styles the reused text object. _create then binds a panel-state record shared with the caller
 * and sizes the background. After that, _show redraws the whole table from the per-round arrays on
 * each call. All drawing reuses one text object, so every drawing step sets its own colour and
 * size first, and the per-player accumulators are rebuilt inside _show.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import flm.b4a.accelerview.AcceleratedCanvas;
import flm.b4a.accelerview.ComplexObject;
import flm.b4a.accelerview.ComplexText;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance holds the panel state; seat 0 is the local player and seats 1 to 3 are the three
 * enemies.
 */
public class statistics extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Static, so the sub lookup table is built from this class once and then shared by every later
	 * instance.
	 */
	private static HashMap<String, Method> htSubs;
/**
 * Creates the BA wrapper only on the first call, then runs _class_globals so every field is reset
 * to its start value.
 */
private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.statistics");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it goes through the
        // event dispatcher.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", statistics.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public double _rx = 0;
public double _ry = 0;
/**
 * Single text object shared by every draw call; colour and size are state that each step must set
 * again.
 */
public ComplexText _tobj = null;
public ComplexObject _poleobject = null;
/**
 * Held by reference, so scroll changes the caller makes to Y are picked up by the next _show.
 */
public ru.minelin.pokeronline.main._tpole _polemanager = null;
/**
 * Set true by _create; while it is true, _verifytouchbutton ignores touches.
 */
public boolean _isshow = false;
public String _s = "";
public anywheresoftware.b4a.keywords.StringBuilderWrapper _splus = null;
/**
 * Score of the cell being drawn; its colour and summary bucket are chosen from it.
 */
public int _scoreinrouns = 0;
/**
 * This and the following arrays have four slots, indexed by seat, and are zeroed and refilled on
 * every _show call.
 */
public int[] _ownscore = null;
public int[] _shortfall = null;
public int[] _overflow = null;
public int[] _allorder = null;
public int[] _alltricks = null;
public int[] _alljoker = null;
public int[] _bonuses = null;
public int[] _allown = null;
public int[] _allshortfal = null;
public int[] _alloverflow = null;
public ru.minelin.pokeronline.main _main = null;
public ru.minelin.pokeronline.httputils2service _httputils2service = null;
/**
 * Every array has exactly four slots, so any seat index above 3 would be out of range.
 */
public String  _class_globals() throws Exception{
_rx = 0;
_ry = 0;
_tobj = new ComplexText();
_poleobject = new ComplexObject();
_polemanager = new ru.minelin.pokeronline.main._tpole();
_isshow = __c.False;
_s = "";
_splus = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_scoreinrouns = 0;
_ownscore = new int[(int) (4)];
_shortfall = new int[(int) (4)];
_overflow = new int[(int) (4)];
_allorder = new int[(int) (4)];
_alltricks = new int[(int) (4)];
_alljoker = new int[(int) (4)];
_bonuses = new int[(int) (4)];
_allown = new int[(int) (4)];
_allshortfal = new int[(int) (4)];
_alloverflow = new int[(int) (4)];
return "";
}
/**
 * Needs _initialize first, because _poleobject and _rx/_ry are only set there. The panel is 800
 * units wide and 1224 high in reference units and starts scrolled to Y = 480*ry; with ry = 1.5
 * that gives MaxH 1836 and Y 720.
 */
public String  _create(ru.minelin.pokeronline.main._tpole _polem) throws Exception{
_polemanager = _polem;
_polemanager.MaxH = 1224*_ry;
_poleobject.CreateRect((int) (800*_rx),(int) (_polemanager.MaxH),__c.False);
_poleobject.SetTexture(ru.minelin.pokeronline.main._fonhelp);
_polemanager.Press = __c.False;
_polemanager.PrevY = 0;
_polemanager.Y = 480*_ry;
_polemanager.IsMove = __c.True;
_isshow = __c.True;
return "";
}
/**
 * Styles _tobj once: bold, with a faint grey shadow offset by 0.4 scaled units.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Scale factors relative to the reference layout
_rx = ru.minelin.pokeronline.main._rx;
_ry = ru.minelin.pokeronline.main._ry;
_splus.Initialize();
_isshow = __c.False;
_tobj.CreateText(ru.minelin.pokeronline.main._font,__c.True);
_tobj.SetBold(__c.True);
_tobj.SetShadow((float) (_rx*0.4),(float) (_ry*0.4),(float) (_rx*0.4),__c.Colors.ARGB((int) (80),(int) (128),(int) (128),(int) (128)));
// Text size is scaled by ry and normalised to the device density
_tobj.SetSize((float) (20*_ry*800/(double)(__c.DipToCurrent((int) (1000)))));
return "";
}
/**
 * _col is the number of played rounds and must be at least 1, since the totals row reads
 * _scoreinroune[_col-1]. _poleround, _ordername, _resultinround, _scoreinroune and _bonus need at
 * least _col rows and four columns. Each player group is 192.5 units wide and starts 30 units from
 * the left.
 */
public String  _show(AcceleratedCanvas _canvas,char[] _poleround,ru.minelin.pokeronline.main._tplayer _player,ru.minelin.pokeronline.main._tenemy[] _enemy,int[][] _ordername,int[][] _resultinround,int[][] _scoreinroune,int[][] _bonus,int _col,anywheresoftware.b4a.objects.collections.List _jokerrounds,int _mult1,int _mult2,int _povertyrule) throws Exception{
_canvas.DrawObjectAt(_poleobject,0.0F,(float) (_polemanager.Y));
_tobj.SetSize((float) (20*_ry*800/(double)(__c.DipToCurrent((int) (1000)))));
// Vertical column separators for the four players
{
final int step11 = 1;
final int limit11 = (int) (3);
for (int _i = (int) (0); (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
// Only the group's left border runs the full height; the inner lines at 57, 84, 168 and 195 start
// below the 25-unit name header.
_canvas.DrawLine((float) (0+_rx*30+_rx*192.5*_i),(float) (_polemanager.Y),(float) (0+_rx*30+_rx*192.5*_i),(float) (_polemanager.Y+75*_ry+_ry*25*_col),__c.Colors.DarkGray,__c.DipToCurrent((int) (2)),__c.False);
_canvas.DrawLine((float) (0+_rx*57+_rx*192.5*_i),(float) (_polemanager.Y+_ry*25),(float) (0+_rx*57+_rx*192.5*_i),(float) (_polemanager.Y+75*_ry+_ry*25*_col),__c.Colors.DarkGray,__c.DipToCurrent((int) (0)),__c.False);
_canvas.DrawLine((float) (0+_rx*84+_rx*192.5*_i),(float) (_polemanager.Y+_ry*25),(float) (0+_rx*84+_rx*192.5*_i),(float) (_polemanager.Y+75*_ry+_ry*25*_col),__c.Colors.DarkGray,__c.DipToCurrent((int) (0)),__c.False);
_canvas.DrawLine((float) (0+_rx*168+_rx*192.5*_i),(float) (_polemanager.Y+_ry*25),(float) (0+_rx*168+_rx*192.5*_i),(float) (_polemanager.Y+75*_ry+_ry*25*_col),__c.Colors.DarkGray,__c.DipToCurrent((int) (0)),__c.False);
_canvas.DrawLine((float) (0+_rx*195+_rx*192.5*_i),(float) (_polemanager.Y+_ry*25),(float) (0+_rx*195+_rx*192.5*_i),(float) (_polemanager.Y+75*_ry+_ry*25*_col),__c.Colors.DarkGray,__c.DipToCurrent((int) (0)),__c.False);
 }
};
_tobj.SetColor(__c.Colors.RGB((int) (13),(int) (78),(int) (119)));
// Horizontal row separators; the last one is drawn thicker
{
final int step27 = 1;
final int limit27 = _col;
for (int _i = (int) (0); (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27)) ) {
double _width = __c.DipToCurrent((int) (1));
// With _col = 3, four lines are drawn at 50, 75, 100 and 125; only the one at 125 is 3 dip thick,
// above the totals row.
if (_i==_col) { 
_width = __c.DipToCurrent((int) (3));};
_canvas.DrawLine((float) (0),(float) (_polemanager.Y+50*_ry+_ry*25*_i),(float) (0+_rx*800),(float) (_polemanager.Y+50*_ry+_ry*25*_i),__c.Colors.DarkGray,(float) (_width),__c.False);
 }
};
{
final int step32 = 1;
final int limit32 = (int) (_col-1);
for (int _i = (int) (0); (step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32); _i = ((int)(0 + _i + step32)) ) {
// The round label sits in the 30-unit strip left of the first group.
_canvas.DrawTextObject(_tobj,BA.ObjectToString(_poleround[_i]),(float) (15*_rx),(float) (_polemanager.Y+67*_ry+_ry*25*_i),AcceleratedCanvas.ALIGN_CENTER);
 }
};
// Player names: header and footer, shrunk to fit the column width
{
final int step37 = 1;
final int limit37 = (int) (3);
for (int _i = (int) (0); (step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37); _i = ((int)(0 + _i + step37)) ) {
float _sise = (float) (23*_ry*800/(double)(__c.DipToCurrent((int) (1000))));
if (_i==0) { 
// If the name is wider than 185 units, the size is scaled so it fits exactly. Example: a measured
// width of 230 scales the size by 185/230, about 0.80.
if (_canvas.MeasureStringWidth(_player.Info.Name,ru.minelin.pokeronline.main._font,_sise)>185*_rx) {_sise = (float) (_sise*(185*_rx/(double)_canvas.MeasureStringWidth(_player.Info.Name,ru.minelin.pokeronline.main._font,_sise)));};
_canvas.DrawText(_player.Info.Name,(float) (_rx*126+_rx*192.5*_i),(float) (_polemanager.Y+_ry*17),ru.minelin.pokeronline.main._font,_sise,__c.Colors.RGB((int) (142),(int) (18),(int) (18)),AcceleratedCanvas.ALIGN_CENTER);
// The footer copy of the name sits between the totals row and the summary lines, one size smaller.
_canvas.DrawText(_player.Info.Name,(float) (_rx*33+_rx*192.5*_i),(float) (_polemanager.Y+43*_ry+_ry*25*(_col+2.6)),ru.minelin.pokeronline.main._font,_sise-1.0F,__c.Colors.RGB((int) (142),(int) (18),(int) (18)),AcceleratedCanvas.ALIGN_LEFT);
 }else {
if (_canvas.MeasureStringWidth(_enemy[(int) (_i-1)].Nick,ru.minelin.pokeronline.main._font,_sise)>185*_rx) {_sise = (float) (_sise*(185*_rx/(double)_canvas.MeasureStringWidth(_enemy[(int) (_i-1)].Nick,ru.minelin.pokeronline.main._font,_sise)));};
_canvas.DrawText(_enemy[(int) (_i-1)].Nick,(float) (_rx*126+_rx*192.5*_i),(float) (_polemanager.Y+_ry*17),ru.minelin.pokeronline.main._font,_sise,__c.Colors.RGB((int) (8),(int) (92),(int) (8)),AcceleratedCanvas.ALIGN_CENTER);
_canvas.DrawText(_enemy[(int) (_i-1)].Nick,(float) (_rx*33+_rx*192.5*_i),(float) (_polemanager.Y+43*_ry+_ry*25*(_col+2.6)),ru.minelin.pokeronline.main._font,_sise-1.0F,__c.Colors.RGB((int) (8),(int) (92),(int) (8)),AcceleratedCanvas.ALIGN_LEFT);
 };
 }
};
_canvas.DrawLine((float) (0),(float) (_polemanager.Y+_ry*25),(float) (_rx*800),(float) (_polemanager.Y+_ry*25),__c.Colors.RGB((int) (18),(int) (22),(int) (80)),__c.DipToCurrent((int) (0)),__c.False);
_tobj.SetColor(__c.Colors.RGB((int) (17),(int) (17),(int) (17)));
_tobj.SetSize((float) (14*_ry*800/(double)(__c.DipToCurrent((int) (1000)))));
// Column captions
{
final int step57 = 1;
final int limit57 = (int) (3);
for (int _i = (int) (0); (step57 > 0 && _i <= limit57) || (step57 < 0 && _i >= limit57); _i = ((int)(0 + _i + step57)) ) {
// Captions are centred over the order (44), tricks (71), score (126) and joker (209) sub-columns
// of each group.
_canvas.DrawTextObject(_tobj,ru.minelin.pokeronline.main._txt[(int) (339)],(float) (_rx*44+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43),AcceleratedCanvas.ALIGN_CENTER);
_canvas.DrawTextObject(_tobj,ru.minelin.pokeronline.main._txt[(int) (340)],(float) (_rx*71+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43),AcceleratedCanvas.ALIGN_CENTER);
_canvas.DrawTextObject(_tobj,ru.minelin.pokeronline.main._txt[(int) (341)],(float) (_rx*126+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43),AcceleratedCanvas.ALIGN_CENTER);
_canvas.DrawTextObject(_tobj,ru.minelin.pokeronline.main._txt[(int) (343)],(float) (_rx*209+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43),AcceleratedCanvas.ALIGN_CENTER);
 }
};
_tobj.SetSize((float) (20*_ry*800/(double)(__c.DipToCurrent((int) (1000)))));
{
final int step63 = 1;
final int limit63 = (int) (3);
// _show rebuilds every sum from the arrays on each call; without this reset, repeated calls would
// add the same rounds again.
for (int _i = (int) (0); (step63 > 0 && _i <= limit63) || (step63 < 0 && _i >= limit63); _i = ((int)(0 + _i + step63)) ) {
_ownscore[_i] = (int) (0);
_shortfall[_i] = (int) (0);
_overflow[_i] = (int) (0);
_allown[_i] = (int) (0);
_allshortfal[_i] = (int) (0);
_alloverflow[_i] = (int) (0);
_allorder[_i] = (int) (0);
_alltricks[_i] = (int) (0);
_alljoker[_i] = (int) (0);
_bonuses[_i] = (int) (0);
 }
};
// One row per played round, one column group per player
{
final int step74 = 1;
final int limit74 = (int) (_col-1);
for (int _i = (int) (0); (step74 > 0 && _i <= limit74) || (step74 < 0 && _i >= limit74); _i = ((int)(0 + _i + step74)) ) {
{
final int step75 = 1;
final int limit75 = (int) (3);
for (int _ii = (int) (0); (step75 > 0 && _ii <= limit75) || (step75 < 0 && _ii >= limit75); _ii = ((int)(0 + _ii + step75)) ) {
// Reset for each cell because a bonus cell below leaves the size at 16.
_tobj.SetSize((float) (20*_ry*800/(double)(__c.DipToCurrent((int) (1000)))));
_s = BA.ObjectToString(_poleround[_i]);
// Rounds whose label is neither a number nor one of the four listed letters show only tricks taken
// and the score change, with no bid column. These rounds never go into the own, shortfall or
// overflow summaries.
if (__c.IsNumber(_s)==__c.False && _s.equals("Б") == false && _s.equals("Т") == false && _s.equals("N") == false && _s.equals("B") == false) { 
if (_s.equals("М") || _s.equals("M")) { 
_tobj.SetColor(__c.Colors.RGB((int) (142),(int) (18),(int) (18)));
 }else {
_tobj.SetColor(__c.Colors.RGB((int) (8),(int) (92),(int) (8)));
 };
_canvas.DrawTextObject(_tobj,BA.NumberToString(_resultinround[_i][_ii]),(float) (_rx*71+_rx*192.5*_ii),(float) (_polemanager.Y+_ry*43+_ry*25*(_i+1)),AcceleratedCanvas.ALIGN_CENTER);
// Round score is the difference of the cumulative totals
if (_i != 0) { 
// Example: totals of 40 then 25 give -15 for this round.
_scoreinrouns = (int) (_scoreinroune[_i][_ii]-_scoreinroune[(int) (_i-1)][_ii]);
 };
// Negative gives red; under 10 with bid and tricks different gives dark blue; anything else gives
// green.
if (_scoreinrouns<0) { 
_tobj.SetColor(__c.Colors.RGB((int) (142),(int) (18),(int) (18)));
 }else {if (_scoreinrouns<10 && _ordername[_i][_ii]!=_resultinround[_i][_ii]) { 
_tobj.SetColor(__c.Colors.RGB((int) (18),(int) (22),(int) (80)));
 }else {
_tobj.SetColor(__c.Colors.RGB((int) (8),(int) (92),(int) (8)));
 }};
 }else {
if (_s.equals("Б") || _s.equals("N") || _s.equals("Т") || _s.equals("B")) { 
// Letter rounds are scored as nine-card rounds.
_scoreinrouns = (int) (9);
 }else {
// A numeric label is the round's card count; a label such as "3" is parsed as 3.0 and then
// truncated to 3.
_scoreinrouns = (int)(Double.parseDouble(_s));
 };
_tobj.SetColor(__c.Colors.RGB((int) (13),(int) (13),(int) (13)));
_canvas.DrawTextObject(_tobj,BA.NumberToString(_ordername[_i][_ii]),(float) (_rx*44+_rx*192.5*_ii),(float) (_polemanager.Y+_ry*43+_ry*25*(_i+1)),AcceleratedCanvas.ALIGN_CENTER);
_allorder[_ii] = (int) (_allorder[_ii]+_ordername[_i][_ii]);
if (_resultinround[_i][_ii]<_ordername[_i][_ii]) { 
_tobj.SetColor(__c.Colors.RGB((int) (142),(int) (18),(int) (18)));
 }else {if (_resultinround[_i][_ii]>_ordername[_i][_ii]) { 
_tobj.SetColor(__c.Colors.RGB((int) (18),(int) (22),(int) (80)));
 }else {
_tobj.SetColor(__c.Colors.RGB((int) (8),(int) (92),(int) (8)));
 }};
_canvas.DrawTextObject(_tobj,BA.NumberToString(_resultinround[_i][_ii]),(float) (_rx*71+_rx*192.5*_ii),(float) (_polemanager.Y+_ry*43+_ry*25*(_i+1)),AcceleratedCanvas.ALIGN_CENTER);
_alltricks[_ii] = (int) (_alltricks[_ii]+_resultinround[_i][_ii]);
// The label minus one is passed as the round number. Example: label 3, bid 3, 3 tricks gives 30,
// doubled to 60 because the bid equals the label.
_scoreinrouns = _getscoreinround(_scoreinrouns-1,_ordername[_i][_ii],_resultinround[_i][_ii],_povertyrule);
if (_s.equals("Б") || _s.equals("N")) { 
// The multiplier is in tenths and the int cast truncates toward zero. Example: a score of 5 with
// _mult1 15 gives 7.5, shown as 7; -20 gives -30.
_scoreinrouns = (int) ((_scoreinrouns*_mult1)/(double)10);};
if (_s.equals("Т") || _s.equals("B")) { 
_scoreinrouns = (int) ((_scoreinrouns*_mult2)/(double)10);};
// The multiplied score goes into exactly one bucket (short, over or exact), and that bucket's
// round count goes up by one.
if (_ordername[_i][_ii]>_resultinround[_i][_ii]) { 
_tobj.SetColor(__c.Colors.RGB((int) (142),(int) (18),(int) (18)));
_shortfall[_ii] = (int) (_shortfall[_ii]+_scoreinrouns);
_allshortfal[_ii] = (int) (_allshortfal[_ii]+1);
 }else {if (_ordername[_i][_ii]<_resultinround[_i][_ii]) { 
_tobj.SetColor(__c.Colors.RGB((int) (18),(int) (22),(int) (80)));
_overflow[_ii] = (int) (_overflow[_ii]+_scoreinrouns);
_alloverflow[_ii] = (int) (_alloverflow[_ii]+1);
 }else {
_tobj.SetColor(__c.Colors.RGB((int) (8),(int) (92),(int) (8)));
_ownscore[_ii] = (int) (_ownscore[_ii]+_scoreinrouns);
_allown[_ii] = (int) (_allown[_ii]+1);
 }};
 };
// Bonuses are added for every round type; a non-zero bonus is shown as "score+bonus" in a smaller
// 16 size so it fits the cell.
_bonuses[_ii] = (int) (_bonuses[_ii]+_bonus[_i][_ii]);
if (_bonus[_i][_ii]!=0) { 
_tobj.SetSize((float) (16*_ry*800/(double)(__c.DipToCurrent((int) (1000)))));
_canvas.DrawTextObject(_tobj,BA.NumberToString(_scoreinrouns)+"+"+BA.NumberToString(_bonus[_i][_ii]),(float) (_rx*126+_rx*192.5*_ii),(float) (_polemanager.Y+_ry*43+_ry*25*(_i+1)),AcceleratedCanvas.ALIGN_CENTER);
 }else {
_canvas.DrawTextObject(_tobj,BA.NumberToString(_scoreinrouns),(float) (_rx*126+_rx*192.5*_ii),(float) (_polemanager.Y+_ry*43+_ry*25*(_i+1)),AcceleratedCanvas.ALIGN_CENTER);
 };
// _jokerrounds holds one seat index per round; rounds beyond its size get no mark.
if (_i<_jokerrounds.getSize()) { 
if (_ii==BA.ObjectToNumber(_jokerrounds.Get(_i))) { 
_tobj.SetColor(__c.Colors.RGB((int) (13),(int) (13),(int) (13)));
_canvas.DrawTextObject(_tobj,"+",(float) (_rx*209+_rx*192.5*_ii),(float) (_polemanager.Y+_ry*43+_ry*25*(_i+1)),AcceleratedCanvas.ALIGN_CENTER);
_alljoker[_ii] = (int) (_alljoker[_ii]+1);
 };
 };
 }
};
 }
};
_tobj.SetColor(__c.Colors.RGB((int) (13),(int) (13),(int) (13)));
_tobj.SetSize((float) (20*_ry*800/(double)(__c.DipToCurrent((int) (1000)))));
// Totals row
{
final int step112 = 1;
final int limit112 = (int) (3);
for (int _i = (int) (0); (step112 > 0 && _i <= limit112) || (step112 < 0 && _i >= limit112); _i = ((int)(0 + _i + step112)) ) {
_canvas.DrawTextObject(_tobj,BA.NumberToString(_allorder[_i]),(float) (_rx*44+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43+_ry*25*(_col+1)),AcceleratedCanvas.ALIGN_CENTER);
_canvas.DrawTextObject(_tobj,BA.NumberToString(_alltricks[_i]),(float) (_rx*71+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43+_ry*25*(_col+1)),AcceleratedCanvas.ALIGN_CENTER);
// The score total is the last cumulative entry, not a sum of the per-row values drawn above.
_canvas.DrawTextObject(_tobj,BA.NumberToString(_scoreinroune[(int) (_col-1)][_i]),(float) (_rx*126+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43+_ry*25*(_col+1)),AcceleratedCanvas.ALIGN_CENTER);
_canvas.DrawTextObject(_tobj,BA.NumberToString(_alljoker[_i]),(float) (_rx*209+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43+_ry*25*(_col+1)),AcceleratedCanvas.ALIGN_CENTER);
 }
};
_tobj.SetSize((float) (20*_ry*800/(double)(__c.DipToCurrent((int) (1000)))));
// Per-player summary below the table
{
final int step117 = 1;
final int limit117 = (int) (3);
for (int _i = (int) (0); (step117 > 0 && _i <= limit117) || (step117 < 0 && _i >= limit117); _i = ((int)(0 + _i + step117)) ) {
_tobj.SetColor(__c.Colors.RGB((int) (8),(int) (92),(int) (8)));
// The builder is emptied before each line so the texts do not run together.
_splus.Remove((int) (0),_splus.getLength());
// Example: 45 points from 3 exact rounds gives the caption text followed by "45 (3)".
_splus.Append(ru.minelin.pokeronline.main._txt[(int) (344)]).Append(BA.NumberToString(_ownscore[_i])).Append(" (").Append(BA.NumberToString(_allown[_i])).Append(")");
_canvas.DrawTextObject(_tobj,_splus.ToString(),(float) (_rx*35+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43+_ry*25*(_col+4)),AcceleratedCanvas.ALIGN_LEFT);
_tobj.SetColor(__c.Colors.RGB((int) (142),(int) (18),(int) (18)));
_splus.Remove((int) (0),_splus.getLength());
_splus.Append(ru.minelin.pokeronline.main._txt[(int) (345)]).Append(BA.NumberToString(_shortfall[_i])).Append(" (").Append(BA.NumberToString(_allshortfal[_i])).Append(")");
_canvas.DrawTextObject(_tobj,_splus.ToString(),(float) (_rx*35+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43+_ry*25*(_col+5)),AcceleratedCanvas.ALIGN_LEFT);
_tobj.SetColor(__c.Colors.RGB((int) (18),(int) (22),(int) (80)));
_splus.Remove((int) (0),_splus.getLength());
_splus.Append(ru.minelin.pokeronline.main._txt[(int) (346)]).Append(BA.NumberToString(_overflow[_i])).Append(" (").Append(BA.NumberToString(_alloverflow[_i])).Append(")");
_canvas.DrawTextObject(_tobj,_splus.ToString(),(float) (_rx*35+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43+_ry*25*(_col+6)),AcceleratedCanvas.ALIGN_LEFT);
_tobj.SetColor(__c.Colors.RGB((int) (8),(int) (92),(int) (8)));
_canvas.DrawTextObject(_tobj,ru.minelin.pokeronline.main._txt[(int) (347)]+BA.NumberToString(ru.minelin.pokeronline.main._endmaxscore[_i]),(float) (_rx*35+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43+_ry*25*(_col+7)),AcceleratedCanvas.ALIGN_LEFT);
_tobj.SetColor(__c.Colors.RGB((int) (25),(int) (25),(int) (25)));
// _endkpd is stored in hundredths of a percent: 6734 becomes 67.34 and is shown with at least 1
// integer digit and up to 2 decimals as "67.34%".
_canvas.DrawTextObject(_tobj,ru.minelin.pokeronline.main._txt[(int) (348)]+__c.NumberFormat(ru.minelin.pokeronline.main._endkpd[_i]/(double)100,(int) (1),(int) (2))+"%",(float) (_rx*35+_rx*192.5*_i),(float) (_polemanager.Y+_ry*43+_ry*25*(_col+8.25)),AcceleratedCanvas.ALIGN_LEFT);
 }
};
_tobj.SetColor(__c.Colors.RGB((int) (25),(int) (25),(int) (25)));
// Centred across the full 800-unit width, two rows below the last summary line.
_canvas.DrawTextObject(_tobj,ru.minelin.pokeronline.main._txt[(int) (349)],(float) (400*_rx),(float) (_polemanager.Y+_ry*43+_ry*25*(_col+10)),AcceleratedCanvas.ALIGN_CENTER);
return "";
}
/**
 * Scales the bitmap by rx/ry and draws it partly off-screen at x = -425*rx, so only its right part
 * shows, then draws a two-line caption on it.
 */
public String  _showbutton(AcceleratedCanvas _canvas) throws Exception{
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._listbmp,(int) (-425*_rx),(int) (380*_ry),__c.True);
_tobj.SetColor(__c.Colors.RGB((int) (9),(int) (62),(int) (6)));
_tobj.SetSize((float) (26*_ry*800/(double)(__c.DipToCurrent((int) (1000)))));
// Button caption is split into two lines at the first space
String _s = ru.minelin.pokeronline.main._txt[(int) (334)].substring((int) (0),ru.minelin.pokeronline.main._txt[(int) (334)].indexOf(" "));
String _ss = ru.minelin.pokeronline.main._txt[(int) (334)].substring((int) (ru.minelin.pokeronline.main._txt[(int) (334)].indexOf(" ")+1),ru.minelin.pokeronline.main._txt[(int) (334)].length());
_canvas.DrawTextObject(_tobj,_s,(float) (90*_rx),(float) (425*_ry),AcceleratedCanvas.ALIGN_CENTER);
_canvas.DrawTextObject(_tobj,_ss,(float) (90*_rx),(float) (450*_ry),AcceleratedCanvas.ALIGN_CENTER);
return "";
}
/**
 * The y coordinate is not checked: any touch with x at or below 175*rx counts as a hit. Example:
 * rx = 1.5 accepts x up to 262.5.
 */
public boolean  _verifytouchbutton(int _x,int _y) throws Exception{
if (_isshow==__c.True) { 
return __c.False;};
if (_x<=175*_rx) { 
return __c.True;};
return __c.False;
}
/**
 * Records the sender, then reports that no sub was found, so named calls into this class are not
 * dispatched here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Scores one player's round. An exact bid of 0 gives 5 and an exact bid of n gives 10n. An
 * overtrick result gives one point per trick. Falling short of the bid costs 10 per missing trick, or the
 * whole bid times 10 when _pov is 1. Example: order 3, result 1 gives -20, or -30 with _pov 1.
 */
public int  _getscoreinround(int _roundnumber,int _order,int _result,int _pov) throws Exception{
int _scoreinround = 0;
if (_result==_order) { 
if (_result==0) { 
_scoreinround = (int) (5);
 }else {
_scoreinround = (int) (_order*10);
 };
 }else {
// Reached only when _result is less than _order, because the equal case is handled above.
if (_result<=_order) { 
if (_pov==1) { 
// Under this rule the whole bid is lost regardless of tricks taken: order 4, result 3 gives -40,
// not -10.
_scoreinround = (int) ((_order)*-10);
 }else {
_scoreinround = (int) ((_order-_result)*-10);
 };
 }else {
// Overtricks score one point per trick taken
_scoreinround = _result;
 };
 };
// Doubled when the whole round was ordered
if (_order==_roundnumber+1 && _roundnumber>0) { 
_scoreinround = (int) (_scoreinround*2);
 };
return _scoreinround;
}
}
