/*
 * Turns product link changes into SKU and SKU link output for each organisational unit linked to
 * the product concerned. processChangeRequest hands the same change array to two phases, always in
 * order. Phase 1 takes link-type records whose type is the kit header and sends the product's SKU.
 * Phase 2 takes product link records, builds source and target SKUs from the product codes, works
 * out the SKU link type string, and sends either the stored SKU link or a newly built one. The
 * lookups come from initializeMonitor, which must run first; the sku, skuLink and product fields
 * are overwritten as scratch on every record.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.mapping.DefinedSkuLinkServer;
import com.cytelin.v21.codegen.server.DProductLTypeData;
import com.cytelin.v21.codegen.server.DProductLinkData;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductLinkType;
import com.cytelin.v21.iface.IDProductLinkTypeIndexLookup;
import com.cytelin.v21.iface.IDProductLinkTypeLookup;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.beanstore.linkedProducts.ISkuLink;
import uk.co.calvanex.beanstore.linkedProducts.ISkuLinkLookup;
import uk.co.calvanex.beanstore.posbase.ISku;
import uk.co.calvanex.beanstore.posbase.ISkuLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * This class converts product link changes into sku and sku link changes
 * for distribution.
 * 
 */

public class LinkedProductMonitor extends ChangeMonitor {
   	
    /**
     * Variable declarations
     */
    
    // ** OBJECTS **
    
    ISku sku = null;
    /**
     * Scratch holder for the SKU fetched in phase 1; its value from one record is replaced by the
     * next and carries no meaning between calls.
     */
    ISkuLookup skuLookup = null;
   
    ISkuLink skuLink = null;
    /**
     * Phase 2 reuses this field for both stored and newly built SKU links before each emit.
     */
    ISkuLinkLookup skuLinkLookup = null;
    
    /**
     * Product to org unit links decide which org units receive output; they are queried by product
     * id here and by product plus org unit in processOrguLinks.
     */
    IDProductOrgUnitLinkLookup productOrgUnitLinkLookup = null;
    
    IDProductLookup productLookup = null;
	IDProduct product = null;
	
	IDProductLinkTypeLookup productLinkTypeLookup = null;
	IDProductLinkTypeIndexLookup productLinkTypeIndexLookup = null;
	
    /**
     * Overriding base class method where initialisation can take place.
     * @exception VException Generic exception
     */
    
    protected void initializeMonitor() throws VException {
     
    	// Each lookup is resolved by its registered name; a failure surfaces as a VException from
    	// initialisation rather than a null on first use.
    	skuLookup = (ISkuLookup) getLookup("SkuLookup");
    	skuLinkLookup = (ISkuLinkLookup) getLookup("SkuLinkLookup");
   	      
    	productOrgUnitLinkLookup = (IDProductOrgUnitLinkLookup) getLookup("DProductOrgUnitLinkLookup");
		productLookup = (IDProductLookup) getLookup("DProductLookup");
		productLinkTypeLookup = (IDProductLinkTypeLookup) getLookup("DProductLinkTypeLookup");
		productLinkTypeIndexLookup = (IDProductLinkTypeIndexLookup) getLookup("DProductLinkTypeIndexLookup");
	    
    }
    
    /**
     * Overriding base class method for processing specific change requests.
     * 
     * @param request {@link IChangeRequest}
     * @exception PosException deployment specific exception (eg a counter may not exist)
     * @exception VException generic exception
     */
    
    protected void processChangeRequest(IChangeRequest request) throws PosException, VException {
    		
        // Phase 1 and phase 2 each filter this same array by data class, so a request mixing
        // link-type and link records is handled in a single call.
        Object o [] = request.getChanges();
        processPhase1(o);
        processPhase2(o);
    }

    /** 
     * Phase1:-
     * Add any Kit header product as a complete product
     */
    
