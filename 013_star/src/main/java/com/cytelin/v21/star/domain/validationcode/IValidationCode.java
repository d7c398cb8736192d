/*
 * A validation code DTO that can also convert itself into an instance of another class.
 */
package com.cytelin.v21.star.domain.validationcode;

import com.cytelin.v21.star.persistence.validationcode.IValidationCodeDTO;

public interface IValidationCode extends IValidationCodeDTO {
	public Object convert(Class clazz);
}
