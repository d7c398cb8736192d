package com.cytelin.v21.beanstore.cardpayment.secure;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.StringCharacterIterator;
import java.util.Hashtable;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import uk.co.calvanex.system.error.PosUserAbort;
import uk.co.calvanex.system.factory2.StateManagerFactory;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IStateManager;

/**
 * Text field whose content is shaped by a MaskEngine mask. getText hides the content, so code here
 * reads super.getText(). getInput blocks until Enter or Escape is pressed.
 */
public class MaskedTextField extends BTextField 
{

	// Datatype constants

	public static final int texttype = 0;
	public static final int numbtype = 1;
	public static final int datetype = 2;
	public static final int timetype = 3;

	// Private fields
	public JTextField m_textField = null;

	private PlainDocument _myDoc;
	private DocumentListener _docListener;
	private Document _document;
	private boolean _docListenerDisabled			= false;
	private boolean _dataComplete					= true;	// For field completion

	// These are used for focus/input handling
	protected boolean _haveFocus 					= false;
	private boolean _keyPressed						= false;
	private boolean _activity						= false;

	protected int _firstInputPos					= 0;

	// This class deals with the pure maths of the mask
	protected MaskEngine _maskEngine 				= new MaskEngine();

	private FocusAdapter _focusListener 			= null;
	private boolean enterPressed 					= false;
	private boolean debug							= false;
	private boolean escapePressed 					= false;

	private IStateManager stateManager;

	/**
	 * Constructor
	 */
	public MaskedTextField(IInstanceComponent instanceComponent)
	{
		// Mouse positioning is disabled in this caret, so only keys and code move it.
		MaskedCaret myCaret = new MaskedCaret();
		setCaret(myCaret);
		setCaretColor(Color.black);
		m_textField = this;
		this.stateManager = StateManagerFactory.findStateManager(instanceComponent);
	}

	/**
	 * Constructor
	 */
	public MaskedTextField(int numberOfColumns,IInstanceComponent instanceComponent)
	{
		super(numberOfColumns);
		MaskedCaret myCaret = new MaskedCaret();
		setCaret(myCaret);
		setCaretColor(Color.black);
		m_textField = this;
		this.stateManager = StateManagerFactory.findStateManager(instanceComponent);
	}

	/********************* Core processing *********************/

	/**
	 *	setEnabled: override for TextField to call this on
	 *  enabling/disabling a field.
	 */
	public void setEnabled(boolean val) {
		super.setEnabled(val);
		
		// Editable follows enabled, so a disabled field also refuses the key, cut and paste
		// handling, which all check isEditable.
		setEditable(val);
	}

	/**
	 * Set text to the passed strings reformatted by the current mask
	 * with the current cursor position adjusted.
	 *
	 * @param	t The unformatted text to be formatted.
	 */
	public synchronized void setText(String t)
	{
		// Null or empty text skips the mask. Non-empty text is trimmed before masking.
		if (t != null && t.length() > 0)
			setMaskedText(t.trim());
		else
			super.setText(t);
	}

	/**
	 * Set the trimmed text directly in the component, without applying the mask.
	 *
	 * @param	t The text to be set.
	 */
	public synchronized void setComponentText(String t)
	{		
		super.setText(t.trim());
	}

	/**
	 * Set masked text to the passed strings reformatted by the current mask
	 * with the current cursor position adjusted.
	 *
	 * @param	t The unformatted text to be formatted.
	 */
	public synchronized void setMaskedText(String t)
	{
		// An empty mask makes this a plain field.
		if (getMask().equals(""))
			super.setText(t.trim());
		else {
			StringBuffer newData	= new StringBuffer();

			// Set up initial text in buffer appropriately
			_firstInputPos = _maskEngine.initDisplay(t, newData);

			super.setText(newData.toString());

			// If the field has not just been opened then reset the caret position
			if (_haveFocus && isEditable()) {
				// The caret goes to the first input position only while focused and editable.
				setCaretPosition(_firstInputPos);
				moveCaretPosition(_firstInputPos);
			}
		}
	}

	/**
	 * The text of this field is not exposed.
	 *
	 * @return	String A fixed placeholder text.
	 */
	public String getText()
	{
		// Callers never see the content this way. Unformatted text comes from getUnmaskedText.
		return "Not available";
	}

