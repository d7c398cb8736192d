package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.persistence.priceaudit.PriceAuditDTO;
import com.cytelin.v21.star.hhtclient.service.priceaudit.PriceAuditServiceFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Product Data Access Object
 */
public class Product extends VHDataObject {
	/**
	 * Fields are filled either from product.xml node attributes by the local read or from a
	 * PriceAuditDTO by the remote read. Any field a path does not set stays null, or 0 for the int
	 * fields.
	 */
	private static final Logger log = Logger.getLogger(Product.class);

	/**
	 * Read once when the class loads, so changing the property later has no effect. The default
	 * "local" applies when the property is absent.
	 */
	protected static final String mode = HHTProperties.getProperty("data.product.mode", "local");
	String sku;
	String description;
	String price;
	String unitPrice;
	String unitOfSale;
	String additionalInfo;
	private int qty;
	private String date;
	private String pi;
	/**
	 * Sent as the "Function" parameter of every update request this class builds.
	 */
	private static String remoteClass = HHTProperties.getProperty("remote.product.class", "com.cytelin.v21.hht.data.HHTProduct");
	private String plu;

	private Vector suppliers;

	// status of the product (e.g. a live or deleted product)
	private int statusConst;
	private String statusDesc;

	private int handling;
	
	private String sellingPackSize;
	private String corporatePrice;

	// This is the percentage margin based on the product price, or
	// the notional percentage margin if this is a bulk site
	private String margin;

	// if true then bulk site, so use margin variable to get margin, otherwise use
	// margin as it is
	private boolean notionalMargin;
	private String expectedMargin;
	private String marginTolerance;
	private String productId;
	private String sellingCodeId;
	private String averageWeeklySales;
	private String currentWeeklySales;
	private String lastWeekSales;
	private String lastMonthSales;
	
	private String firstSold;
	private String lastSold;
	private String stockOnOrder;
	private String availableStock;
	private String orderLineQty;
	private Vector units;
	private String selectedCaseSize; // only used for corporate price audits


	/**
	 * @return Returns the selectedCaseSize or null if no case size has been selected.
	 */
	public String getSelectedCaseSize() {
		return selectedCaseSize;
	}

	/**
	 * @param selectedCaseSize
	 *            The selected Case Size to set.
	 */
	public void setSelectedCaseSize(String selectedCaseSize) {
		this.selectedCaseSize = selectedCaseSize;
	}

	/**
	 * Construct a Product data object
	 */
	public Product() {
	}

	/**
	 * Read a product based on the inputted barcode value.
	 *
	 * @param barcode
	 *            the barcode to search for
	 * @return
	 * @throws Exception
	 */
	public static Product read(String barcode) throws Exception {
		// Only the exact, case-sensitive value "remote" selects the remote path. Any other value
		// falls through to the local read.
		if (mode.equals("remote")) {
			return remoteRead(barcode);
		} else {
			return localRead(barcode);
		}
	}

	/**
	 * Read the product based on the barcode from the local data storage
	 */
	private static Product localRead(String barcode) {
		// build request
		HHTLocalRequest req = new HHTLocalRequest();
		req.setParameter("Page", "product.xml");
		req.setParameter("code", barcode);
		req.setParameter("method", "fetch");
		Product product = new Product();
		try {

			// A null node list means the fetch produced nothing. The caller then gets null rather
			// than an empty Product.
			NodeList nodeList = fetch("product", req);
			if (nodeList == null) {
				return null;
			}
			// Each node overwrites the same product, so the result reflects the last node. Once a
			// node without exists="true" sets product to null, a later matching node throws. The
			// catch below turns that into a null return.
			for (int n = 0; n < nodeList.getLength(); n++) {
				Node node = nodeList.item(n);
				NamedNodeMap attrs = node.getAttributes();
				// A node without an "exists" attribute throws here, and the read returns null.
				String exists = attrs.getNamedItem("exists").getNodeValue();
				if ((exists != null) && exists.equals("true")) {
					product.setSku(attrs.getNamedItem("code").getNodeValue());
					// The description is the text of the node's first child. A node with no child
					// throws, and the read returns null.
					product.setDescription(node.getFirstChild().getNodeValue());
					product.setPrice(attrs.getNamedItem("price").getNodeValue());
					product.setDate(attrs.getNamedItem("date").getNodeValue());
					product.setPi(attrs.getNamedItem("pi").getNodeValue());
					// Local records get a single space for additional info, while the remote path
					// uses an empty string.
					product.setAdditionalInfo(" ");
					// The PLU files carry no units or pack size: local records get one blank
					// unit, an empty size, and the code they were read by as their PLU.
					product.setSellingPackSize("");
					product.setUnits(new Vector(java.util.Collections.singleton(" ")));
					product.setPlu(barcode);
				} else {
					product = null;
				}
			}

		} catch (Throwable t) {
			// Every failure, parse errors included, ends as a null return. A caller cannot tell
			// "not found" apart from "failed".
			t.printStackTrace();
			product = null;
		}
		return product;
	}

