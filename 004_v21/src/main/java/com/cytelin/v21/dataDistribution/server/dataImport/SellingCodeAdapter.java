/*
 * Imports selling-code records from an XML document. processLogicalRecord walks each product
 * entry, resolves its SKU to a product id, and hands each selling-code entry to the base adapter.
 * insert, update, delete and post write SELLING_CODE rows and their PRODUCT_METRIC rows through
 * lookups fetched during initialization. The current product id and SKU, the post flag and the
 * unique flag are kept in fields, so the record-level methods rely on initializeAdapter having run
 * and on processLogicalRecord having set the current product. The unique flag comes from a
 * sub-system parameter and decides whether a code is matched by code alone or by code together
 * with the product.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SellingCodeCodeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SellingCodeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SellingCodeProductData;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.iface.IDProdSizeLink;
import com.cytelin.v21.iface.IDProdSizeLinkLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDProductMetric;
import com.cytelin.v21.iface.IDProductMetricLookup;
import com.cytelin.v21.iface.IDProductSize;
import com.cytelin.v21.iface.IDProductSizeLookup;
import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeBoKeyLookup;
import com.cytelin.v21.iface.IDSellingCodeLookup;
import com.cytelin.v21.iface.IDSubSystemParamValue;
import com.cytelin.v21.iface.IDSubSystemParamValueLookup;
import com.cytelin.v21.iface.IDUnitOfMeasureCodeLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class SellingCodeAdapter extends CDBAdapter
{

  /**
   * Main SELLING_CODE lookup, used for queries, empty rows, insert, update and delete; the BoKey
   * lookup below is used only for code-only fetches in getSellingCode.
   */
  protected IDSellingCodeLookup sellingCodeLookup;
  protected IDSellingCodeBoKeyLookup sellingCodeBoKeyLookup;
   protected IDProductBoKeyLookup productLookup;
   protected IDProductUnitOfSaleLookup prodUnitOfSaleLookup;
   protected IDUnitOfMeasureCodeLookup unitOfMeasureLookup;
   protected IDGeographicalRegionBoKeyLookup geographicalRegionLookup;
   protected IDProductMetricLookup productMetricLookup;
   protected IDProductSizeLookup productSizeLookup;
   protected IDProdSizeLinkLookup prodSizeLinkLookup;

   /**
    * Used only by getUniqueValue, which runs once during initialization.
    */
   protected IDSubSystemParamValueLookup subSystemParamValueLookup = null;


   /**
    * Id of the product whose SKU processLogicalRecord resolved last. insert, update, delete and
    * getProdUnitOfSaleId all read it, so it must be set before any code entry of that product is
    * processed.
    */
   protected BigDecimal prodId = null;
   /**
    * SKU that goes with prodId; it appears in error messages and is passed to the metric methods.
    */
   protected String prodSku;
   /**
    * True only while post() is running; when true, insert treats an existing code as an update
    * instead of rejecting it.
    */
   protected boolean post = false;

   /**
    * Region id from the most recent getProductSize call; each size lookup overwrites it.
    */
   private BigDecimal geogId = null;
   
   /**
    * When true, a selling code is matched by code alone across all products; when false, by code
    * and prodId together. It is read once, in initializeAdapter.
    */
   protected boolean unique = false;

   /**
    * Runs its body only while the base class reports that the adapter is not initialized. Each
    * lookup is fetched by its registered name and cast to its interface. The unique flag is read
    * last, so a missing Selling_Code_Unique parameter makes initialization fail after all lookups
    * are set.
    */
   public void initializeAdapter(IInstanceComponent theI) throws VException
   {
      if (!super.initialized)
      {
         super.initializeAdapter(theI);
         sellingCodeLookup = (IDSellingCodeLookup)super.getLookup("DSellingCodeLookup");
         productLookup = (IDProductBoKeyLookup)super.getLookup("DProductBoKeyLookup");
         sellingCodeBoKeyLookup = (IDSellingCodeBoKeyLookup)super.getLookup("DSellingCodeBoKeyLookup");
         prodUnitOfSaleLookup = (IDProductUnitOfSaleLookup)super.getLookup("DProductUnitOfSaleLookup");
         unitOfMeasureLookup = (IDUnitOfMeasureCodeLookup)super.getLookup("DUnitOfMeasureCodeLookup");
         geographicalRegionLookup = (IDGeographicalRegionBoKeyLookup)super.getLookup("DGeographicalRegionBoKeyLookup");
         productMetricLookup = (IDProductMetricLookup)super.getLookup("DProductMetricLookup");
         productSizeLookup = (IDProductSizeLookup)super.getLookup("DProductSizeLookup");
         prodSizeLinkLookup = (IDProdSizeLinkLookup)super.getLookup("DProdSizeLinkLookup");
			
         subSystemParamValueLookup = (IDSubSystemParamValueLookup)super.getLookup("DSubSystemParamValueLookup");

         unique = getUniqueValue();
      }
   }
   
/**
 * Wraps the whole incoming document in a SellingCodeData; processLogicalRecord later reads the
 * product and code entries from this object.
 */
