/*
 * Shows the order lines returned by OrderLine.fetchAll as a read-only table inside a tab of the
 * main frame, grouped by supplier. updateDisplay rebuilds detailVector, inserting two Header rows
 * (supplier and column titles) whenever the supplier code changes, and the key handler uses those
 * markers to step the selection past them. Selecting a product row, by the Select button or a
 * double-click, copies its code into the order-entry screen, switches to the OrderEntry tab and
 * posts an Enter press there. Selecting this tab enables the Search tab and rebuilds the list, and
 * deselecting it disables Search again.
 */
package com.cytelin.v21.hht.app.delivery;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.SearchPanel;
import com.cytelin.v21.hht.app.SimpleOrderEntry;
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

public class DeliveryReview extends VHAppPanel implements ActionListener, TabPanelListener, ListSelectionListener, KeyListener {

    /**
     * Read from the frame while the object is being built, so the frame must already be a MainApp
     * with its tabbed pane when this panel is constructed.
     */
    private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
    private VHButton continueBtn;
    private VHButton selectBtn;
    private VHTable details;
    /**
     * Row list handed to the table model. actionPerformed and keyPressed index it by table row, so
     * its positions must match the table's rows one for one.
     */
    private Vector detailVector = new Vector();
    private String[] headers = {"Code", "Qty", "Description"};
    private NonEditableTableModel dataModel = new NonEditableTableModel();

    private SearchPanel searchContainer = ((MainApp)VHUtils.getFrame()).getSearchPanel();
    /**
     * A value of -1 means no row is remembered. It is set only by valueChanged and reset by
     * updateDisplay.
     */
    private int selectedRowIndex = -1;

    private JPanel mainPanel = new JPanel(new GridBagLayout());

    private GridBagConstraints gbc = new GridBagConstraints();
   private   DefaultListSelectionModel lsm;

   JScrollPane scroller;
   SimpleOrderEntry entryScreen;


    /**
     * The row keyPressed expects the arrow key to land on. For re-dispatched keys it is stepped
     * from its last value instead of being read from the table.
     */
    int currentRow;

