/*
 * Keeps the lists behind a three-column table of request and game entries and draws that table
 * onto an accelerated canvas. _add takes a map of rows for one kind and replaces that kind's
 * entries in the flat _areqlist and in the per-column lists. It then rebuilds _tablecelllist so
 * each column lists its requests before its games. _drawrequests reads _tablecelllist and, for
 * columns longer than ten rows, shows only the page picked by _currentpage, which
 * _changecurrentpage advances. Bitmaps, scale factors and animation values come from the main
 * module, and _initialize must run before any other call.
 */
package ru.minelin.pokeronline;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import flm.b4a.accelerview.AcceleratedCanvas;

import java.lang.reflect.Method;
import java.util.HashMap;

public class tablecell extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    /**
     * Sub lookup table shared by every instance; it is loaded once, by the first instance to
     * initialize.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Merged view per column (index 0 to 2): the column's requests followed by its games; drawing
     * and paging read only this.
     */
    public List[] _tablecelllist = null;
    public List[] _requestcelllist = null;
    public List[] _gamecelllist = null;
    /**
     * Flat list of every entry of both kinds; after each _add it holds the request entries before
     * the game entries.
     */
    public List _areqlist = null;
    /**
     * Scratch list that holds entries while one kind is cleared; it is empty again when _add
     * returns.
     */
    public List _agamelist = null;
    /**
     * Zero-based page of ten rows, applied to every column longer than ten rows.
     */
    public int _currentpage = 0;
    public _tselectedreq _aselreq = null;
    public ru.minelin.pokeronline.main _main = null;
    public ru.minelin.pokeronline.httputils2service _httputils2service = null;

/**
 * Creates the runtime link only once per instance, then runs _class_globals, by reflection in
 * shell mode and as an event otherwise.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.tablecell");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", ru.minelin.pokeronline.tablecell.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
    /**
     * Each key "T" plus the column number, for columns 0 to 2, holds a list of rows, and each row
     * is a list in this order: ID, a pass flag where 1 means true, DopStavka, and a list of
     * players. The entries of the other kind are kept, and the entries of this kind are replaced.
     */
    public String  _add(Map _freq, boolean _isrequest) throws Exception{
int _col = 0;
anywheresoftware.b4a.objects.collections.List _rows = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _rowinfo = null;
ru.minelin.pokeronline.tablecell._ttablecellinfo _info = null;
// For requests, _clearrequests sets the games aside in _agamelist; for games, _cleargames keeps
// only the requests in _areqlist.
if (_isrequest==__c.True) { 
_clearrequests();
_clearrequestlist();
 }else {
_cleargames();
_cleargamelist();
 };
{
final int step3 = 1;
final int limit3 = (int) (2);
_col = (int) (0) ;
for (;_col <= limit3 ;_col = _col + step3 ) {
_rows = new anywheresoftware.b4a.objects.collections.List();
_rows = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_freq.Get((Object)("T"+__c.SmartStringFormatter("",(Object)(_col)))))));
{
final int step8 = 1;
final int limit8 = (int) (_rows.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_rowinfo = new anywheresoftware.b4a.objects.collections.List();
_rowinfo = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_rows.Get(_i))));
_info = new ru.minelin.pokeronline.tablecell._ttablecellinfo();
_info.Initialize();
_info.ID  = (int) (BA.ObjectToNumber(_rowinfo.Get((int) (0))));
_info.IsPass  = __c.False;
if (1==BA.ObjectToNumber(_rowinfo.Get((int) (1)))) { 
_info.IsPass  = __c.True;};
_info.DopStavka  = (int) (BA.ObjectToNumber(_rowinfo.Get((int) (2))));
_info.Players  = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_rowinfo.Get((int) (3)))));
_info.Column  = _col;
_info.IsRequest  = _isrequest;
// Entries of both kinds go into _areqlist, so it stays the one flat list of all entries.
_areqlist.Add((Object)(_info));
if (_isrequest==__c.True) { 
_requestcelllist[_col].Add((Object)(_info));
 }else {
_gamecelllist[_col].Add((Object)(_info));
 };
 }
}
 }
}
// New requests now sit in _areqlist, so the games set aside earlier are appended after them, which
// keeps requests first.
if (_isrequest==__c.True) { 
_addgamesafterreqfill();
 };
