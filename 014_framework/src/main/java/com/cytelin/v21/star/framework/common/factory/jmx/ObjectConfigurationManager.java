/*
 * Presents one ObjectConfiguration as a read-only dynamic MBean whose string attributes are the
 * implementation class name plus every configuration property. getAttribute, getAttributes and
 * getMBeanInfo read the wrapped configuration afresh on each call. setAttribute always throws,
 * while setAttributes and invoke do nothing and return null.
 */
package com.cytelin.v21.star.framework.common.factory.jmx;

import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.ReflectionException;

/**
 * Dynamic MBean that manages an ObjectConfiguration
 * 
 */
public class ObjectConfigurationManager implements DynamicMBean {
    /**
     * Checked before the properties, so a property stored under this same key is never returned by
     * getAttribute.
     */
    public static final String IMPLEMENTATION_CLASS = "implementationClass";
    private ObjectConfiguration config;

    public ObjectConfigurationManager(ObjectConfiguration config) {
        this.config = config;
    }

    public String getImplementationClass() {
        return config.getImplementationClass().getName();
    }

    public Object getAttribute(String attributeName) throws AttributeNotFoundException, MBeanException, ReflectionException {
        if (IMPLEMENTATION_CLASS.equals(attributeName)) {
            return config.getImplementationClass().getName();
        }
        Properties props = config.getProperties();
        // Unknown names raise AttributeNotFoundException, which getAttributes catches and ignores.
        if (props.containsKey(attributeName)) {
            return props.getProperty(attributeName);
        } else {
            throw new AttributeNotFoundException(attributeName);
        }
    }

    public void setAttribute(Attribute attribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
        // Every write is rejected, because the configuration is only exposed for reading.
        throw new InvalidAttributeValueException("Attribute " + attribute.getName() + " is read-only");
    }

    public AttributeList getAttributes(String[] attributeNames) {
        AttributeList list = new AttributeList();
        for (int i = 0; i < attributeNames.length; i++) {
            try {
                // A requested name that fails to resolve is dropped without any error.
                list.add(new Attribute(attributeNames[i], getAttribute(attributeNames[i])));
            } catch (Exception e) {
            }
        }

        // always add the implementation class
        Attribute implClass = new Attribute(IMPLEMENTATION_CLASS, config.getImplementationClass().getName());
        // Appended regardless of the requested names, so the list always carries the
        // implementation class and every property.
        list.add(implClass);

        // get all of the other attributes too
        // have to sort them so that they get returned in a consistent order
        Properties props = config.getProperties();
        List propKeys = new ArrayList(props.keySet());
        // Sorting the keys gives the same order on every call, e.g. properties b and a come out as
        // a, then b.
        Collections.sort(propKeys);
        Iterator it = propKeys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            Attribute attr = new Attribute(key, props.getProperty(key));
            list.add(attr);
        }
        return list;
    }

    /**
     * Returns null rather than an empty list, and no attribute is changed.
     */
    public AttributeList setAttributes(AttributeList attributeList) {
        // all attributes are read-only
        return null;
    }

    /**
     * getMBeanInfo declares no operations, and any call here returns null.
     */
    public Object invoke(String actionName, Object[] params, String[] signature) throws MBeanException, ReflectionException {
        return null;
    }

    public MBeanInfo getMBeanInfo() {
        List attributeList = new ArrayList();

        // have to add this since it's not a property
        MBeanAttributeInfo implClass = new MBeanAttributeInfo(IMPLEMENTATION_CLASS, String.class.getName(), "desc", true, false, false);
        // Described separately because it is not one of the properties. It is readable, not
        // writable, and not an is-getter.
        attributeList.add(implClass);

        // get all of the other properties too
        // have to sort them so that they get returned in a consistent order
        Properties props = config.getProperties();
        List propKeys = new ArrayList(props.keySet());
        Collections.sort(propKeys);
        Iterator it = propKeys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // Each property becomes a readable String attribute whose description is its own key,
            // in the same sorted order that getAttributes uses.
            MBeanAttributeInfo attr = new MBeanAttributeInfo(key, String.class.getName(), key, true, false, false);
            attributeList.add(attr);
        }

        // create an array of attributeinfo's of the right size
        MBeanAttributeInfo[] attributeInfos = new MBeanAttributeInfo[attributeList.size()];

        // and the array
        attributeInfos = (MBeanAttributeInfo[]) attributeList.toArray(attributeInfos);

        // construct the info class out of what we've dug up so far
        MBeanConstructorInfo constructor = new MBeanConstructorInfo("default", "desc", new MBeanParameterInfo[] {});
        // The class name and description are fixed strings. Only the attribute list changes with
        // the wrapped configuration.
        return new MBeanInfo("a", "b", attributeInfos, new MBeanConstructorInfo[] { constructor }, new MBeanOperationInfo[] {}, new MBeanNotificationInfo[] {});
    }

}
