/*
 * Holds one promotion row as 47 attributes, each kept twice: a current field and an old_ field of
 * the same type. Every current-value setter first hands the value it is about to replace, plus the
 * new value, to the inherited setModified, and only then assigns. Each setOld* setter writes its
 * old_ field directly and skips setModified. Setters that take a PrimaryKey narrow it to
 * SimplePrimaryKey with a cast before storing. toString reports each current value next to its old
 * value and then the inherited action, modified and persisted state, while equals and hashCode
 * consider only the current fields, in one fixed order.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <code>PromotionDTO.java</code>.<br>
 * <p/>
 * <b>Description</b>: Promotion DTO holding the current and the old value of every attribute.<br>
 * <p/>
 *
 */
public class PromotionDTO extends PersistenceEntityImpl {

    /**
     * Creates a new instance of PromotionDTO
     */
    PromotionDTO() throws BOException {
    }

    /**
     * Returns the stored SimplePrimaryKey through the wider PrimaryKey type, so callers that need
     * SimplePrimaryKey methods must cast it back. The field starts as null, since neither its
     * declaration nor the empty constructor gives it a value.
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // this.primaryKey is read before the assignment below, so setModified receives the key
        // being replaced and then the new one. Moving the assignment above this call would pass
        // the new key twice and hide the old one from setModified.
        setModified(this.primaryKey, primaryKey);

        // A PrimaryKey of any other implementation fails here with ClassCastException after
        // setModified has already run, and the field keeps its previous value. A null argument
        // passes the cast and clears the key.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * No current-value setter copies into old_primaryKey, so it stays null until setOldPrimaryKey
     * or direct field access fills it. The same holds for every old_ field in this class.
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Writes the snapshot without calling setModified, so loading an earlier value does not go
        // through the change tracking that the current setter uses. The same SimplePrimaryKey cast
        // applies here and throws on the same inputs.
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // An equal string passed again still reaches setModified. This setter does not compare the
        // two values, so whether an unchanged value counts as a modification is decided inside
        // setModified.
        setModified(this.code, code);

        this.code = code;
    }

    public String getOldCode() {
        return old_code;
    }

    public void setOldCode(String code) {
        // Like every setOld* method, this only records the earlier value. It neither restores code
        // nor touches the current field.
        old_code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        // description and receiptText are independent String fields. Setting one never changes the
        // other, and neither is trimmed or checked for length here.
        setModified(this.description, description);

        this.description = description;
    }

    public String getOldDescription() {
        return old_description;
    }

    public void setOldDescription(String description) {
        old_description = description;
    }

    public Date getCreatedDateTime() {
        return createdDateTime;
    }

    /**
     * The Date is stored by reference, not copied. Later edits to that same Date object therefore
     * change this field without going through setModified.
     */
    public void setCreatedDateTime(Date createdDateTime) {
        setModified(this.createdDateTime, createdDateTime);

        this.createdDateTime = createdDateTime;
    }

    public Date getOldCreatedDateTime() {
        return old_createdDateTime;
    }

    public void setOldCreatedDateTime(Date createdDateTime) {
        old_createdDateTime = createdDateTime;
    }

    public Date getModifiedDateTime() {
        // Returns the stored Date object itself, so a caller that mutates it alters this DTO
        // directly.
        return modifiedDateTime;
    }

    public void setModifiedDateTime(Date modifiedDateTime) {
        // Nothing here sets modifiedDateTime automatically when another attribute changes; it
        // holds whatever value the caller last passed.
        setModified(this.modifiedDateTime, modifiedDateTime);

        this.modifiedDateTime = modifiedDateTime;
    }

    public Date getOldModifiedDateTime() {
        return old_modifiedDateTime;
    }

    public void setOldModifiedDateTime(Date modifiedDateTime) {
        old_modifiedDateTime = modifiedDateTime;
    }

    public String getReceiptText() {
        return receiptText;
    }

    public void setReceiptText(String receiptText) {
        // receiptText is stored as given. null is allowed, and toString prints it as null.
        setModified(this.receiptText, receiptText);

        this.receiptText = receiptText;
    }

    public String getOldReceiptText() {
        return old_receiptText;
    }

    public void setOldReceiptText(String receiptText) {
        old_receiptText = receiptText;
    }

    public PrimaryKey getValcId() {
        return valcId;
    }

    public void setValcId(PrimaryKey valcId) {
        setModified(this.valcId, valcId);

        // valcId and valcIdCategory are separate keys with separate old_ copies. Both go through
        // the same SimplePrimaryKey cast.
        this.valcId = (SimplePrimaryKey) valcId;
    }

    public PrimaryKey getOldValcId() {
        return old_valcId;
    }

    public void setOldValcId(PrimaryKey valcId) {
        old_valcId = (SimplePrimaryKey) valcId;
    }

    public Date getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(Date startDateTime) {
        // No check ties startDateTime to endDateTime, either here or in setEndDateTime. A start
        // later than the end, or either value null, is stored as given.
        setModified(this.startDateTime, startDateTime);

        this.startDateTime = startDateTime;
    }

    public Date getOldStartDateTime() {
        return old_startDateTime;
    }

    public void setOldStartDateTime(Date startDateTime) {
        old_startDateTime = startDateTime;
    }