public ICDBData createData(Document theDoc)
   {
      SellingCodeData data = new SellingCodeData();
      data.setData(theDoc);
      return data;
   }

   /**
    * Processes product entries in document order. Each SKU is resolved to a product id, which is
    * stored in prodId and prodSku before that product's code entries are handed on, so every code
    * entry is handled against its own product. When the SKU lookup returns several products, the
    * first is used. No match, or a lookup error, aborts the whole call; entries of earlier
    * products have already been processed by then.
    */
   public void processLogicalRecord(ICDBData theData) throws UpdateFailedException
   {
      SellingCodeData data = (SellingCodeData)theData;

      SellingCodeProductData[] prods = data.getSellingCodeProductData();

      for (int x = 0; x < prods.length; x++)
      {
        prodSku = prods[x].getSku();
         try
         {
            IDProduct[]product = productLookup.fetchBySku(prodSku);
            if(product.length > 0)
            {
            	prodId = product[0].getId();
            } else 
            {
               throw new UpdateFailedException(super.getAdapterName() + " (cannot process SELLING_CODE - cannot find PRODUCT for SKU - "+prodSku+")");
            }
         } catch (VException ve)
         {
            throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot process SELLING_CODE - lookup of PRODUCT for SKU - "+prodSku+" failed)",ve));
         }

         // Code entries are passed to the base class one at a time while prodId still holds this
         // product's id.
         SellingCodeCodeData[] codes =  prods[x].getSellingCodeCodeData();

         for (int y = 0; y < codes.length; y++)
         {
            super.processLogicalRecord(codes[y]);
         } 
      }
   }

   /**
    * Creates a SELLING_CODE row for one code entry and then its product metrics. It first checks
    * for an existing row. In per-product mode, a match on code and prodId is a duplicate. In
    * global mode, a match on code alone is a duplicate when it belongs to the same product or when
    * there are several matches. A single match under another product is handed to update, which
    * moves the code to prodId. During post, any existing match is updated instead.
    */
   protected void insert(ICDBData theData) throws UpdateFailedException
   {
   	SellingCodeCodeData data = (SellingCodeCodeData)theData;
      String code =  data.getSellingCode();
      BigDecimal uomId = null;
      try
      {
      	if(!unique)
      	{
      		// Per-product mode: any row for this code and the current product means the code
      		// already exists.
      		IDSellingCode[] sellingCodes = getSellingCodeProdId(code, prodId);
         	if(sellingCodes.length > 0)
         	{
         		// post is cleared before switching to update, so the rest of this call no longer
         		// sees the post flag.
         		if(post)
         		{
         			post = false;
         			update(theData);
         			return;
         		} else
         		{
         			throw new UpdateFailedException(super.getAdapterName() + " (cannot insert SELLING_CODE - "+code+" - already exists)");
         		}
         	}
      	} else
      	{
      		// Global mode: the code is looked up without regard to its product.
      		IDSellingCode[] sellingCodes = getSellingCode(code);
      		if(sellingCodes.length > 0)
         	{
         		if(post)
         		{
         			post = false;
         			update(theData);
         			return;
         		} else
         		{
         			// A globally unique code found more than once is reported as an error rather
         			// than resolved by picking one.
         			if(sellingCodes.length > 1)
         			{
         				throw new UpdateFailedException(super.getAdapterName() + " (cannot insert SELLING_CODE - "+code+" - multiple sellingCodes exist)");
         			}
         			// A code that already belongs to this product is a real duplicate. A code
         			// under another product goes to update(), which reassigns it: for example,
         			// code X held by product 5 and now read under product 7 ends up on product 7
         			// instead of being inserted twice.
         			if(sellingCodes[0].getProdId().equals(prodId))
         			{
         				throw new UpdateFailedException(super.getAdapterName() + " (cannot insert SELLING_CODE - "+code+" - already exists)");
         			} else
         			{
         				update(theData);
         				return;
         			}
         		}
         	}
      	}
      } catch (VException ve)
      {
         throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot insert SELLING_CODE - "+code+")",ve));
      }

      // When the status element is absent, the status falls back to 11. It is turned into a
      // validation code of type 150 just before the row is inserted.
      int status = data.getStatus();
				 if(!data.isElementPresent())status = 11;      

      // A new row gets a fresh id obtained for SELLING_CODE, the fixed mask N/A, and the current
      // product.
      IDSellingCode sellCode = sellingCodeLookup.fetchEmpty();
      BigDecimal sellCodeId = super.newId("SELLING_CODE");
      sellCode.setId( sellCodeId );
      sellCode.setCode( code );
      sellCode.setMask( "N/A" );
      sellCode.setProdId( prodId );
      // Each getter on the data object is followed right away by isElementPresent(), and the code
      // uses that as the presence of the element just read. Optional fields are set only when
      // present, so separating a getter from its check would test the wrong element.
      int vu = data.getVendingUnit();
      // The int vending unit is converted through double, so 3 becomes the BigDecimal 3 built from
      // 3.0.
      if(data.isElementPresent())sellCode.setVendingUnit(new BigDecimal ((double)vu));
      String codeDesc = data.getSellingCodeDescription();
      if(data.isElementPresent())sellCode.setDescription( codeDesc );
      String uom = data.getSaleUnitOfMeasure();
      BigDecimal quantity = null;
      // The unit of sale is resolved only when both the unit of measure and the quantity are
      // present. The quantity is built from the double's string form, so 2 becomes the BigDecimal
      // 2.0 with scale 1. The unit code and quantity must then match a PROD_UNIT_OF_SALE row for
      // the product, or the insert fails.
      if(data.isElementPresent())
      {
      	double unitOfSaleQty = data.getUnitOfSaleQty(); 
      	if(data.isElementPresent())
      	{
      		quantity = new BigDecimal(""+unitOfSaleQty);
      		uomId = getUnitOfMeasure(uom,"insert()");
      		sellCode.setProdUnitOfSaleId( getProdUnitOfSaleId(uomId, quantity) );
      	}
      }
      // A country of origin, when given, must match exactly one geographical region; zero matches
      // or several matches stop the insert.
      String geoRegion = data.getCountryOfOrigin();
      IDGeographicalRegion[] regions = null;
      if(data.isElementPresent())
      {
         try
         {
            regions = geographicalRegionLookup.fetchByCode(geoRegion);
            if(regions.length == 1)
            {
            	sellCode.setGeogRegionId(regions[0].getId());
            } else
            {
               throw new UpdateFailedException(super.getAdapterName() + " (cannot insert SELLING_CODE - "+code+" cannot find GEOG_REGION for code - "+geoRegion+")");
            }
         } catch(VException ve)
         {
            throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot insert SELLING_CODE - "+code+" cannot find GEOG_REGION for code - "+geoRegion+")",ve));
         }
      }
      try
      {
      // The selling code type maps to a validation code of type 110; a null result is treated as a
      // failed lookup.
      BigDecimal valcId = super.fetchValidationCode(110, data.getSellingCodeType(), null );
      if(valcId == null)
      {
         throw new UpdateFailedException(super.getAdapterName() + " (lookup of VALIDATION_CODE "+data.getSellingCodeType()+" failed)");
      } else
      {
         sellCode.setValcId( valcId );
      }
      } catch (VException ve)
      {
         throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot insert SELLING_CODE - "+code + " lookup of VALIDATION_CODE "+data.getSellingCodeType()+" failed)",ve));
      }      
      // A given size code must exist for the region named by the entry's region code, and must be
      // linked to the current product through PROD_SIZE_LINK. Only the first size returned is
      // checked for a link and stored on the row.
      String sizeCode = data.getSizeCode();
      if(data.isElementPresent())
      {
      	IDProductSize[] productSize = null;
      	try
      	{
      		productSize = getProductSize(data.getSizeCode(), data.getGeogRegionCode());
      		if(productSize.length == 0)
      		{
      			throw new UpdateFailedException(super.getAdapterName() + " cannot insert SELLING_CODE - "+ code + " (Size Code "+sizeCode+" does not exist)");
      		} else
      		{
						IDProdSizeLink[] prodSizeLink = null;
            QQuery linkQuery = new QQuery();
            QCondition condition1 = new QCondition(new QField(IDProdSizeLink.class.getSimpleName(), "productId"), 0, prodId);
            QCondition condition2 = new QCondition(new QField(IDProdSizeLink.class.getSimpleName(), "productSizeId"), 0, productSize[0].getId());
            linkQuery.setCondition(new QCondition(condition1, 8, condition2));
            prodSizeLink = prodSizeLinkLookup.fetchQuery(linkQuery);
            if(prodSizeLink.length == 0)
            {
            	throw new UpdateFailedException(super.getAdapterName() + " cannot insert SELLING_CODE - "+ code + " (Size Code: "+sizeCode+" not linked to Product: "+prodSku+")");
            } else
            {
            	sellCode.setProductSizeId(productSize[0].getId());
            }
      		}
      	} catch(VException ve)
      	{
      		throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot insert SELLING_CODE)",ve));
      	}
      }

      // createdAtId is cleared on every write, and update does the same.
      sellCode.setCreatedAtId( null );
      sellCode.setValcIdStatus( super.fetchValidationCode(150, status, null ) );
      try
      {
         sellingCodeLookup.insert(sellCode);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot insert SELLING_CODE)",ve));
      }
      // In this class saveData receives 3 after inserts, 2 after updates and 1 after deletes.
      super.saveData(sellCode, 3);

      // Metrics are handled only after the SELLING_CODE row exists, because each metric is keyed
      // by the new sellCodeId.
      SellingCodeCodeData.ProductMetricsData [] metData = data.getProductMetrics();
      for(int loop = 0 ; loop<metData.length; loop++)
      {
      	insertProdMetrics(data, metData[loop], prodId, prodSku, loop, code, sellCodeId);
      }  

		}
	/**
	 * Applies one product-metric entry for a selling code according to its crud letter. E deletes
	 * all metrics for the product and selling code and then inserts a new one; it is accepted only
	 * as the first entry. C fails if a metric already exists and otherwise inserts. U fails if
	 * none exists and otherwise updates. Any other letter updates an existing metric or inserts a
	 * missing one.
	 */
	private void insertProdMetrics(SellingCodeCodeData data, SellingCodeCodeData.ProductMetricsData mData,
																BigDecimal prodId, String skuCode, int loop,
																String selCode, BigDecimal selcId) throws UpdateFailedException 
	{
		boolean notExpunged = true;
   	       if(mData.getCrud().equals("E"))
   	       {
   	         // Allowing E only at index 0 keeps a later entry from deleting metrics that earlier
   	         // entries of the same list have just written.
   	         if(loop > 0)
   	         {
   	            throw new UpdateFailedException(super.getAdapterName() + " (PRODUCT: "+skuCode + " - Expunge of Product Metrics MUST always only be in 1st occurrence");
   	         }
   		  deleteProductMetrics(prodId,skuCode,selCode, selcId);
   	         notExpunged = false;

   	       }
		if (notExpunged)
		{
		   QQuery metricQuery = new QQuery();
		   QCondition condition1 = new QCondition(new QField(IDProductMetric.class.getSimpleName(), "prodId"), 0, prodId);
		   QCondition condition2 = new QCondition(new QField(IDProductMetric.class.getSimpleName(), "sellingCodeId"), 0, selcId);
		   metricQuery.setCondition(new QCondition(condition1, 8, condition2));
		   IDProductMetric[] productMetrics = null;
		   try
		   {
		   	productMetrics = productMetricLookup.fetchQuery(metricQuery);
		   } catch (VException ve)
		   {
		      throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + "(cannot process PRODUCT_METRIC: "+skuCode+ " Selling Code: "+selCode+ "  - Error fetching ProductMetric)",ve));
		   }
		   // When several metrics match, only the first is updated.
		   if(productMetrics.length > 0)
		   {
		      if(mData.getCrud().equals("C"))
		      {
		         throw new UpdateFailedException(super.getAdapterName() + " (cannot insert record - PRODUCT_METRIC: "+skuCode+ " Selling Code: "+selCode+ " - Product Metric already exists");
		      } else
		      {
		         updateProductMetric(productMetrics[0], mData, skuCode);
		         return;
		      }
		   } else
		   {
		      if(mData.getCrud().equals("U"))
		      {
		         throw new UpdateFailedException(super.getAdapterName() + " (cannot update record - PRODUCT_METRIC: "+skuCode+ " Selling Code: "+selCode+ " - Product Metric does not exist");
		      }

		   }
		}
		
		// Reaching this point means an insert: either after an expunge, or because no metric
		// exists and the entry is not U.
		IDProductMetric productMetric = productMetricLookup.fetchEmpty();
		productMetric.setId(super.newId("PRODUCT_METRIC"));
		productMetric.setProdId(prodId);
		productMetric.setSellingCodeId(selcId);
		
		// Each measure is stored together with its unit. getUomId throws on an unknown unit code,
		// so one bad unit aborts the whole metric.
		double dryWeight = mData.getDryWeight();
		if(mData.isElementPresent())
		{
			productMetric.setDryWeight( dryWeight );
			String dryWeightUnom = mData.getDryWeightUnom();
			productMetric.setDryWeightUom(getUomId(dryWeightUnom, skuCode));
		}
				
		double weight = mData.getWeight();
		if(mData.isElementPresent())
		{
			productMetric.setWeight( weight );
			String weightUnom = mData.getWeightUnom();
			productMetric.setWeightUom(getUomId(weightUnom, skuCode));
		}
		
		double volume = mData.getVolume();
		if(mData.isElementPresent())
		{
			productMetric.setVolume(volume);
			String volumeUnom = mData.getVolumeUnom();
			productMetric.setVolumeUom(getUomId(volumeUnom, skuCode));
		}
		
		double perUnit = mData.getPerUnit();
		if(mData.isElementPresent())
		{
			productMetric.setPerUnit( perUnit );
			String perUnitUnom = mData.getUnomPerUnit();
			productMetric.setPerUnitUom(getUomId(perUnitUnom, skuCode));		
		}
		
		int caseSize = mData.getCaseSize();
		if(mData.isElementPresent())
		{
			productMetric.setCaseSize( caseSize );
		}
		
		int labelQuantity = mData.getLabelQuantity();
		if(mData.isElementPresent())
		{
			productMetric.setNumberLabels( labelQuantity );
		}
		// barcodeLocal is always written, as false when the element is absent.
		boolean barcodeLocal = mData.getBarcodeLocal();
		if(mData.isElementPresent())
		{
			productMetric.setBarcodeLocal( barcodeLocal );
		} else
		{
			productMetric.setBarcodeLocal( false );
		}
		
		double length = mData.getLength();
		if(mData.isElementPresent())
		{
			productMetric.setLength(length);
			String lengthUnom = mData.getLengthUnom();
			productMetric.setLengthUom(getUomId(lengthUnom, skuCode));
		}

		// The dimensions element acts as a group: its presence gates reading the unit, height,
		// width and length, and each of those has its own presence check.
		mData.getDimensions();
		if(mData.isElementPresent())
		{
			String dimUnom = mData.getDimensionUnom();
			if(mData.isElementPresent())
			{
				productMetric.setDimUom(getUomId(dimUnom, skuCode));
			}
			double dimHeight = mData.getDimensionHeight();
			if(mData.isElementPresent())
			{
				productMetric.setDimHeight(dimHeight);
			}
			double dimWidth = mData.getDimensionWidth();
			if(mData.isElementPresent())
			{
				productMetric.setDimWidth(dimWidth);
			}
			double dimLength = mData.getDimensionLength();
			if(mData.isElementPresent())
			{
				productMetric.setDimLength(dimLength);
			}
		}

		double usage = mData.getUsage();
		if(mData.isElementPresent())
		{
			productMetric.setUsage(usage);
			String usageUnom = mData.getUsageUnom();
			productMetric.setUsageUom(getUomId(usageUnom, skuCode));
		}

		// The shelf-edge quantity is always stored when present. Its unit goes into the unit UOM
		// only when dry weight, weight, volume and length all still equal
		// Double.NEGATIVE_INFINITY; otherwise no unit UOM is set here.
		double shelfEdgeQty = mData.getShelfEdgePackQty();
		if(mData.isElementPresent())
		{
			productMetric.setQuantity(shelfEdgeQty);
			String unom = mData.getShelfEdgePackQtyUOM();
			

			if((productMetric.getDryWeight() == Double.NEGATIVE_INFINITY)
					&&
					(productMetric.getWeight() == Double.NEGATIVE_INFINITY)
					&&
					(productMetric.getVolume() == Double.NEGATIVE_INFINITY)
					&&
					(productMetric.getLength() == Double.NEGATIVE_INFINITY)
					)
			{
				productMetric.setUnitUom(getUomId(unom, skuCode));
			}
		}
		
		//create the record
		try
		{
			// A failed metric insert throws, but this method does not remove the SELLING_CODE row
			// written before it was called.
			productMetricLookup.insert(productMetric);
		} catch(VException ve)
		{
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + "(cannot insert PRODUCT_METRIC: "+skuCode+ " Selling Code: "+selCode+ " - Product Metric insert failed)",ve));
		}
		super.saveData(productMetric, 3);
	}


	/**
	 * Updates the single SELLING_CODE row that matches the entry, then applies its metric entries.
	 * A clone taken before any change is compared with the edited row at the end, so the row is
	 * written and saved only when something differs. In global mode, a code found under another
	 * product is moved to the current product, and the old product's metric for this code is
	 * removed first.
	 */
	protected void update(ICDBData theData) throws UpdateFailedException
	{
		SellingCodeCodeData sellingCodeCodeData = (SellingCodeCodeData)theData;
		IDSellingCode origSellingCode = null;
		IDSellingCode[] sellingCodes = null;
		String code = sellingCodeCodeData.getSellingCode();
		try
		{
			if(!unique)
  	  		{
	         sellingCodes = getSellingCodeProdId(code, prodId);
	         if(sellingCodes.length != 1)
	         {
	            throw new UpdateFailedException(super.getAdapterName() + " (cannot update SELLING_CODE - "+code+" - record does not exist)");
	         } else
	         {
	         	origSellingCode = (IDSellingCode)sellingCodes[0].clone();
	         }
  	  		} else
  	  		{
  	  			sellingCodes = getSellingCode(code);
  	  			if(sellingCodes.length != 1)
	         {
	            throw new UpdateFailedException(super.getAdapterName() + " (cannot update SELLING_CODE - "+code+" - record does not exist)");
	         } else
	         {
	         	origSellingCode = (IDSellingCode)sellingCodes[0].clone();
	         	IDProductMetric[] pm = null;
	         	// This comparison is null-safe: a stored null product id counts as equal only to a
	         	// null prodId.
	         	if(!(sellingCodes[0].getProdId() == null ? prodId == null : sellingCodes[0].getProdId().equals(prodId)))
	         	{
	         		// When the code moves between products, the metric for the old product and
	         		// this selling code is deleted only if exactly one exists; with none or
	         		// several, nothing is deleted.
	         		QQuery unitQuery = new QQuery();
         			QCondition condition1 = new QCondition(new QField(IDProductMetric.class.getSimpleName(), "prodId"), 
         					                                     0, sellingCodes[0].getProdId());
         			QCondition condition2 = new QCondition(new  QField(IDProductMetric.class.getSimpleName(), "sellingCodeId"), 
         					                                     0, sellingCodes[0].getId());
         			unitQuery.setCondition(new QCondition(condition1, 8, condition2));
         			try
         			{
         				pm = productMetricLookup.fetchQuery(unitQuery);
         				if(pm.length == 1)
         				{
         					try
         					{
         						productMetricLookup.delete(pm[0]);
         					} catch (VException ve)
         					{
         						throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (PRODUCT_METRIC - delete failed)",ve));
         					}
         					super.saveData(pm[0], 1);
         				}
         			} catch(VException ve)
         			{
         				throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (PRODUCT_METRIC - lookup failed)",ve));
         			}
	         		sellingCodes[0].setProdId(prodId);
	         	}
	         }
  	  		}
		} catch ( VException ve )
		{
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot update SELLING_CODE)",ve));
		}
		try
		{
			// As on insert, the type must map to a non-null validation code of type 110.
			BigDecimal valcId = super.fetchValidationCode(110, sellingCodeCodeData.getSellingCodeType(),null);
			if(valcId == null)
			{
				throw new UpdateFailedException(super.getAdapterName() + " (cannot update SELLING_CODE - "+code + " lookup of VALIDATION_CODE "+sellingCodeCodeData.getSellingCodeType()+" failed)");
			} else
			{
				sellingCodes[0].setValcId(valcId );
			}
		} catch (VException ve)
		{
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot update SELLING_CODE - "+code + " lookup of VALIDATION_CODE "+sellingCodeCodeData.getSellingCodeType()+" failed)",ve));
		}
		// Unlike insert, an absent status leaves the stored status unchanged instead of falling
		// back to 11.
		int status = sellingCodeCodeData.getStatus();
		if(sellingCodeCodeData.isElementPresent())
		{
			sellingCodes[0].setValcIdStatus(super.fetchValidationCode(150, status, null));
		}
		
		String geoRegion = sellingCodeCodeData.getCountryOfOrigin();
  	  if(sellingCodeCodeData.isElementPresent())
  	  {
  	  	// The region id is set to 0 before the lookup. A lookup that does not return exactly one
  	  	// region throws before the row is written, so a successful update never stores 0.
  	  	sellingCodes[0].setGeogRegionId(new BigDecimal(0.0));
  	  	try
  	  	{
  	  		IDGeographicalRegion[] regions = geographicalRegionLookup.fetchByCode(geoRegion);
  	  		if(regions.length == 1)
  	  		{
  	  			sellingCodes[0].setGeogRegionId(regions[0].getId());
  	  		} else
  	  		{
  	  			throw new UpdateFailedException(super.getAdapterName() + " (cannot update SELLING_CODE - "+code+ " cannot find GEOG_REGION for code - "+geoRegion+")");
  	  		}
  	  	} catch (VException ve)
  	  	{
  	  		throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot update SELLING_CODE - "+code+ " lookup of GEOG_REGION for code - "+geoRegion+" failed)",ve));
  	  	}
  	  }		

		
		// When the unit and quantity are both present and the quantity is nonzero, the unit of
		// sale is resolved again. A quantity of 0.0 clears the unit of sale to null, whatever unit
		// is given.
		String uom = sellingCodeCodeData.getSaleUnitOfMeasure();
  	  if(sellingCodeCodeData.isElementPresent())
  	  {
  	  	double unitOfSaleQty = sellingCodeCodeData.getUnitOfSaleQty(); 
  	  	BigDecimal uomId = null;
  	  	if(sellingCodeCodeData.isElementPresent())
  	  	{
  	  		BigDecimal quantity = new BigDecimal(""+unitOfSaleQty);
  	  		if((!uom.equals(null)) && (!(unitOfSaleQty == 0.0)))
  	  		{
  	  			uomId = this.getUnitOfMeasure(uom,"upDate()");
  	  			sellingCodes[0].setProdUnitOfSaleId(getProdUnitOfSaleId(uomId, quantity) );
  	  		} else  // clear the product unit of sale
  	  		{
  	  			sellingCodes[0].setProdUnitOfSaleId(null);
  	  		}
  		}
  	  }  
  	
  	   
		String codeDesc = sellingCodeCodeData.getSellingCodeDescription();
  	  if(sellingCodeCodeData.isElementPresent())sellingCodes[0].setDescription( codeDesc );
  	  
  	  
  	  
  	  // Same size rules as insert: the size must exist for the entry's region and be linked to the
  	  // current product.
  	  String sizeCode = sellingCodeCodeData.getSizeCode();
  	  if(sellingCodeCodeData.isElementPresent())
  	  {
  			IDProductSize[] productSize = null;
        	try
        	{
        		productSize = getProductSize(sizeCode, sellingCodeCodeData.getGeogRegionCode());
        		if(productSize.length == 0)
        		{
        			throw new UpdateFailedException(super.getAdapterName() + " cannot update SELLING_CODE - "+ code + " (Size Code "+sizeCode+" does not exist)");
        		} else
        		{
  					IDProdSizeLink[] prodSizeLink = null;
               QQuery linkQuery = new QQuery();
               QCondition condition1 = new QCondition(new QField(IDProdSizeLink.class.getSimpleName(), "productId"), 0, prodId);
               QCondition condition2 = new QCondition(new QField(IDProdSizeLink.class.getSimpleName(), "productSizeId"), 0, productSize[0].getId());
               linkQuery.setCondition(new QCondition(condition1, 8, condition2));
               prodSizeLink = prodSizeLinkLookup.fetchQuery(linkQuery);
               if(prodSizeLink.length == 0)
               {
               	throw new UpdateFailedException(super.getAdapterName() + " cannot update SELLING_CODE - "+ code + " (Size Code: "+sizeCode+" not linked to Product: "+prodSku+")");
               } else
               {
               	sellingCodes[0].setProductSizeId(productSize[0].getId());
               }
        		}
        	} catch(VException ve)
        	{
        		throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot update SELLING_CODE)",ve));
        	}
  	  }
  	  
  	  int vu = sellingCodeCodeData.getVendingUnit();
  	  if(sellingCodeCodeData.isElementPresent())
  	  {
  	  	sellingCodes[0].setVendingUnit(new BigDecimal ((double)vu));
  	  }
  	  // createdAtId is nulled before the comparison. If the stored row had one, that change alone
  	  // makes the row differ from the clone and forces a write.
  	  sellingCodes[0].setCreatedAtId( null );
  	  if (!origSellingCode.equals(sellingCodes[0]))
  	  {
  	  	try
  	  	{
  	  		sellingCodeLookup.update(sellingCodes[0]);
  	  	} catch (VException ve)
  	  	{
  	  		throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot update SELLING_CODE)",ve));
  	  	}
  	    super.saveData(sellingCodes[0], 2);
  	  }
  	  
  	  // Metric entries are applied against the existing row id, so E, C and U behave exactly as on
  	  // insert.
  	  SellingCodeCodeData.ProductMetricsData [] metData = sellingCodeCodeData.getProductMetrics();
  	  for(int loop = 0 ; loop<metData.length; loop++)
  	  {
  	  	insertProdMetrics(sellingCodeCodeData, metData[loop], prodId, prodSku, loop, code, sellingCodes[0].getId());
  	  }

	}
	
	/**
	 * Deletes the SELLING_CODE row matched by code and the current product, whatever the unique
	 * flag says; exactly one match is required. Its metrics are deleted first, so no
	 * PRODUCT_METRIC for this product and selling code id outlives the row.
	 */
	protected void delete(ICDBData theData) throws UpdateFailedException
	{
		SellingCodeCodeData sellingCodeCodeData = (SellingCodeCodeData)theData;
		String code = sellingCodeCodeData.getSellingCode();
		
		BigDecimal sellingCodeId = null;

     	 try
       {
         IDSellingCode[] sellingCodes = getSellingCodeProdId(code, prodId);
         if(sellingCodes.length != 1) 
         {
            throw new UpdateFailedException(super.getAdapterName() + " (cannot delete from SELLING_CODE - "+code+" - record does not exist)");
         } else
         {
         	sellingCodeId = sellingCodes[0].getId();
         	deleteProductMetrics(prodId,prodSku,code, sellingCodeId);
         	try
         	{
         		sellingCodeLookup.delete(sellingCodes[0]);
         	} catch(VException ve )
         	{
         		throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot delete SELLING_CODE))",ve));
         	}
         	super.saveData(sellingCodes[0], 1);
         }
       } catch ( VException ve )
       {
         throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot delete from SELLING_CODE - "+code + ")",ve));
       }

	
		
	}

	/**
	 * Deletes every metric matching the product and selling code id and saves each one with 1. An
	 * empty result deletes nothing. A failure part-way through leaves the earlier deletions in
	 * place.
	 */
	private void deleteProductMetrics(BigDecimal prodId,String skuCode,
																		 String selCode, BigDecimal selcId) throws UpdateFailedException
	{
 	  QQuery metricQuery = new QQuery();
      QCondition condition1 = new QCondition(new QField(IDProductMetric.class.getSimpleName(), "prodId"), 0, prodId);
      QCondition condition2 = new QCondition(new QField(IDProductMetric.class.getSimpleName(), "sellingCodeId"), 0, selcId);
      metricQuery.setCondition(new QCondition(condition1, 8, condition2));
      IDProductMetric[] productMetrics = null;
      try
      {
      	productMetrics = productMetricLookup.fetchQuery(metricQuery);
      } catch (VException ve)
      {
         throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + "(cannot delete PRODUCT: "+skuCode+ " Selling Code: "+selCode+ " Error fetching PRODUCT_METRICS)",ve));
      }

     for(int x = 0; x < productMetrics.length; x++)
     {
   	  try
   	  {
     	 productMetricLookup.delete(productMetrics[x]);
   	  } catch (VException ve)
   	  {
   	     throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + "(cannot delete PRODUCT: "+skuCode+ " Selling Code: "+selCode+ " Error deleting PRODUCT_METRICS)",ve));
   	  }
   	  super.saveData(productMetrics[x], 1);
     }	
	}
	
	/**
	 * Runs insert with the post flag set, so an existing code is updated instead of rejected. The
	 * finally block clears the flag even when insert throws, so the next record is not treated as
	 * a post.
	 */
	protected void post(ICDBData theData) throws UpdateFailedException
	{
		post = true;
		try
		{
			insert(theData);
		} finally
		{
			post = false;
		}
		
		
	}
	
	/**
	 * Returns null for any keys.
	 */
	public Object fetchEqual(Object[] keys) throws UpdateFailedException
	{
		return null;
	}
	
	/**
	 * Returns null for any keys.
	 */
	public Object fetchXML1(Object[] keys) throws UpdateFailedException
	{
		return null;
	}


 		/**
 		 * Resolves a unit-of-measure code through the base class's data cache, and treats a null
 		 * result as an error. The action text appears only in the message for a lookup that
 		 * throws.
 		 */
 		private BigDecimal getUnitOfMeasure(String name,String action) throws UpdateFailedException
 		{
 			BigDecimal uomsId = null;
 			try
			{
				uomsId = super.dataCache.getUnitOfMeasure(name);
				if(uomsId == null)
				{
					throw new UpdateFailedException(super.getAdapterName() + "(lookup of UNIT_OF_MEASURE for CODE - "+ name + " no record found)");
				}
				return uomsId;
			} catch(VException ve)
			{
				throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " "+ action + " (lookup of UNIT_OF_MEASURE for CODE - "+ name + " failed)",ve));
			}
		}

