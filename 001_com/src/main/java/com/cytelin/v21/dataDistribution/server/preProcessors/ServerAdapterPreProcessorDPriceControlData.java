package com.cytelin.v21.dataDistribution.server.preProcessors;

import com.cytelin.v21.codegen.server.DPriceControlData;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.dataImport.IServerAdapterPreProcessor;
import com.cytelin.v21.iface.IDPrice;
import com.cytelin.v21.iface.IDPriceLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;

import java.math.BigDecimal;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * This pre-processor sets the status of 'add' and 'update' price control data records to manual when the
 * Product/Store or Product/Company link of the controlled price has a manual price update control.
 */

public class ServerAdapterPreProcessorDPriceControlData extends BasicSupport implements IInitializeEx, IServerAdapterPreProcessor
{
    /**
     * The service manager is set only by initialize, so preprocess must not be called before it.
     */
    private IServiceManager serviceManager = null;
    /**
     * This cache is looked up again on every preprocess call rather than once in initialize.
     */
    private IOrgUnitCache orgUnitCache = null;
    
    /* ************************************************************************************************* */
    /* ********************************************* BASE CLASS **************************************** */
    /* ************************************************************************************************* */

    /**
     *	Intializer method
     */
    public void initialize(IInstanceComponent instanceComponent)
    {
        serviceManager = ServiceManagerFactory.findServiceManager(instanceComponent);
    }

    /**
     * Pre-process price control data
     *
     * @param data The data to pre-process
     * @return Object The pre-processed data, or null if the data is not price control data or an error occurred
     */
    public Object preprocess(Object data)
    {
        // A VException from the cache or a link lookup ends here and yields null. Failures inside
        // the price fetch instead return the record unchanged.
        try
        {
            // fetch OrgUnit Cache
            orgUnitCache = (IOrgUnitCache)serviceManager.getServiceObject("OrgUnitCache");
           
            if (data instanceof DPriceControlData)
            {
            	//only for add (2) or update (4) records
            	if(((DPriceControlData)data).action() == 2 ||
            	   ((DPriceControlData)data).action() == 4)

            	{
					//1. get running store id
					BigDecimal storeId = ConfigManager.getRunningOrgUnitId();
            					
            		//2. find corresponding company id
            		BigDecimal companyId = orgUnitCache.getOrguParentId(storeId);
            		
            		//3. find corresponding price data
            		IDPrice []prices  = null;
                    //get price lookup object
                    IDPriceLookup priceLookup = (IDPriceLookup)serviceManager.getServiceObject("DPriceLookup");

                    QQuery query = new QQuery();
                    // This selects the prices attached to this price control record through their
                    // priceControlId.
                    QCondition priceControlCondition = new QCondition(new QField("IDPrice", "priceControlId"), 0, ((DPriceControlData)data).id);

                    query.setCondition(priceControlCondition);

                    try
                    {
                    	// If the price fetch fails, the record passes through with its status
                    	// untouched.
                    	prices = priceLookup.fetchQuery(query);
                    }
                    catch (VException ve)
                    {
                        log.logError("Error occurred while fetching Prices record", ve);
                        return data;
                    }
                    if(prices.length == 0)
                    {
                    	log.logError("No Prices found for Price Control record");
                    	return data; //continue processing
                    }
                    
                	//4. fetch prodorguLink trying find product/store then product/company
                    IDProductOrgUnitLink prodOrguLink = null;
                    
					// Only the first price's product is used, so other prices of the same control
					// are not checked. The store link is tried first.
					prodOrguLink = fetchProdOrguLink(storeId, prices[0].getProdId());
					if(prodOrguLink == null)
					{
						// The company link is consulted only when no store link exists, so a store
						// link always overrides the company link.
						prodOrguLink = fetchProdOrguLink(companyId, prices[0].getProdId());
						if(prodOrguLink == null)
						{
							log.logError("No Prod Orgu Link record found for Product/Store or Product/Company");
							return data; //continue processing
						}
					}
            		
					//5. check if price update control is Manual (2)
                    if(prodOrguLink.getPriceUpdateControl() == 2)
                    {
            			//6. change status to MANUAL (2)
						((DPriceControlData)data).status = 2;

                    }
            	}
                return data;
            }
            else
            {
                // Anything other than price control data yields null. Control records with other
                // actions fall through above and are returned unchanged.
                return null;
            }
        }
        catch (VException ve)
        {
            log.logError("Error occurred while checking price control data", ve);
            return null;
        }
        
    }

    /**
     * Fetch Prod Orgu Link for given store/company and product
     *
     * @param orguId The store/company ID
     * @param prodId The product ID
     * @return Prod Orgu Link
     */
    private IDProductOrgUnitLink fetchProdOrguLink(BigDecimal orguId, BigDecimal prodId) throws VException
    {
        IDProductOrgUnitLink []prodOrguLinks  = null;
        
        //get descriptor lookup object
        IDProductOrgUnitLinkLookup prodOrguLinkLookup = (IDProductOrgUnitLinkLookup)serviceManager.getServiceObject("DProductOrgUnitLinkLookup");
        
        QQuery query = new QQuery();
        QCondition prodIdCondition = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, prodId);
        QCondition orguIdCondition = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, orguId);

        // The query matches links on both product and org unit together.
        query.setCondition(new QCondition(prodIdCondition, 8, orguIdCondition));

        try
        {
            prodOrguLinks = prodOrguLinkLookup.fetchQuery(query);
        }
        catch (VException ve)
        {
            // A failed fetch is passed on to the caller rather than treated as a missing link.
            log.logError("Error occurred while fetching Prod Orgu Link record", ve);
            throw ve;
        }
        if(prodOrguLinks.length == 0)
        {
            return null;
        }
        else
        {
        	// With several matching links, only the first one the lookup returns is used.
        	return prodOrguLinks[0];
        }
        
    }

}
