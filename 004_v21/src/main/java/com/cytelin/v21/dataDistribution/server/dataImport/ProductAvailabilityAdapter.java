/*
 * Imports product availability records per company and store, turning each SKU entry into the
 * creation, change or removal of a product-to-store organisational link. processLogicalRecord
 * resolves the company and store codes to ids and checks that the store sits under the company. It
 * stores those values in fields and then hands each SKU to the base class. insert, update and
 * delete read those fields, look up the product by SKU, and query the link by product id and store
 * id. post runs update with postMethod set, so a missing store link is created from the company's
 * link instead of failing.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductAvailabilityData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductAvailabilitySkuData;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Named PRODUCT_AVAILABILITY. The per-record fields below are shared instance state, so calls for
 * different records must not interleave on one instance, and the SKU handlers depend on
 * processLogicalRecord having filled the fields first.
 */
public class ProductAvailabilityAdapter extends CDBAdapter
{
    /**
     * Fetched by name in initializeAdapter and null until then, so insert, update and delete need
     * the adapter initialised first.
     */
    private IDProductBoKeyLookup productBoKeyLookup					= null;
    private IDProductOrgUnitLinkLookup productOrgUnitLinkLookup	= null;
 
    /**
     * Org unit ids are resolved from the record's codes in processLogicalRecord. prodId is
     * overwritten by each product lookup, and in post mode it carries the id found in update into
     * insert.
     */
    BigDecimal companyId 	= null;
    BigDecimal storeId 		= null;
    BigDecimal prodId    = null;

    /**
     * Raw codes from the current record, used in the error messages.
     */
    String   companyCode 	= "";
    String   storeCode 		= "";
  
    /**
     * True only while post runs. It makes update fall back to insert, and it makes insert skip its
     * own product lookup and duplicate check.
     */
    public boolean postMethod = false;

//------------------------------------------------------------------------------
    public ProductAvailabilityAdapter()    
    {
        super();
    }
    
//------------------------------------------------------------------------------    
    public String getName()
    {
        // Fixed name this adapter reports for itself.
        return "PRODUCT_AVAILABILITY";
    }

//------------------------------------------------------------------------------
    public void initializeAdapter(IInstanceComponent instance) throws VException
    {
        // Returns early on repeat calls, so the base setup and the two lookups are done once.
        if (super.initialized) return;
        super.initializeAdapter(instance);
        
        productBoKeyLookup 			=  (IDProductBoKeyLookup)  this.getLookup("DProductBoKeyLookup");

        productOrgUnitLinkLookup 	=  (IDProductOrgUnitLinkLookup)  this.getLookup("DProductOrgUnitLinkLookup");
    }
//------------------------------------------------------------------------------ 
       
    public ICDBData createData(Document doc)
    {
        // Wraps the incoming DOM document in a fresh availability record.
        ICDBData data = new ProductAvailabilityData();
        ((ProductAvailabilityData) data).setData(doc);
        return data;
    }
//------------------------------------------------------------------------------
        
    public void processLogicalRecord(ICDBData theData) throws UpdateFailedException
    {
        ProductAvailabilityData data = (ProductAvailabilityData) theData;
        // These fields stay set after the call and are read by the per-SKU handlers that follow.
        companyCode = data.getCompany();
        storeCode   = data.getStore();
       
        //  get and validate the company and store
       
        companyId = super.orgUnitCache.getOrguId(companyCode);
        // An unknown company code aborts the whole record before any SKU is touched.
        if (companyId == null)
        {
            throw new UpdateFailedException(this.getAdapterName() + " (cannot process record - Company: " + companyCode + " does not exist)");   
        }
        
        storeId = super.orgUnitCache.getOrguId(storeCode);
        if (storeId == null)
        {
            throw new UpdateFailedException(this.getAdapterName() + " (cannot process record - Store: " + storeCode + " does not exist)");   
        }  
        
        // Rejects a store that the cache does not place under the company. For example, a store
        // belonging to another company fails here even though both codes exist.
        if (!orgUnitCache.isAncestor(storeId, companyId))
        {
            throw new UpdateFailedException(this.getAdapterName() + " (cannot process record - Store is NOT descendant of Company");     
        }
        
        // process all the product skus in the incoming data
        
        ProductAvailabilitySkuData[] skus = data.getProductAvailabilitySkus();
        
        // There is no catch here, so the first SKU that throws stops the loop and the remaining
        // SKUs are not processed.
        for (int x=0; x<skus.length; x++)
        {
            super.processLogicalRecord(skus[x]);
        }
    }

//------------------------------------------------------------------------------    

