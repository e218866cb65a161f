/*
 * Runs an achievements screen of 15 entries, shown five per page over three pages, each with a
 * progress counter, a one-time prize and a per-page level prize. _initialize must run first: it
 * resets every field through class_globals, sets the scale factors and reloads the saved page and
 * the all-completed flag from internal files. _fill then loads counts, totals and claim flags from
 * lists. _draw renders the page and any open overlay. _click maps taps back onto the same design
 * coordinates and, on a prize choice, calls AchievePriz in main. The screen then waits until
 * _setprizeget or _seterrorprizeget clears the wait flag.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Keeps all screen state in public fields shared by every method; callSub does not dispatch any
 * sub by name.
 */
public class achievements extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table loaded by the first instance is reused by every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA wrapper only once but runs class_globals on every call, so calling
	 * _initialize again wipes all progress, flags and cached text.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.achievements");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked through reflection; otherwise it is raised as an
        // event on the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", achievements.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Sets the length of _names and _completed; pages are counted as this divided by 5, which must
 * stay equal to the three entries of _percent, _islevelprizeget and the per-page prize arrays.
 */
public int _achievment_amount = 0;
/**
 * This array and the next two are indexed by _page, one value for each of the three pages.
 */
public int[] _money_prize = null;
public int[] _bonus_prize = null;
public int[] _bonus_level = null;
/**
 * Layout constants are written in design units and multiplied by _rx horizontally and _ry
 * vertically, both for drawing and for click hit tests.
 */
public double _rx = 0;
public double _ry = 0;
public boolean _isshow = false;
/**
 * _i, _j and _k are scratch counters shared by many methods, so code inside a loop over one of
 * them must not call a method that reuses the same one.
 */
public int _i = 0;
public int _j = 0;
public int _k = 0;
public int _width = 0;
public float _pos = 0f;
public ru.minelin.pokeronline.main._tachinames[] _names = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
/**
 * Refreshed on every _draw; _click reads it to choose between the two-button and three-button
 * prize layouts.
 */
public boolean _isplayerwithboost = false;
public boolean _iswindowprizeselected = false;
/**
 * While true, _click ignores all taps and the prize windows show only the waiting text, until
 * _setprizeget or _seterrorprizeget clears it.
 */
public boolean _iswaitprizeget = false;
/**
 * Holds an achievement index from 0 to 14, or 101 plus the page for a level prize; _setprizeget
 * tells the two apart with the test > 100.
 */
public int _prizeindex = 0;
public boolean _isshowhelp = false;
public boolean _iswindowprizeforlevel = false;
/**
 * -1 means no column is selected and no description is drawn; otherwise it is a column 0..4 on the
 * current page.
 */
public int _selected = 0;
public int _page = 0;
/**
 * Average completion of each page's five achievements. A value of 100 or more unlocks the forward
 * arrow and the level prize.
 */
public int[] _percent = null;
public ru.minelin.pokeronline.main._tcompleted[] _completed = null;
public boolean[] _islevelprizeget = null;
/**
 * Filled by _fill with one entry per achievement whose count rose; a non-empty list makes
 * _isneedwindowendgame true.
 */
public anywheresoftware.b4a.objects.collections.List _changeforgame = null;
public boolean _isallcompleted = false;
public anywheresoftware.b4a.objects.collections.List _helpstrings = null;
public float _fontscale = 0f;
public float _fontsize = 0f;
public ru.minelin.pokeronline.main _main = null;
public ru.minelin.pokeronline.httputils2service _httputils2service = null;
/**
 * Recreates every array and the objects in it, so references taken earlier no longer point at live
 * state.
 */
public String  _class_globals() throws Exception{
_achievment_amount = (int) (15);
_money_prize = new int[]{(int) (500),(int) (1000),(int) (2500)};
_bonus_prize = new int[]{(int) (10),(int) (25),(int) (50)};
_bonus_level = new int[]{(int) (25),(int) (50),(int) (100)};
_rx = 0;
_ry = 0;
_isshow = false;
_i = 0;
_j = 0;
_k = 0;
_width = 0;
_pos = 0f;
_names = new ru.minelin.pokeronline.main._tachinames[_achievment_amount];

{
int length = _names.length;
for (int index = 0;index < length;index++) {
_names[index] = new ru.minelin.pokeronline.main._tachinames();
}
}
;
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_isplayerwithboost = false;
_iswindowprizeselected = false;
_iswaitprizeget = false;
_prizeindex = 0;
_isshowhelp = false;
_iswindowprizeforlevel = false;
_selected = 0;
_page = 0;
_percent = new int[(int) (3)];
_completed = new ru.minelin.pokeronline.main._tcompleted[_achievment_amount];

{
int length = _completed.length;
for (int index = 0;index < length;index++) {
_completed[index] = new ru.minelin.pokeronline.main._tcompleted();
}
}
;
_islevelprizeget = new boolean[(int) (3)];
_changeforgame = new anywheresoftware.b4a.objects.collections.List();
_isallcompleted = false;
_helpstrings = new anywheresoftware.b4a.objects.collections.List();
_fontscale = 0f;
_fontsize = 0f;
return "";
}
/**
 * Handles taps in priority order: dismiss help, ignore while waiting, the prize-choice window, the
 * level window, then the main page. Only the main-page branch can change the selection, the page
 * or open a window.
 */
