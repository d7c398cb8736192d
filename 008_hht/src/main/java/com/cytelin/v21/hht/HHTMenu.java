package com.cytelin.v21.hht;

import com.cytelin.v21.hht.boss.VHServer;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHMenuButton;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import java.util.ArrayList;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class representing HHT Main Menu
 */
public class HHTMenu extends VHAppPanel implements ActionListener, KeyListener {
	/** log */
	private static final Logger log =
		Logger.getLogger(HHTMenu.class);

	/** Parsing factory */
	protected DocumentBuilderFactory factory;
	/** Parsing Builder */
	protected DocumentBuilder builder;
	/** Application Server */
	protected VHServer server;
	/** Menu DOM document */
	private Document document;
	/** Application Tabs */
	private VHTabbedPane tabs;
	/** Menu buttons */
	private ArrayList buttons;
	/** the current menu selection */
	private JButton currentButton;
	/** the layout grid for the menu */
	private GridLayout grid;

	/**
	 * Creates the instance for the specified VHTabbedPane
	 *
	 * @param tabs the VHTabbedPane
	 */
	public HHTMenu(VHTabbedPane tabs) {
		// Declared outside the try so the catch can name the file in its log message; it stays
		// null if reading the property itself fails.
		String menuXMLFile = null;
		this.tabs = tabs;
		//initialize menu
		buttons = new ArrayList();
		// Three rows with 5 pixel gaps. Because the row count is non-zero, GridLayout works
		// out the column count from the number of buttons, and keyPressed repeats that
		// calculation.
		grid = new GridLayout(3,3,5,5);
		setLayout(grid);

		try {
			factory = DocumentBuilderFactory.newInstance();
			builder = factory.newDocumentBuilder();
			//load menu xml file
			menuXMLFile =
				HHTProperties.getProperty("xml.menu", "menu.xml");
			document =
				builder.parse(VHUtils.getInputStream(menuXMLFile));
			createMenu("main");
		} catch (Throwable t) {
			// Any failure, including one from a menu entry without a "key" or "name" attribute,
			// ends menu building at that point; the buttons created before it remain.
			log.error(
				"failed to parse menu xmlfile: " + menuXMLFile, t);
		}//end try/catch
	}
	/** 
	 * Generates the main menu
	 * 
	 * @param nodeName the name of the menu node root
	 */
	private void createMenu(String nodeName){
		NodeList mainNodes = document.getElementsByTagName(nodeName);
		// Only the first element with this tag is used. If there is none, item(0) is null and the
		// next line throws into the constructor's catch.
		Node mainNode = mainNodes.item(0);
		NamedNodeMap nodeAttrs = mainNode.getAttributes();
		Node node = null;
		if (nodeAttrs != null) {
			node = nodeAttrs.getNamedItem("text");
		}

		if (node != null) {
			String menuTitle = node.getNodeValue();
			if (menuTitle != null) {
				setName(menuTitle);
			}
		}

		NodeList list = mainNode.getChildNodes();
		// The child list also holds whitespace and comment nodes; processNode skips anything that
		// is not an element.
		for (int i = 0; i < list.getLength(); i++) {
			processNode(list.item(i));
		}
	}
	/**
	 * Process Node - creates the buttons for menu
	 * @param node the particular node in the menu
	 */
	private void processNode(Node node) {
		String buttonLabel = "";
		String iconPath = null;
		String upIconPath = null;
		String downIconPath = null;
		String actionCommand;

		if (node.getNodeType() == Node.ELEMENT_NODE) {
			NamedNodeMap attrs = node.getAttributes();
			// Get the value of the (optional) key field. If this attribute
			// is not supplied, use the value of the name attribute.
			Node n = attrs.getNamedItem("key");
			// Without "key", a "name" attribute is required. Its absence throws outside the inner
			// try and stops the rest of the menu.
			if (n != null)
				actionCommand = n.getNodeValue();
			else
				actionCommand = attrs.getNamedItem("name").getNodeValue();
			// Label and icons are read only for "application" elements; other elements get a
			// button with an empty label.
			if (((Element)node).getTagName().equals("application")) {
				if (attrs.getNamedItem("title") != null)
					buttonLabel =
						attrs.getNamedItem("title").getNodeValue();
				if (attrs.getNamedItem("icon") != null)
					iconPath =
						"menu/"
							+ attrs.getNamedItem("icon").getNodeValue();
				if (attrs.getNamedItem("upIcon") != null)
					upIconPath =
						"menu/"
							+ attrs.getNamedItem("upIcon").getNodeValue();
				if (attrs.getNamedItem("downIcon") != null)
					downIconPath =
						"menu/"
							+ attrs.getNamedItem("downIcon").getNodeValue();
			}//end if
			// Create the button according to the supplied parameters
			VHMenuButton button;
			// A single "icon" takes precedence. The up/down pair is used only when both are
			// present.
			if (iconPath != null) button = new VHMenuButton(buttonLabel, VHUtils.createImageIcon(iconPath), true);
			else if (upIconPath != null && downIconPath != null) button = new VHMenuButton(buttonLabel, VHUtils.createImageIcon(upIconPath), VHUtils.createImageIcon(downIconPath), true);
			else button = new VHMenuButton(buttonLabel, true);
			//set the action command of the button
			button.setActionCommand(actionCommand);
			// Lets the arrow keys move focus between buttons (see keyPressed).
			button.addKeyListener(this);
			//add button to array
			buttons.add(button);
			//add button to menu
			add(button);
			//add action listener to button
			button.addActionListener(this);
			// The button stays in the menu even if its class cannot be created; the error is only
			// logged.
			try {
				Class klass =
					Class.forName(
						attrs.getNamedItem("class").getNodeValue());
				// The class needs a public no-argument constructor and must be a Component.
				Component comp = (Component) klass.newInstance();
				comp.setName(button.getText());
				//add pane
				tabs.addPane(button.getActionCommand(), comp, false);
	
				// Setters run after the pane is added and before init(), so init sees the
				// configured values.
				processParams(node.getChildNodes(), comp);
				if(comp instanceof IApplication)
					((IApplication)comp).init();
			} catch (Exception e) {
				log.error("Caught Exception: ", e);
			}
			
		}//end if main node
	}//end processNode
	/**
	 * Sets any parameters for a node
	 *
	 * @param nl the node list
	 * @param target the object target for the method invocation 
	 */
	private void processParams(final NodeList nl, Object target) {
		for (int i = 0; i < nl.getLength(); ++i) {
			Node n = nl.item(i);
			NamedNodeMap attrs = n.getAttributes();
			// Each child has its own try, so one bad PARAM does not stop the ones after it.
			try {
				if(n.getNodeName().equals("PARAM")){
					String name = attrs.getNamedItem("name").getNodeValue();
					// Builds the setter name from the PARAM name, e.g. "scanMode" becomes
					// "setScanMode". An empty name throws here and is logged.
					name =
						"set"
							+ name.substring(0, 1).toUpperCase()
							+ name.substring(1);
					// Lower-cased so "TRUE" and "True" also count. Any value other than true or
					// false is skipped without a log entry.
					String value =
						attrs
							.getNamedItem("value")
							.getNodeValue()
							.toLowerCase();
					//only boolean parameters are supported
					if (value.equals("true")
						|| value.equals("false")) {
						Class klass = target.getClass();
						// The setter must be public and take a primitive boolean; a setter taking
						// Boolean is not found.
						Method method =
							klass.getMethod(
								name,
								new Class[] { Boolean.TYPE });
						method.invoke(
							target,
							new Object[] { Boolean.valueOf(value)});
					}//end if param is either true or false
				}//end if node is a param
			} catch (Exception ex) {
				log.error("Caught Exception invoking paremeter setter method", ex);
			}//end try/catch
		} //end for
	} //end processParams
	/**
	 * Invoked when button is clicked
	 * 
	 * @param e the action being performed
	 */
	public void actionPerformed(ActionEvent e) {
		// Events from sources other than VHButton are ignored.
		if (e.getSource() instanceof VHButton) {
			BusyCursor.showBusyCursor();
			VHUtils.getFrame().setTitle(((VHButton)e.getSource()).getTitle());
			try {

				// Remembered so tabSelected can return focus to the last chosen button.
				currentButton = (JButton)e.getSource();
				//select the tab by action command, or by button text if none is provided
				if(e.getActionCommand()!=null && !e.getActionCommand().equals(""))
					tabs.selectTab(e.getActionCommand());
				else{
					String buttonText = ((VHButton)e.getSource()).getText();
					tabs.selectTab(buttonText);
				}
			} catch (Exception e1) {
				log.error("Caught exception selecting tab: ", e1);
			}
			// Placed after the try so the busy cursor is still hidden when selecting the tab
			// throws an Exception.
			BusyCursor.hideBusyCursor();
			((JButton)e.getSource()).getModel().setArmed(false);
		}//end if
	}//end actionPerformed
	/**
	 * Invoked when tab view is switched to menu tab
	 * 
	 * @param tse the TabSelectionEvent
	 */
	public void tabSelected(TabSelectionEvent tse){
		log.debug("tabSelected: TabSelectionEvent received");
		if(currentButton != null)
			currentButton.requestFocus();
		else if(!buttons.isEmpty()){
			JButton b = (JButton)buttons.get(0);
			if(b!=null)	b.requestFocus();
		}
	}
	/**
	 * Invoked when tab view is switched away from the menu tab
	 * 
	 * @param tse the TabSelectionEvent
	 */
	public void tabDeselected(TabSelectionEvent tse){
	}
	
