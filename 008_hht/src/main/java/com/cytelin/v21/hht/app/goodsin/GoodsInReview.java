/*
 * Shows goods-in order lines in a single table, grouped by supplier, for review before returning
 * to the "Ordering" tab. Callers must supply order headers and lines through setOrderHeaders and
 * setOrderLines before the tab is selected, because tabSelected calls updateDisplay, which
 * enumerates both. updateDisplay rebuilds detailVector group by group: for each header, a supplier
 * row and a column-title row (both Header instances), then the matching order lines. keyPressed
 * uses those Header markers to step the keyboard selection past title rows. The Continue and
 * Select buttons and a double-click on the table all reach actionPerformed, which switches to the
 * "Ordering" tab.
 */
package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.SearchPanel;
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
import com.cytelin.v21.star.hhtclient.service.ordering.OrderHeaderDTO;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLineDTO;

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
import java.util.Enumeration;
import java.util.Hashtable;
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

/**
 *  Class extended introduce goodsin review screen containing order details.
 */
public class GoodsInReview extends VHAppPanel implements ActionListener, TabPanelListener, ListSelectionListener, KeyListener {

    /* components on the screen */
    private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
    private VHButton continueBtn;
    private VHButton selectBtn;
    private VHTable details;
    /**
     * Rows of the table; each row is a Vector of three cells, and title rows are Header instances
     * so they can be told apart from order-line rows.
     */
    private Vector detailVector = new Vector();
    /* column headers */
    private String headers[] = {"Code", "Qty", "Description",};
    private NonEditableTableModel dataModel = new NonEditableTableModel();
    private SearchPanel searchContainer = ((MainApp) VHUtils.getFrame()).getSearchPanel();
    /**
     * Last settled selected row, or -1 when none has been recorded; updateDisplay resets it and
     * tabSelected restores a selection from it.
     */
    private int selectedRowIndex = -1;
    private JPanel mainPanel = new JPanel(new GridBagLayout());
    private GridBagConstraints gbc = new GridBagConstraints();
    private DefaultListSelectionModel lsm;
    private JScrollPane scroller;
    private GoodsInLineEntry entryScreen;
    /**
     * Row the keyboard selection is moving to; it is carried between nested FakeKeyEvent
     * dispatches in keyPressed rather than read again from the table each time.
     */
    private int currentRow;
    /**
     * Expected to hold OrderHeaderDTO values; updateDisplay casts every element and reads its
     * supplier.
     */
    private Hashtable orderHeaders;
    /**
     * Expected to hold OrderLineDTO elements, which updateDisplay matches to headers by supplier
     * code.
     */
    private Vector orderLines;

