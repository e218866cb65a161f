/*
 * Draws an on-screen overlay for a canvas game: either a yes/no question box or a short info
 * message of one to three lines, each over a dimmed full-screen shadow and a shared info bitmap.
 * Callers set the scale factors with _initialize and enable a message through one of the show or
 * enable methods. After that they draw it each frame, pass taps to _answerforquestion and advance
 * the info timer with _updateinfomessage. When the timer runs out, the info message hides and,
 * depending on the close type, may ask main to reconnect or update. All positions are fixed
 * numbers multiplied by _rx and _ry.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import flm.b4a.accelerview.AcceleratedCanvas;

import java.lang.reflect.Method;
import java.util.HashMap;

public class messagesonscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded by the first instance only and then shared by
     * every later instance.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created once per instance, so calling this again reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.messagesonscreen");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which resets every field below to its default.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ru.minelin.pokeronline.messagesonscreen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
/**
 * The three press values are what _answerforquestion returns.
 */
public int _not_press = 0;
public int _press_yes = 0;
public int _press_no = 0;
/**
 * Chooses what _closeinfomessage does: _just_close_message only hides the message, while
 * _reconnect and _update also call into main.
 */
public int _typeclose = 0;
public int _just_close_message = 0;
public int _reconnect = 0;
public int _update = 0;
/**
 * The timer drops by twice the elapsed value per update. Starting at 350 with an elapsed value of
 * 1, it reaches 0 after 175 updates and closes on the next one.
 */
public double _default_timer = 0;
/**
 * Lets the caller tell which question was answered, through _getnamequestion.
 */
public String _namequestion = "";
public int _textcolor = 0;
public String _question = "";
public String _question2 = "";
public String _textvariant1 = "";
public String _textvariant2 = "";
public boolean _withtextvariant = false;
public boolean _visiblequestion = false;
/**
 * Holds the caller's own list object after a show call, not a copy.
 */
public List _infostring = null;
public boolean _visibleinfo = false;
public double _timer = 0;
public double _rx = 0;
public double _ry = 0;
public ru.minelin.pokeronline.main _main = null;
public ru.minelin.pokeronline.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_not_press = (int) (0);
_press_yes = (int) (1);
_press_no = (int) (2);
_typeclose = (int) (0);
_just_close_message = (int) (0);
_reconnect = (int) (1);
_update = (int) (2);
_default_timer = (double) (350);
_namequestion = "";
_question = "";
_question2 = "";
_textvariant1 = "";
_textvariant2 = "";
_textcolor = Common.Colors.White;
_withtextvariant = false;
_visiblequestion = false;
_infostring = new List();
_visibleinfo = false;
_timer = (double) (0);
_rx = (double) (0);
_ry = (double) (0);
return "";
}
/**
 * Does not check _visiblequestion itself. With _rx and _ry at 1, a tap at (200,240) is yes, and a
 * tap at (400,240) falls in the gap between the buttons, so it returns _not_press and the question
 * stays shown.
 */
