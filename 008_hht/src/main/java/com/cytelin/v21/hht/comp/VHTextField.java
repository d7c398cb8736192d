/*
 * Extends the Swing text field with a length-capped document, optional automatic focus advance,
 * focus-dependent caret and border styling, and a clear-key shortcut. Most constructors install a
 * MaxLengthDocument with the given cap. The no-argument and text-only constructors get one through
 * createDefaultModel. Each constructor then registers the field as listener on its own document
 * and focus events, and records the starting border. insertUpdate moves focus once the document
 * reaches its cap, focusGained and focusLost swap between the focused border and defaultBorder,
 * and setEnabled hands focus on when a focused field is disabled.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.plaf.HHTBorders;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class VHTextField extends JTextField implements DocumentListener,
        FocusListener {
    /**
     * When true, filling the document up to its cap moves focus to the next component; see
     * insertUpdate.
     */
    protected boolean focusNext = false;

    protected int maxLength = -1;

    /**
     * Re-entry guard for processComponentKeyEvent: it is false while a key event is being handled,
     * so a nested call made during that time is dropped.
     */
    private boolean eventProcessed = true;

    /**
     * Border captured right after construction; it is restored on focus loss and when the field is
     * disabled.
     */
    protected Border defaultBorder;

    public VHTextField() {
        super();
        addListeners();
        defaultBorder = getBorder();
    }

    public VHTextField(int columns, int maxLength) {
        super( new MaxLengthDocument( maxLength ) , "" , columns );
        this.maxLength = maxLength;
        addListeners();
        defaultBorder = getBorder();
    }

    public VHTextField(String s) {
        super( s );
        addListeners();
        defaultBorder = getBorder();
    }

    public VHTextField(int columns, int maxLength, boolean focusNext) {
        super( new MaxLengthDocument( maxLength ) , "" , columns );
        this.maxLength = maxLength;
        this.focusNext = focusNext;
        addListeners();
        defaultBorder = getBorder();
    }

    public VHTextField(String text, int columns, int maxLength) {
        super( new MaxLengthDocument( maxLength ) , text , columns );
        this.maxLength = maxLength;
        addListeners();
        defaultBorder = getBorder();
    }

    public VHTextField(String text, int columns, int maxLength, boolean focusNext) {
        super( new MaxLengthDocument( maxLength ) , text , columns );
        this.focusNext = focusNext;
        this.maxLength = maxLength;
        addListeners();
        defaultBorder = getBorder();
    }

    public VHTextField(javax.swing.text.Document doc, String text, int columns) {
        super( doc , text , columns );
        addListeners();
        defaultBorder = getBorder();
    }

    /**
     * JTextField's own constructor calls this when no document is passed in, so the no-argument
     * and String constructors also end up with a MaxLengthDocument.
     */
    protected javax.swing.text.Document createDefaultModel() {
        return new MaxLengthDocument( 0 );
    }

    /**
     * Delegates the cap to the document; returns false and changes nothing when the field was
     * built with a document of another type.
     */
    public boolean setMaxLength(int length) {
        if ( getDocument() instanceof MaxLengthDocument ) {
            ( (MaxLengthDocument) getDocument() ).setMaxLength( length );
            return true;
        }
        return false;
    }

    /**
     * Reads the cap from the document rather than from the maxLength field, giving -1 for any
     * other document type.
     */
    public int getMaxLength() {
        if ( getDocument() instanceof MaxLengthDocument ) {
            return ( (MaxLengthDocument) getDocument() ).getMaxLength();
        }
        return -1;
    }

    protected void addListeners() {
        // Attaches to whichever document is current at construction time.
        getDocument().addDocumentListener( this );
        addFocusListener( this );
    }

    /**
     * DocumentListener interface implementation
     */
    public void insertUpdate(DocumentEvent de) {
        // Only insertions can fill the field, so only this callback checks the cap. Example: with
        // a cap of 4 and focusNext set, typing the fourth character gives length 4 >= 4 and focus
        // moves on, while the text stays in place.
        Document doc = getDocument();
        if ( focusNext && doc instanceof MaxLengthDocument ) {
            MaxLengthDocument mldoc = (MaxLengthDocument) doc;
            if ( mldoc.getLength() >= mldoc.getMaxLength() ) {
                FocusManager.getCurrentManager().focusNextComponent( this );
            }
        }
    }

    public void removeUpdate(DocumentEvent de) {
    }

    public void changedUpdate(DocumentEvent de) {
    }

    /**
     * Feeds an externally supplied focus event into the normal processing, which reaches the focus
     * listeners, including this field's own focusGained and focusLost.
     */
    public void takeFocus(FocusEvent fe) {
        super.processFocusEvent( fe );
    }

    /**
     * Shows the cursor and the focus border while an enabled field has focus.
     */
    public void focusGained(FocusEvent e) {
        // A disabled field that still receives focus keeps its border and shows no caret.
        if ( isEnabled() ) {
            getCaret().setVisible( true );
            setBorder(HHTBorders.getFocusedTextFieldBorder());
        } else {
            getCaret().setVisible( false );
        }
    }

    public void focusLost(FocusEvent e) {
        getCaret().setVisible( false );
        setBorder( defaultBorder );
    }

    /**
     * When a focused textfield becomes disabled, the focus is moved on to the
     * next component.
     */
    public void setEnabled(boolean state) {
        // The else branch also runs when enabling a field that lacks focus, which resets caret and
        // border. These steps run before super.setEnabled, so focus is transferred while the field
        // is still enabled.
        if ( state && this.hasFocus() ) {
            this.getCaret().setVisible( true );
        } else {
            this.getCaret().setVisible( false );
            this.setBorder( defaultBorder );
            if ( this.hasFocus() ) {
                this.transferFocus();
            }
        }
        super.setEnabled( state );
    }

    protected void processComponentKeyEvent(KeyEvent e) {
        // The flag is reset in finally, so an exception during handling cannot leave later key
        // events blocked.
        if (eventProcessed) {
            try {
                eventProcessed = false;
                // The clear key empties the whole field
                if (e.getKeyCode() == KeyEvent.VK_CLEAR) {
                    // The clear key is handled here and never reaches the superclass handling; a
                    // BadLocationException from the removal is ignored.
                    Document doc = getDocument();
                    try {
                        doc.remove(0, doc.getLength());
                    } catch (BadLocationException ble) {
                    }
                } else {
                    super.processComponentKeyEvent(e);
                }
            } finally {
                eventProcessed = true;
            }
        }
    }
}
