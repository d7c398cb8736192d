/*
 * Collects module changes keyed by module name, along with the local and remote release versions.
 * It hands them out as arrays filtered by change type: deletes (0), new and updated (1, 2),
 * extracts (3), or all. Hashtable key order is unspecified, so the arrays come in no defined
 * order.
 */
package com.cytelin.v21.rsd.updateinfo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UpdateInfoList
{
    /**
     * Single adds use the bare module name as key, so a second change to one module replaces the
     * first. Pairs use name plus type, such as "a.jar0" and "a.jar1", so a move keeps both halves
     * and getSize counts it as two.
     */
    private Hashtable updateTable = new Hashtable();
    /**
     * Reassigned by each filtered getter, so it only ever holds the most recent result.
     */
    private Vector returnInfos = null;
    private String remoteReleaseVersion;
    private String localReleaseVersion;

    public void addUpdateModule(UpdateInfo update)
    {
	updateTable.put(update.getModuleName(), update);
    }

    public void addUpdateModule(UpdateInfo deleteUpdate, UpdateInfo newUpdate)
    {	
	updateTable.put(deleteUpdate.getModuleName() + deleteUpdate.getType(), deleteUpdate);
	updateTable.put(newUpdate.getModuleName() + newUpdate.getType(), newUpdate);
    }
    
    public int getSize()
    {
    	return updateTable.size();
    }
    
    public UpdateInfo[] getDeleteUpdateInfos()
    {
        returnInfos = new Vector();
        UpdateInfo module;
        for(Enumeration e = updateTable.keys(); e.hasMoreElements(); )
        {
            module = (UpdateInfo)updateTable.get(e.nextElement());
			if(module.getType() == 0)
			{
				returnInfos.addElement(module);
			}
        }
        return vectorToArray(returnInfos);
    }

    public UpdateInfo[] getUpdateInfos()
    {
			returnInfos = new Vector();
			UpdateInfo module;
			for(Enumeration e = updateTable.keys(); e.hasMoreElements(); )
			{
				module = (UpdateInfo)updateTable.get(e.nextElement());
				int type = module.getType();
				if(type == 1 || type == 2)	// new or update
				{
					returnInfos.addElement(module);
				}
			}
			return vectorToArray(returnInfos);
    }
    
		public UpdateInfo[] getExtractUpdateInfos()
		{
			returnInfos = new Vector();
			UpdateInfo module;
			for(Enumeration e = updateTable.keys(); e.hasMoreElements(); )
			{
				module = (UpdateInfo)updateTable.get(e.nextElement());
				if(module.getType() == 3)
				{
					returnInfos.addElement(module);
				}
			}
			return vectorToArray(returnInfos);
		}

		public UpdateInfo[] getAllUpdateInfos()
		{
			return enumerationToArray(updateTable.elements(), updateTable.size());
		}
    
    public UpdateInfo[] vectorToArray(Vector v)
    {
        UpdateInfo infos[] = new UpdateInfo[v.size()];
        for(int i = 0; i < infos.length; i++)
	    infos[i] = (UpdateInfo)v.elementAt(i);
        return infos;
    }
    
    public UpdateInfo[] enumerationToArray(Enumeration e, int size)
    {
    	// Fills exactly size slots: a longer enumeration throws ArrayIndexOutOfBoundsException and
    	// a shorter one leaves trailing nulls. getAllUpdateInfos passes the table's own size, so
    	// the two match.
    	UpdateInfo[] infos = new UpdateInfo[size];
    	int i = 0;
    	while (e.hasMoreElements())
    	{
    		infos[i] = (UpdateInfo) e.nextElement();
    		i++;
    	}
		return infos;
    }

		public String getRemoteReleaseVersion() { return remoteReleaseVersion; }
		
		public void setRemoteReleaseVersion(String version) { remoteReleaseVersion = version; }
		
		public String getLocalReleaseVersion() { return localReleaseVersion; }
		
		public void setLocalReleaseVersion(String version) { localReleaseVersion = version; }
}
