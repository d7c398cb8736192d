/*
 * Keeps typed characters in its own buffer and shows all but the last two as asterisks. Each
 * setMaskedText call compares the trimmed formatted length with the buffer and appends or drops
 * one character; getUnmaskedText returns that buffer.
 */
package com.cytelin.v21.beanstore.cardpayment.secure;

import uk.co.calvanex.system.iface2.IInstanceComponent;

public class SecureMaskedTextField extends MaskedTextField {

	private StringBuffer unmaskedText = new StringBuffer();

	public SecureMaskedTextField(IInstanceComponent instanceComponent) {
		super(instanceComponent);
	}

	/**
	 * Returns the unmasked text
	 */
    public synchronized String getUnmaskedText()
    {
      return unmaskedText.toString().trim();
    }

    /**
     * Tracks the entered text and displays it with all but the last two characters hidden
     * @param t - the text to be formatted by the mask
     */
    public synchronized void setMaskedText(String t)
    {
		StringBuffer newData = new StringBuffer();
		_firstInputPos       = _maskEngine.initDisplay(t, newData);
		String trimmed = newData.toString().trim();

		if ( trimmed.length() > 0 )
		{
			int unmaskedTextLength = unmaskedText.toString().trim().length();

			// Example: buffer "123" and trimmed length 4 append the last character, giving "1234";
			// equal lengths leave it unchanged.
			if ( trimmed.length() > unmaskedTextLength )
			{
				unmaskedText.append(trimmed.substring(trimmed.length()-1));
			} else if ( unmaskedTextLength > trimmed.length() ) {
				unmaskedText = unmaskedText.deleteCharAt(unmaskedText.length()-1);
			}
		} else {
			unmaskedText = new StringBuffer();
		}

		int len = unmaskedText.length();

		// Example: buffer "12345" shows "***45", space-padded to the input length; under three
		// characters the formatted text shows as is.
		if ( len >= 3)
		{
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < len - 2; i++)
				buf.append("*");
			buf.append(unmaskedText.substring(len-2));
			for (int i = buf.length(); i < t.length(); i++)
				buf.append(" ");
			setComponentText(buf.toString());
		} else {
			setComponentText(newData.toString());
		}
		
		if (_haveFocus && isEditable())
		{
			setCaretPosition(_firstInputPos);
			moveCaretPosition(_firstInputPos);
		}
	}
}
