/*
 * Runs a handheld screen where a product is scanned or keyed in and then either activated or has
 * its selling price amended. After a product is accepted, doProductAccept disables the product
 * field and shows an activate or amend prompt in dialogArea. Choosing to amend adds an entry panel
 * with new price and margin fields. Pressing Enter in either field asks the price calculation
 * service for prices, stores them in calcPricesDTO and shows a confirm prompt. Confirming calls
 * the activation or the amendment service, prints a label on success and resets the screen. The
 * nested action classes share calcPricesDTO, newPrice, newMargin and optionsPanelRequiresKeypad
 * through their reference to the outer panel.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.comp.DecimalDocument;
import com.cytelin.v21.hht.comp.KeypadController;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHNumericField;
import com.cytelin.v21.hht.comp.VHOptionsPanel;
import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimpleStringPrimaryKey;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.hhtclient.service.priceamend.PriceAmendmentServiceFactory;
import com.cytelin.v21.star.hhtclient.service.pricecalculation.CalculatedPriceDTO;
import com.cytelin.v21.star.hhtclient.service.pricecalculation.IPriceCalculationService;
import com.cytelin.v21.star.hhtclient.service.pricecalculation.PriceCalculationServiceFactory;
import com.cytelin.v21.star.hhtclient.service.productactivation.ProductActivationServiceFactory;
import com.cytelin.v21.star.hhtclient.service.productactivation.RequestStatus;
import com.cytelin.v21.star.hhtclient.service.selrequest.SELServiceHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Scanner events reach scanPerformed only between tabSelected, which registers this panel with the
 * scanner, and tabDeselected, which unregisters it.
 */
