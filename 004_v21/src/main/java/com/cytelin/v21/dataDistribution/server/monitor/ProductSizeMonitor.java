/*
 * Turns a batch of change records about product sizes, product-size links and product-to-org-unit
 * links into size and SKU-size link records, each emitted to a target org unit. For a size record,
 * the targets are the org units of the cached type that are linked to the size's geographical
 * region or to any region below it. For a link record, those targets are narrowed to the org units
 * the product is linked to. processChangeRequest drives the work and needs initializeMonitor to
 * have filled the lookup fields first. The helpers share state through fields: a cached region id
 * with its org-unit list, a cached product id with its org-unit list, and sizeCode and sizeGeorId,
 * which fetchProductSizeCode fills for its caller. When a product or size is not yet stored, its
 * data is taken from other records in the same batch.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DProdSizeLinkData;
import com.cytelin.v21.codegen.server.DProductData;
import com.cytelin.v21.codegen.server.DProductOrgUnitLinkData;
import com.cytelin.v21.codegen.server.DProductSizeData;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLink;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDProdSizeLink;
import com.cytelin.v21.iface.IDProdSizeLinkLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDProductSize;
import com.cytelin.v21.iface.IDProductSizeLookup;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import uk.co.calvanex.beanstore.posbase.ISize;
import uk.co.calvanex.beanstore.posbase.ISizeLookup;
import uk.co.calvanex.beanstore.posbase.ISkuProdsizeLink;
import uk.co.calvanex.beanstore.posbase.ISkuProdsizeLinkLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Methods pass intermediate results through the instance fields below rather than through
 * parameters alone, so the order in which they run matters.
 */
public class ProductSizeMonitor extends ChangeMonitor {
	
	/**
	 * Each lookup stays null until initializeMonitor assigns it, and the other methods call them
	 * without null checks.
	 */
	ISizeLookup sizeLookup = null;
	/**
	 * Scratch holder for the SKU-size link being emitted, reassigned before every emitXML2 call.
	 */
	ISkuProdsizeLink skuProdsizeLink = null;
	ISkuProdsizeLinkLookup skuProdsizeLinkLookup = null;
	IDOrgUnitLookup orgUnitLookup = null;
	IDProductLookup productLookup = null;
	IDProductSizeLookup productSizeLookup = null;
	IDGeographicalRegionLookup geographicalRegionLookup = null;
	IDGeogRegionOrgUnitLinkLookup geogRegionOrgUnitLinkLookup = null;
	IDOrganisationalUnitTypeConstantIndexLookup orgUnitTypeConstantIndexLookup = null;
	IDProductOrgUnitLinkLookup productOrgUnitLinkLookup = null;
	IDProdSizeLinkLookup prodSizeLinkLookup = null;
	
	/**
	 * Id of the org-unit type fetched by constant 2 at the start of each request.
	 * getGeoRegionOrgUnitLinks, getOrgUnitsForProduct and processChangeRequest compare org-unit
	 * types against it, so it must be set before they run.
	 */
	BigDecimal orguTypeId = null;
	/**
	 * Region whose tree is currently held in des and whose linked org units are in orguVector; a
	 * record with the same region reuses both instead of querying again.
	 */
	BigDecimal savedGeogId = null;
	/**
	 * Product for which prodOrgUnitVector was last built in the size-link branch of the first
	 * pass.
	 */
	BigDecimal savedProdId = null;
	
	/**
	 * Org-unit lists: orguVector comes from the region tree, prodOrgUnitVector from the product's
	 * links, and targetOrguVector is their intersection, which is what records are emitted to.
	 */
	Vector orguVector = new Vector();
	Vector targetOrguVector = new Vector();
	Vector prodOrgUnitVector = new Vector();
	Vector des = new Vector();
	
	/**
	 * Code and region of the size being handled, taken either from the stored size or from a batch
	 * record by fetchProductSizeCode; a null sizeGeorId after that call means the size was found
	 * nowhere.
	 */
	String sizeCode = null;
	BigDecimal sizeGeorId = null;
	
