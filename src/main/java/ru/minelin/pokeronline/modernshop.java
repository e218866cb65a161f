/*
 * Builds and draws a scrollable shop panel. It has a column of purchase categories on the left.
 * For the selected category it shows that category's item cells and then its description lines.
 * _initialize must run first: it resets the fields, stores the screen scale, sets up the shine
 * animation and calls _createrubric, which builds the catalogue and computes discount labels
 * against each category's reference article. _update advances the shine state that _draw reads
 * through _blesk. _touch picks a category, and _touchoncell sends the tapped item of the category
 * last drawn to main's Buy sub. Many methods share fields: _xx/_yy carry the current cell origin
 * into _drawcost, the _i/_j loop counters are shared, and _active is set during _draw.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each instance gets its own BA the first time innerInitialize runs. Implementing BA.SubDelegator
 * lets the runtime route sub calls for this instance through callSub.
 */
public class modernshop extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table from sub name to Method, shared by every instance. loadHtSubs fills it the first time
     * any instance initializes, and each later BA receives it, so the reflection scan runs once
     * per class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
      // The BA is created only once per instance. A second _initialize call reuses it but still
      // reruns _class_globals below.
      if (ba == null) {
          ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.modernshop");
          // Only the first instance ever initialized reaches loadHtSubs; later instances pass the
          // already filled static table into the BA constructor above.
          if (htSubs == null) {
              ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
          
      }
      // Both branches run _class_globals, which resets every field to its default. Anything
      // assigned before this point is lost, which is why _initialize sets _rx and _ry only after
      // calling here.
      if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", modernshop.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Horizontal and vertical scale factors that multiply every layout number (design units) before
 * drawing or hit-testing. They stay 0 until _initialize sets them, and at 0 all geometry collapses
 * to the origin.
 */
public double _rx = 0;
public double _ry = 0;
public boolean _isshow = false;
/**
 * Categories in display order, each a main._trubric. Their positions in this list are the indexes
 * used by _activerubric, _openrubric and _touch.
 */
public anywheresoftware.b4a.objects.collections.List _rubric = null;
/**
 * Index into _rubric of the category whose items are drawn. It starts at 0, the first category.
 */
public int _activerubric = 0;
/**
 * Loop counters kept as fields. _i is used by _draw, _touch, _getcostbyname, _setcost and
 * _removefromactiverubricallexceptpurchased; _j is used by _draw, _getbase, _getcost,
 * _getcostbyname, _setcost and _removenechto. A method looping on one of them must not call
 * another method that reassigns it in the middle of the loop.
 */
public int _i = 0;
public int _j = 0;
/**
 * Origin of the cell currently being drawn. _drawcost reads both fields instead of taking
 * parameters, so they must hold the cell's position before each call.
 */
public double _xx = 0;
public double _yy = 0;
/**
 * Running vertical offset inside the description panel, advanced once per wrapped line.
 */
public double _stp = 0;
/**
 * Rectangle reused each frame for the highlight of the active category row.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rr = null;
/**
 * Scratch string used by _getcost while it cuts and cleans a price.
 */
public String _temps = "";
/**
 * Category drawn by the most recent _draw call. _touchoncell reads its Purchases, so a tap
 * resolves against whatever was last drawn.
 */
public ru.minelin.pokeronline.main._trubric _active = null;
/**
 * Text style for category names, set up in _initialize; _draw only changes its color for each row.
 */
public flm.b4a.accelerview.ComplexText _textobject = null;
/**
 * Wrapped lines of one description, refilled by _splitstringbywidth for each description in _draw.
 */
public anywheresoftware.b4a.objects.collections.List _strings = null;
/**
 * Category row size in design units, 265 wide by 60 tall. _draw and _touch both use these values,
 * so rows on screen and rows hit-tested line up.
 */
public double _rubric_cell_x = 0;
public double _rubric_cell_y = 0;
/**
 * Item cell size in design units. Cells are stacked with a 10-unit gap, giving a vertical pitch of
 * 90*_ry.
 */
public double _cell_x = 0;
public double _cell_y = 0;
/**
 * Shine animation state. TimeKor is the cycle clock, AKor the rotation angle, AlfKor the alpha and
 * PlusKorAlf the alpha change per dt. _update writes these values and _blesk reads them.
 */
public ru.minelin.pokeronline.main._tflash _aflash = null;
public ru.minelin.pokeronline.main _main = null;
public ru.minelin.pokeronline.httputils2service _httputils2service = null;
/**
 * Draws a rotating, fading overlay on an icon drawn at (_x, _y). Only the two bitmaps at indexes 1
 * and 2 of main._vipbmp get one, each using the overlay at the same index in main._vipbleskbmp.
 * Any other bitmap draws nothing.
 */
public String  _blesk(flm.b4a.accelerview.AcceleratedCanvas _canvas,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,float _x,float _y) throws Exception{
// Not(a or b): leaves unless _bmp equals one of the two VIP bitmaps.
if (anywheresoftware.b4a.keywords.Common.Not((_bmp.equals(ru.minelin.pokeronline.main._vipbmp[(int) (1)])) || (_bmp.equals(ru.minelin.pokeronline.main._vipbmp[(int) (2)])))) { 
return "";};
// Nothing is drawn while TimeKor is between 300 and 450, the last third of each cycle.
if (_aflash.TimeKor>=300) { 
return "";};
// Sets a rotation of AKor degrees around the point (29*_rx, 26*_ry). The overlay drawn next is
// placed 21 units right of and 7 units above the icon's corner.
_canvas.MatrixSetRotate2((float) (_aflash.AKor),(float) (29*_rx),(float) (26*_ry));
if (_bmp.equals(ru.minelin.pokeronline.main._vipbmp[(int) (1)])) { 
// SetAlpha changes the overlay bitmap object held in main, so the alpha stays in place until the
// next call sets it again.
ru.minelin.pokeronline.main._vipbleskbmp[(int) (1)].SetAlpha((int) (_aflash.AlfKor));
_canvas.DrawBitmapObjectWithMatrixAt(ru.minelin.pokeronline.main._vipbleskbmp[(int) (1)],(int) (_x+21*_rx),(int) (_y-7*_ry));
 };
if (_bmp.equals(ru.minelin.pokeronline.main._vipbmp[(int) (2)])) { 
ru.minelin.pokeronline.main._vipbleskbmp[(int) (2)].SetAlpha((int) (_aflash.AlfKor));
_canvas.DrawBitmapObjectWithMatrixAt(ru.minelin.pokeronline.main._vipbleskbmp[(int) (2)],(int) (_x+21*_rx),(int) (_y-7*_ry));
 };
return "";
}
/**
 * Resets every field to its starting value and creates fresh List, RectWrapper, ComplexText and
 * record objects. innerInitialize runs it, so it also runs on every _initialize call.
 */
public String  _class_globals() throws Exception{
_rx = 0;
_ry = 0;
_isshow = false;
_rubric = new anywheresoftware.b4a.objects.collections.List();
_activerubric = 0;
_i = 0;
_j = 0;
_xx = 0;
_yy = 0;
_stp = 0;
_rr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_temps = "";
_active = new ru.minelin.pokeronline.main._trubric();
_textobject = new flm.b4a.accelerview.ComplexText();
_strings = new anywheresoftware.b4a.objects.collections.List();
_rubric_cell_x = (double) (265);
_rubric_cell_y = (double) (60);
_cell_x = (double) (516);
_cell_y = (double) (80);
_aflash = new ru.minelin.pokeronline.main._tflash();
return "";
}
/**
 * Fills in the Discount text of every purchase flagged WithDiscount. Each one's unit price is
 * compared with the unit price of the article whose ArticleID equals the category's
 * BaseForDiscount.
 */
public String  _creatediscounts() throws Exception{
ru.minelin.pokeronline.main._trubric _cr = null;
ru.minelin.pokeronline.main._tpurchases _p = null;
int _t1 = 0;
int _t2 = 0;
{
final int step3 = 1;
// Local counters are used here because _getdiscounttext calls _getbase and _getcost, which
// reassign the _j field. With an empty _rubric the limit is -1 and the body never runs.
final int limit3 = (int) (_rubric.getSize()-1);
_t1 = (int) (0) ;
for (;_t1 <= limit3 ;_t1 = _t1 + step3 ) {
_cr = (ru.minelin.pokeronline.main._trubric)(_rubric.Get((int) (_t1)));
{
final int step5 = 1;
final int limit5 = (int) (_cr.Purchases.getSize()-1);
_t2 = (int) (0) ;
for (;_t2 <= limit5 ;_t2 = _t2 + step5 ) {
_p = (ru.minelin.pokeronline.main._tpurchases)(_cr.Purchases.Get((int) (_t2)));
if (_p.WithDiscount) { 
// BaseForDiscount is passed as a string and parsed back into a number by _getbase. In the gold
// category the base is 11, so every discounted gold item is measured against article 11.
_p.Discount = _getdiscounttext(_cr.Purchases,_p,BA.NumberToString(_cr.BaseForDiscount));
 };
 }
};
 }
};
return "";
}
/**
 * Rebuilds the catalogue. Initialize empties _rubric, then the five categories are added in a
 * fixed order that sets their row indexes from 0 to 4.
 */
public String  _createrubric() throws Exception{
_rubric.Initialize();
_rubric.Add((Object)(_createrubricgold()));
_rubric.Add((Object)(_createrubricsilver()));
_rubric.Add((Object)(_createrubricrubin()));
_rubric.Add((Object)(_createrubricmoney()));
_rubric.Add((Object)(_createrubricboost()));
// Discounts are computed only after every category has been added, since each one is worked out
// from the finished purchase lists.
_creatediscounts();
return "";
}
/**
 * Builds the boost category: four items priced in gold, none of them discounted. _draw also calls
 * this method to restore the full list after it was cut down to one item.
 */
public ru.minelin.pokeronline.main._trubric  _createrubricboost() throws Exception{
ru.minelin.pokeronline.main._trubric _res = null;
ru.minelin.pokeronline.main._tpurchases _p = null;
_res = new ru.minelin.pokeronline.main._trubric();
_p = new ru.minelin.pokeronline.main._tpurchases();
_res.Initialize();
// Category name taken from main._txt and shown in upper case.
_res.Name = ru.minelin.pokeronline.main._txt[406].toUpperCase();
_res.Color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (55),(int) (167),(int) (184));
_res.Icon = ru.minelin.pokeronline.main._boostbmp;
_res.Descriptions.Initialize();
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[407]));
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[408]));
_res.Purchases.Initialize();
_p.Initialize();
// ArticleID identifies the item to _getcostbyname, _setcost and _getbase. Quantity is the number
// drawn on the boost icon and the value matched against the player's Boost.
_p.ArticleID = (int) (74);
_p.Icon = ru.minelin.pokeronline.main._boostbmp;
_p.Quantity = (int) (100);
_p.Name = "+100"+"% "+ru.minelin.pokeronline.main._txt[410].toUpperCase();
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
// CostType selects the _drawcost branch. For "gold", Cost is drawn right-aligned with
// main._vipbmp[1] after it.
_p.CostType = "gold";
_p.Cost = BA.NumberToString(20);
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (73);
_p.Icon = ru.minelin.pokeronline.main._boostbmp;
_p.Quantity = (int) (50);
_p.Name = "+50"+"% "+ru.minelin.pokeronline.main._txt[410].toUpperCase();
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "gold";
_p.Cost = BA.NumberToString(8);
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (72);
_p.Icon = ru.minelin.pokeronline.main._boostbmp;
_p.Quantity = (int) (25);
_p.Name = "+25"+"% "+ru.minelin.pokeronline.main._txt[410].toUpperCase();
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "gold";
_p.Cost = BA.NumberToString(3);
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (71);
_p.Icon = ru.minelin.pokeronline.main._boostbmp;
_p.Quantity = (int) (10);
_p.Name = "+10"+"% "+ru.minelin.pokeronline.main._txt[410].toUpperCase();
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "gold";
_p.Cost = BA.NumberToString(1);
_res.Purchases.Add((Object)(_p));
return _res;
}
/**
 * Builds the gold category: four items priced in real currency and one priced in "diamond".
 * BaseForDiscount 11 makes article 11 (30 units for "90 руб") the reference, at 3 per unit.
 */