/**
 * Fetches selling codes using conditions on both code and product id. Callers decide what zero,
 * one or several rows mean.
 */
private IDSellingCode[] getSellingCodeProdId(String code, BigDecimal prodId) throws UpdateFailedException
{
	QQuery query = new QQuery();
	QCondition condition1 = new QCondition(new QField(IDSellingCode.class.getSimpleName(), "code"), 0, code);
	QCondition condition2 = new QCondition(new QField(IDSellingCode.class.getSimpleName(), "prodId"), 0, prodId);
	query.setCondition(new QCondition(condition1, 8, condition2));
	IDSellingCode[] sellingCode = null;
	try
	{
		sellingCode = sellingCodeLookup.fetchQuery(query);
	} catch(VException ve)
	{
		throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + "(cannot insert record - SELLING_CODE: "+code + ")",ve));
	}

	
	return sellingCode;	
	
}
/**
 * Fetches selling codes by code alone through the BoKey lookup; used in global mode.
 */
private IDSellingCode[] getSellingCode(String code) throws UpdateFailedException
{
	IDSellingCode[] sellingCode = null;
	try
	{
		sellingCode = sellingCodeBoKeyLookup.fetchByCode(code);
	} catch(VException ve)
	{
		throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + "(cannot insert record - SELLING_CODE: "+code + ")",ve));
	}

	
	return sellingCode;	
	
}

	/**
	 * Resolves the region code to one region id, stores it in geogId, then fetches product sizes
	 * using conditions on size code and that region. An unknown region fails before the size query
	 * runs.
	 */
	private IDProductSize[] getProductSize(String sizeCode, String geogCode) throws UpdateFailedException
	{
		geogId = getGeogRegionId(geogCode);
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField(IDProductSize.class.getSimpleName(), "code"), 0, sizeCode);
		QCondition condition2 = new QCondition(new QField(IDProductSize.class.getSimpleName(), "geogRegionId"), 0, geogId);
		query.setCondition(new QCondition(condition1, 8, condition2));
		IDProductSize[] productSize = null;
		try
		{
			productSize = productSizeLookup.fetchQuery(query);
		} catch (VException ve)
		{
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName()+"(cannot fetch PRODUCT_SIZE - "+sizeCode+ " lookup failed)",ve));
		}
		return productSize;
	}
	
	/**
	 * Exactly one region must match; zero or several matches are both reported as no record found.
	 */
	private BigDecimal getGeogRegionId(String geogCode) throws UpdateFailedException
	{
		try
		{
			IDGeographicalRegion[] regions = geographicalRegionLookup.fetchByCode(geogCode);
			if(regions.length == 1)
			{
				return regions[0].getId();
			} else
			{
				throw new UpdateFailedException(super.getAdapterName()+ " (cannot fetch GEOG_REGION - "+geogCode+" no record found.)");
			}
		} catch (VException ve)
		{
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName()+ " (cannot fetch GEOG_REGION - "+geogCode+" no record found.)",ve));
		}
	}

