package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DPanelItemData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IPanelItem;
import uk.co.calvanex.beanstore.posbase.IPanelItemLookup;
import uk.co.calvanex.beanstore.posbase.IPanelItemPanelItemIdLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class PanelItemMonitor extends	ChangeMonitor
{
	//lookups
	IPanelItemLookup  panelItemLookup  = null;
   IPanelItemPanelItemIdLookup  panelItemPanelItemIdLookup = null;

   //member variables
   BigDecimal orguId = null;
  
	protected void initializeMonitor()
		throws VException
	{
		panelItemLookup = (IPanelItemLookup) getLookup("PanelItemLookup");
		panelItemPanelItemIdLookup = (IPanelItemPanelItemIdLookup) getLookup("PanelItemPanelItemIdLookup");

	}


   protected  void processChangeRequest(IChangeRequest changeRequest)
     throws PosException 
	{
		BigDecimal clntId = null;
		clntId = getSystemClient();

       // When no mapping can be set for the client, the whole request is dropped before any change
       // is read.
       if(!setMapping(clntId)) 
			{
           return;
         }

     Object[] changes = changeRequest.getChanges();

     //Check if we have any data types for this monitor - in this case PanelItems
     DPanelItemData[] panelItemData = (DPanelItemData[])checkForDataTypes(changes, DPanelItemData.class);

		// for each panelItemData, emit an xml version
     for(int i=0;i<panelItemData.length;i++)
		{
			IPanelItem panelItem = null;
			// action 1 is a new record: start from an empty bean, otherwise fetch the existing one
			if(panelItemData[i]._action  == 1)
			{
				panelItem = panelItemLookup.fetchEmpty();
				// A new record's bean carries only its id.
				panelItem.setId(panelItemData[i].panelItemId);
			}else
			{
				IPanelItem[] panelItems = this.panelItemPanelItemIdLookup.fetchById(panelItemData[i].panelItemId);
				// Zero or several matches for the id skip only this record. The loop carries on
				// with the rest, and nothing is emitted for it.
				if(panelItems==null || panelItems.length!=1) 
				{
					continue;
				}else
				{
					panelItem = panelItems[0];
				}
			}
			// The action code goes out with the bean.
			emitXML2(panelItem, clntId,panelItemData[i]._action);
     }
   }
}
