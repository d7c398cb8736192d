package com.cytelin.v21.hht.app.stockcount;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHComboBox;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.stockcount.RequestStatus;
import com.cytelin.v21.star.hhtclient.service.stockcount.SearchResults;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountLocationSelectionServiceFactory;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountProductCategoryDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountProductConditionDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountProductDetailDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountProductDetailServiceFactory;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountProductUnitDTO;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

public class StockCountProductDetail extends VHAppPanel
	implements ItemListener, NumericInputPreferred, ActionListener, VHScannerListener, FocusListener, KeyListener {
	public static final Logger log = Logger.getLogger(StockCountProductDetail.class);	
	private VHProductAccept productField = new VHProductAccept();
	private VHLabelTextField qtyField = new VHLabelTextField();
	private VHComboBox unitsCombo;
	private VHComboBox categoryCombo;
	private VHComboBox conditionCombo;
	private JPanel mainPanel = new JPanel(new GridBagLayout());
	private boolean unknownProduct;
	private boolean displayWeight = false;
	private SearchResults results;
	private boolean populatedProduct = false;
	private boolean updatingProduct = false;
	/**
	 * populatingProductDTO supplies the stored quantity and selected unit, category and condition.
	 * productDetailDTO supplies the lists the combos are built from.
	 */
	private StockCountProductDetailDTO populatingProductDTO =
		new StockCountProductDetailDTO();
	private StockCountProductDetailDTO productDetailDTO =
		new StockCountProductDetailDTO();
	/**
	 * Resolved at construction, so the frame must already exist and be a MainApp.
	 */
	private VHTabbedPane tabPane =
		((MainApp) VHUtils.getFrame()).getTabbedPane();
	private boolean hadPanelBeenSetup = false;
	JLabel qtyLabel = new JLabel("Qty");
	/**
	* populates the product information if present
	* then displays the dropdowns with the populated information, if present else -
	* with defaults
	*
	*/
	public void init() {
		try {
			populateProduct();
			// tabSelected calls init on every selection, so jbInit runs only once to avoid adding
			// the components to mainPanel again.
			if (!hadPanelBeenSetup) {
				hadPanelBeenSetup = true;
				jbInit();
			}
			if (populatedProduct) {
				// The lookup is run directly so productDetailDTO holds this product's units,
				// categories and conditions before populateDisplay fills the combos. The event is
				// not read, so null is passed. Because populatedProduct is already true, the
				// validity prompts are skipped.
				new ProductFieldActionListener().actionPerformed(null);
				populateDisplay();
			} else {
				productField.requestFocus();
			}
		} catch (Exception ex) {
			log.error("Error initialising the product detail screen", ex);
			showWIFIErrorMessage();
		}
	}
	/**
	* calls the populate method to get the populated result from the server.
	** if null is returned - the error is logged and the method returns
	** if a single record with a product code is returned - it becomes the populated product
	**	and the populated and updating flags are set to true
	*/
	private void populateProduct() {
		// Reset before the request so a null or unexpected response leaves the product
		// unpopulated.
		populatedProduct = false;
		populatingProductDTO = new StockCountProductDetailDTO();
		results =
				StockCountProductDetailServiceFactory
				.createStockCountProductDetailService()
				.populateProduct(VHUtils.getOrguCode());
		if (results == null) {
			((Category) log).error("Null response received from server");	
			return;
		}
		// Only a single record with a non-empty product code marks the product as populated and as
		// an update.
		if (results != null && results.getRecords().size() == 1) {
			populatingProductDTO =
					(StockCountProductDetailDTO) results.getRecords().get(0);
			if (populatingProductDTO.getProductCode() != null && !populatingProductDTO.getProductCode().equals("")) {
				populatedProduct = true;
				// updatingProduct is later passed to isQtyValidForProduct.
				updatingProduct = true;
			}
		}
		productField.setText(populatingProductDTO.getProductCode());
		productField.actionPerformed(new ActionEvent(this, 0, ""));
	}
	/**
	* sets the layout for the form in the main panel
	*
	*/
	private void jbInit() throws Exception {
		JLabel unitsLbl = new JLabel("Unit");
		unitsCombo = new VHComboBox();
		unitsCombo.setMinimumSize(new Dimension(120,20));
		unitsCombo.setMaximumSize(new Dimension(120,20));
		unitsCombo.setPreferredSize(new Dimension(120,20));
		unitsCombo.setEnabled(true);			
		JLabel categoryLbl = new JLabel("Category");
		categoryCombo = new VHComboBox(false);
		categoryCombo.setMinimumSize(new Dimension(120,20));
		categoryCombo.setMaximumSize(new Dimension(120,20));
		categoryCombo.setPreferredSize(new Dimension(120,20));
		categoryCombo.setEnabled(true);
		JLabel conditionLbl = new JLabel("Condition");
		conditionCombo = new VHComboBox(false);
		conditionCombo.setMinimumSize(new Dimension(120,20));
		conditionCombo.setMaximumSize(new Dimension(120,20));
		conditionCombo.setPreferredSize(new Dimension(120,20));
		conditionCombo.setEnabled(true);				
		mainPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		GridBagConstraints gbcQtyBox = new GridBagConstraints();
		GridBagConstraints gbcUnitLabel = new GridBagConstraints();
		GridBagConstraints gbcUnitBox = new GridBagConstraints();
		GridBagConstraints gbcCatLabel = new GridBagConstraints();	
		GridBagConstraints gbcCatBox = new GridBagConstraints();
		GridBagConstraints gbcConLabel = new GridBagConstraints();	
		GridBagConstraints gbcConBox = new GridBagConstraints();		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// The product field spans four columns and takes all spare width. The rows below use zero
		// weight from setGBC.
		gbc.weightx = 100.0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridwidth = 4;
		productField.addActionListener(new ProductFieldActionListener());
		mainPanel.add(productField, gbc);
		// The qty field shares row 2 with the unit label and combo; category and condition follow
		// on rows 3 and 4.
		setGBC(gbcQtyBox,            0, 2);
		setGBC(gbcUnitLabel,         1, 2);
		setGBC(gbcUnitBox,           2, 2);
		setGBC(gbcCatLabel,          1, 3);		
		setGBC(gbcCatBox,            2, 3);
		setGBC(gbcConLabel,          1, 4);
		setGBC(gbcConBox,            2, 4);		
		// Seven characters is the longest value checkQtyFormat accepts, e.g. "123.456". The
		// 5-character qty limit is enforced by checkQtyFormat, not here.
		qtyField.setMaxLength(7);
		if (displayWeight) {
			qtyField.setLabel("Weight");
		}else {
			qtyField.setLabel("Qty");	
		}
		qtyField.setLabelWidth(20);
		qtyField.getTextField().setColumns(10);
		// The field stays disabled until a product passes its checks; updateDisplay enables it.
		qtyField.setEnabled(false);
		qtyField.addActionListener(new QtyFieldActionListener());		
		mainPanel.add(qtyField, gbcQtyBox);
		mainPanel.add(unitsLbl, gbcUnitLabel);
		mainPanel.add(unitsCombo, gbcUnitBox);	
		mainPanel.add(categoryLbl, gbcCatLabel);
		mainPanel.add(categoryCombo, gbcCatBox);
		mainPanel.add(conditionLbl, gbcConLabel);
		mainPanel.add(conditionCombo, gbcConBox);							
		// add the components
		this.add(mainPanel, BorderLayout.CENTER);
	}
	/**
	* Private function to set the grid bag constraints
	*/
	private void setGBC(GridBagConstraints gbcQtyBox, int x, int y) { 
		gbcQtyBox.gridx      = x;
		gbcQtyBox.gridy      = y;
		gbcQtyBox.gridwidth  = 1;
		gbcQtyBox.gridheight = 1;
		gbcQtyBox.weightx    = 0.0;
		gbcQtyBox.weighty    = 0.0;
		gbcQtyBox.anchor     = GridBagConstraints.WEST;
		gbcQtyBox.fill       = GridBagConstraints.HORIZONTAL;
		gbcQtyBox.insets     = new Insets(0, 0, 0, 0);
		gbcQtyBox.ipadx      = 1;
		gbcQtyBox.ipady      = 1;
	}
	/**
	* method to reset the product field, set the qty field to blank, empty the unit, category and
	* condition combos, set display weight to false and reset the populate flags
	*/
	private void clearFields() {
		productField.reset();
		displayWeight = false;
		productField.requestFocus();
		qtyField.setText("");
		qtyField.setEnabled(false);
		// The combos are null until jbInit runs, and the first tabSelected calls clearFields
		// before init, hence the null checks.
		if (unitsCombo != null && unitsCombo.getItemCount() != 0)
			unitsCombo.removeAllItems();
		if (categoryCombo != null && categoryCombo.getItemCount() != 0)
			categoryCombo.removeAllItems();
		if (conditionCombo != null && conditionCombo.getItemCount() != 0)
			conditionCombo.removeAllItems();
		log.info("RESETTING THE POPULATE VARIABLES");	
		// Clearing the flags makes the next entered product go through the validity prompts again.
		populatedProduct = false;
		updatingProduct = false;		
	}
	/**
	* registers the scanner and adds the key listener to the current screen on selection
	*/
	public void tabSelected(TabSelectionEvent tse) {
		VHUtils.getScanner().register(this);
		// The combos are emptied first because updateDisplay only appends items.
		clearFields();
		VHUtils.getFrame().setTitle("Stock Count");
		tabPane.setTitleAt(
			tabPane.getSelectedIndex(),
			VHUtils.getFrame().getTitle());
		VHUtils.getDialog().setKeyListener(this);
		init();
	}
	/**
	* unregisters the scanner and removes the key listener from the current screen on deselection
	*/
	public void tabDeselected(TabSelectionEvent tse) {
		VHUtils.getScanner().unRegister();
		VHUtils.getDialog().removeKeyListener(this);
		// Leaving this tab disables the Search tab.
		int index =
		((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("Search");
		((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(
		index,
		false);
		// Clears the title set on selection.
		tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
	}
	/**
	* method to update the display of the category, condition and unit combos.
	** sets the relevant product details if populated
	*/
	public void updateDisplay() {
		log.info("updating the display");		
		if (populatedProduct) {
			// When populated, the populating DTO must have a non-null quantity.
			log.info("qty being set to - " + displayQtyFormat(populatingProductDTO.getQuantity().toString()));				
			qtyField.setText(displayQtyFormat(populatingProductDTO.getQuantity().toString()));
		}else {
			log.info("qty being set to nothing!");		
			qtyField.setText("");
		}
		// When populated, the populating DTO must carry at least one unit, category and condition.
		// Only an exact name match is selected.
		for (int i = 0; i < productDetailDTO.getUnits().size(); i++) {
			StockCountProductUnitDTO dto =
				(StockCountProductUnitDTO) productDetailDTO.getUnits().get(i);
			unitsCombo.addItem(dto.getName());
			if (populatedProduct) {
				StockCountProductUnitDTO unitDTO = (StockCountProductUnitDTO) populatingProductDTO.getUnits().get(0);
				if (dto.getName().equals(unitDTO.getName())) {
					unitsCombo.setSelectedIndex(i);
				}
			}
		}
		for (int i = 0; i < productDetailDTO.getCategories().size(); i++) {
			StockCountProductCategoryDTO dto =
				(StockCountProductCategoryDTO) productDetailDTO
					.getCategories()
					.get(i);
			categoryCombo.addItem(dto.getName());
			if (populatedProduct) {
				StockCountProductCategoryDTO catDTO = (StockCountProductCategoryDTO) populatingProductDTO.getCategories().get(0);
				if (dto.getName().equals(catDTO.getName())) {
					categoryCombo.setSelectedIndex(i);
				}				
			}else {
				// Without a populated line the category defaults to SALEABLE, ignoring case. If no
				// such entry exists, no explicit selection is made.
				if (dto.getName().equalsIgnoreCase("SALEABLE")) {
					categoryCombo.setSelectedIndex(i);
				}				
			}
		}
		for (int i = 0; i < productDetailDTO.getConditions().size(); i++) {
			StockCountProductConditionDTO dto =
				(StockCountProductConditionDTO) productDetailDTO
					.getConditions()
					.get(i);
			conditionCombo.addItem(dto.getName());
			if (populatedProduct) {
				StockCountProductConditionDTO conDTO = (StockCountProductConditionDTO) populatingProductDTO.getConditions().get(0);
				if (dto.getName().equals(conDTO.getName())) {
					conditionCombo.setSelectedIndex(i);
				}				
			}else{
				// Without a populated line the condition defaults to PRISTINE, ignoring case.
				if (dto.getName().equalsIgnoreCase("PRISTINE")) {
					conditionCombo.setSelectedIndex(i);
				}				
			}
		}
		qtyField.setEnabled(true);
		qtyField.setMaxLength(7);
		if (displayWeight) {
			qtyField.setLabel("Weight");
		}else {
			qtyField.setLabel("Qty");	
		}
		qtyField.requestFocus();
	}
	/**
	* calls the update display to update the display with the populated values.
	*/
	public void populateDisplay() {
		updateDisplay();
	}
	/**
	* main action listener, only logs the event
	*/
	public void actionPerformed(ActionEvent e) {
		log.info("entered the main action listener");	
	}
	/**
	* the qty action listener
	** checks the format of the quantity entered 
	** if product is unknown - adds the unknown product
	** else validates the quantity
	*/
	private class QtyFieldActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			log.info("entered the qty action listener");		
			if (qtyField.getText() != null && !qtyField.getText().equals("")) {
				if (checkQtyFormat(qtyField.getText())) {
					// Unknown products are entered as soon as the three selections exist, with no
					// server quantity check and no confirmation.
					if (unknownProduct) {
						int selectedUnitIndex =
							unitsCombo.getSelectedIndex();
						if (selectedUnitIndex == -1) {
							showMandatoryEntryMessage("Unit");
							return;
						}
						int selectedCategoryIndex = categoryCombo.getSelectedIndex();
						if (selectedCategoryIndex == -1) {
							showMandatoryEntryMessage("Category");
							return;
						}
						int selectedConditionIndex = conditionCombo.getSelectedIndex();
						if (selectedConditionIndex == -1) {
							showMandatoryEntryMessage("Condition");
							return;
						}	
						StockCountProductUnitDTO unitDto =
							(StockCountProductUnitDTO) productDetailDTO
							.getUnits()
							.get(selectedUnitIndex);
						StockCountProductCategoryDTO categoryDto = (StockCountProductCategoryDTO) productDetailDTO
							.getCategories()
							.get(selectedCategoryIndex);
						StockCountProductConditionDTO conditionDto = (StockCountProductConditionDTO) productDetailDTO
							.getConditions()
							.get(selectedConditionIndex);																
						StockCountProductDetailServiceFactory
						.createStockCountProductDetailService()
						.enterProductDetails(
							productField.getEnteredCode(),
							VHUtils.getOrguCode(),
							qtyField.getText(),
							unitDto.getPrimaryKey(),
							categoryDto.getPrimaryKey(),
							conditionDto.getPrimaryKey());
						clearFields();
					} else {
						// A false result (missing selection, null response or declined quantity) keeps the field
						// enabled so the quantity can be entered again.
						if (checkQuantityValidity()) {
							qtyField.setEnabled(false);
						}
					}
				} else {
					// A badly formatted quantity is discarded and focus returns for re-entry.
					qtyField.setText("");
					qtyField.requestFocus();
				}
			}
		}
	}
	/**
	* Fetches the product that is entered into the screen and, unless populated, validates it
	**  checks whether the product is unknown or not
	** then checks if this has already been counted or not
	** then checks if the count is by template or not
	** then checks if the product is on the template or not
	** checks the weight config
	*/
	private class ProductFieldActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			log.info("entered the product action listener");
			log.info("Entered product code -" + productField.getEnteredCode() + "-");	
			if (productField.getEnteredCode() == null || productField.getEnteredCode().equals("")) {
				return;	
			}			
			results =
					StockCountProductDetailServiceFactory
					.createStockCountProductDetailService()
					.getStockCountProduct(
						productField.getEnteredCode(),
						VHUtils.getOrguCode());
			if (results == null) {
				((Category) log).error("Null response received from server");	
				return;
			}
			log.info("results size - " + results.getRecords().size());				
			// Only a single match replaces productDetailDTO and unknownProduct.
			if (results.getTotalRecords() == 1) {
				productDetailDTO =
						(StockCountProductDetailDTO) results.getRecords().get(0);
				unknownProduct = productDetailDTO.isProductUnknown();	
			}
			// A populated product skips the prompts; init displays it itself.
			if (!populatedProduct) {
				checkProductValidity(productDetailDTO);
			}			
		}
	}
	/**
	* checks the validity of the product entered. 
	** if the product is unknown then prompts the user to enter whether to continue with the count 
	** if yes - checks the weight config, if no - clears the field 
	*/
	private void checkProductValidity(StockCountProductDetailDTO productDetailDTO) {
		// Unknown products skip the already-counted and template checks. Every accepted path ends
		// in checkProductWeightConfig, which shows the entry fields.
		if (unknownProduct) {
			log.info("The product entered is unknown - " + productField.getEnteredCode());
			String choice = showUnknownProductMsg();
			// Any answer other than "dialog.YES" clears the entry.
			if (choice.equals("dialog.YES")) {
				checkProductWeightConfig(productDetailDTO);										
			}else {
				clearFields();
			}
		}else {
			log.info("The product is known, checking if it has aleady been counted");
			checkProductAlreadyCounted(productDetailDTO);
		}
	}
	/**
	* checks whether the product has aleady been counted or not. 
	** if yes - prompts to whether to continue with the count
	** if yes - checks the weight config, if no - clears the field and returns.
	** if no - proceeds to check if the count is a template or not.
	*/
	private void checkProductAlreadyCounted(StockCountProductDetailDTO productDetailDTO) {
		if (productDetailDTO.isProductCounted()) {
			log.info("The product has already been counted - " + productField.getEnteredCode());			
			String choice = showCountProductMsg();
			if (choice.equals("dialog.YES")) {
				checkProductWeightConfig(productDetailDTO);										
			}else {
				log.info("clearing the fields");				
				clearFields();
			}
		}else {
			log.info("The product has not been already counted, checking if count is by template.");			
			checkCountByTemplate(productDetailDTO);
		}
	}
	/**
	* checks if it is a template or not. 
	** if yes - proceeds to check if the products fall on the template
	** if no - proceeds to check the weight config.
	*/
	private void checkCountByTemplate(StockCountProductDetailDTO productDetailDTO) {
		if (StockCountProductDetailServiceFactory.createStockCountProductDetailService().isStockCountByTemplate("")) {
			log.info("The count is by template, checking if the product is on the form");
			checkProductOnForm(productDetailDTO);		
		}else {
			log.info("The count is not by template, checking the weight config");
			checkProductWeightConfig(productDetailDTO);
		}
	}
	/**
	* checks whether the product falls on the template after entering the form. 
	** prompts the user to select whether to add the product to the count
	** if yes - checks the weight config, if no - clears the fields
	*/
	private void checkProductOnForm(StockCountProductDetailDTO productDetailDTO) {
		if (productDetailDTO.isProductNotOnTemplate()) {
			log.info("The product is not on the template");					
			String choice = showAddProductMsg();
			if (choice.equals("dialog.YES")) {
				log.info("Checking the weight config for the added product");				
				checkProductWeightConfig(productDetailDTO);										
			}else {
				clearFields();
			}				
		}else {
			log.info("Checking the weight config for the product on the template");							
			checkProductWeightConfig(productDetailDTO);
		}		
	}
	/**
	* checks the weight config for the product. 
	** then updates the screen to display the Qty or weight. 
	*/
	private void checkProductWeightConfig(StockCountProductDetailDTO productDetailDTO) {
		// displayWeight must be set before updateDisplay, since it selects the Weight or Qty label
		// and the format rules used on entry.
		displayWeight = productDetailDTO.isProductWeightConfigured();	
		updateDisplay();
	}
	/**
	* checks the format of the quantity based on the display weight
	** If weight should be displayed then up to 3 d.p. and 7 characters, else a whole number of up to 5 characters
	** returns false if the quantity is not a number
	*/
	public boolean checkQtyFormat(String quantity) {
		// Parsing with BigDecimal rejects non-numeric text through the catch. In weight mode a
		// value without a point may be up to 6 characters, e.g. "123456". With a point it may have
		// at most 3 decimals and 7 characters: "123.456" passes, "12.3456" fails. Otherwise the
		// value must be at most 5 characters with no point: "12345" passes, "123456" and "12.0"
		// fail.
		try {
			log.info("quantity to be set to a number -" + quantity + "-");
			BigDecimal bd = new BigDecimal(quantity); 
			if (displayWeight) {
				log.info("display weight");				
				if (quantity.indexOf(".") == -1) {
					if (quantity.length() <= 6) {
						return true;
					}
					return false;
				}
				if ((quantity.length() - (quantity.indexOf(".") + 1)) <= 3) {
					if (quantity.length() <= 7) {
						return true;	
					}
					return false;
				}
				return false;
			}			
			log.info("not displayijng the weight");			
			if (quantity.length() > 5) {
	        	return false;	
			}
			if (quantity.indexOf(".") != -1) {
				return false;
			}
			return true;
		}catch (Exception e) {
			log.info("The quantity was not a number - " + quantity);				
			return false;
		}	
	}
	/**
	* formats the quantity for display based on the display weight
	** If weight should be displayed the quantity is truncated, else the decimal part is dropped
	** and quantities longer than 5 characters give an empty string
	** returns an empty string if the quantity is not a number
	*/
	public String displayQtyFormat(String quantity) {
		// The input is parsed only to send non-numeric text to the catch, which returns "". In
		// weight mode a value over 6 characters is cut to its first 6, e.g. "123.4567" gives
		// "123.45". In qty mode the decimals are dropped, so "12.000" gives "12", and "123456.0"
		// gives "" because 6 digits remain.
		String newQuantity = "";		
		try {
			log.info("quantity to be set to a number -" + quantity + "-");			
			BigDecimal bd = new BigDecimal(quantity); 
			if (displayWeight) {
				if (quantity.length() <= 6) {
					if (quantity.indexOf(".") == -1 || quantity.indexOf(".") >= 3
							|| quantity.length() <= quantity.indexOf(".") + 3) {
						newQuantity = quantity;	
					}else {
						newQuantity = quantity.substring(0, quantity.indexOf(".") + 3);
					}
				}else {
					newQuantity = quantity.substring(0, 6);
				}
			}else {
				// will be on 0 d.p
				if (quantity.indexOf(".") != -1) {
					quantity = quantity.substring(0, quantity.indexOf("."));
				}
				if (quantity.length() <= 5) {
					newQuantity = quantity;		
				}else {
					newQuantity = "";
				}
			}
			return newQuantity;
		}catch (Exception e) {
			log.info("The quantity was not a number - " + quantity);				
			return "";
		}	
	}	
	/**
	* checks the validity of the quantity entered
	** unit, category and condition must be selected
	** if the session was updated elsewhere - returns to the form selection
	** if the line was already written on the check - clears the fields
	** else asks the user to confirm the quantity and enters the product details
	*/
	private boolean checkQuantityValidity() {
		int selectedUnitIndex =
			unitsCombo.getSelectedIndex();
		if (selectedUnitIndex == -1) {
			showMandatoryEntryMessage("Unit");
			return false;
		}
		int selectedCategoryIndex = categoryCombo.getSelectedIndex();
		if (selectedCategoryIndex == -1) {
			showMandatoryEntryMessage("Category");
			return false;
		}
		int selectedConditionIndex =
			conditionCombo.getSelectedIndex();
		if (selectedConditionIndex == -1) {
			showMandatoryEntryMessage("Condition");
			return false;
		}		
		// Combo indexes map straight onto the productDetailDTO lists because updateDisplay adds
		// items in list order; sorting or filtering a combo would pick the wrong primary key here.
		StockCountProductUnitDTO unitDto =
			(StockCountProductUnitDTO) productDetailDTO
			.getUnits()
			.get(unitsCombo.getSelectedIndex());
		StockCountProductCategoryDTO categoryDto = (StockCountProductCategoryDTO) productDetailDTO
			.getCategories()
			.get(categoryCombo.getSelectedIndex());
		StockCountProductConditionDTO conditionDto = (StockCountProductConditionDTO) productDetailDTO
			.getConditions()
			.get(conditionCombo.getSelectedIndex());		
		SearchResults results = StockCountProductDetailServiceFactory
			.createStockCountProductDetailService()
			.isQtyValidForProduct(
				productField.getEnteredCode(),
				VHUtils.getOrguCode(),
				qtyField.getText(),
				unitDto.getPrimaryKey(),
				categoryDto.getPrimaryKey(),
				conditionDto.getPrimaryKey(),
				updatingProduct);
		StockCountProductDetailDTO dto = new StockCountProductDetailDTO();
		RequestStatus status = new RequestStatus();
		if (results == null) {
			((Category) log).error("Null response received from server");	
			return false;
		}
		// Two response shapes are handled: one record is the detail DTO alone; two records are a
		// RequestStatus followed by the DTO. Any other size leaves the fresh defaults created
		// above.
		if (results.getRecords().size() == 1) {
			dto = (StockCountProductDetailDTO) results.getRecords().get(0);
		}else if (results.getRecords().size() == 2) {
			status = (RequestStatus) results.getRecords().get(0);			
			dto = (StockCountProductDetailDTO) results.getRecords().get(1);
		}
		// A positive status code means the session was updated elsewhere. The location is cleared
		// and the user is sent back to form selection, and nothing is entered.
		if (status.getStatusCode() > 0) {
			systemErrorMsg();
			// The location is cleared before switching tabs.
			StockCountLocationSelectionServiceFactory.createStockCountLocationSelectionService().setLocation(null);
			tabPane.selectTab("StockCountFormSelection");			
		}else {
			// A valid quantity here means the line was already written away on the check, so the
			// entry is only cleared.
			if (dto.isProductQuantityValid()) {
				log.info("line already written away on check");
				clearFields();
			}else {
				String choice =
					showAcceptQuantityMsg(
						qtyField.getText());
				if (choice.equals("dialog.YES")) {
					StockCountProductDetailServiceFactory
					.createStockCountProductDetailService()
					.enterProductDetails(
						productField.getEnteredCode(),
						VHUtils.getOrguCode(),
						qtyField.getText(),
						unitDto.getPrimaryKey(),
						categoryDto.getPrimaryKey(),
						conditionDto.getPrimaryKey());						
					clearFields();									
					// After the quantity is entered the user moves to the StockCountDetail tab.
					tabPane.selectTab("StockCountDetail");					
				} else {
					// A declined confirmation shows the entry fields again for correction.
					unitsCombo.removeAllItems();
					categoryCombo.removeAllItems();
					conditionCombo.removeAllItems();
					updateDisplay();
					return false;
				}		
			}
		}
		// Every other path past the null-response check returns true, so the caller disables the
		// qty field even after clearFields.
		return true;
	}		
	/**
	* returns the stock count app name if all products have been counted, else null.
	*/
	public String getAppName() {
		if (StockCountProductDetailServiceFactory.createStockCountProductDetailService().isAllProductsCounted("")) {
			return "stockCount";
		}else {
			return null;
		}
	}
	/**
	* message to be show if the fields were not correctly filled in
	** fires off the mandatory value entered message
	*/
	private void showMandatoryEntryMessage(String field) {
		VHDialog dlg = VHUtils.getDialog();
		dlg.add(new VHLabel("A " + field + " must be selected"));
		dlg.setMode(6);
		dlg.setModal(true);
		dlg.setVisible(true);
	}
	/**
	* message to be shown when product is unknown.
	** returns the option selected - Yes or No
	*/
	public String showUnknownProductMsg() {
		VHDialog dlg=VHUtils.getDialog();
		dlg.add(new VHLabel("Unknown Product"));
		dlg.add(new VHLabel("Continue with the count?"));
		dlg.setMode(3);
		dlg.setModal(true);
		dlg.setVisible(true);
		// The answer is read right after setVisible, so callers rely on the modal dialog having
		// closed by then.
		return dlg.getButtonPressed();	
	}
	/**
	* message to be shown when the product has already been counted
	** returns the option selected - Yes or No
	*/
	public String showCountProductMsg() {
		VHDialog dlg=VHUtils.getDialog();
		dlg.add(new VHLabel("Product already counted"));
		dlg.add(new VHLabel("Continue with the count?"));
		dlg.setMode(3);
		dlg.setModal(true);
		dlg.setVisible(true);
		return dlg.getButtonPressed();		
	}
	/**
	* message to be shown when the product is not on the template. 
	**option selected - Yes or No
	*/
	public String showAddProductMsg() {
		VHDialog dlg=VHUtils.getDialog();
		dlg.add(new VHLabel("Product is not on the "));
		dlg.add(new VHLabel("Template"));
		dlg.add(new VHLabel("Add to the count?"));
		dlg.setMode(3);
		dlg.setModal(true);
		dlg.setVisible(true);
		return dlg.getButtonPressed();
	}
	/**
	* Error message to be shown when the HHT can not connect with the server
	*/
	private void showWIFIErrorMessage() {
		VHDialog dlg = VHUtils.getDialog();
		dlg.add(new VHLabel("Error connecting to server"));
		dlg.setMode(6);
		dlg.setModal(true);
		dlg.setVisible(true);		
	}
	/**
	* message to be shown when the session has been updated by someone else. 
	*/
	public void systemErrorMsg() {	
		VHDialog dlg = VHUtils.getDialog();
		dlg.add(new VHLabel("Someone else has updated "));
		dlg.add(new VHLabel("this session"));	
		dlg.add(new VHLabel("You will be returned to"));
		dlg.add(new VHLabel("intial screen"));
		VHUtils.getDialog().setMode(6);
		VHUtils.getDialog().setModal(true);
		VHUtils.getDialog().setVisible(true);		
	}	
	/**
	* message to be shown to accept the quantity entered by the user. 
	** returns the option selected - Yes or No
	*/
	public String showAcceptQuantityMsg(String qty) {
		VHDialog dlg=VHUtils.getDialog();
		dlg.add(new VHLabel("Quantity entered = " + qty));
		dlg.add(new VHLabel("Is the entered quantity correct?"));
		dlg.setMode(3);
		dlg.setModal(true);
		dlg.setVisible(true);
		return dlg.getButtonPressed();		
	}
	/*
	** Handles the item state events
	** currently not needed but must be implemented
	*/
	public void itemStateChanged(ItemEvent e) {}
	/**
	*  scanPerformed(VHScannerEvent) method where the scan is passed in
	** Populates the scan in the entry field
	** Then performs an action on the entry field
	**/
	public void scanPerformed(VHScannerEvent event) {
		log.info("Enter scanPerformed(VHScannerEvent)");
		productField.setText(event.getText());
		// A scan follows the same path as a typed product code.
		productField.actionPerformed(new ActionEvent(this, 0, ""));
		log.info("Exit scanPerformed(VHScannerEvent)");
	}
	/*
	** Handles the focus change events
	** currently not needed but must be implemented
	*/
	public void focusGained(FocusEvent e) {}
	public void focusLost(FocusEvent e) {}
	/*
	** Handles the Key events
	** currently not needed but must be implemented
	*/
	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
}
