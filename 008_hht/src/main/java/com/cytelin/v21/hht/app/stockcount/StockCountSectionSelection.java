/*
 * Lets the user choose a store section for a stock count. Entering the tab clears the field and
 * the table, shows the keypad with multi-key input, and focuses the read-only section field. The
 * search button loads the sections for the current location into a one-column table. Tapping a row
 * copies that section's name into the field. Pressing Enter in the field opens a counting session
 * for the device, assistant, form, location and selected section, then switches to the product
 * detail tab. Row indexes in the table match indexes into results, because the rows are built in
 * record order.
 */
package com.cytelin.v21.hht.app.stockcount;

import com.cytelin.v21.hht.HHTProperties;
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
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountLocationSelectionServiceFactory;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountSectionDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountSectionSelectionServiceFactory;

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

/**
 * Only the search button is wired to actionPerformed; the selection and key handlers are empty.
 */
public class StockCountSectionSelection extends VHAppPanel implements ActionListener, ListSelectionListener, KeyListener {

    private static final org.apache.log4j.Logger log = Logger.getLogger(StockCountSectionSelection.class);
    
    /**
     * Set while the field initializers run, so the frame must already be a MainApp when this panel
     * is constructed.
     */
    private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
    private JPanel centrePanel = new JPanel(new GridBagLayout());
    private JPanel topPanel = new JPanel(new GridBagLayout());
    private JPanel footerPanel = new JPanel(new GridBagLayout());
    private GridBagConstraints gbc;
    private VHTextField section;
    private VHButton searchSectionBtn;
    private NonEditableTableModel dataModel = new NonEditableTableModel();
    private VHTable details = new VHTable(dataModel);
    private DefaultListSelectionModel lsm;
    private Vector detailVector = new Vector();
    /**
     * Records the table rows were built from, so row i is record i; null before the first search
     * and after clearFields, and both the tap handler and the Enter handler stop early while it is
     * null.
     */
    private SearchResults results;
    /**
     * Starts as an empty section, which supplies the field's first text; SectionActionListener
     * later replaces it with the chosen record.
     */
    private StockCountSectionDTO sectionDTO = new StockCountSectionDTO();
    
    public StockCountSectionSelection() {
        init();
    }

