package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfigLookup;
import com.cytelin.v21.iface.IDActivity;
import com.cytelin.v21.iface.IDActivityLookup;
import com.cytelin.v21.iface.IDActivityType;
import com.cytelin.v21.iface.IDActivityTypeLookup;
import com.cytelin.v21.iface.IDCalendar;
import com.cytelin.v21.iface.IDCalendarLookup;
import com.cytelin.v21.iface.IDCalendarType;
import com.cytelin.v21.iface.IDCalendarTypeLookup;
import com.cytelin.v21.iface.IDConsignment;
import com.cytelin.v21.iface.IDConsignmentBoKeyLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyLookup;
import com.cytelin.v21.iface.IDDateBand;
import com.cytelin.v21.iface.IDDateBandLookup;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.iface.IDGeographicalRegionLookup;
import com.cytelin.v21.iface.IDGeographicalRegionType;
import com.cytelin.v21.iface.IDGeographicalRegionTypeBoKeyLookup;
import com.cytelin.v21.iface.IDLocation;
import com.cytelin.v21.iface.IDLocationLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupLookup;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDReason;
import com.cytelin.v21.iface.IDReasonLookup;
import com.cytelin.v21.iface.IDReasonType;
import com.cytelin.v21.iface.IDReasonTypeLookup;
import com.cytelin.v21.iface.IDSelTemplate;
import com.cytelin.v21.iface.IDSelTemplateBoKeyLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeLookup;
import com.cytelin.v21.iface.IDSubSystemParamValue;
import com.cytelin.v21.iface.IDSubSystemParamValueLookup;
import com.cytelin.v21.iface.IDSupplier;
import com.cytelin.v21.iface.IDSupplierLookup;
import com.cytelin.v21.iface.IDTaxRule;
import com.cytelin.v21.iface.IDTaxRuleLookup;

import java.math.BigDecimal;
import java.util.Properties;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;

/**
 * Base class for all Core schema common functionality which is used by more than one adapter.
 *
 */
public class BaseCoreSchemaAdapter extends CDBAdapter {
    
    /**
     * All lookup fields stay null until initializeAdapter has run. Every fetch helper below reads
     * one of them, so none of the helpers may be called before initialisation.
     */
    protected IDProductLookup productLookup = null;
    protected IDLocationLookup locationLookup = null;
    protected IDSupplierLookup supplierLookup = null;
    protected IDSellingCodeLookup sellingCodeLookup = null;
    protected IDCurrencyLookup legalTenderLookup = null;
    protected IDProductGroupLookup productGroupLookup = null;
    protected IDSelTemplateBoKeyLookup selTemplateBoKeyLookup = null;
    protected IDConsignmentBoKeyLookup consignmentBoKeyLookup = null;
    protected IDReasonLookup reasonLookup = null;
    protected IDReasonTypeLookup reasonTypeLookup = null;
    protected IDActivityTypeLookup activityTypeLookup = null;
    protected IDActivityLookup activityLookup = null;
    protected IDSubSystemParamValueLookup subSystemParamValueLookup = null;
    protected IDCalendarTypeLookup calendarTypeLookup = null;
    protected IDDateBandLookup dateBandLookup = null;
    protected IDCalendarLookup calendarLookup = null;
    protected IDGeographicalRegionBoKeyLookup geographicalRegionBoKeyLookup = null;
    protected IDGeographicalRegionLookup geographicalRegionLookup = null;
    protected IDGeographicalRegionTypeBoKeyLookup geographicalRegionTypeBoKeyLookup = null;
    protected IDTaxRuleLookup taxRuleLookup = null;
    
    protected ICurrencyManager currencyManager = null;
    
    protected IDataManager dataManager;
    
    protected IDatabaseConfigLookup db = null;
    /**
     * Shared by every instance of this class and its subclasses, and filled lazily by
     * setupInventoryProperties rather than at initialisation.
     */
    protected static Properties inventoryProps = new Properties();
    
