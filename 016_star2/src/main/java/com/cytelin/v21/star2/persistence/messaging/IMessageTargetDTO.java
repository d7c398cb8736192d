/*
 * Describes what a message aims at: an int key type with a primary key, and an optional trigger
 * with a decimal value. It also holds display-until and best-before dates, colour and size
 * strings, supplier entries, a benefit type and a back-reference to the owning message.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface IMessageTargetDTO extends IPersistenceEntity {

    /**
     * The MessageConstants target key types list the values for this; the meaning of getKey
     * depends on which one is set.
     */
    int getKeyType();

    void setKeyType(final int keyType);

    PrimaryKey getKey();

    void setKey(final PrimaryKey key);

    /**
     * This is an Integer, not an int, so a target may carry no trigger; check for null before
     * comparing it with an int constant.
     */
    Integer getTriggerType();

    void setTriggerType(final Integer triggerType);

    BigDecimal getTriggerValue();

    void setTriggerValue(final BigDecimal triggerValue);

    Date getDisplayUntil();

    void setDisplayUntil(final Date displayUntil);

    Date getBestBefore();

    void setBestBefore(final Date bestBefore);

    String getColour();

    void setColour(final String colour);

    String getPrimarySize();

    void setPrimarySize(final String primarySize);

    String getSecondarySize();

    void setSecondarySize(final String secondarySize);

    List<IMessageProductSupplierPI> getSuppliers();

    void setBenefitType(final Integer benefitType);

    Integer getBenefitType();

    IMessagePI getMessage();

    void setMessage(final IMessagePI message);

}
