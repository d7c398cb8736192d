/*
 * Bean-style view of one dispatch note line, linked to its header through the disn key and
 * carrying per-line quantities, values, prices, stock and location keys. The line DAO passes the
 * whole object to its insert and update statements, and the inherited primary key decides which of
 * the two runs.
 */
package com.cytelin.v21.star.persistence.dispatch;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface IDispatchNoteLineDTO extends IPersistenceEntity {


    /**
     * Points at the owning header. When it is null during a save through the header, it is filled
     * with that header's primary key; otherwise it is left as set.
     */
    public abstract PrimaryKey getDisnKey();

    public abstract void setDisnKey(PrimaryKey disnKey);

    public abstract PrimaryKey getProdKey();

    public abstract void setProdKey(PrimaryKey prodKey);

    /**
     * A primitive int, so unlike the key and decimal properties around it, it can never be null.
     */
    public abstract int getLineSequence();

    public abstract void setLineSequence(int lineSequence);

    /**
     * The properties prgpKey, prgpToKey, locnKey, locnToKey, resnKey and idStatusKey share names
     * with header properties. The save path copies none of them from the header, so each line
     * carries its own values.
     */
    public abstract PrimaryKey getPrgpKey();

    public abstract void setPrgpKey(PrimaryKey prgpKey);

    public abstract PrimaryKey getSelcKey();

    public abstract void setSelcKey(PrimaryKey selcKey);

    public abstract PrimaryKey getPrgpToKey();

    public abstract void setPrgpToKey(PrimaryKey prgpToKey);

    public abstract PrimaryKey getCnstKey();

    public abstract void setCnstKey(PrimaryKey cnstKey);

    /**
     * The four quantities (received, requested, dispatched and ext system) are BigDecimal, so they
     * allow fractional amounts and null. The four value properties further down follow the same
     * pattern.
     */
    public abstract BigDecimal getQtyReceived();

    public abstract void setQtyReceived(BigDecimal qtyReceived);

    public abstract BigDecimal getQtyRequested();

    public abstract void setQtyRequested(BigDecimal qtyRequested);

    public abstract BigDecimal getQtyDispatched();

    public abstract void setQtyDispatched(BigDecimal qtyDispatched);

    public abstract BigDecimal getQtyExtSystem();

    public abstract void setQtyExtSystem(BigDecimal qtyExtSystem);

    public abstract Date getDateCreated();

    public abstract void setDateCreated(Date dateCreated);

    public abstract PrimaryKey getUnomKey();

    public abstract void setUnomKey(PrimaryKey unomKey);

    public abstract PrimaryKey getIdStatusKey();

    public abstract void setIdStatusKey(PrimaryKey idStatusKey);

    public abstract PrimaryKey getResnKey();

    public abstract void setResnKey(PrimaryKey resnKey);

    public abstract Date getActualDispatchDate();

    public abstract void setActualDispatchDate(Date actualDispatchDate);

    public abstract PrimaryKey getIdPrepByKey();

    public abstract void setIdPrepByKey(PrimaryKey idPrepByKey);

    public abstract PrimaryKey getIdStkCondKey();

    public abstract void setIdStkCondKey(PrimaryKey idStkCondKey);

    public abstract PrimaryKey getIdStkCatKey();

    public abstract void setIdStkCatKey(PrimaryKey idStkCatKey);

    /**
     * Overwritten with the current time on every save through the line DAO, so a value set here
     * before saving never reaches the insert or update.
     */
    public abstract Date getDateModified();

    public abstract void setDateModified(Date dateModified);

    public abstract BigDecimal getReturnPrice();

    public abstract void setReturnPrice(BigDecimal returnPrice);

    public abstract PrimaryKey getLegtKey();

    public abstract void setLegtKey(PrimaryKey legtKey);

    public abstract PrimaryKey getIdAcntMthdKey();

    public abstract void setIdAcntMthdKey(PrimaryKey idAcntMthdKey);

    public abstract BigDecimal getValueReceived();

    public abstract void setValueReceived(BigDecimal valueReceived);

    public abstract BigDecimal getValueRequested();

    public abstract void setValueRequested(BigDecimal valueRequested);

    public abstract BigDecimal getValueDispatched();

    public abstract void setValueDispatched(BigDecimal valueDispatched);

    public abstract BigDecimal getValueExtSystem();

    public abstract void setValueExtSystem(BigDecimal valueExtSystem);

    public abstract PrimaryKey getIdTportFmtKey();

    public abstract void setIdTportFmtKey(PrimaryKey idTportFmtKey);

    public abstract PrimaryKey getLocnKey();

    public abstract void setLocnKey(PrimaryKey locnKey);

    public abstract PrimaryKey getLocnToKey();

    public abstract void setLocnToKey(PrimaryKey locnToKey);

    public abstract String getReturnSlipNumber();

    public abstract void setReturnSlipNumber(String returnSlipNumber);

    public abstract Date getDatePublished();

    public abstract void setDatePublished(Date datePublished);

    /**
     * The properties unitCost, retailPrice and returnPrice are separate BigDecimal values, and the
     * DAO derives none of them from another.
     */
    public abstract BigDecimal getUnitCost();

    public abstract void setUnitCost(BigDecimal unitCost);

    public abstract BigDecimal getRetailPrice();

    public abstract void setRetailPrice(BigDecimal retailPrice);

    public abstract BigDecimal getQtyContents();

    public abstract void setQtyContents(BigDecimal qtyContents);

    public abstract PrimaryKey getIdContentsKey();

    public abstract void setIdContentsKey(PrimaryKey idContentsKey);

    public abstract PrimaryKey getIdTakenOnKey();

    public abstract void setIdTakenOnKey(PrimaryKey idTakenOnKey);

    /**
     * Typed as BigDecimal rather than an integer. The three trigger properties are set and stored
     * independently, and the DAO neither checks nor fills them.
     */
    public abstract BigDecimal getTriggerDocType();

    public abstract void setTriggerDocType(BigDecimal triggerDocType);

    public abstract String getTriggerDocNum();

    public abstract void setTriggerDocNum(String trigeerDocNum);

    public abstract BigDecimal getTriggerDocLine();

    public abstract void setTriggerDocLine(BigDecimal triggerDocLine);

    public abstract String getRetnAuthNumber();

    public abstract void setRetnAuthNumber(String retnAuthNumber);
}