public int  _answerforquestion(int _mx,int _my) throws Exception{
// yes and no button areas, scaled by RX/RY
if (_mx>=155*_rx && _my>=215*_ry && _mx<=395*_rx && _my<=270*_ry) { 
_visiblequestion = Common.False;
return _press_yes;
 }else if(_mx>=405*_rx && _my>=215*_ry && _mx<=645*_rx && _my<=270*_ry) { 
_visiblequestion = Common.False;
return _press_no;
 }
return _not_press;
}
public String  _closeinfomessage() throws Exception{
_visibleinfo = Common.False;
// Maps _reconnect to case 0 and _update to case 1. _just_close_message matches neither case, so
// nothing is called.
switch (BA.switchObjectToInt(_typeclose,_reconnect,_update)) {
case 0: {
Common.CallSubNew(ba,(Object)(main.getObject()),"Reconnect");
 break; }
case 1: {
Common.CallSubNew(ba,(Object)(main.getObject()),"UpdateVersion");
 break; }
}
return "";
}
public String  _drawinfomessage(AcceleratedCanvas _acv) throws Exception{
BA.IterableList group6;
int index6;
int groupLen6;
int _i2 = 0;
float _optimalfontsize;
// Lists outside 1 to 3 lines draw nothing, which keeps every index within the three-slot _texty
// array.
if (_infostring.getSize()>=1 && _infostring.getSize()<=3) { 
main._shadow.SetAlpha((int) (80));
_acv.DrawObjectAt(main._shadow,(float) (0),(float) (0));
main._shadow.SetAlpha((int) (255));
_acv.DrawBitmapAt(main._infobmp,(int) (117*_rx),(int) (180*_ry));
int[] _texty = new int[3];
// vertical positions of the one, two or three message lines
switch (BA.switchObjectToInt(_infostring.getSize(),(Object)(1),(Object)(2),(Object)(3))) {
case 0: {
_texty[(int) (0)] = (int) (235*_ry);
 break; }
case 1: {
_texty[(int) (0)] = (int) (218*_ry);
_texty[(int) (1)] = (int) (252*_ry);
 break; }
case 2: {
_texty[(int) (0)] = (int) (210*_ry);
_texty[(int) (1)] = (int) (235*_ry);
_texty[(int) (2)] = (int) (260*_ry);
 break; }
}
// The base size is 24 scaled by _ry and by 800/DipToCurrent(1000). At density 1 with _ry at 1,
// that gives 19.2, which is then shrunk if any line is too wide.
_optimalfontsize = (float) (_getoptimalfontsizeformessage(_acv,_infostring,_ry*24*800/(double)Common.DipToCurrent((int) (1000))));
group6 = _infostring;
index6 = 0;
groupLen6 = group6.getSize();
// _i2 and index6 advance together, so _i2 indexes both the list and _texty.
for (_i2 = (int) (0) ; index6 < groupLen6 ;_i2++,index6++) {
_acv.DrawText(BA.ObjectToString(_infostring.Get(((int)(_i2)))),(float) (400*_rx),_texty[_i2],main._font2,_optimalfontsize,_textcolor,AcceleratedCanvas.ALIGN_CENTER);
 }
// A two-line message whose second line equals one particular entry of main._txt also gets a second
// box drawn below it.
if (_infostring.getSize()==2 && _infostring.Get((int) (1)).equals((Object)(main._txt[(int) (137)]))) { 
_drawmessageaboutkarma(_acv);
 }
 }
return "";
}
public String  _drawmessageaboutkarma(AcceleratedCanvas _acv) throws Exception{
// Draws a second copy of the info bitmap below the screen centre, with two white lines and a
// smaller yellow third line.
_acv.DrawBitmapAt(main._infobmp,(int) (117*_rx),(int) (main._h/(double)2+60*_ry));
_acv.DrawText(main._txt[(int) (172)],(float) (main._w/(double)2),(float) (main._h/(double)2+88*_ry),main._font2,(float) (23*_ry*800/(double)Common.DipToCurrent((int) (1000))),Common.Colors.White,AcceleratedCanvas.ALIGN_CENTER);
_acv.DrawText(main._txt[(int) (173)],(float) (main._w/(double)2),(float) (main._h/(double)2+112*_ry),main._font2,(float) (23*_ry*800/(double)Common.DipToCurrent((int) (1000))),Common.Colors.White,AcceleratedCanvas.ALIGN_CENTER);
_acv.DrawText(main._txt[(int) (174)],(float) (main._w/(double)2),(float) (main._h/(double)2+136*_ry),main._font2,(float) (15.50*_ry*800/(double)Common.DipToCurrent((int) (1000))),Common.Colors.Yellow,AcceleratedCanvas.ALIGN_CENTER);
return "";
}
public String  _drawquestionmessage(AcceleratedCanvas _acv) throws Exception{
// The shadow is shared through main, so its alpha is put back to 255 after drawing at 80.
main._shadow.SetAlpha((int) (80));
_acv.DrawObjectAt(main._shadow,(float) (0),(float) (0));
main._shadow.SetAlpha((int) (255));
_acv.DrawBitmapAt(main._infobmp,(int) (117*_rx),(int) (180*_ry));
// A one-line question is drawn at 215. Two lines go at 204 and 228, and the second line is sized
// by textsplit against the same width limit.
if ((_question2).equals("")) { 
_acv.DrawText(_question,(float) (400*_rx),(float) (215*_ry),main._font2,(float) (_getoptimalfontsize(_acv,25*_ry*800/(double)Common.DipToCurrent((int) (1000)))),Common.Colors.Yellow,AcceleratedCanvas.ALIGN_CENTER);
 }else {
_acv.DrawText(_question,(float) (400*_rx),(float) (204*_ry),main._font2,(float) (_getoptimalfontsize(_acv,23*_ry*800/(double)Common.DipToCurrent((int) (1000)))),Common.Colors.Yellow,AcceleratedCanvas.ALIGN_CENTER);
_acv.DrawText(_question2,(float) (400*_rx),(float) (228*_ry),main._font2,(float) (main._textsplit._getoptimalfontsize2(_acv,_question2,23*_ry*800/(double)Common.DipToCurrent((int) (1000)),(float) (main._infobmp.getWidth()-16*_rx))),Common.Colors.Yellow,AcceleratedCanvas.ALIGN_CENTER);
 }
// Uses the custom button labels when they are set. Otherwise it uses two fixed main._txt entries
// at the larger size of 30.
if (_withtextvariant) { 
_acv.DrawText(_textvariant1,(float) (275*_rx),(float) (255*_ry),main._font2,(float) (22*_ry*800/(double)Common.DipToCurrent((int) (1000))),Common.Colors.White,AcceleratedCanvas.ALIGN_CENTER);
_acv.DrawText(_textvariant2,(float) (535*_rx),(float) (255*_ry),main._font2,(float) (22*_ry*800/(double)Common.DipToCurrent((int) (1000))),Common.Colors.White,AcceleratedCanvas.ALIGN_CENTER);
 }else {
_acv.DrawText(main._txt[(int) (32)],(float) (265*_rx),(float) (255*_ry),main._font2,(float) (30*_ry*800/(double)Common.DipToCurrent((int) (1000))),Common.Colors.White,AcceleratedCanvas.ALIGN_CENTER);
_acv.DrawText(main._txt[(int) (33)],(float) (535*_rx),(float) (255*_ry),main._font2,(float) (30*_ry*800/(double)Common.DipToCurrent((int) (1000))),Common.Colors.White,AcceleratedCanvas.ALIGN_CENTER);
 }
return "";
}
/**
 * Resets the timer, the close type and the colour. Callers that want another colour or timer must
 * set them after this call, as the show methods do.
 */