    public Date getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(Date endDateTime) {
        setModified(this.endDateTime, endDateTime);

        this.endDateTime = endDateTime;
    }

    public Date getOldEndDateTime() {
        return old_endDateTime;
    }

    public void setOldEndDateTime(Date endDateTime) {
        old_endDateTime = endDateTime;
    }

    public TimeOnly getStartTime() {
        return startTime;
    }

    public void setStartTime(TimeOnly startTime) {
        // startTime and endTime hold TimeOnly values kept apart from the Date pair startDateTime
        // and endDateTime. Nothing in this class keeps the two pairs consistent with each other.
        setModified(this.startTime, startTime);

        this.startTime = startTime;
    }

    public TimeOnly getOldStartTime() {
        return old_startTime;
    }

    public void setOldStartTime(TimeOnly startTime) {
        old_startTime = startTime;
    }

    public TimeOnly getEndTime() {
        return endTime;
    }

    public void setEndTime(TimeOnly endTime) {
        // As with the dates, endTime is not checked against startTime.
        setModified(this.endTime, endTime);

        this.endTime = endTime;
    }

    public TimeOnly getOldEndTime() {
        return old_endTime;
    }

    public void setOldEndTime(TimeOnly endTime) {
        old_endTime = endTime;
    }

    public PrimaryKey getRestrictionID() {
        return restrictionID;
    }

    public void setRestrictionID(PrimaryKey restrictionID) {
        // restrictionID is stored after the same cast as the other key setters, and a null
        // restrictionID is accepted.
        setModified(this.restrictionID, restrictionID);

        this.restrictionID = (SimplePrimaryKey) restrictionID;
    }

    public PrimaryKey getOldRestrictionID() {
        return old_restrictionID;
    }

    public void setOldRestrictionID(PrimaryKey restrictionID) {
        old_restrictionID = (SimplePrimaryKey) restrictionID;
    }

    public BigDecimal getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(BigDecimal limitQuantity) {
        // The BigDecimal is stored with its scale untouched. This matters because equals compares
        // these values with BigDecimal.equals, under which 10 and 10.0 differ.
        setModified(this.limitQuantity, limitQuantity);

        this.limitQuantity = limitQuantity;
    }

    public BigDecimal getOldLimitQuantity() {
        return old_limitQuantity;
    }

    public void setOldLimitQuantity(BigDecimal limitQuantity) {
        old_limitQuantity = limitQuantity;
    }

    public boolean getPromMaximise() {
        // Boolean attributes are primitives, so a new DTO reports false here. A false that was
        // never set cannot be told apart from one that was.
        return promMaximise;
    }

    public void setPromMaximise(boolean promMaximise) {
        setModified(this.promMaximise, promMaximise);

        this.promMaximise = promMaximise;
    }

    public boolean getOldPromMaximise() {
        return old_promMaximise;
    }

    public void setOldPromMaximise(boolean promMaximise) {
        old_promMaximise = promMaximise;
    }

    public boolean getDay1() {
        return day1;
    }

    public void setDay1(boolean day1) {
        // day1 through day7 are seven independent flags, each with its own setter and old_ copy.
        // No rule requires any of them to be true, so all seven false is accepted.
        setModified(this.day1, day1);

        this.day1 = day1;
    }

    public boolean getOldDay1() {
        return old_day1;
    }

    public void setOldDay1(boolean day1) {
        old_day1 = day1;
    }


    public boolean getDay2() {
        return day2;
    }

    public void setDay2(boolean day2) {
        setModified(this.day2, day2);

        this.day2 = day2;
    }

    public boolean getOldDay2() {
        return old_day2;
    }

    public void setOldDay2(boolean day2) {
        old_day2 = day2;
    }

    public boolean getDay3() {
        return day3;
    }

    public void setDay3(boolean day3) {
        setModified(this.day3, day3);

        this.day3 = day3;
    }

    public boolean getOldDay3() {
        return old_day3;
    }

    public void setOldDay3(boolean day3) {
        old_day3 = day3;
    }

    public boolean getDay4() {
        return day4;
    }

    public void setDay4(boolean day4) {
        setModified(this.day4, day4);

        this.day4 = day4;
    }

    public boolean getOldDay4() {
        return old_day4;
    }

    public void setOldDay4(boolean day4) {
        old_day4 = day4;
    }

    public boolean getDay5() {
        return day5;
    }

    public void setDay5(boolean day5) {
        setModified(this.day5, day5);

        this.day5 = day5;
    }

    public boolean getOldDay5() {
        return old_day5;
    }

    public void setOldDay5(boolean day5) {
        old_day5 = day5;
    }

    public boolean getDay6() {
        return day6;
    }

    public void setDay6(boolean day6) {
        setModified(this.day6, day6);

        this.day6 = day6;
    }

    public boolean getOldDay6() {
        return old_day6;
    }

    public void setOldDay6(boolean day6) {
        old_day6 = day6;
    }

    public boolean getDay7() {
        return day7;
    }

    public void setDay7(boolean day7) {
        // Setting day7 affects only day7; the other six flags are left as they are.
        setModified(this.day7, day7);

        this.day7 = day7;
    }

    public boolean getOldDay7() {
        return old_day7;
    }

