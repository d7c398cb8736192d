/*
 * Holds a purchase order type's organisation, code, description, title, approved flag and int
 * constant, and reports PURCHASE_SUBTYPE as its table name. Every setter passes the old and new
 * value to the inherited setModified before assigning.
 */
package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

/**
 * DTO of PurchaseOrderType, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PurchaseOrderTypeDTO extends PersistenceEntity implements IPurchaseOrderTypePI
{
    private IOrganisationalUnit organisation;
    private String code;
    private String description;
    private String title;
    // Primitive boolean, so a new instance reads false until setApproved(true) is called; there is
    // no null or unset state.
    private boolean approved;
    private int constant;

    public IOrganisationalUnit getOrganisation()
    {
        return organisation;
    }

    public void setOrganisation(IOrganisationalUnit organisation)
    {
        // setModified gets the previous organisation reference before it is replaced.
        setModified(this.organisation, organisation);
        this.organisation = organisation;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        setModified(this.code, code);
        this.code = code;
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

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        setModified(this.title, title);
        this.title = title;
    }

    public boolean isApproved()
    {
        return approved;
    }

    public void setApproved(boolean approved)
    {
        setModified(this.approved, approved);
        this.approved = approved;
    }

    public int getConstant()
    {
        return constant;
    }

    public void setConstant(int constant)
    {
        setModified(this.constant, constant);
        this.constant = constant;
    }

    // The table name is a fixed literal, the same for every instance, and differs in wording from
    // the class name.
    public String getTableName()
    {
        return "PURCHASE_SUBTYPE";
    }


}