    public GoodsInReview() {
        try {
            // Builds all components, so both constructors have a complete layout before returning;
            // a failure is only printed and leaves the panel partly built.
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public GoodsInReview(GoodsInLineEntry entryScreen) {
        this();
        // jbInit has already run through this(); a null entry screen leaves the field null.
        if (entryScreen != null) this.entryScreen = entryScreen;
    }

    /**
     * @return Review screen component
     */
    public Component getComponent() {
        return this;
    }

    /** Monitors the change of selected row.
     * @param e ListSelectionEvent
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) return; // still selecting - only take complete events

        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        if (!lsm.isSelectionEmpty()) {
            // Only the first selected index is kept, which fits the single-selection mode set in
            // jbInit; an empty selection keeps the previous value.
            selectedRowIndex = lsm.getMinSelectionIndex();
        } // else do nothing
    }

    public Hashtable getOrderHeaders() {
        return orderHeaders;
    }

    public void setOrderHeaders(Hashtable orderHeaders) {
        this.orderHeaders = orderHeaders;
    }

    public Vector getOrderLines() {
        return orderLines;
    }

    public void setOrderLines(Vector orderLines) {
        this.orderLines = orderLines;
    }

    /**
     * To Provide access to exisiting resources for the tabSelected
     * @param tse TabSelectionEvent
     */
    public void tabSelected(TabSelectionEvent tse) {
        // Points the shared search panel at this screen and enables its tab; tabDeselected
        // disables that tab again when this screen is left.
        searchContainer.setApplication(this);
        int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
        ((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, true);

        lsm.clearSelection();

        if (selectedRowIndex != -1)
            lsm.setSelectionInterval(selectedRowIndex, selectedRowIndex);

        VHUtils.getFrame().setTitle("Review Order");
        tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());

        setName("Review List");
        // Runs last, so its selection of row 2 replaces the row restored above, and its call to
        // getOrderHeaders needs orderHeaders to be set already.
        updateDisplay();
    }

    /**
     * @param tse TabSelectionEvent
     */
    public void tabDeselected(TabSelectionEvent tse) {
        int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
        ((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);
        // Blanks the tab title that tabSelected set.
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
    }

    /**
     * Do nothing.
     * For implemnetation purpose.
     */
    public void activate() {

    }

    /**
     * Do nothing.
     * For implemnetation purpose.
     */
    public void deActivate() {

    }

    /**
     * Event occured when button clicked
     * @param ae ActionEvent
     */
    public void actionPerformed(ActionEvent ae) {
        // Both branches select the "Ordering" tab, so the Continue button, the Select button and
        // the double-click from MouseMonitor lead to the same screen.
        if (ae.getSource() == continueBtn) { // Continue button
            tabPane.selectTab("Ordering");
        } else {
            tabPane.selectTab("Ordering");
        }
    }

    /**
     * For the implementation purpose
     * @return String
     */
    public String getAppName() {
        return "orderReview";
    }

    /**
     * Initialise the user interface look
     * @throws Exception
     */
    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout(0, 5));
        // Seeds the model with one blank row and three empty column names so the table has its
        // three columns before updateDisplay supplies real rows.
        dataModel.setDataVector(new String[][]{{" ", " ", " "}}, new String[]{"", "", ""});
        JPanel topPanel = new JPanel(new BorderLayout());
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
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 100;
        gbc.weighty = 0;
        details.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        details.setColumnSelectionAllowed(false);
        details.setBackground(mainPanel.getBackground());
        // The listener registered here feeds valueChanged, which records selectedRowIndex.
        lsm = (DefaultListSelectionModel) details.getSelectionModel();
        lsm.addListSelectionListener(this);
        gbc.insets = new Insets(0, 5, 0, 0);
        gbc.gridwidth = 1;
        // The table sits inside mainPanel rather than directly in the scroll pane's viewport, so
        // JTable does not install its header itself; it is added here as its own grid row above
        // the table.
        mainPanel.add(details.getTableHeader(), gbc);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weighty = 100;
        gbc.weightx = 100;
        // weighty 100 gives the table row the spare vertical space, while the header row, with
        // weighty 0, keeps its natural height.
        mainPanel.add(details, gbc);
        gbc.gridwidth = 1;
        scroller = new JScrollPane(mainPanel);
        scroller.getHorizontalScrollBar().setUnitIncrement(100);
        scroller.getVerticalScrollBar().setUnitIncrement(20);
        scroller.setMinimumSize(new Dimension(200, 50));
        scroller.setMaximumSize(new Dimension(324, 400));
        scroller.setPreferredSize(new Dimension(200, 120));

        this.add(topPanel, BorderLayout.NORTH);
        this.add(scroller, BorderLayout.CENTER);
        selectBtn = VHUtils.createImageButton("Select", true);
        selectBtn.setActionCommand("Select");
        selectBtn.addActionListener(this);
        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new GridBagLayout());
        // A fresh constraints object keeps the earlier grid settings from carrying into the footer
        // layout.
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(3, 0, 3, 0);
        footerPanel.add(selectBtn, gbc);
        this.add(footerPanel, BorderLayout.SOUTH);
        // Lets keyPressed see arrow keys on the table, including the FakeKeyEvents it dispatches
        // to the table itself.
        details.addKeyListener(this);
    }
    
