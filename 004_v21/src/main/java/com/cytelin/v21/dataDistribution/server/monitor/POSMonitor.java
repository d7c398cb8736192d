package com.cytelin.v21.dataDistribution.server.monitor;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.server.OperatorData;
import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface.IFlattened;

/***
<p>The POSMonitor is responsible for the transmission of all XML loadable entities from the BOCore to the PosCore.
<p>It should be noted that by its very nature the processChangeRequest method in this monitor is expensive
<p>as each element in the change request must have its lookup obtained based upon the name of its server class.
<p>Changes to V21 BOCore entities are not emitted; the change request is saved to disk instead.</p>
*/

public class POSMonitor extends ChangeMonitor
{

	/***
	No lookups are needed up front; they are obtained per element in processChangeRequest.
	*/

	protected void initializeMonitor()throws VException
	{
	}

	/***
	We iterate the contents of the changeRequest array, and for each element whose lookup
	is exported to the client, we emit its XML to the running org unit.
	*/

	protected void processChangeRequest(IChangeRequest request)
	{
		Object serverData[] = request.getChanges();
		BigDecimal orguId = getRunningOrguId();
		BasicLookupEx lookup = null;
		String className = null;
		for (int x = 0;x < serverData.length;x++)
		{
			// "Lookup" is appended and the first character dropped, e.g. serverClass "XOperator"
			// gives "OperatorLookup".
			className = ((IFlattened)serverData[x]).serverClass() + "Lookup";
			className = className.substring(1);
			// This matches the text at any position. Saving and returning means
			// later elements in the request are not emitted.
			if (className.indexOf("v21.cytelin.iface") > -1)
			{
				//V21 BOCore changes are saved to disk and processing of this request stops here
				saveChangeRequest("POSMonitor received V21Bocore changes saving to disk..");
				log.logWarn("POSMonitor received V21Bocore changes saving to disk..");
				return;
			}
			//Don't broadcast till changes
			if (className.indexOf("Till") > -1)
				continue;
				//We must establish if we have a lookup defined for the class 
				try
				{
					// If the lookup is missing, the element is logged at debug level 4 and
					// skipped, and the loop carries on.
					if ((lookup = (BasicLookupEx)getLookup(className)).isExportedToClient())
					{
						//Operator records are only emitted when the password has changed
						if (!operatorLogon(serverData[x]))
						{
							emitXML2((IFlattened)serverData[x],orguId);
						}
					}
				}
				catch (VException v)
				{
					debugManager.debug(4,getName(),"Missing Lookup " + className);
				}
		}
	}
	
	/***
	Decides whether an operator change must be held back from the terminals.
	@param data the incoming change request element
	@return boolean true if the element is an operator whose password has not changed
	*/

	private boolean operatorLogon(Object data){
		// Non-operator data returns false and is sent. An operator without a password field is
		// logged and held back.
		if (data instanceof OperatorData)
		{
			try
			{
				OperatorData op = (OperatorData)data;
				if (op.isChanged("password"))
					return false;
			}
			catch (VException v)
			{
				log.logError("No field called password found in Operator!!",v);
			}
			return true;
		}
		return false;
	}
}
