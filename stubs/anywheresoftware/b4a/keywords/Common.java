// Stand-in for the B4A runtime's Common keywords (a small working replacement written for this project):
// the constants, helper objects and functions that the generated code calls through Common or __c.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final Regex Regex = new Regex();
    public static final Bit Bit = new Bit();
    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    private static final Random random = new Random();
    private static final HashMap<Class<?>, HashMap<String, Method>> subsByClass = new HashMap<>();

    public static boolean Not(boolean b) {
        return !b;
    }

    public static int DipToCurrent(int length) {
        float density = BA.applicationContext == null ? 1f : BA.applicationContext.getResources().getDisplayMetrics().density;
        return (int) (density * length);
    }

    /** The text of a value inside a smart string (only the empty format is used here). */
    public static String SmartStringFormatter(String format, Object o) {
        // The format is ignored in this stub, whereas B4A's smart strings apply formats such as
        // number formats to the value.
        return BA.ObjectToString(o);
    }

    public static String NumberFormat(double number, int minInt, int maxFrac) {
        return NumberFormat2(number, minInt, maxFrac, 0, true);
    }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(minInt);
        nf.setMaximumFractionDigits(maxFrac);
        nf.setMinimumFractionDigits(minFrac);
        nf.setGroupingUsed(grouping);
        return nf.format(number);
    }

    public static Map createMap(Object[] keyValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.Put(keyValues[i], keyValues[i + 1]);
        return m;
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(array)));
        return l;
    }

    public static void LogImpl(String id, String message, int color) {
        System.out.println(message);
        Log.i("B4A", message);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static double Ceil(double d) {
        return Math.ceil(d);
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    /** A random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        // When max is not above min this stub returns min, unlike B4A, where Random.nextInt with a
        // bound of zero or less throws an IllegalArgumentException.
        return max <= min ? min : min + random.nextInt(max - min);
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s.trim());
            return !s.trim().isEmpty();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return callSub(component, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSub(component, sub, arg1, arg2);
    }

    /** Calls the sub _name (lower case) of a module instance, or the static one of a class; "" if there is none. */
    private static Object callSub(Object component, String sub, Object... args) {
        Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
        HashMap<String, Method> subs;
        synchronized (subsByClass) {
            subs = subsByClass.get(cls);
            if (subs == null) {
                BA loader = new BA((Context) null, null, null, cls.getName());
                loader.loadHtSubs(cls);
                subsByClass.put(cls, subs = loader.htSubs);
            }
        }
        BA ba = new BA((Context) null, component instanceof Class ? null : component, subs, cls.getName());
        if (!ba.subExists(sub)) return "";
        return ba.raiseEvent(null, sub, args);
    }
}
