/*
 * Shows the current order lines in a single-selection table grouped by supplier, with a supplier
 * title row and a column-caption row inserted before each new supplier. updateDisplay rebuilds the
 * rows from OrderLine.fetchAll and selects the first data row. Choosing a row with the Select
 * button or a double-click copies its code into the entry screen's product field, switches to that
 * tab and sends it an Enter key press. keyPressed steps over header rows by re-dispatching marked
 * key events. Selecting the tab enables the Search tab, reloads the lines and restores the
 * previous selection; deselecting disables the Search tab again.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.comp.NonEditableTableModel;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.data.OrderLine;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.VHUtils;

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

public class SimpleOrderReview extends VHAppPanel implements ActionListener, TabPanelListener, ListSelectionListener, KeyListener {
    /**
     * Read in a field initialiser, so it runs before jbInit; the frame returned by
     * VHUtils.getFrame() must already be a MainApp, or the cast throws ClassCastException during
     * construction.
     */
    private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
    private VHButton continueBtn;
    private VHButton selectBtn;
    private VHTable details;
    /**
     * Row data for the table; each element is a three-string Vector (code, quantity, description).
     * Header instances mark title and caption rows, and the code indexes this vector with table
     * row numbers.
     */
    private Vector detailVector = new Vector();
    private String headers[] = {"Code", "Qty", "Description"};
    private NonEditableTableModel dataModel = new NonEditableTableModel();
    private SearchPanel searchContainer =
            ((MainApp)VHUtils.getFrame()).getSearchPanel();
    /**
     * Index of the last selected table row, or -1 for none; set by valueChanged and reset by
     * updateDisplay.
     */
    private int selectedRowIndex = -1;
    private JPanel mainPanel = new JPanel(new GridBagLayout());
    private GridBagConstraints gbc = new GridBagConstraints();
    private DefaultListSelectionModel lsm;
    JScrollPane scroller;
    SimpleOrderEntry entryScreen;
    /**
     * Target row worked out by keyPressed; for marked re-dispatched events it moves on from its
     * previous value rather than from the table selection.
     */
    int currentRow;

    /**
     * Create new class ensuring that error thrown will be caught and handled
     * subsequently
     */
    public SimpleOrderReview() {
        // Exceptions from GUI building are only printed, so the panel can still be created with a
        // partly built layout.
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @param The order entry screen that instantiated this
     */
    public SimpleOrderReview(SimpleOrderEntry entryScreen) {
        // Builds the GUI first; tabSelected, actionPerformed, activate and deActivate all call
        // entryScreen, so they need a non-null screen here.
        this();
        if(entryScreen != null) {
            this.entryScreen = entryScreen;
        }
    }

    /**
     * @return self, the main panel of this class ( AppMainPanel)
     */
    public java.awt.Component getComponent() {
        return this;
    }

    /**
     * Listen to changes in selections
     */
    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
        // Skips intermediate events while a selection is still changing, so only the final row is
        // recorded.
        if(e.getValueIsAdjusting()) {
            return;
        }

        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        // A cleared selection keeps the previously recorded index.
        if(!lsm.isSelectionEmpty()) {
            selectedRowIndex = lsm.getMinSelectionIndex();
        }
    }

    /**
     * @param Tab selection event that occurred with selecting this tab
     */
    public void tabSelected(TabSelectionEvent tse) {
        // Puts the entry screen's send and clear actions into the shared context menu, and points
        // the search panel at this screen.
        ContextMenuManager.getInstance()
                .add(entryScreen.getSendDataAction());
        ContextMenuManager.getInstance()
                .add(entryScreen.getClearDataAction());
        searchContainer.setApplication(this);

        // Enable the search tab while this screen is shown
        int index = ((MainApp)VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
        ((MainApp)VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, true);

        // The last remembered row is kept while the order lines are reloaded; -1 means no row was
        // selected.
        int rememberedRow = selectedRowIndex;

        // The frame title is set first and then copied onto the currently selected tab.
        VHUtils.getFrame().setTitle("Review Order");
        tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());
        this.setName("Review List");
        // The reload resets selectedRowIndex and selects row 2, which is why the earlier value was
        // saved in rememberedRow first.
        updateDisplay();
        // Selection is cleared before restoring the remembered row, if it still exists.
        if(rememberedRow != -1 && rememberedRow < details.getRowCount()) {
            lsm.clearSelection();
            lsm.setSelectionInterval(rememberedRow, rememberedRow);
        }
    }

    /**
     * @param Tab selection event that occurred with deselecting this tab
     */
    public void tabDeselected(TabSelectionEvent tse) {
        // Disable the search tab
        int index = ((MainApp)VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
        ((MainApp)VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);

        // Clears the title of whichever tab getSelectedIndex reports at the moment of deselection.
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
    }

    /**
     * Listen to button clicks for event processing
     */
    public void actionPerformed(ActionEvent ae) {
        // Continue only switches tabs and passes no data to the entry screen.
        if(ae.getSource() == continueBtn) {
            tabPane.selectTab("SimpleOrderEntry");
        }
        else {
            // Does nothing when no row is selected (-1), when the index falls outside the rows, or
            // when the row is a supplier title or caption row.
            int row = details.getSelectedRow();
            if(row < 0 || row >= detailVector.size()
                    || detailVector.elementAt(row) instanceof SimpleOrderReview.Header) {
                return;
            }
            // Column 0 holds the PLU, or the product code if the PLU is blank, as built by
            // updateDetails.
            entryScreen.getProductCode().setText(
                    "" + details.getValueAt(row, 0));
            // The tab is switched before the Enter press is sent, so the entry screen is showing
            // when it handles the code just placed in its product field.
            tabPane.selectTab("SimpleOrderEntry");
            // Simulate VK_ENTER
            VHUtils.getWindowAncestor(entryScreen).dispatchEvent(
                    new KeyEvent(entryScreen,
                    KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_ENTER));
        }
    }

    /**
     * Panel has been added to a container - activate the entry screen
     */
    public void activate() {
        entryScreen.activate();
    }

    /**
     * Panel has been removed - deactivate the entry screen
     */
    public void deActivate() {
        entryScreen.deActivate();
    }

    /**
     * GUI initialisation
     */
    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout(0, 5));
        // A single blank row is shown as a placeholder until updateDisplay loads real lines.
        dataModel.setDataVector(new String[][]{{" ", " ", " "}},
                new String[]{"", "", ""});
        JPanel topPanel = new JPanel(new BorderLayout());
        //Add means of continuing
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 2;
        gbc.weightx = 0;
        continueBtn = VHUtils.createImageButton("Continue", true);
        continueBtn.addActionListener(this);
        continueBtn.setActionCommand("Continue");
        gbc.fill = GridBagConstraints.NONE;
        topPanel.add(continueBtn, BorderLayout.EAST);
        details = new VHTable(dataModel);
        details.setShowGrid(false);
        details.addMouseListener(new MouseMonitor(this));
        //Add the table
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // gridy starts at GridBagConstraints.RELATIVE (-1), so this increment puts the header on
        // row 0 and the later increment puts the table on row 1.
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 100;
        gbc.weighty = 0;
        details.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        details.setColumnSelectionAllowed(false);
        details.setBackground(mainPanel.getBackground());

        // listen for selection events in the table   
        lsm = (DefaultListSelectionModel)details.getSelectionModel();
        lsm.addListSelectionListener(this);

        // Add the table's header
        gbc.insets = new Insets(0, 5, 0, 0);
        gbc.gridwidth = 1;
        // The table sits inside mainPanel rather than directly in a scroll pane's viewport, so
        // JTable does not place its header automatically; it is added by hand above the table.
        mainPanel.add(details.getTableHeader(), gbc);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weighty = 100;
        gbc.weightx = 100;

        // Add the table to the main panel
        mainPanel.add(details, gbc);
        gbc.gridwidth = 1;

        //Create scroll pane to hold the table & its header in - no header bar reqd.
        scroller = new JScrollPane(mainPanel);
        scroller.getHorizontalScrollBar().setUnitIncrement(100);
        scroller.getVerticalScrollBar().setUnitIncrement(20);
        scroller.setMinimumSize(new Dimension(200, 50));
        scroller.setMaximumSize(new Dimension(324, 400));
        scroller.setPreferredSize(new Dimension(200, 120));
        add(topPanel, BorderLayout.NORTH);
        add(scroller, BorderLayout.CENTER);

        selectBtn = VHUtils.createImageButton("Select", true);
        selectBtn.setActionCommand("Select");
        selectBtn.addActionListener(this);

        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new GridBagLayout());
        // New constraints for the footer, so the gridy, weight and fill values left over from the
        // table layout do not carry over.
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(3, 0, 3, 0);
        footerPanel.add(selectBtn, gbc);
        add(footerPanel, BorderLayout.SOUTH);
        // Key presses go to keyPressed so that arrow navigation can step over header rows.
        details.addKeyListener(this);
    }

    /**
     * Tell the table what size to be on the screen - column sizes are set
     * manually, using the widest possible String value to fit column width
     * @param The table to make display it's columns
     * @param The model that is being used to set data
     */
    private void initColumnSizes(JTable table, TableModel model) {
        // One sample string per column gives the width that column is fixed to; the loop indexes
        // this array by column, so the model can have at most three columns.
        Object longValues[] = {"0182384586789", "8888",
                "WWWWWWWWWWWWWWWWWWWWWWWWWWWW"};
        TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();
        details.sizeColumnsToFit(-1);
        // Get the sizes for each column
        if(headerRenderer != null) {
            for(int i = 0; i < model.getColumnCount(); i++) {
                Component comp = headerRenderer.getTableCellRendererComponent(
                        null, longValues[i], false, false, 0, 0);
                TableColumn column = table.getColumnModel().getColumn(i);
                // Preferred, minimum and maximum widths are all set to the same measured value, so
                // the user cannot resize the column.
                column.setPreferredWidth(
                        comp.getFontMetrics(comp.getFont()).stringWidth((String)longValues[i]));
                column.setMinWidth(
                        comp.getFontMetrics(comp.getFont()).stringWidth((String)longValues[i]));
                column.setMaxWidth(
                        comp.getFontMetrics(comp.getFont()).stringWidth((String)longValues[i]));
            }
        }
        details.getTableHeader().resizeAndRepaint();
    }

    /**
     * Sends a double-click through actionPerformed using selectBtn as the source, so it follows
     * the same path as the Select button.
     */
    protected static class MouseMonitor extends MouseAdapter {
       private final SimpleOrderReview review;

       protected MouseMonitor(SimpleOrderReview review) {
          this.review = review;
       }

       /**
     * Determine if a double click has occurred and act on it
     */
    public void mousePressed(MouseEvent me) {
        // Acts only when the click count is exactly 2; third and later clicks of a rapid series
        // are ignored.
        if(me.getClickCount() == 2) {
            review.actionPerformed(new ActionEvent(review.selectBtn, 0, "select"));
        }
    }
    }

    public void updateDisplay() {
        selectedRowIndex = -1;
        detailVector.removeAllElements();
        dataModel.setDataVector(detailVector);
        OrderLine[] lines = OrderLine.fetchAll();
        // A null first element is treated as having no order lines, and the table stays empty.
        if(lines[0] != null) {
            String supplier = null;
            for(int i = 0;i < lines.length;i++) {
                // Header rows are inserted whenever the supplier differs from the previous line.
                // For suppliers A, A, B this gives seven rows: A title, captions, line, line, B
                // title, captions, line. Lines must be grouped by supplier, or the same supplier
                // gets its headers again.
                if(supplier == null || !lines[i].getSupplierCode().equals(supplier)) {
                    Vector v = new Header(this);
                    v.addElement("Supplier "+lines[i].getSupplierCode());
                    v.addElement("");
                    v.addElement(lines[i].getSupplierName());
                    detailVector.addElement(v);
                    supplier = lines[i].getSupplierCode();
                    
                    v = new Header(this);
                    v.addElement(headers[0]);
                    v.addElement(headers[1]);
                    v.addElement(headers[2]);
                    detailVector.addElement(v);
                }
                Vector lineVector = updateDetails(lines[i]);
                if(lineVector != null) {
                    detailVector.addElement(lineVector);
                }
            }
            initColumnSizes(details, details.getModel());
            // Row 2 is the first data row, after the title at 0 and the captions at 1; the
            // selection also fires valueChanged, which sets selectedRowIndex to 2.
            details.getSelectionModel().setSelectionInterval(2, 2);        
            details.requestFocus();
        }
    }

    /**
     * Build a table row (code, quantity, description) for the supplied order line
     */
    private Vector updateDetails(OrderLine line) {
        Vector detailLine = new Vector();
        // A PLU that is blank after trimming falls back to the product code.
        if(line.getPlu().trim().equals("")){
            detailLine.addElement(line.getPprdCode());
        }
        else{
            detailLine.addElement(line.getPlu());
        }
        detailLine.addElement(""+line.getOrderQty());
        detailLine.addElement(line.getProdDesc());
        return detailLine;
    }

    /**
     * @param Event ignored
     */
    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    // Marked events move on from the last currentRow; real key presses start from the current
    // table selection, moving one row up for VK_UP and one row down for any other key.
    if (e instanceof SimpleOrderReview.FakeKeyEvent){
        if (e.getKeyCode() == KeyEvent.VK_UP)
           currentRow--;
        else
           currentRow++;
    }
    else {
        if (e.getKeyCode() == KeyEvent.VK_UP)
               currentRow = (details.getSelectedRow() - 1);
            else
               currentRow = (details.getSelectedRow() + 1);
    }
        
        // Stops once the target is one past the last row.
        if (currentRow == detailVector.size()) return;

            // Skip over header rows by re-dispatching the key press
            if (detailVector.elementAt(currentRow) instanceof SimpleOrderReview.Header){
                // At the top title row the direction is forced downward. Example: from row 2,
                // VK_UP gives 1 (captions), so a marked VK_UP is sent; that gives 0, so a marked
                // VK_DOWN is sent; then 1 leads to another marked VK_DOWN, which gives 2, a data
                // row, and the chain ends.
                if (currentRow == 0)
                    details.dispatchEvent(new FakeKeyEvent(this, (Component)e.getSource(), e.getID(),
                                e.getWhen(), e.getModifiers(), KeyEvent.VK_DOWN));
                else
                    details.dispatchEvent(new FakeKeyEvent(this, (Component)e.getSource(), e.getID(),
                                e.getWhen(), e.getModifiers(), e.getKeyCode()));

            }
    }

    /**
     * @param Event ignored
     */
    public void keyReleased(KeyEvent e) {
    }

    /**
     * Marker row type: instanceof checks in actionPerformed and keyPressed use it to tell title
     * and caption rows from order lines.
     */
    private static class Header extends Vector {
        private final SimpleOrderReview review;

        private Header(SimpleOrderReview review) {
            this.review = review;
        }
    }

    /**
     * Marks key presses that keyPressed re-dispatched itself, so that it steps from currentRow
     * instead of re-reading the table selection.
     */
    private static class FakeKeyEvent extends KeyEvent {
       private final SimpleOrderReview review;

       public FakeKeyEvent(SimpleOrderReview review) {
          super(null, 0, 0, 0, 0);
          this.review = review;
       }

       public FakeKeyEvent(SimpleOrderReview review, Component source, int id, long when, int modifiers,
                int keyCode) {
            super(source, id, when, modifiers, keyCode);
            this.review = review;
        }
    }

    /**
     * Fixed identifier string returned for this screen.
     */
    public String getAppName() {
        return "simpleOrderReview";
    }
}
