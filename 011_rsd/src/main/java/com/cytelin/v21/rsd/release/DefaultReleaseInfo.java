/*
 * Holds a release as a version string plus a table of module descriptions keyed by name, filled by
 * parsing a release XML file or stream. Only module elements whose name contains ".jar" are kept,
 * stored as JarModuleInfo entries. Loading again merges into the table rather than clearing it.
 */
package com.cytelin.v21.rsd.release;

import com.cytelin.v21.rsd.module.JarModuleInfo;
import com.cytelin.v21.rsd.module.ModuleInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DefaultReleaseInfo implements ReleaseInfo
{
    private static final Logger log = Logger.getLogger(DefaultReleaseInfo.class);
    /**
     * Maps module name to ModuleInfo; a second entry with the same name replaces the first.
     */
    private Hashtable moduleTable = new Hashtable();
    private String releaseVersion;

    public DefaultReleaseInfo(){}

    public DefaultReleaseInfo(String releaseFile) throws Exception
    {
    	loadReleaseFile(releaseFile);
    }

    public String getVersion()
    {
	return releaseVersion;
    }

    public void setVersion(String version)
    {
        releaseVersion = version;
    }

    public Enumeration getModuleNames()
    {
	return moduleTable.keys();
    }

    public ModuleInfo getModuleInfo(String moduleName)
    {
	return (ModuleInfo) moduleTable.get(moduleName);
    }

    public String getModuleVersion(String moduleName)
    {
	// Throws NullPointerException when the name is not in the table, since get returns null.
	return ((ModuleInfo) moduleTable.get(moduleName)).getVersion();
    }

    public void addModule(String name, ModuleInfo moduleInfo)
    {
	moduleTable.put(name, moduleInfo);
    }

    public void removeModule(String name)
    {
	moduleTable.remove(name);
    }

    public void loadReleaseFile(String releaseFile) throws Exception
    {
	InputStream in = new FileInputStream(releaseFile);
	// The file is closed in finally, so it is released even when parsing throws; the stream
	// overload leaves closing to its caller.
	try
	{
	    loadReleaseFile(in);
	}
	finally
	{
	    in.close();
	}
    }

    /**
     * Load XML into Document object
     * @param inputStream The inputStream of XML
     * @throws Exception Any exception
     */
    public void loadReleaseFile(InputStream inputStream) throws Exception
    {
    	// loading XML Document (DOM implementation), external entities disabled
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	factory.setExpandEntityReferences(false);
	Document doc = factory.newDocumentBuilder().parse(inputStream);
	Element releaseElement = doc.getDocumentElement();	// get the top element
	setVersion(releaseElement.getAttribute("version"));
	NodeList modules = doc.getElementsByTagName("module");
	Node node;
	NamedNodeMap attrs;
	String moduleName;
	JarModuleInfo module;
	for(int i = 0; i < modules.getLength(); i++)
	{
	    node = modules.item(i);

	    attrs = node.getAttributes();
	    // The modulename, version, remotename and localpath attributes are required: getNamedItem
	    // returns null for a missing one, and the getNodeValue call then throws, ending the load
	    // with earlier modules already added.
	    moduleName = attrs.getNamedItem("modulename").getNodeValue();
	    // A name without ".jar", such as "docs.zip", is skipped with no log entry.
	    if(moduleName.indexOf(".jar") != -1)
	    {
		module = new JarModuleInfo();
		module.setModuleName(moduleName);
		module.setVersion(attrs.getNamedItem("version").getNodeValue());
		module.setRemoteName(attrs.getNamedItem("remotename").getNodeValue());
		module.setLocalPath(attrs.getNamedItem("localpath").getNodeValue());
		// Extract and mandatory are optional. Boolean.valueOf yields true only for "true" in any
		// letter case, so "yes" sets false, and a missing attribute leaves the JarModuleInfo
		// default.
		if(attrs.getNamedItem("extract") != null)
		    module.setExtract(Boolean.valueOf(attrs.getNamedItem("extract").getNodeValue()).booleanValue());
		if(attrs.getNamedItem("mandatory") != null)
		    module.setMandatory(Boolean.valueOf(attrs.getNamedItem("mandatory").getNodeValue()).booleanValue());
		addModule(moduleName, module);
		log.info("module name: " + moduleName + " version: " + module.getVersion());
	    }
	}
    }
}
