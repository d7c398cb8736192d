/*
 * Shows existing orders from the order search service in a single-selection table and lets the
 * user open one, start a new order, or copy an old order through the supplier search tab. When the
 * tab is shown, tabSelected sends the user back to the Ordering tab if an order is in progress.
 * Otherwise it enables the Search tab, sets the titles and calls updateDisplay, which refetches
 * every order and selects the first row. Select or a double click passes the first-column value of
 * the selected row to OrderModel and switches to Ordering. The selection listener keeps
 * selectedRowIndex in step with the table.
 */
package com.cytelin.v21.hht.app.ordering;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.SearchPanel;
import com.cytelin.v21.hht.app.SupplierSearch;
import com.cytelin.v21.hht.comp.NonEditableTableModel;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderHeaderDTO;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderSearchResults;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderSearchServiceFactory;
import java.util.AbstractList;
import java.util.Iterator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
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

import org.apache.log4j.Logger;

/**
 * Panel listing existing orders for review.
 */
@SuppressWarnings("serial")
public class OrderSearch extends VHAppPanel
    implements java.awt.event.
               ActionListener, TabPanelListener, ListSelectionListener,
               KeyListener
{
  private static final Logger log = Logger.getLogger(OrderSearch.class);

  private VHTabbedPane tabPane;
  private VHButton selectBtn;
  private VHButton copyOldOrderBtn;
  private VHButton addBtn;
  private VHTable details;
  private SearchPanel searchContainer;
  /**
   * Table rows, each a Vector of six values in the same order as the six column headers set in
   * jbInit.
   */
  private Vector detailVector;
  private String[] headers;
  private NonEditableTableModel dataModel;
  /**
   * Last selected row, or -1 for none; valueChanged updates it and updateDisplay resets it.
   */
  private int selectedRowIndex;
  private JPanel mainPanel;
  /**
   * Shared constraints reused field by field while jbInit lays out the top panel and table, then
   * replaced with a fresh object for the footer.
   */
  private GridBagConstraints gbc;
  private DefaultListSelectionModel lsm;
  JScrollPane scroller;
  /**
   * Row that the last arrow key moves to, as computed by keyPressed.
   */
  int currentRow;

  /**
   * A distinct KeyEvent subtype lets keyPressed tell synthesized events apart from real ones: it
   * steps currentRow from its own previous value instead of from the table's selection.
   */
  private class FakeKeyEvent
      extends KeyEvent
  {

    public FakeKeyEvent()
    {
      super(null, 0, 0, 0, 0);
    }


    public FakeKeyEvent(Component s, int i, long l, int i1, int i2)
    {
      super(s, i, l, i1, i2);
    }
  };

  /**
   * Needs the application frame to be a MainApp that already holds its tabbed pane and search
   * panel. Errors from jbInit are printed rather than thrown, so a failure leaves the panel partly
   * built.
   */
  public OrderSearch()
  {
    this.tabPane = ( (MainApp) VHUtils.getFrame()).getTabbedPane();
    this.detailVector = new Vector();
    this.headers = new String[]
        {"Code", "Qty", "Description"};
    this.dataModel = new NonEditableTableModel();
    this.searchContainer = ( (MainApp) VHUtils.getFrame()).getSearchPanel();
    this.selectedRowIndex = -1;
    this.mainPanel = new JPanel(new GridBagLayout());
    this.gbc = new GridBagConstraints();
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Adjusting events are skipped so only the final selection is recorded. An empty selection
   * leaves selectedRowIndex unchanged, so the last chosen row is kept.
   */
  public void valueChanged(ListSelectionEvent e)
  {
    if (e.getValueIsAdjusting())
    {
      return;
    }
    ListSelectionModel lsm = (ListSelectionModel) e.getSource();
    if (!lsm.isSelectionEmpty())
    {
      this.selectedRowIndex = lsm.getMinSelectionIndex();
    }
  }

  public void tabSelected(TabSelectionEvent tse)
  {
    if(OrderModel.getInstance().isOrderInProgress())
    {
      this.tabPane.selectTab("Ordering");
    }
    else
    {
      this.searchContainer.setApplication(this);
      // The Search tab is enabled only while this panel is showing; tabDeselected disables it
      // again.
      int index = ((MainApp)VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
      ((MainApp)VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, true);
      // Clearing first makes the reselect fire a fresh selection event even when the same row was
      // already selected.
      this.lsm.clearSelection();
      if (this.selectedRowIndex != -1)
      {
        this.lsm.setSelectionInterval(this.selectedRowIndex, this.
                                      selectedRowIndex);
      }
      VHUtils.getFrame().setTitle("Review Orders");
      this.tabPane.setTitleAt(this.tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());
      this.setName("Review List");
      updateDisplay();
      // Returns the view to the top-left corner after the rows are reloaded.
      details.scrollRectToVisible(new Rectangle(0,0,0,0));
    }
  }
  public void tabDeselected(TabSelectionEvent tse)
  {
    int index = ((MainApp)VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
    ((MainApp)VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);
    // Blanks the title at whatever index the tabbed pane reports as selected when this callback
    // runs.
    this.tabPane.setTitleAt(this.tabPane.getSelectedIndex(), "");
  }
  /**
   * Dispatches on the event source object, not the action command, so MouseMonitor can reuse the
   * Select path by passing selectBtn as the source.
   */
  public void actionPerformed(ActionEvent ae)
  {
    if (ae.getSource() == this.addBtn)
    {
      this.tabPane.selectTab("Ordering");
    }
    else if (ae.getSource() == this.selectBtn)
    {
      int row = this.details.getSelectedRow();
      // Returns early when no row is selected, because getSelectedRow then gives -1.
      if (row < 0 || row >= this.details.getRowCount())
      {
        return;
      }
      // Column 0 holds the order number. Concatenating with an empty string turns any value into a
      // String, and a null becomes the text "null".
      String orderNumber = "" + this.details.getValueAt(row, 0);
      OrderModel.getInstance().setMode(3);
      OrderModel.getInstance().setOrderNumber(orderNumber);
      this.tabPane.selectTab("Ordering");
    }
    else if (ae.getSource() == this.copyOldOrderBtn)
    {
      // Throws ClassCastException if the tab named SupplierSearch holds some other component. The
      // current frame title and tab index are passed to that panel before switching to it.
      int searchTabIndex = this.tabPane.indexOfTabName("SupplierSearch");
      SupplierSearch searchPanel = (SupplierSearch)this.tabPane.
          getRealComponentAt(searchTabIndex);
      searchPanel.setCaller(VHUtils.getFrame().getTitle(),
                            this.tabPane.getSelectedIndex());
      this.tabPane.selectTab("SupplierSearch");
    }
  }

  private void jbInit() throws Exception
  {
    setLayout(new BorderLayout(0, 5));
    // A one-row placeholder with blank cells fixes the column count at six, which matches the six
    // sample widths in initColumnSizes.
    dataModel.setDataVector(new String[][]
        {
        {" ", " ", " ", " ", " ", " "}}, new String[]
        {
        "Ord No.", "Supplier", "Trans Date", "Del.Date", "Ord Status",
        "Cases"});
    JPanel topPanel = new JPanel(new GridBagLayout());
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx = 0;
    gbc.weightx = 100;
    gbc.fill = GridBagConstraints.HORIZONTAL;

    copyOldOrderBtn = VHUtils.createImageButton("CopyOldOrder", true);
    copyOldOrderBtn.setActionCommand("CopyOrder");
    copyOldOrderBtn.addActionListener(this);
    gbc.insets = new Insets(5, 5, 5, 5);
    // NONE overrides the earlier HORIZONTAL fill so the button keeps its natural size.
    gbc.fill = GridBagConstraints.NONE;
    topPanel.add(copyOldOrderBtn, gbc);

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
    details.setBackground(this.mainPanel.getBackground());
    // This cast assumes VHTable installs a DefaultListSelectionModel.
    this.lsm = (DefaultListSelectionModel) this.details.getSelectionModel();
    this.lsm.addListSelectionListener(this);
    gbc.insets = new Insets(0, 5, 0, 0);
    gbc.gridwidth = 1;
    // The table is not the scroll pane's direct view, so its header does not appear on its own and
    // is added as a separate grid row above it.
    this.mainPanel.add(details.getTableHeader(), gbc);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.gridy++;
    gbc.weighty = 100;
    gbc.weightx = 100;
    mainPanel.add(details, gbc);
    gbc.gridwidth = 1;

    // The whole panel scrolls, so the header scrolls out of view along with the rows.
    scroller = new JScrollPane(mainPanel);
    scroller.getHorizontalScrollBar().setUnitIncrement(100);
    scroller.getVerticalScrollBar().setUnitIncrement(20);

    scroller.setMinimumSize(new Dimension(200, 50));
    scroller.setMaximumSize(new Dimension(324, 400));
    scroller.setPreferredSize(new Dimension(200, 120));


    this.add(topPanel, BorderLayout.NORTH);
    this.add(scroller, BorderLayout.CENTER);

    addBtn = VHUtils.createImageButton("Add", true);
    addBtn.setActionCommand("Add");
    addBtn.addActionListener(this);

    selectBtn = VHUtils.createImageButton("Select", true);
    selectBtn.setActionCommand("Select");
    selectBtn.addActionListener(this);

    JPanel footerPanel = new JPanel();
    footerPanel.setLayout(new GridBagLayout());
    // A fresh object keeps gridy, weights and fill from the earlier layout out of the footer.
    gbc = new GridBagConstraints();
    gbc.insets = new Insets(3, 0, 3, 10);
    gbc.gridx = 0;
    footerPanel.add(addBtn, gbc);
    gbc.gridx = 1;
    footerPanel.add(selectBtn, gbc);
    this.add(footerPanel, BorderLayout.SOUTH);

    details.addKeyListener(this);
  }

  /**
   * Pins every column's preferred, minimum and maximum width to the pixel width of a sample string
   * in the header renderer's font. For example, column 0 becomes exactly as wide as "01823857".
   * The loop runs over the model's column count, so that count must not exceed the six samples. If
   * there is no header renderer, the widths are left as they are.
   */
  private void initColumnSizes(JTable table, TableModel model)
  {
    // sample values used to fix each column's width
    Object[] longValues =
        new Object[]
        {
        "01823857", "WWWWWW", "222/222/222", "222/222/222", "WWWWWWWWWWWW",
        "1234567"};

    TableCellRenderer headerRenderer = new com.cytelin.v21.hht.comp.
        VHTableColumn ().getHeaderRenderer();
    details.sizeColumnsToFit(-1);

    if (headerRenderer != null)
    {
      for (int i = 0; i < model.getColumnCount(); i++)
      {
        Component comp = headerRenderer.getTableCellRendererComponent(null,
            longValues[i], false, false, 0, 0);
        TableColumn column = table.getColumnModel().getColumn(i);
        column.setPreferredWidth(comp.getFontMetrics(comp.getFont()).stringWidth((
            String) longValues[i]));
        column.setMinWidth(comp.getFontMetrics(comp.getFont()).stringWidth((
            String) longValues[i]));
        column.setMaxWidth(comp.getFontMetrics(comp.getFont()).stringWidth((
            String) longValues[i]));
      }
    }
    details.getTableHeader().resizeAndRepaint();
  }

  /**
   * Update the display
   */
  public void updateDisplay()
  {
    // Clears the previous rows and selection, then hands the empty vector to the model before the
    // fetch fills it.
    this.selectedRowIndex = -1;
    detailVector.removeAllElements();
    dataModel.setDataVector(detailVector);
    try
    {
      // The finally block hides the cursor even when the search throws.
      BusyCursor.showBusyCursor();
      OrderSearchResults searchResults =
          OrderSearchServiceFactory.createOrderSearchService().searchOrders();
      // Assumes the service returns its records as an AbstractList of OrderHeaderDTO.
      AbstractList orderList = (AbstractList) searchResults.getRecords();
      Iterator iter = orderList.iterator();
      while (iter.hasNext())
      {
        OrderHeaderDTO dto = (OrderHeaderDTO) iter.next();
        Vector line = new Vector();
        line.addElement(dto.getOrderNumber());
        line.addElement(dto.getSupplier().getCode());
        line.addElement(dto.getRaisedDate());
        line.addElement(dto.getDeliveryDate());
        line.addElement(dto.getStatusDesc());
        // The six values are added in column order: number, supplier code, raised date, delivery
        // date, status, total quantity.
        line.addElement(dto.getTotalQuantity());
        detailVector.addElement(line);
      }
    }
    catch (CommsException ce)
    {
      // Communication failures are reported with their exception. Any other Throwable is logged
      // and reported as a generic network error. Rows added before a failure stay in the table.
      VHUtils.networkError(ce);
    }
    catch (Throwable t)
    {
      log.error("Caught Exceptional error: ", t);
      VHUtils.networkError();
    }
    finally
    {
      BusyCursor.hideBusyCursor();
    }
    // Column sizing, first-row selection and focus still run after a failed fetch.
    this.initColumnSizes(this.details, this.details.getModel());
    // Selecting row 0 fires valueChanged, so selectedRowIndex becomes 0 even when the table is
    // empty.
    this.details.getSelectionModel().setSelectionInterval(0, 0);
    this.details.requestFocus();
  }

  /**
   * Any key other than Up counts as moving down. With row 4 selected, a real Up sets currentRow to
   * 3 and any other key sets it to 5. A FakeKeyEvent instead adds or subtracts one from the stored
   * currentRow.
   */
  public void keyPressed(KeyEvent e)
  {

    if (e instanceof FakeKeyEvent)
    {
      if (e.getKeyCode() == KeyEvent.VK_UP)
      {
        currentRow--;
      }
      else
      {
        currentRow++;
      }
    }
    else
    {
      if (e.getKeyCode() == KeyEvent.VK_UP)
      {
        currentRow = details.getSelectedRow() - 1;
      }
      else
      {
        currentRow = details.getSelectedRow() + 1;
      }
    }
  }

  public void keyTyped(KeyEvent ke)
  {
  }

  public void keyReleased(KeyEvent ke)
  {
  }

  public void activate()
  {
  }

  public void deActivate()
  {
  }

  public Component getComponent()
  {
    return this;
  }

  public String getAppName()
  {
    return "ordering";
  }

  /**
   * Opens the selected order on a double click.
   */
  protected static class MouseMonitor extends MouseAdapter
  {
    private final OrderSearch owner;

    protected MouseMonitor(OrderSearch app)
    {
      this.owner = app;
    }

    /**
     * The first press of a double click has already selected the row, so the Select handler reads
     * that selection.
     */
    public void mousePressed(MouseEvent me)
    {
      // check for double click
      if (me.getClickCount() == 2)
      {
        owner.actionPerformed(new ActionEvent(owner.selectBtn, 0,
                                              "select"));
      }
    }
  }

}
