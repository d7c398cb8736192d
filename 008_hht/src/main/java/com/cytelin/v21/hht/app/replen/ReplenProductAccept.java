package com.cytelin.v21.hht.app.replen;

import com.cytelin.v21.hht.comp.VHProductAccept;

import java.awt.event.ActionEvent;

/**
 * @see VHProductAccept
 */
public class ReplenProductAccept extends VHProductAccept
{
	/**
	 * Shortens an entered code that is longer than a barcode before the
	 * product is looked up.
	 */
    public void actionPerformed( ActionEvent ae )
    {
    	/* Drop the first 10 characters of an over-long code. */
    	if(!productCode.getText().equals("") && productCode.getText().length() > barcodeLength)
    		productCode.setText(productCode.getText().substring(10));
        // Trimming first means the lookup in the superclass sees the shortened code.
        super.actionPerformed(ae);
    }
}
