package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * This JavaBean extends BaseValidatorView to
 * provide a view for a EndOfDayReductions.
 *
 */
public class EndOfDayReductionsView extends BaseValidatorView {

    /**
     * Every field starts null. Values are held as Strings as submitted by the form, including
     * dates, times, prices and the checkbox flags.
     */
    private String primaryKey = null;
    private String code = null;
    private String description = null;
    private String createdDateTime = null;
    private String modifiedDateTime = null;
    private String receiptText = null;
    private String valcId = null;
    /**
     * Each xxxIdData field is paired with the String id field above it. It is filled through an
     * Object overload of that id's setter (setValcId(Object) and so on), because there is no
     * setXxxData method.
     */
    private Object valcIdData = null;
    private String startDateTime = null;
    private String endDateTime = null;
    private String startTime = null;
    private String endTime = null;
    private String limitQuantity = null;
    private String promMaximise = null;
    /**
     * day1 to day7 are checkbox values and are nulled in resetCheckBoxes along with promMaximise,
     * authorised, priceOverride and immediate.
     */
    private String day1 = null;
    private String day2 = null;
    private String day3 = null;
    private String day4 = null;
    private String day5 = null;
    private String day6 = null;
    private String day7 = null;
    private String campaignId = null;
    private Object campaignIdData = null;
    private String userId = null;
    private Object userIdData = null;
    private String authorised = null;
    private String authorisedDateTime = null;
    private String priceOverride = null;
    private String orguIdCreatedAt = null;
    private Object orguIdCreatedAtData = null;
    private String valcIdCategory = null;
    private Object valcIdCategoryData = null;

    /**
     * The product fields describe the product line being reduced. The only field in this group
     * that reset clears is reducedPrice.
     */
    private String immediate = null;
    private String productKey = null;
    private String productSku = null;
    private String productName = null;
    private String price = null;
    private String sellingUnitCode = null;
    private String status = null;
    private String reducedPrice = null;

    private String selection = null;

    private String selectedTab = null;

    private Collection list = null;

    /**
     * Get Primary Key
     **/
    public String getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Set Primary Key
     **/
    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Get Code
     **/
    public String getCode() {
        return code;
    }

    /**
     * Set Code
     **/
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Get Description
     **/
    public String getDescription() {
        return description;
    }

    /**
     * Set Description
     **/
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get Created Date Time
     **/
    public String getCreatedDateTime() {
        return createdDateTime;
    }

    /**
     * Set Created Date Time
     **/
    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    /**
     * Get Modified Date Time
     **/
    public String getModifiedDateTime() {
        return modifiedDateTime;
    }

    /**
     * Set Modified Date Time
     **/
    public void setModifiedDateTime(String modifiedDateTime) {
        this.modifiedDateTime = modifiedDateTime;
    }

    /**
     * Get Receipt Text
     **/
    public String getReceiptText() {
        return receiptText;
    }

    /**
     * Set Receipt Text
     **/
    public void setReceiptText(String receiptText) {
        this.receiptText = receiptText;
    }

    /**
     * Get VALC ID
     **/
    public String getValcId() {
        return valcId;
    }

    /**
     * Set VALC ID
     **/
    public void setValcId(String valcId) {
        this.valcId = valcId;
    }

    /**
     * Get VALC ID Data
     **/
    public Object getValcIdData() {
        return valcIdData;
    }

    /**
     * Set VALC ID Data
     **/
    public void setValcId(Object valcIdData) {
        this.valcIdData = valcIdData;
    }

    /**
     * Get Start Date Time
     **/
    public String getStartDateTime() {
        return startDateTime;
    }

    /**
     * Set Start Date Time
     **/
    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    /**
     * Get End Date Time
     **/
    public String getEndDateTime() {
        return endDateTime;
    }

    /**
     * Set End Date Time
     **/
    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * Get Start Time
     **/
    public String getStartTime() {
        return startTime;
    }

    /**
     * Set Start Time
     **/
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Get End Time
     **/
    public String getEndTime() {
        return endTime;
    }

    /**
     * Set End Time
     **/
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Get Limit Quantity
     **/
    public String getLimitQuantity() {
        return limitQuantity;
    }

