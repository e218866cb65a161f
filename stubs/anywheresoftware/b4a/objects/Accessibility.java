// Stand-in for the B4A Accessibility library object (a small working replacement written for this project).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
    /** The user's font scale from the system settings (1 = normal). */
    public float GetUserFontScale() {
        return BA.applicationContext.getResources().getConfiguration().fontScale;
    }
}
