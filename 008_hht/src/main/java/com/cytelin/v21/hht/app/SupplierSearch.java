/*
 * Runs a paged supplier search in the main frame's tabbed pane: typed code or name text goes to
 * the supplier search service in pages of 15, and the chosen row's code is handed to a supplier
 * order search tab built along with this panel. Another panel must call setCaller first, because
 * tab selection, Back and Escape return to that caller's tab. Search, Next and Previous go through
 * actionPerformed, which calls fetchRecordBlock and then refreshes the table and paging buttons
 * from the results field. Showing the tab resets the form and binds Escape, and leaving it
 * disables the tab and removes that binding.
 */
package com.cytelin.v21.hht.app;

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

public class SupplierSearch extends VHAppPanel implements ActionListener {
  private static final Logger log = Logger.getLogger(SupplierSearch.class);
  /**
   * Taken from the main frame when the panel is built, so the frame must already be a MainApp that
   * owns its tabbed pane.
   */
  private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
  private VHTable resultsTable;
  private VHLabelTextField entryField = new VHLabelTextField();
  private SupplierSearchResultsTableModel tableModel;
  /**
   * Tab returned to on Back, Escape and after a selection; it stays 0 until setCaller is called.
   */
  private int callingTab;
  private String callerTitle;
  /**
   * Last page fetched; Next and Previous compute their start offsets from it, so it must be
   * non-null whenever those buttons can be pressed.
   */
  private SupplierSearchResults results = null;
  /**
   * Page length requested from the service on every fetch.
   */
  private static final int blockSize = 15;
  /**
   * Totals above this bring up the refine-search dialog.
   */
  private static final int maxResults = 250;
  private JLabel resultsInfoLabel;
  private VHButton nextButton, selectButton, previousButton;
  private String navigation = null;
  private SupplierOrderSearch orderSearch;

