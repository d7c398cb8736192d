/*
 * Forwards hot card changes as hot card list records to the system client. For actions 2 and 3 it
 * emits the stored record for the card number with code 4, or logs if none exists. For action 1 it
 * emits a new empty record carrying the number as its PAN with code 1. Other actions are ignored.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DHotCardData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.cardTenderSupport.IHotCardList;
import uk.co.calvanex.beanstore.cardTenderSupport.IHotCardListLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class HotCardMonitor extends ChangeMonitor{
	IHotCardListLookup hotCardListLookup = null;
	@Override
	protected void initializeMonitor() throws VException {
		hotCardListLookup = (IHotCardListLookup) getLookup("HotCardListLookup");
		
	}

	@Override
	protected void processChangeRequest(IChangeRequest req)	throws PosException, VException {
		
		IHotCardList hotCardList = null;
		// The target is read once and used for every entry in the request.
		BigDecimal targetId = getSystemClient();
		if ( !setMapping( getSystemClient() ) ) return;
		Object[] data = req.getChanges();
		DHotCardData[] hotCardData = null;
		hotCardData = (DHotCardData[])checkForDataTypes(data , DHotCardData.class);
		for(int x=0;x<hotCardData.length;x++)
		{
		  if((hotCardData[x]._action == 3)||(hotCardData[x]._action == 2))
		  {
		      hotCardList = hotCardListLookup.fetchEqual(hotCardData[x].cardNumber);
		      if(hotCardList != null)
		      {
		        emitXML2(hotCardList,targetId,4);	
		      }
		      else
		      {
		        logNoData(hotCardData[x].cardNumber , "HOTCARDLIST");
		      }
		  }
		  // This is a separate if rather than an else, but an entry's action can match only one of
		  // the two branches.
		  if(hotCardData[x]._action == 1)
          {
		    hotCardList = hotCardListLookup.fetchEmpty();
		    hotCardList.setPan(hotCardData[x].cardNumber);
		    
		    emitXML2(hotCardList,targetId,1);
		  }

		  
		}
	}

}