_filltablelist();
return "";
}
/**
 * Must follow _clearrequests, since it reads the games that call left in _agamelist; without it
 * those games drop out of _areqlist.
 */
public String  _addgamesafterreqfill() throws Exception{
int _i = 0;
ru.minelin.pokeronline.tablecell._ttablecellinfo _info = null;
{
final int step2 = 1;
final int limit2 = (int) (_agamelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_info = (ru.minelin.pokeronline.tablecell._ttablecellinfo)(_agamelist.Get(_i));
_areqlist.Add((Object)(_info));
 }
}
_agamelist.Clear();
return "";
}
/**
 * Pages are counted from the longest column, so shorter columns can run past their last row;
 * _drawrequests then shows their first ten rows instead.
 */
public String  _changecurrentpage() throws Exception{
int _mx = 0;
int _i = 0;
_mx = (int) (0);
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Compares against the stored size minus one, so a later column only replaces _mx when it is
// longer, and with all columns empty _mx stays 0.
if (_tablecelllist[_i].getSize()>_mx) { 
_mx = (int) (_tablecelllist[_i].getSize()-1);
 };
 }
}
// _mx is the largest column length minus one. Example: the longest column has 25 rows, so _mx is
// 24 and pages 0, 1 and 2 are shown before it wraps. With 10 rows or fewer the page stays 0.
// move to the next page of ten rows, wrapping around to the first one
if (_currentpage<(int) (_mx/(double)10)) { 
_currentpage = (int) (_currentpage+1);
 }else {
_currentpage = (int) (0);
 };
return "";
}
/**
 * Builds three lists per array, one for each column; _initialize then calls Initialize on each of
 * them before use.
 */
public String  _class_globals() throws Exception{
_tablecelllist = new List[(int) (3)];
{
int d0 = _tablecelllist.length;
for (int i0 = 0;i0 < d0;i0++) {
_tablecelllist[i0] = new List();
}
}
;
_requestcelllist = new List[(int) (3)];
{
int d0 = _requestcelllist.length;
for (int i0 = 0;i0 < d0;i0++) {
_requestcelllist[i0] = new List();
}
}
;
_gamecelllist = new List[(int) (3)];
{
int d0 = _gamecelllist.length;
for (int i0 = 0;i0 < d0;i0++) {
_gamecelllist[i0] = new List();
}
}
;
_areqlist = new List();
_agamelist = new List();
_currentpage = (int) (0);
_aselreq = new _tselectedreq();
return "";
}
public String  _cleargamelist() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_gamecelllist[_i].Initialize();
 }
}
return "";
}
/**
 * Moves the request entries out of _areqlist and back again, so _areqlist ends with only its
 * requests, in their old order, and _agamelist ends empty.
 */
public String  _cleargames() throws Exception{
int _i = 0;
ru.minelin.pokeronline.tablecell._ttablecellinfo _info = null;
_agamelist.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_areqlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_info = (ru.minelin.pokeronline.tablecell._ttablecellinfo)(_areqlist.Get(_i));
if (_info.IsRequest ==__c.True) { 
_agamelist.Add((Object)(_info));};
 }
}
_areqlist.Clear();
{
final int step5 = 1;
final int limit5 = (int) (_agamelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_areqlist.Add(_agamelist.Get(_i));
 }
}
_agamelist.Clear();
return "";
}
public String  _clearrequestlist() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_requestcelllist[_i].Initialize();
 }
}
return "";
}
/**
 * Leaves the game entries in _agamelist and empties _areqlist, so _addgamesafterreqfill must run
 * next to restore them.
 */
public String  _clearrequests() throws Exception{
int _i = 0;
ru.minelin.pokeronline.tablecell._ttablecellinfo _info = null;
_agamelist.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_areqlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_info = (ru.minelin.pokeronline.tablecell._ttablecellinfo)(_areqlist.Get(_i));
if (_info.IsRequest ==__c.False) { 
_agamelist.Add((Object)(_info));};
 }
}
_areqlist.Clear();
return "";
}
public String  _cleartablelist() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_tablecelllist[_i].Initialize();
 }
}
return "";
}
/**
 * Scale and alpha are set on the shared aura bitmaps just before each draw, since every player who
 * gets an aura reuses the same two bitmaps.
 */
