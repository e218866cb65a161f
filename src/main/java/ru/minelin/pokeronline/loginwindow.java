/*
 * Runs a login form drawn onto an accelerated canvas: a background bitmap, two text fields for
 * e-mail and password, and touch regions for close, a save-login toggle, login and password reset.
 * Every position is a reference coordinate multiplied by the scale factors _rx and _ry copied from
 * main, so _initialize must run before any drawing or hit test. _draw paints nothing until _show
 * sets _isshow. The account is kept in account2.info in internal storage. _loadaccount2 reads it
 * and either asks main to log in or shows the form. _connect and _restorepass save only the
 * e-mail, and _success saves the password too before hiding the form.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Events reach this class through the BA object; callSub records the sender and returns
 * SubNotFound for every name it is given.
 */
public class loginwindow extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it; it is filled from the first instance's reflection scan
     * and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance, then resets all globals through _class_globals every
     * time it is called.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.loginwindow");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the reset is invoked by reflection; otherwise it goes out as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", loginwindow.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 

    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Stay 0 until _initialize copies them from main, so before that every scaled position and hit
     * region collapses to 0.
     */
    public double _rx = 0;
    public double _ry = 0;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _loginwindowbmp = null;
    public boolean _isshow = false;
    /**
     * Toggled by the checkbox region; decides whether _connect, _restorepass and _success write
     * account2.info.
     */
    public boolean _issavelogin = false;
    public anywheresoftware.b4a.objects.EditTextWrapper _editloginmail = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _editloginpass = null;
    public ru.minelin.pokeronline.main _main = null;
    public ru.minelin.pokeronline.httputils2service _httputils2service = null;
public boolean  _checkemail() throws Exception{
_editloginmail.setText(BA.ObjectToCharSequence(_editloginmail.getText().toLowerCase().trim()));
if (_editloginmail.getText().length()<4 || _editloginmail.getText().contains(" ") || (anywheresoftware.b4a.keywords.Common.Not(_editloginmail.getText().contains("@"))) ||(anywheresoftware.b4a.keywords.Common.Not(_editloginmail.getText().contains(".")))) { 
main._infoonscreen._showmessage(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Укажите корректный e-mail.","Он будет использоваться","для восстановления данных."}));
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Trims the field in place and accepts any length of 4 or more; "abc" is rejected with a message.
 */
public boolean  _checkpass() throws Exception{
_editloginpass.setText(BA.ObjectToCharSequence(_editloginpass.getText().trim()));
if (_editloginpass.getText().length()<4) { 
main._infoonscreen._showmessage(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Длина пароля должна быть","больше 4 символов."}));
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Gives each field its default and fresh, not yet initialized wrappers; _initialize configures
 * them afterwards.
 */
public String  _class_globals() throws Exception{
 // Scale factors
_rx = 0;
_ry = 0;
_loginwindowbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_isshow = false;
_issavelogin = false;
_editloginmail = new anywheresoftware.b4a.objects.EditTextWrapper();
_editloginpass = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * X bounds include both ends, and the lower Y bound is exclusive. The regions are tested one after
 * another with no else, so one touch can fire several actions only if regions overlap. With _rx =
 * 1.5 the close button spans x 945 to 1020.
 */
public String  _click(int _x,int _y) throws Exception{
 // Close button: clear the account and leave the game
if (_x>=630*_rx && _x<=680*_rx && _y>70*_ry && _y<=120*_ry) { 
// Account info is cleared before main is asked to exit.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"ClearAccountInfo");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"ExitFromGame");
 };
 // "Save login" checkbox
if (_x>=170*_rx && _x<=570*_rx && _y>290*_ry && _y<=330*_ry) { 
_issavelogin = anywheresoftware.b4a.keywords.Common.Not(_issavelogin);
 };
 // Login button
if (_x>=200*_rx && _x<=400*_rx && _y>350*_ry && _y<=400*_ry) { 
_connect();
 };
 // Restore password button
if (_x>=440*_rx && _x<=640*_rx && _y>350*_ry && _y<=400*_ry) { 
_restorepass();
 };
return "";
}
/**
 * Only the e-mail is checked here. When saving is on, the file gets the e-mail and an empty
 * password line; the password is written only later, by _success.
 */
public String  _connect() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_checkemail())) { 
return "";};
if (_issavelogin) { 
_writeaccount2(anywheresoftware.b4a.keywords.Common.False);};
// The actual request is sent by main's LoginMailSend, which reads nothing passed from here.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"LoginMailSend");
return "";
}
public String  _draw(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
double _fontsize = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_isshow)) { 
return "";};
 // Hide the edit fields while an info message is on screen
if (main._infoonscreen._isinfomessage()) { 
_editloginmail.setVisible(anywheresoftware.b4a.keywords.Common.False);
_editloginpass.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_editloginmail.setVisible(anywheresoftware.b4a.keywords.Common.True);
_editloginpass.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Dividing by DipToCurrent(1000) cancels the device density. With _ry = 1 and DipToCurrent(1000) =
// 2000, the size is 19*800/2000 = 7.6.
_fontsize = _ry*19*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000));
_canvas.DrawBitmapAt(_loginwindowbmp,(int) (150*_rx),(int) (50*_ry));
// The login button label switches between two text-table entries depending on whether a password
// has been typed.
if ((_editloginpass.getText()).equals("")) { 
_drawtextwithshadowcenteralign(_canvas,main._txt[(int) (15)],(float) (300*_rx),(float) (382*_ry),(float) (_fontsize),main._colgolddark);
 }else {
_drawtextwithshadowcenteralign(_canvas,main._txt[(int) (23)],(float) (300*_rx),(float) (382*_ry),(float) (_fontsize),main._colgolddark);
 };
_drawtextwithshadowcenteralign(_canvas,main._txt[(int) (81)],(float) (545*_rx),(float) (382*_ry),(float) (_fontsize),main._colgolddark);
 // Check mark for "save login"
if (_issavelogin) { 
// The scale is set before the matrix draw so the check mark appears at 0.7 size.
_canvas.MatrixSetScale((float) (0.7f),(float) (0.7f));
_canvas.DrawBitmapWithMatrixAt(main._galkabmp,(int) (190*_rx),(int) (300*_ry),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The shadow is offset by one scaled unit in each axis, so its offset grows with the screen.
 */
public String  _drawtextwithshadowcenteralign(flm.b4a.accelerview.AcceleratedCanvas _canvas,String _stx,float _x,float _y,float _sizet,int _color) throws Exception{
 // Black shadow offset by one scaled pixel, then the text itself
_canvas.DrawText(_stx,(float) (_x+_rx),(float) (_y+_ry),main._font2,_sizet,anywheresoftware.b4a.keywords.Common.Colors.Black,flm.b4a.accelerview.AcceleratedCanvas.ALIGN_CENTER);
_canvas.DrawText(_stx,_x,_y,main._font2,_sizet,_color,flm.b4a.accelerview.AcceleratedCanvas.ALIGN_CENTER);
return "";
}
/**
 * Enter only normalizes and validates the e-mail; it does not submit.
 */
public String  _editloginmail_enterpressed() throws Exception{
_checkemail();
return "";
}
public String  _editloginpass_enterpressed() throws Exception{
_checkpass();
return "";
}
/**
 * Clears _isshow so _draw returns early, and hides the native fields, which _draw does not touch
 * while hidden.
 */
public String  _hide() throws Exception{
_isshow = anywheresoftware.b4a.keywords.Common.False;
_editloginmail.setVisible(anywheresoftware.b4a.keywords.Common.False);
_editloginpass.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * innerInitialize must come first because it creates ba, which the field Initialize calls use. The
 * scale copy must precede the text size and bitmap size that depend on it. Both fields start
 * hidden until _show.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_rx = main._rx;
_ry = main._ry;
_isshow = anywheresoftware.b4a.keywords.Common.False;
_issavelogin = anywheresoftware.b4a.keywords.Common.False;
_editloginmail.Initialize(ba,"EditLoginMail");
_editloginmail.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_editloginmail.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_editloginmail.setVisible(anywheresoftware.b4a.keywords.Common.False);
_editloginmail.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_editloginmail.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_editloginmail.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_editloginmail.setHint("E-mail для создания аккаунта");
_editloginmail.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 // Plain text input
_editloginmail.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
// Same density-cancelling formula as the drawn font, with 26 in place of 19.
_editloginmail.setTextSize((float) (_ry*26*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
_editloginpass.Initialize(ba,"EditLoginPass");
_editloginpass.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_editloginpass.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_editloginpass.setVisible(anywheresoftware.b4a.keywords.Common.False);
_editloginpass.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_editloginpass.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_editloginpass.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_editloginpass.setHint("Пароль, оставьте пустым для регистрации");
_editloginpass.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_editloginpass.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_editloginpass.setTextSize((float) (_ry*26*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
// Scaled to 544 by 400 reference units; _draw places it at reference (150, 50).
_loginwindowbmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), main._iu.LoadScaledBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"win_login.png",(int) (544*_rx),(int) (400*_ry),anywheresoftware.b4a.keywords.Common.True));
return "";
}
/**
 * Returns false when the file is absent or reading throws (the error is logged), and true after a
 * successful read.
 */
public boolean  _loadaccount2() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _in = null;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"account2.info"))) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
try { 
_in = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_in.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"account2.info").getObject()));
_editloginmail.setText(BA.ObjectToCharSequence(_in.ReadLine()));
_editloginpass.setText(BA.ObjectToCharSequence(_in.ReadLine()));
_in.Close();
 // A saved password means automatic login, otherwise show the form
