/*
 * Swing panel shown as a tab, where a delivery is checked in two stages. In amend mode the user
 * types quantities into the table; in review mode the table is locked and a signature canvas is
 * shown. The reviewMode field chooses the stage, and the buttons' action commands flip it and call
 * tabSelected, which rebuilds the footer, swaps the quantity column's renderer and editor, and
 * resets the prompts and frame title. Accept saves the signature as a GIF and moves the tab pane
 * to the Main tab. The selection listener remembers the chosen table row so it can be restored
 * after each rebuild.
 */
package com.cytelin.v21.hht.app.delivery;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.comp.awt.DrawingCanvas;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.GIFEncoder;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

public class DeliveryConfirmation extends VHAppPanel implements ActionListener, ListSelectionListener  {

  private static final Logger log = Logger.getLogger(DeliveryConfirmation.class);
  /**
   * Taken from the main frame when the panel is built, so the frame must already be a MainApp
   * before construction.
   */
  private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
  private VHButton continueBtn;
  private VHTable details;
  /**
   * Last non-empty row selection, -1 until the user picks a row; it is restored each time the tab
   * is selected.
   */
  private int selectedRowIndex = -1;
  private GridBagConstraints gbc = new GridBagConstraints();
  private DefaultListSelectionModel lsm;
  /**
   * Stage selector read by tabSelected: false shows the amend footer, true shows the review footer
   * with the signature canvas.
   */
  private boolean reviewMode = false;
  private JLabel prompt1 = new JLabel();
  private JLabel prompt2 = new JLabel();
  private DeliveryConfirmTableModel model;
  private JPanel footerPanel;
  private VHButton selectBtn;
  private DrawingCanvas signaturePanel;
  private VHButton adjust;
  
  /** Creates a new instance of DeliveryConfirmation */
  public DeliveryConfirmation() {
    try {
      // Construction failures are only logged, so the panel is still created, possibly only partly
      // built.
      jbInit();
    }
    catch (Exception ex) {
      log.error("Caught Exception creating components");
    }
  }
  
    
    private void jbInit() throws Exception {
      
      this.setLayout(new BorderLayout(5,5));
      JPanel headerPanel = createPromptPanel(); 
      
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 2;
        gbc.weightx = 0;
        
        continueBtn = VHUtils.createImageButton("Confirm");
        continueBtn.addActionListener(this);
        continueBtn.setActionCommand("Confirm");
        
      gbc.fill = gbc.NONE;
      
      // The model is kept in a field so the mode setters can flip its editability flag.
      model = new DeliveryConfirmTableModel();
       
      details = new VHTable(model);
      details.setCellSelectionEnabled(false);
      details.setColumnSelectionAllowed(false);
      details.setRowSelectionAllowed(false);
      details.setBackground(new Color(225,225,225));
      details.setRowMargin(5);
      details.setShowGrid(false);
      details.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      details.setColumnSelectionAllowed(false);
      // Sizes the three columns of this table, so it must run after the table exists.
      initColumnSizes(details, model);
      
      gbc.fill = gbc.BOTH;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridy++;
      gbc.gridx = 0;
      gbc.weightx = 100;
      gbc.weighty = 0;

      
      // The cast relies on the table using the default selection model; the listener tracks the
      // chosen row.
      lsm = (DefaultListSelectionModel)details.getSelectionModel();
      lsm.addListSelectionListener(this);
  
      gbc.gridwidth = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.gridx=0;
      gbc.gridy++;
      gbc.weighty=100;
      gbc.weightx=100;
      gbc.gridwidth = 1;
      
      JScrollPane scroller = new JScrollPane(details);
      scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      // Always showing the vertical bar keeps the table width fixed whether or not the rows
      // overflow.
      scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      scroller.getVerticalScrollBar().setUnitIncrement(20);
      JPanel scrollerPanel = new JPanel(new GridBagLayout());
       
      // add the scroller to its panel
      GridBagConstraints scrollGBC = new GridBagConstraints();
      scrollGBC.insets = new Insets(0, 3, 0, 3);
      scrollGBC.fill  = GridBagConstraints.BOTH;
      scrollGBC.weightx = 100;
      scrollGBC.weighty = 100;
      scrollerPanel.add(scroller, scrollGBC);

      this.add(headerPanel, BorderLayout.NORTH);
      this.add(scrollerPanel, BorderLayout.CENTER);

          // create button
      
      selectBtn = VHUtils.createImageButton("Confirm");
      // selectBtn is the only button placed in the amend footer; its Confirm command moves the
      // panel to review mode.
      selectBtn.setActionCommand("Confirm");
      selectBtn.addActionListener(this);
      // Left empty here; tabSelected fills it with the amend or review footer each time the tab is
      // shown.
      footerPanel = new JPanel();
      this.add(footerPanel, BorderLayout.SOUTH);
     
    }
    