	/**
	 * Resolves each lookup by its registered name and casts it to the expected interface; a lookup
	 * of the wrong type fails here with a ClassCastException.
	 */
	protected void initializeMonitor() throws VException {
		
		sizeLookup = (ISizeLookup) getLookup("SizeLookup");
		skuProdsizeLinkLookup = (ISkuProdsizeLinkLookup) getLookup("SkuProdsizeLinkLookup");
		orgUnitLookup = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
		productLookup = (IDProductLookup) getLookup("DProductLookup");
		productSizeLookup = (IDProductSizeLookup) getLookup("DProductSizeLookup");
		geographicalRegionLookup = (IDGeographicalRegionLookup) getLookup("DGeographicalRegionLookup");
		geogRegionOrgUnitLinkLookup = (IDGeogRegionOrgUnitLinkLookup) getLookup("DGeogRegionOrgUnitLinkLookup");
		orgUnitTypeConstantIndexLookup = (IDOrganisationalUnitTypeConstantIndexLookup) getLookup("DOrganisationalUnitTypeConstantIndexLookup");
		productOrgUnitLinkLookup = (IDProductOrgUnitLinkLookup) getLookup("DProductOrgUnitLinkLookup");
		prodSizeLinkLookup = (IDProdSizeLinkLookup) getLookup("DProdSizeLinkLookup");
		
	}
	
