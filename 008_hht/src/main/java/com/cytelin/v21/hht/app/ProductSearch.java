package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.app.ordering.OrderModel;
import com.cytelin.v21.hht.app.productsearch.BaseSearchResultsTableModel;
import com.cytelin.v21.hht.app.productsearch.DepartmentSearchResultsTableModel;
import com.cytelin.v21.hht.app.productsearch.ProductSearchResultsTableModel;
import com.cytelin.v21.hht.comp.TableColorizingRenderer;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.productgroup.ProductGroupDTO;
import com.cytelin.v21.star.hhtclient.service.productgroup.ProductGroupSearchResults;
import com.cytelin.v21.star.hhtclient.service.productgroup.ProductGroupServiceFactory;
import com.cytelin.v21.star.hhtclient.service.productsearch.ProductSearchResults;
import com.cytelin.v21.star.hhtclient.service.productsearch.ProductSearchServiceFactory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

public class ProductSearch extends VHAppPanel implements ActionListener {
private static final Logger log = Logger.getLogger(ProductSearch.class);
   
   private static final int NOT_RETRIEVING_PAGED_DATA = -1;
   private static final int NO_ROW_SELECTED = -1;
   private VHTabbedPane tabPane;
   private VHTable resultsTable;
   private VHLabelTextField searchCriteriaField;
   private BaseSearchResultsTableModel tableModel;
   private ButtonGroup radioGroup;
   private VHProductAccept prodAccept;
   private int callingTab;
   private String callerTitle;
   // Server connection 
   private ProductSearchResults results = null;

   // TODO Could these be reloaded from a reference file
   private final static int blockSize = 15;
   /**
    * Totals above this show a warning dialog, but the block is still displayed.
    */
   private final static int maxResults = 250;
   private JLabel resultsInfoLabel;
   // Panel buttons
  private VHButton nextButton;
  private VHButton selectButton;
  private VHButton previousButton;
  private boolean isDepartmentSearch = false;
  //Navigation and group code drill down, search attributes
  private JLabel breadcrumbLabel;
  /**
   * ProductGroupDTO entries ordered from the root to the deepest group. The last one is the
   * current level.
   */
  private List productGroupTraversal;
  private String selectedGroupCode;
  /**
   * Only "back" during an upward fetch, and null otherwise.
   */
  private String navigation;
  /**
   * Set to -1 for a new search or a drill-down. After each response it holds the server's block
   * start, and Next and Previous move it by blockSize, e.g. 15 becomes 30 or 0.
   */
  private int searchIndex = -1;

   public ProductSearch() {
      this(false);
   }
   
   public ProductSearch(boolean departmentSearch) {
       // The application frame must be a MainApp, or this cast throws.
       tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
       searchCriteriaField = new VHLabelTextField();
       radioGroup = new ButtonGroup();
       productGroupTraversal = new ArrayList();
       navigation = null;
       isDepartmentSearch = departmentSearch;
       try {
           // A failure while building the layout is printed, and the constructor still returns.
           jbInit(departmentSearch);
       }
       catch (Exception ex) {
           ex.printStackTrace();
       }
   }

   public String getAppName() {
      return "ProductSearch";
   }

   protected void jbInit(boolean isDepartmentSearch) throws Exception {
      setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();

      // 1	search criteria row
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 100;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 3;
      gbc.insets = new Insets(5, 5, 5, 5);
      searchCriteriaField.setLabelWidth(70);
      searchCriteriaField.setLabel("Code/Name");
      searchCriteriaField.setMaxLength(25);
      searchCriteriaField.addActionListener(this);
      searchCriteriaField.getTextField().setActionCommand("Search");
      add(searchCriteriaField, gbc);

      // 2  Radio buttons
       JRadioButton exact;
      JRadioButton contains;
      JRadioButton starts;
      JRadioButton ends;
   
      gbc.gridwidth = 1;
      exact = new JRadioButton("Exact");
      // The action command doubles as the search type sent to the services: Exact 0, Starts With
      // 1, Ends With 2, Contains 3.
      exact.setActionCommand("0");
      contains = new JRadioButton("Contains");
      contains.setActionCommand("3");
      starts = new JRadioButton("Starts With", true);
      starts.setActionCommand("1");
      ends = new JRadioButton("Ends With");
      ends.setActionCommand("2");

      radioGroup.add(exact);
      radioGroup.add(contains);
      radioGroup.add(starts);
      radioGroup.add(ends);
      
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 5, 0, 0);
      // Column 1
      gbc.weightx = 0;
      gbc.gridy = 1;
      gbc.gridx = 0;
      add(exact, gbc);
      gbc.gridy++;
      add(contains, gbc);
      // Column 2
      gbc.insets = new Insets(0, 0, 0, 0);
      gbc.gridy = 1;
      gbc.gridx = 1;
      add(starts, gbc);
      gbc.gridy++;
      add(ends, gbc);

