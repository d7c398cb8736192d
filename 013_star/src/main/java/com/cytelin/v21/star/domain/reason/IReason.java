/*
 * Read-only contract for a reason record: its key, owning organisational unit, reason type,
 * discount percentage bounds, several flags and a table of actions. Reason implements getAction by
 * looking that table up with the action constant turned into a string.
 */
package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Hashtable;

public interface IReason
{
   
    public PrimaryKey getPrimaryKey();

    public IOrganisationalUnitBE getOrgUnit()
        throws BOException;

    public IReasonType getReasonType()
        throws BOException;

    /**
     * Reason.getAction looks entries up by the decimal string of an int constant, so the table's
     * keys must be such strings for that lookup to find anything.
     */
    public Hashtable getActions()
        throws BOException;
    
    public IReasonAction getAction(int actionConstant)
        throws BOException;

    public String getCode();

    public String getDescription();

    public String getDiscountTypeCode();

    public BigDecimal getDefaultDiscountPct();

    public BigDecimal getMinDiscountPct();

    public BigDecimal getMaxDiscountPct();

    public boolean getReferenceRequired();

    public boolean getAdjustmentSignPositive();

    public boolean getEmployeeIdRequired();

    public BigDecimal getGroupConst();

    public boolean getExtraDataRequired();

    public boolean getResellable();

    public boolean getSystem();
}
