package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the view class for Stock Wastage report.
 */

public class StockWastageView extends BaseValidatorView {

    /**
     * From date of date range.
     */
    private String dateFrom;

    /**
     * To date of date range.
     */
    private String dateTo;

    /**
     * Product name.
     */
    private String productFromName;

    /**
     * Product name.
     */
    private String productToName;

    /**
     * From name of the From range box.
     */
    private String productFrom;

   /**
    * To name of the To range box.
    */
   private String productTo;

    /**
     * The product group from.
     */
    private String productGroupFrom;

    /**
     * The product group to.
     */
    private String productGroupTo;

    /**
     * The name of the product group range from.
     */
    private String productGroupFromName;

    /**
     * The name of the product group range to.
     */
    private String productGroupToName;

    /**
     * Supplier from.
     */
    private String supplierFrom;

    /**
     * Supplier to.
     */
    private String supplierTo;

    /**
     * The name of the supplier range from.
     */
    private String supplierFromName;

    /**
     * The name of the supplier range to.
     */
    private String supplierToName;

    /**
    * Reason From range
    */
   private String reasonFrom;

   /**
    * Reason From name
    */
   private String reasonFromName;

   /**
    * Reason To range
    */
   private String reasonTo;

   /**
    * Reason To name
    */
   private String reasonToName;

   /**
    * Document From range
    */
   private String documentFrom;

   /**
    * Document From name
    */
   private String documentFromName;

   /**
    * Document To range
    */
   private String documentTo;

   /**
    * Document To name
    */
   private String documentToName;

   /**
    * Criteria - Price override check box
    */
   private boolean criteriaPriceOverride;

   /**
    * Sequence - Product Description check box
    */
   private boolean seqProductDescription;

   /**
    * Sequence - Product Group
    */
   private boolean seqProductGroup;

   /**
    * Sequence - Supplier Group
    */
   private boolean seqSupplierGroup;

   /**
    *  Criteria Products Number
    */
   private String criteriaProductsNumber;

    /**
     * Group types tree map
     */
    private TreeMap groupTypesTreeMap = null;

    /**
     * Group Type Code;
     */
    private String groupTypeCode;

    /**
     * Supplier Types Tree Map
     */
    private TreeMap supplierTypesTreeMap = null;

    /**
     * Supplier Types Code
     */
    private String supplierTypeCode;

    /**
     * Get the date from value.
     *
     * @method getDateFrom
     * @return The From date.
     */
    public String getDateFrom() {
        // Dates are kept as the submitted strings. Nothing in this class parses them or checks
        // that dateFrom comes before dateTo.
        return dateFrom;
    }

    /**
     * Set the dateFrom
     *
     * @param newDate The new date from.
     */
    public void setDateFrom(String newDate) {
        dateFrom = newDate;
    }

    /**
     * Get the date to value.
     *
     * @method getDateTo
     * @return The dateTo
     */
    public String getDateTo() {
        return dateTo;
    }

    /**
     * Set the dateTo
     *
     * @param newDate The new dateTo
     */
    public void setDateTo(String newDate) {
        dateTo = newDate;
    }

    /**
     * Get the product name from for display.
     *
     * @method getProductFromName
     * @return The name of the from product.
     */
    public String getProductFromName() {
        return productFromName;
    }

    /**
     * setProduct From Name
     *
     * @param productFromName The product from name.
     */
    public void setProductFromName(String productFromName) {
        this.productFromName = productFromName;
    }

    /**
     * Get the product to name for displaying.
     *
     * @return The name of the product to.
     */
    public String getProductToName() {
        return productToName;
    }

    /**
     * Set the product to name.
     *
     * @param productToName The name of the product to.
     */
    public void setProductToName(String productToName) {
        this.productToName = productToName;
    }

    /**
     * Get the product From.
     *
     * @return The primary key, as a string, of the product from.
     */
    public String getProductFrom() {
        // The from and to keys are held independently, and this class does not check their order.
        return productFrom;
    }

    /**
     * Set the product from key.
     *
     * @param productFrom The product from key.
     */
    public void setProductFrom(String productFrom) {
        this.productFrom = productFrom;
    }

    /**
     * Get the product to key.
     *
     * @return The product to key as a string.
     */
    public String getProductTo() {
        return productTo;
    }

    /**
     * Set the product to.
     *
     * @param productTo The product to key.
     */
    public void setProductTo(String productTo) {
        this.productTo = productTo;
    }

    /**
     * Get the product group from.
     *
     * @return The product group from key as a string.
     */
    public String getProductGroupFrom() {
        return productGroupFrom;
    }

