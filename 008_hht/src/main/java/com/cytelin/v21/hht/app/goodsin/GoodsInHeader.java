/*
 * Tab panel for entering a goods in delivery header: supplier, delivery note, delivery date and an
 * order reference. An action event from the supplier, note or order field validates the entries
 * and asks the goods in service to create the header. A returned header becomes the shared
 * GoodsInModel's current header, with mode 2 when it has an order number and 3 otherwise, and the
 * line entry tab is then selected. Selecting this tab either forwards straight to line entry while
 * the model reports an order in progress, or enables the Search tab, sets the titles and clears
 * the display. Deselecting it disables Search again.
 */
package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.SearchPanel;
import com.cytelin.v21.hht.comp.NonEditableTableModel;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHDateAccept;
import com.cytelin.v21.hht.comp.VHLabelNumericField;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHOrderAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInHeaderDTO;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInServiceFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class GoodsInHeader extends VHAppPanel implements NumericInputPreferred,
		ActionListener, TabPanelListener, ListSelectionListener, KeyListener {

	private static final Logger log = Logger.getLogger(GoodsInHeader.class);

	// holds a reference to the tabbed pane
	private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame())
			.getTabbedPane();

	// holds data for display
	private Vector detailVector = new Vector();

	// holds the column names
	private String[] headers = { "Code", "Qty", "Description" };

	// holds a reference to the data model
	private NonEditableTableModel dataModel = new NonEditableTableModel();

	// holds a reference to the search panel
	private SearchPanel searchContainer = ((MainApp) VHUtils.getFrame())
			.getSearchPanel();

	// keeps track of the selected row
	private int selectedRowIndex = -1;

	private JPanel mainPanel = new JPanel(new GridBagLayout());

	/**
	 * The same constraints object is reused for every row in jbInit, with gridy bumped before each
	 * add so the fields stack one per row.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();

	// holds the scroller which allows the table to be scrolled
	JScrollPane scroller;

	int currentRow;

	/**
	 * A null getSupplier() blocks header creation; its text is passed to the service as the
	 * supplier argument.
	 */
	VHGoodsInSupplierAccept supplierAccept = new VHGoodsInSupplierAccept();

	/**
	 * Its text is sent as the order argument without any check here; the order number on the
	 * returned header then decides whether the mode is 2 or 3.
	 */
	VHOrderAccept orderAccept = new VHOrderAccept();

	/**
	 * Limited to 25 characters in jbInit and must be non-blank after trimming before a header is
	 * created.
	 */
	VHLabelTextField deliveryNote = new VHLabelTextField();

	/**
	 * resetDisplay sets this to the current date, so each reset starts from today.
	 */
	VHDateAccept deliveryDate = new VHDateAccept("Del Date");
	
	/**
	 * This is the same singleton that ConfirmAction clears and that tabSelected asks whether an
	 * order is in progress.
	 */
	private GoodsInModel model = GoodsInModel.getInstance();

	// set when the last call to createGoodsInHeader stored a header
	private boolean headerCreated = false;

	/**
	 * Create a new GoodsInHeader object.
	 */
	public GoodsInHeader() {
		try {
			jbInit();
		} catch (Exception ex) {
			// A failure in jbInit is only printed, so the panel can be left partly laid out.
			ex.printStackTrace();
		}
	}

	/**
	 * Clears the supplier and delivery note; resetDisplay then empties the table data and sets the
	 * date to today. The order field is not cleared here.
	 */
	public void resetScreen() {
		supplierAccept.setSupplier(null);
		deliveryNote.setText("");
		resetDisplay();

	}

	/**
	 * Records the index of the selected row
	 * 
	 * @param e
	 *            ListSelectionEvent
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Events sent while a selection is still being dragged are skipped, so the index is
		// recorded once, after the selection settles.
		if (e.getValueIsAdjusting() == true) {
			return;
		}
		ListSelectionModel lsm = (ListSelectionModel) e.getSource();
		// An empty selection keeps the previous index rather than setting it back to -1.
		if (!lsm.isSelectionEmpty()) {
			// When several rows are selected the lowest one is kept; for example, a selection of
			// rows 2 to 4 records 2.
			selectedRowIndex = lsm.getMinSelectionIndex();
		}
	}

	public void tabSelected(TabSelectionEvent tse) {
		log.info("GoodsInHeader tabSelected");
		// While an order is in progress this screen is skipped, so its fields are not reset under
		// the user.
		if(GoodsInModel.getInstance().isOrderInProgress()) {
			tabPane.selectTab( "GoodsInLineEntry" );
		} else {
			// Gives the supplier field the index of this tab, read as the currently selected
			// index.
			supplierAccept.setParentTabIndex(tabPane.getSelectedIndex());
			searchContainer.setApplication(this);
	
			// activate the search tabbed pane
			int index = ((MainApp) VHUtils.getFrame()).getTabbedPane()
					.indexOfTabName("Search");
	
			((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, true);
			// The frame title is set first and then copied onto this tab's label; tabDeselected
			// blanks the label again.
			VHUtils.getFrame().setTitle("GI Header");
			tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());
	
			setName("GoodsInHeader");
			resetDisplay();
		}
	}

	public void tabDeselected(TabSelectionEvent tse) {
		log.info("GoodsInHeader tabDeselected");
		// This reverses the enabling done in tabSelected, so Search is only reachable while the
		// header tab is shown.
		int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
		((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);
		tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
	}

	public void actionPerformed( ActionEvent ae ) {
		log.info("GoodsInHeader actionPerformed");
		
		if( supplierAccept.getSupplier() == null ) {
			VHUtils.getDialog().add( new JLabel( "Supplier Not Entered" ) );
			VHUtils.getDialog().setMode( 1 );
			VHUtils.getDialog().setModal( true );
			VHUtils.getDialog().setVisible( true );
			return;
		} 
		// Trimming makes a note of only spaces count as missing. The service is still given the
		// untrimmed text.
		String delNoteText = deliveryNote.getText().trim();
		if( delNoteText == null || delNoteText.length() == 0 ) {
			// Each JLabel added becomes a line of the dialog's message, here two lines.
			VHUtils.getDialog().add( new JLabel( "Delivery Note" ) );
			VHUtils.getDialog().add( new JLabel( "Not Entered" ) );
			VHUtils.getDialog().setMode( 1 );
			VHUtils.getDialog().setModal( true );
			VHUtils.getDialog().setVisible( true );
		} else {
			// Line entry is selected only when createGoodsInHeader stored a header.
			createGoodsInHeader();
			// headerCreated is set by the call just above. When creation failed it stays false and
			// the user remains on this tab.
			if( headerCreated ) {
				tabPane.selectTab( "GoodsInLineEntry" );
			}
		}
	}
	
	private void createGoodsInHeader() {
		// This is cleared first so that every failure path, thrown or not, leaves it false.
		headerCreated = false;
		try {
			// The finally block hides the cursor again whatever the outcome.
			BusyCursor.showBusyCursor();
			GoodsInHeaderDTO dto = GoodsInServiceFactory.create().createGoodsInHeader( 
					supplierAccept.getText(),
					deliveryNote.getText(),
					deliveryDate.getText(),
					orderAccept.getText() );
			// A null result is only logged. No dialog is shown and the fields keep their values.
			if( dto != null ) {
				log.info("Created GoodsInHeaderDTO: " + dto );
				model.setCurrentHeader( dto );
				// mode 2 when the header is linked to an order, 3 otherwise
				if( dto.getOrderNumber() != null ) {
					model.setMode( 2 );
				} else {
					model.setMode( 3 );
				}
				headerCreated = true;
			} else {
				log.error( "failed to create goods in header" );
			}
		} catch( CommsException ce ) {
			VHUtils.networkError( ce );
			resetDisplay();
		} catch( Throwable t ) {
			log.error( "Caught Exceptional error: ", t );
			VHUtils.networkError();
			resetDisplay();
		} finally {
			BusyCursor.hideBusyCursor();
		}
	}
	
	
	/**
	 * Builds the component layout
	 */
	private void jbInit() throws Exception {
		this.setLayout(new BorderLayout(0, 5));
		// Seeds the table model with one blank row under six order columns; resetDisplay later
		// replaces this data with the empty detailVector.
		dataModel
		.setDataVector(new String[][] { { " ", " ", " ", " ", " ", " " } },
				new String[] { "Ord No.", "Supplier", "Trans Date",
						"Del.Date", "Ord Status", "Cases" });


		JPanel topPanel = new JPanel(new GridBagLayout());

		// Every field sits in column 0, anchored west and stretched to the width of the panel.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 100;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 0, 5);
		topPanel.add(supplierAccept, gbc);
		// Supplier, delivery note and order fields all route their action events to
		// actionPerformed.
		supplierAccept.getField().addActionListener(this);
		

		gbc.gridy++;

		deliveryNote.setLabelWidth(60);
		deliveryNote.setLabel("Del Note");
		deliveryNote.setMaxLength(25);
		deliveryNote.getTextField().setColumns(15);
		topPanel.add(deliveryNote, gbc);
		deliveryNote.getTextField().addActionListener(this);

		gbc.gridy++;

		// The date field gets no action listener, so it cannot start header creation.
		topPanel.add(deliveryDate, gbc);

		gbc.gridy++;
		topPanel.add(orderAccept, gbc);
		orderAccept.getField().addActionListener(this);

		VHLabelNumericField qtyField = new VHLabelNumericField();
		qtyField.setLabelWidth(60);
		qtyField.setLabel("Total Qty");
		qtyField.setMaxLength(8);
		qtyField.getTextField().setColumns(3);
		gbc.gridy++;
		topPanel.add(qtyField, gbc);

		VHLabelNumericField totalValueField = new VHLabelNumericField();
		totalValueField.setLabelWidth(60);
		totalValueField.setLabel("Total Value");
		totalValueField.setMaxLength(8);
		totalValueField.getTextField().setColumns(3);
		gbc.gridy++;
		topPanel.add(totalValueField, gbc);

		VHLabelNumericField giNumberField = new VHLabelNumericField();
		giNumberField.setLabelWidth(60);
		giNumberField.setLabel("GI Note");
		giNumberField.setMaxLength(25);
		giNumberField.getTextField().setColumns(15);
		gbc.gridy++;
		topPanel.add(giNumberField, gbc);

		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		gbc.gridy++;
		gbc.gridx = 0;
		gbc.weightx = 100;
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.BOTH;

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.weighty = 100;
		gbc.weightx = 100;
		gbc.gridwidth = 1;

		add(topPanel, BorderLayout.NORTH);

		// Add South panel
		JPanel footerPanel = new JPanel();
		footerPanel.setLayout(new GridBagLayout());
		// A fresh constraints object replaces the field, so the footer does not inherit the top
		// panel's insets or weights.
		gbc = new GridBagConstraints();
		gbc.insets = new Insets(3, 0, 3, 10);
		gbc.gridx = 0;

		gbc.gridx = 1;
		add(footerPanel, BorderLayout.SOUTH);

	}
	
	
	private static class FakeKeyEvent extends KeyEvent {

		public FakeKeyEvent(Component source, int id, long when, int modifiers,
				int keyCode) {
			super(source, id, when, modifiers, keyCode);
		}

		public FakeKeyEvent() {
			super((Component) null, 0, 0, 0, 0);
		}

	}

	public void resetDisplay() {
		// Setting the index to -1 marks that no row is selected.
		selectedRowIndex = -1;
		detailVector.removeAllElements();
		dataModel.setDataVector(detailVector);
		deliveryDate.setDate(new Date());

		try {

			// show the busy cursor
			BusyCursor.showBusyCursor();

		} catch (Throwable t) {
			log.error("Caught Exceptional error: ", t);
			VHUtils.networkError();
			// The finally block still runs after this return and hides the cursor.
			return;
		}

		finally {
			// hide the busy cursor
			BusyCursor.hideBusyCursor();
		}
	}

	/**
	 * Ignore the keys, this is just here to satisfy the implement of the
	 * KeyListener
	 * 
	 * @param e
	 */
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Ignore the keys, this is just here to satisfy the implement of the
	 * KeyListener
	 * 
	 * @param e
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Ignore the keys, this is just here to satisfy the implement of the
	 * KeyListener
	 * 
	 * @param e
	 */
	public void keyReleased(KeyEvent e) {
	}

	public void activate() {
	}

	public void deActivate() {
	}

	/**
	 * The panel itself is the component shown for this application.
	 */
	public Component getComponent() {
		return this;
	}

	/**
	 * This name is in lower camel case, unlike the "GoodsInHeader" name set in tabSelected.
	 */
	public String getAppName() {
		return "goodsInHeader";
	}

	protected static class MouseMonitor extends MouseAdapter {
		protected MouseMonitor() {
		}

		/**
		 * Determines when the user has double clicked on the app
		 * 
		 * @param me
		 */
		public void mousePressed(MouseEvent me) {
			if (me.getClickCount() == 2) {
			}
		}
	}

}
