/*
 * Shows the stock lines fetched from the review service in a read-only eight-column table,
 * reloading them each time its tab is selected. The reload clears the rows, fetches, enables
 * Select only when there are records, and rebuilds one row per record in header order. It then
 * fixes the column widths and preselects the first row. Select sends the selected row index to the
 * service and then switches to the product detail tab, while Continue switches without sending
 * anything.
 */
package com.cytelin.v21.hht.app.stockcount;

import com.cytelin.v21.hht.app.MainApp;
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
import com.cytelin.v21.star.hhtclient.service.stockcount.SearchResults;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountReviewDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountReviewServiceFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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
 * Tab panel that listens for its own button actions and for selection and key events on the table;
 * the selection and key handlers are empty.
 */
public class StockCountReview extends VHAppPanel implements ListSelectionListener, ActionListener, KeyListener {

    private static final org.apache.log4j.Logger log = Logger.getLogger(StockCountReview.class);

    private NonEditableTableModel dataModel = new NonEditableTableModel();
    private GridBagConstraints gbc = new GridBagConstraints();
    private DefaultListSelectionModel lsm;
    /**
     * Row store for the table: one inner Vector of eight values per record, emptied and refilled
     * by updateDisplay.
     */
    private Vector detailVector = new Vector();
    /**
     * Response from the most recent fetch; null when the service returned nothing.
     */
    private SearchResults results;
    private VHTabbedPane tabPane = null;
    private VHTable details = null;
    private VHButton selectBtn = null;
    private VHButton continueBtn = null;
    private JPanel mainPanel = null;

    /**
     * Any exception thrown while building the layout is printed and swallowed, so the panel can
     * end up partly built.
     */
    public StockCountReview() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() {

        selectBtn = VHUtils.createImageButton("Select", true);
        continueBtn = VHUtils.createImageButton("Continue", true);
        details = new VHTable(dataModel);
        mainPanel = new JPanel(new GridBagLayout());
        // Fetched once here, which requires the application frame to be a MainApp that already
        // exists when this panel is built.
        tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();

        setLayout(new BorderLayout(0, 4));

        /*Display the result table on initial loading*/
        dataModel.setDataVector(new String[][]{{" ", " ", " ", " ", " ", " ", " ", " "}},
                new String[]{"Location / Section", "Code", "Description", "Size", "Unit", "Category", "Condition", "QTY"});

        JPanel topPanel = new JPanel(new GridBagLayout());
        JPanel footerPanel = new JPanel(new GridBagLayout());
        // The scroll pane's view is mainPanel, not the table itself, so the table header has to be
        // added to mainPanel by hand further down.
        JScrollPane scroller = new JScrollPane(mainPanel);

        continueBtn.setActionCommand("Continue");
        continueBtn.addActionListener(this);

        // Fresh constraints for the top panel, which holds only the Continue button anchored to
        // the right.
        gbc = new GridBagConstraints();
        gbc.insets = new java.awt.Insets(0, 0, 0, 0);
        gbc.gridx = 0;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.EAST;
        topPanel.add(continueBtn, gbc);

        details.setShowGrid(false);
        details.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        details.setColumnSelectionAllowed(false);
        details.setBackground(mainPanel.getBackground());

        // One scroll-arrow step moves 100 pixels sideways or 20 pixels up or down.
        scroller.getHorizontalScrollBar().setUnitIncrement(100);
        scroller.getVerticalScrollBar().setUnitIncrement(20);
        scroller.setMinimumSize(new Dimension(200, 50));
        scroller.setMaximumSize(new Dimension(324, 400));
        scroller.setPreferredSize(new Dimension(200, 120));

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        // gridy is still RELATIVE (-1) in these new constraints, so this increment puts the header
        // in row 0 and the next one puts the table in row 1.
        gbc.gridy++;
        gbc.weightx = 100.0;
        // A weight of zero keeps the header row at its natural height.
        gbc.weighty = 0.0;
        gbc.insets = new java.awt.Insets(0, 5, 0, 0);
        gbc.gridwidth = 1;

        lsm = (DefaultListSelectionModel) details.getSelectionModel();
        lsm.addListSelectionListener(this);

        mainPanel.add(details.getTableHeader(), gbc);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy++;
        // The table row takes all extra vertical space in mainPanel.
        gbc.weighty = 100;
        gbc.weightx = 100.0;
        mainPanel.add(details, gbc);

        selectBtn.setActionCommand("Select");        
        selectBtn.addActionListener(this);

        // New constraints for the footer, so the settings used for the table don't carry over to
        // the Select button.
        gbc = new GridBagConstraints();
        gbc.insets = new java.awt.Insets(3, 0, 3, 10);
        gbc.gridx = 0;
        footerPanel.add(selectBtn, gbc);

        add(topPanel, BorderLayout.NORTH);
        add(scroller, BorderLayout.CENTER);
        add(footerPanel, BorderLayout.SOUTH);

        details.addKeyListener(this);
    }

    public String getAppName() {
        return null;
    }