if ((_editloginpass.getText()).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"LoginMailSend");
 }else {
_show();
 };
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e29) {
			ba.setLastException(e29);
anywheresoftware.b4a.keywords.Common.LogImpl("028573720",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Same checks and e-mail save as _connect, but sends main a map with cmd PassReset and the
 * normalized e-mail.
 */
public String  _restorepass() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_checkemail())) { 
return "";};
if (_issavelogin) { 
_writeaccount2(anywheresoftware.b4a.keywords.Common.False);};
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"SendServ2",(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"cmd","PassReset","Mail",(Object)(_editloginmail.getText())})));
return "";
}
public String  _show() throws Exception{
_editloginmail.setVisible(anywheresoftware.b4a.keywords.Common.True);
_editloginpass.setVisible(anywheresoftware.b4a.keywords.Common.True);
_isshow = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Saving with the password here is what lets the next _loadaccount2 log in automatically.
 */
public String  _success() throws Exception{
if (_issavelogin) { 
_writeaccount2(anywheresoftware.b4a.keywords.Common.True);};
_hide();
return "";
}
/**
 * Overwrites the file, since append is false, and always writes two lines so _loadaccount2 can
 * read the password line.
 */
public String  _writeaccount2(boolean _iswithpassword) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _out = null;
 // Line 1: e-mail, line 2: password or an empty line
_out = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_out.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"account2.info",anywheresoftware.b4a.keywords.Common.False).getObject()));
_out.WriteLine(_editloginmail.getText());
if (_iswithpassword) { 
_out.WriteLine(_editloginpass.getText());
 }else {
// An empty second line is what _loadaccount2 takes as "no saved password".
_out.WriteLine("");
 };
_out.Close();
return "";
}

            @Override
        public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            // The sender is stored before returning, for any handler that later asks for it.
            BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
        }
}
