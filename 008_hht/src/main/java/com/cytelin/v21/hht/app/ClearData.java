package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHCheckButton;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.Audit;
import com.cytelin.v21.hht.data.Inventory;
import com.cytelin.v21.hht.data.OrderLine;
import com.cytelin.v21.hht.data.PriceValidation;
import com.cytelin.v21.hht.data.PurchAdviceHdr;
import com.cytelin.v21.hht.data.SELList;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The clearData class enables the user to delete the data held on their PDT.
 *
 * @see VHAppPanel
 */
public class ClearData extends VHAppPanel implements ActionListener {
  private VHCheckButton clearStockCounts = new
    VHCheckButton("Clear Stock Count Data");
  private VHCheckButton clearOrder       = new VHCheckButton("Clear Order Data");
  private VHCheckButton clearTicketValidation  = new VHCheckButton("Clear Price Check Data");
  private VHCheckButton clearSEL         = new VHCheckButton("Clear SEL Request Data");
  private VHButton button                = new VHButton("Start");
  
  //Tab Pane
  private VHTabbedPane tabPane = ((MainApp)(VHUtils.getFrame())).
                                   getTabbedPane();
  
  /**
   * The default constructor for ClearData.
   */
  public ClearData() {
    super();
    try {
      jbInit();
    }
    catch (Exception ex) {
      // Construction still completes if layout setup fails; only the stack trace is printed.
      ex.printStackTrace();
    }
  }

  /**
   * Overrides the tabSelected method of VHAppPanel
   */
  public void tabSelected(TabSelectionEvent tse) {
    // The tab shows the frame title only while selected; deselecting blanks it.
    tabPane.setTitleAt(tabPane.getSelectedIndex(),
                       VHUtils.getFrame().getTitle());
  }

  /**
   * Overrides the tabDeselected method of VHAppPanel
   */
  public void tabDeselected(TabSelectionEvent tse) {
    tabPane.
      setTitleAt(tabPane.getSelectedIndex(), "");
  }

  /**
   * Clears the data corresponding to which buttons user checked
   */
  public void actionPerformed(ActionEvent e) {
    boolean dataCleared = false;

    // Each ticked option clears its own table and the audit entries under the code passed with it.
    if (clearOrder.getState()) {
      OrderLine.clear();
      Audit.clear("7");
      dataCleared = true;
    }

    if (clearStockCounts.getState()) {
      Inventory.clear();
      Audit.clear("5");
      dataCleared = true;
    }
    
    if (clearTicketValidation.getState()) {
      PriceValidation.clear();
      Audit.clear("6");
      dataCleared = true;
    }

    if (clearSEL.getState()) {
      SELList.clear();
      Audit.clear("8");
      dataCleared = true;
    }

    // The confirmation appears only if something was ticked; pressing Start with nothing ticked
    // just resets the options.
    if (dataCleared) {
      VHUtils.getDialog().add(new VHLabel("Data Cleared Successfully"));
      VHUtils.getDialog().setMode(6);
      VHUtils.getDialog().setModal(true);
      VHUtils.getDialog().setVisible(true);
    }
    
    // Every option is unticked after each run, so the next press starts from nothing ticked.
    clearOrder.setState(false);
    clearStockCounts.setState(false);
    clearTicketValidation.setState(false);
    clearSEL.setState(false);

   //If no purc advice is checked, activate main tab
   if (PurchAdviceHdr.countChecked() == 0) {
     // The Main tab is enabled and selected only when no purchase advice is checked; it is found
     // by its tab name.
     int main = ((MainApp)(VHUtils.getFrame())).getTabbedPane().
                          indexOfTabName("Main");

      ((MainApp)(VHUtils.getFrame())).getTabbedPane().
        setEnabledAt(main, true);

      ((MainApp)(VHUtils.getFrame())).getTabbedPane().
        setSelectedIndex(main);
    }
  }

  /**
   * Private method to help design the JBuilder component
   * @exception Exception Captures expections
   */
  private void jbInit() throws Exception {
    
    //Set Layout and panel prop
    setLayout(new GridBagLayout());
    // Components stack in column 0; each gridy step moves one row down.
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.anchor = GridBagConstraints.CENTER;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;

    //Add components
    add(clearOrder, gbc);
    gbc.gridy++;
    add(clearStockCounts, gbc);

    gbc.gridy++;
    gbc.gridy++;
    add(clearTicketValidation, gbc);

    gbc.gridy++;
    add(clearSEL, gbc);

    gbc.gridy++;
    gbc.gridy++;
    gbc.anchor = GridBagConstraints.SOUTHEAST;
    gbc.fill = GridBagConstraints.NONE;
    // Only the button row takes extra height, so the check buttons stay at the top and the button
    // sits bottom-right.
    gbc.weighty = 1.0;
    add(button, gbc);

    //listeners
    button.addActionListener(this);
  }

  /**
   * Returns the application name which is used to identify the application in
   * the HHTFramework constraints file.
   * @return the application name as a String
   */
  public String getAppName() {
    // Must match the name in the framework constraints file.
    return "clearData";
  }
}
