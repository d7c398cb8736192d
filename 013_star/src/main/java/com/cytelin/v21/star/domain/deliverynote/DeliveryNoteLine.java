/*
 * Delivery note line type that adds nothing beyond its base class and interface.
 */
package com.cytelin.v21.star.domain.deliverynote;

public class DeliveryNoteLine extends DeliveryNoteLineBase implements IDeliveryNoteLine {
	
}
