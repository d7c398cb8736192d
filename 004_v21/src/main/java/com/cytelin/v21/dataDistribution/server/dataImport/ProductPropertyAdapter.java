package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductPropertyData;
import com.cytelin.v21.iface.IDProdProperty;
import com.cytelin.v21.iface.IDProdPropertyBoKeyLookup;
import com.cytelin.v21.iface.IDProdPropertyLookup;
import com.cytelin.v21.iface.IDProdValCode;
import com.cytelin.v21.iface.IDProdValCodeLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeBoKeyLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Imports PRODUCT_PROPERTIES records. A property is found by product id plus value code id. The
 * product comes from a sku or a selling code, and the value code comes from the property value
 * type constant.
 */
public class ProductPropertyAdapter extends CDBAdapter
{
    protected IDProdPropertyLookup    prodPropertyLookup = null;
    protected IDProdPropertyBoKeyLookup prodPropertyBoKeyLookup = null;
    protected IDProductBoKeyLookup      productBoKeyLookup = null;
    protected IDProdValCodeLookup     prodValCodeLookup = null;
    protected IDSellingCodeBoKeyLookup   sellingCodeBoKeyLookup = null;
    /**
     * True only while post() runs. It makes update insert a missing record instead of failing, and
     * makes insert skip its duplicate check.
     */
    protected boolean post = false;
    protected boolean sellingIncluded = false; // flag to see if SellingCode is included.
    protected boolean skuIncluded = false; // flag to see if Product Sku is included.


    /**
     * initializeAdapter 
     *   
     * Test and set the component environment, then
     * Call the super to initialize the adapter
     * 
     * @param component     Instance
     */
    public void initializeAdapter( IInstanceComponent component ) throws VException
    {
        // A second call returns here, so the lookups are fetched only once per adapter.
        if ( super.initialized )
        {
            return;
        }

        super.initializeAdapter( component );

        // The lookups are fetched after the super call has set up the adapter, and each is cast to
        // the interface this class calls.
        prodPropertyLookup = (IDProdPropertyLookup)getLookup( "DProdPropertyLookup" );
        prodPropertyBoKeyLookup = (IDProdPropertyBoKeyLookup)getLookup( "DProdPropertyBoKeyLookup" );
        productBoKeyLookup = (IDProductBoKeyLookup)getLookup( "DProductBoKeyLookup" );
        sellingCodeBoKeyLookup = (IDSellingCodeBoKeyLookup)getLookup( "DSellingCodeBoKeyLookup" );
        prodValCodeLookup = (IDProdValCodeLookup)getLookup( "DProdValCodeLookup" );
    }

    public String getName()
    {
        return "PRODUCT_PROPERTIES";
    }

    /**
     * Each incoming document is wrapped in a new ProductPropertyData; no state is shared between
     * records.
     */
    public ICDBData createData(Document document)
    {
        ProductPropertyData data = new ProductPropertyData() ;
        data.setData(document);

        return data;
    }

    /**
     * processLogicalRecord
     * 
     * Process the Product Property Data based on the CRUD
     * 
     * @param data           Data Interface
     * @exception            UpdateFailedException
     * 
     */
    public void processLogicalRecord(ICDBData data) throws UpdateFailedException
    {
        // Any CRUD code other than C, D, E, P or U is ignored without error. 'E' removes every
        // property of the product, and 'P' updates or inserts.
        switch ( data.getCRUD() )
        {
            case 'C' :
                insert(data);
                break;

            case 'D' :
                delete(data);
                break;

            case 'E' :
                deleteAll(data);
                break;

            case 'P' :
                post(data);
                break;

            case 'U' :
                update(data);
                break;
        }
    }


