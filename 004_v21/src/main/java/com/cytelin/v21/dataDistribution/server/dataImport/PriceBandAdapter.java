/*
 * Imports price band records from parsed XML documents into the database, using lookup objects
 * that initializeAdapter fetches once; it must run before insert, update, delete or post use them.
 * Each write finds the price band by its code, resolves the currency and the company org unit from
 * codes in the document, then creates, changes or removes the band and passes the result to
 * saveData. When the document marks the band as the company default, the company org unit is
 * pointed at the band and updated as well. The postMethod flag is true only while post runs, and
 * it turns update into an upsert.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PriceBandData;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDPriceBand;
import com.cytelin.v21.iface.IDPriceBandBoKeyLookup;
import com.cytelin.v21.iface.IDPriceBandLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * This class is responsible for parsing Price Band data XML documents,
 * mapping the data to DB tables and persisting the data.
 */
public class PriceBandAdapter extends CDBAdapter
{
    /**
     * Shared, mutable state: post sets this to true and resets it in a finally block. While it is
     * true, update inserts when no band with the code exists, and insert skips its duplicate-code
     * check because update has just found no match.
     */
    public boolean postMethod = false;
    
    // Lookups
    IDOrgUnitBoKeyLookup orgUnitBoKeyLookup = null;
    /**
     * These lookups stay null until initializeAdapter has run; every data method dereferences at
     * least one of them without a null check.
     */
    IDOrgUnitLookup      orgUnitLookup      = null;
    IDCurrencyBoKeyLookup currencyBoKeyLookup = null;
    IDPriceBandLookup    priceBandLookup    = null;
    IDPriceBandBoKeyLookup priceBandBoKeyLookup = null;
    
    /**
     * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#getName()
     */
    public String getName()
    {
        return "PRICE_BAND";
    }
    
    public void initializeAdapter( IInstanceComponent instance ) throws VException
    {
        // Repeat calls return here, so the lookups are fetched from the instance only once per
        // adapter.
        if( super.initialized == true )
        {
            return;
        }
        
        super.initializeAdapter( instance );
        
        // Each lookup is found by its registered name and cast to the interface. A name bound to
        // another type would throw ClassCastException during initialisation rather than later,
        // during an import.
        this.orgUnitBoKeyLookup =
            (IDOrgUnitBoKeyLookup) getLookup( "DOrgUnitBoKeyLookup" );
        
        this.orgUnitLookup =
            (IDOrgUnitLookup) getLookup( "DOrgUnitLookup" );
        
        this.currencyBoKeyLookup =
            (IDCurrencyBoKeyLookup) getLookup( "DCurrencyBoKeyLookup" );
        
        this.priceBandLookup =
            (IDPriceBandLookup) getLookup( "DPriceBandLookup" );
        
        this.priceBandBoKeyLookup =
            (IDPriceBandBoKeyLookup) getLookup( "DPriceBandBoKeyLookup" );
    }
    
    /**
     * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#createData(org.w3c.dom.Document)
     */
    public ICDBData createData( Document doc )
    {
        // The document is wrapped in PriceBandData, and insert, update and delete cast their
        // argument back to that type.
        PriceBandData data = new PriceBandData();
        
        data.setData( doc );
        return data;
    }
    