	/**
	 * Returns the details of a remote product
	 */
	protected static Product remoteRead(String barcode) throws Exception {
		PriceAuditDTO dto = null;
		try {
			// get a remote service and make the remote call
			dto = PriceAuditServiceFactory.createPriceAuditService().fetchByPlu(barcode);
			// check something was returned
			if (dto != null) {
				// create a new product based on the remote value
				Product prod = new Product();
				// updateProductData fills the given object in place and returns that same
				// instance.
				updateProductData(prod, dto);
				return prod;
			} else {
				// something went wrong, didn't read remote product
				log.warn("failed to read remote product");
				return null;
			}
		} catch (java.net.ConnectException ce) {
			// thrown when trying to call the remote product
			throw new CommsException(ce.toString(), ce);
		}
	}

	/**
	 * Internal method to update the Product object with details from a DTO
	 * 
	 * @param prod
	 * @param dto
	 * @return
	 */
	protected static Product updateProductData(Product prod, PriceAuditDTO dto) {
		prod.setSku(dto.getSku());
		prod.setDescription(dto.getDescription());
		prod.setPrice(dto.getPrice());

		// set product status info
		prod.setSuppliers(dto.getSuppliers());
		// The DTO carries the status as a string. A null or non-numeric value throws
		// NumberFormatException out of this method and out of read.
		prod.setStatusConst(Integer.parseInt(dto.getStatusConst()));
		prod.setStatusDesc(dto.getStatusDesc());
		prod.setUnitPrice(dto.getUnitPrice());
		prod.setHandling(dto.getHandling());
		prod.setCorporatePrice(dto.getCorporatePrice());
		prod.setMargin(dto.getMargin());
		prod.setNotionalMargin(dto.isNotionalMargin());
		prod.setExpectedMargin(dto.getExpectedMargin());
		prod.setMarginTolerance(dto.getMarginTolerance());
		prod.setProductId(dto.getProductId());
		prod.setSellingCodeId(dto.getSellingCodeId());
		prod.setAverageWeeklySales(dto.getAverageWeeklySales());
		prod.setCurrentWeeklySales(dto.getCurrentWeeklySales());
		prod.setLastWeekSales(dto.getLastWeekSales());
		prod.setLastMonthSales(dto.getLastMonthSales());
		prod.setFirstSold(dto.getFirstSold());
		prod.setLastSold(dto.getLastSold());
		prod.setStockOnOrder(dto.getStockOnOrder());
		prod.setAvailableStock(dto.getAvailableStock());
		prod.setUnits(dto.getUnits());

		// Price Audit specific values that are mapped to the lower level Product VO
		if (dto.getAdditionalInfo() != null) {
			prod.setAdditionalInfo(dto.getAdditionalInfo());
		} else {
			prod.setAdditionalInfo("");
		}
		prod.setUnitOfSale("");

		if (dto.getSellingPackSize() != null) {
			prod.setSellingPackSize(dto.getSellingPackSize());
		} else {
			prod.setSellingPackSize("");
		}
		// Remote products carry no date. pi is fixed to "1" so that isPi returns true.
		prod.setDate("");
		prod.setPi("1"); // "True"
		prod.setPlu(dto.getPlu());
		return prod;
	}

	/**
	 * Clears the PI data and the inventory date in the Header
	 */
	public static void clearPI() {
		// build request
		HHTLocalRequest req = new HHTLocalRequest();
		req.setParameter("Function", remoteClass);
		req.setParameter("mode", "clearPI");
		req.setParameter("method", "clearPI");
		// The product PI data is cleared before the header. A missing header is created so that
		// the cleared inventory date is still stored.
		update("product", req);
		// Ensure that Header is updated.
		Header header = Header.read();
		if (header == null) {
			header = new Header();
		}
		header.setInvDateTime("");
		header.update();
	}

