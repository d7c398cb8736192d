package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Singleton Factory for DeliveryNoteLinePurchaseOrderLineLink
 */
public class DeliveryNoteLinePurchaseOrderLineLinkHome {

  /**
   * Creates an instance of <b>DeliveryNoteLinePurchaseOrderLineLink</b> via a
   * factory
   * 
   * @return new instance providing <b>IDeliveryNoteLinePurchaseOrderLineLink</b>
   */
  public static IDeliveryNoteLinePurchaseOrderLineLink create() {

    // Asks the factory for the IDeliveryNoteLinePurchaseOrderLineLink implementation, naming
    // DeliveryNoteLinePurchaseOrderLineLink as the default. The cast relies on the factory
    // returning that interface.
    IDeliveryNoteLinePurchaseOrderLineLink deliveryNoteLinePurchaseOrderLineLink = (IDeliveryNoteLinePurchaseOrderLineLink) ObjectFactory
        .getInstance().getInstance(IDeliveryNoteLinePurchaseOrderLineLink.class, DeliveryNoteLinePurchaseOrderLineLink.class);

    return deliveryNoteLinePurchaseOrderLineLink;
  }
}
