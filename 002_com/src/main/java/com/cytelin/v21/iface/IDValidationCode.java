/*
 * A validation code row as a data record: id, code, constant and org unit can be read and written,
 * while description, sequence number and type can only be set.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A validation code row of the corporate database.
 */
public interface IDValidationCode extends IData
{
    public String getCode();
    public void setCode(String code);

    public int getConstant();
    public void setConstant(int constant);

    public void setDescription(String description);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public BigDecimal getOrgUnit();
    public void setOrgUnit(BigDecimal orgUnit);

    public void setSequenceNumber(int sequenceNumber);

    public void setType(BigDecimal type);

    /**
     * Returns Object, so callers cast the copy back to IDValidationCode.
     */
    public Object clone();
}