	/**
	 * Loads the PLU
	 */
	public static void load() {
		// build request object
		HHTLocalRequest req = new HHTLocalRequest();

		// set up the key values
		req.setParameter("Function", remoteClass);
		req.setParameter("mode", "load");
		req.setParameter("method", "load");
		// Each path is the tmp directory property joined directly to a file name. The directory
		// value must therefore end with a separator. A missing property becomes the text "null" in
		// the path.
		req.setParameter("tmppluprd", HHTProperties.getProperty("local.directory.tmp") + HHTProperties.getProperty("local.file.tmppluprd"));
		req.setParameter("tmpplubar", HHTProperties.getProperty("local.directory.tmp") + HHTProperties.getProperty("local.file.tmpplubar"));
		req.setParameter("tmpdelprd", HHTProperties.getProperty("local.directory.tmp") + HHTProperties.getProperty("local.file.tmpdelprd"));
		req.setParameter("tmpdelbar", HHTProperties.getProperty("local.directory.tmp") + HHTProperties.getProperty("local.file.tmpdelbar"));
		//if successfully uploaded the plu, update plu_datetime in Header object
		if (update("product", req) == 0) {
		    Header header = Header.read();
		    if (header == null) {
		        header = new Header();
		    }
		    // Date.toString yields the "EEE MMM dd HH:mm:ss zzz yyyy" layout, which is reparsed
		    // into yyyyMMddHHmmssSS. The first 8 characters (yyyyMMdd) are what checkDate
		    // compares. Date.toString has no milliseconds, so that part carries no real precision.
		    header.setPluDateTime(VHUtils.formatDate("EEE MMM dd HH:mm:ss zzz yyyy", "yyyyMMddHHmmssSS", new Date().toString()));
		    header.update();
		}
	}

	
	/**
	 * Requests creation of the product data.
	 */
	public static void create() {
		// build request object
		HHTLocalRequest req = new HHTLocalRequest();
		// set up the key values
		req.setParameter("Function", remoteClass);
		req.setParameter("mode", "create");
		req.setParameter("method", "create");
		update("product", req);
	}

	/**
	 * Returns true only when the header's PLU stamp starts with today's yyyyMMdd. The stamp must
	 * be non-null and at least 8 characters long, or substring throws. With display true, a modal
	 * dialog is shown before false is returned.
	 */
	public static boolean checkDate(boolean display) {
	    //get current date
		String currDate = VHUtils.formatDate("EEE MMM dd HH:mm:ss zzz yyyy", "yyyyMMdd", new Date().toString());
		
		//get Header object from the database
		Header header = Header.read();
		
		//if the current date is equal to the date stored in Header object, return true
		if (header != null && header.getPluDateTime().substring(0, 8).equals(currDate)) {
			return true;
		}
		//show message dialog only if display is true
		if (display) {
			VHUtils.getDialog().add(new VHLabel("The PLU has not been updated."));
			VHUtils.getDialog().add(new VHLabel("Download the current PLU"));
			VHUtils.getDialog().setMode(6);
			VHUtils.getDialog().setModal(true);
			VHUtils.getDialog().setVisible(true);
		}
		return false;
	}

	/**
	 * The count is whatever int the "count" update request returns.
	 */
	public static int getRecordCount() {

		// set up the key values
		HHTLocalRequest req = new HHTLocalRequest();
		req.setParameter("Function", remoteClass);
		req.setParameter("mode", "count");
		req.setParameter("method", "count");
		return update("product", req);
	}

	public String getUnitOfSale() {
		return unitOfSale;
	}
	/**
	 * @param unitOfSale
	 *            The unitOfSale to set.
	 */
	public void setUnitOfSale(String unitOfSale) {
		this.unitOfSale = unitOfSale;
	}
	/**
	 * @return Returns the unitPrice.
	 */
	public String getUnitPrice() {
		return unitPrice;
	}
	/**
	 * @param unitPrice
	 *            The unitPrice to set.
	 */
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
	/**
	 * @param sku
	 *            The sku to set.
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param price
	 *            The price to set.
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * @param date
	 *            The date to set.
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @param pi
	 *            The pi to set.
	 */
	public void setPi(String pi) {
		this.pi = pi;
	}

