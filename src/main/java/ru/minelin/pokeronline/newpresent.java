/*
 * Draws the presents window of the game and handles taps on it. The window is a 3-by-7 grid of
 * presents over a background. It shows either how many of each present a player holds, or, in send
 * mode, what each present costs in money or in one of four VIP resources. Drawing methods place
 * everything on an 800-by-480 layout multiplied by _rx and _ry, and the matching _verify methods
 * test touch points against the same scaled rectangles. Those _verify methods set the shared flags
 * that the next draw reads, and they pass sending, refreshing and avatar changes to main by sub
 * name. _initialize must run before any draw or touch method, because it sets the scale factors
 * and prepares the comment EditText.
 */
package ru.minelin.pokeronline;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import flm.b4a.accelerview.AcceleratedCanvas;

import java.lang.reflect.Method;
import java.util.HashMap;

public class newpresent extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Sub lookup table shared by every instance; innerInitialize fills it only on first use.
 */
private static HashMap<String, Method> htSubs;
public Common __c;
public int _maxlencommentforpresent;
public int _maxmans;
public int _shift_x_icon;
public int _shift_y_icon;
public int _shift_x_icon_enemy;
public int _shift_y_icon_enemy;
public int _x_close_window;
public int _y_close_window;
public int _x_send_button;
public int _y_send_button;
public int _x_selman_button;
public int _y_selman_button;
/**
 * Horizontal and vertical scale factors copied from main in _initialize; every layout coordinate
 * below is a base value multiplied by one of them.
 */
public double _rx;
public double _ry;
public EditTextWrapper _editcomment;
/**
 * Set by _drawicon and read by _verifytouchicon, so the touch test checks the icon position drawn
 * last.
 */
public boolean _isenemy;
/**
 * Loop counters are fields shared by all methods, so a method that calls another looping method
 * must reset them before looping again, as _showwindow does after _countpresents.
 */
public int _i;
public int _j;
public int _k;
public float _xz;
public float _yz;
public boolean _issendpresentview;
public main._tplayer _player;
public List _presentslist;
public List _mypresentslist;
public List _infonamesmypresents;
/**
 * -1 means no send dialog is open; 0 to 20 is the grid slot whose send dialog is open.
 */
public int _iswindowselectsend;
public boolean _iswindowsselectman;
public boolean _isshowreceivepresent;
public main._receivenewpresent _receivedpresent;
public boolean _isshowquestionforreceived;
public boolean _isshowinfoaboutmypresent;
public float _xshowinfoaboutmypresent;
public float _shiftinfoaboutmypresent;
/**
 * Red channel of the pulsing send-button label; _update raises it and wraps it back to 128.
 */
public float _textcolorbutton;
public main _main;
public httputils2service _httputils2service;
/**
 * Creates the BA wrapper only once per instance, and loads the sub table only once per class. It
 * then runs _class_globals directly by reflection in shell mode, or through raiseEvent2 otherwise.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "ru.minelin.pokeronline.newpresent");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", newpresent.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Builds _infonamesmypresents for one grid slot and opens the info panel only when a player entry
 * is found. Entry 0 is a header whose name is the text at index slot+295, so slot 3 reads
 * _txt[298]. Each later entry is one record from _mypresentslist whose idPresent equals slot+1,
 * since ids are 1-based while slots are 0-based. Returning early on an empty list leaves the
 * previous names in place.
 */
public String _checkandenableshowinfoaboutmypresent(int _idpresentselected) throws Exception{
main._tnames _names = null;
main._tmynewpresents _mnpresent = null;
main._tnames _hs = null;
if (_mypresentslist.getSize()==0) {
return "";
}
// The list is cleared before refilling so entries from an earlier slot never mix in.
_infonamesmypresents.Clear();
_names = new main._tnames();
_names.Initialize();
_names.Name = main._txt[(_idpresentselected+294+1)];
_infonamesmypresents.Add(_names);
final int limit11 = (int) (_mypresentslist.getSize()-1);
for (_i = 0; _i <= limit11; _i++) {
_mnpresent = (main._tmynewpresents)(_mypresentslist.Get(_i));
if (_mnpresent.idPresent==_idpresentselected+1) {
_hs = new main._tnames();
_hs.Initialize();
_hs.Name = _mnpresent.PlayerName+"  ("+BA.NumberToString(_mnpresent.idPlayer)+")";
_hs.Comment = _mnpresent.Comment;
_hs.ID = _mnpresent.idPlayer;
_infonamesmypresents.Add(_hs);
}
}
// Only the header was added, so no player gave this present and the panel stays closed.
if (_infonamesmypresents.getSize()<2) {
return "";
}
// The panel is placed at the right edge (800 scaled) each time it opens.
_xshowinfoaboutmypresent = (float) (800*_rx);
_shiftinfoaboutmypresent = (float) (-10*_rx);
_isshowinfoaboutmypresent = true;
return "";
}
/**
 * Tells whether the player can pay for the present at this grid index. BA.switchObjectToInt maps
 * TypeCost 0 to 4 onto the cases. Type 0 compares Money, and types 1 to 4 compare the VipsAll
 * entry at the same index. Any other type falls through to false. The index must be valid for
 * _presentslist.
 */
public boolean _checkenoughresources(int _presentindex) throws Exception{
main._newpresentitem _presentitem = null;
_presentitem = (main._newpresentitem)(_presentslist.Get(_presentindex));
switch (BA.switchObjectToInt(_presentitem.TypeCost,0,1,2,3,4)) {
case 0: {
if (_player.Info.Money>=_presentitem.Cost) {
return true;}
break; }
case 1:
case 2:
case 3:
case 4: {
if (BA.ObjectToNumber(_player.Info.VipsAll.Get(_presentitem.TypeCost))>=_presentitem.Cost) {
return true;}
break; }
}
return false;
}
/**
 * Sets the layout constants in 800-by-480 base units and gives every field its starting value;
 * innerInitialize runs this before _initialize changes anything.
 */
