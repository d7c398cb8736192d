/*
 * Computes a unit cost for one report row and writes it both into the row and to the XML output.
 * evaluate reads product, org unit, company and effective date from the row, then asks
 * findLinkCost for the preferred-buy supplier cost of one unit as of that date. When the product
 * has no such cost, it sums findLinkCost over the product's linked component products, each
 * weighted by its link quantity. findLinkCost performs the price selection and the conversion from
 * purchase unit to requested quantity.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.generationjava.io.xml.XmlWriter;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataFieldEvaluationException;
import com.cytelin.v21.reporting.reportobjects.datafield.BaseDataField;
import com.cytelin.v21.reporting.reportobjects.datafield.IDataField;
import com.cytelin.v21.star.domain.supplier.ISolPuopLink;
import com.cytelin.v21.star.domain.supplier.ISolPuopPrice;
import com.cytelin.v21.star.domain.supplier.SolPuopLinkHome;
import com.cytelin.v21.star.domain.supplier.SolPuopPriceHome;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.prodHosp.ProductProductLinkServiceHome;
import com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import org.w3c.dom.Element;

public class ItemMixUnitCostData extends BaseDataField implements IDataField
{
	/**
	 * Used to reject a zero purchase quantity before dividing by it.
	 */
	private static final BigDecimal ZERO = new BigDecimal(0);
	
	public void evaluate(Element dataFieldElement, 
            Hashtable rowData, 
            Hashtable summations, 
            File tempDir,
            Hashtable utilityDataSources,
            XmlWriter xmlwriter) throws DataFieldEvaluationException, IOException
    {
		// The row must hold PROD_ID, ORGU_ID, CMPY_ID and EFF_DATE as Strings; EFF_DATE uses
		// yyyyMMdd and serves as the ceiling for price start dates.
		PrimaryKey prodId = new SimplePrimaryKey((String)rowData.get("PROD_ID"));
		PrimaryKey orguId = new SimplePrimaryKey((String)rowData.get("ORGU_ID"));
		PrimaryKey companyId = new SimplePrimaryKey((String)rowData.get("CMPY_ID"));
		String date = (String)rowData.get("EFF_DATE");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Stays zero when no cost is found, so the field then shows "0".
		BigDecimal sumCost = new BigDecimal(0);
		try 
		{
			Date effDate = sdf.parse(date);
			ISolPuopLink solPuopLink = SolPuopLinkHome.create();
			ISolPuopPrice solPuopPrice = SolPuopPriceHome.create();
			BigDecimal linkCost = findLinkCost(prodId, orguId, companyId, solPuopLink, solPuopPrice, new BigDecimal(1), effDate);
			if (linkCost == null)
			{
				// No direct supplier cost, so sum the costs of the linked component products
				Collection records = ProductProductLinkServiceHome.create().findByProductIdProductTypeConst(prodId, new BigDecimal(1004), 1, -1).getRecords();
				// Components with no usable price add nothing. If component A has quantity 2 at
				// 0.5 per unit and B has no price, the sum is 1.000000.
				Iterator it = records.iterator();
				while (it.hasNext())
				{
					ProductProductLinkDTO pplDTO = (ProductProductLinkDTO)it.next();
					linkCost = findLinkCost(pplDTO.getProdIdTo(), orguId, companyId, solPuopLink, solPuopPrice, pplDTO.getQuantity(), effDate);
					if (linkCost != null)
						sumCost = sumCost.add(linkCost);
				}
			}
			else
			{
				sumCost = linkCost;
			}
		} 
		catch (BOException e) 
		{
			throw new DataFieldEvaluationException ("Problem calculating the cost", e);
		}
		catch (ParseException e) 
		{
			throw new DataFieldEvaluationException ("Problem calculating the cost", e);
		}
            
        // Name sets the XML element written, and FieldName the key under which the cost text is
        // also stored back in rowData.
        String dataFieldName = dataFieldElement.getAttribute("Name");
        String fieldName = dataFieldElement.getAttribute("FieldName");
                
        rowData.put(fieldName, sumCost.toString());
   
        xmlwriter.writeEntityWithText(dataFieldName, sumCost.toString());
    }

	/**
	 * Returns the cost of the given quantity from the preferred-buy supplier price,
	 * or null if there is no usable price.
	 */
	private BigDecimal findLinkCost(PrimaryKey prodId, PrimaryKey orguId, PrimaryKey companyId, ISolPuopLink solPuopLink, ISolPuopPrice solPuopPrice, BigDecimal quantity, Date ceiling) throws BOException, RemoteException 
	{
		// Fetches every price for the product in this org unit and company, then looks up each
		// price's supplier link one by one to read its preferred-buy flag.
		RecordBlock rb = solPuopPrice.fetchByOrguAndProd(orguId, companyId, prodId, 1, -1);
		Iterator i = rb.getRecords().iterator();
		SolPuopPriceDTO found = null;
		SolPuopLinkDTO foundSolpDTO = null;
		while (i.hasNext())
		{
			SolPuopPriceDTO dto = (SolPuopPriceDTO)i.next();
			SolPuopLinkDTO solpDTO = (SolPuopLinkDTO)solPuopLink.findByPrimaryKey( dto.getSupplierUopLinkId());
			if (solpDTO.getPreferBuy())
			{
				// The first preferred price is held whatever its date; after that, the latest
				// preferred price starting on or before the ceiling wins. With preferred prices
				// starting on days 70, 10 and 40 and ceiling day 50: 70 is held, 10 replaces it,
				// then 40 replaces 10. If every preferred price starts after the ceiling, the
				// first is kept.
				if (found != null)
				{
					// A preferred price starting on or before the ceiling replaces the held one when
					// the held one starts after the ceiling or before the candidate. Non-preferred
					// prices are ignored.
					if (!dto.getDateFrom().after(ceiling) && (found.getDateFrom().after(ceiling) || found.getDateFrom().before(dto.getDateFrom())))
					{
						found = dto;
						foundSolpDTO = solpDTO;
					}
				}
				else
				{
					found = dto;
					foundSolpDTO = solpDTO;
				}
			}
		}
		if (foundSolpDTO != null)
		{
			// Cost is costPrice × quantity ÷ purchase-unit quantity, truncated to 6 places: price
			// 12 for a unit of 24 with quantity 1 gives 0.500000, and price 10 for a unit of 3
			// gives 3.333333. A null or zero unit quantity yields null, as if no price existed.
			BigDecimal solPDTOQuantity = foundSolpDTO.getProdUnitOfPurchQty();
			if (solPDTOQuantity != null && solPDTOQuantity.compareTo(ZERO) != 0)
			{
				BigDecimal price = found.getCostPrice();
				price = price.multiply(quantity);
				price = price.divide(solPDTOQuantity, 6, BigDecimal.ROUND_DOWN);
				price = price.setScale(6, BigDecimal.ROUND_DOWN);
				return price;
			}
		}
		return null;
	}
}
