/*
 * Holds a price code's code, name and int constant for the PRICE_CODE table, reporting each change
 * to the inherited setModified before storing it.
 */
package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO of PriceCode, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PriceCodeDTO extends PersistenceEntity implements IPriceCodePI
{
    private String code;
    // A primitive, so it reads 0 until setConstant is called and can never be null, unlike the
    // String fields.
    private int constant;
    private String name;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        setModified(this.code, code);
        this.code = code;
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

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        setModified(this.name, name);
        this.name = name;
    }

    public String getTableName()
    {
        return "PRICE_CODE";
    }


}