    /**
     * Set Limit Quantity
     **/
    public void setLimitQuantity(String limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    /**
     * Get Prom Maximise
     **/
    public String getPromMaximise() {
        return promMaximise;
    }

    /**
     * Set Prom Maximise
     **/
    public void setPromMaximise(String promMaximise) {
        this.promMaximise = promMaximise;
    }

    /**
     * Get Day 1
     **/
    public String getDay1() {
        return day1;
    }

    /**
     * Set Day 1
     **/
    public void setDay1(String day1) {
        this.day1 = day1;
    }

    /**
     * Get Day 2
     **/
    public String getDay2() {
        return day2;
    }

    /**
     * Set Day 2
     **/
    public void setDay2(String day2) {
        this.day2 = day2;
    }

    /**
     * Get Day 3
     **/
    public String getDay3() {
        return day3;
    }

    /**
     * Set Day 3
     **/
    public void setDay3(String day3) {
        this.day3 = day3;
    }

    /**
     * Get Day 4
     **/
    public String getDay4() {
        return day4;
    }

    /**
     * Set Day 4
     **/
    public void setDay4(String day4) {
        this.day4 = day4;
    }

    /**
     * Get Day 5
     **/
    public String getDay5() {
        return day5;
    }

    /**
     * Set Day 5
     **/
    public void setDay5(String day5) {
        this.day5 = day5;
    }

    /**
     * Get Day 6
     **/
    public String getDay6() {
        return day6;
    }

    /**
     * Set Day 6
     **/
    public void setDay6(String day6) {
        this.day6 = day6;
    }

    /**
     * Get Day 7
     **/
    public String getDay7() {
        return day7;
    }

    /**
     * Set Day 7
     **/
    public void setDay7(String day7) {
        this.day7 = day7;
    }

    /**
     * Get Campaign ID
     **/
    public String getCampaignId() {
        return campaignId;
    }

    /**
     * Set Campaign ID
     **/
    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    /**
     * Get Campaign ID Data
     **/
    public Object getCampaignIdData() {
        return campaignIdData;
    }

    /**
     * Set Campaign ID Data
     **/
    public void setCampaignId(Object campaignIdData) {
        this.campaignIdData = campaignIdData;
    }

    /**
     * Get User ID
     **/
    public String getUserId() {
        return userId;
    }

    /**
     * Set User ID
     **/
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Get User ID Data
     **/
    public Object getUserIdData() {
        return userIdData;
    }

    /**
     * Set User ID Data
     **/
    public void setUserId(Object userIdData) {
        this.userIdData = userIdData;
    }

    /**
     * Get Authorised
     **/
    public String getAuthorised() {
        return authorised;
    }

    /**
     * Set Authorised
     **/
    public void setAuthorised(String authorised) {
        this.authorised = authorised;
    }

    /**
     * Get Authorised Date Time
     **/
    public String getAuthorisedDateTime() {
        return authorisedDateTime;
    }

    /**
     * Set Authorised Date Time
     **/
    public void setAuthorisedDateTime(String authorisedDateTime) {
        this.authorisedDateTime = authorisedDateTime;
    }

    /**
     * Get Price Override
     **/
    public String getPriceOverride() {
        return priceOverride;
    }

    /**
     * Set Price Override
     **/
    public void setPriceOverride(String priceOverride) {
        this.priceOverride = priceOverride;
    }

    /**
     * Get orgunitCreatedAt
     **/
    public String getOrguIdCreatedAt() {
        return orguIdCreatedAt;
    }

    /**
     * Set orgunitCreatedAt
     **/
    public void setOrguIdCreatedAt(String orguIdCreatedAt) {
        this.orguIdCreatedAt = orguIdCreatedAt;
    }

    /**
     * Get orgunitCreatedAt data
     **/
    public Object getOrguIdCreatedAtData() {
        return orguIdCreatedAtData;
    }

    /**
     * Set orgunitCreatedAt data
     **/
    public void setOrguIdCreatedAt(Object orguIdCreatedAtData) {
        this.orguIdCreatedAtData = orguIdCreatedAtData;
    }

    /**
     * Get valcCategory
     **/
    public String getValcIdCategory() {
        return valcIdCategory;
    }

    /**
     * Set valcCategory
     **/
    public void setValcIdCategory(String valcIdCategory) {
        this.valcIdCategory = valcIdCategory;
    }

    /**
     * Get valcCategory data
     **/
    public Object getValcIdCategoryData() {
        return valcIdCategoryData;
    }

    /**
     * Set valcCategory data
     **/
    public void setValcIdCategory(Object valcIdCategoryData) {
        this.valcIdCategoryData = valcIdCategoryData;
    }


    /**
     * Get Immediate
     **/
    public String getImmediate() {
        return immediate;
    }

    /**
     * Set Immediate
     **/
    public void setImmediate(String immediate) {
        this.immediate = immediate;
    }

    /**
     * Get Product Key
     **/
    public String getProductKey() {
        return productKey;
    }

    /**
     * Set Product Key
     **/
    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    /**
     * Get Product Sku
     **/
    public String getProductSku() {
        return productSku;
    }

    /**
     * Set Product Sku
     **/
    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    /**
     * Get Product Name
     **/
    public String getProductName() {
        return productName;
    }

    /**
     * Set Product Name
     **/
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Get Price
     **/
    public String getPrice() {
        return price;
    }

    /**
     * Set Price
     **/
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Get Selling Unit Code
     **/
    public String getSellingUnitCode() {
        return sellingUnitCode;
    }

    /**
     * Set Selling Unit Code
     **/
    public void setSellingUnitCode(String sellingUnitCode) {
        this.sellingUnitCode = sellingUnitCode;
    }

    /**
     * Get Status
     **/
    public String getStatus() {
        return status;
    }

    /**
     * Set Status
     **/
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Get Reduced Price
     **/
    public String getReducedPrice() {
        return reducedPrice;
    }

    /**
     * Set Reduced Price
     **/
    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    /**
     * Get List
     **/
    public Collection getList() {
        return list;
    }

    /**
     * Set List
     **/
    public void setList(Collection list) {
        this.list = list;
    }

    /**
     * Get Selection
     **/
    public String getSelection() {
        return selection;
    }

    /**
     * Set selection
     **/
    public void setSelection(String selection) {
        this.selection = selection;
    }


    /**
     * Null means the default tab, and reset puts it back to null on every request.
     */
    public String getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }

    /**
     * Clear view data
     **/
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

        // clear the reduced price and restore the default selection
        setReducedPrice(null);
        // Struts calls reset before copying request parameters into the bean, so these are
        // defaults that the submitted form may overwrite. Selection falls back to "0" when the
        // request carries none.
        setSelection("0");

        // selectedButton is inherited and is put back to 0 on every request, alongside
        // selectedTab.
        selectedButton = 0;

        // set selected tab to null so it returns to its default state
        selectedTab = null;

        // reset the checkbox fields present on the request
        resetCheckBoxes(httpServletRequest);
    }

    /**
     * Reset checkbox values
     *
     * @param request
     */

    protected void resetCheckBoxes(HttpServletRequest request) {

        // Browsers leave unchecked checkboxes out of a form submission. Without nulling here, a
        // box the user just unticked would keep its earlier value when this bean outlives a
        // request. A field is cleared only when readable holds for its name; otherwise its value
        // is kept.
        if (readable(request, "promMaximise")) {
            setPromMaximise(null);
        }


        if (readable(request, "day1")) {
            setDay1(null);
        }
        if (readable(request, "day2")) {
            setDay2(null);
        }
        if (readable(request, "day3")) {
            setDay3(null);
        }
        if (readable(request, "day4")) {
            setDay4(null);
        }
        if (readable(request, "day5")) {
            setDay5(null);
        }

        if (readable(request, "day6")) {
            setDay6(null);
        }
        if (readable(request, "day7")) {
            setDay7(null);
        }
        if (readable(request, "authorised")) {
            setAuthorised(null);
        }
        if (readable(request, "priceOverride")) {
            setPriceOverride(null);
        }
        if (readable(request, "immediate")) {
            setImmediate(null);
        }
    }


    /**
     * Return a String containing the values of the main fields held
     * by this view bean.
     *
     * @return a String s.a. EndOfDayReductionsView code=... description=...
     **/
    @Override
    public String toString() {
        // Only the main fields are listed. primaryKey, the id fields, their Data objects, the
        // product fields and list are left out, and null fields print as "null".
        String s = "EndOfDayReductionsView";

        s += " code=" + code;
        s += " description=" + description;
        s += " createdDateTime=" + createdDateTime;
        s += " modifiedDateTime=" + modifiedDateTime;
        s += " receiptText=" + receiptText;
        s += " startDateTime=" + startDateTime;
        s += " endDateTime=" + endDateTime;
        s += " startTime=" + startTime;
        s += " endTime=" + endTime;
        s += " limitQuantity=" + limitQuantity;
        s += " promMaximise=" + promMaximise;
        s += " day1=" + day1;
        s += " day2=" + day2;
        s += " day3=" + day3;
        s += " day4=" + day4;
        s += " day5=" + day5;
        s += " day6=" + day6;
        s += " day7=" + day7;
        s += " authorised=" + authorised;
        s += " authorisedDateTime=" + authorisedDateTime;
        s += " priceOverride=" + priceOverride;
        s += " selection=" + selection;
        s += " selectedButton=" + selectedButton;
        s += " selectedTab=" + selectedTab;

        return s;

    }

    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // This returns exactly what the superclass validation produced and adds no checks of its
        // own.
        ActionErrors errors = super.validate(mapping, request);

        return errors;
    }

}