public String  _drawaura(flm.b4a.accelerview.AcceleratedCanvas _render,double _x,double _y,int _id) throws Exception{
// The aura is drawn only when FindInWhite or FindInBlack reports the player. White takes precedence,
// and either aura's alpha is half of Alf.
if (BA.ObjectToBoolean(__c.CallSubNew2(ba,(Object)(ru.minelin.pokeronline.main.getObject()),"FindInWhite",(Object)(_id)))) { 
_render.MatrixSetScale((float)(_main._aflash.Sz ),(float)(_main._aflash.Sz ));
_main._chelaurabmp[(int) (0)].SetAlpha((int) (_main._aflash.Alf /(double)2));
_render.DrawBitmapObjectWithMatrixAt(_main._chelaurabmp[(int) (0)],(int) (_x),(int) (_y));
 }else if(BA.ObjectToBoolean(__c.CallSubNew2(ba,(Object)(ru.minelin.pokeronline.main.getObject()),"FindInBlack",(Object)(_id)))) { 
_render.MatrixSetScale((float)(_main._aflash.Sz ),(float)(_main._aflash.Sz ));
_main._chelaurabmp[(int) (1)].SetAlpha((int) (_main._aflash.Alf /(double)2));
_render.DrawBitmapObjectWithMatrixAt(_main._chelaurabmp[(int) (1)],(int) (_x),(int) (_y));
 };
return "";
}
public String  _drawrequests(flm.b4a.accelerview.AcceleratedCanvas _rc) throws Exception{
double _cellw = 0;
int _i = 0;
int _start = 0;
int _finish = 0;
int _korek = 0;
int _j = 0;
ru.minelin.pokeronline.tablecell._ttablecellinfo _info = null;
int _mincell = 0;
int _k = 0;
anywheresoftware.b4a.objects.collections.List _player = null;
int _playerik = 0;
int _korik = 0;
int _chelik = 0;
CanvasWrapper.BitmapWrapper _chelsht = null;
int _day = 0;
// Each column is 167 units of _rx wide, and each row is 37 units of _ry high, starting near 48
// units down.
_cellw = _main._rx *167;
{
final int step3 = 1;
final int limit3 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_tablecelllist[_i].getSize()==0) { 
if (true) continue;};
_start = (int) (0);
_finish = (int) (_tablecelllist[_i].getSize()-1);
// more than ten rows: show only the rows of the current page
if (_tablecelllist[_i].getSize()>10) { 
// _finish counts rows from _start. With 15 rows on page 1, _start is 10 and _finish is 15-1-10 =
// 4, so rows 10 to 14 are shown. On page 2, _finish is -6, so rows 0 to 9 are shown. A column of
// ten rows or fewer always shows every row.
_start = (int) (10*_currentpage);
if (_tablecelllist[_i].getSize()>_start+9) { 
_finish = (int) (9);
 }else {
_finish = (int) (_tablecelllist[_i].getSize()-1-_start);
if (_finish<0) { 
_finish = (int) (9);
_start = (int) (0);
 };
 };
 };
// Writes the column's total row count, right-aligned at the column's right edge.
_rc.DrawText(BA.NumberToString(_tablecelllist[_i].getSize()),(float)(_cellw*(_i+1)),(float)(31*_main._ry ),_main._font2,(float)(20*_main._ry *800/(double)__c.DipToCurrent((int) (1000))),_main._colgolddark,_rc.ALIGN_RIGHT);
{
final int step18 = 1;
final int limit18 = _finish;
_j = (int) (0) ;
for (;_j <= limit18 ;_j = _j + step18 ) {
_info = (ru.minelin.pokeronline.tablecell._ttablecellinfo)(_tablecelllist[_i].Get(_start+_j));
// highlight the player's own request
if (_info.IsRequest ==__c.True && _info.ID ==_main._myrequestid ) { 
_main._shadowrequest.SetColor(_main._colgolddark);
_main._shadowrequest.SetAlpha((int) (100));
_rc.DrawObjectAt(_main._shadowrequest,(float)(_cellw*_i+_main._rx *15),(float)(48*_main._ry +37*_main._ry *_j));
 };
// pulsing shadow over the selected request
if (_info.ID ==_aselreq.ReqInfo .ID ) { 
_main._shadowrequest.SetColor(__c.Colors.Black);
_main._shadowrequest.SetAlpha((int) (_aselreq.Alfa /(double)2));
_rc.DrawObjectAt(_main._shadowrequest,(float)(_cellw*_i+_main._rx *15),(float)(48*_main._ry +37*_main._ry *_j));
// Alfa moves by AlfaChange on each drawn frame and bounces between 107 and 165. After Initialize
// both are 0, so the first frame sets Alfa to 107 and the step to +2, and the shadow alpha then
// runs from 53 to 82.
_aselreq.Alfa  = (int) (_aselreq.Alfa +_aselreq.AlfaChange );
if (_aselreq.Alfa >=166) { 
_aselreq.Alfa  = (int) (165);
_aselreq.AlfaChange  = (int) (-2);};
if (_aselreq.Alfa <=106) { 
_aselreq.Alfa  = (int) (107);
_aselreq.AlfaChange  = (int) (2);};
 };
// Each row has four seats. With two players, this loop fills seats 0 and 1 with empty-seat
// bitmaps, and the next loop puts Players 0 and 1 in seats 2 and 3, so players take the rightmost
// seats.
_mincell = (int) (3-_info.Players .getSize());
// empty seats
{
final int step46 = 1;
final int limit46 = _mincell;
_k = (int) (0) ;
for (;_k <= limit46 ;_k = _k + step46 ) {
if (_info.IsPass ) { 
_rc.DrawBitmapAt(_main._chelbmppass,(int) (_cellw*_i+_main._rx *21+_main._rx *30*_k),(int) (50*_main._ry +37*_main._ry *_j));
 }else {
_rc.DrawBitmapAt(_main._chelbmpfree,(int) (_cellw*_i+_main._rx *21+_main._rx *30*_k),(int) (50*_main._ry +37*_main._ry *_j));
 };
 }
}
// occupied seats
{
final int step51 = 1;
final int limit51 = (int) (3);
_k = (int) (4-_info.Players .getSize()) ;
for (;_k <= limit51 ;_k = _k + step51 ) {
_player = new anywheresoftware.b4a.objects.collections.List();
_player = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_info.Players .Get((int) (_k-4+_info.Players .getSize())))));
// Each player is a list: [0] picks the picture, [1] is _korik, and [2] is the id passed to
// _drawaura.
_playerik = (int) (BA.ObjectToNumber(_player.Get((int) (0))));
_korik = (int) (BA.ObjectToNumber(_player.Get((int) (1))));
_chelik = (int) (BA.ObjectToNumber(_player.Get((int) (2))));
if (_main._isaura  && _info.Players .getSize()<4) { 
// The offset 24 minus half of 48 times Sz keeps the point at 24 units fixed while the aura is
// scaled by Sz around it.
_drawaura(_rc,_cellw*_i+_main._rx *8.5+_main._rx *24-_main._rx *48/(double)2*_main._aflash.Sz +_main._rx *30*_k,42*_main._ry +24*_main._ry -48*_main._ry /(double)2*_main._aflash.Sz +37*_main._ry *_j,_chelik);
 };
_chelsht = new CanvasWrapper.BitmapWrapper();
if (_playerik<10) { 
_chelsht = _main._chelbmp[_playerik];};
// ids from 10 on are personal pictures
if (_playerik>=10) { 
// Pictures from 10 on index _manspersonalbmp after subtracting 10, and when no picture is stored
// there, _chelbmp[0] is used.
_playerik = (int) (_playerik-10);
if (_main._manspersonalbmp.ContainsKey((Object)(_playerik))==__c.False) { 
_chelsht = _main._chelbmp[(int) (0)];
 }else {
_chelsht = (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_main._manspersonalbmp.Get((Object)(_playerik)))));
 };
 };
