package com.fendania.dataDistribution.server.postProcessors;

import com.cytelin.v21.codegen.server.DSellingCodeData;
import com.cytelin.v21.iface.IDProductMetric;
import com.cytelin.v21.iface.IDProductMetricSellingCodeLookup;
import com.cytelin.v21.iface.IDSelPrintList;
import com.cytelin.v21.iface.IDSelPrintListSellingCodeLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeBoKeyLookup;
import com.cytelin.v21.iface.IDSubSystemParamValueLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;

/**
 * Extends the base selling-code post-processor. When a selling code is deleted (action 1), it also
 * queues deletes for other stored selling codes that have the same code value but belong to a
 * different product. For each such code it appends delete records in order: its print lists, its
 * product metrics for that code's product, then the code itself, so dependents come before their
 * parent. initialize must run first, because it supplies the service manager and log used here.
 */
public class ServerAdapterPostProcessorDSellingCodeData
	extends com.cytelin.v21.dataDistribution.server.postProcessors.ServerAdapterPostProcessorDSellingCodeData
{
 	private IServiceManager serviceManager= null;
 	private ILogHandler log = null;

	protected 	IDSellingCodeBoKeyLookup		sellingCodeBoKeyLookup			= null;
	
	protected IDSubSystemParamValueLookup	subSystemParamValueLookup= null;

	IDProductMetricSellingCodeLookup 		productMetricSellingCodeLookup= null;

	public ServerAdapterPostProcessorDSellingCodeData()
	{
		super();
	}

	@Override
	public void initialize( IInstanceComponent instanceComponent )
	{
		super.initialize(instanceComponent);
		this.serviceManager = ServiceManagerFactory.findServiceManager(instanceComponent);
		this.log = DebugManagerFactory.findDebugManager(instanceComponent).getLogHandler( getName() );
	}

	@Override
	public Vector postprocess(Object data)
	{
		// Starts from the base post-processor's Vector; everything added below is appended to it.
		Vector extraData= super.postprocess(data);

		if((data instanceof DSellingCodeData) && ((DSellingCodeData)data).action() == 1)
		{	
			DSellingCodeData selcData= (DSellingCodeData)data;

			try 
			{
				// Lookups are fetched from the service manager on first use and kept in fields for
				// later records.
				if(this.sellingCodeBoKeyLookup == null)
				{
					this.sellingCodeBoKeyLookup= (IDSellingCodeBoKeyLookup) serviceManager.getServiceObject("DSellingCodeBoKeyLookup");
				}	

				String plu			= selcData.code;
				BigDecimal prodID	= selcData.prodId;

				// Without a product id there is nothing to compare against, so no extra codes are
				// removed.
				if(prodID != null)
				{
					if (log.isLogInfoEnabled())
					{
						this.log.logInfo("looking for extra selling codes for code:"+plu);
					}
					IDSellingCode[] codes= this.sellingCodeBoKeyLookup.fetchByCode(plu);
					if(codes != null && codes.length > 0)
					{
						// Codes whose product id equals the incoming one are skipped. For example,
						// with prodId 7, stored codes for products 7 and 9 produce deletes only
						// for the product-9 code.
						for(int i=0;i < codes.length;i++)
						{
							// Check each code and see if it's for another PRODUCT
							//
							if(!prodID.equals(codes[i].getProdId()))
							{
								this.log.logInfo("Deleting extra selling code: "+codes[i]);

								// Delete all the SelPrintList's for this code
								//
								IDSelPrintListSellingCodeLookup selPrintListSellingCodeLookup= 
									(IDSelPrintListSellingCodeLookup) this.serviceManager.getServiceObject("DSelPrintListSellingCodeLookup");

								IDSelPrintList[] selPrintLists= 
									selPrintListSellingCodeLookup.fetchBySellingCodeId(codes[i].getId());
								
								for(int j=0;j < selPrintLists.length;j++)
								{
									// toServerData(1) turns each stored print list into a delete
									// record in the returned Vector.
									extraData.addElement((((ILookupDataEx)selPrintLists[j])).toServerData(1));
								}

								// Delete the DProductMetric as well.
								//
								if(this.productMetricSellingCodeLookup == null)
									this.productMetricSellingCodeLookup= (IDProductMetricSellingCodeLookup) this.serviceManager.getServiceObject("DProductMetricSellingCodeLookup");
						
								IDProductMetric[] productMetrics= productMetricSellingCodeLookup.fetchBySellingCodeId(codes[i].getId());
								for(int j=0;j < productMetrics.length;j++)
								{
									// Metrics that share this selling code but belong to another
									// product are left in place.
									if(codes[i].getProdId().equals(productMetrics[j].getProdId()))
									{
										// The DProductMetric is for the same product as the DSellingCode,
										// so we can assume that we should delete it.
										//
										this.log.logInfo("Deleting product metric: "+productMetrics[j]);
										extraData.addElement((((ILookupDataEx)productMetrics[j])).toServerData(1));
  									}
								}
								
								// Now Delete this code
								//
								extraData.addElement((((ILookupDataEx)codes[i])).toServerData(1));	
							}
						}
					}
				}
			}
			catch(VException ex)
			{
				// A lookup failure stops the scan, but records already appended are kept and still
				// returned.
				this.log.logError("Error post processing SELLING_CODEs", ex);
			}
		}
		
		return extraData;
	}

}