    /**
     * Set the product group from.
     *
     * @param productGroupFrom The product group from key.
     */
    public void setProductGroupFrom(String productGroupFrom) {
        this.productGroupFrom = productGroupFrom;
    }

    /**
     * Getthe product group to.
     *
     * @return The product group to key as a string.
     */
    public String getProductGroupTo() {
        return productGroupTo;
    }

    /**
     * Set the product group to.
     *
     * @param productGroupTo The product group to key.
     */
    public void setProductGroupTo(String productGroupTo) {
        this.productGroupTo = productGroupTo;
    }

    /**
     * Get the from product group name.
     *
     * @return The from product group name as a string.
     */
    public String getProductGroupFromName() {
        return productGroupFromName;
    }

    /**
     * Set the from product group name.
     *
     * @param productGroupFromName The from product group name.
     */
    public void setProductGroupFromName(String productGroupFromName) {
        this.productGroupFromName = productGroupFromName;
    }

    /**
     * Get the to product group name.
     *
     * @return The name of the to product group.
     */
    public String getProductGroupToName() {
        return productGroupToName;
    }

    /**
     * Set the to product group name.
     *
     * @param productGroupToName The name of the product group to.
     */
    public void setProductGroupToName(String productGroupToName) {
        this.productGroupToName = productGroupToName;
    }

    /**
     * Get the from supplier key.
     *
     * @return The supplier from as a string.
     */
    public String getSupplierFrom() {
        return supplierFrom;
    }

    /**
     * Set the supplier from.
     *
     * @param supplierFrom The supplier from.
     */
    public void setSupplierFrom(String supplierFrom) {
        this.supplierFrom = supplierFrom;
    }

    /**
     * Get the supplier to key.
     *
     * @return The sipplier to key as a string.
     */
    public String getSupplierTo() {
        return supplierTo;
    }

    /**
     * Set the supplier to.
     *
     * @param supplierTo The supplier to key; this is the primary key of the supplier
     * represented as a string.
     */
    public void setSupplierTo(String supplierTo) {
        this.supplierTo = supplierTo;
    }

    /**
     * Get the supplier from name.
     *
     * @return The name of the supplier from as a string.
     */
    public String getSupplierFromName() {
        return supplierFromName;
    }

    /**
     * Set the supplier from name.
     *
     * @param supplierFromName The supplier from name.
     */
    public void setSupplierFromName(String supplierFromName) {
        this.supplierFromName = supplierFromName;
    }

    /**
     * Get the supplier to name.
     *
     * @return The supplier to name as a string.
     */
    public String getSupplierToName() {
        return supplierToName;
    }

    /**
     * Set the supplier to name.
     *
     * @param supplierToName The supplier to name.
     */
    public void setSupplierToName(String supplierToName) {
        this.supplierToName = supplierToName;
    }

    /**
     * Get the reason from key.
     *
     * @return The reason from key.
     */
    public String getReasonFrom() {
        return reasonFrom;
    }

    /**
     * Set the reason from key.
     *
     * @param reasonFrom The reason from key.
     */
    public void setReasonFrom(String reasonFrom) {
        this.reasonFrom = reasonFrom;
    }

    /**
     * Get the reason from name.
     *
     * @return The reason from name as a string.
     */
    public String getReasonFromName() {
        return reasonFromName;
    }

    /**
     * Set the reason from name.
     *
     * @param reasonFromName The reason from name.
     */
    public void setReasonFromName(String reasonFromName) {
        this.reasonFromName = reasonFromName;
    }

    /**
     * Get the reason to key
     *
     * @return The reason to key.
     */
    public String getReasonTo() {
        return reasonTo;
    }

    /**
     * Set the reason to key.
     *
     * @param reasonTo The reason to key.
     */
    public void setReasonTo(String reasonTo) {
        this.reasonTo = reasonTo;
    }

    /**
     * Get the reason to name.
     *
     * @return The reason to name as a string.
     */
    public String getReasonToName() {
        return reasonToName;
    }

    /**
     * Set the reason to name.
     *
     * @param reasonToName The reason to name.
     */
    public void setReasonToName(String reasonToName) {
        this.reasonToName = reasonToName;
    }

    /**
     * Get the document from.
     *
     * @return The document from.
     */
    public String getDocumentFrom() {
        return documentFrom;
    }

    /**
     * Set the document from.
     *
     * @param documentFrom The document from.
     */
    public void setDocumentFrom(String documentFrom) {
        this.documentFrom = documentFrom;
    }

    /**
     * Get the document from name.
     *
     * @return The document from name as a string.
     */
    public String getDocumentFromName() {
        return documentFromName;
    }

    /**
     * Set the document from name.
     *
     * @param documentFromName The document from name.
     */
    public void setDocumentFromName(String documentFromName) {
        this.documentFromName = documentFromName;
    }

