package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.domain.validationcode.ValidationCode;

/**
 * DeliveryNoteStatus.
 * 
 */
public class DeliveryNoteStatus extends ValidationCode implements IDeliveryNoteStatus
{
}