public ru.minelin.pokeronline.main._trubric  _createrubricgold() throws Exception{
ru.minelin.pokeronline.main._trubric _res = null;
ru.minelin.pokeronline.main._tpurchases _p = null;
_res = new ru.minelin.pokeronline.main._trubric();
_p = new ru.minelin.pokeronline.main._tpurchases();
_res.Initialize();
_res.Name = ru.minelin.pokeronline.main._txt[402].toUpperCase();
_res.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (1)];
_res.Color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (198),(int) (173),(int) (87));
_res.BaseForDiscount = (int) (11);
_res.DiscountColor = ru.minelin.pokeronline.main._colgolddark;
_res.Descriptions.Initialize();
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[391]));
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[392]));
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[393]));
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[394]));
_res.Purchases.Initialize();
_p.Initialize();
// Discount trace: _getcost("2187 руб") gives 2187, so the unit price is 2187/1000 = 2.187. Then (3
// - 2.187)/3*100 = 27.1, which is shown as "-27%".
_p.ArticleID = (int) (14);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (1)];
_p.Quantity = (int) (1000);
// The name is the quantity and a label from main._txt joined by a space. SmartStringFormatter with
// an empty format turns each value into text.
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.True;
_p.CostType = "real";
// Real-currency costs are display strings. _getcost reads the number before the first space.
_p.Cost = "2187 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (13);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (1)];
_p.Quantity = (int) (300);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.True;
_p.CostType = "real";
_p.Cost = "729 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (12);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (1)];
_p.Quantity = (int) (100);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.True;
_p.CostType = "real";
_p.Cost = "270 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (11);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (1)];
_p.Quantity = (int) (30);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
// The reference article is not flagged, and its own discount would come to 0, for which
// _getdiscounttext returns a blank anyway.
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "real";
_p.Cost = "90 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (68);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (1)];
_p.Quantity = (int) (10);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "diamond";
_p.Cost = BA.NumberToString(1);
_res.Purchases.Add((Object)(_p));
return _res;
}
/**
 * Builds the money category. Its quantities are multiples of 1500, and BaseForDiscount 1 points at
 * article 1: 4500 units for 90, which is 0.02 per unit.
 */