	/**
	 * Get the text in the field in the unformatted state.
	 *
	 * @return	String The text in the field.
	 */
	synchronized String getUnmaskedText()
	{
		if (getMask().equals(""))
			return super.getText();
		else {
			StringBuffer newData = new StringBuffer();

			// This also refreshes _dataComplete, which isDataComplete and lostFocus rely on.
			_dataComplete = _maskEngine.stripMask(super.getText(), newData);
			return newData.toString();
		}
	}

	/**
	 * Adds the focus listener and creates the native component.
	 */
	public synchronized void addNotify()
	{
		// The listener is created once, and removeNotify clears it, so repeated addNotify calls
		// never register duplicate focus callbacks.
		if (_focusListener == null)
		{
			_focusListener = new FocusAdapter()
			{
				public void focusGained(FocusEvent e)
				{
					gotFocus(e);
				}

				public void focusLost(FocusEvent e)
				{
					lostFocus(e);
				}
			};

			addFocusListener(_focusListener);
		}

		super.addNotify(); // this call makes the native component
	}

	/**
	 * Removes the focus listener and releases the native component.
	 */
	public synchronized void removeNotify()
	{
		if (_focusListener != null)
		{
			removeFocusListener(_focusListener);
			_focusListener = null;
		}

		super.removeNotify();
	}

	/********************* clipboard handling */

	/**
	 * Cut the currently selected text.
	 *
	 * @param	The clipboard in use.
	 */
	public synchronized void cut(Clipboard clipboard)
	{
		// If the component is not editable quit
		if (!isEditable())
			return;

		// Marks an edit, so lostFocus writes back and isDataComplete re-checks.
		_activity = true;
		StringBuffer newData	= new StringBuffer();

		// Call cut on our local copy of the current text
		int selStart = getSelectionStart();
		// Get the data in the field 
		String clipboardData = _maskEngine.cut(super.getText(), selStart, getSelectionEnd(), newData);

		// Add the data to the system clipboard
		StringSelection ss = new StringSelection(clipboardData);
		clipboard.setContents(ss, ss);

		// Set the new text in the field
		super.setText(newData.toString());

		// Reset the caret position in the field
		setCaretPosition(selStart);
	}

	/**
	 * Paste the text in the clipboard at the cursor position.
	 *
	 * @param	The clipboard in use.
	 */
	public synchronized void paste(Clipboard clipboard)
	{
		// If the component is not editable quit
		if (!isEditable())
			return;

		_activity = true;
		StringBuffer newData = new StringBuffer();

		// Get the contents of the clipboard
		String data = "";

		try {
			// If the clipboard cannot give text, data stays empty and is still passed to the
			// engine.
			data = (String) clipboard.getContents(this).getTransferData(DataFlavor.stringFlavor);
		} catch (Exception e) {
		}

		// Get the current text and cursor position
		int pos 		= getCaretPosition();
		int selStart 	= getSelectionStart();
		int selEnd 		= getSelectionEnd();
		
		// Get the new position for the cursor
		int newpos = _maskEngine.paste(super.getText(), data, pos, newData, selStart, selEnd);
		
		// A negative position means no change in contents
		if (newpos < 0)
			return;

		if (newpos == -2)
			return;

		// Reset the text
		super.setText(newData.toString());

		// Set the cursor position appropriately
		if (newpos >= 0) {
			setCaretPosition(newpos);
			moveCaretPosition(newpos);
		}
		else {
			setCaretPosition(0);
			moveCaretPosition(0);
			newpos = newpos - getNumberOfCaseConvertors();
			if (newpos != -1)
				setCaretPosition(newpos+1000);
		}
	}

	/**
	 * Cut the currently selected text with the system clipboard.
	 */
	public void cut()
	{
		if (getMask().equals(""))
			super.cut();
		else {
			cut(Toolkit.getDefaultToolkit().getSystemClipboard());
		}
	}

	/**
	 * Paste the text in the system clipboard at the cursor position.
	 */
	public void paste()
	{
		if (getMask().equals(""))
			super.paste();
		else
			paste(Toolkit.getDefaultToolkit().getSystemClipboard());
	}

	/********************** Setters/Getters **********************/

	/**
	 * Set the mask text.
	 *
	 * @param	String The mask string.
	 */
	public void setMask(String mask) {
		_maskEngine.setMask(mask);

		// Redisplay current text with new mask
		setText(super.getText());
	}

