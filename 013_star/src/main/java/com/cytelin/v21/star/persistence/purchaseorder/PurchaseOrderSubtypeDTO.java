/*
 * Holds one purchase order subtype record as a change-tracking entity, with a current value and an
 * old_ copy for each column. Setters for current values pass the old and new value to the
 * inherited setModified before assigning. The setOld methods assign the old copy directly and make
 * no setModified call. Key-typed setters accept any PrimaryKey but store it as a SimplePrimaryKey.
 * equals and hashCode look only at the thirteen current values, never at old copies or inherited
 * state. toString prints current and old values side by side, followed by the inherited action,
 * modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class PurchaseOrderSubtypeDTO extends PersistenceEntityImpl
{
    /**
     * Each field pairs with an old_ field. Changing the current value never touches the old one,
     * and only the matching setOld method writes it.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;

    protected SimplePrimaryKey orgUnit;
    protected SimplePrimaryKey old_orgUnit;

    protected String type;
    protected String old_type;

    protected String description;
    protected String old_description;

    protected SimplePrimaryKey purchaseOrderTypeKey;
    protected SimplePrimaryKey old_purchaseOrderTypeKey;

    protected boolean amendmentAllowed;
    protected boolean old_amendmentAllowed;

    protected boolean approvalAllowed;
    protected boolean old_approvalAllowed;

    protected boolean bookedInAllowed;
    protected boolean old_bookedInAllowed;

    protected boolean entryAllowed;
    protected boolean old_entryAllowed;

    protected boolean interfaceToThirdPartyAllowed;
    protected boolean old_interfaceToThirdPartyAllowed;

    protected boolean prepaymentAllowed;
    protected boolean old_prepaymentAllowed;

    protected boolean printingAllowed;
    protected boolean old_printingAllowed;

    /**
     * Compared with BigDecimal.equals, which also weighs scale: two DTOs that differ only in
     * holding 1.0 and 1.00 here are unequal.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Package-private, so code outside this package cannot construct it directly.
     * PurchaseOrderSubtypeDTOHome.create, in this package, instantiates it reflectively.
     */
    PurchaseOrderSubtypeDTO() throws BOException
    {
    }

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified must see the value before it is overwritten; with the two lines swapped it
        // would compare the new key with itself.
        setModified(this.primaryKey, primaryKey);
        // A PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
        // setModified has already been called.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // Makes no setModified call, so recording the old key leaves the modified state unchanged.
        old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOrgUnit()
    {
        return orgUnit;
    }

    public void setOrgUnit(PrimaryKey orgUnit)
    {
        setModified(this.orgUnit, orgUnit);
        this.orgUnit = (SimplePrimaryKey)orgUnit;
    }

    public PrimaryKey getOldOrgUnit()
    {
        return old_orgUnit;
    }

    public void setOldOrgUnit(PrimaryKey orgUnit)
    {
        old_orgUnit = (SimplePrimaryKey)orgUnit;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        setModified(this.type, type);
        this.type = type;
    }

    public String getOldType()
    {
        return old_type;
    }

    public void setOldType(String type)
    {
        old_type = type;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        setModified(this.description, description);
        this.description = description;
    }

    public String getOldDescription()
    {
        return old_description;
    }

    public void setOldDescription(String description)
    {
        old_description = description;
    }

    public PrimaryKey getPurchaseOrderTypeKey()
    {
        return purchaseOrderTypeKey;
    }

    public void setPurchaseOrderTypeKey(PrimaryKey purchaseOrderTypeKey)
    {
        setModified(this.purchaseOrderTypeKey, purchaseOrderTypeKey);
        this.purchaseOrderTypeKey = (SimplePrimaryKey)purchaseOrderTypeKey;
    }

    public PrimaryKey getOldPurchaseOrderTypeKey()
    {
        return old_purchaseOrderTypeKey;
    }

    public void setOldPurchaseOrderTypeKey(PrimaryKey purchaseOrderTypeKey)
    {
        old_purchaseOrderTypeKey = (SimplePrimaryKey)purchaseOrderTypeKey;
    }

    public boolean getAmendmentAllowed()
    {
        return amendmentAllowed;
    }

    /**
     * Booleans are tracked like the reference fields. Setting the same flag again hands
     * setModified two equal values, and the base class decides whether that counts as a change.
     */
    public void setAmendmentAllowed(boolean amendmentAllowed)
    {
        setModified(this.amendmentAllowed, amendmentAllowed);
        this.amendmentAllowed = amendmentAllowed;
    }

    public boolean getOldAmendmentAllowed()
    {
        return old_amendmentAllowed;
    }

    public void setOldAmendmentAllowed(boolean amendmentAllowed)
    {
        old_amendmentAllowed = amendmentAllowed;
    }

    public boolean getApprovalAllowed()
    {
        return approvalAllowed;
    }

    public void setApprovalAllowed(boolean approvalAllowed)
    {
        setModified(this.approvalAllowed, approvalAllowed);
        this.approvalAllowed = approvalAllowed;
    }

    public boolean getOldApprovalAllowed()
    {
        return old_approvalAllowed;
    }

    public void setOldApprovalAllowed(boolean approvalAllowed)
    {
        old_approvalAllowed = approvalAllowed;
    }

    public boolean getBookedInAllowed()
    {
        return bookedInAllowed;
    }

    public void setBookedInAllowed(boolean bookedInAllowed)
    {
        setModified(this.bookedInAllowed, bookedInAllowed);
        this.bookedInAllowed = bookedInAllowed;
    }

    public boolean getOldBookedInAllowed()
    {
        return old_bookedInAllowed;
    }

    public void setOldBookedInAllowed(boolean bookedInAllowed)
    {
        old_bookedInAllowed = bookedInAllowed;
    }

    public boolean getEntryAllowed()
    {
        return entryAllowed;
    }

    public void setEntryAllowed(boolean entryAllowed)
    {
        setModified(this.entryAllowed, entryAllowed);
        this.entryAllowed = entryAllowed;
    }

    public boolean getOldEntryAllowed()
    {
        return old_entryAllowed;
    }

    public void setOldEntryAllowed(boolean entryAllowed)
    {
        old_entryAllowed = entryAllowed;
    }

    public boolean getInterfaceToThirdPartyAllowed()
    {
        return interfaceToThirdPartyAllowed;
    }

    public void setInterfaceToThirdPartyAllowed(boolean interfaceToThirdPartyAllowed)
    {
        setModified(this.interfaceToThirdPartyAllowed, interfaceToThirdPartyAllowed);
        this.interfaceToThirdPartyAllowed = interfaceToThirdPartyAllowed;
    }

    public boolean getOldInterfaceToThirdPartyAllowed()
    {
        return old_interfaceToThirdPartyAllowed;
    }

    public void setOldInterfaceToThirdPartyAllowed(boolean interfaceToThirdPartyAllowed)
    {
        old_interfaceToThirdPartyAllowed = interfaceToThirdPartyAllowed;
    }

    public boolean getPrepaymentAllowed()
    {
        return prepaymentAllowed;
    }

    public void setPrepaymentAllowed(boolean prepaymentAllowed)
    {
        setModified(this.prepaymentAllowed, prepaymentAllowed);
        this.prepaymentAllowed = prepaymentAllowed;
    }

    public boolean getOldPrepaymentAllowed()
    {
        return old_prepaymentAllowed;
    }

    public void setOldPrepaymentAllowed(boolean prepaymentAllowed)
    {
        old_prepaymentAllowed = prepaymentAllowed;
    }

    public boolean getPrintingAllowed()
    {
        return printingAllowed;
    }

    public void setPrintingAllowed(boolean printingAllowed)
    {
        setModified(this.printingAllowed, printingAllowed);
        this.printingAllowed = printingAllowed;
    }

    public boolean getOldPrintingAllowed()
    {
        return old_printingAllowed;
    }

    public void setOldPrintingAllowed(boolean printingAllowed)
    {
        old_printingAllowed = printingAllowed;
    }

    public BigDecimal getLCount()
    {
        return lCount;
    }

    public void setLCount(BigDecimal lCount)
    {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount)
    {
        old_lCount = lCount;
    }

    public String toString()
    {
        StringBuffer s = new StringBuffer("PurchaseOrderSubtypeDTO");

        // Each entry shows the current value followed by the old one in brackets. After
        // setOldType("A") and setType("B") the type entry reads type=B (A), and a field never set
        // prints null in both places.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" orgUnit=").append(getOrgUnit()).append(" (").append(getOldOrgUnit()).append(")");
        s.append(" type=").append(getType()).append(" (").append(getOldType()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" purchaseOrderTypeKey=").append(getPurchaseOrderTypeKey()).append(" (").append(getOldPurchaseOrderTypeKey()).append(")");
        s.append(" amendmentAllowed=").append(getAmendmentAllowed()).append(" (").append(getOldAmendmentAllowed()).append(")");
        s.append(" approvalAllowed=").append(getApprovalAllowed()).append(" (").append(getOldApprovalAllowed()).append(")");
        s.append(" bookedInAllowed=").append(getBookedInAllowed()).append(" (").append(getOldBookedInAllowed()).append(")");
        s.append(" entryAllowed=").append(getEntryAllowed()).append(" (").append(getOldEntryAllowed()).append(")");
        s.append(" interfaceToThirdPartyAllowed=").append(getInterfaceToThirdPartyAllowed()).append(" (").append(getOldInterfaceToThirdPartyAllowed()).append(")");
        s.append(" prepaymentAllowed=").append(getPrepaymentAllowed()).append(" (").append(getOldPrepaymentAllowed()).append(")");
        s.append(" printingAllowed=").append(getPrintingAllowed()).append(" (").append(getOldPrintingAllowed()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // getAction, isModified and isPersisted come from PersistenceEntityImpl; they appear in
        // the text but take no part in equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    public int hashCode()
    {
        // Folds the same thirteen fields that equals compares, each step multiplying by 29 and
        // wrapping on int overflow. A null reference adds 0, and a boolean adds 1 or 0.
        int result = 1;

        // The hash depends on mutable current values, so changing a field while the DTO sits in a
        // HashSet or serves as a HashMap key leaves it filed under its old hash.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (orgUnit != null ? orgUnit.hashCode() : 0);
        result = 29 * result + (type != null ? type.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (purchaseOrderTypeKey != null ? purchaseOrderTypeKey.hashCode() : 0);
        result = 29 * result + (amendmentAllowed ? 1 : 0);
        result = 29 * result + (approvalAllowed ? 1 : 0);
        result = 29 * result + (bookedInAllowed ? 1 : 0);
        result = 29 * result + (entryAllowed ? 1 : 0);
        result = 29 * result + (interfaceToThirdPartyAllowed ? 1 : 0);
        result = 29 * result + (prepaymentAllowed ? 1 : 0);
        result = 29 * result + (printingAllowed ? 1 : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);

        return result;
    }

    public boolean equals(Object o)
    {
        // An identity match short-cuts all field comparisons.
        if (this == o)
        {
            return true;
        }

        // instanceof rejects null and also accepts subclasses, so a subclass instance with equal
        // fields compares equal to a plain one.
        if ( ! (o instanceof PurchaseOrderSubtypeDTO) )
        {
            return false;
        }

        final PurchaseOrderSubtypeDTO purchaseOrderSubtypeDTO = (PurchaseOrderSubtypeDTO)o;

        // Null-safe comparison: two nulls are equal, while one null against one non-null is
        // unequal. The same pattern covers every reference field below.
        if (primaryKey != null ? !primaryKey.equals(purchaseOrderSubtypeDTO.primaryKey) : purchaseOrderSubtypeDTO.primaryKey != null)
        {
            return false;
        }

        if (orgUnit != null ? !orgUnit.equals(purchaseOrderSubtypeDTO.orgUnit) : purchaseOrderSubtypeDTO.orgUnit != null)
        {
            return false;
        }

        if (type != null ? !type.equals(purchaseOrderSubtypeDTO.type) : purchaseOrderSubtypeDTO.type != null)
        {
            return false;
        }

        if (description != null ? !description.equals(purchaseOrderSubtypeDTO.description) : purchaseOrderSubtypeDTO.description != null)
        {
            return false;
        }

        if (purchaseOrderTypeKey != null ? !purchaseOrderTypeKey.equals(purchaseOrderSubtypeDTO.purchaseOrderTypeKey) : purchaseOrderSubtypeDTO.purchaseOrderTypeKey != null)
        {
            return false;
        }

        // Primitive flags compare directly; any single differing flag makes the DTOs unequal.
        if (amendmentAllowed != purchaseOrderSubtypeDTO.amendmentAllowed)
        {
            return false;
        }

        if (approvalAllowed != purchaseOrderSubtypeDTO.approvalAllowed)
        {
            return false;
        }

        if (bookedInAllowed != purchaseOrderSubtypeDTO.bookedInAllowed)
        {
            return false;
        }

        if (entryAllowed != purchaseOrderSubtypeDTO.entryAllowed)
        {
            return false;
        }

        if (interfaceToThirdPartyAllowed != purchaseOrderSubtypeDTO.interfaceToThirdPartyAllowed)
        {
            return false;
        }

        if (prepaymentAllowed != purchaseOrderSubtypeDTO.prepaymentAllowed)
        {
            return false;
        }

        if (printingAllowed != purchaseOrderSubtypeDTO.printingAllowed)
        {
            return false;
        }

        // Relies on BigDecimal.equals, so a value of 2 against one of 2.00 returns false here.
        if (lCount != null ? !lCount.equals(purchaseOrderSubtypeDTO.lCount) : purchaseOrderSubtypeDTO.lCount != null)
        {
            return false;
        }

        // Reached only when all thirteen current fields agree; the old_ copies may still differ.
        return true;
    }
}