public String _class_globals() throws Exception{
_maxlencommentforpresent = (int) (30);
_maxmans = (int) (15);
_shift_x_icon = (int) (668);
_shift_y_icon = (int) (262);
_shift_x_icon_enemy = (int) (660);
_shift_y_icon_enemy = (int) (100);
_x_close_window = (int) (761);
_y_close_window = (int) (0);
_x_send_button = (int) (242);
_y_send_button = (int) (431);
_x_selman_button = (int) (550);
_y_selman_button = (int) (431);
_rx = 0;
_ry = 0;
_editcomment = new EditTextWrapper();
_isenemy = false;
_i = 0;
_j = 0;
_k = 0;
_xz = 0f;
_yz = 0f;
_issendpresentview = false;
_player = new main._tplayer();
_presentslist = new List();
_mypresentslist = new List();
_infonamesmypresents = new List();
_iswindowselectsend = (int) (0);
_iswindowsselectman = false;
_isshowreceivepresent = false;
_receivedpresent = new main._receivenewpresent();
_isshowquestionforreceived = false;
_isshowinfoaboutmypresent = false;
_xshowinfoaboutmypresent = (float) (0);
_shiftinfoaboutmypresent = (float) (0);
_textcolorbutton = (float) (128);
return "";
}
/**
 * Returns the window to its idle state: it leaves send mode, closes the send dialog (-1), hides
 * the comment box, closes the info panel and avatar picker, and resets the panel x to the right
 * edge.
 */
public String _close() throws Exception{
_issendpresentview = false;
_iswindowselectsend = (int) (-1);
_editcomment.setVisible(false);
_xshowinfoaboutmypresent = (float) (_rx*800);
_isshowquestionforreceived = false;
_isshowinfoaboutmypresent = false;
_iswindowsselectman = false;
return "";
}
/**
 * Counts how many times each present id occurs in a list of ids. Result index k holds the count
 * for id k+1, because the outer loop runs ids 1 to size. For example, ids [2,2,5] with 21 presents
 * give 0 at index 0, 2 at index 1 and 1 at index 4. The loops overwrite the shared _i and _j.
 */
public List _countpresents(List _presentslist,List _mypresents) throws Exception{
List _listresult = null;
int _cnt = 0;
_listresult = new List();
_listresult.Initialize();
final int limit2 = _presentslist.getSize();
for (_i = 1; _i <= limit2; _i++) {
_cnt = (int) (0);
final int limit4 = (int) (_mypresents.getSize()-1);
for (_j = 0; _j <= limit4; _j++) {
if ((int) BA.ObjectToNumber(_mypresents.Get(_j))==_i) {
_cnt = (int) (_cnt+1);
}
}
_listresult.Add((Object)(_cnt));
}
return _listresult;
}
/**
 * Draws the present icon with its count, offset from (_x,_y) by the enemy or own shift. The count
 * is centred 24 units right and 50 units down from the icon corner. Font size is 18 scaled by
 * ry*800 over DipToCurrent(1000); with ry 1 and density 1 that gives 14.4.
 */
