package com.cytelin.v21.star.maintenance.application.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

/**
 * Display model for one stock count line. Values are held as text for the page, built from a
 * StockCountLineDTO. Equality and hashing depend only on displayerID.
 */
public class StockCountLineDisplayer extends BaseDisplayer {

    private String location;
    private String productCode;
    private String sellingCode;
    private String productDesc;
    private String size;
    private String caseSize;
    private String countingUnit;
    private String quantity;
    private String expectedCount;
    private String difference;
    private boolean duplicateProductCode = false;
    private boolean invalidQuantity = false;
    private boolean checked = false;
    private int lineNumber = 0;
    private int pageSize = 0;
    private boolean pageFull = false;
    private PrimaryKey locationID;
    private PrimaryKey lineId; // this is the primary key of the stock count line dto in the dto collection.

    private Collection units = new ArrayList();
    private UnitContainer selectedUnit;
    private IProduct product;
    private PrimaryKey displayerID; // this is the primary key of the stock count
                                    // line, or the key passed in when the line
                                    // has none.

    // to support logging.
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * The line's counted quantity must be non-null, because it is subtracted from and converted to
     * text without a check. A failed product lookup stops construction with the lookup's
     * exception.
     */
    public StockCountLineDisplayer(
            final PrimaryKey pDisplayerID,
            final StockCountLineDTO pLineDTO,
            final HttpServletRequest request)
            throws BOException, RemoteException {

        // The difference starts as counted minus current stock, with a missing current stock taken
        // as zero. For example, counted 12 with no current stock gives 12.
        BigDecimal diff = new BigDecimal(0);
        BigDecimal currentStock = new BigDecimal(0);
        if (pLineDTO.getCurrentStock() != null) {
            currentStock = pLineDTO.getCurrentStock();
        }
        diff = pLineDTO.getQuantityCounted().subtract(currentStock);

        location = pLineDTO.getLocationDescription();
        if (pLineDTO.getLocationKey() != null) {
            locationID = pLineDTO.getLocationKey();
        }

        // Lines that already have their own key use it as the displayer ID. Lines without one use
        // the key passed in, so the displayer still has an identity.
        if (pLineDTO.getPrimaryKey() == null) {
            this.displayerID = pDisplayerID;
        } else {
            this.displayerID = pLineDTO.getPrimaryKey();
        }

        // Unlike displayerID, lineId has no fallback and stays null when the line has no key.
        lineId = pLineDTO.getPrimaryKey();

        productCode = pLineDTO.getProductSku();

        productDesc = pLineDTO.getProductName();

        // The line's own location key takes priority. The product position key is used only when
        // the location key is absent.
        if (locationID == null) {
            locationID = pLineDTO.getProductPositionKey();
        }

        size = pLineDTO.getSize();
        countingUnit = pLineDTO.getCountingUnit();
        // A quantity at start, when present, replaces current stock as the baseline. For example,
        // counted 10, start 8 and current stock 5 give a difference of 2, not 5. Without it,
        // expectedCount stays null.
        if (pLineDTO.getQuantityAtStart() != null) {
            expectedCount = pLineDTO.getQuantityAtStart().toString();
            diff = pLineDTO.getQuantityCounted().subtract(pLineDTO.getQuantityAtStart());
        }

        quantity = pLineDTO.getQuantityCounted().toString();
        if (quantity == null) {
            quantity = "";
        }
        difference = diff.toString();

        // Populate the units required.
        IProduct product = null;
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        // Lookup failures are passed on to the caller, so the units below are built only after a
        // lookup succeeds.
        product = ProductServiceHome.create().findByProductCode(productCode, store);
        setProduct(product);

        // The available units depend on the store taken from the request and on that store's
        // company.
        setUnits(UnitsHelper.getAllAvailableUnits(product, store.getPrimaryKey(), store.getCompany().getPrimaryKey()));
        // The pre-selected unit is the one recorded on the line, with its contents.
        setSelectedUnit(new UnitContainer(pLineDTO.getUnitOfMeasureKey(),
                pLineDTO.getContents(), pLineDTO.getUnitOfMeasureContents()));
    }

    /**
     * @return Returns the lineId.
     */
    public PrimaryKey getLineId() {
        return lineId;
    }

    /**
     * @param pLineId The lineId to set.
     */
    public void setLineId(final PrimaryKey pLineId) {
        this.lineId = pLineId;
    }

    /**
     * @return Returns the checked.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * @param pChecked The checked to set.
     */
    public void setChecked(final boolean pChecked) {
        this.checked = pChecked;
    }

    /**
     * @return Returns the locationID.
     */
    public PrimaryKey getLocationID() {
        return locationID;
    }

    /**
     * @param pLocationID The locationID to set.
     */
    public void setLocationID(final PrimaryKey pLocationID) {
        this.locationID = pLocationID;
    }

    /**
     * @return Returns the location.
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param pLocation The location to set.
     */
    public void setLocation(final String pLocation) {
        this.location = pLocation;
    }

    /**
     * @return Returns the size.
     */
    public String getSize() {
        return size;
    }

    /**
     * @param pSize The size to set.
     */
    public void setSize(final String pSize) {
        this.size = pSize;
    }

    /**
     * @return Returns the countingUnit.
     */
    public String getCountingUnit() {
        return countingUnit;
    }

