package com.fendania.dataDistribution.server.preProcessors;

import com.cytelin.v21.codegen.server.DSellingCodeData;
import com.cytelin.v21.iface.IDSelPrintList;
import com.cytelin.v21.iface.IDSelPrintListLookup;
import com.cytelin.v21.iface.IDSelPrintListSellingCodeLookup;
import com.cytelin.v21.iface.IDSellingCodeLookup;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;

/**
 * Extends the base selling-code pre-processor. When a selling code is deleted (action 1), the
 * print lists attached to that code's id are deleted directly through the print-list lookup before
 * the record reaches the base pre-processor. Every record, of any type and whether or not that
 * cleanup succeeds, is then passed to super.preprocess, and its result is returned. initialize
 * must run before preprocess, because it sets the service manager and log.
 */
public class ServerAdapterPreProcessorDSellingCodeData extends com.cytelin.v21.dataDistribution.server.preProcessors.ServerAdapterPreProcessorDSellingCodeData 
{
	private IServiceManager serviceManager = null;
	private ILogHandler log = null;

	protected IDSellingCodeLookup sellingCodeLookup = null;

	public ServerAdapterPreProcessorDSellingCodeData() 
	{
		super();
	}

	@Override
	public void initialize(IInstanceComponent instanceComponent)
	{
		super.initialize(instanceComponent);
		this.serviceManager = ServiceManagerFactory.findServiceManager(instanceComponent);
		this.log = DebugManagerFactory.findDebugManager(instanceComponent).getLogHandler(getName());
	}

	@Override
	public Object preprocess(Object record) 
	{
		if ((record != null) && (record instanceof DSellingCodeData))
		{
			if(((DSellingCodeData)record).action() == 1)
			{
				// Fetch any DSelPrintList records for this DSELLING_CODE
				// and delete them before we delete the DSellingCode
				// 
				BigDecimal selcId= ((DSellingCodeData)record).id;

				try
				{
					// Both lookups are fetched from the service manager for each delete record
					// rather than cached.
					IDSelPrintListSellingCodeLookup selPrintListSellingCodeLookup= 
						(IDSelPrintListSellingCodeLookup) this.serviceManager.getServiceObject("DSelPrintListSellingCodeLookup");
					IDSelPrintListLookup selPrintListLookup= 
						(IDSelPrintListLookup) this.serviceManager.getServiceObject("DSelPrintListLookup");

					IDSelPrintList[] selPrintLists= 
						selPrintListSellingCodeLookup.fetchBySellingCodeId(selcId);
					
					
					for(int i=0;i < selPrintLists.length;i++)
					{
						// These deletes happen at once rather than as returned records, so they
						// are done before the selling code itself is processed.
						selPrintListLookup.delete(selPrintLists[i]);
					}									
				}
				catch(VException ex)
				{
					// The error is only logged; the delete record still goes on to the base
					// pre-processor.
					this.log.logError("Preprocessor, cannot fetch SELLING_CODE by selcId:"+selcId, ex);
				}
			}
		}
		
		return super.preprocess(record);
	}

}
