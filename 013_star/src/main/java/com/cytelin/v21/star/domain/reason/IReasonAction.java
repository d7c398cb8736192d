/*
 * Contract for one action of a reason, adding object-level getters and setters on top of the
 * key-level DTO it extends. ReasonActionBase implements these by fetching each linked object
 * lazily from its key, and each object setter also writes the matching key, so object and key stay
 * in step.
 */
package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.reason.IReasonActionDTO;

public interface IReasonAction extends IReasonActionDTO
{

    public IOrganisationalUnitBE getOrgUnit()
        throws BOException;

    public void setOrgUnit(IOrganisationalUnitBE orgUnit);

    /**
     * Action type and the stock condition and category ends are all validation codes, each looked
     * up by its own key in ReasonActionBase.
     */
    public IValidationCode getActionType()
        throws BOException;

    public void setActionType(IValidationCode actionType);

    public IValidationCode getStockConditionFrom()
        throws BOException;

    public void setStockConditionFrom(IValidationCode stockConditionFrom);

    public IValidationCode getStockConditionTo()
        throws BOException;

    public void setStockConditionTo(IValidationCode stockConditionTo);

    public IValidationCode getStockCategoryFrom()
        throws BOException;

    public void setStockCategoryFrom(IValidationCode stockCategoryFrom);

    public IValidationCode getStockCategoryTo()
        throws BOException;

    public void setStockCategoryTo(IValidationCode stockCategoryTo);

    public ILocation getLocationFrom()
        throws BOException;

    public void setLocationFrom(ILocation locationFrom);

    public ILocation getLocationTo()
        throws BOException;

    public void setLocationTo(ILocation locationTo);

    public IStockMovementType getStockMovementType()
        throws BOException;

    /**
     * Setting this also replaces the stored movement type key.
     */
    public void setStockMovementType(IStockMovementType stockMovementType);

}