_rc.DrawBitmapAt(_chelsht,(int) (_cellw*_i+_main._rx *20+_main._rx *30*_k),(int) (50*_main._ry +37*_main._ry *_j));
if (_korik>0) { 
// The koronabmp image is drawn only when the day of the year is from 8 to 364, except for _korik
// 7, which is drawn on every day.
_day = DateTime.GetDayOfYear(DateTime.getNow());
if (_day<365 && _day>7) { 
_rc.DrawBitmapAt(_main._koronabmp[(int) (_korik-1)],(int) (_cellw*_i+_main._rx *20+_main._rx *30*_k-_main._rx *3.62),(int) (50*_main._ry +37*_main._ry *_j-_main._ry *10.25));
 }else if(_korik==7) { 
_rc.DrawBitmapAt(_main._koronabmp[(int) (_korik-1)],(int) (_cellw*_i+_main._rx *20+_main._rx *30*_k-_main._rx *3.62),(int) (50*_main._ry +37*_main._ry *_j-_main._ry *10.25));
 };
// While TimeKor is below 300, a rotated vipbleskbmp image is drawn over _korik values above 2
// other than 7, with the index capped at 3: _korik 6 gives _korek 4 and so index 3.
if (_korik>2 && _korik!=7 && _main._aflash.TimeKor <300) { 
_korek = (int) (_korik);
if (_korek>4) { 
_korek = (int) (4);};
_rc.MatrixSetRotate2((float)(_main._aflash.AKor ),(float)(29*_main._rx ),(float)(26*_main._ry ));
_main._vipbleskbmp[(int) (_korek-1)].SetAlpha((int) (_main._aflash.AlfKor ));
_rc.DrawBitmapObjectWithMatrixAt(_main._vipbleskbmp[(int) (_korek-1)],(int) (_cellw*_i+_main._rx *20+_main._rx *30*_k+_main._rx *5.5-_main._rx *14.5),(int) (50*_main._ry +37*_main._ry *_j-_main._ry *14-_main._ry *13));
 };
 };
 }
}
// DopStavka 1 or higher picks dopstbmp[DopStavka-1]; 0 draws nothing.
if (_info.DopStavka >0) { 
_rc.DrawBitmapAt(_main._dopstbmp[(int) (_info.DopStavka -1)],(int) (_cellw*_i+_main._rx *17.5),(int) (50*_main._ry +37*_main._ry *_j+_main._ry *8));
 };
}
}
 }
}
return "";
}
/**
 * Rebuilds all three merged columns from scratch, so it must run after any change to the request
 * or game column lists.
 */