public ru.minelin.pokeronline.main._trubric  _createrubricmoney() throws Exception{
ru.minelin.pokeronline.main._trubric _res = null;
ru.minelin.pokeronline.main._tpurchases _p = null;
_res = new ru.minelin.pokeronline.main._trubric();
_p = new ru.minelin.pokeronline.main._tpurchases();
_res.Initialize();
_res.Name = ru.minelin.pokeronline.main._txt[405].toUpperCase();
_res.Color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (39),(int) (117),(int) (16));
_res.DiscountColor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (64),(int) (130),(int) (46));
_res.BaseForDiscount = (int) (1);
_res.Icon = ru.minelin.pokeronline.main._buymoneybmp[(int) (0)];
_res.Descriptions.Initialize();
_res.Purchases.Initialize();
_p.Initialize();
_p.ArticleID = (int) (5);
_p.Icon = ru.minelin.pokeronline.main._buymoneybmp[(int) (4)];
// Discount trace: 4921/375000 is about 0.013123 per unit. Then (0.02 - 0.013123)/0.02*100 is about
// 34.4, shown as "-34%".
_p.Quantity = (int) (250*1500);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[204]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.True;
_p.CostType = "real";
_p.Cost = "4921 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (4);
_p.Icon = ru.minelin.pokeronline.main._buymoneybmp[(int) (3)];
_p.Quantity = (int) (100*1500);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[204]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.True;
_p.CostType = "real";
_p.Cost = "2187 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (3);
_p.Icon = ru.minelin.pokeronline.main._buymoneybmp[(int) (2)];
_p.Quantity = (int) (30*1500);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[204]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.True;
_p.CostType = "real";
_p.Cost = "729 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (2);
_p.Icon = ru.minelin.pokeronline.main._buymoneybmp[(int) (1)];
_p.Quantity = (int) (10*1500);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[204]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.True;
_p.CostType = "real";
_p.Cost = "270 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (1);
_p.Icon = ru.minelin.pokeronline.main._buymoneybmp[(int) (0)];
_p.Quantity = (int) (3*1500);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[204]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "real";
_p.Cost = "90 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (59);
_p.Icon = ru.minelin.pokeronline.main._buymoneybmp[(int) (2)];
// Items priced in gold or diamond keep WithDiscount false, so _creatediscounts skips them.
_p.Quantity = (int) (12000);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[204]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "gold";
_p.Cost = "100";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (58);
_p.Icon = ru.minelin.pokeronline.main._buymoneybmp[(int) (0)];
_p.Quantity = (int) (1200);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[204]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "gold";
_p.Cost = "10";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (67);
_p.Icon = ru.minelin.pokeronline.main._buymoneybmp[(int) (0)];
_p.Quantity = (int) (1500);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[204]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "diamond";
_p.Cost = "1";
_res.Purchases.Add((Object)(_p));
return _res;
}
/**
 * Builds the rubin category. BaseForDiscount 21 points at article 21, 1 unit for "30 руб". Items
 * with Quantity 1 take their label from main._txt[364] instead of [366].
 */
public ru.minelin.pokeronline.main._trubric  _createrubricrubin() throws Exception{
ru.minelin.pokeronline.main._trubric _res = null;
ru.minelin.pokeronline.main._tpurchases _p = null;
_res = new ru.minelin.pokeronline.main._trubric();
_p = new ru.minelin.pokeronline.main._tpurchases();
_res.Initialize();
_res.Name = ru.minelin.pokeronline.main._txt[403].toUpperCase();
_res.Color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (173),(int) (49),(int) (45));
_res.BaseForDiscount = (int) (21);
_res.DiscountColor = ru.minelin.pokeronline.main._vipcolors[(int) (3)];
_res.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (2)];
_res.Descriptions.Initialize();
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[396]));
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[397]));
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[398]));
_res.Purchases.Initialize();
_p.Initialize();
_p.ArticleID = (int) (25);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (2)];
_p.Quantity = (int) (250);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.True;
_p.CostType = "real";
// Discount trace: 4921/250 = 19.684 per unit against a base of 30. Then (30 - 19.684)/30*100 is
// about 34.4, shown as "-34%". Article 22 gives 270/10 = 27, which is "-10%".
_p.Cost = "4921 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (24);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (2)];
_p.Quantity = (int) (100);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.True;
_p.CostType = "real";
_p.Cost = "2187 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (23);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (2)];
_p.Quantity = (int) (30);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.True;
_p.CostType = "real";
_p.Cost = "729 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (22);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (2)];
_p.Quantity = (int) (10);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.True;
_p.CostType = "real";
_p.Cost = "270 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (21);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (2)];
_p.Quantity = (int) (1);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[364]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "real";
_p.Cost = "30 руб";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (61);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (2)];
_p.Quantity = (int) (7);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "gold";
_p.Cost = "84";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (60);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (2)];
_p.Quantity = (int) (1);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[364]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "gold";
_p.Cost = "12";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (57);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (2)];
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.Quantity = (int) (7);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
// For "gamemoney", _drawcost draws Cost followed by main._rublbmp[6].
_p.CostType = "gamemoney";
_p.Cost = "12600";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (56);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (2)];
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.Quantity = (int) (1);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[364]));
_p.CostType = "gamemoney";
_p.Cost = "1800";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (69);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (2)];
_p.Quantity = (int) (1);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[364]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "diamond";
_p.Cost = BA.NumberToString(1);
_res.Purchases.Add((Object)(_p));
return _res;
}
/**
 * Builds the silver category: three items priced in "gamemoney", none of them discounted.
 */
