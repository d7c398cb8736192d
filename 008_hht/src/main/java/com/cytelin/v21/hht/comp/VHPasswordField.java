package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.plaf.HHTBorders;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JPasswordField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

/**
 * VHPasswordField
 * 
 * A special JPasswordField which takes a max length parameter in the
 * constructor and prevents any more characters being added to the
 * text field if the length of the text would exceed the defined
 * max.
 * 
 * If the attribute focusNext is set to true, the focus will be 
 * transferred away from this field to the next focusable component
 * when the max length has been reached.
 * 
 */
public class VHPasswordField extends JPasswordField implements DocumentListener, FocusListener {

    /**
     * Logs every debug step of focus transfer when focusNext is set.
     */
    private static final Logger log = Logger.getLogger(com.cytelin.v21.hht.comp.VHPasswordField.class);

    private boolean focusNext = false;
    /**
     * Re-entrancy guard. While a key event is being handled it is false, so a nested call to
     * processComponentKeyEvent is dropped rather than processed twice.
     */
    private boolean eventProcessed = true;
    
  // Member Variables
	protected Border defaultBorder;
    
    /**
     * No arg constructor
     */
    public VHPasswordField() {
        super();
        addFocusListener(this);
        // Captured after super() so focusLost can restore the border the field had before it first
        // gained focus.
        this.defaultBorder = this.getBorder();
              
        
    }

    /**
     * @param columns
     * @param maxLength
     */
    public VHPasswordField(int columns, int maxLength) {
        // The max length is enforced by the document, so it holds for typing, paste and setText
        // alike.
        super(new MaxLengthDocument(maxLength), "", columns);
        addDocumentListener();
        addFocusListener(this);
        
        this.defaultBorder = this.getBorder();
    }

    /**
     * @param columns
     * @param maxLength
     * @param focusNext
     */
    public VHPasswordField(int columns, int maxLength, boolean focusNext) {
        super(new MaxLengthDocument(maxLength), "", columns);
        this.focusNext = focusNext;
        addDocumentListener();
        addFocusListener(this);
        
        this.defaultBorder = this.getBorder();
    }

    /**
     * @param text
     * @param columns
     * @param maxLength
     */
    public VHPasswordField(String text, int columns, int maxLength) {
        super(new MaxLengthDocument(maxLength), text, columns);
        addDocumentListener();
        addFocusListener(this);
        
        this.defaultBorder = this.getBorder();
    }

    /**
     * @param text
     * @param columns
     * @param maxLength
     * @param focusNext
     */
    public VHPasswordField(String text, int columns, int maxLength, boolean focusNext) {
        super(new MaxLengthDocument(maxLength), text, columns);
        this.focusNext = focusNext;
        addDocumentListener();
        addFocusListener(this);
        
        this.defaultBorder = this.getBorder();
    }

    /**
     * @param doc
     * @param text
     * @param columns
     */
    public VHPasswordField(Document doc, String text, int columns) {
        super(doc, text, columns);
        addDocumentListener();
        addFocusListener(this);
        
        this.defaultBorder = this.getBorder();
    }

    /* (non-Javadoc)
     * @see javax.swing.JPasswordField#createDefaultModel()
     */
    @Override
    protected Document createDefaultModel() {
        // The no-arg constructor gets this document, so getMaxLength and setMaxLength work on it
        // too. It starts with a max length of 0. Unlike the other constructors, no document
        // listener is registered there, so insertUpdate never runs for such a field.
        return new MaxLengthDocument(0);
    }
    
    /**
     * Returns false and changes nothing when a caller-supplied document is not a
     * MaxLengthDocument.
     */
    public boolean setMaxLength(int maxLength) {
        if(this.getDocument() instanceof MaxLengthDocument) {
            ((MaxLengthDocument)this.getDocument()).setMaxLength(maxLength);
            return true;
        } else {
            return false;
        }
    }

    public int getMaxLength() {
        if(this.getDocument() instanceof MaxLengthDocument) {
            return ((MaxLengthDocument)this.getDocument()).getMaxLength();
        } else {
            // -1 means the document is not a MaxLengthDocument, so no limit is known here.
            return -1;
        }
    }
    
    /**
     * Add the inner listener to this field.
     */
    private void addDocumentListener() {
        Document doc = this.getDocument();
        // Registered on the document present at construction only. A document set later with
        // setDocument is not listened to.
        doc.addDocumentListener(this);
    }
    
    
    /* (non-Javadoc)
     * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
     */
    public void insertUpdate(DocumentEvent de) {
        log.trace("insertUpdate on document");
        Document doc = this.getDocument();
        if(focusNext && doc instanceof MaxLengthDocument) {
            log.debug("focusNext is true and document is a MaxLengthDocument");
            MaxLengthDocument mldoc = (MaxLengthDocument)doc;
            // Uses >= so focus moves on the insert that fills the field. For example, with a max
            // of 4 it moves as the fourth character arrives.
            if (mldoc.getLength() >= mldoc.getMaxLength()) {
                log.debug("VHDocumentListener: document max length reached, transferring focus");
                FocusManager.getCurrentManager().focusNextComponent(this);
            }
        }
    }

    public void removeUpdate(DocumentEvent de) {}

    public void changedUpdate(DocumentEvent de) {}

    /**
     * The Clear key wipes the whole field; all other keys are handled
     * normally. Re-entrant key events are ignored.
     */
    protected void processComponentKeyEvent(KeyEvent e) {
        if (eventProcessed) {
            eventProcessed = false;            
            // The Clear key empties the whole field and is not passed to super, so it has no other
            // effect.
            if (e.getKeyCode() == KeyEvent.VK_CLEAR) {
                Document doc = this.getDocument();
                try {
                    // The range 0..getLength lies within the document, so the ignored exception is
                    // not expected here.
                    doc.remove(0, doc.getLength());
                } catch (BadLocationException ble) {}	
            } else {
                super.processComponentKeyEvent(e);                
            }
            eventProcessed = true;
        }
    }

  /**
   * FocusListener event handlers
   * Show the focused border while this field has the focus.
   */      
  public void focusGained(FocusEvent e) {
  	// A disabled field keeps its current border and only hides the caret.
  	if ( this.isEnabled() ) {
  		getCaret().setVisible(true);
  		this.setBorder(HHTBorders.getFocusedTextFieldBorder());
  	} else {
		getCaret().setVisible(false);
  	}         	
  }
    
  public void focusLost(FocusEvent e) {
	getCaret().setVisible(false);
  	// Restores the border captured at construction.
  	this.setBorder(defaultBorder);
  }   
}
