/*
 * Animates chat smiles in three steps. `_loadsmilesbmp` cuts each smile's sprite strip into frames
 * stored in `main._smilesinchatbmp`. `_updatesmiles` advances one frame counter per smile type on
 * a timer. `_drawsmiles` paints every queued smile with its type's current frame. Smiles are
 * queued with `_addsmile` (`_createsmile` only builds one), and the queue is emptied after each
 * draw, so callers must queue them again for every frame. `_visible` gates each frame:
 * `_updatesmiles` clears it, and while it is false, updates do nothing and drawing discards the
 * queue.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class smiles extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.smiles");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", smiles.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public int _sprite_pause = 0;
/**
 * Frame count per smile type, indexed by `NumberSmile`.
 */
public int[] _numberofsprites = null;
/**
 * Current frame per type, shared by all smiles of that type so they animate in step.
 */
public int[] _framesofsmiles = null;
/**
 * Accumulates scaled timer time until the next frame step.
 */
public double _pause = 0;
public double _rx = 0;
public double _ry = 0;
public boolean _visible = false;
public anywheresoftware.b4a.objects.collections.List _smileslist = null;
public ru.minelin.pokeronline.main _main = null;
public ru.minelin.pokeronline.httputils2service _httputils2service = null;
public String  _addsmile(ru.minelin.pokeronline.main._tsmileforchat _smile) throws Exception{
// Stays queued only until the next `_drawsmiles` call.
_smileslist.Add((Object)(_smile));
return "";
}
public String  _class_globals() throws Exception{
_sprite_pause = (int) (5);
_numberofsprites = new int[main._smilenum];
;
// Must have at least `main._smilenum` entries, since the loading and update loops index it up to
// `_smilenum` - 1.
_numberofsprites = new int[]{(int) (48),(int) (41),(int) (48),(int) (47),(int) (45),(int) (48),(int) (48),(int) (30),(int) (40),(int) (48),(int) (32),(int) (45),(int) (45),(int) (48),(int) (48),(int) (48)};
_framesofsmiles = new int[main._smilenum];
;
_pause = 0;
_rx = 0;
_ry = 0;
_visible = anywheresoftware.b4a.keywords.Common.False;
_smileslist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public String  _drawsmiles(flm.b4a.accelerview.AcceleratedCanvas _ca) throws Exception{
int _i = 0;
ru.minelin.pokeronline.main._tsmileforchat _smile = null;
if (_smileslist.getSize()==0) { 
return "";};
// smiles queued while hidden are dropped
if (anywheresoftware.b4a.keywords.Common.Not(_visible)) { 
if (_smileslist.getSize()>0) { 
_smileslist.Clear();};
return "";
 };
_i = 0;
_smile = new ru.minelin.pokeronline.main._tsmileforchat();
{
final int step5 = 1;
final int limit5 = (int) (_smileslist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_smile = (ru.minelin.pokeronline.main._tsmileforchat)(_smileslist.Get(_i));
// Scales the frame by the smile's size times the screen ratios: Size 1 with `_rx` 1.5 draws a
// 48-pixel frame 72 wide.
_ca.MatrixSetScale((float) (_smile.Size*_rx),(float) (_smile.Size*_ry));
_ca.DrawBitmapWithMatrixAt(main._smilesinchatbmp[_smile.NumberSmile][_framesofsmiles[_smile.NumberSmile]],(int) (_smile.x),(int) (_smile.y),anywheresoftware.b4a.keywords.Common.True);
 }
};
// Each queued smile is drawn once and then dropped.
_smileslist.Clear();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,double _arx,double _ary) throws Exception{
innerInitialize(_ba);
int _i = 0;
_rx = _arx;
_ry = _ary;
// Must run before `_addsmile`, since the list is created unusable until initialized here.
_smileslist.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (main._smilenum-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// All types start on frame 0.
_framesofsmiles[_i] = (int) (0);
 }
};
_pause = 0;
_visible = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public String  _loadsmilesbmp(flm.b4a.accelerview.ImageUtils _iu) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _edbstretch = null;
int _j = 0;
_i = 0;
_edbstretch = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
{
final int step3 = 1;
final int limit3 = (int) (main._smilenum-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// each asset is a horizontal strip of square frames, cut into single sprites
_edbstretch = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _iu.LoadScaledBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"smile_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+".png",(int) (_numberofsprites[_i]*48),(int) (48),anywheresoftware.b4a.keywords.Common.True));
{
final int step6 = 1;
// The strip is requested at frame count × 48 by 48, and frame j is cropped as a square of the
// strip's height starting at x = height × j: frame 3 of a 48-high strip starts at x 144.
final int limit6 = (int) (_numberofsprites[_i]-1);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
// `main._smilesinchatbmp` must have room for `_numberofsprites[i]` frames for each type i.
main._smilesinchatbmp[_i][_j] = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _iu.Crop(_edbstretch,(int) (_edbstretch.getHeight()*_j),(int) (0),_edbstretch.getHeight(),_edbstretch.getHeight()));
 }
};
 }
};
return "";
}
public ru.minelin.pokeronline.main._tsmileforchat  _createsmile(double _xpos,double _ypos,int _numsmile,double _size) throws Exception{
ru.minelin.pokeronline.main._tsmileforchat _smile = null;
_smile = new ru.minelin.pokeronline.main._tsmileforchat();
// Builds the smile only; it is not queued until passed to `_addsmile`.
_smile.Initialize();
_smile.x = _xpos;
_smile.y = _ypos;
_smile.NumberSmile = _numsmile;
_smile.Size = _size;
return _smile;
}
public String  _updatesmiles(double _timer) throws Exception{
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_visible)) { 
return "";};
// Time is doubled: with `_sprite_pause` 5 and a timer of 1, the sums are 2, 4, 6, so frames
// advance on the third call.
_pause = _pause+_timer*2;
if (_pause>_sprite_pause) { 
{
final int step7 = 1;
final int limit7 = (int) (main._smilenum-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_framesofsmiles[_i] = (int) (_framesofsmiles[_i]+1);
// Wraps to 0 at the type's frame count, so a 30-frame type goes from 29 back to 0.
if (_framesofsmiles[_i]>=_numberofsprites[_i]) { 
_framesofsmiles[_i] = (int) (0);
 };
 }
};
// Any time over the threshold is discarded rather than carried over.
_pause = 0;
 };
// must be set visible again before the next update advances frames
_visible = anywheresoftware.b4a.keywords.Common.False;
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender and reports that no sub is handled by this delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