public String  _click(int _posx,int _posy) throws Exception{
if (_isshowhelp) { 
_isshowhelp = __c.False;
if (true) return "";
 };
if (_iswaitprizeget) { 
if (true) return "";};
if (_iswindowprizeselected) { 
// Stays -1 when the tap misses every button; button rows accept y above 230 and up to 300.
_k = (int) (-1);
if (_isplayerwithboost) { 
// With a boost only two buttons exist: money (0) and vip (1). Without one, the middle boost button
// yields 2, matching the money, boost, vip order drawn by _drawwindowprizeselect.
if (_posx>=250*_rx && _posx<=385*_rx) { 
if (_posy>230*_ry && _posy<=300*_ry) { 
_k = (int) (0);};
 };
if (_posx>=460*_rx && _posx<=595*_rx) { 
if (_posy>230*_ry && _posy<=300*_ry) { 
_k = (int) (1);};
 };
 }else {
if (_posx>=190*_rx && _posx<=325*_rx) { 
if (_posy>230*_ry && _posy<=300*_ry) { 
_k = (int) (0);};
 };
if (_posx>=370*_rx && _posx<=505*_rx) { 
if (_posy>230*_ry && _posy<=300*_ry) { 
_k = (int) (2);};
 };
if (_posx>=545*_rx && _posx<=685*_rx) { 
if (_posy>230*_ry && _posy<=300*_ry) { 
_k = (int) (1);};
 };
 };
if (_k==-1) { 
if (true) return "";};
// prize variant number, counted per page
_k = (int) (_page*3+_k+1);
// Set before the call, so repeated taps cannot send a second request while the first is pending.
_iswaitprizeget = __c.True;
// Sends the 1-based achievement number and the variant; e.g. _prizeindex 7 on page 1 with the
// middle button sends 8 and 1*3+2+1 = 6.
__c.CallSubNew3(ba,_main.getObject(),"AchievePriz",(int) (_prizeindex+1),(Object)(_k));
if (true) return "";
 };
// Any tap while this window is open requests the level prize; no area of the window is tested.
if (_iswindowprizeforlevel) { 
// level prizes use indexes above 100
_k = (int) (101+_page);
// Sends the same value twice; e.g. on page 2 both arguments are 103.
__c.CallSubNew3(ba,_main.getObject(),"AchievePriz",(int) (_k),(Object)(_k));
// Stored so _setprizeget takes its level-prize branch.
_prizeindex = _k;
_iswaitprizeget = __c.True;
if (true) return "";
 };
// Cleared first, so a tap outside every column removes the selection and hides the description.
_selected = (int) (-1);
{
final int step6 = 1;
final int limit6 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// Columns are 146 units wide at a 156-unit pitch; e.g. column 2 spans x 329..475 and y 90..348,
// all scaled.
if (_posx>=17*_rx+156*_rx*_i && _posy>=90*_ry && _posx<=163*_rx+156*_rx*_i && _posy<=348*_ry) { 
_selected = _i;
 };
 }
};
// The top-left slot is the back arrow on pages 1 and 2 and the help button on page 0, matching
// what _drawstrelki draws there.
if (_posx<=80*_rx && _posy<=65*_ry) { 
if (_page>0) { 
_page = (int) (_page-1);
_savelastpage();
 }else {
_isshowhelp = __c.True;
 };
 };
// Moves forward only when the current page is at 100%, the same test that draws the arrow fully
// opaque.
if (_posx>=720*_rx && _posy<=65*_ry) { 
if (_page<2) { 
if (_percent[_page]>=100) { 
_page = (int) (_page+1);
_savelastpage();
 };
 };
 };
{
final int step31 = 1;
final int limit31 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit31 ;_i = _i + step31 ) {
// Global achievement index; e.g. page 2, column 3 gives 13.
_k = (int) (_page*5+_i);
// The prize icon reacts only in the state where _drawmainblock draws the pig bank: a nonzero total
// fully reached and not yet claimed.
if (_completed[_k].Total!=0 && _completed[_k].Complete==_completed[_k].Total && __c.Not(_completed[_k].isPrizeGet)) { 
if (_posx>=60*_rx+156*_rx*_i && _posx<=125*_rx+156*_rx*_i && _posy>=255*_ry && _posy<=315*_ry) { 
_prizeindex = _k;
_iswindowprizeselected = __c.True;
 };
 };
 }
};
// The level prize area is live only while the page is complete and its level prize is unclaimed,
// which is when the bank is drawn.
if (_percent[_page]>=100 && __c.Not(_islevelprizeget[_page])) { 
if (_posx>=695*_rx && _posx<=765*_rx) { 
if (_posy>=385*_ry && _posy<=465*_ry) { 
_iswindowprizeforlevel = __c.True;
 };
 };
 };