      // 3  Search and Back buttons
      gbc.gridy = 1;
      gbc.gridx = 2;
      // In department mode Search takes one row so that Back fits below it in row 2.
      if (isDepartmentSearch) {
          gbc.gridheight = 1;   
      }
      else {
          gbc.gridheight = 2;   
      }
      gbc.anchor = GridBagConstraints.CENTER;
      VHButton search = VHUtils.createImageButton("Search", "default", true);
      search.setDefaultCapable(true);
      search.setActionCommand("Search");
      search.addActionListener(this);
      add(search, gbc);

      if (isDepartmentSearch) {
          gbc.gridy = 2;   
          VHButton back = VHUtils.createImageButton("Back", true);
          back.setDefaultCapable(true);
          back.setActionCommand("Back");
          back.addActionListener(this);
          add(back, gbc);
      }

      // 4 search results heading 
      gbc.gridheight = 1;
      gbc.gridy = 3;
      gbc.gridx = 0; 
      gbc.weightx = 0;
      gbc.weighty = 100;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbc.gridwidth = 3;
         // The breadcrumb is added only in department mode. Otherwise the results info label takes
         // its row.
         breadcrumbLabel = new JLabel(" ");
      if (isDepartmentSearch) {
          add(breadcrumbLabel, gbc);
          gbc.gridy++;
      }
         resultsInfoLabel = new JLabel(" ");
      add(resultsInfoLabel, gbc);

      // 8  Table of search results
      // TODO Allow sorting of results
      if (isDepartmentSearch) {
          tableModel = new DepartmentSearchResultsTableModel();
      }
      else {
          tableModel = new ProductSearchResultsTableModel();
      }
      resultsTable = new VHTable(tableModel);
      resultsTable.setCellSelectionEnabled(false);
      resultsTable.setColumnSelectionAllowed(false);
      resultsTable.setRowSelectionAllowed(true);

      // sets the individual columns
      resultsTable.getColumnModel().setColumnMargin(0);

      resultsTable.setDefaultRenderer(Object.class, new TableColorizingRenderer());
      resultsTable.setShowGrid(false);
      resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      resultsTable.setColumnSelectionAllowed(false);
      resultsTable.setFont(new Font("Tahoma", Font.PLAIN, 14));
      resultsTable.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent keyEvent) {
              // Enter returns the selected row just as Select does.
              if (keyEvent.getKeyChar()==KeyEvent.VK_ENTER) {
                  returnSelectedLine();
              }
          }
      });
      searchCriteriaField.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ae){
          }
      });         
      initColumnSizes(resultsTable, tableModel);
      JScrollPane scroller = new JScrollPane(resultsTable);
      scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scroller.getVerticalScrollBar().setUnitIncrement(20);
      
      JPanel scrollerPanel = new JPanel(new GridBagLayout());
      scrollerPanel.setBorder( new LineBorder(Color.red) );
     
      GridBagConstraints scrollGBC  = new GridBagConstraints();
      scrollGBC.insets = new Insets(0, 3, 0, 3);
      scrollGBC.fill = GridBagConstraints.BOTH;
      scrollGBC.weightx = 100;
      scrollGBC.weighty = 100;
      
      
      scrollerPanel.add(scroller, scrollGBC);


      // Product search results and department search results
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
      scroller.setMinimumSize(new Dimension(220, 50));
      scroller.setMaximumSize(new Dimension(340, 328));
      if (isDepartmentSearch) {
          scroller.setPreferredSize(new Dimension(220, 90));
      }
      else {
          scroller.setPreferredSize(new Dimension(220, 120));
      }
      scroller.getHorizontalScrollBar().setUnitIncrement(100);
      scroller.getVerticalScrollBar().setUnitIncrement(20);
      add(scroller, gbc);

      
      // 9  Previous Select Next buttons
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
      

      // Select button
      selectButton = VHUtils.createImageButton("Select", true);
      selectButton.setActionCommand("Select");
      selectButton.addActionListener(this);
      
      // Previous button
      previousButton = VHUtils.createImageButton("Previous", true);
      previousButton.setActionCommand("Previous");
      previousButton.addActionListener(this);
      // A single row of three equal cells: Previous, Select, Next.
      JPanel buttonPanel = new JPanel(new GridLayout(0, 3, 0, 0));
      buttonPanel.add(previousButton);
      buttonPanel.add(selectButton);
      buttonPanel.add(nextButton);
      gbc.gridwidth = 3;
      add(buttonPanel, gbc);

      // add tabbing order - next focusable Component
      starts.setNextFocusableComponent(contains);
      ends.setNextFocusableComponent(search);
