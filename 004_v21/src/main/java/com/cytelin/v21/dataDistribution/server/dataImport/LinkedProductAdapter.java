/*
 * Imports linked-product documents by writing two kinds of rows for a source product and its list
 * of target products. Each product gets a PROD_PROD_LTYPE row tying it to a link type, and the
 * source gets one PROD_TO_PROD_LINK row to each target. insert, update, post and delete look up
 * products by SKU and link types by numeric constant. The source's type constant plus 1000 selects
 * the link type of the source-to-target rows. update applies each target's CRUD code, and post
 * runs update with the post flag set so that missing records are created rather than reported.
 * Failed lookups and writes, and missing or duplicate records, are reported as
 * UpdateFailedException.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.LinkedProductSourceData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.LinkedProductTargetData;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDProductLType;
import com.cytelin.v21.iface.IDProductLTypeLookup;
import com.cytelin.v21.iface.IDProductLink;
import com.cytelin.v21.iface.IDProductLinkLookup;
import com.cytelin.v21.iface.IDProductLinkType;
import com.cytelin.v21.iface.IDProductLinkTypeBoKeyLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Provides the LinkedProduct Adapter to transfer linked product data into the
 * PROD_PROD_LTYPE and PROD_TO_PROD_LINK tables.
 */
public class LinkedProductAdapter
	extends CDBAdapter {

	/**
	 * These four lookups are resolved once by name in initializeAdapter. They then serve every
	 * product, link type, PROD_PROD_LTYPE and PROD_TO_PROD_LINK read and write in this class.
	 */
	protected IDProductLinkLookup productLinkLookup;
	protected IDProductLTypeLookup productLTypeLookup;
	protected IDProductBoKeyLookup productBoKeyLookup;
	protected IDProductLinkTypeBoKeyLookup productLinkTypeBoKeyLookup;

	/**
	 * True only while post() runs update. It makes update insert a missing source row or a missing
	 * link instead of failing, and makes insert skip its own lookups and its duplicate check.
	 */
	protected boolean post = false;
	/**
	 * Shared between update and insert: update clears and refills these two before it may call
	 * insert in post mode, and insert then reuses them instead of looking them up again. delete
	 * uses local variables of the same names instead.
	 */
	protected IDProduct sourceProduct = null;
	protected IDProductLinkType sourceProductLinkType = null;
	/**
	 * Unit-of-measure id resolved once at initialization and stamped on every PROD_TO_PROD_LINK
	 * row that insertTarget creates.
	 */
	protected BigDecimal unitOfMeasure = null;

	public String getName() { return "LINKED_PRODUCT"; }

	/**
	 * Resolves the four lookups by name, then the default unit of measure, which fails
	 * initialization if it cannot be found. When the inherited initialized flag is already set, it
	 * returns at once and nothing is fetched again.
	 */
	public void initializeAdapter(IInstanceComponent instance) throws VException {

		if (initialized)
			return;

		super.initializeAdapter(instance);
		productLinkLookup = (IDProductLinkLookup) getLookup("DProductLinkLookup");
		productLTypeLookup = (IDProductLTypeLookup) getLookup("DProductLTypeLookup");
		productBoKeyLookup = (IDProductBoKeyLookup) getLookup("DProductBoKeyLookup");
		productLinkTypeBoKeyLookup = (IDProductLinkTypeBoKeyLookup) getLookup("DProductLinkTypeBoKeyLookup");

		// fetch Unit Of Measure
		unitOfMeasure = fetchUnitOfMeasure();
	}

	/**
	 * Wraps the incoming DOM document in a LinkedProductSourceData, the type that insert, update
	 * and delete cast their ICDBData argument back to.
	 */
	public ICDBData createData(Document doc) {
		LinkedProductSourceData data = new LinkedProductSourceData();
		data.setData(doc);
		return data;
	}

	/**
	 * Creates the source's PROD_PROD_LTYPE row, then for each target a link and, if absent, the
	 * target's own PROD_PROD_LTYPE row. Called directly, it looks up the source product and its
	 * link type and fails if the source row already exists. Called from update in post mode, it
	 * skips those steps and uses the fields update just filled.
	 */
	protected void insert(ICDBData theData)
		throws UpdateFailedException {

		LinkedProductSourceData data = (LinkedProductSourceData) theData;
		String sourceProductSku = data.getSourceProductSku();
		int sourceProductType = data.getSourceProductType();
		LinkedProductTargetData linkedProductTargetData[] = data.getLinkedProductTargets();

		// When post is true, update has already fetched sourceProduct and sourceProductLinkType
		// and found no source row, so these lookups and the check below are not repeated.
		if (!post) {
			// fetch source Product
			try {
				IDProduct[] products = productBoKeyLookup.fetchBySku(sourceProductSku);
				if (products.length == 0)
					throw new UpdateFailedException(getAdapterName() +
						" (cannot fetch PRODUCT - " + sourceProductSku + " no records found)");
				// Only the first product matching the SKU is used; every single-record lookup in
				// this class takes the first match in the same way.
				sourceProduct = products[0];
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(getAdapterName() + " (cannot insert PRODUCT - " +
					sourceProductSku + " Priduct lookup failed)", ve));
			}

			// fetch Product Link Type
			try {
				IDProductLinkType[] productLinkTypes = productLinkTypeBoKeyLookup.fetchByConstant(sourceProductType);
				if (productLinkTypes.length == 0)
					throw new UpdateFailedException(getAdapterName() +
						" (cannot fetch PRODUCT_LINK_TYPE - " + sourceProductType + " no records found)");
				sourceProductLinkType = productLinkTypes[0];
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_LINK_TYPE - " +
					sourceProductType + " Product Link Type lookup failed)", ve));
			}

			// test for insert of Details on a source that already exists, which should be
			// managed with an update command.
			IDProductLType productLType = fetchProductLType(
				sourceProduct.getId(), sourceProductLinkType);
			// Stops before writing anything, so a repeated insert for the same source and type
			// fails instead of adding a second row; an existing source is changed through update.
			if (productLType != null)        // if exists
				throw new UpdateFailedException(getAdapterName() +
					" (cannot insert PROD_PROD_LTYPE - " +
					sourceProductSku + ", " + sourceProductType + " already exists)");
		}

		// The new row starts from an empty record and takes a fresh id from
		// newId("PROD_PROD_LTYPE") together with the ids of the source product and its link type.
		IDProductLType sourceProductLType = productLTypeLookup.fetchEmpty();
		BigDecimal sourceProductLTypeId = newId("PROD_PROD_LTYPE");
		sourceProductLType.setId(sourceProductLTypeId);
		sourceProductLType.setProduct(sourceProduct.getId());
		sourceProductLType.setProductLinkType(sourceProductLinkType.getId());
		try {
			productLTypeLookup.insert(sourceProductLType);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot insert PROD_PROD_LTYPE - " +
				sourceProductSku + ", " + sourceProductType + " Product Ltype insert failed)", ve));
		}
		// Passed code 3, which this class uses after each insert, while the quantity update passes
		// 2 and each delete passes 1.
		saveData(sourceProductLType, 3);

		// fetch the Product Link Type that is used to transfer
		// source to targets
		IDProductLinkType funnyProductLinkType = null;
		try {
			// Source-to-target links use the link type whose constant is the source type plus
			// 1000; for example, source type 5 selects link type 1005. If no such type exists, the
			// insert fails after the source row was already written above.
			IDProductLinkType[] productLinkTypes = productLinkTypeBoKeyLookup.fetchByConstant(sourceProductType + 1000);
			if (productLinkTypes.length == 0)
				throw new UpdateFailedException(getAdapterName() +
					" (cannot fetch PRODUCT_LINK_TYPE - " + (sourceProductType + 1000) + " no records found)");
			funnyProductLinkType = productLinkTypes[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot insert PRODUCT_LINK_TYPE - " +
				(sourceProductType + 1000) + " Product Link Type lookup failed)", ve));
		}

		// An empty target list leaves only the source row. insertTarget is called for every target
		// whatever its CRUD code, and the first failure ends the loop.
		for (int i = 0; i < linkedProductTargetData.length; i++) {
			insertTarget(linkedProductTargetData[i], sourceProduct, funnyProductLinkType);
		}
	}

	/**
	 * Runs update in post mode, where a missing source row leads to a full insert and a missing
	 * link for a U or P target is created instead of reported.
	 */
	protected void post(ICDBData theData)
		throws UpdateFailedException {

		// update, creating missing records instead of failing on them
		post = true;
		try {
			update(theData);
		} finally {
			// Reset in finally so an exception from update cannot leave later insert or update
			// calls in post mode.
			post = false;
		}
	}

	/**
	 * Requires the source PROD_PROD_LTYPE row to exist, or inserts everything through insert in
	 * post mode. It then walks the targets and applies each target's CRUD code: U or P sets the
	 * quantity, C inserts, and D deletes the link and possibly the target's row. A target with any
	 * other code is still looked up by SKU and otherwise left alone.
	 */
	protected void update(ICDBData theData)
		throws UpdateFailedException {

		// Set for a target only when its U or P link is missing in post mode, which sends that
		// target to insertTarget below.
		boolean insert;
		LinkedProductSourceData data = (LinkedProductSourceData) theData;
		String sourceProductSku = data.getSourceProductSku();
		int sourceProductType = data.getSourceProductType();
		LinkedProductTargetData linkedProductTargetData[] = data.getLinkedProductTargets();

		// fetch source Product
		sourceProduct = null;
		try {
			IDProduct[] products = productBoKeyLookup.fetchBySku(sourceProductSku);
			if (products.length == 0)
				throw new UpdateFailedException(getAdapterName() +
					" (cannot fetch PRODUCT - " + sourceProductSku + " no records found)");
			sourceProduct = products[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT - " +
				sourceProductSku + " Product lookup failed)", ve));
		}

		// fetch Product Link Type
		sourceProductLinkType = null;
		try {
			IDProductLinkType[] productLinkTypes = productLinkTypeBoKeyLookup.fetchByConstant(sourceProductType);
			if (productLinkTypes.length == 0)
				throw new UpdateFailedException(getAdapterName() +
					" (cannot fetch PRODUCT_LINK_TYPE - " + sourceProductType + " no records found)");
			sourceProductLinkType = productLinkTypes[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_LINK_TYPE - " +
				sourceProductType + " Product Link Type lookup failed)", ve));
		}

		// the source must already exist, unless posting, where it is inserted instead
		IDProductLType sourceProductLType = fetchProductLType(
			sourceProduct.getId(), sourceProductLinkType);
		if (sourceProductLType == null) {
			// In post mode, insert gets the same data and, because post is set, reuses the two
			// fields filled above. Every target then goes through insertTarget whatever its CRUD
			// code.
			if (post)
				insert(theData);
			else
				throw new UpdateFailedException(getAdapterName() +
					" (cannot update PROD_PROD_LTYPE - " +
					sourceProductSku + ", " + sourceProductType + " no records found)");
		} else {
			// fetch the Product Link Type that is used to transfer
			// source to targets
			IDProductLinkType funnyProductLinkType = null;
			try {
				// Same plus-1000 link type as insert uses, so the links found here are the ones
				// insert created.
				IDProductLinkType[] productLinkTypes = productLinkTypeBoKeyLookup.fetchByConstant(sourceProductType + 1000);
				if (productLinkTypes.length == 0)
					throw new UpdateFailedException(getAdapterName() +
						" (cannot fetch PRODUCT_LINK_TYPE - " + (sourceProductType + 1000) + " no records found)");
				funnyProductLinkType = productLinkTypes[0];
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_LINK_TYPE - " +
					(sourceProductType + 1000) + " Product Link Type lookup failed)", ve));
			}

			for (int i = 0; i < linkedProductTargetData.length; i++) {

				// Reset for every target so that a missing link on one target does not send later
				// targets to insert.
				insert = false;
				String crud = linkedProductTargetData[i].getCrud();
				int targetProductQuantity =
					linkedProductTargetData[i].getTargetProductQuantity();
				String targetProductSku =
					linkedProductTargetData[i].getTargetProductSku();
				int targetProductType =
					linkedProductTargetData[i].getTargetProductType();

				// Every target must resolve by SKU whatever its code, or the whole update fails
				// here.
				IDProduct targetProduct = null;
				try {
					IDProduct[] products = productBoKeyLookup.fetchBySku(targetProductSku);
					if (products.length == 0)
						throw new UpdateFailedException(getAdapterName() +
							" (cannot fetch PRODUCT - " + targetProductSku + " record not found)");
					targetProduct = products[0];
				} catch (VException ve) {
					throw new UpdateFailedException(
						createErrorMessage(getAdapterName() + " (cannot insert PROD_PROD_LTYPE - " +
						targetProductSku + ")", ve));
				}

				// U and P are treated alike; whether a missing link is created or reported depends
				// only on the post flag, not on which of the two codes was sent.
				if (crud.equals("U") || crud.equals("P")) {
					IDProductLink productLink = fetchProductLink(
						sourceProduct, targetProduct, funnyProductLinkType);
					if (productLink == null) {
						if (post)
							insert = true;
						else
							throw new UpdateFailedException(getAdapterName() +
							" (cannot update PROD_TO_PROD_LINK - " +
							sourceProductSku + ", " + targetProductSku + ", " +
							funnyProductLinkType.getConstant() + " no records found)");
					} else {
						// The copy is compared with the record after the new quantity is set. Only
						// when the comparison finds a difference is the link written and passed to
						// saveData with code 2.
						IDProductLink productLinkTest = (IDProductLink) productLink.clone();
						productLink.setQuantity(targetProductQuantity);
						if (!productLinkTest.equals(productLink)) {
							try {
								productLinkLookup.update(productLink);
							} catch (VException ve) {
								throw new UpdateFailedException(
									createErrorMessage(getAdapterName() + " (cannot insert PROD_TO_PROD_LINK - " +
										sourceProductSku + ", " + targetProductSku + ", " +
										funnyProductLinkType.getConstant() + ")", ve));
							}
							saveData(productLink, 2);
						}
					}
				}

				// Reached for C, and for a U or P target whose link was missing in post mode.
				// insertTarget fails if the link already exists, so C never overwrites an existing
				// link.
				if (crud.equals("C") || insert) {
					insertTarget(linkedProductTargetData[i], sourceProduct, funnyProductLinkType);
				}

				if (crud.equals("D")) {

					// check whether source -> target link records with this
					// targetProduct exist, before removing the PROD_PROD_LTYPE
					// associate
					IDProductLink productLinks[] =
						fetchProductLinks(
							targetProduct.getId(), funnyProductLinkType, true);

					IDProductLink productLink = fetchProductLink(
						sourceProduct, targetProduct, funnyProductLinkType);
					// The exact source-to-target link must exist; a D for a target that has no
					// link fails the update.
					if (productLink == null) {
						throw new UpdateFailedException(getAdapterName() +
							" (cannot fetch PROD_TO_PROD_LINK - " +
							sourceProductSku + ", " + targetProductSku + ", " +
							funnyProductLinkType.getConstant() + " no records found)");
					} else {
						try {
							productLinkLookup.delete(productLink);
						} catch (VException ve) {
							throw new UpdateFailedException(
								createErrorMessage(getAdapterName() + " (cannot fetch PROD_TO_PROD_LINK - " +
								sourceProductSku + ", " + targetProductSku + ", " +
								funnyProductLinkType.getConstant() + " Product Link lookup failed)", ve));
						}
						saveData(productLink, 1);
					}

					if (productLinks.length <= 1) {

						// The links with the target were counted before the delete above.
						// If there was only the one link, which we just deleted,
						// delete the PROD_PROD_LTYPE record for the target.

						IDProductLinkType targetProductLinkType = null;
						try {
							// The target's row is found with the link type of the target's own
							// type code, as in insertTarget, and a missing row fails the update.
							IDProductLinkType[] productLinkTypes = productLinkTypeBoKeyLookup.fetchByConstant(targetProductType);
							if (productLinkTypes.length == 0)
								throw new UpdateFailedException(getAdapterName() +
									" (cannot fetch PRODUCT_LINK_TYPE - " + targetProductType + " no records found)");
							targetProductLinkType = productLinkTypes[0];
						} catch (VException ve) {
							throw new UpdateFailedException(
								createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_LINK_TYPE - " +
								targetProductType + " Product Link Type lookup failed)", ve));
						}
						IDProductLType targetProductLType = fetchProductLType(
							targetProduct.getId(), targetProductLinkType);
						if (targetProductLType == null) {
							throw new UpdateFailedException(getAdapterName() +
								" (cannot fetch PROD_PROD_LTYPE - " +
								targetProductSku + ", " + targetProductType +
								" no records found)");
						} else {
							try {
								productLTypeLookup.delete(targetProductLType);
							} catch (VException ve) {
								throw new UpdateFailedException(
									createErrorMessage(getAdapterName() + " (cannot delete PROD_PROD_LTYPE - " +
									targetProductSku + ", " + targetProductType +
									" Product Ltype lookup failed)", ve));
							}
							saveData(targetProductLType, 1);
						}
					}
				}
			}
		}
	}

	/**
	 * Removes a source completely: every plus-1000 link from it, each target row whose last such
	 * link this was, and finally the source's own row. It works with local product and link type
	 * variables and leaves the shared fields untouched. The source row must exist, or the method
	 * fails before deleting anything.
	 */
	protected void delete(ICDBData theData)
		throws UpdateFailedException {

		LinkedProductSourceData data = (LinkedProductSourceData) theData;
		String sourceProductSku = data.getSourceProductSku();
		int sourceProductType = data.getSourceProductType();

		// fetch source Product
		IDProduct sourceProduct = null;
		IDProductLinkType sourceProductLinkType = null;
		try {
			IDProduct[] products = productBoKeyLookup.fetchBySku(sourceProductSku);
			if (products.length == 0)
				throw new UpdateFailedException(getAdapterName() +
					" (cannot fetch PRODUCT - " + sourceProductSku + " no records found)");
			sourceProduct = products[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT - " +
				sourceProductSku + " Product lookup failed)", ve));
		}

		// fetch Product Link Type
		try {
			IDProductLinkType[] productLinkTypes = productLinkTypeBoKeyLookup.fetchByConstant(sourceProductType);
			if (productLinkTypes.length == 0)
				throw new UpdateFailedException(getAdapterName() +
					" (cannot fetch PRODUCT_LINK_TYPE - " + sourceProductType + " no records found)");
			sourceProductLinkType = productLinkTypes[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " cannot fetch PRODUCT_LINK_TYPE - " +
				sourceProductType + " Product Link Type lookup failed)", ve));
		}

		// error if datasource doesn't exist
		IDProductLType productLType = fetchProductLType(
			sourceProduct.getId(), sourceProductLinkType);
		if (productLType == null)
			throw new UpdateFailedException(getAdapterName() +
				" (cannot fetch PROD_PROD_LTYPE - " +
				sourceProductSku + ", " + sourceProductType + " no reocrds found)");

		// fetch the Product Link Type that is used to transfer
		// source to targets
		IDProductLinkType funnyProductLinkType = null;
		// Target rows are found with the link type whose constant is the source type plus 2000,
		// not the target's own type code. For source type 5, the constants used are 5, 1005 and
		// 2005.
		IDProductLinkType targetProductLinkType = null;
		try {
			IDProductLinkType[] productLinkTypes = productLinkTypeBoKeyLookup.fetchByConstant(sourceProductType + 1000);
			if (productLinkTypes.length == 0)
				throw new UpdateFailedException(getAdapterName() +
					" (cannot fetch PRODUCT_LINK_TYPE - " + (sourceProductType + 1000) + " no records found)");
			funnyProductLinkType = productLinkTypes[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_LINK_TYPE - " +
				(sourceProductType + 1000) + " Product Link Type lookup failed)", ve));
		}
		try {
			IDProductLinkType[] productLinkTypes = productLinkTypeBoKeyLookup.fetchByConstant(sourceProductType + 2000);
			if (productLinkTypes.length == 0)
				throw new UpdateFailedException(getAdapterName() +
					" (cannot fetch PRODUCT_LINK_TYPE - " + (sourceProductType + 2000) + " no records found)");
			targetProductLinkType = productLinkTypes[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_LINK_TYPE - " +
				(sourceProductType + 2000) + " Product Link Type lookup failed)", ve));
		}

		// All links of the plus-1000 type that have this product as their source; an empty result
		// goes straight to deleting the source row.
		IDProductLink productLinks[] =
			fetchProductLinks(
				sourceProduct.getId(), funnyProductLinkType, false);

		for (int i = 0; i < productLinks.length; i++) {

			// Counted before this link is deleted, so a count of 1 means the link being removed is
			// the target's last incoming link of this type.
			IDProductLink testProductLinks[] =
				fetchProductLinks(
					productLinks[i].getTarget(), funnyProductLinkType, true);

			try {
				productLinkLookup.delete(productLinks[i]);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(getAdapterName() + " (cannot delete PROD_TO_PROD_LINK - " +
					sourceProduct.getSku() + ", " + funnyProductLinkType.getConstant() + ")", ve));
			}
			saveData(productLinks[i], 1);

			if (testProductLinks.length <= 1) {

				// If there is only the one link remaining (which we just deleted),
				// delete the PROD_PROD_LTYPE record for the target
				IDProductLType targetProductLType = fetchProductLType(
					productLinks[i].getTarget(), targetProductLinkType);
				// A missing target row stops the delete with UpdateFailedException, after links
				// from earlier iterations have already gone through productLinkLookup.delete.
				if (targetProductLType == null) {
					throw new UpdateFailedException(getAdapterName() +
						" (cannot fetch PROD_PROD_LTYPE - " +
						productLinks[i].getTarget() + ", " + targetProductLinkType +
						" no records found)");
				} else {
					try {
						productLTypeLookup.delete(targetProductLType);
					} catch (VException ve) {
						throw new UpdateFailedException(
							createErrorMessage(getAdapterName() + " (cannot delete PROD_PROD_LTYPE - " +
							productLinks[i].getTarget() + ", " + targetProductLinkType +
							" Product Link delete failed)", ve));
					}
					saveData(targetProductLType, 1);
				}
			}
		}

		// delete PROD_PROD_LTYPE record for the source
		try {
			// The source row is deleted last, after all its links and affected target rows have
			// been handled.
			productLTypeLookup.delete(productLType);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot delete PROD_PROD_LTYPE - " +
				sourceProductSku + ", " + sourceProductType + ")", ve));
		}
		saveData(productLType, 1);
	}

	/**
	 * Finds the PROD_PROD_LTYPE row for a product and link type by combining two field conditions,
	 * and returns the first match or null. Callers decide what null means: an error in update and
	 * delete, a signal to create the row in insertTarget, and the all-clear for insert's duplicate
	 * check.
	 */
	protected IDProductLType fetchProductLType(
		BigDecimal productId,
		IDProductLinkType productLinkType) throws UpdateFailedException {

		try {
			QQuery query = new QQuery();
			QCondition condition1 =
				new QCondition(
					new QField("IDProductLType", "product"),
					0, productId);
			QCondition condition2 =
				new QCondition(
					new QField("IDProductLType", "productLinkType"),
					0, productLinkType.getId());
			// 8 joins the two conditions with AND
			QCondition condition12 =
				new QCondition(
					condition1,
					8, condition2);
			query.setCondition(condition12);
			IDProductLType productLTypes[] = productLTypeLookup.fetchQuery(query);
			if (productLTypes.length == 0)
				return null;
			else
				return productLTypes[0];

		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot fetch PROD_PROD_LTYPE - " +
				productId + ", " + productLinkType.getConstant() + " Product Ltype lookup failed)", ve));
		}
	}

	/**
	 * Returns every PROD_TO_PROD_LINK row of the given type whose target (flag true) or source
	 * (flag false) is productId; the result may be empty. update and delete use the target form to
	 * count a target's links before deleting one, and delete uses the source form to list a
	 * source's links.
	 */
	protected IDProductLink[] fetchProductLinks(
		BigDecimal productId,
		IDProductLinkType productLinkType,
		boolean targetProductSupplied) throws UpdateFailedException {

		try {
			QQuery query = new QQuery();
			QCondition condition1 =
				new QCondition(
					new QField("IDProductLink",
					(targetProductSupplied ? "target" : "source")),
					0, productId);
			QCondition condition2 =
				new QCondition(
					new QField("IDProductLink", "type"),
					0, productLinkType.getId());
			QCondition condition12 =
				new QCondition(
					condition1,
					8, condition2);
			query.setCondition(condition12);
			return productLinkLookup.fetchQuery(query);

		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot fetch PROD_TO_PROD_LINK - " +
				productId + ", " + productLinkType.getConstant() + " Product Link lookup failed)", ve));
		}
	}

	/**
	 * Finds the link with the given source, target and type by joining the three conditions
	 * pairwise, and returns the first match or null. This serves the existence check before insert
	 * and the fetch before an update or delete.
	 */
	protected IDProductLink fetchProductLink(
		IDProduct sourceProduct,
		IDProduct targetProduct,
		IDProductLinkType productLinkType) throws UpdateFailedException {

		try {
			QQuery query = new QQuery();
			QCondition condition1 =
				new QCondition(
					new QField("IDProductLink", "source"),
					0, sourceProduct.getId());
			QCondition condition2 =
				new QCondition(
					new QField("IDProductLink", "target"),
					0, targetProduct.getId());
			QCondition condition3 =
				new QCondition(
					new QField("IDProductLink", "type"),
					0, productLinkType.getId());
			QCondition condition12 =
				new QCondition(
					condition1,
					8, condition2);
			QCondition condition123 =
				new QCondition(
					condition12,
					8, condition3);
			query.setCondition(condition123);
			IDProductLink productLinks[] = productLinkLookup.fetchQuery(query);
			if (productLinks.length == 0)
				return null;
			else
				return productLinks[0];

		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot fetch PROD_TO_PROD_LINK - " +
				sourceProduct.getSku() + ", " + targetProduct.getSku() + ", " +
				productLinkType.getConstant() + " Product Link lookup failed)", ve));
		}
	}

	/**
	 * Makes sure the target's PROD_PROD_LTYPE row exists, creating it with a new id if needed. It
	 * then inserts a new link from source to target with the given link type and the target's
	 * quantity. It fails if the target product or its link type is unknown, or if a link with the
	 * same source, target and type already exists.
	 */
	protected void insertTarget(
		LinkedProductTargetData linkedProductTargetData,
		IDProduct sourceProduct,
		IDProductLinkType funnyProductLinkType) throws UpdateFailedException {

		int targetProductQuantity =
			linkedProductTargetData.getTargetProductQuantity();
		String targetProductSku =
			linkedProductTargetData.getTargetProductSku();
		int targetProductType =
			linkedProductTargetData.getTargetProductType();

		IDProduct targetProduct = null;
		IDProductLinkType targetProductLinkType = null;
		try {
			IDProduct[] products = productBoKeyLookup.fetchBySku(targetProductSku);
			if (products.length == 0)
				throw new UpdateFailedException(getAdapterName() +
					" (cannot fetch PRODUCT - " + targetProductSku + " no records found)");
			targetProduct = products[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT - " +
				targetProductSku + " Product lookup failed)", ve));
		}

		try {
			IDProductLinkType[] productLinkTypes = productLinkTypeBoKeyLookup.fetchByConstant(targetProductType);
			if (productLinkTypes.length == 0)
				throw new UpdateFailedException(getAdapterName() +
					" (cannot fetch PRODUCT_LINK_TYPE - " + targetProductType + " no records found)");
			targetProductLinkType = productLinkTypes[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_LINK_TYPE - " +
				targetProductType + " Product Link Type lookup failed)", ve));
		}

		// PROD_PROD_LTYPE table data supporting the targets can be
		// managed with insert or update, so we won't fail if the record exists.
		// If it exists, use the existing for the remaining insert.
		IDProductLType targetProductLType = fetchProductLType(
			targetProduct.getId(), targetProductLinkType);

		// An existing target row is reused as it is, since several sources can link to one target;
		// only a newly created row is written and passed to saveData.
		if (targetProductLType == null) {
			targetProductLType = productLTypeLookup.fetchEmpty();
			BigDecimal targetProductLTypeId = newId("PROD_PROD_LTYPE");
			targetProductLType.setId(targetProductLTypeId);
			targetProductLType.setProduct(targetProduct.getId());
			targetProductLType.setProductLinkType(targetProductLinkType.getId());
			try {
				productLTypeLookup.insert(targetProductLType);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(getAdapterName() + " (cannot insert PROD_PROD_LTYPE - " +
					targetProductSku + ", " + targetProductType + ")", ve));
			}
			saveData(targetProductLType, 3);
		}

		// test for insert of a link that already exists, which should be
		// managed with an update command.
		IDProductLink productLink = fetchProductLink(
			sourceProduct, targetProduct, funnyProductLinkType);
		if (productLink != null)
			throw new UpdateFailedException(getAdapterName() +
				" (cannot fetch PROD_TO_PROD_LINK - " +
				sourceProduct.getSku() + ", " + targetProductSku + ", " +
				funnyProductLinkType.getConstant() + " record already exists)");

		// The new link gets kitOnly false, sequence number 1 and the unit of measure resolved at
		// initialization; its quantity comes from the target data.
		productLink = productLinkLookup.fetchEmpty();
		productLink.setType(funnyProductLinkType.getId());
		productLink.setSource(sourceProduct.getId());
		productLink.setTarget(targetProduct.getId());
		productLink.setQuantity(targetProductQuantity);
		productLink.setKitOnly(false);
		productLink.setSequenceNr(1);
		productLink.setUnitOfMeasure(unitOfMeasure);
		try {
			productLinkLookup.insert(productLink);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot insert PROD_TO_PROD_LINK - " +
				sourceProduct.getSku() + ", " + targetProductSku + ", " +
				funnyProductLinkType.getConstant() + " Product Link insert failed)", ve));
		}
		saveData(productLink, 3);
	}

	public Object fetchEqual(Object[] keys)
		throws UpdateFailedException {
		// Always returns null without reading the keys.
		return null;
	}

	public Object fetchXML1(Object[] keys)
		throws UpdateFailedException {
		// Always returns null without reading the keys.
		return null;
	}


	/**
	 * Reads the default.unitOfMeasureCode property and resolves it to an id through dataCache. A
	 * null id fails with UpdateFailedException naming the code. Called from initializeAdapter.
	 */
	protected BigDecimal fetchUnitOfMeasure()
		throws UpdateFailedException {

		BigDecimal unitOfMeasureId = null;

		String unitOfMeasureCode =
			getProperty("default.unitOfMeasureCode");
		try {
			unitOfMeasureId = dataCache.getUnitOfMeasure(unitOfMeasureCode);
			if (unitOfMeasureId == null) {
				throw new UpdateFailedException(getAdapterName() +
					" (cannot fetch UNIT_OF_MEASURE - " + unitOfMeasureCode + " no records found)");
			}
			return unitOfMeasureId;
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName() + " (cannot fetch UNIT_OF_MEASURE - " +
					unitOfMeasureCode + " Unit Of Measure lookup failed" + ")", ve));
		}
	}

}