public String _drawicon(AcceleratedCanvas _cv,int _x,int _y,int _count,boolean _enemy) throws Exception{
_isenemy = _enemy;
if (_enemy) {
_cv.DrawBitmapAt(main._newpresenticonbmp,(int) (_x+_shift_x_icon_enemy*_rx),(int) (_y+_shift_y_icon_enemy*_ry));
_drawtextwithshadowcenteralign(_cv,BA.NumberToString(_count),(float) (_x+_shift_x_icon_enemy*_rx+24*_rx),(float) (_y+_shift_y_icon_enemy*_ry+50*_ry),(float) ((_ry*18*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (250),(int) (251),(int) (158)));
}else {
_cv.DrawBitmapAt(main._newpresenticonbmp,(int) (_x+_shift_x_icon*_rx),(int) (_y+_shift_y_icon*_ry));
_drawtextwithshadowcenteralign(_cv,BA.NumberToString(_count),(float) (_x+_shift_x_icon*_rx+24*_rx),(float) (_y+_shift_y_icon*_ry+50*_ry),(float) ((_ry*18*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (250),(int) (251),(int) (158)));
}
return "";
}
/**
 * Draws the avatar picker over a dimmed screen: 16 avatars (0 to _maxmans) in rows of 8, with row
 * i/8 and column i%8. For example, avatar 10 lands in row 1, column 2, at x 152+2*65=282 and y
 * 223+56=279 before scaling. Avatar 0 comes from chelbmp[0]; the others come from manspersonalbmp
 * at their index.
 */
public String _drawselectman(AcceleratedCanvas _cv) throws Exception{
main._shadow.SetAlpha(175);
_cv.DrawObjectAt(main._shadow,(float) (0),(float) (0));
// The info bitmap is stretched 1.6 times vertically to hold two rows of avatars.
_cv.MatrixSetScale((float) (1),(float) (1.6));
_cv.DrawBitmapWithMatrixAt(main._infobmp,(int) (_rx*117),(int) (_ry*180),true);
_cv.DrawText(main._txt[338],(float) (400*_rx),(float) (210*_ry),main._font2,(float) ((22*_ry*800)/(double)Common.DipToCurrent((int) (1000))),Colors.White,AcceleratedCanvas.ALIGN_CENTER);
final int limit4 = _maxmans;
for (_i = 0; _i <= limit4; _i++) {
_j = (int) (_i/(double)8);
_k = (int) (_i%8);
if (_i==0) {
_cv.DrawBitmapAt(main._chelbmp[(int) (0)],(int) (152*_rx),(int) (223*_ry));
}else {
_cv.DrawBitmapAt((CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(main._manspersonalbmp.Get(_i)))),(int) (152*_rx+65*_rx*_k),(int) (223*_ry+56*_j*_ry));
}
}
return "";
}
/**
 * Draws the text twice: first in black offset by 0.8 scaled units, then in the given colour on
 * top, giving a drop shadow. The same font is used for both.
 */
public String _drawtextwithshadowcenteralign(AcceleratedCanvas _cv,String _txt,float _x,float _y,float _sz,int _clrf) throws Exception{
_cv.DrawText(_txt,(float) (_x+0.8*_rx),(float) (_y+0.8*_ry),main._font2,_sz,Colors.Black,AcceleratedCanvas.ALIGN_CENTER);
_cv.DrawText(_txt,_x,_y,main._font2,_sz,_clrf,AcceleratedCanvas.ALIGN_CENTER);
return "";
}
/**
 * Same drop-shadow drawing with left alignment and a dark grey shadow.
 */
public String _drawtextwithshadowleftalign(AcceleratedCanvas _cv,String _txt,float _x,float _y,float _sz,int _clrf) throws Exception{
_cv.DrawText(_txt,(float) (_x+0.8*_rx),(float) (_y+0.8*_ry),main._font2,_sz,Colors.RGB((int) (50),(int) (50),(int) (50)),AcceleratedCanvas.ALIGN_LEFT);
_cv.DrawText(_txt,_x,_y,main._font2,_sz,_clrf,AcceleratedCanvas.ALIGN_LEFT);
return "";
}
/**
 * Keeps the comment at most _maxlencommentforpresent (30) characters by putting the old text back
 * whenever an edit would make it longer.
 */
public String _editcomment_textchanged(String _old,String _new) throws Exception{
if (_new.length()>_maxlencommentforpresent) {
_editcomment.setText(BA.ObjectToCharSequence(_old));}
return "";
}
/**
 * Turns a list of present records into a list of their idPresent values, in the same order, in the
 * form _countpresents expects.
 */
public List _getidfrommypresents(List _list) throws Exception{
List _list2 = null;
main._tmynewpresents _mnps = null;
_list2 = new List();
_list2.Initialize();
final int limit2 = (int) (_list.getSize()-1);
for (_i = 0; _i <= limit2; _i++) {
_mnps = (main._tmynewpresents)(_list.Get(_i));
_list2.Add((Object)(_mnps.idPresent));
}
return _list2;
}
/**
 * Shrinks a font size so the text fits inside the info bitmap with 16 scaled units of margin. The
 * size is scaled by available width over measured width. For example, text measuring 500 against
 * 484 available gives sz*484/500; text that already fits keeps its size.
 */
public double _getoptimalfontsize(AcceleratedCanvas _cv,String _str,double _sz) throws Exception{
double _n = 0;
_n = _cv.MeasureStringWidth(_str,main._font2,(float) (_sz));
if (_n>=main._infobmp.getWidth()-16*_rx) {
_sz = _sz*(((main._infobmp.getWidth()-16*_rx)/_cv.MeasureStringWidth(_str,main._font2,(float) (_sz))));
}
return _sz;
}
/**
 * Resets the comment box to a transparent, centred, single-line field with an empty text and a
 * yellow hint. It is called again each time a send dialog opens, so every new present starts with
 * an empty comment.
 */
public String _initeditcomment() throws Exception{
_editcomment.setColor(Colors.Transparent);
_editcomment.setVisible(false);
_editcomment.setGravity(Gravity.CENTER);
_editcomment.setSingleLine(true);
_editcomment.setTextColor(Colors.White);
_editcomment.setTextSize((float) ((15*_ry*800)/(double)Common.DipToCurrent((int) (1000))));
_editcomment.setHint(main._txt[320]);
_editcomment.setHintColor(Colors.Yellow);
_editcomment.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Must be called once before use. It copies the scale factors from main, starts with no send
 * dialog and a closed info panel, and creates the EditText with event prefix EditComment so its
 * TextChanged events reach _editcomment_textchanged.
 */
public String _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_rx = main._rx;
_ry = main._ry;
_iswindowselectsend = (int) (-1);
_infonamesmypresents.Initialize();
_editcomment.Initialize(ba,"EditComment");
_initeditcomment();
_editcomment.setVisible(false);
_isshowinfoaboutmypresent = false;
_xshowinfoaboutmypresent = (float) (800*_rx);
_receivedpresent.Initialize();
return "";
}
/**
 * Draws the avatar button with its label and the player's current avatar 174 units right of the
 * button start. Avatar 0 uses chelbmp[0]; other values read manspersonalbmp at that index.
 */
public String _showbuttonselectman(AcceleratedCanvas _cv,int _man) throws Exception{
main._butformbmp[(int) (0)].SetAlpha((int) (255));
_cv.DrawObjectAt(main._butformbmp[(int) (0)],(float) (_x_selman_button*_rx),(float) (_y_selman_button*_ry));
_drawtextwithshadowleftalign(_cv,main._txt[337],(float) (_x_selman_button*_rx+10*_rx),(float) (_y_selman_button*_ry+28*_ry),(float) ((23*_ry*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (179),(int) (151),(int) (116)));
if (_man==0) {
_cv.DrawBitmapAt(main._chelbmp[(int) (0)],(int) (_x_selman_button*_rx+174*_rx),(int) (_y_selman_button*_ry+6*_ry));
}else {
_cv.DrawBitmapAt((CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(main._manspersonalbmp.Get(_man)))),(int) (_x_selman_button*_rx+174*_rx),(int) (_y_selman_button*_ry+6*_ry));
}
return "";
}
/**
 * The button bitmap is stretched 1.5 times horizontally, which is why _verifysendbutton tests a
 * width of 322.5 (215 times 1.5). The label is centred 158 units in and takes its pulsing colour
 * from _textcolorbutton.
 */
public String _showbuttonsendpresent(AcceleratedCanvas _cv) throws Exception{
main._butformbmp[(int) (0)].SetAlpha((int) (255));
_cv.MatrixSetScale((float) (1.5),(float) (1));
_cv.DrawBitmapObjectWithMatrixAt(main._butformbmp[(int) (0)],(int) (_x_send_button*_rx),(int) (_y_send_button*_ry));
_drawtextwithshadowcenteralign(_cv,main._txt[318],(float) (_x_send_button*_rx+158*_rx),(float) (_y_send_button*_ry+28*_ry),(float) ((23*_ry*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (_textcolorbutton),(int) (_textcolorbutton-3),(int) (0)));
return "";
}
/**
 * Shows another player's presents. Before the send button is pressed, the grid shows the counts of
 * that player's presents (myview true) under a title with the enemy's name. After it is pressed,
 * the grid shows prices with the local player's resources, plus the send dialog if a slot is
 * chosen. The given player and list replace _player and _presentslist, which _checkenoughresources
 * later reads. _mypresentslist here must already be a list of ids.
 */
public String _showenemywindow(AcceleratedCanvas _cv,List _presentslist,List _mypresentslist,main._tenemyinfo _enemy,main._tplayer _iplayer) throws Exception{
_player = _iplayer;
this._presentslist = _presentslist;
_showwindow(_cv,_presentslist,_mypresentslist,Common.Not(_issendpresentview));
if (_issendpresentview) {
_drawtextwithshadowcenteralign(_cv,main._txt[353],(float) (_rx*400),(float) (26*_ry),(float) ((_ry*22*800)/(double)Common.DipToCurrent((int) (1000))),Colors.Yellow);
_showmyresources(_cv,_iplayer);
if (_iswindowselectsend>=0) {
_showwindowselectsend(_cv);}
}else {
_drawtextwithshadowcenteralign(_cv,Common.SmartStringFormatter("",(Object)(main._txt[317]))+" "+Common.SmartStringFormatter("",(Object)(_enemy.Info.Name)),(float) (_rx*400),(float) (26*_ry),(float) ((_ry*22*800)/(double)Common.DipToCurrent((int) (1000))),Colors.White);
_showbuttonsendpresent(_cv);
}
return "";
}
/**
 * Draws the money icon and the four VIP resource counts along the bottom. VipsAll indices 1 to 4
 * are paired with vipbmp 0 to 3, and each uses the same colour as its price in the grid.
 */
public String _showmyresources(AcceleratedCanvas _cv,main._tplayer _player) throws Exception{
_cv.MatrixSetScale((float) (0.12),(float) (0.12));
// Money is kept in hundredths and shown divided by 100, as in the price grid.
_cv.DrawBitmapWithMatrixAt(main._rublbmp[(int) (6)],(int) (_rx*97),(int) (_ry*443),true);
_drawtextwithshadowleftalign(_cv,BA.NumberToString((double)(_player.Info.Money/100.0)),(float) (_rx*140),(float) (_ry*454),(float) ((_ry*17*800)/(double)Common.DipToCurrent((int) (1000))),Colors.White);
_cv.MatrixSetScale((float) (0.5),(float) (0.5));
_cv.DrawBitmapWithMatrixAt(main._vipbmp[(int) (0)],(int) (_rx*269),(int) (_ry*435),true);
_drawtextwithshadowleftalign(_cv,BA.ObjectToString(_player.Info.VipsAll.Get((int) (1))),(float) (_rx*296),(float) (_ry*454),(float) ((_ry*17*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (200),(int) (200),(int) (200)));
_cv.MatrixSetScale((float) (0.5),(float) (0.5));
_cv.DrawBitmapWithMatrixAt(main._vipbmp[(int) (1)],(int) (_rx*382),(int) (_ry*434),true);
_drawtextwithshadowleftalign(_cv,BA.ObjectToString(_player.Info.VipsAll.Get((int) (2))),(float) (_rx*409),(float) (_ry*454),(float) ((_ry*17*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (195),(int) (186),(int) (41)));
_cv.MatrixSetScale((float) (0.5),(float) (0.5));
_cv.DrawBitmapWithMatrixAt(main._vipbmp[(int) (2)],(int) (_rx*489),(int) (_ry*434),true);
_drawtextwithshadowleftalign(_cv,BA.ObjectToString(_player.Info.VipsAll.Get((int) (3))),(float) (_rx*516),(float) (_ry*454),(float) ((_ry*17*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (60),(int) (10),(int) (10)));
_cv.MatrixSetScale((float) (0.5),(float) (0.5));
_cv.DrawBitmapWithMatrixAt(main._vipbmp[(int) (3)],(int) (_rx*592),(int) (_ry*434),true);
_drawtextwithshadowleftalign(_cv,BA.ObjectToString(_player.Info.VipsAll.Get((int) (4))),(float) (_rx*618),(float) (454*_ry),(float) ((_ry*17*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (135),(int) (202),(int) (170)));
return "";
}
/**
 * Shows the player's own presents, converting the record list to ids for the count grid. If the
 * player is in the top-30 best-present table, the rating moves left to x 300 to make room for the
 * avatar button. An open avatar picker is drawn on top and ends the draw. Otherwise the info
 * panel, if open, lists the header and then player entries in reverse list order.
 */
public String _showplayerwindow(AcceleratedCanvas _cv,List _presentslist,List _mypresentslist,main._tplayer _aplayer) throws Exception{
List _lst = null;
float _sz = 0f;
int _maxcol = 0;
this._mypresentslist = _mypresentslist;
_lst = new List();
_lst = _getidfrommypresents(_mypresentslist);
_showwindow(_cv,_presentslist,_lst,true);
_drawtextwithshadowcenteralign(_cv,main._txt[316],(float) (_rx*400),(float) (26*_ry),(float) ((_ry*22*800)/(double)Common.DipToCurrent((int) (1000))),Colors.White);
// The avatar button is only drawn here, yet _verifyselectmanbutton tests its area regardless of
// this check.
if (main._abesttables._findplayerintop30bestpresent(_aplayer.Info.ID)) {
_drawtextwithshadowcenteralign(_cv,main._txt[333]+BA.NumberToString(_aplayer.Info.PrizeRating),(float) (_rx*300),(float) (454*_ry),(float) ((_ry*18*800)/(double)Common.DipToCurrent((int) (1000))),Colors.Yellow);
_showbuttonselectman(_cv,_aplayer.Avatar);
}else {
_drawtextwithshadowcenteralign(_cv,main._txt[333]+BA.NumberToString(_aplayer.Info.PrizeRating),(float) (_rx*400),(float) (454*_ry),(float) ((_ry*18*800)/(double)Common.DipToCurrent((int) (1000))),Colors.Yellow);
}
if (_iswindowsselectman) {
_drawselectman(_cv);
return "";}
if (Common.Not(_isshowinfoaboutmypresent)) {
return "";}
_cv.MatrixSetScale((float) (1.25*_rx),(float) (1.5*_ry));
_cv.DrawBitmapWithMatrixAt(main._rulesinfobmp,(int) (_xshowinfoaboutmypresent),(int) (40*_ry),true);
_sz = (float) ((17*_ry*800)/(double)Common.DipToCurrent((int) (1000)));
_drawtextwithshadowleftalign(_cv,((main._tnames)(_infonamesmypresents.Get((int) (0)))).Name,(float) (_xshowinfoaboutmypresent+6*_rx),(float) (58*_ry),_sz,Colors.Yellow);
// at most 28 names fit into the info panel
if (_infonamesmypresents.getSize()<=28) {
_maxcol = (int) (_infonamesmypresents.getSize()-1);
}else {
_maxcol = (int) (28);
}
// Row 1 shows entry _maxcol and row _maxcol shows entry 1. With 40 entries only entries 28 down to
// 1 appear, and row i is drawn at y 65+15i, matching the touch rows in
// _verifyclickmypresentforinfo.
final int limit30 = _maxcol;
for (_i = 1; _i <= limit30; _i++) {
_drawtextwithshadowleftalign(_cv,((main._tnames)(_infonamesmypresents.Get((int) (_maxcol-_i+1)))).Name,(float) (_xshowinfoaboutmypresent+6*_rx),(float) (65*_ry+15*_ry*_i),_sz,Colors.White);
}
return "";
}
/**
 * Draws the dialog for a received present. Present id 1 gets one centred button (_txt[325]); every
 * other id gets three buttons at x 250, 400 and 550 in base units.
 * _verifytouchquestionreceivedpresent tests the same three positions. A non-empty comment is drawn
 * in yellow, and the present's picture is taken from _newpresentbmp at idPresent-1.
 */
public String _showreceivequestion(AcceleratedCanvas _cv) throws Exception{
float _sz = 0f;
String _s = "";
if (Common.Not(_isshowquestionforreceived)) {
return "";}
main._shadow.SetAlpha((int) (200));
_cv.DrawObjectAt(main._shadow,(float) (0),(float) (0));
_cv.DrawBitmapAt(main._infobmp,(int) (_rx*117),(int) (_ry*180));
_cv.MatrixSetScale((float) (2),(float) (1));
_cv.DrawBitmapWithMatrixAt(main._newpresentpricebmp,(int) (_rx*400-main._newpresentpricebmp.getWidth()),(int) (_ry*240-_ry*75),true);
_sz = (float) ((18*_ry*800)/(double)Common.DipToCurrent((int) (1000)));
if (_receivedpresent.idPresent==1) {
_s = main._txt[(_receivedpresent.idPresent+294)];
_cv.DrawText(_s,(float) (400*_rx),(float) (240*_ry-58*_ry),main._font2,_sz,Colors.Black,AcceleratedCanvas.ALIGN_CENTER);
_s = Common.SmartStringFormatter("",(Object)(main._txt[328]))+" '"+Common.SmartStringFormatter("",(Object)(_receivedpresent.fromName))+"'";
_cv.DrawText(_s,(float) (400*_rx),(float) (260*_ry-53*_ry),main._font2,(float) (_getoptimalfontsize(_cv,_s,_sz)),Colors.White,AcceleratedCanvas.ALIGN_CENTER);
_cv.DrawText(main._txt[325],(float) (400*_rx),(float) (260*_ry),main._font2,_sz,Colors.White,AcceleratedCanvas.ALIGN_CENTER);
}else {
_cv.DrawText(main._txt[323],(float) (400*_rx),(float) (240*_ry-58*_ry),main._font2,_sz,Colors.Yellow,AcceleratedCanvas.ALIGN_CENTER);
_s = Common.SmartStringFormatter("",(Object)(main._txt[(_receivedpresent.idPresent+294)]))+" "+Common.SmartStringFormatter("",(Object)(main._txt[328]))+" '"+Common.SmartStringFormatter("",(Object)(_receivedpresent.fromName))+"'";
_cv.DrawText(_s,(float) (400*_rx),(float) (240*_ry-35*_ry),main._font2,(float) (_getoptimalfontsize(_cv,_s,_sz)),Colors.White,AcceleratedCanvas.ALIGN_CENTER);
_cv.DrawText(main._txt[325],(float) (400*_rx-150*_rx),(float) (260*_ry),main._font2,_sz,Colors.White,AcceleratedCanvas.ALIGN_CENTER);
_cv.DrawText(main._txt[326],(float) (400*_rx),(float) (260*_ry),main._font2,_sz,Colors.RGB((int) (170),(int) (170),(int) (170)),AcceleratedCanvas.ALIGN_CENTER);
_cv.DrawText(main._txt[327],(float) (400*_rx+150*_rx),(float) (260*_ry),main._font2,_sz,Colors.RGB((int) (170),(int) (170),(int) (170)),AcceleratedCanvas.ALIGN_CENTER);
}
if (Common.Not(_receivedpresent.comment.equals(""))) {
_cv.DrawText(_receivedpresent.comment,(float) (400*_rx),(float) (240*_ry-10*_ry),main._font2,_sz,Colors.Yellow,AcceleratedCanvas.ALIGN_CENTER);
}
_cv.MatrixSetScale((float) (_rx*800/(double)960),(float) (_ry*480/(double)540));
_cv.DrawBitmapWithMatrixAt(main._newpresentbmp[(int) (_receivedpresent.idPresent-1)],(int) (_rx*600),(int) (_ry*140),true);
return "";
}
/**
 * Draws the received-present icon at x 770, centred and scaled by the present's size, and returns
 * whether it was drawn.
 */
public boolean _showrecievedicon(AcceleratedCanvas _cv,boolean _under) throws Exception{
float _icony = 0f;
if (Common.Not(_isshowreceivepresent)) {
return false;}
_cv.MatrixSetScale(_receivedpresent.size,_receivedpresent.size);
// 96: lower icon position (under), 48: upper icon position
_icony = (float) (96);
if (Common.Not(_under)) {
_icony = (float) (48);}
_cv.DrawBitmapWithMatrixAt(main._newpresviewbmp,(int) (_rx*770-main._newpresviewbmp.getWidth()/2.0*_receivedpresent.size),(int) (_icony*_ry-main._newpresviewbmp.getHeight()/2.0*_receivedpresent.size),true);
return true;
}
/**
 * Draws the background and the 21 present slots, reading indices 0 to 20 of both _newpresentbmp
 * and _presentslist. Slot i*7+j is centred at x 92+103j and y 95+127i, with its price tag at
 * 38+103j, 140+127i. When _myview is true it then draws the counts; otherwise it draws each price
 * by cost type. It returns early when the present list is empty, and in count mode when the player
 * has no presents.
 */
public String _showwindow(AcceleratedCanvas _cv,List _presentslist,List _myprezentslist,boolean _myview) throws Exception{
List _list = null;
main._newpresentitem _presentitem = null;
int _count = 0;
_i = (int) (0);
_j = (int) (0);
// The background is stretched only when either scale is above 1; at scale 1 or below it is drawn
// at its natural size.
if (_rx>1 || _ry>1) {
_cv.MatrixSetScale((float) (960/(double)1152*_rx),(float) (480/(double)540*_ry));
_cv.DrawBitmapWithMatrixAt(main._newpresentbackbmp,(int) (0),(int) (0),true);
}else {
_cv.DrawBitmapAt(main._newpresentbackbmp,(int) (0),(int) (0));
}
if (_presentslist.getSize()==0) {
return "";}
_i = (int) (0);
while (_i<=2) {
_j = (int) (0);
while (_j<=6) {
_cv.MatrixSetScale((float) (_rx*800/(double)960),(float) (_ry*480/(double)540));
// Subtracting half the scaled bitmap width centres each present on its column. For example, j=2
// with rx 1 centres it at x 298.
_xz = (float) (92*_rx+103*_j*_rx-main._newpresentbmp[(int) (_i*7+_j)].getWidth()/2.0*_rx*800/(double)960);
_yz = (float) (95*_ry+127*_i*_ry-main._newpresentbmp[(int) (_i*7+_j)].getHeight()/2.0*_ry*480/(double)540);
_cv.DrawBitmapWithMatrixAt(main._newpresentbmp[(int) (_i*7+_j)],(int) (_xz),(int) (_yz),true);
_cv.DrawBitmapAt(main._newpresentpricebmp,(int) (_rx*38+103*_j*_rx),(int) (140*_ry+127*_i*_ry));
_j = (int) (_j+1);
}
_i = (int) (_i+1);
}
if (_myview) {
if (_myprezentslist.getSize()==0) {
return "";}
_list = new List();
_list = _countpresents(_presentslist,_myprezentslist);
_i = (int) (0);
while (_i<=2) {
_j = (int) (0);
while (_j<=6) {
_count = (int) (BA.ObjectToNumber(_list.Get((int) (_i*7+_j))));
// presents the player does not have are skipped
if (_count!=0) {
// Slot 0 uses black digits and every other slot white, presumably to stay readable on that slot's
// artwork.
if (_i*7+_j==0) {
_drawtextwithshadowcenteralign(_cv,BA.NumberToString(_count),(float) (_rx*92+103*_j*_rx),(float) (160*_ry+127*_i*_ry),(float) ((_ry*24*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (7),(int) (7),(int) (7)));
}else {
_drawtextwithshadowcenteralign(_cv,BA.NumberToString(_count),(float) (_rx*92+103*_j*_rx),(float) (160*_ry+127*_i*_ry),(float) ((_ry*24*800)/(double)Common.DipToCurrent((int) (1000))),Colors.White);
}
}
_j = (int) (_j+1);
}
_i = (int) (_i+1);
}
}else {
_i = (int) (0);
while (_i<=2) {
_j = (int) (0);
while (_j<=6) {
_presentitem = (main._newpresentitem)(_presentslist.Get((int) (_i*7+_j)));
switch (BA.switchObjectToInt(_presentitem.TypeCost,0,1,2,3,4)) {
case 0: {
_cv.MatrixSetScale((float) (0.12),(float) (0.12));
_cv.DrawBitmapWithMatrixAt(main._rublbmp[(int) (6)],(int) (_rx*51+103*_j*_rx),(int) (_ry*147+127*_i*_ry),true);
if (_i*7+_j==0) {
// Money prices are stored in hundredths, so a Cost of 1500 shows as 15.
_drawtextwithshadowleftalign(_cv,BA.NumberToString((double)(_presentitem.Cost/100.0)),(float) (_rx*85+103*_j*_rx),(float) (_ry*158+127*_i*_ry),(float) ((16*_ry*800)/(double)Common.DipToCurrent((int) (1000))),Colors.Black);
}else {
_drawtextwithshadowleftalign(_cv,BA.NumberToString((double)(_presentitem.Cost/100.0)),(float) (_rx*85+103*_j*_rx),(float) (_ry*158+127*_i*_ry),(float) ((16*_ry*800)/(double)Common.DipToCurrent((int) (1000))),Colors.White);
}
break; }
case 1: {
_cv.MatrixSetScale((float) (0.5),(float) (0.5));
_cv.DrawBitmapWithMatrixAt(main._vipbmp[(int) (0)],(int) (_rx*58+103*_j*_rx),(int) (_ry*139+127*_i*_ry),true);
_drawtextwithshadowleftalign(_cv,BA.NumberToString(_presentitem.Cost),(float) (_rx*91+103*_j*_rx),(float) (_ry*158+127*_i*_ry),(float) ((17*_ry*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (200),(int) (200),(int) (200)));
break; }
case 2: {
_cv.MatrixSetScale((float) (0.5),(float) (0.5));
_cv.DrawBitmapWithMatrixAt(main._vipbmp[(int) (1)],(int) (_rx*58+103*_j*_rx),(int) (_ry*137+127*_i*_ry),true);
_drawtextwithshadowleftalign(_cv,BA.NumberToString(_presentitem.Cost),(float) (_rx*91+103*_j*_rx),(float) (_ry*158+127*_i*_ry),(float) ((17*_ry*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (195),(int) (186),(int) (41)));
break; }
case 3: {
_cv.MatrixSetScale((float) (0.5),(float) (0.5));
_cv.DrawBitmapWithMatrixAt(main._vipbmp[(int) (2)],(int) (_rx*58+103*_j*_rx),(int) (_ry*137+127*_i*_ry),true);
_drawtextwithshadowleftalign(_cv,BA.NumberToString(_presentitem.Cost),(float) (_rx*91+103*_j*_rx),(float) (_ry*158+127*_i*_ry),(float) ((17*_ry*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (60),(int) (10),(int) (10)));
break; }
case 4: {
_cv.MatrixSetScale((float) (0.5),(float) (0.5));
_cv.DrawBitmapWithMatrixAt(main._vipbmp[(int) (3)],(int) (_rx*58+103*_j*_rx),(int) (_ry*137+127*_i*_ry),true);
_drawtextwithshadowleftalign(_cv,BA.NumberToString(_presentitem.Cost),(float) (_rx*91+103*_j*_rx),(float) (_ry*158+127*_i*_ry),(float) ((17*_ry*800)/(double)Common.DipToCurrent((int) (1000))),Colors.RGB((int) (135),(int) (202),(int) (170)));
break; }
default: {
_drawtextwithshadowcenteralign(_cv,BA.NumberToString(_presentitem.Cost),(float) (_rx*85+103*_j*_rx),(float) (_ry*158+127*_i*_ry),(float) ((20*_ry*800)/(double)Common.DipToCurrent((int) (1000))),Colors.White);
break; }
}
_j = (int) (_j+1);
}
_i = (int) (_i+1);
}
}
return "";
}
/**
 * Draws the send dialog for the chosen slot over the info bitmap and makes the comment box visible
 * at the dialog font size. The title names the present at text index slot+295. The yellow confirm
 * label is at x 500 and the grey cancel label at x 300, matching the hit boxes in
 * _verifyclickpresentforbuy. Only slot 0 also dims the screen and adds a red line.
 */
public String _showwindowselectsend(AcceleratedCanvas _cv) throws Exception{
double _sz = 0;
String _l = "";
_sz = (19*_ry*800)/(double)Common.DipToCurrent((int) (1000));
if (_iswindowselectsend==0) {
main._shadow.SetAlpha((int) (230));
_cv.DrawObjectAt(main._shadow,(float) (0),(float) (0));
_cv.DrawText(main._txt[332],(float) (400*_rx),(float) (320*_ry),main._font2,(float) (_getoptimalfontsize(_cv,main._txt[332],(19*_ry*800)/(double)Common.DipToCurrent((int) (1000)))),Colors.Red,AcceleratedCanvas.ALIGN_CENTER);
}
_cv.DrawBitmapAt(main._infobmp,(int) (_rx*117),(int) (_ry*180));
_editcomment.setTextSize((float) (_sz));
_editcomment.setVisible(true);
_l = Common.SmartStringFormatter("",(Object)(main._txt[321]))+" '"+Common.SmartStringFormatter("",(Object)(main._txt[(_iswindowselectsend+294+1)]))+"'";
_cv.DrawText(_l,(float) (400*_rx),(float) (202*_ry),main._font2,(float) (_getoptimalfontsize(_cv,_l,_sz)),Colors.White,AcceleratedCanvas.ALIGN_CENTER);
_cv.DrawText(main._txt[322],(float) (500*_rx),(float) (263*_ry),main._font2,(float) (_sz),Colors.Yellow,AcceleratedCanvas.ALIGN_CENTER);
_cv.DrawText(main._txt[17],(float) (300*_rx),(float) (263*_ry),main._font2,(float) (_sz),Colors.Gray,AcceleratedCanvas.ALIGN_CENTER);
return "";
}
/**
 * Advances the button colour by 2*dt per call and wraps it back to 128 at 255. This keeps both
 * colour channels in range, since the green channel is value-3 and is therefore at least 125.
 */
public String _update(float _dt) throws Exception{
_textcolorbutton = (float) (_textcolorbutton+_dt*2);
if (_textcolorbutton>=255) {
_textcolorbutton = (float) (128);}
return "";
}
/**
 * Handles taps on the player's own window. With the info panel open, a tap left of x 485 sets the
 * panel shift to +10 scaled and returns 0. A tap on a name row returns that entry's player ID. If
 * the panel is closed, a tap on a grid slot tries to open the panel for it. Every path except a
 * name hit returns 0.
 */
public int _verifyclickmypresentforinfo(int _x,int _y) throws Exception{
int _maxcol = 0;
if (_isshowinfoaboutmypresent) {
if (_x<=(800-315)*_rx) {
_shiftinfoaboutmypresent = (float) (10*_rx);
return 0;}
if (_infonamesmypresents.getSize()<=28) {
_maxcol = (int) (_infonamesmypresents.getSize()-1);
}else {
_maxcol = (int) (28);
}
final int limit7 = _maxcol;
for (_i = 1; _i <= limit7; _i++) {
// Row i spans y from 67+15(i-1) up to but not including 67+15i, so rows never overlap. With 3
// entries (_maxcol 2), row 1 returns entry 2's ID and row 2 returns entry 1's ID.
if (_x>=_xshowinfoaboutmypresent && _y>=(67*_ry+15*_ry*(_i-1)) && _y<(67*_ry+15*_ry*_i)) {
return ((main._tnames)(_infonamesmypresents.Get((int) (_maxcol-_i+1)))).ID;
}
}
return 0;
}else {
for (_i = 0; _i <= 2; _i++) {
for (_j = 0; _j <= 6; _j++) {
// Slot hit boxes are 99 units wide and 126 units high with a 1-unit gap. For example, at scale 1,
// column 2 spans x 246 to 348 and row 1 spans y 167 to 292.
if (_x>=(40*_rx+103*_j*_rx) && _x<=(39*_rx+103*(_j+1)*_rx) && _y>=(40*_ry+127*_i*_ry) && _y<=(39*_ry+127*(_i+1)*_ry)) {
_checkandenableshowinfoaboutmypresent(_i*7+_j);
return 0;
}
}
}
}
return 0;
}
/**
 * Handles taps in send mode and returns -2 when nothing more is needed, -1 when the player cannot
 * afford the tapped present, or a slot index. When the dialog is open, confirm (x 430 to 590)
 * sends the present, cancel (x 210 to 370) closes it, and any other tap returns the open slot.
 * When the dialog is closed, a tap on an affordable slot opens the dialog with an empty comment.
 */
public int _verifyclickpresentforbuy(int _x,int _y) throws Exception{
if (_iswindowselectsend>=0) {
if (_x>=430*_rx && _x<=(590)*_rx && _y>=245*_ry && _y<=300*_ry) {
// Sends the 1-based present id with the comment, then asks the server for fresh user info so the
// resources shown afterwards reflect the cost.
Common.CallSubNew3(ba,main.getObject(),"SendNewPresent",(Object)(_iswindowselectsend+1),(Object)(_editcomment.getText()));
Common.CallSubNew2(ba,main.getObject(),"SendServ2",(Object)(Common.createMap(new Object[] {(Object)("cmd"),(Object)("UserInfo"),(Object)("ID"),(Object)(main._player.Info.ID)})));
_editcomment.setVisible(false);
_iswindowselectsend = (int) (-1);
return -2;
}
if (_x>=210*_rx && _x<=(370)*_rx && _y>=245*_ry && _y<=300*_ry) {
_editcomment.setVisible(false);
_iswindowselectsend = (int) (-1);
return -2;
}
return _iswindowselectsend;
}else {
// Outside send mode the grid shows counts, so slot taps are ignored here.
if (Common.Not(_issendpresentview)) {
return -2;}
_j = (int) (0);
for (_i = 0; _i <= 2; _i++) {
for (_j = 0; _j <= 6; _j++) {
if (_x>=(40*_rx+103*_j*_rx) && _x<=(39*_rx+103*(_j+1)*_rx) && _y>=(40*_ry+127*_i*_ry) && _y<=(39*_ry+127*(_i+1)*_ry)) {
if (_checkenoughresources(_i*7+_j)) {
_iswindowselectsend = (int) (_i*7+_j);
_initeditcomment();
return _iswindowselectsend;
}else {
_iswindowselectsend = (int) (-1);
return -1;
}
}
}
}
}
return -2;
}
/**
 * Closes the window when the tap falls in the 39-unit square at the close position (761,0), and
 * returns whether it did.
 */
public boolean _verifyclosewindow(int _x,int _y) throws Exception{
boolean _res = false;
if (_x>=_x_close_window*_rx && _x<=(_x_close_window+39)*_rx && _y>=_y_close_window*_ry && _y<=(_y_close_window+39)*_ry) {
_res = true;
}
if (_res) {
_close();}
return _res;
}
/**
 * Any tap outside the picker area (x 110 to 690, y 145 to 405) closes the picker. A tap on an
 * avatar cell closes it and passes the avatar index to main's SetMan. Cells are 51 by 54 units on
 * a 65 by 56 grid, so at most one cell matches a tap.
 */
public String _verifypressonselectman(int _x,int _y) throws Exception{
if (_x<110*_rx || _x>690*_rx || _y<145*_ry || _y>405*_ry) {
_iswindowsselectman = false;
return "";
}
final int limit4 = _maxmans;
for (_i = 0; _i <= limit4; _i++) {
_j = (int) (_i/(double)8);
_k = (int) (_i%8);
if (_x>=142*_rx+65*_rx*_k && _x<=(193)*_rx+65*_rx*_k && _y>=(223)*_ry+56*_j*_ry && _y<=(277)*_ry+56*_j*_ry) {
_iswindowsselectman = false;
Common.CallSubNew2(ba,main.getObject(),"SetMan",(Object)(_i));
}
}
return "";
}
/**
 * While the picker is open every tap goes to it and counts as handled. Otherwise a tap on the
 * 215-by-50 avatar button opens the picker.
 */
public boolean _verifyselectmanbutton(int _x,int _y) throws Exception{
if (_iswindowsselectman) {
_verifypressonselectman(_x,_y);
return true;}
if (_x>=_x_selman_button*_rx && _x<=(_x_selman_button+215)*_rx && _y>=_y_selman_button*_ry && _y<=(_y_selman_button+50)*_ry) {
_iswindowsselectman = true;
return true;
}
return false;
}
/**
 * Enters send mode when the send button is tapped; taps are ignored once send mode is active.
 */
public String _verifysendbutton(int _x,int _y) throws Exception{
if (_issendpresentview) {
return "";}
if (_x>=_x_send_button*_rx && _x<=(_x_send_button+322.5)*_rx && _y>=_y_send_button*_ry && _y<=(_y_send_button+50)*_ry) {
_issendpresentview = true;
}
return "";
}
/**
 * Tests a tap against the icon drawn by the last _drawicon, using the _isenemy flag it left
 * behind. The box adds 12 scaled units below the icon so the count text is included. _w and _h are
 * the same offsets that were passed to _drawicon as x and y.
 */
public String _verifytouchicon(int _x,int _y,int _w,int _h) throws Exception{
if (_isenemy) {
if (_x>=_w+_shift_x_icon_enemy*_rx && _x<=_w+_shift_x_icon_enemy*_rx+main._newpresenticonbmp.getWidth() && _y>=_h+_shift_y_icon_enemy*_ry && _y<=_h+_shift_y_icon_enemy*_ry+main._newpresenticonbmp.getHeight()+12*_ry) {
// An enemy icon asks for that enemy's presents by ID. The own icon (at _shift_x_icon) asks for the player's
// presents.
Common.CallSubNew2(ba,main.getObject(),"SendServ2",(Object)(Common.createMap(new Object[] {(Object)("cmd"),(Object)("PresentGetID"),(Object)("ID"),(Object)(main._aenemyinfo.Info.ID)})));
// Marks in main which window the server reply is meant for.
main._isenemypresentwindow = true;
}
}else {
if (_x>=_w+_shift_x_icon*_rx && _x<=_w+_shift_x_icon*_rx+main._newpresenticonbmp.getWidth() && _y>=_h+_shift_y_icon*_ry && _y<=_h+_shift_y_icon*_ry+main._newpresenticonbmp.getHeight()+12*_ry) {
Common.CallSubNew2(ba,main.getObject(),"SendServ2",(Object)(Common.createMap(new Object[] {(Object)("cmd"),(Object)("PresentGet")})));
main._isnewpresentwindow = true;
}
}
return "";
}
/**
 * Opens the received-present dialog when the tap hits the icon's box around x 770 scaled. _under
 * must match the value used when the icon was drawn, so that 96 or 48 picks the same row. Unlike
 * the drawing, the half-size box is not multiplied by the present's size.
 */
public String _verifytouchiconreceivedpresent(int _x,int _y,boolean _under) throws Exception{
float _icony = 0f;
_icony = (float) (96);
if (Common.Not(_under)) {
_icony = (float) (48);}
if (_x>=_rx*770-main._newpresviewbmp.getWidth()/2.0 && _y>=_icony*_ry-main._newpresviewbmp.getHeight()/2.0 && _x<=_rx*770+main._newpresviewbmp.getWidth()/2.0 && _y<=_icony*_ry+main._newpresviewbmp.getHeight()/2.0) {
_isshowquestionforreceived = true;}
return "";
}
/**
 * Returns 0 or 1 when a button closes both the dialog and the icon, and -1 otherwise. For present
 * id 1 only the centre button (x 335 to 465) responds, returning 0. For other ids the left button
 * returns 0 and the centre returns 1, while the right button only closes the dialog and keeps the
 * icon showing.
 */
public int _verifytouchquestionreceivedpresent(int _x,int _y) throws Exception{
if (_receivedpresent.idPresent==1) {
if (_x>=400*_rx-65*_rx && _y>=230*_ry && _x<=400*_rx+65*_rx && _y<=275*_ry) {
_isshowreceivepresent = false;
_isshowquestionforreceived = false;
return 0;
}
}else {
if (_x>=400*_rx-220*_rx && _y>=230*_ry && _x<=400*_rx-80*_rx && _y<=275*_ry) {
_isshowreceivepresent = false;
_isshowquestionforreceived = false;
return 0;
}
if (_x>=400*_rx-65*_rx && _y>=230*_ry && _x<=400*_rx+65*_rx && _y<=275*_ry) {
_isshowreceivepresent = false;
_isshowquestionforreceived = false;
return 1;
}
if (_x>=400*_rx+80*_rx && _y>=230*_ry && _x<=400*_rx+220*_rx && _y<=275*_ry) {
_isshowquestionforreceived = false;
}
}
return -1;
}
/**
 * Records the sender and returns SubNotFound, so no sub is dispatched by this method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
