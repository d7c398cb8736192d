/*
 * Emits each panel group change in a request to the system client, and only once the system
 * client's mapping has been set. A delete (action 1) sends an empty panel group carrying only its
 * id; any other action fetches the current record by name and sends it with that action.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DPanelGroupData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IPanelGroup;
import uk.co.calvanex.beanstore.posbase.IPanelGroupLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class PanelGroupMonitor extends ChangeMonitor
{
	IPanelGroupLookup panelGroupLookup = null;
	BigDecimal orguId = null;

	/**
	 * Initializes the lookups used by this monitor.
	 */
	protected void initializeMonitor() throws VException
	{
		panelGroupLookup = (IPanelGroupLookup) getLookup("PanelGroupLookup");
	}

	protected void processChangeRequest(IChangeRequest request) throws PosException
	{
		BigDecimal sysClient = getSystemClient();

		// If no mapping can be set for the system client, the whole request is dropped.
		if (!setMapping(sysClient))
			return;

		Object data[] = request.getChanges();
		// The class is resolved on first use and then reused from the static field.
		DPanelGroupData[] dtData = (DPanelGroupData[])checkForDataTypes(data,panelGroupDataClass == null ? (panelGroupDataClass = classForName("com.cytelin.v21.codegen.server.DPanelGroupData")) : panelGroupDataClass);		
		for (int i= 0;i<dtData.length;i++)
		{
			IPanelGroup panelGroup = null;
			if (dtData[i]._action == 1)
			{
				panelGroup = panelGroupLookup.fetchEmpty();
				panelGroup.setId(dtData[i].panelGroupId);
			}
			else
			{
				// This lookup is keyed on the name, not on panelGroupId.
				panelGroup = panelGroupLookup.fetchEqual(dtData[i].name);
			}
			emitXML2(panelGroup,sysClient,dtData[i]._action);
		}

	}
	static java.lang.Class panelGroupDataClass;
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException e)
		{
			// A missing class surfaces as an unchecked error.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
    }
}