	/** 
	 * Returns the name of the application
	 * @return String application name
	 */
	public String getAppName(){
		return "mainMenu";
	}
	
	public void keyTyped(KeyEvent e) {
	}
	/**
	 * Moves the focus between the menu buttons with the arrow keys,
	 * wrapping around at the first and last button
	 */
	public void keyPressed(KeyEvent e) {
		int	ncomponents = getComponentCount();
		int nrows = grid.getRows();
		int ncols = grid.getColumns();
		
		// An empty menu has nothing to move focus to.
		if (ncomponents == 0) { 
			return;
		}
		if (nrows > 0) { 
			// Same rule as GridLayout: 7 buttons in 3 rows give (7 + 3 - 1) / 3 = 3 columns.
			ncols = (ncomponents + nrows - 1) / nrows;
		}
		
		// Left from the first button wraps to the last. Otherwise focus moves back one place in
		// traversal order.
		if (e.getKeyCode() == KeyEvent.VK_LEFT){
			Component c = SwingUtilities.findFocusOwner(this);
			if(!c.equals(buttons.get(0))){
				FocusManager.getCurrentManager().focusPreviousComponent(c);
			}else{
				((JButton)buttons.get(buttons.size()-1)).requestFocus();
			}
		}else if(e.getKeyCode() == KeyEvent.VK_RIGHT){
			Component c = SwingUtilities.findFocusOwner(this);
			if(!c.equals(buttons.get(buttons.size()-1))){				
				FocusManager.getCurrentManager().focusNextComponent(c);
			}else{
				((JButton)buttons.get(0)).requestFocus();
			}
		}else if(e.getKeyCode() == KeyEvent.VK_UP){
			// Moving one row means stepping ncols places through the focus traversal order.
			for (int i = 0; i < ncols; i++) {
				Component c = SwingUtilities.findFocusOwner(this);
				FocusManager.getCurrentManager().focusPreviousComponent(c);
			}
			Component c = SwingUtilities.findFocusOwner(this);
			// If the steps carried focus off the menu buttons, it wraps to the last button.
			if(!(c instanceof VHMenuButton)){				
				((JButton)buttons.get(buttons.size()-1)).requestFocus();
			}
		}
		else if(e.getKeyCode() == KeyEvent.VK_DOWN){
			for (int i = 0; i < ncols; i++) {
				Component c = SwingUtilities.findFocusOwner(this);
				FocusManager.getCurrentManager().focusNextComponent(c);
			}
			Component c = SwingUtilities.findFocusOwner(this);
			// Going down past the end wraps to the first button.
			if(!(c instanceof VHMenuButton)){				
				((JButton)buttons.get(0)).requestFocus();
			}
		}
	}
	public void keyReleased(KeyEvent e) {
		
	}
}