/**
 * Reads the Selling_Code_Unique parameter for this instance's organisational unit. The
 * organisationalUnitId config string is parsed as a BigDecimal when set; when unset, the orgUnit
 * condition is built with null. Further conditions relate the value's subSystemParameter to the
 * parameter id, and the parameter's subSystemId to a sub-system whose type code is CD.
 */
protected boolean getUniqueValue() throws UpdateFailedException
{
   IDSubSystemParamValue[] subSystemParamValue = null;
   BigDecimal orgUnitId = null;

      final IConfigManager configManager = ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance());
      final IConfigManager.StringConfig organisationalUnitId = configManager.getDynamicString("organisationalUnitId", null);

      if(organisationalUnitId.value != null)
         orgUnitId = new BigDecimal(organisationalUnitId.value);

      final QQuery query = new QQuery();

      final QCondition con1 = new QCondition(new QField(IDSubSystemParamValue.class.getSimpleName(), "orgUnit"), 0, orgUnitId);
      final QCondition con2 = new QCondition(new QField("IDSubSystemParam", "name"), 0, "Selling_Code_Unique");
      final QCondition con3 = new QCondition(new QField("IDSubSystem", "typeCode"), 0, "CD");
      final QCondition con4 = new QCondition(new QField(IDSubSystemParamValue.class.getSimpleName(), "subSystemParameter"), 0, new QField("IDSubSystemParam", "id"));
      final QCondition con5 = new QCondition(new QField("IDSubSystemParam", "subSystemId"), 0, new QField("IDSubSystem", "id"));
      final QCondition con6 = new QCondition(con1, 8, con2);
      final QCondition con7 = new QCondition(con3, 8, con4);
      final QCondition con8 = new QCondition(con5, 8, con6);
      final QCondition qc   = new QCondition(con7, 8, con8);

      query.setCondition(qc);

      try
      {
         subSystemParamValue = subSystemParamValueLookup.fetchQuery(query);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + ".activityTypeExists() (cannot fetch record from SubSystemParamValue for Name: Selling_Code_Unique and OrguId: "+orgUnitId+" lookup failed)", ve));
      }

      // No row at all makes initialization fail. Otherwise only the first row counts, and its
      // value gives true only for true in any letter case: TRUE gives true, yes gives false.
      if(subSystemParamValue.length == 0)
         throw new UpdateFailedException(super.getAdapterName() + " No record found for Selling_Code_Unique and OrgUnit: "+orgUnitId+" in AppSubSystemParams.)");
      else
        return (subSystemParamValue[0].getValue().equalsIgnoreCase("true")?true:false);

}
   
	/**
	 * Finds the PROD_UNIT_OF_SALE for the given unit, the prodId field and the quantity; with
	 * several matches the first is used, and none is an error. Because prodId comes from the
	 * field, this must run while the product set by processLogicalRecord is current.
	 */
	protected BigDecimal getProdUnitOfSaleId(BigDecimal uomId, BigDecimal quantity) throws UpdateFailedException
	{
		QQuery unitQuery = new QQuery();
		QCondition condition1 = new QCondition(new QField(IDProductUnitOfSale.class.getSimpleName(), "unitOfMeasureId"), 0, uomId);
		QCondition condition2 = new QCondition(new QField(IDProductUnitOfSale.class.getSimpleName(), "prodId"), 0, prodId);
		QCondition condition3 = new QCondition(new QField(IDProductUnitOfSale.class.getSimpleName(), "quantity"), 0, quantity);

		QCondition condition4 = new QCondition(condition1, 8, condition2);
		unitQuery.setCondition(new QCondition(condition3, 8, condition4));
		try
		{
			IDProductUnitOfSale[] puos = prodUnitOfSaleLookup.fetchQuery(unitQuery);
			if(puos.length > 0)
			{
				return puos[0].getId();
			} else
			{
				throw new UpdateFailedException(super.getAdapterName() + " (cannot insert SELLING_CODE. Cannot find PROD_UNIT_OF_SALE for unit of measure id - "+uomId+ " and quanitiy - "+quantity+")");
			}
		} catch(VException ve)
		{
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot insert SELLING_CODE. Lookup of PROD_UNIT_OF_SALE for unit of measure id - "+uomId+ " and quanitiy - "+quantity+" failed)",ve));
		}
	}
 
 	/**
 	 * Same cache lookup as getUnitOfMeasure, but with the SKU in the error text; it resolves every
 	 * metric unit.
 	 */
 	private BigDecimal getUomId(String uomCode,String skuCode) throws UpdateFailedException 
 	{
 		 BigDecimal uomsId = null ;
 		 try
 		 {
 			 uomsId = super.dataCache.getUnitOfMeasure(uomCode);
 			 if(uomsId == null)
 			 {
 				  throw new UpdateFailedException(super.getAdapterName() + "(Failed for PRODUCT: "+skuCode+ " - Unit of Measure: "+uomCode+" not found)");
 			 }
 			 return uomsId;
 		 } catch(VException ve)
 		 {
 			 throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + "Failed for PRODUCT: "+skuCode+ " - Failed to lookup UNIT_OF_MEASURE for code "+uomCode,ve));
 		 }
 	}
 	
 	   /**
 	    * Applies the present fields of a metric entry to an existing metric, and writes it only if
 	    * it differs from a clone taken first. Unlike the insert path, when the shelf-edge quantity
 	    * is present and any of dry weight, weight, volume or length holds a value other than
 	    * Double.NEGATIVE_INFINITY, the unit UOM is explicitly set to null.
 	    */
 	   public void updateProductMetric( IDProductMetric productMetric, SellingCodeCodeData.ProductMetricsData mData, String skuCode )throws UpdateFailedException
      {
         IDProductMetric saveProdMetric = (IDProductMetric) productMetric.clone();

         double dryWeight = mData.getDryWeight();
         if (mData.isElementPresent())
         {
            productMetric.setDryWeight( dryWeight );
            String dryWeightUnom = mData.getDryWeightUnom();
            productMetric.setDryWeightUom(getUomId(dryWeightUnom, skuCode));
         }

         double weight = mData.getWeight();
         if (mData.isElementPresent())
         {
            productMetric.setWeight( weight );
            String weightUnom = mData.getWeightUnom();
            productMetric.setWeightUom(getUomId(weightUnom, skuCode));
         }

         double volume = mData.getVolume();
         if (mData.isElementPresent())
         {
            productMetric.setVolume(volume);
            String volumeUnom = mData.getVolumeUnom();
            productMetric.setVolumeUom(getUomId(volumeUnom, skuCode));
         }

         double perUnit = mData.getPerUnit();
         if (mData.isElementPresent())
         {
            productMetric.setPerUnit( perUnit );
            String perUnitUnom = mData.getUnomPerUnit();
            productMetric.setPerUnitUom(getUomId(perUnitUnom, skuCode));
         }

         int labelQuantity = mData.getLabelQuantity();
         if (mData.isElementPresent())
         {
            productMetric.setNumberLabels( labelQuantity );
         }
         boolean barcodeLocal = mData.getBarcodeLocal();
         if (mData.isElementPresent())
         {
            productMetric.setBarcodeLocal( barcodeLocal );
         }
         else
            productMetric.setBarcodeLocal( false );

         double length = mData.getLength();
         if (mData.isElementPresent())
         {
            productMetric.setLength(length);
            String lengthUnom = mData.getLengthUnom();
            productMetric.setLengthUom(getUomId(lengthUnom, skuCode));
         }

         mData.getDimensions();
         if (mData.isElementPresent())
         {
            String dimUnom = mData.getDimensionUnom();
            if (mData.isElementPresent())
            {
               productMetric.setDimUom(getUomId(dimUnom, skuCode));
            }
            double dimHeight = mData.getDimensionHeight();
            if (mData.isElementPresent())
            {
               productMetric.setDimHeight(dimHeight);
            }
            double dimWidth = mData.getDimensionWidth();
            if (mData.isElementPresent())
            {
               productMetric.setDimWidth(dimWidth);
            }
            double dimLength = mData.getDimensionLength();
            if (mData.isElementPresent())
            {
               productMetric.setDimLength(dimLength);
            }
         }

         double usage = mData.getUsage();
         if (mData.isElementPresent())
         {
            productMetric.setUsage(usage);
            String usageUnom = mData.getUsageUnom();
            productMetric.setUsageUom(getUomId(usageUnom, skuCode));
         }

         double shelfEdgeQty = mData.getShelfEdgePackQty();
         if (mData.isElementPresent())
         {
            productMetric.setQuantity(shelfEdgeQty);
            String unom = mData.getShelfEdgePackQtyUOM();


            if((productMetric.getDryWeight() == Double.NEGATIVE_INFINITY)
                  &&
                  (productMetric.getWeight() == Double.NEGATIVE_INFINITY)
                  &&
                  (productMetric.getVolume() == Double.NEGATIVE_INFINITY)
                  &&
                  (productMetric.getLength() == Double.NEGATIVE_INFINITY)
                  )
            {
               productMetric.setUnitUom(getUomId(unom, skuCode));
            } else
               productMetric.setUnitUom(null);

         }

         // Comparing with the clone skips both the update and the saveData call when the entry
         // changed nothing.
         if (!productMetric.equals(saveProdMetric))
         {
            try
            {
               productMetricLookup.update(productMetric);
            } catch(VException ve)
            {
               throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + "(cannot update PRODUCT_METRIC: "+skuCode+ ", the update failed)",ve));
            }
            super.saveData(productMetric, 2);
         }
      }

}