public String  _filltablelist() throws Exception{
int _i = 0;
int _j = 0;
ru.minelin.pokeronline.tablecell._ttablecellinfo _info = null;
{
final int step2 = 1;
final int limit2 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_tablecelllist[_i].Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_requestcelllist[_i].getSize()-1);
_j = (int) (0) ;
for (;_j <= limit4 ;_j = _j + step4 ) {
_info = (ru.minelin.pokeronline.tablecell._ttablecellinfo)(_requestcelllist[_i].Get(_j));
_tablecelllist[_i].Add((Object)(_info));
 }
}
{
final int step10 = 1;
final int limit10 = (int) (_gamecelllist[_i].getSize()-1);
_j = (int) (0) ;
for (;_j <= limit10 ;_j = _j + step10 ) {
_tablecelllist[_i].Add(_gamecelllist[_i].Get(_j));
 }
}
 }
}
return "";
}
/**
 * Re-creates each list and the selection, so after this call all columns and _areqlist are empty.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_cleartablelist();
_clearrequestlist();
_cleargamelist();
_aselreq.Initialize();
_aselreq.ReqInfo .Initialize();
_areqlist.Initialize();
_agamelist.Initialize();
return "";
}
/**
 * One table row as filled by _add; Column is 0 to 2 and IsRequest tells which per-column list
 * holds it.
 */
public static class _ttablecellinfo{
public boolean IsInitialized;
public int ID;
public int Column;
public boolean IsPass;
public int DopStavka;
public boolean IsRequest;
public anywheresoftware.b4a.objects.collections.List Players;
public void Initialize() {
IsInitialized = true;
ID = 0;
Column = 0;
IsPass = false;
DopStavka = 0;
IsRequest = false;
Players = new anywheresoftware.b4a.objects.collections.List();
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
/**
 * The selected request: ReqInfo.ID is matched against row IDs, and Alfa with AlfaChange holds the
 * pulse state that _drawrequests advances.
 */
public static class _tselectedreq{
public boolean IsInitialized;
public ru.minelin.pokeronline.main._taboutreq ReqInfo;
public int Index;
public int Alfa;
public int AlfaChange;
public void Initialize() {
IsInitialized = true;
ReqInfo = new ru.minelin.pokeronline.main._taboutreq();
Index = 0;
Alfa = 0;
AlfaChange = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
