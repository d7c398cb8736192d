/*
 * A signature pad. A drawing canvas sits under a blank spacer, with Clear, Undo and Save buttons
 * in one row below. Clear and Undo act directly on the canvas. Save paints the canvas into an
 * off-screen image of the canvas's current size and writes it as a GIF to the file named by the
 * "local.file.signature" property. Tab selection only sets or clears the tab title.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.awt.DrawingCanvas;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.GIFEncoder;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;

/**
 * Handles all three buttons through one actionPerformed, which checks the event source.
 */
public class SignatureCapture extends VHAppPanel
    implements ActionListener {

    private VHButton clearButton, undoButton, saveButton;
    private DrawingCanvas signatureCanvas;
    private VHTabbedPane tabPane;
    private static final Logger log =
        Logger.getLogger(SignatureCapture.class);

    /**
     * Components must exist before setupComponents lays them out, so the order of these two calls
     * matters.
     */
    public SignatureCapture() {
        createComponents();
        setupComponents();
    }

    private void createComponents() {
        clearButton = VHUtils.createFocusedImageButton("Clear");
        undoButton = VHUtils.createFocusedImageButton("Undo");
        saveButton = VHUtils.createDefaultImageButton("Save");
        clearButton.addActionListener(this);
        undoButton.addActionListener(this);
        saveButton.addActionListener(this);
        signatureCanvas = new DrawingCanvas();
        // Assumes the application frame is a MainApp when this panel is built.
        tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
    }

    private void setupComponents() {
        this.setLayout(new GridBagLayout());
        this.setBackground(new Color(225, 225, 225));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 100;
        gbc.weighty = 40;
        gbc.gridwidth = 3;
        // An empty canvas with weighty 40 fills the top of the panel. The signature area below
        // gets weighty 60, so it takes most of any extra height.
        this.add(new Canvas(), gbc);
        gbc.insets = new Insets(10, 2, 5, 0);
        gbc.gridy = 1;
        gbc.weighty = 60;
        this.add(signatureCanvas, gbc);
        gbc.insets = new Insets(5, 0, 10, 0);
        // The three buttons each span one column with equal weightx, so they share the row width
        // evenly.
        gbc.gridwidth = 1;
        gbc.gridy = 2;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 30;
        gbc.weighty = 0;
        this.add(clearButton, gbc);
        gbc.gridx++;
        this.add(undoButton, gbc);
        gbc.gridx++;
        this.add(saveButton, gbc);
    }

    /**
     * The title change goes to whichever tab index is selected at that moment.
     */
    public void tabSelected(TabSelectionEvent tse) {
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "Signature");
    }

    public void tabDeselected(TabSelectionEvent tse) {
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(clearButton)) {
            log.info("clearing sigpanel");
            signatureCanvas.clear();
        } else if (ae.getSource() == undoButton) {
            log.info("undoing last stroke");
            signatureCanvas.undoStroke();
        } else if (ae.getSource() == saveButton) {
            // The image takes the canvas's current width and height, so the saved size follows the
            // panel layout.
            Image offScreenImage =
                signatureCanvas.createImage(
                    (signatureCanvas.getSize()).width,
                    (signatureCanvas.getSize()).height);
            // Paints with the extra argument set to false. The output therefore comes from the
            // canvas paint routine, not from the screen.
            signatureCanvas.paint(offScreenImage.getGraphics(), false);

            // Each save overwrites the same file (setting local.file.signature). Failures are only logged.
            FileOutputStream fos = null;
            try {
                // Any exception while encoding or writing is logged and the save is simply not
                // completed. The finally block closes the stream if it was opened.
                GIFEncoder gif = new GIFEncoder(offScreenImage);
                fos =
                    new FileOutputStream(HHTProperties.getProperty("local.file.signature", "/temp/testgif.gif"));
                gif.Write(fos);
                fos.close();
            } catch (Exception e) {
                log.error("Caught: ", e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        log.error("Caught: ", e);
                    }
                }
            }
        }
    }

    public String getAppName() {
        return "signatureCapture";
    }

}
