// Stand-in for the B4A runtime's JSONParser and JSONGenerator (a small working replacement written for this project),
// over org.json: JSON objects are Maps, arrays are Lists.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((java.util.Map) fromJson(new JSONObject(text)));
        return m;
    }

    public List NextArray() throws JSONException {
        List l = new List();
        l.setObject((java.util.List) fromJson(new JSONArray(new JSONTokener(text))));
        return l;
    }

    private static Object fromJson(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            JSONObject jo = (JSONObject) o;
            LinkedHashMap<String, Object> m = new LinkedHashMap<>();
            for (Iterator<String> it = jo.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, fromJson(jo.get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            JSONArray ja = (JSONArray) o;
            ArrayList<Object> l = new ArrayList<>();
            for (int i = 0; i < ja.length(); i++) l.add(fromJson(ja.get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }

    public static class JSONGenerator {
        private Object root;

        public void Initialize(Map map) throws JSONException {
            root = toJson(map.getObject());
        }

        public void Initialize2(List list) throws JSONException {
            root = toJson(list.getObject());
        }

        public String ToString() {
            return root.toString();
        }

        private static Object toJson(Object o) throws JSONException {
            if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper) o).getObject();
            if (o instanceof java.util.Map) {
                JSONObject jo = new JSONObject();
                for (java.util.Map.Entry e : ((java.util.Map<?, ?>) o).entrySet()) jo.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return jo;
            }
            if (o instanceof java.util.List) {
                JSONArray ja = new JSONArray();
                for (Object v : (java.util.List) o) ja.put(toJson(v));
                return ja;
            }
            if (o != null && o.getClass().isArray()) {
                JSONArray ja = new JSONArray();
                for (int i = 0; i < java.lang.reflect.Array.getLength(o); i++) ja.put(toJson(java.lang.reflect.Array.get(o, i)));
                return ja;
            }
            if (o == null) return JSONObject.NULL;
            if (o instanceof Number || o instanceof Boolean || o instanceof String) return o;
            return o.toString();
        }
    }
}
