package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Singleton Factory for DeliveryNoteLineStatus
 */
public class DeliveryNoteLineStatusHome {

  /**
   * Creates an instance of <b>DeliveryNoteLineStatus</b> via a factory
   * 
   * @return new instance providing <b>IDeliveryNoteLineStatus</b>
   */
  public static IDeliveryNoteLineStatus create() {

    // Same factory lookup, with DeliveryNoteLineStatus as the default class. The cast assumes the
    // result implements IDeliveryNoteLineStatus.
    IDeliveryNoteLineStatus deliveryNoteLineStatus = (IDeliveryNoteLineStatus) ObjectFactory.getInstance().getInstance(
      IDeliveryNoteLineStatus.class, DeliveryNoteLineStatus.class);

    return deliveryNoteLineStatus;

  }
}