public class PriceAmendment extends VHAppPanel implements NumericInputPreferred,
                                                                                               KeypadController,
                                                                                               VHScannerListener {

    /**
     * Static so that the static nested action classes can log through it as well.
     */
    private static final Logger log = Logger.getLogger(PriceAmendment.class);

  private VHProductAccept productField = new VHProductAccept();
  private ActionListener productFieldListener = new ProductFieldActionListener();
  /**
   * Resolved once, at construction, by casting the application frame to MainApp, so the frame must
   * already be a MainApp when this panel is built.
   */
  private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
  private JPanel dialogArea;
  /**
   * Stays null until createPriceAmendPanel runs, and clearFields sets it back to null, so readers
   * such as createProductInfoPanel and ActivateProductAction check for null first.
   */
  private VHNumericField newPrice;
  private VHNumericField newMargin;
  /**
   * True while the amend entry panel is showing, so tabSelected shows the keypad even though the
   * product field is disabled.
   */
  private boolean optionsPanelRequiresKeypad = false;
  /**
   * Holds the result of the last price calculation, and its values win over typed or stored ones.
   * AmendPriceAction, CancelAction and clearFields reset it to null.
   */
  private CalculatedPriceDTO calcPricesDTO;
  /**
   * Always gives two decimals and at least one integer digit, e.g. "3.5" becomes "3.50" and ".7"
   * becomes "0.70".
   */
  private DecimalFormat priceFormat = new DecimalFormat("#####0.00");

  public PriceAmendment() {
    createComponents();
  }

  private void createComponents() {
    // Two rows: the product entry at the top, and below it the dialog area, which takes all
    // remaining space.
    setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();

    // Product fields
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(5, 5, 5, 5);
    add(productField, gbc);

    // The second row gets every weight, so the dialog area stretches while the product field keeps
    // its preferred size.
    gbc.gridy++;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.weightx = 100;
    gbc.weighty = 100;

    // Container that the prompts and the amend panel are placed in; they are removed again with
    // removeAll.
    dialogArea = new JPanel(new BorderLayout());

    add(dialogArea, gbc);
  }

  /**
   * Builds a new read-only grid each time a prompt is shown. Column 0 holds the captions, the
   * status sits in column 1 of row 0, and the values sit in column 2, so the info shown reflects
   * whatever calculated or typed values exist at that moment.
   */
  private JPanel createProductInfoPanel() {
    JPanel panel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    String sellingPriceString;
    String unitPriceString;
    String marginString;
    String expectedMarginString;
    String marginToleranceString;
    String formattedString;
    String formattedUnitPrice;

    // Two grey shades alternate by row so that each caption lines up visually with its value.
    Color lightLightGray = new Color(225, 225, 225);
    Color veryLightGray = new Color(245, 245, 245);

    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 100;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(5, 5, 4, 0);
    gbc.gridwidth = 1;
    JLabel statusLabel = new JLabel("Status");
    panel.add(statusLabel, gbc);
    gbc.gridy++;
    gbc.insets = new Insets(0, 5, 4, 5);
    gbc.gridwidth = 2;
    JLabel sellingLabel = new JLabel("Selling Price");
    sellingLabel.setOpaque(true);
    sellingLabel.setBackground(veryLightGray);
    panel.add(sellingLabel, gbc);
    gbc.gridy++;
    JLabel unitPriceLabel = new JLabel("Unit Price");
    unitPriceLabel.setOpaque(true);
    unitPriceLabel.setBackground(lightLightGray);
    panel.add(unitPriceLabel, gbc);
    gbc.gridy++;
    JLabel marginLabel = new JLabel("Margin %");
    marginLabel.setOpaque(true);
    marginLabel.setBackground(veryLightGray);
    panel.add(marginLabel, gbc);
    gbc.gridy++;
    JLabel expectedMarginLabel = new JLabel("Expected %");
    expectedMarginLabel.setOpaque(true);
    expectedMarginLabel.setBackground(lightLightGray);
    panel.add(expectedMarginLabel, gbc);
    gbc.gridwidth = 1;
    gbc.insets = new Insets(0, 0, 0, 0);

    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(5, 0, 4, 0);
    JLabel productStatusLabel = new JLabel(productField.getProduct().getStatusDesc());

    // status 10 marks a new, not yet activated product
    if (productField.getProduct().getStatusConst() == 10) {
      productStatusLabel.setForeground(Color.red);

    } else {
      productStatusLabel.setForeground(Color.green);
    }
    productStatusLabel.setHorizontalAlignment(JLabel.CENTER);
    panel.add(productStatusLabel, gbc);

    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 50;
    gbc.insets = new Insets(0, 0, 4, 5);
    // Selling price precedence: the calculated price, then a non-blank typed new price, then the
    // product price, then the corporate price. E.g. with no calculation result and "4.5" typed,
    // the label shows "4.50".
    if (calcPricesDTO != null && calcPricesDTO.getPrice() != null) {
      sellingPriceString = calcPricesDTO.getPrice();
    } else if (newPrice != null && newPrice.getText() != null && newPrice.getText().trim().length() > 0) {
      sellingPriceString = newPrice.getText().trim();
    } else {
      if (productField.getProduct() != null && productField.getProduct().getPrice() != null) {
        sellingPriceString = productField.getProduct().getPrice();
      } else {
        sellingPriceString = productField.getProduct().getCorporatePrice();
      }
    }
    formattedString = null;
    if (sellingPriceString != null) {
      // new BigDecimal throws NumberFormatException for non-numeric text, and it is not caught in
      // this method.
      formattedString = priceFormat.format(new BigDecimal(sellingPriceString));
    }
    JLabel sellingPrice = new JLabel(formattedString);
    sellingPrice.setHorizontalAlignment(JLabel.RIGHT);
    sellingPrice.setOpaque(true);
    sellingPrice.setBackground(veryLightGray);
    panel.add(sellingPrice, gbc);

    gbc.gridy++;
    if (calcPricesDTO != null && calcPricesDTO.getUnitPrice() != null) {
      unitPriceString = calcPricesDTO.getUnitPrice();
    } else {
      unitPriceString = productField.getProduct().getUnitPrice();
    }
    formattedUnitPrice = null;
    if (unitPriceString != null) {
      formattedUnitPrice = priceFormat.format(new BigDecimal(unitPriceString));
    }
    // A single space stands in when there is no unit price, instead of null text.
    JLabel unitPrice = new JLabel(unitPriceString != null ? formattedUnitPrice : " ");
    unitPrice.setHorizontalAlignment(JLabel.RIGHT);
    unitPrice.setOpaque(true);
    unitPrice.setBackground(lightLightGray);
    panel.add(unitPrice, gbc);

    gbc.gridy++;
    if (calcPricesDTO != null && calcPricesDTO.getMargin() != null) {
      marginString = calcPricesDTO.getMargin();
    } else {
      marginString = productField.getProduct().getMargin();
    }
      // A notional-margin product always shows its stored margin, overriding any calculated one.
      if(productField.getProduct().isNotionalMargin()){
          marginString = productField.getProduct().getMargin();
      }
    expectedMarginString = productField.getProduct().getExpectedMargin();
    marginToleranceString = productField.getProduct().getMarginTolerance();
    JLabel margin = new JLabel(marginString != null ? marginString : " ");
    margin.setHorizontalAlignment(JLabel.RIGHT);
    margin.setOpaque(true);
    margin.setBackground(veryLightGray);
    // The margin is painted red when it falls outside expected ± expected × tolerance/100. E.g.
    // expected 30 and tolerance 10 give a factor of 0.100, so the band is 27.000 to 33.000 and a
    // margin of 26.5 turns red. The factor is cut to three decimals, HALF_DOWN for the minimum and
    // HALF_UP for the maximum, so a tolerance of 12.35 uses 0.123 below and 0.124 above.
    if (marginString != null && expectedMarginString != null && marginToleranceString != null) {
      try {
        BigDecimal marginNum = new BigDecimal(marginString);
        BigDecimal expectedMarginNum = new BigDecimal(expectedMarginString);
        BigDecimal toleranceNum = new BigDecimal(marginToleranceString);
        BigDecimal minimumMargin = expectedMarginNum.subtract(expectedMarginNum.multiply(toleranceNum.divide(new BigDecimal("100"), 3, BigDecimal.ROUND_HALF_DOWN)));
        BigDecimal maximumMargin = expectedMarginNum.add(expectedMarginNum.multiply(toleranceNum.divide(new BigDecimal("100"), 3, BigDecimal.ROUND_HALF_UP)));

        log.debug("minimumMargin: " + minimumMargin);
        log.debug("maximumMargin: " + maximumMargin);

        if (marginNum.compareTo(minimumMargin) == -1 || marginNum.compareTo(maximumMargin) == 1) {
          margin.setForeground(Color.red);
        }

      } catch (NumberFormatException e) {
        log.error("failed to parse margin values: " + e, e);
      }

    }

    panel.add(margin, gbc);
    gbc.gridy++;
    JLabel expectedMargin = new JLabel(expectedMarginString != null ? expectedMarginString : " ");
    expectedMargin.setHorizontalAlignment(JLabel.RIGHT);
    expectedMargin.setOpaque(true);
    expectedMargin.setBackground(lightLightGray);
    panel.add(expectedMargin, gbc);
    gbc.insets = new Insets(0, 0, 0, 0);

    // Every label added above is switched to bold 14 point, overriding any font set earlier.
    Component[] comps = panel.getComponents();
    Font labelFont = new Font("Dialog", Font.BOLD, 14);
    for (int i = 0; i < comps.length; i++) {
      comps[i].setFont(labelFont);

    }


    return panel;
  }

  /**
   * Builds the entry panel: current price and margin beside new editable fields. It assigns fresh
   * instances to newPrice and newMargin, replacing any earlier ones.
   */
  private JPanel createPriceAmendPanel() {
    JPanel panel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    String sellingPriceString;
    String formattedString;

    Color veryLightGray = new Color(245, 245, 245);
    Font boldLabelFont = new Font("Dialog", Font.BOLD, 14);
    Font normalLabelFont = new Font("Dialog", Font.PLAIN, 14);

    // new prices panel
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(0, 0, 5, 5);
    JLabel priceLabel = new JLabel("Price");
    priceLabel.setFont(boldLabelFont);
    priceLabel.setOpaque(true);
    panel.add(priceLabel, gbc);
    gbc.gridy++;
    JLabel unitPriceLabel = new JLabel("Margin%");
    unitPriceLabel.setFont(boldLabelFont);
    unitPriceLabel.setOpaque(true);
    gbc.insets = new Insets(0, 0, 0, 5);
    panel.add(unitPriceLabel, gbc);

    gbc.gridwidth = 1;
    gbc.gridx = 1;
    gbc.gridy = 0;
    // The current price uses only product data (price, else corporate price), never calcPricesDTO.
    if (productField.getProduct() != null && productField.getProduct().getPrice() != null) {
      sellingPriceString = productField.getProduct().getPrice();
    } else {
      sellingPriceString = productField.getProduct().getCorporatePrice();
    }
    formattedString = null;
    if (sellingPriceString != null) {
      formattedString = priceFormat.format(new BigDecimal(sellingPriceString));
    }
    JLabel currentPrice = new JLabel(formattedString);
    currentPrice.setFont(normalLabelFont);
    currentPrice.setOpaque(true);
    currentPrice.setHorizontalAlignment(JLabel.RIGHT);
    gbc.insets = new Insets(0, 0, 5, 5);
    panel.add(currentPrice, gbc);
    gbc.gridy++;
    JLabel currentMargin = new JLabel(productField.getProduct().getMargin());
    currentMargin.setFont(normalLabelFont);
    currentMargin.setOpaque(true);
    currentMargin.setHorizontalAlignment(JLabel.RIGHT);
    gbc.insets = new Insets(0, 0, 0, 5);
    panel.add(currentMargin, gbc);

    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.weightx = 0;
    newPrice = new VHNumericField(9, 9);
    newPrice.setColumns(4);

    newPrice.setDocument(new DecimalDocument(5, 2));
    // Run after the document is replaced, so the caret sits at the end of the new document's text.
    newPrice.setCaretPosition(newPrice.getText().length());
    // Both fields share the same action, so Enter in either one submits both values together.
    newPrice.addActionListener(new AcceptPriceAction(this));
    newPrice.setHorizontalAlignment(JTextField.RIGHT);
    newPrice.setFont(boldLabelFont);
    newPrice.setOpaque(true);
    newPrice.setBackground(veryLightGray);
    gbc.insets = new Insets(0, 0, 5, 5);
    panel.add(newPrice, gbc);
    gbc.gridy++;
    newMargin = new VHNumericField(9, 9);
    newMargin.setDocument(new DecimalDocument(5, 2));
    newMargin.setColumns(4);
    newMargin.addActionListener(new AcceptPriceAction(this));
    newMargin.setHorizontalAlignment(JTextField.RIGHT);
    newMargin.setFont(boldLabelFont);
    newMargin.setOpaque(true);

    //Enable the Margin input only if a main supplier is defined
    boolean hasMainSupplier = false;
    // The loop stops at the first supplier flagged as main. Every element is expected to be a
    // SupplierDTO, or the cast fails.
    Vector suppliers = productField.getProduct().getSuppliers();
    for (int i = 0; i < suppliers.size(); i++) {
      SupplierDTO thisSupplier = (SupplierDTO) suppliers.elementAt(i);
      if (thisSupplier.getMainSupplier()) {
        hasMainSupplier = true;
        break;
      }
    }
    if (hasMainSupplier) {
      newMargin.setEnabled(true);
      newMargin.setBackground(veryLightGray);
    } else {
      newMargin.setEnabled(false);
      newMargin.setBackground(Color.gray);
    }
    
      log.info("checking notional margin");
    // This check runs after the supplier check and can only disable newMargin further; the
    // background set above is left as it was.
    if(productField.getProduct().isNotionalMargin()){
        log.info("notional margin applied, setting input to disabled");
        newMargin.setEnabled(false);
    }else{
        log.info("notional margin not applied, setting input to enabled");
        // Net result: the margin field accepts input only when a main supplier exists and the
        // margin is not notional.
        newMargin.setEnabled(hasMainSupplier);
    }

      
    gbc.insets = new Insets(0, 0, 0, 5);
    panel.add(newMargin, gbc);

    //The cancel button
    gbc.gridx = 3;
    gbc.gridy = 0;
    // The cancel button spans both entry rows.
    gbc.gridheight = 2;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 100;
    gbc.insets = new Insets(0, 0, 0, 0);
    VHButton cancelButton = VHUtils.createImageButton("Cancel-narrow", true);
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Removes the entry panel and clears the typed values, then reruns doProductAccept so the
        // first prompt reappears for the same product.
        dialogArea.removeAll();
        newPrice.setText("");
        newMargin.setText("");
        optionsPanelRequiresKeypad = false;
        doProductAccept();
      }
    });
    panel.add(cancelButton, gbc);


    // An empty filler in row 2 takes all spare space, keeping the entry rows at the top.
    gbc.gridy = 2;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 100;
    gbc.weighty = 100;
    panel.add(new JPanel(), gbc);

    return panel;
  }

  /**
   * used to confirm if a new product must be activated
   */
  private void showActivateProductPrompt(JPanel container) {
    VHOptionsPanel panel = new VHOptionsPanel(container);

    panel.addContent(createProductInfoPanel());

    panel.addPrompt("Activate Product ?");
    panel.addAction(new ActivateProductAction(this, "Yes"), true);
    // Lets a new product be priced first. The later confirm Yes runs ActivateProductAction, which
    // still activates because the status is checked there.
    panel.addAction(new AmendPriceAction(this, "Amend"));
    panel.addAction(new CancelAction(this, "No"));

    log.debug("showing activate product prompt panel");
    panel.setVisible(true);
  }

  /**
   * used to confirm if the price of an already activated product must be amended
   */
  private void showAmendPricePrompt(JPanel container) {
    VHOptionsPanel panel = new VHOptionsPanel(container);
    panel.addContent(createProductInfoPanel());
    panel.addPrompt("Amend Price ?");
    panel.addAction(new AmendPriceAction(this, "Yes"), true);
    panel.addAction(new CancelAction(this, "No"));

    log.debug("showing amend price prompt panel");
    panel.setVisible(true);
  }

  /**
   * used to confirm price changes to an already activated product
   */
  private void showConfirmPricePrompt(JPanel container) {
    VHOptionsPanel panel = new VHOptionsPanel(container);
    panel.addContent(createProductInfoPanel());

    panel.addPrompt("Confirm Price ?");
    // Yes reuses ActivateProductAction, which picks activation or amendment by product status. No
    // rebuilds the entry panel through AmendPriceAction, which drops the calculated prices.
    panel.addAction(new ActivateProductAction(this, "Yes"), true);
    panel.addAction(new AmendPriceAction(this, "No"));
    log.debug("showing confirm price prompt panel");
    panel.setVisible(true);
  }

  /**
   * Prepares for the next product. Nulling the fields and calcPricesDTO stops the info panel and
   * activation from using values left over from the previous product.
   */
  public void clearFields() {
    productField.reset();
    productField.setEnabled(true);
    productField.requestFocus();
    newPrice = null;
    newMargin = null;
    calcPricesDTO = null;
  }

  /**
   * Adds the product listener here and removes it in tabDeselected, so product entries are handled
   * only while this tab is active.
   */
  public void tabSelected(TabSelectionEvent tse) {

    productField.addActionListener(productFieldListener);
    if (productField.isEnabled()) {
      productField.requestFocus();
    }
    
      // The keypad is needed while the product can be entered, or while the amend entry panel is
      // open.
      if(productField.isEnabled() || optionsPanelRequiresKeypad) {
      VHUtils.setKeypadVisible(true);
    }

    VHUtils.getScanner().register(this);

    // The tab takes the frame's title while selected, and tabDeselected blanks it.
    tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());
  }

  public void tabDeselected(TabSelectionEvent tse) {

    tabPane.setTitleAt(tabPane.getSelectedIndex(), "");

    VHUtils.getScanner().unRegister();

    productField.removeActionListener(productFieldListener);
  }

  /**
   * Called by the product field listener and by the cancel button. Disabling the field makes
   * scanPerformed ignore scans until clearFields enables it again.
   */
  public void doProductAccept() {
    productField.transferFocus();
    productField.setEnabled(false);

    if (productField.getProduct().getStatusConst() == 10) {
      log.debug("product is new, displaying activate prompt");
      showActivateProductPrompt(dialogArea);

    } else {
      log.debug("product is live, displaying amend prompt");
      showAmendPricePrompt(dialogArea);
    }
  }

  /**
   * Feeds the scanned text into the product field and fires its action as if the text had been
   * keyed.
   */
  public void scanPerformed(VHScannerEvent event) {
    if (productField.isEnabled()) {
      String scanText = event.getText();
      productField.setText(scanText);
      productField.actionPerformed(new ActionEvent(this, 0, ""));
    } else {
      log.info("ignoring scan as processing current product");
    }
  }

  /**
   * Runs when Enter is pressed in either entry field. It reaches the outer panel's state through
   * the amendment reference because the class is static.
   */
  private static class AcceptPriceAction extends AbstractAction {

    private final PriceAmendment amendment;

    public AcceptPriceAction(PriceAmendment amendment) {
      super();
      this.amendment = amendment;
    }

    public void actionPerformed(ActionEvent actionEvent) {
      log.debug("Enter button pressed");

      String price = amendment.newPrice.getText();
      String margin = amendment.newMargin.getText();

      log.debug("newPrice: " + price + " newMargin: " + margin);

      // It beeps only when both fields are empty. If only one is filled, the other goes to the
      // service as "", e.g. price "4.99" with margin "".
      if (("".equals(price)) && ("".equals(margin))) {
        Toolkit.getDefaultToolkit().beep();

      } else {

        //dismiss option panel
        amendment.dialogArea.removeAll();

        //the amend panel no longer needs the keypad
        amendment.optionsPanelRequiresKeypad = false;

        //call PriceCalculationService to calculate prices
        IPriceCalculationService priceCalcService = PriceCalculationServiceFactory.createPriceCalculationService();

        // Ids the product lacks are passed to the service as null keys.
        PrimaryKey productId = null;
        if (amendment.productField.getProduct().getProductId() != null) {
          productId = new SimpleStringPrimaryKey(amendment.productField.getProduct().getProductId());
        }
        PrimaryKey sellingCodeId = null;
        if (amendment.productField.getProduct().getSellingCodeId() != null) {
          sellingCodeId = new SimpleStringPrimaryKey(amendment.productField.getProduct().getSellingCodeId());
        }
        try {
          log.debug("calling price calculation service with productId: " + productId + " sellingCodeId: " + sellingCodeId + " price: " + price + " margin: " + margin);
          amendment.calcPricesDTO = priceCalcService.calculatePrices(productId, sellingCodeId, price, margin);

        } catch (Exception e) {
          log.error("Caught Exception: ", e);
        }

        // The confirm prompt is shown whether or not the calculation succeeded.
        amendment.showConfirmPricePrompt(amendment.dialogArea);
      }
    }
  }

  private static class CancelAction extends AbstractAction {

    private final PriceAmendment amendment;

    public CancelAction(PriceAmendment amendment, String name) {
      super(name);
      this.amendment = amendment;
      putValue(NAME, name);
    }

    /**
     * Abandons the current product and returns the screen to waiting for a product.
     */
    public void actionPerformed(ActionEvent actionEvent) {
      log.debug("Cancel button pressed");

      amendment.clearFields();
      amendment.calcPricesDTO = null;
    }
  }

  private static class AmendPriceAction extends AbstractAction {

    private final PriceAmendment amendment;

    public AmendPriceAction(PriceAmendment amendment, String name) {
      super(name);
      this.amendment = amendment;
      putValue(NAME, name);
    }

    /**
     * Clearing the calculated prices first keeps a previous calculation from being shown or
     * submitted alongside the new entry.
     */
    public void actionPerformed(ActionEvent actionEvent) {
      log.debug("Amend button pressed");

      amendment.calcPricesDTO = null;
      amendment.dialogArea.add(amendment.createPriceAmendPanel(), BorderLayout.CENTER);
      amendment.optionsPanelRequiresKeypad = true;
      // The panel is laid out again because components were added after it was already displayed.
      amendment.invalidate();
      amendment.validate();
      amendment.repaint();
      amendment.newPrice.requestFocus();
    }
  }

  /**
   * Submits the change. For products with status 10 it calls the activation service, and otherwise
   * the price amendment service.
   */
  private static class ActivateProductAction extends AbstractAction {

    private final PriceAmendment amendment;

    public ActivateProductAction(PriceAmendment amendment, String name) {
      super(name);
      this.amendment = amendment;

      putValue(NAME, name);
    }

    public void actionPerformed(ActionEvent actionEvent) {
      log.debug("Activate button pressed");

      String sku = amendment.productField.getProduct().getSku();
      String plu = amendment.productField.getProduct().getPlu();
      String price = null;
      String margin = null;


      // The calculated price wins over the typed one. An empty result becomes null, so the service
      // receives null rather than "".
      if (amendment.calcPricesDTO != null) {
        price = amendment.calcPricesDTO.getPrice();
      } else if (amendment.newPrice != null) {
        price = amendment.newPrice.getText().trim();
      }

      if (price != null && price.equals("")) {
        price = null;
      }

      // The margin always comes from the typed field, never from calcPricesDTO; an empty field
      // becomes null.
      if (amendment.newMargin != null) {
        margin = amendment.newMargin.getText();
      }
      if (margin != null && margin.equals("")) {
        margin = null;
      }

      // call product activation or price amendment service
      try {
        if (amendment.productField.getProduct().getStatusConst() == 10) {

          log.debug("calling product activation service:");
          log.debug("params: sku: " + sku + " plu: " + plu + " price: " + price + " margin: " + margin);
          RequestStatus status = ProductActivationServiceFactory.createProductActivationService().activateProduct(sku, plu, price, margin);
          log.debug("response from product activation request: " + status);
          if (status.getStatusCode() == 0) {
            SELServiceHelper.printSELLabel(sku, 1);
          }

        } else {
          log.debug("calling price amendement service:");
          log.debug("params: sku: " + sku + " plu: " + plu + " price: " + price + " margin: " + margin);
          // Fully qualified because this RequestStatus type shares its simple name with the
          // imported activation one.
          com.cytelin.v21.star.hhtclient.service.priceamend.RequestStatus status = PriceAmendmentServiceFactory.createPriceAmendmentService().amendPrice(sku, plu, price, margin);
          log.debug("response from price amendement request: " + status);
          // A status code of 0 triggers printing of one label for the SKU, in both branches.
          if (status.getStatusCode() == 0) {
            SELServiceHelper.printSELLabel(sku, 1);
          }
        }
      } catch (CommsException ce) {
        log.error("Caught Exception activating product: " + ce, ce);
        VHUtils.networkError(ce);
      } catch (Throwable t) {
        log.error("Caught Exception activating product: " + t, t);
        VHUtils.networkError();
      }
      // Runs after every outcome, success or failure, so the screen always resets for the next
      // product.
      amendment.clearFields();

    }
  }

  /**
   * Non-static so it can call doProductAccept directly on the enclosing panel.
   */
  private class ProductFieldActionListener implements ActionListener {

    public void actionPerformed(ActionEvent ae) {
      doProductAccept();
    }
  }

  public String getAppName() {
    return "PriceAmend";
  }
}
