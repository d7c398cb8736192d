/*
 * Returns the IDeliveryNoteLinePurchaseOrderLineLinkDAO implementation held by the DomainFactory
 * singleton, after a plain getInstance() call.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DeliveryNoteLinePurchaseOrderLineLinkDAOHome {

   public static IDeliveryNoteLinePurchaseOrderLineLinkDAO create() {
          DomainFactory.getInstance();
          return (IDeliveryNoteLinePurchaseOrderLineLinkDAO) DomainFactory.getInstance(IDeliveryNoteLinePurchaseOrderLineLinkDAO.class);
        }
	
}
