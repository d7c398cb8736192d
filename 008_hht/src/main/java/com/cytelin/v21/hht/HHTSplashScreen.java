/*
 * Builds a white splash panel, kept as one eagerly created shared instance, that stacks two logo
 * images above a centered bold "Loading..." label at a fixed 220 by 291 size.
 */
package com.cytelin.v21.hht;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Singleton class representing a splash screen
 *
 *
 */
public class HHTSplashScreen extends JPanel {

    /**
     * The panel is built when the class initializes, so every call to instance() returns this same
     * object.
     */
    private static final HHTSplashScreen INSTANCE = new HHTSplashScreen();

    public static synchronized HHTSplashScreen instance() {
        return INSTANCE;
    }

    /**
     * Private constructor packs components into a panel
     */
    private HHTSplashScreen() {

        final JLabel logo1 = new JLabel(new ImageIcon("/pcmspdt/images/pcmslogo.gif"));
        final JLabel logo2 = new JLabel(new ImageIcon("/pcmspdt/images/custlogo.gif"));
        final JLabel loadLabel = new JLabel("Loading...");

        // create the main panel
        this.setLayout(new BorderLayout());
        // Both logos sit in their own BorderLayout panel so they share the center region, while
        // the label takes the bottom region.
        final JPanel logoPanel = new JPanel();
        logoPanel.setLayout(new BorderLayout());
        logoPanel.add(logo1, BorderLayout.CENTER);
        logoPanel.add(logo2, BorderLayout.SOUTH);
        logoPanel.setBackground(Color.white);
        this.add(logoPanel, BorderLayout.CENTER);

        //add loading label
        this.setBackground(Color.white);
        loadLabel.setFont(new Font("Tahoma", Font.BOLD, 16));
        loadLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.add(loadLabel, BorderLayout.SOUTH);
        // set the splash size
        this.setSize(220, 291);

    }
}
