/*
 * A text field whose document is always a NumericDocument: each constructor swaps one in, sized by
 * len when a length is given, and createDefaultModel supplies one for any document the superclass
 * builds; integer and decimal digit counts are kept alongside for callers.
 */
package com.cytelin.v21.hht.comp;

import javax.swing.text.Document;

public class VHNumericField extends VHTextField {

    private int integers;
    private int decimals;

    public VHNumericField() {
        super();
        // No length is given here, so the document is built with NumericDocument's own no-argument
        // constructor rather than with a length.
        setDocument(new NumericDocument());
        addListeners();
    }
	
    public VHNumericField(int cols, int len) {
        super(cols, len);
        // A fresh document built from len replaces whichever document the superclass constructor
        // installed, so len is what this field's document receives.
        setDocument(new NumericDocument(len));
        addListeners();
    }
	
    public VHNumericField(int cols, int len, boolean next) {
        super(cols, len, next);
        setDocument(new NumericDocument(len));
        addListeners();
    }
	
    public VHNumericField(String text, int cols, int len) {
        super(text, cols, len);
        setDocument(new NumericDocument(len));
        addListeners();
    }
	
    public VHNumericField(String text, int cols, int len, boolean next) {
        super(text, cols, len, next);
        setDocument(new NumericDocument(len));
        addListeners();
    }

    // Model creation is controlled here to ensure that all 
    // created documents will have the restriction on them.    
    protected Document createDefaultModel() {
        return new NumericDocument(0);
    }
	
    /**
     * The integer and decimal counts are only stored and returned here; nothing in this class
     * reads them.
     */
    public void setIntegers(int i) {
        integers = i;
    }
	
    public void setDecimals(int d) {
        decimals = d;
    }
	
    public int getIntegers() {
        return integers;
    }
	
    public int getDecimals() {
        return decimals;
    }

}
