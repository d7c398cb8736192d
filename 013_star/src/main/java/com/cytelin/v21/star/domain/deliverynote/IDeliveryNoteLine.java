package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.persistence.deliverynote.IDeliveryNoteLineDTO;

/**
 * A domain interface on an IDeliveryNoteLine Object
 * 
 */
public interface IDeliveryNoteLine extends IDeliveryNoteLineDTO
{
}