	/**
	 * @param qty
	 *            The qty to set.
	 */
	public void setQty(int qty) {
		this.qty = qty;
	}

	/**
	 * @param plu
	 */
	public void setPlu(String plu) {
		this.plu = plu;
	}

	/**
	 * @return Returns the sku.
	 */
	public String getSku() {
		return sku;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return Returns the price.
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @return Returns the date.
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @return Returns the pi.
	 */
	public boolean isPi() {
		// Only "1" counts as true. A Product whose pi was never set throws NullPointerException
		// here.
		return pi.equals("1");
	}

	/**
	 * @return Returns the qty.
	 */
	public int getQty() {
		return qty;
	}
	/**
	 * @return Returns the plu.
	 */
	public String getPlu() {
		return plu;
	}
	

	public String toString() {
		return getDescription() + " " + getPrice();
	}

	/**
	 * Sends the inventory quantity update.
	 */
	public void updateQuantity() {
		String dateTimeString = "";
		dateTimeString += new SimpleDateFormat("yyyyMMddHHmmss").format(VHUtils.getCalendar().getTime()) + "+0000";
		// build request
		HHTLocalRequest req = new HHTLocalRequest();
		// set up the key values
		req.setParameter("Function", remoteClass);
		req.setParameter("mode", "update");
		req.setParameter("method", "update");
		req.setParameter("UpdateInventory", "true");
		req.setParameter("user", "000");
		req.setParameter("location", "0");
		req.setParameter("price", price);
		// qty is 0 unless setQty was called.
		req.setParameter("count", Integer.toString(qty));
		req.setParameter("sequence", "0");
		req.setParameter("date_time", dateTimeString);
		update("product", req);
	}
	
	/**
	 * @return Returns the suppliers.
	 */
	public Vector getSuppliers() {
		return suppliers;
	}
	
	/**
	 * @param suppliers
	 *            The suppliers to set.
	 */
	public void setSuppliers(Vector suppliers) {
		this.suppliers = suppliers;
	}
	/**
	 * @return Returns the statusConst.
	 */
	public int getStatusConst() {
		return statusConst;
	}
	/**
	 * @param statusConst
	 *            The statusConst to set.
	 */
	public void setStatusConst(int statusConst) {
		this.statusConst = statusConst;
	}
	/**
	 * @return Returns the statusDesc.
	 */
	public String getStatusDesc() {
		return statusDesc;
	}
	/**
	 * @param statusDesc
	 *            The statusDesc to set.
	 */
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
	/**
	 * @return Returns the handling.
	 */
	public int getHandling() {
		return handling;
	}
	/**
	 * @param handling
	 *            The handling to set.
	 */
	public void setHandling(int handling) {
		this.handling = handling;
	}
	/**
	 * @return Returns the sellingPackSize.
	 */
	public String getSellingPackSize() {
		return sellingPackSize;
	}
	/**
	 * @param sellingPackSize
	 *            The sellingPackSize to set.
	 */
	public void setSellingPackSize(String sellingPackSize) {
		this.sellingPackSize = sellingPackSize;
	}
	/**
	 * @return Returns the corporatePrice.
	 */
	public String getCorporatePrice() {
		return corporatePrice;
	}
	/**
	 * @param corporatePrice
	 *            The corporatePrice to set.
	 */
	public void setCorporatePrice(String corporatePrice) {
		this.corporatePrice = corporatePrice;
	}
	/**
	 * @return Returns the margin.
	 */
	public String getMargin() {
		return margin;
	}
	/**
	 * @param margin
	 *            The margin to set.
	 */
	public void setMargin(String margin) {
		this.margin = margin;
	}
	/**
	 * @return Returns the notionalMargin.
	 */
	public boolean isNotionalMargin() {
		// Logs at info level on every call.
		log.info("return notional margin of - " + notionalMargin);
		return notionalMargin;
	}
	/**
	 * @param notionalMargin
	 *            The notionalMargin to set.
	 */
	public void setNotionalMargin(boolean notionalMargin) {
		this.notionalMargin = notionalMargin;
	}
	/**
	 * @return Returns the expectedMargin.
	 */
	public String getExpectedMargin() {
		return expectedMargin;
	}
	/**
	 * @param expectedMargin
	 *            The expectedMargin to set.
	 */
	public void setExpectedMargin(String expectedMargin) {
		this.expectedMargin = expectedMargin;
	}
	/**
	 * @return Returns the marginTolerance.
	 */
	public String getMarginTolerance() {
		return marginTolerance;
	}
	/**
	 * @param marginTolerance
	 *            The marginTolerance to set.
	 */
	public void setMarginTolerance(String marginTolerance) {
		this.marginTolerance = marginTolerance;
	}
	/**
	 * @return Returns the productId.
	 */
	public String getProductId() {
		return productId;
	}
	/**
	 * @param productId
	 *            The productId to set.
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}
	/**
	 * @return Returns the sellingCodeId.
	 */
	public String getSellingCodeId() {
		return sellingCodeId;
	}
	/**
	 * @param sellingCodeId
	 *            The sellingCodeId to set.
	 */
	public void setSellingCodeId(String sellingCodeId) {
		this.sellingCodeId = sellingCodeId;
	}
	/**
	 * @return Returns the averageWeeklySales.
	 */
	public String getAverageWeeklySales() {
		return averageWeeklySales;
	}
	/**
	 * @param averageWeeklySales
	 *            The averageWeeklySales to set.
	 */
	public void setAverageWeeklySales(String averageWeeklySales) {
		this.averageWeeklySales = averageWeeklySales;
	}
	/**
	 * @return Returns the currentWeeklySales.
	 */
	public String getCurrentWeeklySales() {
		return currentWeeklySales;
	}
	/**
	 * @param currentWeeklySales
	 *            The currentWeeklySales to set.
	 */
	public void setCurrentWeeklySales(String currentWeeklySales) {
		this.currentWeeklySales = currentWeeklySales;
	}
	/**
	 * @return Returns the lastWeekSales.
	 */
	public String getLastWeekSales() {
		return lastWeekSales;
	}
	/**
	 * @param lastWeekSales
	 *            The lastWeekSales to set.
	 */
	public void setLastWeekSales(String lastWeekSales) {
		this.lastWeekSales = lastWeekSales;
	}
	/**
	 * @return Returns the lastMonthSales.
	 */
	public String getLastMonthSales() {
		return lastMonthSales;
	}
	/**
	 * @param lastMonthSales
	 *            The lastMonthSales to set.
	 */
	public void setLastMonthSales(String lastMonthSales) {
		this.lastMonthSales = lastMonthSales;
	}
	/**
	 * @return Returns the firstSold.
	 */
	public String getFirstSold() {
		return firstSold;
	}
	/**
	 * @param firstSold
	 *            The firstSold to set.
	 */
	public void setFirstSold(String firstSold) {
		this.firstSold = firstSold;
	}
	/**
	 * @return Returns the lastSold.
	 */
	public String getLastSold() {
		return lastSold;
	}
	/**
	 * @param lastSold
	 *            The lastSold to set.
	 */
	public void setLastSold(String lastSold) {
		this.lastSold = lastSold;
	}
	/**
	 * @return Returns the stockOnOrder.
	 */
	public String getStockOnOrder() {
		return stockOnOrder;
	}
	/**
	 * @param stockOnOrder
	 *            The stockOnOrder to set.
	 */
	public void setStockOnOrder(String stockOnOrder) {
		this.stockOnOrder = stockOnOrder;
	}
	/**
	 * @return Returns the availableStock.
	 */
	public String getAvailableStock() {
		return availableStock;
	}
	/**
	 * @param availableStock
	 *            The availableStock to set.
	 */
	public void setAvailableStock(String availableStock) {
		this.availableStock = availableStock;
	}
	
	
	/**
	 * @return Returns the orderLineQty.
	 */
	public String getOrderLineQty() {
		return orderLineQty;
	}
	/**
	 * @param orderLineQty
	 *            The orderLineQty to set.
	 */
	public void setOrderLineQty(String orderLineQty) {
		this.orderLineQty = orderLineQty;
	}
	
	
	/**
	 * @return Returns the units.
	 */
	public Vector getUnits() {
		return units;
	}
	
	/**
	 * @return Returns the additionalInfo.
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}
	
	
	/**
	 * @param units
	 *            The units to set.
	 */
	public void setUnits(Vector units) {
		this.units = units;
	}
	
	
	/**
	 * @param additionalInfo
	 *            The additionalInfo to set.
	 */
	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}
}
