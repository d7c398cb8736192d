/*
 * Shows the lines of one goods-in BI document in a table, with running totals of checked lines and
 * of units short, over and not on the BI, for review before the user goes back to the search
 * screen. updateDisplay loads a header, fetches its lines, builds one table row per line that
 * passes the current review filter and sums the totals; updateChanged later refreshes either the
 * one edited row or the whole view. Three mutually exclusive modes (review all, review
 * differences, totals) decide which lines get a row and what the Continue button does. The table
 * rows and the selectedLines array are built in the same order, so a selected row index also
 * indexes the line it shows.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.comp.NonEditableTableModel;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHNumericField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.PurchAdviceHdr;
import com.cytelin.v21.hht.data.PurchAdviceLine;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * A tab panel that reacts to its own buttons, to tab selection and to table row selection, and
 * hands the chosen BI line to the shared search panel when activated.
 */
public class GoodsInReview extends VHAppPanel
        implements ActionListener, TabPanelListener, ListSelectionListener {
    /** Logging instance */
    private static final Logger log = Logger.getLogger( GoodsInReview.class );
    public static final String NAME = "BIReview";
    /**
     * Taken from the main frame when the panel is built, so the frame must already be a MainApp
     * with its tabbed pane in place.
     */
    private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
    /**
     * Review mode flags; each setter that turns one on turns the other two off, so at most one is
     * set after any such call.
     */
    private boolean reviewAll = true;
    private boolean reviewDiffs = false;
    private boolean totals = false;
    /**
     * True when the loaded header's code is not "4"; it chooses the five-column layout with Diff
     * and Sent, the summary panel and the summary counts.
     */
    private boolean biFound = false;
    private VHNumericField biField;
    private VHButton continueBtn;
    private VHButton selectBtn;
    private VHLabel linesChecked;
    private VHLabel unitsShortLbl;
    private VHLabel unitsOverLbl;
    private VHLabel unitsNotOnBILbl;
    private int unitsShort = 0;
    private int unitsOver = 0;
    private int notOnBI = 0;
    private int checkedCount = 0;

    private VHTable details;
    /**
     * Rows for the table model, one Vector of strings per displayed line.
     */
    private Vector detailVector = new Vector();
    private String[] onBIHeaders = { "Rec'd", "Diff",  "Description", "Code", "Sent" };
    private String[] notOnBIHeaders = { "Rec'd", "Description", "Code" };
    private NonEditableTableModel dataModel = new NonEditableTableModel();
    private SearchPanel searchContainer = ((MainApp)VHUtils.getFrame()).getSearchPanel();
    /**
     * Index of the selected table row, or -1 when none is selected.
     */
    private int selectedRowIndex = -1;
    private PurchAdviceHdr header;
    private int returnIndex;
    private JPanel mainPanel = new JPanel(new GridBagLayout());
    private JPanel summaryPanel = new JPanel(new GridBagLayout());
    private boolean summaryShowing = false;
    private JPanel checkedTotalsPnl = new JPanel(new GridBagLayout());
    /**
     * Shared layout constraints, reused and overwritten by each layout helper, so every helper
     * sets all the fields it depends on before adding a component.
     */
    private GridBagConstraints gbc = new GridBagConstraints();
    private DefaultListSelectionModel lsm;
    /**
     * Lines shown in the table, in row order, so selectedLines[row] is the line for that row.
     */
    private PurchAdviceLine[] selectedLines;

    /**
     * Builds the whole layout at once; any exception from setup is only printed, leaving a partly
     * built panel.
     */
    public GoodsInReview( )
    {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lays out a top bar with the BI number and Continue, a scrolling main panel with totals,
     * summary, table header and table, and a footer with Select.
     */
    private void jbInit() throws Exception
    {
        unitsShortLbl = createBigLabel( " " );
        unitsOverLbl = createBigLabel( " " );
        unitsNotOnBILbl = createBigLabel( " " );
        unitsShortLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        unitsOverLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        unitsNotOnBILbl.setHorizontalAlignment(SwingConstants.RIGHT);

        setLayout(new BorderLayout());
        // One blank five-column row with the BI headers gives the table a shape before any header
        // is loaded.
        dataModel.setDataVector(new String[][] { {" ", " ", " ", " ", " "}},
                                onBIHeaders);

        JPanel topPanel = new JPanel(new GridBagLayout());
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(3,5,5,0);
        gbc.gridx = 0; gbc.gridy = 0;
        gbc.weightx = 0.0; gbc.weighty = 0.0;
        topPanel.add(new VHLabel("BI No."), gbc);
        gbc.gridx++;
        gbc.weightx = 100.0;
        gbc.insets = new Insets(3,0,5,5);
        // Filled in by updateDisplay and kept disabled, so it only shows the BI number.
        biField = new VHNumericField(9,10);
        biField.setEnabled(false);
        topPanel.add(biField, gbc);
        gbc.gridx++;
        gbc.weightx = 0.0;
        continueBtn = new VHButton("Continue", true);
        continueBtn.addActionListener(this);
        continueBtn.setActionCommand("Continue");
        gbc.fill = GridBagConstraints.NONE;
        topPanel.add(continueBtn, gbc);

        createCheckedTotals();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0,0,0,0);
        gbc.gridwidth = 1;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 30.0;
        gbc.weighty = 0.0;
        // The checked-lines panel takes row 0 of column 0; the summary panel goes into row 1 below
        // it.
        mainPanel.add(checkedTotalsPnl, gbc);

        gbc.gridx++;
        gbc.gridy = 0;
        gbc.gridheight = 2;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weighty = 0.0;
        gbc.weightx = 70.0;
        // An empty filler spanning rows 0 and 1 in column 1 takes the remaining width (weight 70
        // against 30), keeping the totals to the left.
        JPanel dummyPanel = new JPanel();
        mainPanel.add(dummyPanel, gbc);
        gbc.gridheight = 1;

        createSummaryPanel();
        addSummaryPanel();

        details = new VHTable(dataModel);
        details.setShowGrid(false);
        details.addMouseListener(new MouseMonitor(this));
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // gridy was last set to 1 by addSummaryPanel, so this puts the table header in row 2 and
        // the table in row 3.
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 100.0; gbc.weighty = 0.0;
        details.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        details.setColumnSelectionAllowed(false);

        details.setBackground(mainPanel.getBackground());

        // Listen for when the selection changes.
        lsm = (DefaultListSelectionModel)details.getSelectionModel();
        lsm.addListSelectionListener(this);

        gbc.insets = new Insets(0,5,0,0);
        gbc.gridwidth = 2;
        // The table header is added by hand because the table itself is not inside its own scroll
        // pane; the scroll pane wraps the whole main panel.
        mainPanel.add(details.getTableHeader(), gbc);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy ++;
        gbc.weighty = 100.0; gbc.weightx = 100.0;
        mainPanel.add(details, gbc);
        gbc.gridwidth = 1;

        // Code to wrap panel in a scroll
        JScrollPane scroller = new JScrollPane(mainPanel);
        scroller.getHorizontalScrollBar().setUnitIncrement(100);
        scroller.getVerticalScrollBar().setUnitIncrement(20);

        add(topPanel, BorderLayout.NORTH);
        add(scroller, BorderLayout.CENTER);

        selectBtn = new VHButton("Select");
        selectBtn.setActionCommand( "Select" );
        selectBtn.addActionListener(this);
        selectBtn.setEnabled(false);
        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new GridBagLayout());
        // A fresh constraints object, so later calls such as addSummaryPanel start from defaults
        // plus their own settings.
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(3,0,3,0);
        footerPanel.add(selectBtn, gbc);
        add(footerPanel, BorderLayout.SOUTH);
    }

    /**
     * Adds the "n checked lines of m" label and a separator under it to the checked-totals panel.
     */
    private void createCheckedTotals()
    {
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0,5,0,0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 100.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;
        linesChecked = createBigLabel( "0 checked lines of 0" );
        checkedTotalsPnl.add(linesChecked,gbc);
        gbc.gridy ++;
        checkedTotalsPnl.add(new JSeparator(),gbc);
        gbc.gridwidth = 1;
    }

    /**
     * Builds a two-column grid of caption and value labels for units short, over and not on the
     * BI, ending with a separator that spans both columns.
     */
    private void createSummaryPanel()
    {
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0,5,0,0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        summaryPanel.add(createBigLabel( "Units Short" ), gbc);
        gbc.gridx ++;
        gbc.weightx = 100.0;
        summaryPanel.add(unitsShortLbl, gbc);
        gbc.gridx = 0;
        gbc.gridy ++;
        gbc.weightx = 0.0;
        summaryPanel.add(createBigLabel( "Units Over" ), gbc);
        gbc.gridx ++;
        gbc.weightx = 100.0;
        summaryPanel.add(unitsOverLbl, gbc);
        gbc.gridx = 0;
        gbc.gridy ++;
        gbc.weightx = 0.0;
        summaryPanel.add(createBigLabel( "Units Not on BI" ), gbc);
        gbc.gridx ++;
        gbc.weightx = 100.0;
        summaryPanel.add(unitsNotOnBILbl, gbc);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.gridwidth = 2;
        summaryPanel.add(new JSeparator(),gbc);
        gbc.gridwidth = 1;
    }

    /**
     * Puts the summary panel into row 1 of column 0 of the main panel and records that it is
     * showing; updateDisplay calls it again when a BI header follows a non-BI one.
     */
    private void addSummaryPanel()
    {
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0,0,0,0);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 30.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;
        mainPanel.add(summaryPanel, gbc);
        gbc.gridwidth = 1;
        summaryShowing = true;
    }

    /**
     * Ignores events while the selection is still moving, then enables Select and records the
     * first selected row, or disables Select when nothing is selected.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        if (e.getValueIsAdjusting()) return;

        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
            selectBtn.setEnabled(false);
        }
        else {
            selectBtn.setEnabled(true);
            // With single selection the minimum index is the one selected row.
            selectedRowIndex = lsm.getMinSelectionIndex();
        }
    }

    private VHLabel createBigLabel( String text )
    {
        VHLabel newLabel = new VHLabel( text );
        // Style 0 is Font.PLAIN, so this is plain 14-point Tahoma.
        newLabel.setFont(new Font("Tahoma", 0, 14));
        return newLabel;
    }

    /**
     * Passing false only clears this flag and leaves the other modes and the button text as they
     * were.
     */
    public void setReviewAll( boolean all )
    {
        reviewAll = all;
        if (reviewAll) {
            reviewDiffs = false;
            totals = false;
            continueBtn.setText( "Continue" );
        }
    }
    public boolean getReviewAll()
    {
        return reviewAll;
    }

    public void setReviewDiffs( boolean diffs )
    {
        reviewDiffs = diffs;
        if (reviewDiffs) {
            reviewAll = false;
            totals = false;
            continueBtn.setText( "Continue" );
        }
    }

    public boolean getReviewDiffs()
    {
        return reviewDiffs;
    }

    /**
     * Totals mode relabels Continue as "Finished", which actionPerformed uses to pick the send
     * dialog branch.
     */
    public void setTotals( boolean total )
    {
        totals = total;
        if (totals) {
            reviewAll = false;
            reviewDiffs = false;
            continueBtn.setText( "Finished" );
        }
    }

    public boolean getTotals()
    {
        return totals;
    }

    public void setReturnIndex( int index )
    {
        returnIndex = index;
    }

    /**
     * Each time the tab is shown it registers this panel with the search container, clears any row
     * selection and sets the tab name and frame title from the current mode.
     */
    public void tabSelected(TabSelectionEvent tse)
    {
        searchContainer.setApplication(this);
        lsm.clearSelection();
        selectedRowIndex = -1;
        selectBtn.setEnabled(false);
        if (reviewAll) {
            setName( "Review All" );
        }
        else if (reviewDiffs) {
            setName( "Review Differences" );
        }
        else if (totals) {
            // In totals mode the title depends on whether the loaded header is a BI (biFound).
            if (biFound) setName( "Total Discrepancies" );
            else setName( "Total Checked" );
        }
        VHUtils.getFrame().setTitle(getName());
        continueBtn.requestFocus();
    }

    /**
     * Sets each column's preferred width to the larger of its header width and the width of a
     * sample long value for that column.
     */
    private void initColumnSizes(JTable table,TableModel model)
    {
        Object[] longValues = null;
        if (biFound) {
            // One sample per column, matching the five BI headers or the three non-BI headers, so
            // the sample array must follow the same biFound choice as the column identifiers.
            longValues = new Object[] {"99999","99999","ABCDEFGHIJKLMNOPQRSTUVWXYZ12345","1234567","99999"};
        }
        else {
            longValues = new Object[] {"99999","ABCDEFGHIJKLMNOPQRSTUVWXYZ12345","1234567"};
        }

        TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();

        if (headerRenderer != null)
        {
            for(int i=0 ; i<model.getColumnCount() ; i++)
            {
                TableColumn column = table.getColumnModel().getColumn(i);
                // The header renderer is asked for a component with no table, just to measure the
                // header text.
                Component comp = headerRenderer.getTableCellRendererComponent(null, column.getHeaderValue(),false,false,0,0);
                int headerWidth = comp.getPreferredSize().width;

                comp = table.getDefaultRenderer(model.getColumnClass(i)).getTableCellRendererComponent(table, longValues[i],false,false,0,i);
                int cellWidth = comp.getPreferredSize().width;

                column.setPreferredWidth(Math.max(headerWidth,cellWidth));
                details.sizeColumnsToFit(-1);
            }
        }
    }

    /**
     * Continue goes back to the tab at returnIndex; in totals mode the button reads "Finished" and
     * first shows a modal dialog in mode 6, and control returns to the tab once that dialog
     * closes.
     */
    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource() == continueBtn) {
            String buttonText = ((JButton)ae.getSource()).getText();
            if (buttonText.equals("Continue")) {
                tabPane.setSelectedIndex(returnIndex);
            }
            else if (buttonText.equals("Finished")) {
                VHUtils.getDialog().add(new JLabel("Send the BI data to the System"));
                VHUtils.getDialog().setMode( 6 );
                VHUtils.getDialog().setModal(true);
                VHUtils.getDialog().setVisible(true);
                tabPane.setSelectedIndex(returnIndex);
            }
        }
        else {
            // Must be the "Select" button being pressed
            tabPane.selectTab("Search");
        }
    }

    /**
     * Resets all counts and the selection, switches the layout between BI and non-BI as needed,
     * then fetches every line for the header and rebuilds rows, selectedLines and the labels.
     */
    public void updateDisplay(PurchAdviceHdr pah)
    {
        header = pah;
        biFound = !header.getPvlcCode().equals("4");
        detailVector.removeAllElements();
        unitsShort = 0;
        unitsOver = 0;
        notOnBI = 0;
        checkedCount = 0;
        selectedRowIndex = -1;

        // Update in progress header details
        String biCode = pah.getPpahCode();
        biField.setText(biCode);
        if (biFound) {
            // Headers and the summary panel change only when the BI state differs from what is on
            // screen, so loading two BI headers in a row does no layout work.
            if (!summaryShowing) {
                addSummaryPanel();

                // Setup column headers etc.
                dataModel.setColumnIdentifiers(onBIHeaders);
            }
        }
        else {
            if (summaryShowing) {
                mainPanel.remove(summaryPanel);
                dataModel.setColumnIdentifiers(notOnBIHeaders);
                summaryShowing = false;
            }
        }

        // Now Fetch the details from ppal
        PurchAdviceLine[] pals = PurchAdviceLine.fetchAll(biCode);
        if (pals != null) {
            int validLines = pals.length;
            // Lines are walked from last to first, so table rows appear in reverse fetch order;
            // the second loop uses the same order so selectedLines stays aligned with the rows.
            for (int i = pals.length-1 ; i >= 0 ; i--) {
                // Summary counts use every fetched line, even ones the current mode leaves out of
                // the table.
                if (biFound) updateSummary(pals[i]);
                Vector lineVector = updateDetails(pals[i]);
                if (lineVector != null) {
                    detailVector.addElement(lineVector);
                }
                else {
                    // Set Null for masking out in selected values
                    validLines--;
                    // Marks lines without a row so the copy loop below skips them; validLines
                    // already counts only lines with rows, which sizes the array exactly.
                    pals[i] = null;
                }
            }

            // Put selected details in array for checking candidates for updating
            // Fetch only selected lines
            // ======================================================================
            selectedLines = new PurchAdviceLine[validLines];
            int k = 0;
            for (int i = pals.length-1 ; i >= 0 ; i--) {
                if (pals[i] != null) {
                    selectedLines[k] = pals[i];
                    k++;
                }
            }

            // Now Update the table model
            // ==========================
            dataModel.setDataVector(detailVector);

            // Set Column sizing
            // =====================
            initColumnSizes(details, details.getModel());
        }

        if (biFound) {
            if (pals != null) {
                // The total is every fetched line, not only the shown rows; with 10 lines of which
                // 3 have a received quantity and a row, this reads "3 checked lines of 10".
                linesChecked.setText( ""+ checkedCount +" checked lines of "+ pals.length);
            }
            else {
                linesChecked.setText( ""+ checkedCount +" checked lines of 0");
            }

            unitsShortLbl.setText( ""+ unitsShort );
            unitsOverLbl.setText( ""+ unitsOver );
            unitsNotOnBILbl.setText( ""+ notOnBI );
        }
        else {
            linesChecked.setText( ""+ checkedCount +" checked lines" );
        }
    }

    /**
     * Adds one line's shortfall, excess and not-on-BI units to the running totals. For example,
     * received 3 against 5 expected adds 2 to unitsShort, and received 7 against 5 adds 2 to
     * unitsOver. Received 4 against 0 expected adds 4 to notOnBI and also 4 to unitsOver.
     */
    private void updateSummary(PurchAdviceLine pal)
    {
        // Calculate summary fields
        // ==========================
        int intQtyRec = pal.getReceivedQty().intValue();
        int intQtyExp = pal.getExpectedQty().intValue();
        // A shortfall is counted only for lines already received, unless in totals mode, where
        // unreceived lines count as fully short.
        if (intQtyRec > 0 || totals) {
            if (intQtyRec < intQtyExp) {
                unitsShort = unitsShort + (intQtyExp - intQtyRec);
            }
            if (intQtyExp == 0) {
                notOnBI += intQtyRec;
            }
        }
        if (intQtyRec > intQtyExp) {
            unitsOver = unitsOver + (intQtyRec - intQtyExp);
        }
    }

    /**
     * Builds the row for one line, or returns null when the current mode hides it. Differences
     * mode keeps only received lines whose quantity differs from expected, while review-all and
     * totals keep every line. BI rows get the received qty, diff (received minus expected),
     * description, code and expected qty; non-BI rows get only received qty, description and code.
     */
    private Vector updateDetails(PurchAdviceLine pal)
    {
        // Add BI Header and Line Details to table vector
        // =================================================
        String productCode = pal.getProductCode();
        int intQtyRec = pal.getReceivedQty().intValue();
        int intQtyExp = pal.getExpectedQty().intValue();
        if ((intQtyRec > 0 && intQtyRec - intQtyExp != 0) || reviewAll || totals) {
            Vector detailLine = new Vector();
            detailLine.addElement(""+ intQtyRec);
            if (biFound) {
                // checkedCount is bumped here as a side effect, so it counts only received lines
                // that also get a row.
                if (intQtyRec > 0) checkedCount++;
                detailLine.addElement(""+ (intQtyRec - intQtyExp));
            }
            Product prod = null;
            try {
                prod = Product.read(productCode);
            }
            catch (Exception ex) {
                // A failed product read is logged and the row is still built, with an empty
                // description.
                log.error("Caught Exception reading product: ", ex);
            }

            if (prod != null) {
                detailLine.addElement(prod.getDescription());
            }
            else {
                detailLine.addElement("");
            }
            detailLine.addElement(productCode);

            if (biFound) {
                detailLine.addElement(""+ intQtyExp);
            }
            return detailLine;
        }
        return null;
    }

    /**
     * Adds the shared search panel to the search container and gives it the current header, plus
     * the selected line when a row is selected.
     */
    public void activate()
    {
        GoodsInSearch searchPanel = GoodsIn.getSearchPanel();
        searchContainer.add( searchPanel );
        // Pass the BI header, and the selected line if any, to the search panel
        if (header != null && selectedRowIndex != -1) {
            GoodsIn.getSearchPanel().setBiHeader(header);
            GoodsIn.getSearchPanel().setBiLine(selectedLines[selectedRowIndex]);
        }
        else {
            GoodsIn.getSearchPanel().setBiHeader(header);
        }
    }

    /**
     * Runs when leaving for the search panel's work: removes that panel and refreshes the view
     * from stored data.
     */
    public void deActivate()
    {
        searchContainer.remove( GoodsIn.getSearchPanel() );

        // Refresh dataModel with any changes made
        updateChanged();
    }

    /**
     * Recomputes all counts from a fresh fetch, then either redraws only the selected row or, in
     * the else branch, reloads everything through updateDisplay.
     */
    private void updateChanged()
    {
        // Summary and Details Fields
        // ===================
        unitsShort = 0;
        unitsOver = 0;
        notOnBI = 0;
        checkedCount = 0;

        if (selectedRowIndex > 0) {
            // Re-read just this line and insert it back into line Array
            // =========================================================
            String productCode = selectedLines[selectedRowIndex].getProductCode();
            // The selected line is read again by product code so the row shows what the search
            // panel saved.
            selectedLines[selectedRowIndex] =
                    PurchAdviceLine.readProduct(header.getPpahCode(), productCode);

            // Now run through entire line array and recalculate summary
            PurchAdviceLine[] pals = PurchAdviceLine.fetchAll(header.getPpahCode());
            for (int i = pals.length-1 ; i >= 0 ; i--) {
                if (biFound) {
                    updateSummary(pals[i]);
                    int intQtyRec = pals[i].getReceivedQty().intValue();
                    if (intQtyRec > 0) checkedCount++;
                }
            }

            // Ensure labels are updated
            // =============================
            unitsShortLbl.setText( ""+ unitsShort );
            unitsOverLbl.setText( ""+ unitsOver );
            unitsNotOnBILbl.setText( ""+ notOnBI );
            if (biFound) {
                if (pals != null) {
                    linesChecked.setText( ""+ checkedCount +" checked lines of "+ pals.length);
                }
                else {
                    linesChecked.setText( ""+ checkedCount +" checked lines of 0");
                }
            }
            else {
                linesChecked.setText( ""+ checkedCount +" checked lines" );
            }

            // Now Update row in table to reflect changes
            Vector newLine = updateDetails(selectedLines[selectedRowIndex]);
            // A replaced row keeps its index; a dropped row is also removed from selectedLines,
            // so selectedLines and the table stay aligned.
            dataModel.removeRow(selectedRowIndex);
            if (newLine != null) {
                dataModel.insertRow(selectedRowIndex, newLine);
            }
            else {
                // Drops the hidden line from selectedLines; with 5 lines and row 2 removed,
                // entries 0 to 1 are copied, then entries 3 to 4 move into slots 2 to 3, leaving
                // 4.
                PurchAdviceLine[] remaining = new PurchAdviceLine[selectedLines.length - 1];
                System.arraycopy(selectedLines, 0, remaining, 0, selectedRowIndex);
                System.arraycopy(selectedLines, selectedRowIndex + 1, remaining, selectedRowIndex,
                                 remaining.length - selectedRowIndex);
                selectedLines = remaining;
                // The removed row no longer exists, so the selection index is cleared.
                selectedRowIndex = -1;
            }
        }
        else {
            updateDisplay(header);
        }
    }

    /**
     * Returns this panel as the component the tab framework displays.
     */
    public Component getComponent()
    {
        return this;
    }

    /**
     * Nothing to set up beyond the constructor.
     */
    public void init()
    {
    }

    public void tabDeselected(TabSelectionEvent tse) {}

    /**
     * Fixed key under which this application is known, separate from NAME.
     */
    public String getAppName()
    {
        return "goodsInReview";
    }

    /**
     * Opens the Search tab on a double click in the table, like Select; the row selection made by
     * the click is what activate passes on.
     */
    protected static class MouseMonitor extends MouseAdapter
    {
        private final GoodsInReview review;

        protected MouseMonitor(GoodsInReview review)
        {
            this.review = review;
        }

        public void mousePressed(MouseEvent me)
        {
            // The second press of a double click reports a click count of 2, so the switch happens
            // on that press.
            if (me.getClickCount() == 2) {
                review.tabPane.selectTab("Search");
            }
        }
    }
}
