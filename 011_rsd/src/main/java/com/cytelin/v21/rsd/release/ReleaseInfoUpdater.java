/*
 * Edits the local release XML named by the local.releaseinfo property and writes it back.
 * updateModule applies one module change to the DOM and updateReleaseVersion sets the root's
 * version, but nothing reaches disk until saveReleaseFile overwrites that same path. Parse and
 * save failures are printed, not thrown; after a failed parse the document stays null and later
 * calls throw NullPointerException.
 */
package com.cytelin.v21.rsd.release;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.rsd.updateinfo.UpdateInfo;
import com.cytelin.v21.star.hhtclient.framework.util.DOMWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReleaseInfoUpdater
{
	private static final Logger log = Logger.getLogger(ReleaseInfoUpdater.class);
    private Document doc;
    /**
     * Live list from getElementsByTagName, so nodes appended or removed later show up in it
     * without a fresh query.
     */
    private NodeList moduleList;

    public ReleaseInfoUpdater()
    {
    	loadReleaseFile(HHTProperties.getProperty("local.releaseinfo"));
    }

    public void loadReleaseFile(String releaseFile)
    {
	try
	{
	    doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(releaseFile));
	    moduleList = doc.getElementsByTagName("module");
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    public void updateModule(UpdateInfo update)
    {
        Node node;
	NamedNodeMap attrs;
	String moduleName;

	int type = update.getType();
	boolean known = false;	// an extract of a module already in the release updates its node
	for(int i = 0; i < moduleList.getLength(); i++)
	    known |= moduleList.item(i).getAttributes().getNamedItem("modulename").getNodeValue().equals(update.getModuleName());
	// && binds tighter than ||. Type 1 always appends a node, even for an existing name, while
	// type 3 appends only for an unknown name; a type 3 for a known name falls to the else branch
	// and rewrites that node.
	if(type == 1 || type == 3 && !known)	// new or extract of a new module: create new module node
	{
            Element newNode = doc.createElement("module");
            newNode.setAttribute("modulename", update.getModuleName());
            newNode.setAttribute("version", update.getVersion());
            newNode.setAttribute("remotename", update.getRemoteName());
            newNode.setAttribute("localpath", update.getLocalPath());

            // New nodes go beside the last existing module, or under the root when the file has
            // none.
            Node parent = moduleList.getLength() > 0 ? moduleList.item(moduleList.getLength()-1).getParentNode() : doc.getDocumentElement();
            parent.appendChild(newNode);
	}
	else
	{
	    for(int i = 0; i < moduleList.getLength(); i++)
	    {
		node = moduleList.item(i);

		attrs = node.getAttributes();
		moduleName = attrs.getNamedItem("modulename").getNodeValue();
		if(moduleName.equals(update.getModuleName()))
		{
		    if(update.getType() == 0)	// delete
		    {
			node.getParentNode().removeChild(node);
		    }
		    else
		    {
    			// Reached by type 2 and by type 3 for a known module; each of these attributes
    			// must already exist, or getNamedItem returns null and the call throws.
    			attrs.getNamedItem("version").setNodeValue(update.getVersion());
			attrs.getNamedItem("remotename").setNodeValue(update.getRemoteName());
			attrs.getNamedItem("localpath").setNodeValue(update.getLocalPath());
		    }
		}
	    }
	}
    }

    public void updateReleaseVersion(String version)
    {
	// Requires a version attribute on the root element, since getAttributeNode returns null
	// otherwise.
	doc.getDocumentElement().getAttributeNode("version").setValue(version);
    }

    public void saveReleaseFile()
    {
	try
	{
	    String output = DOMWriter.writeToString(doc);
	    log.info("saving local release note: \n" + output);
	    FileWriter fw = new FileWriter(HHTProperties.getProperty("local.releaseinfo"));
	    try
	    {
	        fw.write(output);
	        fw.flush();
	    }
	    finally
	    {
	        fw.close();
	    }
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }


}
