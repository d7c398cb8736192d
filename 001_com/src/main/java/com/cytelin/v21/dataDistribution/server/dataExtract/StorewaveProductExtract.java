/*
 * Streams the product catalogue as TransactionStoreWave XML text through the PublishDataExtract
 * service: one publish for the opening tag, one per qualifying selling code, and one for the
 * closing tag. extract first builds reusable conditions for prices and for promotions keyed to the
 * effdate parameter. It then walks every selling code, looking up the product, its org unit link,
 * its SKU and level 5 group, its prices and its promotions. A detail record is sent only when a
 * price, a link and a level 5 group all exist, and only the first of each is used.
 */
package com.cytelin.v21.dataDistribution.server.dataExtract;

import com.cytelin.v21.codegen.db.IDProductOrgUnitLinkLookup;
import com.cytelin.v21.dataDistribution.server.dataImport.XML1Handler;
import com.cytelin.v21.iface.IDPrice;
import com.cytelin.v21.iface.IDPriceLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDPromotion;
import com.cytelin.v21.iface.IDPromotionLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeLookup;
import com.cytelin.v21.iface.IDValidationCodeLookup;

import java.util.Hashtable;

import uk.co.calvanex.beanstore.posbase.ILevel5;
import uk.co.calvanex.beanstore.posbase.ISku;
import uk.co.calvanex.beanstore.posbase.ISkuLookup;
import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.ITransactionPublishService;
import uk.co.calvanex.system.iface.server.IServerEx;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;

public class StorewaveProductExtract extends BasicSupport implements IDataExtract, IInitializeEx
{
	private IDebugManager debugManager;
	private IInstanceComponent instance;

	/**
	 * Stores the owning component and its debug manager. extract later replaces instance with the
	 * thread's current one.
	 */
	public void initialize(IInstanceComponent component)
	{
		instance = component;
		debugManager = DebugManagerFactory.findDebugManager(instance);
	}

