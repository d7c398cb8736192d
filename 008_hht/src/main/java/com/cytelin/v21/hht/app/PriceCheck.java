/*
 * Runs a label-checking screen. A product code that is typed or scanned is looked up, and its
 * selling and unit prices appear in a modal yes/no dialog. The answer is stored as a
 * PriceValidation record, with an Audit of type "6" that points at it through its sequence. When
 * an outside ActionListener is set with setPosValidationListener, scans and finished checks go to
 * that listener, so it drives the flow instead. The up and down keys page through the saved type
 * "6" audits, and the keypad clear button deletes the audit being shown. thisTabIndex is set on
 * the first tabSelected or tabDeselected call, and the keypad checks in doPval, the scroll methods
 * and the clear listener look up the tab with it.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.Audit;
import com.cytelin.v21.hht.data.PriceValidation;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.FrameManager;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.selrequest.SELServiceHelper;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class PriceCheck extends VHAppPanel implements NumericInputPreferred, VHScannerListener, KeyListener {

  private static final Logger log = Logger.getLogger(PriceCheck.class);

  // View.
  // ----------------------------------------------------------------------------

  private VHProductAccept productField = new VHProductAccept();
  /**
   * Built once in setupCheckPosDlg and reused for every check. While it is showing, scanPerformed
   * rejects scans.
   */
  private VHDialog checkPosDlg;
  /**
   * Stays null until showPosValidDlg fills it. A new scan closes it if it is still showing.
   */
  private VHDialog posValidDlg;
  /**
   * Gives at least one integer digit and exactly two decimals. For example, 3.5 becomes "3.50" and
   * 0.5 becomes "0.50".
   */
  private DecimalFormat price = new DecimalFormat("#####0.00");
  /**
   * Read when the panel is built, so the frame must already be a MainApp; any other frame type
   * makes the cast throw ClassCastException.
   */
  private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
  private int thisTabIndex = -1;
  /**
   * The audit last written or shown while scrolling. doScrollDown and doScrollUp step from it, and
   * the clear button deletes it.
   */
  private Audit currentAudit;
  /**
   * These guards are true only while a scroll call runs, including while its modal end-of-list
   * dialog is open. keyReleased reads them to tell a new scroll from a key released during one.
   */
  private boolean doingScrollUp = false;
  private boolean doingScrollDown = false;
  private boolean scrollDialogShowing = false;
  private Product currentProduct;
  private boolean noProduct = false;
  private boolean productSetFromPOS = false;
  private Toolkit toolkit;
  private ActionListener posValidationListener;
  /**
   * Keeps each check to at most one Audit. Each new product, scan or dialog answer sets it back to
   * false, and it becomes true once updatePVRecord writes an audit.
   */
  private boolean auditWritten = false;
  private boolean fromPI = false;
  private VHLabel priceLabel = new VHLabel();
  private VHLabel unitPriceLabel = new VHLabel();
  private JPanel dlgPanel = new JPanel();
  private boolean checkDate;


  // App Fx Implementation
  // ----------------------------------------------------------------------------

  public PriceCheck() {
    // Any exception from jbInit is only printed, so the panel can still be built with only part of
    // its layout.
    try  {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    productField.requestFocus();
  }


  /**
   * Puts the product field in the top row. A filler JPanel with weighty 100 takes the spare height
   * and keeps the field at the top. The check dialog is then built once.
   */
  private void jbInit() throws Exception {
    this.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx =  100.0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(5, 5, 5, 5);

    add(productField, gbc);
    productField.addActionListener(new ProductFieldActionListener());

    gbc.gridy++;
    gbc.gridx = 0;
    gbc.weightx = 100.0;
    gbc.weighty = 100.0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.gridwidth = 2;
    this.add(new JPanel(), gbc);

    setupCheckPosDlg();
  }


  /**
   * Re-enables the field because other paths may leave it disabled after a reset.
   */
  public void clearFields() {
    productField.reset();
    productField.setEnabled(true);
  }


  public void tabSelected(TabSelectionEvent tse) {
    // Added on each selection; tabDeselected removes it, so the two calls stay balanced.
    productField.addKeyListener(this);

    // Check if system time has been set.
    if (isCheckDate()) {
      // When date checking is on and the date is invalid, the screen switches to "Main" and
      // returns before the scanner is registered or the title is set.
      boolean valid = Product.checkDate(true);
      if (! valid) {
        ((MainApp) VHUtils.getFrame()).getTabbedPane().selectTab("Main");
        return;
      }
    }

    if (productField.isEnabled())
      productField.requestFocus();
    // The scanner sends scans here only while this tab is selected; tabDeselected unregisters it.
    VHUtils.getScanner().register(this);

    // Set my id...
    if (thisTabIndex == -1)
      thisTabIndex = tabPane.getSelectedIndex();

    tabPane.setTitleAt(thisTabIndex, VHUtils.getFrame().getTitle());


    // Only when no outside listener is set: the field is cleared if there are no stored validation
    // records, and the clear button is wired only when the tab wraps a keypad panel.
    if (posValidationListener == null) {
      if (PriceValidation.getRecordCount() == 0)
        clearFields();

      // add action listener to clear button...
      Component comp = tabPane.getComponentAt(thisTabIndex);
      if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper) {
        VHUtils.getFrame().getKeypad().addClearActionListener(new ClearButtonActionListener());
      }

      this.invalidate();
      this.validate();
      this.repaint();
    }
    else {
      this.invalidate();
      this.validate();
      this.repaint();
    }
  }


  public void tabDeselected(TabSelectionEvent tse) {

    // Clear my title.
    if (thisTabIndex == -1)
      thisTabIndex = tabPane.getSelectedIndex();

    // Blanks this tab's title, undoing the title set in tabSelected.
    tabPane.setTitleAt(thisTabIndex, "");
    VHUtils.getScanner().unRegister();
    if (posValidationListener != null) {
    }
    productField.removeKeyListener(this);
  }


  // App functions
  // ----------------------------------------------------------------------------

  public void doPval() {

    // Set keypad clear logic
    Component comp = tabPane.getComponentAt(thisTabIndex);
    // Clear is switched back off so it no longer deletes during a new check. The scroll methods
    // switch it on.
    if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper)
      VHUtils.getFrame().getKeypad().setClearDeletes(false);

    // Each price string goes through BigDecimal to double before formatting; for example, "2.5"
    // shows as "2.50". A null price shows a single space.
    currentProduct = productField.getProduct();
    if (productField.getProduct().getPrice() != null) {
      priceLabel.setText(price.format(new BigDecimal(productField.getProduct().getPrice()).doubleValue()));
    }
    else {
      priceLabel.setText(" ");
    }

    if (productField.getProduct().getUnitPrice() != null) {
      unitPriceLabel.setText(price.format(new BigDecimal(productField.getProduct().getUnitPrice()).doubleValue()));
    }
    else {
      unitPriceLabel.setText(" ");
    }
    checkPosDlg.setBounds(0, 150, 230, 150);
    // The dialog was made modal in setupCheckPosDlg, and the button read next is taken as the
    // user's answer.
    checkPosDlg.setVisible(true, false);
    String buttonPressed = checkPosDlg.getButtonPressed();
    if (posValidationListener == null) {
      // Without an outside listener, the field text is selected so the next scan or key entry
      // replaces it.
      productField.selectAll();
      productField.requestFocus();
    }
    // NO means the label is wrong. The check is stored with priceCorrect 0, the listener is told,
    // and one new shelf label is requested for the product's SKU.
    if (buttonPressed.equals("dialog.NO")) {
      auditWritten = false;
      updatePVRecord(0, 0, true, "");
      if (posValidationListener != null) {
        posValidationListener.actionPerformed(new ActionEvent(this, 0, ""));
      }

      // Print new label for SEL.
      SELServiceHelper.printSELLabel(productField.getProduct().getSku(), 1);
    }
    else if (buttonPressed.equals("dialog.YES")) {
      // YES stores priceCorrect 1 and prints no label.
      auditWritten = false;
      updatePVRecord(0, 1, false, "");
      if (posValidationListener != null) {
        posValidationListener.actionPerformed(new ActionEvent(this, 0, ""));
      }
    }
    else if (buttonPressed.equals("dialog.CANCEL")) {
      // CANCEL writes nothing. It hands back to the listener if one is set; otherwise the field is
      // reset for a new entry.
      if (posValidationListener != null) {
        posValidationListener.actionPerformed(new ActionEvent(this, 0, ""));
      }
      else {
        productField.reset();
        productField.requestFocus();
      }
    }
  }


  /**
   * The empty code makes the five-argument form use the current product's SKU.
   */
  private void updatePVRecord(int templateId, int priceCorrect, boolean reprint, String correctProduct) {

    updatePVRecord("", templateId, priceCorrect, reprint, correctProduct);
  }


  /**
   * Every call writes a PriceValidation record. The audit sequence is read from pv after
   * updateRecord, and setupTVDetails later uses it to read the record back.
   */
  private void updatePVRecord(String prodCode, int templateId, int priceCorrect, boolean reprint, String correctProduct) {

    if (prodCode.equals(""))
      prodCode = productField.getProduct().getSku();

    PriceValidation pv = new PriceValidation();
    pv.setPprdCode(prodCode);
    pv.setSellingCode(productField.getProduct().getPlu());
    pv.setLoginName(VHUtils.getAssistant());
    pv.setPriceCorrect(priceCorrect);
    pv.updateRecord();

    // Only the first call after auditWritten is reset adds an Audit, so repeated writes for the
    // same check add just one audit entry.
    if (! auditWritten) {
      Audit audit = new Audit();
      audit.setLoginName(VHUtils.getAssistant());
      audit.setDateTime(System.currentTimeMillis());
      audit.setAuditType("6");
      audit.setSequence(pv.getSequence());
      audit.update();
      currentAudit = audit;
      auditWritten = true;
    }
  }


  /**
   * Sets the per-check flags back to false and puts the text into the field before anything else.
   */
  public void doProductAccept(String scannedText) {

    auditWritten = false;
    noProduct = false;
    productSetFromPOS = false;
    productField.setText(scannedText);

    // If the "POS is okay" dialog is still open, it is closed. With a listener set, the listener
    // call is deferred with invokeLater, and the method returns without looking up the product.
    if (posValidDlg != null && posValidDlg.isShowing()) {
      posValidDlg.setVisible(false);
      posValidDlg.clear();
      if (posValidationListener != null) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            posValidationListener.actionPerformed(new ActionEvent(this, 0, ""));
          }
        });
        return;
      }
    }

    productSetFromPOS = false;
    // Hands the text to the product field's own action handling.
    productField.actionPerformed(new ActionEvent(this, 0, ""));
  }


  /**
   * Loads a product directly, bypassing the lookup done by the field, and starts a new check by
   * setting auditWritten back to false.
   */
  public void setProduct(Product prod) {

    auditWritten = false;
    productField.setProduct(prod);
    currentProduct = prod;
    noProduct = false;
    productSetFromPOS = false;
  }


  // Implement VHScannerListener...

  public void scanPerformed(VHScannerEvent event) {

    // Scan...
    String scanText = event.getText();
    // The text goes into the field before the dialog test, so even a rejected scan replaces the
    // field text.
    productField.setText(scanText);

    // Ignore scans while the label check dialog is open.
    if (checkPosDlg != null &&  checkPosDlg.isShowing()) {
      // Two beeps signal a scan rejected while a check answer is pending.
      doBeep(2);
      return;
    }
    

    // With a listener set, the scanned text is passed as the event's command string and is not
    // looked up here. Without one, it goes through doProductAccept.
    if (posValidationListener != null) {
      if (posValidDlg != null && posValidDlg.isShowing()) {
        posValidDlg.setVisible(false);
        posValidDlg.clear();
      }
      auditWritten = false;
      noProduct = false;
      posValidationListener.actionPerformed(new ActionEvent(this, 0, scanText));
    }
    else {
      doProductAccept(scanText);
    }
  }


  /**
   * Once set, scans, Enter on the field and finished checks are passed to this listener.
   */
  public void setPosValidationListener(ActionListener al) {
    posValidationListener = al;
  }


  public void removePosValidationListener() {
    posValidationListener = null;
  }


  /**
   * The default Toolkit is fetched the first time a beep is needed. A count of zero or less makes
   * no sound.
   */
  private void doBeep(int num) {

    if (toolkit == null) {
      toolkit = Toolkit.getDefaultToolkit();
    }
    for (int i = 0; i < num; i++) {
      toolkit.beep();
    }
  }


  public void keyTyped(KeyEvent e) {}

  public void keyPressed(KeyEvent e) {}

  /**
   * Up calls doScrollDown and down calls doScrollUp.
   */
  public void keyReleased(KeyEvent e) {

    int keyCode = e.getKeyCode();

    if (keyCode == KeyEvent.VK_UP) {
      if (! doingScrollUp && !doingScrollDown) {
        doingScrollDown = true;
        doScrollDown();
        doingScrollDown = false;
      }
      else if (scrollDialogShowing) {
        // A release of the same direction as the open end-of-list dialog beeps. The opposite
        // direction hides the shared dialog and scrolls the other way.
        if (doingScrollDown)
          Toolkit.getDefaultToolkit().beep();
        else if(doingScrollUp) {
          VHUtils.getDialog().setVisible(false);
          doingScrollDown = true;
          doScrollDown();
          doingScrollDown = false;
        }
      }
    }
    else if (keyCode == KeyEvent.VK_DOWN) {
      // Mirrors the up branch with the roles of the two flags swapped.
      if (! doingScrollUp && !doingScrollDown) {
        doingScrollUp = true;
        doScrollUp();
        doingScrollUp = false;
      }
      else if (scrollDialogShowing) {
        if (doingScrollUp)
          Toolkit.getDefaultToolkit().beep();
        else if (doingScrollDown) {
          VHUtils.getDialog().setVisible(false);
          doingScrollUp = true;
          doScrollUp();
          doingScrollUp = false;
        }
      }
    }
  }


  /**
   * Turns clear on so it can delete the record shown. It beeps and stops when there are no
   * validation records.
   */
  public void doScrollDown() {

    // enable clear.
    Component comp = tabPane.getComponentAt(thisTabIndex);
    if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper) {
      VHUtils.getFrame().getKeypad().setClearDeletes(true);
    }

    if (PriceValidation.getRecordCount() <= 0) {
      Toolkit.getDefaultToolkit().beep();
      return;
    }

    // With an empty field, the scroll starts at the first type "6" audit. Otherwise it moves to
    // the one after currentAudit.
    String productCode = productField.getText();
    if (productCode.trim().equals("")) {
      Audit audit = Audit.findFirst("6");
      // When there is no audit to move to, currentAudit stays the same and only the end-of-list
      // message appears.
      if (audit != null) {
        currentAudit = audit;
        setupTVDetails();
      }
      else {
        showScrollDialog("You are at the end of the list");
      }
    }
    else {
      Audit audit = Audit.findNext(currentAudit, "6");
      if (audit != null) {
        currentAudit = audit;
        setupTVDetails();
      }
      else {
        showScrollDialog("You are at the end of the list");
      }
    }
  }


  /**
   * Uses the PriceValidation record linked by the audit's sequence to fill in the code and
   * description. If the product read fails, it is logged and the description is not set.
   */
  public void setupTVDetails() {

    PriceValidation pv = PriceValidation.read(currentAudit.getSequence());
    productField.setText(pv.getPprdCode());
    try {
      productField.setDescription(Product.read(pv.getPprdCode()).getDescription());
    }
    catch (Exception e) {
      log.error("Caught Exception reading product: ", e);
    }
    productField.setEnabled(true);
    productField.requestFocus();
  }


  /**
   * Mirrors doScrollDown: an empty field starts at the last type "6" audit, and otherwise the
   * scroll moves to the one before currentAudit.
   */
  public synchronized void doScrollUp() {

    // enable clear.
    Component comp = tabPane.getComponentAt(thisTabIndex);
    if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper) {
      VHUtils.getFrame().getKeypad().setClearDeletes(true);
    }

    if (PriceValidation.getRecordCount() <= 0) {
      Toolkit.getDefaultToolkit().beep();
      return;
    }

    String productCode = productField.getText();
    if (productCode.trim().equals("")) {
      Audit audit = Audit.findLast("6");
      if (audit != null) {
        currentAudit = audit;
        setupTVDetails();
      }
      else {
        showScrollDialog("You are at the start of the list");
      }
    }
    else {
      Audit audit = Audit.findPrevious(currentAudit, "6");
      if (audit != null) {
        currentAudit = audit;
        setupTVDetails();
      }
      else {
        showScrollDialog("You are at the start of the list");
      }
    }
  }


  /**
   * The flag is true only while the modal message shows, which is what keyReleased checks. Once
   * the dialog closes, the shared dialog is cleared.
   */
  private void showScrollDialog(String msg) {

    scrollDialogShowing = true;
    VHDialog scrollDlg = VHUtils.getDialog();
    scrollDlg.add(new JLabel(msg));
    scrollDlg.setMode(6);
    scrollDlg.setModal(true);
    scrollDlg.setVisible(true);
    scrollDlg.clear();
    scrollDialogShowing = false;
  }

  /**
   * Builds a grid with the captions on the left, the right-aligned price labels beside them, and
   * the question below spanning both columns and taking the spare space.
   */
  private void setupCheckPosDlg() {

    dlgPanel.setLayout(new GridBagLayout());
    GridBagConstraints dgbc = new GridBagConstraints();
    dgbc.anchor = GridBagConstraints.NORTHWEST;
    dgbc.fill = GridBagConstraints.HORIZONTAL;
    dgbc.ipadx = 5;
    dgbc.weightx = 0.0;
    dgbc.weighty = 0.0;
    dgbc.insets = new Insets(10, 5, 0, 0);
    dgbc.gridwidth = 1;
    dgbc.gridx = 0;
    dgbc.gridy = 0;
    dlgPanel.add(new VHLabel("Selling Price"), dgbc);
    dgbc.gridy++;
    dlgPanel.add(new VHLabel("Unit Price"), dgbc);
    dgbc.anchor = GridBagConstraints.NORTHEAST;
    dgbc.fill = GridBagConstraints.NONE;
    dgbc.ipadx = 5;
    dgbc.gridx = 1;
    dgbc.gridy = 0;
    dlgPanel.add(priceLabel, dgbc);
    dgbc.gridy++;
    dlgPanel.add(unitPriceLabel, dgbc);

    dgbc.anchor = GridBagConstraints.SOUTH;
    dgbc.fill = GridBagConstraints.HORIZONTAL;
    dgbc.weighty = 400.0;
    dgbc.weightx = 200.0;
    dgbc.gridwidth = 2;
    dgbc.gridx = 0;
    dgbc.gridy++;
    VHLabel label = new VHLabel("Is Label correct ?");
    label.setHorizontalAlignment(SwingConstants.CENTER);
    dlgPanel.add(label, dgbc);

    // Sets a bold 16-point font on the five labels added so far.
    Component[] comps = dlgPanel.getComponents();
    Font labelFont = new Font("Dialog", Font.BOLD, 16);
    for (int i = 0; i < comps.length; i++) {
      comps[i].setFont(labelFont);
    }

    checkPosDlg = new VHDialog(FrameManager.getInstance().getFrame(), false);
    checkPosDlg.setBounds(0, 150, 230, 150);
    // Key releases while the check dialog has focus also reach keyReleased.
    checkPosDlg.setKeyListener(this);
    checkPosDlg.add(dlgPanel);
    checkPosDlg.setMode(4);
    checkPosDlg.setDefaultButton(9997);
    checkPosDlg.setModal(true);
    checkPosDlg.setTitle("Check Label Details");
  }


  /**
   * Fills the shared dialog with a message and sets it modal, but leaves it hidden.
   */
  private void setupNoProdDlg() {

    VHDialog noProdDlg = VHUtils.getDialog();
    noProdDlg.add(new VHLabel("No Product has been"));
    noProdDlg.add(new VHLabel("selected.  Either scan a"));
    noProdDlg.add(new VHLabel("product or press the"));
    noProdDlg.add(new VHLabel("\"No Product\" button,"));
    noProdDlg.add(new VHLabel("before re-scanning POS"));
    noProdDlg.setMode(6);
    noProdDlg.setModal(true);
  }


  /**
   * Same pattern as setupNoProdDlg, with a different message.
   */
  private void setupInvalidPosDlg() {

    VHDialog invalidPosDlg = VHUtils.getDialog();
    invalidPosDlg.add(new VHLabel("Incorrect POS."));
    invalidPosDlg.add(new VHLabel("Remove from display."));
    invalidPosDlg.setMode(6);
    invalidPosDlg.setModal(true);
  }


  /**
   * The reference is kept in posValidDlg so a later scan can find and close this dialog.
   */
  private void setupPosValidDlg() {

    posValidDlg = VHUtils.getDialog();
    posValidDlg.add(new VHLabel("POS is okay."));
    posValidDlg.add(new VHLabel("Press \"Continue\" or scan"));
    posValidDlg.add(new VHLabel("next POS or product."));
    posValidDlg.setMode(6);
    posValidDlg.setModal(true);
  }


  /**
   * Shows the yes/no mismatch question and returns the pressed button's identifier string for the
   * caller to compare.
   */
  public String showProductMismatchDlg() {

    VHDialog dlg = VHUtils.getDialog();
    dlg.add(new VHLabel("Product and POS do"));
    dlg.add(new VHLabel("not match."));
    dlg.add(new VHLabel("Do you want new POS ?"));
    dlg.setMode(4);
    dlg.setModal(true);
    dlg.setVisible(true);
    return dlg.getButtonPressed();
  }


  /**
   * After the dialog closes, the field text is selected so the next entry replaces it. The button
   * identifier is returned.
   */
  public String showNoProductPosMismatchDlg() {

    VHDialog dlg = VHUtils.getDialog();
    dlg.add(new VHLabel("POS do not match."));
    dlg.add(new VHLabel("Which POS is removed ?"));
    dlg.setMode(7);
    dlg.setModal(true);
    dlg.setVisible(true);
    productField.selectAll();
    productField.requestFocus();
    return dlg.getButtonPressed();
  }


  /**
   * Asks to confirm a delete and returns the button identifier; it deletes nothing itself.
   */
  public String showDeleteDlg() {

    VHDialog dlg = VHUtils.getDialog();
    dlg.add(new JLabel("Are you sure"));
    dlg.add(new JLabel("you want to delete this"));
    dlg.add(new JLabel("record?"));
    dlg.setMode(3);
    dlg.setModal(true);
    dlg.setVisible(true);
    productField.selectAll();
    productField.requestFocus();
    return dlg.getButtonPressed();
  }


  /**
   * The validation is stored as correct (priceCorrect 1) before the dialog is shown, so the record
   * exists whichever button is pressed.
   */
  public void showPosValidDlg() {

    // Write PVAL record.
    productField.setProduct(productField.getProduct());
    setupPosValidDlg();
    updatePVRecord(0, 1, false, "");
    posValidDlg.setVisible(true);
    // Only "dialog.CONTINUE" moves on, either to the listener or by refocusing the field. Any
    // other button only closes the dialog.
    if ("dialog.CONTINUE".equals(posValidDlg.getButtonPressed())) {
      if (posValidationListener != null) {
        posValidationListener.actionPerformed(new ActionEvent(this, 0, ""));
      }
      else {
        productField.selectAll();
        productField.requestFocus();
      }
    }
  }


  /**
   * When true, ProductFieldActionListener skips the listener check and always runs doPval.
   */
  public void setFromPI(boolean state) {
    fromPI = state;
  }


  /**
   * Read by tabSelected on each selection.
   */
  public void setCheckDate(boolean checkDate) {
    this.checkDate = checkDate;
  }


  public boolean isCheckDate() {
    return checkDate;
  }


  /**
   * A fixed identifier returned on every call.
   */
  public String getAppName() {
    return "POSValidation";
  }




  /**
   * Marks that no product is chosen, empties the field and lets the next check write a new audit.
   */
  protected class NoProductActionListener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      noProduct = true;
      clearFields();
      auditWritten = false;
    }
  }


  private class ProductFieldActionListener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      // Enter from the field itself, when not in fromPI mode, goes through scanPerformed if a
      // listener is set. In all other cases it runs doPval.
      if (ae.getSource().equals(productField) && ! fromPI) {
        if (posValidationListener != null) {
          scanPerformed(new VHScannerEvent(productField.getText()));
        }
        else {
          doPval();
        }
      }
      else {
        doPval();
      }
    }
  }


  /**
   * Asks for confirmation. On YES, it deletes both the validation record and its audit.
   */
  private class ClearButtonActionListener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {

      VHDialog dialog = VHUtils.getDialog();
      dialog.add(new JLabel("Are you sure"));
      dialog.add(new JLabel("you want to delete this"));
      dialog.add(new JLabel("record?"));
      dialog.setMode(3);
      dialog.setModal(true);
      dialog.setVisible(true);
      dialog.clear();
      // currentAudit must be set when YES is pressed; if it is null, getSequence throws
      // NullPointerException.
      if (dialog.getButtonPressed().equals("dialog.YES")) {
        PriceValidation.delete(currentAudit.getSequence());
        currentAudit.delete();
        currentAudit = null;
        clearFields();
        productField.requestFocus();

        // Turn off clear logic from keypad.
        Component comp = tabPane.getComponentAt(thisTabIndex);
        // Turns the keypad's clear-deletes off once the shown record is gone.
        if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper) {
          VHUtils.getFrame().getKeypad().setClearDeletes(false);
        }
      }
    }
  }
}
