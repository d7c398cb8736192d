/*
 * Loads a map of tag names to source values from an XML resource and answers lookups against it
 * through static methods. initTags reads the resource named by the xml.tagmap property. It takes
 * every tag under the element with id default, then every tag under the element named by the first
 * sysinfo element, and also reads that sysinfo's connection class. The map and connection class
 * are static and shared by all instances. Lookups before any load get NoTags.
 */
package com.cytelin.v21.hht.boss;

import com.cytelin.v21.hht.HHTProperties;

import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class reads the Tag Map Values
 */  

public class Tags {
    /**
     * Logger to use
     */
    private static final Logger log = Logger.getLogger(Tags.class);
    
    /**
     * Array of retrieved Tag Values
     */
    private static volatile Hashtable tagList = null ;
    
    /**
     * The System Class to use from the tags
     */
    private static String connection = null;
    
    /**
     * Initializes the tags from the tag map
     */
    public void initTags() {
        // The map is replaced even if parsing fails, so isLoaded() is true afterwards,
        // and a reload drops every earlier tag.
        Hashtable newTags = new Hashtable(100);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // A missing resource gives a null stream, which parse rejects; the exception is caught
            // and an empty map is published.
            InputStream is = ClassLoader.getSystemResourceAsStream(HHTProperties.getProperty("xml.tagmap", "TagMap.xml"));
            Document document = builder.parse(is);
            // getElementById only finds attributes the DTD declares as type ID, so the tag map
            // needs a DTD for the default and system elements to be found.
            Element element = document.getElementById("default");
            Node node;
            NamedNodeMap attrs;
            Node name;
            Node source;
            NodeList list = null;
            if (element == null) throw new Exception("No Default Tags");
    
            list = element.getElementsByTagName("tag");
            for (int i = 0; i < list.getLength(); i++) {
                node = list.item(i);
                attrs = node.getAttributes();
                name = attrs.getNamedItem("name");
                source = attrs.getNamedItem("source");
                // A tag lacking a name or source attribute throws here, ending the load with only
                // the tags read so far.
                newTags.put(name.getNodeValue(), source.getNodeValue());
            }
            
            list = document.getElementsByTagName("sysinfo");
            node = list.item(0);
            attrs = node.getAttributes();
            // The id attribute of the first sysinfo element names the element holding system tags;
            // with no sysinfo element, node is null and the load stops after the default tags.
            element = document.getElementById(attrs.getNamedItem("id").getNodeValue());
            Element sysinfo = (Element)node;
            
            list = sysinfo.getElementsByTagName("connection");
            node = list.item(0);
            attrs = node.getAttributes();
            connection = attrs.getNamedItem("class").getNodeValue();
            
            if (element == null) {
                log.warn("No System Tags");
            } else {
                list = element.getElementsByTagName("tag");
                for (int i = 0; i < list.getLength(); i++) {
                    node = list.item(i);
                    attrs = node.getAttributes();
                    name = attrs.getNamedItem("name");
                    source = attrs.getNamedItem("source");
                    // These are put after the defaults, so a system tag replaces a default tag of
                    // the same name.
                    newTags.put(name.getNodeValue(), source.getNodeValue());
                }
            }
        } catch(Exception e) {
            log.error("Exception loading tagmap:", e);
        } finally {
            tagList = newTags;
        }
    }
    
    /**
     * Checks whether the tags have been loaded.
     * @return boolean
     */
    public static boolean isLoaded() {
        return (tagList != null);
    }
    
    /**
     * Returns value of a Tag.
     * @param value String
     * @return String
     */
    public static String getTag(String value) {
        String tagValue;
        if (tagList == null) {
            tagValue = "NoTags";
        } else {
            tagValue = (String)tagList.get(value);
            if (tagValue == null) {
                log.debug("Tag " + value + " Not Found Setting Default");
                if (value.startsWith("#DB_")) {
                    // For example, #DB_Stock gives Stock and #URL_Home gives Home.html; other
                    // unknown names come back unchanged.
                    tagValue = value.substring(4);
                } else if (value.startsWith("#FNC_")) {
                    // For example, #FNC_Save with #TXT_PackageBase mapped to a.b gives a.b.Save;
                    // if the base is unmapped, the recursive call returns its own name, giving
                    // #TXT_PackageBase.Save.
                    tagValue = getTag("#TXT_PackageBase") + "." + value.substring(5);
                } else if (value.startsWith("#URL_")) {
                    tagValue = value.substring(5) + ".html";
                } else if (value.startsWith("#PRM_")) {
                    tagValue = value.substring(5);
                } else {
                    tagValue = value;
                }
            }
        }
        return tagValue;
    }
    
    /**
     * Re Initializes Tags for Demand Reload
     */
    public void reloadTags() {
        initTags();
    }
    
    /**
     * returns the connection class name
     */
    public static String getConnectionClass() {
        // Null until a load reaches the connection element; a later load that fails before it
        // keeps the previous value.
        return connection;
     }
    
}
