/*
 * Holds a VALIDATION_CODE row with the PrimaryKey of its validation type, a code, a description, a
 * sequence number and a constant. Each setter calls setModified with the previous and new value
 * before assigning.
 */
package com.cytelin.v21.star2.persistence.validationcode;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * DTO of ValidationCode, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ValidationCodeDTO extends PersistenceEntity implements IValidationCodePI
{
    // Refers to the validation type by key only.
    private PrimaryKey validationTypeId;
    private String code;
    private String description;
    // Integer rather than int, so seqNo and constant can be null when never set, and unboxing them
    // then throws NullPointerException.
    private Integer seqNo;
    private Integer constant;

    public PrimaryKey getValidationTypeId()
    {
        return validationTypeId;
    }

    public void setValidationTypeId(PrimaryKey validationTypeId)
    {
        // Order matters here: the old value is read from the field before it is replaced.
        setModified(this.validationTypeId, validationTypeId);
        this.validationTypeId = validationTypeId;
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

    public Integer getSeqNo()
    {
        return seqNo;
    }

    public void setSeqNo(Integer seqNo)
    {
        setModified(this.seqNo, seqNo);
        this.seqNo = seqNo;
    }

    public Integer getConstant()
    {
        return constant;
    }

    public void setConstant(Integer constant)
    {
        setModified(this.constant, constant);
        this.constant = constant;
    }

    public String getTableName()
    {
        return "VALIDATION_CODE";
    }


}
