package com.cytelin.v21.hht;

import com.cytelin.v21.hht.comp.VHTabbedPane;

import java.awt.Component;
import java.util.Hashtable;

/**
 * Class for holding application references and controlling what is viewed
 * 
 */
public class VHAppController {

	/** Hashtable of applications */
	protected static Hashtable apps = new Hashtable();
	/** The main tabbed pane */
	private static VHTabbedPane tabs;
	/**
	 * Returns the Object representating the application specified
	 * 
	 * @param appName
	 *            the name of the Object to return
	 * @param setVisible
	 *            of the object
	 * @return the application
	 */
	public static Object get(String appName, boolean setVisible) {
		// setTabbedPane must have been called before a visible get or switchTo.
		if (setVisible)
			tabs.selectTab(appName);
		// Returns null for an unknown name; the tab selection above still happens.
		return apps.get(appName);
	}
	/**
	 * Moves the controller selection to the specified tab
	 */
	public static void switchTo(String tabName) {
		tabs.selectTab(tabName);
	}
	/**
	 * Adds the application to the hashtable
	 * 
	 * @param appName
	 *            the name of the Object
	 * @param app
	 *            the Object
	 * @param createTab
	 *            boolean to run object through creator
	 */
	protected static void addApplication(
			String appName, Object app,	boolean createTab) {
			// Registering the same name again replaces the earlier application.
			apps.put(appName, app);
		// Before setTabbedPane, the application is stored but no tab is created, and none is added
		// later. When a tab is created, app must be a Component.
		if (tabs!=null && createTab)
			tabs.addPane(appName, (Component) app, false);
	}

	/** 
	 * Sets the main tab pane 
	 * @param tabbedPane the tabbed pane
	 */
	public static void setTabbedPane(VHTabbedPane tabbedPane) {
		tabs = tabbedPane;
	}
}
