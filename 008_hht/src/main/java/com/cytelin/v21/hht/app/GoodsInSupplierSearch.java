/*
 * Swing panel for goods-in that searches suppliers by code or name, shows the replies one block of
 * 15 rows at a time, and passes the chosen supplier to a VHGoodsInSupplierAccept. Search, Next and
 * Previous go through actionPerformed to fetchRecordBlock, which calls the supplier search service
 * and stores the reply in the shared results field; a task queued on the event thread then loads
 * the table and sets the navigation buttons from that field. Select, Enter in the table or a
 * double click go through returnSelectedLine, which hands over the row's DTO and switches to the
 * GoodsInHeader tab. Tab selection events restore titles, reset the panel and bind Escape to
 * return to the caller, and deselection undoes those bindings. setCaller and setSupplierAccept
 * must be called before the panel is shown and used.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.app.goodsin.VHGoodsInSupplierAccept;
import com.cytelin.v21.hht.comp.TableColorizingRenderer;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.service.supplier.SupplierSearchDTO;
import com.cytelin.v21.star.hhtclient.service.supplier.SupplierSearchResults;
import com.cytelin.v21.star.hhtclient.service.supplier.SupplierSearchServiceFactory;
import java.util.ArrayList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * Supplier search panel used by goods in.
 */
public class GoodsInSupplierSearch extends VHAppPanel implements ActionListener {

    private static final Logger log = Logger.getLogger(GoodsInSupplierSearch.class);

    /**
     * Field initializers run before this body, so entryField and tabPane already exist when jbInit
     * builds the layout; an exception during the build is only printed, which can leave the panel
     * partly built.
     */
    public GoodsInSupplierSearch() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Looked up once, when the panel is constructed, so the application frame must already be a
     * MainApp at that point or the cast fails.
     */
    private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
    private VHTable resultsTable;
    private VHLabelTextField entryField = new VHLabelTextField();

    private SupplierSearchResultsTableModel tableModel;
    /**
     * Written by setCaller; tabSelected writes callerTitle back onto this tab, tabDeselected
     * clears its title, and Escape switches back to it.
     */
    private int callingTab;
    private String callerTitle;
    /**
     * Holds the latest reply: Next and Previous compute their offsets from it, and the queued
     * table update reads it when it runs.
     */
    private SupplierSearchResults results = null;
    /**
     * Number of records requested per call, so it is the page size for the Next and Previous
     * buttons.
     */
    private static final int blockSize = 15;
    /**
     * A total above this brings up the refine-search dialog instead of the info text; the fetched
     * block is still returned and actionPerformed still loads it into the table.
     */
    private static final int maxResults = 250;
    private JLabel resultsInfoLabel;
    private VHButton nextButton;
    private VHButton selectButton;
    private VHButton previousButton;
    private VHGoodsInSupplierAccept supplierAccept;