public ru.minelin.pokeronline.main._trubric  _createrubricsilver() throws Exception{
ru.minelin.pokeronline.main._trubric _res = null;
ru.minelin.pokeronline.main._tpurchases _p = null;
_res = new ru.minelin.pokeronline.main._trubric();
_p = new ru.minelin.pokeronline.main._tpurchases();
_res.Initialize();
_res.Name = ru.minelin.pokeronline.main._txt[404].toUpperCase();
_res.Color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (82),(int) (81),(int) (81));
// The value is stored on the category; _creatediscounts reads it only when an item in the category
// is flagged WithDiscount.
_res.BaseForDiscount = (int) (52);
_res.DiscountColor = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_res.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (0)];
_res.Descriptions.Initialize();
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[399]));
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[400]));
_res.Descriptions.Add((Object)(ru.minelin.pokeronline.main._txt[401]));
_res.Purchases.Initialize();
_p.Initialize();
_p.ArticleID = (int) (54);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (0)];
_p.Quantity = (int) (30);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "gamemoney";
_p.Cost = "15000";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (53);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (0)];
_p.Quantity = (int) (7);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[366]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "gamemoney";
_p.Cost = "5000";
_res.Purchases.Add((Object)(_p));
_p = new ru.minelin.pokeronline.main._tpurchases();
_p.Initialize();
_p.ArticleID = (int) (52);
_p.Icon = ru.minelin.pokeronline.main._vipbmp[(int) (0)];
_p.Quantity = (int) (1);
_p.Name = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_p.Quantity))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(ru.minelin.pokeronline.main._txt[364]));
_p.WithDiscount = anywheresoftware.b4a.keywords.Common.False;
_p.CostType = "gamemoney";
_p.Cost = "1000";
_res.Purchases.Add((Object)(_p));
return _res;
}
/**
 * Draws the whole shop for one frame. It draws the category column, then either the active boost
 * or the active category's item cells, then the description panel, and a balance footer when
 * _isshow is false. _dy shifts the right-hand content; the left column uses _yy, which equals _dy
 * only while _isshow is true.
 */