	/**
	 * Get the mask text.
	 *
	 * @return	String The mask string.
	 */
	public String getMask() {
		return _maskEngine.getMask();
	}

	/**
	 * Set the datatype to be processed.
	 *
	 * @param	int The type to be used (texttype, numbtype, datetype or timetype).
	 */
	public void setDatatype(int type) {
		_maskEngine.setDatatype(type);
	}

	/**
	 * Get the datatype currently being processed.
	 *
	 * @return	int The datatype (either texttype, numbtype, datetype or timetype).
	 */
	public int getDatatype() {
		return _maskEngine.getDatatype();
	}

	/**
	 * Is the field completed?
	 *
	 * @return	boolean True if the field is completed.
	 */
	public boolean isDataComplete() {
		// With no mask the field is always complete.
		if (getMask().equals(""))
			return true;
		else {
			if (! _dataComplete) {
				// An incomplete field is only reported after activity since the last focus gain.
				if (! _activity)
					return true;

				_dataComplete = _maskEngine.stripMask(super.getText(), new StringBuffer());
			}
			return _dataComplete;
		}
	}

	/**
	 * Function to return the text that was used to trigger the mask handling.
	 *
	 * @param 	t The text to process.
	 * @return 	String The trigger text.
	 */
	protected String getMatchedText(String t) {
		return _maskEngine.getMatchedText(t);
	}

	/*********************** Handle focus *********************/

	/**
	 * Deal with focus gained message
	 */
	protected void gotFocus(FocusEvent e)
	{
		// Cleared on each focus gain, so lostFocus only writes back edits made during this visit.
		_activity = false;
		_haveFocus = true;
		// An empty field gets the mask's initial display. The caret then goes to 0, overriding the
		// first input position set inside setMaskedText.
		if (super.getText().length() == 0)
		{
			setMaskedText("");
			// position the caret back to front of control
			setCaretPosition(0);
			moveCaretPosition(0);
		}
		// Else select the next free position in the mask if the component is editable and there is a mask in force
		else if (isEditable() && !getMask().equals(""))
		{
			// Get the end of the data entered
			int endTextPos = super.getText().length();
			 // Get the literal text if there are any!; so we don't do this when the field is empty
			if (endTextPos != 0)
				endTextPos += _maskEngine.getLiteralCount();

			// Example: 5 characters of text and a literal count of 2 give 7, limited to the text length.
			selectCaret(Math.min(endTextPos, super.getText().length()));
		}
	}

	protected void selectCaret(int endTextPos)
	{
		setCaretPosition(endTextPos);
		moveCaretPosition(endTextPos);
	}

	/**
	 * Lost focus.
	 *
	 */
	protected void lostFocus(FocusEvent e)
	{
		// If we have the focus and it is being lost for the first time then unset it
		if (_haveFocus) {
			// Cleared first, so a repeated focus-lost event does nothing.
			_haveFocus = false;

			// If the component is editable and there has been keyboard activity 
			// then replace the document contents with the unmasked text
			if (isEditable() && _activity) {
				try {
					// Stops docRemove and docInsert from clearing and re-masking the displayed
					// text during this rewrite. Any failure, including an unset _document, is
					// swallowed, and finally always re-enables the listener.
					_docListenerDisabled = true;
					_document.remove(0, _document.getLength());
					_document.insertString(0, getUnmaskedText(), null);
				} catch (Exception ex) {
					// Do nothing
				} finally {
					_docListenerDisabled = false;
				}
			}
		}
	}

	/***************** External control of input *****************/

	/**
	 * Wait for input to occur to the text component.
	 *
	 */
	synchronized String getInput() throws PosUserAbort
	{
		// Each notify wakes this once. It loops until a flag is set. Escape is checked before
		// Enter, and neither flag is cleared here, so a flag left set earlier still decides the
		// next result.
		while (true) {
			try {
				wait();
				if (getEscapePressed())
					throw new PosUserAbort ();
				if (getEnterPressed())
					return getUnmaskedText ();
			} catch (InterruptedException ex) { }
		}
	}

	/**
	 * Finish waiting on a <return> key.
	 *
	 */
	protected void dispose()
	{
		synchronized (this)
		{
			// Wakes a single thread waiting in getInput.
			notify();
		}
	}

