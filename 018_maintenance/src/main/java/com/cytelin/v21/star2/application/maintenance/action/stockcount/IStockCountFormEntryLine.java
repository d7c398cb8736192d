package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.util.List;

/**
 * One editable line of a stock count entry form. Quantities are strings. Combo box choices are set
 * as id strings, and the matching getters return the selected object and the list it was picked
 * from.
 */
public interface IStockCountFormEntryLine {

    /**
     * 
     * @return UniqueKey
     */
    public String getUniqueKey();

    /**
     * 
     * @return StockCountSessionPrimaryKey
     */
    public String getStockCountSessionPrimaryKey();

    /**
     * 
     * @param stockCountSessionPrimaryKey The stock count session primary key
     */
    public void setStockCountSessionPrimaryKey(String stockCountSessionPrimaryKey);

    /**
     * 
     * @return location description
     */
    public String getLocationDescription();

    /**
     * 
     * @return string
     */
    public String getLocation();

    /**
     * 
     * @param location the location
     */
    public void setLocation(String location);

    /**
     * The location as an object, alongside the string value from getLocation.
     */
    public ILocation getLocationObject();

    /**
     * 
     * @return string
     */
    public String getArea();

    /**
     * 
     * @param area The area
     */
    public void setArea(String area);

    /**
     * The area as an object, alongside the string value from getArea.
     */
    public ILocation getAreaObject();

    /**
     * 
     * @return string
     */
    public String getProductName();

    /**
     * 
     * @return string
     */
    public String getProductDescription();

    /**
     * 
     * @return string
     */
    public String getProductCode();

    /**
     * 
     * @return PK Product id
     */
    public String getProductId();

    /**
     * @return pack size
     */
    public String getPackSize();
    
    /**
     * @return product handling
     */
    public int getProductHandling();

    /**
     * 
     * @return string
     */
    public String getUnitOfMeasureId();

    /**
     * set combo box selection 
     * @param unitOfMeasureId The unit of measure id 
     */
    public void setUnitOfMeasureId(String unitOfMeasureId);

    /**
     * Get combo box selected item.
     * @return selected UOM
     */
    public IUnitContainer getUnitOfMeasure();

    /**
     * 
     * @return string
     */
    public String getCategoryId();

    /**
     * set combo box selection
     * @param categoryId The category id
     */
    public void setCategoryId(String categoryId);

    /**
     * 
     * @return IValidation Code
     */
    public IValidationCode getCategory();

    /**
     * 
     * @return selected condition id
     */
    public String getConditionId();

    /**
     * set combo box selection 
     * @param conditionId The conditionId
     */
    public void setConditionId(String conditionId);

    /**
     * Get combo box selected item 
     */
    public IValidationCode getCondition();

    /**
     * 
     * @return quantity
     */
    public String getQuantity();

    /**
     * 
     * @param quantity The quantity
     */
    public void setQuantity(String quantity);

    /**
     * 
     * @return counted
     */
    public String getCounted();

    /**
     * 
     * @return expected
     */
    public String getExpected();

    /**
     * 
     * @return diff
     */
    public String getDiff();

    /**
     * 
     * @param entryDeleted The boolean
     */
    public void setEntryDeleted(boolean entryDeleted);

    /**
     * 
     * @return true/false
     */
    public boolean isEntryDeleted();

    /**
     * 
     * @return List&lt;IValidationCode&gt;
     */
    public List<IValidationCode> getListOfCategories();

    /**
     * 
     * @return List&lt;IValidationCode&gt;	
     */
    public List<IValidationCode> getListOfConditions();

    /**
     * 
     * @return List&lt;IUnitContainer&gt;
     */
    public List<IUnitContainer> getUnitsOfMeasure();

    /**
     * 
     * @return true/false
     */
    public boolean isVisible();

    /**
     * 
     * @param visible The boolean
     */
    public void setVisible(boolean visible);

    /**
     * 
     * @return string
     */
    public String getStockCountLineId();

    /**
     * 
     * @return List&lt;ILocation&gt;
     */	
    public List<ILocation> getListOfLocations();

    /**
     * 
     * @param listOfLocations The list of locations
     */
    public void setListOfLocations(List<ILocation> listOfLocations);

    /**
     * 
     * @return List&lt;ILocation&gt;
     */
    public List<ILocation> getListOfAreas();

    /**
     * 
     * @param listOfAreas The list of areas
     */
    public void setListOfAreas(List<ILocation> listOfAreas);
}
