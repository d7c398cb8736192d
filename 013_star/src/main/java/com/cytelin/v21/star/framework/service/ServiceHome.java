package com.cytelin.v21.star.framework.service;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IBusinessObject;

import java.rmi.RemoteException;

/**
 * Home that manages your service objects.
 *
 *
 */
public class ServiceHome {

    /**
     * Get a stateless implementation.
     * @param interfaceClass Class of the interface that you want to get an implementation of.
     */
    public static IBusinessObject getServiceObject(Class interfaceClass) throws BOException, RemoteException {
        // Example: for com.x.IFooService the package prefix is "com.x." and the implementation
        // looked up is com.x.FooService.
        String interfaceClassName = interfaceClass.getName();

        // Compose the class name for the implementation
        int lastDot = interfaceClassName.lastIndexOf(".");
        // An interface in the default package has no dot, so the prefix stays empty and the
        // implementation name is unqualified.
        String packageName = "";
        if (lastDot != -1) {
            packageName = interfaceClassName.substring(0, lastDot + 1);
        }
        String interfaceName = interfaceClassName.substring(lastDot + 1);
        // Drops the first character whatever it is. An interface named just "I" leaves an empty
        // name, and the lookup then fails with ClassNotFoundException.
        String implementationName = interfaceName.substring(1);  // Remove the leading "I"
        String implementationClassName = packageName + implementationName;

        // Try to instantiate
        try {
            Class clazz = Class.forName(implementationClassName);
            // A new instance is made on each call. The implementation needs an accessible
            // no-argument constructor, and a class not implementing IBusinessObject fails the cast
            // with an unwrapped ClassCastException.
            return (IBusinessObject) clazz.newInstance();
        }
        catch (ClassNotFoundException cnfe) {
            throw new BOException("Error creating instance of implementation: '" + implementationClassName + "'", cnfe);
        }
        catch (InstantiationException ie) {
            throw new BOException("Error creating instance of implementation: '" + implementationClassName + "'", ie);
        }
        catch (IllegalAccessException iae) {
            throw new BOException("Error creating instance of implementation: '" + implementationClassName + "'", iae);
        }
    }
}
