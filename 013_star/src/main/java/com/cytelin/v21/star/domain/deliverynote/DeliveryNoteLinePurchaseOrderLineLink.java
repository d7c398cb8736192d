/*
 * Concrete link type joining its base class to its interface, adding nothing.
 */
package com.cytelin.v21.star.domain.deliverynote;

public class DeliveryNoteLinePurchaseOrderLineLink extends DeliveryNoteLinePurchaseOrderLineLinkBase implements IDeliveryNoteLinePurchaseOrderLineLink
{

}
