package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * This is the view class for Stock Value report.
 */
public class StockValueView extends BaseReportView {

    /**
     * Group types list.
     */
    private TreeMap groupTypesTreeMap = null;

    /**
     * Stock Category list
     */
    private TreeMap stockCategoryTreeMap = null;

    /**
     * Selected Stock Category code
     */
    private String stockCategory;

    /**
     * Stock Condition list
     */
    private TreeMap stockConditionTreeMap = null;

    /**
     * Selected Stock Condition code
     */
    private String stockCondition;

    /**
     * Location list
     */
    private TreeMap locationTreeMap = null;

    /**
     * Selected location code
     */
    private String location;

    /**
     * Group By Category Condition check box
     */
    private boolean byCategoryAndCondition;

    /**
     * Selected Valued At option
     */
    private int valuedAt;

    /**
     * Valued At Options List
     */
    private TreeMap valuedAtTreeMap = null;

    /**
     * Include Retail Prices check box
     */
    private boolean includeRetail;

    /**
     * Get group types as tree map
     *
     * @return group types tree map
     */
    public TreeMap getGroupTypesTreeMap() {
        // Returns the field itself, not a copy, so changes made by the caller show in this view.
        return groupTypesTreeMap;
    }

    /**
     * Set group types tree map
     *
     * @param groupTypesTreeMap
     */
    public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
        this.groupTypesTreeMap = groupTypesTreeMap;
    }

    /**
     * Set tree map value using key and value
     *
     * @param key
     * @param value
     */
    public void setGroupTypesTreeMapEntry(Object key, Object value) {
        // Throws NullPointerException until setGroupTypesTreeMap has supplied a map. All keys must
        // be mutually comparable: adding an Integer key to a map holding String keys throws
        // ClassCastException.
        groupTypesTreeMap.put(key, value);
    }

    /**
     * Get stock category list as tree map
     *
     * @return stock category list tree map
     */
    public TreeMap getStockCategoryTreeMap() {
        return stockCategoryTreeMap;
    }

    /**
     * Set stock category tree map
     *
     * @param stockCategoryTreeMap stock category tree map
     */
    public void setStockCategoryTreeMap(TreeMap stockCategoryTreeMap) {
        this.stockCategoryTreeMap = stockCategoryTreeMap;
    }

    /**
     * Set tree map value using key and value for stock category
     *
     * @param key stock category key
     * @param value stock category value
     */
    public void setStockCategoryTreeMapEntry(Object key, Object value) {
        // The same rules as the group types entry setter apply: the map must be set first, and the
        // keys must compare with each other.
        stockCategoryTreeMap.put(key, value);
    }

    /**
     * Get the selected stock category code
     *
     * @return stock category code
     */
    public String getStockCategory() {
        return stockCategory;
    }

    /**
     * Set the selected stock category code
     *
     * @param stockCategory stock category code
     */
    public void setStockCategory(String stockCategory) {
        this.stockCategory = stockCategory;
    }

    /**
     * Get stock condition list as tree map
     *
     * @return stock condition list tree map
     */
    public TreeMap getStockConditionTreeMap() {
        return stockConditionTreeMap;
    }

    /**
     * Set stock condition tree map
     *
     * @param stockConditionTreeMap stock condition tree map
     */
    public void setStockConditionTreeMap(TreeMap stockConditionTreeMap) {
        this.stockConditionTreeMap = stockConditionTreeMap;
    }

    /**
     * Get the selected stock condition code
     *
     * @return stock condition code
     */
    public String getStockCondition() {
        return stockCondition;
    }

    /**
     * Set the selected stock condition code
     *
     * @param stockCondition stock condition code
     */
    public void setStockCondition(String stockCondition) {
        this.stockCondition = stockCondition;
    }

    /**
     * Set tree map value using key and value for stock condition
     *
     * @param key stock condition key
     * @param value stock condition value
     */
    public void setStockConditionTreeMapEntry(Object key, Object value) {
        // The map must be set first, and the keys must be mutually comparable.
        stockConditionTreeMap.put(key, value);
    }

    /**
     * Get location list as tree map
     *
     * @return location list tree map
     */
    public TreeMap getLocationTreeMap() {
        return locationTreeMap;
    }

    /**
     * Set location tree map entry using key and value
     *
     * @param key location key
     * @param value location value
     */
    public void setLocationTreeMapEntry(Object key, Object value) {
        // The map must be set first, and the keys must be mutually comparable.
        locationTreeMap.put(key, value);
    }

    /**
     * Set location tree map
     *
     * @param locationTreeMap location tree map
     */
    public void setLocationTreeMap(TreeMap locationTreeMap) {
        this.locationTreeMap = locationTreeMap;
    }

    /**
     * Get the selected location code
     *
     * @return the location code
     */
    public String getLocation() {
        return location;
    }

    /**
     * Set the selected location code
     *
     * @param location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Get Group by category and condition switch
     *
     * @return byCategoryAndCondition
     */
    public boolean getByCategoryAndCondition() {
        return byCategoryAndCondition;
    }

    /**
     * Get valued at option
     *
     * @return valued at option
     */
    public int getValuedAt() {
        // Struts converts the submitted option key, for example "13", to this int.
        return valuedAt;
    }

    /**
     * Get valued at as a treemap
     *
     * @return valued at tree map
     */
    public TreeMap getValuedAtTreeMap() {
        return valuedAtTreeMap;
    }

    /**
     * Set group by category and condition switch
     *
     * @param byCategoryAndCondition switch
     */
    public void setByCategoryAndCondition(boolean byCategoryAndCondition) {
        this.byCategoryAndCondition = byCategoryAndCondition;
    }

    /**
     * Set valued at option
     *
     * @param valuedAt option
     */
    public void setValuedAt(int valuedAt) {
        this.valuedAt = valuedAt;
    }

    /**
     * Set Valued At name value pairs
     *
     * @param valuedAtTreeMap tree map
     */
    public void setValuedAtTreeMap(TreeMap valuedAtTreeMap) {
        this.valuedAtTreeMap = valuedAtTreeMap;
    }

    /**
     * Set tree map value using key and value
     *
     * @param key valued at key
     * @param value valued at value
     */
    public void setValuedAtTreeMapEntry(Object key, Object value) {
       // The map must be set first. With the string keys "2" and "13", "13" is ordered first.
       valuedAtTreeMap.put(key, value);
    }

    /**
     * Get include retail prices switch
     *
     * @return includeRetail
     */
    public boolean isIncludeRetail() {
        return includeRetail;
    }


    /**
     * Set include retail prices switch
     *
     * @param includeRetail switch
     */
    public void setIncludeRetail(boolean includeRetail) {
        this.includeRetail = includeRetail;
    }

    /**
     * Clears all the fields backing this view.
     *
     * @param request the HttpServletRequest
     */
    public void clearView(HttpServletRequest request) {
        // Only the range and selection fields are reset. The dropdown maps, valuedAt,
        // includeRetail and the product group type keep their values, and the request argument is
        // not used.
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
        // The display controller sets category and condition again after rebuilding their lists;
        // location stays null.
        setStockCategory(null);
        setStockCondition(null);
        setLocation(null);
        // includeRetail is not reset here, so its last value carries into the next display.
        setByCategoryAndCondition(false);
    }

   /**
    * Resets the group buttons, text boxes, lists, radio buttons and check boxes on receiving the request from the front
    * end.
    *
    * @method reset
    * @param mapping
    * @param request
    */
   @Override
   public void reset(ActionMapping mapping, HttpServletRequest request)
   {
       // Call super
       super.reset(mapping,request);

       // Reset the front end check boxes corresponding to this view.
       resetCheckBoxes(request);
   }

   /**
    * Should be overridden. All checkboxes on corresponding front ends has to be manually reset.
    *
    * @param request
    */
   protected void resetCheckBoxes(HttpServletRequest request)
   {

   }

}