    public void setOldDay7(boolean day7) {
        old_day7 = day7;
    }

    public PrimaryKey getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(PrimaryKey campaignId) {
        // campaignId is narrowed to SimplePrimaryKey like the other key setters, and null clears
        // it.
        setModified(this.campaignId, campaignId);

        this.campaignId = (SimplePrimaryKey) campaignId;
    }

    public PrimaryKey getOldCampaignId() {
        return old_campaignId;
    }

    public void setOldCampaignId(PrimaryKey campaignId) {
        old_campaignId = (SimplePrimaryKey) campaignId;
    }

    public PrimaryKey getUserId() {
        return userId;
    }

    public void setUserId(PrimaryKey userId) {
        // userId and userIdEvent are two separate keys. Setting this one leaves userIdEvent and
        // its old_ copy unchanged.
        setModified(this.userId, userId);

        this.userId = (SimplePrimaryKey) userId;
    }

    public PrimaryKey getOldUserId() {
        return old_userId;
    }

    public void setOldUserId(PrimaryKey userId) {
        old_userId = (SimplePrimaryKey) userId;
    }

    public boolean getAuthorised() {
        return authorised;
    }

    public void setAuthorised(boolean authorised) {
        // authorised and authorisedDateTime are not linked. Setting the flag leaves the date as it
        // was, and setting the date leaves the flag as it was.
        setModified(this.authorised, authorised);

        this.authorised = authorised;
    }

    public boolean getOldAuthorised() {
        return old_authorised;
    }

    public void setOldAuthorised(boolean authorised) {
        old_authorised = authorised;
    }

    public Date getAuthorisedDateTime() {
        return authorisedDateTime;
    }

    public void setAuthorisedDateTime(Date authorisedDateTime) {
        setModified(this.authorisedDateTime, authorisedDateTime);

        this.authorisedDateTime = authorisedDateTime;
    }

    public Date getOldAuthorisedDateTime() {
        return old_authorisedDateTime;
    }

    public void setOldAuthorisedDateTime(Date authorisedDateTime) {
        old_authorisedDateTime = authorisedDateTime;
    }

    public boolean getPriceOverride() {
        return priceOverride;
    }

    public void setPriceOverride(boolean priceOverride) {
        // priceOverride is a plain flag; setting it does not change price, reducedPrice or
        // markdownPrice.
        setModified(this.priceOverride, priceOverride);

        this.priceOverride = priceOverride;
    }

    public boolean getOldPriceOverride() {
        return old_priceOverride;
    }

    public void setOldPriceOverride(boolean priceOverride) {
        old_priceOverride = priceOverride;
    }

    public PrimaryKey getOrguIdCreatedAt() {
        return orguIdCreatedAt;
    }

    public void setOrguIdCreatedAt(PrimaryKey orguIdCreatedAt) {
        setModified(this.orguIdCreatedAt, orguIdCreatedAt);

        this.orguIdCreatedAt = (SimplePrimaryKey) orguIdCreatedAt;
    }

    public PrimaryKey getOldOrguIdCreatedAt() {
        return old_orguIdCreatedAt;
    }

    public void setOldOrguIdCreatedAt(PrimaryKey orguIdCreatedAt) {
        old_orguIdCreatedAt = (SimplePrimaryKey) orguIdCreatedAt;
    }

    public PrimaryKey getValcIdCategory() {
        return valcIdCategory;
    }

    public void setValcIdCategory(PrimaryKey valcIdCategory) {
        setModified(this.valcIdCategory, valcIdCategory);

        this.valcIdCategory = (SimplePrimaryKey) valcIdCategory;
    }

    public PrimaryKey getOldValcIdCategory() {
        return old_valcIdCategory;
    }

    public void setOldValcIdCategory(PrimaryKey valcIdCategory) {
        old_valcIdCategory = (SimplePrimaryKey) valcIdCategory;
    }

    public int getUpdateControl() {
        return updateControl;
    }

    public void setUpdateControl(int updateControl) {
        // The value is stored exactly as passed; this setter does not increment it.
        // old_updateControl keeps its own value until setOldUpdateControl is called.
        setModified(this.updateControl, updateControl);

        this.updateControl = updateControl;
    }

    public int getOldUpdateControl() {
        return old_updateControl;
    }

    public void setOldUpdateControl(int updateControl) {
        old_updateControl = updateControl;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        // promotionStatus is an int, separate from the String field status. Neither setter updates
        // the other, so the two can disagree.
        setModified(this.promotionStatus, promotionStatus);

        this.promotionStatus = promotionStatus;
    }

    public int getOldPromotionStatus() {
        return old_promotionStatus;
    }

    public void setOldPromotionStatus(int promotionStatus) {
        old_promotionStatus = promotionStatus;
    }

    public Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(Date eventDate) {
        // eventDate and userIdEvent are set by separate calls, and setting one never fills in the
        // other.
        setModified(this.eventDate, eventDate);

        this.eventDate = eventDate;
    }

    public Date getOldEventDate() {
        return old_eventDate;
    }

    public void setOldEventDate(Date eventDate) {
        old_eventDate = eventDate;
    }

    public PrimaryKey getUserIdEvent() {
        return userIdEvent;
    }

