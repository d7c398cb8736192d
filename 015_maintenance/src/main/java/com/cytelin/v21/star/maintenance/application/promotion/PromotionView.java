/*
 * Carries the promotion maintenance screen's values between request and page, nearly all as
 * strings reached through matching getter and setter pairs. Five ids also have an Object companion
 * field, and list holds a raw Collection. reset prepares the form for a new submission: it blanks
 * text inputs to empty strings, sets typeSelection to "0", and zeroes the inherited selectedButton
 * and selectedTab. It then calls resetCheckBoxes, which can overwrite some of those blanks with
 * null. validate adds nothing of its own and returns the superclass result, while toString builds
 * a one-line text dump of a subset of the fields.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Every screen value is held as a String, so numbers, dates and flags arrive unparsed; no accessor
 * here converts or range-checks them.
 */
public class PromotionView extends BaseValidatorView
{

    /**
     * Not cleared by reset and not printed by toString, so a reset leaves the last key in place.
     */
    private String primaryKey = null;
    /**
     * Starts as an empty string rather than null, and reset sets it back to empty.
     */
    private String code = "";
    private String description = null;
    /**
     * createdDateTime and modifiedDateTime are left alone by reset, while the start and end date
     * and time fields below are blanked by it.
     */
    private String createdDateTime = null;
    private String modifiedDateTime = null;
    private String receiptText = null;

    /**
     * valcId and valcIdData form a pair: setValcId(String) writes the String and the overloaded
     * setValcId(Object) writes the Object. The same pattern repeats for campaignId, userId,
     * orguIdCreatedAt and valcIdCategory.
     */
    private String valcId = null;
    /**
     * Neither reset nor toString touches the Object companions, so they survive a reset.
     */
    private Object valcIdData = null;

    private String startDateTime = null;
    private String endDateTime = null;
    private String startTime = null;
    private String endTime = null;
    private String limitQuantity = null;
    /**
     * reset first sets this to an empty string, and then resetCheckBoxes may set it to null, so
     * its value after reset depends on readable(request, "promMaximise").
     */
    private String promMaximise = null;
    private String allDay = null;
    /**
     * day1 to day7 are not in the blanking steps of reset; only resetCheckBoxes sets them to null,
     * with one readable check per day.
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
     * promType is never blanked directly by reset; it changes only through resetCheckBoxes, while
     * typeSelection is forced to "0".
     */
    private String promType = null;
    private String productKey = null;
    private String productSku = null;
    private String productName = null;
    private String price = null;
    private String sellingUnitCode = null;
    private String status = null;

    /**
     * Unlike the other fields reset handles, this one is set to null rather than to an empty
     * string, so readers must handle null here.
     */
    private String reducedPrice = null;
    private String calcAtEnd = null;

    private String descriptor = null;
    /**
     * The four Qty fields and the four Value fields below come in one pair per promotion type
     * named in typeSelection's comment. reset blanks all eight regardless of which type is chosen.
     */
    private String bogoffQty = null;
    private String bundleQty = null;
    private String percQty = null;
    private String valueQty = null;
    private String bogoffValue = null;
    private String bundleValue = null;
    private String percValue = null;
    private String valueValue = null;

    /**
     * Contains the selection of Buy X get Y Off, Bundle, Percentage or Value
     */
    private String typeSelection = null;

    /**
     * Neither reset nor toString touches allChecked.
     */
    private String allChecked = null;
    /**
     * reset sets this directly to null rather than through setSelectedTab.
     */
    private String selectedTab = null;

    /**
     * Raw Collection with no element type, so callers must know what was stored and cast it. reset
     * leaves it in place.
     */
    private Collection list = null;

    /**
     * Not cleared by reset and not included in toString.
     */
    private String noOfSets = null;

    /**
     * Starts at "1", and reset puts it back to "1", so any other value lasts only until the next
     * reset.
     */
    private String promoEditable = "1";

    /**
     * Starts empty, and reset empties it again.
     */
    private String webStatus = "";

    /**
     * Starts empty, but unlike webStatus it is not cleared by reset, so a value stays until it is
     * explicitly changed; toString includes it.
     */
    private String enableAdvancePromo = "";

    public String getEnableAdvancePromo()
    {
        return enableAdvancePromo;
    }

    public void setEnableAdvancePromo(String enableAdvancePromo)
    {
        this.enableAdvancePromo = enableAdvancePromo;
    }

    public String getWebStatus()
    {
        return webStatus;
    }

    public void setWebStatus(String webStatus)
    {
        this.webStatus = webStatus;
    }

    /**
     * @return Returns the noOfSets.
     */
    public String getNoOfSets()
    {
        return noOfSets;
    }

