package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DPanelData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IPanel;
import uk.co.calvanex.beanstore.posbase.IPanelLookup;
import uk.co.calvanex.beanstore.posbase.IPanelPanelIdLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class PanelMonitor extends	ChangeMonitor
{
	//member variables
	BigDecimal orguId = null;

	//lookups
	IPanelLookup  panelLookup  = null;
   IPanelPanelIdLookup  panelPanelIdLookup = null;

  
	protected void initializeMonitor()
		throws VException
	{
		panelLookup = (IPanelLookup) getLookup("PanelLookup");
		panelPanelIdLookup = (IPanelPanelIdLookup) getLookup("PanelPanelIdLookup");

	}


   protected  void processChangeRequest(IChangeRequest changeRequest)
     throws PosException 
	{
		BigDecimal clntId = null;
		clntId = getSystemClient();

       // If no mapping can be set for the client, the request is ignored entirely.
       if(!setMapping(clntId)) 
			{
           return;
         }

     Object[] changes = changeRequest.getChanges();

     //Check if we have any data types for this monitor - in this case Panels
     DPanelData[] panelData = (DPanelData[])checkForDataTypes(changes, DPanelData.class);

		// for each panelData, emit an xml version
     for(int i=0;i<panelData.length;i++)
		{
			IPanel panel = null;
			// action 1 is a new record: start from an empty bean, otherwise fetch the existing one
			if(panelData[i]._action  == 1)
			{
				panel = panelLookup.fetchEmpty();
				// Only the id is set on the empty bean before it is emitted.
				panel.setId(panelData[i].panelId);
			}else
			{
				IPanel[] panels = this.panelPanelIdLookup.fetchById(panelData[i].panelId);
				// Only a single match is used. A missing or repeated panel id skips this record
				// without emitting anything, and later panels are still processed.
				if(panels==null || panels.length!=1) 
				{
					continue;
				}else
				{
					panel = panels[0];
				}
			}
			// The action code is emitted with the panel.
			emitXML2(panel, clntId,panelData[i]._action);
     }
   }
}
