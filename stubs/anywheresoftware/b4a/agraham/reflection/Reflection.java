// Stand-in for the Reflection library object (a small working replacement written for this project):
// calls methods of Target through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    /** Calls the public method of Target with this name and no arguments, and returns its result. */
    public Object RunMethod(String method) throws Exception {
        Method m = Target.getClass().getMethod(method);
        return m.invoke(Target);
    }
}
