package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DCardData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.cardTenderSupport.ICard;
import uk.co.calvanex.beanstore.cardTenderSupport.ICardLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * CardMonitor
 * Processes changes to card. Data received is forwarded to the system client.
 */

public class CardMonitor extends ChangeMonitor { 
     
  ICardLookup cardLookup = null;
  
  /*
   * (non-Javadoc)
   * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#initializeMonitor()
   */
  protected void initializeMonitor() throws VException {
  	this.cardLookup = (ICardLookup) getLookup("CardLookup");
  }

  /*
   * (non-Javadoc)
   * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#processChangeRequest(uk.co.calvanex.system.iface.IChangeRequest)
   */
  protected void processChangeRequest(IChangeRequest request) throws PosException, VException {

  	ICard card = null;

		/*
     	 * Obtain the system client record to set as the target as the data must be propagated to
     	 * head office.
     	 */  
    	final BigDecimal targetId = getSystemClient();
      
    	/*
     	 * Set the mapping for the target to indicate which data distributor is to be used
     	 * to send the data to the target. Nothing is sent if no mapping is set.
     	 */

       	
     	if (setMapping(getSystemClient()) == false) {
     	   // This return comes before the changes are read, so every card record in the request is
     	   // dropped.
     	   return;
     	}
    
    	/* 
     	 * Changes are handled per data type; each may hold several records or none.
     	 */
    	final Object data[] = request.getChanges();

    	/*
     	 * check for any card changes
     	 */
    	DCardData cardData[] = null;
    	cardData = (DCardData[]) checkForDataTypes(data, DCardData.class);
    	for (int x = 0; x < cardData.length; x++) {
      		// For action 1, an empty bean carrying only the id is sent. Any other action re-reads
      		// the current card and sends it as action 4.
      		if (cardData[x]._action == 1) {
        		card = cardLookup.fetchEmpty();
        		card.setId(cardData[x].id);
        		emitXML2(card, targetId, 1); 
      		} else {
        		card = cardLookup.fetchEqual(cardData[x].id);
        		if (card != null) {
          			emitXML2(card, targetId, 4);
        		} else {
          			String err = "Card Id = " + cardData[x].id;
          			// A card the lookup no longer holds is logged and skipped. The remaining cards
          			// are still processed.
          			logNoData(err, "CARD");
        		}
      		}
    	}
  }           
}
