package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.device.IDeviceService;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.panels.IPanelGroupService;
import com.cytelin.v21.star.maintenance.service.panels.IPanelItemService;
import com.cytelin.v21.star.maintenance.service.panels.IPanelService;
import com.cytelin.v21.star.maintenance.service.panels.PanelGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.panels.PanelItemServiceHome;
import com.cytelin.v21.star.maintenance.service.panels.PanelServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.panels.PanelDTO;
import com.cytelin.v21.star.persistence.panels.PanelDTOHome;
import com.cytelin.v21.star.persistence.panels.PanelGroupDTO;
import com.cytelin.v21.star.persistence.panels.PanelGroupDTOHome;
import com.cytelin.v21.star.persistence.panels.PanelItemDTO;
import com.cytelin.v21.star.persistence.panels.PanelItemDTOHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;

public class Utils {
  public static final String MENU_SET_EXISTS_MSG = "errors.menuSetExists";
  public static final String MENU_NAME_EXISTS_MSG = "errors.menuNameExists";
  public static final String BUTTONS = " Buttons";
  private static PanelGroupDTO currentPanelGroupDto = null;

  public Utils() {
  }

  /**
   * Copies the menu set's id, name and menu list straight into the form.
   */
  public static void populateMenuSetForm(MenuSetView form, MenuSetBean menuSet) {
    form.setMenuSetId(menuSet.getId());
    form.setMenuSetName(menuSet.getName());
    form.setMenus(menuSet.getMenus());
  }

  public static void populateLayoutForm(MenuLayoutView form, MenuButtonGridBean buttonGrid) {
    // The form's selected button index is 1-based and the grid is 0-based, so index 1 reads the
    // first button.
    MenuButtonBean button = buttonGrid.getButton(form.getSelectedButtonIndex() - 1);

    form.setArticleNumber(button.getArticleNumber());
    form.setLabel(button.getLabel());
    form.setColor(button.getColor());
    form.setImageDescription(button.getImageDescription());

    // Only these three actions are shown as they are. Any other action, including null, is shown
    // as "other" and the raw value goes into the free-text field.
    if ((button.getItemAction() != null)
        && (button.getItemAction().equals("menuSale")
            || button.getItemAction().equals("modifierSale")
            || button.getItemAction().equals("itemAdjective"))) {
      form.setItemAction(button.getItemAction());
      form.setItemActionOther("");
    } else {
      form.setItemAction("other");
      form.setItemActionOther(button.getItemAction());
    }
  }

  /**
   * Given a menuset id, loads the data for the given menuSet
   *
   * <p>After the call the menuSet object is filled with the menuSet's menu info
   *
   * @param menuSet - the menuSet top populate
   * @param id - the menuSet id to load
   * @throws RemoteException
   * @throws BOException
   */
  public static void loadMenuSet(MenuSetBean menuSet, String id)
      throws RemoteException, BOException {
    // If no menu set has this id, the method returns and the bean keeps whatever it held before.
    PanelGroupDTO panelGroupDto =
        PanelGroupServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(id));
    if (panelGroupDto == null) {
      // If the menu set no longer exists, leave the bean untouched
      return;
    }
    menuSet.setId(panelGroupDto.getPrimaryKey().toString());
    menuSet.setName(panelGroupDto.getName());