    private void processPhase1(Object o []) throws PosException, VException {
    		
    	// Phase 1 Variable Declarations
    	DProductLTypeData pltd [] = null;
    	
    	IDProductOrgUnitLink productOrgUnitLinks [] = null;
    	
        pltd = (DProductLTypeData[])checkForDataTypes(o,DProductLTypeData.class);
     
        for (int x = 0; x < pltd.length; x++) {
        	
       		// Only link-type records whose type passes the kit header check are sent; all others
       		// in this phase are skipped.
       		if (checkKitHeader(pltd[x].productLinkType)) {
       			
    			// The product is needed for its SKU code; the product id comes from the change
    			// record, not from the link type.
    			product = productLookup.fetchEqual(pltd[x].product);
    			
    			// OrgUnit Fetch
     			
				QQuery query = new QQuery();
				// Every org unit linked to the kit header product is a candidate destination for
				// its SKU.
				QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink","prodId"), 0, pltd[x].product);
				query.setCondition(condition1);
				productOrgUnitLinks = productOrgUnitLinkLookup.fetchQuery(query);
				for (int y = 0; y < productOrgUnitLinks.length; y++) {
		            // setMapping filters the candidates, so an org unit that is not mapped gets
		            // nothing and no log entry.
		            if (setMapping(productOrgUnitLinks[y].getOrguId())) {
		            	
		            	// Fetch SKU
			    		
		            	sku = skuLookup.fetchEqual(product.getSku());
		    	        if (sku == null) 
		    	        	logNoData(product.getSku(),"SKU");
		    	        else { 
		    		        // The SKU is sent to the same org unit that passed setMapping, with
		    		        // action code 4.
		    		        emitXML2(sku,productOrgUnitLinks[y].getOrguId(),(short)4);
		    	        }
		            	
		            }
				}    
       		} 
        }
    }
    
    /** 
     * Phase2:-
     * Send the sku links of changed product links to each org unit
     * linked to the source product
     */
     
