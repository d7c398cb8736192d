/*
 * Holds the form state of the stock wastage report: the date, product, product group, supplier and
 * reason ranges, the chosen report type, and the lists offered for reasons, product group types
 * and supplier types. clearView must run before the map entry setters and lookups, unless the maps
 * are set directly, because it replaces the null maps with new TreeMaps. It also resets the
 * selections and fills the lists from the reason, product group type and validation code services,
 * picking defaults. populateDescriptions then fills the name fields for the product, group and
 * supplier codes the form holds, using the selected group type and supplier type to narrow those
 * lookups. Both methods read the user container from the session and log service failures instead
 * of throwing them.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * This is the View for the Stock Wastage Report.
 */
public class WastageReportView extends BaseValidatorView
{

    /**
     * Bounds of the date range, kept as the strings the form supplies; clearView sets both to
     * null.
     */
    private String dateFrom;
    private String dateTo;

    /*** Primitives->Object Referenced Primitives from/to ***/
    private String productFromName; //Description of ProductFrom
    private String productToName; //Description of ProductTo

    /**
     * Product SKU bounds; populateDescriptions looks each one up by SKU and writes the product
     * description into the matching name field.
     */
    private String productFrom;
    private String productTo;
    /**
     * Product group code bounds, looked up only within the group type held in groupTypeCode.
     */
    private String productGroupFrom;
    private String productGroupTo;
    private String productGroupFromName; //Description of ProductGroupFrom
    private String productGroupToName; //Description of ProductGroupTo
    /**
     * Supplier code bounds; how they are looked up depends on whether supplierTypeCode is blank,
     * see populateDescriptions.
     */
    private String supplierFrom;
    private String supplierTo;
    private String supplierFromName; //Description of SupplierFrom
    private String supplierToName; //Description of SupplierTo

    /**
     * Reason code bounds, used as keys of the reason maps; clearView defaults them to the lowest
     * and highest reason codes it finds.
     */
    private String reasonFrom;
    private String reasonTo;

    /**
     * Selected report type; clearView resets it to "0".
     */
    private String radioReportType;

    /*** Reasons ***/
    private TreeMap reasonsFromTreeMap = null;
    /**
     * clearView fills this map with the same entries as reasonsFromTreeMap, one per reason code,
     * so both selection lists offer identical choices.
     */
    private TreeMap reasonsToTreeMap = null;

    /*** ProductGroupStructureDTO/ProductGroupTypeDTO */
    private TreeMap groupTypesTreeMap = null;

    /*** 'code' of selected ProductGroupTypeDTO ***/
    private String groupTypeCode;

    /*** SuppliertTypes ***/
    private TreeMap supplierTypesTreeMap = null;

    /*** ValidationCode valc_type */
    private String supplierTypeCode;

    public String getRadioReportType()
    {
        return radioReportType;
    }

    public void setRadioReportType( String radioReportType )
    {
        this.radioReportType = radioReportType;
    }

    public String getDateFrom()
    {
        return dateFrom;
    }

    public void setDateFrom( String newDate )
    {
        dateFrom = newDate;
    }

    public String getDateTo()
    {
        return dateTo;
    }

    public void setDateTo( String newDate )
    {
        dateTo = newDate;
    }

    /**
     * @return Returns the productFromName.
     */
    public String getProductFromName()
    {
        return productFromName;
    }

    /**
     * @param productFromName The productFromName to set.
     */
    public void setProductFromName( String productFromName )
    {
        this.productFromName = productFromName;
    }

    /**
     * @return Returns the productToName.
     */
    public String getProductToName()
    {
        return productToName;
    }

    /**
     * @param productToName The productToName to set.
     */
    public void setProductToName( String productToName )
    {
        this.productToName = productToName;
    }

    /**
     * @return Returns the productFrom.
     */
    public String getProductFrom()
    {
        return productFrom;
    }

    /**
     * @param productFrom The productFrom to set.
     */
    public void setProductFrom( String productFrom )
    {
        this.productFrom = productFrom;
    }

    /**
     * @return Returns the productTo.
     */
    public String getProductTo()
    {
        return productTo;
    }

    /**
     * @param productTo The productTo to set.
     */
    public void setProductTo( String productTo )
    {
        this.productTo = productTo;
    }