return "";
}
/**
 * Rebuilds the wrapped name and description lines for all 15 achievements, using text entries from
 * 418 and from 433. Names wrap at 125 units and descriptions at 335.
 */
public String  _createnames(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
{
final int step1 = 1;
final int limit1 = (int) (_achievment_amount-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_names[_i].Initialize();
_names[_i].Name = _main._textsplit._splitstringbywidth(_canvas,_main._txt[(int) (418+_i)],_main._font2,_fontsize,125*_rx);
_names[_i].Description = _main._textsplit._splitstringbywidth(_canvas,_main._txt[(int) (433+_i)],_main._font2,_fontsize,335*_rx);
 }
};
return "";
}
/**
 * Layers are drawn back to front, so the prize windows and then the help overlay end up on top.
 */
public String  _draw(flm.b4a.accelerview.AcceleratedCanvas _canvas,boolean _withboost) throws Exception{
_isplayerwithboost = _withboost;
_createnames(_canvas);
_drawheader(_canvas);
_drawmainblock(_canvas);
_drawdescription(_canvas);
_drawbottomblock(_canvas);
_drawstrelki(_canvas);
if (_iswindowprizeselected) { 
_drawwindowprizeselect(_canvas);};
if (_iswindowprizeforlevel) { 
_drawwindowprizelevel(_canvas);};
if (_isshowhelp) { 
_drawhelp(_canvas);};
return "";
}
/**
 * The scale factor multiplies both the bitmap matrix and the font size. The font size uses the
 * same pattern as everywhere here: size*ry*800/DipToCurrent(1000). E.g. size 12, ry 1 and density
 * 2 give 12*800/2000 = 4.8.
 */
public String  _drawboost(flm.b4a.accelerview.AcceleratedCanvas _canvas,double _x,double _y,double _scale,int _amount) throws Exception{
_canvas.MatrixSetScale((float) (_scale),(float) (_scale));
// bitmap is centred on (x, y)
_canvas.DrawBitmapWithMatrixAt(_main._boostbmp,(int) (_x-_main._boostbmp.getWidth()/(double)2*_scale),(int) (_y-_main._boostbmp.getHeight()/(double)2*_scale),__c.True);
_canvas.DrawText(BA.NumberToString(_amount),(float) (_x-_rx*0.5*_scale),(float) (_y+_ry*2.5*_scale),_main._font2,(float) (_ry*12*800/(double)__c.DipToCurrent(1000)*_scale),__c.Colors.RGB(229,202,113),_canvas.ALIGN_CENTER);
return "";
}
/**
 * Shows the page's boost amount from _bonus_prize next to a fixed count label.
 */
