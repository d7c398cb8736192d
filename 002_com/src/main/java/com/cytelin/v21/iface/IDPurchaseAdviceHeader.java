/*
 * Declares a purchase advice header row. getId is the one getter declared here; every other field
 * can only be set. raisedDate takes a calendar LocalDate and putawaysStarted a plain int.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;

/**
 * A purchase advice header row of the corporate database.
 */
public interface IDPurchaseAdviceHeader extends IData
{
    public void setAdviceNumber(String adviceNumber);

    public void setDocumentTypeValcId(BigDecimal documentTypeValcId);

    /**
     * The id can be read back, so a caller can pass it as the header id that advice lines point
     * to.
     */
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setOrguId(BigDecimal orguId);

    public void setOriginatingOrguId(BigDecimal originatingOrguId);

    public void setPutawaysStarted(int putawaysStarted);

    public void setRaisedDate(LocalDate raisedDate);

    public void setReasonValcId(BigDecimal reasonValcId);

    public void setStatusValcId(BigDecimal statusValcId);
}
