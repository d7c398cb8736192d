package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.persistence.deliverynote.IDeliveryNoteLinePurchaseOrderLineLinkDTO;

/**
 * A domain interface on an DeliveryNoteLinePurchaseOrderLineLink Object
 * 
 */
public interface IDeliveryNoteLinePurchaseOrderLineLink extends IDeliveryNoteLinePurchaseOrderLineLinkDTO
{
}