public String  _drawboostprize(flm.b4a.accelerview.AcceleratedCanvas _canvas,int _x,int _y) throws Exception{
_canvas.MatrixSetScale((float) (0.57*_rx),(float) (0.57*_ry));
_canvas.DrawBitmapWithMatrixAt(_main._redback2bmp,_x,_y,__c.True);
_drawboost(_canvas,_x+35*_rx,_y+22*_ry,0.8,_bonus_prize[_page]);
_canvas.DrawText(BA.NumberToString(3),(float) (_x+62*_rx),(float) (_y+28*_ry),_main._font2,(float) (25*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.Black,_canvas.ALIGN_LEFT);
return "";
}
/**
 * Draws the page label, the progress line and the level-prize bank. The progress line shows a
 * placeholder text in grey until every total is loaded.
 */
public String  _drawbottomblock(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
_canvas.MatrixSetScale((float) (2*_rx),(float) (2*_ry));
_canvas.DrawBitmapWithMatrixAt(_main._listsbmp[(int) (2)],(int) (440*_rx),(int) (360*_ry),__c.True);
_canvas.DrawText(BA.NumberToString(_page+1)+" "+_main._txt[(int) (448)],(float) (455*_rx),(float) (395*_ry),_main._font2,(float) (22*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (7),(int) (50),(int) (15)),_canvas.ALIGN_LEFT);
if (_percent[_page]<100) { 
// The bank fades in with progress: alpha is the percent plus 75, e.g. 40% gives 115; at 100% it is
// set to 255.
_main._pigmoneybmp.SetAlpha((int) (_percent[_page]+75));
if (_isfilled()) { 
_canvas.DrawText(_main._txt[(int) (449)]+BA.NumberToString(_percent[_page])+"%",(float) (455*_rx),(float) (425*_ry),_main._font2,(float) (22*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (7),(int) (50),(int) (15)),_canvas.ALIGN_LEFT);
 }else {
_canvas.DrawText(_main._txt[(int) (129)],(float) (455*_rx),(float) (425*_ry),_main._font2,(float) (22*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (120),(int) (120),(int) (120)),_canvas.ALIGN_LEFT);
 };
 }else {
_main._pigmoneybmp.SetAlpha((int) (255));
_canvas.DrawText(_main._txt[(int) (449)]+"100%",(float) (455*_rx),(float) (425*_ry),_main._font2,(float) (22*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.Red,_canvas.ALIGN_LEFT);
 };
// The bank is hidden once the page's level prize has been claimed.
if (__c.Not(_islevelprizeget[_page])) { 
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_canvas.DrawBitmapObjectWithMatrixAt(_main._pigmoneybmp,(int) (700*_rx),(int) (390*_ry));
 };
return "";
}
/**
 * Shows the selected achievement's icon and its wrapped description in the lower panel.
 */
public String  _drawdescription(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
if (_selected==-1) { 
if (true) return "";};
_canvas.MatrixSetScale((float) (1.249266862170088*_rx),(float) (2.2264150943396226*_ry));
_canvas.DrawBitmapWithMatrixAt(_main._listsbmp[(int) (0)],(int) (17*_rx),(int) (360*_ry),__c.True);
_canvas.MatrixSetScale((float) (0.35*_rx),(float) (0.35*_ry));
_k = (int) (_page*5+_selected);
_canvas.DrawBitmapWithMatrixAt(_main._achibmp[_k],(int) (380*_rx),(int) (370*_ry),__c.True);
// The start moves up 10 units per line to keep the block balanced, e.g. 3 lines are drawn at 400,
// 420 and 440 times _ry.
_pos = (float) (430*_ry-_names[_k].Description.getSize()*10*_ry);
{
final int step6 = 1;
final int limit6 = (int) (_names[_k].Description.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
_canvas.DrawText(BA.ObjectToString(_names[_k].Description.Get(_j)),(float) (30*_rx),(float) (_pos+_j*20*_ry),_main._font2,_fontsize,__c.Colors.RGB((int) (7),(int) (50),(int) (15)),_canvas.ALIGN_LEFT);
 }
};
return "";
}
/**
 * Draws the end-game summary only when _changeforgame has entries; _draw does not call it.
 */
public String  _drawendgame(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
ru.minelin.pokeronline.main._tchangeachi _change = null;
if (__c.Not(_isneedwindowendgame())) { 
if (true) return "";};
_main._shadow.SetAlpha((int) (190));
_canvas.DrawObjectAt(_main._shadow,(float) (0),(float) (0));
_canvas.MatrixSetScale((float) (1.56*_rx),(float) (2.8*_ry));
_canvas.DrawBitmapWithMatrixAt(_main._listsbmp[(int) (0)],(int) (165*_rx),(int) (170*_ry),__c.True);
_canvas.DrawText(_main._txt[(int) (454)],(float) (_width/(double)2+15*_rx),(float) (210*_ry),_main._font2,(float) (30*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (50),(int) (26),(int) (7)),_canvas.ALIGN_CENTER);
_rect.Initialize((int) (167.5*_rx),(int) (245*_ry),(int) (667.5*_rx),(int) (245*_ry+20*_ry));
_canvas.DrawRect(_rect,__c.Colors.Red,__c.True,__c.DipToCurrent(1),__c.True);
{
final int step5 = 1;
final int limit5 = (int) (_changeforgame.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_change = (ru.minelin.pokeronline.main._tchangeachi)(_changeforgame.Get(_i));
_canvas.MatrixSetScale((float) (0.5*_rx),(float) (0.5*_ry));
// icons are laid out in a row centred on the window
float _x = (float) (_width/(double)2+20*_rx-((float) (_changeforgame.getSize()/(double)2)*120f)*_rx+120*_rx*_i);
// With two changes and _rx 1, the icons start at width/2-100 and width/2+20.
_canvas.DrawBitmapWithMatrixAt(_main._achibmp[_change.Index],(int) _x,(int) (230*_ry),__c.True);
_canvas.DrawText("+"+BA.NumberToString(_change.Amount),(float) (_x+55*_rx),(float) (262*_ry),_main._font2,(float) (25*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (226),(int) (199),(int) (110)),_canvas.ALIGN_LEFT);
 }
};
return "";
}
/**
 * Stretches the background to the screen, then centres the title on _width/2.
 */
public String  _drawheader(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
_canvas.MatrixSetScale((float) (((double)5/(double)6)*_rx),(float) (((double)8/(double)9)*_ry));
_canvas.DrawBitmapWithMatrixAt(_main._endgamebmp,(int) (0),(int) (0),__c.True);
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_canvas.DrawBitmapWithMatrixAt(_main._listsbmp[(int) (0)],(int) (232*_rx),(int) (13*_ry),__c.True);
_canvas.DrawText(_main._txt[(int) (417)],(float) (_width/(double)2),(float) (44*_ry),_main._font2,(float) (30*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (50),(int) (26),(int) (7)),_canvas.ALIGN_CENTER);
return "";
}
/**
 * Dims the screen with the shadow at alpha 190 and lays the wrapped help text on a panel, 21.4
 * units per line.
 */
public String  _drawhelp(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
_main._shadow.SetAlpha((int) (190));
_canvas.DrawObjectAt(_main._shadow,(float) (0),(float) (0));
_canvas.MatrixSetScale((float) (1.1*_rx),(float) (1.1*_ry));
_canvas.DrawBitmapWithMatrixAt(_main._listbmp,(int) (70*_rx),(int) (75*_ry),__c.True);
_canvas.DrawText(_main._txt[(int) (457)],(float) (_width/(double)2),(float) (100*_ry),_main._font2,(float) (25*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (50),(int) (26),(int) (7)),_canvas.ALIGN_CENTER);
// help text is split into lines only once
if (_helpstrings.getSize()==0) { 
// The cache is emptied only by _initialize, so the lines wrapped at the first help display are
// reused.
_helpstrings = _main._textsplit._splitstringbywidth(_canvas,_main._txt[(int) (458)],_main._font2,_fontsize,635*_rx);};
{
final int step6 = 1;
final int limit6 = (int) (_helpstrings.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_canvas.DrawText(BA.ObjectToString(_helpstrings.Get(_i)),(float) (76*_rx),(float) (125*_ry+21.4*_ry*_i),_main._font2,_fontsize,__c.Colors.RGB((int) (7),(int) (50),(int) (15)),_canvas.ALIGN_LEFT);
 }
};
return "";
}
/**
 * For each column, draws the card, the highlight if selected, the centred icon and the name lines.
 * Then one status: the Complete/Total counter while unfinished, the done bitmap once claimed, or
 * the bank when claimable.
 */
public String  _drawmainblock(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
{
final int step1 = 1;
final int limit1 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_canvas.DrawBitmapWithMatrixAt(_main._listsbmp[(int) (1)],(int) (17*_rx+156*_rx*_i),(int) (90*_ry),__c.True);
if (_selected==_i) { 
_rect.Initialize((int) (20*_rx+156*_rx*_i),(int) (90*_ry),(int) (159*_rx+156*_rx*_i),(int) (321*_ry));
_canvas.DrawRect(_rect,__c.Colors.ARGB((int) (200),(int) (222),(int) (206),(int) (193)),__c.True,__c.DipToCurrent(1),__c.True);
 };
_k = (int) (_page*5+_i);
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_canvas.DrawBitmapWithMatrixAt(_main._achibmp[_k],(int) (90*_rx-_rx*_main._achibmp[_k].getWidth()/(double)2+156*_rx*_i),(int) (151*_ry-_ry*_main._achibmp[_k].getHeight()/(double)2),__c.True);
{
final int step14 = 1;
final int limit14 = (int) (_names[_k].Name.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit14 ;_j = _j + step14 ) {
_canvas.DrawText(BA.ObjectToString(_names[_k].Name.Get(_j)),(float) (90*_rx+156*_rx*_i),(float) (230*_ry+_j*20*_ry),_main._font2,_fontsize,__c.Colors.RGB((int) (7),(int) (50),(int) (15)),_canvas.ALIGN_CENTER);
 }
};
// A Total of 0, as left by _initialize before any _fill, draws no status at all.
if (_completed[_k].Total!=0) { 
if (_completed[_k].Complete<_completed[_k].Total) { 
_canvas.DrawText(BA.NumberToString(_completed[_k].Complete)+"/"+BA.NumberToString(_completed[_k].Total),(float) (90*_rx+156*_rx*_i),(float) (290*_ry),_main._font2,_fontsize,__c.Colors.RGB((int) (7),(int) (50),(int) (15)),_canvas.ALIGN_CENTER);
 }else if(_completed[_k].isPrizeGet) { 
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_canvas.DrawBitmapWithMatrixAt(_main._dostijgalkabmp,(int) (71*_rx+156*_rx*_i),(int) (270*_ry),__c.True);
 }else {
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_main._pigmoneybmp.SetAlpha((int) (255));
_canvas.DrawBitmapObjectWithMatrixAt(_main._pigmoneybmp,(int) (63*_rx+156*_rx*_i),(int) (260*_ry));
 };
 };
 }
};
return "";
}
/**
 * Shows the page's money amount from _money_prize on a currency icon.
 */
public String  _drawmoneyprize(flm.b4a.accelerview.AcceleratedCanvas _canvas,int _x,int _y) throws Exception{
_canvas.MatrixSetScale((float) (0.72*_rx),(float) (0.57*_ry));
_canvas.DrawBitmapWithMatrixAt(_main._redback2bmp,_x,_y,__c.True);
_canvas.MatrixSetScale((float) (0.2*_rx),(float) (0.2*_ry));
_canvas.DrawBitmapWithMatrixAt(_main._rublbmp[(int) (6)],(int) (_x+2*_rx),(int) (_y+11*_ry),__c.True);
_canvas.DrawText(BA.NumberToString(_money_prize[_page]),(float) (_x+58*_rx),(float) (_y+28*_ry),_main._font2,(float) (21*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.Black,_canvas.ALIGN_LEFT);
return "";
}
/**
 * Draws the top-left slot as the back arrow or the help icon. The forward arrow appears only on
 * pages 0 and 1, dimmed to alpha 120 until the page is complete.
 */
public String  _drawstrelki(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
if (_page!=0) { 
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_canvas.DrawBitmapObjectWithMatrixAt(_main._strelkaredbmp[(int) (0)],(int) (21*_rx),(int) (17*_ry));
 }else {
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_canvas.DrawBitmapWithMatrixAt(_main._dostijhelpbmp,(int) (27*_rx),(int) (16*_ry),__c.True);
 };
if (_page<2) { 
if (_percent[_page]>=100) { 
_main._strelkaredbmp[(int) (1)].SetAlpha((int) (255));
 }else {
_main._strelkaredbmp[(int) (1)].SetAlpha((int) (120));
 };
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_canvas.DrawBitmapObjectWithMatrixAt(_main._strelkaredbmp[(int) (1)],(int) (725*_rx),(int) (17*_ry));
 };
return "";
}
/**
 * Draws the page's vip bitmap on a red background with a fixed count label.
 */
public String  _drawvipprize(flm.b4a.accelerview.AcceleratedCanvas _canvas,int _x,int _y) throws Exception{
_canvas.MatrixSetScale((float) (0.57*_rx),(float) (0.57*_ry));
_canvas.DrawBitmapWithMatrixAt(_main._redback2bmp,_x,(int) (235*_ry),__c.True);
_canvas.MatrixSetScale((float) (0.85),(float) (0.85));
_canvas.DrawBitmapWithMatrixAt(_main._vipbmp[_page],(int) (_x+11*_rx),(int) (_y-4*_ry),__c.True);
_canvas.DrawText(BA.NumberToString(3),(float) (_x+60*_rx),(float) (_y+28*_ry),_main._font2,(float) (25*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.Black,_canvas.ALIGN_LEFT);
return "";
}
/**
 * While a request is pending, only the waiting text is drawn. Otherwise it lists the level
 * rewards: the vip bitmap with 15, boosts from _bonus_level, and a count of 5 on the last page or
 * 3 before it.
 */
public String  _drawwindowprizelevel(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
_main._shadow.SetAlpha((int) (190));
_canvas.DrawObjectAt(_main._shadow,(float) (0),(float) (0));
_canvas.MatrixSetScale((float) (1.56*_rx),(float) (2.8*_ry));
_canvas.DrawBitmapWithMatrixAt(_main._listsbmp[(int) (0)],(int) (165*_rx),(int) (170*_ry),__c.True);
if (_iswaitprizeget) { 
_canvas.DrawText(_main._txt[(int) (452)],(float) (_width/(double)2+15*_rx),(float) (230*_ry),_main._font2,(float) (18*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (50),(int) (26),(int) (7)),_canvas.ALIGN_CENTER);
if (true) return "";
 };
_canvas.DrawText(_main._txt[(int) (453)],(float) (_width/(double)2+15*_rx),(float) (210*_ry),_main._font2,(float) (30*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (50),(int) (26),(int) (7)),_canvas.ALIGN_CENTER);
_rect.Initialize((int) (167.5*_rx),(int) (245*_ry),(int) (667.5*_rx),(int) (245*_ry+20*_ry));
_canvas.DrawRect(_rect,__c.Colors.Red,__c.True,__c.DipToCurrent(1),__c.True);
_canvas.MatrixSetScale((float) (0.85),(float) (0.85));
_canvas.DrawBitmapWithMatrixAt(_main._vipbmp[_page],(int) (310*_rx),(int) (230*_ry),__c.True);
_canvas.DrawText(BA.NumberToString(15),(float) (358*_rx),(float) (262*_ry),_main._font2,(float) (25*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (226),(int) (199),(int) (110)),_canvas.ALIGN_LEFT);
_drawboost(_canvas,460*_rx,255*_ry,0.8,_bonus_level[_page]);
if (_page==2) { 
_canvas.DrawText(BA.NumberToString(5),(float) (490*_rx),(float) (262*_ry),_main._font2,(float) (25*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (226),(int) (199),(int) (110)),_canvas.ALIGN_LEFT);
 }else {
_canvas.DrawText(BA.NumberToString(3),(float) (490*_rx),(float) (262*_ry),_main._font2,(float) (25*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (226),(int) (199),(int) (110)),_canvas.ALIGN_LEFT);
 };
return "";
}
/**
 * Lays the buttons out at the same x ranges that _click tests, with two buttons when the player
 * has a boost and three otherwise.
 */
public String  _drawwindowprizeselect(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
_main._shadow.SetAlpha((int) (190));
_canvas.DrawObjectAt(_main._shadow,(float) (0),(float) (0));
_canvas.MatrixSetScale((float) (1.56*_rx),(float) (2.8*_ry));
_canvas.DrawBitmapWithMatrixAt(_main._listsbmp[(int) (0)],(int) (165*_rx),(int) (170*_ry),__c.True);
if (_iswaitprizeget) { 
_canvas.DrawText(_main._txt[(int) (452)],(float) (_width/(double)2+15*_rx),(float) (230*_ry),_main._font2,(float) (18*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (50),(int) (26),(int) (7)),_canvas.ALIGN_CENTER);
if (true) return "";
 };
_canvas.DrawText(_main._txt[(int) (451)],(float) (_width/(double)2+15*_rx),(float) (210*_ry),_main._font2,(float) (30*_ry*800/(double)__c.DipToCurrent(1000)),__c.Colors.RGB((int) (50),(int) (26),(int) (7)),_canvas.ALIGN_CENTER);
if (_isplayerwithboost) { 
_drawmoneyprize(_canvas,(int) (265*_rx),(int) (235*_ry));
_drawvipprize(_canvas,(int) (475*_rx),(int) (235*_ry));
 }else {
_drawmoneyprize(_canvas,(int) (195*_rx),(int) (235*_ry));
_drawboostprize(_canvas,(int) (375*_rx),(int) (235*_ry));
_drawvipprize(_canvas,(int) (550*_rx),(int) (235*_ry));
 };
return "";
}
/**
 * Loads progress from four count-prefixed lists. Each list's size must not exceed its array: at
 * most 3 levels and 15 achievements, or indexing fails.
 */
public String  _fill(anywheresoftware.b4a.objects.collections.List _completes,anywheresoftware.b4a.objects.collections.List _total,anywheresoftware.b4a.objects.collections.List _prize,anywheresoftware.b4a.objects.collections.List _levels,boolean _fillforgame) throws Exception{
int _count = 0;
boolean _allcompleted = false;
ru.minelin.pokeronline.main._tchangeachi _change = null;
_changeforgame.Initialize();
// element 0 of each list holds the number of entries that follow
if (_fillforgame) { 
// Changes must be computed here, before Complete is overwritten further down, or every difference
// would be zero.
_count = (int) (BA.ObjectToNumber(_completes.Get((int) (0)))-1);
{
final int step2 = 1;
final int limit2 = _count;
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if ((int) (BA.ObjectToNumber(_completes.Get((int) (_i+1))))>_completed[_i].Complete) { 
_change = new ru.minelin.pokeronline.main._tchangeachi();
_change.Initialize();
_change.Index = _i;
// E.g. a stored Complete of 2 and a new value of 5 records Amount 3 for that index.
_change.Amount = (int) (BA.ObjectToNumber(_completes.Get((int) (_i+1)))-_completed[_i].Complete);
_changeforgame.Add((Object)(_change));
 };
 }
};
 };
_count = (int) (BA.ObjectToNumber(_levels.Get((int) (0)))-1);
// Stays true only if every level prize and every achievement prize in the lists is claimed; the
// result is written to the all.completed file on each fill.
_allcompleted = __c.True;
{
final int step9 = 1;
final int limit9 = _count;
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_islevelprizeget[_i] = 1==BA.ObjectToNumber(_levels.Get((int) (_i+1)));
if (__c.Not(_islevelprizeget[_i])) { 
_allcompleted = __c.False;};
 }
};
_count = (int) (BA.ObjectToNumber(_prize.Get((int) (0)))-1);
{
final int step21 = 1;
final int limit21 = _count;
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_completed[_i].isPrizeGet = 1==BA.ObjectToNumber(_prize.Get((int) (_i+1)));
if (__c.Not(_completed[_i].isPrizeGet)) { 
_allcompleted = __c.False;};
 }
};
_isallcompleted = _allcompleted;
_saveallcompleted();
_count = (int) (BA.ObjectToNumber(_completes.Get((int) (0)))-1);
{
final int step28 = 1;
final int limit28 = _count;
_i = (int) (0) ;
for (;_i <= limit28 ;_i = _i + step28 ) {
_completed[_i].Complete = (int) (BA.ObjectToNumber(_completes.Get((int) (_i+1))));
 }
};
_count = (int) (BA.ObjectToNumber(_total.Get((int) (0)))-1);
{
final int step34 = 1;
final int limit34 = _count;
_i = (int) (0) ;
for (;_i <= limit34 ;_i = _i + step34 ) {
_completed[_i].Total = (int) (BA.ObjectToNumber(_total.Get((int) (_i+1))));
 }
};
// average completion percentage of the five achievements on each page
{
final int step37 = 1;
// Runs 15/5-1 = 2, so pages 0 to 2.
final int limit37 = (int) ((_achievment_amount/(double)5)-1);
_i = (int) (0) ;
for (;_i <= limit37 ;_i = _i + step37 ) {
_percent[_i] = (int) (0);
{
final int step39 = 1;
final int limit39 = (int) (4);
_j = (int) (0) ;
for (;_j <= limit39 ;_j = _j + step39 ) {
_k = (int) (_i*5+_j);
if (_completed[_k].Total!=0) { 
// E.g. Complete 3 of Total 4 adds 75. Entries with Total 0 add nothing but still count in the
// divide by 5, so 100+75+0+0+50 gives 45.
_percent[_i] = (int) (_percent[_i]+(_completed[_k].Complete/(double)_completed[_k].Total)*100);};
 }
};
_percent[_i] = (int) (_percent[_i]/(double)5);
 }
};
return "";
}
/**
 * Must be the first call. It resets all state, sets the scales and width, clears the selection and
 * help cache, and restores the saved page and flag.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,double _xscale,double _yscale,int _wid) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.Accessibility _fs = null;
_rx = _xscale;
_ry = _yscale;
_width = _wid;
_selected = (int) (-1);
_fs = new anywheresoftware.b4a.objects.Accessibility();
_fontscale = _fs.GetUserFontScale();
// compensate for the user's system font scale
_fontsize = (float) (20*_ry*800/(double)__c.DipToCurrent(1000)/(double)_fontscale);
{
final int step18 = 1;
final int limit18 = (int) (_achievment_amount-1);
_i = (int) (0) ;
for (;_i <= limit18 ;_i = _i + step18 ) {
_completed[_i].Initialize();
 }
};
_helpstrings.Initialize();
_loadlastpage();
_loadallcompleted();
return "";
}
/**
 * False while any achievement still has Total 0, which _drawbottomblock uses to show a placeholder
 * instead of a percentage.
 */