  public DeliveryReview() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
   }

   /**
    * The no-argument constructor leaves entryScreen null, yet the select path, activate and
    * deActivate all call it.
    */
   public DeliveryReview(SimpleOrderEntry olde) {
     this();
     entryScreen = olde;
   }

  public Component getComponent() {
      return this;
  }


  public void valueChanged(ListSelectionEvent e) {
    // Intermediate events fired while a selection is still being dragged are ignored, so only the
    // settled selection is recorded.
    if(e.getValueIsAdjusting()){
      return;
    }
    ListSelectionModel lsm = (ListSelectionModel)e.getSource();

    // An empty selection keeps the previously remembered index rather than clearing it.
    if(!lsm.isSelectionEmpty()){
      selectedRowIndex = lsm.getMinSelectionIndex();
    }
  }

  public void tabSelected (TabSelectionEvent tse) {
             searchContainer.setApplication(this);
             int index=((MainApp)VHUtils.getFrame()).
        getTabbedPane().indexOfTabName("Search");

    ((MainApp)VHUtils.getFrame()).
        getTabbedPane().setEnabledAt(index, true);
    // Restores the remembered row first. updateDisplay then sets the index back to -1 and, when
    // lines exist, selects row 2.
    lsm.clearSelection();
    if(selectedRowIndex!=-1){
      lsm.setSelectionInterval(selectedRowIndex,selectedRowIndex);
    }
    setName("Review List");
    updateDisplay();
  }

  public void tabDeselected (TabSelectionEvent tse) {

      int   index=((MainApp)VHUtils.getFrame()).
              getTabbedPane().indexOfTabName("Search");

    ((MainApp)VHUtils.getFrame()).
        getTabbedPane().setEnabledAt(index, false);
  }

  public void actionPerformed(ActionEvent ae) {
     // Continue only switches tabs and leaves the entry screen untouched. Any other source,
     // including the Select button and double-clicks, falls through to the select branch.
     if(ae.getSource()==continueBtn){
       tabPane.selectTab("OrderEntry");
    }
    else {
      // Header rows hold no product code, so Select does nothing on them.
      if (details.getSelectedRow() < 0 || details.getSelectedRow() >= detailVector.size()
          || detailVector.elementAt(details.getSelectedRow()) instanceof Header) {
        // The guard also covers -1, meaning nothing is selected, and rows past the end of
        // detailVector.
        return;
      }

      // Column 0 holds the PLU, or the product code when the PLU is blank, as built by
      // updateDetails.
      entryScreen.getProductCode().setText("" +
                                           details.
                                           getValueAt(details.getSelectedRow(),
          0));
      tabPane.selectTab("OrderEntry");
      // Imitates the user pressing Enter after typing the code, by sending a synthetic key press
      // to the entry screen's window.
      VHUtils.getWindowAncestor(entryScreen).dispatchEvent(new KeyEvent(entryScreen,
          KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
          KeyEvent.VK_ENTER));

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
        // A single blank row with empty titles fills the table until updateDisplay supplies real
        // rows.
        dataModel.setDataVector(new String[][] {
                                {" ", " ", " "}},
                                new String[] {"", "", ""});



        JPanel topPanel = new JPanel(new BorderLayout());

        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 2;
        gbc.weightx = 0;

        continueBtn = VHUtils.createImageButton("Continue");
        continueBtn.addActionListener(this);
        continueBtn.setActionCommand("Continue");
        gbc.fill = GridBagConstraints.NONE;
        topPanel.add(continueBtn, BorderLayout.EAST);

         details = new VHTable(dataModel);
                  details.setShowGrid(false);
                  details.addMouseListener(new MouseMonitor(this));
                  gbc.fill = GridBagConstraints.BOTH;
                  gbc.anchor = GridBagConstraints.NORTHWEST;
                  // gridy starts as GridBagConstraints.RELATIVE (-1), so this increment puts the
                  // header at row 0 and the next one puts the table at row 1.
                  gbc.gridy++;
                  gbc.gridx = 0;
                  gbc.weightx = 100;
                  gbc.weighty = 0;
                 details.setSelectionMode(ListSelectionModel.
                   SINGLE_SELECTION);
                 details.setColumnSelectionAllowed(false);
                 details.setBackground(mainPanel.getBackground());

         // Kept so tabSelected can clear and restore the selection directly.
         lsm = (DefaultListSelectionModel)details.getSelectionModel();

         lsm.addListSelectionListener(this);

         gbc.insets = new Insets(0,5,0,0);
         gbc.gridwidth = 1;
         // A JTable only shows its header automatically when it is the scroll pane's view. Here
         // the scroll pane wraps mainPanel, so the header is added as its own grid cell.
         mainPanel.add(details.getTableHeader(), gbc);
         gbc.fill = GridBagConstraints.BOTH;
         gbc.gridx = 0;
         gbc.gridy++;
         gbc.weighty = 100;
         gbc.weightx = 100;
         mainPanel.add(details, gbc);


         gbc.gridwidth = 1;
 scroller = new JScrollPane(mainPanel);
                  scroller.getHorizontalScrollBar().setUnitIncrement(100);
                  scroller.getVerticalScrollBar().setUnitIncrement(20);
        this.add(topPanel, BorderLayout.NORTH);
        this.add(scroller, BorderLayout.CENTER);
               selectBtn = VHUtils.createImageButton("Select");
               selectBtn.setActionCommand("Select");
               selectBtn.addActionListener(this);
               JPanel footerPanel = new JPanel();
               footerPanel.setLayout(new GridBagLayout());
               // Fresh constraints stop the footer from inheriting the table's fill, weights and
               // insets.
               gbc = new GridBagConstraints();
               gbc.insets = new Insets(3,0,3,0);
               footerPanel.add(selectBtn, gbc);
               this.add(footerPanel, BorderLayout.SOUTH);

        details.addKeyListener(this);

      }


 private void initColumnSizes(JTable table, TableModel mod) {
     // Sample widths of 16 digits for Code, 5 digits for Qty and 29 W's for Description. Indexing
     // by column assumes the model has at most three columns.
     Object[] longValues = {"8888888888888888", "88888", "WWWWWWWWWWWWWWWWWWWWWWWWWWWWW"};

     TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();

   details.sizeColumnsToFit(-1);

     if (headerRenderer != null) {
        for (int i = 0; i < mod.getColumnCount(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            // No table is passed because the component is used only for its font.
            Component comp = headerRenderer.getTableCellRendererComponent(
                                 null, longValues[i], false, false, 0, 0);

            // Setting preferred, minimum and maximum to the same measured width locks each column
            // at that width.
            column.setPreferredWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String)longValues[i]));
            column.setMinWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String)longValues[i]));
            column.setMaxWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String)longValues[i]));
          }
        }
    // The header is a separate component in mainPanel, so it has to be resized and repainted after
    // the column widths change.
    details.getTableHeader().resizeAndRepaint();
 }



  /**
   * Turns a double-click into the same action as the Select button.
   */
  protected static class MouseMonitor extends MouseAdapter {

    private final DeliveryReview review;

    protected MouseMonitor(DeliveryReview review) {
      this.review = review;
    }

    public void mousePressed(MouseEvent me) {
      // The second press of a double-click triggers the select path, which acts on the row that is
      // currently selected.
      if (me.getClickCount() == 2) {
          review.actionPerformed(new ActionEvent(review.selectBtn,
                                               0,
                                              "select"));

      }
    }


    }

     public void updateDisplay() {
       selectedRowIndex = -1;
       detailVector.removeAllElements();
       dataModel.setDataVector(detailVector);


       OrderLine[] lines = OrderLine.fetchAll();

        // The table is filled only when the first fetched entry is non-null.
        if(lines[0] != null) {
           String supplier = null;

           for(int line=0;  line<lines.length; line++) {

               // Grouping depends on fetch order. Suppliers A, A, B give seven rows: A header,
               // titles, two lines, B header, titles, one line. A supplier that reappears after
               // another gets a second header pair.
               if (supplier == null || !lines[line].getSupplierCode().equals(supplier)) {
                 Vector v = new Header();
                 v.addElement("Supplier " + lines[line].getSupplierCode());
                 v.addElement("");
                 v.addElement(lines[line].getSupplierName());

                 detailVector.addElement(v);

                 supplier = lines[line].getSupplierCode();
                        v = new Header();

                        v.addElement(headers[0]);
                        v.addElement(headers[1]);
                        v.addElement(headers[2]);
                        detailVector.addElement(v);

               }
               Vector lineVector = updateDetails(lines[line]);
             if (lineVector != null) {
                 detailVector.addElement(lineVector);
             }
           }


           this.initColumnSizes(details, details.getModel());
           // Row 2 is the first product row, after the supplier header at 0 and the titles at 1.
           details.getSelectionModel().setSelectionInterval(2,2);

            details.requestFocus();


       }



      }

 /**
  * Builds the three cells in the order of headers: code, quantity as text, description.
  */
 private Vector updateDetails(OrderLine line) {



    Vector detailLine = new Vector();
    // A PLU made only of spaces counts as blank and falls back to the product code.
    if (line.getPlu().trim().equals("")) {
       detailLine.addElement(line.getPprdCode());
   }
   else {
      detailLine.addElement(line.getPlu());
    }
    detailLine.addElement("" + line.getOrderQty());
    detailLine.addElement(line.getProdDesc());


    return detailLine;
  }

 public void keyTyped(KeyEvent e) {

 }

