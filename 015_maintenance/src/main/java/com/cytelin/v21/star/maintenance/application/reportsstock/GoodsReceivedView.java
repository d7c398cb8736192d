/*
 * Form bean for the goods-received report, holding start and end values for product, supplier,
 * delivery note and date, plus the supplier-type choices and selected type code that
 * GoodsReceivedCtrl reads. clearView must run before the drop-down is used, since it creates the
 * supplier-type map. It empties every range field and adds an "All" entry. It then loads the
 * supplier type codes from the validation code service for the user's system client org unit and
 * selects the lowest key. Service failures are logged, and the form keeps whatever entries were
 * already added.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Binds the Form Parameters to the View
 */
public class GoodsReceivedView extends BaseValidatorView
{
	private String productFromName;
	private String productToName;
	private String productFrom;
	private String productTo;
	private String dateFrom;
	private String dateTo;
	private String deliveryNoteFrom;
	private String deliveryNoteFroms;
	private String deliveryNoteTo;
	private String deliveryNoteTos;
	private String supplierFrom;
	private String supplierTo;
	private String supplierFromName;
	private String supplierToName;
	/**
	 * Maps each supplier type code to its drop-down label, with keys held in sorted order rather
	 * than service order. It stays null until clearView or the setter supplies a map.
	 */
	private TreeMap supplierTypesTreeMap = null;
	/**
	 * Selected supplier type, which GoodsReceivedCtrl passes to StockReportHelper.getSupplyType.
	 */
	private String supplierTypeCode;

	public String getDeliveryNoteTos()
	{
		return deliveryNoteTos;
	}
	public void setDeliveryNoteTos(String deliveryNoteTos)
	{
		this.deliveryNoteTos = deliveryNoteTos;
	}

	public String getDeliveryNoteFroms()
	{
		return deliveryNoteFroms;
	}
	public void setDeliveryNoteFroms(String deliveryNoteFroms)
	{
		this.deliveryNoteFroms = deliveryNoteFroms;
	}

	public String getDeliveryNoteFrom()
	{
		return deliveryNoteFrom;
	}
	public void setDeliveryNoteFrom(String deliveryNoteFrom)
	{
		this.deliveryNoteFrom = deliveryNoteFrom;
	}

	public String getDeliveryNoteTo()
	{
		return deliveryNoteTo;
	}
	public void setDeliveryNoteTo(String deliveryNoteTo)
	{
		this.deliveryNoteTo = deliveryNoteTo;
	}

	public String getProductFromName()
	{
		return productFromName;
	}

	public void setProductFromName(String productFromName)
	{
		this.productFromName = productFromName;
	}

	public String getProductToName()
	{
		return productToName;
	}

	public void setProductToName(String productToName)
	{
		this.productToName = productToName;
	}

	public String getProductFrom()
	{
		return productFrom;
	}
	public void setProductFrom(String productFrom)
	{
		this.productFrom = productFrom;
	}

	public String getProductTo()
	{
		return productTo;
	}

	public void setProductTo(String productTo)
	{
		this.productTo = productTo;
	}

	public String getDateFrom()
	{
		return dateFrom; 
	}

	public void setDateFrom(String dateFrom)
	{
		this.dateFrom = dateFrom;
	}

	public String getDateTo()
	{
		return dateTo;
	}

	public void setDateTo(String dateTo)
	{
		this.dateTo = dateTo;
	}

    public String getSupplierFrom()
    {
        return supplierFrom;
    }

    public void setSupplierFrom(String supplierFrom)
    {
        this.supplierFrom = supplierFrom;
    }

    public String getSupplierTo()
    {
        return supplierTo;
    }

    public void setSupplierTo(String supplierTo)
    {
        this.supplierTo = supplierTo;
    }

    public String getSupplierFromName()
    {
        return supplierFromName;
    }

    public void setSupplierFromName(String supplierFromName)
    {
        this.supplierFromName = supplierFromName;
    }

    public String getSupplierToName()
    {
        return supplierToName;
    }

    public void setSupplierToName(String supplierToName)
    {
        this.supplierToName = supplierToName;
    }

    public TreeMap getSupplierTypesTreeMap()
	{
		return supplierTypesTreeMap;
	}

	public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap)
	{
		this.supplierTypesTreeMap = supplierTypesTreeMap;
	}

	/**
	 * Add one map entry to the treemap of suppler types.
	 * @param key the key value to be added.
	 * @param value the label to be added.
	 */
	public void setSupplierTypesTreeMapEntry(Object key, Object value)
	{
		// Throws NullPointerException if no map has been set yet, so clearView or
		// setSupplierTypesTreeMap must come first; an existing key has its label replaced.
		supplierTypesTreeMap.put(key, value);
	}

    /**
     * @return Returns the supplierTypeCode.
     */
    public String getSupplierTypeCode()
    {
        return supplierTypeCode;
    }
    /**
     * @param supplierTypeCode The supplierTypeCode to set.
     */
    public void setSupplierTypeCode(String supplierTypeCode)
    {
        this.supplierTypeCode = supplierTypeCode;
    }



    /**
     * clearView method
     * 
     * Clears the form for initial viewing
     *  
     */
    public void clearView(HttpServletRequest request)
    {
        // The logged-on user is read from session storage, and its system client org unit key
        // scopes the supplier type search below.
        IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

        // With every range field nulled, GoodsReceivedCtrl sends its blank defaults for each field
        // the user leaves empty.
        setProductFrom(null);
        setProductFromName(null);
        setProductTo(null);
        setProductToName(null);
        setDateFrom(null);
        setDateTo(null);
        setDeliveryNoteFrom(null);
        setDeliveryNoteTo(null);
        setDeliveryNoteFroms(null);
        setDeliveryNoteTos(null);
		setSupplierFrom(null);
		setSupplierFromName(null);
		setSupplierTo(null);
		setSupplierToName(null);

		// A new map on each call drops entries from an earlier load, so repeated displays do not
		// keep stale choices.
		setSupplierTypesTreeMap(new TreeMap()); 
        setSupplierTypesTreeMapEntry("", "All");
        setSupplierTypeCode("");
			
        try
        {
            RecordBlock recordBlock = null;
            IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
            /** The code assumes that hidden code 601 (supplier types) is always defined. */
            recordBlock = validationCodeService.search(601, systemID, "", 1, 1, -1);
            // With no records only "All" is offered, and supplierTypeCode stays at the "All" value
            // set above.
            if(recordBlock.getRecords().size() > 0)
            {
				//Create all supplier types from codes validation
                for (Iterator validationCodeIterator = recordBlock.getRecords().iterator(); validationCodeIterator.hasNext();)
                {
                    DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO) validationCodeIterator.next();
                    // Each code becomes a key whose label is the code, a spaced hyphen and its
                    // description; a code equal to an earlier key overwrites that label.
                    setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), 
                        validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
                }
                // firstKey returns the lowest key in String order among the All entry and every
                // loaded code, so the selection does not depend on the service's record order.
                setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
            }
        }
        catch (BOException boe)
        {
            // Both service failures are only logged. The map keeps All and any codes added before
            // the error, and supplierTypeCode keeps its earlier value.
            log.error("OverStockView.clearView", boe);
        }
        catch (RemoteException re)
        {
            log.error("OverStockView.clearView", re);
        }
    } //END clearView

}//END GoodsReceivedView
