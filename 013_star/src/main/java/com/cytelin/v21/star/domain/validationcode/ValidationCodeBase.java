/*
 * Carries one validation code for the VALIDATION_CODE table: a code string, an integer constant
 * and a description. It gives that table name to the persistence framework and reports no columns
 * for change XML.
 */
package com.cytelin.v21.star.domain.validationcode;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.validationcode.IValidationCodeDTO;
import java.util.HashMap;

/**
 * Bean base of the ValidationCode business object: holds the values of IValidationCodeDTO.
 */
public class ValidationCodeBase extends BasePersistenceEntity implements IValidationCodeDTO
{
    /** Table name for use in DB query */
    private static final String TABLE_NAME = "VALIDATION_CODE";

    private String code;
    /**
     * An int, so a code whose constant was never set reads as 0.
     */
    private int constant;
    private String description;

    public ValidationCodeBase()
    {
        super();
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public int getConstant()
    {
        return constant;
    }

    public void setConstant(int constant)
    {
        this.constant = constant;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * A new empty map on every call, so no caller can add columns to a shared map.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }
}
