/*
 * Forwards loyalty parameter and customer loyalty card changes to the system client, in two passes
 * over the same request: params first, then cards. Nothing is emitted unless setMapping accepts
 * the system client. For each record, action 1 emits an empty record carrying only its key. Any
 * other action re-reads the stored record and emits it with the incoming action. Rows that no
 * longer exist are logged under LOYALTY_PARAMS or LOYALTY_CARD and skipped.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DLoyaltyCardData;
import com.cytelin.v21.codegen.server.DLoyaltyParamsData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.loyalty.ICustomerLoyaltyCard;
import uk.co.calvanex.beanstore.loyalty.ICustomerLoyaltyCardLookup;
import uk.co.calvanex.beanstore.loyalty.ILoyaltyParams;
import uk.co.calvanex.beanstore.loyalty.ILoyaltyParamsLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * This provides monitor methods for Loyalty Params/Cards related changes.
 * 
 */
public class LoyaltyMonitor extends ChangeMonitor
{
	private ILoyaltyParamsLookup loyaltyParamsLookup;
	private ICustomerLoyaltyCardLookup loyaltyCardLookup;

	protected void initializeMonitor() throws VException
   {
		loyaltyParamsLookup = (ILoyaltyParamsLookup) getLookup("LoyaltyParamsLookup");
		loyaltyCardLookup = (ICustomerLoyaltyCardLookup)getLookup("CustomerLoyaltyCardLookup");
    }

	protected void processChangeRequest(IChangeRequest request) throws PosException, VException 
	{
		BigDecimal sysClient = this.getSystemClient();

		if (!setMapping(sysClient))
			return;

		ILoyaltyParams loyaltyParams = null;
		ICustomerLoyaltyCard loyaltyCard = null;
		// The same change array is filtered once per data class, so one request may carry both
		// kinds of change and both are handled.
		Object[] data = request.getChanges();

		// Loyalty params data
		DLoyaltyParamsData[] dtData = null;
		dtData = (DLoyaltyParamsData[]) this.checkForDataTypes(data, DLoyaltyParamsData.class);
		for (int i=0; i<dtData.length; i++) 
		{
			if (dtData[i]._action == 1) 
			{
				loyaltyParams = loyaltyParamsLookup.fetchEmpty();
				loyaltyParams.setLoyaltyParamID(dtData[i].id);
				emitXML2(loyaltyParams, sysClient, 1);
			}
			else 
			{
				loyaltyParams = loyaltyParamsLookup.fetchEqual(dtData[i].id);
				if (loyaltyParams != null) 
					emitXML2(loyaltyParams, sysClient, dtData[i]._action);
				else
					logNoData("" + dtData[i].id, "LOYALTY_PARAMS");
			}
		}
		
		// Loyalty card data
		DLoyaltyCardData[] cData = null;
		cData = (DLoyaltyCardData[]) this.checkForDataTypes(data, DLoyaltyCardData.class); 
		for (int i=0; i<cData.length; i++) 
		{
			if (cData[i]._action == 1) 
			{
				loyaltyCard = loyaltyCardLookup.fetchEmpty();
				// Cards are keyed by card number rather than id, both for the key-only record here
				// and for the re-read below.
				loyaltyCard.setLoyaltyCardNumber(cData[i].cardNo);
				emitXML2(loyaltyCard, sysClient, 1);
			}
			else 
			{
				// The lookup uses cardNo, while the log entry for a missing card reports the
				// record's id.
				loyaltyCard = loyaltyCardLookup.fetchEqual(cData[i].cardNo);
				if (loyaltyCard != null) 
					emitXML2(loyaltyCard, sysClient, cData[i]._action);
				else
					logNoData("" + cData[i].id, "LOYALTY_CARD");
			}
		}
	}
}
