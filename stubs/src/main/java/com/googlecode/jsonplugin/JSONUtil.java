/*
 * Stand-in for the JSON writer and reader of the googlecode JSON plugin for Struts 2 (no artifact on
 * Maven Central). Writes Java values as JSON (beans by their getters) and reads JSON text into
 * maps, lists, strings, numbers and booleans.
 */
package com.googlecode.jsonplugin;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONUtil {

    /** How deep nested beans are written; deeper ones are left out. */
    private static final int MAX_DEPTH = 4;

    public static String serialize(Object object) {
        StringBuilder out = new StringBuilder();
        write(out, object, new IdentityHashMap<Object, Object>(), 0);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value, Map<Object, Object> stack, int depth) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof String || value instanceof Character || value instanceof Enum) {
            out.append(JSONObject.quote(value.toString()));
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value.toString());
        } else if (value instanceof Date) {
            out.append(JSONObject.quote(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format((Date) value)));
        } else if (stack.containsKey(value) || depth > MAX_DEPTH) {
            out.append("null");
        } else {
            stack.put(value, value);
            if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Object o : ((Map<?, ?>) value).entrySet()) {
                    Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
                    first = member(out, String.valueOf(e.getKey()), e.getValue(), first, stack, depth);
                }
                out.append('}');
            } else if (value instanceof Collection || value.getClass().isArray()) {
                out.append('[');
                Iterator<?> it = value instanceof Collection ? ((Collection<?>) value).iterator() : arrayList(value).iterator();
                while (it.hasNext()) {
                    write(out, it.next(), stack, depth + 1);
                    if (it.hasNext()) {
                        out.append(',');
                    }
                }
                out.append(']');
            } else {
                writeBean(out, value, stack, depth);
            }
            stack.remove(value);
        }
    }

    private static void writeBean(StringBuilder out, Object bean, Map<Object, Object> stack, int depth) {
        out.append('{');
        boolean first = true;
        try {
            BeanInfo info = Introspector.getBeanInfo(bean.getClass(), Object.class);
            for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                if (pd.getReadMethod() == null || pd.getReadMethod().getParameterTypes().length > 0) {
                    continue;
                }
                Object v;
                try {
                    v = pd.getReadMethod().invoke(bean);
                } catch (Exception e) {
                    continue; // a property that cannot be read is left out
                }
                first = member(out, pd.getName(), v, first, stack, depth);
            }
        } catch (java.beans.IntrospectionException e) {
            // no properties
        }
        out.append('}');
    }

    private static boolean member(StringBuilder out, String name, Object v, boolean first, Map<Object, Object> stack, int depth) {
        if (!first) {
            out.append(',');
        }
        out.append(JSONObject.quote(name)).append(':');
        write(out, v, stack, depth + 1);
        return false;
    }

    private static List<Object> arrayList(Object array) {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < Array.getLength(array); i++) {
            list.add(Array.get(array, i));
        }
        return list;
    }

    /** Reads JSON text: objects become maps, arrays lists, null stays null. */
    public static Object deserialize(String json) throws JSONException {
        return toJava(new JSONTokener(json).nextValue());
    }

    private static Object toJava(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Iterator<?> it = o.keys(); it.hasNext();) {
                String key = (String) it.next();
                map.put(key, toJava(o.get(key)));
            }
            return map;
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < a.length(); i++) {
                list.add(toJava(a.get(i)));
            }
            return list;
        }
        return JSONObject.NULL.equals(v) ? null : v;
    }
}
