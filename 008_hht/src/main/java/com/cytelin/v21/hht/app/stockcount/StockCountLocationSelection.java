/*
 * Implements a stock-count screen for picking a stock location. A read-only field is pre-filled
 * from the location stored in the session, and the search button fills a one-column table with
 * every location for the current organisation unit. Each search fills `results` and `detailVector`
 * in the same order, so row i of the table is record i of `results`. Clicking a row copies its
 * name into the field. Pressing Enter there stores the location and switches tab: to section
 * selection if the location has sections, otherwise to product detail after creating a count
 * session.
 */
package com.cytelin.v21.hht.app.stockcount;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.NonEditableTableModel;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHImageButton;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.comp.VHTextField;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.stockcount.SearchResults;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountFormSelectionServiceFactory;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountLocationDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountLocationSelectionServiceFactory;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountSectionSelectionServiceFactory;
import java.util.Iterator;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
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

public class StockCountLocationSelection extends VHAppPanel implements ActionListener,
    ListSelectionListener, KeyListener {

        private static final Logger log =
            Logger.getLogger(StockCountLocationSelection.class);

        /**
         * Taken from the main frame while the panel is being built, so the frame must already be a
         * `MainApp` by then.
         */
        private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();

        private JPanel centrePanel = new JPanel(new GridBagLayout());
        private JPanel topPanel = new JPanel(new GridBagLayout());
	private GridBagConstraints gbc;

	private VHTextField location;
	private VHButton searchLocationBtn;

	private NonEditableTableModel dataModel = new NonEditableTableModel();
	private VHTable details = new VHTable(dataModel);
	private DefaultListSelectionModel lsm;

	/**
	 * Table rows, each a one-element Vector holding a location name, kept in step with `results`.
	 */
	private Vector detailVector = new Vector();
	/**
	 * Last search result. It is null before any search, after `clearFields`, or when the server
	 * answered null, and every listener checks it before indexing into it.
	 */
	private SearchResults results;

	/**
	 * Read once, when the panel is built. The Enter listener declares its own local of the same
	 * name, so this field keeps that first value and `getLocationId` answers from it.
	 */
	private StockCountLocationDTO locationDTO = StockCountLocationSelectionServiceFactory
			.createStockCountLocationSelectionService().getLocation();

	public StockCountLocationSelection() {
		init();
	}

	public void init() {
		// Any exception thrown while laying out the panel is printed here instead of escaping the
		// constructor.
		try {
			jbInit();

		} catch (Exception x) {
			x.printStackTrace();
		}
	}

	private void jbInit() {
		setLayout(new GridBagLayout());

        // A single blank row under the "Location Name" header gives the table its one column
        // before any search has run.
        dataModel.setDataVector(new String[][] {
                { " " } }, new String[] {
                "Location Name" });

		JScrollPane scrollPane = new JScrollPane(centrePanel);

                final JLabel locationLbl = new JLabel("Stock Location");
                this.location = new VHTextField();


                log.info("checking the location dto");

                 if (locationDTO != null) {
                    log.info("the location dto is not null and the name is + " + locationDTO.getName());
                    location.setText(locationDTO.getName());
                 } else {
                    log.info("The location dto is null!");
                 }

		final ImageIcon searchIcon = VHUtils.createImageIcon("icons/search-small.gif");
		// Shows only an icon, no text. Its action runs `actionPerformed` on this panel, which
		// starts a search.
		this.searchLocationBtn = new VHImageButton(null, searchIcon, searchIcon, true);

		this.gbc = new GridBagConstraints();

                locationLbl.setLabelFor(this.location);

		// The field is read-only: its text is set only from the stored location or by clicking a
		// row. It stays enabled, so it can take the focus and Enter fires its action.
		this.location.setEditable(false);
                this.location.addActionListener(new LocationActionListener());

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 100;

		// The top panel puts the label in row 0, then the field at column 0 and the search button
		// at column 1 of row 1.
		gbc.gridx = 0;
                gbc.gridy = 0;
                topPanel.add(locationLbl, gbc);


                gbc.gridy++;
                gbc.gridx = 0;
		topPanel.add(this.location, gbc);
		gbc.gridx = 1;
        this.searchLocationBtn.setActionCommand("Search");
		this.searchLocationBtn.addActionListener(this);
		topPanel.add(this.searchLocationBtn, gbc);

		// the details of the items will be shown below, making up the
		// centrePanel:
		this.gbc = new GridBagConstraints();

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 100;
		gbc.gridx = 0;
                gbc.gridy = 0;

		details.setShowGrid(false);
		details.addMouseListener(new MouseMonitor(this));
		// Single selection means `getSelectedRow` names at most one row, and that row is used as
		// the index into `results`.
		details.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		details.setColumnSelectionAllowed(false);
		details.setBackground(centrePanel.getBackground());

		// The cast expects `VHTable` to use a `DefaultListSelectionModel`. The listener it
		// registers, `valueChanged`, does nothing, so selection takes effect only through a click
		// or Enter.
		lsm = (DefaultListSelectionModel) details.getSelectionModel();
		lsm.addListSelectionListener(this);

		centrePanel.add(details, gbc);

                // The outer layout puts the top panel in row 0, filled horizontally, and the
                // scroll pane in row 1. `weighty` 1 gives row 1 all the spare height.
                gbc = new GridBagConstraints();

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 0;
		add(topPanel, gbc);
                gbc.gridy++;
                gbc.fill = GridBagConstraints.BOTH;
                gbc.weighty = 1;
                add(scrollPane, gbc);

	}

	public void tabDeselected(TabSelectionEvent tse) {
        // On leaving this tab, the tab named "Search" is disabled and the current tab's title is
        // blanked.
        int index = ((MainApp)VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
        ((MainApp)VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
	}

	public void tabSelected(TabSelectionEvent tse) {
        // Each visit starts empty: the field, the results and the rows are cleared. Then the frame
        // title is set and copied onto the tab, and the keypad is shown with multikey input.
        this.clearFields();
        VHUtils.getFrame().setTitle("Stock Count");
        tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());
        VHUtils.setKeypadVisible(true);
        VHUtils.getFrame().getKeypad().setMultikeyEnabled(true);
        location.requestFocus();
	}

	/**
	 * Only the search button sends actions here; Enter in the field goes to
	 * `LocationActionListener`. Focus goes back to the field so that Enter can commit the row that
	 * was just selected.
	 */
	public void actionPerformed(ActionEvent e) {
		updateDisplay();
		location.requestFocus();
	}

	public void updateDisplay() {
		log.info("updating the display");

		// The rows are cleared before the call, so a failed search leaves an empty table.
		detailVector.removeAllElements();
		dataModel.setDataVector(detailVector);

		// search using search criteria
		this.results = StockCountLocationSelectionServiceFactory
				.createStockCountLocationSelectionService().searchLocations(
						VHUtils.getOrguCode());

		// On a null reply `results` stays null and the table stays empty. A later click or Enter
		// then stops at its own null check.
		if (results == null) {
                	// Technical error message
                	log.error("Null response received from server");

                	return;
            	}

		// Each record is cast to a location DTO and turned into a one-cell row, so three records
		// give three rows in the same order.
		Iterator it = results.getRecords().iterator();
		while (it.hasNext()) {
			StockCountLocationDTO dto = (StockCountLocationDTO) it.next();
			Vector line = new Vector();
                        line.addElement(dto.getName());
			detailVector.addElement(line);
		}
		initColumnSizes(details, details.getModel());
		// Row 0 is selected whenever there is a result. Because `actionPerformed` then puts focus
		// back on the field, pressing Enter right after a search commits the first location.
		if (!detailVector.isEmpty()) {
			details.getSelectionModel().setSelectionInterval(0, 0);
		}
		details.requestFocus();
	}

	private void initColumnSizes(JTable table, TableModel model) {
		// One sample string for the single column. The width it measures in the header font
		// becomes the preferred, minimum and maximum width, so the column cannot be resized.
		String[] longValues = { "AAAAAAAAAAAAAAAAAAAA" };

		TableCellRenderer headerRenderer = (new VHTableColumn())
				.getHeaderRenderer();

		details.sizeColumnsToFit(-1);
		// With no header renderer the widths stay as `sizeColumnsToFit` left them.
		if (headerRenderer != null) {
			for (int c = 0; c < model.getColumnCount(); c++) {
				Component comp = headerRenderer
						.getTableCellRendererComponent(
								null,longValues[c],false,false, 0, 0);

				TableColumn column = table.getColumnModel().getColumn(c);
				column.setPreferredWidth(comp.getFontMetrics(comp.getFont())
						.stringWidth((String) longValues[c]));
				column.setMinWidth(comp.getFontMetrics(comp.getFont())
						.stringWidth((String) longValues[c]));
				column.setMaxWidth(comp.getFontMetrics(comp.getFont())
						.stringWidth((String) longValues[c]));

			}
		}
		details.getTableHeader().resizeAndRepaint();
	}

    /**
     * This needs a location to have been stored in the session when the panel was built, because
     * `locationDTO` is dereferenced without a check.
     */
    public String getLocationId() {
        return locationDTO.getPrimaryKey();
    }

	public String getAppName() {
        return null;
	}

	/**
	 * After a clear, Enter with an empty field only returns focus to it, and a click on a row
	 * stops at the null check on `results`.
	 */
	public void clearFields() {
		location.setText("");
		results = null;
		detailVector.removeAllElements();
		dataModel.setDataVector(detailVector);
	}

	public void valueChanged(ListSelectionEvent e) {
    }

	public void keyPressed(KeyEvent ke) {
		log.info("entered the key pressed");
   }

	public void keyReleased(KeyEvent ke) {
	   	log.info("entered the key releases");
   }

	public void keyTyped(KeyEvent ke) {
   		log.info("entered the key typed");
   }

    private void showWIFIErrorMessage() {
        final VHDialog dlg = VHUtils.getDialog();
        dlg.add(new VHLabel("Error connecting to server"));
        dlg.setMode(6);
        dlg.setModal(true);
        dlg.setVisible(true);
    }



	private class LocationActionListener implements ActionListener {
		/**
		 * Enter in the location field. If a row is selected, that row's record is committed,
		 * whatever the field text. Otherwise the field must hold text and the search must return
		 * exactly one location.
		 */
		public void actionPerformed(ActionEvent ae) {

			// This placeholder is replaced by a record from `results` on every path that reaches
			// the commit.
			StockCountLocationDTO locationDTO = new StockCountLocationDTO();

			if (details.getSelectedRow() != -1)
            {
                if (results == null)
                {
                    // Technical error message
                    log.error("Null response received from server");

                    return;
                }

                // The selected row index is used directly as the record index. This works because
                // `updateDisplay` builds the rows in record order.
                locationDTO = (StockCountLocationDTO) results.getRecords().get(details.getSelectedRow());
                // Set the location of the session and go to the
				// section selection screen if any sections exist.
                StockCountLocationSelectionServiceFactory.
                    createStockCountLocationSelectionService().
                    setLocation(locationDTO);

                // Go to the next screen depending on the number of section(s) defined.
                SearchResults sectionResults = StockCountSectionSelectionServiceFactory.
                    createStockCountSectionSelectionService().
                    searchSections(locationDTO.getPrimaryKey());

                if (sectionResults == null)
                {
                    // Technical error message
                    log.error("Null response received from server");
                    return;
                }

                log.info("results size of sections - " + sectionResults.getRecords().size());
                // Will go to the SectionSelection screen
                if (sectionResults.getRecords().size() > 0) {
					tabPane.selectTab("StockCountSectionSelection");
                } else {
                    // Go to the product detail screen
                	final String formId = StockCountFormSelectionServiceFactory.createStockCountFormSelectionService().getFormId();
                    StockCountLocationSelectionServiceFactory.
                    createStockCountLocationSelectionService().
                    createSession(
                        formId,
                        locationDTO.getPrimaryKey());

                    tabPane.selectTab("StockCountProductDetail");

                }
            }
			else
			{

                //run the search service to see if it returns one location.
                if ((location.getText() != null && !location.getText().equals(""))){
                    results = StockCountLocationSelectionServiceFactory.createStockCountLocationSelectionService().searchLocations(VHUtils.getOrguCode());
                    if (results == null) {
                        // Technical error message
                        log.error("Null response received from server");
                        return;
                    }
                    // Only a single location is committed without asking. With two or more, the
                    // screen stays and focus returns to the field.
                    if (results.getRecords().size() == 1)
                    {
                        locationDTO = (StockCountLocationDTO) results.getRecords().get(0);
                        // Set the location of the session and go to the
                        // section selection screen if any sections exist.
                        StockCountLocationSelectionServiceFactory.
                            createStockCountLocationSelectionService().
                            setLocation(locationDTO);

                        // Go to the next screen depending on the number of section(s) defined.
                        SearchResults sectionResults = StockCountSectionSelectionServiceFactory.
                            createStockCountSectionSelectionService().
                            searchSections(locationDTO.getPrimaryKey());

                        if (sectionResults == null) {
                            // Technical error message
                            log.error("Null response received from server");
                            return;
                        }

                        log.info("deciding to go to the stock count screen.");

                        // Will go to the SectionSelection screen
                        if (sectionResults.getRecords().size() > 0) {
                            tabPane.selectTab("StockCountSectionSelection");
                        } else {
                        // Go to the product detail screen
                            final String formId = StockCountFormSelectionServiceFactory.createStockCountFormSelectionService().getFormId();
                            StockCountLocationSelectionServiceFactory.
                                createStockCountLocationSelectionService().
                                    createSession(
                                        formId,
                                        locationDTO.getPrimaryKey());
                            tabPane.selectTab("StockCountProductDetail");
                        }

                    } else {
                        //remain currently on LocationSelection
                        location.requestFocus();
                    }
                }
                else
                {
                    //remain currently on LocationSelection
                    location.requestFocus();

                }
			}
		}
	}


	/**
	 * A static nested class with an explicit reference to the panel. Being nested, it can read the
	 * panel's private `results`, `details` and `location`.
	 */
	protected static class MouseMonitor extends MouseAdapter {

		private final StockCountLocationSelection outer;

        protected MouseMonitor(final StockCountLocationSelection outer) {
			this.outer = outer;
		}
		public void mousePressed(MouseEvent me) {
			// Only a single click copies a location name into the field.
			if (me.getClickCount() == 1) {
				log.info("entered the mouse action");

                // Before any search, `results` is null, so clicks on the placeholder row stop
                // here.
                if (outer.results == null) {
                    // Technical error message
                    log.error("Null response received from server");

                    return;
                }
				// The selected row picks the record, the same way the Enter listener does. The
				// field then gets focus so that Enter commits this row.
				final StockCountLocationDTO locationDTO = (StockCountLocationDTO) outer.results.getRecords().get(outer.details.getSelectedRow());
                outer.location.setText(locationDTO.getName());
                outer.location.requestFocus();

			}

		}
	}
}
