/*
 * Imports product stop records from XML documents: each document becomes a ProductStopData, and
 * one PRODUCT_STOP row is kept for each org unit code it lists. Insert, update and delete first
 * resolve the product by SKU and the org units by code. Insert and update also resolve the
 * application user by login name. They then query existing rows for each product and org unit
 * pair. The post flag is set only while post runs, and it makes update fall through to insert when
 * a row is missing, while insert then skips pairs that already have rows instead of failing.
 * initializeAdapter must run before any data method, because it fills the lookup fields they use,
 * and each row written or deleted is passed to saveData with a numeric event code.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductStopData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductStopOrgUnitsData;
import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserBoKeyLookup;
import com.cytelin.v21.iface.IDAppUserLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDProductStop;
import com.cytelin.v21.iface.IDProductStopLookup;
import com.cytelin.v21.iface.IDValidationCodeLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

public class ProductStopAdapter extends CDBAdapter 
{
	/**
   * Flag to indicate if a post is occurring
   */
  protected boolean post = false;
	/**
	 * These lookups stay null until initializeAdapter fills them; productStopLookup reads and
	 * writes PRODUCT_STOP rows, and the BoKey lookups turn business keys (SKU, login name, org
	 * unit code) into records.
	 */
	protected IDProductStopLookup		productStopLookup		= null;

	protected IDAppUserLookup			appUserLookup		= null;

	protected IDOrgUnitLookup			orgUnitLookup		= null;

	protected IDValidationCodeLookup	validationCodeLookup		= null;

	protected IDProductBoKeyLookup 	productBoKeyLookup = null;

	protected IDAppUserBoKeyLookup		appUserBoKeyLookup		= null;

	protected IDOrgUnitBoKeyLookup		orgUnitBoKeyLookup		= null;

	/**
	* This method returns the name of the adapter
	*
	* @return the name of the adapter
	*/
	public String getName( )
	{
		return ( "PRODUCT_STOP" );
	}

	/**
	* This method initializes the adapter
	*
	* @param owner the object that owns the adapter
	*
	* @exception VException
	*/
	public void initializeAdapter( IInstanceComponent owner ) throws VException
	{

		// Returns early if the superclass already reports initialization, so repeated calls do not
		// fetch the lookups again.
		if (super.initialized)
    {
      return;
    }

    // The base adapter is initialized before any lookup is fetched through getLookup.
    super.initializeAdapter(owner);

    productStopLookup 			= (IDProductStopLookup)getLookup("DProductStopLookup");
		appUserLookup 				= (IDAppUserLookup)getLookup("DAppUserLookup");
		orgUnitLookup 				= (IDOrgUnitLookup)getLookup("DOrgUnitLookup");
		validationCodeLookup 		= (IDValidationCodeLookup)getLookup("DValidationCodeLookup");
		productBoKeyLookup 			= (IDProductBoKeyLookup)getLookup("DProductBoKeyLookup");
		appUserBoKeyLookup 			= (IDAppUserBoKeyLookup)getLookup("DAppUserBoKeyLookup");
		orgUnitBoKeyLookup 			= (IDOrgUnitBoKeyLookup)getLookup("DOrgUnitBoKeyLookup");
	}

	/**
	 * Wraps the incoming XML document in a ProductStopData; insert, update and delete cast this
	 * ICDBData back to that type.
	 */
	public ICDBData createData(Document doc)
	{
		ProductStopData data = new ProductStopData();

		data.setData(doc);

		return(data);
	}

	/**
   * This method inserts data
   * @param theData the data that may be inserted
   * @exception UpdateFailedException
   */
	protected void insert(ICDBData theData) throws UpdateFailedException
	{
		// Product, user and org units are all resolved before anything is written, so an unknown
		// SKU, login name or org unit code fails the whole call before any row is inserted.
		ProductStopData	data			= (ProductStopData)theData;
		BigDecimal		prodId			= getProdId(data);
		BigDecimal		appUserId 		= getAppUserId(data);
		IDOrgUnit [] orgUnit = getOrgUnit(data);
	
		
		// Outside a post, every org unit is checked before any row is written, so one existing row
		// rejects the whole insert; for example, with org units A and B where B already has a
		// stop, the call throws without inserting A.
		if (!post)
		{	
			try
			{
				for (int x = 0; x < orgUnit.length; x++) 
				{
					BigDecimal orguId = orgUnit[x].getId();
					IDProductStop [] productStop = getProductStop(prodId,orguId);
	
					if (productStop.length > 0)
					{
						throw (new UpdateFailedException(
						getAdapterName()
						+ " (cannot insert PRODUCT_STOP for PROD_ID - "
						+ prodId
						+ " and ORGU_ID - "
						+ orguId
						+ " record already exists)"));
					}
				}	
			}
			catch (VException ve)
			{
				throw (new UpdateFailedException(createErrorMessage(
				getAdapterName()
				+ " (cannot insert PRODUCT_STOP for PROD_ID - "
				+ prodId
				+ " Product Stop lookup failed)", ve)));
			}
		}
				
		for (int x = 0; x < orgUnit.length; x++) 
		{
			BigDecimal orguId = orgUnit[x].getId();
			// When posting, org units that already have a row are left as they are.
			if (post && getProductStop(prodId, orguId).length > 0)
			{
				continue;
			}
			// 210 is the validation code type of the stop reason
			BigDecimal		valcId			= fetchValidationCode(210, data.getStopReason(), orguId);
			
			// Each new row gets a fresh id from newId, keyed by the PRODUCT_STOP name.
			BigDecimal 		prodStopId 		= newId("PRODUCT_STOP");

			IDProductStop productStop = productStopLookup.fetchEmpty();

			productStop.setId(prodStopId);
			productStop.setValcId(valcId);
			productStop.setProdId(prodId);
			productStop.setOrguId(orguId);
			productStop.setAusrIdCreate(appUserId);
			// A new row gets the current time as both its created and its modified time.
			productStop.setCreated(new LocalTimestamp((new Timestamp((new Date()).getTime()))));
			productStop.setModified(new LocalTimestamp((new Timestamp((new Date()).getTime()))));
			
			LocalDate startDate = data.getProdStopCommence();
			
			// The start and end dates are set only when isElementPresent reports true after the
			// matching getter; otherwise that setter is not called, and the row keeps whatever
			// fetchEmpty gave it.
			if (data.isElementPresent())
	      {
				productStop.setStartDate(startDate);
	      }			
			
			LocalDate endDate = data.getProdStopEnd();

			if (data.isElementPresent())
	      {
				productStop.setEndDate(endDate);
	      }
			
			try
			{
				// A failed insert is rethrown as an UpdateFailedException, with the VException
				// passed through createErrorMessage; saveData runs only after a successful insert.
				productStopLookup.insert(productStop);
			}
			catch (VException ve)
			{
				throw (new UpdateFailedException(createErrorMessage(
				getAdapterName()
				+ " (cannot insert PRODUCT_STOP for PROD_ID - "
				+ prodId
				+ " Product Stop insert failed)", ve)));
			}

			// 3 = insert event
			saveData(productStop,3);
		}
	}

	/**
   * This method updates data
   * @param theData data
   * @exception UpdateFailedException
   */
	protected void update(ICDBData theData) throws UpdateFailedException
	{
		// Outside a post, every listed org unit must already have a row; the first one without a
		// row throws, and org units earlier in the loop may already have been updated.
		ProductStopData	data		= (ProductStopData)theData;
		BigDecimal		prodId		= getProdId(data);
		IDOrgUnit [] orgUnit = getOrgUnit(data);
		
		for (int x = 0; x < orgUnit.length; x++) 
		{
			BigDecimal orguId = orgUnit[x].getId();
			IDProductStop [] productStop = getProductStop(prodId,orguId);
	
			if (productStop.length == 0)
			{
				// insert adds rows for every org unit in the data that lacks one. The loop ends here,
				// and org units after this one are not updated.
				if (post)
				{
					insert(theData);
					return;
				}
				else
				{
					throw (new UpdateFailedException(
					getAdapterName()
					+ " (cannot update PRODUCT_STOP for PROD_ID - "
					+ prodId
					+ " and ORGU_ID - "
					+ orguId
					+ " record does not exist)"));
				}
			}
			
			// The clone keeps the state from before the change, so the row is written and saveData
			// is called only when a field really changed.
			IDProductStop origProductStop = (IDProductStop)productStop[0].clone();
	
			// 210 is the validation code type of the stop reason
			BigDecimal		valcId			= fetchValidationCode(210, data.getStopReason(), orguId);
			BigDecimal		appUserId		= getAppUserId(data);
			
			productStop[0].setValcId(valcId);
			// Only the modifying user and the modified time are set here; the creating user and
			// the created time stay as they were fetched.
			productStop[0].setAusrIdModified(appUserId);
			productStop[0].setModified(new LocalTimestamp((new Timestamp((new Date()).getTime()))));
			
			LocalDate startDate = data.getProdStopCommence();
			
			if (data.isElementPresent())
	      {
				productStop[0].setStartDate(startDate);
	      }
			
			LocalDate endDate = data.getProdStopEnd();

			if (data.isElementPresent())
	      {
				productStop[0].setEndDate(endDate);
	      }
	
			if (!origProductStop.equals(productStop[0]))
			{
				try
				{
					productStopLookup.update(productStop[0]);
				}
				catch (VException ve)
				{
					throw (new UpdateFailedException(createErrorMessage(
					getAdapterName()
					+ " (cannot update PRODUCT_STOP for PROD_ID - "
					+ prodId
					+ " and ORGU_ID - "
					+ orguId
					+ " Product Stop update failed)", ve)));
				}
				// 2 = update event
				saveData(productStop[0],2);
			}
		}
	}

	/**
   * This method deletes the data
   * @param theData the data which may be updated
   * @exception UpdateFailedException
   */
	protected void delete(ICDBData theData) throws UpdateFailedException
	{
		// Every org unit must have a row; for each pair only the first row found is deleted and
		// passed to saveData with event code 1.
		ProductStopData	data = (ProductStopData)theData;
		BigDecimal		prodId	= getProdId(data);
		IDOrgUnit [] orgUnit = getOrgUnit(data);
				
		for (int x = 0; x < orgUnit.length; x++) 
		{
			BigDecimal orguId = orgUnit[x].getId();
			IDProductStop [] productStop = getProductStop(prodId,orguId);
			
	
			if (productStop.length == 0)
			{
				throw (new UpdateFailedException(
				getAdapterName()
				+ " (cannot delete PRODUCT_STOP for PROD_ID - "
				+ prodId
				+ " and ORGU_ID - "
				+ orguId
				+ " record does not exist.")
				);
			}
			try
			{
				productStopLookup.delete(productStop[0]);
			}
			catch (VException ve)
			{
				throw (new UpdateFailedException(createErrorMessage(
				getAdapterName()
				+ " (cannot delete PRODUCT_STOP for PROD_ID - "
				+ prodId
				+ " and ORGU_ID - "
				+ orguId
				+ " Product Stop delete failed)", ve)));
			}
	
			// 1 = delete event
			saveData(productStop[0],1);
		}

	}
	
	/**
	 * Resolves the SKU to a product id, taking the first match if several products share it; an
	 * empty result and a failed lookup both become an UpdateFailedException.
	 */
	protected BigDecimal getProdId(ProductStopData data)throws UpdateFailedException
	{
		IDProduct [] product = null;
		
		try
		{
			product = productBoKeyLookup.fetchBySku(data.getSkuCode());
		}
		catch (VException ve)
		{
			throw(new UpdateFailedException(createErrorMessage(
			getAdapterName()
			+ " (cannot fetch PRODUCT of SKU - "
			+ data.getSkuCode()
			+ " Product lookup failed)", ve)));
		}

		if (product.length == 0)
		{
			throw(new UpdateFailedException(
			getAdapterName()
			+ " (cannot fetch PRODUCT of SKU - "
			+ data.getSkuCode()
			+ " no records found"));
		}

		BigDecimal		prodId = product[0].getId();

		return(prodId);

	}

	/**
	 * Resolves the login name to a user id, taking the first match; an empty result and a failed
	 * lookup both become an UpdateFailedException.
	 */
	protected BigDecimal getAppUserId(ProductStopData data)throws UpdateFailedException
	{
		IDAppUser []	appUser = null;

		try
		{
			appUser = appUserBoKeyLookup.fetchByLoginName(data.getLoginName());
		}
		catch (VException ve)
		{
			throw(new UpdateFailedException(createErrorMessage(
			getAdapterName()
			+ " (cannot fetch APPLICATION_USER of LOGIN_NAME - "
			+ data.getLoginName()
			+ " Application User lookup failed)", ve)));
		}

		if (appUser.length == 0)
		{
			throw(new UpdateFailedException(
			getAdapterName()
			+ " (cannot fetch APPLICATION_USER of LOGIN_NAME - "
			+ data.getLoginName()
			+ " no records found)"));
		}

		BigDecimal		appUserId = appUser[0].getId();

		return(appUserId);

	}


	/**
	 * Maps each org unit code in the data to the first matching org unit, keeping the input order,
	 * so a code listed twice gives two entries. It throws if any code matches nothing or if no
	 * codes are listed, so a returned array is never empty.
	 */
	protected IDOrgUnit [] getOrgUnit(ProductStopData data)throws UpdateFailedException
	{
		ProductStopOrgUnitsData [] productStopOrgUnitsData = data.getProductStopOrgUnitsData();
		IDOrgUnit [] orgUnits = null;
		IDOrgUnit [] orgUnit = null;
		Vector orguVector = new Vector();

		try
		{
			for (int x = 0; x < productStopOrgUnitsData.length; x++) 
			{
				orgUnit = orgUnitBoKeyLookup.fetchByCode(productStopOrgUnitsData[x].getOrguCode());
				if (orgUnit.length == 0)
				{
					throw(new UpdateFailedException(
					getAdapterName()
					+ " (cannot fetch ORG_UNIT of ORGU_CODE - "
					+ productStopOrgUnitsData[x].getOrguCode()
					+ " no records found)"));
				}
				orguVector.add(orgUnit[0]);
			}
		}
		catch (VException ve)
		{
			throw(new UpdateFailedException(createErrorMessage(
			getAdapterName()
			+ " (cannot fetch ORG_UNIT for PRODUCT_STOP- Org Unit lookup failed)", ve)));
		}

		// The Vector contents are copied into a typed array in the same order.
		orgUnits = new IDOrgUnit [orguVector.size()];
		
		for(int y = 0; y < orguVector.size(); y++)
		{
			IDOrgUnit org = (IDOrgUnit)orguVector.get(y);
			orgUnits[y] = org;
		}
		if (orgUnits.length == 0)
		{
			throw(new UpdateFailedException(
			getAdapterName()
			+ " (cannot fetch ORG_UNITfor PRODUCT STOP - no records found"));
		}

		return(orgUnits);

	}

	/**
	* This method gets the product stop association for a product stop
	*
	* @param prodId
	* @param orguId
	* @return productStop
	* @exception UpdateFailedException
	*/
	protected IDProductStop [] getProductStop(BigDecimal prodId, BigDecimal orguId) throws UpdateFailedException
	{
		// Fetches every PRODUCT_STOP row that matches both the product id and the org unit id;
		// callers treat an empty array as no row and otherwise use only element 0.
		IDProductStop [] productStop = null;
		QQuery query = new QQuery();
		// 0 = equals, 8 = and
		QCondition condition1 = new QCondition(new QField("IDProductStop", "prodId"), 0, prodId);
		QCondition condition2 = new QCondition(new QField("IDProductStop", "orguId"), 0, orguId);	

		query.setCondition(new QCondition(condition1, 8, condition2));
		
		try
		{
			productStop = productStopLookup.fetchQuery(query);
		}
		catch (VException ve)
		{
			throw(new UpdateFailedException(createErrorMessage(
			getAdapterName()
			+ " (cannot fetch PRODUCT_STOP of PROD_ID - "
			+ prodId
			+ " and ORGU_ID - "
			+ orguId
			+ " Product lookup failed)", ve)));
		}

		return(productStop);
	}

	/**
   * This facade method performs a post
   * @param theData the data that may be posted
   * @exception UpdateFailedException
   */
  protected void post( ICDBData theData ) throws UpdateFailedException
  {
    // The flag is cleared when update returns or throws.
    post = true;
    // Post goes through update, not insert, so existing rows are updated, and the first missing
    // row hands the whole document to insert, which adds rows only for org units that lack one.
    try
    {
      update(theData);
    }
    finally
    {
      post = false;
    }
  }

  /**
   * This method is unimplemented
   * @param keys
   * @return null
   * @exception UpdateFailedException
   */
  public Object fetchEqual( Object[] keys ) throws UpdateFailedException
  {
    return(null);
  }

  /**
   * This method is unimplemented
   * @param keys
   * @return null
   * @exception UpdateFailedException
   */
  public Object fetchXML1( Object[] keys ) throws UpdateFailedException
  {
    return(null);
  }

}
