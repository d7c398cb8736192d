/*
 * Stand-in for the JSON interceptor of the googlecode JSON plugin for Struts 2 (no artifact on
 * Maven Central). With enableSMD, a request of content type application/json-rpc
 * ({"method": name, "params": [...], "id": n}) calls the action's @SMDMethod method of that name
 * and writes {"id": n, "result": value} (or {"id": n, "error": message}); other requests go on to
 * the action.
 */
package com.googlecode.jsonplugin;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import java.io.BufferedReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

public class JSONInterceptor extends AbstractInterceptor {

    private boolean enableSMD;

    public String intercept(ActionInvocation invocation) throws Exception {
        HttpServletRequest request = ServletActionContext.getRequest();
        String contentType = request.getContentType();
        // Requests of any other content type, and JSON-RPC requests while enableSMD is off, go
        // straight on to the action in this stub. The plugin's interceptor instead fills the
        // action's properties from an application/json body, and answers a JSON-RPC request with
        // an error when SMD is not enabled.
        if (!enableSMD || contentType == null || !contentType.startsWith("application/json-rpc")) {
            return invocation.invoke();
        }
        StringBuilder body = new StringBuilder();
        BufferedReader reader = request.getReader();
        for (String line; (line = reader.readLine()) != null;) {
            body.append(line).append('\n');
        }
        Map<?, ?> call = (Map<?, ?>) JSONUtil.deserialize(body.toString());
        List<?> params = call.get("params") instanceof List ? (List<?>) call.get("params") : Collections.emptyList();
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("id", call.get("id"));
        Method method = find(invocation.getAction(), (String) call.get("method"), params.size());
        if (method == null) {
            answer.put("error", "No method " + call.get("method") + " with " + params.size() + " parameters");
        } else {
            try {
                answer.put("result", method.invoke(invocation.getAction(), convert(method.getParameterTypes(), params)));
            } catch (InvocationTargetException e) {
                answer.put("error", String.valueOf(e.getTargetException()));
            }
        }
        JSONResult.write(ServletActionContext.getResponse(), JSONUtil.serialize(answer));
        return Action.NONE;
    }

    private static Method find(Object action, String name, int count) {
        for (Method m : action.getClass().getMethods()) {
            SMDMethod ann = m.getAnnotation(SMDMethod.class);
            if (ann != null && m.getParameterTypes().length == count
                    && (ann.name().length() > 0 ? ann.name() : m.getName()).equals(name)) {
                return m;
            }
        }
        return null;
    }

    private static Object[] convert(Class<?>[] types, List<?> params) {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object p = params.get(i);
            Class<?> t = types[i];
            if (p == null || t.isInstance(p)) {
                args[i] = p;
            } else if (t == String.class) {
                args[i] = String.valueOf(p);
            } else if (t == Integer.class || t == int.class) {
                args[i] = Integer.valueOf(String.valueOf(p));
            } else if (t == Long.class || t == long.class) {
                args[i] = Long.valueOf(String.valueOf(p));
            } else if (t == Boolean.class || t == boolean.class) {
                args[i] = Boolean.valueOf(String.valueOf(p));
            } else if (t == java.math.BigDecimal.class) {
                args[i] = new java.math.BigDecimal(String.valueOf(p));
            } else {
                args[i] = p;
            }
        }
        return args;
    }

    public void setEnableSMD(boolean enableSMD) {
        this.enableSMD = enableSMD;
    }
}
