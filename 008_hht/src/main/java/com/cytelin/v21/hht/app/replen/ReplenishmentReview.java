package com.cytelin.v21.hht.app.replen;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.SearchPanel;
import com.cytelin.v21.hht.comp.NonEditableTableModel;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.ReplenishmentLine;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * Review tab listing replenishment lines as Code, Qty and Description rows. Continue opens the
 * entry tab, while Select or a double click opens Search. The Search tab is enabled only while
 * this tab is shown.
 */
public class ReplenishmentReview extends VHAppPanel implements
        ActionListener, TabPanelListener, ListSelectionListener {

	/** The Logger for this class. */
	private static final Logger log = Logger.getLogger(ReplenishmentReview.class);

	/**
	 * Field initialisers cast VHUtils.getFrame() to MainApp, so that frame must exist before this
	 * panel is constructed.
	 */
	private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();

	// Button to continue to the replenishment entry screen
	private VHButton continueBtn;

	private VHTable details;

	private Vector detailVector = new Vector();

	private String[] headers = { "Code", "Qty", "Description" };

	private NonEditableTableModel dataModel = new NonEditableTableModel();

	private SearchPanel searchContainer = ((MainApp) VHUtils.getFrame()).getSearchPanel();

	/**
	 * Index of the last chosen row, also used as an index into lines; -1 means no row.
	 */
	private int selectedRowIndex = -1;

	// Panel in which the grid is placed
	private JPanel mainPanel = new JPanel(new GridBagLayout());

	// Container for layout instructions
	private GridBagConstraints gbc = new GridBagConstraints();

	// Model to report on when a record is selected
	private DefaultListSelectionModel lsm;

	// The replenishment rows held
	private ReplenishmentLine[] lines;

	// Scroller for the panel alowing horizontal movement
	JScrollPane scroller;
	
	/**
	 * Stays null when the no-argument constructor is used; activate and deActivate need the
	 * constructor that sets it.
	 */
	ReplenishmentEntry entryScreen;

	/** Constructor for the Replenishment Review panel. */
	public ReplenishmentReview() {
		// Standard initiation method
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Constructor for the Replenishment Review panel screen. */
	public ReplenishmentReview(ReplenishmentEntry entryScreen) {
		this();
		this.entryScreen = entryScreen;
	}

	public Component getComponent() {
    	return this;
    }
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) {
			return;
		}

		ListSelectionModel lsm = (ListSelectionModel) e.getSource();

		if (!lsm.isSelectionEmpty()) {
			// An emptied selection leaves the saved index as it was, so the clearSelection in
			// tabSelected does not lose it.
			selectedRowIndex = lsm.getMinSelectionIndex();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.hht.event.TabPanelListener#tabSelected(com.cytelin.v21.hht.event.TabSelectionEvent)
	 */
	public void tabSelected(TabSelectionEvent tse) {
		
		// Set up the search panel
		searchContainer.setApplication(this);

		// Enable the search tab
		int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName(
				"Search");
		((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, true);

		// clear the previous selection leaving the focus where it is
		lsm.clearSelection();
		
		if (selectedRowIndex != -1) {
			lsm.setSelectionInterval(selectedRowIndex, selectedRowIndex);
		}
		
		setName("Review List");

		updateDisplay();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.hht.event.TabPanelListener#tabDeselected(com.cytelin.v21.hht.event.TabSelectionEvent)
	 */
	public void tabDeselected(TabSelectionEvent tse) {
		int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName(
		"Search");
		((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae) {
		// Any other source, which here is the Select button, goes to the Search tab.
		if (ae.getSource() == continueBtn) { // selected an item
			tabPane.selectTab("ReplenishmentEntry");
		}
		else {
			// user wants to search
			tabPane.selectTab("Search");
		}
	}

	/**
	 * Activates the entry screen and passes it the selected product code.
	 */
	public void activate()
	{
		entryScreen.activate();
		
		entryScreen.getSearchScreen().setReturnTab("ReplenishmentReview");
		
		if (selectedRowIndex != -1) {
			// Valid because updateDisplay adds exactly one table row per element of lines, in the
			// same order, and resets this index on every reload.
			entryScreen.getSearchScreen().setProductCode(lines[selectedRowIndex].getPprdCode());
		}
	}
	
	public void deActivate()
	{
		entryScreen.deActivate();
	}

	/** Initialise the panel. */
	private void jbInit() throws Exception {
		setLayout(new BorderLayout());

		dataModel.setDataVector(new String[][] { { " ", " ", " " } }, headers);

		// The panel housing the continue button
		JPanel topPanel = new JPanel(new BorderLayout());

		// Setup the layout for the header panel
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 2;
		gbc.weightx = 0.0;

		// Confirmation button
		continueBtn = new VHButton("Continue");
		continueBtn.addActionListener(this);
		continueBtn.setActionCommand("Continue");

		gbc.fill = GridBagConstraints.NONE;
		topPanel.add(continueBtn, BorderLayout.EAST);

		// Main body of the screen
		details = new VHTable(dataModel);
		details.setShowGrid(false);
    	
		details.addMouseListener(new MouseMonitor(this));

		// Main panel for the screen, with GridBagLayout
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// gridy starts at GridBagConstraints.RELATIVE (-1), so this puts the header in row 0 and
		// the later increment puts the table in row 1.
		gbc.gridy += 1;
		gbc.gridx = 0;
		gbc.weightx = 100.0;
		gbc.weighty = 0.0;

		details.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		details.setColumnSelectionAllowed(false);
		details.setBackground(mainPanel.getBackground());

		// listen for a selection event
		lsm = (DefaultListSelectionModel) details.getSelectionModel();
		lsm.addListSelectionListener(this);

		// Add the column headers to this panel
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.gridwidth = 1;
		// The table is not itself the view of a JScrollPane, so its header is not installed
		// automatically and is added here as its own grid row.
		mainPanel.add(details.getTableHeader(), gbc);

		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy += 1;
		gbc.weighty = 100.0; // take up any spare space
		gbc.weightx = 100.0;

		// The details will be after the header
		mainPanel.add(details, gbc);

		gbc.gridwidth = 1;

		// Setup the panel which will hold the details
		scroller = new JScrollPane(mainPanel);
		scroller.getHorizontalScrollBar().setUnitIncrement(100);
		scroller.getVerticalScrollBar().setUnitIncrement(20);

		// add the top panel to the screen
		add(topPanel, BorderLayout.NORTH);

		// add the main panel to the screen
		add(scroller, BorderLayout.CENTER);

		// add the button to select a replsn order
		VHButton selectBtn = new VHButton("Select");
		selectBtn.setActionCommand("Select");
		selectBtn.addActionListener(this);

		// Put the selection button in a panel and put that into the footer
		JPanel footerPanel = new JPanel();
		footerPanel.setLayout(new GridBagLayout());
		// Fresh constraints so the footer does not inherit the fill, weights and grid rows set for
		// mainPanel.
		gbc = new GridBagConstraints();
		gbc.insets = new Insets(3, 0, 3, 0);
		footerPanel.add(selectBtn, gbc);

		add(footerPanel, BorderLayout.SOUTH);
	}

	/**
	 * Set the size of the columns.
	 */
	private void initColumnSizes(JTable table, TableModel model) {
		// One sample string per model column, in header order; the loop indexes it by column, so a
		// new column needs a sample here too.
		Object[] longValues = { "WWWWWWW", "88888",
				"WWWWWWWWWWWWWWWWWWWWWWWWWWWWW" };
        
		VHTableColumn dummy = new VHTableColumn();
		TableCellRenderer headerRenderer = dummy.getHeaderRenderer();
       
		details.sizeColumnsToFit(-1);
       
		if (headerRenderer != null) {
			for (int i=0; i<model.getColumnCount(); i++) {
				// Set the column widths
				TableColumn column = table.getColumnModel().getColumn(i);
                                
				Component comp = headerRenderer.getTableCellRendererComponent(null, longValues[i], false, false, 0, 0);

				// Set the preferred with to be the size of the longest entry
				column.setPreferredWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
				// Min, max and preferred width are all pinned to the sample's width in the header
				// font, so each column keeps a fixed width.
				column.setMinWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
				column.setMaxWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
            }
		}

		// resync. the column widths
		details.getTableHeader().resizeAndRepaint();
	}

	/**
	 * Reloads the replenishment lines into the table.
	 */
	public void updateDisplay() {
		// Reset before reloading, since the old index may not exist in the new lines array.
		selectedRowIndex = -1;
		detailVector.removeAllElements();

		// Bind the emptied vector to the data model
		dataModel.setDataVector(detailVector);

		lines = ReplenishmentLine.fetchAll();
		
		if (!(lines[0] == null)) {
			for (int i=0; i < lines.length; i++) {
				Vector lineVector = updateDetails(lines[i]);
				if (lineVector != null) {
					detailVector.addElement(lineVector);	
				}
			}
			
			initColumnSizes(details, details.getModel());
		}
	}

	private Vector updateDetails(ReplenishmentLine line) {
		Vector detailLine = new Vector();

		detailLine.addElement(line.getPprdCode());
		detailLine.addElement(""+ line.getReplenishmentQty().intValue()); 
		
		// Get the products description
		Product prod = null;
		try
		{
			prod = Product.read(line.getPprdCode());
		}catch (Exception e)
		{
			log.error("Caught Exception reading product: ", e);
		}
		
		// If the product cannot be read, the row holds code and quantity with an empty description
		// cell.
		if ( prod != null )
		{	
			String productDesc = prod.getDescription();
			detailLine.addElement(productDesc);
		}
		else
		{
			detailLine.addElement("");
		}
		
		return detailLine;
	}

	/**
	 * Gets the application name.
	 * @return the hht application name.
	 */
	public String getAppName() {
		return "replenishmentReview";
	}

	/**
	 * Inner class for MouseAdapter to listen for mouse button being pressed.
	 * A double click switches to the Search tab.
	 */
	protected static class MouseMonitor extends MouseAdapter {
		private final ReplenishmentReview owner;

		protected MouseMonitor(ReplenishmentReview review) {
			owner = review;
		}

		/**
		 * Two clicks on a row select the Search tab.
		 */
		public void mousePressed(MouseEvent me) {
			// Reacts on the press that completes a double click; single presses do nothing.
			if (me.getClickCount() == 2) {
				owner.tabPane.selectTab("Search");
			}
		}
	}//end of mousemonitor

}
