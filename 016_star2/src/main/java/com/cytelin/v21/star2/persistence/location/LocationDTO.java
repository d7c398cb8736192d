/*
 * Persistent location: description, reference, an on-hold flag, and its organisational unit and
 * type held as domain objects. Each setter passes the current and new value to the inherited
 * setModified, then stores the new one.
 */
package com.cytelin.v21.star2.persistence.location;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

/**
 * DTO of Location, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LocationDTO extends PersistenceEntity implements ILocationPI
{
    private String description;
    private String reference;
    // Primitive flag: a new location reads false until setOnHold runs.
    private boolean onHold;
    // Unlike the key fields of the other DTOs here, organisation and type are object references,
    // and setModified receives the objects themselves.
    private IOrganisationalUnit organisation;
    private IValidationCode type;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        setModified(this.description, description);
        this.description = description;
    }

    public String getReference()
    {
        return reference;
    }

    public void setReference(String reference)
    {
        setModified(this.reference, reference);
        this.reference = reference;
    }

    public boolean isOnHold()
    {
        return onHold;
    }

    public void setOnHold(boolean onHold)
    {
        setModified(this.onHold, onHold);
        this.onHold = onHold;
    }

    public IOrganisationalUnit getOrganisation()
    {
        return organisation;
    }

    public void setOrganisation(IOrganisationalUnit organisation)
    {
        setModified(this.organisation, organisation);
        this.organisation = organisation;
    }

    public IValidationCode getType()
    {
        return type;
    }

    public void setType(IValidationCode type)
    {
        // Same order as the other setters: the previous type object is still in the field here.
        setModified(this.type, type);
        this.type = type;
    }

    public String getTableName()
    {
        return "LOCATION";
    }


}
