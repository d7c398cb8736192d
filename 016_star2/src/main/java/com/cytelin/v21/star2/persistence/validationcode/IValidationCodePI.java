/*
 * Adds the key of the code's validation type to the validation code fields and the persistence
 * info.
 */
package com.cytelin.v21.star2.persistence.validationcode;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * (Validation Code Persistence Interface)
 */
public interface IValidationCodePI extends IPersistenceInfo, IValidationCodeDTO {

    public PrimaryKey getValidationTypeId();

    public void setValidationTypeId(PrimaryKey validationTypeId);


}
