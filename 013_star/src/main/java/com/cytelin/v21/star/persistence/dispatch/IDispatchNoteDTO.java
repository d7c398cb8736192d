/*
 * Bean-style view of a dispatch note header, in which each property is a getter/setter pair. The
 * DAO passes the whole object as the parameter of its insert and update statements. Its primary
 * key is not declared here, so it comes through IPersistenceEntity, and its presence decides
 * whether a save inserts or updates.
 */
package com.cytelin.v21.star.persistence.dispatch;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface IDispatchNoteDTO extends IPersistenceEntity {

    /**
     * Holds the note's lines, and each element must be an IDispatchNoteLineDTO because the line
     * DAO casts them. When this is null, line saving is skipped; otherwise the lines are written
     * in list order after the header.
     */
    List getDispatchNoteLines();

    void setDispatchNoteLines(List dispatchNoteLines);

    String getNumber();

    void setNumber(String number);

    PrimaryKey getIdOrguFrom();

    void setIdOrguFrom(PrimaryKey idOrguFrom);

    PrimaryKey getIdOrguTo();

    void setIdOrguTo(PrimaryKey idOrguTo);

    PrimaryKey getSuppKey();

    void setSuppKey(PrimaryKey suppKey);

    String getSupplier();

    void setSupplier(String supplier);

    PrimaryKey getAddrKey();

    void setAddrKey(PrimaryKey addrKey);

    Date getDateCreated();

    void setDateCreated(Date dateCreated);

    Date getDateRaised();

    void setDateRaised(Date dateRaised);

    PrimaryKey getIdStatusKey();

    void setIdStatusKey(PrimaryKey idStatusKey);

    /**
     * Flags such as internal, wasCounted and postagePaid are primitive booleans, so they can never
     * be null and cannot express an unknown value.
     */
    boolean getInternal();

    void setInternal(boolean internal);

    Date getExpectedStartDate();

    void setExpectedStartDate(Date expectedStartDate);

    Date getExpectedFinishDate();

    void setExpectedFinishDate(Date expectedFinishDate);

    Date getActualDispatchDate();

    void setActualDispatchDate(Date actualDispatchDate);

    String getInstructions();

    void setInstructions(String instructions);

    boolean getWasCounted();

    void setWasCounted(boolean wasCounted);

    /**
     * DispatchNoteDAO.save does not stamp this date, unlike the line date, so it keeps whatever
     * the caller set.
     */
    Date getDateModified();

    void setDateModified(Date dateModified);

    PrimaryKey getIdRaisedKey();

    void setIdRaisedKey(PrimaryKey idRaisedKey);

    Date getDatePrinted();

    void setDatePrinted(Date datePrinted);

    PrimaryKey getResnKey();

    void setResnKey(PrimaryKey resnKey);

    PrimaryKey getPrgpKey();

    void setPrgpKey(PrimaryKey prgpKey);

    PrimaryKey getPrgpToKey();

    void setPrgpToKey(PrimaryKey prgpToKey);

    PrimaryKey getLocnKey();

    void setLocnKey(PrimaryKey locnKey);

    PrimaryKey getLocnToKey();

    void setLocnToKey(PrimaryKey locnToKey);

    /**
     * A BigDecimal, so the percentage keeps exact decimal places and may be null.
     */
    BigDecimal getDiscountPc();

    void setDiscountPc(BigDecimal discountPc);

    boolean getPostagePaid();

    void setPostagePaid(boolean postagePaid);

    String getCollectionNumber();

    void setCollectionNumber(String collectionNumber);

    String getCollectedBy();

    void setCollectedBy(String collectedBy);

}
