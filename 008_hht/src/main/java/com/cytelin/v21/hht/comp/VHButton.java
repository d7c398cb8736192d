package com.cytelin.v21.hht.comp;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * <p>A button that by default does not receive focus.</p>
 */

public class VHButton extends JButton {
    /**
     * Kept separate from the button text; nothing here derives one from the other.
     */
    private String title;

    /**
     * Creates a button with text.
     *
     * @param text the text of the button
     */
    public VHButton(String text) {
        // Clicking does not take focus unless this is requested.
        this(text, false);
    }

    /**
     * Creates a button with text.
     *
     * @param text              the text of the button
     * @param requestFocusSetup whether the button may request focus
     */
    public VHButton(String text, boolean requestFocusSetup) {
        this(text, null, requestFocusSetup);
    }

    /**
     * Creates a button with an icon.
     *
     * @param text      the text of the button
     * @param imageIcon the Icon image to display on the button
     */
    public VHButton(String text, Icon imageIcon) {
        this(text, imageIcon, false);
    }

    /**
     * Creates a button with an icon.
     *
     * @param text      the text of the button
     * @param imageIcon the Icon image to display on the button
     */
    public VHButton(String text, Icon imageIcon, boolean requestFocusSetup) {
        super(text, imageIcon);
        // The same flag also drives isFocusTraversable(), so one setting governs both click focus
        // and keyboard traversal.
        setRequestFocusEnabled(requestFocusSetup);
    }

    /**
     * If a button is not focusable for tab-wise traversal, you will not
     * receive focus at all.
     * <p/>
     * This should be the normal state of a button.
     */
    public boolean isFocusTraversable() {
        // Traversal follows the flag set in the constructor rather than being fixed.
        return isRequestFocusEnabled();
    }

    /**
     * Set the title for this button.
     * This value will be used when displayed on-screen via the keypad.
     *
     * @param title a String label for this button.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Get the title for this button.
     * This value will be used when displayed on-screen via the keypad.
     *
     * @return String label for this button.
     */
    public String getTitle() {
        return title;
    }
}
