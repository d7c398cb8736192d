/*
 * Persistent designation row: organisation key, code, name, description, a decimal value, a
 * primary flag, and created and modified dates. Every setter hands the inherited setModified the
 * current value and the new one before assigning, so all fields, keys and dates included, go
 * through the same change tracking. Nothing here fills in dateCreated or dateModified; they hold
 * whatever callers set.
 */
package com.cytelin.v21.star2.persistence.designation;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import java.math.BigDecimal;
import java.util.Date;

/**
 * DTO of Designation, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DesignationDTO extends PersistenceEntity implements IDesignationPI
{
    // The organisation is referenced by PrimaryKey, not by an object, so getOrganisationId yields
    // only the key.
    private PrimaryKey organisationId;
    private Date dateCreated;
    private String designationName;
    private String description;
    private Date dateModified;
    private String designationCode;
    private BigDecimal designationSche;
    // Boxed Boolean with three states: null until set, then true or false; unboxing a null into a
    // boolean throws NullPointerException.
    private Boolean primaryDesignation;

    public PrimaryKey getOrganisationId()
    {
        return organisationId;
    }

    public void setOrganisationId(PrimaryKey organisationId)
    {
        setModified(this.organisationId, organisationId);
        this.organisationId = organisationId;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        setModified(this.dateCreated, dateCreated);
        this.dateCreated = dateCreated;
    }

    public String getDesignationName()
    {
        return designationName;
    }

    public void setDesignationName(String designationName)
    {
        setModified(this.designationName, designationName);
        this.designationName = designationName;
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

    public Date getDateModified()
    {
        return dateModified;
    }

    public void setDateModified(Date dateModified)
    {
        setModified(this.dateModified, dateModified);
        this.dateModified = dateModified;
    }

    public String getDesignationCode()
    {
        return designationCode;
    }

    public void setDesignationCode(String designationCode)
    {
        setModified(this.designationCode, designationCode);
        this.designationCode = designationCode;
    }

    public BigDecimal getDesignationSche()
    {
        // BigDecimal is immutable, so the returned value cannot be changed in place.
        return designationSche;
    }

    public void setDesignationSche(BigDecimal designationSche)
    {
        setModified(this.designationSche, designationSche);
        this.designationSche = designationSche;
    }

    public Boolean getPrimaryDesignation()
    {
        return primaryDesignation;
    }

    public void setPrimaryDesignation(Boolean primaryDesignation)
    {
        setModified(this.primaryDesignation, primaryDesignation);
        this.primaryDesignation = primaryDesignation;
    }

    public String getTableName()
    {
        return "DESIGNATION";
    }


}
