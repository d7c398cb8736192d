package com.cytelin.v21.dataDistribution.server.preProcessors;

import com.cytelin.v21.codegen.server.DPriceData;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.dataImport.IServerAdapterPreProcessor;
import com.cytelin.v21.iface.IDPriceCode;
import com.cytelin.v21.iface.IDPriceCodeLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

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
 * This pre-processor rejects price records that are not required by the running store.
 * A supplied price can only be processed if:
 * [the store or one of its ancestors belongs to the price band of the price] AND
 * [the price code is not forSale OR the Product/Store or Product/Company link does not have a manual price update]
 */

public class ServerAdapterPreProcessorDPriceData extends BasicSupport implements IInitializeEx, IServerAdapterPreProcessor
{
    /**
     * The service manager is set only by initialize, so preprocess must not be called before it.
     */
    private IServiceManager serviceManager = null;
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
     * Pre-process price data
     *
     * @param data The data to pre-process
     * @return Object The pre-processed data, or null if the price will not be processed
     */
    public Object preprocess(Object data)
    {
		try
        {
            // fetch OrgUnit Cache
            orgUnitCache = (IOrgUnitCache)serviceManager.getServiceObject("OrgUnitCache");
           
            if (data instanceof DPriceData) {
        		// A price without a price band is always rejected.
        		BigDecimal priceBandId = ((DPriceData)data).priceBandId;
        		log.logTrace("ServerAdapterPreProcessorDPriceData Price price band ID is " + priceBandId);
        		if (null != priceBandId) {
        			BigDecimal storeOrgUnitID = ConfigManager.getRunningOrgUnitId();
    				log.logTrace("ServerAdapterPreProcessorDPriceData Store orgu ID is " + storeOrgUnitID);
    				Vector<BigDecimal> orgUnitPriceBandIds = orgUnitCache.getOrguPriceBandId(storeOrgUnitID);
    				log.logTrace("ServerAdapterPreProcessorDPriceData Store price band ID are " + orgUnitPriceBandIds);
    				// if the price band ID is part of the price bands of the store and the price is required then ok
    				if (null!= orgUnitPriceBandIds && orgUnitPriceBandIds.contains(priceBandId) && isPriceRequired(storeOrgUnitID, (DPriceData)data)) {
    					return data;					
    				}
    				// otherwise move up the hierarchy and see if an ancestor has this price band
    				else {
    					// isPriceRequired is always evaluated for the store, not for the matching
    					// org unit. Its result therefore does not depend on where the band
    					// matched. If the store matched but failed this check, no ancestor can
    					// accept the price.
    					if (null != orgUnitPriceBandIds && orgUnitPriceBandIds.contains(priceBandId)) {
        					log.logTrace("ServerAdapterPreProcessorDPriceData Price not required by store, checking ancestors");
    					}
    					else {
        					log.logTrace("ServerAdapterPreProcessorDPriceData Price band does not match store, checking ancestors");    						
    					}
        				// Each ancestor is cast to BigDecimal, so the returned vector must hold
        				// only BigDecimal IDs. The first ancestor with the band whose check passes
        				// accepts the price.
        				Vector orgUnits = orgUnitCache.getAncestors(storeOrgUnitID, null, false);
    					Enumeration orgUnitElements = orgUnits.elements();
    					while (orgUnitElements.hasMoreElements()) {
            				BigDecimal parentOrgUnitID = (BigDecimal)orgUnitElements.nextElement();						
        					log.logTrace("ServerAdapterPreProcessorDPriceData Ancester orgu ID is " + parentOrgUnitID);
        					orgUnitPriceBandIds = orgUnitCache.getOrguPriceBandId(parentOrgUnitID);
            				log.logTrace("ServerAdapterPreProcessorDPriceData Ancester price band ID are " + orgUnitPriceBandIds);
            				if (null!= orgUnitPriceBandIds && orgUnitPriceBandIds.contains(priceBandId) && isPriceRequired(storeOrgUnitID, (DPriceData)data)) {
            					return data;					
            				}  
            				else {
            					if (null != orgUnitPriceBandIds && orgUnitPriceBandIds.contains(priceBandId)) {
                					log.logTrace("ServerAdapterPreProcessorDPriceData Price not required by ancestor, checking next ancestor");
            					}
            					else {
                					log.logTrace("ServerAdapterPreProcessorDPriceData Price band does not match ancestor, checking next ancestor");    						
            					}
            				}
    					}
        			}
        		}
        		else {
    				log.logTrace("ServerAdapterPreProcessorDPriceData Price cannot be processed: priceBandId is null");    				
        		}
            }
        }
        catch (VException ve)
        {
            // Unlike the price control pre-processor, a lookup failure here rejects the price.
            log.logError("Error occurred while checking price data", ve);
        }
        log.logTrace("ServerAdapterPreProcessorDPriceData Price will not be processed");
        // This is the single rejection exit. It is reached for non-price data, a null band, no
        // matching band, a failed check or an exception.
        return null;
    }
    
    /**
     * Checks if a price is required, based on Price Code and Product/Store Link
     *
     * @param storeId The store ID
     * @param price The price
     */
    private boolean isPriceRequired(BigDecimal storeId, DPriceData price) throws VException {
        //get price code lookup object
        IDPriceCodeLookup priceCodeLookup = (IDPriceCodeLookup)serviceManager.getServiceObject("DPriceCodeLookup");
        
        // A missing price code rejects the price rather than passing it through.
        IDPriceCode priceCode = priceCodeLookup.fetchEqual(price.priceCodeId);

        if (priceCode == null) {
            log.logError("No records found for Price Code");
            return false; //do not continue processing
        }
        // if price is not for sale (3) then accept supplied price
        if (priceCode.getConstant() != 3) {
    		return true;
    	}
        // has to be for sale:

        //find corresponding company id
        BigDecimal companyId = orgUnitCache.getOrguParentId(storeId);
        
        //fetch prodorguLink trying find product/store then product/company
        IDProductOrgUnitLink prodOrguLink = null;
        
        // The store link takes precedence, and the company is the store's parent org unit.
        prodOrguLink = fetchProdOrguLink(storeId, price.prodId);
        if(prodOrguLink == null)
        {
            prodOrguLink = fetchProdOrguLink(companyId, price.prodId);
            if(prodOrguLink == null)
            {
                // A missing link rejects the price here, whereas the price control pre-processor
                // returns its record unchanged.
                log.logError("No Prod Orgu Link record found for Product/Store or Product/Company");
                return false; //do not continue processing
            }
        }
           
        //check if price update control is Manual (2). If it isn't then accept the supplied (new) price
        if(prodOrguLink.getPriceUpdateControl() != 2)
        {
    		return true;
        }
		log.logTrace("ServerAdapterPreProcessorDPriceData Price not required: price update is manual");
		// price update is manual 
		return false;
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

        query.setCondition(new QCondition(prodIdCondition, 8, orguIdCondition));

        try
        {
            prodOrguLinks = prodOrguLinkLookup.fetchQuery(query);
        }
        catch (VException ve)
        {
            // A fetch error is passed on to the caller rather than being treated as no link,
            // so the price is rejected.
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
