/*
 * Holds the state of the batch being edited on the future-prices detail screen: the header fields
 * as typed strings, the row displayers, the chosen price band and, for a batch already saved, its
 * PriceControlDTO. The three header setters each raise headerModified, which the save controller
 * reads to decide whether to rewrite header dates on the batch and on unchanged rows. The Struts
 * reset only blanks the barcode and error message, so rows and header survive from one request to
 * the next, while clear empties most fields.
 */
package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * This is the Future Prices Detail View
 */
public final class FuturePricesDetailView extends BaseValidatorView
{
    private String barcode                = null;
    private String productSku             = null;
    private String batchDescription       = null;
    /**
     * Starts empty, which the save controller rejects as missing; clear sets it to null instead,
     * which StringUtils.isEmpty treats the same way.
     */
    private String effectiveFromDate      = "";
    private String effectiveToDate        = "";
    private String errorMessage           = "";
    /**
     * The search type defaults to 1, and clear leaves it as it is.
     */
    private int searchType                = 1;
    private Collection displayers         = new ArrayList();
    /**
     * Raised by the three header setters through setHeaderModified and never lowered in this
     * class, so it stays true once any of them has been called.
     */
    private boolean headerModified        = false;
    private Collection filteredList       = new ArrayList();
    /**
     * Null tells the save controller to create a new batch header; after a save it holds the
     * header used, and clear does not reset it.
     */
    private PriceControlDTO priceControlDTO  = null;
    private Collection priceBandsCol;
    /**
     * Wrapped in a SimplePrimaryKey and set on every new, modified and header-updated row when the
     * batch is saved.
     */
    private String selectedPriceBand;

	public String getSelectedPriceBand() {
		return selectedPriceBand;
	}

	public void setSelectedPriceBand(String selectedPriceBand) {
		this.selectedPriceBand = selectedPriceBand;
	}

	public Collection getPriceBandsCol() {
		return priceBandsCol;
	}

	public void setPriceBandsCol(Collection priceBandsCol) {
		this.priceBandsCol = priceBandsCol;
	}

    // GETTERS & SETTERS

    public String getBatchDescription()
    {
        return batchDescription;
    }

    public void setBatchDescription(String batchDescription)
    {
        this.batchDescription = batchDescription;
        setHeaderModified();
    }

    public String getEffectiveFromDate()
    {
        return effectiveFromDate;
    }

    public void setEffectiveFromDate(String effectiveFromDate)
    {
        this.effectiveFromDate = effectiveFromDate;
        setHeaderModified();
    }

    public String getEffectiveToDate()
    {
        return effectiveToDate;
    }

    public void setEffectiveToDate(String effectiveToDate)
    {
        this.effectiveToDate = effectiveToDate;
        setHeaderModified();
    }

    public Collection getDisplayers()
    {
        return displayers;
    }

    public void setDisplayers(Collection barcodeDisplayers)
    {
        this.displayers = barcodeDisplayers;
    }

    /**
     * Recreates the list if setDisplayers was given null, so rows can be added without checking
     * first.
     */
    public void addDisplayer(FuturePricesDetailDisplayer displayer)
    {
        if (displayers == null)
            displayers = new ArrayList();

        displayers.add(displayer);
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getBarcode()
    {
        return barcode;
    }

    public void setBarcode(String barcode)
    {
        this.barcode = barcode;
    }

    public String getProductSku()
    {
        return productSku;
    }

    public void setProductSku(String productSku)
    {
        this.productSku = productSku;
    }

    public int getSearchType()
    {
        return searchType;
    }

    public void setSearchType(int searchType)
    {
        this.searchType = searchType;
    }

    public boolean isHeaderModified()
    {
        return headerModified;
    }

    public PriceControlDTO getPriceControlDTO()
    {
        return priceControlDTO;
    }

    public void setPriceControlDTO(PriceControlDTO priceControlDTO)
    {
        this.priceControlDTO = priceControlDTO;
    }

    /**
     * @see org.apache.struts.action.ActionForm#reset(ActionMapping, javax.servlet.http.HttpServletRequest)
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        // Only the barcode and error message are cleared between requests. setBarcode does not
        // raise headerModified, so this reset leaves that flag as it was.
        setBarcode(null);
        setErrorMessage("");
    }

    /**
     * Puts the screen back to an empty batch by replacing the collections with new lists.
     * headerModified, priceControlDTO, the price band fields and searchType keep their values.
     */
    public void clear()
    {
        barcode = "";
        productSku = "";
        batchDescription = null;
        effectiveFromDate = null;
        effectiveToDate = null;
        errorMessage = "";
        displayers = new ArrayList();
        filteredList = new ArrayList();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(getClass().getName());
        sb.append(":-");
        sb.append("\nBatch Description = ");
        sb.append(batchDescription);
        sb.append("\nEffective From = ");
        sb.append(effectiveFromDate);
        sb.append("\nEffective To = ");
        sb.append(effectiveToDate);

        // A null displayer list prints no displayer lines instead of failing.
        Iterator it = (displayers == null) ? new ArrayList().iterator() : displayers.iterator();

        while(it.hasNext())
        {
            sb.append("\nDisplayer: ");
            sb.append(it.next());
        }

        return sb.toString();
    }

    /**
     * Called only by the batch description and effective date setters.
     */
    private void setHeaderModified()
    {
        headerModified = true;
    }

    public void setFilteredList(Collection filteredList)
    {
        this.filteredList = filteredList;
    }

    public Collection getFilteredList()
    {
        return filteredList;
    }
}
