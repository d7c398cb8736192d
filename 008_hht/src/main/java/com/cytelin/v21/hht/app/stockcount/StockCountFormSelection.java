package com.cytelin.v21.hht.app.stockcount;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.SearchPanel;
import com.cytelin.v21.hht.comp.NonEditableTableModel;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.logon.ILogonService;
import com.cytelin.v21.star.hhtclient.service.stockcount.RequestStatus;
import com.cytelin.v21.star.hhtclient.service.stockcount.SearchResults;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountFormHeaderDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountFormSelectionDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountFormSelectionServiceFactory;
import java.util.Iterator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * Application screen used to select a form number to work with.
 */

public class StockCountFormSelection extends VHAppPanel 
		implements ListSelectionListener, ActionListener, KeyListener {
	/**
	 * The Logger for this class.
	 */
	private static final Logger log = Logger
			.getLogger(StockCountFormSelection.class);

	/**
	 * The default date parsing format.
	 */
	private final String DEFAULT_DATE_FORMAT = "yyyyMMdd";
	
	/**
	 * The format to use when displaying date fields to the user.
	 */
	private final String DEFAULT_DISPLAY_DATE_FORMAT = "dd/MM/yyyy";
	
	/**
	 * Resolved at construction from VHUtils.getFrame(), which must already be the MainApp.
	 */
	private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame())
			.getTabbedPane();

	private NonEditableTableModel dataModel = new NonEditableTableModel();

	private GridBagConstraints gbc = new GridBagConstraints();

	private VHTable details = new VHTable(dataModel);

	private VHButton addBtn;

	private VHButton selectBtn;

	private VHButton cancelBtn;
	
	private JPanel mainPanel = new JPanel(new GridBagLayout());

	private DefaultListSelectionModel lsm;

	private SearchPanel searchContainer = ((MainApp) VHUtils.getFrame())
			.getSearchPanel();

	private Vector detailVector = new Vector();
	
	private SearchResults results;
	
	/**
	 * Holds the form list that both the table rows and the Select action index into; replaced only
	 * when a server response supplies a header.
	 */
	private StockCountFormHeaderDTO stockCountFormHeader = new StockCountFormHeaderDTO();
	
    protected ILogonService logonService;  
	
	/**
	 * Constructor for counting stock on hand.
	 */
	public StockCountFormSelection() {
		init();
	}

	public void init() {
		// Standard initiation method
		try {
			jbInit();
		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	/**
	 * Initialise the form panel.
	 */
	private void jbInit() {
		setLayout(new BorderLayout(0, 3));

		String[] headers = { "Form Name", "Counted", "Created", "Expected" };
		// Placeholder row shown until updateDisplay replaces the data.
		dataModel.setDataVector(new String[][] { { " ", " ", " ", " ", " " } },
				headers);

		JPanel topPanel = new JPanel(new GridBagLayout());
		JPanel footerPanel = new JPanel(new GridBagLayout());
		JScrollPane scroller = new JScrollPane(mainPanel);

		details.setShowGrid(false);
		details.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		details.setColumnSelectionAllowed(false);
		details.setBackground(mainPanel.getBackground());

		// Allow the view to scroll in increments
		scroller.getHorizontalScrollBar().setUnitIncrement(100);
		scroller.getVerticalScrollBar().setUnitIncrement(20);
		scroller.setMinimumSize(new Dimension(200, 50));
		scroller.setMaximumSize(new Dimension(324, 400));
		scroller.setPreferredSize(new Dimension(200, 120));
		
		// Main panel for the screen, with GridBagLayout
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		// gridy starts at GridBagConstraints.RELATIVE (-1); this puts the header in row 0, and the
		// next increment puts the table in row 1.
		gbc.gridy += 1;
		gbc.weightx = 100.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.gridwidth = 1;

		// listen for selection event
		lsm = (DefaultListSelectionModel) details.getSelectionModel();
		lsm.addListSelectionListener(this);

		// The scroll pane views mainPanel, not the table, so the table header is not installed by
		// JScrollPane and is added as its own row.
		mainPanel.add(details.getTableHeader(), gbc);

		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy += 1;
		gbc.weighty = 100.0; // take up any spare space
		gbc.weightx = 100.0;
		mainPanel.add(details, gbc);

		// Buttons and actions for the buttons
		addBtn = VHUtils.createImageButton("Add", true);
		addBtn.setActionCommand("Add");
		addBtn.addActionListener(this);
		
		cancelBtn = VHUtils.createImageButton("Cancel", true);
		cancelBtn.setActionCommand("Cancel");
		cancelBtn.addActionListener(this);
		
		selectBtn = VHUtils.createImageButton("Select", true);
		selectBtn.setActionCommand("Select");
		selectBtn.addActionListener(this);
		// Fresh constraints for the footer; gridx 0, 1 and 2 place Add, Cancel and Select left to
		// right, with 10 pixels after each.
		gbc = new GridBagConstraints();

		// Put the buttons in a panel and put that into the footer
   		gbc.insets = new Insets(3, 0, 3, 10);
   		
   	    gbc.gridx = 0;
   		footerPanel.add(addBtn, gbc);

   		gbc.gridx += 1;
   		footerPanel.add(cancelBtn, gbc);
   		
   		gbc.gridx += 1;
   		footerPanel.add(selectBtn, gbc);
    	
		add(topPanel, BorderLayout.NORTH);
		add(scroller, BorderLayout.CENTER);
		add(footerPanel, BorderLayout.SOUTH);

		// listen for key events on the table
		details.addKeyListener(this);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.hht.event.TabPanelListener#tabDeselected(com.cytelin.v21.hht.event.TabSelectionEvent)
	 */
	public void tabDeselected(TabSelectionEvent tse) {
		// disable the search tab and clear this tab's title
		int index = ((MainApp) VHUtils.getFrame()).getTabbedPane()
		.indexOfTabName("Search");
		((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index,
		              false);
		tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.hht.event.TabPanelListener#tabSelected(com.cytelin.v21.hht.event.TabSelectionEvent)
	 */
	public void tabSelected(TabSelectionEvent tse) {
		// Set the frame title and use it for the tab title
		VHUtils.getFrame().setTitle("Stock Count");
		tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame()
				.getTitle());

		updateDisplay();
	}

	/**
	 * Fetches the stock count forms and shows them in the table.
	 */
	public void updateDisplay() {
		detailVector.removeAllElements();
		dataModel.setDataVector(detailVector);

		results = StockCountFormSelectionServiceFactory
			.createStockCountFormSelectionService().fetchStockCountHeader("");
		
		// Without a response the table stays empty and the user is sent back to the Main tab.
		if (results == null) {
			log.error("Null response received from server");
			
			tabPane.selectTab("Main");
			return;
		}

		// check whether fetched records
		if(results.getTotalRecords() == 1){
			stockCountFormHeader = 
				(StockCountFormHeaderDTO) results.getRecords().get(0);
						
		}

		// parse the stockCountFormDTO into details
		for (Iterator it = stockCountFormHeader.getStockCountFormList()
				.iterator(); it.hasNext();) {
			StockCountFormSelectionDTO dto = (StockCountFormSelectionDTO)it.next();
			
			Vector line = new Vector();
			
			line.addElement(dto.getName());
			
			try
			{
				// If one date fails to parse, the remaining dates are left blank so the row
				// still has four cells.
				line.addElement(parseDate(dto.getCounted(), null));
				line.addElement(parseDate(dto.getCreated(), null));
				line.addElement(parseDate(dto.getExpected(), null));
			} catch(ParseException e)
			{
				log.error("Unable to parse a form date", e);
				while (line.size() < 4) {
					line.addElement("");
				}
			}
			
			// Rows are added in list order, which actionPerformed relies on when it maps the
			// selected row back to a form.
			detailVector.addElement(line);
		}
		
		initColumnSizes(details, details.getModel());
		
		// Preselects the first row so Select works without tapping a row first, then focuses the
		// table.
		details.getSelectionModel().setSelectionInterval(0,0);
		details.requestFocus();
	}
	
	/**
	 * Sets the col widths based on the content.
	 * 
	 */
	private void initColumnSizes(JTable table, TableModel model) {
		// One sample per model column in header order. The 20-character name and "222/222/222" set
		// each column's fixed width, the latter leaving room for a dd/MM/yyyy value.
		Object[] longValues = { "AAAAAAAAAAAAAAAAAAAA", "222/222/222",
								"222/222/222", "222/222/222" };

		VHTableColumn dummy = new VHTableColumn();
		TableCellRenderer headerRenderer = dummy.getHeaderRenderer();

		details.sizeColumnsToFit(-1);
		
		if (headerRenderer != null)	{
			for (int i=0; i<model.getColumnCount(); i++) {
				Component comp = headerRenderer.getTableCellRendererComponent(null, longValues[i], false, false, 0, 0);

				// Set the column widths
				TableColumn column = table.getColumnModel().getColumn(i);

				// Set the preferred with to be the size of the longest entry
				column.setPreferredWidth(comp.getFontMetrics(comp.getFont())
						.stringWidth((String) longValues[i]));
				// Min and max equal the preferred width, so the columns cannot be resized.
				column.setMinWidth(comp.getFontMetrics(comp.getFont())
						.stringWidth((String) longValues[i]));
				column.setMaxWidth(comp.getFontMetrics(comp.getFont())
						.stringWidth((String) longValues[i]));
			}
		}

		// resync. the column widths
		details.getTableHeader().resizeAndRepaint();
	}
	
	/**
	 * This method handles button presses.
	 * 
	 * @param ae
	 *            the ActionEvent.
	 */
	public void actionPerformed(ActionEvent ae) {
		// selected the 'Select' button
		if (ae.getSource() == selectBtn) {
			try {
				// The selected table row indexes the current header's form list directly, so rows
				// must keep that list's order. With no selection the row is -1, and the resulting
				// failure is handled by the catch below, which stays on this tab.
				StockCountFormSelectionDTO stockCountFormDTO = 
					(StockCountFormSelectionDTO)stockCountFormHeader
					.getStockCountFormList().get(details.getSelectedRow());

				// Select the stock count form
				StockCountFormSelectionServiceFactory
					.createStockCountFormSelectionService()
					.setFormId(stockCountFormDTO.getPrimaryKey());
				
				// The form is registered with setFormId before it is selected on the server with
				// this device's HHTID and the current assistant.
				results = StockCountFormSelectionServiceFactory
					.createStockCountFormSelectionService().selectStockCountForm(
					stockCountFormDTO.getPrimaryKey(), 
					HHTProperties.getProperty("HHTID"), VHUtils.getAssistant());
				

				// check whether fetched records
				if(results != null){
					// A non-null result is expected to carry at least one record; the first
					// becomes the current header.
					stockCountFormHeader = 
						(StockCountFormHeaderDTO) results.getRecords().get(0);
				} else {
					log.error("Null response received from server");
					return;
				}
				
				// When the refreshed header holds exactly one form, that fresh copy decides the
				// session check; otherwise the form picked from the old list is used.
				if(stockCountFormHeader.getStockCountFormList().size() == 1) {
					stockCountFormDTO = 
						(StockCountFormSelectionDTO)stockCountFormHeader.
						getStockCountFormList().get(0);					
				}

				// check if there is a pre-existing 
				// Stock count data for the selected stock counter
				if(stockCountFormDTO.isExistingSession()) {
					// prompt the user to re-open pre-existing Session
					String choice = showConfirmUseExistingSession();
					// Any answer other than dialog.YES returns to this form list.
					if (choice.equals("dialog.YES")) {
						
						// Select the Stock Count Product Detail tab
						tabPane.selectTab("StockCountProductDetail");
					} else {
						// Select the Stock Count Form Selection tab
						tabPane.selectTab("StockCountFormSelection");
					}
				} else {
					// Select the Stock Count Location Selection tab
					tabPane.selectTab("StockCountLocationSelection");
				}
			} catch (Exception e) {
				log.error(
						"An error has occurred connecting to the server.",
						e);
				tabPane.selectTab("StockCountFormSelection");
				return;
			}	

			
		} else if (ae.getSource() == addBtn) {
			try {
				String choice = showConfirmStockCountCreation();
				if (choice.equals("dialog.YES")) {
					
					// create a stock count form
					log.info("************The Username used is - " +
							VHUtils.getAssistant());				
					
					RequestStatus requestStatus = 
						StockCountFormSelectionServiceFactory
						.createStockCountFormSelectionService().createStockForm
						(VHUtils.getOrguCode(), 
						HHTProperties.getProperty("HHTID"), 
						VHUtils.getAssistant());
										
					// A status code of 0 is success; any other code stays on this tab.
					if(requestStatus.getStatusCode() == 0) {
						// form created successfully
						
						// Select the Location Selection tab
						tabPane.selectTab("StockCountLocationSelection");	
					} else {
						// Select the Form Selection tab
						tabPane.selectTab("StockCountFormSelection");
					}
					
				} else {
					// Select the Form Selection tab
					tabPane.selectTab("StockCountFormSelection");
				}
				
			} catch (Exception e) {
				log.error(
						"An error has occurred connecting to the server.",
						e);
				tabPane.selectTab("StockCountFormSelection");
			}		
			
		} else if (ae.getSource() == cancelBtn) {
			log.info("entered the cancel form action");
			
			// Return to the Main tab
			tabPane.selectTab("Main");
		}
	}

	/**
	 * Converts a date from format, or yyyyMMdd when format is null or empty, to dd/MM/yyyy; a null
	 * or empty date gives "". SimpleDateFormat is lenient by default, so out-of-range fields roll
	 * over instead of failing.
	 */
	private String parseDate(String date, String format)throws ParseException{
		
		SimpleDateFormat df = null;
		SimpleDateFormat ddf = new SimpleDateFormat(DEFAULT_DISPLAY_DATE_FORMAT);
		
		if (format != null && !format.equals(""))
		{
			df = new SimpleDateFormat(format);
		} else
		{
			df = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
		}
		
		
		if (date != null && !date.equals(""))
		{
			return ddf.format(df.parse(date));
		}
		
		return "";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		// not implemented
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
		// not implemented
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
		// not implemented
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e) {
		// not implemented
	}

	/**
	 * This screen has no application name.
	 * 
	 * @return null
	 */
	public String getAppName() {
		return null;
	}
	
	/** 
	 * Show a dialog to confirm that the user wants to create a new stock count.
	 * @return response from the dialog
	 */	
	public String showConfirmStockCountCreation() {
		VHDialog dlg = VHUtils.getDialog();

		dlg.add(new VHLabel("Are you sure that you want to"));
		dlg.add(new VHLabel("create a \"new\" Stock Count."));

		dlg.setMode(3);
		dlg.setModal(true);
		dlg.setVisible(true);

		return dlg.getButtonPressed();
	}
	
	/**
	 * Show a dialog to confirm that the user is using existing session
	 * @return String choice 
	 */
	public String showConfirmUseExistingSession() {
		VHDialog dlg = VHUtils.getDialog();

		dlg.add(new VHLabel(
			"A Session exists for the PDT."));
		dlg.add(new VHLabel("Use the current Session"));

		dlg.setMode(3);
		dlg.setModal(true);
		dlg.setVisible(true);

		return dlg.getButtonPressed();
	}

	/**
	 * Show a dialog to advise on a server error.
	 */
	private void showWIFIErrorMessage() {
		VHDialog dlg = VHUtils.getDialog();

		dlg.add(new VHLabel("Error connecting to server"));

		dlg.setMode(6);
		dlg.setModal(true);
		dlg.setVisible(true);
	}
    
}
