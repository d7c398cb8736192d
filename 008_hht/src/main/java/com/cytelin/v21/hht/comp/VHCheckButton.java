package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.util.InactivityTimer;

import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

/**
 * <p>A button with image-marking that behave like a checkbox.</p>
 */
public class VHCheckButton extends JToggleButton {
    /**
     * The look and feel must map this ID to a ButtonUI class for updateUI() to find one.
     */
    private static final String uiClassID = "CheckButtonUI";

    /**
     * Creates an initially unselected check button
     * with no text or image, and without focus traversal
     */
    public VHCheckButton() {
        this(null, false);
    }

    /**
     * Creates a check button with the specified selection state,
     * and without focus traversal
     *
     * @param b the selection state of the check button
     */
    public VHCheckButton(boolean b) {
        this(null, b);
    }

    /**
     * Creates an unselected check button with the specified text state
     * without focus traversal.
     *
     * @param text the text of the check button
     */

    public VHCheckButton(String text) {
        this(text, false);
    }

    /**
     * Creates a check button with the specified text and state.
     *
     * @param text the text of the checkbox.
     * @param b    the selected state of the checkbox.
     */
    public VHCheckButton(String text, boolean b) {
        // The text sits left of the mark, and clicking never takes focus.
        super(text, null, b);
        setRequestFocusEnabled(false);
        setHorizontalTextPosition(SwingConstants.LEFT);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**
     * Resets the UI property with a value from the current look and feel.
     *
     * @see javax.swing.JComponent#updateUI
     */
    public void updateUI() {
        // The cast is needed because the look and feel returns a general ComponentUI.
        setUI((ButtonUI) UIManager.getUI(this));
    }

    /**
     * Returns the name of the L&F class that renders this component.
     *
     * @return "CheckButtonUI"
     * @see javax.swing.JComponent#getUIClassID
     * @see javax.swing.UIDefaults#getUI
     */
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Set the state of the toggle button. Identical to <code>setSelected</code>.
     */
    public void setState(boolean state) {
        setSelected(state);
    }

    /**
     * If a button is not focusable for tab-wise traversal, you will not
     * receive focus at all.
     * <p/>
     * This should be the normal state of a button.
     */
    public boolean isFocusTraversable() {
        // Never reached by keyboard traversal, unlike VHButton, which follows its focus flag.
        return false;
    }

    /**
     * Reset the status of this button.
     */
    public void reset() {
        // Sets the state only when selected, so an already clear button leaves the inactivity
        // timer untouched.
        if (isSelected())
            setSelected(false);
    }

    /**
     * Returns the state of the toggle button. Identical to <code>isSelected</code>.
     */
    public boolean getState() {
        return isSelected();
    }

    /**
     * Every call restarts the inactivity timer, even when the state doesn't change. setState() and
     * reset() also go through here.
     */
    public void setSelected(boolean b) {
        super.setSelected(b);
        InactivityTimer.getInstance().reset();
    }

}
