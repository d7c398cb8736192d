/*
 * Delivery note entity whose only logic of its own reports whether it has lines, treating a null
 * or empty list as none.
 */
package com.cytelin.v21.star.domain.deliverynote;

public class DeliveryNote extends DeliveryNoteBase implements IDeliveryNote {
    
    public DeliveryNote() {
        super();
    }
    
    public boolean hasDeliveryNoteLines() {
    	
    	if(this.getDeliveryNoteLines() == null || this.getDeliveryNoteLines().size() == 0)
    		return false;
    	else
    		return true;
    }   
}