public String  _draw(flm.b4a.accelerview.AcceleratedCanvas _canvas,double _dy,boolean _isshow,ru.minelin.pokeronline.main._tplayer _player) throws Exception{
ru.minelin.pokeronline.main._trubric _ct = null;
ru.minelin.pokeronline.main._tpurchases _p = null;
if (_isshow) { 
_yy = _dy;
 }else {
_yy = 0;
 };
{
final int step3 = 1;
final int limit3 = (int) (_rubric.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_ct = (ru.minelin.pokeronline.main._trubric)(_rubric.Get(_i));
// The row at _activerubric gets a filled translucent black rectangle (alpha 100). _active is set
// here, so it always matches the category highlighted in the latest draw.
if (_i==_activerubric) { 
_active = _ct;
// Row i spans from _yy + 60*_ry*i to _yy + 60*_ry*(i+1). With _ry = 1 and _yy = 0, row 2 covers y
// 120 to 180, the same band _touch maps to index 2.
_rr.Initialize((int) (0),(int) (_yy+_rubric_cell_y*_ry*_i),(int) (_rubric_cell_x*_rx),(int) (_yy+_rubric_cell_y*_ry*(_i+1)));
_canvas.DrawRect(_rr,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.True);
 };
// A category whose icon is not initialized ends the whole draw for this frame. Later rows, the
// item panel and the footer are then skipped.
if (anywheresoftware.b4a.keywords.Common.Not(_ct.Icon.IsInitialized())) { 
return "";};
// The matrix scale is set before every DrawBitmapWithMatrixAt. Here the icon is drawn at 75% size
// and centred on x = 22*_rx by subtracting half its scaled width.
_canvas.MatrixSetScale((float) (0.75),(float) (0.75));
_canvas.DrawBitmapWithMatrixAt(_ct.Icon,(int) (22*_rx-_ct.Icon.getWidth()*0.75/2),(int) (_yy+7*_ry+_rubric_cell_y*_ry*_i),anywheresoftware.b4a.keywords.Common.True);
_textobject.SetColor(_ct.Color);
_canvas.DrawTextObject(_textobject,_ct.Name,(float) (47*_rx),(float) (_yy+41*_ry+_rubric_cell_y*_ry*_i),_canvas.ALIGN_LEFT);
_canvas.DrawLine((float) (5*_rx),(float) (_yy+_rubric_cell_y*_ry*(_i+1)),(float) (_rubric_cell_x*_rx),(float) (_yy+_rubric_cell_y*_ry*(_i+1)),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(float) (1*_ry),anywheresoftware.b4a.keywords.Common.True);
 }
};
// The right-hand panel starts 10 design units past the category column, at 275*_rx.
_xx = (_rubric_cell_x+10)*_rx;
// An active boost shows only the purchased boost with its remaining time
if (_active.Icon.equals(ru.minelin.pokeronline.main._boostbmp) && _player.Info.Boost!=0) { 
// While a boost is active, the boost category is cut down to the single item whose Quantity equals
// the player's Boost. If no item matches, the list stays as it is.
if (_active.Purchases.getSize()>1) { 
_removefromactiverubricallexceptpurchased(_active,_player.Info.Boost);
 };
// _yy is set here, before _drawcost reads it to place the price.
_yy = _dy+10*_ry;
_canvas.MatrixSetScale((float) (_rx),(float) (_cell_y*_ry));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._gradientbmp,(int) (_xx),(int) (_yy),anywheresoftware.b4a.keywords.Common.True);
// Item 0 is the one kept by the cut above when a match was found.
_p = (ru.minelin.pokeronline.main._tpurchases)(_active.Purchases.Get((int) (0)));
_canvas.DrawBitmapAt(_p.Icon,(int) (_xx+50*_rx),(int) (_yy+_cell_y*_ry/2-_p.Icon.getHeight()/(double)2));
_canvas.DrawText(BA.NumberToString(_player.Info.Boost),(float) (_xx+49*_rx+_p.Icon.getWidth()/(double)2),(float) (_yy+_cell_y*_ry/2+3*_ry),ru.minelin.pokeronline.main._font2,(float) (13*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (229),(int) (202),(int) (113)),_canvas.ALIGN_CENTER);
// BoostTime is passed to _gettimestringfromseconds, which subtracts the current time from it.
_canvas.DrawText(ru.minelin.pokeronline.main._txt[412]+_gettimestringfromseconds(_player.Info.BoostTime),(float) (_xx+120*_rx),(float) (_yy+50*_ry),ru.minelin.pokeronline.main._font2,(float) (24*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (157),(int) (92),(int) (34)),_canvas.ALIGN_LEFT);
_drawcost(_canvas,_p);
 }else {
// Once the boost has ended, a one-item boost list is replaced by a fresh _createrubricboost
// result, both in _active and in _rubric at _activerubric, so all four items come back.
if (_active.Icon.equals(ru.minelin.pokeronline.main._boostbmp) && _active.Purchases.getSize()==1) { 
_active = _createrubricboost();
_rubric.Set(_activerubric,(Object)(_active));
 };
{
final int step27 = 1;
final int limit27 = (int) (_active.Purchases.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
_p = (ru.minelin.pokeronline.main._tpurchases)(_active.Purchases.Get(_i));
// Cell i starts at _dy + 10*_ry + i*90*_ry. With _ry = 1 and _dy = 0, cell 2 starts at y 190 and
// its 80-unit body ends at 270. _touchoncell inverts this same formula.
_yy = _dy+10*_ry+_i*(_cell_y+10)*_ry;
_canvas.MatrixSetScale((float) (_rx),(float) (_cell_y*_ry));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._gradientbmp,(int) (_xx),(int) (_yy),anywheresoftware.b4a.keywords.Common.True);
// _yy already holds this cell's top, which _drawcost reads along with _xx.
_drawcost(_canvas,_p);
_canvas.DrawBitmapAt(_p.Icon,(int) (_xx+50*_rx),(int) (_yy+_cell_y*_ry/2-_p.Icon.getHeight()/(double)2));
if (_p.Icon.equals(ru.minelin.pokeronline.main._boostbmp)) { 
_canvas.DrawText(BA.NumberToString(_p.Quantity),(float) (_xx+49*_rx+_p.Icon.getWidth()/(double)2),(float) (_yy+_cell_y*_ry/2+3*_ry),ru.minelin.pokeronline.main._font2,(float) (13*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (229),(int) (202),(int) (113)),_canvas.ALIGN_CENTER);
 };
// Uses the same point as the icon so the overlay lines up with it. _blesk ignores every icon
// except the two VIP bitmaps.
_blesk(_canvas,_p.Icon,(float) (_xx+50*_rx),(float) (_yy+_cell_y*_ry/2-_p.Icon.getHeight()/(double)2));
// The name's font size comes from textsplit's _getoptimalfontsize2, given a starting size of 26
// scaled units and a width of 200*_rx.
_canvas.DrawText(_p.Name,(float) (_xx+120*_rx),(float) (_yy+50*_ry),ru.minelin.pokeronline.main._font2,(float) (ru.minelin.pokeronline.main._textsplit._getoptimalfontsize2(_canvas,_p.Name,26*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)),(float) (200*_rx))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (157),(int) (92),(int) (34)),_canvas.ALIGN_LEFT);
// The discount badge is a stripe bitmap drawn at the cell's corner, plus the Discount text rotated
// -51 degrees around (_xx+21*_rx, _yy+31*_ry) in the category's DiscountColor.
if (_p.WithDiscount) { 
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._discountline,(int) (_xx),(int) (_yy),anywheresoftware.b4a.keywords.Common.True);
// SaveState and RestoreState keep the rotation from carrying over to anything drawn later.
_canvas.SaveState();
_canvas.RotateCanvasAround((float) (-51),(float) (_xx+21*_rx),(float) (_yy+31*_ry));
_canvas.DrawText(_p.Discount,(float) (_xx+21*_rx),(float) (_yy+31*_ry),ru.minelin.pokeronline.main._font2,(float) (17*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),_active.DiscountColor,_canvas.ALIGN_CENTER);
_canvas.RestoreState();
 };
 }
};
 };
