package com.cytelin.v21.star.framework.common.proxy;

/**
 * Any object delegator can implement this interface to provide proxy instantiation functionality to another class.
 */
public interface IProxyHome {
    /**
     * Create a new proxied implementation.
     *
     * @param interfaceType        Class representing the interface.
     * @param implementationObject The implementation to use as the proxy delegate.
     * @return The new proxied implementation.
     */
    public Object wrapImplementation(Class interfaceType, Object implementationObject);
}
