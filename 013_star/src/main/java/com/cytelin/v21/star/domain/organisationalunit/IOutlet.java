/*
 * Adds four validation-code properties to the outlet DTO: status, float entry, session create and
 * cash cycle. Each getter declares the framework BOException, while each setter declares nothing.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.organisationalunit.IOutletDTO;

public interface IOutlet extends IOutletDTO {

    IValidationCode getStatus() throws BOException;

    void setStatus(IValidationCode status);

    IValidationCode getFloatEntry() throws BOException;

    void setFloatEntry(IValidationCode floatEntry);

    IValidationCode getSessionCreate() throws BOException;

    void setSessionCreate(IValidationCode sessionCreate);

    IValidationCode getCashCycle() throws BOException;

    void setCashCycle(IValidationCode cashCycle);

}
