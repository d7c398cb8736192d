// Stand-in for the outside "jack" library: the configuration read from an XML file
// (jack-config.xml). Every element under the root with a name attribute is a node; inside it,
// <node name=".."> elements nest and any other element is an entry with name and value
// attributes. An entry is stored under the dot-joined key of its nodes and its name, e.g.
// <node name="a"><node name="b"><entry name="c" value="v"/></node></node> gives "a.b.c" = "v".
package com.itellium.jack.services.config;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ConfigurationImpl implements Configuration, Cloneable
{
    protected Map map;

    protected String fileName;

    public ConfigurationImpl(String fileName) throws ConfigException
    {
        this.fileName = fileName;
        load();
    }

    protected ConfigurationImpl(Map map)
    {
        this.map = map;
    }

    /**
     * (Re)reads the file this configuration was made from.
     */
    protected void load() throws ConfigException
    {
        map = new HashMap();
        load(locate(fileName));
    }

    /**
     * Reads one XML file into this configuration, adding to the entries already read.
     */
    protected void load(URL url) throws ConfigException
    {
        if (url == null)
        {
            throw new ConfigException("Configuration file not found");
        }
        Document doc;
        try
        {
            doc = new SAXBuilder().build(url);
        }
        catch (JDOMException e)
        {
            throw new ConfigException("Error parsing configuration " + url, e);
        }
        catch (IOException e)
        {
            throw new ConfigException("Error reading configuration " + url, e);
        }
        parseDocument(doc);
    }

    /**
     * Finds the file: as a file path first, else as a class path resource.
     */
    protected static URL locate(String fileName) throws ConfigException
    {
        if (fileName == null)
        {
            throw new ConfigException("No configuration file given");
        }
        try
        {
            File file = new File(fileName);
            if (file.isFile())
            {
                return file.toURI().toURL();
            }
        }
        catch (MalformedURLException e)
        {
            throw new ConfigException("Bad configuration file name " + fileName, e);
        }
        String resource = fileName.startsWith("/") ? fileName.substring(1) : fileName;
        URL url = null;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null)
        {
            url = loader.getResource(resource);
        }
        if (url == null)
        {
            url = ConfigurationImpl.class.getClassLoader().getResource(resource);
        }
        if (url == null)
        {
            throw new ConfigException("Configuration file " + fileName + " not found");
        }
        return url;
    }

    protected void parseDocument(Document doc) throws ConfigException
    {
        Element root = doc.getRootElement();
        for (Iterator i = root.getChildren().iterator(); i.hasNext();)
        {
            Element child = (Element) i.next();
            parseChildWithException(child.getAttributeValue("name"), child);
        }
    }

    protected void parseChildWithException(String key, Element element) throws ConfigException
    {
        for (Iterator i = element.getChildren().iterator(); i.hasNext();)
        {
            Element child = (Element) i.next();
            String subkey = child.getAttributeValue("name");
            if (child.getName().equals("node"))
            {
                parseChildWithException(key + '.' + subkey, child);
            }
            else
            {
                String value = child.getAttributeValue("value");
                if (value == null)
                {
                    throw new ConfigException("Entry '" + child.getName() + "' has no value");
                }
                map.put(key + '.' + subkey, value);
            }
        }
    }

    public String getKeyPrefix(Class cl)
    {
        return cl.getName();
    }

    public String getString(String key) throws ConfigException
    {
        String value = (String) map.get(key);
        if (value == null)
        {
            throw new ConfigException("The key " + key + " is not found.");
        }
        return value;
    }

    public String getString(String key, String defaultValue)
    {
        String value = (String) map.get(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String key) throws ConfigException
    {
        String value = getString(key).trim();
        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))
        {
            return Boolean.valueOf(value).booleanValue();
        }
        throw new ConfigException("The value " + value + " stored to the key " + key + " is no boolean value");
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        try
        {
            return getBoolean(key);
        }
        catch (ConfigException e)
        {
            return defaultValue;
        }
    }

    public int getInteger(String key) throws ConfigException
    {
        String value = getString(key);
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            throw new ConfigException("The value " + value + " stored to the key " + key + " is no integer value", e);
        }
    }

    public int getInteger(String key, int defaultValue)
    {
        try
        {
            return getInteger(key);
        }
        catch (ConfigException e)
        {
            return defaultValue;
        }
    }

    public long getLong(String key) throws ConfigException
    {
        String value = getString(key);
        try
        {
            return Long.parseLong(value.trim());
        }
        catch (NumberFormatException e)
        {
            throw new ConfigException("The value " + value + " stored to the key " + key + " is no long value", e);
        }
    }

    public long getLong(String key, long defaultValue)
    {
        try
        {
            return getLong(key);
        }
        catch (ConfigException e)
        {
            return defaultValue;
        }
    }

    public Class getClass(String key) throws ConfigException
    {
        String value = getString(key).trim();
        try
        {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            return Class.forName(value, true, loader != null ? loader : ConfigurationImpl.class.getClassLoader());
        }
        catch (ClassNotFoundException e)
        {
            throw new ConfigException("The class " + value + " stored to the key " + key + " is not found", e);
        }
    }

    public Class getClass(String key, Class defaultValue)
    {
        try
        {
            return getClass(key);
        }
        catch (ConfigException e)
        {
            return defaultValue;
        }
    }

    public boolean keyExists(String key)
    {
        return map.containsKey(key);
    }

    public Iterator getSubEntries(String node)
    {
        String prefix = node + '.';
        Set result = new TreeSet();
        for (Iterator i = map.keySet().iterator(); i.hasNext();)
        {
            String key = (String) i.next();
            if (key.startsWith(prefix) && key.indexOf('.', prefix.length()) == -1)
            {
                result.add(key);
            }
        }
        return result.iterator();
    }

    public Iterator getSubNodes(String node)
    {
        String prefix = node + '.';
        Set result = new TreeSet();
        for (Iterator i = map.keySet().iterator(); i.hasNext();)
        {
            String key = (String) i.next();
            int dot;
            if (key.startsWith(prefix) && (dot = key.indexOf('.', prefix.length())) != -1)
            {
                result.add(key.substring(0, dot));
            }
        }
        return result.iterator();
    }

    public void setValue(String key, String value)
    {
        map.put(key, value);
    }

    public void reload() throws ConfigException
    {
        load();
    }

    public void reload(File file) throws ConfigException
    {
        fileName = file.getPath();
        load();
    }

    public Iterator keys()
    {
        return new ArrayList(map.keySet()).iterator();
    }

    public int size()
    {
        return map.size();
    }

    public Object clone()
    {
        return new ConfigurationImpl(new HashMap(map));
    }
}