public String  _enableandshowinfomessage() throws Exception{
_timer = _default_timer;
_typeclose = _just_close_message;
_textcolor = Common.Colors.White;
_visibleinfo = Common.True;
return "";
}
/**
 * Clearing _question2 selects the one-line layout in _drawquestionmessage.
 */
public String  _enablequestionmessage(String _nq,String _q) throws Exception{
_question = _q;
_question2 = "";
_namequestion = _nq;
_withtextvariant = Common.False;
_visiblequestion = Common.True;
return "";
}
public String  _enablequestionmessage2withvariants(String _nq,String _q,String _q2,String _tv1,String _tv2) throws Exception{
_question = _q;
_question2 = _q2;
_namequestion = _nq;
_textvariant1 = _tv1;
_textvariant2 = _tv2;
_withtextvariant = Common.True;
_visiblequestion = Common.True;
return "";
}
public String  _enablequestionmessagewithvariants(String _nq,String _q,String _tv1,String _tv2) throws Exception{
_question = _q;
_question2 = "";
_namequestion = _nq;
_textvariant1 = _tv1;
_textvariant2 = _tv2;
_withtextvariant = Common.True;
_visiblequestion = Common.True;
return "";
}
public String  _getnamequestion() throws Exception{
return _namequestion;
}
/**
 * The width limit is the bitmap width minus 16*_rx. For example, with a 566-wide bitmap and _rx at
 * 1 the limit is 550, so text measuring 660 at size 20 is redrawn at 20*550/660, about 16.7.
 */
