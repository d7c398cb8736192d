package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.persistence.deliverynote.IDeliveryNoteDTO;

/**
 * A domain interface on an IDeliveryNote Object
 * 
 */
public interface IDeliveryNote extends IDeliveryNoteDTO
{
	/**
	 * Does this deliveryNote have associated deliveryNote lines
	 * 
	 * @return a boolean indicating if there are deliveryNote lines linked to this deliveryNote
	 */
	public boolean hasDeliveryNoteLines();
}