    /**
     * insert
     * 
     * Insert a product property, if it does not already exist
     * 
     * 
     * @param theData              Data Interface
     * @exception                  UpdateFailedException
     * 
     */
    protected void insert(ICDBData theData) throws UpdateFailedException
    {
        // The cast assumes createData built the data, so it is always a ProductPropertyData.
        ProductPropertyData data = (ProductPropertyData)theData;
        IDProdProperty prodProperty = null;
        String propertyValue = null;
        BigDecimal prodId = null;
        BigDecimal prvcId = null;
        BigDecimal prprId = null;

        // fetch the data values from the XML document
        propertyValue = data.getPropertyValue();

        // get the value code id for the Property Value type, given the Property Value type name
        prvcId = getProdValCode(data.getPropertyValueType() );

        // get the Product Id for the Property
        prodId = getProdId(data, "insert" );

        // check if the PROD_PROPERTY already exists
        if (!post)
        {
            // If it is not posting, check it doesn't exist.
            try
            {
                prodProperty = getProdProperty( prodId, prvcId);
                if (prodProperty != null)
                {
                    throw new UpdateFailedException( getAdapterName() + " (cannot insert PROD_PROPERTY - prodId: " + prodId +
                                                         " prvcId: " + prvcId +
                                                         " record already exists)");
                }
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert PROD_PROPERTY - prodId: " + prodId +
                                                               " prvcId: " + prvcId + 
                                                               " prodProperty lookup failed)", ve));
            }
        }

        // create the PROD_PROPERTY record
        prodProperty = prodPropertyLookup.fetchEmpty();

        // set the data
        prprId = newId( "PROD_PROPERTY" );
        // The new id is taken from the PROD_PROPERTY sequence before the insert. A failed insert
        // does not give it back.
        prodProperty.setId( prprId );
        prodProperty.setPrvcId( prvcId );
        prodProperty.setProdId( prodId );
        prodProperty.setPropertyValue( propertyValue );

        // insert the PROD_PROPERTY
        try
        {
            prodPropertyLookup.insert( prodProperty );
        }
        catch ( VException ve )
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert PROD_PROPERTY - prodId: " + prodId +
                                                           " prvcId: " + prvcId +
                                                           " ProdProperty insert failed)", ve));
        }

        // save the instance
        saveData(prodProperty, 3);
    }


    /**
     * update
     * 
     * Update a product property if it exists, otherwise insert it if
     * we are POSTing it.
     * 
     * @param theData            Data 
     * @throws UpdateFailedException
     */
    protected void update(ICDBData theData) throws UpdateFailedException
    {
        ProductPropertyData data = (ProductPropertyData)theData;
        IDProdProperty prodProperty = null;
        String propertyValue = null;
        BigDecimal prodId = null;
        BigDecimal prvcId = null;

        // fetch the data values from the XML document
        prodId = getProdId(data, "update" );

        // get the value code id for the Property Value type, given the Property Value type name
        prvcId = getProdValCode(data.getPropertyValueType() );

        // check if the PROD_PROPERTY already exists
        try
        {
            prodProperty = getProdProperty( prodId, prvcId);
            if (prodProperty == null)
            {
                // A 'P' record that finds no match becomes an insert. insert looks up prodId and
                // prvcId again from the same data.
                if (post)
                {
                    // If we are posting and no record found then insert it.
                    insert(theData);
                    return;
                }
                else
                {
                    throw new UpdateFailedException( getAdapterName() + " (cannot update PROD_PROPERTY - prodId: " + prodId +
                                                         " prvcId: " + prvcId +
                                                         " record does not exist)");
                }
            } 
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update PROD_PROPERTY - prodId: " + prodId +
                                                               " prvcId: " + prvcId + 
                                                               " ProdProperty lookup failed)", ve));
        }

        // keep a copy of the original to detect changes
        IDProdProperty origProdProperty = (IDProdProperty)prodProperty.clone();

        // set the data
        propertyValue = data.getPropertyValue();
        // Only the property value can change here. prodId and prvcId are the lookup key and stay
        // as found. If the element is absent, nothing changes and the database write is skipped.
        if (data.isElementPresent())
        {
            prodProperty.setPropertyValue(propertyValue);
        }

        // check to see if the data has been modified and if so update the db
        if (!origProdProperty.equals(prodProperty))
        {
            // update the PROD_PROPERTY
            try
            {
                prodPropertyLookup.update( prodProperty);
            }
            catch ( VException ve )
            {
                throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update PROD_PROPERTY - prodId: " + prodId +
                                                               " prvcId: " + prvcId +
                                                               " ProdProperty update failed)", ve));
            }

            // save the instance
            saveData(prodProperty, 2);
        }
    }


    /**
     * delete
     * 
     * delete a product property if it exists
     * 
     * 
     * @param theData       Data 
     * @exception           UpdateFailedException
     * 
     */
    protected void delete(ICDBData theData) throws UpdateFailedException
    {
        ProductPropertyData data = (ProductPropertyData)theData;
        IDProdProperty prodProperty = null;
        BigDecimal prodId = null;
        BigDecimal prvcId = null;

        // fetch the data values from the XML document
        prodId = getProdId(data, "delete" );

        // get the value code id for the Property Value type, given the Property Value type name
        prvcId = getProdValCode(data.getPropertyValueType() );

        // check if the PROD_PROPERTY exists
        try
        {
            prodProperty = getProdProperty( prodId, prvcId);
            // A missing record is an error for 'D'. Unlike update, there is no posting fallback.
            if (prodProperty == null)
            {
                throw new UpdateFailedException( getAdapterName() + " (cannot delete PROD_PROPERTY - prodId: " + prodId +
                                                     " prvcId: " + prvcId +
                                                     " record doesn't exist)");
            } 
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PROD_PROPERTY - prodId: " + prodId +
                                                               " prvcId: " + prvcId + 
                                                               " ProdProperty lookup failed)", ve));
        }

        // delete the PROD_PROPERTY
        try
        {
            prodPropertyLookup.delete( prodProperty );
        }
        catch (VException ve)
        {
            throw new UpdateFailedException( createErrorMessage(getAdapterName() + " (cannot delete PROD_PROPERTY - prodId: " + prodId +
                                                                " prvcId: " + prvcId +
                                                                " ProdProperty delete failed)", ve));
        }     

        // save the instance
        saveData(prodProperty, 1);
    }


    /**
     * deleteAll
     * 
     * delete all product properties of a product, if any exist
     * 
     * 
     * @param theData       Data 
     * @exception           UpdateFailedException
     * 
     */
    protected void deleteAll(ICDBData theData) throws UpdateFailedException
    {
        ProductPropertyData data = (ProductPropertyData)theData;
        IDProdProperty[] prodProperties = null;
        BigDecimal prodId = null;

        // fetch the data values from the XML document
        prodId = getProdId(data,"delete" );

        // check if any PROD_PROPERTY records exist
        try
        {
            prodProperties = prodPropertyBoKeyLookup.fetchByProdId( prodId);
            // An empty result is treated as an error, so an 'E' record for a product with no
            // properties fails rather than doing nothing.
            if (prodProperties.length == 0)
            {
                throw new UpdateFailedException( getAdapterName() + " (cannot fetch PROD_PROPERTY - prodId: " + prodId +
                                                                 " record doesn't exist)");
            } 
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PROD_PROPERTY - prodId: " + prodId +
                                                               " ProdProperty lookup failed)", ve));
        }

        // Records are deleted one at a time. A failure stops the loop, and the deletes already
        // done in this loop are not undone here.
        for (int x = 0; x < prodProperties.length; x++)
        {
            // delete the PROD_PROPERTY
            try
            {
                prodPropertyLookup.delete( prodProperties[x] );
            }
            catch (VException ve)
            {
                throw new UpdateFailedException( createErrorMessage(getAdapterName() + " (cannot delete PROD_PROPERTY - prodId: " + prodId +
                                                                    " ProdProperty delete failed)", ve));
            }     

            // save the instance
            saveData(prodProperties[x], 1);
        }
    }

    /**
     * getProdValCode
     * 
     * @param constant     The value code constant
     * @return             The Id of the value code
     * @exception          UpdateFailedException
     */
    protected BigDecimal getProdValCode(int constant) throws UpdateFailedException
    {
        IDProdValCode[] prodValCode = null;

        // fetch the Value Code
        try
        {
            // create a query
            QQuery query = new QQuery();
            QCondition condition = new QCondition(new QField("IDProdValCode","constant"), 0, new Integer(constant));

            // set up query
            query.setCondition(condition);

            // fetch the PROD_VAL_CODE
            prodValCode = prodValCodeLookup.fetchQuery(query);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PROD_VAL_CODE for constant: " + constant + " lookup failed)", ve));
        }

        // No matching value code is an error. If several match, the first one's id is used.
        if (prodValCode.length == 0)
        {
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch PROD_VAL_CODE for constant: " + constant + " no record found)");
        }

        return prodValCode[0].getId();
    }

    /**
     * getProductId
     * 
     * @param sku     The product sku
     * @return        The productId for the given sku.
     * @exception     UpdateFailedException
     */
    protected BigDecimal getProductId(String sku) throws UpdateFailedException
    {
        IDProduct[] product = null;

        // fetch the product by sku
        try
        {
            product = productBoKeyLookup.fetchBySku(sku);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT for sku: " + sku + " lookup failed)", ve));
        }

        // An unknown sku fails the record; with several matches, the first product's id is taken.
        if (product.length == 0)
        {
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT for sku: " + sku + " no record found)");
        }
        return product[0].getId();
    }

    /**
     * getProdIdFromSellingCode
     * 
     * @param code    The selling code
     * @return        The productId for the given sellingCode.
     * @exception     UpdateFailedException
     */
    protected BigDecimal getProdIdFromSellingCode(String code) throws UpdateFailedException
    {
        IDSellingCode[] sellingCode = null;

        // fetch the selling code
        try
        {
            sellingCode = sellingCodeBoKeyLookup.fetchByCode(code);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch SELLING_CODE for code: " + code + " lookup failed)", ve));
        }

        if (sellingCode.length == 0)
        {
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch SELLING_CODE for code: " + code + " no record found)");
        }
        // This returns the product id held on the selling code, not the selling code's own id.
        return sellingCode[0].getProdId();
    }

    /**
     * getProdProperty
     * 
     * @param prodId        The product id
     * @param prvcId        The prod value code id 
     * @return              The product property, or null if none found
     * @throws              UpdateFailedException
     */
    protected IDProdProperty getProdProperty(BigDecimal prodId, BigDecimal prvcId) throws UpdateFailedException
    {
        IDProdProperty[] prodProperties = null;

        // fetch the product property by prodId and prvcId
        try
        {
            // create a query
            QQuery query = new QQuery();
            QCondition condition1 = new QCondition(new QField("IDProdProperty","prodId"), 0, prodId);
            QCondition condition2 = new QCondition(new QField("IDProdProperty","prvcId"), 0, prvcId);

            // set up query, combining both conditions
            query.setCondition(new QCondition(condition1, 8, condition2));

            // fetch the PRODUCT PROPERTY
            prodProperties = prodPropertyLookup.fetchQuery(query);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PROD_PROPERTY for prodId: " + prodId +
                                                                             " prvcId: " + prvcId +
                                                                             " lookup failed)", ve));
        }

        // No match is a normal result and gives null. Callers decide whether a missing record is
        // an error. If several match, only the first is used.
        if (prodProperties.length == 0)
        {
            // not found is ok
            return null;
        }

        return prodProperties[0];
    }

    /**
     * getProdId
     *   
     * Get the Product Id, given either a Product Sku or a SellingCode.
     * Check if ProductSku element is present, if it is not, look for a SellingCode element present.
     * If neither is present throw an Update Failed Exception.
     *
     * @param data     - The Product Property Data
     * @param status   - The operation name used in error messages
     * @return         - The Product Id
     * @throws         - Update Failed Exception.
     */
    protected BigDecimal getProdId(ProductPropertyData data, String status) throws UpdateFailedException
    {
        BigDecimal prodId = null;
        String sellingCode = null;
        String sku = null;

        sellingIncluded = false;
        skuIncluded = false;

        // check to see if the Element exists in the DOM
        sellingCode = data.getSellingCode();
        // Each isElementPresent call sits directly after the getter it is paired with, here
        // getSellingCode and below getProductSku. Moving either getter or its check changes which
        // element sets which flag.
        if (data.isElementPresent())
        {
            sellingIncluded = true; // flag that the SellingCode is included in the dom
        }

        sku = data.getProductSku();
        if (data.isElementPresent())
        {
            skuIncluded = true; // flag that the ProductSku is included in the dom
        }

        // At least one of sku or selling code must be present; status only changes the wording of
        // the error.
        if (!sellingIncluded && !skuIncluded)
        {
            throw new UpdateFailedException(getAdapterName() + " (cannot " + status + " PROD_PROPERTY no SellingCode or ProductSku found.)");
        }

        // The sku wins when both a sku and a selling code are present; the selling code is only
        // used when no sku was sent.
        if (skuIncluded)
        {
            // use the sku         
            prodId = getProductId( sku );

            // reset the flags
            skuIncluded = false;
            sellingIncluded = false;
            return prodId;           
        }

        if ( sellingIncluded)
        {
            // use the selling code
            prodId = getProdIdFromSellingCode(sellingCode);

            // reset the flags
            skuIncluded = false;
            sellingIncluded = false;  
        }

        return prodId;
    }

    /**
     * post
     * 
     * Post the data to the database.
     * 
     * @param theData         Data Interface 
     * @throws UpdateFailedException
     */
    protected void post(ICDBData theData) throws UpdateFailedException
    {
        // The flag is set only for the duration of this update call and cleared when it returns or throws.
        post = true;
        try
        {
            update(theData);
        }
        finally
        {
            post = false;
        }
    }

    /**
     * Always returns null; this adapter serves no XML fetch.
     */
    public Object fetchXML1(Object[] keys) throws UpdateFailedException
    {
        return null;
    }

    /**
     * Always returns null, whatever keys are passed.
     */
    public Object fetchEqual(Object[] keys) throws UpdateFailedException
    {
        return null;
    }
}
