/*
 * Keeps an in-memory list of IDs, each marked permanent or temporary, and mirrors the permanent
 * ones to a text file in the app's internal directory. _initialize must run before anything else:
 * it creates the list through class_globals, initializes it, then loads the saved IDs. Adding or
 * deleting rewrites the file only when a permanent entry is involved, so temporary entries exist
 * only in memory. Lookups scan the list from the start.
 */
package ru.minelin.pokeronline;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

public class workwithnochat extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;

			public Common __c = null;
public String _filename = "";
/**
 * Holds _tpeopleinnochat entries in insertion order, and the same ID may appear more than once.
 */
public List _spisok = null;
public ru.minelin.pokeronline.main _main = null;
public ru.minelin.pokeronline.httputils2service _httputils2service = null;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ru.minelin.pokeronline.workwithnochat");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", workwithnochat.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Appends without checking for an existing ID. A permanent add rewrites the whole file right away,
 * while a temporary one never touches the disk.
 */
public String  _add(int _id,boolean _ispermanently) throws Exception{
ru.minelin.pokeronline.main._tpeopleinnochat _a = null;
_a = new ru.minelin.pokeronline.main._tpeopleinnochat();
_a.ID = _id;
_a.isPermanently = _ispermanently;
_spisok.Add((Object)(_a));
if (_ispermanently) { 
_savetodisk();};
return "";
}
/**
 * Runs from innerInitialize. The list it creates still needs Initialize, which _initialize calls
 * next.
 */
public String  _class_globals() throws Exception{
_filename = "nochat.txt";
_spisok = new List();
return "";
}
/**
 * Removes only the first entry with a matching ID and returns at once, so later duplicates stay.
 * The file is rewritten only if the removed entry was permanent; an unknown ID changes nothing.
 */
public String  _delete(int _id) throws Exception{
int _i = 0;
ru.minelin.pokeronline.main._tpeopleinnochat _a = null;
boolean _wasispermanently = false;
{
final int step2 = 1;
final int limit2 = (int) (_spisok.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_a = (ru.minelin.pokeronline.main._tpeopleinnochat)(_spisok.Get(_i));
if (_a.ID==_id) { 
_wasispermanently = _a.isPermanently;
_spisok.RemoveAt(_i);
if (_wasispermanently) { 
_savetodisk();};
if (true) return "";
 };
 }
};
return "";
}
/**
 * Order matters: _loadfromdisk calls _add on _spisok, so the list must be created and initialized
 * first.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_spisok.Initialize();
_loadfromdisk();
return "";
}
public boolean  _isinlist(int _id) throws Exception{
int _i = 0;
ru.minelin.pokeronline.main._tpeopleinnochat _a = null;
{
final int step2 = 1;
final int limit2 = (int) (_spisok.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_a = (ru.minelin.pokeronline.main._tpeopleinnochat)(_spisok.Get(_i));
if (_a.ID==_id) { 
if (true) return __c.True;};
 }
};
return __c.False;
}
/**
 * Used by _savetodisk to decide whether the file may be deleted.
 */
public boolean  _ispermanentlyinlist() throws Exception{
int _i = 0;
ru.minelin.pokeronline.main._tpeopleinnochat _a = null;
{
final int step2 = 1;
final int limit2 = (int) (_spisok.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_a = (ru.minelin.pokeronline.main._tpeopleinnochat)(_spisok.Get(_i));
if (_a.isPermanently) { 
if (true) return __c.True;}
 }
};
return __c.False;
}
public String  _loadfromdisk() throws Exception{
File.TextReaderWrapper _t = null;
int _i = 0;
if (__c.File.Exists(__c.File.getDirInternal(),_filename)) { 
_t = new File.TextReaderWrapper();
_t.Initialize(__c.File.OpenInput(__c.File.getDirInternal(),_filename).getObject());
// One ID per line; reading stops at the first line that is missing or not a number.
{
final int step3 = 1;
final int limit3 = (int) (500000);
_i = (int) (0) ;
// The loop caps reading at 500001 lines. At end of file ReadLine gives null, parseDouble throws,
// and the catch ends the loop.
for (;_i <= limit3 ;_i = _i + step3 ) {
try { 
// Loaded IDs go back in as permanent. They are added without _savetodisk, which would cut the
// file still being read.
_add((int)(Double.parseDouble(_t.ReadLine())),__c.False);
((ru.minelin.pokeronline.main._tpeopleinnochat)(_spisok.Get((int) (_spisok.getSize()-1)))).isPermanently = __c.True;
 } 
       catch (Exception e16) {
			ba.setLastException(e16); 
if (true) break;
 };
 }
};
_t.Close();
 };
return "";
}
public String  _savetodisk() throws Exception{
int _i = 0;
File.TextWriterWrapper _t = null;
ru.minelin.pokeronline.main._tpeopleinnochat _a = null;
// The file is deleted only when the list is empty. A list holding only temporary entries skips
// this step and leaves an empty file.
if (_spisok.getSize()==0 && __c.File.Exists(__c.File.getDirInternal(),_filename) && __c.Not(_ispermanentlyinlist())) { 
__c.File.Delete(__c.File.getDirInternal(),_filename);
if (true) return "";
 };
_t = new File.TextWriterWrapper();
// Opening with append set to false truncates the file, so each save replaces all previous
// contents.
_t.Initialize(__c.File.OpenOutput(__c.File.getDirInternal(),_filename,__c.False).getObject());
// Only permanent entries are written, one ID per line.
{
final int step3 = 1;
final int limit3 = (int) (_spisok.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_a = (ru.minelin.pokeronline.main._tpeopleinnochat)(_spisok.Get(_i));
if (_a.isPermanently) { 
_t.WriteLine(BA.NumberToString(_a.ID));};
 }
};
_t.Close();
return "";
}
        /**
         * Always answers SubNotFound after recording the sender, so no sub of this class can be
         * called by name here.
         */
        @Override
        public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
