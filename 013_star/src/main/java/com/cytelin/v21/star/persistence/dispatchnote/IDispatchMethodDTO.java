/*
 * Declares no members beyond those inherited from IValidationCodeDTO.
 */
package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.persistence.validationcode.IValidationCodeDTO;

public interface IDispatchMethodDTO extends IValidationCodeDTO {
  }
