package com.fendania.dataDistribution.server.preProcessors;

import com.cytelin.v21.codegen.server.DProductData;
import com.cytelin.v21.dataDistribution.server.dataImport.IServerAdapterPreProcessor;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;

/**
 * Defers PRODUCT deletes to the post-processor, and warns when an incoming sku already belongs to
 * a different prod_id.
 */
public class ServerAdapterPreProcessorDProductData 
	extends BasicSupport
	implements IInitializeEx, IServerAdapterPreProcessor 
{
	private IServiceManager serviceManager = null;
	private IDProductBoKeyLookup productBoKeyLookup = null;
	private ILogHandler log = null;

	public void initialize(IInstanceComponent instanceComponent)
	{
		this.serviceManager = ServiceManagerFactory.findServiceManager(instanceComponent);
		this.log = DebugManagerFactory.findDebugManager(instanceComponent).getLogHandler( getName() );

		try 
		{
			this.productBoKeyLookup = 
				(IDProductBoKeyLookup) serviceManager.getServiceObject("DProductBoKeyLookup");
		} 
		catch (VException ex) 
		{
			// If this lookup cannot be loaded, productBoKeyLookup stays null and the sku check is
			// skipped for every record.
			this.log.logAlert("Cannot load Service Objects", ex);
		}
	}

	public Object preprocess( Object record )
	{
		if ((record != null) && (record instanceof DProductData))
		{
			
			DProductData product= (DProductData)record;

			if(((DProductData)record).action() == 1)
			{
				// Instead of deleting the PRODUCT here, the record is passed on
				// and the delete is left to the post processor:
				//
				//		1. Change the action to UPDATE
				//		2. Set a flag in the old_classification so that in the post processor
				//		   we know what to do.
				//
				
				// Change the action to "UPDATE" so we don't cause any problems
				//
				product.updateAction(0);
				
				// Set a flag in old_class indicating a POSTPROCESS
				//
				product.old_classification= "POSTPROCESS_DELETE";
			}
			else if (this.productBoKeyLookup != null)
			{			
				// First, check we aren't trying to create two products that have the same sku.
				// Rules are:
				//
				// 1. If both datasets contain the same (id, sku) tuple, ignore an error and continue
				// 2. If the datasets contain different (id, sku), either alert or throw an error (alert for now)

				// Fetch the prod_id/sku by the sku
				// 
				String sku= product.sku;
				// A record with no sku is passed on without the check.
				if(sku != null)
				{
					try 
					{
						IDProduct[] existingProducts=
							this.productBoKeyLookup.fetchBySku(sku);

						if(existingProducts != null && existingProducts.length > 0)
						{
							// Only the first product found for the sku is compared.
							IDProduct currentProduct= existingProducts[0];
							if(!currentProduct.getId().equals(product.id))
							{
								// A mismatch is only logged. The record still goes on unchanged.
								this.log.logAlert("PRODUCT.PROD_ID mismatch!"
									+", SKU: "+sku
									+" has ID "+currentProduct.getId()+" in database"
									+", but XML2 contains id "+product.id);
							}
						}
					} 
					catch (VException ex)
					{
						this.log.logError("Error fetching product information in pre-processor", ex);					
					}
				}
			}
		}
		
		// The same object is always returned, never null, even when the check fails or the record
		// is of another type.
		return record;
	}

}