    /**
     * Disables the tab named "Search" and blanks the title of whichever tab is selected when this
     * runs.
     */
    public void tabDeselected(TabSelectionEvent tse) {
        int index = ((MainApp)VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
        ((MainApp)VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
    }

    /**
     * The frame title is set first and then copied onto the tab, so the tab reads "Stock Count"
     * before the data reloads.
     */
    public void tabSelected(TabSelectionEvent tse) {
        VHUtils.getFrame().setTitle("Stock Count");
        tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());
        updateDisplay();
        // A zero-size rectangle at the origin scrolls the table back to its top-left corner.
        details.scrollRectToVisible(new Rectangle(0,0,0,0));
    }

    public void updateDisplay() {
        log.info("updating the display");
        // The old rows are cleared before the fetch. On a null response the table stays empty and
        // Select is disabled.
        detailVector.removeAllElements();
        dataModel.setDataVector(detailVector);
        results = StockCountReviewServiceFactory.createStockCountReviewService().fetchStockLine();
        if(results == null){
            log.error("Null response received from server");
            selectBtn.setEnabled(false);
            return;
        }
        // Select is only enabled when there is at least one record, because its handler sends the
        // selected row index to the service.
        if(results.getRecords().size() == 0) {
            log.info("select disabled");
            selectBtn.setEnabled(false);
        }
        else {
            log.info("select enabled");
            selectBtn.setEnabled(true);
            log.info("select enable ::d"+ selectBtn.isEnabled());
        }

        // Each record becomes one row whose values follow the column headers: location, code,
        // description, size, unit, category, condition and quantity.
        for (java.util.Iterator it = results.getRecords().iterator(); it.hasNext();) {
            StockCountReviewDTO dto = (StockCountReviewDTO) it.next();
            Vector line = new Vector();
            line.addElement(dto.getLocation());
            line.addElement(dto.getProductCode());
            line.addElement(dto.getDescription());
            line.addElement(dto.getSize());
            line.addElement(dto.getUnit());
            line.addElement(dto.getCategory());
            line.addElement(dto.getCondition());
            line.addElement(dto.getQty());

            detailVector.addElement(line);
        }

        initColumnSizes(details, details.getModel());
        // Row 0 is preselected so that Select has a row to send even if the user never taps one.
        details.getSelectionModel().setSelectionInterval(0,0);
        details.requestFocus();
    }

    // Fixes each column's width to the rendered width of a sample value
    private void initColumnSizes(JTable table, TableModel model) {

        // One sample string per column index; the loop below reads longValues[i] for every model
        // column, so the model must have no more than these eight columns.
        Object[] longValues = {"AAAAAAAAAAAAAAAAAAAA", "123456789012345", "AAAAAAAAAAAAAAAAAA", "AAAAAA", "AAAAAAAAAA", "AAAAAAAAAA", "AAAAAAAAAA", "12345"};

        TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();

        details.sizeColumnsToFit(-1);
        // If no header renderer is available, the column widths are left as sizeColumnsToFit made
        // them.
        if (headerRenderer != null) {
            for (int i = 0; i < model.getColumnCount(); i++) {
                // The renderer is called with a null table only to get a component whose font can
                // be measured.
                Component comp = headerRenderer.getTableCellRendererComponent(null, longValues[i], false, false, 0, 0);
                TableColumn column = table.getColumnModel().getColumn(i);

                // Preferred, minimum and maximum widths are all set to the same pixel width, so a
                // column can't be resized; for example, the quantity column is exactly as wide as
                // "12345" in the header font.
                column.setPreferredWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
                column.setMinWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
                column.setMaxWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
            }
        }
        details.getTableHeader().resizeAndRepaint();

    }

    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
    }

    /**
     * Chooses the action by its command string, which is set on each button in jbInit.
     */
    public void actionPerformed(ActionEvent ae) {
        log.info("entered the action performed method");
        log.info("ae action command - "+ ae.getActionCommand());
        log.info("ae source - "+ ae.getSource());
        log.info("selectBtn - "+ selectBtn);
            if(ae.getActionCommand().equals("Select")) {
            log.info("entered the select action");
            StockCountReviewServiceFactory
                        .createStockCountReviewService().selectProductDetail(details.getSelectedRow());
            tabPane.selectTab("StockCountProductDetail");
        }
        else if (ae.getActionCommand().equals("Continue")) {
            log.info("entered the continue action");
            tabPane.selectTab("StockCountProductDetail");
        }
    }

    public void keyPressed(KeyEvent e) {

    }

    public void keyReleased(KeyEvent e) {

    }

    public void keyTyped(KeyEvent e) {

    }

    /**
     * Shows a modal dialog with a connection error text; because the dialog is modal, setVisible
     * blocks until the dialog is closed.
     */
    private void showWIFIErrorMessage(){
        VHDialog dlg = VHUtils.getDialog();
        dlg.add(new VHLabel("Error connecting to server"));
        dlg.setMode(6);
        dlg.setModal(true);
        dlg.setVisible(true);
    }

}
