/*
 * Shows the current order as a tab listing lines grouped by supplier, and lets the user pick a
 * line to reopen on the Ordering screen. updateDisplay rebuilds the rows from the order headers
 * and order lines, so both setters must be called before the tab is selected. Each supplier group
 * begins with two Header rows, one for the supplier and one for the column captions. The Select
 * button, double clicks and arrow keys all treat Header rows as unselectable. Picking a product
 * row hands its code to the OrderEntry screen given at construction, which tabSelected also needs
 * to be non-null.
 */
package com.cytelin.v21.hht.app.ordering;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.SearchPanel;
import com.cytelin.v21.hht.comp.NonEditableTableModel;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.data.OrderLine;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderHeaderDTO;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLineDTO;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class OrderReview extends VHAppPanel implements ActionListener, TabPanelListener, ListSelectionListener, KeyListener
{
	/**
	 * Read from the main frame when the panel is built, so the frame and its tabbed pane must
	 * already exist.
	 */
	private VHTabbedPane tabPane = ((MainApp) VHUtils
		.getFrame())
		.getTabbedPane();
	private VHButton continueBtn;
	private VHButton selectBtn;
	private VHTable details;
	/**
	 * Rows behind the table, mixing Header rows with plain product rows; the code treats a table
	 * row index as an index into this vector.
	 */
	private Vector detailVector = new Vector();
	private String[] headers =
	{"Code","Qty","Description"};
	private NonEditableTableModel dataModel = new NonEditableTableModel();
	private SearchPanel searchContainer = ((MainApp) VHUtils
		.getFrame())
		.getSearchPanel();
	/**
	 * Last settled selection, restored when the tab is shown; -1 means none.
	 */
	private int selectedRowIndex = -1;
	private JPanel mainPanel = new JPanel(new GridBagLayout());
	private GridBagConstraints gbc = new GridBagConstraints();
	private DefaultListSelectionModel lsm;
	private JScrollPane scroller;
	private OrderEntry entryScreen;
	/**
	 * Row targeted by keyPressed; synthetic key events step from this value rather than from the
	 * table's selection.
	 */
	private int currentRow;
	/**
	 * Each value must be an OrderHeaderDTO and the keys are ignored, so supplier groups follow
	 * Hashtable enumeration order, which is unspecified.
	 */
	private Hashtable orderHeaders;
	/**
	 * Each element must be an OrderLineDTO.
	 */
	private Vector orderLines;
	public OrderReview()
	{
		try
		{
			this.jbInit();
		}
		catch (Exception ex)
		{
			// The exception is only printed, so a failed jbInit still yields a panel, possibly
			// partly built.
			ex.printStackTrace();
		}
	}
	public OrderReview(OrderEntry entryScreen)
	{
		this();
		// A null argument leaves entryScreen null.
		if (entryScreen != null)
		{
			this.entryScreen = entryScreen;
		}
	}
	public java.awt.Component getComponent()
	{
		return this;
	}
	public void valueChanged(ListSelectionEvent e)
	{
		// Intermediate events are ignored, and an empty selection keeps the previous index.
		if (e
			.getValueIsAdjusting())
		{
			return;
		}
		ListSelectionModel lsm = (ListSelectionModel) e
			.getSource();
		if (!lsm
			.isSelectionEmpty())
		{
			selectedRowIndex = lsm
				.getMinSelectionIndex();
		}
	}
	public java.util.Hashtable getOrderHeaders()
	{
		return orderHeaders;
	}
	public void setOrderHeaders(java.util.Hashtable orderHeaders)
	{
		this.orderHeaders = orderHeaders;
	}
	/**
	 * @return Vector
	 */
	public java.util.Vector getOrderLines()
	{
		return orderLines;
	}
	/**
	 * Sets the orderLines.
	 *
	 * @param orderLines The orderLines to set
	 */
	public void setOrderLines(java.util.Vector orderLines)
	{
		this.orderLines = orderLines;
	}
	/**
	 * Registers the entry screen's confirm and cancel actions and enables the Search tab, pointing
	 * its panel at this view. It then restores the earlier selection and retitles the window and
	 * tab before rebuilding the rows.
	 */
	public void tabSelected(TabSelectionEvent tse)
	{
		ContextMenuManager.getInstance().add(entryScreen
			.getConfirmOrderAction());
		ContextMenuManager.getInstance().add(entryScreen
			.getCancelOrderAction());
		searchContainer
			.setApplication(this);
		int index = ((MainApp) VHUtils
			.getFrame())
			.getTabbedPane()
			.indexOfTabName("Search");
		((MainApp) VHUtils
			.getFrame())
			.getTabbedPane()
			.setEnabledAt(index,true);
		this.lsm
			.clearSelection();
		if (selectedRowIndex != -1)
		{
			this.lsm
				.setSelectionInterval(selectedRowIndex,selectedRowIndex);
		}
		VHUtils.getFrame().setTitle("Review Order");
		this.tabPane.setTitleAt(this.tabPane.getSelectedIndex(),VHUtils
			.getFrame()
			.getTitle());
		this.setName("Review List");
		this.updateDisplay();
	}
	/**
	 * Disables the Search tab again and clears the title of whichever tab the pane reports as
	 * selected at this point.
	 */
	public void tabDeselected(TabSelectionEvent tse)
	{
		int index = ((MainApp) VHUtils
			.getFrame())
			.getTabbedPane()
			.indexOfTabName("Search");
		((MainApp) VHUtils
			.getFrame())
			.getTabbedPane()
			.setEnabledAt(index,false);
		this.tabPane.setTitleAt(this.tabPane.getSelectedIndex(),"");
	}
	/**
	 * Any source other than continueBtn takes the Select path, including the double click from
	 * MouseMonitor.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		if (ae
			.getSource() == continueBtn)
		{
			tabPane
				.selectTab("Ordering");
		}
		else
		{
			// Header rows hold no product code, so Select does nothing on them
			if (details
				.getSelectedRow() < 0
				|| details
					.getSelectedRow() >= detailVector
					.size()
				|| detailVector
					.elementAt(details
						.getSelectedRow()) instanceof Header)
			{
				return;
			}
			// Load the selected product code into the Ordering screen and submit it
			entryScreen
				.getProductField()
				.setText(
					""
						+ details
							.getValueAt(details
								.getSelectedRow(),0));
			tabPane
				.selectTab("Ordering");
			// Fired after the tab switch so the entry screen handles the code as if it had been
			// entered there.
			entryScreen
				.getProductField()
				.actionPerformed(new ActionEvent(this, 0, ""));
		}
	}
	public void activate()
	{
	}
	public void deActivate()
	{
	}
	/**
	 * Builds the Continue bar, the table inside a scroll pane, and the Select footer, with this
	 * panel listening to the table's selection and keys.
	 */
	private void jbInit() throws Exception
	{
		this.setLayout(new BorderLayout(0, 5));
		// Just to form the tables initial state
		dataModel.setDataVector(new String[][]
			{
				{" "," "," "}
			},
			new String[]
			{"","",""});
		JPanel topPanel = new JPanel(new BorderLayout());
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 2;
		gbc.weightx = 0;
		continueBtn = VHUtils.createImageButton("Continue",true);
		continueBtn
			.addActionListener(this);
		continueBtn
			.setActionCommand("Continue");
		gbc.fill = GridBagConstraints.NONE;
		topPanel
			.add(continueBtn,BorderLayout.EAST);
		// Create details table
		details = new VHTable(dataModel);
		details
			.setShowGrid(false);
		details
			.addMouseListener(new MouseMonitor(this));
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// gridy starts at RELATIVE (-1), so this makes it 0 for the header row, and the later
		// increment puts the table at row 1.
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.weightx = 100;
		gbc.weighty = 0;
		details
			.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		details
			.setColumnSelectionAllowed(false);
		details
			.setBackground((mainPanel
				.getBackground()));
		lsm = (DefaultListSelectionModel) details
			.getSelectionModel();
		lsm
			.addListSelectionListener(this);
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.gridwidth = 1;
		// The table sits in a GridBag panel rather than straight in the viewport, so its header
		// has to be added by hand above it.
		mainPanel
			.add(details
				.getTableHeader(),gbc);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.weighty = 100;
		gbc.weightx = 100;
		mainPanel
			.add(details,gbc);
		gbc.gridwidth = 1;
		// The scroll pane wraps mainPanel, so the header and rows scroll together.
		scroller = new JScrollPane(mainPanel);
		// Sets the horizontal scrollbar "speed"
		scroller
			.getHorizontalScrollBar()
			.setUnitIncrement(100);
		// Sets the vertical scrollbar "speed"
		scroller
			.getVerticalScrollBar()
			.setUnitIncrement(20);
		scroller
			.setMinimumSize(new Dimension(200, 50));
		scroller
			.setMaximumSize(new Dimension(324, 400));
		scroller
			.setPreferredSize(new Dimension(200, 120));
		this.add(topPanel,BorderLayout.NORTH);
		this.add(scroller,BorderLayout.CENTER);
		selectBtn = VHUtils.createImageButton("Select",true);
		selectBtn
			.setActionCommand("Select");
		selectBtn
			.addActionListener(this);
		JPanel footerPanel = new JPanel();
		footerPanel
			.setLayout(new GridBagLayout());
		// Fresh constraints keep the table's fill and weights from carrying over into the footer.
		gbc = new GridBagConstraints();
		gbc.insets = new Insets(3, 0, 3, 0);
		footerPanel
			.add(selectBtn,gbc);
		this.add(footerPanel,BorderLayout.SOUTH);
		details
			.addKeyListener(this);
	}
	/**
	 * Pins each column to the pixel width of a sample string measured in the header renderer's
	 * font, with minimum, preferred and maximum widths all equal. Only three samples exist, so the
	 * model must report no more than three columns. If the renderer is null, the widths stay as
	 * sizeColumnsToFit left them.
	 */
	private void initColumnSizes(JTable table, TableModel model)
	{
		Object[] longValues =
			{"0182384586789","8888","WWWWWWWWWWWWWWWWWWWWWWWWWWWW"};
		Component comp;
		TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();
		details
			.sizeColumnsToFit(-1);
		if (headerRenderer != null)
		{
			for (int i = 0; i < model
				.getColumnCount(); i++)
			{
				comp = headerRenderer
					.getTableCellRendererComponent(null,longValues[i],false,false,
						0,0);
				TableColumn column = table
					.getColumnModel()
					.getColumn(i);
				column
					.setPreferredWidth(comp
						.getFontMetrics(comp
							.getFont())
						.stringWidth((String) longValues[i]));
				column
					.setMinWidth(comp
						.getFontMetrics(comp
							.getFont())
						.stringWidth((String) longValues[i]));
				column
					.setMaxWidth(comp
						.getFontMetrics(comp
							.getFont())
						.stringWidth((String) longValues[i]));
			}
		}
		details
			.getTableHeader()
			.resizeAndRepaint();
	}
	/**
	 * Routes a double press on the table to actionPerformed with selectBtn as the source, so it
	 * follows the Select path.
	 */
	protected static class MouseMonitor extends MouseAdapter
	{
		private final OrderReview review;
		protected MouseMonitor(OrderReview review)
		{
			this.review = review;
		}
		public void mousePressed(final MouseEvent me)
		{
			// Only a click count of exactly two counts; single and triple presses do nothing here.
			if (me.getClickCount() == 2)
			{
				review.actionPerformed(new ActionEvent(review.selectBtn, 0,
					"select"));
			}
		}
	}
	/**
	 * Rebuilds every row from scratch and forgets the old selection. For example, one supplier
	 * with two matching lines gives row 0 for the supplier, row 1 for the captions, and rows 2 and
	 * 3 for products. Lines matching no header's supplier code never appear.
	 */
	public void updateDisplay()
	{
		this.selectedRowIndex = -1;
		detailVector.removeAllElements();
		dataModel
			.setDataVector(detailVector); // clear
											// first
		OrderLine.fetchAll();
		OrderHeaderDTO headerDTO;
		Enumeration e = getOrderHeaders()
			.elements();
		while (e
			.hasMoreElements())
		{
			headerDTO = (OrderHeaderDTO) e
				.nextElement();
			Vector v = new Header(this);
			v
				.addElement("Supplier "
					+ headerDTO
						.getSupplier()
						.getCode());
			v
				.addElement("");
			v
				.addElement(headerDTO
					.getSupplier()
					.getName());
			detailVector
				.addElement(v);
			Header header = new Header(this);
			header
				.addElement(headers[0]);
			header
				.addElement(headers[1]);
			header
				.addElement(headers[2]);
			detailVector
				.addElement(header);
			for (int i = 0; i < getOrderLines()
				.size(); i++)
			{
				OrderLineDTO line = (OrderLineDTO) getOrderLines()
					.elementAt(i);
				if (line
					.getSupplierCode()
					.equals(headerDTO
						.getSupplier()
						.getCode()))
				{
					Vector detailLine = new Vector();
					detailLine
						.addElement(line
							.getProductCode());
					detailLine
						.addElement(line
							.getQuantity());
					detailLine
						.addElement(line
							.getProductDescription());
					// Each product row carries a fourth value, the case size, beyond the three
					// column headings.
					detailLine
						.addElement(line
							.getSelectedCaseSize());
					detailVector
						.addElement(detailLine);
				}
			}
		}
		this.initColumnSizes(details,details
			.getModel());
		// Row 2 is the first product row of the first group when that group has any lines.
		details
			.getSelectionModel()
			.setSelectionInterval(2,2);
		details
			.requestFocus();
	}
	/**
	 * Marker type; actionPerformed and keyPressed use instanceof Header to tell caption rows from
	 * product rows.
	 */
	private static class Header extends Vector
	{
		private final OrderReview review;
		private Header(OrderReview review)
		{
			this.review = review;
		}
	}
	public void keyTyped(KeyEvent e)
	{
	}
	/**
	 * Any key other than VK_UP counts as a step down. When the target row is a Header, another key
	 * event is dispatched to the table, which re-enters this method and moves the selection one
	 * more row. For example, pressing down from row 3 with the next group at rows 4 to 6 goes 4,
	 * then 5, then 6. Pressing up from row 1 turns into two down steps, ending on row 2.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e instanceof FakeKeyEvent)
		{
			if (e
				.getKeyCode() == KeyEvent.VK_UP)
			{
				currentRow--;
			}
			else
			{
				currentRow++;
			}
		}
		else
		{
			if (e
				.getKeyCode() == KeyEvent.VK_UP)
			{
				currentRow = details
					.getSelectedRow() - 1;
			}
			else
			{
				currentRow = details
					.getSelectedRow() + 1;
			}
		}
		// Stepping past the last row or above the first leaves the table's own handling alone.
		if (currentRow < 0 || currentRow == detailVector
			.size()) return;
		// Skip over header rows so they never stay selected
		if (detailVector
			.elementAt(currentRow) instanceof Header)
		{
			if (currentRow == 0) // top row is a header, move down instead
			{
				details
					.dispatchEvent(new FakeKeyEvent(this, (Component) e
						.getSource(),e
						.getID(),e
						.getWhen(),
						e
							.getModifiers(),KeyEvent.VK_DOWN));
			}
			else
			{
				details
					.dispatchEvent(new FakeKeyEvent(this, (Component) e
						.getSource(),e
						.getID(),e
						.getWhen(),
						e
							.getModifiers(),e
							.getKeyCode()));
			}
		}
	}
	/**
	 * Marks key events created by keyPressed, so that the next step counts from currentRow instead
	 * of the table's selection.
	 */
	private static class FakeKeyEvent extends KeyEvent
	{
		private final OrderReview review;
		public FakeKeyEvent(OrderReview review)
		{
			super(null,0,0,0,0);
			this.review = review;
		}
		public FakeKeyEvent(OrderReview review, Component source, int id, long when, int modifiers, int keyCode)
		{
			super(source,id,when,modifiers,keyCode);
			this.review = review;
		}
	}
	public void keyReleased(KeyEvent e)
	{
	}
	/**
	 * Fixed identifier for this view.
	 */
	public String getAppName()
	{
		return "orderReview";
	}
}
