package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;

/**
 * A domain interface on an IDeliveryNoteLineStatus Object
 * 
 */
public interface IDeliveryNoteLineStatus extends IValidationCode
{

}
