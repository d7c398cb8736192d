package com.cytelin.v21.hht.app.ordering;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.action.DepartmentSearchAction;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.ProductSearch;
import com.cytelin.v21.hht.comp.KeypadController;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHComboBox;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHNumericField;
import com.cytelin.v21.hht.comp.VHOptionsPanel;
import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTextField;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.FrameManager;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderHeaderDTO;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLineDTO;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLineSearchServiceFactory;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLines;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderSearchServiceFactory;
import java.util.Iterator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

/**
 * Implements VHScannerListener so that scanPerformed receives decoded barcodes once tabSelected
 * has registered this panel with the scanner; tabDeselected unregisters it.
 */
public class OrderEntry extends VHAppPanel implements NumericInputPreferred, KeypadController,
        VHScannerListener
{
    /**
     * Static so that the static nested action classes below can log through it too.
     */
    private static final Logger log = Logger.getLogger(OrderEntry.class);

    /**
     * The product entry field; its enabled state marks the current step: enabled while waiting for
     * a product, disabled while a prompt, header or quantity panel is open in dialogArea.
     * scanPerformed branches on that state, and setHeaderKey keeps it pointed at the current order
     * header's primary key.
     */
    private OrderProductAccept productField = new OrderProductAccept();

    /**
     * Last barcode passed to the product field; a repeat scan of the same code while the quantity
     * panel is open adds one to the quantity. clearFields sets it back to the empty string.
     */
    private String scannedCode;

    /**
     * Pattern used to parse and format every header date here: two-digit day, two-digit month and
     * four-digit year separated by slashes.
     */
    private final String DEFAULT_DATE_FORMAT = "dd/MM/yyyy";

    /**
     * Kept in a field so that tabDeselected can remove the same instance that tabSelected added.
     */
    private ActionListener productFieldListener = new ProductFieldActionListener();

    /**
     * Read at construction, so the application frame must already exist and be a MainApp before
     * this panel is built, or the cast fails.
     */
    private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();

    /**
     * Holds whichever step panel is open; created in createComponents and emptied by clearFields
     * and displayQtyAccept.
     */
    private JPanel dialogArea;

    /**
     * Set true by HeaderAcceptAction after an amended or copied header is saved and set false by
     * both display methods; tabSelected reads it to decide whether to show the keypad even when
     * the product field is disabled.
     */
    private boolean optionsPanelRequiresKeypad         = false;

    /**
     * Radio buttons and supplier combo for the create-order prompt; CreateOrderAction reads which
     * radio is selected and which supplier is chosen.
     */
    private JRadioButton      allSuppliers     = new JRadioButton("All Suppliers");

    private JRadioButton      singleSupplier   = new JRadioButton("Supplier");

    /**
     * Filled with the product's suppliers by createOrderPromptPanel, but createHeaderAcceptPanel
     * replaces it with a new combo, so HeaderAcceptAction reads the header panel's selection, not
     * the prompt's.
     */
    private VHComboBox        supplierList     = new VHComboBox(true);

    /**
     * True until a quantity has been submitted or an order is loaded for amend or copy; while
     * true, doProductAccept opens the create-order prompt instead of checking suppliers.
     */
    private boolean firstProduct = true;

    /**
     * The three order-kind flags are set together by the set*Mode methods so that one of them is
     * true; the field values start as single-supplier.
     */
    private boolean singleSupplierOrder = true;

    private boolean allSupplierOrder    = false;

    private boolean pickListOrder       = false;

    /**
     * Supplier the current order is for; single-supplier orders only accept products that list an
     * equal supplier, and the quantity panel shows case sizes for this supplier only.
     */
    private SupplierDTO lastSupplier;

    private VHNumericField qtyField;

    private VHComboBox caseSizes;

    private VHComboBox orderTypeList;

    private VHComboBox transmissionList;

    private VHComboBox deliveryList;

    /**
     * Maps SupplierDTO to its saved OrderHeaderDTO for all-suppliers orders, one header per
     * supplier; Hashtable lookups use SupplierDTO's equals and hashCode, and ConfirmOrderAction
     * confirms each entry.
     */
    private Hashtable currentOrderHeaders        = new Hashtable();

    /**
     * Holds the transmission time as four digits without a colon; HeaderAcceptAction checks it and
     * inserts the colon before saving.
     */
    private VHTextField transTimeField;

    /**
     * Review screen added as its own tab once in createComponents; ReviewOrderAction hands it the
     * headers and lines before switching to it.
     */
    private OrderReview review;

    /**
     * Lines shown on the review screen; filled by fetchOrderLines for a loaded order and kept to
     * one entry per line key by QtyAcceptAction.
     */
    private Vector orderReviewLines = new Vector(); // <-- OrderLineDTO

    /**
     * Context-menu actions; each step panel enables or disables them to suit what may be done at
     * that point.
     */
    private ConfirmOrderAction confirmOrderAction = new ConfirmOrderAction(this, "Confirm Order");

    private CancelOrderAction cancelOrderAction = new CancelOrderAction(this, "Cancel Order");

    private ReviewOrderAction reviewOrderAction = new ReviewOrderAction(this, "Review Order");

    private DepartmentSearchAction deptSearchAction = new DepartmentSearchAction("Department Search");

    /**
     * Check-box menu entry whose checked state mirrors the model's department-search flag.
     */
    private JCheckBoxMenuItem deptSearchItem = new JCheckBoxMenuItem(
            "Department Search");

    /**
     * Shared model singleton; other code here calls OrderModel.getInstance() directly, which
     * reaches the same instance.
     */
    private OrderModel model = OrderModel.getInstance();


    /**
     * Builds the fixed layout only; no order is loaded until the tab is first selected.
     */
    public OrderEntry()
    {
        createComponents();
    }

    /**
     * Runs whenever the ordering tab gains focus: installs the context-menu entries, reconnects
     * the scanner and product listener, loads an order when the model asks for an amend or copy,
     * and puts focus on the field for the current step.
     */
    public void tabSelected(TabSelectionEvent tse)
    {
        ContextMenuManager.getInstance().add(confirmOrderAction);
        ContextMenuManager.getInstance().add(cancelOrderAction);
        ContextMenuManager.getInstance().add(reviewOrderAction);
        ContextMenuManager.getInstance().add(deptSearchItem);
        
        // Keeps the check box in step with the model flag, which DepartmentSearchActionListener
        // can change while another tab is showing.
        if(OrderModel.getInstance().isDoingDepartmentSearch())
        {
            deptSearchItem.setSelected(true);
        } 
        else 
        {
            deptSearchItem.setSelected(false);
        }
        
        // With no order in progress there is nothing to confirm, cancel or review, so all three
        // actions start disabled.
        if (model.isOrderInProgress() == false)
        {
            confirmOrderAction.setEnabled(false);
            cancelOrderAction.setEnabled(false);
            reviewOrderAction.setEnabled(false);
        } else
        {
            confirmOrderAction.setEnabled(true);
            cancelOrderAction.setEnabled(true);
            reviewOrderAction.setEnabled(true);
        }

        // Added on every selection and removed in tabDeselected, so product entries only trigger
        // doProductAccept while this tab is showing.
        productField.addActionListener(productFieldListener);
        VHUtils.getScanner().register(this);

        // Names the currently selected tab, which tabDeselected blanks again.
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "Ordering");
        VHUtils.getFrame().setTitle("Ordering");

        // Modes 3 and 4 are the values amendOrder and copyOrder store in the model; either call
        // fetches the order named in the model and opens its header panel.
        String orderNumber = model.getOrderNumber();
        // An order already loaded is in progress and is not fetched again when the tab returns.
        if (orderNumber != null && model.getMode() == 3 && !model.isOrderInProgress())
        {
            amendOrder(orderNumber);
        }
        else if (orderNumber != null && model.getMode() == 4 && !model.isOrderInProgress())
        {
            copyOrder(orderNumber);
        }

        // Focus goes to the product field when waiting for a product; otherwise to an open
        // quantity field with its whole text selected, so typing replaces the previous value.
        if (productField.isEnabled())
        {
            productField.requestFocus();
        }
        else if (qtyField != null && qtyField.isEnabled())
        {
            qtyField.setCaretPosition(0); // select the text by default
            qtyField.moveCaretPosition(qtyField.getText().length());
            qtyField.requestFocus();            
        }
        
        // The keypad is wanted for product entry, or after an amended or copied header was saved,
        // when HeaderAcceptAction set optionsPanelRequiresKeypad.
        if (productField.isEnabled() || optionsPanelRequiresKeypad)
        {
            VHUtils.setKeypadVisible(true);
        }
    }

    /**
     * Undoes the registrations made in tabSelected so that scans and product entries stop reaching
     * this panel while another tab is showing.
     */
    public void tabDeselected(TabSelectionEvent tse)
    {
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
        VHUtils.getScanner().unRegister();
        productField.removeActionListener(productFieldListener);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.hht.event.VHScannerListener#scanPerformed(com.cytelin.v21.hht.event.VHScannerEvent)
     */
    public void scanPerformed(VHScannerEvent event)
    {
        log.info("scanPerformed");
        // scanner logic is a little complicated.
        // On a scan, if the product field is enabled, set the value to the
        // decoded text and press ENTER. Otherwise, if the scanned value is the
        // same as the previous product scanned, increment the qty field's
        // value. Otherwise, you've obviously scanned the next product, so post
        // action events on the qty and product fields.
        if (productField.isEnabled())
        {
            String scanText = event.getText();
            productField.setText(scanText);
            scannedCode = event.getText();
            productField.actionPerformed(new ActionEvent(this, 0, ""));

        }
        else if (event.getText().equals(scannedCode))
        {
            // Same product, increment qty field.
            log.info("incrementing qty field");
            // Example: the quantity field shows 3 and the same code is scanned again, so it
            // becomes 4; an empty field counts as 0 and becomes 1. Integer.parseInt throws
            // NumberFormatException for text that is not an integer, and nothing here catches it.
            String currQty = qtyField.getText();
            if (currQty == null || currQty.equals(""))
            {
                currQty = "0";
            }
            int newQty = Integer.parseInt(currQty) + 1;
            qtyField.setText(Integer.toString(newQty));
        }
        else
        {
            // Next product
            qtyField.postActionEvent();
            productField.setText(event.getText());
            productField.actionPerformed(new ActionEvent(this, 0, ""));
            scannedCode = event.getText();
        }

    }

    /**
     * Called through ProductFieldActionListener once the product field has a product. It rejects
     * products with no supplier, opens the create-order prompt for the first product, and
     * otherwise checks the product against the order kind before opening the quantity or header
     * panel.
     */
    public void doProductAccept()
    {
        // Focus is moved on before the field is disabled, and the disabled field is what later
        // calls and scanPerformed read as "a product is being processed".
        productField.transferFocus(); // move focus to next component
        productField.setEnabled(false);

        // A product without suppliers cannot be ordered; after the dialog the screen returns to
        // product entry, and if the product came from a department search that tab is shown again
        // so the user can pick another.
        if (productField.getProduct().getSuppliers().size() == 0)
        {
            VHDialog dialog = VHUtils.getDialog();
            dialog.setModal(true);
            dialog.setMode(6);
            dialog.add(new JLabel("No Supplier for Product"));
            dialog.setVisible(true);
            clearFields();
            if(OrderModel.getInstance().isDoingDepartmentSearch())
            {
                tabPane.setSelectedIndex(tabPane.indexOfTabName("DepartmentSearch"));
            }
            return;
        }

        // Only the first product decides the order kind and supplier through the prompt; later
        // products are matched against that choice.
        if (firstProduct)
        {
            // after first product accepted, need to select order type
            log.info("is first product, showing create order prompt");
            showCreateOrderPrompt(dialogArea);
        }
        else
        {
            // A single-supplier order only accepts products that list a supplier equal to
            // lastSupplier, which CreateOrderAction and HeaderAcceptAction assign; the matching
            // supplier is also selected in the combo.
            if (singleSupplierOrder) // check if product belongs to current
                                        // single supplier
            {
                log.info("is single supplier order, checking products suppliers");
                boolean matchingSupplier = false;
                for (int i = 0; i < productField.getProduct().getSuppliers().size(); i++)
                {
                    SupplierDTO sup = (SupplierDTO) productField.getProduct().getSuppliers().elementAt(i);
                    if (lastSupplier.equals(sup))
                    {
                        matchingSupplier = true;
                        log.info("product supplier matches current, accepting qty");
                        supplierList.setSelectedItem(sup);
                        break;
                    }
                }
                if (matchingSupplier)
                {
                    // Display quantity accept panel
                    displayQtyAccept();
                } else
                {
                    log.error("cannot order this product");
                    VHDialog dialog = VHUtils.getDialog();
                    dialog.setModal(true);
                    dialog.setMode(6);
                    dialog.add(new JLabel("Cannot Order Product"));
                    dialog.add(new JLabel("From this Supplier"));
                    dialog.setVisible(true);
                    clearFields();
                    if(OrderModel.getInstance().isDoingDepartmentSearch())
                    {
                        tabPane.setSelectedIndex(tabPane.indexOfTabName("DepartmentSearch"));
                    }
                }
            }
            else if (allSupplierOrder) // check if product belongs to any of the
                                        // current suppliers
            {
                // For all-suppliers orders the product's suppliers are tried in their listed order
                // and the first one that already has a saved header wins; that header becomes
                // current and its key goes to the product field. Example: suppliers A then B with
                // a header only for B uses B's header; with no header for either, a new order is
                // started for A.
                log.info("is multi supplier order, checking for existing header for products suppliers");
                Vector productSuppliers = productField.getProduct().getSuppliers();
                boolean foundExistingOrder = false;
                SupplierDTO prodSup = null;
                for (int i = 0; i < productSuppliers.size(); i++)
                {
                    prodSup = (SupplierDTO) productSuppliers.elementAt(i);
                    if (currentOrderHeaders.containsKey(prodSup))
                    {
                        model.setCurrentHeader((OrderHeaderDTO) currentOrderHeaders.get(prodSup));
                        productField.setHeaderKey(model.getCurrentHeader().getPrimaryKey());
                        foundExistingOrder = true;
                        break;
                    }
                }

                if (foundExistingOrder)
                {
                    // Display quantity accept panel
                    lastSupplier = prodSup;
                    displayQtyAccept();
                }
                else
                {
                    // create a new order for the product's first supplier
                    log.info("no matching headers found for products suppliers, displaying header accept");
                    // display header accept panel
                    log.info("current supplier in list: "
                            + ((SupplierDTO) supplierList.getSelectedItem()).getCode());
                    // The product has at least one supplier here, because the empty case returned
                    // at the top of this method.
                    prodSup = (SupplierDTO) productSuppliers.elementAt(0);
                    initialiseNewOrder(prodSup.getCode());
                }

            }
            else
            {
                // A pick-list order uses one header, created on the first product that finds no
                // order in progress; later products go straight to the quantity panel.
                log.info("accepting product qty for pick list order");

                if (!model.isOrderInProgress())
                {
                    // need to create a new picking list order header
                    createPickListHeader();
                }
                displayQtyAccept();
            }
        }
    }

    /**
     * Builds and saves the header for a pick-list order without asking the user: today's date for
     * delivery, raised and transmission dates, order type "Picking List", and a supplier built
     * here with code "PLST". The header returned by the service becomes the model's current header
     * and its key goes to the product field. On a failure the error is shown and the screen
     * returns to product entry.
     */
    private void createPickListHeader()
    {
        // create purchase order header
        try
        {
            log.info("saving pick list order header");
            BusyCursor.showBusyCursor();
            OrderHeaderDTO newHeader = new OrderHeaderDTO();

            // fake the order header fields
            Date nowDate = new Date();
            newHeader.setDeliveryDate(formatDate(nowDate, DEFAULT_DATE_FORMAT));
            newHeader.setRaisedDate(formatDate(nowDate, DEFAULT_DATE_FORMAT));
            newHeader.setTransmissionDate(formatDate(nowDate,
                    DEFAULT_DATE_FORMAT));
            newHeader.setOrderType("Picking List");

            SupplierDTO pickListSupplier = new SupplierDTO();
            pickListSupplier.setCode("PLST");
            pickListSupplier.setName("Pick List");
            newHeader.setSupplier( pickListSupplier );

            // The returned header, not newHeader, is kept because it is the copy the service sent
            // back, and its primary key is what later order lines are attached to.
            OrderHeaderDTO dto = OrderSearchServiceFactory.createOrderSearchService().updateOrderHeader(newHeader);

            log.info("Created Pick list OrderHeaderDTO: " + dto);

            model.setCurrentHeader(dto);
            productField.setHeaderKey(dto.getPrimaryKey());

            confirmOrderAction.setEnabled(true);
            cancelOrderAction.setEnabled(true);
            reviewOrderAction.setEnabled(true);

        }
        catch (CommsException ce)
        {
            VHUtils.networkError(ce);
            clearFields();
        }
        catch (Throwable t)
        {
            log.error("Caught Exceptional error: ", t);
            VHUtils.networkError();
            clearFields();
        }
        finally
        {
            BusyCursor.hideBusyCursor();
        }
        return;
    }

    /**
     * Parse a date from a String.
     * @param date  The date to parse, from String format.
     * @param format OPTIONAL - can be a pattern string. Defaults = DEFAULT_DATE_FORMAT constant
     * @return an instance of java.util.Date
     * @throws ParseException
     */
    private Date parseDate(String date, String format) throws ParseException
    {
        SimpleDateFormat df = null;
        if (format != null && !format.equals(""))
        {
            df = new SimpleDateFormat(format);
        }
        else
        {
            df = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        }
        
        if (date != null && !date.equals(""))
        {
            return df.parse(date);
        }
        else
        {
            return new Date();
        }
    }
    
    /**
     * A null or empty format falls back to DEFAULT_DATE_FORMAT and a null date formats the current
     * time, so this never returns null.
     */
    private String formatDate(Date date, String format)
    {
        SimpleDateFormat df = null;
        if (format != null && !format.equals(""))
        {
            df = new SimpleDateFormat(format);
        }
        else
        {
            df = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        }
        
        if (date == null || date.equals(""))
        {
            date = new Date();
        }
        
        return df.format(date);
    }
    
   
    
    
    /**
     * Amend the order in this tab by the order number passed in.
     *
     * @param orderNumber order number to amend.
     */
    private void amendOrder(String orderNumber)
    {
        try
        {
            log.info("fetching order header for amendment: " + orderNumber);
            BusyCursor.showBusyCursor();
            OrderHeaderDTO headerDTO = OrderSearchServiceFactory.createOrderSearchService().fetchOrderHeader(orderNumber);            
              
            if (headerDTO != null)
            {
                log.info("Fetched OrderHeaderDTO: " + headerDTO);
    
                model.setCurrentHeader(headerDTO);
                productField.setHeaderKey(headerDTO.getPrimaryKey());
    
                // Clearing firstProduct means the next product is checked against this order's
                // supplier rather than opening the create-order prompt.
                firstProduct = false;               
                productField.setEnabled(false);
                model.setMode(3);

                // Set single supplier mode, in case we add a product which is not on the orig. header, and get prompted for quantity.
                // This will add it to the original order, not a new one.
                setSingleSupplierMode();              
                                
                // Must run after setCurrentHeader, because fetchOrderLines tags each line with the
                // current header's supplier code.
                fetchOrderLines(headerDTO.getOrderNumber());
                displayHeaderAccept();
            }
            
        }
        catch (CommsException ce)
        {
            VHUtils.networkError(ce);
            clearFields();
        }
        catch (Throwable t)
        {
            log.error("Caught Exceptional error: ", t);
            VHUtils.networkError();
            clearFields();
        }
        finally
        {
            BusyCursor.hideBusyCursor();
        }
        return;
    }

    /**
     * Fetches order lines for the order number passed in.
     *
     * @param orderNumber order number to fetch lines for
     */
    private void fetchOrderLines(String orderNumber)
    {
        try
        {
            BusyCursor.showBusyCursor();
            log.info("fetching orderlines");

            OrderLines lines = OrderLineSearchServiceFactory.createOrderLineSearchService().fetchOrderLines(orderNumber);
            Iterator it = lines.getRecords().iterator();

            orderReviewLines.removeAllElements();
            while (it.hasNext())
            {
                OrderLineDTO lineDTO = (OrderLineDTO) it.next();
                lineDTO.setSupplierCode(model.getCurrentHeader()
                        .getSupplier().getCode());
                orderReviewLines.addElement(lineDTO);
            }
        }
        catch (CommsException ce)
        {
            VHUtils.networkError(ce);
            clearFields();
        }
        catch (Throwable t)
        {
            log.error("Caught Exceptional error: ",t);
            VHUtils.networkError();
            clearFields();
        }
        finally
        {
            BusyCursor.hideBusyCursor();
        }
        return;
    }

    /**
     * Copies the order with the passed in order number into the current OrderEntry panel.
     *
     * @param orderNumber order number to copy.
     */
    private void copyOrder(String orderNumber)
    {
        try
        {
            log.info("fetching order header for amendment: " + orderNumber);
            BusyCursor.showBusyCursor();
            OrderHeaderDTO headerDTO = OrderSearchServiceFactory.createOrderSearchService().fetchOrderHeader(orderNumber);                            
            
            if (headerDTO != null)
            {
                log.info("Fetched OrderHeaderDTO: " + headerDTO);
    
                model.setCurrentHeader(headerDTO);
    
                productField.setHeaderKey(headerDTO.getPrimaryKey());
    
                confirmOrderAction.setEnabled(true);
                cancelOrderAction.setEnabled(true);
                reviewOrderAction.setEnabled(true);
                            
                firstProduct = false;
                productField.setEnabled(false);
                model.setMode(4);
                
                // Set single supplier mode, in case we add a product which is not on the orig. header, and get prompted for quantity.
                // This will add it to the original order, not a new one.
                setSingleSupplierMode();              
                                
                fetchOrderLines(headerDTO.getOrderNumber());
                
                // Header accept
                displayHeaderAccept();
            }
            
        }
        catch (CommsException ce)
        {
            VHUtils.networkError(ce);
            clearFields();
        }
        catch (Throwable t)
        {
            log.error("Caught Exceptional error: ", t);
            VHUtils.networkError();
            clearFields();
        }
        finally
        {
            BusyCursor.hideBusyCursor();
        }
        return;
    }

    /**
     * Asks whether to create an order and of which kind; "Yes" runs CreateOrderAction and "No"
     * runs CancelAction, which drops all order state.
     */
    private void showCreateOrderPrompt(JPanel container)
    {
        supplierList.setEnabled(true);
        VHOptionsPanel panel = new VHOptionsPanel(container);
        panel.addContent(createOrderPromptPanel());
        panel.addPrompt("Create Order ?");
        panel.addAction(new CreateOrderAction(this, "Yes"), true);
        panel.addAction(new CancelAction(this,"No"));
        log.debug("showing create order prompt panel");
        panel.setVisible(true);
    }

    /**
     * Opens the header panel for a new, amended or copied order; all context actions and the
     * department search are disabled until HeaderAcceptAction saves the header, and focus starts
     * on the order type.
     */
    private void displayHeaderAccept()
    {
        dialogArea.add(createHeaderAcceptPanel(), BorderLayout.CENTER);
        optionsPanelRequiresKeypad = false;    // Don't need keypad for the following or previous panels.
        VHUtils.setKeypadVisible(false);
        confirmOrderAction.setEnabled(false);
        cancelOrderAction.setEnabled(false);
        reviewOrderAction.setEnabled(false);
        deptSearchItem.setEnabled(false);
        
        // The panel is added after layout has run, so the container is invalidated, validated and
        // repainted for it to appear.
        invalidate();
        validate();
        repaint();
        orderTypeList.requestFocus();
    }

    /**
     * Replaces whatever is open with the quantity panel for the current product; confirming is
     * disabled while a line is being entered, but cancelling and reviewing stay available.
     */
    public void displayQtyAccept()
    {
        confirmOrderAction.setEnabled(false);
        cancelOrderAction.setEnabled(true);
        reviewOrderAction.setEnabled(true);
        
        dialogArea.removeAll();
        dialogArea.add(createQtyAcceptPanel(), BorderLayout.CENTER);
        optionsPanelRequiresKeypad = false;    // Don't need keypad for the following or previous panels.
        VHUtils.setKeypadVisible(false);

        qtyField.setCaretPosition(0);  // select the text by default
        qtyField.moveCaretPosition(qtyField.getText().length());
        qtyField.requestFocus();

        // A product that already carries a case size, such as one with an existing line, gets its
        // earlier quantity and case size filled in instead of the defaults.
        if (productField.getProduct().getSelectedCaseSize() != null &&
            !productField.getProduct().getSelectedCaseSize().equals(""))
        {
            qtyField.setText(
                productField.getProduct().getOrderLineQty());
            caseSizes.setSelectedItem(
                productField.getProduct().getSelectedCaseSize());
        }

        invalidate();
        validate();
        repaint();
    }

    /**
     * Returns to product entry but keeps the order in progress: headers, review lines,
     * firstProduct and the order kind are untouched; only resetForNextOrder discards them.
     */
    public void clearFields()
    {
        dialogArea.removeAll();
        productField.reset();
        productField.setEnabled(true);
        productField.requestFocus();
        scannedCode = "";
    }

    /**
     * Each setter makes one order kind true and the others false; the all-suppliers and
     * single-supplier setters also record the choice in the model.
     */
    private void setAllSuppliersMode()
    {
        allSupplierOrder = true;
        singleSupplierOrder = false;
        pickListOrder = false;
        model.setSingleSupplierOrder(false);
    }

    private void setSingleSupplierMode()
    {
        singleSupplierOrder = true;
        allSupplierOrder = false;
        pickListOrder = false;
        model.setSingleSupplierOrder(true);
    }

    private void setPickListMode()
    {
        pickListOrder = true;
        singleSupplierOrder = false;
        allSupplierOrder = false;
    }

    /**
     * Lays out the product field fixed at the top left and dialogArea below it taking all spare
     * space; the review tab is created once here.
     */
    private void createComponents()
    {
        if (review == null)
        {
            review = new OrderReview(this);
            tabPane.addPane("OrderReview", review, false);
        }
        
        // The listener is attached to deptSearchAction, which is itself the menu item's listener.
        deptSearchAction.addActionListener(new DepartmentSearchActionListener());
        deptSearchItem.addActionListener(deptSearchAction);
        
        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5,5,5,5);
        this.add(productField, gbc);

        gbc.gridy++;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.weightx = 100.0;
        gbc.weighty = 100.0;
        dialogArea = new JPanel(new BorderLayout());
        this.add(dialogArea, gbc);
    }

    /**
     * Builds the prompt body: the two radios share a button group so only one is selected, single
     * supplier is selected by default, and the product's suppliers are appended to supplierList,
     * which resetForNextOrder empties for the next order. Every direct child gets the same bold
     * font.
     */
    private JPanel createOrderPromptPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 5, 0, 0);
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.CENTER;
        JLabel prompt = new JLabel("Select Order Type:");
        prompt.setHorizontalAlignment(SwingConstants.CENTER);
        panel.add(prompt, gbc);
        
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(allSuppliers);
        buttonGroup.add(singleSupplier);

        singleSupplier.setSelected(true);

        // insert supplier list into drop down
        for (int i = 0; i < productField.getProduct().getSuppliers().size(); i++)
        {
            SupplierDTO sup = (SupplierDTO) productField.getProduct().getSuppliers().elementAt(i);
            supplierList.addItem(sup);
        }

        panel.add(allSuppliers, gbc);
        gbc.gridwidth = 1;
        gbc.gridy++;
        panel.add(singleSupplier, gbc);
        gbc.gridx++;
        panel.add(supplierList, gbc);

        Component[] comps = panel.getComponents();
        Font labelFont = new Font("Tahoma", Font.BOLD, 14);
        for (int i = 0; i < comps.length; i++)
        {
            comps[i].setFont(labelFont);
        }

        return panel;
    }

    /**
     * Builds the header form with captions in column 0 and inputs in column 1, read back by
     * HeaderAcceptAction. When amending or copying (modes 3 and 4) the supplier and order type are
     * locked to the loaded header; for a new order the supplier list holds the product's suppliers
     * and is locked to lastSupplier for single-supplier orders. It reads the model's current
     * header throughout, so one must be set before this is called.
     */
    private JPanel createHeaderAcceptPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0, 0, 4, 5);
        panel.add(new JLabel("Supplier"), gbc);
        gbc.gridy++;
        panel.add(new JLabel("Lead Time"), gbc);
        gbc.gridy++;
        panel.add(new JLabel("Order Type"), gbc);
        gbc.gridy++;
        panel.add(new JLabel("Transmission Date"), gbc);
        gbc.gridy++;
        panel.add(new JLabel("Transmission Time"), gbc);
        gbc.gridy++;
        panel.add(new JLabel("Delivery Date"), gbc);

        gbc.gridwidth = 1;
        gbc.gridx = 1;
        gbc.gridy = 0;

        // A fresh combo replaces the prompt's list, so the field from here on refers to this
        // panel's supplier selection.
        supplierList = new VHComboBox(true);        
        if (model.getMode() == 3 || model.getMode() == 4)  // amending or copying
        {
            supplierList.addItem(model.getCurrentHeader().getSupplier());
            supplierList.setEnabled(false);
        } else
        {
            for (int i = 0; i < productField.getProduct().getSuppliers().size(); i++)
            {
                SupplierDTO sup = (SupplierDTO) productField.getProduct()
                        .getSuppliers().elementAt(i);
                supplierList.addItem(sup);
            }
            if (singleSupplierOrder)
            {
                supplierList.setSelectedItem(lastSupplier);
                supplierList.setEnabled(false);
            } else
            {
                supplierList.setEnabled(true);
            }
        }
        panel.add(supplierList, gbc);

        gbc.gridy++;
        panel.add(new JLabel(model.getCurrentHeader().getLeadTime()),
                gbc);

        gbc.gridy++;
        orderTypeList = new VHComboBox(true);
        orderTypeList.addItem("Stock");
        orderTypeList.addItem("Special");
        if (model.getMode() == 3 || model.getMode() == 4)
        {
            orderTypeList.setEnabled(false);
            orderTypeList.setSelectedItem(model.getCurrentHeader().getOrderType());
        } else
        {
            orderTypeList.setEnabled(true);
        }
        panel.add(orderTypeList, gbc);

        gbc.gridy++;
        transmissionList = new VHComboBox(true);
        // Both date lists offer seven days starting from the header's main date; for amend or copy
        // the header's saved dates are then selected, so a saved date outside those seven days
        // stays unselected.
        setTransmissionDates(transmissionList, model.getCurrentHeader()
                .getMainTransmissionDate());
        if (model.getMode() == 3 || model.getMode() == 4)
        {
            transmissionList.setSelectedItem(model.getCurrentHeader()
                    .getTransmissionDate());
        }
        transmissionList.setEnabled(true);
        panel.add(transmissionList, gbc);

        String transTime = model.getCurrentHeader().getTransmissionTime();
        
        // Shown as bare digits for the numeric field. Example: "14:30" becomes "1430", taking
        // characters 0 to 1 and 3 to 4.
        if (transTime != null && transTime.indexOf(":") != -1)
        {
            // Format is HH:mm - modify to allow simple time entry as just numerals.
            transTime = transTime.substring(0,2) + transTime.substring(3, 5);
        }
        log.info("setting transTime field to: " + transTime);
        transTimeField = new VHNumericField(transTime, 4, 4);

        transTimeField.setText(transTime);

        gbc.gridy++;
        panel.add(transTimeField, gbc);

        gbc.gridy++;
        deliveryList = new VHComboBox(true);
        setTransmissionDates(deliveryList, model.getCurrentHeader().getMainDeliveryDate());
        if (model.getMode() == 3 || model.getMode() == 4)
        {
            deliveryList.setSelectedItem(model.getCurrentHeader().getDeliveryDate());
        }
        deliveryList.setEnabled(true);
        panel.add(deliveryList, gbc);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        buttonPanel.setBackground(Color.white);
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.gridx = 0;
        gbc2.gridy = 0;
        gbc2.insets = new Insets(10, 0, 0, 10);
        VHButton headerOkBtn = VHUtils.createImageButton("OK", true);
        headerOkBtn.addActionListener(new HeaderAcceptAction(this, "OK"));
        // Making OK the root pane's default button lets Enter run HeaderAcceptAction without
        // moving focus to it.
        headerOkBtn.setDefaultCapable(true); // listen for keystroke
        headerOkBtn.requestDefaultFocus();
        this.getRootPane().setDefaultButton(headerOkBtn);
        buttonPanel.add(headerOkBtn, gbc2);
        gbc2.gridx++;
        VHButton cancelBtn = VHUtils.createImageButton("Cancel", true);
        cancelBtn.addActionListener(new CancelAction(this, "Cancel"));
        buttonPanel.add(cancelBtn, gbc2);

        gbc.gridy++;
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        panel.add(buttonPanel, gbc);

        return panel;
    }


    /**
     * Fills the combo with seven formatted days: the parsed start date (today when it is empty)
     * and the six days that follow. Each rollDate call advances the same calendar by one day, so
     * the entries run start, start+1 up to start+6, crossing month and year ends as Calendar.add
     * handles them. A date that does not parse shows an error and returns to product entry.
     */
    private void setTransmissionDates(VHComboBox transmissionList,
            String transmissionDate)
    {
        try
        {
            Date date = parseDate(transmissionDate, null); // use default date-time format
            GregorianCalendar calendar = (GregorianCalendar) Calendar.getInstance();
            calendar.setTime(date);
            transmissionList.addItem(formatDate(calendar.getTime(), DEFAULT_DATE_FORMAT)); // start day
            transmissionList.addItem(formatDate(rollDate(calendar, 1),DEFAULT_DATE_FORMAT)); // next day
            transmissionList.addItem(formatDate(rollDate(calendar, 1),DEFAULT_DATE_FORMAT)); // next day
            transmissionList.addItem(formatDate(rollDate(calendar, 1),DEFAULT_DATE_FORMAT)); // next day
            transmissionList.addItem(formatDate(rollDate(calendar, 1),DEFAULT_DATE_FORMAT)); // next day
            transmissionList.addItem(formatDate(rollDate(calendar, 1),DEFAULT_DATE_FORMAT)); // next day
            transmissionList.addItem(formatDate(rollDate(calendar, 1),DEFAULT_DATE_FORMAT)); // next day
        }
        catch (ParseException e)
        {
            VHUtils.networkError(e);
            clearFields();
            return;
        }
        finally
        {
            BusyCursor.hideBusyCursor();
        }
    }

    /**
     * Changes the passed calendar in place and returns its new time, which is why successive calls
     * in setTransmissionDates give consecutive days.
     */
    private Date rollDate(GregorianCalendar calendar, int noOfDays)
    {
        calendar.add(GregorianCalendar.DATE, 1);
        return calendar.getTime();
    }

    /**
     * Builds the quantity form: a supplier combo, a quantity field with a case-size combo beside
     * it, and the stock information panel below. The supplier combo here is a local variable, so
     * the supplierList field set by the header panel is not changed.
     */
    private JPanel createQtyAcceptPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0, 0, 4, 5);
        panel.add(new JLabel("Supplier"), gbc);
        gbc.gridy++;
        panel.add(new JLabel("Qty"), gbc);

        gbc.gridx = 1;
        gbc.gridy = 0;

        VHComboBox supplierList = new VHComboBox(true);

        for (int i = 0; i < productField.getProduct().getSuppliers().size(); i++)
        {
            SupplierDTO sup = (SupplierDTO) productField.getProduct()
                    .getSuppliers().elementAt(i);
            supplierList.addItem(sup);
        }
        if (singleSupplierOrder)
        {
            supplierList.setSelectedItem(lastSupplier);
            supplierList.setEnabled(false);
        }
        else
        {
            supplierList.setEnabled(true);
        }
        gbc.gridwidth = 2;
        panel.add(supplierList, gbc);

        gbc.gridwidth = 1;
        gbc.gridy++;

        // qty field
        qtyField = new VHNumericField(4, 4);

        // Defaults to the product's order line quantity if it has one, otherwise to 1.
        if (productField.getProduct().getOrderLineQty() != null)
        {
            qtyField.setText(productField.getProduct().getOrderLineQty());
        }
        else
        {
            qtyField.setText("1");
        }

        qtyField.setCaretPosition(0);  // select the text by default
        qtyField.moveCaretPosition(qtyField.getText().length());

        // Enter in the quantity field runs QtyAcceptAction; scanPerformed also reaches it through
        // postActionEvent when a different code is scanned.
        qtyField.addActionListener(new QtyAcceptAction(this));
        panel.add(qtyField, gbc);

        gbc.gridx++;

        // case sizes list
        caseSizes = new VHComboBox(true);

        // Only suppliers equal to lastSupplier contribute case sizes, so the combo lists the
        // order's supplier's case size.
        Vector suppliers = productField.getProduct().getSuppliers(); // <--
                                                                        // SupplierDTO
        for (int i = 0; i < suppliers.size(); i++)
        {
            SupplierDTO sup = (SupplierDTO) suppliers.elementAt(i);
            if (sup.equals(lastSupplier))
            {
                caseSizes.addItem(sup.getCaseSizeDescription());
            }

        }
        // With no selected case size the quantity is set to 1, replacing any order line quantity
        // set above.
        if (productField.getProduct().getSelectedCaseSize() != null)
        {
            caseSizes.setSelectedItem(productField.getProduct().getSelectedCaseSize());
        }
        else
        {
            qtyField.setText("1");
        }

        panel.add(caseSizes, gbc);

        gbc.gridwidth = 3;
        gbc.gridy++;
        gbc.gridx = 0;

        // Spans the three columns below and takes all remaining space in the panel.
        JPanel stockInfoPanel = createStockInfoPanel();
        stockInfoPanel.setBorder(new LineBorder(Color.black));
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 100;
        gbc.weighty = 100;
        panel.add(stockInfoPanel, gbc);

        return panel;
    }

    /**
     * Builds a four-column grid of captions and values (caption, value, caption, value) with rows
     * shaded alternately. Any Throwable while building it is logged and null is returned.
     */
    private JPanel createStockInfoPanel()
    {
        try
        {
            Product currentProduct = productField.getProduct();

            JPanel p = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 100;
            gbc.insets = new Insets(2, 5, 2, 0);
            gbc.gridwidth = 1;

            Color lightLightGray = new Color(225,225,225);
            Color veryLightGray = new Color(245,245,245);

            JLabel costLabel = new JLabel("Cost");
            p.add(costLabel, gbc);      
            costLabel.setOpaque(true);           
            costLabel.setBackground(veryLightGray);

            gbc.gridy++;
            JLabel availLabel = new JLabel("Avail");
            availLabel.setOpaque(true);
            availLabel.setBackground(lightLightGray);
            p.add(availLabel, gbc);

            gbc.gridy++;
            JLabel orderLabel = new JLabel("Order");
            orderLabel.setOpaque(true);
            orderLabel.setBackground(veryLightGray);
            p.add(orderLabel, gbc);

            gbc.gridy++;
            JLabel averageWeeklyLabel = new JLabel("Av.Wk");
            averageWeeklyLabel.setOpaque(true);
            averageWeeklyLabel.setBackground(lightLightGray);
            p.add(averageWeeklyLabel, gbc);

            gbc.gridy++;
            JLabel lastWeekLabel = new JLabel("Lst.Wk");
            lastWeekLabel.setOpaque(true);
            lastWeekLabel.setBackground(veryLightGray);
            p.add(lastWeekLabel, gbc);

            gbc.gridy++;
            JLabel lastMonthLabel = new JLabel("Lst.Mth");
            lastMonthLabel.setOpaque(true);
            lastMonthLabel.setBackground(lightLightGray);
            p.add(lastMonthLabel, gbc);

            // ----------

            gbc.gridy++;
            gbc.gridx = 1;
            gbc.gridy = 0;

            // The cost comes from the product's supplier entry equal to the current header's
            // supplier; if several match the last one wins, and with no match the cost is shown
            // empty.
            String costPrice = "";
            Vector productSuppliers = currentProduct.getSuppliers();
            for (int i = 0; i < productSuppliers.size(); i++)
            {
                SupplierDTO prodSup = (SupplierDTO) productSuppliers.elementAt(i);
                if (prodSup.equals(model.getCurrentHeader().getSupplier()))
                {
                    costPrice = prodSup.getCostPrice();
                }
            }

            Font labelFont = new Font("Tahoma", Font.BOLD, 12);

            JLabel cost = new JLabel(costPrice);
            cost.setFont(labelFont);
            cost.setOpaque(true);
            cost.setBackground(veryLightGray);
            p.add(cost, gbc);

            gbc.gridy++;
            JLabel avail = new JLabel(currentProduct.getAvailableStock());
            avail.setFont(labelFont);
            avail.setOpaque(true);
            avail.setBackground(lightLightGray);
            p.add(avail, gbc);

            gbc.gridy++;
            JLabel order = new JLabel(currentProduct.getStockOnOrder());
            order.setFont(labelFont);
            order.setOpaque(true);
            order.setBackground(veryLightGray);
            p.add(order, gbc);

            gbc.gridy++;
            JLabel averageWeekly = new JLabel(currentProduct.getAverageWeeklySales());
            averageWeekly.setFont(labelFont);
            averageWeekly.setOpaque(true);
            averageWeekly.setBackground(lightLightGray);
            p.add(averageWeekly, gbc);

            gbc.gridy++;
            JLabel lastWeek = new JLabel(currentProduct.getLastWeekSales());
            lastWeek.setFont(labelFont);
            lastWeek.setOpaque(true);
            lastWeek.setBackground(veryLightGray);
            p.add(lastWeek, gbc);

            gbc.gridy++;
            JLabel lastMonth;
            // Nullable values are shown as a single space so that the shaded label keeps its row
            // height.
            if (currentProduct.getLastMonthSales() != null)
            {
                lastMonth = new JLabel(currentProduct.getLastMonthSales());
            }
            else
            {
                lastMonth = new JLabel(" ");
            }
            lastMonth.setFont(labelFont);
            lastMonth.setOpaque(true);
            lastMonth.setBackground(lightLightGray);
            p.add(lastMonth, gbc);

            // --------------------
            gbc.gridx = 2;
            gbc.gridy = 0;

            JLabel retailPriceLabel = new JLabel("R.P.");
            retailPriceLabel.setOpaque(true);
            retailPriceLabel.setBackground(veryLightGray);
            p.add(retailPriceLabel, gbc);
            
            gbc.gridy++;
            JLabel marginLabel = new JLabel("Margin");
            marginLabel.setOpaque(true);
            marginLabel.setBackground(lightLightGray);
            p.add(marginLabel, gbc);

            gbc.gridy++;
            JLabel currentSalesLabel = new JLabel("Curr.Sales");
            currentSalesLabel.setOpaque(true);
            currentSalesLabel.setBackground(veryLightGray);
            p.add(currentSalesLabel, gbc);
            
            gbc.gridy++;
            JLabel deliveryDueLabel = new JLabel("Due");
            deliveryDueLabel.setOpaque(true);
            deliveryDueLabel.setBackground(lightLightGray);
            p.add(deliveryDueLabel, gbc);   

            gbc.gridy++;
            JLabel lastSoldLabel = new JLabel("Lst.Sold");
            lastSoldLabel.setOpaque(true);
            lastSoldLabel.setBackground(veryLightGray);
            p.add(lastSoldLabel, gbc);

            gbc.gridy++;
            JLabel lastDeliveredLabel = new JLabel("Lst.Del");
            lastDeliveredLabel.setOpaque(true);
            lastDeliveredLabel.setBackground(lightLightGray);
            p.add(lastDeliveredLabel, gbc);

            // -------------
            gbc.gridx = 3;
            gbc.gridy = 0;

            JLabel retailPrice;
            if (currentProduct.getPrice() != null)
            {
                retailPrice = new JLabel(currentProduct.getPrice());
            }
            else
            {
                retailPrice = new JLabel(" ");
            }
            retailPrice.setFont(labelFont);
            retailPrice.setOpaque(true);
            retailPrice.setBackground(veryLightGray);
            p.add(retailPrice, gbc);
            
            gbc.gridy++;           
            // A margin is shown with a percent sign, for example "12.5" as "12.5%".
            String marginValue = currentProduct.getMargin();
            if (marginValue != null)
            {
                marginValue = marginValue + "%";
            }
            else
            {
                marginValue = " ";
            }

            JLabel margin = new JLabel(marginValue);      
            margin.setFont(labelFont);
            margin.setOpaque(true);
            margin.setBackground(lightLightGray);
            p.add(margin, gbc);
            
            gbc.gridy++;
            
            JLabel currSales = new JLabel(currentProduct.getCurrentWeeklySales());
            currSales.setFont(labelFont);
            currSales.setOpaque(true);
            currSales.setBackground(veryLightGray);
            p.add(currSales, gbc);

            gbc.gridy++;
            
            JLabel due = new JLabel(" ");  // no value shown
            due.setFont(labelFont);
            due.setOpaque(true);
            due.setBackground(lightLightGray);
            p.add(due, gbc);
            
            gbc.gridy++;
            JLabel lastSold;
            if (currentProduct.getLastSold() != null)
            {
                lastSold = new JLabel(currentProduct.getLastSold());
            }
            else
            {
                lastSold = new JLabel(" ");
            }
            lastSold.setFont(labelFont);
            lastSold.setOpaque(true);
            lastSold.setBackground(veryLightGray);
            p.add(lastSold, gbc);

            gbc.gridy++;
            JLabel lastDel = new JLabel(" "); // no value shown
            lastDel.setFont(labelFont);
            lastDel.setOpaque(true);
            lastDel.setBackground(lightLightGray);
            p.add(lastDel, gbc);

            return p;
        }
        catch (Throwable e)
        {
            log.error("Caught: ", e);
            return null;
        }
    }

    /**
     * Asks the service for a new header for the given supplier code and shows the header form for
     * it; the header is only held in the model here, and HeaderAcceptAction saves it through
     * updateOrderHeader. A null result changes nothing on screen, and a failure returns to product
     * entry.
     */
    private void initialiseNewOrder(String supplierCode)
    {
        try
        {
            BusyCursor.showBusyCursor();
            OrderHeaderDTO dto = OrderSearchServiceFactory.createOrderSearchService().initialiseOrderHeader(supplierCode);
            log.info("Initialised OrderHeaderDTO: " + dto);
            if (dto != null)
            {
                model.setCurrentHeader(dto);
                displayHeaderAccept();
            }
        }
        catch (CommsException ce)
        {
            VHUtils.networkError(ce);
            clearFields();
        }
        catch (Throwable t)
        {
            log.error("Caught Exceptional error: ", t);
            VHUtils.networkError();
            clearFields();
        }
        finally
        {
            BusyCursor.hideBusyCursor();
        }
    }

    public VHProductAccept getProductField()
    {
        return productField;
    }

    public void setProductField(OrderProductAccept productField)
    {
        this.productField = productField;
    }

    public ReviewOrderAction getReviewOrderAction()
    {
        return reviewOrderAction;
    }

    public void setReviewDataAction(ReviewOrderAction reviewDataAction)
    {
        this.reviewOrderAction = reviewDataAction;
    }

    public CancelOrderAction getCancelOrderAction()
    {
        return cancelOrderAction;
    }

    public void setCancelOrderAction(CancelOrderAction cancelOrderAction)
    {
        this.cancelOrderAction = cancelOrderAction;
    }

    public ConfirmOrderAction getConfirmOrderAction()
    {
        return confirmOrderAction;
    }

    public void setConfirmOrderAction(ConfirmOrderAction confirmOrderAction)
    {
        this.confirmOrderAction = confirmOrderAction;
    }

    /**
     * Shows the error text in a modal dialog.
     */
    private void displayError(String errorTitle, String error)
    {
        VHDialog dialog = new VHDialog(FrameManager.getInstance().getFrame());
        dialog.add(new JLabel(error));
        dialog.setMode(6);
        dialog.setModal(true);
        dialog.setVisible(true);
    }

    /**
     * Discards the whole order: the panel's headers and review lines, the model's current header,
     * mode and single-supplier flag, and the product field's header key. firstProduct returns to
     * true so the next product opens the prompt again, and the search tab is shown. The order-kind
     * flags and lastSupplier are left as they are; CreateOrderAction reassigns them.
     */
    private void resetForNextOrder()
    {
        clearFields();
        model.setCurrentHeader(null);
        productField.setHeaderKey(null);
        currentOrderHeaders.clear();
        orderReviewLines.removeAllElements();
        supplierList.removeAllItems();
        firstProduct = true;
        tabPane.selectTab("OrderSearch");
        model.setMode(-1);
        model.setSingleSupplierOrder(false);
    }

    /**
     * @see com.cytelin.v21.hht.comp.VHAppPanel#getAppName()
     */
    public String getAppName()
    {
        return "ordering";
    }

    /**
     * Used for "No" on the create-order prompt and for Cancel on the header form; either way the
     * whole order is dropped, not just the open step.
     */
    private static class CancelAction extends AbstractAction
    {
        private final OrderEntry owner;

        public CancelAction(OrderEntry owner, String name)
        {
            super(name);
            this.owner = owner;
            putValue(Action.NAME, name);
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            log.debug("Cancel button pressed");
            owner.resetForNextOrder();
        }
    }

    /**
     * Applies the prompt's choice: the selected radio sets the order kind and lastSupplier from
     * the prompt's supplier combo. For a pick-list order the header is saved at once and the
     * quantity panel opens; otherwise a new header is started for the selected supplier and the
     * header form opens.
     */
    private static class CreateOrderAction extends AbstractAction
    {
        private final OrderEntry owner;

        public CreateOrderAction(OrderEntry owner, String name)
        {
            super(name);
            this.owner = owner;
            putValue(Action.NAME, name);
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            if (owner.allSuppliers.isSelected())
            {
                log.info("all suppliers selected");
                owner.setAllSuppliersMode();
                owner.lastSupplier = (SupplierDTO) owner.supplierList
                        .getSelectedItem();
            } else if (owner.singleSupplier.isSelected())
            {
                log.info("single supplier selected");
                owner.setSingleSupplierMode();
                owner.lastSupplier = (SupplierDTO) owner.supplierList
                        .getSelectedItem();
            }

            if (owner.pickListOrder)
            {
                owner.createPickListHeader();
                log.info("displaying qty accept for pick list line");
                owner.displayQtyAccept();
            } else
            {
                log.info("displaying header accept panel");
                SupplierDTO supplier = (SupplierDTO) owner.supplierList
                        .getSelectedItem();
                owner.initialiseNewOrder(supplier.getCode());
            }
        }
    }

    /**
     * Checks and saves the header form. The time must be empty or four digits with hours at most
     * 23 and minutes at most 59, and the delivery date must not be before the transmission date.
     * The form values are copied into the model's current header, which is saved (copied through
     * the service in mode 4), and the saved header replaces it. New orders continue to the
     * quantity panel; amended and copied orders return to product entry.
     */
    private static class HeaderAcceptAction extends AbstractAction
    {
        private final OrderEntry owner;

        public HeaderAcceptAction(OrderEntry owner, String name)
        {
            super(name);
            this.owner = owner;
            putValue(Action.NAME, name);
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            try
            {
                String transTime = owner.transTimeField.getText().trim();
                
                boolean invalidTime = false;
                boolean invalidTransDate = false;
                boolean invalidDelivDate = false;

                // format the time value or leave as is if it's empty
                if (transTime.length() > 0 && transTime.length() < 4)
                {
                    log.info("time invalid length");
                    invalidTime = true;
                }
                else if (transTime.length() == 4)
                {
                    // now verify the legitimacy of the time digits
                    int hours = Integer.parseInt(transTime.substring(0, 2));
                    int mins = Integer.parseInt(transTime.substring(2, 4));
                    if (hours > 23 || mins > 59)
                    {
                        log.info("time is invalid");
                        invalidTime = true;
                    }
                    else
                    {
                        transTime = transTime.substring(0, 2) + ":" + transTime.substring(2, 4);
                    }
                }

                if (invalidTime)
                {
                    log.info("showing time error");
                    VHDialog dialog = new VHDialog(FrameManager.getInstance().getFrame());
                    dialog.add(new JLabel("Invalid transmission time"));
                    dialog.setMode(6);
                    dialog.setModal(true);
                    dialog.setVisible(true);
                    // Selects the typed time so the user can overwrite it after closing the
                    // dialog.
                    owner.transTimeField.setSelectionStart(0);
                    owner.transTimeField.setSelectionEnd(transTime.length());
                    return;
                }

                try
                {
                    // Dates equal to each other are accepted because before() is strict; a date
                    // that does not parse counts as invalid and shows the same message.
                    Date deliveryDate = owner.parseDate((String) owner.deliveryList.getSelectedItem(), null); // use default date-time format
                    Date transmissionDate = owner.parseDate((String) owner.transmissionList.getSelectedItem(), null); // use default date-time format
                    if (deliveryDate.before(transmissionDate))
                    {
                        invalidTransDate = true;
                    }
                }
                catch (ParseException pe)
                {
                    invalidTransDate = true;
                }
                
                if (invalidTransDate)
                {
                    log.info("Invalid Delivery Date error");
                    owner.displayError("", "Invalid Delivery Date");
                    return;
                }

                log.info("saving purchase order header");

                BusyCursor.showBusyCursor();
                // Reads the header form's supplier combo, which replaced the prompt's one when the
                // form was built.
                SupplierDTO supplier = (SupplierDTO) owner.supplierList.getSelectedItem();
                owner.model.getCurrentHeader().setSupplier(supplier);
                owner.model.getCurrentHeader().setOrderType((String) owner.orderTypeList.getSelectedItem());
                owner.model.getCurrentHeader().setTransmissionDate((String) owner.transmissionList.getSelectedItem());
                owner.model.getCurrentHeader().setTransmissionTime(transTime);
                owner.model.getCurrentHeader().setDeliveryDate((String) owner.deliveryList.getSelectedItem());

                OrderHeaderDTO dto;
                // In copy mode only the original order number goes to the service; for any other
                // mode the edited header itself is saved.
                if (owner.model.getMode() == 4)
                {
                    dto = OrderSearchServiceFactory.createOrderSearchService().copyOrder( owner.model.getCurrentHeader().getOrderNumber() );
                }
                else
                {
                    dto = OrderSearchServiceFactory.createOrderSearchService().updateOrderHeader( owner.model.getCurrentHeader() );
                }

                log.info("Created OrderHeaderDTO: " + dto);

                // The saved header becomes current and its primary key goes to the product field,
                // so lines added next attach to it.
                owner.model.setCurrentHeader(dto);
                owner.productField.setHeaderKey(owner.model.getCurrentHeader().getPrimaryKey());

                if (owner.singleSupplierOrder)
                {
                    owner.lastSupplier = supplier;
                }
                else if (owner.allSupplierOrder)
                {
                    owner.lastSupplier = supplier;
                    // Only the first header saved for a supplier is stored, and the map is keyed
                    // by the saved header's supplier.
                    if (!owner.currentOrderHeaders.containsKey(owner.model.getCurrentHeader().getSupplier()))
                    {
                        log.info("adding current header to hashtable as supplier not found: "
                                + owner.model.getCurrentHeader().getSupplier());
                        owner.currentOrderHeaders.put(owner.model.getCurrentHeader().getSupplier(), owner.model.getCurrentHeader());
                    }
                }

                // now we can confirm/cancel
                owner.confirmOrderAction.setEnabled(true);
                owner.cancelOrderAction.setEnabled(true);
                owner.reviewOrderAction.setEnabled(true);
                owner.deptSearchItem.setEnabled(true);
                // Amended and copied orders already have lines, so the form is closed and the
                // screen returns to product entry with the keypad; optionsPanelRequiresKeypad
                // makes tabSelected show the keypad again later.
                if (owner.model.getMode() == 3 || owner.model.getMode() == 4)  // if editing a header - have to put it into quick accept mode
                {
                    owner.dialogArea.removeAll();
                    owner.optionsPanelRequiresKeypad = true;
                    VHUtils.setKeypadVisible(true);

                    owner.invalidate();
                    owner.validate();
                    owner.repaint();
                    owner.clearFields();
                    
                }
                else
                {
                    owner.displayQtyAccept();
                }
            }
            catch (CommsException ce)
            {
                VHUtils.networkError(ce);
                owner.clearFields();
            }
            catch (Throwable t)
            {
                log.error("Caught Exceptional error: ", t);
                VHUtils.networkError();
                owner.clearFields();
            }
            finally
            {
                BusyCursor.hideBusyCursor();
            }
        }
    }

    /**
     * Saves the quantity for the current product as an order line under the current header, then
     * always returns to product entry, and goes back to the department search tab when that flow
     * is active.
     */
    private static class QtyAcceptAction extends AbstractAction
    {
        private final OrderEntry owner;

        public QtyAcceptAction(OrderEntry owner)
        {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            try
            {
                BusyCursor.showBusyCursor();
                
                log.info("updating orderline");
                
                OrderLineDTO dto = OrderLineSearchServiceFactory.createOrderLineSearchService().updateOrderLine(
                        owner.model.getCurrentHeader().getOrderNumber(), 
                        owner.model.getCurrentHeader().getPrimaryKey(), 
                        owner.productField.getProduct().getProductId(),
                        owner.productField.getProduct().getSku(), 
                        owner.qtyField.getText(), 
                        owner.model.getCurrentHeader().getSupplier().getCode(),
                        (String) owner.caseSizes.getSelectedItem());

                // A line only counts as saved when it comes back with a primary key; it is then
                // tagged with supplier code and description for the review screen.
                if (dto != null && dto.getPrimaryKey() != null)
                {
                    dto.setSupplierCode(owner.model.getCurrentHeader()
                            .getSupplier().getCode());
                    dto.setProductDescription(owner.productField.getProduct()
                            .getDescription());
                    // now check for any other lines with the same primary key
                    // as the one that was just added.
                    // If a line is found, remove it from the vector
                    Enumeration e = owner.orderReviewLines.elements();

                    // If the returned line has the same key as one already listed, the old entry
                    // is removed so the review shows it once; the loop stops straight after
                    // removing, so the enumeration is not used after the vector changes.
                    while (e.hasMoreElements())
                    {
                        OrderLineDTO lineDTO = (OrderLineDTO) e.nextElement();
                        if (lineDTO != null
                                && lineDTO.getPrimaryKey().equals(
                                        dto.getPrimaryKey()))
                        {
                            owner.orderReviewLines.removeElement(lineDTO);
                            break;
                        }
                    }
                    owner.orderReviewLines.addElement(dto);
                    log.info("Updated OrderLineDTO: " + dto);
                    owner.confirmOrderAction.setEnabled(true);
                    owner.cancelOrderAction.setEnabled(true);
                    owner.reviewOrderAction.setEnabled(true);
                    owner.deptSearchItem.setEnabled(true);
                }
                else
                {
                    log.info("order line NOT created");
                }

                // The first product is over once a save was attempted without an exception, even
                // if no line came back, so later products skip the create-order prompt.
                if (owner.firstProduct == true)
                {
                    owner.firstProduct = false;
                }
            }
            catch (CommsException ce)
            {
                VHUtils.networkError(ce);
                owner.clearFields();
            }
            catch (Throwable t)
            {
                log.error("Caught Exceptional error: ", t);
                VHUtils.networkError();
                owner.clearFields();
            }
            finally
            {
                BusyCursor.hideBusyCursor();
            }
            // Runs on success and on failure, because it lies outside the try block.
            owner.dialogArea.removeAll();
            owner.invalidate();
            owner.validate();
            owner.repaint();
            owner.clearFields();

            if (OrderModel.getInstance().isDoingDepartmentSearch())
            {
                owner.tabPane.selectTab("DepartmentSearch");
            }
        }
    }

    /**
     * Hands the review tab the headers and lines before switching to it: single-supplier and
     * pick-list orders pass a one-entry table built from the current header, while all-suppliers
     * orders pass the panel's own table and vector, not copies.
     */
    private static class ReviewOrderAction extends AbstractAction
    {
        private final OrderEntry owner;

        public ReviewOrderAction(OrderEntry owner, String name)
        {
            super(name);
            this.owner = owner;
            putValue(Action.NAME, name);
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            log.debug("Showing review Order(s)");

            Hashtable orderHeaders;
            if (owner.singleSupplierOrder || owner.pickListOrder)
            {
                orderHeaders = new Hashtable(); // <-- supplier/orderheader
                // Hashtable rejects null keys and values with NullPointerException, so a current
                // header with a supplier must be set.
                orderHeaders.put(owner.model.getCurrentHeader().getSupplier(),
                        owner.model.getCurrentHeader());
            }
            else
            {
                // multiple suppliers
                orderHeaders = owner.currentOrderHeaders;
            }
            owner.review.setOrderHeaders(orderHeaders);
            owner.review.setOrderLines(owner.orderReviewLines);

            ((MainApp) VHUtils.getFrame()).getTabbedPane()
                    .selectTab("OrderReview");
        }
    }

    //  class for doing dept search
    
    private class DepartmentSearchActionListener implements ActionListener
    {
        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent ae)
        {
            if(OrderModel.getInstance().isDoingDepartmentSearch())
            {
                OrderModel.getInstance().setDoingDepartmentSearch(false);
                tabPane.selectTab("Ordering");
            }
            else
            {
                // Set to allow return to the product accept entry        
                int searchTabIndex = tabPane.indexOfTabName("DepartmentSearch");
                // The DepartmentSearch tab must hold a ProductSearch, or this cast fails.
                ProductSearch searchPanel = (ProductSearch)tabPane.getRealComponentAt(searchTabIndex);
                searchPanel.setCaller(productField,VHUtils.getFrame().getTitle(),tabPane.getSelectedIndex());

                OrderModel.getInstance().setDoingDepartmentSearch(true);
                
                // Make tab visible and navigate to it.
                tabPane.setEnabledAt(searchTabIndex,true);
                tabPane.setSelectedIndex(searchTabIndex);                
            }
        }
    }
    
    /**
     * Runs doProductAccept when the product field fires; added and removed with tab selection.
     */
    private class ProductFieldActionListener implements ActionListener {

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent ae) {
            doProductAccept();
        }
        
    }

    // -----------------------

    static class CancelOrderAction extends AbstractAction
    {
        private final OrderEntry owner;

        public CancelOrderAction(OrderEntry owner, String name)
        {
            super(name);
            this.owner = owner;
            putValue(Action.NAME, name);
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            log.debug("Cancelling current Order(s)");
            owner.resetForNextOrder();
        }
    }

    /**
     * Confirms the order through the service: the current header for single-supplier and pick-list
     * orders, or every header in the supplier table for all-suppliers orders. The order is always
     * reset afterwards, even when confirming failed, and the success dialog only appears when no
     * exception was thrown.
     */
    static class ConfirmOrderAction extends AbstractAction
    {
        private final OrderEntry owner;

        public ConfirmOrderAction(OrderEntry owner, String name)
        {
            super(name);
            this.owner = owner;
            putValue(Action.NAME, name);
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            log.info("Confirming current Order(s)");

            try
            {
                BusyCursor.showBusyCursor();

                if (owner.singleSupplierOrder || owner.pickListOrder)
                {                    
                    OrderSearchServiceFactory.createOrderSearchService().confirmOrder( owner.model.getCurrentHeader().getOrderNumber() );
                    owner.model.setCurrentHeader(null);
                    owner.productField.setHeaderKey(null);
                }
                else
                {
                    // If a confirmation fails part way through the table, headers already
                    // confirmed stay confirmed and the rest are not tried.
                    Enumeration e = owner.currentOrderHeaders.elements();
                    while (e.hasMoreElements())
                    {
                        OrderHeaderDTO headerDTO = (OrderHeaderDTO) e
                                .nextElement();

                        OrderSearchServiceFactory.createOrderSearchService().confirmOrder(  headerDTO.getOrderNumber() );
                    }
                }

                // show success dialog & reset fields
                VHDialog dialog = VHUtils.getDialog();
                dialog.setModal(true);
                dialog.setMode(6);
                dialog.add(new JLabel("Order Confirmed"));
                dialog.setVisible(true);
            }
            catch (CommsException ce)
            {
                VHUtils.networkError(ce);
                owner.clearFields();
            }
            catch (Throwable t)
            {
                log.error("Caught Exceptional error: ", t);
                VHUtils.networkError();
                owner.clearFields();
            }
            finally
            {
                BusyCursor.hideBusyCursor();
            }
            owner.resetForNextOrder();
        }
    }
}