    public void setUserIdEvent(PrimaryKey userIdEvent) {
        setModified(this.userIdEvent, userIdEvent);

        this.userIdEvent = (SimplePrimaryKey) userIdEvent;
    }

    public PrimaryKey getOldUserIdEvent() {
        return old_userIdEvent;
    }

    public void setOldUserIdEvent(PrimaryKey userIdEvent) {
        old_userIdEvent = (SimplePrimaryKey) userIdEvent;
    }

    public BigDecimal getLCount() {
        // Returns lCount as the stored BigDecimal, or null if it was never set.
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);

        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        old_lCount = lCount;
    }

    public PrimaryKey getProductKey() {
        return productKey;
    }

    public void setProductKey(PrimaryKey productKey) {
        // productKey, productSku and productName are set independently and none is derived from
        // the key, so keeping them consistent is up to the caller.
        setModified(this.productKey, productKey);

        this.productKey = (SimplePrimaryKey) productKey;
    }

    public PrimaryKey getOldProductKey() {
        return old_productKey;
    }

    public void setOldProductKey(PrimaryKey productKey) {
        old_productKey = (SimplePrimaryKey) productKey;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        setModified(this.productSku, productSku);

        this.productSku = productSku;
    }

    public String getOldProductSku() {
        return old_productSku;
    }

    public void setOldProductSku(String productSku) {
        old_productSku = productSku;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        setModified(this.productName, productName);

        this.productName = productName;
    }

    public String getOldProductName() {
        return old_productName;
    }

    public void setOldProductName(String productName) {
        old_productName = productName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        // price, reducedPrice and markdownPrice are separate BigDecimal fields. No setter derives
        // one from another or checks that a reduced or markdown price is lower than price.
        setModified(this.price, price);

        this.price = price;
    }

    public BigDecimal getOldPrice() {
        return old_price;
    }

    public void setOldPrice(BigDecimal price) {
        old_price = price;
    }

    public String getSellingUnitCode() {
        return sellingUnitCode;
    }

    public void setSellingUnitCode(String sellingUnitCode) {
        setModified(this.sellingUnitCode, sellingUnitCode);

        this.sellingUnitCode = sellingUnitCode;
    }

    public String getOldSellingUnitCode() {
        return old_sellingUnitCode;
    }

    public void setOldSellingUnitCode(String sellingUnitCode) {
        old_sellingUnitCode = sellingUnitCode;
    }

    public boolean getImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        // immediate is stored as a plain flag; setting it does not change startDateTime or any
        // other field.
        setModified(this.immediate, immediate);

        this.immediate = immediate;
    }

    public boolean getOldImmediate() {
        return old_immediate;
    }

    public void setOldImmediate(boolean immediate) {
        old_immediate = immediate;
    }

    public BigDecimal getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(BigDecimal reducedPrice) {
        setModified(this.reducedPrice, reducedPrice);

        this.reducedPrice = reducedPrice;
    }

    public BigDecimal getOldReducedPrice() {
        return old_reducedPrice;
    }

    public void setOldReducedPrice(BigDecimal reducedPrice) {
        old_reducedPrice = reducedPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        setModified(this.status, status);

        this.status = status;
    }

    public String getOldStatus() {
        return old_status;
    }

    public void setOldStatus(String status) {
        old_status = status;
    }

    public int getInternalPromoType() {
        return internalPromoType;
    }

    public void setInternalPromoType(int internalPromoType) {
        // internalPromoType is an int stored as given, with no range check.
        setModified(this.internalPromoType, internalPromoType);

        this.internalPromoType = internalPromoType;
    }

    public int getOldInternalPromoType() {
        return old_internalPromoType;
    }

    public void setOldInternalPromoType(int internalPromoType) {
        old_internalPromoType = internalPromoType;
    }

    public BigDecimal getCalculatedQty() {
        return calculatedQty;
    }

    public void setCalculatedQty(BigDecimal calculatedQty) {
        // calculatedQty and calculatedValue are filled in from outside like every other field;
        // nothing in this class calculates them.
        setModified(this.calculatedQty, calculatedQty);

        this.calculatedQty = calculatedQty;
    }

    public BigDecimal getOldCalculatedQty() {
        return old_calculatedQty;
    }

    public void setOldCalculatedQty(BigDecimal calculatedQty) {
        old_calculatedQty = calculatedQty;
    }

    public BigDecimal getCalculatedValue() {
        return calculatedValue;
    }

    public void setCalculatedValue(BigDecimal calculatedValue) {
        setModified(this.calculatedValue, calculatedValue);

        this.calculatedValue = calculatedValue;
    }

    public BigDecimal getOldCalculatedValue() {
        return old_calculatedValue;
    }

    public void setOldCalculatedValue(BigDecimal calculatedValue) {
        old_calculatedValue = calculatedValue;
    }

    public BigDecimal getMarkdownPrice() {
        return markdownPrice;
    }

    public void setMarkdownPrice(BigDecimal markdownPrice) {
        setModified(this.markdownPrice, markdownPrice);

        this.markdownPrice = markdownPrice;
    }

    public BigDecimal getOldMarkdownPrice() {
        return old_markdownPrice;
    }

    public void setOldMarkdownPrice(BigDecimal markdownPrice) {
        old_markdownPrice = markdownPrice;
    }

    public BigDecimal getMemberKeyType() {
        return memberKeyType;
    }

    public void setMemberKeyType(BigDecimal memberKeyType) {
        // memberKeyType is held as a BigDecimal while memberKey is a SimplePrimaryKey. They are
        // set by separate calls, and nothing checks them against each other.
        setModified(this.memberKeyType, memberKeyType);

        this.memberKeyType = memberKeyType;
    }

    public BigDecimal getOldMemberKeyType() {
        return old_memberKeyType;
    }

    public void setOldMemberKeyType(BigDecimal memberKeyType) {
        old_memberKeyType = memberKeyType;
    }

    public PrimaryKey getMemberKey() {
        return memberKey;
    }

    public void setMemberKey(PrimaryKey memberKey) {
        setModified(this.memberKey, memberKey);

        this.memberKey = (SimplePrimaryKey) memberKey;
    }

    public PrimaryKey getOldMemberKey() {
        return old_memberKey;
    }

    public void setOldMemberKey(PrimaryKey memberKey) {
        // This is the last of the old_ setters. Like the others, it casts to SimplePrimaryKey and
        // skips setModified.
        old_memberKey = (SimplePrimaryKey) memberKey;
    }

    /**
     * <br>
     * Creates a string containing all attributes of the dto as key/value couples.
     *
     * @return a String
     */
    public String toString() {
        // A StringBuffer collects the text, and each attribute is written as name=current (old).
        // append writes a null reference as the text null, so a code of A1 with no old value gives
        // code=A1 (null).
        StringBuffer s = new StringBuffer("PromotionDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" createdDateTime=").append(getCreatedDateTime()).append(" (").append(getOldCreatedDateTime()).append(")");
        s.append(" modifiedDateTime=").append(getModifiedDateTime()).append(" (").append(getOldModifiedDateTime()).append(")");
        s.append(" receiptText=").append(getReceiptText()).append(" (").append(getOldReceiptText()).append(")");
        s.append(" valcId=").append(getValcId()).append(" (").append(getOldValcId()).append(")");
        s.append(" startDateTime=").append(getStartDateTime()).append(" (").append(getOldStartDateTime()).append(")");
        s.append(" endDateTime=").append(getEndDateTime()).append(" (").append(getOldEndDateTime()).append(")");
        s.append(" startTime=").append(getStartTime()).append(" (").append(getOldStartTime()).append(")");
        s.append(" endTime=").append(getEndTime()).append(" (").append(getOldEndTime()).append(")");
        s.append(" restrictionID=").append(getRestrictionID()).append(" (").append(getOldRestrictionID()).append(")");
        s.append(" limitQuantity=").append(getLimitQuantity()).append(" (").append(getOldLimitQuantity()).append(")");
        // Booleans print as true or false and ints as decimal digits. BigDecimal and Date values
        // print through their own toString, and key and TimeOnly objects through whatever toString
        // they provide.
        s.append(" promMaximise=").append(getPromMaximise()).append(" (").append(getOldPromMaximise()).append(")");
        s.append(" day1=").append(getDay1()).append(" (").append(getOldDay1()).append(")");
        s.append(" day2=").append(getDay2()).append(" (").append(getOldDay2()).append(")");
        s.append(" day3=").append(getDay3()).append(" (").append(getOldDay3()).append(")");
        s.append(" day4=").append(getDay4()).append(" (").append(getOldDay4()).append(")");
        s.append(" day5=").append(getDay5()).append(" (").append(getOldDay5()).append(")");
        s.append(" day6=").append(getDay6()).append(" (").append(getOldDay6()).append(")");
        s.append(" day7=").append(getDay7()).append(" (").append(getOldDay7()).append(")");
        s.append(" campaignId=").append(getCampaignId()).append(" (").append(getOldCampaignId()).append(")");
        s.append(" userId=").append(getUserId()).append(" (").append(getOldUserId()).append(")");
        s.append(" authorised=").append(getAuthorised()).append(" (").append(getOldAuthorised()).append(")");
        s.append(" authorisedDateTime=").append(getAuthorisedDateTime()).append(" (").append(getOldAuthorisedDateTime()).append(")");
        s.append(" priceOverride=").append(getPriceOverride()).append(" (").append(getOldPriceOverride()).append(")");
        s.append(" orguIdCreatedAt=").append(getOrguIdCreatedAt()).append(" (").append(getOldOrguIdCreatedAt()).append(")");
        s.append(" valcIdCategory=").append(getValcIdCategory()).append(" (").append(getOldValcIdCategory()).append(")");
        s.append(" updateControl=").append(getUpdateControl()).append(" (").append(getOldUpdateControl()).append(")");
        s.append(" promotionStatus=").append(getPromotionStatus()).append(" (").append(getOldPromotionStatus()).append(")");
        s.append(" eventDate=").append(getEventDate()).append(" (").append(getOldEventDate()).append(")");
        s.append(" userIdEvent=").append(getUserIdEvent()).append(" (").append(getOldUserIdEvent()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")");
        s.append(" sellingUnitCode=").append(getSellingUnitCode()).append(" (").append(getOldSellingUnitCode()).append(")");
        s.append(" immediate=").append(getImmediate()).append(" (").append(getOldImmediate()).append(")");
        s.append(" reducedPrice=").append(getReducedPrice()).append(" (").append(getOldReducedPrice()).append(")");
        s.append(" status=").append(getStatus()).append(" (").append(getOldStatus()).append(")");
        s.append(" internalPromoType=").append(getInternalPromoType()).append(" (").append(getOldInternalPromoType()).append(")");
        s.append(" calculatedQty=").append(getCalculatedQty()).append(" (").append(getOldCalculatedQty()).append(")");
        s.append(" calculatedValue=").append(getCalculatedValue()).append(" (").append(getOldCalculatedValue()).append(")");
        s.append(" markdownPrice=").append(getMarkdownPrice()).append(" (").append(getOldMarkdownPrice()).append(")");
        s.append(" memberKeyType=").append(getMemberKeyType()).append(" (").append(getOldMemberKeyType()).append(")");
        s.append(" memberKey=").append(getMemberKey()).append(" (").append(getOldMemberKey()).append(")");
        // These last three values come from inherited state through getAction, isModified and
        // isPersisted. They appear only in this text and are ignored by equals and hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Starts at 1 and, for each current field in declaration order, multiplies by 29 and adds that
     * field's hash: 0 for null, 1 or 0 for a boolean, and the value itself for an int. With
     * primaryKey and code both null, the first two steps give 29*1+0 = 29 and then 29*29+0 = 841.
     */
    public int hashCode() {
        int result = 1;
        // Null fields add 0 instead of calling hashCode, so an unset object field never throws
        // here.
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((code != null) ? code.hashCode() : 0);
        result = 29 * result + ((description != null) ? description.hashCode() : 0);
        result = 29 * result + ((createdDateTime != null) ? createdDateTime.hashCode() : 0);
        result = 29 * result + ((modifiedDateTime != null) ? modifiedDateTime.hashCode() : 0);
        result = 29 * result + ((receiptText != null) ? receiptText.hashCode() : 0);
        result = 29 * result + ((valcId != null) ? valcId.hashCode() : 0);
        result = 29 * result + ((startDateTime != null) ? startDateTime.hashCode() : 0);
        result = 29 * result + ((endDateTime != null) ? endDateTime.hashCode() : 0);
        result = 29 * result + ((startTime != null) ? startTime.hashCode() : 0);
        result = 29 * result + ((endTime != null) ? endTime.hashCode() : 0);
        result = 29 * result + ((restrictionID != null) ? restrictionID.hashCode() : 0);
        result = 29 * result + ((limitQuantity != null) ? limitQuantity.hashCode() : 0);
        // Each boolean position is multiplied by a different power of 29. Swapping which of two
        // flags is true, with everything else equal, therefore gives a different hash.
        result = 29 * result + (promMaximise ? 1 : 0);
        result = 29 * result + (day1 ? 1 : 0);
        result = 29 * result + (day2 ? 1 : 0);
        result = 29 * result + (day3 ? 1 : 0);
        result = 29 * result + (day4 ? 1 : 0);
        result = 29 * result + (day5 ? 1 : 0);
        result = 29 * result + (day6 ? 1 : 0);
        result = 29 * result + (day7 ? 1 : 0);
        result = 29 * result + ((campaignId != null) ? campaignId.hashCode() : 0);
        result = 29 * result + ((userId != null) ? userId.hashCode() : 0);
        result = 29 * result + (authorised ? 1 : 0);
        result = 29 * result + ((authorisedDateTime != null) ? authorisedDateTime.hashCode() : 0);
        result = 29 * result + (priceOverride ? 1 : 0);
        result = 29 * result + ((orguIdCreatedAt != null) ? orguIdCreatedAt.hashCode() : 0);
        result = 29 * result + ((valcIdCategory != null) ? valcIdCategory.hashCode() : 0);
        // int values are added directly. The int arithmetic wraps silently on overflow, as Java
        // defines, so the result may be negative.
        result = 29 * result + updateControl;
        result = 29 * result + promotionStatus;
        result = 29 * result + ((eventDate != null) ? eventDate.hashCode() : 0);
        result = 29 * result + ((userIdEvent != null) ? userIdEvent.hashCode() : 0);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        result = 29 * result + ((productKey != null) ? productKey.hashCode() : 0);
        result = 29 * result + ((productSku != null) ? productSku.hashCode() : 0);
        result = 29 * result + ((productName != null) ? productName.hashCode() : 0);
        result = 29 * result + ((price != null) ? price.hashCode() : 0);
        result = 29 * result + ((sellingUnitCode != null) ? sellingUnitCode.hashCode() : 0);
        result = 29 * result + (immediate ? 1 : 0);
        result = 29 * result + ((reducedPrice != null) ? reducedPrice.hashCode() : 0);
        result = 29 * result + ((status != null) ? status.hashCode() : 0);
        result = 29 * result + internalPromoType;
        result = 29 * result + ((calculatedQty != null) ? calculatedQty.hashCode() : 0);
        result = 29 * result + ((calculatedValue != null) ? calculatedValue.hashCode() : 0);
        result = 29 * result + ((markdownPrice != null) ? markdownPrice.hashCode() : 0);
        result = 29 * result + ((memberKeyType != null) ? memberKeyType.hashCode() : 0);
        result = 29 * result + ((memberKey != null) ? memberKey.hashCode() : 0);
        // old_ fields and inherited state are left out, matching equals. Because every current
        // field counts, changing any attribute of a DTO already used as a HashMap key or stored in
        // a HashSet changes its hash, and lookups no longer find it.
        return result;
    }

    /**
     * Uses instanceof, so an instance of any PromotionDTO subclass can be compared. It then checks
     * the same 47 current fields as hashCode, in the same order, and returns false at the first
     * mismatch.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PromotionDTO)) return false;

        final PromotionDTO promotionDTO = (PromotionDTO) o;

        // Null-safe comparison: if this side is null the other must be null too; otherwise the
        // field's own equals decides.
        if (primaryKey != null ? !primaryKey.equals(promotionDTO.primaryKey) : promotionDTO.primaryKey != null) return false;
        if (code != null ? !code.equals(promotionDTO.code) : promotionDTO.code != null) return false;
        if (description != null ? !description.equals(promotionDTO.description) : promotionDTO.description != null) return false;
        if (createdDateTime != null ? !createdDateTime.equals(promotionDTO.createdDateTime) : promotionDTO.createdDateTime != null) return false;
        if (modifiedDateTime != null ? !modifiedDateTime.equals(promotionDTO.modifiedDateTime) : promotionDTO.modifiedDateTime != null) return false;
        if (receiptText != null ? !receiptText.equals(promotionDTO.receiptText) : promotionDTO.receiptText != null) return false;
        if (valcId != null ? !valcId.equals(promotionDTO.valcId) : promotionDTO.valcId != null) return false;
        if (startDateTime != null ? !startDateTime.equals(promotionDTO.startDateTime) : promotionDTO.startDateTime != null) return false;
        if (endDateTime != null ? !endDateTime.equals(promotionDTO.endDateTime) : promotionDTO.endDateTime != null) return false;
        if (startTime != null ? !startTime.equals(promotionDTO.startTime) : promotionDTO.startTime != null) return false;
        if (endTime != null ? !endTime.equals(promotionDTO.endTime) : promotionDTO.endTime != null) return false;
        if (restrictionID != null ? !restrictionID.equals(promotionDTO.restrictionID) : promotionDTO.restrictionID != null) return false;
        // BigDecimal fields compare with equals, which counts scale. A limitQuantity of 2.5 and
        // one of 2.50 make two DTOs unequal even though compareTo would call them equal.
        if (limitQuantity != null ? !limitQuantity.equals(promotionDTO.limitQuantity) : promotionDTO.limitQuantity != null) return false;
        // Primitive fields are compared with != directly, with no null case to handle.
        if (promMaximise != promotionDTO.promMaximise) return false;
        if (day1 != promotionDTO.day1) return false;
        if (day2 != promotionDTO.day2) return false;
        if (day3 != promotionDTO.day3) return false;
        if (day4 != promotionDTO.day4) return false;
        if (day5 != promotionDTO.day5) return false;
        if (day6 != promotionDTO.day6) return false;
        if (day7 != promotionDTO.day7) return false;
        if (campaignId != null ? !campaignId.equals(promotionDTO.campaignId) : promotionDTO.campaignId != null) return false;
        if (userId != null ? !userId.equals(promotionDTO.userId) : promotionDTO.userId != null) return false;
        if (authorised != promotionDTO.authorised) return false;
        if (authorisedDateTime != null ? !authorisedDateTime.equals(promotionDTO.authorisedDateTime) : promotionDTO.authorisedDateTime != null) return false;
        if (priceOverride != promotionDTO.priceOverride) return false;
        if (orguIdCreatedAt != null ? !orguIdCreatedAt.equals(promotionDTO.orguIdCreatedAt) : promotionDTO.orguIdCreatedAt != null) return false;
        if (valcIdCategory != null ? !valcIdCategory.equals(promotionDTO.valcIdCategory) : promotionDTO.valcIdCategory != null) return false;
        // updateControl is part of equality, so two snapshots that match in everything else but
        // carry different updateControl values are not equal.
        if (updateControl != promotionDTO.updateControl) return false;
        if (promotionStatus != promotionDTO.promotionStatus) return false;
        if (eventDate != null ? !eventDate.equals(promotionDTO.eventDate) : promotionDTO.eventDate != null) return false;
        if (userIdEvent != null ? !userIdEvent.equals(promotionDTO.userIdEvent) : promotionDTO.userIdEvent != null) return false;
        if (lCount != null ? !lCount.equals(promotionDTO.lCount) : promotionDTO.lCount != null) return false;
        if (productKey != null ? !productKey.equals(promotionDTO.productKey) : promotionDTO.productKey != null) return false;
        if (productSku != null ? !productSku.equals(promotionDTO.productSku) : promotionDTO.productSku != null) return false;
        if (productName != null ? !productName.equals(promotionDTO.productName) : promotionDTO.productName != null) return false;
        if (price != null ? !price.equals(promotionDTO.price) : promotionDTO.price != null) return false;
        if (sellingUnitCode != null ? !sellingUnitCode.equals(promotionDTO.sellingUnitCode) : promotionDTO.sellingUnitCode != null) return false;
        if (immediate != promotionDTO.immediate) return false;
        if (reducedPrice != null ? !reducedPrice.equals(promotionDTO.reducedPrice) : promotionDTO.reducedPrice != null) return false;
        if (status != null ? !status.equals(promotionDTO.status) : promotionDTO.status != null) return false;
        if (internalPromoType != promotionDTO.internalPromoType) return false;
        if (calculatedQty != null ? !calculatedQty.equals(promotionDTO.calculatedQty) : promotionDTO.calculatedQty != null) return false;
        if (calculatedValue != null ? !calculatedValue.equals(promotionDTO.calculatedValue) : promotionDTO.calculatedValue != null) return false;
        if (markdownPrice != null ? !markdownPrice.equals(promotionDTO.markdownPrice) : promotionDTO.markdownPrice != null) return false;
        if (memberKeyType != null ? !memberKeyType.equals(promotionDTO.memberKeyType) : promotionDTO.memberKeyType != null) return false;
        if (memberKey != null ? !memberKey.equals(promotionDTO.memberKey) : promotionDTO.memberKey != null) return false;

        // All current fields matched. old_ values and the inherited action, modified and persisted
        // state may still differ between the two objects.
        return true;
    }

    /**
     * Fields are protected, so code in this package or in a subclass can assign them directly and
     * bypass setModified. Within this class, the current-value setters are the only path that
     * calls it.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Each attribute has an old_ twin of the same type, written in this class only by its setOld*
     * method.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String code;
    protected String old_code;
    protected String description;
    protected String old_description;
    protected Date createdDateTime;
    protected Date old_createdDateTime;
    protected Date modifiedDateTime;
    protected Date old_modifiedDateTime;
    protected String receiptText;
    protected String old_receiptText;
    protected SimplePrimaryKey valcId;
    protected SimplePrimaryKey old_valcId;
    protected Date startDateTime;
    protected Date old_startDateTime;
    protected Date endDateTime;
    protected Date old_endDateTime;
    protected TimeOnly startTime;
    protected TimeOnly old_startTime;
    protected TimeOnly endTime;
    protected TimeOnly old_endTime;
    protected SimplePrimaryKey restrictionID;
    protected SimplePrimaryKey old_restrictionID;
    protected BigDecimal limitQuantity;
    protected BigDecimal old_limitQuantity;
    /**
     * Primitive fields start as false or 0 rather than null, so a new DTO already prints and
     * hashes definite values for them.
     */
    protected boolean promMaximise;
    protected boolean old_promMaximise;
    protected boolean day1;
    protected boolean old_day1;
    protected boolean day2;
    protected boolean old_day2;
    protected boolean day3;
    protected boolean old_day3;
    protected boolean day4;
    protected boolean old_day4;
    protected boolean day5;
    protected boolean old_day5;
    protected boolean day6;
    protected boolean old_day6;
    protected boolean day7;
    protected boolean old_day7;
    protected SimplePrimaryKey campaignId;
    protected SimplePrimaryKey old_campaignId;
    protected SimplePrimaryKey userId;
    protected SimplePrimaryKey old_userId;
    protected boolean authorised;
    protected boolean old_authorised;
    protected Date authorisedDateTime;
    protected Date old_authorisedDateTime;
    protected boolean priceOverride;
    protected boolean old_priceOverride;
    protected SimplePrimaryKey orguIdCreatedAt;
    protected SimplePrimaryKey old_orguIdCreatedAt;
    protected SimplePrimaryKey valcIdCategory;
    protected SimplePrimaryKey old_valcIdCategory;
    /**
     * updateControl, promotionStatus and internalPromoType are the only int attributes, and each
     * adds its raw value to hashCode.
     */
    protected int updateControl;
    protected int old_updateControl;
    protected int promotionStatus;
    protected int old_promotionStatus;
    protected Date eventDate;
    protected Date old_eventDate;
    protected SimplePrimaryKey userIdEvent;
    protected SimplePrimaryKey old_userIdEvent;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected SimplePrimaryKey productKey;
    protected SimplePrimaryKey old_productKey;
    protected String productSku;
    protected String old_productSku;
    protected String productName;
    protected String old_productName;
    protected BigDecimal price;
    protected BigDecimal old_price;
    protected String sellingUnitCode;
    protected String old_sellingUnitCode;
    protected boolean immediate;
    protected boolean old_immediate;
    protected BigDecimal reducedPrice;
    protected BigDecimal old_reducedPrice;
    protected String status;
    protected String old_status;
    protected int internalPromoType;
    protected int old_internalPromoType;
    protected BigDecimal calculatedQty;
    protected BigDecimal old_calculatedQty;
    protected BigDecimal calculatedValue;
    protected BigDecimal old_calculatedValue;
    protected BigDecimal markdownPrice;
    protected BigDecimal old_markdownPrice;
    /**
     * memberKeyType is the last BigDecimal attribute, and like the others it compares by
     * scale-sensitive equals.
     */
    protected BigDecimal memberKeyType;
    protected BigDecimal old_memberKeyType;
    /**
     * memberKey is the last field that equals, hashCode and toString visit.
     */
    protected SimplePrimaryKey memberKey;
    protected SimplePrimaryKey old_memberKey;

}