    private void addReviewFooter() {
      // Clearing first lets this be called repeatedly without stacking duplicate buttons or
      // canvases.
      footerPanel.removeAll();
      footerPanel.setBackground(new Color(225,225,225));
      footerPanel.setLayout(new GridBagLayout());

      gbc = new GridBagConstraints();
      // A new canvas is made on each call, so any earlier signature is discarded when review mode
      // is entered again.
      signaturePanel = new DrawingCanvas();
      signaturePanel.setSize(220,80);


      gbc.fill = GridBagConstraints.BOTH;
      gbc.gridy = 0;
      // The canvas spans all three button columns on row 0, and the buttons sit on row 1.
      gbc.gridwidth = 3;
      footerPanel.add(signaturePanel, gbc);
      gbc.fill = gbc.HORIZONTAL;

      gbc.gridy = 1;
      // Equal weights give Clear, Undo and Accept an equal share of spare width.
      gbc.weightx = 33;

      gbc.insets = new Insets(5, 3, 5, 0);
   
      JButton clearButton = VHUtils.createFocusedImageButton("Clear");
      clearButton.setActionCommand("Clear");
      clearButton.addActionListener(this);
      JButton undoButton = VHUtils.createFocusedImageButton("Undo");
      undoButton.setActionCommand("Undo");
      undoButton.addActionListener(this);
      JButton acceptButton = VHUtils.createDefaultImageButton("Accept");
      acceptButton.setActionCommand("Accept");


      acceptButton.addActionListener(this);

      gbc.gridwidth = 1;
      footerPanel.add(clearButton, gbc);
      gbc.gridx = 1;
      footerPanel.add(undoButton, gbc);  
      gbc.gridx = 2;
      // Only Accept also gets a right inset, keeping it off the footer's right edge.
      gbc.insets = new Insets(5, 3, 5, 3);
      footerPanel.add(acceptButton, gbc);
    
    }
    
    private void addAmendFooter() {
      footerPanel.removeAll();
      footerPanel.setLayout(new GridBagLayout());
      gbc = new GridBagConstraints();

      gbc.insets = new Insets(3, 0, 6, 0);
      // Reuses the single selectBtn created in jbInit rather than making a new button on each
      // switch.
      footerPanel.add(selectBtn, gbc);
    
    }
    

    // Component creation method
    public JPanel createPromptPanel() {
        JPanel topPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        Font labelFont = new Font("Tahoma", Font.BOLD, 14);
        prompt1.setFont(labelFont);
        prompt2.setFont(labelFont);

        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.insets = new Insets(3, 3, 0, 0);
        topPanel.add(prompt1, gbc);

        gbc.gridy = 1;
        gbc.insets = new Insets(0, 0, 5, 0);
        topPanel.add(prompt2, gbc);

        // make the button
        gbc.insets = new Insets(3, 3, 3, 2);
        // Adjust sits to the right of both prompt lines, spanning two rows; it is hidden in amend
        // mode and shown in review mode.
        gbc.gridy = 0;
        gbc.gridx = 1;
        gbc.gridheight = 2;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.weightx = 100;

        adjust = VHUtils.createImageButton("Adjust");
        adjust.setActionCommand("Adjust");
        adjust.addActionListener(this);
        topPanel.add(adjust, gbc);
        return topPanel;
    }


    public void valueChanged(ListSelectionEvent e) {

      // Skips intermediate adjusting events so only the final selection is recorded.
      if (e.getValueIsAdjusting()) return;
      ListSelectionModel lsm = (ListSelectionModel)e.getSource();
      // An empty selection, including the clearSelection in tabSelected, leaves the stored index
      // unchanged, which is what lets the row be restored.
      if (!lsm.isSelectionEmpty()) {
        selectedRowIndex = lsm.getMinSelectionIndex();
      }
    }
    
    public void tabSelected(TabSelectionEvent tse) {
    // Add the title to the tab
      int index = tabPane.getSelectedIndex();

      // Fills a blank tab title from the frame's current title; tabDeselected blanks it again when
      // the tab is left.
      if (tabPane.getTitleAt(index).equals("")) {
            tabPane.setTitleAt(index, VHUtils.getFrame().getTitle());
      }

      // Clears and then reselects, so a stored row of 4 becomes the interval 4..4 and the last
      // chosen row is highlighted again.
      lsm.clearSelection();

      if (selectedRowIndex !=-1) {
        lsm.setSelectionInterval(selectedRowIndex, selectedRowIndex);
      }
      
      if (reviewMode == true) {
        addReviewFooter();
        setReviewMode();
        
        // Deferred so focus and editing start after the rebuilt footer and column renderers are in
        // place.
        SwingUtilities.invokeLater(
            new Runnable(){
              public void run(){
                details.requestFocus();
                details.editCellAt(0, 0);            
              }
            }
        );
        
        
        
      } else {
       addAmendFooter();
       setAmendMode();
       SwingUtilities.invokeLater(
            new Runnable(){
              public void run(){
                details.requestFocus();
                // Column 2 is the quantity column, so editing opens there on the first row.
                details.editCellAt(0, 2);            
              }
            }
        );
      }
      
    }
    
