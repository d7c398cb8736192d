/*
 * Provides a tab panel that searches goods-in notes by code or name, pages through the results
 * fifteen rows at a time, and passes the chosen note to a note accept component. A caller first
 * records its tab with setCaller and its target with setGoodsInNoteAccept. When the tab is shown,
 * tabSelected resets the form and binds Escape to return to the caller; tabDeselected removes
 * those bindings. Search, Next and Previous go through actionPerformed to fetchRecordBlock, which
 * stores the block in the shared results field and updates the count label. The table and paging
 * buttons are then refreshed on the event thread, and returnSelectedLine copies the selected row
 * into a header before switching back to the calling tab.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.app.goodsin.GoodsInSearchResultsTableModel;
import com.cytelin.v21.hht.comp.TableColorizingRenderer;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHGoodsInNoteAccept;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInHeaderDTO;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInNoteSearchResults;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInSearchDTO;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInServiceFactory;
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

import javax.swing.JComponent;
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

/**
 * This class is responsible for goods in note searching, displaying the results
 * and returning user selected item back to the calling tab.
 */

public class GoodsInNoteSearch extends VHAppPanel implements ActionListener {
  private static final Logger log = Logger.getLogger(GoodsInNoteSearch.class);

  /**
   * Shared application tab pane, taken from the main frame; every tab switch in this panel goes
   * through it.
   */
  private VHTabbedPane tabPane;
  private VHTable resultsTable;
  private VHLabelTextField entryField = new VHLabelTextField();
  private GoodsInSearchResultsTableModel tableModel;
  /**
   * Index of the tab to return to. It stays 0 until setCaller is called, so setCaller must run
   * before this panel is used.
   */
  private int callingTab;
  private String callerTitle;
  /**
   * Current block of results. Next and Previous compute their offsets from it, so they need an
   * earlier successful search; tabSelected disables both buttons until the refresh after a search
   * enables them.
   */
  private GoodsInNoteSearchResults results = null;
  /**
   * Number of rows requested from the service for each page.
   */
  private final static int blockSize = 15;
  /**
   * Upper limit on total matches. When the total is larger, a refine-the-search dialog is shown
   * instead of the count label.
   */
  private final static int maxResults = 250;
  private javax.swing.JLabel resultsInfoLabel;
  private VHButton nextButton;
  private VHButton selectButton;
  private VHButton previousButton;

  private VHGoodsInNoteAccept giNoteAccept;

  public GoodsInNoteSearch() {
    // The frame is cast to MainApp, so this panel can only be built inside that frame.
    tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();

    // Layout errors are logged and swallowed, which can leave the panel only partly built.
    try {
      jbInit();
    }
    catch (Throwable e) {
      log.error("caught exception: " + e);
    }
  }

  /**
   * Description            : Called when focus enters panel
   */
  public void tabSelected(TabSelectionEvent tse) {
    // Restores the title the caller had before tabDeselected blanked it.
    tabPane.setTitleAt(callingTab, callerTitle);

    VHUtils.getFrame().setTitle("GI Note Search");
    // Empties the table so results from an earlier visit are not shown again.
    tableModel.setData(new ArrayList());
    resultsInfoLabel.setText(" ");

    this.setName("GoodsInNoteSearch");
    entryField.setText("");
    entryField.requestFocus();

    // All three paging and select buttons stay disabled until a search refreshes the table.
    previousButton.setEnabled(false);
    selectButton.setEnabled(false);
    nextButton.setEnabled(false);
    // Escape ('\033') returns to the calling tab while focus is anywhere in this panel. It is also
    // bound in the text field's keymap so the field cannot consume the key first.
    registerKeyboardAction(new CancelPanelAction(this),
                           KeyStroke.getKeyStroke('\033'),
                           JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    entryField.getTextField().getKeymap().addActionForKeyStroke(
        KeyStroke.getKeyStroke('\033'),
        new CancelPanelAction(this));
  }

  /**
   * Keyboard action that switches the shared tab pane back to the calling tab of the panel it was
   * created for.
   */
  public static class CancelPanelAction
      extends javax.swing.AbstractAction {
    private final GoodsInNoteSearch outer;

    public CancelPanelAction(GoodsInNoteSearch outer) {
      super();
      this.outer = outer;
    }

    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
      outer.tabPane.setSelectedIndex(outer.callingTab);
    }
  }