search.setNextFocusableComponent(resultsTable);

   }
   
   /**
    * searchIndex is taken from the block start the server actually returned rather than the index
    * requested, so Next and Previous always step from the page on screen. Next is disabled only
    * when the block ends exactly at the total, e.g. start 240 + 10 records = 250 total.
    */
   protected void handlePagination(ProductSearchResults results) {
        searchIndex = results.getBlockStart();

        // An empty page disables Select, so there is no row to return or drill into.
        if (results.getRecords().size() == 0) {
            selectButton.setEnabled(false);
        }
        else {
            selectButton.setEnabled(true);
        }
        if (results.getBlockStart() + results.getRecords().size() == results.getTotalRecords()) {
            nextButton.setEnabled(false);
        }
        else {
            nextButton.setEnabled(true);
        }
        // Previous is disabled only at block start 0.
        if (results.getBlockStart() ==  0) {
            previousButton.setEnabled(false);
        }
        else {
            previousButton.setEnabled(true);
        }
   }
   
   protected void productSearch() {
       
       ProductSearchResults results = null;
       String groupCode = null;
       
       //add product detail into traversal if drilling in product groups
       if (tableModel instanceof DepartmentSearchResultsTableModel && resultsTable.getSelectedRow() > -1) {
          incrementProductGroupTraversal();
          searchIndex = -1;
        }
       
       try {
            // The criteria are trimmed before sending. The group code is null until a group has
            // been traversed.
            results = ProductSearchServiceFactory.createProductSearchService().
                       searchProducts(searchCriteriaField.getText().trim(), calculateLowestTraversedProductGroupCode(),
                            getSearchType(),searchIndex,blockSize); 

            // display error to user if total number of records greater than maximum number of results allowed
            if (results.getTotalRecords() > maxResults) {
               displayTooManyResultsError(results.getTotalRecords(), maxResults );
            }
            handlePagination(results); 
            evaluteBreadcrumb();
            updateSearchOrDepartments(results);
        }
        catch (Exception e) {
           // TODO Add code to handle these errors more gracfully
           // e.g. try to fetch resource as used to check server availability on Logon screen
            displayErrorCommunicatingWithServer();
        }
    }
    
   //fetch product groups
   protected void fetchDepartments() {

        // The supplier filter is sent only for a single-supplier order that has a current header,
        // and is null otherwise.
        String supplierCode = null;
        
         if (OrderModel.getInstance().isSingleSupplierOrder()
               && OrderModel.getInstance().getCurrentHeader() != null) {

            //get supplier being ordered from
             supplierCode = OrderModel.getInstance().getCurrentHeader().getSupplier().getCode();
        }
        try {
        // The result is kept in the field, not a local.
        results = ProductGroupServiceFactory.createProductGroupServiceService()
                .searchProductGroups(null,
                                  calculateLowestTraversedProductGroupCode(),
                                  supplierCode, navigation, getSearchType(),searchIndex,blockSize);

        handlePagination(results);
        updateSearchOrDepartments(results);
        }
        catch (Exception e) {
            // TODO Add code to handle these errors more gracfully
            // e.g. try to fetch resource as used to check server availability on Logon screen
            displayErrorCommunicatingWithServer();
        }
   }

   /**
    * The results class decides which table model is shown. The model and its fixed column widths
    * are replaced only when the kind changes, because the two models have different columns.
    */
   protected void updateSearchOrDepartments(ProductSearchResults results) {
        // Clear selection otherwise one of the selects may be null pointer
        resultsTable.getSelectionModel().clearSelection();
        // set selected to be first item
        resultsTable.getSelectionModel().setSelectionInterval(0, 0);
        if (results instanceof ProductGroupSearchResults) {
           log.info("results is product groups");
           // update resultsTable with department results or product results
           if (!(tableModel instanceof DepartmentSearchResultsTableModel)) {
               tableModel = new DepartmentSearchResultsTableModel();
               resultsTable.setModel(tableModel);
               initColumnSizes(resultsTable, tableModel);
           }
        }
        else {
           log.info("results is products");        	
           if (!(tableModel instanceof ProductSearchResultsTableModel)) {
               tableModel = new ProductSearchResultsTableModel();
               resultsTable.setModel(tableModel);
               initColumnSizes(resultsTable, tableModel);
            }
        }
        tableModel.setData(results.getRecords());  
        // Each new page is shown from its top.
        resultsTable.scrollRectToVisible(new Rectangle(0,0,0,0));
        evaluateSearchResults(results);
   }

   
   //add product group detail into traversal
   protected void incrementProductGroupTraversal() {
        //get row location from table
       if (resultsTable.getSelectedRow() > -1) {
           productGroupTraversal.add(((BaseSearchResultsTableModel)tableModel).getRowItem(resultsTable.getSelectedRow()));

           // Evaluate the breadcrumb
           evaluteBreadcrumb();
           //call product group search
           fetchDepartments();        
       }
   }

   //remove product group detail from traversal and drill back up to previous level of product group
   protected void decrementProductGroupTraversal() {
       navigation = "back";
       if (productGroupTraversal.size() > 0) {
           //remove present top level of the head of the queue
           productGroupTraversal.remove(productGroupTraversal.size()-1);
           evaluteBreadcrumb();
           //if the queue is at the root, reset the navigation code and get root product group
           if (productGroupTraversal.size() == 0 ) {
               navigation = null;
           }
           //invoke product group search
           fetchDepartments();
       }
       navigation = null;
   }
   
   //clear items in the product group traversal, clears the breadcrumb trail
   protected void clearProductGroupTraversal() {
       // A new list replaces the old one, so any list obtained earlier keeps its old entries.
       productGroupTraversal = new ArrayList();
       evaluteBreadcrumb();
   }
   
   // returns the code of the deepest product group traversed, or null at the root
   protected String calculateLowestTraversedProductGroupCode() {
      if (productGroupTraversal.size() > 0) {
         return ((ProductGroupDTO)productGroupTraversal.get(productGroupTraversal.size()-1)).getCode();
      }
      return null;
   }
   
   /**
    * In product mode this first refetches the groups at the current level from index 0.
    */
   protected void handleBack() {
       // Back
       // If we are displaying product groups then go back up one level
       if (tableModel instanceof DepartmentSearchResultsTableModel) {
          decrementProductGroupTraversal();
       }
       else {
           // Table must have product results
           // refetch the product groups for the current level
           searchIndex = 0;
           fetchDepartments();
           // If the table still shows product results then go back up one level
           if (tableModel instanceof ProductSearchResultsTableModel) {
              searchIndex = -1;
              decrementProductGroupTraversal();  
           }
       }
   }

   protected void handleNext() {
       // next button pressed
       if (tableModel instanceof ProductSearchResultsTableModel) {
           productSearch();
       }
       if (tableModel instanceof DepartmentSearchResultsTableModel) {
           fetchDepartments();
       }
   }

   
   protected void handlePrevious() {
       // Previous button pressed
       if (tableModel instanceof ProductSearchResultsTableModel) {
           productSearch();
       }
       if (tableModel instanceof DepartmentSearchResultsTableModel) {
           fetchDepartments();
       }
   }
   
   protected void handleSelect() {
       // go back to order entry - call code to return code from row selected here
       
       if (tableModel instanceof ProductSearchResultsTableModel) {
           returnSelectedLine();
       }
       if (tableModel instanceof DepartmentSearchResultsTableModel) {
           incrementProductGroupTraversal();
       }
   }
   
   /**
    * This needs a caller set through setCaller; without a selected row nothing happens. Column 0
    * holds the code, and a null cell becomes the text "null". The calling tab is shown before the
    * code is handed over.
    */
   final void returnSelectedLine() {
       if (resultsTable.getSelectedRow() < 0 || resultsTable.getSelectedRow() >= tableModel.getRowCount()) {
           return;
       }
       String selectedCode = "" + resultsTable.getValueAt(resultsTable.getSelectedRow(), 0);
       tabPane.setSelectedIndex(callingTab);
       prodAccept.setText(selectedCode);
       // Call the product accept action performed with a dummy action event
       prodAccept.actionPerformed(new ActionEvent(this, 0, ""));
       searchCriteriaField.setText("");
   }
   
    /**
     * Joins the traversed group descriptions with " > ", e.g. "Food > Dairy". With an empty
     * traversal the label becomes empty.
     */
    private void evaluteBreadcrumb() {
        StringBuffer sb = new StringBuffer();
        String sep = "";
        for (Iterator i = productGroupTraversal.iterator(); i.hasNext();) {
            ProductGroupDTO dto = (ProductGroupDTO) i.next();
            sb.append(sep);
            sb.append(dto.getDescription().trim());
            sep = " > ";
        }
        breadcrumbLabel.setText(sb.toString());
    }

   /**
    * With total 40 and start 0 showing 15 rows, this reads "40 items found, displaying 1 to 15".
    * At start 15 it reads "16 to 30". A total of zero or less shows only the count.
    */
   public void evaluateSearchResults(ProductSearchResults results) {
        String resultsInfo = "";
        if (results.getTotalRecords() <= 0) {
            resultsInfo = results.getTotalRecords() + " items found";            
        }
        else if (results.getBlockStart() == 0) {
            resultsInfo = results.getTotalRecords() + " items found, displaying " 
                            + (results.getRecords().size() > 0 ? 1: 0) 
                            + " to " + (results.getBlockStart() + results.getRecords().size());
        }
        else {
            // block start is zero based, the displayed position is one based
            resultsInfo = results.getTotalRecords() + " items found, displaying " 
                            + (results.getBlockStart() + 1)  
                            + " to " + (results.getBlockStart() + results.getRecords().size());
        }
        resultsInfoLabel.setText(resultsInfo);
   }
   
   // returns an integer representing the searchType
   public int getSearchType() {  
      // The action commands are numeric strings set on the radio buttons. Starts With is selected
      // at build time, so the group always has a selection.
      String radioAction = radioGroup.getSelection().getActionCommand();
      return Integer.parseInt(radioAction);
   }
   
   public static void displayErrorCommunicatingWithServer() {
      VHDialog dialog = VHUtils.getDialog();
      dialog.add(new VHLabel("There was a problem communicating"));
      dialog.add(new VHLabel("with the server"));
      dialog.setMode(6);
      dialog.setModal(true);
      dialog.setVisible(true);
   }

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
    * Must be called before the tab is shown or a line is returned. callingTab is the tab index to
    * return to.
    */
   public void setCaller(VHProductAccept prodAccept, String callerTitle, int callingTab) {
      this.prodAccept = prodAccept;
      this.callerTitle = callerTitle;
      this.callingTab = callingTab;
   }
   
   /**
    * Each command is matched independently and at most one matches. Search and toggleDeptSearch
    * cannot both match, since toggleDeptSearch is compared case-sensitively.
    */
   public void actionPerformed(ActionEvent ae) {
      BusyCursor.showBusyCursor();
      navigation = null;
      // 1 valid search?
      // TODO Check search criteria needs capture - check this elsewhere too
      // Could be no search criteria
      if (ae.getActionCommand().equalsIgnoreCase("Search")) {
          // A new search discards any paging position.
          searchIndex = -1;
          productSearch();
      }
      // 2 Select selected item in the table and return to the calling module
      // need to pass on search results and position on first record
      if (ae.getActionCommand().equalsIgnoreCase("Select")) {
          searchIndex = -1;
          // If drilling down into product groups then get the next level down
          handleSelect();
      }
      
      // 3 Back
      if (ae.getActionCommand().equalsIgnoreCase("Back")) {
          searchIndex = -1;
          handleBack();
      }

      // 4 Next button pressed
      if (ae.getActionCommand().equalsIgnoreCase("Next")) {
          searchIndex += blockSize;
          handleNext();
      }

      // 5 Previous button pressed
      if (ae.getActionCommand().equalsIgnoreCase("Previous")) {
          searchIndex -= blockSize;
          handlePrevious();
      }
     
     // Context menu items
     if (ae.getActionCommand().equals("toggleDeptSearch")) {
        // Leaves department search, empties the traversal, breadcrumb, table and info line, then
        // returns to the calling tab.
        OrderModel.getInstance().setDoingDepartmentSearch(false);
    
        productGroupTraversal.clear();
        breadcrumbLabel.setText(" ");
        tableModel.setData(new ArrayList());
        resultsInfoLabel.setText(" ");
        tabPane.setSelectedIndex(callingTab);
    }
      
      BusyCursor.hideBusyCursor();
      return;
   }

    public void tabSelected(TabSelectionEvent tse) {
        tabPane.setTitleAt(callingTab, callerTitle);
        if (isDepartmentSearch) {
            VHUtils.getFrame().setTitle("Department Search");            
        }
        else {
            VHUtils.getFrame().setTitle("Product Search");      
        }
        if (isDepartmentSearch) {
            setName("DepartmentSearch");
            JCheckBoxMenuItem deptSearchItem = new JCheckBoxMenuItem("Department Search");
            deptSearchItem.setActionCommand("toggleDeptSearch");
            deptSearchItem.addActionListener(this);
            deptSearchItem.setSelected(true);
            ContextMenuManager.getInstance().add(deptSearchItem);
        }
        else {
            setName("ProductSearch");
        }
        searchCriteriaField.setText("");
        searchCriteriaField.requestFocus();

        // Escape is bound here and unbound in tabDeselected, so the binding exists only while this
        // tab is shown.
        registerKeyboardAction(new CancelPanelAction(this), KeyStroke.getKeyStroke('\u001b'), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Strangely if we use reguster keyboard action above then we also need to add this line, but not good practice to do so 
        searchCriteriaField.getTextField().getKeymap().addActionForKeyStroke(KeyStroke.getKeyStroke('\u001b'), new CancelPanelAction(this));

        // search to refresh
        fetchDepartments();
    
    }
    
    /**
     * Disables this panel's tab and blanks the titles of the selected and calling tabs.
     */
    public void tabDeselected(TabSelectionEvent tse) {
        int index;
        if (isDepartmentSearch) {
            index = tabPane.indexOfTabName("DepartmentSearch");
        }
        else {
            index = tabPane.indexOfTabName("ProductSearch");
        }
        tabPane.setEnabledAt(index, false);
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
        tabPane.setTitleAt(callingTab, "");
        
        unregisterKeyboardAction(KeyStroke.getKeyStroke('\u001b'));
        searchCriteriaField.getTextField().getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke('\u001b'));
    }

    public static class CancelPanelAction extends AbstractAction {
        private final ProductSearch panel;
        public CancelPanelAction(ProductSearch panel) {
            this.panel = panel;
        }
        /**
         * As a nested class this can read the panel's private fields.
         */
        public void actionPerformed(ActionEvent ae) {
            // Escape returns to the calling tab
            panel.tabPane.setSelectedIndex(panel.callingTab);
        }
    }

   protected static class MouseMonitor extends MouseAdapter {
       private final ProductSearch panel;
       protected MouseMonitor(ProductSearch panel) {
           this.panel = panel;
       }
       public void mousePressed(MouseEvent e) {
           if (e.getClickCount() ==2) {
               // A double click acts as Select. The lowercase command still matches because
               // actionPerformed compares case-insensitively.
               panel.actionPerformed(new ActionEvent(panel.selectButton, 0, "select"));
          }
       }
   }
   
   /**
    * Each column's minimum, preferred and maximum widths are set to the width of a sample string,
    * so users cannot resize the columns. The sample array must have at least as many entries as
    * the model has columns. No widths are set if the header renderer is null.
    */
   private void initColumnSizes(JTable table, TableModel model) {
       // Note: If you add columns to this model, make sure to grow this array accordingly.
       Object [] longValues;
       if (model instanceof DepartmentSearchResultsTableModel) {
           longValues = new Object[]{"WWWWWWW", "WWWWWWWWWWWWWWWWWWWW"};
       }
       else {
           longValues = new Object[]{"888888888", "WWWWWWWWWWWWWWWW", "88888888"};
       }


       // get the rendered mechanism/object from the table header
       TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();
       
       resultsTable.sizeColumnsToFit(-1);
       if (headerRenderer != null) {
           for (int i = 0; i < model.getColumnCount(); i++) {

               // got component from table header using the sample values
               Component comp =
                   headerRenderer.getTableCellRendererComponent
                   (null, longValues[i], false, false, 0, 0);
               // got column from the JTable
               TableColumn column = table.getColumnModel().getColumn(i);
               // set minimum, preferred and maximum widths to be same.
               column.setPreferredWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String)longValues[i]));
               column.setMinWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String)longValues[i]));
               column.setMaxWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String)longValues[i]));
           }
       }
       resultsTable.getTableHeader().resizeAndRepaint();
   }
 
   /**
    * Keeps Tab focus traversal cycling within this panel.
    */
   public boolean isFocusCycleRoot() {
       return true;
   }
}