	/**
	 * Works in two passes over the same change array: the first handles size and size-link records
	 * in array order, the second handles product-org-unit link records.
	 */
	protected void processChangeRequest(IChangeRequest request)
			throws PosException, VException {
		
		ISize size = null;
		
		// Only the first returned type is used, so the lookup must yield at least one type for
		// constant 2.
		IDOrganisationalUnitType[] orgUnitType = orgUnitTypeConstantIndexLookup.fetchByConstant(2);
		orguTypeId = orgUnitType[0].getId();
		// savedGeogId and savedProdId are cleared for each request, so the vectors they guard
		// are read again.
		savedGeogId = null;
		savedProdId = null;
		
		// When the mapping cannot be set for the system client, the request is dropped before any
		// record is read.
		if (!setMapping(getSystemClient())) {
			return;
		}
		
		Object[] data = request.getChanges();
		
		for (int i = 0; i < data.length; i++) {
			// Size records are emitted to every org unit in the region tree, with no filtering by
			// product.
			if (data[i] instanceof DProductSizeData) {
				DProductSizeData productSizeData = (DProductSizeData) data[i];
				// After the reset, savedGeogId is null, so the first record always rebuilds the
				// cache. For records with regions 5, 5, 7, the tree is queried only twice.
				if (!(productSizeData.geogRegionId.equals(savedGeogId))) {
					savedGeogId = productSizeData.geogRegionId;
					des = getDescendants(productSizeData.geogRegionId);
					orguVector = getGeoRegionOrgUnitLinks(des);
				}
				
				for (Enumeration enumeration = orguVector.elements(); enumeration.hasMoreElements();) {
					BigDecimal targetOrgUnit = (BigDecimal) enumeration.nextElement();
					
					// Action 1 builds a new size from the code alone; any other action looks up
					// the stored size by code and emits it with 4, or logs the missing code once
					// per target org unit.
					if (productSizeData._action == 1) {
						size = sizeLookup.fetchEmpty();
						size.setSizeCode(productSizeData.code);
						emitXML2(size, targetOrgUnit, 1);
						
					} else {
						size = sizeLookup.fetchEqual(productSizeData.code);
						
						if (size != null) {
							emitXML2(size, targetOrgUnit, 4);
							
						} else {
							logNoData(productSizeData.code, "PRODUCT_SIZE");
						}
					}
				}
				
			} else if (data[i] instanceof DProdSizeLinkData) {
				DProdSizeLinkData prodSizeLinkData = (DProdSizeLinkData) data[i];
				// A link record whose product is not in the store is skipped without any log
				// entry.
				IDProduct product = productLookup.fetchEqual(prodSizeLinkData.productId);
				if (product != null) {
					IDProductSize productSize = productSizeLookup.fetchEqual(prodSizeLinkData.productSizeId);
					// The size is not stored yet, so it is searched for among the batch's size
					// records. Both fields are cleared first because fetchProductSizeCode leaves
					// them unchanged when nothing matches, and values from an earlier record would
					// otherwise pass the null check.
					if (productSize == null) {
						sizeCode = null;
						sizeGeorId = null;
						fetchProductSizeCode(data,prodSizeLinkData.productSizeId);
						if (sizeGeorId == null) {
							continue;
						}
					} else {
						sizeCode = productSize.getCode();
						sizeGeorId = productSize.getGeogRegionId();
					}
					
					// The intersection is recomputed only when the region or the product changed;
					// otherwise the targetOrguVector left by the previous link record is reused.
					boolean rebuiltGeog = false;
					if (!(sizeGeorId.equals(savedGeogId))) {
						savedGeogId = sizeGeorId;
						des = getDescendants(sizeGeorId);
						orguVector = getGeoRegionOrgUnitLinks(des);
						rebuiltGeog = true;
					}
					
					boolean rebuiltProd = false;
					if (!(product.getId().equals(savedProdId))) {
						savedProdId = product.getId();
						prodOrgUnitVector = getOrgUnitsForProduct(product.getId());
						rebuiltProd = true;
					}
					
					if (rebuiltGeog || rebuiltProd) {
						targetOrguVector = buildTargetOrgUnits(orguVector,prodOrgUnitVector);
					}
					
					// The loop header does not advance the enumeration. Each branch calls
					// nextElement exactly once, the miss branch included, and without that call
					// the loop would never end.
					for (Enumeration enumeration = targetOrguVector.elements(); enumeration.hasMoreElements();) {
						if (prodSizeLinkData._action == 1) {
							skuProdsizeLink = skuProdsizeLinkLookup.fetchEmpty();
							skuProdsizeLink.setSkuCode(product.getSku());
							skuProdsizeLink.setSizeCode(sizeCode);
							emitXML2(skuProdsizeLink, (BigDecimal) enumeration.nextElement(), 1);
							
						} else {
							// The stored SKU-size link is looked up by size code and SKU.
							skuProdsizeLink = skuProdsizeLinkLookup.fetchEqual(sizeCode,product.getSku());
							
							if (skuProdsizeLink != null) {
								emitXML2(skuProdsizeLink, (BigDecimal) enumeration.nextElement(), 4);
								
							} else {
								enumeration.nextElement();
								String err = "Sku "+product.getSku()+",Size "+sizeCode;
								logNoData(err, "SKU_PRODSIZE_LINK");
							}
						}
					}
				}
			}
		}
		
		// Second pass: links between products and org units, which can add or refresh SKU-size
		// links for the org units involved.
		String skuCode = null;
		
		DProductOrgUnitLinkData[] productOrgUnitLinkData = null;
		Vector prodVector = new Vector();
		// The record class is loaded on first use and kept in a static field. checkForDataTypes is
		// given the change array and that class, and its result is cast to an array of it.
		productOrgUnitLinkData = (DProductOrgUnitLinkData []) checkForDataTypes(data,productOrgUnitLinkDataClass == null ? productOrgUnitLinkDataClass = loadClass("com.cytelin.v21.codegen.server.DProductOrgUnitLinkData"):productOrgUnitLinkDataClass);
	  
		for (int i=0;i<productOrgUnitLinkData.length;i++) {
			
			BigDecimal productId = productOrgUnitLinkData [i].prodId;
			prodVector = new Vector();
			IDProduct product = productLookup.fetchEqual(productId);
			// If the product is not stored, its SKU comes from the first DProductData in the batch
			// with the same id; with no match, the link record is skipped.
			if (product == null) {
				skuCode = null;
				DProductData[] productData = null;
				productData = (DProductData []) checkForDataTypes(data,productDataClass == null ? productDataClass = loadClass("com.cytelin.v21.codegen.server.DProductData"):productDataClass);
				
				for (int y = 0; y < productData.length; y++) {
					if (productData[y].id.equals(productId)) {
						skuCode = productData[y].sku;
						break;
					}
				}
				if (skuCode == null) {
					continue;
				}
			} else {			
				skuCode = product.getSku();
			}
			
			// Action 3 applies only to products that already have stored size links; with none,
			// nothing is emitted.
			if (productOrgUnitLinkData[i]._action == 3) {
				QQuery query = new QQuery();
				QCondition condition1 = new QCondition(new QField("IDProdSizeLink", "productId"),0, productId);
				query.setCondition(condition1);
				IDProdSizeLink[] prodSizeLink = prodSizeLinkLookup.fetchQuery(query);
				if (prodSizeLink.length == (0)) {
					continue;
				}
				
				// If the linked org unit is not of the cached type, the units returned by
				// orgUnitCache.getDescendants for type 2 are used instead; otherwise the org unit
				// itself is the only product target. The fetched org unit is dereferenced
				// directly, so it must exist.
				if (! (orgUnitLookup.fetchEqual(productOrgUnitLinkData [i].orguId)).getType().equals(orguTypeId)) {
					Vector descVector = orgUnitCache.getDescendants(productOrgUnitLinkData[i].orguId, new Integer(2), false);
					
					for (Enumeration enumeration = descVector.elements(); enumeration.hasMoreElements();) {
						prodVector.add(enumeration.nextElement());
					}
					// prodVector is created afresh for each link record. After this assignment
					// prodOrgUnitVector and prodVector are the same Vector, and later adds to one
					// show in the other.
					prodOrgUnitVector=prodVector;
				} else {
					prodVector.add(productOrgUnitLinkData[i].orguId);
					prodOrgUnitVector=prodVector;
				}
				
				// For each stored size link, the size is resolved from the store, the region cache
				// is refreshed if needed, and the existing SKU-size link is emitted with 4, or
				// logged when it is missing.
				for (int y = 0; y < prodSizeLink.length; y++) {
					IDProductSize productSize = productSizeLookup.fetchEqual(prodSizeLink[y].getProductSizeId());
					sizeCode = productSize.getCode();
					sizeGeorId = productSize.getGeogRegionId();
					if (!sizeGeorId.equals(savedGeogId)) {
						savedGeogId = sizeGeorId;
						des = getDescendants(sizeGeorId);
						orguVector = getGeoRegionOrgUnitLinks(des);
					}
					// Rebuilt for every size, because prodOrgUnitVector was replaced for this
					// record and the cached target list may belong to another product.
					targetOrguVector = buildTargetOrgUnits(orguVector,prodOrgUnitVector);
					
					for (Enumeration enumeration = targetOrguVector.elements(); enumeration.hasMoreElements();) {
						// The same lookup is repeated for each target org unit, so a missing link
						// is logged once per target.
						skuProdsizeLink = skuProdsizeLinkLookup.fetchEqual(sizeCode,skuCode);
						if (skuProdsizeLink != null) {
							emitXML2(skuProdsizeLink, (BigDecimal) enumeration.nextElement(), 4);
						} else {
							enumeration.nextElement();
							String err = "Sku "+skuCode+",Size "+sizeCode;
							logNoData(err, "SKU_PRODSIZE_LINK");
						}
					}
				}
			}
			
			// Action 1 is skipped when any ancestor of the org unit already has a link to this
			// product, as checkAncestorsWithLinks reports.
			if (productOrgUnitLinkData[i]._action == 1) {
				if (!checkAncestorsWithLinks(productOrgUnitLinkData[i].orguId,productOrgUnitLinkData[i].prodId)) {
					
					QQuery query = new QQuery();
					QCondition condition1 = new QCondition(new QField("IDProdSizeLink", "productId"),0, productOrgUnitLinkData[i].prodId);
					query.setCondition(condition1);
					IDProdSizeLink[] prodSizeLink = prodSizeLinkLookup.fetchQuery(query);
					DProdSizeLinkData[] prodSizeLinkData = null;
					// Size links for this product may also arrive in the same batch, not yet
					// stored.
					prodSizeLinkData = (DProdSizeLinkData []) checkForDataTypes(data,prodSizeLinkDataClass == null ? prodSizeLinkDataClass = loadClass("com.cytelin.v21.codegen.server.DProdSizeLinkData"):prodSizeLinkDataClass);
					
                    // The work continues if either source has size links. The batch array can hold
                    // links for other products, which the loop below skips.
                    if (prodSizeLink.length != 0 || prodSizeLinkData.length != 0) {
                        if (! (orgUnitLookup.fetchEqual(productOrgUnitLinkData [i].orguId)).getType().equals(orguTypeId)) {
                            Vector descVector = orgUnitCache.getDescendants(productOrgUnitLinkData[i].orguId, new Integer(2), false);
                            
                            for (Enumeration enumeration = descVector.elements(); enumeration.hasMoreElements();) {
                                prodVector.add(enumeration.nextElement());
                            }
                            prodOrgUnitVector=prodVector;
                        } else {
                            prodVector.add(productOrgUnitLinkData[i].orguId);
                            prodOrgUnitVector=prodVector;
                        }
                        
                        // Stored size links yield new SKU-size link records, emitted with action 1
                        // to the intersection for this org unit.
                        for (int y = 0; y < prodSizeLink.length; y++) {
                            IDProductSize productSize = productSizeLookup.fetchEqual(prodSizeLink[y].getProductSizeId());
                            sizeCode = productSize.getCode();
                            sizeGeorId = productSize.getGeogRegionId();
                            if (!sizeGeorId.equals(savedGeogId)) {
                                savedGeogId = sizeGeorId;
                                des = getDescendants(sizeGeorId);
                                orguVector = getGeoRegionOrgUnitLinks(des);
                            }
                            targetOrguVector = buildTargetOrgUnits(orguVector,prodOrgUnitVector);
                            for (Enumeration enumeration = targetOrguVector.elements(); enumeration.hasMoreElements();) {
                                skuProdsizeLink = skuProdsizeLinkLookup.fetchEmpty();
                                skuProdsizeLink.setSizeCode(sizeCode);
                                skuProdsizeLink.setSkuCode(skuCode);
                                emitXML2(skuProdsizeLink, (BigDecimal) enumeration.nextElement(), 1);
                            }
                        }
                        
                        // Batch size links for this product are handled the same way, with the
                        // size resolved from the store or, failing that, from the batch as in the
                        // first pass.
                        for (int y = 0; y < prodSizeLinkData.length; y++) {
                            if (!prodSizeLinkData[y].productId.equals(productOrgUnitLinkData[i].prodId)) {
                                continue;
                            }
                            IDProductSize productSize = productSizeLookup.fetchEqual(prodSizeLinkData[y].productSizeId);
                            if (productSize == null) {
                                sizeCode = null;
                                sizeGeorId = null;
                                fetchProductSizeCode(data,prodSizeLinkData[y].productSizeId);
                                if (sizeGeorId == null) {
                                    continue;
                                }
                            } else {
                                sizeCode = productSize.getCode();
                                sizeGeorId = productSize.getGeogRegionId();
                            }
                            if (!sizeGeorId.equals(savedGeogId)) {
                                savedGeogId = sizeGeorId;
                                des = getDescendants(sizeGeorId);
                                orguVector = getGeoRegionOrgUnitLinks(des);
                            }
                            targetOrguVector = buildTargetOrgUnits(orguVector,prodOrgUnitVector);
                            for (Enumeration enumeration = targetOrguVector.elements(); enumeration.hasMoreElements();) {
                                skuProdsizeLink = skuProdsizeLinkLookup.fetchEmpty();
                                skuProdsizeLink.setSizeCode(sizeCode);
                                skuProdsizeLink.setSkuCode(skuCode);
                                emitXML2(skuProdsizeLink, (BigDecimal) enumeration.nextElement(), 1);
                            }
                        }
                        
                        // After the new links are emitted, the product's org units are rebuilt
                        // from all of its stored org-unit links, and the existing stored SKU-size
                        // links are re-emitted with 4 to that wider intersection. This assignment
                        // also ends the sharing with prodVector.
                        prodOrgUnitVector = getOrgUnitsForProduct(productOrgUnitLinkData[i].prodId);
                        
                        if (prodOrgUnitVector != null) {
                            for (int y = 0; y < prodSizeLink.length; y++) {
                                IDProductSize productSize = productSizeLookup.fetchEqual(prodSizeLink[y].getProductSizeId());
                                sizeCode = productSize.getCode();
                                sizeGeorId = productSize.getGeogRegionId();
                                if (!sizeGeorId.equals(savedGeogId)) {
                                    savedGeogId = sizeGeorId;
                                    des = getDescendants(sizeGeorId);
                                    orguVector = getGeoRegionOrgUnitLinks(des);
                                }
                                targetOrguVector = buildTargetOrgUnits(orguVector,prodOrgUnitVector);
                                for (Enumeration enumeration = targetOrguVector.elements(); enumeration.hasMoreElements();) {
                                    // A missing stored link is logged rather than emitted, once
                                    // per target org unit.
                                    skuProdsizeLink = skuProdsizeLinkLookup.fetchEqual(sizeCode,skuCode);
                                    if (skuProdsizeLink != null) {
                                        emitXML2(skuProdsizeLink, (BigDecimal) enumeration.nextElement(), 4);
                                    } else {
                                        enumeration.nextElement();
                                        String err = "Sku "+skuCode+",Size "+sizeCode;
                                        logNoData(err, "SKU_PRODSIZE_LINK");
                                    }
                                }
                            }
                        }
                    }
				}
			}
		}
	}
	