// The description panel starts below the last cell at the same 90*_ry pitch. For 5 items with _ry
// = 1 that is 10 + 5*90 = 460 below _dy. In the boost branch the single item gives 100.
_yy = _dy +10*_ry+_active.Purchases.getSize()*(_cell_y+10)*_ry;
// The gradient is stretched to 60*_ry per description, no matter how many wrapped lines each
// description produces.
_canvas.MatrixSetScale((float) (_rx),(float) (60*_active.Descriptions.getSize()*_ry));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._gradientbmp,(int) (_xx),(int) (_yy),anywheresoftware.b4a.keywords.Common.True);
_stp = 10*_ry;
{
final int step63 = 1;
final int limit63 = (int) (_active.Descriptions.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit63 ;_i = _i + step63 ) {
_canvas.MatrixSetScale((float) (_rx),(float) (_ry));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._shopgalkabmp,(int) (_xx+3*_rx),(int) (_yy+5*_ry+_stp),anywheresoftware.b4a.keywords.Common.True);
// Each description is wrapped to the cell width minus 70 units, with the same font and size used
// to draw it.
_strings = ru.minelin.pokeronline.main._textsplit._splitstringbywidth(_canvas,BA.ObjectToString(_active.Descriptions.Get(_i)),ru.minelin.pokeronline.main._font2,22*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)),_cell_x*_rx-70*_rx);
{
final int step68 = 1;
final int limit68 = (int) (_strings.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit68 ;_j = _j + step68 ) {
_canvas.DrawText(BA.ObjectToString(_strings.Get(_j)),(float) (_xx+35*_rx),(float) (_yy+20*_ry+_stp),ru.minelin.pokeronline.main._font2,(float) (23*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (157),(int) (92),(int) (34)),_canvas.ALIGN_LEFT);
// Each wrapped line moves down 25*_ry, and each description adds another 10*_ry after its lines,
// so a two-line description takes 60*_ry in total.
_stp = _stp+25*_ry;
 }
};
_stp = _stp+10*_ry;
 }
};
// Footer with the player's counts, drawn at fixed y positions between 410 and 467 units, not
// relative to _dy. It is drawn only when _isshow is false.
if (anywheresoftware.b4a.keywords.Common.Not(_isshow)) { 
_canvas.DrawLine((float) (5*_rx),(float) (410*_ry),(float) (_rubric_cell_x*_rx),(float) (410*_ry),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(float) (1*_ry),anywheresoftware.b4a.keywords.Common.True);
_canvas.MatrixSetScale((float) (0.5),(float) (0.5));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._vipbmp[(int) (0)],(int) (2*_rx),(int) (416*_ry),anywheresoftware.b4a.keywords.Common.True);
// VipsAll entries 1, 2 and 3 are drawn next to main._vipbmp indexes 0, 1 and 2 respectively.
_canvas.DrawText(BA.ObjectToString(_player.Info.VipsAll.Get((int) (1))),(float) (35*_rx),(float) (437*_ry),ru.minelin.pokeronline.main._font2,(int) (18*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (82),(int) (81),(int) (81)),_canvas.ALIGN_LEFT);
_canvas.MatrixSetScale((float) (0.5),(float) (0.5));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._vipbmp[(int) (1)],(int) (115*_rx),(int) (416*_ry),anywheresoftware.b4a.keywords.Common.True);
_canvas.DrawText(BA.ObjectToString(_player.Info.VipsAll.Get((int) (2))),(float) (148*_rx),(float) (437*_ry),ru.minelin.pokeronline.main._font2,(int) (18*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),ru.minelin.pokeronline.main._colgolddark,_canvas.ALIGN_LEFT);
_canvas.MatrixSetScale((float) (0.5),(float) (0.5));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._vipbmp[(int) (2)],(int) (2*_rx),(int) (446*_ry),anywheresoftware.b4a.keywords.Common.True);
_canvas.DrawText(BA.ObjectToString(_player.Info.VipsAll.Get((int) (3))),(float) (35*_rx),(float) (467*_ry),ru.minelin.pokeronline.main._font2,(int) (18*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (173),(int) (49),(int) (45)),_canvas.ALIGN_LEFT);
_canvas.MatrixSetScale((float) (0.5),(float) (0.5));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._buymoneybmp[(int) (0)],(int) (115*_rx),(int) (446*_ry),anywheresoftware.b4a.keywords.Common.True);
// Money is divided by 100 and formatted with at least 1 integer digit, no fraction digits and no
// grouping, so 150000 is shown as "1500".
_canvas.DrawText(anywheresoftware.b4a.keywords.Common.NumberFormat2(_player.Info.Money/(double)100,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False),(float) (148*_rx),(float) (467*_ry),ru.minelin.pokeronline.main._font2,(int) (18*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (39),(int) (117),(int) (16)),_canvas.ALIGN_LEFT);
 };
// On exit _yy is left at _dy or 0, the same value it was given at the start.
if (_isshow) { 
_yy = _dy;
 }else {
_yy = 0;
 };
return "";
}
/**
 * Draws a purchase's Cost right-aligned in the current cell, at height _yy+50*_ry. A "real" price
 * is aligned 500 units from _xx with no icon. The other three types align at 456 and draw a
 * currency icon at 462. A CostType that matches no case draws nothing.
 */
