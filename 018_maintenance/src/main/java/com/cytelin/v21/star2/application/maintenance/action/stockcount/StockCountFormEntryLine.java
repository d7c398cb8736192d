/*
 * Holds one line of a stock count entry form: product details, location and area, category,
 * condition, unit of measure and the quantity, counted, expected and difference values as strings.
 * One constructor copies product fields from a product object; the other takes a product id plus
 * services and fetches product fields and the unit list through retrieveProduct. Ids chosen in the
 * form are kept as strings and resolved to objects by scanning lists held on the line. Each
 * instance gets a sequential key from a static counter, which StockCountLineRPCAction compares
 * against to find the line in the session list and update it.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.Iterator;
import java.util.List;

public class StockCountFormEntryLine implements IStockCountFormEntryLine
{
	private String stockCountSessionID;
	private String stockCountLineId;

	private String productCode;
	private String productName;
	private String productPackSize;
	private String produceDescription;

	private String productId;
	private int productHandling;
	private String unitOfMeasure;

	/**
	 * Starts true for every line and changes only through setVisible.
	 */
	private boolean visible = true; 
	
	private String categoryId;
	private String conditionId;

	/**
	 * Kept as the raw string the form sends; StockCountLineRPCAction sets it from the
	 * "input_quantity" field without parsing.
	 */
	private String quantity;

	private boolean entryDeleted;

	/**
	 * The expected and diff values are stored as given but getExpected and getDiff hide them while
	 * blindCount is true.
	 */
	private String counted;
	private String expected;
	private String diff;

	private boolean blindCount;

	/**
	 * No constructor fills these two lists; setListOfLocations and setListOfAreas must be called
	 * before setLocation or setArea can find anything.
	 */
	private List<ILocation> listOfLocations;
	private List<ILocation> listOfAreas;
	private List<IValidationCode> listOfCategories;
	private List<IValidationCode> listOfConditions;
	private List<IUnitContainer> unitsOfMeasure;
	private ILocation locationObject;
	private ILocation areaObject;
	
	/**
	 * Runs before any constructor body, so every instance, whichever constructor builds it, takes
	 * the next counter value, e.g. the third line created gets key 2.
	 */
	private int key = createUniqueKey();
	
	//allows access to product information
	private IProductService productService;
	/**
	 * These three are set only by the product-id constructor and stay null otherwise, which makes
	 * retrieveProduct return without loading.
	 */
	private IStockCountService stockCountService;
	private IOrganisationalUnit orgUnit;
	
	public String getStockCountSessionPrimaryKey() {
		return stockCountSessionID;
	}

	public void setStockCountSessionPrimaryKey(String stockCountSessionPrimaryKey) {
		this.stockCountSessionID = stockCountSessionPrimaryKey;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Shared by all instances and starting at 0.
	 */
	private static int index = 0;
	
	
	/**
	 * Product fields are copied here and productService is left unset. The lazy getters therefore
	 * return these copied values as they are.
	 */
	public StockCountFormEntryLine(String stockCountSessionPrimaryKey, String stockCountFormLinePrimaryKey, IProduct product,
			ILocation location, ILocation area, boolean entryDeleted, String categoryId, String conditionId, List<IValidationCode> listOfCategories,
			List<IValidationCode> listOfConditions, List<IUnitContainer> unitsOfMeasure, IUnitContainer selectedUoM, IValidationCode statusCode, 
			String quantity, String counted, String expected, String diff, boolean blindCount)
	{
		// Common fields are set first; the product's fields are copied afterwards, so product must
		// not be null or product.getId() throws.
		this(stockCountSessionPrimaryKey, stockCountFormLinePrimaryKey, location, area, entryDeleted, categoryId, conditionId, listOfCategories,
				listOfConditions, unitsOfMeasure, selectedUoM, statusCode, quantity, counted, expected, diff, blindCount);
		this.productId = product.getId();
		this.productCode = product.getCode();
		this.productName = product.getName();
		this.productPackSize = product.getPackSize();
		this.produceDescription = product.getDescription();
		this.productHandling = product.getProductHandling();
	}

	public StockCountFormEntryLine(String stockCountSessionPrimaryKey, String productId,
			ILocation location, ILocation area, boolean entryDeleted, String categoryId, String conditionId, List<IValidationCode> listOfCategories,
			List<IValidationCode> listOfConditions, IValidationCode statusCode,
			String quantity, String counted, String expected, String diff, boolean blindCount,
			IProductService productService, IStockCountService stockCountService, IOrganisationalUnit orgUnit)
	{
		// Passes a null line id, unit list and selected unit, so unitOfMeasure starts null and no
		// stock count line id is kept.
		this(stockCountSessionPrimaryKey, null, location, area, entryDeleted, categoryId, conditionId, listOfCategories,
				listOfConditions, null, null, statusCode, quantity, counted, expected, diff, blindCount);
		this.productId = productId;
		this.productService = productService;
		this.stockCountService = stockCountService;
		this.orgUnit = orgUnit;
		// Here unitOfMeasure is still null, so getUnitOfMeasure returns null, and the field
		// unitsOfMeasure is null, so the product and its unit list are loaded now whenever
		// productService is set.
		if(getUnitOfMeasure() == null && unitsOfMeasure == null)
			retrieveProduct();
		
		// When loading gave a unit list, the first unit in it becomes the selected unit.
		if(unitsOfMeasure != null)
			setUnitOfMeasureId(unitsOfMeasure.get(0).getId());
	}

	private StockCountFormEntryLine(String stockCountSessionPrimaryKey, String stockCountFormLinePrimaryKey,
			ILocation location, ILocation area, boolean entryDeleted, String categoryId, String conditionId, List<IValidationCode> listOfCategories,
			List<IValidationCode> listOfConditions, List<IUnitContainer> unitsOfMeasure, IUnitContainer selectedUoM, IValidationCode statusCode, 
			String quantity, String counted, String expected, String diff, boolean blindCount)
	{
		this.stockCountSessionID = stockCountSessionPrimaryKey;
		this.stockCountLineId = stockCountFormLinePrimaryKey;
		
		// The private setters store null for an object whose id is null or empty.
		this.setLocationObject(location);
		this.setAreaObject(area);
		this.setEntryDeleted(entryDeleted);
		this.setCategoryId(categoryId);
		this.setConditionId(conditionId);
		
		this.listOfCategories = listOfCategories;
		this.listOfConditions = listOfConditions;
		this.unitsOfMeasure = unitsOfMeasure;
		// Only the id of the selected unit is kept; getUnitOfMeasure looks the object up again in
		// unitsOfMeasure.
		if(selectedUoM == null)
			unitOfMeasure = null;
		else
			unitOfMeasure = selectedUoM.getId();

		this.setQuantity(quantity);
		this.setCounted(counted);
		this.setExpected(expected);
		this.setDiff(diff);

		this.blindCount = blindCount;

		// The status code can only force the line to deleted: constant 71803 sets entryDeleted
		// true, any other code keeps the entryDeleted argument.
		if(statusCode != null)
		{
			if(statusCode.getConstant() == 71803)
			{
				this.setEntryDeleted(true);
			}
		}
	}

	/**
	 * Synchronized so two lines built at the same time cannot read the same counter value.
	 */
	private static synchronized int createUniqueKey() {
		return index++;
	}
	
	public String getUniqueKey() {
		return String.valueOf(this.key);
	}
	
	/**
	 * Falls back from location to area, and to an error text when neither is set.
	 */
	public String getLocationDescription() {
		if(locationObject != null)
			return locationObject.getDescription();
		else if(areaObject != null)
			return areaObject.getDescription();
		else
			return "Err: Location missing";
	}
	
	public String getLocation()
	{
		if(locationObject != null)
			return locationObject.getId();
		return "Err: Location missing";
	}

	/**
	 * A non-empty id selects the first entry of listOfLocations with that exact id; with no match
	 * or no list the current location stays as it was.
	 */
	public void setLocation(String locationId)
	{
		if (locationId!=null&&locationId.length()!=0){
			//set locationObject from locationId string.
			if ( listOfLocations != null && listOfLocations.size() > 0  )
			{
				Iterator<ILocation> locationsscan = listOfLocations.iterator();
	
				while ( locationsscan.hasNext() )
				{
					ILocation thislocation = locationsscan.next();
					if(thislocation.getId()!=null&&thislocation.getId().equals(locationId))
					{
						setLocationObject(thislocation);
						break;
					}
				}
			}
		}else {
			//no id given: clear the location
			if(locationObject!=null){
				this.setLocationObject(null);
			}			
		}
	}

	public String getArea()
	{
		if(areaObject != null)
			return areaObject.getId();
		else
			return "";
	}

	/**
	 * Same rules as setLocation, scanning listOfAreas.
	 */
	public void setArea(String areaId)
	{
		if (areaId!=null&&areaId.length()!=0){
			//set areaObject from areaId string.
			if ( listOfAreas != null && listOfAreas.size() > 0  )
			{
				Iterator<ILocation> areasScan = listOfAreas.iterator();
	
				while ( areasScan.hasNext() )
				{
					ILocation thisArea = areasScan.next();
					if(thisArea.getId()!=null&&thisArea.getId().equals(areaId))
					{
						setAreaObject(thisArea);
						break;
					}
				}
			}
		}else{
			//no id given: clear the area
			if(areaObject!=null){
				this.setAreaObject(null);
			}
		}
	}

	/**
	 * Returns null when no area is stored or its id is null or empty.
	 */
	public ILocation getAreaObject() {
		if(areaObject!=null&&areaObject.getId()!=null&&areaObject.getId().length()>0)
			return areaObject;
		else
			return null;
	}

	private void setAreaObject(ILocation areaObject) {
		if(areaObject!= null&&(areaObject.getId()==null||areaObject.getId().length()==0))
			this.areaObject = null;
		else
			this.areaObject = areaObject;
	}

	public ILocation getLocationObject() {
		return locationObject;
	}

	private void setLocationObject(ILocation locationObject) {
		if(locationObject != null&&(locationObject.getId() == null||locationObject.getId().length() == 0))
			this.locationObject = null;
		else
			this.locationObject = locationObject;
	}

	public String getProductCode()
	{
		// A null field triggers a fetch on each call; with no productService the fetch does
		// nothing and null is returned.
		if(productCode == null)
			retrieveProduct();
		return productCode;
	}
	
	public int getProductHandling() {
		// productCode serves as the loaded marker because the int handling value has no null
		// state.
		if(productCode == null)
			retrieveProduct();
		 return productHandling;
	}
	
	public String getProductName()
	{
		if(productName == null)
			retrieveProduct();
		return productName;
	}

	public String getPackSize() {
		return getSize();
	}
	public String getSize()
	{
		if(productPackSize == null)
			retrieveProduct();
		return productPackSize;
	}

	public String getProductDescription()
	{
		if(produceDescription == null)
			retrieveProduct();
		return produceDescription;
	}

	public String getProductId()
	{
		return productId;
	}

	/**
	 * @return the entryDeleted
	 */
	public boolean isEntryDeleted() {
		return entryDeleted;
	}

	/**
	 * @param entryDeleted the entryDeleted to set
	 */
	public void setEntryDeleted(boolean entryDeleted) {
		this.entryDeleted = entryDeleted;
	}

	public String getUnitOfMeasureId()
	{
		return unitOfMeasure;
	}
	
	public void setUnitOfMeasureId(String unitOfMeasure)
	{
		this.unitOfMeasure = unitOfMeasure;
	}
	
	/**
	 * The unit list is loaded on first need; the stored id is then matched case-insensitively, so
	 * id "ea" finds a unit with id "EA", and the first match wins.
	 */
	public IUnitContainer getUnitOfMeasure()
	{
		if(unitOfMeasure == null)
			return null;
		
		if(unitsOfMeasure == null)
			retrieveProduct();
		if ( unitsOfMeasure != null )
		{
			for ( int index = 0; index < unitsOfMeasure.size(); index++ )
			{
				if ( unitOfMeasure.equalsIgnoreCase( unitsOfMeasure.get( index ).getId() )) 
					return unitsOfMeasure.get( index );
			}
		}
		return null;
	}

	/**
	 * @return the unitOfMeasure description
	 */
	public String getUnitOfMeasureStr() {
		IUnitContainer selected = getUnitOfMeasure();
		return selected == null ? "" : selected.getDescription();
	}

	/**
	 * @return the categoryId
	 */
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * @param categoryId the categoryId to set
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @return the category
	 */
	public IValidationCode getCategory() 
	{
		// A null list or a null categoryId gives null.
		if(listOfCategories == null || this.categoryId == null )
			return null;
		
		// The id is matched case-insensitively and the first match wins; no match gives null,
		// which getCategoryStr turns into "".
		for ( int index = 0; index < listOfCategories.size(); index++ )
		{
			if ( this.categoryId.equalsIgnoreCase( listOfCategories.get( index ).getId() )) 
				return listOfCategories.get( index );
		}
		return null;
	}

	/**
	 * @return the category code
	 */
	public String getCategoryStr() 
	{
		IValidationCode category = getCategory();
		return category == null ? "" : category.getCode();
	}

	/**
	 * @return the conditionId
	 */
	public String getConditionId() {
		return conditionId;
	}

	/**
	 * @param conditionId the conditionId to set
	 */
	public void setConditionId(String conditionId) {
		this.conditionId = conditionId;
	}

	/**
	 * @return the condition
	 */
	public IValidationCode getCondition() {

		// Same lookup as getCategory, over listOfConditions.
		if(listOfConditions == null || this.conditionId == null)
			return null;
		
		for ( int index = 0; index < listOfConditions.size(); index++ )
		{
			if ( this.conditionId.equalsIgnoreCase( listOfConditions.get( index ).getId() )) 
				return listOfConditions.get( index );
		}
		return null;
	}

	public String getConditionStr()
	{
		IValidationCode condition = getCondition();
		return condition == null ? "" : condition.getCode();
	}

	/**
	 * @return the quantity
	 */
	public String getQuantity() {
		return quantity;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	/**
	 * @return the counted
	 */
	public String getCounted() {
		return counted;
	}

	/**
	 * @param counted the counted to set
	 */
	public void setCounted(String counted) {
		this.counted = counted;
	}

	/**
	 * @return the expected
	 */
	public String getExpected() {
		// During a blind count the expected value is shown as "" so counters do not see it.
		if(blindCount)
			return "";

		return expected;
	}

	/**
	 * @param expected the expected to set
	 */
	public void setExpected(String expected) {
		this.expected = expected;
	}

	/**
	 * @return the diff
	 */
	public String getDiff() {
		if(blindCount)
			return "";

		return diff;
	}

	/**
	 * @param diff the diff to set
	 */
	public void setDiff(String diff) {
		this.diff = diff;
	}

	/**
	 * @return the listOfCategories
	 */
	public List<IValidationCode> getListOfCategories() {
		return listOfCategories;
	}

	/**
	 * @return the listOfConditions
	 */
	public List<IValidationCode> getListOfConditions() {
		return listOfConditions;
	}

	/**
	 * @return the unitsOfMeasure
	 */
	public List<IUnitContainer> getUnitsOfMeasure() {
		return unitsOfMeasure;
	}

	public String getStockCountLineId() {
		return stockCountLineId;
	}
	
	/**
	 * Needs productService, stockCountService and orgUnit, which only the product-id constructor
	 * sets; without productService nothing is loaded. It overwrites all product fields and
	 * replaces the units list.
	 */
	private void retrieveProduct()
	{
		if(productService == null)
			return;
		// The product id is wrapped as a primary key and the organisational unit is passed on; a
		// null productService has already returned above.
		IProduct product = productService.getProduct(new SimplePrimaryKey(productId), orgUnit);
		this.productCode = product.getCode();
		this.productName = product.getName();
		this.productPackSize = product.getPackSize();
		this.produceDescription = product.getDescription();
		this.productHandling = product.getProductHandling();
		// The unit list is replaced but the selected unit id is kept, so getUnitOfMeasure resolves
		// it against the new list.
		unitsOfMeasure = stockCountService.getAllUnitContainers(product); 
	}

	/**
	 * @return the listOfLocations
	 */
	public List<ILocation> getListOfLocations() {
		return listOfLocations;
	}

	/**
	 * @param listOfLocations the listOfLocations to set
	 */
	public void setListOfLocations(List<ILocation> listOfLocations) {
		this.listOfLocations = listOfLocations;
	}

	/**
	 * @return the listOfAreas
	 */
	public List<ILocation> getListOfAreas() {
		return listOfAreas;
	}

	/**
	 * @param listOfAreas the listOfAreas to set
	 */
	public void setListOfAreas(List<ILocation> listOfAreas) {
		this.listOfAreas = listOfAreas;
	}
}
