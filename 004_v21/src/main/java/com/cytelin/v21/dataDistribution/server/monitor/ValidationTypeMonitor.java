/*
 * Distributes changed validation types to the system client. Each request first sets the mapping
 * for that client and stops if it cannot. Each DValidationTypeData entry is then emitted, either
 * as a key-only empty record with action 1 or as the current stored record with action 4.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DValidationTypeData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IValidationType;
import uk.co.calvanex.beanstore.posbase.IValidationTypeLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class ValidationTypeMonitor
extends ChangeMonitor
{
	// Cached lookup for accessing validation types
	IValidationTypeLookup validationTypeLookup = null;
	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#initializeMonitor()
	 */
	protected void initializeMonitor()
	throws VException
	{
		validationTypeLookup = (IValidationTypeLookup) getLookup("ValidationTypeLookup");
	}
	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#processChangeRequest(uk.co.calvanex.system.iface.IChangeRequest)
	 */
	protected void processChangeRequest(IChangeRequest request)
	throws PosException,
		VException
	{
		IValidationType validationType = null;
		// Every type goes to the single system client target, so the mapping is set once for the
		// whole request rather than per entry.
		BigDecimal targetId = getSystemClient();
		if(!setMapping(getSystemClient()))
		{
			return;
		}
		Object[] data = request.getChanges();
		DValidationTypeData[] validationTypeData = null;
		validationTypeData = (DValidationTypeData[]) checkForDataTypes(data, DValidationTypeData.class);
		if(validationTypeData == null)
		{
			return;
		}
		for(int x = 0; x < validationTypeData.length; x++)
		{
			if(validationTypeData[x]._action == 1)
			{
				validationType = validationTypeLookup.fetchEmpty();
				validationType.setId(validationTypeData[x].id);
				emitXML2(validationType,targetId,1);
			}else
			{
				// A type that cannot be found is logged with its ID and skipped, and the remaining
				// entries are still processed.
				validationType = validationTypeLookup.fetchEqual(validationTypeData[x].id);
				if(validationType != null)
				{
					emitXML2(validationType,targetId,4);
				}else
				{
					String err = "Validation Type Id = " + validationTypeData[x].id;
					logNoData(err,"VALIDATION_TYPE");
				}
			}
		}
	}
}
