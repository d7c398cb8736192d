/*
 * Presents the goods-in search screen, with supplier, order and goods-in note entry fields stacked
 * at the top; an action from any of these fields switches to the "GoodsInHeader" tab. tabSelected
 * checks GoodsInModel first and sends the user straight to the "GoodsInLineEntry" tab while an
 * order is in progress. Otherwise it points the shared search panel at this screen, enables the
 * Search tab and clears the displayed rows through updateDisplay. tabDeselected disables the
 * Search tab again.
 */
package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.SearchPanel;
import com.cytelin.v21.hht.comp.NonEditableTableModel;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHGoodsInNoteAccept;
import com.cytelin.v21.hht.comp.VHOrderAccept;
import com.cytelin.v21.hht.comp.VHSupplierAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;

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
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

public class GoodsInSearch extends VHAppPanel implements NumericInputPreferred,
        ActionListener, TabPanelListener, ListSelectionListener,
        KeyListener {

    private static final Logger log = Logger.getLogger(GoodsInSearch.class);
    private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
    private Vector detailVector = new Vector();
    private String headers[] = {"Code", "Qty", "Description"};
    private NonEditableTableModel dataModel = new NonEditableTableModel();
    private SearchPanel searchContainer = ((MainApp) VHUtils.getFrame()).getSearchPanel();
    /**
     * -1 until valueChanged records a settled selection.
     */
    private int selectedRowIndex = -1;
    private JPanel mainPanel = new JPanel(new GridBagLayout());
    private GridBagConstraints gbc = new GridBagConstraints();
    JScrollPane scroller;
    int currentRow;
    /**
     * The three entry fields share this panel as their action listener, so finishing input in any
     * of them has the same effect.
     */
    VHSupplierAccept supplierAccept = new VHSupplierAccept();
    VHOrderAccept orderAccept = new VHOrderAccept();
    VHGoodsInNoteAccept goodsInNoteAccept = new VHGoodsInNoteAccept();

    public GoodsInSearch() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps only the first index of a settled, non-empty selection; adjusting events and empty
     * selections leave the stored index unchanged.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) return; // still selecting - only take complete events

        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        if (!lsm.isSelectionEmpty()) {
            selectedRowIndex = lsm.getMinSelectionIndex();
        } // else do nothing
    }

    public void tabSelected(TabSelectionEvent tse) {
        // While an order is in progress the user is redirected, and none of the search setup below
        // runs.
        if (GoodsInModel.getInstance().isOrderInProgress()) {
            tabPane.selectTab("GoodsInLineEntry");
        } else {
            searchContainer.setApplication(this);
            // Enabled here and disabled in tabDeselected when this screen is left.
            int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
            ((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, true);

            VHUtils.getFrame().setTitle("GI Search");
            tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());

            setName("Review List");
            updateDisplay();
        }
    }

    /**
     * Also clears the title that tabSelected put on the selected tab.
     */
    public void tabDeselected(TabSelectionEvent tse) {
        int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
        ((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
    }

    public void activate() {
    }

    public void deActivate() {
    }

    /**
     * The event source is not checked, so any of the three fields leads to the same tab.
     */
    public void actionPerformed(ActionEvent ae) {
        tabPane.selectTab("GoodsInHeader");
    }

    public Component getComponent() {
        return this;
    }

    public String getAppName() {
        return "ordering";
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout(0, 5));
        // Gives the model six column titles and one blank row, so it has its column structure
        // before updateDisplay resets the rows.
        dataModel.setDataVector(new String[][]{{" ", " ", " ", " ", " ", " "}}, new String[]{"Ord No.", "Supplier", "Trans Date", "Del.Date", "Ord Status", "Cases"});
        JPanel topPanel = new JPanel(new GridBagLayout());
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 100;

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(8, 5, 0, 5);
        // The supplier and goods-in note components expose their input through getProductCodeField
        // and the order component through getField; all three are wired to actionPerformed.
        supplierAccept.getProductCodeField().addActionListener(this);
        topPanel.add(supplierAccept, gbc);

        // Each field takes the next grid row in the same single column, reusing the horizontal
        // fill and insets set above.
        gbc.gridy = 1;
        orderAccept.getField().addActionListener(this);
        topPanel.add(orderAccept, gbc);

        gbc.gridy = 2;
        goodsInNoteAccept.getProductCodeField().addActionListener(this);
        topPanel.add(goodsInNoteAccept, gbc);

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

        this.add(topPanel, BorderLayout.NORTH);

        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new GridBagLayout());
        // New constraints so the top panel's settings do not carry into the footer.
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(3, 0, 3, 10);

        gbc.gridx = 0;
        gbc.gridx = 1;
        this.add(footerPanel, BorderLayout.SOUTH);
    }

    private void initColumnSizes(JTable table, TableModel model) {
        Object[] longValues = {"01823857", "WWWWWW", "222/222/222", "222/222/222", "WWWWWWWWWWWW", "1234567"};
        new VHTableColumn().getHeaderRenderer();
    }

    /**
     * Clears the displayed data
     */
    public void updateDisplay() {

        // data changed
        this.selectedRowIndex = -1;
        // Resets the selection marker and empties the row vector before the model is given it.
        this.detailVector.removeAllElements();
        this.dataModel.setDataVector(this.detailVector);
        // The finally block hides the busy cursor whether or not an error occurs.
        try {
            BusyCursor.showBusyCursor();
        } catch (Throwable t) {
            // Any Throwable, including errors, is logged and then reported to the user as a
            // network error.
            log.error("Caught Exceptional error: ", t);
            VHUtils.networkError();
        } finally {
            BusyCursor.hideBusyCursor();
        }


    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    private static class FakeKeyEvent extends KeyEvent {

        private final GoodsInSearch search;

        public FakeKeyEvent(GoodsInSearch search) {
            super(null, 0, 0, 0, 0);
            this.search = search;
        }

        public FakeKeyEvent(GoodsInSearch search, Component source, int id, long when, int modifiers, int keyCode) {
            super(source, id, when, modifiers, keyCode);
            this.search = search;
        }
    }

    protected static class MouseMonitor extends MouseAdapter {

        private final GoodsInSearch search;

        /** @param search GoodsInSearch */
        protected MouseMonitor(GoodsInSearch search) {
            this.search = search;
        }

        /**
         * Double clicks are currently ignored
         *
         * @param me MouseEvent
         */
        public void mousePressed(MouseEvent me) {
            if (me.getClickCount() == 2) {
            }
        }
    }
}
