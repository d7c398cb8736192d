package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductCompanyData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductDepartmentData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductGeographicData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductProdGroupCodeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTimeRestrictionsData;
import com.cytelin.v21.iface.IDPanel;
import com.cytelin.v21.iface.IDPanelGroup;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdProperty;
import com.cytelin.v21.iface.IDProdPropertyLookup;
import com.cytelin.v21.iface.IDProdValCode;
import com.cytelin.v21.iface.IDProdValCodeLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductProdGroupLink;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

public class ProductAdapter extends BaseProductAdapter
{
	private boolean postMethod = false;

	private BigDecimal prodId = new BigDecimal("0");

	private int pgrpCount = 0;
	
	private String imageUrl = null;

	private IDProdPropertyLookup prodPropertyLookup = null;
	private IDProdValCodeLookup prodValCodeLookup = null;
	
	/**
	 * Method to update the specified PRODUCT
	 * 
	 * @param theData ProductData
	 * @exception UpdateFailedException
	 */
	protected void update(ICDBData theData) throws UpdateFailedException
	{
		ProductData data = (ProductData)theData;
		
		String temp = null;

		String imageDesc = data.getImageDesc();

		ProductData.ProductMetricsData[] metData;

		ProductDepartmentData[] dData;

		ProductProdGroupCodeData[] gData;

		ProductGeographicData[] vData;
		
		ProductData.ProductBrandData[] bData;
		
		ProductData.ProductPropertiesData[] pData;

		ProductTimeRestrictionsData[] tData;
		
		ProductCompanyData[] cData;

		boolean merchandisable;

		boolean captureSerialNo;

		boolean captureAssetNo;

		String serialMask;

		boolean include;

		String classification;

		String bomReference;

		int warrantyUnit;

		String warrantyText;

		int warrantyTerm;

		String regionOfOrigin;

		String crud;

		// build arrays in memory of codes on db for the codes passed in
		buildValidationArrays();

		IDProduct[] products = null;

		try
		{
			products = productBoKeyLookup.fetchBySku(data.getSku());
			if (products.length == 0)
			{
				if (postMethod)
				{
					insert(theData);
					return;
				}
				else
				{throw new UpdateFailedException(getAdapterName()
						 + " Cannot Update PRODUCT: " + data.getSku()
						+ " not found");
				}
			}
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
	        + "(cannot update PRODUCT: " + data.getSku() + " Product lookup failed)", ve));
		}

		// If several products share the SKU, only the first one returned is updated.
		IDProduct product = products[0];
		prodId = product.getId();
		// The untouched copy lets the equals check below skip the write, and the new modified
		// stamp, when nothing in the message differs from the stored row.
		IDProduct origProduct = (IDProduct)product.clone();
		product.setName(data.getName());
		product.setDescription(data.getDescription());
		product.setReturnAuthority(data.getReturnAuthorisation());
		product.setReceiptDescription(data.getReceiptDesc());
		merchandisable = data.getMerchandisable();
		if (data.isElementPresent())
		{
			product.setMerchandisable(merchandisable);
		}
		captureSerialNo = data.getCaptureSerialNo();
		// isElementPresent() takes no argument, so it reports on the getter called just before it.
		// Each read must stay directly in front of its own check, or the flag will describe a
		// different element.
		if (data.isElementPresent())
		{
			product.setCaptureSerial(captureSerialNo);
		}
		captureAssetNo = data.getCaptureAssetNo();
		if (data.isElementPresent())
		{
			product.setCaptureAssetNumber(captureAssetNo);
		}
		serialMask = data.getSerialMask();
		if (data.isElementPresent())
		{
			product.setSerialMask(serialMask);
		}
		include = data.getIncludeInSearch();
		if (data.isElementPresent())
		{
			product.setIncludeInSearch(include);
		}
		temp = data.getExternalStockNumber();
		if (data.isElementPresent())
		{
			product.setExternalStockNumber(temp);
		}
		temp = data.getExternalStockGroup();
		if (data.isElementPresent())
		{
			product.setExternalStockGroup(temp);
		}
		// broke it out as we need to use it
		imageDesc = data.getImageDesc();
		if (data.isElementPresent())
		{
			if (!imageDesc.equals(product.getImageDesc()))
			{
				// the image desc has changed, we should go update the panel_item that links us to our groups
				updatePanelItemImageDesc(data.getSku(), imageDesc);
			}
			product.setImageDesc(imageDesc);
		}
		else
		{
			// When the message has no image description, the stored one is kept in imageDesc. That
			// way the group links and panel items created below still get the product's current
			// description.
			imageDesc = product.getImageDesc();
		}
		// broke it out as we need to use it
		imageUrl = data.getImageUrl();
		if (data.isElementPresent())
		{
			product.setImageUrl(imageUrl);
		}
		else
		{
			// imageUrl is a field rather than a local because updateProdPgrpLink reads it when it
			// creates a panel item.
			imageUrl = product.getImageUrl();
		}
		classification = data.getClassification();
		if (data.isElementPresent())
		{
			product.setClassification(classification);
		}
		bomReference = data.getBomReference();
		if (data.isElementPresent())
		{
			product.setBomRef(bomReference);
		}
		// validation code type 70: stock type
		product.setStockType(fetchValidationCode(
			70, data.getStockType(), null));
		warrantyUnit = data.getWarrantyUnit();
		if (data.isElementPresent())
		{
			// Integer.MIN_VALUE marks a warranty unit element that was sent with no value, which
			// clears the stored unit instead of looking up a code.
			if (warrantyUnit != Integer.MIN_VALUE)
			{
				// validation code type 80: warranty unit
				product.setWarrantyUnit(fetchValidationCode(
					80, warrantyUnit, null));
			}
			else
			{
				product.setWarrantyUnit(null);
			}
		}
		warrantyText = data.getWarrantyText();
		if (data.isElementPresent())
		{
			product.setWarrantyText(warrantyText);
		}
		// validation code type 20: product type
		product.setProductType(fetchValidationCode(
			20, data.getProductType(), null));
		warrantyTerm = data.getWarrantyTerm();
		if (data.isElementPresent())
		{
			product.setWarrantyTerm(warrantyTerm);
		}
		regionOfOrigin = data.getRegionOfOrigin();
		if (data.isElementPresent())
		{
			// An empty region element clears the origin region. A non-empty one is resolved to an
			// id.
			if (regionOfOrigin.length() > 0)
			{
				product.setGeorIdOrigin(getOriginRegionId(
						regionOfOrigin, data.getSku(), data.getRegionType()));
			}
			else
			{
				product.setGeorIdOrigin(null);
			}
		}
		// This is cleared on the working copy before the comparison, so it is part of the equality
		// check.
		product.setCreatedAtId(null);
		if (!origProduct.equals(product))
		{    // only if we've changed it
			product.setModified(new LocalTimestamp(new Timestamp(new java.util.Date().getTime())));
			updateProduct(product);
		}

		metData = data.getProductMetrics();
		for (int loop = 0; loop < metData.length; loop++)
		{
			insertProdMetrics(data, metData[loop], prodId, data.getSku(), loop);
		}

		vData = data.getProductGeographicVariances();
		for (int loop = 0; loop < vData.length; loop++)
		{
			updateGeogVariances(vData[loop], prodId, data.getSku());
		}

		tData = data.getProductTimeRestrictions();
		for (int loop = 0; loop < tData.length; loop++)
		{
			updateProdTimeRestricts(tData[loop], prodId, data.getSku());
		}

		bData = data.getProductBrandDatas();
		for (int i = 0; i < bData.length; i++)
		{
			crud = bData[i].getCrud();
			// For brands both "C" and "P" insert. Any other code except "D" is only logged, and
			// the remaining brands are still processed.
			if (crud.equals("C") || crud.equals("P"))
		    {
				insertBrands(bData[i], data.getSku());
			}
			else if (crud.equals("D"))
			{
				deleteBrand(bData[i], data.getSku());
			}
			else
			{
				log.logWarn("ProductAdapter: Invalid crud in brand data in an update of sku -" + data.getSku());
			}
		}

		pData = data.getProductPropertiesDatas();
		for (int i = 0; i < pData.length; i++)
		{
			crud = pData[i].getCrud();
			if (crud.equals("C"))
			{
				insertProperties(pData[i]);
			}
			else if (crud.equals("D"))
			{
				deleteProperties();
			}
			else
			{
				// look up the PROD_VAL_CODE for the property type, then check whether the property exists on PROD_PROPERTY
				IDProdValCode[] prodValCode = null;
				int con = pData[i].getPropertyType();
				BigDecimal valCodeId = null;
			    QQuery query = new QQuery();
			    QCondition condition1 = new QCondition(
				new QField("IDProdValCode", "constant"), 0, new BigDecimal(con));
				query.setCondition(condition1);
				try
				{
					prodValCode = prodValCodeLookup.fetchQuery(query);
					if (prodValCode.length > 0)
				    {
						valCodeId = ((IDProdValCode)prodValCode[0]).getId();
					}
					else
					{
						//NO constant Id
						throw new UpdateFailedException( getAdapterName()
						+ "Failed to read PROD_VAL_CODE for constant - " + con);
					}
				}
				catch (VException ve)
				{
					throw new UpdateFailedException(createErrorMessage(
						getAdapterName()+ "Failed to read PROD_VAL_CODE for constant - " + con + ". ERROR:", ve));
				}
				//get PROD_PROPERTY record
				query = new QQuery();
				condition1 = new QCondition(new QField("IDProdProperty",
					"prodId"), 0, prodId);
				QCondition condition2 = new QCondition(new QField(
					"IDProdProperty", "prvcId"), 0, valCodeId);
				// 8: both conditions must hold
				QCondition conditions = new QCondition(condition1, 8, condition2);
				query.setCondition(conditions);

				try
				{
					IDProdProperty[] prodProperty = prodPropertyLookup.fetchQuery(query);
					if (prodProperty.length == 0)
				    {
						//no property exists for this constant type, so insert.
						insertProperties(pData[i]);
					}
					else
					{
						//Prop exists for this type so update.
						IDProdProperty saveProdProp = (IDProdProperty)prodProperty[0].clone();
						saveProdProp.setPropertyValue(pData[i].getProperty());
						// The update is written only when the property value actually differs.
						if (!saveProdProp.equals(prodProperty[0]))
						{
							try
							{
								prodPropertyLookup.update(saveProdProp);
							}
							catch (VException ve)
							{
								throw new UpdateFailedException(createErrorMessage(
									getAdapterName() + "Failed to update PROD_PROPERTY, ERROR:", ve));
							}
						}
					}
				}
				catch (VException ve)
				{
					throw new UpdateFailedException(createErrorMessage(
						getAdapterName() + "Failed to read PROD_PROPERTY, ERROR:", ve));
				}
			}
		}

		QQuery pgrpQuery = new QQuery();
	    QCondition condition1 = new QCondition(new QField(
		"IDProductProdGroupLink", "product"), 0, prodId);
		pgrpQuery.setCondition(condition1);
		IDProductProdGroupLink[] productProdGroupLinks = null;

		try
		{
			productProdGroupLinks =
				(IDProductProdGroupLink[])productProdGroupLinkLookup.fetchQuery(pgrpQuery);
			pgrpCount = productProdGroupLinks.length;
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(
                getAdapterName()
		        + "(cannot update record - PRODUCT: " + data.getSku()
					+ " Error fetching PROD_PGRP_LINK)", ve));
		}

		gData = data.getProductGroups();

		for (int loop = 0; loop < gData.length; loop++)
		{
			updateProdPgrpLink(gData[loop], prodId, data.getSku(), imageDesc, fetchProdGroupStructure(product));
		}
		dData = data.getProductDepartments();
		for (int loop = 0; loop < dData.length; loop++)
		{
			updateProdDeptLink(dData[loop], prodId, data.getSku());
		}

		// check that we have at least one product group, ie found or created
		if (pgrpCount == 0)
		{
			throw new UpdateFailedException(getAdapterName()
	        + "(cannot update record - PRODUCT: " + data.getSku()
											+ ": No valid Product Group");
		}

		cData = data.getProductCompanies();
		for (int loop = 0; loop < cData.length; loop++)
		{
			// A failure for one company is recorded against that entry, and the loop carries on
			// with the remaining companies.
			try
			{
				updateProductCompany(cData[loop], prodId, data.getSku());
			}
			catch (UpdateFailedException sqle)
			{
				// mark the error against this company instead of failing the whole update
				markException(sqle, cData[loop], loop, cData[loop].getOrgUnitCode());
			}
		}
	} // end of update

	/**
	 * Crud codes are handled as follows. "C" creates and fails if a link exists. "U" updates and
	 * fails if none exists. "P" creates or updates. "D" deletes.
	 */
	private void updateProdPgrpLink(ProductProdGroupCodeData data, BigDecimal prodId,
		String skuCode, String imageDesc, IDProdGroupStructure[] structures) throws UpdateFailedException
	{
		log.logWarn(">>>>>>>>>>>>>>>>>> 1");
		int displaySeq = data.getDisplaySequence();
		boolean dispSeqExists = data.isElementPresent();

		BigDecimal orguId = getOrgUnitId(data.getCompanyCode(),
						skuCode);
		BigDecimal prodGroupId = null;

		prodGroupId = getProductGroupId(data.getProdGroupCode(),
					orguId);

		IDProductProdGroupLink[] productProdGroupLinks = getProductProdGroupLink(prodId, null);
		log.logWarn(">>>>>>>>>>>>>>>>>> 2");
		if (productProdGroupLinks.length == 0)
		{
			log.logWarn(">>>>>>>>>>>>>>>>>> 3");
			if (data.getCrud().equals("C") || data.getCrud().equals("P"))
			{
				log.logWarn(">>>>>>>>>>>>>>>>>> 4");
				if (dispSeqExists)
				{
					createProductGroupLink(prodId, prodGroupId, skuCode,
											displaySeq, data.getLinkType());
				}
				else
				{
					// Integer.MIN_VALUE is passed as the display sequence when the message carries
					// none.
					createProductGroupLink(prodId, prodGroupId, skuCode,
											Integer.MIN_VALUE, data.getLinkType());
				}
				// now should try creating a panel item in Panel Services (structure type 4)
				IDProdGroupStructure structure = getStructureByType(structures, 4);
				if (structure != null)
				{
//					first we need to find out the name of the Power Station group, so go fetch a panel group
					IDPanelGroup panelGroup = fetchPanelGroup(null, getPSItemsPGName(structure.getName()));
					// having got the panel group, we should go fetch the matching panel
					IDPanel panel = fetchPanel(panelGroup.getPanelGroupId(), data.getProdGroupCode().trim());
					createPanelItem(skuCode, imageUrl, imageDesc, panel.getPanelId(), data.getDisplaySequence(), data.isElementPresent(), null);
				}
			}
			else
			{
				throw new UpdateFailedException(getAdapterName()
		        + "(cannot update record - PRODUCT: " + skuCode
												+ " - No PROD_PGRP_LINK for Prod Group Code: " + data.getProdGroupCode());
			}
		}
		else
		{
			log.logWarn(">>>>>>>>>>>>>>>>>> 5");
			if (data.getCrud().equals("C"))
			{
				throw new UpdateFailedException(getAdapterName()
		        + "(cannot update record - PRODUCT: " + skuCode
												+ " - PROD_PGRP_LINK for Prod Group Code: " + data.getProdGroupCode() + " already exists");
			}
			else
			{
				log.logWarn(">>>>>>>>>>>>>>>>>> 6");
				// The last link is the one kept by the tidy-up below, so the update uses index
				// max.
				int max = productProdGroupLinks.length - 1;

				// This is a nasty bit of tidyup. If there is more than
				// one link then we have a database problem; all but the
				// last link are deleted.
				if (productProdGroupLinks.length > 1)
				{
					for (int x = 0; x < max; x++)
					{
						try
						{
							log.logWarn(">>>>>>>>>>>>>>>>>> DELETING");
							productProdGroupLinkLookup.delete(productProdGroupLinks[x]);
							// 1: record saved as a delete
							saveData(productProdGroupLinks[x], 1);
						}
						catch (VException ve)
						{
							throw new UpdateFailedException(createErrorMessage(
                                getAdapterName()
			        		+ "(cannot update PROD_PGRP_LINK for PRODUCT: " + skuCode
															+ " Prod Group Code: " + data.getProdGroupCode() + " - attempting tidyup of "
															+ productProdGroupLinks[x] + ")", ve));
						}
					}
				}

				if (data.getCrud().equals("U") || data.getCrud().equals("P"))
				{
					IDProductProdGroupLink origProductProdGroupLink =
						(IDProductProdGroupLink)productProdGroupLinks[max].clone();
					if (dispSeqExists)
					{
						productProdGroupLinks[max].setDisplaySeq(displaySeq);
					}
					productProdGroupLinks[max].setRelConstant(data.getLinkType());
					productProdGroupLinks[max].setProductGroup(prodGroupId);
					if (!origProductProdGroupLink.equals(productProdGroupLinks[max]))
					{    // only if we've changed it
						try
						{
							productProdGroupLinkLookup.update(productProdGroupLinks[max]);
						}
						catch (VException ve)
						{
							throw new UpdateFailedException(createErrorMessage(
                                getAdapterName()
							+ "(cannot update PROD_PGRP_LINK for PRODUCT: " + skuCode
																+ " Prod Group Code: " + data.getProdGroupCode() + ")", ve));
						}
						// 2: record saved as an update
						saveData(productProdGroupLinks[max], 2);
						return;
					}
				}
				else
				{
					if (data.getCrud().equals("D"))
					{
						try
						{
							log.logWarn(">>>>>>>>>>>>>> DELETING LINK");
							productProdGroupLinkLookup.delete(productProdGroupLinks[0]);
						}
						catch (VException ve)
						{
							throw new UpdateFailedException(createErrorMessage(
                                getAdapterName()
			 				+ "(cannot delete PROD_PGRP_LINK for PRODUCT: " + skuCode
																+ " Prod Group Code: " + data.getProdGroupCode() + ")", ve));
						}
						// A successful delete lowers pgrpCount so that update() can reject a
						// product that is left with no group links.
						saveData(productProdGroupLinks[0], 1);
						pgrpCount--;
					}
				}
				// try updating a panel item in PS
				IDProdGroupStructure structure = getStructureByType(structures, 4);
				if (structure != null)
				{
					updatePanelData(data, skuCode, imageDesc, structure);
				}
			}
		}
	} // end of updateProdPgrpLink

	/**
	 * Unlike the group links, the existing link here is looked up by both product and department
	 * id. That makes "already exists" and "not found" apply to this one department only.
	 */
	private void updateProdDeptLink(ProductDepartmentData data,
		BigDecimal prodId, String skuCode) throws UpdateFailedException
	{
		int displaySeq = data.getDisplaySequence();
		boolean dispSeqExists = data.isElementPresent();

		BigDecimal orguId = getOrgUnitId(data.getCompanyCode(),
						skuCode);
		BigDecimal prodDeptId = getProductDeptId(
							data.getDeptCode(), skuCode, "insert",
							orguId);

		// if the link is to be created and it exists, then report the fact
		QQuery pgrpQuery = new QQuery();
        QCondition condition1 = new QCondition(new QField(
		"IDProductProdGroupLink", "product"), 0, prodId);
		QCondition condition2 = new QCondition(new QField(
		"IDProductProdGroupLink", "productGroup"), 0, prodDeptId);
		pgrpQuery.setCondition(new QCondition(condition1, 8, condition2));

		IDProductProdGroupLink[] productProdGroupLinks = null;

		try
		{
			productProdGroupLinks =
				(IDProductProdGroupLink[])productProdGroupLinkLookup.fetchQuery(pgrpQuery);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(
                getAdapterName()
			+ "Error looking up PROD_PGRP_LINK Product " + skuCode
							+ ",Dept Code: " + data.getDeptCode(), ve));
		}

		if (productProdGroupLinks.length == 0)
		{
			// if crud is create, then create a new link
			if (data.getCrud().equals("C") || data.getCrud().equals("P"))
			{
				if (dispSeqExists)
				{
					createProductGroupLink(prodId, prodDeptId, skuCode,
											displaySeq, data.getLinkType());
				}
				else
				{
					createProductGroupLink(prodId, prodDeptId, skuCode,
											Integer.MIN_VALUE, data.getLinkType());
				}
			}
			else
			{
				throw new UpdateFailedException(getAdapterName()
		        + "(cannot update record - PRODUCT: " + skuCode
											+ " - No PROD_PGRP_LINK for Dept Code: " + data.getDeptCode());
			}
		}
		else
		{    //an existing link exists
			// if crud = insert then report that the link already exists
			if (data.getCrud().equals("C"))
			{
				throw new UpdateFailedException(getAdapterName()
		        + "(cannot update record - PRODUCT: " + skuCode
											+ " - PROD_PGRP_LINK for Dept Code: " + data.getDeptCode() + " already exists");
			}
			else
			{    // otherwise update/delete as appropriate
				if (data.getCrud().equals("U") || data.getCrud().equals("P"))
				{
					IDProductProdGroupLink origProductProdGroupLink =
						(IDProductProdGroupLink)productProdGroupLinks[0].clone();
					if (dispSeqExists)
					{
						productProdGroupLinks[0].setDisplaySeq(displaySeq);
					}
					productProdGroupLinks[0].setRelConstant(data.getLinkType());
					// The link is written and recorded as an update only when the display sequence
					// or link type actually changed.
					if (!origProductProdGroupLink.equals(productProdGroupLinks[0]))
					{    // only if we've changed it
						try
						{
							productProdGroupLinkLookup.update(productProdGroupLinks[0]);
						}
						catch (VException ve)
						{
							throw new UpdateFailedException(createErrorMessage(
                                getAdapterName()
							+ "(cannot update PROD_PGRP_LINK for PRODUCT: " + skuCode
																+ " Dept Code: " + data.getDeptCode() + ")", ve));
						}
						saveData(productProdGroupLinks[0], 2);
					}
				}
				else
				{
					if (data.getCrud().equals("D"))
					{
						try
						{
							productProdGroupLinkLookup.delete(productProdGroupLinks[0]);
						}
						catch (VException ve)
						{
							throw new UpdateFailedException(createErrorMessage(
                                getAdapterName()
		 				+ "(cannot delete PROD_PGRP_LINK for PRODUCT: " + skuCode
																+ " Dept Code: " + data.getDeptCode() + ")", ve));
						}
						saveData(productProdGroupLinks[0], 1);
						// Deleting a department link also lowers pgrpCount, which update() checks
						// once all group and department entries are done.
						pgrpCount--;
					}
				}
			}
		}
	}

} // end of ProductAdapter
