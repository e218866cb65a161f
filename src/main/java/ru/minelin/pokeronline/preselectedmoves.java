/*
 * Keeps track of one card the player has picked in advance for a quick move. The card is raised on
 * screen by `_shift_y_for_selected_card` scaled by `_ry` when picked, and lowered by the same
 * amount when released. The pick is held in two fields, `_cardforfastmove` and
 * `_cardforfminkoloda`, and -1 in both means nothing is picked. A pick comes either from a touch
 * hit test or automatically from the first card still in hand. `_initialize` must run before any
 * of this so `_ry` is copied from main.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class preselectedmoves extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance and filled only once, from the first instance that
     * initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.preselectedmoves");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs `_class_globals` on every initialize, so all fields are reset to their defaults
        // each time.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", preselectedmoves.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public int _shift_y_for_selected_card = 0;
public int _cardforfastmove = 0;
public int _cardforfminkoloda = 0;
public boolean _isallowtofastmove = false;
public int _firsthod = 0;
public int _numberofcardsforround = 0;
public double _ry = 0;
public ru.minelin.pokeronline.main _main = null;
public ru.minelin.pokeronline.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_shift_y_for_selected_card = (int) (15);
_cardforfastmove = (int) (0);
_cardforfminkoloda = (int) (0);
_isallowtofastmove = anywheresoftware.b4a.keywords.Common.False;
_firsthod = (int) (0);
_numberofcardsforround = (int) (0);
_ry = 0;
return "";
}
public String  _clearvars() throws Exception{
_cardforfastmove = (int) (-1);
_cardforfminkoloda = (int) (-1);
_isallowtofastmove = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public String  _findlastcardinkoloda(ru.minelin.pokeronline.main._tcard[] _c) throws Exception{
double _sh = 0;
int _i = 0;
int _u = 0;
_sh = 0;
_i = (int) (0);
// selects the first card still in the player's hand and raises it
{
final int step3 = 1;
// Scans a fixed 36 cards, indexes 0 to 35, so the array must hold at least 36 entries.
final int limit3 = (int) (35);
_u = (int) (0) ;
for (;_u <= limit3 ;_u = _u + step3 ) {
if (_c[_u].ForPlayer==0) { 
if (anywheresoftware.b4a.keywords.Common.Not(_c[_u].Del) && anywheresoftware.b4a.keywords.Common.Not(_c[_u].MovTrick2) && anywheresoftware.b4a.keywords.Common.Not(_c[_u].MovTrick)) { 
_cardforfastmove = _i;
_cardforfminkoloda = _u;
// Smaller Y draws the card higher: Y 400 with `_ry` 1.5 becomes 400 - 15*1.5 = 377.5.
_sh = _c[_u].Y-_shift_y_for_selected_card*_ry;
_c[_u].Y = _sh;
return "";
 }else {
// `_i` counts only the player's cards that were skipped because they are out of hand; if no card
// is found, the pick fields keep their old values.
_i = (int) (_i+1);
 };
 };
 }
};
return "";
}
public int  _getfirsthod() throws Exception{
return _firsthod;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Must follow `innerInitialize`, whose `_class_globals` sets both pick fields to 0, which would
// read as a valid pick.
_clearvars();
// A copy of a double, so later changes to `main._ry` are not seen here.
_ry = _main._ry;
return "";
}
public String  _returnjokertoplace(ru.minelin.pokeronline.main._tcard[] _c) throws Exception{
double _sh = 0;
int _i = 0;
_sh = 0;
{
final int step3 = 1;
final int limit3 = (int) (35);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_c[_i].Typ==1 && _c[_i].Mast==1) { 
// Lowers the card only when it is the current pick, adding back the offset that raising
// subtracted; the pick fields are left set.
if (_cardforfminkoloda==_i) { 
_sh = _c[_i].Y+_shift_y_for_selected_card*_ry;
_c[_i].Y = _sh;
return "";
 };
 };
 }
};
return "";
}
public int  _scoreplayercards(ru.minelin.pokeronline.main._tcard[] _c) throws Exception{
int _r = 0;
int _u = 0;
int _count = 0;
// Only the first 4 * cards-per-round cards are counted. For example, 9 cards per round gives indices 0 to
// 35.
_r = (int) (4*_numberofcardsforround-1);
// counts the player's cards that are still in hand
{
final int step2 = 1;
// With `_numberofcardsforround` still 0, the limit is -1, the loop never runs and the count is 0.
final int limit2 = _r;
_u = (int) (0) ;
for (;_u <= limit2 ;_u = _u + step2 ) {
if (_c[_u].ForPlayer==0) { 
if (anywheresoftware.b4a.keywords.Common.Not(_c[_u].Del) && anywheresoftware.b4a.keywords.Common.Not(_c[_u].MovTrick2) && anywheresoftware.b4a.keywords.Common.Not(_c[_u].MovTrick)) { 
_count = (int) (_count+1);
 };
 };
 }
};
return _count;
}
public String  _setfirsthod(int _f) throws Exception{
_firsthod = _f;
return "";
}
public String  _setnumbercardsforround(int _n) throws Exception{
_numberofcardsforround = _n;
return "";
}
public String  _verifytouchforfastmove(ru.minelin.pokeronline.main._tcard[] _c,int _trumpcard,int _xpos,int _ypos) throws Exception{
double _s = 0;
int _i = 0;
int _u = 0;
_i = (int) (0);
_s = 0;
// `_trumpcard` 1 always allows a pick, 2 only while more than one card is in hand, and any other
// value does nothing.
if (_trumpcard==1 || (_trumpcard==2 && _scoreplayercards(_c)>1)) { 
{
final int step4 = 1;
final int limit4 = (int) (35);
_u = (int) (0) ;
for (;_u <= limit4 ;_u = _u + step4 ) {
if (_c[_u].ForPlayer==0) { 
// Edges count as hits, and the first matching card in array order wins when cards overlap.
if (_xpos>=_c[_u].X && _xpos<=_c[_u].X+main._sizx) { 
if ((_ypos>=_c[_u].Y) && (_ypos<=_c[_u].Y+main._sizy)) { 
if (anywheresoftware.b4a.keywords.Common.Not(_c[_u].Del) && anywheresoftware.b4a.keywords.Common.Not(_c[_u].MovTrick2) && anywheresoftware.b4a.keywords.Common.Not(_c[_u].MovTrick)) { 
// touching the selected card again lowers it; otherwise the previous one is lowered and this one raised
if (_i==_cardforfastmove) { 
_cardforfastmove = (int) (-1);
_cardforfminkoloda = (int) (-1);
_s = _c[_u].Y+_shift_y_for_selected_card*_ry;
_c[_u].Y = _s;
 }else {
if (_cardforfastmove!=-1) { 
// Lowers the previous pick through its array index before the new card is raised.
_s = _c[_cardforfminkoloda].Y+_shift_y_for_selected_card*_ry;
_c[_cardforfminkoloda].Y = _s;
 };
_cardforfastmove = _i;
_cardforfminkoloda = _u;
_s = _c[_u].Y-_shift_y_for_selected_card*_ry;
_c[_u].Y = _s;
 };
return "";
 };
 };
 };
// Advances for every card scanned, so here `_i` always equals `_u`.
_i = (int) (_i+1);
 };
 }
};
 };
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender and reports that no sub is handled by this delegator.
return BA.SubDelegator.SubNotFound;
}
}