    /**
     * Method called from factory.
     * Doesn't allow the initialization code to run more than once.
     *
     * @param instance The context of this adapter.
     */
    public void initializeAdapter(IInstanceComponent instance)  throws VException
    {
        // initialized is inherited. When it is already set, the method returns before super or any
        // lookup is touched, so a second call never replaces the lookups fetched by the first.
        if(initialized)
        {
            //only allow initialize code to run once for each adapter
            return;
        }
        
        //call super initializeAdapter method
        super.initializeAdapter(instance);
        
        //get the lookups
        productLookup = (IDProductLookup)getLookup("DProductLookup");
        locationLookup = (IDLocationLookup)getLookup("DLocationLookup");
        supplierLookup = (IDSupplierLookup)getLookup("DSupplierLookup");
        sellingCodeLookup = (IDSellingCodeLookup)getLookup("DSellingCodeLookup");
        // The legal tender field is filled from the currency lookup, and fetchLegalTenderIdByCode
        // queries IDCurrency through it.
        legalTenderLookup = (IDCurrencyLookup)getLookup("DCurrencyLookup");
        productGroupLookup = (IDProductGroupLookup)getLookup("DProductGroupLookup");
        selTemplateBoKeyLookup = (IDSelTemplateBoKeyLookup)getLookup("DSelTemplateBoKeyLookup");
        consignmentBoKeyLookup = (IDConsignmentBoKeyLookup)getLookup("DConsignmentBoKeyLookup");
        reasonLookup = (IDReasonLookup)getLookup("DReasonLookup");
        reasonTypeLookup = (IDReasonTypeLookup)getLookup("DReasonTypeLookup");
        activityTypeLookup = (IDActivityTypeLookup)getLookup("DActivityTypeLookup");
        activityLookup = (IDActivityLookup)getLookup("DActivityLookup");
        subSystemParamValueLookup = (IDSubSystemParamValueLookup)getLookup("DSubSystemParamValueLookup");
        dateBandLookup = (IDDateBandLookup)getLookup("DDateBandLookup");
        calendarLookup = (IDCalendarLookup)getLookup("DCalendarLookup");
        calendarTypeLookup = (IDCalendarTypeLookup)getLookup("DCalendarTypeLookup");
        geographicalRegionBoKeyLookup = (IDGeographicalRegionBoKeyLookup)getLookup("DGeographicalRegionBoKeyLookup");
        geographicalRegionTypeBoKeyLookup = (IDGeographicalRegionTypeBoKeyLookup)getLookup("DGeographicalRegionTypeBoKeyLookup");
        geographicalRegionLookup = (IDGeographicalRegionLookup)getLookup("DGeographicalRegionLookup");
        taxRuleLookup = (IDTaxRuleLookup)getLookup("DTaxRuleLookup");
        
        //get currencyManager
        currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);
        dataManager = DataManagerFactory.findDataManager(instance);
        