	public void extract(Hashtable params) throws Exception
	{
		instance=InstanceThread.currentInstance();

		StringBuffer record;

		IServiceManager sm=InstanceThread.currentServiceManager();
		IServerEx mappingData=(IServerEx)InstanceThread.currentDataManager().getRootData().getMappingData();
		IDProductLookup targetService=(IDProductLookup)sm.getServiceObject("DProductLookup");
		IDSellingCodeLookup sellingCodeLookup=(IDSellingCodeLookup)sm.getServiceObject("DSellingCodeLookup");
		IDPriceLookup priceLookup=(IDPriceLookup)sm.getServiceObject("DPriceLookup");
		IDPromotionLookup promotionLookup=(IDPromotionLookup)sm.getServiceObject("DPromotionLookup");
		IDProductOrgUnitLinkLookup prodOrguLookup=(IDProductOrgUnitLinkLookup)sm.getServiceObject("DProductOrgUnitLinkLookup");
		IDValidationCodeLookup valLookup=(IDValidationCodeLookup)sm.getServiceObject("DValidationCodeLookup");

		// The price condition joins unit of sale, price, price code and org unit. It pairs, under
		// code 9, the two mapping org unit ids, the band match with a null band, and unit of sale
		// types 1, 2 and 3. It requires price code constant 3, and code 8 chains every piece into
		// pcon.
		QCondition pcon1=new QCondition(new QField("IDProductUnitOfSale","prodId"),0,new QField("IDPrice","prodId"));
		QCondition pcon2=new QCondition(new QField("IDProductUnitOfSale","id"),0,new QField("IDPrice","unitOfSaleId"));
		QCondition pcon3=new QCondition(new QField("IDPriceCode","id"),0,new QField("IDPrice","priceCodeId"));
		QCondition pcon4=new QCondition(new QField("IDProductUnitOfSale","prodId"),0,new QField("IDPrice","prodId"));
		QCondition pcon5a=new QCondition(new QField("IDOrgUnit","id"),0,mappingData.getOrguId());
		QCondition pcon5b=new QCondition(new QField("IDOrgUnit","id"),0,mappingData.getCompanyOrgUnitId());
		QCondition pcon5=new QCondition(pcon5a,9,pcon5b);
		QCondition pcon6=new QCondition(new QField("IDOrgUnit","priceBand"),0,new QField("IDPrice","priceBandId"));
		QCondition pcon7=new QCondition(new QField("IDPrice","priceBandId"),0,null);
		QCondition pcon8=new QCondition(new QField("IDPriceCode","constant"),0,"3");

		QCondition pcon9=new QCondition(new QField("IDProductUnitOfSale","unitOfSaleType"),0,"1");
		QCondition pcon10=new QCondition(new QField("IDProductUnitOfSale","unitOfSaleType"),0,"2");
		QCondition pcon11=new QCondition(new QField("IDProductUnitOfSale","unitOfSaleType"),0,"3");

		QCondition pcon13=new QCondition(pcon6,9,pcon7);
		QCondition pcon14=new QCondition(pcon9,9,pcon10);
		pcon14=new QCondition(pcon14,9,pcon11);

		// effdate is used as a prefix padded with eight zeros and +0000 in both the from and to
		// date tests. The to date test is paired with a null to date.
		QCondition pcon15=new QCondition(new QField("IDPrice","fromDate"),4,params.get("effdate")+"00000000+0000");

		QCondition pcon16a=new QCondition(new QField("IDPrice","toDate"),2,params.get("effdate")+"00000000+0000");
		QCondition pcon16b=new QCondition(new QField("IDPrice","toDate"),0,null);
		QCondition pcon16=new QCondition(pcon16a,9,pcon16b);

		QCondition pcon=new QCondition(pcon1,8,pcon2);
		pcon=new QCondition(pcon,8,pcon3);
		pcon=new QCondition(pcon,8,pcon4);
		pcon=new QCondition(pcon,8,pcon5);
		pcon=new QCondition(pcon,8,pcon13);
		pcon=new QCondition(pcon,8,pcon8);
		pcon=new QCondition(pcon,8,pcon14);
		pcon=new QCondition(pcon,8,pcon15);
		pcon=new QCondition(pcon,8,pcon16);

		// Members with key type 2 are joined through promotion set to promotion. The start is
		// tested against the zero-padded effdate and the end against the nine-padded one, and the
		// end test is paired with a null end date. The product id is added per item inside the
		// loop.
		QCondition promCon1=new QCondition(new QField("IDPromMember","keyType"),0,"2");
		QCondition promCon2=new QCondition(new QField("IDPromMember","promSetId"),0,new QField("IDPromSet","id"));
		QCondition promCon3=new QCondition(new QField("IDPromSet","promotionId"),0,new QField("IDPromotion","id"));
		QCondition promCon4=new QCondition(params.get("effdate")+"00000000+0000",2,new QField("IDPromotion","startDateTime"));
		QCondition promCon5=new QCondition(params.get("effdate")+"99999999+0000",4,new QField("IDPromotion","endDateTime"));
		QCondition promCon6=new QCondition(new QField("IDPromotion","endDateTime"),0,null);
		QCondition promCon7=new QCondition(promCon5,9,promCon6);

		QCondition promCon=new QCondition(promCon1,8,promCon2);
		promCon=new QCondition(promCon,8,promCon3);
		promCon=new QCondition(promCon,8,promCon4);
		promCon=new QCondition(promCon,8,promCon7);

		// Get SKU lookup
		ISkuLookup skuLookup=(ISkuLookup)sm.getServiceObject("SkuLookup");

		// Get all selling codes
		IDSellingCode[] plus=sellingCodeLookup.fetchAll();
		{

		ITransactionPublishService targetService2=(ITransactionPublishService)sm.getServiceObject("PublishDataExtract");
		IDPromotionLookup promLookup=(IDPromotionLookup)sm.getServiceObject("DPromotionLookup");

		// The opening tag is sent before any record and the closing tag after the loop, so the
		// separate publish calls together form one document.
		targetService2.publish("<TransactionStoreWave>\n");

		for (int i=0;i<plus.length;i++)
		{
			record=new StringBuffer();

			// Only the first product found for the selling code is used, and its id keys the link,
			// price and promotion lookups.
			IDProduct[] prods=targetService.fetchById(plus[i].getProdId());

			// Get the product's org unit link for this org unit or the company
			QCondition pcona=new QCondition(new QField("IDProductOrgUnitLink","prodId"),0,prods[0].getId());
			QCondition pconb=new QCondition(new QField("IDProductOrgUnitLink","orguId"),0,mappingData.getOrguId());
			QCondition pconc=new QCondition(new QField("IDProductOrgUnitLink","orguId"),0,mappingData.getCompanyOrgUnitId());
			QCondition pcond=new QCondition(pconb,9,pconc);
			IDProductOrgUnitLink[] prodOrguLink=prodOrguLookup.fetchCondition(new QCondition(pcona,8,pcond));

			// The SKU is found by the product's SKU value, and its level 5 group supplies
			// PROD_GROUP_CODE.
			ISku sku=skuLookup.fetchEqual(prods[0].getSku());
			ILevel5 l5=sku.getLevel5();

			IDPrice[] prices;

			// The shared price condition is narrowed to this product, and prices[0] is written in
			// whatever order the lookup returns.
			QCondition pconp=new QCondition(new QField("IDPrice","prodId"),0,prods[0].getId());
			pconp=new QCondition(pconp,8,pcon);

			prices=priceLookup.fetchCondition(pconp);

			// If any of the three lookups came back empty, the record is dropped and nothing is
			// sent for this selling code.
			if (prices.length>0 && prodOrguLink.length>0 && l5!=null)
			{
				record.append("<TransactionStoreWaveDetail>\n");
				record.append("<SELLING_CODE>"+plus[i].getCode()+"</SELLING_CODE>\n");
				// Only the receipt description goes through formatXML. The code, price and
				// promotion codes are written as they are.
				record.append("<RECEIPT_DESC>"+XML1Handler.formatXML(prods[0].getReceiptDescription())+"</RECEIPT_DESC>\n");
				record.append("<PRICE>"+prices[0].getPrice()+"</PRICE>\n");
				record.append("<PROD_GROUP_CODE>"+l5.getLevel5ID()+"</PROD_GROUP_CODE>\n");

				QCondition prodCon=new QCondition(new QField("IDPromMember","memberKey"),0,prods[0].getId());

				IDPromotion[] promotions=promLookup.fetchCondition(new QCondition(promCon,8,prodCon));

				// The PROMOTIONS wrapper appears only when at least one promotion matched, with
				// one PROMOTION per match.
				if (promotions.length>0)
				{
					record.append("<PROMOTIONS>\n");

					for (int p=0;p<promotions.length;p++)
					{
						record.append("<PROMOTION>\n");
						record.append("<PROMOTION_CODE>"+promotions[p].getCode()+"</PROMOTION_CODE>\n");
						record.append("</PROMOTION>\n");
					}

					record.append("</PROMOTIONS>\n");
				}

				// NOT_FOR_SALE negates the SKU's sell flag. PRODUCT_STATUS is the code of the
				// first validation code for the link's status id, and EOD_REDUCTION is always
				// false.
				record.append("<NOT_FOR_SALE>"+(!sku.getCanSell())+"</NOT_FOR_SALE>\n");
				record.append("<PRICE_CONSTANT>"+prodOrguLink[0].getPriceConstant()+"</PRICE_CONSTANT>\n");
				record.append("<PRODUCT_HANDLING>"+prodOrguLink[0].getHandling()+"</PRODUCT_HANDLING>\n");
				record.append("<PRODUCT_STATUS>"+valLookup.fetchById(prodOrguLink[0].getValcIdStatus())[0].getCode()+"</PRODUCT_STATUS>\n");
				record.append("<EOD_REDUCTION>false</EOD_REDUCTION>\n");
				record.append("</TransactionStoreWaveDetail>\n");

				targetService2.publish(record);
			}
		}

		targetService2.publish("</TransactionStoreWave>\n");
		}
	}
}