    public String getProductGroupFrom()
    {
        return productGroupFrom;
    }

    public void setProductGroupFrom( String productGroupFrom )
    {
        this.productGroupFrom = productGroupFrom;
    }

    public String getProductGroupTo()
    {
        return productGroupTo;
    }

    public void setProductGroupTo( String productGroupTo )
    {
        this.productGroupTo = productGroupTo;
    }

    public String getProductGroupFromName()
    {
        return productGroupFromName;
    }

    public void setProductGroupFromName( String productGroupFromName )
    {
        this.productGroupFromName = productGroupFromName;
    }

    public String getProductGroupToName()
    {
        return productGroupToName;
    }

    public void setProductGroupToName( String productGroupToName )
    {
        this.productGroupToName = productGroupToName;
    }

    public String getSupplierFrom()
    {
        return supplierFrom;
    }

    public void setSupplierFrom( String supplierFrom )
    {
        this.supplierFrom = supplierFrom;
    }

    public String getSupplierTo()
    {
        return supplierTo;
    }

    public void setSupplierTo( String supplierTo )
    {
        this.supplierTo = supplierTo;
    }

    public String getSupplierFromName()
    {
        return supplierFromName;
    }

    public void setSupplierFromName( String supplierFromName )
    {
        this.supplierFromName = supplierFromName;
    }

    public String getSupplierToName()
    {
        return supplierToName;
    }

    public void setSupplierToName( String supplierToName )
    {
        this.supplierToName = supplierToName;
    }

    public String getReasonFrom()
    {
        return reasonFrom;
    }

    public void setReasonFrom( String reasonFrom )
    {
        this.reasonFrom = reasonFrom;
    }

    public String getReasonTo()
    {
        return reasonTo;
    }

    public void setReasonTo( String reasonTo )
    {
        this.reasonTo = reasonTo;
    }

    public TreeMap getReasonsFromTreeMap()
    {
        return reasonsFromTreeMap;
    }

    /**
     * Returns the label stored for a reason code, or null when the code is absent; the map must be
     * set first, since the field starts as null and get on it would throw NullPointerException.
     */
    public Object getReasonsFromTreeMapEntry( Object key )
    {
        return reasonsFromTreeMap.get( key );
    }

    public void setReasonsFromTreeMap( TreeMap reasonsFromTreeMap )
    {
        this.reasonsFromTreeMap = reasonsFromTreeMap;
    }

    /**
     * Adds or replaces one entry, so a second put with the same code overwrites the first; the map
     * must already exist, which clearView ensures.
     */
    public void setReasonsFromTreeMapEntry( Object key, Object value )
    {
        this.reasonsFromTreeMap.put( key, value );
    }

    public TreeMap getReasonsToTreeMap()
    {
        return reasonsToTreeMap;
    }

    /**
     * Same rules as the From lookup: null for an absent code, and the map must be set first.
     */
    public Object getReasonsToTreeMapEntry( Object key )
    {
        return reasonsToTreeMap.get( key );
    }

    public void setReasonsToTreeMap( TreeMap reasonsToTreeMap )
    {
        this.reasonsToTreeMap = reasonsToTreeMap;
    }

    /**
     * Needs a non-null map; a repeated key replaces the earlier label.
     */
    public void setReasonsToTreeMapEntry( Object key, Object value )
    {
        this.reasonsToTreeMap.put( key, value );
    }

    public TreeMap getGroupTypesTreeMap()
    {
        return groupTypesTreeMap;
    }

    public void setGroupTypesTreeMap( TreeMap groupTypesTreeMap )
    {
        this.groupTypesTreeMap = groupTypesTreeMap;
    }

    /**
     * Needs groupTypesTreeMap to be set, as clearView does before filling it.
     */
    public void setGroupTypesTreeMapEntry( Object key, Object value )
    {
        this.groupTypesTreeMap.put( key, value );
    }

    public String getGroupTypeCode()
    {
        return groupTypeCode;
    }

    /**
     * Primary key, as a string, of the chosen product group type; populateDescriptions wraps it in
     * a SimplePrimaryKey for group lookups.
     */
    public void setGroupTypeCode( String groupTypeCode )
    {
        this.groupTypeCode = groupTypeCode;
    }

    public TreeMap getSupplierTypesTreeMap()
    {
        return supplierTypesTreeMap;
    }

