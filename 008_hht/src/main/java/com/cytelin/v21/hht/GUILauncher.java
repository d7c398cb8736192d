/*
 * Starts the GUI in a fixed order: install VHFocusManager, choose a look and feel, then create the
 * main class on the Swing event thread. The class to create is named by the hht.main.class
 * property and built by reflection through its no-argument constructor.
 */
package com.cytelin.v21.hht;

import java.lang.reflect.InvocationTargetException;

import javax.swing.FocusManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class GUILauncher {

    public GUILauncher() {
    	FocusManager.setCurrentManager(new VHFocusManager());
        setLookAndFeel();
        createUI();
    }
    
    public void createUI() {
        try {
            // invokeAndWait makes createUI return only after the main class constructor has
            // finished on the event thread. Interruption and constructor exceptions are printed,
            // not rethrown.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    runApplicationMain();
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    
    public void setLookAndFeel() {
        try {
            // The hhtlnf system property defaults to "hht". A value other than windows, metal or
            // hht matches no branch, so the current look and feel stays in place.
            String lnf = System.getProperty("hhtlnf", "hht");
            if (lnf.equals("windows")) {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            }
            else if (lnf.equals("metal")) {
                UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            }
            else if (lnf.equals("hht")) {
                UIManager.setLookAndFeel("com.cytelin.v21.hht.plaf.HHTLookAndFeel");
            }
        }
        catch (Exception e) {
            System.err.println("RunApplication: Failed to set System look n' feel: ");
            e.printStackTrace();
        }
    }
    
    /**
     * The process exits with status 1 when the property is missing or when loading or
     * instantiating the class throws.
     */
    public void runApplicationMain() {
        String mainClass = HHTProperties.getProperty("hht.main.class");
        if (mainClass == null) {
            System.err.println("RunApplication: main class not specified in properties");
            System.exit(1);
        }
        else {
            try {
                Class klass = Class.forName(mainClass);
                klass.newInstance();
            }
            catch (Exception e) {
                System.err.println("RunApplication: failed to create instance of main class: ");
                e.printStackTrace();
                System.exit(1);
            }
        }
    }
}