    List menus = new Vector();
    RecordBlock panelItems =
        PanelItemServiceHome.create().findByPanelGroup(panelGroupDto.getPrimaryKey(), 1, -1);
    int counter = 1;
    for (Iterator panelItemIterator = panelItems.getRecords().iterator();
        panelItemIterator.hasNext(); ) {
      PanelItemDTO panelItem = (PanelItemDTO) panelItemIterator.next();
      if (counter > 0) {
        MenuBean menu = new MenuBean();
        menu.setId(panelItem.getPrimaryKey().toString());
        menu.setTitle(panelItem.getLabel());
        String tabImage = panelItem.getImageUp();
        // Convert the image name into a color
        String color = tabImage.substring(tabImage.lastIndexOf("_") + 1, tabImage.lastIndexOf("."));
        menu.setColor(color);
        menus.add(menu);
        // Add in the tabs for this menu, if they exist
        // The menus' button panels are kept in QSRSalesButtons (createMenuSet, deleteMenuSet)
        for (int j = 0; j < 5; j++) {
          PanelGroupDTO panelGroupPageDto =
              PanelGroupServiceHome.create().find("QSRSalesButtons");
          String panelName = panelItem.getLabel() + "Tab" + j + BUTTONS;
          PanelDTO panelDto =
              PanelServiceHome.create()
                  .findByPanelGroupAndName(panelGroupPageDto.getPrimaryKey(), panelName);
          if (panelDto != null) {
            MenuBean menuPage = new MenuBean();
            menuPage.setId(panelDto.getPrimaryKey().toString());

            // The title is the part of the name before the last space
            int index = panelDto.getName().lastIndexOf(" ");
            // Every name built above contains a space, so "DrinksTab0 Buttons" gives the title
            // "DrinksTab0".
            menuPage.setTitle(panelDto.getName().substring(0, index));

            // A page takes its color from its parent tab's image.
            tabImage = panelItem.getImageUp();
            // Convert the image name into a color
            color = tabImage.substring(tabImage.lastIndexOf("_") + 1, tabImage.lastIndexOf("."));
            menuPage.setColor(color);
            menus.add(menuPage);
          }
        }
      }
      counter++;
    }
    menuSet.setMenus(menus);
  }

  /**
   * Loads and returns the button grid for the given menu
   *
   * @param menuName the menu to load buttons for
   * @param gridColor the grid color for the menu
   * @param menuSetName the name of the menu set that the menu belongs to
   * @throws RemoteException
   * @throws BOException
   */
  public static MenuButtonGridBean getButtonGridForMenu(
      String menuName, String gridColor, String menuSetName) throws RemoteException, BOException {
    // Builds one button per grid cell (rows × columns), in row-major order. Cells with no stored
    // item get placeholder buttons.
    MenuButtonGridBean buttonGrid = new MenuButtonGridBean();

    // The menus' button panels are kept in QSRSalesButtons (createMenuSet, deleteMenuSet)
    PanelGroupDTO panelGroupDto =
        PanelGroupServiceHome.create().find("QSRSalesButtons");
    // This is stored in a static field, so it holds the group from the latest call by any caller.
    // updateMenuButtonGrid reads it when it has to create a new panel.
    Utils.currentPanelGroupDto = panelGroupDto;
    // The name is trimmed for the lookup only; the grid keeps the untrimmed menuName.
    String panelName = menuName.trim() + BUTTONS;
    PanelDTO panelDto =
        PanelServiceHome.create().findByPanelGroupAndName(panelGroupDto.getPrimaryKey(), panelName);
    if (panelDto == null) {
      throw new BOException("Panel not found");
    } 
    buttonGrid.setColor(gridColor);
    buttonGrid.setName(menuName);
    buttonGrid.setId(panelDto.getPrimaryKey().toString());
    buttonGrid.setRows(panelDto.getRows());
    buttonGrid.setColumns(panelDto.getCols());

    RecordBlock panelButtons =
        PanelItemServiceHome.create().findByPanel(panelDto.getPrimaryKey(), 1, -1);
    if (panelButtons.getSize() > 0) {
      Iterator iterator = panelButtons.getRecords().iterator();
      PanelItemDTO panelItem = (PanelItemDTO) iterator.next();
      int row = 0;
      int col = 0;
      boolean processed = false;
      // A stored item is used only when its row and column equal the current cell, and the
      // iterator moves on only after that item has been placed. The records must therefore arrive
      // in row-major order. Example: with 2 rows × 3 columns there are 6 cells, and cell i=4 is
      // row 1, col 0.
      for (int i = 1; i <= buttonGrid.getRows() * buttonGrid.getColumns(); i++) {
        boolean skip = false;
        MenuButtonBean button = new MenuButtonBean();
        if (processed) {
          if (iterator.hasNext()) {
            processed = false;
            panelItem = (PanelItemDTO) iterator.next();
          }
        }
        // Skip panels that don't have items on them
        if (panelItem == null || panelItem.getRow() != row || panelItem.getCol() != col) {
          skip = true;
        }

        // The position moves forward before the button is filled in, because the match for this
        // cell has already been decided.
        col++;
        if (col == buttonGrid.getColumns()) {
          col = 0;
          row++;
        }
        if (!skip) {
          processed = true;
          button.setId(panelItem.getPrimaryKey().toString());
          if (null != panelItem.getLabel()) {
            button.setLabel(panelItem.getLabel());
          }
          button.setArticleNumber(panelItem.getEventData());
          button.setImageDescription(panelItem.getImageUp());
          button.setItemAction(panelItem.getEventAction());
          // An alwaysActive value of 0 is shown as a disabled button.
          button.setDisabled(panelItem.getAlwaysActive() == 0);
          String tabImage = panelItem.getImageUp();
          // Convert the image name into a color
          String color = "unknown_unknown";
          String shade = "";
          // "button_light_red.gif" gives color "light_red" and masterColor "red". "button_red.gif"
          // gives "red" for both, because indexOf returns -1 when there is no '_'. Any other image
          // keeps "unknown_unknown".
          if (tabImage != null && tabImage.startsWith("button_")) {
            color = tabImage.substring("button_".length(), tabImage.lastIndexOf("."));
          }
          String masterColor = color.substring(color.indexOf("_") + 1);
          // If the button is the wrong color, make it the right color and
          // perserve the shade
          if (!buttonGrid.getColor().equals(masterColor)) {
            // A color with no '_' keeps its own master color. So with "button_red.gif" on a blue
            // grid, the button stays red.
            if (color.lastIndexOf("_") != -1) {
              shade = color.substring(0, color.lastIndexOf("_"));
              color = shade + "_" + buttonGrid.getColor();
            }
            masterColor = color.substring(color.indexOf("_") + 1);
          }
          // Make sure the color is valid
          if (!checkColor(shade, masterColor)
              || button.getLabel() == null
              || button.getLabel().length() == 0) {
            shade = "";
            masterColor = "gray";
          }
          // shade is empty on every path that reaches here, so the result is always the bare
          // master color.
          color = (shade.length() == 0) ? masterColor : shade + "_" + masterColor;
          button.setColor(color);
        } else {
          // Placeholder buttons have no id. updateMenuButtonGrid saves them only once an action is
          // set.
          button.setLabel("Button " + i);
          button.setColor("medium_" + buttonGrid.getColor());
        }
        buttonGrid.addButton(button);
      }
    } else {
      for (int i = 1; i <= buttonGrid.getRows() * buttonGrid.getColumns(); i++) {
        MenuButtonBean button = new MenuButtonBean();
        button.setLabel("Button " + i);
        button.setColor("medium_" + buttonGrid.getColor());
        buttonGrid.addButton(button);
      }
    }
    return buttonGrid;
  }

  /**
   * Returns true only when shade is empty and color is one of the seventeen names listed.
   */
  private static boolean checkColor(String shade, String color) {
    boolean good = true;
    if (shade.length() > 0) {
      good = false;
    }
    if (!color.equals("aqua")
        && !color.equals("gray")
        && !color.equals("navy")
        && !color.equals("silver")
        && !color.equals("black")
        && !color.equals("green")
        && !color.equals("brown")
        && !color.equals("teal")
        && !color.equals("blue")
        && !color.equals("lime")
        && !color.equals("purple")
        && !color.equals("white")
        && !color.equals("fuchsia")
        && !color.equals("orange")
        && !color.equals("red")
        && !color.equals("tan")
        && !color.equals("yellow")) {
      good = false;
    }
    return good;
  }

  /**
   * Loads and returns the button grid for the given menu
   *
   * @throws RemoteException
   * @throws BOException
   */
  public static MenuButtonGridBean getButtonGridForMenu(MenuSetBean menuSet, int menuIndex)
      throws RemoteException, BOException {
    return Utils.getButtonGridForMenu(
        menuSet.getMenu(menuIndex).getTitle(),
        menuSet.getMenu(menuIndex).getColor(),
        menuSet.getName());
  }

  public static Collection getMenuSetsForLocation(String location)
      throws RemoteException, BOException {
    PrimaryKey locationKey = new SimplePrimaryKey(location);
    RecordBlock panelGroups =
        PanelGroupServiceHome.create().findByLocation(locationKey, 1, -1);
    return panelGroups.getRecords();
  }

  /**
   * A null or empty location returns false without a lookup.
   */
  public static boolean isValidLocation(String location) throws RemoteException, BOException {
    if (location != null && !"".equals(location)) {
      ILocation locationDto =
          LocationServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(location));
      return (locationDto != null);
    }
    return false;
  }

  public static ILocation getLocation(String location) throws RemoteException, BOException {
    ILocation locationDto = LocationServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(location));
    return locationDto;
  }
  

  /**
   * A null or empty id returns false without a lookup.
   */
  public static boolean isValidMenuSet(String menuSetId) throws RemoteException, BOException {
    if (menuSetId != null && !"".equals(menuSetId)) {
      PanelGroupDTO panelGroupDto =
          PanelGroupServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(menuSetId));
      return (panelGroupDto != null);
    }
    return false;
  }

  /**
   * Given a menuSet bean, creates the actual menuSet in the database. Creates menu tabs and
   * associated button grids with default styling.
   *
   * @param menuSet contains the menuSet to create
   * @throws RemoteException
   * @throws BOException
   */
  public static ActionErrors createMenuSet(
      MenuSetBean menuSet, PrimaryKey orguId)
      throws RemoteException, BOException, PersistenceConfigException {
    ActionErrors errors = new ActionErrors();
    IPanelGroupService panelGroupService = PanelGroupServiceHome.create();
    IPanelService panelService = PanelServiceHome.create();
    IPanelItemService panelItemService = PanelItemServiceHome.create();
    // Create the menu set
    PanelGroupDTO panelGroupDto = PanelGroupDTOHome.create();
    panelGroupDto.setLocationId(menuSet.getLocation().getPrimaryKey());
    panelGroupDto.setName(menuSet.getName());
    // This is a read only field, set to a default value
    panelGroupDto.setRows(1);
    panelGroupDto.setCols(7);
    try {
      // Any failure to save is reported as a duplicate menu-set name, and nothing else gets
      // created.
      panelGroupService.save(panelGroupDto);
    } catch (BOException e1) {
      errors.add("exception", new ActionError(MENU_SET_EXISTS_MSG, menuSet.getName()));
      return errors;
    }

    // The primary key is read after save, and every child row below is attached to it.
    menuSet.setId(panelGroupDto.getPrimaryKey().toString());

    // Create the menu tabs for the menu set using QSRSalesTabs
    PanelGroupDTO salesTabsPanelGroupDto = panelGroupService.find("QSRSalesTabs");

    RecordBlock salesTabsPanels =
        panelService.findByPanelGroup(salesTabsPanelGroupDto.getPrimaryKey(), 1, -1);
    for (Iterator salesTabsPanelIterator = salesTabsPanels.getRecords().iterator();
        salesTabsPanelIterator.hasNext(); ) {
      PanelDTO tabPanel = (PanelDTO) salesTabsPanelIterator.next();
      PanelDTO newTabPanel = PanelDTOHome.create();
      newTabPanel.setName(tabPanel.getName());
      newTabPanel.setRows(tabPanel.getRows());
      newTabPanel.setCols(tabPanel.getCols());
      newTabPanel.setPanelGroupId(panelGroupDto.getPrimaryKey());
      panelService.save(newTabPanel);
    }

    RecordBlock salesTabItems =
        panelItemService.findByPanelGroup(salesTabsPanelGroupDto.getPrimaryKey(), 1, -1);
    // Counts the copied template items so the menu tabs added below start in the next column.
    // Example: with two template items, the first menu tab goes in column 2.
    int colCounter = 0;
    for (Iterator salesTabItemIterator = salesTabItems.getRecords().iterator();
        salesTabItemIterator.hasNext(); ) {
      PanelItemDTO tabPanelItem = (PanelItemDTO) salesTabItemIterator.next();
      PanelItemDTO newPanelItem = PanelItemDTOHome.create();
      newPanelItem.setLabel(tabPanelItem.getLabel());
      newPanelItem.setRow(tabPanelItem.getRow());
      newPanelItem.setCol(tabPanelItem.getCol());
      newPanelItem.setEventAction(tabPanelItem.getEventAction());
      newPanelItem.setImageUp(tabPanelItem.getImageUp());
      newPanelItem.setImageDown(tabPanelItem.getImageDown());
      newPanelItem.setEventData(tabPanelItem.getEventData());
      newPanelItem.setPanelGroupId(panelGroupDto.getPrimaryKey());
      newPanelItem.setValidationCodeActionType(tabPanelItem.getValidationCodeActionType());
      panelItemService.save(newPanelItem);
      colCounter++;
    }

    // Get the validation lists for the panes

    DeprecatedValidationCodeDTO validationCode =
        ValidationCodeServiceHome.create()
            .find(
                602,
                orguId,
                "PANECHANGE");

    // Look up the QSRSalesButtons panel group
    PanelGroupDTO saleButtonsPanel = panelGroupService.find("QSRSalesButtons");
    // Add the button grids (first pane only) and menu tabs
    for (Iterator menuIterator = menuSet.getMenus().iterator(); menuIterator.hasNext(); ) {
      MenuBean menu = (MenuBean) menuIterator.next();
      // Create the first menu blank screen

      // Create the name by adding buttons on it
      String buttonPanelName = menu.getTitle() + BUTTONS;
      
      PanelDTO newButtonPanel = PanelDTOHome.create();
      newButtonPanel.setName(buttonPanelName);
      // Each new button panel is 8 rows × 5 columns, which is 40 buttons.
      newButtonPanel.setRows(8);
      newButtonPanel.setCols(5);
      newButtonPanel.setPanelGroupId(saleButtonsPanel.getPrimaryKey());
      
      try {
        // A save failure here is taken to mean the title already exists. The whole set is deleted
        // and its id cleared, so the caller never sees a half-built set.
        panelService.save(newButtonPanel);
      } catch (BOException e) {
        // Menu with title already exists
        deleteMenuSet(menuSet.getId());
        menuSet.setId(null);
        errors.add("exception", new ActionError(MENU_NAME_EXISTS_MSG, menu.getTitle()));
        return errors;
      }

      PanelDTO newTabPanel = PanelDTOHome.create();
      newTabPanel.setName(menu.getTitle());
      newTabPanel.setRows(1); //Menu Tabs always have 1 row
      newTabPanel.setCols(7); //Menu Tabs always have 7 columns
      newTabPanel.setPanelGroupId(panelGroupDto.getPrimaryKey());
      panelService.save(newTabPanel);

      PanelItemDTO newPanelItem = PanelItemDTOHome.create();
      newPanelItem.setLabel(menu.getTitle());
      newPanelItem.setRow(0);
      newPanelItem.setCol(colCounter++);
      newPanelItem.setEventAction(menu.getTitle());
      // This image name has the same form that loadMenuSet parses back into a color.
      newPanelItem.setImageUp("tab_selected_middle_" + menu.getColor() + ".gif");
      newPanelItem.setImageDown("tab_middle.gif");
      // The event data links the tab to its button panel by name. getButtonGridForMenu and
      // deleteMenuSet find that panel by the same "<title> Buttons" name.
      newPanelItem.setEventData(buttonPanelName);
      newPanelItem.setPanelGroupId(panelGroupDto.getPrimaryKey());
      newPanelItem.setValidationCodeActionType(validationCode.getPrimaryKey());
      newPanelItem.setAlwaysActive(1);
      panelItemService.save(newPanelItem);

      // Keep the generated tab id in the menu bean, so that later edits of the
      // tab's label or color update the existing tab instead of creating a new one.
      menu.setId(newPanelItem.getPrimaryKey().toString());
    }
    return errors;
  }
  
  /**
   * Given a menuSet bean, updates the actual menuSet in the database. Updates menu tabs and
   * associated button grid with styling.
   *
   * @param menuSet contains the menuSet to update
   * @throws RemoteException
   * @throws BOException
   */
  public static void updateMenuSet(
      MenuSetBean menuSet, PrimaryKey orguId)
      throws RemoteException, BOException, PersistenceConfigException {

    IPanelGroupService panelGroupService = PanelGroupServiceHome.create();
    IPanelService panelService = PanelServiceHome.create();
    IPanelItemService panelItemService = PanelItemServiceHome.create();

    // Load the menu set
    PanelGroupDTO panelGroupDto = panelGroupService.findByPrimaryKey(new SimplePrimaryKey(menuSet.getId()));
    if (panelGroupDto == null) {
      throw new BOException("PanelGroup not found");
    }

    //Update the Menuset name
    panelGroupDto.setName(menuSet.getName());
    panelGroupService.save(panelGroupDto);
    panelGroupService.find("QSRSalesButtons");
    
    // Update the menu tabs and their button grids
    int i=0;
    for (Iterator menuIterator = menuSet.getMenus().iterator(); menuIterator.hasNext(); ) {
      MenuBean menu = (MenuBean) menuIterator.next();
      // menu.getId() must be the id of the tab's panel item, as set by createMenuSet or
      // loadMenuSet.
      PanelItemDTO tabPanelItem =  //get tabbed panel
        panelItemService.findByPrimaryKey(new SimplePrimaryKey(menu.getId()));
      // The old label is kept because the tab panel and the button panel still carry the old name
      // until they are renamed below.
      String oldTabLabel = tabPanelItem.getLabel();
      tabPanelItem.setLabel(menu.getTitle());
      tabPanelItem.setEventAction(menu.getTitle());
      tabPanelItem.setImageUp("tab_selected_middle_" + menu.getColor() + ".gif");
      tabPanelItem.setEventData(menu.getTitle()+BUTTONS);
      panelItemService.save(tabPanelItem);

      //Associate the panel name with the panelItem
      PanelDTO tabPanel = panelService.findByPanelGroupAndName(panelGroupDto.getPrimaryKey(), oldTabLabel);
      tabPanel.setName(menu.getTitle());
      
      panelService.save(tabPanel);

      // The button grid is rebuilt only when the tab's label or image differs from the values it
      // had when loaded.
      if (!tabPanelItem.getLabel().equals(tabPanelItem.getOldLabel()) ||
          !tabPanelItem.getImageUp().equals(tabPanelItem.getOldImageUp()))
      {
          //Update the Buttongrid's PanelItems
          MenuButtonGridBean buttonGrid = 
              Utils.getButtonGridForMenu(oldTabLabel, menu.getColor(), menuSet.getName());
          buttonGrid.setName(menu.getTitle());
          Utils.updateMenuButtonGrid(buttonGrid, orguId);
      }
      i++;
    }
  }

  /**
   * Saves the button grid, creating panel(s) and panel items as necessary.
   *
   * @param buttonGrid
   * @param orguId
   * @throws RemoteException
   * @throws BOException
   * @throws PersistenceConfigException
   */
  public static void updateMenuButtonGrid(
      MenuButtonGridBean buttonGrid, PrimaryKey orguId)
      throws RemoteException, BOException, PersistenceConfigException {
    //   Look up the QSRSalesButtons panel group
    PanelGroupServiceHome.create().find("QSRSalesButtons");
    
    //Create the panelDto - if it already exists, the 
    //returned dto is for update.  Otherwise, it will be for create.
    PrimaryKey panelKey = new SimplePrimaryKey(buttonGrid.getId());
    // If no panel has this id, a new one is created in the group saved by the latest
    // getButtonGridForMenu call.
    PanelDTO panelDto = PanelServiceHome.create().findByPrimaryKey(panelKey);
    if (null == panelDto)
    {
        panelDto = PanelDTOHome.create();
        panelDto.setPanelGroupId(currentPanelGroupDto.getPrimaryKey());
    }

    panelDto.setName(buttonGrid.getName()+BUTTONS);
    panelDto.setCols(buttonGrid.getColumns());
    panelDto.setRows(buttonGrid.getRows());
    PanelServiceHome.create().save(panelDto);
    
    int index = 1;
    int col = 0;
    int row = 0;

    //Get the VC for the creation of buttons 
    DeprecatedValidationCodeDTO validationCode =
        ValidationCodeServiceHome.create()
            .find(
                602,
                orguId,
                "STATEEVENT");
    for (Iterator buttonIterator = buttonGrid.getButtons().iterator(); buttonIterator.hasNext(); ) {
      boolean save = true;
      MenuButtonBean button = (MenuButtonBean) buttonIterator.next();
      PanelItemDTO panelItemDto = null;
      PanelItemDTO savePanelItemDto = null;
      
      // A button with an id is loaded and updated. A new button gets the "STATEEVENT" validation
      // code and is saved only if it has an action.
      if (button.getId() != null && !"".equals(button.getId()))
      {
        PrimaryKey panelItemKey = new SimplePrimaryKey(button.getId());
        panelItemDto = PanelItemServiceHome.create().findByPrimaryKey(panelItemKey);
      }
      else
      {
        panelItemDto = PanelItemDTOHome.create();
        panelItemDto.setValidationCodeActionType(validationCode.getPrimaryKey());
        //Only save the new button if it has an action
        if (button.getItemAction() == null || button.getItemAction().equals(""))
        {
            save = false;
        }
      }

      // Turns the 1-based button index into a 1-based column and row, which are stored 0-based
      // below. Example with 5 columns: index 1 is col 1, row 1; index 5 is col 5, row 1; index 6
      // is col 1, row 2. This runs for unsaved buttons too, so later buttons keep their cells.
      col = (index % buttonGrid.getColumns());
      if (col == 0) {
        col = buttonGrid.getColumns();
      } else if (col == 1) {
        row++;
      }
      
      if (save)
      {
          savePanelItemDto = panelItemDto;
          //Make sure the carriage return is removed
          int crIndex = -1;
          if (null != button.getLabel())
          {
            // Only the first carriage return (char 13) is removed.
            crIndex = button.getLabel().indexOf((char) 13);                
          }
          String label = "";
          if (crIndex != -1) 
          {
            label =
               button.getLabel().substring(0, crIndex)
                 + button.getLabel().substring(crIndex + 1);
          } 
          else
          {
            label = button.getLabel();
          }
          

          panelItemDto.setPanelId(panelDto.getPrimaryKey());
          panelItemDto.setAlwaysActive(1);
          panelItemDto.setCol(col-1);
          panelItemDto.setRow(row-1);
          panelItemDto.setEventAction(button.getItemAction());
          panelItemDto.setEventData(button.getArticleNumber());
          if (button.getDisabled()) {
            panelItemDto.setAlwaysActive(0);
          } else {
            panelItemDto.setAlwaysActive(1);
          }
          boolean didImage = false;
          // The image description is used only when it is non-empty, contains a '.', and differs
          // from the current up image. "burger.gif" gives "burger_down.gif" and
          // "burger_disabled.gif".
          if ((button.getImageDescription() != null)
            && (button.getImageDescription().length() > 0)
            && (!button.getImageDescription().equals(panelItemDto.getImageUp()))
            && (button.getImageDescription().indexOf(".") > -1)) {
			String base = button.getImageDescription().substring(0, button.getImageDescription().lastIndexOf("."));
			panelItemDto.setImageUp(button.getImageDescription());
			panelItemDto.setImageDown(base + "_down.gif");
			panelItemDto.setImageDisabled(base + "_disabled.gif");
            didImage = true;
          } 
          // Otherwise the images come from the color: "red" gives "button_red.gif",
          // "button_red_down.gif" and "button_red_disabled.gif". A gray button keeps its existing
          // images.
          if (!didImage
            && !button.getColor().equals("gray")) {
            panelItemDto.setImageUp("button_" + button.getColor() + ".gif");
            panelItemDto.setImageDown("button_" + button.getColor() + "_down.gif");
            panelItemDto.setImageDisabled("button_" + button.getColor() + "_disabled.gif");
          }
          panelItemDto.setLabel(label);
          
          //If there are differences between old and new, update the buttons
          if (Utils.isNewButton(panelItemDto, panelItemDto))
          {
            PanelItemServiceHome.create().save(panelItemDto);
          }
          
          // The key is written back so a later save finds this item by id instead of creating
          // another one.
          button.setId(panelItemDto.getPrimaryKey().toString());
      }

      index++;
    }
  }
  
  /**
   * Checks whether the panel item differs from its previously loaded values
   * @return true if the item changed or cannot be compared
   */
  public static boolean isNewButton(PanelItemDTO oldButton, PanelItemDTO newButton)
  {
      try {
          if (oldButton.getAlwaysActive() != oldButton.getOldAlwaysActive())
          {
              return true;
          }
          if (!compareStrings(oldButton.getEventAction(), oldButton.getOldEventAction()))
          {
              return true;
          }
          if (!compareStrings(oldButton.getEventData(), oldButton.getOldEventData()))
          {
              return true;
          }
          if (!compareStrings(oldButton.getLabel(), oldButton.getOldLabel()))
          {
              return true;
          }
          if (!compareStrings(oldButton.getValidationCodeActionType().toString(),
                  oldButton.getOldValidationCodeActionType().toString()))
          {
              return true;
          }
          if (!compareStrings(oldButton.getImageDisabled(), oldButton.getOldImageDisabled()))
          {
              return true;
          }
          if (!compareStrings(oldButton.getImageDown(), oldButton.getOldImageDown()))
          {
              return true;
          }
          if (!compareStrings(oldButton.getImageUp(), oldButton.getOldImageUp()))
          {
              return true;
          }
      } catch (Exception e)
      {
          // not being able to perform the comparison in this case button will be updated
          return true;
      }
      return false;
  }
  
  /*Null-safe string comparison
   * return true if both are null or equal
   */
  public static boolean compareStrings(String one, String two)
  {
      if (null != one && null == two) return false;
      if (null == one && null != two) return false;
      if (null == one && null == two) return true;
      if (one.equals(two)) return true;
      else return false;
  }

  /**
   * Deletes children before their parents: the tab items first, then for each tab panel its
   * "<name> Buttons" panel in "QSRSalesButtons" together with that panel's items, then the tab
   * panel, and last the menu set itself.
   */
  public static void deleteMenuSet(String id) throws RemoteException, BOException {

    IPanelItemService panelItemService = PanelItemServiceHome.create();
    IPanelService panelService = PanelServiceHome.create();

    IPanelGroupService panelGroupService = PanelGroupServiceHome.create();
    PanelGroupDTO salesPanelGroup = panelGroupService.find("QSRSalesButtons");

    PrimaryKey panelGroupKey = new SimplePrimaryKey(id);
    RecordBlock tabPanelItems =
        panelItemService.findByPanelGroup(panelGroupKey, 1, -1);
    for (Iterator tabPanelItemIterator = tabPanelItems.getRecords().iterator();
        tabPanelItemIterator.hasNext(); ) {
      PanelItemDTO tabPanelItem = (PanelItemDTO) tabPanelItemIterator.next();
      panelItemService.delete(tabPanelItem);
    }

    RecordBlock panels =
        panelService.findByPanelGroup(panelGroupKey, 1, -1);
    for (Iterator panelIterator = panels.getRecords().iterator();
        panelIterator.hasNext(); ) {
      PanelDTO panel = (PanelDTO) panelIterator.next();
      PanelDTO buttonPanel =
          panelService.findByPanelGroupAndName(
              salesPanelGroup.getPrimaryKey(), panel.getName() + BUTTONS);
      if (buttonPanel != null) {
        // Delete the buttons first
        RecordBlock buttons =
            panelItemService.findByPanel(buttonPanel.getPrimaryKey(), 1, -1);
        for (Iterator j = buttons.getRecords().iterator(); j.hasNext(); ) {
          PanelItemDTO button = (PanelItemDTO) j.next();
          panelItemService.delete(button);
        }
        // Delete the pane
        panelService.delete(buttonPanel);
      }
      panelService.delete(panel);
    }
    // The group is fetched again by key so that the delete receives a DTO.
    PanelGroupDTO panelGroup = panelGroupService.findByPrimaryKey(panelGroupKey);
    panelGroupService.delete(panelGroup);
  }

  /** Method loads all the tills for a location and returns them
   * @param location
   * @param orguId
   * @return List which contains all tills corresponding to location passed
   * @throws RemoteException
   * @throws BOException
   */
  public static List getTillsForLocation(PrimaryKey location, PrimaryKey orguId) throws RemoteException, BOException
  {
    IDeviceService tillService = DeviceServiceHome.create();
    //Fetch all tills for the location
    RecordBlock tillRecords = tillService.fetchTillsByLocation(location,  orguId, 1, -1);
    // The records are copied into a new list before being returned.
    List tills = new Vector(tillRecords.getRecords());
    return tills;

  }
  
  /**
   * Assigns the menu set to the given till
   * @param menuSetId
   * @param till
   * @throws RemoteException
   * @throws BOException
   */
  public static void assignMenuSetToTill(String menuSetId, String till)
  throws RemoteException, BOException
  {
    IDeviceService tillService=DeviceServiceHome.create();
    DeviceDTO device=tillService.fetchByPrimaryKey(new SimplePrimaryKey(till));
    // Any earlier menu-set assignment for this till is replaced.
    device.setSoftKeyPanelGroup(new SimplePrimaryKey(menuSetId));
    tillService.save(device); 
  }
  
  /**
   * Clears the menu set assignment from the tills of a location.
   * 
   * @param menuSetId Unassign all tills assigned to this menuset
   * @param location Clear tills associated with this location
   * @param orguId
   * @throws RemoteException
   * @throws BOException
   */
  public static void clearTillAssignmentForMenuSet(String menuSetId, PrimaryKey location, PrimaryKey orguId)
  throws RemoteException, BOException
  {
      IDeviceService tillService=DeviceServiceHome.create();
      RecordBlock tillRecords = tillService.fetchTillsByLocation(location,  orguId, 1, -1);
      for (Iterator tillIterator = tillRecords.getRecords().iterator(); tillIterator.hasNext();) {
          DeviceDTO till = (DeviceDTO) tillIterator.next();  
          // Tills with no menu set assigned are skipped. Ids are compared in their string form, so
          // menuSetId must not be null.
          if (till.getSoftKeyPanelGroup() == null) continue;
          if (menuSetId.equals(till.getSoftKeyPanelGroup().toString()))
          {
            till.setSoftKeyPanelGroup(null);
            tillService.save(till);
          }
      }
  }
}
