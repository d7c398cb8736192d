/*
 * Provides a goods-in note entry row: a labelled text field plus a search button that hands off to
 * the goods-in note search tab. An action from the field runs that search panel in this thread
 * with the field text; one match becomes a GoodsInHeaderDTO, several matches switch to the search
 * tab, and none shows the invalid message and clears the field. After a single match passes
 * checkStatus, registered listeners receive a READ_SUCCESSFUL event. The constructor requires the
 * frame to be a MainApp whose tabbed pane already holds a GoodsInNoteSearch tab, and registers
 * this panel with that tab's panel.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.app.GoodsInNoteSearch;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInHeaderDTO;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInNoteSearchResults;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInSearchDTO;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class VHGoodsInNoteAccept extends JPanel implements ActionListener {
   private final static Logger log = Logger.getLogger(VHGoodsInNoteAccept.class);

   protected VHLabelTextField productCode = new VHLabelTextField();
   private Vector listeners;
   /**
    * Null until a single search match or setHeader supplies one; reset and every new search clear
    * it.
    */
   protected GoodsInHeaderDTO header;
   protected GoodsInSearchDTO orderDTO;
   private String message = "Invalid Product/Barcode";
   /**
    * Holds the field text after a single match, which is then the delivery note number rather than
    * what was typed.
    */
   private String enteredCode = "";
   public static final String READ_SUCCESSFUL =
      "Product Read Successful";
   private int searchTabIndex;
   private VHTabbedPane tabPane;
   private GoodsInNoteSearch searchPanel;

   public VHGoodsInNoteAccept() {
      try {
         jbInit();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      // A frame that is not a MainApp, or a tab component that is not a GoodsInNoteSearch, fails
      // here with a ClassCastException.
      tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
      searchTabIndex = tabPane.indexOfTabName("GoodsInNoteSearch");
      searchPanel = (GoodsInNoteSearch)tabPane.getRealComponentAt(searchTabIndex);
      // Gives the search panel a reference back to this entry row.
      searchPanel.setGoodsInNoteAccept(this);
   }

   void jbInit() throws Exception {
      productCode.setLabelWidth(60);
      productCode.setLabel("GI Note");
      // Input is limited to 25 characters, but VHLabelTextField draws any limit above 16 as 15
      // characters, so the field is 150 pixels wide, placed after the 60-pixel label.
      productCode.setMaxLength(25);
      this.productCode.getTextField().setColumns(15);
      this.productCode.addActionListener(this);
      this.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      this.add(productCode, gbc);

      // search button
      gbc.weightx = 100.0;
      // The button cell takes all spare width, which keeps the field at its fixed size on the left
      // and the button 5 pixels to its right.
      gbc.gridx = 1;
      JPanel bp = new JPanel(new BorderLayout());
      ImageIcon searchIcon =
         VHUtils.createImageIcon("icons/search-small.gif");

      VHButton searchButton = new VHImageButton(null, searchIcon,
                                                searchIcon, true);
      searchButton.setBorder(new EmptyBorder(2, 2, 2, 2));
      searchButton.setFocusPainted(true);
      searchButton.setDefaultCapable(false);
      searchButton.setActionCommand("GoodsInNoteSearch");
      searchButton.addActionListener(this);
      bp.add(searchButton, BorderLayout.WEST);
      gbc.insets = new Insets(0,5,0,0);
      add(bp, gbc);
      // Insets are reset so the 5-pixel gap applies only to the button cell.
      gbc.insets = new Insets(0,0,0,0);

      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.gridwidth = 2;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 100.0;
      gbc.gridy = 2;
      gbc.gridx = 1;

   }

   public void actionPerformed(ActionEvent e) {
      // The search button sends GoodsInNoteSearch; any other command, such as an action relayed
      // from the field, falls through to the search below.
      if (e.getActionCommand().equals("GoodsInNoteSearch")) {
         log.info("displaying goodsin note search");
         // The current title and tab index are passed so the search panel knows which screen
         // called it.
         searchPanel.setCaller(VHUtils.getFrame().getTitle(),
               tabPane.getSelectedIndex());
         tabPane.setEnabledAt(searchTabIndex, true);
         tabPane.setSelectedIndex(searchTabIndex);
         return;
      }
      if (!productCode.getText().equals("")) {
         try {
            BusyCursor.showBusyCursor();
            /**
             * get search results from search panel
             */
            log.info("triggering search on search panel");
            // Clearing the header first means a search that finds nothing leaves it null, which
            // leads to the invalid message below.
            this.header = null;
            searchPanel.setSearchString(productCode.getText());
            // Calls the search panel's own Search handler directly in this thread, before its
            // results are read on the next line.
            searchPanel.actionPerformed(
                  new ActionEvent(this, 0, "Search"));

            GoodsInNoteSearchResults results = searchPanel.getSearchResults();

            // With one match the header is made from the note found and the field text is replaced
            // with its delivery note number.
            if (results.getTotalRecords() == 1) {
               GoodsInSearchDTO note = (GoodsInSearchDTO) results.getRecords().get(0);
               this.header = new GoodsInHeaderDTO();
               header.setDeliveryNotePrimaryKey(note.getPrimaryKey());
               header.setDeliveryNoteNumber(note.getDeliveryNoteNumber());
               header.setDeliveryDate(note.getDate());
               header.setSupplierCode(note.getSupplierCode());
               this.productCode.setText(header.getDeliveryNoteNumber());
            }
            else if (results.getTotalRecords() > 1)  {
               // Several matches leave the header null and hand the choice to the search tab, so
               // the invalid message is not shown.
               searchPanel.setCaller(VHUtils.getFrame().getTitle(),
                     tabPane.getSelectedIndex());
               tabPane.setEnabledAt(searchTabIndex, true);
               tabPane.setSelectedIndex(searchTabIndex);
               return;
            }
         } catch (Exception ex) {
            // On any failure the cursor is hidden, the error is logged and reported as a network
            // error, and processing stops; finally hides the cursor again on every exit.
            BusyCursor.hideBusyCursor();
            log.error("Caught Exception: ", ex);
            VHUtils.networkError(ex);
            return;
         } finally {
            BusyCursor.hideBusyCursor();
         }

         // Here a null header means the search reported no records.
         if (header == null) {
            VHUtils.getDialog().add(new JLabel(this.message));
            // The shared dialog gets the current message, is made modal and is shown, so the field
            // is cleared only after the dialog closes.
            VHUtils.getDialog().setMode(1);
            VHUtils.getDialog().setModal(true);
            VHUtils.getDialog().setVisible(true);
            reset();
            return;
         }
         this.enteredCode = productCode.getText();

         // subclasses may reject the scan here
         if (!checkStatus()) {
            // A rejected scan clears the field and header and notifies no listener.
            reset();
            return;
         }

         if (listeners != null) {
            // ID 1001 is ActionEvent.ACTION_PERFORMED; each listener receives the same event, with
            // this panel as source, in the order it was added.
            ActionEvent ae =
               new ActionEvent(this, 1001, READ_SUCCESSFUL);
            for (int i=0; i < listeners.size(); i++) {
               ((ActionListener)listeners.elementAt(i))
                  .actionPerformed(ae);
            }
         }
      } else {
         log.debug("skipping scan as field is empty");
      }
   }

   protected Product doProductRead()
      throws Exception {

      // Looks up a product from the raw field text; any exception from Product.read passes to the
      // caller.
      Product product = Product.read(this.productCode.getText());
      return product;
   }

   public void addActionListener(ActionListener l) {
      // The list is created on the first add; adding the same listener twice makes it receive each
      // event twice, and each remove drops one occurrence.
      if (listeners == null) {
         listeners = new Vector();
      }
      listeners.addElement(l);
   }

   public void removeActionListener(ActionListener l) {
      if (listeners != null) {
         listeners.removeElement(l);
      }
   }

   public void addKeyListener(KeyListener l) {
      // Key listeners are attached to the inner text field, not to this panel, so they see keys
      // typed into the field.
      productCode.addFieldKeyListener(l);
   }

   public void removeKeyListener(KeyListener l) {
      productCode.removeFieldKeyListener(l);
   }

   public GoodsInHeaderDTO getHeader() {
      return header;
   }

   public void setHeader(GoodsInHeaderDTO h) {
      // Sets the header without running a search; it stays until the next search or reset.
      this.header = h;
   }

   public void setEnabled(boolean state) {
      // Only the field is enabled or disabled, and isEnabled reports the field's state.
      productCode.setEnabled(state);
   }

   public boolean isEnabled() {
      return productCode.isEnabled();
   }

   public void setText(String text) {
      productCode.setText(text);
   }

   public String getText() {
      return productCode.getText();
   }

   public void requestFocus() {
      // A disabled field is never given focus.
      if (productCode.isEnabled()) {
         productCode.requestFocus();
      }
   }

   public boolean hasFocus() {
      return productCode.hasFocus();
   }

   public void reset() {
      // Clearing goes through VHLabelTextField.setText, so its property change listeners see the
      // text change to empty.
      productCode.setText("");
      this.header = null;
      productCode.setCaretPosition(0);
      productCode.requestFocus();
   }

   public void setInvalidMessage(String m) {
      this.message = m;
   }

   public String getEnteredCode() {
      return enteredCode;
   }

   public void selectAll() {
      productCode.selectAll();
   }

   public VHLabelTextField getProductCodeField() {
      return productCode;
   }

   /**
    * Returning false makes actionPerformed reset the field and skip the listeners; this version
    * accepts every single match.
    */
   protected boolean checkStatus() {
      // subclasses may override this to apply extra checks
      // on a successful scan
      return true;
   }

   /**
    * Turns a missing class into a NoClassDefFoundError that carries the lookup message.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
