package com.cytelin.v21.star2.domain.validationcode;

import com.cytelin.v21.star2.persistence.validationcode.ValidationCodeDTO;

/**
 * <p>This class encapsulates the behaviour associated with a ValidationCode.</p>
 * 
 * @see IValidationCode
 * @see ValidationCodeDTO
 */
public class ValidationCode extends ValidationCodeDTO implements IValidationCode {

}
