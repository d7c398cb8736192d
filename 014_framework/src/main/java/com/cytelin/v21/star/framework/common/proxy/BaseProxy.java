package com.cytelin.v21.star.framework.common.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Basis for all proxies in the framework. This class is intended to provide a skeleton that is a little more
 * implementable than using the generic InvocationHandler interface.
 */
public abstract class BaseProxy implements InvocationHandler {
    /**
     * Reference to the proxied object.
     */
    protected Object proxiedObject = null;

    /**
     * Create a new BaseProxy for a given proxied object.
     *
     * @param proxiedObject The Object that this implementation is proxying.
     */
    protected BaseProxy(Object proxiedObject) {
        this.proxiedObject = proxiedObject;
    }

    /**
     * The Method that represents the method on the proxied object.
     *
     * @param proxiedObject The proxied object to lookup the method on.
     * @param method        The method to delegate on the proxied object.
     * @throws Throwable If an error occurs determining the Method to delegate.
     */
    protected final Method getDelegateMethod(Object proxiedObject, Method method) throws Throwable {
        // Class.getMethod finds only public methods, inherited ones included.
        // NoSuchMethodException propagates as the declared Throwable.
        return proxiedObject.getClass().getMethod(method.getName(), method.getParameterTypes());
    }

    protected final Method getConcreteMethod(Object proxiedObject, Method method) throws Throwable {
        // Follows chains of JDK proxies down to the innermost object. Each handler in the chain
        // must be a BaseProxy, or the cast throws ClassCastException.
        if (Proxy.isProxyClass(proxiedObject.getClass())) {
            BaseProxy proxy = (BaseProxy) Proxy.getInvocationHandler(proxiedObject);
            // A handler holding null stops the walk, and the method is then looked up on the proxy
            // instance itself.
            if (proxy.proxiedObject != null)
            return proxy.getConcreteMethod(proxy.proxiedObject, method);
        }
        return getDelegateMethod(proxiedObject, method);
    }

    protected final Object getConcreteObject() {
        return getConcreteObject(proxiedObject);
    }

    /**
     * proxiedObject must not be null, because its class is read first.
     */
    protected final Object getConcreteObject(Object proxiedObject) {
        if (Proxy.isProxyClass(proxiedObject.getClass())) {
            BaseProxy proxy = (BaseProxy) Proxy.getInvocationHandler(proxiedObject);
            // Unlike getConcreteMethod, a handler holding null here yields null rather than the
            // proxy.
            if (proxy.proxiedObject != null)
            return proxy.getConcreteObject(proxy.proxiedObject);
            else
                return null;
        }
        return proxiedObject;
    }
}
