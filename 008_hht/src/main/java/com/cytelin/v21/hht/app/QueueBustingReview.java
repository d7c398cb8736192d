/*
 * Shows the sale lines held by a QueueBusting entry screen as a review list and lets the user
 * amend, save or cancel the sale. updateDisplay reads the entry screen's TreeMap of SaleLine
 * objects in key order and turns each line into a two-part panel row. Select, the Continue button
 * and a double-click send the user back to the entry tab. Select also hands the chosen line to the
 * entry screen for amending. Save prints a receipt, posts the lines through the transaction
 * service, prints the returned transaction number as a barcode and then clears the sale the same
 * way Cancel does. The entry screen must be supplied through the one-argument constructor before
 * the tab is first shown, because almost every action reads its sale lines.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.NonEditableTableModel;
import com.cytelin.v21.hht.comp.PanelCellRenderer;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.data.SaleLine;
import com.cytelin.v21.hht.device.VHPrinter;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.transaction.ITransactionService;
import com.cytelin.v21.star.hhtclient.service.transaction.TransactionServiceFactory;
import com.cytelin.v21.star.hhtclient.service.transaction.TransactionStatus;
import java.util.Iterator;
import java.util.TreeMap;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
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

public class QueueBustingReview extends VHAppPanel implements ActionListener, TabPanelListener, ListSelectionListener, KeyListener {
    private static final Logger log;

    private VHTabbedPane tabPane;
    private VHButton continueBtn;
    private VHButton selectBtn;
    private VHButton acceptBtn;
    private VHTable details;
    /**
     * Rows of the table model, one Vector per sale line; keyPressed indexes into it by row number.
     */
    private Vector detailVector;
    private String[] headers = {"Code", "Qty", "Description"};
    private NonEditableTableModel dataModel = new NonEditableTableModel();
    /**
     * Last non-empty selection reported by valueChanged; -1 means no row is remembered.
     */
    private int selectedRowIndex = -1;
    private int returnIndex;
    private JPanel mainPanel = new JPanel(new GridBagLayout());
    private GridBagConstraints gbc = new GridBagConstraints();
    private DefaultListSelectionModel lsm;
    /**
     * Shared iterator field, reassigned by both updateDisplay and acceptSale each time they walk
     * the sale lines.
     */
    private Iterator keys;

    JScrollPane scroller;

    /**
     * Source of the sale lines and target of amend, reset, activate and deActivate calls; null
     * when the no-argument constructor is used alone.
     */
    QueueBusting entryScreen;
    /**
     * Row that keyboard navigation is moving to; synthetic key events step it from its previous
     * value.
     */
    int currentRow;
    JMenuItem accept = new JMenuItem("Save Transaction");
    JMenuItem cancel = new JMenuItem("Cancel Transaction");

    public QueueBustingReview() {
        // Assumes the application frame is a MainApp, since the cast fails otherwise; the tab pane
        // is cached for later tab switches.
        tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
        this.detailVector = new Vector();
        try {
            jbInit();
        } catch (Exception ex) {
            // A failure while building the layout is printed and swallowed, so the panel may be
            // left partly built.
            ex.printStackTrace();
        }
    }

    public QueueBustingReview(QueueBusting entryScreen) {
        this();
        this.entryScreen = entryScreen;
    }

    public void setReturnIndex(int index) {
        returnIndex = index;
    }

    public Component getComponent() {
        return this;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Intermediate events fired while the selection is still changing are ignored, and an
        // emptied selection keeps the previous index.
        if (!e.getValueIsAdjusting()) {
            ListSelectionModel lsm = (ListSelectionModel) e.getSource();
            if (!lsm.isSelectionEmpty()) {
                selectedRowIndex = lsm.getMinSelectionIndex();
            }
        }
    }

    public void tabSelected(TabSelectionEvent tse) {
        // The Search tab is enabled while this tab is showing and disabled again in tabDeselected.
        int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
        ((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, true);
        lsm.clearSelection();
        if (selectedRowIndex != -1) {
            lsm.setSelectionInterval(selectedRowIndex, selectedRowIndex);
        }
        this.setName("Review List");
        // updateDisplay rebuilds the rows and resets selectedRowIndex, so the row selection made
        // just before it does not carry over.
        updateDisplay();
        if (details.getRowCount() > 0) {
            // Runs after updateDisplay, so the first row replaces the default selection set there
            // whenever any rows exist.
            details.setRowSelectionInterval(0, 0);
        }
        // The Save and Cancel items are added to the shared options menu each time this tab
        // becomes active.
        ContextMenuManager.getInstance().getOptionsMenu().add(accept);
        ContextMenuManager.getInstance().getOptionsMenu().add(cancel);
        ContextMenuManager.getInstance().getOptionsMenu().setEnabled(true);
    }

    public void tabDeselected(TabSelectionEvent tse) {
        int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
        ((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == continueBtn) {
            tabPane.selectTab("QueueBusting");
        } else if (ae.getActionCommand().equals("Select")) {
            tabPane.selectTab("QueueBusting");

            // The TreeMap's keys come back in ascending order, the same order updateDisplay used
            // to add rows. The selected row number therefore picks out the matching sale line.
            Object[] keys = this.entryScreen.getSaleLines().keySet().toArray();
            this.entryScreen.amendLine((SaleLine) this.entryScreen.getSaleLines().get(
                    keys[details.getSelectedRow()]));
        } else if (ae.getActionCommand().equals("Accept")) {
            acceptSale();
        } else if (ae.getActionCommand().equals("Cancel")) {
            cancelSale();
        }
    }

    public void activate() {
        entryScreen.activate();
    }

    public void deActivate() {
        entryScreen.deActivate();
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        // Starts the model with a single blank cell until updateDisplay fills in the real rows.
        dataModel.setDataVector(new String[][]{{" "}}, new String[]{""});

        JPanel topPanel = new JPanel(new BorderLayout());

        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 2;
        gbc.weightx = 0;
        continueBtn = VHUtils.createImageButton("Continue");
        continueBtn.addActionListener(this);
        continueBtn.setActionCommand("Continue");
        gbc.fill = gbc.NONE;


        topPanel.add(continueBtn, BorderLayout.EAST);
        // details listing
        details = new VHTable(dataModel);
        details.setShowGrid(false);
        details.addMouseListener(new MouseMonitor(this));

        gbc.fill = gbc.BOTH;
        gbc.anchor = gbc.NORTHWEST;

        // gridy starts as GridBagConstraints.RELATIVE (-1), so this increment puts the header in
        // grid row 0 and the next increment puts the table in row 1.
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 100;
        gbc.weighty = 0;

        details.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        details.setColumnSelectionAllowed(false);
        details.setBackground(mainPanel.getBackground());
        lsm = (DefaultListSelectionModel) details.getSelectionModel();
        lsm.addListSelectionListener(this);
        gbc.insets = new Insets(0, 5, 0, 0);
        gbc.gridwidth = 1;
        mainPanel.add(details.getTableHeader(), gbc);
        gbc.fill = gbc.BOTH;
        gbc.gridx = 0;
        gbc.gridy++;
        // Giving the table a weighty of 100 and the header 0 lets only the table stretch
        // vertically.
        gbc.weighty = 100;
        gbc.weightx = 100;

        mainPanel.add(details, gbc);
        gbc.gridwidth = 1;
        scroller = new JScrollPane(mainPanel);
        scroller.getHorizontalScrollBar().setUnitIncrement(100);
        scroller.getVerticalScrollBar().setUnitIncrement(20);
        this.add(topPanel, BorderLayout.NORTH);
        this.add(scroller, BorderLayout.CENTER);

        // Fresh constraints are used for the footer so the insets and weights set above do not
        // carry into it.
        gbc = new GridBagConstraints();

        selectBtn = VHUtils.createImageButton("Select");
        selectBtn.setActionCommand("Select");
        selectBtn.addActionListener(this);

        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new GridBagLayout());
        gbc.insets = new Insets(3, 0, 3, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        footerPanel.add(selectBtn, gbc);

        this.add(footerPanel, BorderLayout.SOUTH);

        details.addKeyListener(this);

        // Tall rows make room for the two-row panel that updateDetails builds for each line.
        details.setRowHeight(45);

        accept.setActionCommand("Accept");
        accept.addActionListener(this);

        cancel.setActionCommand("Cancel");
        cancel.addActionListener(this);
    }

    private VHLabel createBigLabel(String text) {
        VHLabel newLabel = new VHLabel(text);
        newLabel.setFont(new Font("Dialog", Font.PLAIN, 14));
        return newLabel;
    }

    /**
     * Locks each column to the pixel width of a sample string drawn in the header renderer's font,
     * with preferred, minimum and maximum all equal, so the columns cannot be resized. The model
     * must have no more than three columns, one per sample string.
     */
    private void initColumnSizes(JTable table, TableModel model) {
        TableColumn column = null;
        Component comp = null;
        int headerWidth = 0;
        int cellWidth = 0;
        Object[] longValues = {"8888888888888888", "88888", "WWWWWWWWWWWWWWWWWWWWWWWWWWWWW"};
        TableCellRenderer headerRenderer =
                new VHTableColumn().getHeaderRenderer();

        details.sizeColumnsToFit(-1);
        if (headerRenderer != null) {
            for (int i = 0; i < model.getColumnCount(); i++) {
                column = table.getColumnModel().getColumn(i);
                comp = headerRenderer.getTableCellRendererComponent(null, longValues[i], false, false, 0, 0);
                headerWidth = comp.getPreferredSize().width;
                column.setPreferredWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
                column.setMinWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
                column.setMaxWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
            }
        }

        details.getTableHeader().resizeAndRepaint();
    }

    public void updateDisplay() {
        Vector lineVector;

        selectedRowIndex = -1;

        // Existing rows are dropped before the map is read again, so repeated calls do not
        // duplicate lines.
        this.detailVector.removeAllElements();
        this.dataModel.setDataVector(detailVector);
        TreeMap lines = this.entryScreen.getSaleLines();
        keys = lines.keySet().iterator();
        System.out.println(keys);
        while (keys.hasNext()) {
            // updateDetails always returns a new Vector, so every sale line becomes exactly one
            // row.
            lineVector = updateDetails((SaleLine) lines.get(keys.next()));
            if (lineVector != null) {
                detailVector.addElement(lineVector);
            }
            // Column 0 holds JPanel cells, so it needs the panel renderer rather than the default
            // text renderer.
            details.getColumnModel().getColumn(0).setCellRenderer(
                    new PanelCellRenderer());
        }
        details.sizeColumnsToFit(-1);

        // Default selection set to the third row
        details.getSelectionModel().setSelectionInterval(2, 2);
        details.requestFocus();
    }

    /**
     * Builds one table row: a panel with the description in its top half and a one-row,
     * three-column table in its bottom half, followed by an empty second cell.
     */
    private Vector updateDetails(SaleLine line) {
        Vector detailLine = new Vector();
        final DecimalFormat df = new DecimalFormat("\u00A4####0.00");

        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(2, 1));
        panel.add(new JLabel(line.getDescription(), JLabel.LEFT));

        JTable table = new JTable(1, 3);

        // The code column prefers the PLU and falls back to the SKU when the PLU is null or blank.
        if (line.getPLU() != null && !line.getPLU().trim().equals("")) {
            table.setValueAt(line.getPLU(), 0, 0);
        } else {
            table.setValueAt(line.getSKU(), 0, 0);
        }

        table.setValueAt(line.getQuantity() + " @ " + line.getPrice(), 0, 1);

        // The quantity goes through a string to become a BigDecimal, so 3 at a price of 2.50 gives
        // 7.50 with no floating-point rounding.
        BigDecimal total = new BigDecimal("" + line.getQuantity()).multiply(line.getPrice());
        String totalStr = total.toString();

        // Left-pads the total with spaces to eight characters so totals line up on the right. For
        // example, "7.50" gets four spaces. Longer totals are shown without padding.
        table.setValueAt("        ".substring(0, Math.max(0, 8 - totalStr.length())) + total, 0, 2);

        // Column 0 is fixed at 100 pixels and the other two share what is left of the frame width.
        // A 480-pixel frame gives (480 - 100) / 2 = 190 pixels each.
        int width = (VHUtils.getFrame().getSize().width - 100) / 2;
        table.getColumnModel().getColumn(0).setMaxWidth(100);
        table.getColumnModel().getColumn(1).setMaxWidth(width);
        table.getColumnModel().getColumn(2).setMaxWidth(width);
        table.getColumnModel().getColumn(0).setMinWidth(100);
        table.getColumnModel().getColumn(1).setMinWidth(width);
        table.getColumnModel().getColumn(2).setMinWidth(width);
        table.setShowGrid(false);
        panel.add(table);
        table.sizeColumnsToFit(JTable.AUTO_RESIZE_OFF);

        detailLine.addElement(panel);
        detailLine.addElement("");

        return detailLine;
    }

    public void acceptSale() {
        
    	BusyCursor.showBusyCursor();

        VHPrinter printer = new VHPrinter();

        String imagesDir = HHTProperties.getProperty("images.dir");

        // The receipt starts with an image read from the directory in the images.dir property.
        printer.printImage(imagesDir + "/" + "receipt.gif", 200, -2);
        printer.print(" "); // just for a border :)
        printer.print(" "); // just for a border :)

        TreeMap lines = this.entryScreen.getSaleLines();

        // Filled in the same key order as the screen rows, so the posted lines match what was
        // shown.
        SaleLine[] lineArray = new SaleLine[lines.size()];

        keys = lines.keySet().iterator();
        int count = 0;
        while (keys.hasNext()) {
            SaleLine line = (SaleLine) lines.get(keys.next());

            lineArray[count] = line;

            StringBuffer printLine = new StringBuffer();
            // Uses the same PLU-then-SKU rule as the display. For example, PLU "123", description
            // "Coffee" and quantity 2 print as "123  Coffee X 2", while a quantity of 1 prints no
            // multiplier.
            if (line.getPLU() == null || line.getPLU().trim().equals("")) {
                printLine.append(line.getSKU());
            } else {
                printLine.append(line.getPLU());
            }
            printLine.append("  ");
            printLine.append(line.getDescription());

            if (line.getQuantity() > 1) {
                printLine.append(" X " + line.getQuantity());
            }
            printer.print(printLine.toString());
            count++;
        }

        ITransactionService transaction = TransactionServiceFactory.createTransactionService();

        TransactionStatus status = null;
        // A posting failure is only logged and leaves status null. The receipt then closes without
        // a barcode, and the sale is still cleared.
        try {
            status = transaction.postTransaction(lineArray);
        } catch (Exception ex) {
            log.error("Error Posting Transaction", ex);
        }

        printer.print(" "); // just for a border :)
        printer.print(" "); // just for a border :)
        printer.print(" "); // just for a border :)

        if (status != null) {
            printer.printBarCode(status.getTransactionNo(), 110, 100, 550, -2, -13);
        }
        printer.close();
        // Saving ends like a cancel: the table and entry screen are cleared and the entry tab is
        // shown again.
        this.cancelSale();
        BusyCursor.hideBusyCursor();

        System.out.println("Total Memory: " + Runtime.getRuntime().totalMemory());
    }

    private void cancelSale() {
        // Clears the displayed rows directly, and entryScreen.reset() empties the source lines
        // that updateDisplay reads on the next visit.
        dataModel.getDataVector().removeAllElements();
        entryScreen.reset();
        tabPane.selectTab("QueueBusting");
    }

    public String getAppName() {
        return "QueueBustingReview";
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {

        // Any key other than the up arrow counts as a downward step. A synthetic event continues
        // from the row reached by the previous step instead of the table selection, so runs of
        // header rows are skipped one row at a time.
        if (e instanceof FakeKeyEvent) {
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                currentRow--;
            } else {
                currentRow++;
            }
        } else if (e.getKeyCode() == KeyEvent.VK_UP) {
            currentRow = details.getSelectedRow() - 1;
        } else {
            currentRow = details.getSelectedRow() + 1;
        }
        // Stepping down from the last row, or up from the first, leaves nothing to inspect.
        if (currentRow < 0 || currentRow == detailVector.size()) {
            return;
        }
        // When the target row is a Header, a synthetic key event is sent to the table and passes
        // through this listener again to step past it. At row 0 the step is forced downward so the
        // first real row can be reached.
        if (detailVector.elementAt(currentRow) instanceof Header) {
            if (currentRow == 0)

                details.dispatchEvent(new FakeKeyEvent(this, (Component) e.getSource(), e.getID(), e.getWhen(),
                        e.getModifiers(), KeyEvent.VK_DOWN));
            else {
                details.dispatchEvent(new FakeKeyEvent(this, (Component) e.getSource(), e.getID(), e.getWhen(),
                        e.getModifiers(), e.getKeyCode()));
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Marks key events generated by keyPressed itself so it can tell them apart from real key
     * presses.
     */
    private static class FakeKeyEvent extends KeyEvent {
        private final QueueBustingReview owner;

        public FakeKeyEvent(QueueBustingReview owner) {
            super((Component) null, 0, 0L, 0, 0);
            this.owner = owner;
        }

        public FakeKeyEvent(QueueBustingReview owner, Component source, int id, long when, int modifiers, int keyCode) {
            super(source, id, when, modifiers, keyCode);
            this.owner = owner;
        }
    }

    /**
     * Marker row type: keyPressed treats any row of this class as a heading to skip over.
     */
    private static class Header extends Vector {
        private final QueueBustingReview owner;

        private Header(QueueBustingReview owner) {
            this.owner = owner;
        }
    }

    protected static class MouseMonitor extends MouseAdapter {
        private final QueueBustingReview owner;

        protected MouseMonitor(QueueBustingReview owner) {
            this.owner = owner;
        }

        public void mousePressed(MouseEvent me) {
            // A double press on a row behaves exactly like the Select button, going through
            // actionPerformed with the "Select" command.
            if (me.getClickCount() == 2) {
                owner.actionPerformed(new ActionEvent(owner.selectBtn, 0, "Select"));

            }
        }
    }

    static {
        // Messages from this class, including posting errors, are logged under the
        // SimpleOrderReview logger category.
        log = Logger.getLogger(SimpleOrderReview.class);
    }
}