    protected void insert(ICDBData theData) throws UpdateFailedException
    {
        IDProductOrgUnitLink[] prodOrgUnitLinks = null;
       
        ProductAvailabilitySkuData data = (ProductAvailabilitySkuData) theData;
        
        // In post mode, update has already found the product, set prodId and seen that no store
        // link exists, so those checks are not repeated.
        if (!postMethod)
        {
            // get and validate the product
            IDProduct[] products = null;
           
            try
            {
                // When several products share the SKU, only the first is used.
                products = productBoKeyLookup.fetchBySku( data.getSku() );
                if (products.length == 0 ) 
                {
                    throw new UpdateFailedException (this.getAdapterName() + " Cannot Update PRODUCT: " + data.getSku() + " not found");
                } 
            }
            catch (VException ve)
            {
                // The lookup's VException is passed to createErrorMessage together with the
                // adapter's own text.
                throw new UpdateFailedException(createErrorMessage(this.getAdapterName() + " (cannot update PRODUCT: " + data.getSku() + " Product Lookup failed)", ve));
            }
           
            prodId = products[0].getId();


            // make sure no store product link exists yet
            QQuery query = new QQuery();

            QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0 ,prodId);
            QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, storeId);

            // Matches on both product id and store id, so only this store's link for the product
            // is found.
            query.setCondition(new QCondition(condition1, 8, condition2));    
           
            try
            {
                prodOrgUnitLinks = (IDProductOrgUnitLink[]) this.productOrgUnitLinkLookup.fetchQuery(query);
                // If a link for this product and store already exists, a plain insert fails rather
                // than overwriting it.
                if (prodOrgUnitLinks.length > 0) throw new UpdateFailedException(this.getAdapterName() + " Cannot insert PRODUCT: " + data.getSku() + " Orgu Link for Store: " + this.storeCode + " already exists ");
            } 
            catch (VException ve)
            {
                throw new UpdateFailedException(createErrorMessage(this.getAdapterName() + " (cannot insert record - PRODUCT: " + data.getSku() + " fetch PROD_ORGU_LINK(Store: " + this.storeCode + ") failed)", ve)); 
            }
        }
 
        // fetch the store product link on the company
        
        QQuery query = new QQuery();

        // The new store link is copied from the company's link for the same product, so the
        // company must already carry the product.
        QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0 ,prodId);
        QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, companyId);

        query.setCondition(new QCondition(condition1, 8, condition2));

        prodOrgUnitLinks = null;
        try
        {
            prodOrgUnitLinks = (IDProductOrgUnitLink[]) this.productOrgUnitLinkLookup.fetchQuery(query);
            // Without a company link there is nothing to build the store link from, so the insert
            // fails.
            if (prodOrgUnitLinks.length == 0) throw new UpdateFailedException(this.getAdapterName() + " Cannot insert PRODUCT: " + data.getSku() + " - No Orgu Link for Company: " + this.companyCode);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(this.getAdapterName() + " (cannot insert record - PRODUCT: " + data.getSku() + " fetch PROD_ORGU_LINK(Company: " + this.companyCode + ") failed)", ve));   
        }
       
        // we should now have an organisational link for the Company : we base the new organisational link for the store on this one
        
        IDProductOrgUnitLink prodOrgUnitLink = prodOrgUnitLinks[0];
        // The fetched company link object itself is reused. A fresh id and the store's org unit id
        // turn it into a new store row that keeps the company link's other values.
        prodOrgUnitLink.setId(newId("PROD_ORGU_LINK"));
        prodOrgUnitLink.setOrguId(storeId);

        boolean available = data.getAvailable();
        
        // The availability flags are only set when isElementPresent reports true; otherwise the
        // values inherited from the company link stay.
        if (data.isElementPresent())
        {
            prodOrgUnitLink.setNormallyAvailable (available);
        }
        
        boolean normallyStocked = data.getNormallyStocked();
        
        if (data.isElementPresent())
        {
            prodOrgUnitLink.setNormalStock(normallyStocked);  
        }
        
        try
        {
            this.productOrgUnitLinkLookup.insert(prodOrgUnitLink);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(this.getAdapterName() + " (cannot insert PRODUCT: " + data.getSku() + " insert of PROD_ORGU_LINK for Store: " + storeCode + " failed)", ve));   
        }
       
        // Passes the inserted link and the code 3 to the base class's saveData; update and delete
        // pass 2 and 1.
        this.saveData(prodOrgUnitLink, 3);
    }

