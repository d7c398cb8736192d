/*
 * Stand-in for the JSON result of the googlecode JSON plugin for Struts 2 (no artifact on Maven
 * Central). Writes the action (or the value the "root" parameter names) as JSON; with enableSMD it
 * writes the SMD description of the action's @SMDMethod methods, which JSONInterceptor calls.
 */
package com.googlecode.jsonplugin;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.Result;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

public class JSONResult implements Result {

    private String root;
    private boolean enableSMD;

    public void execute(ActionInvocation invocation) throws Exception {
        HttpServletRequest request = ServletActionContext.getRequest();
        HttpServletResponse response = ServletActionContext.getResponse();
        Object action = invocation.getAction();
        Object value;
        if (enableSMD) {
            value = smd(action, request.getRequestURI());
        } else if (root != null) {
            value = invocation.getStack().findValue(root);
        } else {
            value = action;
        }
        write(response, JSONUtil.serialize(value));
    }

    static void write(HttpServletResponse response, String json) throws java.io.IOException {
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(json);
        response.getWriter().flush();
    }

    /** The service description: the URL to post calls to and each published method with its parameters. */
    static Map<String, Object> smd(Object action, String url) {
        Map<String, Object> smd = new LinkedHashMap<String, Object>();
        smd.put("serviceType", "JSON-RPC");
        smd.put("serviceUrl", url);
        smd.put("version", ".1");
        List<Object> methods = new ArrayList<Object>();
        for (Method m : action.getClass().getMethods()) {
            SMDMethod ann = m.getAnnotation(SMDMethod.class);
            if (ann != null) {
                Map<String, Object> method = new LinkedHashMap<String, Object>();
                method.put("name", ann.name().length() > 0 ? ann.name() : m.getName());
                List<Object> params = new ArrayList<Object>();
                for (int i = 0; i < m.getParameterTypes().length; i++) {
                    Map<String, Object> p = new LinkedHashMap<String, Object>();
                    p.put("name", "p" + i);
                    params.add(p);
                }
                method.put("parameters", params);
                methods.add(method);
            }
        }
        smd.put("methods", methods);
        return smd;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setEnableSMD(boolean enableSMD) {
        this.enableSMD = enableSMD;
    }
}