    /**
     * Get the document to key.
     *
     * @return The document to key as a string.
     */
    public String getDocumentTo() {
        return documentTo;
    }

    /**
     * Set the document to key.
     *
     * @param documentTo The document to key.
     */
    public void setDocumentTo(String documentTo) {
        this.documentTo = documentTo;
    }

    /**
     * Get the document to name.
     *
     * @return The document to name as a string.
     */
    public String getDocumentToName() {
        return documentToName;
    }

    /**
     * Set the document to name.
     *
     * @param documentToName The document to name.
     */
    public void setDocumentToName(String documentToName) {
        this.documentToName = documentToName;
    }

    /**
     * Get the criteria products number.
     *
     * @return The criteria products number.
     */
    public String getCriteriaProductsNumber() {
        // This value is kept as a string, and no numeric check happens in this class.
        return criteriaProductsNumber;
    }

    /**
     * Set the criteria products numbber.
     *
     * @param criteriaProductsNumber The criteria products number.
     */
    public void setCriteriaProductsNumber(String criteriaProductsNumber) {
        this.criteriaProductsNumber = criteriaProductsNumber;
    }

    /**
     * Gets the price override criteria.
     *
     * @return The price override criteria.
     */
    public boolean isCriteriaPriceOverride() {
        // clearView does not reset this flag or the three sequence flags.
        return criteriaPriceOverride;
    }

    /**
     * Set the price override criteria.
     *
     * @param criteriaPriceOverride The price override criteria.
     */
    public void setCriteriaPriceOverride(boolean criteriaPriceOverride) {
        this.criteriaPriceOverride = criteriaPriceOverride;
    }

    /**
     * Gets the product description sequence.
     *
     * @return The product description sequence.
     */
    public boolean isSeqProductDescription() {
        return seqProductDescription;
    }

    /**
     * Set the product description sequence.
     *
     * @param seqProductDescription The product description sequence.
     */
    public void setSeqProductDescription(boolean seqProductDescription) {
        this.seqProductDescription = seqProductDescription;
    }

    /**
     * Get the sequence product group.
     *
     * @return The sequence product group.
     */
    public boolean isSeqProductGroup() {
        return seqProductGroup;
    }

    /**
     * Set the product group sequence.
     *
     * @param seqProductGroup The product group sequence.
     */
    public void setSeqProductGroup(boolean seqProductGroup) {
        this.seqProductGroup = seqProductGroup;
    }

    /**
     * Get the sequence supplier group.
     *
     * @return The supplier group sequence.
     */
    public boolean isSeqSupplierGroup() {
        return seqSupplierGroup;
    }

    /**
     * Set the supplier group sequence.
     *
     * @param seqSupplierGroup The supplier group sequence.
     */
    public void setSeqSupplierGroup(boolean seqSupplierGroup) {
        this.seqSupplierGroup = seqSupplierGroup;
    }

    /**
     * Get group types as tree map
     *
     * @return The group types tree map
     */
    public TreeMap getGroupTypesTreeMap() {
        // Returns the field itself, not a copy, so changes made by the caller show in this view.
        return groupTypesTreeMap;
    }