    public void setSupplierTypesTreeMap( TreeMap supplierTypesTreeMap )
    {
        this.supplierTypesTreeMap = supplierTypesTreeMap;
    }

    /**
     * Needs supplierTypesTreeMap to be set, as clearView does before adding the "All" entry.
     */
    public void setSupplierTypesTreeMapEntry( Object key, Object value )
    {
        this.supplierTypesTreeMap.put( key, value );
    }

    public String getSupplierTypeCode()
    {
        return supplierTypeCode;
    }

    /**
     * A blank or null supplier type code makes populateDescriptions look suppliers up by code
     * alone.
     */
    public void setSupplierTypeCode( String supplierTypeCode )
    {
        this.supplierTypeCode = supplierTypeCode;
    }


    /**
     * resets all values and reloads the reason, group type and supplier type lists
     */
    public void clearView( HttpServletRequest request )
    {
        // The user container comes from the session; its system client org unit key scopes the
        // supplier type search further down.
        IUserContainer user = ( IUserContainer ) SessionObject.retrieve( "USER_CONTAINER", "LOGON", request );

        PrimaryKey compID = user.getCompanyOrgUnit().getPrimaryKey();
        PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

        // Every range and name is reset before the lists are rebuilt, so nothing from an earlier
        // report survives; groupTypeCode and supplierTypeCode are not reset here and change only
        // when their lists are found.
        setRadioReportType( "0" );

        setDateFrom( null );
        setDateTo( null );

        setReasonFrom( null );
        setReasonTo( null );

        setProductFrom( null );
        setProductFromName( null );
        setProductTo( null );
        setProductToName( null );
        setProductGroupFrom( null );
        setProductGroupFromName( null );
        setProductGroupTo( null );
        setProductGroupToName( null );
        setSupplierFrom( null);
        setSupplierFromName( null);
        setSupplierTo( null);
        setSupplierToName( null );

        // New maps replace any earlier ones, so entries from a previous call never pile up, and
        // the entry setters below can rely on a non-null map.
        setReasonsFromTreeMap( new TreeMap() );
        setReasonsToTreeMap( new TreeMap() );
        setGroupTypesTreeMap( new TreeMap() );
        setSupplierTypesTreeMap( new TreeMap() );
        
        // The "All" choice is added before any service call, so it is present even when the
        // supplier type search fails or finds nothing.
        setSupplierTypesTreeMapEntry("", "All");

        try
        {
            // Reasons are fetched for the reason type found under "10"; when no type is found, a
            // SimplePrimaryKey built from an empty string is passed, so rt.getPrimaryKey() is
            // never called on null.
            ReasonTypeDTO rt = ReasonTypeServiceHome.create().findByType( "10" );

            RecordBlock rb = ReasonServiceHome.create().fetchByReasonType( rt == null ? new SimplePrimaryKey( "" ) : rt.getPrimaryKey(), 1, -1 );
            Iterator reasonCodeItr = null;
            // The size check guards firstKey and lastKey below, which throw NoSuchElementException
            // on an empty TreeMap.
            if ( rb.getRecords().size() > 0 )
            {
                reasonCodeItr = rb.getRecords().iterator();
                while ( reasonCodeItr.hasNext() )
                {
                    ReasonDTO rdto = ( ReasonDTO ) reasonCodeItr.next();

                    // Each reason goes into both maps, keyed by its code, with a "code -
                    // description" label; the TreeMap keeps both lists sorted by code, and a
                    // repeated code keeps only the last description.
                    setReasonsFromTreeMapEntry( rdto.getReasonCode(), rdto.getReasonCode() + " - " + rdto.getReasonDescription() );
                    setReasonsToTreeMapEntry( rdto.getReasonCode(), rdto.getReasonCode() + " - " + rdto.getReasonDescription() );
                }
                /* set to show all the first and last values*/
                setReasonFrom( getReasonsFromTreeMap().firstKey().toString() );
                // Together with the From default just above, this picks the first and last codes
                // in sort order; for example, codes A1, B2 and C3 give From A1 and To C3, so the
                // default range spans every reason.
                setReasonTo( getReasonsToTreeMap().lastKey().toString() );
            } //End of if reasons found

            //Get the top level Product Group Structure
            ProductGroupStructureDTO s = ProductGroupStructureServiceHome.create().fetchByConstant( 1 );
            Iterator groupTypeItr = null;
            // Group types are fetched for the structure returned by fetchByConstant(1), and rb is
            // reused to hold this new result.
            rb = ProductGroupTypeServiceHome.create().findByStructure( s.getPrimaryKey(), 1, -1 );

            //Get records of the Group Types
            if ( rb.getRecords().size() > 0 )
            {
                groupTypeItr = rb.getRecords().iterator();

                // levelNum numbers the types in the order the service returns them, starting at 1.
                int levelNum = 0;
                while ( groupTypeItr.hasNext() )
                {
                    levelNum++;
                    ProductGroupTypeDTO g = ( ProductGroupTypeDTO ) groupTypeItr.next();
                    // Entries are keyed by the type's primary key string, so the TreeMap orders
                    // the list by that string and not by levelNum; keys "9" and "10" would list
                    // "10" first even if "9" came back first and is labelled Level 1.
                    setGroupTypesTreeMapEntry( g.getPrimaryKey().toString(), "Level " + levelNum + " - " + g.getLevelName() );
                } //End of while more Group Types


                // The default is the first record, the entry labelled "Level 1".
                setGroupTypeCode( ((ProductGroupTypeDTO) rb.getRecords().iterator().next()).getPrimaryKey().toString() );

            } //End of if Group Types found

            //Get the supplier types
            IValidationCodeService vs = ValidationCodeServiceHome.create();
            //we are looking for all supplier types for this system
            rb = vs.search( 601, systemID, "", 1, 1, -1 );

            Iterator valcItr = null;
            // A default is picked only when codes come back; otherwise supplierTypeCode keeps
            // whatever value it had before this call.
            if ( rb.getRecords().size() > 0 )
            {
                //Get records of the valcs
                valcItr = rb.getRecords().iterator();
                while ( valcItr.hasNext() )
                {
                    DeprecatedValidationCodeDTO valc = ( DeprecatedValidationCodeDTO ) valcItr.next();
                    // Entries are keyed by validation code with a "code - description" label, and
                    // they share the map with the "All" entry added earlier.
                    setSupplierTypesTreeMapEntry( valc.getCode(), valc.getCode() + " - " + valc.getDescription() );
                } //End of while more supplier types

                // The default is the lowest key in the map, counting the "All" entry as well as
                // the codes returned by the service.
                setSupplierTypeCode( getSupplierTypesTreeMap().firstKey().toString() );

            } //End if supplier types found
        }
        catch ( BOException boe )
        {
            // Failures are logged and not rethrown, so the view keeps whatever lists and defaults
            // were filled before the failing call; for example, if the group type fetch fails, the
            // reasons stay loaded but the supplier types hold only "All".
            log.error( "StockAdjustmentsView.clearView", boe );
        }
        catch ( RemoteException re )
        {
            log.error( "StockAdjustmentsView.clearView", re );
        }
    }

