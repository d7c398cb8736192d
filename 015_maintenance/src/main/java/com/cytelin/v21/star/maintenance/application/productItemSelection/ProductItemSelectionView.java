/*
 * Form bean for the product item-selection page. It adds to ProductView the product's descriptive
 * text, bestseller flags, category lists and the category pair picked for a search. The display
 * controller fills it from the product DTO and control data, and the search controller reads the
 * selected IDs and writes errorMessage. Two reset methods blank different subsets of the fields,
 * and the category list is never handed out as null.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.prod.ProductView;

import java.util.List;
import java.util.Vector;

public class ProductItemSelectionView extends ProductView {

   
   private String errorMessage;
   
   private String imageStructure;
   /**
    * Defaults to NOT SET until assigned; manualReset changes it to an empty string instead.
    */
   private String structure="NOT SET";
   
   
   
    private String touchScreenDesc;
   
   private String productImageURL;
       
   
   /**
    * Holds on or off, as set by the display controller from the control data's bestseller flag.
    */
   private String mainlineBestSeller;
   private String servicesBestSeller;
   
   private List allCategories;
   private List subCategories;
   /**
    * Replaced on each display with the control data's structure list, or with an empty list when
    * there is no control data.
    */
   private List structuresList;
   
   /**
    * IDs arrive as strings from the form; the search controller checks them with checkValue and
    * wraps them in SimplePrimaryKey.
    */
   private String selectedCategoryID;
   private String selectedSubCategoryID;
   
   // Used for search results
   private String selectedCategoryName;
   private String selectedSubCategoryName;
   
   
   private List productsList;
   
   private PrimaryKey productID;
   private PrimaryKey itemID;
   
   private boolean productInStructure;
   /**
    * Filled by the display controller from the product DTO's warranty text.
    */
   private String consumeBy;
   
   public String getConsumeBy() {
    return consumeBy;
}



public void setConsumeBy(String consumeBy) {
    this.consumeBy = consumeBy;
}



public boolean isProductInStructure() {
    return productInStructure;
}



public void setProductInStructure(boolean productInStructure) {
    this.productInStructure = productInStructure;
}



public PrimaryKey getItemID() {
    return itemID;
}



public void setItemID(PrimaryKey itemID) {
    this.itemID = itemID;
}



public PrimaryKey getProductID() {
    return productID;
}



public void setProductID(PrimaryKey productID) {
    this.productID = productID;
}



public List getProductsList() {
    return productsList;
}



public void setProductsList(List productsList) {
    this.productsList = productsList;
}



public String getMainlineBestSeller() {
    return mainlineBestSeller;
}



public void setMainlineBestSeller(String mainlineBestSeller) {
    this.mainlineBestSeller = mainlineBestSeller;
}



public String getProductImageURL() {
    return productImageURL;
}



public void setProductImageURL(String productImageURL) {
    this.productImageURL = productImageURL;
}




public String getServicesBestSeller() {
    return servicesBestSeller;
}



public void setServicesBestSeller(String servicesBestSeller) {
    this.servicesBestSeller = servicesBestSeller;
}

/**
 * @return Returns the touchScreenDesc.
 */
public String getTouchScreenDesc() {
    return touchScreenDesc;
}
/**
 * @param productImageDesc The touchScreenDesc to set.
 */
public void setTouchScreenDesc(String productImageDesc) {
    // The parameter name differs from the field; the display controller passes the product's image
    // description here.
    this.touchScreenDesc = productImageDesc;
}



public String getImageStructure() {
    return imageStructure;
}
public void setImageStructure(String imageStructure) {
    this.imageStructure = imageStructure;
}
/**
 * @return Returns the allCategories.
 */
public List getAllCategories() {
    // Created lazily as an empty Vector, so callers can iterate without a null check.
    if(this.allCategories == null){
        this.allCategories = new Vector();
    }
    return allCategories;
}
/**
 * @param allCategories The allCategories to set.
 */
public void setAllCategories(List allCategories) {
    // A null argument is replaced by an empty Vector, which keeps getAllCategories non-null after
    // any set.
    if(allCategories == null){
        allCategories = new Vector();
    }
    this.allCategories = allCategories;
}
/**
 * @return Returns the subCategories.
 */
public List getSubCategories() {
    return subCategories;
}
/**
 * @param subCategories The subCategories to set.
 */
public void setSubCategories(List subCategories) {
    this.subCategories = subCategories;
}
/**
 * @return Returns the structuresList.
 */
public List getStructuresList() {
    return structuresList;
}
/**
 * @param structuresList The structuresList to set.
 */
public void setStructuresList(List structuresList) {
    this.structuresList = structuresList;
}



/**
 * @return Returns the structure.
 */
public String getStructure() {
    return structure;
}
/**
 * @param structure The structure to set.
 */
public void setStructure(String structure) {
    this.structure = structure;
}
/**
 * @return Returns the selectedCategoryID.
 */
public String getSelectedCategoryID() {
    return selectedCategoryID;
}
/**
 * @param selectedCategoryID The selectedCategoryID to set.
 */
public void setSelectedCategoryID(String selectedCategoryID) {
    this.selectedCategoryID = selectedCategoryID;
}
/**
 * @return Returns the selectedCategoryName.
 */
public String getSelectedCategoryName() {
    return selectedCategoryName;
}
/**
 * @param selectedCategoryName The selectedCategoryName to set.
 */
public void setSelectedCategoryName(String selectedCategoryName) {
    this.selectedCategoryName = selectedCategoryName;
}
/**
 * @return Returns the selectedSubCategoryID.
 */
public String getSelectedSubCategoryID() {
    return selectedSubCategoryID;
}
/**
 * @param selectedSubCategoryID The selectedSubCategoryID to set.
 */
public void setSelectedSubCategoryID(String selectedSubCategoryID) {
    this.selectedSubCategoryID = selectedSubCategoryID;
}
/**
 * @return Returns the selectedSubCategoryName.
 */
public String getSelectedSubCategoryName() {
    return selectedSubCategoryName;
}
/**
 * @param selectedSubCategoryName The selectedSubCategoryName to set.
 */
public void setSelectedSubCategoryName(String selectedSubCategoryName) {
    this.selectedSubCategoryName = selectedSubCategoryName;
}
/**
 * @return Returns the errorMessage.
 */
public String getErrorMessage() {
    return errorMessage;
}
/**
 * @param errorMessage The errorMessage to set.
 */
public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
}

    
    /**
     * After ProductView's reset, blanks the error, structure, selection, image-structure and
     * bestseller fields to empty strings rather than null. Lists, keys, booleans and the
     * descriptive text are left as they are.
     */
    public void manualReset(){
        super.reset();
        
        errorMessage = "";
        
        structure = "";
        selectedCategoryID = "";
        selectedSubCategoryID = "";
        selectedCategoryName = "";
        selectedSubCategoryName = "";    
        imageStructure = "";
        
        mainlineBestSeller = "";
        servicesBestSeller = "";
        
    }

    /**
     * A narrower reset that the display controller calls after reset(). Only the error message and
     * both selected IDs are blanked, so the selected names and other fields remain.
     */
    public void resetCategories(){
        super.reset();
        errorMessage = "";
        setSelectedCategoryID("");
        setSelectedSubCategoryID("");

    }
}
