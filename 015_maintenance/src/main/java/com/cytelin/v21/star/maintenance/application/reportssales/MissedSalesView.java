package com.cytelin.v21.star.maintenance.application.reportssales;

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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/***
 * 
 * @see com.cytelin.v21.star.framework.application.BaseValidatorView
 */

public class MissedSalesView extends BaseValidatorView {

    private String productFromName;
    private String productToName;
    private String productFrom;
    private String productTo;
    private String productGroupFrom;
    private String productGroupTo;
    private String productGroupFromName;
    private String productGroupToName;
    private String supplierFrom;
    private String supplierTo;
    private String supplierFromName;
    private String supplierToName;
    /**
     * These maps start as null, and only clearView installs the group and supplier type maps. The
     * entry accessors below throw NullPointerException until their map has been set.
     */
    private TreeMap reasonsFromTreeMap = null;
    private TreeMap reasonsToTreeMap = null;
    private TreeMap groupTypesTreeMap = null;
    private String groupTypeCode;
    private TreeMap supplierTypesTreeMap = null;
    private String supplierTypeCode;
    private String dateFrom;
    private String dateTo;

    /**
     * @return Returns the productFromName.
     */
    public String getProductFromName() {
        return productFromName;
    }

    /**
     * @param productFromName The productFromName to set.
     */
    public void setProductFromName(String productFromName) {
        this.productFromName = productFromName;
    }

    /**
     * @return Returns the productToName.
     */
    public String getProductToName() {
        return productToName;
    }

    /**
     * @param productToName The productToName to set.
     */
    public void setProductToName(String productToName) {
        this.productToName = productToName;
    }

    /**
     * @return Returns the productFrom.
     */
    public String getProductFrom() {
        return productFrom;
    }

    /**
     * @param productFrom The productFrom to set.
     */
    public void setProductFrom(String productFrom) {
        this.productFrom = productFrom;
    }

    /**
     * @return Returns the productTo.
     */
    public String getProductTo() {
        return productTo;
    }

    /**
     * @param productTo The productTo to set.
     */
    public void setProductTo(String productTo) {
        this.productTo = productTo;
    }

    /**
     * @return Returns the productGroupFrom.
     */
    public String getProductGroupFrom() {
        return productGroupFrom;
    }

    /**
     * @param productGroupFrom The productGroupFrom to set.
     */
    public void setProductGroupFrom(String productGroupFrom) {
        this.productGroupFrom = productGroupFrom;
    }

    /**
     * @return Returns the productGroupTo.
     */
    public String getProductGroupTo() {
        return productGroupTo;
    }

    /**
     * @param productGroupTo The productGroupTo to set.
     */
    public void setProductGroupTo(String productGroupTo) {
        this.productGroupTo = productGroupTo;
    }

    /**
     * @return Returns the productGroupFromName.
     */
    public String getProductGroupFromName() {
        return productGroupFromName;
    }

    /**
     * @param productGroupFromName The productGroupFromName to set.
     */
    public void setProductGroupFromName(String productGroupFromName) {
        this.productGroupFromName = productGroupFromName;
    }

    /**
     * @return Returns the productGroupToName.
     */
    public String getProductGroupToName() {
        return productGroupToName;
    }

    /**
     * @param productGroupToName The productGroupToName to set.
     */
    public void setProductGroupToName(String productGroupToName) {
        this.productGroupToName = productGroupToName;
    }

    /**
     * @return Returns the supplierFrom.
     */
    public String getSupplierFrom() {
        return supplierFrom;
    }

    /**
     * @param supplierFrom The supplierFrom to set.
     */
    public void setSupplierFrom(String supplierFrom) {
        this.supplierFrom = supplierFrom;
    }

    /**
     * @return Returns the supplierTo.
     */
    public String getSupplierTo() {
        return supplierTo;
    }

    /**
     * @param supplierTo The supplierTo to set.
     */
    public void setSupplierTo(String supplierTo) {
        this.supplierTo = supplierTo;
    }

    /**
     * @return Returns the supplierFromName.
     */
    public String getSupplierFromName() {
        return supplierFromName;
    }

    /**
     * @param supplierFromName The supplierFromName to set.
     */
    public void setSupplierFromName(String supplierFromName) {
        this.supplierFromName = supplierFromName;
    }

    /**
     * @return Returns the supplierToName.
     */
    public String getSupplierToName() {
        return supplierToName;
    }

    /**
     * @param supplierToName The supplierToName to set.
     */
    public void setSupplierToName(String supplierToName) {
        this.supplierToName = supplierToName;
    }

    public TreeMap getReasonsFromTreeMap() {
        return reasonsFromTreeMap;
    }

    /**
     * The reasons maps are never created in this class. A caller must pass one to
     * setReasonsFromTreeMap before this method or the matching put is used.
     */
    public Object getReasonsFromTreeMapEntry(Object key) {
        return reasonsFromTreeMap.get(key);
    }

    public void setReasonsFromTreeMap(TreeMap reasonsFromTreeMap) {
        this.reasonsFromTreeMap = reasonsFromTreeMap;
    }