/**
 * Any key other than VK_UP is treated as a move down, including keys that are not arrows.
 */
public void keyPressed(KeyEvent e) {
    if (e instanceof FakeKeyEvent) {
      if (e.getKeyCode() ==KeyEvent.VK_UP ) {
        currentRow--;
      }
      else {
        currentRow ++;
      }
    }
    else {
    if (e.getKeyCode() ==KeyEvent.VK_UP ) {
      currentRow = details.getSelectedRow()-1;
    }
    else {
      currentRow = details.getSelectedRow()+1;

    }
  }
  // Moving past the first or last row needs no skipping.
  if (currentRow < 0 || currentRow == detailVector.size()) {
      return;
   }

 // Skip over header rows by re-dispatching the key
 if (detailVector.elementAt(currentRow) instanceof Header) {
   // Only row 0 turns an Up into a Down. For example, pressing Up from row 2 reaches header 1, a
   // fake Up reaches header 0, a fake Down reaches 1, and a further Down (copied from that fake)
   // lands back on row 2.
   if (currentRow ==0) {
        details.dispatchEvent(new FakeKeyEvent(this,
            (Component) e.getSource(), e.getID(), e.getWhen(),
            e.getModifiers(), KeyEvent.VK_DOWN));
    }
   else {
    // Pressing Down from the last line of one supplier re-dispatches Down twice: past the next
    // supplier's header and past its titles, ending on its first line.
    details.dispatchEvent(new FakeKeyEvent(this,
                                         (Component)e.getSource(), e.getID(),
                                         e.getWhen(), e.getModifiers(),
                                         e.getKeyCode()));

   }
  }
}


 public void keyReleased(KeyEvent e){

}

/**
 * A marker type only: rows of this type are skipped by arrow keys and ignored by Select.
 */
private static class Header extends Vector {

}
/**
 * Lets keyPressed recognise its own re-dispatched keys and continue counting from currentRow.
 */
private static class FakeKeyEvent extends KeyEvent {

  public FakeKeyEvent(DeliveryReview review) {
     super(null, 0, 0L, 0, 0);
  }

public FakeKeyEvent(DeliveryReview review ,Component c, int i, long l, int j, int k){
  super(c, i, l, j, k);

}

}
    public String getAppName() {return "deliveryReview";}
}
