/*
 * Builds the handheld's main frame: a status bar along the bottom, then a tabbed pane that holds
 * the login screen, a home menu and every application panel. The login tab goes in first and is
 * the only tab left enabled, so nothing else can be reached until a successful logon enables the
 * other tabs. A single GridBagConstraints is reused across the status bar cells, so each cell
 * inherits whatever the previous cell set unless it is changed. The frame is shown, and the login
 * field is focused, only after all panes exist, with a busy cursor covering the whole build.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.HHTMainApp;
import com.cytelin.v21.hht.HHTMenu;
import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.app.goodsin.GoodsInHeader;
import com.cytelin.v21.hht.app.goodsin.GoodsInLineEntry;
import com.cytelin.v21.hht.app.goodsin.GoodsInLineSearch;
import com.cytelin.v21.hht.app.goodsin.GoodsInOrderSearch;
import com.cytelin.v21.hht.app.replen.Picking;
import com.cytelin.v21.hht.app.ordering.OrderEntry;
import com.cytelin.v21.hht.app.stockcount.StockCountFormSelection;
import com.cytelin.v21.hht.app.stockcount.StockCountLocationSelection;
import com.cytelin.v21.hht.app.stockcount.StockCountProductDetail;
import com.cytelin.v21.hht.app.stockcount.StockCountReview;
import com.cytelin.v21.hht.app.stockcount.StockCountSectionSelection;
import com.cytelin.v21.hht.comp.VHBatteryStatus;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHWifiStatus;
import com.cytelin.v21.hht.plaf.HHTBorders;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

import symbol.Spectrum24;

/**
 * Main application frame. Uses a tabbed pane that takes over the whole space,
 * with a status bar along the bottom.
 */
public class MainApp extends HHTMainApp {

  private static final Logger log = Logger.getLogger(MainApp.class);

  private JMenuBar menuBar = new JMenuBar();
  /**
   * Held as a field so getSearchPanel can hand out the same panel that is registered as the
   * "Search" tab.
   */
  private SearchPanel search = new SearchPanel();

  private VHTabbedPane tabPane;
  /**
   * the tabbed pane is the main entry point for all of the logic needed to
   * update and work with the various view models.
   */
  public MainApp() {
    super();

    JPanel menuPanel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = 0;
    gbc.fill = GridBagConstraints.BOTH;

    // The options menu and the battery monitor both get weight 50, so they share the spare width
    // equally; later cells set weight 0 and keep their natural width.
    gbc.weightx = 50;
    gbc.weighty = 100;
    gbc.anchor = GridBagConstraints.CENTER;

    menuBar.add(ContextMenuManager.getInstance().getOptionsMenu());
    menuPanel.add(menuBar, gbc);
    // The options menu starts disabled.
    ContextMenuManager.getInstance().setEnabled(false);

    gbc.weightx = 50;

    gbc.gridx++;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0,0,0,3);
    VHBatteryStatus batteryMonitor = new VHBatteryStatus();
    menuPanel.add(batteryMonitor, gbc);

    gbc.weightx = 0;