    /**
     * Set group types tree map
     *
     * @param groupTypesTreeMap The group types tree map.
     */
    public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
        this.groupTypesTreeMap = groupTypesTreeMap;
    }

    /**
     * Set tree map value using key and value
     *
     * @param key Group type key.
     * @param value Group type value.
     */
    public void setGroupTypesTreeMapEntry(Object key, Object value) {
        // Throws NullPointerException until a map has been set. The keys must be mutually
        // comparable, or TreeMap throws ClassCastException.
        groupTypesTreeMap.put(key, value);
    }

    /**
     * Get group type code
     *
     * @return The grouptype code
     */
    public String getGroupTypeCode() {
        // After clearView this holds the smallest group type key string when any group types
        // exist. Otherwise it keeps its earlier value.
        return groupTypeCode;
    }

    /**
     * Set group type code
     *
     * @param groupTypeCode The group type code.
     */
    public void setGroupTypeCode(String groupTypeCode) {
        this.groupTypeCode = groupTypeCode;
    }

    /**
     * Get supplier types tree map
     *
     * @return The supplier types treemap.
     */
    public TreeMap getSupplierTypesTreeMap() {
        return supplierTypesTreeMap;
    }

    /**
     * Set supplier types tree map
     *
     * @param supplierTypesTreeMap The supplier types treemap.
     */
    public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap) {
        this.supplierTypesTreeMap = supplierTypesTreeMap;
    }

    /**
     * Set tree map value using key and value
     *
     * @param key Supplier type key.
     * @param value Supplier type value.
     */
    public void setSupplierTypesTreeMapEntry(Object key, Object value) {
        // Throws NullPointerException until a map has been set, and the keys must be mutually
        // comparable.
        supplierTypesTreeMap.put(key, value);
    }

    /**
     * Get supplier type code
     *
     * @return The suppier type code.
     */
    public String getSupplierTypeCode() {
        // The value "" selects the "All" supplier group.
        return supplierTypeCode;
    }

    /**
     * Set suppier type code
     *
     * @param supplierTypeCode The supplier Type code.
     */
    public void setSupplierTypeCode(String supplierTypeCode) {
        this.supplierTypeCode = supplierTypeCode;
    }

    /**
     * Clears all the fields backing this view.
     *
     * @param request the HttpServletRequest
     */
    public void clearView(HttpServletRequest request) {
        // Obtain the user container from the session
        IUserContainer userContainer = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON",
                request);
        userContainer.getCompanyOrgUnit().getPrimaryKey();
        // The system client org unit key limits the supplier group search below.
        PrimaryKey systemPK = userContainer.getSystemClientOrgUnit().getPrimaryKey();


        // Only the range fields are cleared here. The check boxes and criteriaProductsNumber keep
        // their values, and the two type codes are set below only when records exist.
        setDateFrom(null);
        setDateTo(null);
        setReasonFrom(null);
        setReasonFromName(null);
        setReasonTo(null);
        setReasonToName(null);
        setDocumentFrom(null);
        setDocumentFromName(null);
        setDocumentTo(null);
        setDocumentToName(null);
        setProductFrom(null);
        setProductFromName(null);
        setProductTo(null);
        setProductToName(null);
        setProductGroupFrom(null);
        setProductGroupFromName(null);
        setProductGroupTo(null);
        setProductGroupToName(null);
        setSupplierFrom(null);
        setSupplierFromName(null);
        setSupplierTo(null);
        setSupplierToName(null);


        // Both maps are replaced before any entry is added, because the entry setters put straight
        // into them and would throw NullPointerException on null.
        setGroupTypesTreeMap(new TreeMap());
        // The supplier map gets an "All" entry under "", which sorts before every other key. The
        // group types map gets no such entry.
        setSupplierTypesTreeMap(new TreeMap());

        // Supplier Groups
        setSupplierTypesTreeMapEntry("", "All");


        try
        {
            // Update Product Group Structure list box
         ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);

         RecordBlock recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
         // Because the group types map has no "All" entry, this size check is what keeps firstKey
         // from throwing NoSuchElementException.
         if(recordBlock.getRecords().size() > 0)
         {
           Iterator iterator = recordBlock.getRecords().iterator();
           int numberParents = 0;
           while (iterator.hasNext()) {
             // Level numbers follow record order, not key order. Keys "9" and "10" would list
             // Level 2 ("10") before Level 1.
             numberParents++;
             ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO) iterator.next();
             setGroupTypesTreeMapEntry(productGroupTypeDTO.getPrimaryKey().toString(),
                                                   "Level " + numberParents + " - "
                                                   + productGroupTypeDTO.getLevelName());
           }

            // This defaults to the first record returned, the Level 1 type.
            setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
         }
        //----------------------------------------
        // Update supplier group listbox
        //----------------------------------------

            IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
            // If this search fails with a BOException or RemoteException, the group types already
            // added remain and the supplier groups hold only "All".
            recordBlock = validationCodeService.search(601, systemPK,
                                                          "", 1, 1, -1);

            // This check does not guard firstKey, since the "All" entry keeps the map non-empty.
            if(recordBlock.getRecords().size() > 0)
            {
              Iterator supplierTypeIterator = recordBlock.getRecords().iterator();
              while(supplierTypeIterator.hasNext())
              {
                DeprecatedValidationCodeDTO supplierTypeDTO = (DeprecatedValidationCodeDTO)supplierTypeIterator.next();
                // A code repeated in the results, or a code equal to "", replaces the earlier
                // entry with the same key.
                setSupplierTypesTreeMapEntry(supplierTypeDTO.getCode(), supplierTypeDTO.getCode()+" - "+supplierTypeDTO.getDescription());
              }
              // "" is always the first key, so the default supplier group is "All". With no
              // records this line is skipped and the earlier code is kept.
              setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
            }

        }
        catch (BOException e)

        {
         // Errors are logged and swallowed, and clearView returns normally with whatever lists
         // were built before the failure.
         log.error("StockWastageView.clearView",e);

        }
        catch (RemoteException e)
        {
         log.error("StockWastageView.clearView",e);
        }
    }
}
