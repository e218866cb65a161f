/*
 * Runs the trick-taking card game's one activity. It sets a screen scale, loads the art and helper
 * modules, and then drives everything through an accelerated surface whose update, draw and touch
 * events branch on the current screen id. Server traffic is newline-delimited JSON over a socket.
 * _sendserv2 writes a map, or queues it and connects when offline, and _astream_newdata cuts
 * incoming bytes into lines that _handlemessage routes by their "cmd" field. Nearly all state sits
 * in static fields shared by the frame callbacks, touch handlers and server handlers, so
 * _process_globals must run before _activity_create, and both must run before any event.
 */
package ru.minelin.pokeronline;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.inappbilling3.BillingManager3;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import flm.b4a.accelerview.AcceleratedCanvas;
import flm.b4a.accelerview.AcceleratedSurface;
import flm.b4a.accelerview.ComplexObject;
import flm.b4a.accelerview.ComplexText;
import flm.b4a.accelerview.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The activity owns only the root FrameLayout; every game field and sub is static, so the surface
 * callbacks, timers and socket events all reach the same state through the class.
 */
public class main extends Activity {
    /**
     * Points at the live instance; onDestroy clears it only when it still refers to that instance,
     * so a newer activity's reference survives an older one being destroyed.
     */
    public static main mostCurrent;
    public static BA processBA;
    /**
     * Kept across instances so that the sub table is loaded only on the first create; later BA
     * objects receive the already-filled map.
     */
    private static HashMap<String, Method> htSubs;
    public FrameLayout _activity;

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // On the first create htSubs is still null here, so the BA starts without subs and is
        // given them just below.
        processBA = new BA(this, null, htSubs, "ru.minelin.pokeronline.main");
        if (htSubs == null) {
            processBA.loadHtSubs(main.class);
            htSubs = processBA.htSubs;
        }
        _activity = new FrameLayout(this);
        setContentView(_activity);
        // As in B4A, Activity_Create runs once the layout has its size.
        _activity.post(new Runnable() {
            public void run() {
                try {
                    // Globals are reset on every create, before _activity_create reads them, so
                    // each new activity starts with fresh cards, queues and chat lines.
                    _process_globals();
                    _activity_create(true);
                } catch (Exception e) {
                    // Runnable.run cannot throw checked exceptions, so any failure in the startup
                    // subs is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        // Returning False while the map is missing means no menu is shown; otherwise the menu is
        // rebuilt on each opening from the map's keys in insertion order.
        if (_menuitems == null) return false;
        for (int i = 0; i < _menuitems.getSize(); i++) {
            menu.add(BA.ObjectToString(_menuitems.GetKeyAt(i)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item title is the map key, and its value names the sub, so tapping "Магазин" raises
        // the event mnuShop plus "_click".
        processBA.raiseEvent(item, BA.ObjectToString(_menuitems.Get(String.valueOf(item.getTitle()))) + "_click");
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes to _activity_keypress, whose True result consumes the key; every
        // other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                return _activity_keypress(keyCode);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The 16 ms update and draw loop is stopped before the socket closes, so no frame callback
        // runs on a torn-down activity.
        if (_surface != null) _surface.StopRegularUpdateAndDraw();
        try {
            _closeconnection();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (mostCurrent == this) mostCurrent = null;
    }

// Screens
public static int _scr_login = 0;
public static int _scr_lobby = 0;
public static int _scr_table = 0;
public static int _scr_top100 = 0;
public static int _scr_achieve = 0;
public static int _scr_shop = 0;
public static int _scr_private = 0;
/**
 * _screen holds one of the seven screen ids, which _process_globals sets to 0 through 6; the
 * update, draw, touch and back-key code all branch on it.
 */
public static int _screen = 0;
// Scale factors and sizes
public static double _rx = 0;
/**
 * _rx and _ry convert the 800x480 design coordinates used everywhere into pixels; a 1280x720
 * layout gives rx 1.6 and ry 1.5.
 */
public static double _ry = 0;
public static int _w = 0;
public static int _h = 0;
/**
 * Frame time in units of 16 ms: 1 at 60 frames a second, about 2 when a frame takes 33 ms; all
 * per-frame motion is multiplied by it.
 */
public static double _delay = 0;
/**
 * Tap tolerance in design pixels: a touch whose lift is within this many ry-scaled pixels of its
 * press counts as a tap in _poletouch.
 */
public static int _sens = 0;
/**
 * On-screen card size, 60x90 design pixels scaled; _tabletouch hit-tests hand cards with it.
 */
public static int _sizx = 0;
public static int _sizy = 0;
/**
 * One entry per line of texts_ru.txt, addressed by index, such as _txt[269] for the info window's
 * first button.
 */
public static String[] _txt = null;
public static TypefaceWrapper _font = null;
public static TypefaceWrapper _font2 = null;
public static int _colgolddark = 0;
public static int[] _vipcolors = null;
public static ComplexText _tobj = null;
public static ComplexText _tobj6 = null;
public static ComplexObject _shadow = null;
public static ComplexObject _shadowrequest = null;
public static ComplexObject _pole = null;
public static ImageUtils _iu = null;
public static AcceleratedSurface _surface = null;
/**
 * Maps each menu title to the name of the sub it raises, in menu order.
 */
public static Map _menuitems = null;
public static EditTextWrapper _editchat = null;
/**
 * Raw Chat message maps from the server, oldest first, capped at 50 by _handlemessage.
 */
public static List _chatlines = null;
public static Timer _tmrpage = null;
public static Timer _tmrtop10 = null;
/**
 * Remembers that the extra-bet panel was visible in the last frame, so _surface_update reacts
 * exactly once when it hides.
 */
public static boolean _plusstshown = false;
public static int _presentscount = 0;
// The shop and private messages
public static BillingManager3 _billing = null;
public static _tpurchases _buying = null;
public static List _onlinelist = null;
public static boolean _privtyping = false;
// Presents: the prices (_newpresentitem), the own received ones (_tmynewpresents), the shown player's (ids)
public static List _presentslist = null;
public static List _mypresentslist = null;
public static List _enemypresents = null;
public static int _enemypresentscount = 0;
/**
 * Player ids of seats 1..3 at the table, indexed from 0: entry p belongs to seat p+1.
 */
public static int[] _enemyids = null;
// Art
public static CanvasWrapper.BitmapWrapper[] _achibmp = null;
public static CanvasWrapper.BitmapWrapper _boostbmp = null;
public static ComplexObject[] _butformbmp = null;
public static CanvasWrapper.BitmapWrapper[] _buymoneybmp = null;
public static ComplexObject[] _chelaurabmp = null;
public static CanvasWrapper.BitmapWrapper[] _chelbmp = null;
public static CanvasWrapper.BitmapWrapper _chelbmpfree = null;
public static CanvasWrapper.BitmapWrapper _chelbmppass = null;
public static CanvasWrapper.BitmapWrapper _discountline = null;
public static CanvasWrapper.BitmapWrapper _dopoptionstavka = null;
public static CanvasWrapper.BitmapWrapper[] _dopstavkabmp = null;
public static CanvasWrapper.BitmapWrapper[] _dopstbmp = null;
public static CanvasWrapper.BitmapWrapper _dostijgalkabmp = null;
public static CanvasWrapper.BitmapWrapper _dostijhelpbmp = null;
public static CanvasWrapper.BitmapWrapper _endgamebmp = null;
public static CanvasWrapper.BitmapWrapper _fonhelp = null;
public static CanvasWrapper.BitmapWrapper _galkabmp = null;
public static CanvasWrapper.BitmapWrapper _govorilkabmp = null;
public static CanvasWrapper.BitmapWrapper _govorilkaanswerbmp = null;
public static CanvasWrapper.BitmapWrapper _gradientbmp = null;
public static CanvasWrapper.BitmapWrapper _infobmp = null;
public static CanvasWrapper.BitmapWrapper _jalobabmp = null;
public static CanvasWrapper.BitmapWrapper[] _koronabmp = null;
public static CanvasWrapper.BitmapWrapper _listbmp = null;
public static CanvasWrapper.BitmapWrapper[] _listsbmp = null;
public static Map _manspersonalbmp = null;
public static CanvasWrapper.BitmapWrapper _newpresentbackbmp = null;
public static CanvasWrapper.BitmapWrapper[] _newpresentbmp = null;
public static CanvasWrapper.BitmapWrapper _newpresenticonbmp = null;
public static CanvasWrapper.BitmapWrapper _newpresentpricebmp = null;
public static CanvasWrapper.BitmapWrapper _newpresviewbmp = null;
public static CanvasWrapper.BitmapWrapper _olinebmp = null;
public static ComplexObject _pigmoneybmp = null;
public static CanvasWrapper.BitmapWrapper _redback2bmp = null;
public static CanvasWrapper.BitmapWrapper[] _rublbmp = null;
public static CanvasWrapper.BitmapWrapper _rulesinfobmp = null;
public static CanvasWrapper.BitmapWrapper _shopgalkabmp = null;
/**
 * Number of smiles; a chat code #NN counts as a smile only when NN is below this, so #00..#15.
 */
public static int _smilenum = 0;
public static CanvasWrapper.BitmapWrapper[][] _smilesinchatbmp = null;
public static ComplexObject[] _strelkaredbmp = null;
public static ComplexObject[] _vipbleskbmp = null;
public static CanvasWrapper.BitmapWrapper[] _vipbmp = null;
// Connection
public static SocketWrapper _sock = null;
public static AsyncStreams _astream = null;
public static boolean _connected = false;
public static boolean _connecting = false;
/**
 * Maps sent while not connected; they are written in order once the socket connects and dropped if
 * the connection is lost.
 */
public static List _pending = null;
/**
 * Bytes after the last newline, carried from one read to the next until their line is complete.
 */
public static ByteArrayOutputStream _inbuffer = null;
public static int _version = 0;
/**
 * Set after a successful login so that the next UserInfo is taken as the player's own, whatever
 * its ID.
 */
public static boolean _waitowninfo = false;
// Game state
public static int _maxlenmessage = 0;
public static int _myrequestid = 0;
public static boolean _isaura = false;
public static _tflash _aflash = null;
public static _tpole _apole = null;
public static _tplayer _player = null;
public static _tenemyinfo _aenemyinfo = null;
public static boolean _isenemyinfo = false;
public static boolean _isnewpresentwindow = false;
public static boolean _isenemypresentwindow = false;
public static int[] _endmaxscore = null;
public static int[] _endkpd = null;
// The game table
public static _tcard[] _cards = null;
/**
 * Opponents by seat: the player is seat 0, and seats 1..3 are _enemy[0..2].
 */
public static _tenemy[] _enemy = null;
public static CanvasWrapper.BitmapWrapper[][] _cardsbmp = null;
public static CanvasWrapper.BitmapWrapper _cardbackbmp = null;
/**
 * Both indexed by seat 0..3: the tricks each seat bid and the tricks it has taken, drawn as
 * "tricks / orders".
 */
public static int[] _orders = null;
public static int[] _tricks = null;
/**
 * Indices into _cards of the cards on the table, in the order they were played.
 */
public static List _trick = null;
/**
 * The trump suit 1..4; 0 means none, and no trump is drawn.
 */
public static int _trump = 0;
public static boolean _mymove = false;
public static boolean _gameover = false;
public static int _mult1 = 0;
public static int _mult2 = 0;
public static int _poverty = 0;
// The score sheet: the rounds so far, as RoundEnd gives them
public static char[] _poleround = null;
/**
 * These arrays are replaced whole by each RoundEnd; they are the server's full sheet, never
 * appended to here.
 */
public static int[][] _sheetorders = null;
public static int[][] _sheetresults = null;
public static int[][] _sheetscores = null;
public static int[][] _sheetbonus = null;
public static List _jokerrounds = null;
/**
 * Rounds finished so far, the length of _poleround; while it is 0 the sheet button does nothing.
 */
public static int _sheetcol = 0;
// Modules
public static messagesonscreen _infoonscreen = null;
public static splittextbywidth _textsplit = null;
public static besttables _abesttables = null;
public static loginwindow _loginwin = null;
public static complaints _complaint = null;
public static workwithnochat _nochat = null;
public static smiles _sm = null;
public static preselectedmoves _apreselected = null;
public static plusstavka _plusst = null;
public static tablecell _tablecell = null;
public static statistics _stat = null;
public static achievements _achieve = null;
public static modernshop _shop = null;
public static newpresent _present = null;
public static privatemessages _privmes = null;
public static httputils2service _httputils2service = null;

/**
 * Sets every static to its start value and builds the record objects. It runs on each activity
 * create, so it discards any earlier game, queue and chat state.
 */
public static String  _process_globals() throws Exception{
_scr_login = (int) (0);
_scr_lobby = (int) (1);
_scr_table = (int) (2);
_scr_top100 = (int) (3);
_scr_achieve = (int) (4);
_scr_shop = (int) (5);
_scr_private = (int) (6);
// The game starts on the login screen; the first own UserInfo after login switches it to the
// lobby.
_screen = _scr_login;
_sens = (int) (10);
_delay = 1;
_colgolddark = Common.Colors.RGB((int) (184),(int) (134),(int) (11));
_vipcolors = new int[]{Common.Colors.White,Common.Colors.RGB((int) (200),(int) (200),(int) (200)),Common.Colors.RGB((int) (195),(int) (186),(int) (41)),Common.Colors.RGB((int) (173),(int) (49),(int) (45)),Common.Colors.RGB((int) (135),(int) (202),(int) (170))};
_smilenum = (int) (16);
_maxlenmessage = (int) (120);
_myrequestid = (int) (0);
_isaura = Common.True;
_menuitems = new Map();
_menuitems.Initialize();
_pending = new List();
_pending.Initialize();
_chatlines = new List();
_chatlines.Initialize();
_plusstshown = Common.False;
_presentscount = (int) (0);
_onlinelist = new List();
_onlinelist.Initialize();
_privtyping = Common.False;
_presentslist = new List();
_presentslist.Initialize();
_mypresentslist = new List();
_mypresentslist.Initialize();
_enemypresents = new List();
_enemypresents.Initialize();
_enemyids = new int[3];
_isenemyinfo = Common.False;
_isnewpresentwindow = Common.False;
_isenemypresentwindow = Common.False;
_inbuffer = new ByteArrayOutputStream();
_connected = Common.False;
_connecting = Common.False;
_version = (int) (1);
_waitowninfo = Common.False;
_aflash = new _tflash();
_aflash.Initialize();
_aflash.Sz = 1;
_aflash.Alf = 255;
_apole = new _tpole();
_apole.Initialize();
_player = new _tplayer();
_player.Initialize();
_aenemyinfo = new _tenemyinfo();
_aenemyinfo.Initialize();
_endmaxscore = new int[4];
_endkpd = new int[4];
// The 36 card slots hold whatever the Deal sends; the server names a card by its slot index in
// Move messages.
_cards = new _tcard[36];
for (int _i = 0; _i < 36; _i++) {
_cards[_i] = new _tcard();
_cards[_i].Initialize();
// Owner -1 and Del True keep an empty slot out of the hand, the opponents' backs and the hit tests
// until a Deal fills it.
_cards[_i].ForPlayer = (int) (-1);
_cards[_i].Del = Common.True;
}
_enemy = new _tenemy[3];
for (int _i = 0; _i < 3; _i++) {
_enemy[_i] = new _tenemy();
_enemy[_i].Initialize();
}
_orders = new int[4];
_tricks = new int[4];
_trick = new List();
_trick.Initialize();
_mymove = Common.False;
_gameover = Common.False;
_jokerrounds = new List();
_jokerrounds.Initialize();
_sheetcol = (int) (0);
return "";
}
/**
 * Builds the screen once the layout has its size: scale, texts, fonts, art, the modules, the edit
 * fields, timers, the surface, the menu and billing, in an order where each step has what it
 * reads.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_w = mostCurrent._activity.getWidth();
_h = mostCurrent._activity.getHeight();
_rx = _w/(double)800;
_ry = _h/(double)480;
// Worked example: at rx 1.6 and ry 1.5 a card is 96x135 pixels.
_sizx = (int) (60*_rx);
_sizy = (int) (90*_ry);
// Texts first: besttables reads them in its globals.
List _lines = Common.File.ReadList(Common.File.getDirAssets(),"texts_ru.txt");
// The text array has exactly as many entries as the file has lines.
_txt = new String[_lines.getSize()];
for (int _i = 0; _i < _txt.length; _i++) {
_txt[_i] = BA.ObjectToString(_lines.Get(_i));
}
_font = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), Typeface.DEFAULT_BOLD);
_font2 = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), Typeface.DEFAULT);
_tobj = new ComplexText();
_tobj.CreateText(_font2,Common.True);
_tobj6 = new ComplexText();
_tobj6.CreateText(_font,Common.True);
// Art loads before the modules because it creates _iu, which _sm._loadsmilesbmp needs, and
// _shadow, sized from _w and _h.
_loadart();
_infoonscreen = new messagesonscreen();
_infoonscreen._initialize(processBA,_rx,_ry);
_textsplit = new splittextbywidth();
_textsplit._initialize(processBA);
_abesttables = new besttables();
_abesttables._initialize(processBA);
_loginwin = new loginwindow();
_loginwin._initialize(processBA);
_complaint = new complaints();
_complaint._initialize(processBA,_rx,_ry);
_nochat = new workwithnochat();
_nochat._initialize(processBA);
_sm = new smiles();
_sm._initialize(processBA,_rx,_ry);
// The smiles module gets the same ImageUtils object that loaded the rest of the art.
_sm._loadsmilesbmp(_iu);
_apreselected = new preselectedmoves();
_apreselected._initialize(processBA);
_plusst = new plusstavka();
_plusst._initialize(processBA,_rx,_ry);
_tablecell = new tablecell();
_tablecell._initialize(processBA);
_stat = new statistics();
_stat._initialize(processBA);
_achieve = new achievements();
_achieve._initialize(processBA,_rx,_ry,_w);
_shop = new modernshop();
_shop._initialize(processBA,_rx,_ry);
_present = new newpresent();
_present._initialize(processBA);
_privmes = new privatemessages();
_privmes._initialize(processBA,_rx,_ry);
// The modules' edit fields go where their windows draw them.
_addview((View) _loginwin._editloginmail.getObject(),200,150,400,45);
_addview((View) _loginwin._editloginpass.getObject(),200,215,400,45);
_addview((View) _complaint._editforinputcomplaint.getObject(),305,238,370,40);
_addview((View) _present._editcomment.getObject(),140,206,520,36);
_editchat = new EditTextWrapper();
_editchat.Initialize(processBA,"EditChat");
_editchat.setSingleLine(Common.True);
_editchat.setForceDoneButton(Common.True);
_editchat.setColor(Common.Colors.ARGB((int) (140),(int) (0),(int) (0),(int) (0)));
_editchat.setTextColor(Common.Colors.White);
_editchat.setHint("Сообщение в чат");
_editchat.setHintColor(Common.Colors.Gray);
// The same formula sizes all text: design pixels times ry, converted to dips by DipToCurrent. At
// ry 1.5 and density 2 it gives 1.5*20*800/2000 = 12.
_editchat.setTextSize((float) (_ry*20*800/(double)Common.DipToCurrent((int) (1000))));
_editchat.setVisible(Common.False);
_addview((View) _editchat.getObject(),505,112,290,38);
_tmrpage = new Timer();
// Every 5 s the lobby's request columns move to their next page.
_tmrpage.Initialize(processBA,"TmrPage",(long) (5000));
_tmrpage.setEnabled(Common.True);
_tmrtop10 = new Timer();
// Every 8 s the top-10 panel's moving entry is told to close.
_tmrtop10.Initialize(processBA,"TmrTop10",(long) (8000));
_tmrtop10.setEnabled(Common.True);
_surface = new AcceleratedSurface();
_surface.Initialize(processBA,"Surface");
mostCurrent._activity.addView((View) _surface.getObject(),0,new FrameLayout.LayoutParams(_w,_h));
// The 16 ms period is the unit behind _delay: elapsed time is divided by 16 on every update.
_surface.StartRegularUpdateAndDraw((int) (16));
// The insertion order here is the menu order, since onPrepareOptionsMenu adds the keys by index.
_menuitems.Put("Новый стол","mnuNewTable");
_menuitems.Put("Рейтинг","mnuTop100");
_menuitems.Put("Достижения","mnuAchieve");
_menuitems.Put("Магазин","mnuShop");
_menuitems.Put("Сообщения","mnuPrivate");
_menuitems.Put("Выход","mnuExit");
_billing = new BillingManager3();
_billing.Initialize(processBA,"Billing","");
// The login window opens here only when the saved account cannot be loaded.
if (Common.Not(_loginwin._loadaccount2())) {
_loginwin._show();
};
return "";
}
/**
 * Places a view at a design rectangle: at rx 1.6 and ry 1.5, (200,150,400,45) becomes left 320,
 * top 225, 640x67 pixels, the fraction cut off by the int cast.
 */
public static String  _addview(View _v,int _left,int _top,int _width,int _height) throws Exception{
FrameLayout.LayoutParams _lp = new FrameLayout.LayoutParams((int) (_width*_rx),(int) (_height*_ry));
_lp.leftMargin = (int) (_left*_rx);
_lp.topMargin = (int) (_top*_ry);
mostCurrent._activity.addView(_v,_lp);
return "";
}
/** Loads a picture: scaled to the screen when the modules draw it as it is, at its base size when they scale it by rx and ry themselves. */
public static CanvasWrapper.BitmapWrapper  _loadbmp(String _name,double _width,double _height,boolean _scaled) throws Exception{
if (_scaled) {
_width = _width*_rx;
_height = _height*_ry;
};
// Each size is at least 1 pixel, so a 1-pixel design height survives a small ry. The picture comes
// from the assets folder as name plus ".png".
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _iu.LoadScaledBitmap(Common.File.getDirAssets(),_name+".png",(int) Math.max(1,_width),(int) Math.max(1,_height),Common.True));
}
/**
 * Loads name_0 up to name_(count-1); "vip" with 4 gives vip_0..vip_3.
 */
public static CanvasWrapper.BitmapWrapper[]  _loadbmps(String _name,int _count,double _width,double _height,boolean _scaled) throws Exception{
CanvasWrapper.BitmapWrapper[] _res = new CanvasWrapper.BitmapWrapper[_count];
for (int _i = 0; _i < _count; _i++) {
_res[_i] = _loadbmp(_name+"_"+_i,_width,_height,_scaled);
}
return _res;
}
/**
 * As _loadbmps, but each picture is wrapped in a ComplexObject, the form the canvas draws with
 * alpha and DrawObjectAt.
 */
public static ComplexObject[]  _loadobjects(String _name,int _count,double _width,double _height,boolean _scaled) throws Exception{
ComplexObject[] _res = new ComplexObject[_count];
for (int _i = 0; _i < _count; _i++) {
_res[_i] = new ComplexObject();
_res[_i].CreateBitmap((Bitmap) _loadbmp(_name+"_"+_i,_width,_height,_scaled).getObject());
}
return _res;
}
public static String  _loadart() throws Exception{
// Created first because every _loadbmp call below goes through it.
_iu = new ImageUtils();
_achibmp = _loadbmps("achi",15,64,64,Common.False);
_boostbmp = _loadbmp("boost",40,40,Common.True);
_butformbmp = _loadobjects("butform",2,240,44,Common.True);
_buymoneybmp = _loadbmps("buymoney",5,60,60,Common.True);
_chelaurabmp = _loadobjects("chelaura",2,48,48,Common.True);
_chelbmp = _loadbmps("chel",10,26,26,Common.True);
_chelbmpfree = _loadbmp("chelfree",26,26,Common.True);
_chelbmppass = _loadbmp("chelpass",26,26,Common.True);
_discountline = _loadbmp("discountline",90,4,Common.False);
_dopoptionstavka = _loadbmp("dopoptionstavka",800,422,Common.True);
_dopstavkabmp = _loadbmps("dopstavka",2,30,40,Common.True);
_dopstbmp = _loadbmps("dopst",3,20,20,Common.True);
_dostijgalkabmp = _loadbmp("dostijgalka",30,30,Common.False);
_dostijhelpbmp = _loadbmp("dostijhelp",40,40,Common.False);
_endgamebmp = _loadbmp("endgame",960,540,Common.False);
_fonhelp = _loadbmp("fonhelp",800,1224,Common.True);
_galkabmp = _loadbmp("galka",40,40,Common.True);
_gradientbmp = _loadbmp("gradient",760,1,Common.False);
_infobmp = _loadbmp("info",566,120,Common.True);
_jalobabmp = _loadbmp("jaloba",32,32,Common.True);
_koronabmp = _loadbmps("korona",7,20,14,Common.True);
_listbmp = _loadbmp("list",600,300,Common.False);
// The three list sheets differ in size, so each is loaded on its own rather than with _loadbmps.
_listsbmp = new CanvasWrapper.BitmapWrapper[]{_loadbmp("lists_0",341,53,Common.False),_loadbmp("lists_1",146,258,Common.False),_loadbmp("lists_2",170,55,Common.False)};
_manspersonalbmp = new Map();
_manspersonalbmp.Initialize();
// Keys are the numbers 1..15 and values the raw Bitmap objects, not wrappers.
for (int _i = 1; _i <= 15; _i++) {
_manspersonalbmp.Put((Object) (_i),_loadbmp("man_"+_i,26,26,Common.True).getObject());
}
_newpresentbackbmp = _loadbmp("newpresentback",800,480,Common.True);
_newpresentbmp = _loadbmps("newpresent",21,64,64,Common.False);
_newpresenticonbmp = _loadbmp("newpresenticon",40,40,Common.True);
_newpresentpricebmp = _loadbmp("newpresentprice",64,20,Common.True);
_newpresviewbmp = _loadbmp("newpresview",64,64,Common.True);
_olinebmp = _loadbmp("oline",12,12,Common.True);
_pigmoneybmp = _loadobjects("pigmoney",1,70,70,Common.False)[0];
_redback2bmp = _loadbmp("redback2",190,120,Common.False);
_rublbmp = _loadbmps("rubl",7,110,110,Common.False);
_rulesinfobmp = _loadbmp("rulesinfo",320,200,Common.False);
_shopgalkabmp = _loadbmp("shopgalka",24,24,Common.False);
// Only sized here, smilenum by 48; every entry starts null.
_smilesinchatbmp = new CanvasWrapper.BitmapWrapper[_smilenum][48];
_strelkaredbmp = _loadobjects("strelkared",2,40,40,Common.False);
_vipbleskbmp = _loadobjects("vipblesk",4,58,52,Common.True);
_vipbmp = _loadbmps("vip",4,30,30,Common.True);
// Card faces by suit (1..4) and rank (6..14); the jokers are rank 1 of suits 1 and 2.
_cardsbmp = new CanvasWrapper.BitmapWrapper[5][15];
for (int _m = 1; _m <= 4; _m++) {
for (int _t = 1; _t <= 14; _t++) {
// Loads ranks 7..14 of all suits, rank 6 only of suits 3 and 4, and rank 1 only of suits 1 and 2:
// suit 2 rank 6 is skipped. Ranks 2..5 and row and column 0 stay null.
if (_t>=7 || (_t==6 && _m>2) || (_t==1 && _m<=2)) {
_cardsbmp[_m][_t] = _loadbmp("card_"+_m+"_"+_t,60,90,Common.True);};
}
}
_cardbackbmp = _loadbmp("cardback",60,90,Common.True);
_shadow = new ComplexObject();
// A full-screen black rectangle; each user sets its alpha before drawing, as _drawenemyinfo does
// with 120.
_shadow.CreateRect(_w,_h,Common.True);
_shadow.SetColor(Common.Colors.Black);
_shadowrequest = new ComplexObject();
_shadowrequest.CreateRect((int) (137*_rx),(int) (34*_ry),Common.True);
_pole = new ComplexObject();
// The scroll content is 1224 design pixels tall, textured with the help background of the same
// design size.
_pole.CreateRect(_w,(int) (1224*_ry),Common.False);
_pole.SetTexture(_fonhelp);
return "";
}
/**
 * Advances every animation by one frame, with all motion scaled by _delay, then turns a newly
 * hidden extra-bet panel into a table request.
 */
public static String  _surface_update(long _elapsed) throws Exception{
// A frame that took 33 ms gives a _delay of 2.0625, so the animations move twice as far.
_delay = _elapsed/(double)16;
if (_infoonscreen._isinfomessage()) {
_infoonscreen._updateinfomessage(_delay);
};
_updateflash(_delay);
_sm._updatesmiles(_delay);
_present._update((float) (_delay));
// The received present pulses by 8 percent either way, one cycle every 2π*200 ms, about 1.26 s.
_present._receivedpresent.size = (float) (1+0.08*Math.sin(Common.DateTime.getNow()/(double)200));
if (_present._isshowinfoaboutmypresent) {
// The senders' panel slides in to x=485, and out until it is gone.
_present._xshowinfoaboutmypresent = (float) (Math.max(485*_rx,_present._xshowinfoaboutmypresent+_present._shiftinfoaboutmypresent*_delay));
// Once the panel reaches the right edge at 800 design pixels it is hidden, which ends its slide
// out.
if (_present._xshowinfoaboutmypresent>=800*_rx) {
_present._isshowinfoaboutmypresent = Common.False;};
};
if (_screen==_scr_lobby) {
_abesttables._drawtop10move();
};
if (_screen==_scr_shop) {
_shop._update(_delay);
};
// After a jump the panel glides back to 0 at 30 design pixels per unit of _delay: from Y 90*ry
// that is 3 frames at 60 frames a second.
if (_apole.IsMove) {
_apole.Y = _apole.Y-30*_ry*_delay;
if (_apole.Y<=0) {
_apole.Y = 0;
_apole.IsMove = Common.False;
};
};
if (_plusst._getvisible()) {
_plusst._update(_delay);
_plusstshown = Common.True;
}else if(_plusstshown) {
// The panel has slid out: a kept bet opens a table with it.
_plusstshown = Common.False;
// A request is sent only when an extra bet above 0 was kept; a zero bet just closes the panel.
if (_plusst._getdopstavka()>0) {
_sendserv2(Common.createMap(new Object[] {"cmd","CreateRequest","DopStavka",(Object)(_plusst._getdopstavka()),"Amount",(Object)(_plusst._getamountstavka())}));};
};
return "";
}
/**
 * Paints the frame: a dark green fill, the current screen, then the end-game window, the overlays,
 * the info message and the question. Later draws cover earlier ones, matching the order in which
 * _surface_touch hands out touches.
 */
public static String  _surface_draw(AcceleratedCanvas _canvas) throws Exception{
CanvasWrapper.RectWrapper _all = new CanvasWrapper.RectWrapper();
_all.Initialize((int) (0),(int) (0),_w,_h);
// The fill covers the whole surface each frame, so nothing from the last frame remains.
_canvas.DrawRect(_all,Common.Colors.RGB((int) (16),(int) (64),(int) (32)),Common.True,(float) (0),Common.True);
if (_screen==_scr_login) {
_loginwin._draw(_canvas);
}else if(_screen==_scr_lobby) {
_drawlobby(_canvas);
}else if(_screen==_scr_table) {
_drawtable(_canvas);
}else if(_screen==_scr_top100) {
// These screens have no chat field, so they hide it on every frame; the lobby, the table and the
// private screen set its visibility in their own draw subs.
_editchat.setVisible(Common.False);
_abesttables._drawtop100(_canvas);
}else if(_screen==_scr_achieve) {
_editchat.setVisible(Common.False);
// A boost counts as active when its level is above 0 and its end time is still ahead of
// DateTime.Now.
_achieve._draw(_canvas,_player.Info.Boost>0 && _player.Info.BoostTime>Common.DateTime.getNow());
}else if(_screen==_scr_shop) {
_editchat.setVisible(Common.False);
_shop._draw(_canvas,_apole.Y,Common.False,_player);
}else if(_screen==_scr_private) {
_drawprivate(_canvas);
};
// The end-game window is drawn over the screen but under the overlays and messages.
if (_achieve._isneedwindowendgame()) {
_achieve._drawendgame(_canvas);
};
_drawoverlays(_canvas);
if (_infoonscreen._isinfomessage()) {
_infoonscreen._drawinfomessage(_canvas);
};
if (_infoonscreen._isquestionmessage()) {
_infoonscreen._drawquestionmessage(_canvas);
};
return "";
}
/**
 * Actions are 0 press, 1 lift and 2 move. A touch goes to the first handler in a fixed order:
 * question or info message, end-game window, overlays, then the current screen. Each branch
 * returns, so only one handler sees it.
 */
public static String  _surface_touch(int _action,float _x,float _y) throws Exception{
// A question, then an info message, takes the touch before anything under it.
if (_infoonscreen._isquestionmessage() || _infoonscreen._isinfomessage()) {
// The whole gesture is swallowed while a message shows, but only the lift acts on it.
if (_action!=1) {
return "";};
if (_infoonscreen._isquestionmessage()) {
int _answer = _infoonscreen._answerforquestion((int) (_x),(int) (_y));
// A touch outside the answer buttons leaves the question open; any other answer passes True only
// for the yes button.
if (_answer!=_infoonscreen._not_press) {
_answerquestion(_infoonscreen._getnamequestion(),_answer==_infoonscreen._press_yes);};
}else {
_infoonscreen._closeinfomessage();
};
return "";
};
// While the window shows, every touch is swallowed, and the lift clears the game's changes, which
// hides it.
if (_achieve._isneedwindowendgame()) {
// What the game added stays shown until a tap.
if (_action==1) {
_achieve._changeforgame.Clear();};
return "";
};
// An overlay returns True for any touch it takes, which keeps the screen under it from reacting.
if (_overlaytouch(_action,_x,_y)) {
return "";};
if (_screen==_scr_lobby) {
_lobbytouch(_action,_x,_y);
return "";
};
if (_screen==_scr_shop) {
_shoptouch(_action,_x,_y);
return "";
};
if (_screen==_scr_private) {
_privatetouch(_action,_x,_y);
return "";
};
if (_screen==_scr_table && _stat._isshow) {
// Sheet height is 43 design pixels plus 25 per row, rows being the rounds plus 11: after 3 rounds,
// 43+25*14 = 393 design pixels.
double _sheetheight = (43+25*(_sheetcol+11))*_ry;
// The sheet drags up far enough to leave room for a tap below it.
if (_poletouch(_action,_y,_sheetheight+40*_ry) && _y>_apole.Y+_sheetheight) {
// A tap below the sheet closes it; after the last round the lobby comes back.
_stat._isshow = Common.False;
// After GameEnd the sheet's closing tap also takes the player back to the lobby.
if (_gameover) {
_gameover = Common.False;
_screen = _scr_lobby;
};
};
return "";
};
if (_screen==_scr_top100) {
_top100touch(_action,_x,_y);
return "";
};
// The remaining screens act only on the lift, as one tap.
if (_action!=1) {
return "";};
if (_screen==_scr_login) {
_loginwin._click((int) (_x),(int) (_y));
}else if(_screen==_scr_table) {
_tabletouch(_x,_y);
}else if(_screen==_scr_achieve) {
_achieve._click((int) (_x),(int) (_y));
};
return "";
}
/** Drags the scroll panel _apole over content this tall; returns True for a tap that did not drag it. */
public static boolean  _poletouch(int _action,float _y,double _height) throws Exception{
// PrevY follows each move for the drag delta, while PrevY2 keeps the press point, so the lift can
// measure the total travel.
if (_action==0) {
_apole.Press = Common.True;
_apole.PrevY = _y;
_apole.PrevY2 = _y;
}else if(_action==2 && _apole.Press && Common.Not(_apole.IsMove)) {
// Y stays between h-height and 0: with h 480 and content 600 the range is -120..0; content shorter
// than the screen gives 0 for both bounds, so it cannot scroll. Moves are ignored while the glide
// back runs.
_apole.Y = Math.max(Math.min(0,_h-_height),Math.min(0,_apole.Y+_y-_apole.PrevY));
_apole.PrevY = _y;
_apole.IsMove2 = Common.True;
}else if(_action==1) {
_apole.Press = Common.False;
_apole.IsMove2 = Common.False;
// A tap is a lift within _sens*ry of the press: at ry 1.5 that is 15 pixels.
return Common.Abs(_y-_apole.PrevY2)<=_sens*_ry;
};
return Common.False;
}
/** A tap at the table: the sheet button, else an own card: played on the player's move, else preselected. */
public static String  _tabletouch(float _x,float _y) throws Exception{
// The name labels of seats 1..3, as _drawtable places them; the hit box is 130 design pixels wide,
// from 22 above the text baseline to 5 below.
double[][] _names = {{20,200},{330,40},{690,200}};
for (int _p = 0; _p < 3; _p++) {
if (_x>=_names[_p][0]*_rx && _x<=(_names[_p][0]+130)*_rx && _y>=(_names[_p][1]-22)*_ry && _y<=(_names[_p][1]+5)*_ry) {
// Box p is seat p+1, so _enemyids[p] is that seat's player.
_requestinfoaboutplayer(_enemyids[_p]);
return "";
};
}
// The sheet button is tested only in the bottom strip from y 380.
if (_y>=380*_ry && _stat._verifytouchbutton((int) (_x),(int) (_y))) {
// Until a round has ended there is no sheet to open.
if (_sheetcol>0) {
_stat._create(_apole);};
return "";
};
// Outside the player's turn a tap does not play: it goes to the preselection module as a card
// chosen in advance.
if (Common.Not(_mymove)) {
_apreselected._verifytouchforfastmove(_cards,(int) (1),(int) (_x),(int) (_y));
return "";
};
for (int _u = 0; _u < 36; _u++) {
// The first hand card in slot order whose 60x90 box holds the tap is played.
if (_inhand(_u) && _x>=_cards[_u].X && _x<=_cards[_u].X+_sizx && _y>=_cards[_u].Y && _y<=_cards[_u].Y+_sizy) {
// The card does not move yet; it leaves the hand when the server's Move reply reaches _moveanswer.
_playcard(_u);
return "";
};
}
return "";
}
/**
 * A hand card belongs to seat 0, is not removed, and is not on its way to a trick.
 */
public static boolean  _inhand(int _u) throws Exception{
return _cards[_u].ForPlayer==0 && Common.Not(_cards[_u].Del || _cards[_u].MovTrick || _cards[_u].MovTrick2);
}
public static String  _playcard(int _u) throws Exception{
_sendserv2(Common.createMap(new Object[] {"cmd","Move","Card",(Object)(_u)}));
return "";
}
/** Lays the player's cards in a row at the bottom, right of the sheet button. */
public static String  _placecards() throws Exception{
// The count comes from the preselection module and sets the spacing for all hand cards.
int _n = _apreselected._scoreplayercards(_cards);
// Cards are 64 design pixels apart, or closer to fit 560: 5 cards keep 64, 12 get 46.67. Max(1, n)
// keeps an empty hand from dividing by zero.
double _step = Math.min(64,560/(double)Math.max(1,_n));
int _k = 0;
for (int _u = 0; _u < 36; _u++) {
if (_inhand(_u)) {
_cards[_u].X = (200+_k*_step)*_rx;
_cards[_u].Y = 385*_ry;
_k = (int) (_k+1);
};
}
return "";
}
/** Where the card of a player (relative index) lies in the trick. */
public static double[]  _trickplace(int _p) throws Exception{
// Seat 0 plays to the bottom slot, seat 1 to the left, seat 2 to the top and seat 3 to the right,
// as the seats sit around the table.
double[][] _places = {{370,250},{290,190},{370,130},{450,190}};
return new double[]{_places[_p][0]*_rx,_places[_p][1]*_ry};
}
/**
 * Draws the table: names with tricks and bids, the opponents' card backs, the trump, the hand, the
 * trick, the turn prompt, the chat, then the sheet or its button.
 */
public static String  _drawtable(AcceleratedCanvas _canvas) throws Exception{
float _size = (float) (20*_ry*800/(double)Common.DipToCurrent((int) (1000)));
// Seat 0 is the player at the bottom; seats 1..3 use the same points that _tabletouch hit-tests as
// name labels.
double[][] _seats = {{200,352},{20,200},{330,40},{690,200}};
for (int _p = 0; _p < 4; _p++) {
String _name = _player.Info.Name;
if (_p>0) {
_name = _enemy[_p-1].Nick;};
_canvas.DrawText(_name,(float) (_seats[_p][0]*_rx),(float) (_seats[_p][1]*_ry),_font,_size,_colgolddark,AcceleratedCanvas.ALIGN_LEFT);
_canvas.DrawText(_tricks[_p]+" / "+_orders[_p],(float) (_seats[_p][0]*_rx),(float) ((_seats[_p][1]+22)*_ry),_font2,_size,Common.Colors.White,AcceleratedCanvas.ALIGN_LEFT);
int _k = 0;
// The loop condition skips seat 0, so only opponents get backs: at 0.6 scale, 8 design pixels
// apart under their names.
for (int _u = 0; _u < 36 && _p>0; _u++) {
if (_cards[_u].ForPlayer==_p && Common.Not(_cards[_u].Del || _cards[_u].MovTrick)) {
_canvas.MatrixSetScale((float) (0.6),(float) (0.6));
_canvas.DrawBitmapWithMatrixAt(_cardbackbmp,(int) ((_seats[_p][0]+_k*8)*_rx),(int) ((_seats[_p][1]+30)*_ry),Common.True);
_k = (int) (_k+1);
};
}
}
// The trump suit is shown by its rank 14 card at half scale.
if (_trump>0) {
_canvas.DrawText("Козырь",(float) (600*_rx),(float) (330*_ry),_font2,_size,Common.Colors.White,AcceleratedCanvas.ALIGN_LEFT);
_canvas.MatrixSetScale((float) (0.5),(float) (0.5));
_canvas.DrawBitmapWithMatrixAt(_cardsbmp[_trump][14],(int) (690*_rx),(int) (305*_ry),Common.True);
};
for (int _u = 0; _u < 36; _u++) {
if (_inhand(_u)) {
_canvas.DrawBitmapAt(_cardsbmp[_cards[_u].Mast][_cards[_u].Typ],(int) (_cards[_u].X),(int) (_cards[_u].Y));};
}
// Trick cards are drawn after the hand, at the points _moveanswer gave them, so they lie on top.
for (int _i = 0; _i < _trick.getSize(); _i++) {
_tcard _c = _cards[(int) (BA.ObjectToNumber(_trick.Get(_i)))];
_canvas.DrawBitmapAt(_cardsbmp[_c.Mast][_c.Typ],(int) (_c.X),(int) (_c.Y));
}
if (_mymove) {
_canvas.DrawText("Ваш ход",(float) (400*_rx),(float) (370*_ry),_font,_size,Common.Colors.Yellow,AcceleratedCanvas.ALIGN_CENTER);
};
_drawchatlines(_canvas,(float) (508*_rx),(float) (28*_ry));
_sm._drawsmiles(_canvas);
if (_stat._isshow) {
_stat._show(_canvas,_poleround,_player,_enemy,_sheetorders,_sheetresults,_sheetscores,_sheetbonus,_sheetcol,_jokerrounds,_mult1,_mult2,_poverty);
}else {
_stat._showbutton(_canvas);
};
// The chat field shows only while neither the sheet nor a message covers the table.
_editchat.setVisible(Common.Not(_stat._isshow || _infoonscreen._isinfomessage() || _infoonscreen._isquestionmessage()));
return "";
}
/**
 * Turns a JSON list of number lists into a jagged int array; rows keep their own lengths, so
 * [[1,2],[3]] gives {{1,2},{3}}.
 */
public static int[][]  _toarray2(Object _o) throws Exception{
List _rows = _tolist(_o);
int[][] _res = new int[_rows.getSize()][];
for (int _i = 0; _i < _res.length; _i++) {
List _row = _tolist(_rows.Get(_i));
_res[_i] = new int[_row.getSize()];
for (int _j = 0; _j < _res[_i].length; _j++) {
_res[_i][_j] = (int) (BA.ObjectToNumber(_row.Get(_j)));
}
}
return _res;
}
/**
 * Starts a game: stores the opponents and the game's multipliers, clears the score sheet and end
 * figures, hides the sheet and the extra-bet panel, and opens the table.
 */
public static String  _gamestart(Map _m) throws Exception{
List _enemies = _tolist(_m.Get("Enemies"));
// Enemies entry i becomes seat i+1: its Nick for the name label and its ID for the info request.
for (int _i = 0; _i < 3; _i++) {
_enemy[_i].Nick = BA.ObjectToString(_tomap(_enemies.Get(_i)).Get("Nick"));
_enemyids[_i] = (int) (BA.ObjectToNumber(_tomap(_enemies.Get(_i)).Get("ID")));
}
_mult1 = (int) (BA.ObjectToNumber(_m.Get("Mult1")));
_mult2 = (int) (BA.ObjectToNumber(_m.Get("Mult2")));
_poverty = (int) (BA.ObjectToNumber(_m.Get("Poverty")));
// A new game has no finished rounds, so the sheet button stays inert until the first RoundEnd.
_sheetcol = (int) (0);
for (int _p = 0; _p < 4; _p++) {
_endmaxscore[_p] = (int) (0);
_endkpd[_p] = (int) (0);
}
_gameover = Common.False;
_stat._isshow = Common.False;
_plusst._enableexitmode();
_screen = _scr_table;
return "";
}
/**
 * Loads a round: each Cards entry is [rank, suit, seat] for the slot of the same index, and every
 * slot past the list stays removed.
 */
public static String  _deal(Map _m) throws Exception{
List _list = _tolist(_m.Get("Cards"));
// Every slot is reset first, so no card of the last round stays in a hand or on the table.
for (int _i = 0; _i < 36; _i++) {
_cards[_i].Initialize();
_cards[_i].ForPlayer = (int) (-1);
_cards[_i].Del = Common.True;
// A list of 20 entries fills slots 0..19; slots 20..35 stay removed with owner -1.
if (_i<_list.getSize()) {
List _c = _tolist(_list.Get(_i));
_cards[_i].Typ = (int) (BA.ObjectToNumber(_c.Get((int) (0))));
_cards[_i].Mast = (int) (BA.ObjectToNumber(_c.Get((int) (1))));
_cards[_i].ForPlayer = (int) (BA.ObjectToNumber(_c.Get((int) (2))));
_cards[_i].Del = Common.False;
};
}
List _o = _tolist(_m.Get("Orders"));
// Bids come with the deal; taken tricks restart at 0 for every seat.
for (int _p = 0; _p < 4; _p++) {
_orders[_p] = (int) (BA.ObjectToNumber(_o.Get(_p)));
_tricks[_p] = (int) (0);
}
_trump = (int) (BA.ObjectToNumber(_m.Get("Trump")));
_trick.Clear();
_mymove = Common.False;
_apreselected._clearvars();
_apreselected._setnumbercardsforround((int) (BA.ObjectToNumber(_m.Get("Num"))));
_apreselected._setfirsthod((int) (BA.ObjectToNumber(_m.Get("FirstHod"))));
// The hand is laid out after the module has the round's card count, since _placecards uses its
// card count for the spacing.
_placecards();
return "";
}
/** The player's turn: a preselected card goes at once, a preselected joker goes back and waits for a tap. */
public static String  _yourmove() throws Exception{
_mymove = Common.True;
// With nothing preselected and one card left, the module picks that last card, so it plays at
// once.
if (_apreselected._cardforfminkoloda==-1 && _apreselected._scoreplayercards(_cards)==1) {
_apreselected._findlastcardinkoloda(_cards);};
int _u = _apreselected._cardforfminkoloda;
if (_u==-1) {
return "";};
// A preselected card of rank 1 and suit 1 is put back in the hand for a tap instead of being sent.
if (_cards[_u].Typ==1 && _cards[_u].Mast==1) {
_apreselected._returnjokertoplace(_cards);
_apreselected._clearvars();
}else {
_playcard(_u);
};
return "";
}
/**
 * Puts a played card on the table: Player is the seat 0..3 and Card the slot index.
 */
public static String  _moveanswer(Map _m) throws Exception{
int _p = (int) (BA.ObjectToNumber(_m.Get("Player")));
int _u = (int) (BA.ObjectToNumber(_m.Get("Card")));
double[] _place = _trickplace(_p);
// MovTrick takes the card out of _inhand, so it leaves the hand and its hit tests at once.
_cards[_u].MovTrick = Common.True;
_cards[_u].X = _place[0];
_cards[_u].Y = _place[1];
_trick.Add((Object)(_u));
// The player's own card ends the turn, clears the preselection and closes the gap in the hand.
if (_p==0) {
_mymove = Common.False;
_apreselected._clearvars();
_placecards();
};
return "";
}
/**
 * Ends a trick: its cards are removed, the trick is emptied, and the winner's seat 0..3 gains one
 * trick.
 */
public static String  _trickanswer(Map _m) throws Exception{
for (int _i = 0; _i < _trick.getSize(); _i++) {
_cards[(int) (BA.ObjectToNumber(_trick.Get(_i)))].Del = Common.True;
}
_trick.Clear();
int _winner = (int) (BA.ObjectToNumber(_m.Get("Winner")));
// The count here feeds the "tricks / orders" label, which _deal resets each round.
_tricks[_winner] = (int) (_tricks[_winner]+1);
return "";
}
/**
 * Stores the whole score sheet sent at the end of a round, replacing the previous one.
 */
public static String  _roundend(Map _m) throws Exception{
_poleround = BA.ObjectToString(_m.Get("Pole")).toCharArray();
_sheetorders = _toarray2(_m.Get("Orders"));
_sheetresults = _toarray2(_m.Get("Results"));
_sheetscores = _toarray2(_m.Get("Scores"));
_sheetbonus = _toarray2(_m.Get("Bonus"));
_jokerrounds = _tolist(_m.Get("Jokers"));
// One Pole character per round: a 5-character Pole means 5 finished rounds.
_sheetcol = _poleround.length;
return "";
}
/**
 * Stores each seat's final figures, ends the turn and opens the sheet; _gameover lets the sheet's
 * closing tap return to the lobby.
 */
public static String  _gameend(Map _m) throws Exception{
List _max = _tolist(_m.Get("MaxScore"));
List _kpd = _tolist(_m.Get("Kpd"));
for (int _p = 0; _p < 4; _p++) {
_endmaxscore[_p] = (int) (BA.ObjectToNumber(_max.Get(_p)));
_endkpd[_p] = (int) (BA.ObjectToNumber(_kpd.Get(_p)));
}
// Must be set before the sheet closes, since the closing tap checks it.
_gameover = Common.True;
_mymove = Common.False;
_stat._create(_apole);
return "";
}
/**
 * Drives the aura and crown shine, partly on the clock and partly on frame time scaled by _dt.
 */
public static String  _updateflash(double _dt) throws Exception{
// The aura breathes; the crowns' shine turns and fades in cycles, as the shop's does.
_aflash.Sz = 1+0.15*Math.sin(Common.DateTime.getNow()/(double)300);
// The aura scale runs 0.85..1.15 and its alpha 105..255, one cycle every 2π*300 ms, about 1.9 s.
_aflash.Alf = 180+75*Math.sin(Common.DateTime.getNow()/(double)300);
// The cycle timer gains 1.5 per unit of _dt: it reaches 450 after 300 frames, 5 s at 60 frames a
// second, and then restarts the shine fade.
_aflash.TimeKor = _aflash.TimeKor+90/(double)60*_dt;
if (_aflash.TimeKor>=450) {
_aflash.TimeKor = 0;
_aflash.AlfKor = 0;
_aflash.PlusKorAlf = 4;
};
// The shine turns 1.5 degrees per unit and wraps at -360, one turn every 4 s at 60 frames a
// second.
_aflash.AKor = _aflash.AKor-90/(double)60*_dt;
if (_aflash.AKor<=-360) {
_aflash.AKor = 0;};
// Alpha climbs 4 per unit to 255, about 64 frames, falls 2 per unit to 0, about 128 frames, then
// climbs again; clamping to 0..255 lets the checks below flip the direction.
_aflash.AlfKor = Math.max(0,Math.min(255,_aflash.AlfKor+_aflash.PlusKorAlf*_dt));
if (_aflash.AlfKor>=255) {
_aflash.PlusKorAlf = -2;};
if (_aflash.AlfKor<=0) {
_aflash.PlusKorAlf = 4;};
return "";
}
/**
 * Draws the lobby: requests, top 10, the player panel, chat and smiles, with the extra-bet panel
 * last so it covers the rest.
 */
public static String  _drawlobby(AcceleratedCanvas _canvas) throws Exception{
_tablecell._drawrequests(_canvas);
_abesttables._drawtop10(_canvas);
_drawplayerpanel(_canvas);
_drawchatlines(_canvas,(float) (508*_rx),(float) (28*_ry));
_sm._drawsmiles(_canvas);
_editchat.setVisible(Common.Not(_infoonscreen._isinfomessage() || _infoonscreen._isquestionmessage() || _plusst._getvisible()));
// While the panel is open the chat field is hidden, since it would sit on top of the drawn panel.
if (_plusst._getvisible()) {
_plusst._draw(_canvas);
};
return "";
}
/**
 * Draws the player's name and money at the bottom left, then the present icon.
 */
public static String  _drawplayerpanel(AcceleratedCanvas _canvas) throws Exception{
double _size = 20*_ry*800/(double)Common.DipToCurrent((int) (1000));
_canvas.DrawText(_player.Info.Name,(float) (8*_rx),(float) (446*_ry),_font,(float) (_size),_colgolddark,AcceleratedCanvas.ALIGN_LEFT);
// Money is kept in hundredths and shown rounded with no decimals: 12345 is shown as 123.
_canvas.DrawText(Common.NumberFormat2(_player.Info.Money/(double)100,(int) (1),(int) (0),(int) (0),Common.False),(float) (8*_rx),(float) (472*_ry),_font2,(float) (_size),Common.Colors.White,AcceleratedCanvas.ALIGN_LEFT);
// The module draws the own icon at (668, 262) from the point given: here at (100, 428).
_present._drawicon(_canvas,(int) (-568*_rx),(int) (166*_ry),_presentscount,Common.False);
return "";
}
/** The last chat lines to show, players in the no-chat list left out. */
public static List  _visiblechatlines(int _count) throws Exception{
List _res = new List();
_res.Initialize();
// Walks back from the newest line and stops once count lines are kept, so of 50 lines with the
// last 2 ignored, indices 49 down to 44 are read.
for (int _i = _chatlines.getSize()-1; _i >= 0 && _res.getSize() < _count; _i--) {
Map _m = (Map) _chatlines.Get(_i);
if (Common.Not(_nochat._isinlist((int) (BA.ObjectToNumber(_m.Get("ID")))))) {
// Inserting at 0 turns the backward walk back into oldest-first order.
_res.InsertAt((int) (0),(Object)(_m));};
}
return _res;
}
public static String  _drawchatlines(AcceleratedCanvas _canvas,float _x,float _y) throws Exception{
List _lines = _visiblechatlines((int) (4));
float _size = (float) (18*_ry*800/(double)Common.DipToCurrent((int) (1000)));
for (int _i = 0; _i < _lines.getSize(); _i++) {
Map _m = (Map) _lines.Get(_i);
String _name = BA.ObjectToString(_m.Get("Name"))+": ";
float _yy = (float) (_y+_i*26*_ry);
_canvas.DrawText(_name,_x,_yy,_font,_size,_colgolddark,AcceleratedCanvas.ALIGN_LEFT);
// The text starts where the measured name ends.
_drawtextwithsmiles(_canvas,BA.ObjectToString(_m.Get("Txt")),_x+_canvas.MeasureStringWidth(_name,_font,_size),_yy,_size);
}
return "";
}
/** Draws a line where each #NN (00..15) is a smile: room is left for it and the smile queued. */
public static String  _drawtextwithsmiles(AcceleratedCanvas _canvas,String _txt,float _x,float _y,float _size) throws Exception{
int _p = _txt.indexOf("#");
while (_p>=0) {
// A smile needs two digits after # with a value below 16; "#7a" or "#20" is drawn as text and the
// search goes on after that #.
if (_p+2<_txt.length() && Character.isDigit(_txt.charAt(_p+1)) && Character.isDigit(_txt.charAt(_p+2)) && Integer.parseInt(_txt.substring(_p+1,_p+3))<_smilenum) {
String _part = _txt.substring(0,_p);
_canvas.DrawText(_part,_x,_y,_font2,_size,Common.Colors.White,AcceleratedCanvas.ALIGN_LEFT);
_x = _x+_canvas.MeasureStringWidth(_part,_font2,_size);
// Each smile is queued with the smiles module, raised 20 design pixels to the line and at half
// size, leaving a 26-pixel gap. "hi #03 you" draws "hi ", queues smile 3, then draws " you".
_sm._visible = Common.True;
_sm._addsmile(_sm._createsmile(_x,_y-20*_ry,Integer.parseInt(_txt.substring(_p+1,_p+3)),0.5));
_x = (float) (_x+26*_rx);
_txt = _txt.substring(_p+3);
_p = _txt.indexOf("#");
}else {
// Searching from p+1 keeps a # that is not a smile code in the text.
_p = _txt.indexOf("#",_p+1);
};
}
_canvas.DrawText(_txt,_x,_y,_font2,_size,Common.Colors.White,AcceleratedCanvas.ALIGN_LEFT);
return "";
}
/**
 * Enter sends to the open private chat on the private screen; anywhere else it sends the field to
 * the public chat.
 */
public static String  _editchat_enterpressed() throws Exception{
if (_screen==_scr_private && _privmes._isnowdiscussion()) {
_sendprivate();
return "";
};
// Only text that is not blank after trimming goes out, as kind 0, and the field is cleared after
// it.
if ((_editchat.getText().trim()).equals("") == false) {
_sendmessage(_editchat.getText().trim(),(int) (0));
_editchat.setText(BA.ObjectToCharSequence(""));
};
return "";
}
public static String  _editchat_textchanged(String _old,String _new) throws Exception{
// keep the message within the chat's length limit
if (_new.length()>_maxlenmessage) {
// Restoring the old text raises this event once more with the shorter text, which then passes.
_editchat.setText(BA.ObjectToCharSequence(_old));};
return "";
}
public static String  _tmrpage_tick() throws Exception{
_tablecell._changecurrentpage();
return "";
}
public static String  _tmrtop10_tick() throws Exception{
// The top-10 module handles the close in _drawtop10move on the next lobby frames.
_abesttables._abestmove.Close = Common.True;
return "";
}
public static String  _mnunewtable_click() throws Exception{
if (_screen!=_scr_lobby) {
return "";};
// The panel gets the player's money and VipsAll entry 2 before it opens; the menu item does
// nothing off the lobby.
_plusst._setmoneyandvip((int) (_player.Info.Money),(int) (BA.ObjectToNumber(_player.Info.VipsAll.Get((int) (2)))));
_plusst._setvisible(Common.True);
return "";
}
public static String  _mnutop100_click() throws Exception{
if (_screen!=_scr_lobby) {
return "";};
// The scroll position is reset so the list opens at its top, on rubric 0.
_apole.Initialize();
_abesttables._showtop100((int) (0));
_screen = _scr_top100;
return "";
}
/** A touch on the top 100: a drag scrolls it, a tap in the left strip picks a rubric, a tap on a row asks for that player's info. */
public static String  _top100touch(int _action,float _x,float _y) throws Exception{
int _n = _abesttables._top100rubricnumshow;
// Content height is 90 design pixels plus 30 per row of the shown rubric; rubrics 4 and up add 30
// plus 44 per rule line. A rubric with 100 rows is 3090 design pixels.
double _height = (90+30*_abesttables._besttablecount[_n])*_ry;
if (_n>=4) {
_height = _height+(30+44*(_n==4 ? _abesttables._chemprule : _abesttables._chemprule2).getSize())*_ry;};
// Presses and drags only scroll; only a tap reaches the lines below.
if (Common.Not(_poletouch(_action,_y,_height))) {
return "";};
if (_x<=230*_rx) {
// The left strip has one rubric per 55 design pixels from the top, so a tap at y 120 at ry 1 picks
// rubric 2; rows past the table count are ignored.
_n = (int) (_y/(55*_ry));
if (_n<_abesttables._tablecount) {
_apole.Y = 0;
_abesttables._showtop100(_n);
};
}else {
// Taps right of the strip go to the module, which hit-tests the player rows.
_abesttables._touchuponplayertop100((int) (_x),(int) (_y));
};
return "";
}
public static String  _mnuachieve_click() throws Exception{
if (_screen==_scr_lobby) {
_screen = _scr_achieve;};
return "";
}
/**
 * Asks the server for an achievement prize; the AchievePriz reply marks it and then refreshes the
 * player's own info.
 */
public static String  _achievepriz(int _index,int _variant) throws Exception{
_sendserv2(Common.createMap(new Object[] {"cmd","AchievePriz","Index",(Object)(_index),"Variant",(Object)(_variant)}));
return "";
}
/**
 * A player counts as known here when a private message thread with that id exists.
 */
public static boolean  _findinwhite(int _id) throws Exception{
return _privmes._allmessages.ContainsKey((Object)(_id));
}
/**
 * The ignore list of the no-chat module.
 */
public static boolean  _findinblack(int _id) throws Exception{
return _nochat._isinlist(_id);
}
/** A tap in the lobby: the extra-bet panel takes it while shown, else a tap on a request row selects it, and a tap on the selected one joins. */
public static String  _lobbytouch(int _action,float _x,float _y) throws Exception{
if (_plusst._getvisible()) {
if (_action==0) {
_plusst._touch((int) (_x),(int) (_y));
}else if(_action==2) {
_plusst._touchmove((int) (_x));
}else if(_action==1) {
_plusst._touchup();
};
return "";
};
if (_action!=1) {
return "";};
_present._verifytouchicon((int) (_x),(int) (_y),(int) (-568*_rx),(int) (166*_ry));
// Three columns 167 design pixels wide and ten rows 37 tall from y 48: a tap at (400, 130) at
// scale 1 is column 2, row 2.
int _col = (int) (_x/(167*_rx));
int _row = (int) Math.floor((_y-48*_ry)/(37*_ry));
if (_col>2 || _row<0 || _row>9) {
return "";};
List _column = _tablecell._tablecelllist[_col];
int _start = 0;
// A column of more than 10 entries is paged, 10 per page. With 23 entries on page 2, row 1 is
// entry 21, but row 5 falls back to entry 5 because 25 is past the end.
if (_column.getSize()>10 && _column.getSize()>10*_tablecell._currentpage+_row) {
_start = (int) (10*_tablecell._currentpage);};
if (_start+_row>=_column.getSize()) {
return "";};
tablecell._ttablecellinfo _info = (tablecell._ttablecellinfo) _column.Get(_start+_row);
// A tap on a seated player's picture asks for his info; players fill the rightmost seats.
int _k = (int) Math.floor((_x-_col*167*_rx-20*_rx)/(30*_rx));
// Seat slots are 30 design pixels apart from 20 into the column, each picture 26 wide, with
// players filling the rightmost slots: with 2 players, slots 2 and 3 map to list entries 0 and 1.
if (_k>=4-_info.Players.getSize() && _k<=3 && _x-_col*167*_rx-20*_rx-30*_rx*_k<=26*_rx) {
// Each player entry is a list whose third item is that player's ID.
_requestinfoaboutplayer((int) (BA.ObjectToNumber(_tolist(_info.Players.Get(_k-4+_info.Players.getSize())).Get((int) (2)))));
return "";
};
// Only open requests can be chosen; running games react just to picture taps.
if (Common.Not(_info.IsRequest)) {
return "";};
// The first tap selects a request and starts its highlight at alpha 107, changing by 2; a second
// tap on the same request joins it.
if (_tablecell._aselreq.ReqInfo.ID==_info.ID) {
_sendserv2(Common.createMap(new Object[] {"cmd","Join","ID",(Object)(_info.ID)}));
}else {
_tablecell._aselreq.ReqInfo.ID = _info.ID;
_tablecell._aselreq.Alfa = (int) (107);
_tablecell._aselreq.AlfaChange = (int) (2);
};
return "";
}
/**
 * Acts on a named question once it is answered; "nochat" hands the answer to the no-chat module
 * either way, and the others act only on yes.
 */
public static String  _answerquestion(String _name,boolean _yes) throws Exception{
if ((_name).equals("exit") && _yes) {
_exitfromgame();
};
if ((_name).equals("erase") && _yes) {
_privmes._eraseallmessages();
};
if ((_name).equals("nochat")) {
_nochat._add(_aenemyinfo.Info.ID,_yes);
};
return "";
}
/**
 * Back closes the topmost thing first: a question, then the info or present windows, then the top
 * 100, an open private chat, the other side screens, the extra-bet panel, and in the lobby it asks
 * to exit. On the login screen and the table it returns False.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_infoonscreen._isquestionmessage()) {
_infoonscreen._setvisiblequestionmessage(Common.False);
return Common.True;
};
if (_isenemyinfo || _isnewpresentwindow || _isenemypresentwindow) {
_present._close();
_complaint._closewindowforcomplaint();
_isenemyinfo = Common.False;
_isnewpresentwindow = Common.False;
_isenemypresentwindow = Common.False;
return Common.True;
};
if (_screen==_scr_top100) {
_abesttables._closetop100();
_screen = _scr_lobby;
return Common.True;
};
if (_screen==_scr_private && _privmes._isnowdiscussion()) {
_closediscussion();
return Common.True;
};
if (_screen==_scr_achieve || _screen==_scr_shop || _screen==_scr_private) {
_screen = _scr_lobby;
return Common.True;
};
if (_screen==_scr_lobby && _plusst._getvisible()) {
_plusst._enableexitmode();
return Common.True;
};
if (_screen==_scr_lobby) {
_infoonscreen._enablequestionmessage("exit","Выйти из игры?");
return Common.True;
};
return Common.False;
}
/**
 * The UserInfo reply goes to _userinfo, which opens the info window unless the ID is the player's
 * own.
 */
public static String  _requestinfoaboutplayer(int _id) throws Exception{
_sendserv2(Common.createMap(new Object[] {"cmd","UserInfo","ID",(Object)(_id)}));
return "";
}
/** The player info window and the presents windows over the screen, the received present, the complaint window. */
public static String  _drawoverlays(AcceleratedCanvas _canvas) throws Exception{
if (_isenemyinfo) {
_drawenemyinfo(_canvas);};
if (_isnewpresentwindow) {
_present._showplayerwindow(_canvas,_presentslist,_mypresentslist,_player);
}else if(_isenemypresentwindow) {
_present._showenemywindow(_canvas,_presentslist,_enemypresents,_aenemyinfo,_player);
};
if (_isnewpresentwindow || _isenemypresentwindow) {
// The close mark at (780, 30) matches the corner that the windows' close checks test.
_canvas.DrawText("✕",(float) (780*_rx),(float) (30*_ry),_font,(float) (26*_ry*800/(double)Common.DipToCurrent((int) (1000))),Common.Colors.White,AcceleratedCanvas.ALIGN_CENTER);};
_present._showrecievedicon(_canvas,Common.False);
_present._showreceivequestion(_canvas);
if (_complaint._iswindowforcomplaint()) {
_complaint._drawwindowforcomplaint(_canvas);};
// Runs after the screen's draw sub has set the chat field, so within a frame the hiding here wins.
if (_isenemyinfo || _isnewpresentwindow || _isenemypresentwindow || _present._isshowquestionforreceived) {
_editchat.setVisible(Common.False);};
return "";
}
/** The info window at (100, 90), 600x300: figures, complaint and present icons at its corner, two buttons. */
public static String  _drawenemyinfo(AcceleratedCanvas _canvas) throws Exception{
_tinfo _info = _aenemyinfo.Info;
float _size = (float) (20*_ry*800/(double)Common.DipToCurrent((int) (1000)));
_shadow.SetAlpha((int) (120));
_canvas.DrawObjectAt(_shadow,(float) (0),(float) (0));
// The info picture is loaded at 566x120 design pixels and stretched here to the 600x300 window.
_canvas.MatrixSetScale((float) (600/(double)566),(float) (300/(double)120));
_canvas.DrawBitmapWithMatrixAt(_infobmp,(int) (100*_rx),(int) (90*_ry),Common.True);
_canvas.DrawText(_info.Name,(float) (130*_rx),(float) (135*_ry),_font,(float) (_size*1.3),_colgolddark,AcceleratedCanvas.ALIGN_LEFT);
String[] _lines = {"Рейтинг: "+_info.Rate,"Рейтинг подарков: "+_info.PrizeRating,"Очки за победы: "+_info.WinScore,"Деньги: "+Common.NumberFormat2(_info.Money/(double)100,(int) (1),(int) (0),(int) (0),Common.False)};
for (int _n = 0; _n < 4; _n++) {
_canvas.DrawText(_lines[_n],(float) (130*_rx),(float) ((172+28*_n)*_ry),_font2,_size,Common.Colors.White,AcceleratedCanvas.ALIGN_LEFT);
}
// VIP counts are drawn only when VipsAll has more than 4 entries, entries 1..4 in a 2x2 grid: 1 at
// (440,160), 2 at (560,160), 3 at (440,202), 4 at (560,202).
for (int _v = 1; _v <= 4 && _info.VipsAll.getSize()>4; _v++) {
_canvas.DrawBitmapAt(_vipbmp[_v-1],(int) ((440+(_v-1)%2*120)*_rx),(int) ((160+(_v-1)/2*42)*_ry));
_canvas.DrawText(BA.ObjectToString(_info.VipsAll.Get(_v)),(float) ((478+(_v-1)%2*120)*_rx),(float) ((182+(_v-1)/2*42)*_ry),_font,_size,_vipcolors[_v],AcceleratedCanvas.ALIGN_LEFT);
}
_complaint._drawicon(_canvas,(int) (178*_rx),(int) (70*_ry));
_present._drawicon(_canvas,(int) (-60*_rx),(int) (-2*_ry),_enemypresentscount,Common.True);
// The second button toggles: it offers to stop ignoring an ignored player, else to ignore him.
String[] _buttons = {_txt[269],_nochat._isinlist(_info.ID) ? "Не игнорировать" : "Игнорировать"};
for (int _b = 0; _b < 2; _b++) {
_butformbmp[0].SetAlpha((int) (255));
_canvas.DrawObjectAt(_butformbmp[0],(float) ((130+300*_b)*_rx),(float) (320*_ry));
_canvas.DrawText(_buttons[_b],(float) ((250+300*_b)*_rx),(float) (348*_ry),_font2,_size,Common.Colors.White,AcceleratedCanvas.ALIGN_CENTER);
}
return "";
}
/** Gives a touch to the overlay on top; returns False when none is shown. */
public static boolean  _overlaytouch(int _action,float _x,float _y) throws Exception{
boolean _any = _complaint._iswindowforcomplaint() || _isenemyinfo || _isnewpresentwindow || _isenemypresentwindow || _present._isshowquestionforreceived;
// With no overlay open, a tap on the received present's icon may open its question; if it does,
// the tap counts as handled.
if (Common.Not(_any) && _action==1 && _present._isshowreceivepresent) {
_present._verifytouchiconreceivedpresent((int) (_x),(int) (_y),Common.False);
_any = _present._isshowquestionforreceived;
};
// Presses and drags only report whether an overlay is shown, so a shown overlay swallows the whole
// gesture.
if (Common.Not(_any) || _action!=1) {
return _any;};
if (_present._isshowquestionforreceived) {
int _answer = _present._verifytouchquestionreceivedpresent((int) (_x),(int) (_y));
// A negative result means the tap missed the answer buttons, and nothing is sent.
if (_answer>=0) {
_sendserv2(Common.createMap(new Object[] {"cmd","PresentAnswer","Answer",(Object)(_answer)}));};
}else if(_complaint._iswindowforcomplaint()) {
_complaint._verifytouchonwindowsforcomplaint((int) (_x),(int) (_y));
}else if(_isnewpresentwindow) {
if (_present._verifyclosewindow((int) (_x),(int) (_y))) {
_isnewpresentwindow = Common.False;
}else if(Common.Not(_abesttables._findplayerintop30bestpresent(_player.Info.ID) && _present._verifyselectmanbutton((int) (_x),(int) (_y)))) {
// The select button is tested only for a player in the top 30, since && stops early; when both
// hold the tap ends there, else a tap on an own present (id above 0) closes the window and asks
// for its sender's info.
int _id = _present._verifyclickmypresentforinfo((int) (_x),(int) (_y));
if (_id>0) {
_present._close();
_isnewpresentwindow = Common.False;
_requestinfoaboutplayer(_id);
};
};
}else if(_isenemypresentwindow) {
if (_present._verifyclosewindow((int) (_x),(int) (_y))) {
_isenemypresentwindow = Common.False;
return Common.True;
};
_present._verifysendbutton((int) (_x),(int) (_y));
// -1 from the buy check means the money does not cover that present.
if (_present._verifyclickpresentforbuy((int) (_x),(int) (_y))==-1) {
_infoonscreen._showmessage(Common.ArrayToList(new String[]{"Не хватает средств на этот подарок."}));};
}else {
// With no other overlay open, the tap belongs to the player info window.
_enemyinfotouch(_x,_y);
};
return Common.True;
}
/** A tap on the info window: the complaint and present icons, the two buttons; outside, it closes. */
public static String  _enemyinfotouch(float _x,float _y) throws Exception{
int _id = _aenemyinfo.Info.ID;
// Any tap outside the 600x300 window at (100, 90) closes it.
if (_x<100*_rx || _x>700*_rx || _y<90*_ry || _y>390*_ry) {
_isenemyinfo = Common.False;
return "";
};
_complaint._verifytouchicon((int) (_x),(int) (_y),(int) (178*_rx),(int) (70*_ry));
_present._verifytouchicon((int) (_x),(int) (_y),(int) (-60*_rx),(int) (-2*_ry));
// The buttons lie in the band from 320 to 364 design pixels, the 44-pixel height of the button
// picture.
if (_y<320*_ry || _y>364*_ry) {
return "";};
// The left button opens a private chat, except at the table, where it does nothing.
if (_x>=130*_rx && _x<=370*_rx) {
if (_screen==_scr_table) {
return "";};
_isenemyinfo = Common.False;
_openprivate(_id);
}else if(_x>=430*_rx && _x<=670*_rx) {
// Un-ignoring is immediate; ignoring first asks how long, and the answer comes back through
// _answerquestion as "nochat".
if (_nochat._isinlist(_id)) {
_nochat._delete(_id);
}else {
_infoonscreen._enablequestionmessagewithvariants("nochat","Не показывать сообщения игрока?","Навсегда","До выхода");
};
};
return "";
}
/** PresentGet / PresentGetID: the prices, and the own received presents or the shown player's ids. */
public static String  _presentsanswer(Map _m) throws Exception{
List _prices = _tolist(_m.Get("Presents"));
_presentslist.Initialize();
for (int _i = 0; _i < _prices.getSize(); _i++) {
_newpresentitem _item = new _newpresentitem();
_item.Initialize();
_item.TypeCost = (int) (BA.ObjectToNumber(_tolist(_prices.Get(_i)).Get((int) (0))));
_item.Cost = (int) (BA.ObjectToNumber(_tolist(_prices.Get(_i)).Get((int) (1))));
_presentslist.Add((Object)(_item));
}
// A reply with an ID concerns another player: his My list is kept as the server sent it, and the
// own present records stay untouched.
if (_m.ContainsKey("ID")) {
_enemypresents = _tolist(_m.Get("My"));
return "";
};
List _my = _tolist(_m.Get("My"));
_mypresentslist.Initialize();
for (int _i = 0; _i < _my.getSize(); _i++) {
Map _p = _tomap(_my.Get(_i));
_tmynewpresents _t = new _tmynewpresents();
_t.Initialize();
_t.idPresent = (int) (BA.ObjectToNumber(_p.Get("idPresent")));
_t.PlayerName = BA.ObjectToString(_p.Get("PlayerName"));
_t.idPlayer = (int) (BA.ObjectToNumber(_p.Get("idPlayer")));
_t.Comment = BA.ObjectToString(_p.Get("Comment"));
_mypresentslist.Add((Object)(_t));
}
return "";
}
/**
 * Stores a present just received and shows it; _surface_update makes it pulse while it is shown.
 */
public static String  _newpresent(Map _m) throws Exception{
_present._receivedpresent.idPresent = (int) (BA.ObjectToNumber(_m.Get("idPresent")));
_present._receivedpresent.fromName = BA.ObjectToString(_m.Get("fromName"));
_present._receivedpresent.comment = BA.ObjectToString(_m.Get("comment"));
// Setting this flag lets a tap on the icon open the accept question in _overlaytouch.
_present._isshowreceivepresent = Common.True;
return "";
}
/**
 * The present goes to the player shown in the info window, by his ID.
 */
public static String  _sendnewpresent(int _idpresent,String _comment) throws Exception{
_sendserv2(Common.createMap(new Object[] {"cmd","SendPresent","ID",(Object)(_aenemyinfo.Info.ID),"Present",(Object)(_idpresent),"Comment",(Object)(_comment)}));
return "";
}
public static String  _setman(int _man) throws Exception{
_sendserv2(Common.createMap(new Object[] {"cmd","SetMan","Man",(Object)(_man)}));
return "";
}
/** Opens the private chat with this player. */
public static String  _openprivate(int _id) throws Exception{
_privmes._enablediscussion(_id,Common.False);
_screen = _scr_private;
return "";
}
/**
 * The shop cannot open from the login screen or the table; an open private chat is closed and any
 * scroll glide stopped first.
 */
public static String  _mnushop_click() throws Exception{
if (_screen==_scr_login || _screen==_scr_table) {
return "";};
_closediscussion();
_apole.IsMove = Common.False;
_screen = _scr_shop;
return "";
}
public static String  _mnuprivate_click() throws Exception{
if (_screen==_scr_login || _screen==_scr_table) {
return "";};
_closediscussion();
_apole.IsMove = Common.False;
_screen = _scr_private;
return "";
}
/** A tap on a rubric opens it, else a tap on a purchase buys it; a drag scrolls the purchases. */
public static String  _shoptouch(int _action,float _x,float _y) throws Exception{
// Scroll height is 20 design pixels plus cell_y+10 per purchase and 60 per description of the
// active rubric.
double _height = (20+_shop._active.Purchases.getSize()*(_shop._cell_y+10)+60*_shop._active.Descriptions.getSize())*_ry;
if (_poletouch(_action,_y,_height)) {
// Only taps act: a rubric tap switches rubric and scrolls back to the top, any other tap is tested
// against the purchase cells at the current scroll.
if (_shop._touch((int) (_x),(int) (_y))) {
_apole.Y = 0;
}else {
_shop._touchoncell((int) (_x),(int) (_y),_apole.Y);
};
};
return "";
}
/** Buy(purchase), called by the shop: a "real" cost goes to the store, any other to the server. */
public static String  _buy(_tpurchases _p) throws Exception{
if ((_p.CostType).equals("real")) {
// The purchase is remembered because the completion event does not carry it; a second store
// purchase before completion would replace it.
_buying = _p;
_billing.RequestPayment(processBA,BA.NumberToString(_p.ArticleID),"inapp","");
}else {
_sendserv2(Common.createMap(new Object[] {"cmd","Buy","ArticleID",(Object)(_p.ArticleID),"CostType",(Object)(_p.CostType),"Cost",(Object)(_p.Cost),"Quantity",(Object)(_p.Quantity)}));
};
return "";
}
/**
 * Reports a finished store payment to the server; a failed payment only shows a message.
 */
public static String  _billing_purchasecompleted(boolean _success,BillingManager3.Purchase _product) throws Exception{
if (Common.Not(_success)) {
_infoonscreen._showmessage(Common.ArrayToList(new String[]{"Покупка не оплачена."}));
return "";
};
// The server gets the same fields as for other costs, plus the store's order id.
_sendserv2(Common.createMap(new Object[] {"cmd","Buy","ArticleID",(Object)(_buying.ArticleID),"CostType",(Object)(_buying.CostType),"Cost",(Object)(_buying.Cost),"Quantity",(Object)(_buying.Quantity),"OrderId",(Object)(_product.getOrderId())}));
return "";
}
/**
 * Replaces the online list: each row is [ID, Name].
 */
public static String  _online(Map _m) throws Exception{
List _l = _tolist(_m.Get("L"));
_onlinelist.Clear();
for (int _i = 0; _i < _l.getSize(); _i++) {
List _row = _tolist(_l.Get(_i));
_tman _u = new _tman();
_u.Initialize();
_u.ID = (int) (BA.ObjectToNumber(_row.Get((int) (0))));
_u.Name = BA.ObjectToString(_row.Get((int) (1)));
// Every player in the list counts as online, which gives him the online dot on the private list.
_u.Free = (int) (1);
_onlinelist.Add((Object)(_u));
}
return "";
}
/** A private message: kept unless its writer is ignored, and announced unless his chat is open. */
public static String  _privatemessage(Map _m) throws Exception{
int _id = (int) (BA.ObjectToNumber(_m.Get("ID")));
String _name = BA.ObjectToString(_m.Get("Name"));
if (_nochat._isinlist(_id)) {
return "";};
_privmes._addmessage(_id,_name,_privmes._message_for_me,BA.ObjectToString(_m.Get("Txt")));
// The message is shown only when that player's chat is not the one open on screen.
if (Common.Not(_screen==_scr_private && _privmes._isnowdiscussion() && _privmes._getidfordiscussion()==_id)) {
_infoonscreen._showmessage(Common.ArrayToList(new String[]{"Личное сообщение от "+_name+":",BA.ObjectToString(_m.Get("Txt"))}));
};
return "";
}
/** The name of a player to write to: online, in the info window, or as the chat keeps it. */
public static String  _privatename(int _id) throws Exception{
for (int _i = 0; _i < _onlinelist.getSize(); _i++) {
if (((_tman) _onlinelist.Get(_i)).ID==_id) {
return ((_tman) _onlinelist.Get(_i)).Name;};
}
if (_aenemyinfo.Info.ID==_id) {
return _aenemyinfo.Info.Name;};
if (_privmes._allmessages.ContainsKey((Object)(_id))) {
return ((_tprivateids) _privmes._allmessages.Get((Object)(_id))).Name;};
// An empty name means the player was found in none of the three places.
return "";
}
/** The send button: the typed text goes to the open chat; with none typed, the field is shown for it. */
public static String  _sendprivate() throws Exception{
String _t = _editchat.getText().trim();
if ((_t).equals("")) {
_privtyping = Common.True;
_editchat.setHint("Личное сообщение");
// The field moves over the private screen's input row while a private message is typed.
_placechat(170,442,630,38);
_editchat.setVisible(Common.True);
_editchat.RequestFocus();
return "";
};
int _id = _privmes._getidfordiscussion();
_sendserv2(Common.createMap(new Object[] {"cmd","Private","ID",(Object)(_id),"Txt",(Object)(_t)}));
// The message joins the thread at once as the player's own, without waiting for the server.
_privmes._addmessage(_id,_privatename(_id),_privmes._my_message,_t);
_editchat.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Leaves a private chat and puts the field back as the public chat at the top right; with no chat
 * open only the disable step is skipped.
 */
public static String  _closediscussion() throws Exception{
if (_privmes._isnowdiscussion()) {
_privmes._disablediscussion();};
_privtyping = Common.False;
_editchat.setHint("Сообщение в чат");
_placechat(505,112,290,38);
_apole.Y = 0;
return "";
}
/** Moves the chat field: over the send button while a private message is typed, else top right. */
public static String  _placechat(int _left,int _top,int _width,int _height) throws Exception{
View _v = (View) _editchat.getObject();
// Reuses the params that _addview gave the field, so only the size and margins change.
FrameLayout.LayoutParams _lp = (FrameLayout.LayoutParams) _v.getLayoutParams();
_lp.width = (int) (_width*_rx);
_lp.height = (int) (_height*_ry);
_lp.leftMargin = (int) (_left*_rx);
_lp.topMargin = (int) (_top*_ry);
_v.setLayoutParams(_lp);
return "";
}
/**
 * Draws the open chat if one is open, else the list of chats, 45 design pixels a row under a title
 * bar.
 */
public static String  _drawprivate(AcceleratedCanvas _canvas) throws Exception{
if (_privmes._isnowdiscussion()) {
_privmes._drawdiscussion(_canvas,_sm);
_editchat.setVisible(_privtyping && Common.Not(_infoonscreen._isinfomessage() || _infoonscreen._isquestionmessage()));
return "";
};
_editchat.setVisible(Common.False);
List _l = _privmes._getlistprivateman(_onlinelist);
float _size = (float) (22*_ry*800/(double)Common.DipToCurrent((int) (1000)));
for (int _i = 0; _i < _l.getSize(); _i++) {
_tman _u = (_tman) _l.Get(_i);
// Rows move with the scroll position _apole.Y.
float _yy = (float) (_apole.Y+(105+_i*45)*_ry);
if (_u.Free==1) {
_canvas.DrawBitmapAt(_olinebmp,(int) (40*_rx),(int) (_yy-14*_ry));};
_canvas.DrawText(_u.Name,(float) (64*_rx),_yy,_font2,_size,Common.Colors.White,AcceleratedCanvas.ALIGN_LEFT);
_canvas.DrawLine((float) (30*_rx),(float) (_yy+17*_ry),(float) (770*_rx),(float) (_yy+17*_ry),Common.Colors.DarkGray,(float) (1*_ry),Common.True);
}
if (_l.getSize()==0) {
_canvas.DrawText("Переписки пока нет",(float) (400*_rx),(float) (240*_ry),_font2,_size,Common.Colors.LightGray,AcceleratedCanvas.ALIGN_CENTER);};
// The title bar is painted last so rows scrolled upward hide under it.
CanvasWrapper.RectWrapper _top = new CanvasWrapper.RectWrapper();
_top.Initialize((int) (0),(int) (0),_w,(int) (65*_ry));
_canvas.DrawRect(_top,Common.Colors.RGB((int) (16),(int) (64),(int) (32)),Common.True,(float) (0),Common.True);
_canvas.DrawText("Личные сообщения",(float) (400*_rx),(float) (42*_ry),_font,_size,_colgolddark,AcceleratedCanvas.ALIGN_CENTER);
return "";
}
/** The list: a tap on a row opens that chat, a drag scrolls it. The chat: its buttons, a drag scrolls it. */
public static String  _privatetouch(int _action,float _x,float _y) throws Exception{
if (_privmes._isnowdiscussion()) {
if (_action==0) {
int _press = _privmes._touchdiscussion((int) (_x),(int) (_y));
if (_press==_privmes._press_send) {
_sendprivate();
}else if(_press==_privmes._press_erase) {
_infoonscreen._enablequestionmessage("erase","Удалить всю переписку?");
};
}else if(_action==2) {
_privmes._movediscussion((int) (_y));
}else if(_action==1) {
_privmes._touchupdiscussion();
};
return "";
};
List _l = _privmes._getlistprivateman(_onlinelist);
// The list scrolls over 130 design pixels plus 45 per row, and only taps reach the row test.
if (_poletouch(_action,_y,(130+45*_l.getSize())*_ry)) {
// Row 0 spans 75..120 design pixels below the scroll offset: with Y 0 a tap at 160 at scale 1
// opens row 1.
int _row = (int) Math.floor((_y-_apole.Y-75*_ry)/(45*_ry));
if (_row>=0 && _row<_l.getSize()) {
_openprivate(((_tman) _l.Get(_row)).ID);};
};
return "";
}
public static String  _mnuexit_click() throws Exception{
_exitfromgame();
return "";
}
/**
 * Sends the typed mail, password and client version; while offline the request is queued and a
 * connection started.
 */
public static String  _loginmailsend() throws Exception{
_sendserv2(Common.createMap(new Object[] {"cmd","Login","Mail",(Object)(_loginwin._editloginmail.getText()),"Pass",(Object)(_loginwin._editloginpass.getText()),"Version",(Object)(_version)}));
return "";
}
/**
 * Starts a connection unless one is open or opening, so repeated sends while offline open only one
 * socket.
 */
public static String  _connect() throws Exception{
if (_connected || _connecting) {
return "";};
// server.txt holds the host on its first line and the port on its second; the connect times out
// after 5000 ms.
List _setting = Common.File.ReadList(Common.File.getDirAssets(),"server.txt");
_connecting = Common.True;
_sock = new SocketWrapper();
_sock.Initialize("Sock");
_sock.Connect(processBA,BA.ObjectToString(_setting.Get((int) (0))).trim(),(int) (BA.ObjectToNumber(BA.ObjectToString(_setting.Get((int) (1))).trim())),(int) (5000));
return "";
}
/**
 * Handles the connect result: failure reports the connection lost, success opens the streams and
 * flushes the queue.
 */
public static String  _sock_connected(boolean _successful) throws Exception{
_connecting = Common.False;
if (Common.Not(_successful)) {
_connectionlost();
return "";
};
// Leftover bytes from an earlier connection are dropped so the new stream starts on a line
// boundary.
_inbuffer.reset();
_astream = new AsyncStreams();
_astream.Initialize(processBA,_sock.getInputStream(),_sock.getOutputStream(),"AStream");
_connected = Common.True;
// Queued maps go out in the order they were sent, after _connected is True.
for (int _i = 0; _i < _pending.getSize(); _i++) {
_write((Map) _pending.Get(_i));
}
_pending.Clear();
return "";
}
/**
 * The flags are cleared first, so later sends queue and reconnect instead of writing to a closed
 * stream.
 */
public static String  _closeconnection() throws Exception{
_connected = Common.False;
_connecting = Common.False;
if (_astream!=null) {
_astream.Close();};
if (_sock!=null) {
_sock.Close();};
return "";
}
public static String  _connectionlost() throws Exception{
_closeconnection();
// Queued maps are dropped along with the connection; the message is set to the reconnect close
// type.
_pending.Clear();
_infoonscreen._showmessage(Common.ArrayToList(new String[]{"Нет связи с сервером.","Коснитесь, чтобы подключиться снова."}));
_infoonscreen._setclosetypeinfomessage(_infoonscreen._reconnect);
return "";
}
public static String  _astream_terminated() throws Exception{
_connectionlost();
return "";
}
public static String  _astream_error() throws Exception{
_connectionlost();
return "";
}
/**
 * When both login fields hold text the login is sent again, which connects on the way; otherwise
 * it only connects.
 */
public static String  _reconnect() throws Exception{
if ((_loginwin._editloginmail.getText()).equals("") == false && (_loginwin._editloginpass.getText()).equals("") == false) {
_loginmailsend();
}else {
_connect();
};
return "";
}
/**
 * Opens the app's own page through an ACTION_VIEW intent.
 */
public static String  _updateversion() throws Exception{
mostCurrent.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=ru.minelin.pokeronline")));
return "";
}
/**
 * Sends the place name and the last exception text to the server as an Event.
 */
public static String  _eventsend(String _where) throws Exception{
_sendserv2(Common.createMap(new Object[] {"cmd","Event","Txt",(Object)(_where+": "+BA.ObjectToString(Common.LastException(processBA)))}));
return "";
}
/**
 * Every outgoing map passes here: written at once when connected, else queued and a connect
 * started; while connecting, more maps wait behind the first.
 */
public static String  _sendserv2(Map _m) throws Exception{
if (_connected) {
_write(_m);
}else {
_pending.Add((Object)(_m));
_connect();
};
return "";
}
/**
 * Writes one map as a single JSON line in UTF-8.
 */
public static String  _write(Map _m) throws Exception{
JSONParser.JSONGenerator _gen = new JSONParser.JSONGenerator();
_gen.Initialize(_m);
// The trailing newline is the message boundary that the reader splits on.
_astream.Write((_gen.ToString()+"\n").getBytes("UTF8"));
return "";
}
/**
 * Appends the new bytes to the leftover ones and handles each complete line. With "{a}\n{b"
 * buffered, {a} is handled and "{b" waits for the next read.
 */
public static String  _astream_newdata(byte[] _buffer) throws Exception{
_inbuffer.write(_buffer,(int) (0),_buffer.length);
byte[] _all = _inbuffer.toByteArray();
int _start = 0;
for (int _i = 0; _i < _all.length; _i++) {
// The split is done on bytes, so a UTF-8 character cut between two reads is decoded only once its
// line is complete.
if (_all[_i]==10) {
String _line = Common.BytesToString(_all,_start,_i-_start,"UTF8").trim();
_start = (int) (_i+1);
if (_line.length()>0) {
JSONParser _parser = new JSONParser();
_parser.Initialize(_line);
_handlemessage(_parser.NextObject());
};
};
}
// Only the bytes after the last newline are kept for the next read.
_inbuffer.reset();
_inbuffer.write(_all,_start,_all.length-_start);
return "";
}
/**
 * Gives a raw JSON value the List wrapper's getters.
 */
public static List  _tolist(Object _o) throws Exception{
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), _o);
}
public static Map  _tomap(Object _o) throws Exception{
return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _o);
}
/**
 * Routes one server message by its "cmd" value.
 */
public static String  _handlemessage(Map _m) throws Exception{
String _cmd = BA.ObjectToString(_m.Get("cmd"));
// The case number is the position of cmd in this list; an unknown cmd matches no case and is
// ignored.
switch (BA.switchObjectToInt(_cmd,"Login","Info","UserInfo","Tables","BestTable","Chat","GameStart","Deal","YourMove","Move","Trick","RoundEnd","GameEnd","Achievements","AchievePriz","Online","Private","PresentGet","PresentGetID","NewPresent")) {
case 0: {
_loginanswer(_m);
 break; }
case 1: {
_infoonscreen._showmessage(_tolist(_m.Get("Msg")));
 break; }
case 2: {
_userinfo(_m);
 break; }
case 3: {
// The lobby's requests and games come in one message, and the player's own request id with them.
_tablecell._add(_tomap(_m.Get("Requests")),Common.True);
_tablecell._add(_tomap(_m.Get("Games")),Common.False);
_myrequestid = (int) (BA.ObjectToNumber(_m.Get("MyRequest")));
 break; }
case 4: {
_abesttables._set(_m,(int) (BA.ObjectToNumber(_m.Get("N"))));
 break; }
case 5: {
_chatlines.Add((Object)(_m));
// The chat keeps the 50 newest messages, dropping the oldest.
if (_chatlines.getSize()>50) {
_chatlines.RemoveAt((int) (0));};
 break; }
case 6: {
_gamestart(_m);
 break; }
case 7: {
_deal(_m);
 break; }
case 8: {
_yourmove();
 break; }
case 9: {
_moveanswer(_m);
 break; }
case 10: {
_trickanswer(_m);
 break; }
case 11: {
_roundend(_m);
 break; }
case 12: {
_gameend(_m);
 break; }
case 13: {
_achieve._fill(_tolist(_m.Get("Complete")),_tolist(_m.Get("Total")),_tolist(_m.Get("Prize")),_tolist(_m.Get("Levels")),BA.ObjectToBoolean(_m.Get("ForGame")));
 break; }
case 14: {
if (BA.ObjectToNumber(_m.Get("Result"))==1) {
_achieve._setprizeget();
}else {
_achieve._seterrorprizeget();
};
// The player's own info is asked for again after a prize, whether it succeeded or not.
_requestinfoaboutplayer(_player.Info.ID);
 break; }
case 15: {
_online(_m);
 break; }
case 16: {
_privatemessage(_m);
 break; }
case 17:
case 18: {
_presentsanswer(_m);
 break; }
case 19: {
_newpresent(_m);
 break; }
}
return "";
}
/**
 * Handles the login reply: on success it stores any password the server sends and waits for the
 * player's own info, and on failure it shows the login window. Messages and the update notice show
 * in both cases.
 */
public static String  _loginanswer(Map _m) throws Exception{
if (BA.ObjectToNumber(_m.Get("Result"))==1) {
// A Pass sent by the server replaces the typed password in the field.
if (_m.ContainsKey("Pass")) {
_loginwin._editloginpass.setText(BA.ObjectToCharSequence(_m.Get("Pass")));};
_loginwin._success();
// The first UserInfo after this is the player's own; the lobby opens with it.
_waitowninfo = Common.True;
}else if(Common.Not(_loginwin._isshow)) {
// A failed login reopens the login window only if it is hidden.
_loginwin._show();
};
if (_m.ContainsKey("Msg")) {
_infoonscreen._showmessage(_tolist(_m.Get("Msg")));};
// The update notice gets the update close type, so its tap leads to the update.
if (BA.ObjectToBoolean(_m.Get("Update"))) {
_infoonscreen._showmessage(Common.ArrayToList(new String[]{"Вышла новая версия игры.","Коснитесь, чтобы обновить."}));
_infoonscreen._setclosetypeinfomessage(_infoonscreen._update);
};
return "";
}
/**
 * Copies the UserInfo fields into a record; it serves both the player and the player shown in the
 * info window.
 */
public static String  _fillinfo(_tinfo _info,Map _m) throws Exception{
_info.Name = BA.ObjectToString(_m.Get("Name"));
_info.ID = (int) (BA.ObjectToNumber(_m.Get("ID")));
_info.Money = (long) (BA.ObjectToNumber(_m.Get("Money")));
_info.VipsAll = _tolist(_m.Get("VipsAll"));
_info.Boost = (int) (BA.ObjectToNumber(_m.Get("Boost")));
_info.BoostTime = (long) (BA.ObjectToNumber(_m.Get("BoostTime")));
_info.Rate = (int) (BA.ObjectToNumber(_m.Get("Rate")));
_info.PrizeRating = (int) (BA.ObjectToNumber(_m.Get("PrizeRating")));
_info.WinScore = (int) (BA.ObjectToNumber(_m.Get("WinScore")));
_info.Pos = _tolist(_m.Get("Pos"));
return "";
}
public static String  _userinfo(Map _m) throws Exception{
// The info is the player's own when a login is waiting for it or when its ID matches; the first
// such reply moves the login screen to the lobby.
if (_waitowninfo || (int) (BA.ObjectToNumber(_m.Get("ID")))==_player.Info.ID) {
_waitowninfo = Common.False;
_fillinfo(_player.Info,_m);
if (_screen==_scr_login) {
_screen = _scr_lobby;};
_player.Avatar = (int) (BA.ObjectToNumber(_m.Get("Avatar")));
// Only the number of presents is kept here, as the count for the icon.
_presentscount = _tolist(_m.Get("Presents")).getSize();
}else {
_fillinfo(_aenemyinfo.Info,_m);
_enemypresentscount = _tolist(_m.Get("Presents")).getSize();
_complaint._setid(_aenemyinfo.Info.ID);
_isenemyinfo = Common.True;
};
return "";
}
public static String  _sendmessage(String _txt1,int _kind) throws Exception{
_sendserv2(Common.createMap(new Object[] {"cmd","Chat","Txt",(Object)(_txt1),"Kind",(Object)(_kind)}));
return "";
}
/**
 * Deletes the saved account file and clears both login fields.
 */
public static String  _clearaccountinfo() throws Exception{
Common.File.Delete(Common.File.getDirInternal(),"account2.info");
_loginwin._editloginmail.setText(BA.ObjectToCharSequence(""));
_loginwin._editloginpass.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * The connection is closed before the activity finishes.
 */
public static String  _exitfromgame() throws Exception{
_closeconnection();
if (mostCurrent!=null) {
mostCurrent.finish();};
return "";
}

/**
 * A player's figures as UserInfo sends them.
 */
public static class _tinfo{
public boolean IsInitialized;
public String Name;
public int ID;
public List Pos;
public int Rate;
public int PrizeRating;
public int WinScore;
/**
 * Money is in hundredths, divided by 100 when shown; BoostTime is compared with DateTime.Now.
 */
public long Money;
public List VipsAll;
public int Boost;
public long BoostTime;
public void Initialize() {
IsInitialized = true;
Name = "";
ID = 0;
Pos = new List();
Pos.Initialize();
Rate = 0;
PrizeRating = 0;
WinScore = 0;
Money = 0;
VipsAll = new List();
VipsAll.Initialize();
Boost = 0;
BoostTime = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
/**
 * The player's own info record and avatar number.
 */
public static class _tplayer{
public boolean IsInitialized;
public _tinfo Info;
public int Avatar;
public void Initialize() {
IsInitialized = true;
Info = new _tinfo();
Info.Initialize();
Avatar = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _tenemyinfo{
public boolean IsInitialized;
public _tinfo Info;
public void Initialize() {
IsInitialized = true;
Info = new _tinfo();
Info.Initialize();
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
/**
 * An opponent at the table; only the name label reads it.
 */
public static class _tenemy{
public boolean IsInitialized;
public String Nick;
public void Initialize() {
IsInitialized = true;
Nick = "";
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
/**
 * One card slot: Typ is the rank and Mast the suit, the indices into _cardsbmp; ForPlayer is the
 * seat 0..3 or -1; Del marks it removed, MovTrick on the table.
 */
public static class _tcard{
public boolean IsInitialized;
public int Typ;
public int Mast;
public int ForPlayer;
public double X;
public double Y;
public boolean Del;
public boolean MovTrick;
public boolean MovTrick2;
public void Initialize() {
IsInitialized = true;
Typ = 0;
Mast = 0;
ForPlayer = 0;
X = 0;
Y = 0;
Del = false;
MovTrick = false;
MovTrick2 = false;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
/**
 * The shared scroll state: Y is the offset, at most 0; PrevY and PrevY2 track the drag; IsMove
 * runs the glide back to 0; IsMove2 is set while a drag moves it.
 */
public static class _tpole{
public boolean IsInitialized;
public double Y;
public double MaxH;
public boolean Press;
public double PrevY;
public double PrevY2;
public boolean IsMove;
public boolean IsMove2;
public void Initialize() {
IsInitialized = true;
Y = 0;
MaxH = 0;
Press = false;
PrevY = 0;
PrevY2 = 0;
IsMove = false;
IsMove2 = false;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
/**
 * The aura and crown shine values that _updateflash advances each frame.
 */
public static class _tflash{
public boolean IsInitialized;
public double Sz;
public double Alf;
public double TimeKor;
public double AKor;
public double AlfKor;
public double PlusKorAlf;
public void Initialize() {
IsInitialized = true;
Sz = 0;
Alf = 0;
TimeKor = 0;
AKor = 0;
AlfKor = 0;
PlusKorAlf = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _taboutreq{
public boolean IsInitialized;
public int ID;
public void Initialize() {
IsInitialized = true;
ID = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _tpeopleinnochat{
public boolean IsInitialized;
public int ID;
public boolean isPermanently;
public void Initialize() {
IsInitialized = true;
ID = 0;
isPermanently = false;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _tsmileforchat{
public boolean IsInitialized;
public double x;
public double y;
public int NumberSmile;
public double Size;
public void Initialize() {
IsInitialized = true;
x = 0;
y = 0;
NumberSmile = 0;
Size = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _tachinames{
public boolean IsInitialized;
public List Name;
public List Description;
public void Initialize() {
IsInitialized = true;
Name = new List();
Name.Initialize();
Description = new List();
Description.Initialize();
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _tcompleted{
public boolean IsInitialized;
public int Complete;
public int Total;
public boolean isPrizeGet;
public void Initialize() {
IsInitialized = true;
Complete = 0;
Total = 0;
isPrizeGet = false;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _tchangeachi{
public boolean IsInitialized;
public int Index;
public int Amount;
public void Initialize() {
IsInitialized = true;
Index = 0;
Amount = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _trubric{
public boolean IsInitialized;
public String Name;
public int Color;
public CanvasWrapper.BitmapWrapper Icon;
public double BaseForDiscount;
public int DiscountColor;
public List Descriptions;
public List Purchases;
public void Initialize() {
IsInitialized = true;
Name = "";
Color = 0;
Icon = new CanvasWrapper.BitmapWrapper();
BaseForDiscount = 0;
DiscountColor = 0;
Descriptions = new List();
Descriptions.Initialize();
Purchases = new List();
Purchases.Initialize();
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
/**
 * A shop article; a CostType of "real" sends _buy to the store, any other straight to the server.
 */
public static class _tpurchases{
public boolean IsInitialized;
public int ArticleID;
public CanvasWrapper.BitmapWrapper Icon;
public int Quantity;
public String Name;
public boolean WithDiscount;
public String CostType;
public String Cost;
public String Discount;
public void Initialize() {
IsInitialized = true;
ArticleID = 0;
Icon = new CanvasWrapper.BitmapWrapper();
Quantity = 0;
Name = "";
WithDiscount = false;
CostType = "";
Cost = "";
Discount = "";
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _tnames{
public boolean IsInitialized;
public String Name;
public String Comment;
public int ID;
public void Initialize() {
IsInitialized = true;
Name = "";
Comment = "";
ID = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _tmynewpresents{
public boolean IsInitialized;
public int idPresent;
public String PlayerName;
public int idPlayer;
public String Comment;
public void Initialize() {
IsInitialized = true;
idPresent = 0;
PlayerName = "";
idPlayer = 0;
Comment = "";
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _newpresentitem{
public boolean IsInitialized;
public int TypeCost;
public int Cost;
public void Initialize() {
IsInitialized = true;
TypeCost = 0;
Cost = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _receivenewpresent{
public boolean IsInitialized;
public int idPresent;
public String fromName;
public String comment;
public float size;
public void Initialize() {
IsInitialized = true;
idPresent = 0;
fromName = "";
comment = "";
size = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _tprivateids{
public boolean IsInitialized;
public int ID;
public String Name;
public long LastDate;
public void Initialize() {
IsInitialized = true;
ID = 0;
Name = "";
LastDate = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _tprivatemessage{
public boolean IsInitialized;
public long Date;
public int From;
public String Txt;
public void Initialize() {
IsInitialized = true;
Date = 0;
From = 0;
Txt = "";
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
/**
 * A player in the online list; Free 1 draws the online dot in the private list.
 */
public static class _tman{
public boolean IsInitialized;
public int ID;
public String Name;
public int Free;
public void Initialize() {
IsInitialized = true;
ID = 0;
Name = "";
Free = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
public static class _tmapsort{
public boolean IsInitialized;
public int ID;
public long Date;
public void Initialize() {
IsInitialized = true;
ID = 0;
Date = 0;
}
@Override
 public String toString() {
      return BA.TypeToString(this, false);
}}
}