    /**
     * Builds the layout; any exception is printed and swallowed.
     */
    public void init(){
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit(){

        setLayout(new GridBagLayout());

        /*Display the result table on initial loading*/
        dataModel.setDataVector(new String[][]{{" "}},
                new String[]{"Section Name"});

        // The table sits inside a plain panel rather than directly in the scroll pane, and its
        // header is never added, so the "Section Name" header is not shown.
        JScrollPane scroller = new JScrollPane(centrePanel);
        JLabel sectionLbl = new JLabel("Store Section");
        section = new VHTextField();
        ImageIcon searchIcon = VHUtils.createImageIcon("icons/search-small.gif");
        // Icon-only button that uses the same image for both of its icon arguments.
        searchSectionBtn = new VHImageButton(null, searchIcon, searchIcon, true);
        gbc = new GridBagConstraints();

        sectionLbl.setLabelFor(section);
        // The field is not editable by typing; its text comes from a tapped row or is cleared on
        // tab entry. It stays enabled, so it can take the focus and Enter fires its action.
        section.setEditable(false);
        section.setText(sectionDTO.getName());
        // Pressing Enter in the field, not the search button, is what starts the counting session.
        section.addActionListener(new SectionActionListener());

        //Add Section Labels and Fields
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100;
        gbc.gridx = 0;
        gbc.gridy = 0;
        topPanel.add(sectionLbl, gbc);
        // The label sits in row 0; the field takes row 1, column 0, and the search button takes
        // row 1, column 1.
        gbc.gridy++;
        gbc.gridx = 0;
        topPanel.add(section, gbc);

        gbc.gridx = 1;
        searchSectionBtn.setActionCommand("Search");
        searchSectionBtn.addActionListener(this);
        topPanel.add(searchSectionBtn, gbc);

        // The table is stretched to the panel's width but not its height.
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100;
        gbc.gridx = 0;
        gbc.gridy = 0;

        details.setShowGrid(false);
        // Taps on the table are handled by MouseMonitor, which copies the tapped section's name
        // into the field.
        details.addMouseListener(new MouseMonitor(this));
        details.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        details.setColumnSelectionAllowed(false);
        details.setBackground(centrePanel.getBackground());

        lsm = (DefaultListSelectionModel) details.getSelectionModel();
        lsm.addListSelectionListener(this);
        centrePanel.add(details, gbc);

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        // topPanel is in row 0; the scroller is in row 1 and, with a vertical weight of 1, takes
        // all the extra height.
        add(topPanel, gbc);
        gbc.gridy++;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1;
        add(scroller, gbc);
    }

    /**
     * Same tab handling as the review screen: disables the "Search" tab and blanks the title of
     * the selected tab.
     */
    public void tabDeselected(TabSelectionEvent tse) {
        int index = ((MainApp)VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
        ((MainApp)VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
    }

    public void tabSelected(TabSelectionEvent tse) {
        // Clearing first drops the previous section and results, so a stale selection can't be
        // used to start a session.
        clearFields();
        VHUtils.getFrame().setTitle("Stock Count");
        tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());
        VHUtils.setKeypadVisible(true);
        VHUtils.getFrame().getKeypad().setMultikeyEnabled(true);
        section.requestFocus();
    }

    /**
     * Searches the sections of the location currently chosen in the location selection service; on
     * a null response the table is left empty and results stays null.
     */
    public void updateDisplay() {
        log.info("updating the display");
        detailVector.removeAllElements();
        dataModel.setDataVector(detailVector);

        results = StockCountSectionSelectionServiceFactory
                .createStockCountSectionSelectionService().searchSections(StockCountLocationSelectionServiceFactory.createStockCountLocationSelectionService().getLocationId());
        if(results == null){
            log.error("Null response received from server");
            return;
        }
        log.info("results size - "+ results.getRecords().size());
        for (java.util.Iterator it = results.getRecords().iterator(); it.hasNext();) {
            StockCountSectionDTO dto = (StockCountSectionDTO) it.next();
            Vector line = new Vector();
            line.addElement(dto.getName());
            detailVector.addElement(line);
        }

        initColumnSizes(details, details.getModel());
        // Row 0 is preselected, so pressing Enter without tapping a row uses the first section.
        details.getSelectionModel().setSelectionInterval(0,0);
        details.requestFocus();
    }

    // Fixes each column's width to the rendered width of a sample value
    private void initColumnSizes(JTable table, TableModel model) {

        // One sample value for the single column.
        Object[] longValues = {"AAAAAAAAAAAAAAAAAAAA"};

        TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();

        details.sizeColumnsToFit(-1);
        if (headerRenderer != null) {
            for (int i = 0; i < model.getColumnCount(); i++) {
                Component comp = headerRenderer.getTableCellRendererComponent(null, longValues[i], false, false, 0, 0);
                TableColumn column = table.getColumnModel().getColumn(i);

                column.setPreferredWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
                column.setMinWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
                column.setMaxWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
            }
        }
        details.getTableHeader().resizeAndRepaint();

    }

    /**
     * Runs for any action from the search button: it reloads the list, then gives the focus back
     * to the field so that Enter can fire there.
     */
    public void actionPerformed(ActionEvent e) {
        updateDisplay();
        section.requestFocus();
    }

    public String getAppName() {
        return null;
    }

    /**
     * Resets the field, the results and the rows, and clears the selection, so taps and Enter do
     * nothing until the next search.
     */
    public void clearFields(){
        section.setText("");

        results = null;
        detailVector.removeAllElements();
        dataModel.setDataVector(detailVector);
        details.clearSelection();
    }

    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    private void showWIFIErrorMessage(){
        VHDialog dlg = VHUtils.getDialog();
        dlg.add(new VHLabel("Error connecting to server"));
        dlg.setMode(6);
        dlg.setModal(true);
        dlg.setVisible(true);
    }
    
    /**
     * Static nested class that reaches the panel's private fields through owner.
     */
    protected static class MouseMonitor extends MouseAdapter {
        private final StockCountSectionSelection owner;

        protected MouseMonitor(StockCountSectionSelection master) {
            owner = master;
        }

        /**
         * Only the first press of a click sequence is handled, so the second press of a double tap
         * is ignored.
         */
        public void mousePressed(final MouseEvent me) {
            if (me.getClickCount() == 1) {
                StockCountSectionDTO sectionDTO;

                log.info("entered the mouse action");
                
                if (owner.results == null){
                    log.error("Null response received from server");
                    return;
                }
                
                // The selected row index is used directly as an index into the records, which
                // holds because the rows were built in record order.
                sectionDTO = (StockCountSectionDTO) owner.results.getRecords().get(owner.details.getSelectedRow());
                owner.section.setText(sectionDTO.getName());
                owner.section.requestFocus();
            }
        }
    }
    
    /**
     * Reads the form and location ids at the moment Enter is pressed, so it uses whatever the
     * earlier selection screens left in their services.
     */
    private class SectionActionListener implements ActionListener {

        public void actionPerformed(ActionEvent ae) {
            String formId = StockCountFormSelectionServiceFactory.createStockCountFormSelectionService().getFormId();
            String locationId = StockCountLocationSelectionServiceFactory.createStockCountLocationSelectionService().getLocationId();
                
        	log.info("details selected - "+ details.getSelectedRow());
                
            if(results == null){
                log.error("Null response received from server");
                return;
            }
            // The bounds check covers the case where row 0 is preselected on an empty result: 0 <
            // 0 fails, so the session is created with an empty section key instead.
            if(details.getSelectedRow()>=0 && details.getSelectedRow() < results.getRecords().size()) {
                sectionDTO = (StockCountSectionDTO) results.getRecords().get(details.getSelectedRow());
            
                StockCountSectionSelectionServiceFactory.createStockCountSectionSelectionService().createSession(HHTProperties.getProperty("HHTID"), VHUtils.getAssistant(), formId, locationId, sectionDTO.getPrimaryKey());
            }
            else {
                StockCountSectionSelectionServiceFactory.createStockCountSectionSelectionService().createSession(HHTProperties.getProperty("HHTID"), VHUtils.getAssistant(), formId, locationId, "");
            }
            // Switches to the product detail tab whether or not a section was matched.
            tabPane.selectTab("StockCountProductDetail");
        }
    }

}
