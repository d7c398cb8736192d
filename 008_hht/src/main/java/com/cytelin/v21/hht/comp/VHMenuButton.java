package com.cytelin.v21.hht.comp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

/**
 * A customisable button which provides feedback to the user as a mouse
 * hovers over it.
 *
 */
public class VHMenuButton extends VHButton {

    /**
     * Swing's UIManager looks up the delegate under this key, because getUIClassID returns it. The
     * look and feel must register a ButtonUI for "MenuButtonUI" or updateUI finds no delegate.
     */
    private static final String uiClassID = "MenuButtonUI";

    protected Icon upIcon;
    protected Icon downIcon;

    /**
     * Create a new button with only text.
     * @param text the button text
     */
    public VHMenuButton(String text) {
        this(text, null, null, false);
    }

    /**
     * Create a new button with only text.
     * @param text the button text
     * @param canRequestFocus indicates whether or not the
     * button can request focus by calling requestFocus()
     */
    public VHMenuButton(String text, boolean canRequestFocus) {
        this(text, null, null, canRequestFocus);
    }

    /**
     * Create a new button with an icon.
     * @param icon the button icon
     */
    public VHMenuButton(Icon icon) {
        this(null, icon);
    }

    /**
     * Create a new button with an icon.
     * @param text the button text
     * @param icon the button icon
     */
    public VHMenuButton(String text, Icon icon) {
        this(text, icon, null);
    }

    /**
     * Create a new button with an icon.
     * @param text the button text
     * @param icon the button icon
     * @param canRequestFocus indicates whether or not the
     * button can request focus by calling requestFocus()
     */
    public VHMenuButton(String text, Icon icon, boolean canRequestFocus) {
        this(text, icon, null, canRequestFocus);
    }

    /**
     * Create a new button with two icons.  The first is used
     * for when the mouse is out (and for popups etc.), the
     * second when the mouse is over the button.
     * @param text the button text
     * @param upIcon the icon for popups and mouse out
     * @param downIcon the icon for mouse over
     */
    public VHMenuButton(String text, Icon upIcon, Icon downIcon) {
        this(text, upIcon, downIcon, false);
    }

    /**
    * Create a new button with two icons.  The first is used
    * for when the mouse is out (and for popups etc.), the
    * second when the mouse is over the button.
    * @param text the button text
    * @param upIcon the icon for popups and mouse out
    * @param downIcon the icon for mouse over
     * @param canRequestFocus indicates whether or not the
     * button can request focus by calling requestFocus()
    */
    public VHMenuButton(String text, Icon upIcon, Icon downIcon, boolean canRequestFocus) {
        // upIcon goes to the superclass as the starting icon, so the button opens in its mouse-out
        // look.
        super(text, upIcon, canRequestFocus);

        this.upIcon = upIcon;
        this.downIcon = downIcon;
        /* setup */	
        setContentAreaFilled(false);
        setBorderPainted(false);
        // The button is not default-capable, so a root pane cannot make it the Enter default.
        setDefaultCapable(false);
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
        /* listeners */
        addMouseListener(new MouseHandler(this));
    }

    /**
     * Get the UI class used to implement the button.
     * @return the class name
     */
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * {@inheritDoc}
     */
    public void updateUI() {
        setUI((ButtonUI)UIManager.getUI(this));
    }

    /**
     * Get the icon used for mouse over.
     * @return the down icon
     */
    public Icon getDownIcon() {
        return downIcon;
    }

    /**
     * Set the icon used for mouse over.
     * @param downIcon the down icon to use
     */
    public void setDownIcon(Icon downIcon) {
        this.downIcon = downIcon;
    }

    /**
     * Get the icon used for mouse out.
     * @return the up icon
     */
    public Icon getUpIcon() {
        return upIcon;
    }

    /**
     * Set the icon used for mouse out.
     * @param upIcon the up icon to use
     */
    public void setUpIcon(Icon upIcon) {
        this.upIcon = upIcon;
    }

    /**
     * A press, or re-entering while still pressed, shows the border, the fill and downIcon. Exit
     * or release brings back the plain look with upIcon. A disabled button ignores all of these.
     */
    static class MouseHandler extends MouseAdapter {
        private final VHMenuButton owner;
        MouseHandler(VHMenuButton button) {
            owner = button;
        }
        public void mousePressed(MouseEvent event) {
            if (owner.isEnabled()) {
                owner.setBorderPainted(true);
                // With no downIcon, the current icon is kept and not cleared.
                if (owner.downIcon != null) {
                    owner.setIcon(owner.downIcon);
                }
                owner.setContentAreaFilled(true);
            }
	
        }

        public void mouseExited(MouseEvent event) {
            if (owner.isEnabled()) {
                owner.setBorderPainted(false);
                // upIcon is applied even when null, which leaves the button with no icon.
                owner.setIcon(owner.upIcon);
                owner.setContentAreaFilled(false);
            }

        }

        public void mouseEntered(MouseEvent event) {
            // Only a drag that leaves and comes back with the mouse still held brings back the
            // pressed look. A plain hover does not.
            if (owner.isEnabled() && owner.getModel().isPressed()) {
                owner.setBorderPainted(true);
                if (owner.downIcon != null) {
                    owner.setIcon(owner.downIcon);
                }
                owner.setContentAreaFilled(true);
            }

        }

        public void mouseReleased(MouseEvent e) {
            if (owner.isEnabled()) {
                owner.setBorderPainted(false);
                owner.setIcon(owner.upIcon);
                owner.setContentAreaFilled(false);
            }
        }
    }

}
