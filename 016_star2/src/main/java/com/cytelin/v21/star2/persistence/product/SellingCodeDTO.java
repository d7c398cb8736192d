/*
 * Holds a selling code's code, name and description strings plus two IValidationCode references,
 * for the SELLING_CODE table. Each setter reports the old and new value to the inherited
 * setModified, then assigns.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

/**
 * DTO of SellingCode, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SellingCodeDTO extends PersistenceEntity implements ISellingCodePI
{
    private String code;
    private String name;
    private String description;
    // type and status share the IValidationCode type, so the compiler will not catch a value
    // passed to setType that was meant for setStatus.
    private IValidationCode type;
    private IValidationCode status;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        setModified(this.code, code);
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        setModified(this.name, name);
        this.name = name;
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

    public IValidationCode getType()
    {
        return type;
    }

    public void setType(IValidationCode type)
    {
        // setModified must run before the assignment, while this.type still holds the old
        // reference.
        setModified(this.type, type);
        this.type = type;
    }

    public IValidationCode getStatus()
    {
        return status;
    }

    public void setStatus(IValidationCode status)
    {
        setModified(this.status, status);
        this.status = status;
    }

    public String getTableName()
    {
        return "SELLING_CODE";
    }


}
