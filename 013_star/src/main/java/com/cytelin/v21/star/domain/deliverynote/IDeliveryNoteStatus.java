package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;

/**
 * A domain interface on an IDeliveryNoteStatus Object
 * 
 */
public interface IDeliveryNoteStatus extends IValidationCode
{

}