    /**
     * Resets the visible state on each visit but keeps the entry text, so a value from
     * setSearchString stays in place. The navigation buttons stay disabled until a search
     * succeeds. Escape is bound in two places, on the panel for any focused descendant and in the
     * text field's keymap, and tabDeselected removes both.
     */
    public void tabSelected(final TabSelectionEvent tse) {
        log.info("GoodsInSupplierSearch tabselected");
        tabPane.setTitleAt(callingTab, callerTitle);
        VHUtils.getFrame().setTitle("Supplier Search");
        tableModel.setData(new ArrayList());
        resultsInfoLabel.setText(" ");
        setName("GoodsInSupplierSearch");
        entryField.requestFocus();
        previousButton.setEnabled(false);
        selectButton.setEnabled(false);
        nextButton.setEnabled(false);
        registerKeyboardAction(new CancelPanelAction(this),
                               KeyStroke.getKeyStroke('\u001b'),
                               JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        entryField.getTextField().getKeymap()
                .addActionForKeyStroke(KeyStroke.getKeyStroke('\u001b'),
                        new CancelPanelAction(this));
    }

    /**
     * Disables this panel's own tab and clears both the title of whichever tab is selected at this
     * moment and the caller's title. It then removes the two Escape bindings that tabSelected
     * added and empties the entry field.
     */
    public void tabDeselected(final TabSelectionEvent tse) {
        log.info("GoodsInSupplierSearch tabDeselected");
        int index = ((MainApp) VHUtils.getFrame()).getTabbedPane()
                .indexOfTabName("GoodsInSupplierSearch");

        ((MainApp) VHUtils.getFrame()).getTabbedPane()
                .setEnabledAt(index, false);
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
        tabPane.setTitleAt(callingTab, "");
        unregisterKeyboardAction(KeyStroke.getKeyStroke('\u001b'));
        entryField.getTextField().getKeymap()
                .removeKeyStrokeBinding(KeyStroke.getKeyStroke('\u001b'));
        entryField.setText("");
    }

    /**
     * Escape handler that goes back to the tab recorded by setCaller. As a nested class it can
     * read the panel's private tabPane and callingTab fields.
     */
    public static class CancelPanelAction extends AbstractAction {

        private final GoodsInSupplierSearch panel;

        public CancelPanelAction(final GoodsInSupplierSearch panel) {
            this.panel = panel;
        }

        @Override
        public void actionPerformed(final ActionEvent actionEvent) {
            panel.tabPane.setSelectedIndex(panel.callingTab);
        }
    }

    /**
     * The index must be valid in the main tabbed pane, because tabSelected and the Escape action
     * both use it directly.
     */
    public void setCaller(final String callerTitle, final int callingTab) {
        this.callerTitle = callerTitle;
        this.callingTab = callingTab;
    }

    /**
     * Only fills the field; no search runs until a Search action arrives.
     */
    public void setSearchString(final String search) {
        log.info("setting search String to :" + search);
        entryField.setText(search);
    }

    /**
     * Null until the first fetch, and null again after a fetch fails with anything other than a
     * communication error.
     */
    public SupplierSearchResults getSearchResults() {
        return results;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        // Select and Back are handled before the entry text is read, so they work even when the
        // field is empty; Search, Next and Previous all need text.
        String actionCommand = ae.getActionCommand();

        //Used to store the search string
        String searchText;

        if (actionCommand.equals("Select")) {
            returnSelectedLine();
            return;
        } else if (actionCommand.equals("Select")) {
            returnSelectedLine();
            return;
        } else if (actionCommand.equals("Back")) {

            tabPane.setSelectedIndex(tabPane.indexOfTabName("GoodsInHeader"));
            return;
        }

        searchText = entryField.getText();
        // An empty entry fetches nothing and leaves the table and buttons as they are.
        if (searchText == null || searchText.equals("")) {
            return;
        } else if (actionCommand.equals("Search")) {
            log.info("executing new search using: " + entryField.getText());
            log.info("selectedRow: " + resultsTable.getSelectedRow());
            // A new search passes -1 as the start index, and the service decides which block that
            // gives.
            results = fetchRecordBlock(entryField.getText(), -1);
        } else if (actionCommand.equals("Next")) {
            log.info("fetching next block of search results");
            // Example: a block starting at 15 with a block size of 15 asks next for start 30.
            int nextStart = results.getBlockStart() + results.getBlockSize();

            results = fetchRecordBlock(entryField.getText(), nextStart);
        } else if (actionCommand.equals("Previous")) {
            log.info("fetching previous block of search results");
            // Example: a block starting at 15 with a block size of 15 asks next for start 0.
            int previousStart = results.getBlockStart() - results
                    .getBlockSize();

            results = fetchRecordBlock(entryField.getText(), previousStart);
        }

        if ( results != null ) {
		    // The table and button updates run later on the Swing event thread and read the
		    // results field when they run, not when they are queued. Row 0, when there is one, is
		    // selected once the new records are loaded.
		    SwingUtilities.invokeLater(new Runnable() {
			    public void run() {
								    tableModel.setData(results.getRecords());
								    resultsTable.getSelectionModel().clearSelection();
				    resultsTable.getSelectionModel()
					    .setSelectionInterval(0, 0);

        // Scrolls back to the top so the first row of the new block is in view.
        resultsTable.scrollRectToVisible(new Rectangle(0, 0, 0, 0));

        //Set buttons
        selectButton.setEnabled(true);
        // Next is off once the block reaches the total. Example: start 30, 15 records, total 45
        // gives 45 == 45, so Next is disabled; with a total of 46 it stays enabled. A reply with
        // no records and a total of 0 also disables Next.
        if (results.getBlockStart() + results.getRecords().size() ==
            results.getTotalRecords()) {
            nextButton.setEnabled(false);
        }
        else {
            nextButton.setEnabled(true);
        }
        // Previous is enabled only when the block does not start at offset 0.
        if (results.getBlockStart() == 0) {
            previousButton.setEnabled(false);
        }
        else {
            previousButton.setEnabled(true);
        }
				}
			});
		}
    }

    /**
     * The selected row is read again when the queued task runs, not when this method is called.
     * Without a selected row nothing happens.
     */
    final void returnSelectedLine() {
        // Bounds both ends of the row range, so nothing happens when no row is selected or the
        // table is empty, even though Select is enabled after every search.
        if (resultsTable.getSelectedRow() < 0 || resultsTable.getSelectedRow() >= tableModel.getRowCount()) {
            return;
        }
        log.info("returning selected line");
        String data = "" + resultsTable
            .getValueAt(resultsTable.getSelectedRow(), 0);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The row item is cast to SupplierSearchDTO, so the table model must hold those
                // objects; supplierAccept must have been set by setSupplierAccept.
                supplierAccept.setSupplier((SupplierSearchDTO) tableModel.getRowItem(resultsTable.
                    getSelectedRow()));
                log.info("returning to calling tab: " + callingTab);
                tabPane.setSelectedIndex(tabPane.indexOfTabName("GoodsInHeader"));
                // Clearing the field here means the next visit starts with an empty entry;
                // tabDeselected clears it as well.
                entryField.setText("");
            }
        });
    }

    /**
     * This also stores the reply in the results field. If the service call throws a communication
     * error, the field keeps its earlier value and that value is returned. Any other error clears
     * the field, the table and the navigation buttons, and null is returned. The busy cursor is
     * hidden on every path.
     */
    protected SupplierSearchResults fetchRecordBlock(final String searchText,
            final int startIndex) {
        // Connect to the server and fetch the block of records.
        // Display "Busy" cursor while the request is being processed.

        try {
            BusyCursor.showBusyCursor();

            // Invoke remote query server for the requested block
			results = SupplierSearchServiceFactory.createSupplierSearchService()
                .searchSuppliers(searchText, 1, startIndex, blockSize);

            // Everything below reads results, so an exception here, such as a null reply, ends up
            // in the Throwable branch.
            log.info("results count: " + results.getTotalRecords());

            // The test is strict: a total of 250 is displayed normally, while 251 brings up the
            // dialog.
            if (results.getTotalRecords() > maxResults) {
                // If there are more records in the result than we are prepared to display, show an error
                displayTooManyResultsError(results.getTotalRecords(), maxResults);
            }
            else {
                String resultsInfo;
                // A total of zero or less shows only the count, for example "0 items found".
                if (results.getTotalRecords() <= 0) {
                   resultsInfo = results.getTotalRecords() + " items found";
                }
                else {
                    // Example: start 15, 15 records, total 40 gives "40 items found, displaying 15
                    // to 30"; the first block reads "displaying 0 to 15".
                    resultsInfo = results.getTotalRecords() + " items found, displaying " + results.getBlockStart() + " to " + (results.getBlockStart() + results.getRecords().size());
                }

                resultsInfoLabel.setText(resultsInfo);
            }
        } catch (CommsException ce) {
            // Reports the network error and puts focus back on the entry field so the user can
            // retry.
            VHUtils.networkError(ce);
            entryField.requestFocus();
        } catch (Throwable e) {
            // Catching Throwable also covers Errors and runtime failures from the service or the
            // reply.
            log.error("Caught Exceptional error: ", e);
            results = null;
            tableModel.setData(new ArrayList());
            previousButton.setEnabled(false);
            selectButton.setEnabled(false);
            nextButton.setEnabled(false);
        } finally {
            // Runs after the catch blocks too, so the busy cursor shown above never stays on.
            BusyCursor.hideBusyCursor();
        }

        return results;
    }

    /**
     * Fills the shared dialog from VHUtils with three lines giving the total and the limit, then
     * shows it as a modal dialog.
     */
    public static void displayTooManyResultsError(final int results,
                                                  final int max) {
        VHDialog dialog = VHUtils.getDialog();

        dialog.add(new VHLabel("The search returned " + results));
        dialog.add(new VHLabel("The maximum is " + max));
        dialog.add(new VHLabel("Please refine the search"));
        dialog.setMode(6);
        dialog.setModal(true);
        dialog.setVisible(true);
    }

    /**
     * Builds a single-column grid: the entry field on row 0, the Search button on row 1 and the
     * Back button on row 2 (both anchored east in column 2), the info label on row 3, the results
     * scroller on row 4 and the navigation buttons on row 5. The constraints object is reused, so
     * each block resets only the fields it changes.
     */
    @SuppressWarnings( { "unchecked" })
    private void jbInit() throws Exception {

		// Set up layout for the application panel.
		this.setLayout(new GridBagLayout());

        // Set up defaults for the GridBagConstraints
		GridBagConstraints gbc = new GridBagConstraints();

		//Constraints for search entry/label
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 100;
		gbc.gridx = 0;
		gbc.gridy = 0;
        gbc.gridwidth = 3;
        gbc.insets = new Insets(5, 5, 5, 5);

        //Add the entry text field
        entryField.setLabelWidth(70);
        entryField.setLabel("Code/Name");
        entryField.setMaxLength(25);
        entryField.addActionListener(this);
        // Giving the text field the Search command means pressing Enter in the field runs a search
        // through actionPerformed, just like the Search button.
        entryField.getTextField().setActionCommand("Search");
        this.add(entryField, gbc);

		//Search Button
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 0, 0);
		gbc.weightx = 0;
		gbc.gridy = 1;
		gbc.gridx = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.EAST;
        VHButton search = VHUtils.createImageButton("Search", "default", true);
        search.setDefaultCapable(true);
        search.setActionCommand("Search");
        search.addActionListener(this);
		this.add(search, gbc);

        //Back Button
        gbc.gridy = 2;
        VHButton back = VHUtils.createImageButton("Back", true);

        back.setDefaultCapable(true);
        back.setActionCommand("Back");
        back.addActionListener(this);
        this.add(back, gbc);
        gbc.anchor = GridBagConstraints.CENTER;

		//Results list
		gbc.gridheight = 1;
		gbc.gridy = 3;
		gbc.gridx = 0;
		gbc.weightx = 0;
        gbc.weighty = 100;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.VERTICAL;
        gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridwidth = 3;

        // Add Label to display results info
        resultsInfoLabel = new JLabel(" ");
        this.add(resultsInfoLabel, gbc);

        // The table has one model for its whole life; each search only replaces the model's data.
        tableModel = new SupplierSearchResultsTableModel();
        resultsTable = new VHTable(tableModel);
        resultsTable.setCellSelectionEnabled(false);
        resultsTable.setColumnSelectionAllowed(false);
        resultsTable.setRowSelectionAllowed(true);
        resultsTable.getColumnModel().setColumnMargin(0);
        resultsTable.setDefaultRenderer(Object.class,
                                        new TableColorizingRenderer());
        resultsTable.setShowGrid(false);

        //No multiple selection
        resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        resultsTable.setColumnSelectionAllowed(false);
        resultsTable.setFont(new Font("Tahoma", Font.PLAIN, 14));

        // Enter in the table picks the selected row; this listener is the keyboard route to
        // returnSelectedLine.
        resultsTable.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent e) {
                if (e.getKeyChar() == '\n') {
                    returnSelectedLine();
                }
            }
        });

        // Called after the model is attached, because it reads the model's column count and the
        // table's column model.
        initColumnSizes(resultsTable, tableModel);

        //Create the scroller
        JScrollPane scroller = new JScrollPane(resultsTable);
        scroller.setHorizontalScrollBarPolicy(
                        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scroller.getVerticalScrollBar().setUnitIncrement(20);

        //Add the scroller to a panel, for the border
        JPanel scrollerPanel = new JPanel(new GridBagLayout());
        scrollerPanel.setBorder(new LineBorder(Color.red));
        GridBagConstraints scrollGBC = new GridBagConstraints();
        scrollGBC.insets = new Insets(0, 3, 0, 3);
        scrollGBC.fill = GridBagConstraints.BOTH;
        scrollGBC.weightx = 100;
        scrollGBC.weighty = 100;
        scrollerPanel.add(scroller, scrollGBC);

        // Place the table in the page
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 100;
        gbc.weighty = 100;
            gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridwidth = 3;
        scroller.getHorizontalScrollBar().setUnitIncrement(100);
        scroller.getVerticalScrollBar().setUnitIncrement(20);
        // The minimum and preferred sizes keep the list usable on a small screen; the vertical
        // weight lets it take the spare height.
        scroller.setMinimumSize(new Dimension(220, 50));
        scroller.setMaximumSize(new Dimension(340, 328));
        scroller.setPreferredSize(new Dimension(220, 120));
        scroller.getHorizontalScrollBar().setUnitIncrement(100);
        scroller.getVerticalScrollBar().setUnitIncrement(20);
        this.add(scroller, gbc);

        //Create panel for the navigation buttons
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 100;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.gridwidth = 1;

        nextButton = VHUtils.createImageButton("Next", true);
        nextButton.setActionCommand("Next");
        nextButton.addActionListener(this);

        selectButton = VHUtils.createImageButton("Select", true);
        selectButton
                .setActionCommand("Select");
        selectButton.addActionListener(this);

        previousButton = VHUtils.createImageButton("Previous", true);

        previousButton.setActionCommand("Previous");
        previousButton.addActionListener(this);

        // Zero rows with three columns lays the buttons out side by side, left to right, as
        // Previous, Select, Next.
        JPanel buttonPanel = new JPanel(new GridLayout(0, 3, 0, 0));

        buttonPanel.add(previousButton);
        buttonPanel.add(selectButton);
        buttonPanel.add(nextButton);
        gbc.gridwidth = 3;
        this.add(buttonPanel, gbc);

        // Tab from the Search button moves straight into the results table.
        search.setNextFocusableComponent(resultsTable);


	}

    /**
     * Fixes each column to the width of a sample string drawn in the header renderer's font: 8 W's
     * for column 0 and 20 W's for column 1. Preferred, minimum and maximum widths are all the
     * same, so users cannot resize the columns. The loop indexes the sample array by column, so
     * the model must have no more than two columns. If there is no header renderer, no widths are
     * set.
     */
    private void initColumnSizes(final JTable table, TableModel model) {
        Object[] longValues = {
            "WWWWWWWW",
            "WWWWWWWWWWWWWWWWWWWW"};
		TableColumn column = null;
		Component comp = null;
		TableCellRenderer headerRenderer = new VHTableColumn()
                .getHeaderRenderer();

        resultsTable.sizeColumnsToFit(-1);

		if (headerRenderer != null) {
			for (int i = 0; i < model.getColumnCount(); i++) {
                comp = headerRenderer.getTableCellRendererComponent(null,
                        longValues[i], false, false, 0, 0);
				column = table.getColumnModel().getColumn(i);
				column.setPreferredWidth(comp.getFontMetrics(
						comp.getFont()).stringWidth((String) longValues[i]));
                column.setMinWidth(comp.getFontMetrics(
                        comp.getFont()).stringWidth((String) longValues[i]));
                column.setMaxWidth(comp.getFontMetrics(
                        comp.getFont()).stringWidth((String) longValues[i]));

			}
		}
		resultsTable.getTableHeader().resizeAndRepaint();
	}

    /**
     * Returning true keeps Tab traversal cycling inside this panel.
     */
    public boolean isFocusCycleRoot() {
		return true;
	}

    public String getAppName() {
        return "ProductSearch";
    }

    /**
     * Receiver for the supplier chosen in returnSelectedLine; it must be set before a row is
     * selected.
     */
    public void setSupplierAccept(VHGoodsInSupplierAccept supplierAccept) {

    this.supplierAccept = supplierAccept;
    }

    /**
     * Treats a double click as a Select action, as if the Select button had been pressed.
     */
    protected static class MouseMonitor extends MouseAdapter {

        private final GoodsInSupplierSearch panel;

        protected MouseMonitor(final GoodsInSupplierSearch panel) {
            this.panel = panel;
        }

        public void mousePressed(final MouseEvent me) {
            if (me.getClickCount() == 2) {
                panel.actionPerformed(new ActionEvent(panel.selectButton,
                        0, "Select"));
            }
        }
    }

}
