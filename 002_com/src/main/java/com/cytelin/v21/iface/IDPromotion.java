/*
 * Describes one promotion record: its code, description and receipt text, a start and end
 * LocalTimestamp plus separate LocalTime times, seven day flags, authorisation, status and update
 * control values, a limit quantity, and ids for the campaign, the orgu it was created at, the user
 * and valc values. Code, description, start and end date-times, id and update control can be read
 * back; the rest is set-only.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A promotion row of the corporate database.
 */
public interface IDPromotion extends IData
{
    public void setAuthorised(boolean authorised);

    public void setAuthorisedDateTime(LocalTimestamp authorisedDateTime);

    public void setCampaignId(BigDecimal campaignId);

    public String getCode();
    public void setCode(String code);

    public void setCreatedDateTime(LocalTimestamp createdDateTime);

    public void setDay1(boolean day1);

    public void setDay2(boolean day2);

    public void setDay3(boolean day3);

    public void setDay4(boolean day4);

    public void setDay5(boolean day5);

    public void setDay6(boolean day6);

    public void setDay7(boolean day7);

    public String getDescription();
    public void setDescription(String description);

    public LocalTimestamp getEndDateTime();
    public void setEndDateTime(LocalTimestamp endDateTime);

    /**
     * End time is a LocalTime held apart from the end date-time LocalTimestamp; the two are set by
     * separate calls.
     */
    public void setEndTime(LocalTime endTime);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setLimitQuantity(BigDecimal limitQuantity);

    public void setModifiedDateTime(LocalTimestamp modifiedDateTime);

    public void setOrguIdCreatedAt(BigDecimal orguIdCreatedAt);

    public void setPriceOverride(boolean priceOverride);

    public void setPromMaximise(boolean promMaximise);

    public void setReceiptText(String receiptText);

    public LocalTimestamp getStartDateTime();
    public void setStartDateTime(LocalTimestamp startDateTime);

    public void setStartTime(LocalTime startTime);

    /**
     * Status and update control are both ints, but only update control can also be read back.
     */
    public void setStatus(int status);

    public int getUpdateControl();
    public void setUpdateControl(int updateControl);

    public void setUserId(BigDecimal userId);

    public void setUserType(String userType);

    public void setValcId(BigDecimal valcId);

    public void setValcIdCategory(BigDecimal valcIdCategory);

    public Object clone();
}
