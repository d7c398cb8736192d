package com.cytelin.v21.star.domain.dispatch;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.dispatch.IDispatchNoteDTO;

/**
 * Domain view of a dispatch note, adding resolved organisational units and validation codes to the
 * DTO. This BOException is the framework.common.exception type, not the one the manager throws.
 */
public interface IDispatchNote extends IDispatchNoteDTO
{

    /**
     * Getter for the orgUnitFrom value
     */
    public IOrganisationalUnitBE getOrgUnitFrom() throws BOException;

    /**
     * Sets the orgUnitFrom attribute
     * 
     * @param orgUnitFrom
     */
    public void setOrgUnitFrom(IOrganisationalUnitBE orgUnitFrom);

    /**
     * Getter for the orgUnitTo value
     */
    public IOrganisationalUnitBE getOrgUnitTo() throws BOException;

    /**
     * Sets the orgUnitTo attribute
     * 
     * @param orgUnitTo
     */
    public void setOrgUnitTo(IOrganisationalUnitBE orgUnitTo);

    /**
     * Getters declare BOException, as resolving the related object can fail; setters declare
     * nothing.
     */
    public IValidationCode getStatus() throws BOException;

    public void setStatus(IValidationCode status);

    public IValidationCode getMethodRaised() throws BOException;

    public void setMethodRaised(IValidationCode methodRaised);

}