    /**
     * populates descriptions of existing codes
     * @param request
     */
    public void populateDescriptions( HttpServletRequest request )
    {

        IUserContainer user = ( IUserContainer ) SessionObject.retrieve( "USER_CONTAINER", "LOGON", request );

        PrimaryKey compID = user.getCompanyOrgUnit().getPrimaryKey();
        // systemID scopes the supplier type lookup in the else branch below.
        PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

        try
        {

            //set the descriptions of the codes if they exists
            setProductFromName( "" );
            // All six names are blanked before any lookup, so a code cleared since the last call
            // loses its old description, and a failure further down leaves the remaining names
            // empty rather than stale.
            setProductToName( "" );
            
            setProductGroupFromName( "" );
            setProductGroupToName( "" );
            
            setSupplierFromName( "" );
            setSupplierToName( "" );

            IProductService ps = ProductServiceHome.create();

            DeprecatedProductDTO prod = null;

            // A blank or null code skips the lookup and keeps the empty name, and an unknown SKU
            // also yields an empty name.
            if ( !GenericValidator.isBlankOrNull( getProductFrom() ) )
            {
                //--------------------------------------------------------------
                //lets look for description of 'from'
                //--------------------------------------------------------------
                prod = ps.findByProductSku( getProductFrom() );

                setProductFromName( prod == null ? "" : prod.getProductDesc() );
            }

            // The To SKU is looked up on its own, so one bound can be named while the other stays
            // empty.
            if ( !GenericValidator.isBlankOrNull( getProductTo() ) )
            {
                //--------------------------------------------------------------
                //lets look for description of 'to'
                //--------------------------------------------------------------
                prod = ps.findByProductSku( getProductTo() );

                setProductToName( prod == null ? "" : prod.getProductDesc() );
            }


            IProductGroupService gs = ProductGroupServiceHome.create();
            ProductGroupReadOnlyDTO pgroup = null;

            // Group codes are resolved within the selected group type, which clearView set to the
            // first type returned when any types were found.
            if ( !GenericValidator.isBlankOrNull( getProductGroupFrom() ) )
            {
                //--------------------------------------------------------------
                //lets look for description of 'from'
                //--------------------------------------------------------------
                pgroup = gs.fetchByStructureTypeCode( 1
                                                      , new SimplePrimaryKey( getGroupTypeCode() )
                                                      , getProductGroupFrom() );

                setProductGroupFromName( pgroup == null ? "" : pgroup.getName() );
            }

            if ( !GenericValidator.isBlankOrNull( getProductGroupTo() ) )
            {
                //--------------------------------------------------------------
                //lets look for description of 'to'
                //--------------------------------------------------------------
                pgroup = gs.fetchByStructureTypeCode( 1
                                                      , new SimplePrimaryKey( getGroupTypeCode() )
                                                      , getProductGroupTo() );

                setProductGroupToName( pgroup == null ? "" : pgroup.getName() );
            }


            //Get supplier descriptions
            ISupplierService ss = SupplierServiceHome.create();
            SupplierDTO supp = null;

            // With no supplier type selected, suppliers are found by code alone; otherwise a code
            // is named only if it belongs to the selected type.
            if ( GenericValidator.isBlankOrNull( getSupplierTypeCode()) )
            {
                if ( !GenericValidator.isBlankOrNull( getSupplierFrom() ) )
                {
                    //--------------------------------------------------------------
                    //lets look for description of 'from'
                    //--------------------------------------------------------------
                    supp = ss.fetchBySupplierCodeNoOrgu( getSupplierFrom() );
    
                    setSupplierFromName( supp == null ? "" : supp.getSupplierName() );
                }
    
                if ( !GenericValidator.isBlankOrNull( getSupplierTo() ) )
                {
                    //--------------------------------------------------------------
                    //lets look for description of 'to'
                    //--------------------------------------------------------------
                    supp = ss.fetchBySupplierCodeNoOrgu( getSupplierTo() );
    
                    setSupplierToName( supp == null ? "" : supp.getSupplierName() );
                }
            }
            else
            {
                // first get the Supplier types id
                DeprecatedValidationCodeDTO tpe = ValidationCodeServiceHome.create().find(
                        601, systemID, getSupplierTypeCode());
                
                // If the type code no longer resolves under 601 for this system, no supplier
                // lookup runs and both supplier names stay empty.
                if ( tpe != null )
                {
                    if ( !GenericValidator.isBlankOrNull( getSupplierFrom() ) )
                    {
                        //--------------------------------------------------------------
                        //lets look for description of 'from'
                        //--------------------------------------------------------------
                        supp = ss.fetchByValcIdAndCodeNoOrgu( tpe.getPrimaryKey(), getSupplierFrom() );
        
                        setSupplierFromName( supp == null ? "" : supp.getSupplierName() );
                    }
        
                    if ( !GenericValidator.isBlankOrNull( getSupplierTo() ) )
                    {
                        //--------------------------------------------------------------
                        //lets look for description of 'to'
                        //--------------------------------------------------------------
                        supp = ss.fetchByValcIdAndCodeNoOrgu( tpe.getPrimaryKey(), getSupplierTo() );
        
                        setSupplierToName( supp == null ? "" : supp.getSupplierName() );
                    }
                }
                
            }
        }
        catch ( BOException boe )
        {
            // As in clearView, failures are only logged; names set before the failure keep their
            // values, and the rest stay empty.
            log.error( "StockAdjustmentsView.populateDescriptions", boe );
        }
        catch ( RemoteException re )
        {
            log.error( "StockAdjustmentsView.populateDescriptions", re );
        }

    } // end of method

}
