package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import java.util.Iterator;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

/**
 * GrammarInfo over the two tables of an ObjectFactory: root element name to content interface,
 * and content interface to the name of its implementation class (nested classes written with
 * dots).
 */
public class GrammarInfoImpl implements GrammarInfo {

    private final Map rootTagMap;

    private final Map defaultImplementations;

    private final Class objectFactoryClass;

    public GrammarInfoImpl(Map rootTagMap, Map defaultImplementations, Class objectFactoryClass) {
        this.rootTagMap = rootTagMap;
        this.defaultImplementations = defaultImplementations;
        this.objectFactoryClass = objectFactoryClass;
    }

    /**
     * The element classes read and write their elements without a namespace, while the
     * ObjectFactory registers the roots under the schema's namespace; an element without a
     * namespace is therefore looked up by its local name too.
     */
    public Class getRootElement(String namespaceUri, String localName) {
        Class root = (Class) rootTagMap.get(new QName(namespaceUri, localName));
        for (Iterator i = rootTagMap.keySet().iterator(); root == null && namespaceUri.length() == 0 && i.hasNext();) {
            QName name = (QName) i.next();
            if (name.getLocalPart().equals(localName)) {
                root = (Class) rootTagMap.get(name);
            }
        }
        return root;
    }

    public Class getDefaultImplementation(Class javaContentInterface) {
        Object impl = defaultImplementations.get(javaContentInterface);
        if (impl == null || impl instanceof Class) {
            return (Class) impl;
        }
        // "a.b.Outer.Inner" is tried as written, then with '$' for the last dots in turn.
        String name = (String) impl;
        ClassLoader loader = objectFactoryClass.getClassLoader();
        while (true) {
            try {
                Class clazz = Class.forName(name, true, loader);
                defaultImplementations.put(javaContentInterface, clazz);
                return clazz;
            } catch (ClassNotFoundException e) {
                int dot = name.lastIndexOf('.');
                if (dot == -1) {
                    return null;
                }
                name = name.substring(0, dot) + '$' + name.substring(dot + 1);
            }
        }
    }

    public Object newInstance(Class javaContentInterface) throws JAXBException {
        Class impl = getDefaultImplementation(javaContentInterface);
        if (impl == null) {
            throw new JAXBException(javaContentInterface.getName() + " is not known to this context");
        }
        try {
            return impl.newInstance();
        } catch (Exception e) {
            throw new JAXBException("Cannot create " + impl.getName(), e);
        }
    }

    public UnmarshallingEventHandler createUnmarshaller(String namespaceUri, String localName, UnmarshallingContext context) {
        Class root = getRootElement(namespaceUri, localName);
        if (root == null) {
            return null;
        }
        try {
            return ((UnmarshallableObject) newInstance(root)).createUnmarshaller(context);
        } catch (JAXBException e) {
            return null;
        }
    }
}
