package ru.minelin.pokeronline;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class splittextbywidth extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.splittextbywidth");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", splittextbywidth.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public ru.minelin.pokeronline.main _main = null;
public ru.minelin.pokeronline.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Returns the index to break at. A break symbol or a '#' is returned as is, and no match gives
 * _currentpos - 1. _currentpos must be a valid index in _s.
 */
public int  _findpositionforlinebreak(String _s,int _currentpos) throws Exception{
int _x = 0;
// searches backwards up to 15 characters for a place to break the line
_x = _currentpos;
// Checks _currentpos and the 14 characters before it, stopping at index 0.
while (_x > _currentpos-15) {
if (_issymbolforlinebreak(_s.charAt(_x))) { 
return _x;
 }else 
{if (_s.charAt(_x)==BA.ObjectToChar("#")) { 
// The next line then starts at the '#'.
return _x;
 }}
;
if (_x > 0) { 
_x = (int) (_x-1);
 }else {
break;
 };
 }
;
// With no symbol in range, the word is cut just before _currentpos.
return (int) (_currentpos-1);
}
public double  _getoptimalfontsize2(flm.b4a.accelerview.AcceleratedCanvas _ca,String _s,double _fontsize,float _maxwidth) throws Exception{
// shrinks the font size proportionally so the text fits the width
if (_ca.MeasureStringWidth(_s,main._font2,(float) (_fontsize))>=_maxwidth) { 
// This assumes width scales linearly with size. For example, width 200 at size 20 with a maximum
// of 150 gives size 15.
_fontsize = _fontsize*(_maxwidth/(double)_ca.MeasureStringWidth(_s,main._font2,(float) (_fontsize)));
 };
return _fontsize;
}
public boolean  _issymbolforlinebreak(char _c) throws Exception{
char[] _s = null;
int _x = 0;
_s = new char[]{BA.ObjectToChar(" "),BA.ObjectToChar(","),BA.ObjectToChar("."),BA.ObjectToChar(":"),BA.ObjectToChar("!"),BA.ObjectToChar("@"),BA.ObjectToChar(";"),BA.ObjectToChar("_"),BA.ObjectToChar("-"),BA.ObjectToChar("$"),BA.ObjectToChar("("),BA.ObjectToChar(")"),BA.ObjectToChar("/"),BA.ObjectToChar("\\"),BA.ObjectToChar("*"),BA.ObjectToChar("?"),BA.ObjectToChar("'"),BA.ObjectToChar("+")};
{
final int step2 = 1;
final int limit2 = (int) (_s.length-1);
_x = (int) (0) ;
for (;_x <= limit2 ;_x = _x + step2 ) {
if (_s[_x]==_c) { 
return anywheresoftware.b4a.keywords.Common.True;};
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
public anywheresoftware.b4a.objects.collections.List  _splitstringbywidth(flm.b4a.accelerview.AcceleratedCanvas _ca,String _s,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font,double _fontsize,double _maxwidth) throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
int _x = 0;
int _y = 0;
int _n = 0;
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.Initialize();
try {
_x = (int) (0);
_y = (int) (5);
_n = (int) (0);
// Strings shorter than 5 characters are returned as one line without being measured.
if (_s.length()<5) { 
_ls.Add((Object)(_s));
return _ls;};
// grows the current line until it is too wide, then breaks it at a suitable symbol
while (_y<_s.length()) {
if (_ca.MeasureStringWidth(_s.substring(_n,_y),_font,(float) (_fontsize))>_maxwidth) { 
_x = _findpositionforlinebreak(_s,_y);
// A break found at or before the line's start would leave no line: the word is cut instead.
if (_x<=_n) { 
_x = (int) (_y-1);};
_ls.Add((Object)(_s.substring(_n,_x).trim()));
// Only a break symbol goes to neither line; a '#' or the rest of a cut word starts the next one.
if (_issymbolforlinebreak(_s.charAt(_x))) { 
_n = (int) (_x+1);
 }else {
_n = _x;
 };
// Measuring resumes with the first two characters after the break.
_y = (int) (_n+2);
 }else {
_y = (int) (_y+1);
 };
 }
;
// The remainder is added without trimming.
if (_n<_s.length()) { 
_ls.Add((Object)(_s.substring(_n,_s.length())));};
 } 
       catch (Exception e22) {
			// On failure, the error is reported to main through EventSend, and the lines collected
			// so far are still returned.
			ba.setLastException(e22);
Common.CallSubNew2(ba,main.getObject(),"EventSend",(Object)("SplitStringByWidth"));
 };
return _ls;
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