    /**
     * @param table JTable
     * @param model TableModel
     */
    private void initColumnSizes(JTable table, TableModel model) {
        // One sample string per column, used only for its pixel width; the loop indexes this array
        // by column, so it relies on the model having at most three columns.
        Object[] longValues = {"0182384586789", "8888", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW"};
        TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();
        details.sizeColumnsToFit(-1);
        if (headerRenderer != null) {
            for (int i = 0; i < model.getColumnCount(); i++) {
                Component cmp = headerRenderer.getTableCellRendererComponent(null, longValues[i], false, false, 0, 0);
                TableColumn column = table.getColumnModel().getColumn(i);
                // Preferred, minimum and maximum widths are all set to the sample text's width in
                // the header renderer's font, which fixes each column at that width.
                column.setPreferredWidth(cmp.getFontMetrics(cmp.getFont()).stringWidth((String) longValues[i]));
                column.setMinWidth(cmp.getFontMetrics(cmp.getFont()).stringWidth((String) longValues[i]));
                column.setMaxWidth(cmp.getFontMetrics(cmp.getFont()).stringWidth((String) longValues[i]));
            }
        }
        details.getTableHeader().resizeAndRepaint();
    }

    /**
     *  Allows the user to select the order for processing
     */
    protected static class MouseMonitor extends MouseAdapter {

        private final GoodsInReview review;

        /**
         * @param review GoodsInReview
         */
        protected MouseMonitor(GoodsInReview review) {
            this.review = review;
        }

        /**
         * To select the order
         *
         * @param me MouseEvent
         */
        public void mousePressed(MouseEvent me) {
            // A double-click is turned into an action event from selectBtn, so it behaves like
            // pressing Select.
            if (me.getClickCount() == 2) {
                // user selection
                this.review.actionPerformed(new ActionEvent(this.review.selectBtn, 0, "select"));
            }
        }
    }

    /**
     * Refreshes the data to be displayed and updates the GUI
     */
    public void updateDisplay() {

        // data changed
        selectedRowIndex = -1;
        // Clears the rows before rebuilding, so repeated calls do not stack duplicate groups.
        detailVector.removeAllElements();
        dataModel.setDataVector(detailVector);

        OrderLine.fetchAll();
        // Hashtable enumeration order is unspecified, so the order of supplier groups in the table
        // is not fixed.
        Enumeration e = getOrderHeaders().elements();

        while (e.hasMoreElements()) {
            OrderHeaderDTO oh = (OrderHeaderDTO) e.nextElement();
            // First row of a group: the supplier code in the Code column, a blank Qty cell and the
            // supplier name under Description.
            Header hdr = new Header(this);
            hdr.addElement("Supplier " + oh.getSupplier().getCode());
            hdr.addElement("");
            hdr.addElement(oh.getSupplier().getName());
            detailVector.addElement(hdr);

            // Second row of a group repeats the column titles, so each supplier group carries its
            // own heading.
            hdr = new Header(this);
            hdr.addElement(headers[0]);
            hdr.addElement(headers[1]);
            hdr.addElement(headers[2]);
            detailVector.addElement(hdr);
            // Every order line is tested against every header, so a line appears once under each
            // header whose supplier code equals its own, and a line matching no header is not
            // shown.
            for (int i = 0; i < getOrderLines().size(); i++) {
                OrderLineDTO oi = (OrderLineDTO) getOrderLines().elementAt(i);
                if (oi.getSupplierCode().equals(oh.getSupplier().getCode())) {
                    Vector data = new Vector();
                    data.addElement(oi.getProductCode());
                    data.addElement(oi.getQuantity());
                    data.addElement(oi.getProductDescription());
                    detailVector.addElement(data);
                }
            }
        }
        initColumnSizes(details, details.getModel());
        // Rows 0 and 1 are the first group's supplier and title rows, so row 2 is that supplier's
        // first order line when it has one; if it has none, row 2 is the next group's supplier
        // row.
        details.getSelectionModel().setSelectionInterval(2, 2);
        details.requestFocus();

    }

    /**
     * @param e KeyEvent
     */
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Skips header rows when moving the selection with the keyboard.
     * @param e KeyEvent
     */
    public void keyPressed(KeyEvent e) {
        // A FakeKeyEvent comes from this method's own dispatch below, so the target row is
        // advanced from currentRow instead of being read from the table's selection again.
        if (e instanceof FakeKeyEvent) {
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                currentRow--;
            } else {
                currentRow++;
            }
        } /* if Key is UP */ else if (e.getKeyCode() == KeyEvent.VK_UP) {
            currentRow = details.getSelectedRow() - 1;
        } else {
            // Any key other than VK_UP is handled as a move down.
            currentRow = details.getSelectedRow() + 1;
        }

        // Moving up off the first row or down off the last row leaves nothing to skip.
        if (currentRow < 0 || currentRow == detailVector.size()) return;

        // Example with rows 0 (supplier), 1 (titles) and 2 (line): UP on row 2 gives currentRow 1,
        // a Header, so a fake UP is dispatched. That gives 0, which triggers a fake DOWN and gives
        // 1. That in turn triggers another fake DOWN and gives 2, an order line, where the chain
        // stops.
        if (detailVector.elementAt(currentRow) instanceof Header) {
            if (currentRow == 0) {
                // At row 0 there is no row above to skip to, so the direction is turned downward.
                details.dispatchEvent(
                        new FakeKeyEvent(
                                this,
                                (Component) (e.getSource()),
                                e.getID(),
                                e.getWhen(),
                                e.getModifiers(),
                                KeyEvent.VK_DOWN));
            } else {
                // Repeats the same key so the table moves one more row in that direction, past the
                // title row.
                details.dispatchEvent(
                        new FakeKeyEvent(
                                this,
                                (Component) (e.getSource()),
                                e.getID(),
                                e.getWhen(),
                                e.getModifiers(),
                                e.getKeyCode()));
            }
        }
    }

    /**
     * @param e KeyEvent
     */
    public void keyReleased(KeyEvent e) {
    }

    /**
     * Marker type: title rows are built as Header so keyPressed can detect them with instanceof,
     * while order-line rows are plain Vectors.
     */
    private static class Header extends Vector {

        private final GoodsInReview review;

        private Header(GoodsInReview review) {
            this.review = review;
        }
    }

    /**
     * Marker type that lets keyPressed tell its own re-dispatched key presses from real ones.
     */
    private static class FakeKeyEvent extends KeyEvent {
        private final GoodsInReview review;

        public FakeKeyEvent(GoodsInReview review) {
            super(null, 0, 0, 0, 0);
            this.review = review;
        }

        public FakeKeyEvent(GoodsInReview review, Component source, int id, long when, int modifiers, int keyCode) {
            super(source, id, when, modifiers, keyCode);
            this.review = review;
        }
    }


}