public String  _drawcost(flm.b4a.accelerview.AcceleratedCanvas _canvas,ru.minelin.pokeronline.main._tpurchases _p) throws Exception{
switch (BA.switchObjectToInt(_p.CostType,"real","gamemoney","gold","diamond")) {
case 0: {
_canvas.DrawText(_p.Cost,(float) (_xx+500*_rx),(float) (_yy+50*_ry),ru.minelin.pokeronline.main._font2,(float) (23*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (157),(int) (92),(int) (34)),_canvas.ALIGN_RIGHT);
 break; }
case 1: {
_canvas.DrawText(_p.Cost,(float) (_xx+456*_rx),(float) (_yy+50*_ry),ru.minelin.pokeronline.main._font2,(float) (23*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (157),(int) (92),(int) (34)),_canvas.ALIGN_RIGHT);
// The money icon is scaled by 0.18 times _rx and _ry. The gold and diamond icons below use a fixed
// 0.4 that does not follow the screen scale.
_canvas.MatrixSetScale((float) (0.18*_rx),(float) (0.18*_ry));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._rublbmp[(int) (6)],(int) (_xx+462*_rx),(int) (_yy+33*_ry),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
_canvas.DrawText(_p.Cost,(float) (_xx+456*_rx),(float) (_yy+50*_ry),ru.minelin.pokeronline.main._font2,(float) (23*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (157),(int) (92),(int) (34)),_canvas.ALIGN_RIGHT);
_canvas.MatrixSetScale((float) (0.4),(float) (0.4));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._vipbmp[(int) (1)],(int) (_xx+462*_rx),(int) (_yy+30*_ry),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
_canvas.DrawText(_p.Cost,(float) (_xx+456*_rx),(float) (_yy+50*_ry),ru.minelin.pokeronline.main._font2,(float) (23*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (157),(int) (92),(int) (34)),_canvas.ALIGN_RIGHT);
_canvas.MatrixSetScale((float) (0.4),(float) (0.4));
_canvas.DrawBitmapWithMatrixAt(ru.minelin.pokeronline.main._vipbmp[(int) (3)],(int) (_xx+462*_rx),(int) (_yy+30*_ry),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
return "";
}
/**
 * Returns the unit price (cost divided by quantity) of the purchase in _purchases whose ArticleID
 * equals _namex parsed as a number, or -1 when no purchase matches. Double.parseDouble throws when
 * _namex is not a number.
 */
public double  _getbase(anywheresoftware.b4a.objects.collections.List _purchases,String _namex) throws Exception{
ru.minelin.pokeronline.main._tpurchases _pp = null;
{
final int step3 = 1;
final int limit3 = (int) (_purchases.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit3 ;_j = _j + step3 ) {
_pp = (ru.minelin.pokeronline.main._tpurchases)(_purchases.Get(_j));
if (_pp.ArticleID==(double)(Double.parseDouble(_namex))) { 
// _getcost reassigns _j, but the loop is left at once, so the counter change has no effect. For
// gold article 11 this gives 90/30 = 3.
return _getcost(_pp.Cost)/(double)_pp.Quantity;
 };
 }
};
return -1;
}
/**
 * Reads the number at the start of a price string. It returns -1 when no cut point is found, or
 * when parsing fails, in which case the error is also logged. Example: in "2187 руб" the space is
 * at index 4, so "2187" is parsed as 2187.
 */
public double  _getcost(String _costs) throws Exception{
try { 
// The number ends at the first space, otherwise before the last '0'
_j = _costs.indexOf(" ");
if (_j==-1) { 
_j = _costs.lastIndexOf("0");};
if (_j==-1) { 
return -1;};
_temps = _costs.substring((int) (0),_j);
// A comma is treated as the decimal separator, so "2,5" parses as 2.5.
_temps = _temps.replace(",",".");
// Any remaining non-ASCII characters and spaces are removed before parsing.
_temps = _removenechto(_temps);
return (double)(Double.parseDouble(_temps));
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("029294605","ModernShop. GetCost. Error "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),anywheresoftware.b4a.keywords.Common.Colors.Red);
return -1;
 }
}
/**
 * Returns the Cost string of the first purchase, searching all categories in order, whose
 * ArticleID equals _namex parsed as a number. Returns "" if none matches.
 */
public String  _getcostbyname(String _namex) throws Exception{
ru.minelin.pokeronline.main._trubric _cr = null;
ru.minelin.pokeronline.main._tpurchases _p = null;
{
final int step4 = 1;
final int limit4 = (int) (_rubric.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_cr = (ru.minelin.pokeronline.main._trubric)(_rubric.Get(_i));
{
final int step6 = 1;
final int limit6 = (int) (_cr.Purchases.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
_p = (ru.minelin.pokeronline.main._tpurchases)(_cr.Purchases.Get(_j));
if (_p.ArticleID==(double)(Double.parseDouble(_namex))) { 
return _p.Cost;
 };
 }
};
 }
};
return "";
}
/**
 * Builds a label such as "-10%" from how far the purchase's unit price is below the base article's
 * unit price. It returns a single space when a price can't be read, the base is missing, or the
 * discount is zero or negative.
 */
public String  _getdiscounttext(anywheresoftware.b4a.objects.collections.List _purchases,ru.minelin.pokeronline.main._tpurchases _p,String _base) throws Exception{
double _base2 = 0;
double _discount = 0;
double _pr = 0;
_discount = 0;
_pr = _getcost(_p.Cost);
if (_pr==-1) { 
return " ";};
// Unit price of the base article
_base2 = _getbase(_purchases,_base);
// A single space, not "", is returned, and this is what the badge then draws as its Discount text.
if (_base2==-1) { 
return " ";};
// Example: a base of 3 per unit and a purchase of 270 for 100 units give (3 - 2.7)/3*100 = 10.
_discount = (_base2-_pr/(double)_p.Quantity)/_base2*100;
if (_discount<=0) { 
return " ";};
// NumberFormat with 1 minimum integer digit and 0 maximum fraction digits drops the fraction, so
// 27.1 is shown as "27".
return "-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_discount,(int) (1),(int) (0))+"%";
}
/**
 * Formats the time left until _secondsstart as HH:MM:SS. The argument is compared with
 * DateTime.Now, so it is an absolute time in milliseconds; the difference is divided by 1000.
 */
public String  _gettimestringfromseconds(long _secondsstart) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
long _sec = 0L;
int _s = 0;
_sec = 0L;
_s = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sec = (long) ((_secondsstart-anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)1000);
_sb.Remove((int) (0),_sb.getLength());
// Hours are not wrapped at 24. 3725 seconds left gives "01:02:05", and 90000 seconds gives
// "25:00:00".
_s = (int) (_sec/(double)3600);
if (_s<10) { 
_sb.Append("0");};
_sb.Append(BA.NumberToString(_s));
// Minutes are what remains after whole hours, and seconds what remains after whole minutes, each
// padded to two digits.
_s = (int) ((_sec % 3600)/(double)60);
_sb.Append(":");
if (_s<10) { 
_sb.Append("0");};
_sb.Append(BA.NumberToString(_s)).Append(":");
_s = (int) (_sec%60);
if (_s<10) { 
_sb.Append("0");};
_sb.Append(BA.NumberToString(_s));
return _sb.ToString();
}
/**
 * Must be called before any other method. It sets up the BA and resets the fields, stores the
 * scale, starts the shine with alpha rising by 8 per dt on the first cycle, sets up the name text
 * style and builds the catalogue.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,double _rx1,double _ry1) throws Exception{
innerInitialize(_ba);
// Assigned after innerInitialize, because its _class_globals would otherwise reset them to 0.
_rx = _rx1;
_ry = _ry1;
_strings.Initialize();
_aflash.Initialize();
_aflash.TimeKor = (double) (0);
_aflash.AKor = (double) (0);
_aflash.AlfKor = (double) (0);
_aflash.PlusKorAlf = (double) (8);
_rr.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
// Text size is 21.5*_ry*800/DipToCurrent(1000). At a density of 1 with _ry = 1 that comes to 17.2.
_textobject.CreateText(ru.minelin.pokeronline.main._font2,anywheresoftware.b4a.keywords.Common.True);
_textobject.SetBold(anywheresoftware.b4a.keywords.Common.True);
_textobject.SetSize((float) (21.5*_ry*800/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
// Category and item icons are read from main's bitmap fields at this point. _draw stops early on
// any category whose icon is not initialized.
_createrubric();
return "";
}
/**
 * True once _createrubric has run and added at least one category.
 */
public boolean  _iscostcompleted() throws Exception{
if (_rubric.IsInitialized() && _rubric.getSize()>0) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * An index at or past the category count is ignored, and the current selection stays.
 */
public String  _openrubric(int _rubricnum) throws Exception{
if (_rubricnum>=_rubric.getSize()) { 
return "";};
_activerubric = _rubricnum;
return "";
}
/**
 * Replaces _active's purchase list with a new list holding only the first purchase in _rb whose
 * Quantity equals _quantity. With no match nothing changes. _draw passes _active itself as _rb.
 */
public String  _removefromactiverubricallexceptpurchased(ru.minelin.pokeronline.main._trubric _rb,int _quantity) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
ru.minelin.pokeronline.main._tpurchases _p = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_rb.Purchases.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_p = (ru.minelin.pokeronline.main._tpurchases)(_rb.Purchases.Get(_i));
if (_p.Quantity==_quantity) { 
_l.Add((Object)(_p));
_active.Purchases = _l;
return "";
 };
 }
};
return "";
}
/**
 * Removes every non-ASCII character and every space; in Java, the UTF-8 bytes of non-ASCII
 * characters are negative. Example: "1 000" becomes "1000".
 */