        // setupInventoryProperties later overwrites this field with the service object it finds
        // itself.
        db = (IDatabaseConfigLookup)this.getLookup("DatabaseConfigLookup");
    }
    
    /**
     * Returns the product ID for product SKU. 
     * The product SKU must be supplied, if multiple product recrods are found it will not cause an error
     * only the first record in the product array will be returned.
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Returns the product ID associated with product product code parameter
     * @param sku Identifies a product record in the product table
     */
    protected BigDecimal fetchProdIdBySku(String sku) throws UpdateFailedException
    {
        IDProduct[] product = null;
        
        try
        {
            //perform product lookup
            QQuery query = new QQuery();
            query.setFields(new QFields("IDProduct","id"));
            QCondition condition = new QCondition(new QField("IDProduct", "sku"), 0, sku);
            query.setCondition(condition);
                
            product = productLookup.fetchQuery(query);

            // When several products share the SKU, no error is raised and the first record in the
            // returned array is used.
            if(product.length == 0)
            {
                //could not find product record - send error message
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT SKU - " + sku + 
                    " no records found)");
            }
        }
        catch(VException ve)
        {
            //product lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT SKU - " + 
                sku + " Product lookup failed)", ve));
        }
        
        //return the products id
        return product[0].getId();
    }
    
    /**
     * Returns the date band ID for constant. 
     * The constant must be supplied, if multiple date band recrods are found it will not cause an error
     * only the first record in the date band array will be returned.
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Returns the date band ID associated with provided constant
     * @param constant Identifies a date band record in the date band table
     */
    protected BigDecimal fetchDateBandIdByConstant(int constant) throws UpdateFailedException
    {
        IDDateBand[] dateBand = null;
        
        try
        {
            //perform date band lookup
            QQuery query = new QQuery();
            query.setFields(new QFields("IDDateBand","id"));
            // The int constant is boxed because the condition takes an object value.
            QCondition condition = new QCondition(new QField("IDDateBand", "constant"), 0, new Integer(constant));
            query.setCondition(condition);
                
            dateBand = dateBandLookup.fetchQuery(query);

            if(dateBand.length == 0)
            {
                //could not find date band record - send error message
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch DATE_BAND by constant - " + constant + 
                    " no records found)");
            }
        }
        catch(VException ve)
        {
            //date band lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch DATE_BAND by constant - " + 
                constant + " DateBand lookup failed)", ve));
        }
        
        //return the date bands id
        return dateBand[0].getId();
    }
        
    /**
     * Returns the calendar type id for code. 
     * The code must be supplied, if multiple calendar type recrods are found it will not cause an error
     * only the first record in the calendar type array will be returned.
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Returns the calendar type ID associated with provided code
     * @param code Identifies a calendar type record in the calendar type table
     */
    protected BigDecimal fetchCalendarTypeIdByCode(String code) throws UpdateFailedException
    {
        IDCalendarType[] calType = null;
        
        try
        {
            //perform calendar type lookup
            QQuery query = new QQuery();
            query.setFields(new QFields("IDCalendarType","id"));
            QCondition condition = new QCondition(new QField("IDCalendarType", "code"), 0, code);
            query.setCondition(condition);
                
            calType = calendarTypeLookup.fetchQuery(query);

            if(calType.length == 0)
            {
                //could not find calendar type record - send error message
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch CALENDAR_TYPE by CODE - " + code + 
                    " no records found)");
            }
        }
        catch(VException ve)
        {
            //calendar type lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch CALENDAR_TYPE by CODE - " + 
                code + " CalendarType lookup failed)", ve));
        }
        
        //return the calendar type id
        return calType[0].getId();
    }
    
    /**
     * Returns the geographical region ID for a region code and a region type name.
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Geographical region ID for the specified code and type
     * @param code The geographical region code being searched for
     * @param type The name of the geographical region type
     */
    protected BigDecimal fetchRegionIdforCodeAndType(String code, String type) throws UpdateFailedException
    {
        // typeId is declared outside the try so the second lookup and its error messages can use
        // it.
        BigDecimal typeId = null;
        
        try
        {
            //perform geographical region type lookup
            IDGeographicalRegionType[] types = geographicalRegionTypeBoKeyLookup.fetchByName(type);
            
            // An empty result stops here, so the region query below always runs with a type id
            // taken from a found record.
            if(types.length <= 0)
            {
                throw new UpdateFailedException(getAdapterName() + 
                    ".getRegionCodeId() (cannot find any geographical region type records for name - " + type + ".)");
            }
            // When several region types share the name, the first record's id is the one used for
            // the region search.
            typeId = types[0].getId();
        }
        catch(VException ve)
        {
            //geographical region type lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + 
                ".getRegionCodeId() (cannot find geographical region type for name - " + type + 
                ", The lookup failed)", ve));
        }
        
        // The region must match both the code and the type id found above. The same code under a
        // different region type is not returned.
        QCondition condition = new QCondition(new QCondition(new QField("IDGeographicalRegion", "code"), 0, code), 8,
            new QCondition(new QField("IDGeographicalRegion", "geogRegionType"), 0, typeId));
        QQuery query = new QQuery(null, condition, null);
        
        try
        {
            //perform geographical region lookup
            IDGeographicalRegion[] regions = geographicalRegionLookup.fetchQuery(query);
            
            if(regions.length > 0)
            {
                return regions[0].getId();
            }
            throw new UpdateFailedException(getAdapterName() + 
                ".getRegionCodeId() (cannot find geographical region for code - " + code + 
                " and type id - " + typeId + ".)");
        }
        catch(VException ve)
        {
            //geographical region lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + 
                ".getRegionCodeId() (cannot find geographical region for code - " + code + 
                " and type id - " + typeId + ", The lookup failed)", ve));
        }
    }
    
    /**
     * Returns the ID of the calendar for type, date band and name.
     * The type, date band and name must be supplied, if multiple type records are found it will not cause an error
     * only the first record in the calendar array will be returned.
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Returns the calendar ID associated with type, date band and name parameters
     * @param typeId ID of the calendar type record in the calendar type table
     * @param dateBandId ID of the date band record in the date band table
     * @param name Identifies a calendar record in the calendar table
     */
    protected BigDecimal fetchCalendarIdByTypeDateBandName(BigDecimal typeId, BigDecimal dateBandId, String name)
    throws UpdateFailedException
    {
        IDCalendar[] calendar = null;
        
        try
        {
            //perform CALENDAR lookup
            QQuery query = new QQuery();
            query.setFields(new QFields("IDCalendar","id"));
            QCondition condition1 = new QCondition(new QField("IDCalendar", "calendarTypeID"), 0, typeId);
            QCondition condition2 = new QCondition(new QField("IDCalendar", "dateBandID"), 0, dateBandId);
            QCondition condition3 = new QCondition(new QField("IDCalendar", "name"), 0, name);
            // Name, calendar type and date band must all match. The two id conditions are combined
            // first and the result is then joined with the name.
            QCondition condition4 = new QCondition(condition1, 8, condition2);
            QCondition condition = new QCondition(condition3, 8, condition4);
            query.setCondition(condition);
                
            calendar = calendarLookup.fetchQuery(query);

            if(calendar.length == 0)
            {
                //could not find calendar  record - send error message
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch CALENDAR by CALT_ID - " + typeId + 
                    ", DATB_ID - " + dateBandId + " and CAL_NAME - " + name + " " + " no records found)");
            }
        }
        catch(VException ve)
        {
            //calendar lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch CALENDAR by CALT_ID - " +
                typeId + ", DATB_ID - " + dateBandId + " and CAL_NAME - " + name + " calendar lookup failed)", ve));
        }
        
        //return the calendar id
        return calendar[0].getId();
    }
    
    
      /**
         * Returns the  Location Id for reference. 
         *
         * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
         *
         * @return Location Id which has the specified reference
         * @param ref The reference being searched for
         */
        protected BigDecimal fetchLocationIdByReference(String ref)
        throws UpdateFailedException
        {
            IDLocation[] location = null;
            
            try
            {
                //perform lookup
                QQuery query = new QQuery();
                query.setFields(new QFields("IDLocation","id"));
                QCondition condition = new QCondition(new QField("IDLocation", "reference"), 0, ref);
                query.setCondition(condition);
                    
                location = locationLookup.fetchQuery(query);

                // Only the reference is matched, so when the same reference exists in several org
                // units the first record returned is used. fetchLocationIdByReferenceOrgu narrows
                // this by org unit.
                if(location.length == 0)
                {
                    throw new UpdateFailedException(getAdapterName() + " (cannot fetch LOCATION REFERENCE - " + ref + 
                        " no records found)");
                }
            }
            catch(VException ve)
            {
                //location lookup failed - send error message
                throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch LOCATION REFERENCE - " + 
                    ref + " Location lookup failed)", ve));
            }
    
            //return the location id
            return location[0].getId();
        }
        
        /**
         * Returns the  Tax Rule Id for code. 
         *
         * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
         *
         * @return Tax Rule Id which has the specified code
         * @param code The code being searched for
         */
        protected BigDecimal fetchTaxRuleIdByCode(String code)
        throws UpdateFailedException
        {
            IDTaxRule[] rule = null;
            
            try
            {
                //perform  lookup
                QQuery query = new QQuery();
                query.setFields(new QFields("IDTaxRule","id"));
                QCondition condition = new QCondition(new QField("IDTaxRule", "code"), 0, code);
                query.setCondition(condition);
                    
                rule = taxRuleLookup.fetchQuery(query);

                if(rule.length == 0)
                {
                    throw new UpdateFailedException(getAdapterName() + " (cannot fetch TAX_RULE cor code - " + code + 
                        " no records found)");
                }
            }
            catch(VException ve)
            {
                //tax rule lookup failed - send error message
                throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch TAX_RULE for code - " + 
                    code + ". The lookup failed)", ve));
            }
    
            //return the tax rule id
            return rule[0].getId();
        }
        
        
    /**
     * Returns the  Location Id for reference and org unit.
     * 
     * When generating locations, care must be taken to ensure the location codes are unique where organisational units 
     * are linked into hierarchies. This method provides a method to identify a location for a specific organisational unit.
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Location Id which has the specified reference and organisational unit
     * @param ref The reference being searched for
     * @param orguId The organisational unit being searched for
     */
    protected BigDecimal fetchLocationIdByReferenceOrgu(String ref, BigDecimal orguId)
        throws UpdateFailedException
    {
        IDLocation[] location = null;
        
        try
        {
            //perform lookup
            QQuery query = new QQuery();
            query.setFields(new QFields("IDLocation","id"));
            QCondition condition1 = new QCondition(new QField("IDLocation", "reference"), 0, ref);
            QCondition condition2 = new QCondition(new QField("IDLocation", "orgUnit"), 0, orguId);
            // Both the reference and the org unit must match. The same reference under another org
            // unit is not returned, though the error text names only the reference.
            QCondition condition3 = new QCondition(condition1, 8, condition2);
            query.setCondition(condition3);
                
            location = locationLookup.fetchQuery(query);

            if(location.length == 0)
            {
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch LOCATION REFERENCE - " + ref + 
                    " no records found)");
            }
        }
        catch(VException ve)
        {
            //location lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch LOCATION REFERENCE - " + 
                ref + " Location lookup failed)", ve));
        }

        //return the location id
        return location[0].getId();
    }
    
    /**
        * Returns the  Supplier Id for specified code.
        *
        * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
        *
        * @return Supplier Id which has the specified code
        * @param code The supplier code being searched for
        */
       protected BigDecimal fetchSupplierIdByCode(String code)
       throws UpdateFailedException
       {
           IDSupplier[] supplier = null;
           
           try
           {
               //perform  lookup
               QQuery query = new QQuery();
               // Only the id field is requested, and only getId() is read from the result.
               query.setFields(new QFields("IDSupplier","id"));
               QCondition condition = new QCondition(new QField("IDSupplier", "code"), 0, code);
               query.setCondition(condition);
                   
               supplier = supplierLookup.fetchQuery(query);

               if(supplier.length == 0)
               {
                   throw new UpdateFailedException(getAdapterName() + " (cannot fetch SUPPLIER CODE - " + code + 
                       " no records found)");
               }
           }
           catch(VException ve)
           {
               //supplier lookup failed - send error message
               throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch SUPPLIER CODE - " + 
                   code + " Supplier lookup failed)", ve));
           }

           //return the supplier's id
           return supplier[0].getId();
       }
       
       /**
       * Returns the  Supplier for specified code.
       *
       * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
       *
       * @return Supplier which has the specified code
       * @param code The supplier code being searched for
       */
      protected IDSupplier fetchSupplierByCode(String code)
      throws UpdateFailedException
      {
          IDSupplier[] supplier = null;
          
          try
          {
              //perform  lookup
              QQuery query = new QQuery();
              // Unlike fetchSupplierIdByCode, this query sets no field list, and the record itself
              // is returned rather than just its id.
              QCondition condition = new QCondition(new QField("IDSupplier", "code"), 0, code);
              query.setCondition(condition);
                  
              supplier = supplierLookup.fetchQuery(query);

              if(supplier.length == 0)
              {
                  throw new UpdateFailedException(getAdapterName() + " (cannot fetch SUPPLIER CODE - " + code + 
                      " no records found)");
              }
          }
          catch(VException ve)
          {
              //supplier lookup failed - send error message
              throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch SUPPLIER CODE - " + 
                  code + " Supplier lookup failed)", ve));
          }

          //return the supplier
          return supplier[0];
      }
       
       
    /**
     * Returns the selling code ID for the specified code. 
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Selling code ID for the specified code
     * @param code The selling code being searched for
     */
    protected BigDecimal fetchSellingCodeIdByCode(String code)
        throws UpdateFailedException
    {
        IDSellingCode sellingCode = fetchSellingCodeIdAndProdIdBySellingCode(code);
        if(sellingCode == null)
        {
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch SELLING CODE CODE - " + code + 
                " no records found)");
        }
        return sellingCode.getId();
    }
    
    /**
     * Returns the ProdID for the specified selling code. 
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Prod ID for the specified code
     * @param code The selling code being searched for
     */
    protected BigDecimal fetchProdIdBySellingCode(String code)
        throws UpdateFailedException
    {
        IDSellingCode sellingCode = fetchSellingCodeIdAndProdIdBySellingCode(code);
        if(sellingCode == null)
        {
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch SELLING CODE CODE - " + code + 
                " no records found)");
        }
        return sellingCode.getProdId();
    }
    
    /**
     * Retrieves the selling code (id and prod id) for the specified code.
     *
     * @param code The selling code being searched for
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return The selling code object, or null if no selling code was found
     */
    protected IDSellingCode fetchSellingCodeIdAndProdIdBySellingCode(String code)
        throws UpdateFailedException
    {
        IDSellingCode[] sellingCode = null;
        
        try
        {
            //perform selling code lookup
            QQuery query = new QQuery();
            // Both id and prodId are requested, so this one query serves fetchSellingCodeIdByCode
            // and fetchProdIdBySellingCode.
            query.setFields(new QFields("IDSellingCode",new String[] {"id", "prodId"}));
            QCondition condition = new QCondition(new QField("IDSellingCode", "code"), 0, code);
            query.setCondition(condition);
            sellingCode = sellingCodeLookup.fetchQuery(query);

            // No match is returned as null rather than thrown, unlike the other fetch helpers.
            // Only a failed lookup raises UpdateFailedException here.
            if(sellingCode.length == 0)
            {
                //no selling code found for this code
                return null;
            }
        }
        catch(VException ve)
        {
            //selling code lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + 
                " (cannot fetch SELLING CODE CODE - " + code + " SellingCode lookup failed)", ve));
        }
    
        //return the selling code
        return sellingCode[0];

    }
    
    /**
     * Returns the Geographical Region ID for specified code. 
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Geographical Region ID for the specified code
     * @param code The geographical region code being searched for
     */
    protected BigDecimal fetchGeoRegionIdByCode(String code) throws UpdateFailedException
    {
        IDGeographicalRegion[] regions = null;
        
        try
        {
            //perform Geo Region lookup
            regions = geographicalRegionBoKeyLookup.fetchByCode(code);
            
            // With several regions for the code, the first one is returned. The code is not
            // narrowed by region type here, unlike in fetchRegionIdforCodeAndType.
            if(regions.length > 0)
            {
                return regions[0].getId();
            }
            else
            {
                //could not find Geo Region record - send error message
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch GEOG_REGION for code  - " + code + 
                    ", no records found)");
            }
        }
        catch(VException ve)
        {
            //geographical region lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + 
                " (cannot fetch GEOG_REGION for code - " + code + " Geo Region lookup failed)", ve));
        }
    }
    
    /**
     * Returns the LEGAL_TENDER code ID for the legal tender code specified. 
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Legal tender code ID for the specified code
     * @param code The legal tender code being searched for
     */
    protected BigDecimal fetchLegalTenderIdByCode(String code)
    throws UpdateFailedException
    {
        IDCurrency[] legalTender = null;
        
        try
        {
            //perform legal tender code lookup
            QQuery query = new QQuery();
            query.setFields(new QFields("IDCurrency","id"));
            QCondition condition = new QCondition(new QField("IDCurrency", "code"), 0, code);
            query.setCondition(condition);
                
            legalTender = legalTenderLookup.fetchQuery(query);

            // When more than one currency record matches the code, only the first is used.
            if(legalTender.length == 0)
            {
                //could not find legal tender record - send error message
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch LEGAL_TENDER CODE - " + code + 
                    " no records found)");
            }
        }
        catch(VException ve)
        {
            //legal tender lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch LEGAL_TENDER CODE - " + 
                code + " Product lookup failed)", ve));
        }
        
        //return the legal tender id
        return legalTender[0].getId();
        
    }
    
    /**
     * Returns the PRODUCT_GROUP code ID for the product group code and orgu ID specified. 
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Product Group code ID for the specified code
     * @param code The product group code being searched for
     * @param orguId The orguId being searched for
     */
    protected BigDecimal fetchProductGroupIdByCodeAndOrguId(String code, BigDecimal orguId)
    throws UpdateFailedException
    {
        IDProductGroup[] productGroup = null;
        
        try
        {
            //perform product group code lookup
            QQuery query = new QQuery();
            query.setFields(new QFields("IDProductGroup","id"));
            QCondition condition1 = new QCondition(new QField("IDProductGroup", "code"), 0, code);
            QCondition condition2 = new QCondition(new QField("IDProductGroup", "orgUnit"), 0, orguId);
            // The product group code must match within the given org unit, so the same code in
            // another org unit is not returned.
            QCondition condition = new QCondition(condition1, 8, condition2);
            query.setCondition(condition);
                
            productGroup = productGroupLookup.fetchQuery(query);

            if(productGroup.length == 0)
            {
                //could not find product group record - send error message
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT_GROUP by CODE - " + code + 
                    " and ORGU_ID - " + orguId + " no records found)");
            }
        }
        catch(VException ve)
        {
            //product group lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_GROUP by CODE - " + 
                code + " and ORGU_ID - " + orguId + " ProductGroup lookup failed)", ve));
        }
        
        //return the product group id
        return productGroup[0].getId();
        
    }
    
    /**
     * Returns the SEL_TEMPLATE ID for selling template name specified. 
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Selling template Id for the specified name
     * @param defaultTemplate The selling template name being searched for
     */
    protected BigDecimal fetchSelTemplateIdByName(String defaultTemplate) throws UpdateFailedException
    {
        IDSelTemplate[] selTemplate = null;
        
        try
        {
            //perform SEL_TEMPLATE name lookup
            selTemplate = selTemplateBoKeyLookup.fetchByName(defaultTemplate);
        }
        catch(VException ve)
        {
            //selling template lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch STOCK Name: " + 
                defaultTemplate + " Stock lookup failed)", ve));
        }
        
        // The empty check sits after the catch, so only a failed lookup carries the wrapped
        // VException. An unknown name gets a plain message instead.
        if(selTemplate.length == 0)
        {
            //could not find selling template record - send error message
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch STOCK Name: " + 
                defaultTemplate + " no records found)");
        }
        
        //return the selling template id
        return selTemplate[0].getId();
    }
    
    /**
     * Returns the consignment ID for consignment number. 
     * If multiple consignment records are found it will not cause an error,
     * only the first record in the consignment array will be returned.
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Returns the consignment ID for the number, or null if none is found
     * @param number Identifies a consignment record
     */
    protected BigDecimal fetchConsignmentIdByNumber(String number)
    throws UpdateFailedException
    {
        IDConsignment[] consignment = null;
        
        try
        {
            //perform consignment lookup
            consignment = consignmentBoKeyLookup.fetchByConsignmentNumber(number);
        }
        catch(VException ve)
        {
            //consignment lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + 
                " (cannot fetch CONSIGNMENT - Number: " + number + " Consignment lookup failed)", ve));
        }
        
        // An unknown consignment number yields null, not an exception. A missing consignment and a
        // failed lookup therefore reach the caller differently.
        if(consignment.length == 0)
        {
            return null;
        }
        else
        {
            //return the consignment Id
            return consignment[0].getId();
        }
    }
    
    /**
     * <l>fetchReasonIdByTypeAndCode - does a lookup on ReasonType table which returns ReasonType ID 
     * which is then used in a lookup on the Reason table which in turn returns Reason ID. 
     * Retrieve Reason Id given a Type and Code.</l>
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return this method returns the Reason ID. 
     *
     * @param typeDesc The reason type
     * @param desc <l1>Description for a reason code</l1>
     */
    protected BigDecimal fetchReasonIdByTypeAndCode(String typeDesc, String desc) throws UpdateFailedException
    {
        // The reason type is resolved first. If the type is unknown or its lookup fails, the
        // UpdateFailedException from fetchReasonTypeByType propagates and no reason query is run.
        BigDecimal type = fetchReasonTypeByType(typeDesc);
        IDReason[] reason = null;
        
        try
        {
            //perform Reason lookup
            QQuery query = new QQuery();
            query.setFields(new QFields("IDReason","id"));
            QCondition condition1 = new QCondition(new QField("IDReason", "reasonType"), 0, type);
            QCondition condition2 = new QCondition(new QField("IDReason", "reasonCode"), 0, desc);
            // The reason must match both the type id and the code, so the same code under another
            // reason type is not picked up.
            QCondition condition = new QCondition(condition1, 8, condition2);
            query.setCondition(condition);
                
            reason = reasonLookup.fetchQuery(query);
        }
        catch(VException ve)
        {
            //Reason lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch REASON - Description: " + 
                desc + " Reason lookup failed)", ve));
        }
        
        if(reason.length == 0)
        {
            //could not find Reason record - send error message
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch REASON - Description: " + desc + 
                " no records found)");
        }
        
        //return the Reason id
        return reason[0].getId();
    }
    
    /**
     * <l>fetchReasonTypeByType - Retrieve Reason Type Id given a Type .</l>
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return this method returns the Reason Type ID. 
     *
     * @param type 
     */
    protected BigDecimal fetchReasonTypeByType(String type) throws UpdateFailedException
    {
        IDReasonType[] reasonType = null;
        
        try
        {
            //perform Reason Type lookup
            QQuery query = new QQuery();
            query.setFields(new QFields("IDReasonType","id"));
            QCondition condition = new QCondition(new QField("IDReasonType", "type"), 0, type);
            query.setCondition(condition);
                
            reasonType = reasonTypeLookup.fetchQuery(query);
        }
        catch(VException ve)
        {
            //Reason Type lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch REASON_TYPE - Type: " + 
                type + " ReasonType lookup failed)", ve));
        }
        
        // An unknown type is an error here, and fetchReasonIdByTypeAndCode stops on it before
        // querying reasons.
        if(reasonType.length == 0)
        {
            //could not find Reason Type record - send error message
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch REASON_TYPE - Type: " + type + 
                " no records found)");
        }
        
        //return the Reason type id
        return reasonType[0].getId();
    }
    
    /**
     * Method to retrieve a reason id from reason table based on the reason code the exception is handled by the calling code
     * @throws UpdateFailedException
     * @return Reason id
     * @param code reason code
     */
    protected BigDecimal fetchReasonIdForCode(String code) throws UpdateFailedException{
        IDReason reasons[]=null;
        try {
            QQuery query = new QQuery();
            query.setFields(new QFields("IDReason", "id"));
            // Matches on reason code only, across all reason types. When the code exists under
            // several types, the first record returned is used; fetchReasonIdByTypeAndCode
            // restricts the match to one type.
            QCondition condition = new QCondition(new QField("IDReason", "reasonCode"),
                0,code);
            query.setCondition(condition);
            reasons = reasonLookup.fetchQuery(query);
            if(reasons.length ==0)
                throw new UpdateFailedException(getAdapterName() + 
                    " (cannot fetch REASON CODE - " + code + " no records found)");
            return reasons[0].getId();       
        } catch (VException ve) {
            throw new UpdateFailedException(
                createErrorMessage(getAdapterName() + 
                    " (cannot fetch REASON CODE - " + code +  " Reason lookup failed)", ve));
        }
        
    }
    
    /**
     * <l>getActivityTypeId</l>
     *
         * @param constant 
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return Activity Type Id for specified constant. Error if cannot find ActivityType for constant
     */
    protected BigDecimal getActivityTypeId(int constant) throws UpdateFailedException
    {
        try 
        {
            QQuery activityTypeQuery = new QQuery();
            QCondition condition1 = new QCondition(new QField("IDActivityType", "constant"), 
                0, new Integer(constant));
            activityTypeQuery.setCondition(condition1);

            IDActivityType[] activityType = activityTypeLookup.fetchQuery(activityTypeQuery);

            // An empty result for the constant is raised as UpdateFailedException rather than
            // returned.
            if(activityType.length == 0)
            {
                throw new UpdateFailedException(getAdapterName() + " Cannot insert ACTIVITY record - " + 
                    "ACTIVITY_TYPE for constant: " + constant + " does not exist");
            }
            
            return activityType[0].getId();
        }
        catch(VException ve)
        {
            //could not find ActivityType record - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " Cannot insert ACTIVITY record " +
                "- ACTIVITY_TYPE for constant: " + constant + " does not exist", ve));
        }
    }
    
    /**
     * <l>getSubSystemValue</l>
     *
         * @param name
                 * @param orguId 
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return This method returns the subSystemParamValue for a given Name and orgUnit Id
     */
    protected IDSubSystemParamValue getSubSystemValue(String name, BigDecimal orguId) throws UpdateFailedException
    {       
        IDSubSystemParamValue[] subSystemParamValue = null;
        // The query is built outside the try, and only the fetch itself is wrapped into
        // UpdateFailedException.
        QQuery query = new QQuery();
        QCondition con1 = new QCondition(new QField("IDSubSystemParamValue","orgUnit"),
                            0, orguId);
        QCondition con2 = new QCondition(new QField("IDSubSystemParam","name"),
                            0, name);
        // The parameter value is limited to the subsystem whose typeCode is "CD". The same
        // parameter name under another subsystem is not found.
        QCondition con3 = new QCondition(new QField("IDSubSystem", "typeCode"),
                            0,"CD");
        // These two conditions compare fields with fields, joining the parameter value to its
        // parameter and the parameter to its subsystem. Without them the name and type code
        // filters would not constrain which value rows come back.
        QCondition con4 = new QCondition(new QField("IDSubSystemParamValue", "subSystemParameter"),
                            0, new QField("IDSubSystemParam", "id"));
        QCondition con5 = new QCondition(new QField("IDSubSystemParam", "subSystemId"), 
                            0, new QField("IDSubSystem", "id"));
        QCondition con6 = new QCondition (con1, 8, con2);
        QCondition con7 = new QCondition (con3, 8, con4);
        QCondition con8 = new QCondition (con5, 8, con6);
        QCondition qc = new QCondition (con7, 8, con8);
        query.setCondition(qc);
    
        try
        {
            subSystemParamValue = subSystemParamValueLookup.fetchQuery(query);
        }
        catch(VException ve)
        {
            //sub system parameter value lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(
                getAdapterName() + ".activityTypeExists() (cannot insert ACTIVITY for Name: " + 
                name + " OrguId: " + orguId + " lookup failed)", ve));
        }
    
        if (subSystemParamValue.length == 0)
        {
            //couldn't find subsytemparamvalue based on the name and orguid. Send error message
            throw new UpdateFailedException(getAdapterName() + " No record found for " + name + 
                " and OrgUnit: " + orguId + " in AppSubSystemParams.)");
        }
        // If several values match the name and org unit, the first record returned is used.
        return subSystemParamValue[0];
    }
    
    
    /**
     * <l>activityExists</l>
     *
     * @param number 
         * @param orguId 
     *
     * @throws com.cytelin.v21.dataDistribution.server.common.UpdateFailedException
     *
     * @return return true if the activity for this orgu id and activity number exists <br/>
     * return false if the activity for this orgu id and activity number does not exist
     */
    protected boolean activityExists(int number, BigDecimal orguId) throws UpdateFailedException
    {
        try {
            QQuery activityQuery = new QQuery();
            // Existence is judged per org unit: the same activity number under another org unit
            // does not count.
            QCondition condition1 = new QCondition(new QField("IDActivity", "orguId"), 0, orguId);
            QCondition condition2 = new QCondition(new QField("IDActivity", "number"), 0, new Integer(number));
    
            activityQuery.setCondition(new QCondition(condition1, 8, condition2));
    
            IDActivity[] activitys;
            activitys = activityLookup.fetchQuery(activityQuery);
            // Any number of matches counts as existing, so duplicates for the same org unit and
            // number also give true.
            if(activitys.length == 0)
            {
                return false; 
            }
            else
            {
                return true;
            }
        }
        catch(VException ve)
        {
            //activity lookup failed - send error message
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + 
                ".activityExists() - (Activity lookup failed)", ve));
        }
    }
    
    /**
     * Returns null when the property is not among the loaded INVENTORY rows or the load failed, so
     * callers must handle a null result.
     */
    public String getInventoryProperties(String property) {
        // Loading is lazy and happens here, so the first call may hit the database.
        setupInventoryProperties();
        return inventoryProps.getProperty(property);
    }
    
    private void setupInventoryProperties() {   
        synchronized (inventoryProps) {
        try {
        // inventoryProps is static, so one load is shared by every adapter instance in the JVM.
        // The emptiness check is the only guard against reloading. If the config has no INVENTORY
        // rows, the properties stay empty and the database is read again on every call.
        if (inventoryProps.isEmpty()) {
            //read properties from database
            db = (IDatabaseConfigLookup)ServiceManagerFactory.findServiceManager(
                InstanceThread.currentInstance()).getServiceObject("DatabaseConfigLookup");
            IDatabaseConfig[] config = db.fetchByParameterTypeCode("INVENTORY");
            for (int x = 0; x < config.length; x++) {
                // Rows are loaded in array order, so a parameter name that appears twice keeps the
                // value of the later row.
                inventoryProps.setProperty(config[x].getParameter(), config[x].getParameterValue());
            }
        }
        }
        catch (VException ve) {
             // A failed read is only logged and the properties are left as they were. While they
             // are still empty, the next call retries, and getInventoryProperties returns null for
             // every key.
             log.logWarn("Failed to read INVENTORY properties");
        }
        }
    }
    
    
    /**
     * Returning null means this class produces no data object for any document. Subclasses that
     * import data must override this.
     */
    public ICDBData createData(Document data)
    {
        //override to stop instantiation of a transaction
        return null;
    }
    
    /**
     * The insert, update, delete and post overrides do nothing, so a subclass that needs any of
     * these operations must supply its own.
     */
    protected void insert(ICDBData data) throws UpdateFailedException
    {
        //override to stop insert being carried out on adapter    
    }
    
     protected void update(ICDBData data) throws UpdateFailedException
    {
        //override to stop update being carried out on adapter    
    }
    
     protected void delete(ICDBData data) throws UpdateFailedException
    {
        //override to stop delete being carried out on adapter    
    }
    
     protected void post(ICDBData data) throws UpdateFailedException
    {
        //override to stop post being carried out on adapter    
    }
    
    
}
