package com.cytelin.v21.star2.domain.validationcode;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodeDTO;

/**
 * <p><code>IValidationCode</code> is a helper interface to facilitate interaction between
 * <code>ValidationCode</code> objects and their surrounding peripherals such as DAs and managers.</p>
 *
 * @see IValidationCodeDTO
 */
public interface IValidationCode extends IValidationCodeDTO {

    /**
     * Primary key accessors are declared here so managers and DAOs can reach the key through this
     * interface.
     */
    public PrimaryKey getPrimaryKey() ;
    public void setPrimaryKey(PrimaryKey primaryKey) ;

}