    /**
     * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#insert(com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData)
     */
    protected void insert( ICDBData theData ) throws UpdateFailedException
    {
        PriceBandData data = (PriceBandData) theData;
        
        // A plain insert refuses a code that already exists. Under post this check is skipped,
        // because update only reaches insert after finding no band with the code.
        if (!this.postMethod) {
            try
            {
                IDPriceBand[] priceBands = this.priceBandBoKeyLookup.fetchByCode( data.getCode() );
                            
                if( priceBands.length > 0 )
                {
                    throw new UpdateFailedException(
                            getAdapterName() + " (cannot fetch PRICE_BAND - " + data.getCode() + " record already exists)" );
                }
                
            }
            catch( VException ve )
            {
                throw new UpdateFailedException(
                    createErrorMessage(
                            getAdapterName() + " (cannot fetch PRICE_BAND - " + data.getCode() + " Price Band lookup failed)", ve ) );
            }
        }
        
        // The currency and the company are resolved before an id is requested or any row is
        // written, so an unknown legal tender or company code aborts the import with nothing
        // stored.
        BigDecimal currencyId = getCurrencyId( data.getCode(), data.getLegalTender(), "insert" );
        IDOrgUnit company = getCompanyDetail( data.getCode(), data.getCompanyCode(), "insert" );
        
        // This new key becomes the band's id and, when the band is the company default, the value
        // stored on the company.
        BigDecimal pribId = newId( "PRICE_BAND" );
        
        IDPriceBand priceBand = this.priceBandLookup.fetchEmpty();
        priceBand.setId( pribId );
        priceBand.setCode( data.getCode() );
        // The band's name is taken from the company org unit, not from the document.
        priceBand.setName( company.getName() );
        priceBand.setOrgUnit( company.getId() );
        priceBand.setCurrency( currencyId );
        priceBand.setActive( data.getActive() );
        priceBand.setTaxIncluded( data.getTaxIncluded() );
        
        int category = data.getCategory();
        // The category is set only when the document carries the element. fetchValidationCode
        // receives the constant 610, the document's category and the company id, and its result
        // becomes the category id.
        if (data.isElementPresent()) {
            BigDecimal validationCodeId = fetchValidationCode(610, category, company.getId());
            priceBand.setCategoryId( validationCodeId );
        }
        
        try
        {
            this.priceBandLookup.insert( priceBand );
        }
        catch( VException ve )
        {
            throw new UpdateFailedException(
                    createErrorMessage(
                            getAdapterName() + " (cannot insert PRICE_BAND - " + data.getCode() + " Price Band insert failed)", ve ) );
        }
        
        // saveData is given 3 after an insert, 2 after each update and 1 after the delete in this
        // class.
        saveData( priceBand, 3 );
        
        // The company is updated after the band row has been inserted. A failure below throws, but
        // the insert is not undone here.
        if (data.getIsCompanyDefault()) {
            // Set price band as default for org unit (company)
            
            company.setPriceBand(pribId);
            
            try
            {
                // Update Org Unit
                company.setModified( new LocalTimestamp( new Timestamp( new Date().getTime() ) ) );
                this.orgUnitLookup.update(company);
            }
            catch( VException ve )
            {
                throw new UpdateFailedException(
                        createErrorMessage(
                                getAdapterName() + " (cannot update ORG_UNIT for COMPANY of PRICE_BAND- " + pribId + " Org Unit update failed)", ve ) );
            }
            
            // Save data on update
            saveData( company, 2 );
        }
    }
    