public double  _getoptimalfontsize(AcceleratedCanvas _acv,double _fontsize) throws Exception{
double _size = _fontsize;
// shrink the font so the question fits into the info bitmap
if (_acv.MeasureStringWidth(_question,main._font2,(float) _fontsize)>main._infobmp.getWidth()-16*_rx) { 
_size = _fontsize*((main._infobmp.getWidth()-16*_rx)/(double)_acv.MeasureStringWidth(_question,main._font2,(float) _fontsize));
}
return _size;
}
public double  _getoptimalfontsizeformessage(AcceleratedCanvas _acv,List _strings,double _fontsize) throws Exception{
BA.IterableList group2;
int index2;
int groupLen2;
int _i = 0;
double _size = _fontsize;
double _optsize = 0;
double _width = 0;
group2 = _strings;
index2 = 0;
groupLen2 = group2.getSize();
// smallest size at which every line fits into the info bitmap
for (_i = (int) (0) ; index2 < groupLen2 ;_i++,index2++) {
_width = _acv.MeasureStringWidth(BA.ObjectToString(_strings.Get(_i)),main._font2,(float) _fontsize);
if (_width>main._infobmp.getWidth()-16*_rx) { 
_optsize = _fontsize*((main._infobmp.getWidth()-16*_rx)/_width);
if (_optsize<_size) { 
_size = _optsize;}
}
 }
return _size;
}
public boolean  _getvisiblequestionmessage() throws Exception{
return _visiblequestion;
}
/**
 * innerInitialize resets the globals first, so the scale factors must be assigned after it.
 */
public String  _initialize(BA _ba,double _rxf,double _ryf) throws Exception{
innerInitialize(_ba);
_rx = _rxf;
_ry = _ryf;
_visiblequestion = Common.False;
_visibleinfo = Common.False;
_infostring.Initialize();
return "";
}
public boolean  _isinfomessage() throws Exception{
return _visibleinfo;
}
public boolean  _isquestionmessage() throws Exception{
return _visiblequestion;
}
public String  _setclosetypeinfomessage(int _tc) throws Exception{
_typeclose = _tc;
return "";
}
public String  _setvisiblequestionmessage(boolean _e) throws Exception{
_visiblequestion = _e;
return "";
}
public String  _showmessage(List _m) throws Exception{
// Lists outside 1 to 3 lines are ignored and the current message state stays unchanged.
if (_m.getSize()>=1 && _m.getSize()<=3) { 
_infostring = _m;
_enableandshowinfomessage();
 }
return "";
}
public String  _showmessagewithcolor(List _m,int _c) throws Exception{
if (_m.getSize()>=1 && _m.getSize()<=3) { 
_infostring = _m;
_enableandshowinfomessage();
_textcolor = _c;
 }
return "";
}
public String  _showmessagewithcolorandtimer(List _m,int _c,int _time) throws Exception{
if (_m.getSize()>=1 && _m.getSize()<=3) { 
_infostring = _m;
_enableandshowinfomessage();
_textcolor = _c;
// Overrides the default timer set just above.
_timer = _time;
 }
return "";
}
public String  _updateinfomessage(double _elapsed) throws Exception{
// _closeinfomessage leaves the timer as it is, so each call made while it is at or below 0 runs
// the close step again.
if (_timer<=0) { 
_closeinfomessage();
 }else {
_timer = _timer-_elapsed*2;
 }
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and always returns SubNotFound, so no sub is dispatched from here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
