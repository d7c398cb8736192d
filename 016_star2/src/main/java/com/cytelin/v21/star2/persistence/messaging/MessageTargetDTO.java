/*
 * Holds one target of a message: a key with its type, a trigger type and value, a benefit type,
 * display and best-before dates, colour, sizes and the list of product suppliers. Each setter for
 * a mapped field records a modification before it assigns, and the trigger value is compared
 * numerically. Marking the target deleted also marks each of its suppliers deleted. The column map
 * sends the scalar fields to MESSAGE_TARGET, while the message back-reference and the supplier
 * list stay out of it and are handled by the DAOs.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MessageTargetDTO extends HasParentPersistenceEntity implements IMessageTargetPI {

    String TABLE_NAME = "MESSAGE_TARGET";
    String tableName = TABLE_NAME;

    /**
     * keyType is a primitive int, so it is 0 until set.
     */
    int keyType;
    PrimaryKey key;
    Integer triggerType;
    BigDecimal triggerValue;
    Integer benefitType;
    Date displayUntil;
    Date bestBefore;
    String colour;
    String primarySize;
    String secondarySize;
    List<IMessageProductSupplierPI> suppliers;
    IMessagePI messagePI;

    public String getTableName() {
        return tableName;
    }

    public IMessagePI getMessage() {
        return messagePI;
    }

    /**
     * This setter does not mark the target modified; the target DAO calls it on each loaded target
     * to attach the message it was loaded for.
     */
    public void setMessage(IMessagePI message) {
        this.messagePI = message;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.setModified(this.keyType, keyType);
        this.keyType = keyType;
    }

    public PrimaryKey getKey() {
        return key;
    }

    public void setKey(PrimaryKey key) {
        this.setModified(this.key, key);
        this.key = key;
    }

    public Integer getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(Integer triggerType) {
        this.setModified(this.triggerType, triggerType);
        this.triggerType = triggerType;
    }

    public BigDecimal getTriggerValue() {
        return triggerValue;
    }

    public void setTriggerValue(BigDecimal triggerValue) {
        // When both values are non-null, compareTo ignores scale, e.g. going from 1.0 to 1.00
        // compares to 0 and leaves the modified flag untouched, while going from 1.0 to 2 sets it.
        if (triggerValue != null && this.triggerValue != null) {
            this.setModifiedIfTrue(triggerValue.compareTo(this.triggerValue) != 0);
        } else {
            // When at least one value is null, references are compared, so null to 5 or 5 to null
            // marks the target modified and null to null does not.
            this.setModifiedIfTrue(triggerValue != this.triggerValue);
        }
        this.triggerValue = triggerValue;
    }

    /**
     * BenefitType property
     */
    public void setBenefitType(Integer benefitType) {
        this.setModified(this.benefitType, benefitType);
        this.benefitType = benefitType;
    }

    public Integer getBenefitType() {
        return this.benefitType;
    }

    public Date getDisplayUntil() {
        return displayUntil;
    }

    public void setDisplayUntil(Date displayUntil) {
        this.setModified(this.displayUntil, displayUntil);
        this.displayUntil = displayUntil;
    }

    public Date getBestBefore() {
        return bestBefore;
    }

    public void setBestBefore(Date bestBefore) {
        this.setModified(this.bestBefore, bestBefore);
        this.bestBefore = bestBefore;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.setModified(this.colour, colour);
        this.colour = colour;
    }

    public String getPrimarySize() {
        return primarySize;
    }

    public void setPrimarySize(String primarySize) {
        this.setModified(this.primarySize, primarySize);
        this.primarySize = primarySize;
    }

    public String getSecondarySize() {
        return secondarySize;
    }

    public void setSecondarySize(String secondarySize) {
        this.setModified(this.secondarySize, secondarySize);
        this.secondarySize = secondarySize;
    }

    public List<IMessageProductSupplierPI> getSuppliers() {
        return suppliers;
    }

    /**
     * Neither this setter nor changes to the list mark the target modified; the target DAO saves
     * each supplier separately.
     */
    public void setSuppliers(List<IMessageProductSupplierPI> suppliers) {
        this.suppliers = suppliers;
    }

    @Override
    public void setDeleted() {
        // The target is marked first, then every supplier, so when the target DAO later saves the
        // suppliers, persisted ones are deleted and unpersisted ones are skipped.
        super.setDeleted();
        for (IMessageProductSupplierPI supplier : this.getSuppliers()) {
            supplier.setDeleted();
        }
    }

    //Leave out MessageTarget.messagePI as it gets mapped back
    //to the parent object that this child relates to.
    //Leave out MessageTarget.suppliers as mapped separately.
    @Override
    public HashMap getChangeXMLColumns() {
        HashMap<String, String> columns = new HashMap<String, String>();

        columns.put("primaryKey", "MSGT_ID");
        // The parent here is the owning message, so its key goes to MESG_ID.
        columns.put("parent.primaryKey", "MESG_ID");
        columns.put("keyType", "MSGT_KEY_TYPE");
        columns.put("key", "MSGT_KEY");
        columns.put("triggerType", "MSGT_TRIGGER_TYPE");
        columns.put("triggerValue", "MSGT_TRIGGER_VALUE");
        columns.put("benefitType", "MSGT_BENEFIT_TYPE");
        columns.put("displayUntil", "MSGT_DISPLAY_UNTIL");
        columns.put("bestBefore", "MSGT_BEST_BEFORE");
        columns.put("colour", "MSGT_COLOUR");
        columns.put("primarySize", "MSGT_PRI_SIZE");
        columns.put("secondarySize", "MSGT_SEC_SIZE");
        return columns;
    }

}