    gbc.gridx++;
    gbc.insets = new Insets(2,4,0,3);
    VHButton keyboard = VHUtils.createImageButton("keyboard");
    // Toggles the on-screen keypad by inverting its current visibility.
    keyboard.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          VHUtils.setKeypadVisible( !VHUtils.isKeyPadVisible() );
        }
      });
    menuPanel.add(keyboard, gbc);

    // The wifi indicator is only added when Spectrum24 reports support. Here weighty drops to 0
    // and fill ends as NONE, and the version label inherits both; without the indicator, the label
    // keeps weighty 100 and HORIZONTAL fill.
    if(Spectrum24.isSupported()) {
      gbc.insets = new Insets(0,3,0,4);
      gbc.gridx++;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weighty = 0;
      gbc.weightx = 0;
      gbc.fill = GridBagConstraints.NONE;
      menuPanel.add(new VHWifiStatus(), gbc);
    }
    
    gbc.gridx++;
    gbc.insets = new Insets(4,2,0,0);
    menuPanel.add( new JLabel(HHTProperties.getProperty("application.version")), gbc);
    
    menuPanel.setBorder(HHTBorders.getStatusBarBorder());
    getContentPane().add(menuPanel, BorderLayout.SOUTH);

    log.debug("frame is visible, showing busy cursor");
    // Stays up until the last line of the constructor hides it.
    BusyCursor.showBusyCursor();

    TimeZone defaultTZ = TimeZone.getDefault();
    // getRawOffset is in milliseconds and ignores daylight saving.
    VHUtils.setHourOffset(defaultTZ.getRawOffset());
    getTID();

    // set up the default tabbed pane and home screen.
    tabPane = new VHTabbedPane(true);
    tabPane.setBackground(java.awt.Color.lightGray);

    // Login is given the pane so it can disable and re-enable tabs itself.
    Login login = new Login(tabPane);

    // Added first, so "Logoff" is index 0; the enabling code below and Login both look it up by
    // that title.
    tabPane.addPane("Logoff", login, VHUtils.createImageIcon("icons/logoff.gif"));
    // A placeholder at index 1; it is swapped for the HHTMenu below, because the menu is built
    // from the finished pane.
    tabPane.addPane("Main", new JPanel());
    tabPane.setHomeIndex(tabPane.indexOfTab("Main"));
    tabPane.addPane("Search", search, false);
    tabPane.addPane("ProductSearch", new ProductSearch(), false);
    tabPane.addPane("DepartmentSearch", new ProductSearch(true), false);
    tabPane.addPane("Ordering", new OrderEntry(), false);
    tabPane.addPane("SupplierSearch", new SupplierSearch(), false);
    tabPane.addPane("StockCountFormSelection", new StockCountFormSelection(), false);
    tabPane.addPane("StockCountSectionSelection", new StockCountSectionSelection(), false);
    tabPane.addPane("StockCountLocationSelection", new StockCountLocationSelection(), false);
    tabPane.addPane("StockCountProductDetail", new StockCountProductDetail(), false);
    tabPane.addPane("StockCountReview", new StockCountReview(), false);
    tabPane.addPane("GoodsInSupplierSearch", new GoodsInSupplierSearch(), false);
    tabPane.addPane("GoodsInOrderSearch", new GoodsInOrderSearch(), false);
    tabPane.addPane("GoodsInHeader", new GoodsInHeader(), false);
    tabPane.addPane("GoodsInLineEntry", new GoodsInLineEntry(), false);
    tabPane.addPane("GoodsInLineSearch", new GoodsInLineSearch(), false);
    tabPane.addPane("GoodsInNoteSearch", new GoodsInNoteSearch(), false);
    // the pick list hands the line picked to this tab
    tabPane.addPane("Picking", new Picking(), false);

    HHTMenu menu = new HHTMenu(tabPane);

    // Index 1 is the "Main" tab added above, the one set as the home index.
    tabPane.setComponentAt(1, menu);
    tabPane.setIconAt(1, VHUtils.createImageIcon("icons/home-small-trans.gif"));

    new AppController();

    tabPane.setSelectedIndex(0);

    // Every tab is disabled, then only the login tab is re-enabled. Both calls below hit index 0,
    // because "Logoff" is at index 0.
    for (int i = 0; i < tabPane.getTabCount(); i++) {
      tabPane.setEnabledAt(i,false);
    }

    tabPane.setEnabledAt(tabPane.indexOfTab("Logoff"), true);

    tabPane.setEnabledAt(0, true);

    JPanel p = new JPanel(new BorderLayout());
    p.add(tabPane, BorderLayout.CENTER);
    p.add(getKeypad(), BorderLayout.SOUTH);
    getContentPane().add(p);

    // The frame is made visible before the battery monitor starts and before layout is
    // revalidated, so the panel added just above gets laid out.
    setVisible(true);

    batteryMonitor.startMonitor();

    invalidate();
    validate();
    repaint();

    // Focus is requested after the frame is visible; an undisplayed component generally cannot
    // take focus.
    login.setDefaultFocus();

    // ensure the scanner is ready
    VHUtils.getScanner();

    BusyCursor.hideBusyCursor();
  }

  public VHTabbedPane getTabbedPane() {
    return tabPane;
  }

  public SearchPanel getSearchPanel() {
    return search;
  }

  /**
   * Keeps the frame itself out of keyboard focus traversal.
   */
  public boolean isFocusTraversable() {
    return false;
  }

}
