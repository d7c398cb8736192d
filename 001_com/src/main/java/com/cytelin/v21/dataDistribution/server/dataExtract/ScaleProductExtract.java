/*
 * Builds an ebXML SOAP message of scale items under an ItemMaintenance element and publishes it
 * through the PublishDataExtract service. extract takes an optional product or selling code filter
 * from params and runs one SQL query for selling codes linked to the mapping org unit or the
 * company org unit. For each row it looks up the origin region and runs a second query for the
 * current price. Rows with selling codes shorter than 13 characters, and items with no current
 * price, are left out. The database handle is freed in a finally block.
 */
package com.cytelin.v21.dataDistribution.server.dataExtract;

import com.cytelin.v21.dataDistribution.server.dataImport.XML1Handler;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionLookup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;

import uk.co.calvanex.system.base.server.SQLDatabase;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.ITransactionPublishService;
import uk.co.calvanex.system.iface.server.ISQLFix;
import uk.co.calvanex.system.iface.server.ISQLFixResult;
import uk.co.calvanex.system.iface.server.IServerEx;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;

public class ScaleProductExtract extends DataExtract
{
	public void extract(Hashtable params) throws Exception
	{
		instance=InstanceThread.currentInstance();

		SOAPMessage document=createEbXML();
		SOAPEnvelope se=document.getSOAPPart().getEnvelope();
		Name n = se.createName("payload","pcms", "xmlns:pcms=\"http://www.cytelin.com/XML\" id=\"240822B7998540598E2BEC46BE311EAA\"");
		SOAPElement sp = se.addChildElement(n);

		IServiceManager sm=InstanceThread.currentServiceManager();
		IServerEx mappingData=(IServerEx)InstanceThread.currentDataManager().getRootData().getMappingData();
		ITransactionPublishService targetService=(ITransactionPublishService)sm.getServiceObject("PublishDataExtract");

		// Join of geographical region to the region/product link and on to the product
		QCondition qrel=new QCondition(new QField("IDGeographicalRegion","id"),0,
			new QField("IDGeogRegionProductLink","geogRegion"));
		qrel=new QCondition(qrel,8,
			new QCondition(new QField("IDGeogRegionProductLink","product"),0, new QField("IDProduct","id")) );
		IDGeographicalRegionLookup grl=(IDGeographicalRegionLookup)sm.getServiceObject("DGeographicalRegionLookup");

		SQLDatabase db = new SQLDatabase("Corporate");

		ISQLFix stmt=null;
		ISQLFixResult results=null;
		try
		{
		String sql="";

		String wip="";

		// A non-empty prodCode takes precedence over sellingCode, and either one narrows the query
		// and marks the message Update; with no filter the whole set is extracted and marked
		// Replace. Single quotes are doubled so the value stays inside its SQL literal, and the
		// trailing and joins it to the fixed conditions.
		if (params.get("prodCode")!=null && !params.get("prodCode").equals(""))
		{
			wip="prod_sku = '"+params.get("prodCode").toString().replace("'","''")+"' and ";
			this.setEbAction(se.getHeader(),"Update");
		}
		else if (params.get("sellingCode")!=null && !params.get("sellingCode").equals(""))
		{
			wip="selc_code = '"+params.get("sellingCode").toString().replace("'","''")+"' and ";
			this.setEbAction(se.getHeader(),"Update");
		}
		else
		{
			this.setEbAction(se.getHeader(),"Replace");
		}

		SOAPElement itemMaintenance=sp.addChildElement("ItemMaintenance");

		itemMaintenance.setAttribute("xmlns","http://www.nrf-arts.org/IXRetail/namespace/");
		itemMaintenance.setAttribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");


		// Columns are read by position further down: 1 selling code, 3 receipt description, 4
		// handling, 5 product id, 6 selling code id, 7 origin region id.
		sql="select selc_code,prod_sku, prod_receipt_desc,prou_prod_handling,product.prod_id,selc_id, product.geor_id_origin from selling_code, "+
			"product,prod_orgu_link,prodgp_structure,prod_pgrp_link,prodgp_str_link,product_group,"+
			"validation_code a,validation_type b, validation_code c, validation_type d where "+wip+
			"selling_code.prod_id = product.prod_id and "+
			"prod_orgu_link.prod_id = product.prod_id and "+
			"(prod_orgu_link.orgu_id = "+mappingData.getOrguId()+
			" or prod_orgu_link.ORGU_ID = "+mappingData.getCompanyOrgUnitId()+") and "+
			"a.valc_id = prod_orgu_link.valc_id_status and a.valt_id = "+
			"b.valt_id and b.valt_const = "+150+
			" and a.valc_const in ("+11+","+12+","+15+")"+
			" and "+
			"prodgp_structure.pstr_constant = "+
				20+" and prodgp_str_link.pstr_id = "+
			"prodgp_structure.pstr_id and prodgp_str_link.prgp_id = "+
			"prod_pgrp_link.prgp_id and prod_pgrp_link.prgp_id = "+
			"product_group.prgp_id and prod_pgrp_link.prod_id = product.prod_id "+
			"and c.valc_id = selling_code.valc_id_status and c.valt_id = "+
			"d.valt_id and d.valt_const = "+150+
			" and c.valc_const in ("+11+","+12+","+15+")";

		ISQLFix stmt1=null;
		ISQLFixResult result1;

		stmt=db.getStatement(sql, false);
		results=stmt.executeQueryEx();

		while (results.next())
		{
			// Skipping codes under 13 characters also guarantees that substring(2,6) below has
			// enough characters.
			if (results.getString(1).length()<13) continue;

			IDGeographicalRegion[] regions = grl.fetchById(results.getBigDecimal(7));

			SOAPElement item=itemMaintenance.addChildElement("Item");

			// A handling value of 20 sets WeightEntryFlag to true, and any other value sets it to
			// false.
			if (results.getInt(4)==20)
				item.setAttribute("WeightEntryFlag","true");
			else
				item.setAttribute("WeightEntryFlag","false");

			SOAPElement itemID=item.addChildElement("ItemID");
			itemID.setAttribute("Type","SKU");
			// The SKU id is the four characters at index 2 to 5 of the selling code, so
			// ABCDEFGHIJKLM gives CDEF, while the full code is sent as the PLU.
			itemID.addTextNode(results.getString(1).substring(2,6));
			SOAPElement alternativeItem=item.addChildElement("AlternativeItemID");
			alternativeItem.setAttribute("Type","PLU");
			alternativeItem.addTextNode(results.getString(1));

			SOAPElement display=item.addChildElement("Display");
			SOAPElement shortName=display.addChildElement("ShortName");

			shortName.addTextNode(XML1Handler.formatXML(results.getString(3).trim()));

			// This is the current time to the minute in yyyyMMddHHmm form plus the suffix
			// 9999+0000, compared as a string with the price dates.
			String dateStr=(new SimpleDateFormat("yyyyMMddHHmm")).format(new Date())+"9999+0000";

			QCondition qlowerThan=new QCondition(new QField("IDPrice","fromDate"),4,dateStr);
			QCondition qhigherThan=new QCondition(new QField("IDPrice","toDate"),2,dateStr);

			QCondition q=new QCondition(qlowerThan,8,qhigherThan);

			// Reads the price with price code constant 3 that is current at dateStr, meaning the
			// from date is not after it and the to date is not before it or is empty.
			// Product-level rows with no selling code count only when this selling code has no
			// current row of its own. Descending from date puts the latest-starting price first,
			// and only that row is used.
			stmt1=db.getStatement("select prce_price from price, price_code where (selc_id = "+results.getString(6)+" or "+
				"((select count(*) from price where selc_id = "+results.getString(6)+
				" and prce_from_date <= '"+dateStr+"' and (prce_to_date >= '"+dateStr+
				"' or prce_to_date is null)) = 0 and price.selc_id is null "+
				"and price.prod_id = "+results.getString(5)+
				")) and "+
				"prce_from_date <= '"+dateStr+"' and (prce_to_date >= '"+dateStr+
				"' or prce_to_date is null) and price.prcc_id = "+
				"price_code.prcc_id and prcc_const = '"+3+"' order by prce_from_date desc", false);

			result1=stmt1.executeQueryEx();
			// An item without a current price is detached, so it never reaches the published
			// message.
			if (!result1.next())
			{
				result1.closeResultSet();
				item.detachNode();
				continue;
			}

			SOAPElement itemPrice=item.addChildElement("ItemPrice");
			itemPrice.setAttribute("PriceOverrideFlag","false");

			itemPrice.addTextNode(result1.getString(1));

			result1.closeResultSet();

			SOAPElement merchandiseHierarchy=item.addChildElement("MerchandiseHierarchy");
			merchandiseHierarchy.setAttribute("Level","Department");
			merchandiseHierarchy.addTextNode("0");

			SOAPElement countryDetail=item.addChildElement("CountryOfOrigin");
			// CountryName starts empty and is overwritten with the first region's name when the
			// lookup found any.
			countryDetail.setAttribute("CountryName","");

			if (regions.length>0)
			{
				countryDetail.setAttribute("CountryName",regions[0].getName());
			}

		}

		// Nulling results stops finally from closing it twice, and if the loop throws, finally
		// still closes it.
		results.closeResultSet();
		results=null;

		targetService.publish(document);
		}
		finally
		{
			if (results!=null) results.closeResultSet();
			db.free();
		}
	}
}