	/**
	 * Returns true as soon as one ancestor has at least one product-org-unit link for prodId. It
	 * returns false when getAncestors gives null, an empty list, or no ancestor matches. Each
	 * ancestor costs one query.
	 */
	protected boolean checkAncestorsWithLinks(BigDecimal orguId,BigDecimal prodId)
			throws PosException, VException {
		
		Vector ancestorVector = orgUnitCache.getAncestors(orguId, null, false);
		if (ancestorVector == null) {
            return(false);
		}
		for (Enumeration enumeration = ancestorVector.elements(); enumeration.hasMoreElements();) {
			BigDecimal ancestorId = (BigDecimal) enumeration.nextElement();
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, prodId);
			QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, ancestorId);
			// The product and org-unit conditions are joined with operator 8 into one query.
			query.setCondition(new QCondition(condition1, 8, condition2));
			
			IDProductOrgUnitLink[] productOrgUnitLink = productOrgUnitLinkLookup.fetchQuery(query);
			if (productOrgUnitLink.length != 0) {
				return(true);
			}
		}
		return(false);
	}
	
	/**
	 * Scans the batch's size records for psizId and writes the match into sizeCode and sizeGeorId.
	 * There is no break, so the last matching record wins, and with no match the fields keep
	 * whatever the caller set.
	 */
	protected void fetchProductSizeCode(Object [] data,BigDecimal psizId)
			throws PosException, VException {
		
        DProductSizeData[] productSizeData = null;
		
		// Same lazy class loading as in processChangeRequest, cached in its own static field.
		productSizeData = (DProductSizeData []) checkForDataTypes(data,productSizeDataClass == null ? productSizeDataClass = loadClass("com.cytelin.v21.codegen.server.DProductSizeData"):productSizeDataClass);
		for (int y = 0; y < productSizeData.length; y++) {
			if (productSizeData[y].id.equals(psizId)) {
				sizeCode = productSizeData[y].code;
				sizeGeorId = productSizeData[y].geogRegionId;
			}
		}
	}
	
	/**
	 * Returns the ids of the regions whose parent is the given region, one query per call, and an
	 * empty Vector when there are none.
	 */
	protected Vector getChildren(BigDecimal geographicalRegionId)
			throws PosException, VException {
		
		Vector gR = new Vector();
		IDGeographicalRegion[] geographicalRegion = null;
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDGeographicalRegion", "parent"), 0, geographicalRegionId);
		query.setCondition(condition1);
		geographicalRegion = geographicalRegionLookup.fetchQuery(query);
		
		for (int x = 0; x < geographicalRegion.length; x++) {
			gR.add(geographicalRegion[x].getId());
		}
		return gR;
	}
	
	/**
	 * Returns the region followed by each child and that child's own result, depth first. A region
	 * with no children gives a one-element list. For a region A with one leaf child B,
	 * getDescendants(B) is [B] and getDescendants(A) is [A, B].
	 */
	public Vector getDescendants(BigDecimal geographicalRegionId)
			throws PosException, VException {
		
		final Vector descendants = new Vector();
		
		descendants.add(geographicalRegionId);
		Vector georChildIds = getChildren(geographicalRegionId);
		
		if (georChildIds == null || georChildIds.size() == 0) {
			return descendants;
		} else {
			for (Enumeration enumeration = georChildIds.elements(); enumeration.hasMoreElements();) {
				final BigDecimal georChildId = (BigDecimal) enumeration.nextElement();
				// The child is added and then the child's own result minus its first element,
				// which is the child itself, so no id appears twice. With A over B and B over C,
				// getDescendants(B) is [B, C] and A gives [A, B] plus [C], which is [A, B, C].
				descendants.add(georChildId);
				final Vector childDescendants = getDescendants(georChildId);
				if (childDescendants != null) {
					descendants.addAll(childDescendants.subList(1, childDescendants.size()));
				}
			}
			
			return descendants.size() == 0 ? null : descendants;
		}
	}
	
	/**
	 * Runs one link query per region plus one org-unit fetch per link found, and keeps only the
	 * org units of the cached type. Results follow region order, and an org unit linked to several
	 * regions appears once per link.
	 */
	public Vector getGeoRegionOrgUnitLinks(Vector descendants)
			throws PosException, VException {
		
		Vector orguVector = new Vector();
		for (Enumeration enumeration = descendants.elements(); enumeration.hasMoreElements();) {
			
			BigDecimal geographicalRegionId = (BigDecimal) enumeration.nextElement();
			
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDGeogRegionOrgUnitLink", "geogRegion"), 0, geographicalRegionId);
			// The constant is matched as the string "2" here, while processChangeRequest fetches
			// the org-unit type with the int 2.
			QCondition condition2 = new QCondition(new QField("IDGeogRegionOrgUnitLink", "constant"), 0, "2");
			query.setCondition(new QCondition(condition1, 8, condition2));
			
			IDGeogRegionOrgUnitLink[] geogRegionOrgUnitLink = geogRegionOrgUnitLinkLookup.fetchQuery(query);
			
			for (int x = 0; x < geogRegionOrgUnitLink.length; x++) {
				
				IDOrgUnit orgUnit = orgUnitLookup.fetchEqual(geogRegionOrgUnitLink[x].getOrgUnit());
				if ((orgUnit.getType()).equals(orguTypeId)) {
					orguVector.add(orgUnit.getId());
				}
			}
		}
		return orguVector;
	}
	
	/**
	 * Collects the org units a product reaches from its stored links: units of the cached type are
	 * added as they are, and any other unit is replaced by what orgUnitCache.getDescendants
	 * returns for type 2. Ids can repeat when links overlap.
	 */
	protected Vector getOrgUnitsForProduct(BigDecimal prodId)
			throws PosException, VException {
		
		Vector prodVector = new Vector();
		
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, prodId);
		query.setCondition(condition1);
		IDProductOrgUnitLink[] productOrgUnitLink = productOrgUnitLinkLookup.fetchQuery(query);
		
		for (int y = 0; y < productOrgUnitLink.length; y++) {
			if (!(orgUnitLookup.fetchEqual(productOrgUnitLink[y].getOrguId())).getType().equals(orguTypeId)) {
				Vector descVector = orgUnitCache.getDescendants(productOrgUnitLink[y].getOrguId(), new Integer(2), false);
				for (Enumeration enumeration = descVector.elements(); enumeration.hasMoreElements();) {
					BigDecimal desId = (BigDecimal) enumeration.nextElement();
					prodVector.add(desId);
				}
			} else {
				prodVector.add(productOrgUnitLink[y].getOrguId());
			}
		}
		
		return prodVector;
	}
	
	/**
	 * Keeps the entries of geogRegionVector that also occur in prodVector, in geogRegionVector's
	 * order. For [10, 20, 30] and [30, 10], it returns [10, 30]; either list being empty gives an
	 * empty result.
	 */
	protected Vector buildTargetOrgUnits(Vector geogRegionVector,Vector prodVector)
			throws PosException, VException {
		
		Vector targetVector = new Vector();
		BigDecimal orguId = null;
		BigDecimal orguId2 = null;
		
		for (Enumeration enumeration = geogRegionVector.elements(); enumeration.hasMoreElements();) {
			orguId = (BigDecimal) enumeration.nextElement();
			for (Enumeration enumeration2 = prodVector.elements(); enumeration2.hasMoreElements();) {
				orguId2 = (BigDecimal) enumeration2.nextElement();
				
				// The break stops the inner scan at the first match, so each entry of the region
				// list is added at most once, however often it repeats in the product list.
				if (orguId.equals(orguId2)) {
					targetVector.add(orguId);
					break;
				}
			}
		}
		
		return targetVector;
	}
	
	/**
	 * Class caches filled by the ternaries on first use and shared by all instances, since they
	 * are static.
	 */
	static Class productOrgUnitLinkDataClass;
	  
	static Class productDataClass;

	static Class prodSizeLinkDataClass;

	static Class productSizeDataClass;

	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError with the same message. Because
	 * that is an Error, callers need not declare it, and a missing record class stops the request.
	 */
	static Class loadClass(String className) {
		try {
		  return Class.forName(className);
		} catch (ClassNotFoundException e) {
		  throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
