// Stand-in for the B4A runtime's Bit keywords (a small working replacement written for this project).
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int ParseInt(String value, int radix) {
        return Integer.parseInt(value, radix);
    }

    public static int And(int a, int b) {
        return a & b;
    }

    public static int Or(int a, int b) {
        return a | b;
    }
}
