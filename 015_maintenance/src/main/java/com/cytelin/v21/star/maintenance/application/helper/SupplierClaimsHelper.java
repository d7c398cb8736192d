package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.supplierclaims.SupplierClaimsFindView;
import com.cytelin.v21.star.maintenance.application.supplierclaims.SupplierClaimsView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsHeaderDTO;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsLineDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Supplier Claims helper class.
 *
 */
public class SupplierClaimsHelper
{
	
	/** The logger */
	private static ILog log = LogFactory.getLog(SupplierClaimsHelper.class);
	/** Session key of the collection holding the DTOs to be deleted */
	private static final String DELETE_LINES = "SUPPLIER_CLAIMS_DELETE_LINES";
	/** Session key of the collection holding the DTOs to be printed */
	private static final String PRINT_CLAIMS = "SUPPLIER_CLAIMS_PRINT_CLAIMS";
	/** Boolean to determine if the header is disabled */
	public static boolean disabled  = false;
	/** Boolean to determine if the record is to be printed */
	public static boolean print  = false;

	/**
	 * Checks or unchecks the line for deletion.
	 * If the line is check for deletion it is added to the deleteLines collection
	 * otherwise it is removed from the deleteLines collection
	 * @param dto SupplierClaimsLineDTO
	 * @param view SupplierClaimsView
	 * @param request the request whose session holds the selection
	 */
	public static void deleteLines(SupplierClaimsLineDTO dto, SupplierClaimsView view, HttpServletRequest request)
	{
		//Variable to represent a SupplierClaimsLineDTO
		SupplierClaimsLineDTO supplierClaimsLineDTO = null;
		
		// The selection is held in the user's session, so each session keeps its own until
		// resetCollections clears it.
		Collection deleteLines = getLinesForDeletion(request);
		if(deleteLines == null)
		{
			deleteLines = new ArrayList();
			SessionObject.store(DELETE_LINES, deleteLines, request);
		}
		//Get an interator for the deleteLines collection
		Iterator i = deleteLines.iterator();
		// Adding and removing lines works as a toggle. A line whose primary key is already listed
		// is taken out, and any other line is added.
		while(i.hasNext())
		{
			//Get the next element from the iterator
			supplierClaimsLineDTO = (SupplierClaimsLineDTO)i.next();
			//If the primary keys are equal then remove the line from deletion
			if(supplierClaimsLineDTO.getPrimaryKey().equals(dto.getPrimaryKey()))
			{
				// The loop breaks straight after removing, so the iterator is never advanced over
				// a changed list, which would throw ConcurrentModificationException.
				deleteLines.remove(dto);
				// The view's deleted flag is used as a found marker and is cleared again below. It
				// must be false on entry, otherwise the line is neither added nor removed.
				view.setDeleted(true);
				break;
			}
		}
		if(!view.isDeleted())
		{
			//If not already in the collection, add it for deletion
			deleteLines.add(dto);
		}
		else
		{
			view.setDeleted(false);
		}
	}
	
	/**
	 * Checks or unchecks the record for printing.
	 * If the record is check for printing it is added to the printClaims collection
	 * otherwise it is removed from the printClaims collection
	 * @param dto SupplierClaimsHeaderDTO
	 * @param view SupplierClaimsFindView
	 * @param request the request whose session holds the selection
	 */
	public static void printClaims(SupplierClaimsHeaderDTO dto, 
		SupplierClaimsFindView view, HttpServletRequest request)
	{
		int noOfOrders = 0;
		//Variable to represent a SupplierClaimsHeaderDTO
		SupplierClaimsHeaderDTO supplierClaimsHeaderDTO = null;
		
		Collection printClaims = getRecordsForPrinting(request);
		if(printClaims == null)
		{
			printClaims = new ArrayList();
			SessionObject.store(PRINT_CLAIMS, printClaims, request);
		}
		//Get an interator for the printClaims collection
		Iterator i = printClaims.iterator();
		while(i.hasNext())
		{
			//Get the next element from the iterator
			supplierClaimsHeaderDTO = (SupplierClaimsHeaderDTO)i.next();
			//If the primary keys are equal then remove the record for printing
			if(supplierClaimsHeaderDTO.getPrimaryKey().equals(dto.getPrimaryKey()))
			{
				printClaims.remove(dto);
				// The print flag is used as a found marker in the same way as in deleteLines. It
				// must be false on entry and is false again on return.
				view.setPrint(true);
				break;
			}
		}
		if(!view.isPrint())
		{
			//If not already in the collection, add it for printing
			printClaims.add(dto);
		}
		else
		{
			view.setPrint(false);
		}
		// The count is taken after the toggle. For example, with two claims selected, selecting a
		// third sets 3.
		noOfOrders = printClaims.size();
		view.setNoOfOrders(noOfOrders);
	}
	
	/**
	 * This method returns all DTOs that have been selected for deletion.
	 * @param request the request whose session holds the selection
	 * @return Collection the collection of DTOs for deletion
	 */
	public static Collection getLinesForDeletion(HttpServletRequest request)
	{
		// Returns null until the first toggle, and again after resetCollections.
		return (Collection) SessionObject.retrieve(DELETE_LINES, request);
	}
	
	/**
	 * This method returns all the DTOs which have been selected for printing.
	 * @param request the request whose session holds the selection
	 * @return Collection the collection of DTOs for printing
	 */
	public static Collection getRecordsForPrinting(HttpServletRequest request)
	{
		return (Collection) SessionObject.retrieve(PRINT_CLAIMS, request);
	}
	
	/**
	 * This method sets the header to be disabled
	 * or not based on the user input in the update view
	 * @param view SupplierClaimsView
	 */
	public static void setHeaderDisabled(SupplierClaimsView view)
	{
		if(view.isDisabled())
		{
			disabled = true;
		}
		else
		{
			disabled = false;
		}
	}
	
	/**
	 * Returns true or false depending on whether the header is disabled.
	 * @return boolean
	 */
	public static boolean getHeaderDisabled()
	{
		return disabled;
	}
	
	/**
	 * Re-initialises the DTO collections to null.
	 * @param request the request whose session holds the selection
	 */
	public static void resetCollections(HttpServletRequest request)
	{
		// Removing, rather than clearing, lets the next toggle create a fresh list.
		SessionObject.remove(DELETE_LINES, request);
		SessionObject.remove(PRINT_CLAIMS, request);
	}

    /**
     * This method retrieves a product for the product primary key
     *
     * @param pk containing product primary key
     * @return DeprecatedProductDTO the product
     * @throws BOException 
     */
    public static DeprecatedProductDTO getProduct(PrimaryKey pk)
        throws BOException, RemoteException
    {
        DeprecatedProductDTO productDTO = null;  
        
        productDTO = ProductServiceHome.create().findByPrimaryKey(pk);
        
        return productDTO;
    }

	/**
	 * This method returns the packSize as a string
	 * @return packSize String, or the given message if there is none
	 */
	public static String getPackSize(DeprecatedProductDTO productDTO, String message)
		throws BOException, RemoteException
	{
        String packSize = null;
        
		packSize = ProductServiceHome.create().getPackSize(productDTO);
		
		if (packSize == null)
		{
			// The caller's message is shown in place of a pack size when the service returns none.
			return message;
		}
		else
		{
			return packSize;
		}
	}
}
