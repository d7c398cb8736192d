package com.cytelin.v21.star.framework.common.jack;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.Configuration;
import com.itellium.jack.util.StringUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Configuration implementation class. Extends the default jack configurator with properties
 * and includes of external resources in the jack-config.xml
 */
public class ConfigurationImpl extends com.itellium.jack.services.config.ConfigurationImpl implements Configuration
{

    public static final String SYSTEM_PROPERTY_PREFIX   = "SYS.";
    public static final String ABSOLUTE_PROPERTY_PREFIX = "ABS.";

    private Map                properties;

    public ConfigurationImpl(String fileName) throws ConfigException
    {
        super(fileName);
    }

    private ConfigurationImpl(Map map, Map properties)
    {
        super(map);
        this.properties = properties;
    }

    /**
     * Override the load to instantiate the properties map.
     */
    protected void load() throws ConfigException
    {
        // A fresh map is made for each load, so properties from an earlier load are dropped. It
        // must exist before parsing starts putting entries into it.
        properties = new HashMap();
        super.load();
    }

    /**
     * Override the document parsing to allow for property parsing.
     */
    protected void parseDocument(Document doc) throws ConfigException
    {
        // Children are handled in document order. A ${} reference can therefore use only
        // properties defined above it, or system properties, and each property is resolved once,
        // at the point it is defined.
        Element element = doc.getRootElement();
        for (Iterator i = element.getChildren().iterator(); i.hasNext();)
        {
            Element child = (Element) i.next();
            String nodeName = child.getName();
            String name = child.getAttributeValue("name");
            if (nodeName.equals("property"))
            {
                String value = child.getAttributeValue("value");
                String systemOverrideAttr = child.getAttributeValue("systemOverride");
                boolean systemOverride = "true".equals(systemOverrideAttr);
                // With systemOverride="true", a system property of the same name replaces the file
                // value, and ${} references in that value are then expanded too.
                value = resolveProperties(name, value, systemOverride);
                properties.put(name, value);
            }
            else if (nodeName.equals("include"))
            {
                // pull another file into this
                try
                {
                    // The include path may itself contain ${} references. Class.getResource
                    // resolves a path without a leading "/" relative to this class's package.
                    String file = resolveProperties(child.getAttributeValue("file"));
                    boolean classpath = "true".equals(child.getAttributeValue("classpath"));
                    // pass the include file to this loader
                    if (classpath)
                    {
                        // load from classpath
                        load(getClass().getResource(file));
                    }
                    else
                    {
                        load(new File(file).toURL());
                    }
                }
                catch (MalformedURLException mue)
                {
                    throw new ConfigException("Error processing include", mue);
                }
            }
            else
            {
                // Any other element's name attribute becomes the first part of the keys built from
                // its children.
                parseChildWithException(name, child);
            }
        }
    }

    /**
     * Replaces the ${} references in the value.
     * 
     * @param value
     * @return The resolved value
     * @throws ConfigException 
     */
    private String resolveProperties(String value) throws ConfigException
    {
        return resolveProperties(null, value, false);
    }

    /**
     * Properties can be overridden at system level, pass in the property name
     * and if the override is choosen.
     * 
     * @param name The name of the property
     * @param value The default value of the property if not overridden at sytem
     * level.
     * @param systemOverride boolean Indicates if an override is allowed.
     * @return String The new & improved value of the property.
     * @throws ConfigException 
     */
    private String resolveProperties(String name, String value, boolean systemOverride)
            throws ConfigException
    {
        // check if we are allowed to override if we can then do it.
        if (systemOverride && name != null)
        {
            String systemValue = System.getProperty(name);
            if (systemValue != null)
            {
                value = systemValue;
            }
        }
        // replace ${} with values of another property or system property
        int propertyIndex = 0;
        // Each pass replaces every occurrence of the first key found, then searches again. Text
        // that a replacement brings in is therefore expanded as well. Example:
        // "${SYS.user.home}/logs" becomes the user.home system property followed by "/logs". An
        // unknown key throws ConfigException.
        while ((propertyIndex = value.indexOf("${")) != -1)
        {
            int endProperty = value.indexOf("}", propertyIndex + 2);
            String propertyKey = value.substring(propertyIndex + 2, endProperty);
            String propertyValue = getProperty(propertyKey);
            value = StringUtils.replace(value, "${" + propertyKey + "}", propertyValue);
        }
        return value;
    }

    /**
     * Gets the property defined by the key. A key starting with
     * SYSTEM_PROPERTY_PREFIX is looked up in the system properties only, a key
     * starting with ABSOLUTE_PROPERTY_PREFIX in this configuration only, any
     * other key in this configuration and then in the system properties.
     * 
     * @param key The name of the property.
     * @return String The value.
     * @throws ConfigException if the property is not found.
     */
    private String getProperty(String key) throws ConfigException
    {
        if (key.startsWith(SYSTEM_PROPERTY_PREFIX))
        {
            // its a real system property
            String systemKey = key.substring(SYSTEM_PROPERTY_PREFIX.length());
            String value = System.getProperty(systemKey);
            if (value == null)
            {
                throw new ConfigException("Can't find system property with key '" + systemKey + "'");
            }
            return value;
        }
        else
        {
            // If the key does not define the absolute location this will
            // look for
            // local (property) key then a system key.
            boolean checkSystem = true;
            // "ABS.dir" is looked up only as "dir" among the properties parsed so far, with no
            // system property fallback.
            if (key.startsWith(ABSOLUTE_PROPERTY_PREFIX))
            {
                // in this case, only consider absolute
                checkSystem = false;
                key = key.substring(ABSOLUTE_PROPERTY_PREFIX.length());
            }
            String value = (String) properties.get(key);
            if (value == null)
            {
                if (checkSystem)
                {
                    value = System.getProperty(key);
                }
            }
            if (value == null)
            {
                throw new ConfigException("Can't find property with key '" + key + "'");
            }
            return value;
        }
    }

    /**
     * This is an override of the super class's method so as to provide the ability
     * to resolve embedded properties in the xml as well as system properties.
     * 
     * @param key the base key for the value
     * @param element the current element
     * @throws ConfigException
     */
    protected void parseChildWithException(String key, Element element) throws ConfigException
    {
        // Keys are joined with dots. Example: a top element named "a" holding node "b" holding an
        // entry "c" with value "v" stores "a.b.c" = "v". Apart from "node", the element name is
        // ignored, but the element must carry a value attribute. A repeated key overwrites the
        // earlier value.
        for (Iterator i = element.getChildren().iterator(); i.hasNext();)
        {
            Element child = (Element) i.next();

            String name = child.getName();
            String subkey = child.getAttributeValue("name");

            // if this is a node, merge the name and call ourselves
            if (name.equals("node"))
            {
                // The key is constructed with dots for separation.
                parseChildWithException(key + '.' + subkey, child);
            }
            else
            {
                // not a node, create a key and set the value on the map
                String value = child.getAttributeValue("value");
                if (value == null)
                {
                    throw new ConfigException("Entry '" + name + "' has no value");
                }
                value = resolveProperties(value);
                map.put(key + '.' + subkey, value);
            }
        }
    }

    /**
     * Instantiates a new copy of this class.
     */
    public Object clone()
    {
        // Both maps are copied, so the clone's entries can be changed without affecting this
        // configuration; the String values themselves are shared. Both maps are cast to HashMap.
        Configuration config = new ConfigurationImpl((Map) ((HashMap) map).clone(), (Map) ((HashMap) properties).clone());
        return config;
    }
}