    public void setReviewMode() {
      VHUtils.getFrame().setTitle("Review Delivery");
 
      // Setting the model flag is what stops quantity edits; the swap below only changes how the
      // column is drawn and which editor it holds.
      model.setReviewMode(true);
      details.transferFocus();
      adjust.setVisible(true);
      
      TableColumnModel columnModel = details.getColumnModel();
      // The quantity column reverts to the standard renderer and a plain text-field editor.
      columnModel.getColumn(2).setCellRenderer(new DefaultTableCellRenderer());
      columnModel.getColumn(2).setCellEditor(new DefaultCellEditor(new JTextField())); 
      prompt1.setText("Please sign to accept");
      prompt2.setText("the delivery details");
      // Changing the prompt text alters label sizes, so the panel is laid out and repainted again.
      this.doLayout();
      this.revalidate();
      this.repaint();          
    
    }
    
    public void setAmendMode() {
      VHUtils.getFrame().setTitle("Confirm Delivery");
      model.setReviewMode(false);
      adjust.setVisible(false);
      TableColumnModel columnModel = details.getColumnModel();
      // Custom renderer and editor classes are installed for the quantity column while it is
      // editable.
      columnModel.getColumn(2).setCellRenderer(new EditableCellRenderer());
      columnModel.getColumn(2).setCellEditor(new EditableCellEditor(new JTextField()));   
      prompt1.setText("Please confirm the");
      prompt2.setText("quantities delivered");
      this.doLayout();
      this.revalidate();    
      this.repaint();
    }

    
    public void tabDeselected(TabSelectionEvent tse) {
      // Blanks the title of whichever tab index is selected when the event arrives.
      tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
    }
    
    public void actionPerformed(ActionEvent ae) {
      
      // Both Confirm buttons reach this branch: entering review mode and re-running tabSelected
      // rebuilds the footer as the signature view.
      if (ae.getActionCommand().equals("Confirm")) {
        reviewMode = true;
        tabSelected(new TabSelectionEvent(0, this));
      }
      
      if (ae.getActionCommand().equals("Adjust")) {
        reviewMode = false;
        tabSelected(new TabSelectionEvent(0, this));
      } else if (ae.getActionCommand().equals("Clear")) {
        signaturePanel.clear();
      } else if (ae.getActionCommand().equals("Undo")) {
        signaturePanel.undoStroke();
      } else if (ae.getActionCommand().equals("Accept")) {
        Image offScreenImage = null;
        // The off-screen image is sized from the canvas's current width and height.
        offScreenImage = signaturePanel.createImage(signaturePanel.getSize().width, signaturePanel.getSize().height); 

        // render the DrawingCanvas image on the graphics context
        signaturePanel.paint(offScreenImage.getGraphics(), false);  
        FileOutputStream fos = null;
        try { 
          GIFEncoder gif = new GIFEncoder(offScreenImage); 
          // The output path comes from the local.file.signature property, falling back to the
          // default path shown.
          fos = new FileOutputStream(HHTProperties.getProperty("local.file.signature", "/temp/testgif.gif")); 
          gif.Write(fos); 
          fos.close(); 
        } catch (Exception e) {
          log.error("Caught: ", e);   
        } finally {
          if (fos != null) {
            // After a failed write the stream is still closed here, and close errors are only
            // logged.
            try { fos.close(); } catch (Exception e) { log.error("Caught: ", e); }
          }
        }
        
        // Runs whether or not the GIF was written: it returns to the amend stage for the next
        // visit, enables the Main tab and selects it.
        reviewMode = false;
        int main = tabPane.indexOfTabName("Main");
        tabPane.setEnabledAt(main, true);
        tabPane.setSelectedIndex(main);
      }


      // Checked by source rather than by command, because continueBtn shares the Confirm command
      // with selectBtn. For this button it also switches to the OrderEntry tab.
      if (ae.getSource()==continueBtn) {

        tabPane.selectTab("OrderEntry");
      }   
        
    }
    
       // Utility Methods

    private void initColumnSizes(JTable table, TableModel model) {

      // long values used for computing initial column widths

      Object[] longValues = {
        "88888888",
        "WWWWWWWWW",
        "888888" 
      };

      // Widths are measured with the header renderer's font; if no renderer is returned, the
      // columns keep their default sizes.
      TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();
   
      // Auto Resize table to fit columns
      details.sizeColumnsToFit(-1);

      if (headerRenderer != null) {
        // longValues has three entries, so the model must have at most three columns.
        for(int i = 0; i < model.getColumnCount(); i++) {
          TableColumn column = table.getColumnModel().getColumn(i);
          Component comp = headerRenderer.getTableCellRendererComponent(null, 
                  longValues[i], false, false, 0, 0);
          // Preferred, minimum and maximum widths are all set to the one measured width, which
          // fixes each column so it cannot be resized.
          column.setPreferredWidth(
              comp.getFontMetrics(comp.getFont()).stringWidth(
                  (String)longValues[i]));
          column.setMinWidth(
              comp.getFontMetrics(comp.getFont()).stringWidth(
                (String)longValues[i]));
          column.setMaxWidth(
              comp.getFontMetrics(comp.getFont()).stringWidth(
                  (String)longValues[i]));
        }
      }
      // The header is refreshed so it matches the new column widths.
      details.getTableHeader().resizeAndRepaint();
    }

    public String getAppName() {
        return "deliveryConfirmation";
    }
}
