// Stand-in for the B4A runtime's EditText view (a small working replacement written for this project), over android.widget.EditText:
// Enter (or the IME action) raises <EventName>_EnterPressed, a change of the text <EventName>_TextChanged(Old, New).
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class EditTextWrapper extends AbsObjectWrapper<EditText> {
    public void Initialize(BA ba, String eventName) {
        EditText et = new EditText(ba.context);
        setObject(et);
        String ev = eventName.toLowerCase();
        et.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
            ba.raiseEvent(this, ev + "_enterpressed");
            return event != null;
        });
        et.addTextChangedListener(new TextWatcher() {
            private String old = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                old = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String now = s.toString();
                if (!now.equals(old) && ba.subExists(ev + "_textchanged")) ba.raiseEvent(EditTextWrapper.this, ev + "_textchanged", old, now);
            }
        });
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
        getObject().setSelection(getObject().length());
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Replaces the background with a plain colour. */
    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setSingleLine(boolean singleLine) {
        getObject().setSingleLine(singleLine);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setHintColor(int color) {
        getObject().setHintTextColor(color);
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public int getInputType() {
        return getObject().getInputType();
    }

    /** Text size in scaled points. */
    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public void setForceDoneButton(boolean force) {
        getObject().setImeOptions(force ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_NULL);
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }
}