    private void processPhase2(Object o []) throws PosException, VException {
    
        // Phase2 Variable Declarations
 	   
        ISku sourceSku = null;
        ISku targetSku = null;
        String skuLinkType = "";
        IDProduct sourceProduct = null;
        IDProduct targetProduct = null;
        BigDecimal saveSourceProdId = null;
        IDProductOrgUnitLink productOrgUnitLinks [] = null;
    
        DProductLinkData productLinkData [];

        // Records are handled in array order; the source-product cache below depends on that
        // order.
        productLinkData = (DProductLinkData[])checkForDataTypes(o,DProductLinkData.class);
		
        for (int x = 0; x < productLinkData.length; x++) {
			
        	// OrgUnit Fetch using source id
        	// - Only re-fetch if source id ref has changed
        	
        	if (saveSourceProdId == null) {
        		// The first record seeds the cache of the current source product and its org unit
        		// links.
        		saveSourceProdId = productLinkData[x].source;
        		
        		sourceProduct = productLookup.fetchEqual(saveSourceProdId);
        		QQuery query = new QQuery();
          		QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink","prodId"), 0, saveSourceProdId);
          		query.setCondition(condition1);      		
          		productOrgUnitLinks = productOrgUnitLinkLookup.fetchQuery(query);
        	}
     	  
        	// The cache keeps only the last source, so products are re-fetched whenever the source
        	// id changes. For sources 5, 5, 7, 5 the lookups run three times: for the first 5, for
        	// 7 and for the final 5.
        	if (saveSourceProdId.compareTo(productLinkData[x].source) != 0) {
        		saveSourceProdId = productLinkData[x].source;			
    		   
        		sourceProduct = productLookup.fetchEqual(saveSourceProdId);	  		
        		QQuery query = new QQuery();
           		QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink","prodId"), 0, saveSourceProdId);
           		query.setCondition(condition1);       		
           		productOrgUnitLinks = productOrgUnitLinkLookup.fetchQuery(query);
        	}	
     
        	for (int y = 0; y < productOrgUnitLinks.length; y++) {
        	   	
        		// The target product supplies the target SKU code and is fetched for each org unit
        		// link of the source.
        		targetProduct = productLookup.fetchEqual(productLinkData[x].target);
        		
        		if (setMapping(productOrgUnitLinks[y].getOrguId())) {
            		
            		// Empty SKUs carrying only a code act as keys for the SKU link lookup, or as
            		// the two ends of a new link.
            		targetSku = skuLookup.fetchEmpty();
            		targetSku.setSkuCode(targetProduct.getSku());
      	        		
            		sourceSku = skuLookup.fetchEmpty();
                 	sourceSku.setSkuCode(sourceProduct.getSku());
                 	
                 	// The link type string can differ per org unit, because a type of "A" depends
                 	// on how the target product is handled at that org unit.
                 	skuLinkType = fetchTargetType(productLinkData[x].type,productOrgUnitLinks[y].getOrguId(),productLinkData[x].target);
                  	
            		// Action 2 or 3 sends the SKU link as stored, found by source SKU, type and
            		// target SKU; if none is stored, only a log entry is written.
            		if ((productLinkData[x]._action == 3 ||
                 		 productLinkData[x]._action == 2) &&
                 		 setMapping(productOrgUnitLinks[y].getOrguId())) {
            		
                 		skuLink = skuLinkLookup.fetchEqual(sourceSku,skuLinkType,targetSku);
                   		if (skuLink == null) {
    	       				logNoData(sourceProduct.getSku(),"SKU_LINK");
                   		} else {
	   				        emitXML2(skuLink,productOrgUnitLinks[y].getOrguId(),(short)4);
                   		}
                    }
                    
                    // Action 1 builds the link from the source SKU, type and target SKU without
                    // reading storage, and sends it with action code 1.
                    if (productLinkData[x]._action == 1) {           
                    	skuLink = skuLinkLookup.fetchEmpty();
                    	skuLink.setSku(sourceSku);
                    	skuLink.setLinkType(skuLinkType);
                    	skuLink.setSkuLink(targetSku);

                    	if (skuLink == null) {
			       			logNoData(sourceProduct.getSku(),"SKU_LINK");
                        } else {
				            emitXML2(skuLink,productOrgUnitLinks[y].getOrguId(),(short)1);
                        }
                    }       		
        		}
        	} 
        }
    }
       
//    ---------------------------------
//    Check product for Kit header type
//    ---------------------------------

    private boolean checkKitHeader(BigDecimal typeId) throws VException {
		
   		QQuery query = new QQuery();
   		QCondition condition1 = new QCondition(new QField("IDProductLinkType","id"), 0, typeId);
   		// The id condition is combined with a match on the type constant 1001, so only the kit
   		// header type is selected.
   		QCondition condition2 = new QCondition(new QField("IDProductLinkType","constant"), 0, new Integer(1001) );
   	    query.setCondition(new QCondition(condition1,8,condition2));
   	    
   	    IDProductLinkType productLinkTypes[] = null;
   		productLinkTypes = productLinkTypeLookup.fetchQuery(query);
   	    // Exactly one match counts as a kit header; zero or several matches give false.
   	    if (productLinkTypes.length == 1) 
   	    	return true;
   	    else
   	    	return false;
   	}
    
//  ---------------------------------
//  Fetch target type string
//  ---------------------------------
    
    private String fetchTargetType(BigDecimal typeId,BigDecimal orguId, BigDecimal targetId) throws VException, PosException {
			
    	IDProductLinkType productLinkType = null;
  		productLinkType = productLinkTypeLookup.fetchEqual(typeId);

   		// The link type's constant is turned into a SKU link type string; only "A" is refined
   		// further.
   		String skuType = DefinedSkuLinkServer.findTypeString(productLinkType.getConstant());
  		if (skuType.equals("A")) {
  			return buildSkuLinkType(skuType,orguId,targetId);
  		} else {
  			return skuType;
  		}
  	}
    
//  ---------------------------------------
//  Build sku link type string, W for weighed target products
//  ---------------------------------------
    