    public void setReasonsFromTreeMapEntry(Object key, Object value) {
        reasonsFromTreeMap.put(key, value);
    }

    public TreeMap getReasonsToTreeMap() {
        return reasonsToTreeMap;
    }

    public Object getReasonsToTreeMapEntry(Object key) {
        return reasonsToTreeMap.get(key);
    }

    public void setReasonsToTreeMap(TreeMap reasonsToTreeMap) {
        this.reasonsToTreeMap = reasonsToTreeMap;
    }

    public void setReasonsToTreeMapEntry(Object key, Object value) {
        reasonsToTreeMap.put(key, value);
    }

    public TreeMap getGroupTypesTreeMap() {
        return groupTypesTreeMap;
    }

    public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
        this.groupTypesTreeMap = groupTypesTreeMap;
    }

    public void setGroupTypesTreeMapEntry(Object key, Object value) {
        groupTypesTreeMap.put(key, value);
    }

    public String getGroupTypeCode() {
        return groupTypeCode;
    }

    public void setGroupTypeCode(String groupTypeCode) {
        this.groupTypeCode = groupTypeCode;
    }

    public TreeMap getSupplierTypesTreeMap() {
        return supplierTypesTreeMap;
    }

    public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap) {
        this.supplierTypesTreeMap = supplierTypesTreeMap;
    }

    public void setSupplierTypesTreeMapEntry(Object key, Object value) {
        supplierTypesTreeMap.put(key, value);
    }

    public String getSupplierTypeCode() {
        return supplierTypeCode;
    }

    public void setSupplierTypeCode(String supplierTypeCode) {
        this.supplierTypeCode = supplierTypeCode;
    }

    /**
     * @return Returns the dateFrom.
     */
    public String getDateFrom() {
        return dateFrom;
    }

    /**
     * @param newDate The dateFrom to set.
     */
    public void setDateFrom(String newDate) {
        dateFrom = newDate;
    }

    /**
     * @return Returns the dateTo.
     */
    public String getDateTo() {
        return dateTo;
    }

    /**
     * @param newDate The dateTo to set.
     */
    public void setDateTo(String newDate) {
        dateTo = newDate;
    }

    /**
     * Resets every filter field and rebuilds the Group Type and Supplier Type lists. A user
     * container must be in the session under "LOGON". Otherwise the systemID lookup fails before
     * any field has been cleared.
     */
    public void clearView(HttpServletRequest request) {
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER",
                "LOGON", request);
        PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();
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

        setDateFrom(null);
        setDateTo(null);
        // New maps replace the old ones, so entries from an earlier visit cannot linger. The Group
        // Type list box follows fetch order; the Supplier Type list box follows key order.
        final List groupTypeKeys = new ArrayList();
        setGroupTypesTreeMap(new TreeMap(new Comparator() {
            public int compare(Object a, Object b) {
                return groupTypeKeys.indexOf(a) - groupTypeKeys.indexOf(b);
            }
        }));
        setSupplierTypesTreeMap(new TreeMap());
        // The empty key sorts before every non-empty String. It therefore stays first, and the
        // firstKey call at 379 always picks it, making "All" the default supplier type.
        setSupplierTypesTreeMapEntry("", "All");

        // Populate the 'Group Type' and 'Supplier Type' list boxes
        try {
            RecordBlock recordBlock = null;
            // populate the 'Group Type' list box...
            ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create()
                    .fetchByConstant(1);
            // A query failure here is caught below, after which the Supplier Type list holds only
            // the "All" entry.
            recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(),
                    1, -1);
            // groupTypeCode is not reset by this method. When no group types come back, it keeps
            // any earlier value.
            if (recordBlock.getRecords().size() > 0) {
                Iterator groupTypesIterator = recordBlock.getRecords().iterator();
                // The level number follows fetch order, and the map is ordered by fetch order too.
                int count = 0;
                while (groupTypesIterator.hasNext()) {
                    count++;
                    ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
                    groupTypeKeys.add(groupTypeDTO.getPrimaryKey().toString());
                    setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level " + count + " - "
                            + groupTypeDTO.getLevelName());
                }
                // firstKey is the first key fetched, which is the entry labelled Level 1.
                setGroupTypeCode(getGroupTypesTreeMap().firstKey().toString());
            }
            // populate the 'Supplier Type' list box...
            IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
            recordBlock = validationCodeService.search(601,
                    systemID, "", 1, 1, -1);
            if (recordBlock.getRecords().size() > 0) {
                Iterator validationCodeIterator = recordBlock.getRecords().iterator();
                while (validationCodeIterator.hasNext()) {
                    DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO) validationCodeIterator
                            .next();
                    // The code is both key and label prefix. A repeated code overwrites the
                    // earlier entry, so the last description fetched wins.
                    setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - "
                            + validationCodeDTO.getDescription());
                }
                setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
            }
        } catch (BOException boe) {
            log.error("MissedSalesView.clearView", boe); //$NON-NLS-1$
        } catch (RemoteException re) {
            log.error("MissedSalesView.clearView", re); //$NON-NLS-1$
        }
    }

}
