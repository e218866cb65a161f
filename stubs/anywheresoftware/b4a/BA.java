// Stand-in for the B4A runtime's BA (a small working replacement written for this project):
// finds a module's subs by name, raises events on them and converts values the way the generated code expects.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.HashMap;

public class BA {
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public static Context applicationContext;

    public Context context;
    public final Object target;
    public HashMap<String, Method> htSubs;
    public final String className;
    private final BA root;
    private Exception lastException;

    public BA(Context context, Object target, HashMap<String, Method> htSubs, String className) {
        this.context = context;
        this.target = target;
        this.htSubs = htSubs;
        this.className = className;
        this.root = this;
        if (context != null) applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.context = parent == null ? applicationContext : parent.context;
        this.target = target;
        this.htSubs = htSubs;
        this.className = className;
        this.root = parent == null ? this : parent.root;
    }

    public void loadHtSubs(Class<?> cls) {
        HashMap<String, Method> m = new HashMap<>();
        for (Method method : cls.getMethods()) {
            if (method.getName().startsWith("_")) m.put(method.getName().toLowerCase(), method);
        }
        htSubs = m;
    }

    private Method findSub(String name) {
        if (htSubs == null) {
            try {
                loadHtSubs(target != null ? target.getClass() : Class.forName(className));
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return htSubs.get("_" + name.toLowerCase());
    }

    public boolean subExists(String name) {
        return findSub(name) != null;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        Method m = findSub(event);
        if (m == null) {
            if (throwErrorIfMissing) throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            return invoke(Modifier.isStatic(m.getModifiers()) ? null : target, m, params);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        } finally {
            senderHolder.set(prev);
        }
    }

    static Object invoke(Object target, Method m, Object[] params) throws Exception {
        Class<?>[] types = m.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) args[i] = convert(params != null && i < params.length ? params[i] : null, types[i]);
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof Exception) throw (Exception) c;
            throw (Error) c;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object o, Class<?> type) throws Exception {
        if (type.isPrimitive()) {
            if (type == boolean.class) return ObjectToBoolean(o);
            if (type == char.class) return ObjectToChar(o);
            double d = o == null ? 0 : ObjectToNumber(o);
            if (type == int.class) return (int) d;
            if (type == long.class) return o instanceof Long ? (Long) o : (long) d;
            if (type == double.class) return d;
            if (type == float.class) return (float) d;
            if (type == short.class) return (short) d;
            if (type == byte.class) return (byte) d;
        }
        if (o == null || type.isInstance(o)) return o;
        if (type == String.class) return ObjectToString(o);
        if (AbsObjectWrapper.class.isAssignableFrom(type)) {
            AbsObjectWrapper w = (AbsObjectWrapper) type.getDeclaredConstructor().newInstance();
            w.setObject(o instanceof AbsObjectWrapper ? ((AbsObjectWrapper) o).getObject() : o);
            return w;
        }
        if (o instanceof AbsObjectWrapper && type.isInstance(((AbsObjectWrapper) o).getObject())) return ((AbsObjectWrapper) o).getObject();
        return o;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false in this stub, whereas in B4A it reports whether the app runs in the rapid
        // debugger's shell mode; generated code here therefore always takes the non-shell path.
        return false;
    }

    public void setLastException(Exception e) {
        root.lastException = e;
    }

    public Exception getLastException() {
        return root.lastException;
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        if (Double.isNaN(d) || Double.isInfinite(d)) return Double.toString(d);
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(float f) {
        return NumberToString(Double.parseDouble(Float.toString(f)));
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new NumberFormatException("Boolean is not a number");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static String ObjectToString(Object o) {
        if (o == null) return "null";
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        return o.toString();
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character) return (Character) o;
        if (o instanceof Number) return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return "true".equalsIgnoreCase(String.valueOf(o));
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue()) return i;
            } else if (test == null ? v == null : test.equals(v)) return i;
        }
        return -1;
    }

    /** The text of a record type: its public fields as [name=value, ...]. */
    public static String TypeToString(Object o, boolean unused) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            if (sb.length() > 1) sb.append(", ");
            Object v;
            try {
                v = f.get(o);
            } catch (IllegalAccessException e) {
                v = "?";
            }
            sb.append(f.getName()).append('=').append(ObjectToString(v));
        }
        return sb.append(']').toString();
    }
}
