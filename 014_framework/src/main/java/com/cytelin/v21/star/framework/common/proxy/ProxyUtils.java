/*
 * Gathers into an array the interfaces declared by a class and by each of its superclasses.
 * Interfaces that those interfaces themselves extend are not added.
 */
package com.cytelin.v21.star.framework.common.proxy;

import java.util.ArrayList;
import java.util.List;

public class ProxyUtils {
    public static Class[] getAllInterfaces(Class clazz) {
        List l = new ArrayList();
        getAllInterfaces(l, clazz);
        Class[] ret = new Class[l.size()];
        ret = (Class[]) l.toArray(ret);
        return ret;
    }

    private static void getAllInterfaces(List allInterfaces, Class clazz) {
        Class[] interfaces = clazz.getInterfaces();
        for (int i = 0; i < interfaces.length; i++) {
            // The contains check keeps each interface only once. Order is first seen, with the
            // subclass's interfaces before its superclass's.
            if (!allInterfaces.contains(interfaces[i]))
            allInterfaces.add(interfaces[i]);
        }
        // Recursion stops when getSuperclass returns null, as it does for Object.
        if (clazz.getSuperclass() != null)
            getAllInterfaces(allInterfaces, clazz.getSuperclass());
    }
}
