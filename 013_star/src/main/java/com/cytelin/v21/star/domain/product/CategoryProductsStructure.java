/*
 * Holds one product entry in a category structure: its keys, description, SKU, image description,
 * position and paired set/reset status flags. matchesPanelItemAction checks whether a panel item's
 * event action refers to the product. Depending on the item's action type constant, it compares
 * the SKU, the selling codes or the primary key. Equality and hashing use only the primary key, so
 * entries with equal keys are interchangeable in sets and maps.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.productstop.SellingCodeHome;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.panels.PanelItemDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * CategoryProductsStructure class.
 */
public class CategoryProductsStructure {

    private PrimaryKey primaryKey;
    private PrimaryKey prodItemKey;
    private PrimaryKey categoryID;
    private PrimaryKey subCategoryID;
    private PrimaryKey structureID;
    private String description;
    private String productSku;
    private String productImageDesc;

    /**
     * Starts at -1 until setPosition is called; oldPosition has no initializer and starts at 0.
     */
    private int position = -1;
    private int oldPosition;
    private boolean persisted;
    private boolean tempPersisted;
    private boolean deleted;
    private boolean modified;
    private boolean newly;
    private boolean persistChanges;

    

    /**
     * Does the panel item action match the product.
     * @param panelItem the panelItem.
     * @param product the product DTO.
     * @return true if there is a match.
     */
    public boolean matchesPanelItemAction(PanelItemDTO panelItem, DeprecatedProductDTO product) {
        // Comparisons call equals on productSku and on each selling code with the action as
        // argument, so those values must be non-null, while a null action simply never matches.
        String eventAction = panelItem.getEventAction();

        // For action type 60203 the action matches the SKU directly or, failing that, any of the
        // product's selling codes. Example: SKU XYZ, action ABC and codes [DEF, ABC] give true on
        // the second code.
        if (panelItem.getValidationCodeActionTypeConstant() == 60203) {
            if (productSku.equals(eventAction)) {
                return true;
            }
            /* 
             * we need to check this product's selling codes
             */
            try {
                /* get the product's selling codes */
                RecordBlock sellingCodes = SellingCodeHome.create().fetchByProductKey(product.getPrimaryKey(), 1, -1);

                // Selling codes are fetched with starting position 1 and block size -1, then every
                // record in the returned block is scanned until the first equal code is found.
                for (Iterator iter = sellingCodes.getRecords().iterator(); iter.hasNext();) {
                    DeprecatedSellingCodeDTO selcDTO = (DeprecatedSellingCodeDTO) iter.next();
                    if (selcDTO.getCode().equals(eventAction)) {
                        return true;
                    }
                }
            } catch (BOException e) {
                // A lookup failure of either kind yields false instead of an exception, so callers
                // cannot tell a failed lookup from no match.
                return false;
            } catch (RemoteException e) {
                return false;
            }

        } else if (panelItem.getValidationCodeActionTypeConstant() == 60223) {
            // For action type 60223 only the string form of the product's primary key is compared,
            // and SKU and selling codes are ignored. Any other action type falls through to false.
            if (product.getPrimaryKey().getStringRepresentation().equals(eventAction)) {
                return true;
            }

        }
        return false;
    }

   
    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProductImageDesc() {
        return productImageDesc;
    }

    public void setProductImageDesc(String productImageDesc) {
        this.productImageDesc = productImageDesc;
    }

    public boolean isPersistChanges() {
        return persistChanges;
    }

    /**
     * Flag setters take no argument: each set method raises its flag and the matching reset clears
     * it. Modified and persisted have only a set method here.
     */
    public void setPersistChanges() {
        this.persistChanges = true;
    }

    public void resetPersistChanges() {
        this.persistChanges = false;
    }

    public boolean isNew() {
        return newly;
    }

    public void setNew() {
        this.newly = true;
    }

    public void resetNew() {
        this.newly = false;
    }

    public PrimaryKey getStructureID() {
        return structureID;
    }

    public void setStructureID(PrimaryKey structureID) {
        this.structureID = structureID;
    }

    public int getOldPosition() {
        return oldPosition;
    }

    public void setOldPosition(int oldPosition) {
        this.oldPosition = oldPosition;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified() {
        this.modified = true;
    }

    public PrimaryKey getProdItemKey() {
        return prodItemKey;
    }

    public void setProdItemKey(PrimaryKey prodItemKey) {
        this.prodItemKey = prodItemKey;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted() {
        this.deleted = true;
    }

    public void resetDeleted() {
        this.deleted = false;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        this.primaryKey = primaryKey;
    }

    public PrimaryKey getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(PrimaryKey categoryID) {
        this.categoryID = categoryID;
    }

    public PrimaryKey getSubCategoryID() {
        return subCategoryID;
    }

    public void setSubCategoryID(PrimaryKey subCategoryID) {
        this.subCategoryID = subCategoryID;
    }

    public boolean isPersisted() {
        return persisted;
    }

    public void setPersisted() {
        this.persisted = true;
    }

    public boolean isTempPersisted() {
        return tempPersisted;
    }

    public void setTempPersisted() {
        this.tempPersisted = true;
    }

    public void resetTempPersisted() {
        this.tempPersisted = false;
    }

   
    /*
     * (non-Javadoc) @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Yields the class name, "@" and the key's own toString, or "null" when no key is set.
        return getClass().getName() + "@" + getPrimaryKey();

    }

    /*
     * (non-Javadoc) @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CategoryProductsStructure)) {
            return false;
        }
        // The argument's key is the receiver of equals, so it must be non-null. Two entries with
        // equal keys are equal whatever their other fields hold.
        if (((CategoryProductsStructure) o).getPrimaryKey().equals(getPrimaryKey())) {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc) @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // A null key hashes to 0; otherwise the key's hash is used, matching the key-only equals.
        return getPrimaryKey() == null ? 0 : getPrimaryKey().hashCode();
    }

}
