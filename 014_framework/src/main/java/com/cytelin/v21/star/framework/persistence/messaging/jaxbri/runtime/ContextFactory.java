package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * The JAXB context factory of the generated packages (named in their jaxb.properties): the
 * context of a package is its ObjectFactory.
 */
public class ContextFactory {

    public static JAXBContext createContext(String contextPath, ClassLoader classLoader, Map properties)
            throws JAXBException {
        return createContext(contextPath, classLoader);
    }

    public static JAXBContext createContext(String contextPath, ClassLoader classLoader) throws JAXBException {
        String pkg = contextPath.trim();
        if (pkg.indexOf(':') != -1) {
            throw new JAXBException("Only one package per context: " + contextPath);
        }
        try {
            return (JAXBContext) Class.forName(pkg + ".ObjectFactory", true, classLoader).newInstance();
        } catch (Exception e) {
            throw new JAXBException("Cannot create the context of " + pkg, e);
        }
    }
}