    /**
     * @param pCountingUnit The countingUnit to set.
     */
    public void setCountingUnit(final String pCountingUnit) {
        this.countingUnit = pCountingUnit;
    }

    /**
     * @return Returns the expectedCount.
     */
    public String getExpectedCount() {
        return expectedCount;
    }

    /**
     * @param pExpectedCount The expectedCount to set.
     */
    public void setExpectedCount(final String pExpectedCount) {
        this.expectedCount = pExpectedCount;
    }

    /**
     * @return Returns the difference.
     */
    public String getDifference() {
        return difference;
    }

    /**
     * @param pDifference The difference to set.
     */
    public void setDifference(final String pDifference) {
        this.difference = pDifference;
    }

    /**
     * @return Returns the pageFull.
     */
    public boolean isPageFull() {
        return pageFull;
    }

    /**
     * @param pPageFull The pageFull to set.
     */
    public void setPageFull(final boolean pPageFull) {
        this.pageFull = pPageFull;
    }

    /**
     * @return Returns the pageSize.
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * @param pPageSize The pageSize to set.
     */
    public void setPageSize(final int pPageSize) {
        this.pageSize = pPageSize;
    }

    /**
     * @return Returns the lineNumber.
     */
    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * @param pLineNumber The lineNumber to set.
     */
    public void setLineNumber(final int pLineNumber) {
        this.lineNumber = pLineNumber;
    }

    public IProduct getProduct() {
        return product;
    }

    public void setProduct(final IProduct pProduct) {
        this.product = pProduct;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(final String pProductCode) {
        this.productCode = pProductCode;
    }

    /**
     * @return Returns the productDesc.
     */
    public String getProductDesc() {
        return productDesc;
    }

    /**
     * @param pProductDesc The productDesc to set.
     */
    public void setProductDesc(final String pProductDesc) {
        this.productDesc = pProductDesc;
    }

    /**
     * @return Returns the caseSize.
     */
    public String getCaseSize() {
        return caseSize;
    }

    /**
     * @param pCaseSize The caseSize to set.
     */
    public void setCaseSize(final String pCaseSize) {
        this.caseSize = pCaseSize;
    }

    /**
     * Converts the counted quantity from the selected unit into the stock recording quantity. A
     * null quantity gives an empty string. A non-numeric quantity, including an empty string set
     * through setQuantity, makes new BigDecimal throw NumberFormatException.
     */
    public String getStockRecordingQuantity() throws BOException {
        if (getQuantity() != null) {
            final IProductQuantity productQuantity = UnitsHelper.getStockQuantity(getSelectedUnit(),
                    getProduct(),
                    new BigDecimal(getQuantity()));
            return productQuantity.getQuantityStockRecording().toString();
        }
        return "";
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(final String pQuantity) {
        this.quantity = pQuantity;
    }

    /**
     * @return Returns the sellingCode.
     */
    public String getSellingCode() {
        return sellingCode;
    }

    /**
     * @param pSellingCode The sellingCode to set.
     */
    public void setSellingCode(final String pSellingCode) {
        this.sellingCode = pSellingCode;
    }

    /**
     * @return Returns the duplicateProductCode.
     */
    public boolean isDuplicateProductCode() {
        return duplicateProductCode;
    }

    /**
     * @param pDuplicateProductCode the duplicateProductCode to set.
     */
    public void setDuplicateProductCode(final boolean pDuplicateProductCode) {
        this.duplicateProductCode = pDuplicateProductCode;
    }

    /**
     * @return invalidQuantity
     */
    public boolean isInvalidQuantity() {
        return invalidQuantity;
    }

    /**
     * @param pInvalidQuantity the invalidQuantity to set.
     */
    public void setInvalidQuantity(final boolean pInvalidQuantity) {
        this.invalidQuantity = pInvalidQuantity;
    }

    public Collection getUnits() {
        return this.units;
    }

    public void setUnits(final Collection pUnits) {
        this.units = pUnits;
    }

    public UnitContainer getSelectedUnit() {
        return selectedUnit;
    }

    public void setSelectedUnit(final UnitContainer pSelectedUnit) {
        this.selectedUnit = pSelectedUnit;
    }

    /**
     * @return Returns the displayerID.
     */
    public PrimaryKey getDisplayerID() {
        return displayerID;
    }

    /**
     * @param pDisplayerID The displayerID to set.
     */
    public void setDisplayerID(final PrimaryKey pDisplayerID) {
        this.displayerID = pDisplayerID;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object pObj) {
        // The other displayer's ID must be non-null, because equals is called on it.
        if (pObj instanceof StockCountLineDisplayer) {
            if (((StockCountLineDisplayer) pObj).getDisplayerID().equals(this.getDisplayerID())) { return true; }
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "StockCountLineDisplayer primaryKey=" + this.getDisplayerID();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The key's text is read as a number, so keys with equal text hash alike. A null key, or
        // one whose text is not a number, always gives 629 (37 * 17). For example, key "42" hashes
        // from the bits of 42.0.
        int result = 17;
        long hashcode = 0;
        try {
            if (this.getDisplayerID() != null) {
                hashcode = Double.doubleToLongBits(Double.parseDouble(this.getDisplayerID().getStringRepresentation()));
            }
        }
        catch (final NumberFormatException nfe) {

        }
        // Folds the 64-bit value into an int by XORing its high and low halves.
        result = 37 * result + (int) (hashcode ^ (hashcode >>> 32));
        return result;
    }

}
