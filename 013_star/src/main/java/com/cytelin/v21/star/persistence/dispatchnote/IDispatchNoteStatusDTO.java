package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.persistence.validationcode.IValidationCodeDTO;

/**
 * Data Transfer Object interface for DISPATCH NOTE STATUS table.
 */

public interface IDispatchNoteStatusDTO extends IValidationCodeDTO{

}