    private String buildSkuLinkType(String skuType, BigDecimal orguId,BigDecimal targetId) throws VException, PosException {
   		
    	// Fetch any Org unit links for target PLU
       	
    	QQuery query = new QQuery();
   		QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink","prodId"), 0, targetId);
   	    query.setCondition(condition1);
   	    IDProductOrgUnitLink productOrgUnitLinks [] = null;
    	IDProductOrgUnitLink productOrgUnitLink = null;
    	   	    
		productOrgUnitLinks = productOrgUnitLinkLookup.fetchQuery(query);
    	// The target product's link for orguId itself is used. Only when it has none are the
    	// ancestors of orguId searched, then the first link returned is taken. If the target
    	// product has no link at all the request fails.
    	for (int y = 0; y < productOrgUnitLinks.length; y++) {
    		// A link at orguId itself is taken first. If several match, the last one in the
    		// returned order is kept.
    		if (orguId.compareTo(productOrgUnitLinks[y].getOrguId()) == 0) {
    			productOrgUnitLink = productOrgUnitLinks[y];
    		}
    	}
    	if (productOrgUnitLink == null) {
    		productOrgUnitLink = processAncestors(orguId,targetId);
    	}
    	// The fallback order is: a link at orguId itself, then the first ancestor that has a link,
    	// then the first link returned for the product. For example, with no link at the org unit
    	// or its ancestors, the first link from the query decides the handling.
    	if (productOrgUnitLink == null && productOrgUnitLinks.length > 0) {
    		productOrgUnitLink = productOrgUnitLinks[0];
    	}
	    if (productOrgUnitLink == null)  
	    	throw new VException("LinkedProductMonitor - no Orgu Link for Target Product");
 	    
	    // ------------------
	    // W-Weighted
	    // ------------------
 	    if (productOrgUnitLink.getHandling().intValue() == 70 /*Weighed*/) {
 	    	// A handling value of 70 marks a weighed product, so "A" becomes "W". Any other
 	    	// handling keeps the type passed in.
 	    	return "W";
	    } else {  
	    	return skuType; 
	    }
   	}
    
//   	---------------------------------------------------------
//   	Process ancestors for any link record
//   	---------------------------------------------------------
    
    private IDProductOrgUnitLink processAncestors(BigDecimal orguId,BigDecimal targetId) throws PosException, VException {
		
    	Vector vector = new Vector();
		// getAncestors on the shared orgUnitCache supplies the org unit ids searched, in the order
		// it returns them.
		vector = orgUnitCache.getAncestors(orguId,null,false);
		return processOrguLinks(vector, targetId);
	}
    
//   	-------------------------------------------------------
//   	Search for a org unit link on targetId for a list of org 
//   	units. List of orgu's are ancestors to originating orgu.
//   	-------------------------------------------------------
    
    private IDProductOrgUnitLink processOrguLinks (Vector vector,BigDecimal targetId) throws PosException, VException {
		 
    	if (vector != null) {
    		for (int y = 0; y < vector.size(); y++) {
				QQuery query = new QQuery();
		   		QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink","prodId"), 0, targetId);
		   		// Each ancestor gets its own query joining product id and org unit id.
		   		QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink","orguId"), 0, vector.get(y));
		   	    query.setCondition(new QCondition(condition1,8,condition2));
		   	    IDProductOrgUnitLink productOrgUnitLinks2 [] = null;
				productOrgUnitLinks2 = productOrgUnitLinkLookup.fetchQuery(query);
		   	    // The first ancestor in vector order with a link wins. The method returns null
		   	    // when the vector is null, empty, or no ancestor has a link.
		   	    if (productOrgUnitLinks2.length > 0) 
		   	    	return productOrgUnitLinks2[0];
		    }
			return null;
    	} else {
    		return null;
    	}
    }  
    
 }
