/*
 * Manages a complaint popup drawn on an accelerated canvas: an icon placed at an offset from a
 * position the caller gives, a window with two preset reasons, and a single-line text field.
 * Coordinates are design values multiplied by the rx and ry scale factors passed to _initialize,
 * which must run first because it creates the BA context and the field. A touch on the icon resets
 * the field and sets the window flag, which callers read through _iswindowforcomplaint. A touch in
 * either reason area sends that reason, and a touch outside the window bitmap closes it. Sending
 * calls main's sendMessage with a "!"-prefixed text that carries the id stored by _setid.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import flm.b4a.accelerview.AcceleratedCanvas;

import java.lang.reflect.Method;
import java.util.HashMap;

public class complaints extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; it is filled from this class the first time any instance
     * initializes.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is built only once per instance, so a later initialization keeps the first context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.complaints");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which replaces the edit field with a fresh wrapper
        // that is not yet initialized.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", complaints.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _shift_x_icon = 0;
public int _shift_y_icon = 0;
public boolean _windowforcomplaint = false;
public int _complaintonid = 0;
/**
 * Horizontal scale from design coordinates to screen pixels; _ry is the vertical one.
 */
public double _rx = 0;
public double _ry = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _editforinputcomplaint = null;
public ru.minelin.pokeronline.main _main = null;
public ru.minelin.pokeronline.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
// Icon offset in design units from the position passed to _drawicon and _verifytouchicon.
_shift_x_icon = (int) (472);
_shift_y_icon = (int) (30);
_windowforcomplaint = __c.False;
_complaintonid = (int) (0);
_rx = (double) (0);
_ry = (double) (0);
_editforinputcomplaint = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public String  _closewindowforcomplaint() throws Exception{
_windowforcomplaint = __c.False;
_editforinputcomplaint.setVisible(__c.False);
return "";
}
public String  _drawicon(AcceleratedCanvas _c1,int _x,int _y) throws Exception{
_c1.DrawBitmapAt(_main._jalobabmp,(int) (_x+_shift_x_icon*_rx),(int) (_y+_shift_y_icon*_ry));
return "";
}
public String  _drawwindowforcomplaint(AcceleratedCanvas _acc1) throws Exception{
_acc1.DrawBitmapAt(_main._infobmp,(int) (_rx*120),(int) (_ry*180));
 // text size scaled by ry and compensated for the screen density
_acc1.DrawText(_main._txt[(int) (265)],(float) (_rx*400),(float) (_ry*203),_main._font2,(float) (_ry*19*800/Common.DipToCurrent(1000)), anywheresoftware.b4a.keywords.Common.Colors.White,AcceleratedCanvas.ALIGN_CENTER);
// With ry 1 and DipToCurrent(1000) returning 2000, each label is sized 19*800/2000 = 7.6.
_acc1.DrawText(_main._txt[(int) (266)],(float) (_rx*165),(float) (_ry*230),_main._font2,(float) (_ry*19*800/Common.DipToCurrent(1000)), anywheresoftware.b4a.keywords.Common.Colors.Yellow,AcceleratedCanvas.ALIGN_LEFT);
_acc1.DrawText(_main._txt[(int) (267)],(float) (_rx*640),(float) (_ry*230),_main._font2,(float) (_ry*19*800/Common.DipToCurrent(1000)), anywheresoftware.b4a.keywords.Common.Colors.Yellow,AcceleratedCanvas.ALIGN_RIGHT);
_acc1.DrawText(_main._txt[(int) (268)],(float) (_rx*165),(float) (_ry*260),_main._font2,(float) (_ry*19*800/Common.DipToCurrent(1000)), anywheresoftware.b4a.keywords.Common.Colors.Yellow,AcceleratedCanvas.ALIGN_LEFT);
return "";
}
public String  _editforinputcomplaint_enterpressed() throws Exception{
// Enter sends whatever is typed, even an empty string.
_sendcomplaint(_editforinputcomplaint.getText());
return "";
}
public String  _editforinputcomplaint_textchanged(String _oldtext,String _newtext) throws Exception{
 // keep the complaint within the message length limit
if (_newtext.length()>_main._maxlenmessage-22) { 
// An over-long edit is rejected whole rather than truncated; with maxlenmessage 120, at most 98
// characters fit.
_editforinputcomplaint.setText(BA.ObjectToCharSequence(_oldtext));};
return "";
}
public String  _initeditforinputcomplaint() throws Exception{
_editforinputcomplaint.setColor(__c.Colors.Transparent);
_editforinputcomplaint.setVisible(__c.False);
_editforinputcomplaint.setGravity(__c.Gravity.LEFT);
_editforinputcomplaint.setSingleLine(__c.True);
_editforinputcomplaint.setTextColor(__c.Colors.White);
_editforinputcomplaint.setHint(_main._txt[(int) (263)]);
_editforinputcomplaint.setHintColor(__c.Colors.RGB((int) (62),(int) (62),(int) (62)));
_editforinputcomplaint.setText(BA.ObjectToCharSequence(""));
// Uses the same scaling as the window labels, from a base of 20 instead of 19.
_editforinputcomplaint.setTextSize((float) (_ry*20*800/Common.DipToCurrent(1000)));
_editforinputcomplaint.setVisible(__c.True);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,double _r1,double _r2) throws Exception{
innerInitialize(_ba);
_rx = _r1;
_ry = _r2;
_windowforcomplaint = __c.False;
// Must follow innerInitialize, because the reset in _class_globals leaves the wrapper
// uninitialized.
_editforinputcomplaint.Initialize(ba,"EditForInputComplaint");
_initeditforinputcomplaint();
_editforinputcomplaint.setVisible(__c.False);
return "";
}
public boolean  _iswindowforcomplaint() throws Exception{
return _windowforcomplaint;
}
public String  _sendcomplaint(String _str1) throws Exception{
// The text sent is "!", a fixed label, the id from _setid, a space and the complaint text; the
// window then closes.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_main.getObject()),"sendMessage",("!"+"Жалоба на id="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_complaintonid))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str1))),(Object)(1));
_closewindowforcomplaint();
return "";
}
public String  _setid(int _id1) throws Exception{
_complaintonid = _id1;
return "";
}
public String  _verifytouchicon(int _x,int _y,int _xicon,int _yicon) throws Exception{
// Bounds are inclusive, and the origin is scaled while the bitmap size is not. With rx 1 and xicon
// 0, the hit range is 472 to 472 plus the bitmap width.
if ((_x>=_xicon+_shift_x_icon*_rx) && (_x<=_xicon+_shift_x_icon*_rx+_main._jalobabmp.getWidth())) { 
if ((_y>=_yicon+_shift_y_icon*_ry) && (_y<=_yicon+_shift_y_icon*_ry+_main._jalobabmp.getHeight())) { 
_initeditforinputcomplaint();
_windowforcomplaint = __c.True;
 };};
return "";
}
public String  _verifytouchonwindowsforcomplaint(int _x,int _y) throws Exception{
// Strict bounds around the two reason labels drawn at y 230; with rx 2, the left area spans x 321
// to 799.
if ((_x>160*_rx) && (_x<400*_rx) && (_y>210*_ry) && (_y<250*_ry)) { 
_sendcomplaint(_main._txt[(int) (266)]);
 };
if ((_x>400*_rx) && (_x<640*_rx) && (_y>210*_ry) && (_y<250*_ry)) { 
_sendcomplaint(_main._txt[(int) (267)]);
 };
 // a touch outside the window closes it
if ((_x<120*_rx) || (_x>120*_rx+_main._infobmp.getWidth())) { 
_closewindowforcomplaint();
 }else if((_y<180*_ry) || (_y>180*_ry+_main._infobmp.getHeight())) { 
_closewindowforcomplaint();
 };
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// Records the sender, then reports every sub as not found here.
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