    /**
     * @param noOfSets The noOfSets to set.
     */
    public void setNoOfSets(String noOfSets)
    {
        this.noOfSets = noOfSets;
    }

    public String getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getCreatedDateTime()
    {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime)
    {
        this.createdDateTime = createdDateTime;
    }

    public String getModifiedDateTime()
    {
        return modifiedDateTime;
    }

    public void setModifiedDateTime(String modifiedDateTime)
    {
        this.modifiedDateTime = modifiedDateTime;
    }

    public String getReceiptText()
    {
        return receiptText;
    }

    public void setReceiptText(String receiptText)
    {
        this.receiptText = receiptText;
    }

    public String getValcId()
    {
        return valcId;
    }

    public void setValcId(String valcId)
    {
        this.valcId = valcId;
    }

    public Object getValcIdData()
    {
        return valcIdData;
    }

    /**
     * This overload stores into valcIdData. Java picks between the two versions by the argument's
     * declared type: a String-typed argument, or even a bare null literal, goes to
     * setValcId(String), and anything declared as Object lands here.
     */
    public void setValcId(Object valcIdData)
    {
        this.valcIdData = valcIdData;
    }

    public String getStartDateTime()
    {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime)
    {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime()
    {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime)
    {
        this.endDateTime = endDateTime;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getLimitQuantity()
    {
        return limitQuantity;
    }

    public void setLimitQuantity(String limitQuantity)
    {
        this.limitQuantity = limitQuantity;
    }

    public String getPromMaximise()
    {
        return promMaximise;
    }

    public void setPromMaximise(String promMaximise)
    {
        this.promMaximise = promMaximise;
    }

    public String getAllDay()
    {
        return allDay;
    }

    public void setAllDay(String allDay)
    {
        this.allDay = allDay;
    }

    public String getDay1()
    {
        return day1;
    }

    public void setDay1(String day1)
    {
        this.day1 = day1;
    }

    public String getDay2()
    {
        return day2;
    }

    public void setDay2(String day2)
    {
        this.day2 = day2;
    }

    public String getDay3()
    {
        return day3;
    }

    public void setDay3(String day3)
    {
        this.day3 = day3;
    }

    public String getDay4()
    {
        return day4;
    }

    public void setDay4(String day4)
    {
        this.day4 = day4;
    }

    public String getDay5()
    {
        return day5;
    }

    public void setDay5(String day5)
    {
        this.day5 = day5;
    }

    public String getDay6()
    {
        return day6;
    }

    public void setDay6(String day6)
    {
        this.day6 = day6;
    }

    public String getDay7()
    {
        return day7;
    }

    public void setDay7(String day7)
    {
        this.day7 = day7;
    }

    public String getCampaignId()
    {
        return campaignId;
    }

    public void setCampaignId(String campaignId)
    {
        this.campaignId = campaignId;
    }

    public Object getCampaignIdData()
    {
        return campaignIdData;
    }

    /**
     * Same overload pattern as setValcId(Object): it writes campaignIdData, not campaignId.
     */
    public void setCampaignId(Object campaignIdData)
    {
        this.campaignIdData = campaignIdData;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public Object getUserIdData()
    {
        return userIdData;
    }

    /**
     * Writes userIdData; a value declared as String would go to setUserId(String) instead.
     */
    public void setUserId(Object userIdData)
    {
        this.userIdData = userIdData;
    }

    public String getAuthorised()
    {
        return authorised;
    }

    public void setAuthorised(String authorised)
    {
        this.authorised = authorised;
    }

    public String getAuthorisedDateTime()
    {
        return authorisedDateTime;
    }

    public void setAuthorisedDateTime(String authorisedDateTime)
    {
        this.authorisedDateTime = authorisedDateTime;
    }

    public String getPriceOverride()
    {
        return priceOverride;
    }

    public void setPriceOverride(String priceOverride)
    {
        this.priceOverride = priceOverride;
    }

    public String getOrguIdCreatedAt()
    {
        return orguIdCreatedAt;
    }

    public void setOrguIdCreatedAt(String orguIdCreatedAt)
    {
        this.orguIdCreatedAt = orguIdCreatedAt;
    }

    public Object getOrguIdCreatedAtData()
    {
        return orguIdCreatedAtData;
    }

    /**
     * Writes orguIdCreatedAtData, the companion read by getOrguIdCreatedAtData.
     */
    public void setOrguIdCreatedAt(Object orguIdCreatedAtData)
    {
        this.orguIdCreatedAtData = orguIdCreatedAtData;
    }

    public String getValcIdCategory()
    {
        return valcIdCategory;
    }

    public void setValcIdCategory(String valcIdCategory)
    {
        this.valcIdCategory = valcIdCategory;
    }

    public Object getValcIdCategoryData()
    {
        return valcIdCategoryData;
    }

    /**
     * Writes valcIdCategoryData; the String version above writes valcIdCategory.
     */
    public void setValcIdCategory(Object valcIdCategoryData)
    {
        this.valcIdCategoryData = valcIdCategoryData;
    }

    public String getPromType()
    {
        return promType;
    }

    public void setPromType(String promType)
    {
        this.promType = promType;
    }

    public String getProductKey()
    {
        return productKey;
    }

    public void setProductKey(String productKey)
    {
        this.productKey = productKey;
    }

    public String getProductSku()
    {
        return productSku;
    }

    public void setProductSku(String productSku)
    {
        this.productSku = productSku;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    /**
     * @return Returns the sellingUnitCode.
     */
    public String getSellingUnitCode()
    {
        return sellingUnitCode;
    }

    /**
     * @param sellingUnitCode The sellingUnitCode to set.
     */
    public void setSellingUnitCode(String sellingUnitCode)
    {
        this.sellingUnitCode = sellingUnitCode;
    }

    /**
     * @return Returns the status.
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * @param status The status to set.
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * @return Returns the reducedPrice.
     */
    public String getReducedPrice()
    {
        return reducedPrice;
    }

    /**
     * @param reducedPrice The reducedPrice to set.
     */
    public void setReducedPrice(String reducedPrice)
    {
        this.reducedPrice = reducedPrice;
    }

    /**
     * @return Returns the calcAtEnd.
     */
    public String getCalcAtEnd()
    {
        return calcAtEnd;
    }

    /**
     * @param calcAtEnd The calcAtEnd to set.
     */
    public void setCalcAtEnd(String calcAtEnd)
    {
        this.calcAtEnd = calcAtEnd;
    }

    /**
     * @return Returns the descriptor.
     */
    public String getDescriptor()
    {
        return descriptor;
    }

    /**
     * @param descriptor The descriptor to set.
     */
    public void setDescriptor(String descriptor)
    {
        this.descriptor = descriptor;
    }

    /**
     * @return Returns the bogoffQty.
     */
    public String getBogoffQty()
    {
        return bogoffQty;
    }

    /**
     * @param bogoffQty The bogoffQty to set.
     */
    public void setBogoffQty(String bogoffQty)
    {
        this.bogoffQty = bogoffQty;
    }

    /**
     * @return Returns the bundleQty.
     */
    public String getBundleQty()
    {
        return bundleQty;
    }

    /**
     * @param bundleQty The bundleQty to set.
     */
    public void setBundleQty(String bundleQty)
    {
        this.bundleQty = bundleQty;
    }

    /**
     * @return Returns the percQty.
     */
    public String getPercQty()
    {
        return percQty;
    }

    /**
     * @param percQty The percQty to set.
     */
    public void setPercQty(String percQty)
    {
        this.percQty = percQty;
    }

    /**
     * @return Returns the valueQty.
     */
    public String getValueQty()
    {
        return valueQty;
    }

    /**
     * @param valueQty The valueQty to set.
     */
    public void setValueQty(String valueQty)
    {
        this.valueQty = valueQty;
    }

    /**
     * @return Returns the bogoffValue.
     */
    public String getBogoffValue()
    {
        return bogoffValue;
    }

    /**
     * @param bogoffValue The bogoffValue to set.
     */
    public void setBogoffValue(String bogoffValue)
    {
        this.bogoffValue = bogoffValue;
    }

    /**
     * @return Returns the bundleValue.
     */
    public String getBundleValue()
    {
        return bundleValue;
    }

    /**
     * @param bundleValue The bundleValue to set.
     */
    public void setBundleValue(String bundleValue)
    {
        this.bundleValue = bundleValue;
    }

    /**
     * @return Returns the percValue.
     */
    public String getPercValue()
    {
        return percValue;
    }

    /**
     * @param percValue The percValue to set.
     */
    public void setPercValue(String percValue)
    {
        this.percValue = percValue;
    }

    /**
     * @return Returns the valueValue.
     */
    public String getValueValue()
    {
        return valueValue;
    }

    /**
     * @param valueValue The valueValue to set.
     */
    public void setValueValue(String valueValue)
    {
        this.valueValue = valueValue;
    }

    /**
     * @return Returns the list.
     */
    public Collection getList()
    {
        return list;
    }

    /**
     * @param list The list to set.
     */
    public void setList(Collection list)
    {
        this.list = list;
    }

    /**
     * @return Returns the selected radio selection
     */
    public String getTypeSelection()
    {
        return typeSelection;
    }

    /**
     * @param selection Will set the selected radio selection
     */
    public void setTypeSelection(String selection)
    {
        // The parameter is named selection, and toString prints this field under the label
        // selection.
        this.typeSelection = selection;
    }

    /**
     * @return Returns the allChecked.
     */
    public String getAllChecked()
    {
        return allChecked;
    }

    /**
     * @param allChecked The allChecked to set.
     */
    public void setAllChecked(String allChecked)
    {
        this.allChecked = allChecked;
    }

    /**
     * @return Returns the selectedTab.
     */
    public String getSelectedTab()
    {
        return selectedTab;
    }

    /**
     * @param selectedTab The selectedTab to set.
     */
    public void setSelectedTab(String selectedTab)
    {
        this.selectedTab = selectedTab;
    }

    /**
     * Runs the blanking in stages whose order matters: text fields first, then fixed defaults,
     * then resetCheckBoxes, so a field handled in both places ends with the checkbox result.
     * Fields not named here keep their previous values, such as primaryKey, status, the product
     * fields, list and the five Object companions.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        setLimitQuantity("");
        setPromMaximise("");
        setCalcAtEnd("");
        // priceOverride is blanked here, but resetCheckBoxes below may set it to null again.
        setPriceOverride("");

        setCode("");
        setDescription("");
        setReceiptText("");

        // Dates and times go back to empty strings, not null.
        setStartDateTime("");
        setEndDateTime("");
        setStartTime("");
        setEndTime("");

        setBogoffQty("");
        setBogoffValue("");
        setBundleQty("");
        setBundleValue("");
        setPercQty("");
        setPercValue("");
        setValueQty("");
        setValueValue("");

        setReducedPrice(null);
        // Goes back to "0" rather than empty, so after reset the selection never reads as null or
        // empty.
        setTypeSelection("0");

        // selectedButton is an inherited field set directly, and selectedTab is nulled without
        // calling its setter.
        super.selectedButton = 0;
        this.selectedTab = null;

        // Must follow the blanking above, because it can overwrite promMaximise and priceOverride,
        // which were just set to empty.
        resetCheckBoxes(httpServletRequest);

        // promoEditable and webStatus are restored to their starting values after the checkbox
        // pass; enableAdvancePromo is not.
        this.promoEditable = "1";

        this.webStatus = "";
    }

    /**
     * Each listed property is set to null only when readable(request, name) returns true for its
     * name. Properties where it returns false keep what they had, including any empty strings
     * reset just assigned. Being protected, it can be overridden by a subclass to change which
     * fields reset clears.
     */
    protected void resetCheckBoxes(HttpServletRequest request)
    {
        // Example: when readable(request, "promMaximise") is true, the "" that reset assigned
        // becomes null; when it is false, the field stays "".
        if (readable(request, "promMaximise"))
        {
            setPromMaximise(null);
        }
        if (readable(request, "day1"))
        {
            setDay1(null);
        }
        if (readable(request, "day2"))
        {
            setDay2(null);
        }
        if (readable(request, "day3"))
        {
            setDay3(null);
        }
        if (readable(request, "day4"))
        {
            setDay4(null);
        }
        if (readable(request, "day5"))
        {
            setDay5(null);
        }
        if (readable(request, "day6"))
        {
            setDay6(null);
        }
        if (readable(request, "day7"))
        {
            setDay7(null);
        }
        if (readable(request, "authorised"))
        {
            setAuthorised(null);
        }
        if (readable(request, "priceOverride"))
        {
            setPriceOverride(null);
        }
        // The only place reset clears promType.
        if (readable(request, "promType"))
        {
            setPromType(null);
        }
    }

    /**
     * Starts from the class name and appends labelled fields one by one. primaryKey, the ids, the
     * product fields, the quantity and value fields, status and webStatus are left out.
     */
    public String toString()
    {
        // A null field appears as the word null in the output, because string concatenation
        // converts it that way.
        String s = "PromotionView";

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
        s += " selection=" + typeSelection;
        // Reads the inherited selectedButton, so the output shows superclass state as well.
        s += " selectedButton=" + super.selectedButton;
        s += " selectedTab=" + this.selectedTab;
        s += " enableAdvancePromo = " + enableAdvancePromo;

        return s;
    }

    /**
     * Delegates straight to the superclass and adds no promotion-specific checks, so any rules
     * come from the parent class.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        return super.validate(mapping, request);
    }

    public String getPromoEditable()
    {
        return promoEditable;
    }

    public void setPromoEditable(String promoEditable)
    {
        this.promoEditable = promoEditable;
    }

}

// EOF PromotionView