	/*********** Key handling ***********/

	/**
	 * Process a component keyboard event.
	 *
	 * @param	KeyEvent The event to be processed.
	 */
	protected  void processComponentKeyEvent(KeyEvent e) {

		Hashtable keyNames = stateManager.getKeyNames();

		// The lookup key holds the key code in the low 32 bits and the shift/ctrl/alt/meta bits
		// above. Example: code 10 with SHIFT_MASK 1 gives (1L<<32)|10 = 4294967306.
		long l = e.getKeyCode() | ((long) (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.META_MASK)))<<32;

		String sourceName = (String)keyNames.get(new Long(l));
				
		_activity = true;


		// This runs for pressed, typed and released events alike, so one keystroke can notify more
		// than once. The event still goes on to the switch below.
		if(e.getKeyChar() == KeyEvent.VK_ENTER || "Enter".equals(sourceName) ){
			enterPressed = true;
			e.consume();
			dispose();		
		}
		
		else if(e.getKeyChar() == KeyEvent.VK_ESCAPE){
			escapePressed = true;
			e.consume();
			dispose();
		}

		switch (e.getID()) {

			// Typed keys of a handled type are processed here
			case KeyEvent.KEY_TYPED:
				if (_maskEngine.isHandledKey(e) && isEditable())
					processKey(e);
				else
					super.processComponentKeyEvent(e);
				break;

				// If its a key pressed of a handled type then consume it here and do a check to see if there are any control
				// characters we need to handle, i.e. backspace
			case KeyEvent.KEY_PRESSED:
				// The first press of a handled key is consumed but not processed. Control keys
				// such as backspace are processed on release and on auto-repeat presses before
				// release.
				if ((_maskEngine.isHandledKey(e)) && isEditable()) {
					e.consume();

					if (_keyPressed) {
						// Only interested in control characters, i.e. backspace 
						if (java.lang.Character.isISOControl(e.getKeyChar()))
							processKey(e);
					}
					else
						_keyPressed = true;
				}
				else
					super.processComponentKeyEvent(e);
				break;

				// Reset the flag so that we can handle a keypressed of a handled type
			case KeyEvent.KEY_RELEASED:
				_keyPressed = false;

				// If its a handled type then do the processing
				if (_maskEngine.isHandledKey(e) && isEditable()) {

					// Again only interested in control characters for now
					if (java.lang.Character.isISOControl(e.getKeyChar()))
						processKey(e);
				}
				else
					super.processComponentKeyEvent(e);
				break;
		}
	}

	/**
	 * Process a key press (only happens on handled keys).
	 *
	 * @param	KeyEvent The event to be processed.
	 */
	protected void processKey(KeyEvent e) {
		_activity = true;
		// Consumed so the default handling does not also insert the key.
		e.consume();

		StringBuffer newData = new StringBuffer("");

		String data = super.getText();

		int selStart = getSelectionStart();
		// Try and handle this keyboard event
		int newpos = _maskEngine.processKey(e, getCaretPosition(), data, newData, selStart, getSelectionEnd());

		// If the key event was handled then process its results
		if (newpos != -1 && newpos != -2) {
			// Update the data in the field
			setText(newData.toString());

			// Update the cursor position to point at the appropriate place
			if (newpos >= 0) {
				// Zero or above is the new caret position, with the selection collapsed.
				setCaretPosition(newpos);
				moveCaretPosition(newpos);
			}
			else {
				// Values below -2 encode the caret as -(newpos+3). Example: -5 puts the caret at 2
				// with no selection.
				select(0,0);
				setCaretPosition(((newpos+3) * -1));
			}
		}
	}

	/********* Document events handling *********/

	/**
	 * Listens to the given document while the component displays its own internal document.
	 *
	 * @param	d the new document to use
	 */
	public void setDocument(Document d)
	{
		// One listener is created and reused across document changes.
		if (_docListener == null)
		{
			_docListener = new DocumentListener()
			{
				public void changedUpdate(DocumentEvent e)
				{
					docChange(e);
				}

				public void removeUpdate(DocumentEvent e)
				{
					docRemove(e);
				}

				public void insertUpdate(DocumentEvent e)
				{
					docInsert(e);
				}
			};
		}

		// Detach from the previous document so its events stop arriving.
		if (_document != null)
			_document.removeDocumentListener(_docListener);

		_document = d;
		// d must not be null.
		_document.addDocumentListener(_docListener);

		if (_myDoc == null)
			_myDoc = new PlainDocument();

		// The component always displays its own _myDoc. The passed document is only listened to,
		// and its inserts are re-masked into _myDoc.
		super.setDocument(_myDoc);
	}

	/**
	 * Handle document changed update events
	 */
	protected void docChange(DocumentEvent e)
	{

		// do nothing
		if (_docListenerDisabled)
			return;

		// formatting changes, ignore for now
	}

	/**
	 * Handle document remove update events
	 */
	protected void docRemove(DocumentEvent e)
	{
		// do nothing
		if (_docListenerDisabled)
			return;

		// clear internal doc
		super.setText("");
	}

	/**
	 * Process a document change for a textfield
	 *
	 */
	protected void docInsert(DocumentEvent e)
	{
		if (_docListenerDisabled)
			return;

		int len 			= e.getLength();
		String data 	= "";

		try {
			data = _document.getText(0, _document.getLength());
		} catch(BadLocationException ex) {
			// On failure data stays empty and the field gets the mask's initial display.
			badLocException();
		}

		setMaskedText(data);
	}

	protected void badLocException() {
		System.out.println("Bad Location Exception in JMaskedTextField");
	}

	
	private int getNumberOfCaseConvertors()
	{
		int retInt = 0;
		StringCharacterIterator iter = new StringCharacterIterator(getMask());
		while (iter.next() != StringCharacterIterator.DONE)
		{
			if (iter.current() == '<' || iter.current()== '>')
				retInt ++;
		}
		return retInt;
	}

	public boolean isSpaceIgnored() {
		return _maskEngine.isSpaceIgnored();
	}

	public void setSpaceIgnored(boolean spaceIgnored) {
		_maskEngine.setSpaceIgnored(spaceIgnored);
	}

	public boolean isIncludeLiterals() {
		return _maskEngine.isIncludeLiterals();
	}

	public void setIncludeLiterals(boolean includeLiterals) {
		_maskEngine.setIncludeLiterals(includeLiterals);
	}

	public boolean getEscapePressed() {
		return escapePressed;
	}

	public void setEscapePressed(boolean escapePressed) {
		this.escapePressed = escapePressed;
	}

	public boolean getEnterPressed() {
		return enterPressed;
	}

	public void setEnterPressed(boolean enterPressed) {
		this.enterPressed = enterPressed;
	}


	/********** Custom caret rendering *********/

	/**
	 * This extends the standard defaultcaret so that it only repaints in it's own damage
	 */
	public class MaskedCaret extends DefaultCaret
	{
		public MaskedCaret()
		{
			super();
			// Blinks every 500 ms.
			setBlinkRate(500);
		}

		/**
		 * Paint method, we do what we want here only
		 */
		public void paint(Graphics g)
		{
			if (! isVisible())
				return;

			try
			{
				JTextComponent c = getComponent();

				int dot = getDot();

				Rectangle r = c.modelToView(dot);
				g.setColor(c.getCaretColor());
				// Draws a 2-pixel-wide bar at the caret position.
				g.fillRect(r.x, r.y, 2, r.y + r.height-1); 
			}
			catch(BadLocationException e)
			{
				System.err.println(e);
			}
		}

		/**
		 * Damage method. If the rectangle to be damaged has a null rectangle then don't damage
		 */
		protected synchronized void damage(Rectangle r)
		{
			// If the rectangle is null then leave here, no need to do anything!
			if (r == null)
				return;

			// Set initial position
			x 		= r.x;
			y 		= r.y;

			// Initialise to normal caret width
			width 	= 2;
			// Uses the same width and height as paint, so the repainted area covers the drawn bar.
			height 	= r.y + r.height-1;

			repaint();
		}

		/**
		 * Ignoring mouse positioning and dragging keeps the caret and selection where the mask
		 * handling puts them.
		 */
		protected void positionCaret(MouseEvent evt)
		{
			// no op
		}


		protected void moveCaret(MouseEvent evt)
		{
			// no op
		}


		public void mouseClicked(MouseEvent e)
		{
			// do nada
		}
	}

	public MaskEngine getMaskEngine() {
		return _maskEngine;
	}

}