public boolean  _isfilled() throws Exception{
{
final int step1 = 1;
final int limit1 = (int) (_achievment_amount-1);
_j = (int) (0) ;
for (;_j <= limit1 ;_j = _j + step1 ) {
if (_completed[_j].Total==0) { 
if (true) return __c.False;};
 }
};
return __c.True;
}
public boolean  _isneedwindowendgame() throws Exception{
// Guards calls made before _fill has initialized the list.
if (_changeforgame== null || __c.Not(_changeforgame.IsInitialized())) { 
if (true) return __c.False;};
return _changeforgame.getSize()!=0;
}
/**
 * A missing file leaves the false set by class_globals; otherwise the first line is read as a
 * boolean.
 */
public String  _loadallcompleted() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
if (__c.Not(__c.File.Exists(__c.File.getDirInternal(),"all.completed"))) { 
if (true) return "";};
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize(__c.File.OpenInput(__c.File.getDirInternal(),"all.completed").getObject());
_isallcompleted = BA.ObjectToBoolean(_tr.ReadLine());
_tr.Close();
return "";
}
public String  _loadlastpage() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
if (__c.Not(__c.File.Exists(__c.File.getDirInternal(),"last.page"))) { 
if (true) return "";};
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize(__c.File.OpenInput(__c.File.getDirInternal(),"last.page").getObject());
// The line is parsed as a double and truncated, so "1.0" gives page 1; a non-numeric line makes
// Double.parseDouble throw.
_page = (int) (Double.parseDouble(_tr.ReadLine()));
_tr.Close();
// Valid pages are 0 to 2; anything else falls back to page 0.
if (_page<0 || _page>(_achievment_amount/(double)5)-1) { 
_page = (int) (0);};
return "";
}
public String  _saveallcompleted() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Opened with append false, so the file always holds just the latest value.
_tw.Initialize(__c.File.OpenOutput(__c.File.getDirInternal(),"all.completed",__c.False).getObject());
_tw.WriteLine(BA.ObjectToString(_isallcompleted));
_tw.Close();
return "";
}
public String  _savelastpage() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Like all.completed, rewritten on each page change so _loadlastpage can reopen this page.
_tw.Initialize(__c.File.OpenOutput(__c.File.getDirInternal(),"last.page",__c.False).getObject());
_tw.WriteLine(BA.NumberToString(_page));
_tw.Close();
return "";
}
/**
 * Closes both prize windows and clears the wait without changing any claim flags, so the prize
 * stays claimable and can be requested again.
 */
public String  _seterrorprizeget() throws Exception{
__c.LogImpl("022872065","Achieve. Ошибка зачисления ",__c.Colors.Red);
_iswindowprizeforlevel = __c.False;
_iswaitprizeget = __c.False;
_iswindowprizeselected = __c.False;
return "";
}
public String  _setprizeget() throws Exception{
// Marks the current page's level prize. This relies on _page not changing while waiting, which
// holds because _click ignores taps then.
if (_prizeindex>100) { 
_islevelprizeget[_page] = __c.True;
_iswaitprizeget = __c.False;
_iswindowprizeforlevel = __c.False;
if (true) return "";
 };
// Rejects indexes outside 0..14 without clearing the wait flag, so the waiting window stays open.
if (_prizeindex<0 || _prizeindex>=_completed.length) { 
__c.LogImpl("022806536","SetPrizeGet. Ошибка",__c.Colors.Red);
if (true) return "";
 };
_completed[_prizeindex].isPrizeGet = __c.True;
_iswaitprizeget = __c.False;
_iswindowprizeselected = __c.False;
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