public String  _removenechto(String _ss) throws Exception{
byte[] _bb = null;
_bb = _ss.getBytes("UTF8");
// Bytes of non-ASCII characters become spaces, then all spaces are dropped
{
final int step2 = 1;
final int limit2 = (int) (_bb.length-1);
_j = (int) (0) ;
for (;_j <= limit2 ;_j = _j + step2 ) {
if (_bb[_j]<0) { 
_bb[_j] = (byte) (32);};
 }
};
// After the loop every multi-byte sequence is plain spaces, so decoding gives ASCII text. The
// replace then removes those spaces along with the original ones.
return anywheresoftware.b4a.keywords.Common.BytesToString(_bb,(int) (0),_bb.length,"UTF8").replace(" ","");
}
/**
 * Sets Cost to _newcost on every purchase, in every category, whose ArticleID equals _namex parsed
 * as a number. Discount labels already set by _creatediscounts are left as they are.
 */
public String  _setcost(String _namex,String _newcost) throws Exception{
ru.minelin.pokeronline.main._trubric _cr = null;
ru.minelin.pokeronline.main._tpurchases _p = null;
{
final int step4 = 1;
final int limit4 = (int) (_rubric.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_cr = (ru.minelin.pokeronline.main._trubric)(_rubric.Get(_i));
{
final int step6 = 1;
final int limit6 = (int) (_cr.Purchases.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
_p = (ru.minelin.pokeronline.main._tpurchases)(_cr.Purchases.Get(_j));
if (_p.ArticleID==(double)(Double.parseDouble(_namex))) { 
_p.Cost = _newcost;};
 }
};
 }
};
return "";
}
/**
 * Hit-tests the category column. A touch left of 265*_rx selects the row that contains _y and
 * returns true; a touch to the right returns false. Rows are tested from y 0, with no offset.
 * Example: with _ry = 1, _y = 130 selects row 2, which spans 120 to 180.
 */
public boolean  _touch(int _x,int _y) throws Exception{
if (_x<_rubric_cell_x*_rx) { 
{
final int step2 = 1;
final int limit2 = (int) (_rubric.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// A row includes its top edge and excludes its bottom edge, so y = 120 belongs to row 2 and not to
// row 1.
if (_i*_ry*_rubric_cell_y<=_y && (_i+1)*_ry*_rubric_cell_y>_y) { 
_activerubric = _i;
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Maps a touch to an item of the active category: index = (_y - _dy - 10*_ry)/(90*_ry), truncated.
 * With _ry = 1 and _dy = 0, _y = 200 gives 2.1, which is item 2. The 10-unit gap below a cell
 * counts as part of that cell.
 */
public String  _touchoncell(int _x,int _y,double _dy) throws Exception{
int _ii = 0;
ru.minelin.pokeronline.main._tpurchases _p = null;
_ii = (int) ((_y-_dy-10*_ry)/(double)((_cell_y+10)*_ry));
// An index past the last item does nothing.
if (_ii>=_active.Purchases.getSize()) { 
return "";};
_p = (ru.minelin.pokeronline.main._tpurchases)(_active.Purchases.Get(_ii));
// Passes the chosen purchase to main's Buy sub through CallSubNew2.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(ru.minelin.pokeronline.main.getObject()),"Buy",(Object)(_p));
return "";
}
/**
 * Advances the shine animation by _dt. AlfKor rises by PlusKorAlf per dt up to 255, falls by 2 per
 * dt to 0, then rises by 4 again. With dt = 1 a rise takes 64 updates and a fall takes 128.
 */
public String  _update(double _dt) throws Exception{
// TimeKor grows by 1.5 per unit of dt and wraps at 450. _blesk draws only while it is below 300,
// so the shine is visible two thirds of each cycle: with dt = 1, 200 updates shown and 100 hidden.
_aflash.TimeKor = _aflash.TimeKor+90/(double)60*_dt;
// At the wrap the alpha restarts from 0 and rising, so each visible window begins fully
// transparent.
if (_aflash.TimeKor>=450) { 
_aflash.TimeKor = (double) (0);
_aflash.AlfKor = (double) (0);
_aflash.PlusKorAlf = (double) (4);
 };
// AKor drops 1.5 degrees per dt and resets to 0 at -360, which is one full turn every 240 updates
// with dt = 1.
_aflash.AKor = _aflash.AKor-90/(double)60*_dt;
if (_aflash.AKor<=-360) { 
_aflash.AKor = (double) (0);};
if (_aflash.PlusKorAlf>0) { 
_aflash.AlfKor = _aflash.AlfKor+_aflash.PlusKorAlf*_dt;
if (_aflash.AlfKor>=255) { 
_aflash.AlfKor = (double) (255);
_aflash.PlusKorAlf = (double) (-2);
 };
 }else {
_aflash.AlfKor = _aflash.AlfKor+_aflash.PlusKorAlf*_dt;
if (_aflash.AlfKor<=0) { 
_aflash.AlfKor = (double) (0);
_aflash.PlusKorAlf = (double) (4);
 };
 };
return "";
}
/**
 * No sub is handled here: every name returns SubNotFound, so the BA finds subs through htSubs
 * instead. The sender is stored first so the called sub can read it.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
