/*
 * Forwards loyalty parameter changes to the system client once setMapping accepts it; this is the
 * params pass of LoyaltyMonitor without the card pass. Action 1 emits an empty record holding only
 * the id. Other actions re-read the record by id and emit it with the original action, or log the
 * id under LOYALTY_PARAMS when the record is gone.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DLoyaltyParamsData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.loyalty.ILoyaltyParams;
import uk.co.calvanex.beanstore.loyalty.ILoyaltyParamsLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * This provides monitor methods for Loyalty Params related changes.
 * 
 */
public class LoyaltyParamsMonitor extends ChangeMonitor
{
	private ILoyaltyParamsLookup loyaltyParamsLookup;

	protected void initializeMonitor() throws VException
   {
		loyaltyParamsLookup = (ILoyaltyParamsLookup) getLookup("LoyaltyParamsLookup");
    }

	protected void processChangeRequest(IChangeRequest request) throws PosException, VException 
	{
		BigDecimal sysClient = this.getSystemClient();

		// Returning here drops the whole request without emitting or logging anything.
		if (!setMapping(sysClient))
			return;

		ILoyaltyParams loyaltyParams = null;
		Object[] data = request.getChanges();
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
				// The incoming action is passed through unchanged, not mapped to a fixed value.
				if (loyaltyParams != null) 
					emitXML2(loyaltyParams, sysClient, dtData[i]._action);
				else
					logNoData("" + dtData[i].id, "LOYALTY_PARAMS");
			}
		}
}
}