  /**
   * Description            : Called when focus leaves panel
   */
  public void tabDeselected(TabSelectionEvent tse) {
    // The supplier search tab is looked up by name and disabled whenever this panel loses the
    // selection.
    int supplierTab = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("GoodsInSupplierSearch");
    ((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(supplierTab, false);

    // Blanks the titles of the newly selected tab and of the calling tab. tabSelected restores the
    // caller's title on the next visit.
    tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
    tabPane.setTitleAt(callingTab, "");
    // Removes the Escape bindings added in tabSelected, so they do not pile up across visits.
    unregisterKeyboardAction(KeyStroke.getKeyStroke('\033'));

    entryField.getTextField().getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke('\033'));
  }

  /**
   * Description            : Records the tab to return to and its title.
   *
   * @param callerTitle - title to restore on the calling tab
   * @param callingTab  - index of the calling tab
   */
  public void setCaller(String callerTitle, int callingTab) {
    this.callerTitle = callerTitle;
    this.callingTab = callingTab;
  }



  /**
   * Puts text into the search field without running a search; Enter or the Search button must
   * follow.
   */
  public void setSearchString(String str) {
    entryField.setText(str);
  }

  public GoodsInNoteSearchResults getSearchResults() {
    return results;
  }

  /**
   * Description            : Handles the search field and button actions.
   */
  public void actionPerformed(ActionEvent ae) {
    // Commands come from the Search, Back, Next, Previous and Select buttons, and from Enter in
    // the search field, which also sends "Search".
    String actionCommand = ae.getActionCommand();

    if (actionCommand.equals("Select")) {
      returnSelectedLine();
      return;
    }

    if (actionCommand.equals("Select")) {
      returnSelectedLine();
    }
    else {
      // Back switches tabs and then carries on to the text check below rather than returning.
      if (actionCommand.equals("Back")) {
        tabPane.setSelectedIndex(callingTab);
      }
      // With empty text nothing is fetched and the table and buttons are left as they are.
      final String searchText = entryField.getText();

      if (searchText == null || searchText.equals("")) {
        return;
      }
      else if (actionCommand.equals("Search")) {
        log.info("executing new search using: " + entryField.getText());
        log.info("selectedRow: " + resultsTable.getSelectedRow());
        // A new search passes -1 instead of a block start offset.
        results = fetchRecordBlock(entryField.getText(), -1);
      }
      else if (actionCommand.equals("Next")) {
        log.info("fetching next block of search results");
        // Next starts where the current block ends. For example, a block starting at 15 with size
        // 15 gives 30.
        final int nextStart = results.getBlockStart() + results.getBlockSize();
        results = fetchRecordBlock(entryField.getText(), nextStart);
      }
      else if (actionCommand.equals("Previous")) {
        log.info("fetching previous block of search results");
        // Previous steps back one block size. For example, a block at 30 with size 15 gives 15.
        final int previousStart = results.getBlockStart() - results.getBlockSize();
        results = fetchRecordBlock(entryField.getText(), previousStart);
      }

      if (results != null) {
        // Queued on the event thread, so the table and buttons update after this handler returns.
        // The first row, when there is one, is preselected so Select or Enter acts on it.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            tableModel.setData(results.getRecords());
            resultsTable.getSelectionModel().clearSelection();
            resultsTable.getSelectionModel().setSelectionInterval(0, 0);
            resultsTable.scrollRectToVisible(new Rectangle(0, 0, 0, 0));

            selectButton.setEnabled(true);

            // Next is disabled once the block reaches the total. With 40 matches, the block at 30
            // holds 10 rows, and 30 + 10 = 40.
            if ((results.getBlockStart() + results.getRecords().size()) == results.getTotalRecords()) {
              nextButton.setEnabled(false);
            }
            else {
              nextButton.setEnabled(true);
            }

            // Previous is available only when the block does not start at row 0.
            if (results.getBlockStart() == 0) {
              previousButton.setEnabled(false);
            }
            else {
              previousButton.setEnabled(true);
            }

          }
        });
      }
    }
  }

  /**
   * Description            : Passes the selected note's header and number to the
   * note accept panel and returns to the calling tab. Without a selected row nothing happens.
   */
  final void returnSelectedLine() {
    // Returns when no row is selected or the selection lies beyond the model's rows. It also
    // requires giNoteAccept to have been set through setGoodsInNoteAccept.
    if (resultsTable.getSelectedRow() < 0 || resultsTable.getSelectedRow() >= tableModel.getRowCount()) {
      return;
    }
    // The text passed to the accept component is the first column's value, turned into a string by
    // concatenation.
    String id = "" + resultsTable.getValueAt(resultsTable.getSelectedRow(), 0);

    // The header is built from the row's data object rather than from the displayed cells.
    GoodsInSearchDTO searchDTO = (GoodsInSearchDTO) tableModel.getRowItem(resultsTable.getSelectedRow());

    GoodsInHeaderDTO headerDTO = new GoodsInHeaderDTO();
    headerDTO.setDeliveryNotePrimaryKey(searchDTO.getPrimaryKey());
    headerDTO.setDeliveryNoteNumber(searchDTO.getDeliveryNoteNumber());
    headerDTO.setDeliveryDate(searchDTO.getDate());
    headerDTO.setSupplierCode(searchDTO.getSupplierCode());

    giNoteAccept.setHeader(headerDTO);
    giNoteAccept.setText(id);

    tabPane.setSelectedIndex(callingTab);
    // Clearing the field means the next visit starts empty, unless setSearchString is called.
    entryField.setText("");
  }


  /**
   * Description              : Fetch block of records from DB.
   */
  protected GoodsInNoteSearchResults fetchRecordBlock(final String searchText, int blockStart) {
    try {
      // The busy cursor is always hidden in the finally block, whichever way the call ends.
      BusyCursor.showBusyCursor();
      // This assigns the field directly. If the call fails with a communication error, the field
      // keeps the previous block and that block is returned and redisplayed.
      results = GoodsInServiceFactory.create().searchGoodsInNotes(null, searchText, blockStart, blockSize);
      log.info("results count: " + results.getTotalRecords());

      // When there are too many matches, the dialog replaces the label update, but the block is
      // still returned, and actionPerformed still shows it.
      if (results.getTotalRecords() > maxResults) {
        displayTooManyResultsError(results.getTotalRecords(), maxResults);
      }
      else {
        String resultsInfo;

        if (results.getTotalRecords() <= 0) {
          resultsInfo = results.getTotalRecords() + " items found";
        }
        else {
          // The label shows the start offset and the offset after the last row. For example, start
          // 0 with 15 rows reads "displaying 0 to 15".
          resultsInfo = results.getTotalRecords() + " items found, displaying " +
                        results.getBlockStart() + " to " + (results.getBlockStart() + results.getRecords().size());
        }

        resultsInfoLabel.setText(resultsInfo);
      }
    }
    catch (CommsException ce) {
      VHUtils.networkError(ce);
      entryField.requestFocus();
    }
    catch (Throwable t) {
      log.error("Caught Exceptional error: ", t);
      // On any other failure, results becomes null. actionPerformed then skips the table refresh,
      // and both paging buttons are turned off.
      results = null;
      nextButton.setEnabled(false);
      previousButton.setEnabled(false);
    }
    finally {
      BusyCursor.hideBusyCursor();
    }

    return results;
  }

  /**
   * Builds and shows a modal three-line message with the match count and the limit. Because it is
   * modal, setVisible blocks until the dialog is closed.
   */
  public static void displayTooManyResultsError(int results, int max) {
    VHDialog dialog = VHUtils.getDialog();

    dialog.add(new VHLabel("The search returned " + results));
    dialog.add(new VHLabel("The maximum is " + max));
    dialog.add(new VHLabel("Please refine the search"));

    dialog.setMode(6);
    dialog.setModal(true);
    dialog.setVisible(true);
  }

  /**
   * Description            : Form initialisation
   */
  private void jbInit() throws Exception {
    // Rows from top to bottom: search field, Search button, Back button, count label, results
    // table, and the Previous/Select/Next button row.
    setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();

    // search field & buttons
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 100;

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 3;
    gbc.insets = new Insets(5, 5, 5, 5);
    // Pressing Enter in the field fires this panel's actionPerformed with the "Search" command.
    entryField.setLabelWidth(70);
    entryField.setLabel("Code/Name");
    entryField.setMaxLength(25);
    entryField.addActionListener(this);
    entryField.getTextField().setActionCommand("Search");
    add(entryField, gbc);

    // search button
    gbc.gridwidth = 1;

    // don't make the search button horizontally fill!
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 5, 0, 0);
    gbc.weightx = 0;

    gbc.gridy = 1;
    // Search and Back sit in the third grid column, aligned to the right.
    gbc.gridx = 2;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.EAST;

    VHButton search = VHUtils.createImageButton("Search", "default", true);
    search.setDefaultCapable(true);
    search.setActionCommand("Search");
    search.addActionListener(this);
    add(search, gbc);

    gbc.gridy = 2;
    VHButton back = VHUtils.createImageButton("Back", true);
    back.setDefaultCapable(true);
    back.setActionCommand("Back");
    back.addActionListener(this);
    add(back, gbc);


    // search info label
    gbc.anchor = GridBagConstraints.CENTER;

    gbc.gridheight = 1;

    gbc.gridy = 3;
    gbc.gridx = 0;
    gbc.weightx = 0;
    // This weighty value persists in the shared constraints until the table row resets it.
    gbc.weighty = 100;

    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.gridwidth = 3;

    resultsInfoLabel = new javax.swing.JLabel(" ");
    add(resultsInfoLabel, gbc);


    // table
    log.info("creating table model");
    tableModel = new GoodsInSearchResultsTableModel();
    // The table model is created here and reused; later searches only replace its data through
    // setData.
    resultsTable = new VHTable(tableModel);
    resultsTable.setCellSelectionEnabled(false);
    resultsTable.setColumnSelectionAllowed(false);
    resultsTable.setRowSelectionAllowed(true);
    resultsTable.getColumnModel().setColumnMargin(0);
    resultsTable.setDefaultRenderer(Object.class, new TableColorizingRenderer());
    resultsTable.setShowGrid(false);
    // Single row selection is enforced, matching returnSelectedLine, which reads one selected row.
    resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    resultsTable.setColumnSelectionAllowed(false);
    resultsTable.setFont(new Font("Tahoma", Font.PLAIN, 14));
    // enter on the table selects the current row
    resultsTable.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        // Checks the key character rather than the key code, so Enter is detected as the newline
        // character.
        if (e.getKeyChar() == '\n') {
          returnSelectedLine();
        }
      }
    });

    log.info("created table");
    // Column widths must be set after the table exists and before it is wrapped in the scroll pane
    // below.
    initColumnSizes(resultsTable, tableModel);


    JScrollPane scroller = new javax.swing.JScrollPane(resultsTable);
    scroller.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scroller.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    scroller.getVerticalScrollBar().setUnitIncrement(20);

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

    scroller.getHorizontalScrollBar().setUnitIncrement(100);
    scroller.getVerticalScrollBar().setUnitIncrement(20);

    // Size limits keep the table within a small screen area, between 220x50 and 340x328 pixels.
    scroller.setMinimumSize(new Dimension(220, 50));
    scroller.setMaximumSize(new Dimension(340, 328));
    scroller.setPreferredSize(new Dimension(220, 120));

    scroller.getHorizontalScrollBar().setUnitIncrement(100);
    scroller.getVerticalScrollBar().setUnitIncrement(20);

    add(scroller, gbc);

    // scroll buttons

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

    // A single row of three equal-width cells for Previous, Select and Next, in that order.
    JPanel buttonPanel = new JPanel(new GridLayout(0, 3, 0, 0));
    buttonPanel.add(previousButton);
    buttonPanel.add(selectButton);
    buttonPanel.add(nextButton);
    gbc.gridwidth = 3;

    add(buttonPanel, gbc);

    // Tab from the Search button moves focus straight into the results table.
    search.setNextFocusableComponent(resultsTable);
  }

  /**
   * Description            : Establishes preset table column sizes.
   *
   * @param table    - table to apply it's settings to.
   * @param model    - tables model.
   */
  private void initColumnSizes(JTable table, TableModel model) {
    // Sample strings whose rendered widths fix each column's width, one entry per model column in
    // order.
    Object[] longValues = {"WWWWWWWW", "WWWWWWWWWW", "WWWWWWWWWWW", "WWWWWWWWWWWW"};
    Component comp;
    TableColumn column;

    int index;
    TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();

    // Columns are first sized to fit; the loop below then pins each width.
    resultsTable.sizeColumnsToFit(-1);

    // If the header renderer is null, the widths set by sizeColumnsToFit are kept.
    if (headerRenderer != null) {
      for (index = 0; index < model.getColumnCount(); index++) {
        comp = headerRenderer.getTableCellRendererComponent(null, longValues[index], false, false, 0, 0);
        column = table.getColumnModel().getColumn(index);
        // Preferred, minimum and maximum widths are all set to the same value, so the user cannot
        // resize columns.
        column.setPreferredWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[index]));
        column.setMinWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[index]));
        column.setMaxWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) longValues[index]));
      }
    }

    resultsTable.getTableHeader().resizeAndRepaint();
  }

  /**
   * Makes this panel a focus cycle root, so Tab traversal stays within its components.
   */
  public boolean isFocusCycleRoot() {
    return true;
  }

  /**
   * Description            : Returns the name of this application
   */
  public String getAppName() {
    return "ProductSearch";
  }


  /**
   * Description            : Sets the GI Note to accept
   *
   */
  public void setGoodsInNoteAccept(VHGoodsInNoteAccept supplierAccept) {
    // This component receives the chosen note's header and number in returnSelectedLine.
    this.giNoteAccept = supplierAccept;
  }

  /**
   * The following handles MouseMonitor event - invoked on the mouse click event
   */
  protected static class MouseMonitor extends MouseAdapter {
    private final GoodsInNoteSearch outer;

    protected MouseMonitor(GoodsInNoteSearch outer) {
      super();
      this.outer = outer;
    }

    public void mousePressed(MouseEvent me) {
      if (me.getClickCount() == 2) {
        // The event uses selectButton as its source and the command string "select".
        outer.actionPerformed(new ActionEvent(outer.selectButton, 0, "select"));
      }
    }
  }
}
