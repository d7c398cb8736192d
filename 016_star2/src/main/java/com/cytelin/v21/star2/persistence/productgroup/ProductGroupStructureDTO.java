/*
 * Holds a product group structure row for the PROD_GRP_STRUCTURE table: two IValidationCode
 * references, name and description strings, a live flag and an int constant. Each setter gives the
 * inherited setModified the old and new value before assigning, so the two lines of every setter
 * must keep their order.
 */
package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

/**
 * DTO of ProductGroupStructure, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ProductGroupStructureDTO extends PersistenceEntity implements IProductGroupStructurePI
{
    // algorithm and balanceOnHand have the same type, so swapping them at a call site still
    // compiles.
    private IValidationCode algorithm;
    private IValidationCode balanceOnHand;
    private String name;
    private String description;
    // Primitive boolean, so a new instance reads false until setLive(true) is called; there is no
    // unset state.
    private boolean live;
    private int constant;

    public IValidationCode getAlgorithm()
    {
        return algorithm;
    }

    public void setAlgorithm(IValidationCode algorithm)
    {
        setModified(this.algorithm, algorithm);
        this.algorithm = algorithm;
    }

    public IValidationCode getBalanceOnHand()
    {
        return balanceOnHand;
    }

    public void setBalanceOnHand(IValidationCode balanceOnHand)
    {
        setModified(this.balanceOnHand, balanceOnHand);
        this.balanceOnHand = balanceOnHand;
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

    public boolean isLive()
    {
        return live;
    }

    public void setLive(boolean live)
    {
        setModified(this.live, live);
        this.live = live;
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

    public String getTableName()
    {
        return "PROD_GRP_STRUCTURE";
    }


}
