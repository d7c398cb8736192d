/*
 * Carries a promotion target type's constant, name and description as text for IPromTargetTypeDTO,
 * with persistence behaviour inherited from PersistenceEntityImpl. Setters store their arguments
 * as given and getters return them unchanged, so null or empty strings pass through with no
 * checks.
 */
package com.cytelin.v21.star.domain.promotion;

import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.persistence.promotion.IPromTargetTypeDTO;

/**
 * Bean base of the PromTargetType business object: holds the values of IPromTargetTypeDTO.
 */
public class PromTargetTypeBase extends PersistenceEntityImpl implements IPromTargetTypeDTO
{
    private String constant;
    private String name;
    private String description;

    public PromTargetTypeBase()
    {
        // Runs the PersistenceEntityImpl no-argument constructor; the three fields stay null until
        // set.
        super();
    }

    public String getConstant()
    {
        return constant;
    }

    public void setConstant(String constant)
    {
        this.constant = constant;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

}