    /**
     * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#update(com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData)
     */
    protected void update( ICDBData theData ) throws UpdateFailedException
    {
        PriceBandData data = (PriceBandData) theData;
        
        IDPriceBand[] priceBands = null;
        
        try
        {
            // Bands are matched by code, and only the first match is used.
            priceBands = this.priceBandBoKeyLookup.fetchByCode( data.getCode() );
            
            if( priceBands.length == 0 )
            {
                if( this.postMethod )
                {
                    // The return prevents the code below from reading priceBands[0] on an empty
                    // array. insert repeats the currency and company lookups itself.
                    insert( theData );
                    return ;
                }
                else
                {
                    throw new UpdateFailedException(
                        getAdapterName() + " (cannot update PRICE_BAND - " + data.getCode() + " record does not exist)" );
                }
            }
        }
        catch( VException ve )
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    getAdapterName() + " (cannot update PRICE_BAND - " + data.getCode() + " Price Band lookup failed)", ve ) );
        }
        
        BigDecimal currencyId = getCurrencyId( data.getCode(), data.getLegalTender(), "update" );
        IDOrgUnit company = getCompanyDetail( data.getCode(), data.getCompanyCode(), "update" );
        
        IDPriceBand priceBand = priceBands[0];
        // The clone is taken before any setter runs, so the equals check below compares the stored
        // state with the new state. If nothing changed, there is no database write and no saveData
        // call.
        IDPriceBand origPriceBand = (IDPriceBand) priceBand.clone();
        
        // Set Price Band details
        priceBand.setName(company.getName());
        priceBand.setOrgUnit(company.getId());
        priceBand.setCurrency(currencyId);
        priceBand.setActive( data.getActive() );
        priceBand.setTaxIncluded( data.getTaxIncluded() );
        
        int category = data.getCategory();
        if (data.isElementPresent()) {
            BigDecimal validationCodeId = fetchValidationCode(610, category, company.getId());
            priceBand.setCategoryId( validationCodeId );
        }
        
        // For example, a document that repeats the stored name, org unit, currency, active flag,
        // tax flag and category leaves the band equal to its clone, so the update is skipped.
        if (!origPriceBand.equals( priceBand )) {
            try
            {
                // Update Price Band
                this.priceBandLookup.update( priceBand );
            }
            catch( VException ve )
            {
                throw new UpdateFailedException(
                    createErrorMessage(
                        getAdapterName() + " (cannot update PRICE_BAND - " + data.getCode() + " Price Badn update failed)", ve ) );
            }
            
            // Save data on update
            saveData( priceBand, 2 );
        }
        
        if (data.getIsCompanyDefault()) {

            // Make price band default for org unit (company)
            
            IDOrgUnit origCompany = (IDOrgUnit) company.clone();
            // If the company already points at this band, the clone compares equal and the org
            // unit is left alone.
            company.setPriceBand(priceBand.getId());
            
            if (!origCompany.equals( company )) {
                
                try
                {
                    // Update Org Unit
                    company.setModified( new LocalTimestamp( new Timestamp( new Date().getTime() ) ) );
                    // The modified timestamp is set only after the comparison has found a change,
                    // so the timestamp alone never triggers an update.
                    this.orgUnitLookup.update(company);
                }
                catch( VException ve )
                {
                    throw new UpdateFailedException(
                            createErrorMessage(
                                    getAdapterName() + " (cannot update ORG_UNIT for COMPANY of PRICE_BAND - " + priceBand.getId() + " Org Unit update failed)", ve ) );
                }
                
                // Save data on update
                saveData( company, 2 );
            }
        }
    }
    
    /**
     * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#delete(com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData)
     */
    protected void delete( ICDBData theData ) throws UpdateFailedException
    {
        PriceBandData data = (PriceBandData) theData;
        
        IDPriceBand[] priceBands = null;
        
        try
        {
            // Only the first band with the code is deleted. A company that names this band as its
            // default is not changed here.
            priceBands = this.priceBandBoKeyLookup.fetchByCode( data.getCode() );
            
            if( priceBands.length == 0 )
            {
                throw new UpdateFailedException(
                        getAdapterName() + " (cannot fetch PRICE_BAND - " + data.getCode() + " record does not exist)" );
            }
        }
        catch( VException ve )
        {
            throw new UpdateFailedException(
                    createErrorMessage(
                            getAdapterName() + " (cannot fetch PRICE_BAND - " + data.getCode() + " Price Band lookup failed)", ve ) );
        }
        
        try
        {
            this.priceBandLookup.delete(priceBands[0]);
        }
        catch( VException ve )
        {
            throw new UpdateFailedException(
                    createErrorMessage(
                            getAdapterName() + " (cannot delete PRICE_BAND - " + data.getCode() + " Price Band delete failed)", ve ) );
        }
        
        // saveData receives the object fetched before the delete, since the row no longer exists.
        saveData( priceBands[0], 1 );
    }
    
    /**
     * Returns the id of the first currency whose code equals legalTender. An empty result and a
     * failed lookup both become an UpdateFailedException. code appears only in the error messages,
     * and legend is not read.
     */
    private BigDecimal getCurrencyId(String code, String legalTender, String legend) throws UpdateFailedException {
        
        IDCurrency[] currencys = null;
        
        try
        {
            currencys = this.currencyBoKeyLookup.fetchByCode( legalTender );
            
            if( currencys.length == 0 )
            {
                throw new UpdateFailedException(
                        getAdapterName() + " (cannot fetch CURRENCY - " + code + " Invalid Currency)" );
                    
            }
        }
        catch( VException ve )
        {
            throw new UpdateFailedException(
                createErrorMessage(
                        getAdapterName() + " (cannot fetch CURRENCY - " + code + " Currency lookup failed)", ve ) );
        }
        
        return currencys[0].getId();
    }
    
    /**
     * Returns the first org unit whose code equals companyCode, or throws UpdateFailedException
     * when none is found or the lookup fails. The returned object is later changed and written
     * back when the band is the company default.
     */
    private IDOrgUnit getCompanyDetail(String code, String companyCode, String legend)  throws UpdateFailedException {
        
        IDOrgUnit[] orgUnits = null;
        
        try
        {
            orgUnits = this.orgUnitBoKeyLookup.fetchByCode( companyCode );
            
            if( orgUnits.length == 0 )
            {
                throw new UpdateFailedException(
                        getAdapterName() + " (cannot fetch ORG_UNIT for COMPANY - " + companyCode + " record not found)" );
                
            }
        }
        catch( VException ve )
        {
            throw new UpdateFailedException(
                createErrorMessage(
                        getAdapterName() + " (cannot fetch ORG_UNIT for COMPANY - " + companyCode + " Org Unit lookup failed)", ve ) );
        }
        
        return orgUnits[0];
        
    }
    
    /**
     * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#post(com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData)
     */
    protected void post( ICDBData theData ) throws UpdateFailedException
    {
        // The flag is set before update runs so that update can fall through to insert for a new
        // code.
        this.postMethod = true;
        try
        {
            update(theData);
        }
        finally
        {
            // Resetting in finally means that a failed post does not leave later plain updates and
            // inserts in upsert mode.
            this.postMethod = false;
        }
    }

    /**
     * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#fetchEqual(java.lang.Object[])
     */
    public Object fetchEqual(Object[] keys) throws UpdateFailedException {
        // Returns null without doing any lookup.
        return null;
    }

    /**
     * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#fetchXML1(java.lang.Object[])
     */
    public Object fetchXML1(Object[] keys) throws UpdateFailedException {
        // Returns null without doing any lookup.
        return null;
    }
}