  public SupplierSearch() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Resets the form each time this tab is shown: restores the caller's tab title, empties the
   * table and info label, clears the entry text and disables the paging and select buttons until a
   * search fills the table.
   */
  public void tabSelected(TabSelectionEvent tse) {
    tabPane.setTitleAt(callingTab, callerTitle);
    VHUtils.getFrame().setTitle("Supplier Search");
    tableModel.setData(new ArrayList());
    resultsInfoLabel.setText(" ");
    setName("SupplierSearch");
    entryField.setText("");
    entryField.requestFocus();
    previousButton.setEnabled(false);
    selectButton.setEnabled(false);
    nextButton.setEnabled(false);

    // Escape is bound both on the panel and in the text field's keymap, so it returns to the
    // caller from either place; tabDeselected removes both bindings, so each showing adds them
    // afresh.
    registerKeyboardAction(new CancelPanelAction(this), KeyStroke.getKeyStroke((char) KeyEvent.VK_ESCAPE), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    entryField.getTextField().getKeymap().addActionForKeyStroke(KeyStroke.getKeyStroke((char) KeyEvent.VK_ESCAPE), new CancelPanelAction(this));
  }
  /**
   * Disables this panel's own tab and blanks the titles of the current and calling tabs;
   * tabSelected restores the caller's title on the next showing.
   */
  public void tabDeselected(TabSelectionEvent tse) {
    int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("SupplierSearch");
    ((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);
    tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
    tabPane.setTitleAt(callingTab, "");
    unregisterKeyboardAction(KeyStroke.getKeyStroke((char) KeyEvent.VK_ESCAPE));
    entryField.getTextField().getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke((char) KeyEvent.VK_ESCAPE));
  }

  /**
   * Must be called before this tab is shown, since tabSelected, Back and Escape all read these
   * values.
   */
  public void setCaller(String callerTitle, int callingTab) {
    this.callerTitle = callerTitle;
    this.callingTab = callingTab;
  }

  /**
   * Select acts at once, without queuing anything. Back switches to the calling tab and then still
   * queues the search step, which fetches only for Search, Next or Previous and only when the
   * entry text is non-empty.
   */
  public void actionPerformed(ActionEvent ae) {
    final String actionCommand = ae.getActionCommand();
    if (actionCommand.equals("Select")) {
      returnSelectedLine();
    } else {
      if (actionCommand.equals("Select")) {
        returnSelectedLine();
        return;
      } else if (actionCommand.equals("Back")) {
        tabPane.setSelectedIndex(callingTab);
      }

      // The search runs on a later pass of the event queue. With empty text nothing is fetched
      // or redrawn.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          String searchText = entryField.getText();
          if ((searchText != null) && !(searchText.equals(""))) {
            if (actionCommand.equals("Search")) {

              log.info("executing new search using: " + entryField.getText());
              log.info("selectedRow: " + resultsTable.getSelectedRow());
              results = fetchRecordBlock(entryField.getText(), -1);

            } else if (actionCommand.equals("Next")) {
              log.info("fetching next block of search results");
              // Next starts where the current page ends; for example, start 0 with block size 15
              // gives 15.
              int nextStart = results.getBlockStart() + results.getBlockSize();
              results = fetchRecordBlock(entryField.getText(), nextStart);

            } else if (actionCommand.equals("Previous")) {
              log.info("fetching previous block of search results");
              // Previous steps back by one block; for example, start 15 with block size 15 gives
              // 0.
              int previousStart = results.getBlockStart() - results.getBlockSize();
              results = fetchRecordBlock(entryField.getText(), previousStart);

            }
          }

          // Runs whenever results exist and the text is non-empty, so the table is also redrawn
          // from the last results after Back.
          if (results != null && searchText != null && !searchText.equals("")) {
            tableModel.setData(results.getRecords());
            resultsTable.getSelectionModel().clearSelection();
            // Preselects the first row, when there is one, so Select and Enter have a row to act on.
            resultsTable.getSelectionModel().setSelectionInterval(0, 0);
            resultsTable.scrollRectToVisible(new Rectangle(0, 0, 0, 0));
            selectButton.setEnabled(true);
            // Next is disabled once the page reaches the total; for example, start 30 plus 10
            // records equals a total of 40.
            if ((results.getBlockStart() + results.getRecords().size()) == results.getTotalRecords()) {
              nextButton.setEnabled(false);
            } else {
              nextButton.setEnabled(true);
            }
            // Previous is disabled only on the first page, where the block starts at 0.
            if (results.getBlockStart() == 0) {
              previousButton.setEnabled(false);
            } else {
              previousButton.setEnabled(true);
            }
          }
        }
      }
      );
    }
  }

  /**
   * Copies column 0 (the supplier code) into the order search, passes the original caller on so
   * that panel can return there, then switches tabs. Without a selected row nothing happens.
   */
  final void returnSelectedLine() {
    // getSelectedRow returns -1 when nothing is selected; the upper bound guards against a
    // selection left over after the model was emptied.
    if (resultsTable.getSelectedRow() < 0 || resultsTable.getSelectedRow() >= tableModel.getRowCount()) {
      return;
    }
    String selectedCode =
    "" + resultsTable.getValueAt(resultsTable.getSelectedRow(), 0);
    orderSearch.getEntryField().setText(selectedCode);
    orderSearch.setCaller(callerTitle, callingTab);
    int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("SupplierOrderSearch");
    tabPane.setSelectedIndex(index);
    // The text is cleared after the tab switch, so this panel is empty when it is next shown.
    entryField.setText("");
  }

  /**
   * Stores the reply in the results field and returns it. If the call throws a communication
   * error, the previous results are returned unchanged; any other error returns null.
   */
  protected SupplierSearchResults fetchRecordBlock(
    String searchText,
    int startIndex) {
    try {
      BusyCursor.showBusyCursor();
      // A new search passes -1 as the start index, and blockSize fixes the page length.
      results =
      SupplierSearchServiceFactory
      .createSupplierSearchService()
      .searchSuppliers(
        searchText,
        1,
        startIndex,
        blockSize);

      log.info("results count: " + results.getTotalRecords());
      // Over the limit, the dialog is shown and the info label keeps its old text, but the results
      // are still returned and shown by the caller; for example, a total of 300 against a limit of
      // 250.
      if (results.getTotalRecords() > maxResults) {
        displayTooManyResultsError(results.getTotalRecords(), maxResults);
      } else {
        String resultsInfo;
        if (results.getTotalRecords() <= 0) {
          resultsInfo = results.getTotalRecords() + " items found";
        } else {
          // For example, start 0 with 15 records and a total of 40 gives "40 items found,
          // displaying 0 to 15".
          resultsInfo =
            results.getTotalRecords()
            + " items found, "
            + "displaying "
            + results.getBlockStart()
            + " to "
            + (results.getBlockStart() + results.getRecords().size());
        }
        resultsInfoLabel.setText(resultsInfo);
      }
    } catch (CommsException ce) {
      VHUtils.networkError(ce);
      entryField.requestFocus();
    } catch (Throwable t) {
      // Any other failure is logged and no results are returned.
      log.error("Caught Exceptional error: ", t);
      // A null result makes actionPerformed skip its table refresh, so the old rows stay visible
      // while both paging buttons are disabled.
      results = null;
      nextButton.setEnabled(false);
      previousButton.setEnabled(false);
    } finally {
      // Runs on every path, so the busy cursor shown at the top is always hidden again.
      BusyCursor.hideBusyCursor();
      navigation = null;
    }
    return results;
  }

  /** Display an error message when there are too many results.
   */
  public static void displayTooManyResultsError(
    int results,
    int max) {
    // Builds a modal dialog of three lines naming the total and the limit; it is static and uses
    // only its arguments, not any panel state.
    VHDialog dialog = VHUtils.getDialog();
    dialog.add(new VHLabel("The search returned " + results));
    dialog.add(new VHLabel("The maximum is " + max));
    dialog.add(new VHLabel("Please refine the search"));
    dialog.setMode(6);
    dialog.setModal(true);
    dialog.setVisible(true);
  }

  /**
   * Creates the order search tab, then lays out a grid with the entry field on row 0, Search and
   * Back on rows 1 and 2 in the right column, the info label on row 3, the results table on row 4
   * and the paging buttons on row 5.
   */
  private void jbInit() throws Exception {
    orderSearch = new SupplierOrderSearch();
    tabPane.addPane("SupplierOrderSearch", orderSearch, false);
    setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 100;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 3;
    gbc.insets = new Insets(5, 5, 5, 5);
    entryField.setLabelWidth(70);
    entryField.setLabel("Code/Name");
    entryField.setMaxLength(25);
    entryField.addActionListener(this);
    // Pressing Enter in the text field sends the Search command to actionPerformed.
    entryField.getTextField().setActionCommand("Search");
    add(entryField, gbc);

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
    add(search, gbc);

    gbc.gridy = 2;
    VHButton cancel = VHUtils.createImageButton("Back", true);
    cancel.setDefaultCapable(true);
    cancel.setActionCommand("Back");
    cancel.addActionListener(this);
    add(cancel, gbc);

    gbc.anchor = GridBagConstraints.CENTER;

    // edit label and results table
    gbc.gridheight = 1;
    gbc.gridy = 3;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 100;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.gridwidth = 3;
    resultsInfoLabel = new JLabel(" ");
    add(resultsInfoLabel, gbc);

    tableModel = new SupplierSearchResultsTableModel();
    resultsTable = new VHTable(tableModel);

    resultsTable.setCellSelectionEnabled(false);
    resultsTable.setColumnSelectionAllowed(false);
    resultsTable.setRowSelectionAllowed(true);
    resultsTable.getColumnModel().setColumnMargin(0);
    resultsTable.setDefaultRenderer(
      Object.class,
      new TableColorizingRenderer());

    resultsTable.setShowGrid(false);
    resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    resultsTable.setColumnSelectionAllowed(false);
    resultsTable.setFont(new Font("Tahoma", 0, 14));

    // Enter in the table hands over the highlighted row directly, without going through
    // actionPerformed.
    resultsTable.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyChar() == '\n') {
          returnSelectedLine();
        }
      }
    });
    // Called after the model is attached, because it sizes the table's existing columns.
    initColumnSizes(resultsTable, tableModel);

    final int SCROLL_PIXELS = 100;

    JScrollPane scroller = new JScrollPane(resultsTable);
    scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    // Vertical scrolling moves 20 pixels per unit, and horizontal scrolling moves 100.
    scroller.getVerticalScrollBar().setUnitIncrement(SCROLL_PIXELS / 5);

    JPanel scrollerPanel = new JPanel(new GridBagLayout());
    scrollerPanel.setBorder(new LineBorder(Color.red));

    GridBagConstraints scrollGBC = new GridBagConstraints();
    scrollGBC.insets = new Insets(0, 3, 0, 3);
    scrollGBC.fill = GridBagConstraints.BOTH;
    scrollGBC.weightx = 100;
    scrollGBC.weighty = 100;
    scrollerPanel.add(scroller, scrollGBC);

    gbc.gridy++;
    gbc.gridx = 0;
    gbc.weightx = 100;
    gbc.weighty = 100;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.gridwidth = 3;
    scroller.getHorizontalScrollBar().setUnitIncrement(SCROLL_PIXELS);
    scroller.getVerticalScrollBar().setUnitIncrement(SCROLL_PIXELS / 5);
    // These sizes bound how far the table area can shrink or grow inside its grid cell.
    scroller.setMinimumSize(new Dimension(220, 50));
    scroller.setMaximumSize(new Dimension(340, 328));
    scroller.setPreferredSize(new Dimension(220, 120));
    scroller.getHorizontalScrollBar().setUnitIncrement(SCROLL_PIXELS);
    scroller.getVerticalScrollBar().setUnitIncrement(SCROLL_PIXELS / 5);
    add(scroller, gbc);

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
    selectButton.setActionCommand("Select");
    selectButton.addActionListener(this);
    previousButton = VHUtils.createImageButton("Previous", true);
    previousButton.setActionCommand("Previous");
    previousButton.addActionListener(this);

    JPanel buttonPanel = new JPanel(new GridLayout(0, 3, 0, 0));
    buttonPanel.add(previousButton);
    buttonPanel.add(selectButton);
    buttonPanel.add(nextButton);
    gbc.gridwidth = 3;
    add(buttonPanel, gbc);
    // Tabbing away from Search moves focus into the results table.
    search.setNextFocusableComponent(resultsTable);
  }

  /**
   * Escape action that switches back to the calling tab recorded by setCaller.
   */
  public static class CancelPanelAction extends AbstractAction {
    private final SupplierSearch owner;
    public CancelPanelAction(SupplierSearch owner) {
      this.owner = owner;
    }

    //on a cancel event go back to the calling panel
    public void actionPerformed(ActionEvent ae) {
      owner.tabPane.setSelectedIndex(owner.callingTab);
    }
  }

  /**
   * On a double click, forwards an action event with the select button as its source to the owning
   * panel.
   */
  protected static class MouseMonitor extends MouseAdapter {
    private final SupplierSearch owner;

    protected MouseMonitor(SupplierSearch owner) {
      this.owner = owner;
    }

    public void mousePressed(MouseEvent me) {
      if (me.getClickCount() == 2) {
        owner.actionPerformed(
          new ActionEvent(owner.selectButton, 0, "select"));
      }
    }
  }

  /**
   * Utility method to fix each column's width to that of a sample string.
   * 
   * @param table JTable whose columns are sized
   * @param model TableModel supplying the column count
   */
  private void initColumnSizes(JTable table, TableModel model) {
    // One sample string per column, for code and description; the array length must cover the
    // model's column count, or the loop indexes past its end.
    Object[] longValues = { "WWWWWWWW", "WWWWWWWWWWWWWWWWWWWW"};
    TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();
    resultsTable.sizeColumnsToFit(-1);
    if (headerRenderer != null) {
      for (int i = 0; i < model.getColumnCount(); i++) {
        Component comp =
          headerRenderer.getTableCellRendererComponent(
            null,
            longValues[i],
            false,
            false,
            0,
            0);
        TableColumn column = table.getColumnModel().getColumn(i);

        // Preferred, minimum and maximum get the same width, so the columns cannot be resized by
        // the user; when there is no header renderer, no widths are set at all.
        column.setPreferredWidth(
          comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
        column.setMinWidth(
          comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
        column.setMaxWidth(
          comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[i]));
      }
    }

    resultsTable.getTableHeader().resizeAndRepaint();
  }
  /**
   * Returning true keeps focus traversal inside this panel.
   */
  public boolean isFocusCycleRoot() {
    return true;
  }

  public String getAppName() {
    return "ProductSearch";
  }

}