//------------------------------------------------------------------------------    

    protected void update(ICDBData theData) throws UpdateFailedException
    {
        ProductAvailabilitySkuData data = (ProductAvailabilitySkuData) theData;
		 
        // get and validate the product
        IDProduct[] products = null;
       
        try
        {
            // Same SKU lookup as insert; an unknown SKU fails the update.
            products = productBoKeyLookup.fetchBySku( data.getSku() );
            if (products.length == 0 ) 
            {
                throw new UpdateFailedException (this.getAdapterName() + " Cannot Update PRODUCT: " + data.getSku() + " not found");
            } 
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(this.getAdapterName() + " (cannot update PRODUCT - " + data.getSku() + " Product lookup failed)", ve)); 
        }
       
        prodId = products[0].getId();


        // fetch the store product link for update
        QQuery query = new QQuery();

        QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0 ,prodId);
        QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, storeId);

        query.setCondition(new QCondition(condition1, 8, condition2));    
        IDProductOrgUnitLink[] prodOrgUnitLinks = null;
       
        try
        {
            prodOrgUnitLinks = (IDProductOrgUnitLink[]) this.productOrgUnitLinkLookup.fetchQuery(query);
          
            // With no store link, post creates one through insert, which reuses the prodId and
            // storeId set above; a plain update fails here instead.
            if (prodOrgUnitLinks.length == 0)
            {
                if (postMethod) 
                {
                    insert(theData);
                    return;
                }
                else
                {
                    throw new UpdateFailedException(this.getAdapterName() + " Cannot update PRODUCT: " + data.getSku() + " Orgu Link for Store: " + this.storeCode + " does NOT exist ");
                }
            }
        } 
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(this.getAdapterName() + " (cannot update record - PRODUCT: " + data.getSku() + "fetch PROD_ORGU_LINK(Store: " + this.storeCode + ") failed)", ve));   
        }
       
 
        // The snapshot is taken before the flags change, so the comparison below can tell whether
        // anything really changed.
        IDProductOrgUnitLink origProductOrgUnitLink = (IDProductOrgUnitLink)prodOrgUnitLinks[0].clone();
        
        // make the necessary updates the fetched link

        boolean available = data.getAvailable();
        
        if (data.isElementPresent())
        {
            prodOrgUnitLinks[0].setNormallyAvailable (available);
        }
        
        boolean normallyStocked = data.getNormallyStocked();
        
        if (data.isElementPresent())
        {
            prodOrgUnitLinks[0].setNormalStock(normallyStocked);  
        }
      
        // update the store link if VO has changed.
        
        if (!origProductOrgUnitLink.equals(prodOrgUnitLinks[0]))
        {
           
            try
            {
                // Only reached when the record changed at least one value; an unchanged link
                // causes no write and no saveData call.
                this.productOrgUnitLinkLookup.update(prodOrgUnitLinks[0]);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(createErrorMessage(this.getAdapterName() + " (cannot update PRODUCT - " + data.getSku() + " update PROD_ORGU_LINK for Store: " + storeCode + " failed)", ve));   
            }
           
            // Recorded only after the update call returned without error.
            this.saveData(prodOrgUnitLinks[0], 2); 
        }
    }

//------------------------------------------------------------------------------

    protected void delete(ICDBData theData) throws UpdateFailedException
    {
        ProductAvailabilitySkuData data = (ProductAvailabilitySkuData) theData;
		 
        // get and validate the product
        IDProduct[] products = null;
       
        try
        {
            products = productBoKeyLookup.fetchBySku( data.getSku() );
            // A delete also needs the product to exist, and the first match by SKU is used.
            if (products.length == 0 ) 
            {
                throw new UpdateFailedException (this.getAdapterName() + " Cannot Delete PRODUCT: " + data.getSku() + " not found");
            } 
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(this.getAdapterName() + " (cannot Delete PRODUCT - " + data.getSku() + " Product lookup failed)", ve)); 
        }
       
        prodId = products[0].getId();


        // fetch the store product link for delete
        QQuery query = new QQuery();

        QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0 ,prodId);
        QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, storeId);

        query.setCondition(new QCondition(condition1, 8, condition2));    
        IDProductOrgUnitLink[] prodOrgUnitLinks = null;
       
        try
        {
            prodOrgUnitLinks = (IDProductOrgUnitLink[]) this.productOrgUnitLinkLookup.fetchQuery(query);
            // Finding no store link to remove is an error, not a silent no-op.
            if (prodOrgUnitLinks.length == 0) throw new UpdateFailedException(this.getAdapterName() + " Cannot delete PRODUCT: " + data.getSku() + " Orgu Link for Store: " + this.storeCode + " does NOT exist ");
        } 
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(this.getAdapterName() + " (cannot delete record - PRODUCT: " + data.getSku() + ")", ve));   
        }
       
        // delete the fetched prodOrguLink 
       
        try
        {
            // Only the first matching link is deleted, even if the query returned more than one.
            this.productOrgUnitLinkLookup.delete(prodOrgUnitLinks[0]);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(this.getAdapterName() + " (cannot delete PRODUCT - " + data.getSku() + " fetch PROD_ORGU_LINK for Store: " + storeCode + " failed)", ve));   
        }
       
        // Recorded with code 1 only after the delete succeeded.
        this.saveData(prodOrgUnitLinks[0], 1); 
    }
    
// ----------------------------------------------------------------------------

    protected void post(ICDBData theData) throws UpdateFailedException
    {
        // The flag is set before update so that its missing-link branch and the insert it calls
        // both see post mode.
        postMethod = true;
        try
        {
            this.update(theData);
        }
        finally
        {
            // Reset in finally so a failed post does not leave later plain updates or inserts
            // running in post mode.
            postMethod = false;
        }
    }
}
