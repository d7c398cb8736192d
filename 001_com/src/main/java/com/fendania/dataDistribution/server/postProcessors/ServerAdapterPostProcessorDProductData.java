/*
 * Completes PRODUCT records that the product pre-processor turned from deletes (action 1) into
 * action 0 updates, marking them in old_classification, by running the inherited delete for the
 * SKU. postprocess starts a fresh Vector on each call, and saveData appends converted server
 * records to that same Vector. A failed delete returns null instead.
 */
package com.fendania.dataDistribution.server.postProcessors;

import com.fendania.dataDistribution.server.dataImport.ProductAdapter;
import com.cytelin.v21.codegen.server.DProductData;
import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.IServerAdapterPostProcessor;

import java.util.Vector;

import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.IData;

public class ServerAdapterPostProcessorDProductData
	extends ProductAdapter
	implements IServerAdapterPostProcessor
{
	/**
	 * Holds the current postprocess call's result; it is replaced on every call and set to null
	 * when a delete fails.
	 */
	protected	Vector		extraData= null;
	protected 	String 		name= null;

	public ServerAdapterPostProcessorDProductData()
	{
		super();
	}

	
	public Vector postprocess(Object data) 
	{				
		// The adapter is initialized lazily on first use with the thread's current instance; if
		// that fails, no record is processed and null is returned.
		if(this.initialized == false)
		{
			try
			{
				this.initializeAdapter(InstanceThread.currentInstance());
			}
			catch(VException ex)
			{
				this.log.logError("Could not initialize Product PostProcessor", ex);
				return null;
			}
		}
		
		this.extraData= new Vector();

		// Only action 0 product records can carry the marker; any other record gets back an empty
		// Vector.
		if((data instanceof DProductData) && ((DProductData)data).action() == 0)
		{
			String 	sku		= ((DProductData)data).sku;

			if("POSTPROCESS_DELETE".equals(((DProductData)data).old_classification))
			{
				// Delete the PRODUCT flagged by the pre-processor
				//
				try
				{
					super.delete(sku, true);
				}
				catch(UpdateFailedException ex)
				{
					this.log.logError("Unable to postProcess the PRODUCT, SKU="+sku, ex);
					this.extraData= null;
				}
			}
			else if("POSTPROCESS_REPLACE".equals(((DProductData)data).old_classification))
			{
				// Delete the existing data for this SKU and pass the PRODUCT record on again
				//
				try
				{
					// Unlike the delete branch, this uses the one-argument delete and then resends
					// the same record with action 4.
					super.delete(sku);

					// Change the action of the DProductData record
					//
					((DProductData)data)._action = 4;
					
					// Add your PRODUCT record to the return vector
					//
					this.extraData.add(this.extraData.size(), data);
				}
				catch(UpdateFailedException ex)
				{
					this.log.logError("Unable to postProcess the PRODUCT, SKU="+sku, ex);
					this.extraData= null;
				}
			}
		}

		return this.extraData;
	}

	protected void saveData(IData record, int action) 
	{
		// Relies on postprocess having already created extraData; records that are not
		// ILookupDataEx are logged and dropped.
		if(record instanceof ILookupDataEx)
		{
			this.extraData.add(this.extraData.size(), ((ILookupDataEx)record).toServerData(action));
		}
		else
		{
			this.log.logError("***** NOT CORRECT TYPE *****");
		}			
	}

	/**
	 * @return The name identifying the Post Processor
	 */
	public String getName()
	{
		return this.name;
	}
	public void setName(String name)
	{
		this.name= name;
	}
}
