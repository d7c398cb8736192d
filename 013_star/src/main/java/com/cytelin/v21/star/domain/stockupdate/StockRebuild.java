/*
 * Recomputes a product's stock rows and compares them with the stock table. It starts from the
 * quantities of the first stock position returned as the last one before now, then applies the
 * summed stock movements made since that position's date. The org-unit overload reads the stocked
 * product list in one transaction, then runs the product overload for each product, and each
 * product gets its own transaction. Both paths end in the three-argument method, which matches
 * stock rows, positions and movements through one composite string key. It returns report lines
 * and saves the recalculated rows only when differences are found and updating is allowed.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationHome;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.stock.IStock;
import com.cytelin.v21.star.domain.stock.StockKeyDetails;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star.domain.stockmovement.StockMovementManagerHome;
import com.cytelin.v21.star.domain.stockposition.ISPMoveSummary;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.stock.IStockDTO;
import com.cytelin.v21.star.persistence.stockmovement.StockMoveDAOHome;
import com.cytelin.v21.star.persistence.stockposition.StockPositionDAOHome;
import com.cytelin.v21.star.persistence.stockupdate.StockLightDTO;
import com.cytelin.v21.star.persistence.stockupdate.StockLightDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Recalculates stock from the last stock position and the stock movements
 * since then, and optionally corrects the stock table.
 */

public class StockRebuild implements IStockRebuild {

	private static ILog log = LogFactory.getLog(StockRebuild.class);

	/**
	 * Separates the seven parts of the composite key, which gives keys such as
	 * "101+7+3+1+55+1+900".
	 */
	private static final String KEY_DELIMITER = "+";

	/**
	 * The three-argument rebuildStock replaces this on every call, and the private helpers read
	 * it, so the helpers only work after that method has set it.
	 */
	IStockLight sl;

	/**
	 * While this is true, each position with no matching stock row gets a new row, even when its
	 * quantity is zero.
	 */
	private boolean createZeroStockRecords = true;
	
	/**
	 * Checks or corrects the stock of every stocked product of the org unit.
	 * 
	 * @throws BOException
	 */
	public Collection rebuildStock(IOrganisationalUnitBE orgUnit,
			boolean update) throws BOException {

		// Collects the report lines of every product in the org unit, headed by a line with the
		// product count.
		Collection result = new Vector();
		ITransactionContext transactionContext = null;
		Collection c;
		try {
			// This transaction covers only the read of the product list; each product is later
			// checked in a transaction of its own.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			c = StockPositionDAOHome.create().getStockedProductList(
					orgUnit.getPrimaryKey());
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error(
					"Could not get product list due to an error in the persistence layer",
					ce);
			throw new BOException(
					"Could not get product list due to an error in the persistence layer",
					ce);
		} catch (PersistenceException de) {
			log.error(
					"Could not get product list due to an error in the persistence layer",
					de);
			throw new BOException(
					"Could not get product list due to an error in the persistence layer",
					de);
		} finally {
			// The rollback runs whenever a context was created, even after a commit. A rollback
			// failure is only logged, so the original exception or the normal result still goes
			// through.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error(
						"Error attempting to rollback after earlier error", pe2);
			}
		}

		// c is set here, because both failure paths of the read throw before this point.
		result.add("Found " + c.size() + " products to check");
		Iterator it = c.iterator();
		while (it.hasNext()) {
			// Each element of the stocked product list is a BigDecimal product key, which is
			// wrapped in a SimplePrimaryKey for the lookup.
			BigDecimal prodKey = (BigDecimal) ((it.next()));
			try {
				IProduct product = ProductManagerHome.create()
						.findByPrimaryKey(new SimplePrimaryKey(prodKey),
								orgUnit);
				// Each product is handled by the single-product overload in a new transaction. An
				// exception for one product stops the loop, and the lines gathered for earlier
				// products are not returned.
				result.addAll(rebuildStock(product, update));
			} catch (com.itellium.jack.bo.BOException ex) {
				throw BOException.wrapJackBOException(ex);
			} catch (RemoteException ex) {
				throw new BOException("Exception correcting stock", ex);
			}
		}
		return result;
	}

	/**
	 * Checks or corrects the stock of a single product in its own transaction.
	 * 
	 * @throws BOException
	 */
	public Collection rebuildStock(IProduct product, boolean update)
			throws BOException {

		ITransactionContext tx = null;
		try {
			tx = TransactionContextHome.create(this);
			tx.begin(this.getClass().getName());
			// The commit makes permanent any rows that the inner call saved in update mode.
			Collection result = rebuildStock(tx, product, update);
			tx.commit();
			return result;
		} catch (PersistenceException pe) {
			throw new BOException("Error getting StockDTO", pe);
		} catch (BOException boe) {
			// A BOException from the inner call is passed on unchanged, so only persistence
			// failures are wrapped here.
			throw boe;
		} finally {
			try {
				if (tx != null) {
					tx.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error(
						"Error attempting to rollback after earlier error", pe2);
			}
		}
	}

	/**
	 * Does the work inside the caller's transaction. It loads the current stock rows and zeroes
	 * their working copies. Then it overwrites them with position quantities, adds or subtracts
	 * each movement summary, and compares the totals and every row with the loaded values. It
	 * returns detailed report lines when they differ, or a single "No errors" line when they
	 * match.
	 */
	public Collection rebuildStock(ITransactionContext transactionContext,
			IProduct product, boolean updateStock) throws BOException {

		/*
		 * Products whose stock position type is not the scheduled EOD one are
		 * only checked, never updated.
		 */
		boolean nonScheduledEOD = false;
		boolean update = updateStock;
		// All three conditions must hold to mark the product as not scheduled EOD. A product with
		// no stock position type, or a type with no key, can still be updated.
		if (product.getStockPositionType() != null
				&& product.getStockPositionType().getPrimaryKey() != null
				&& product.getStockPositionType().getConstant() != 78302) {
			nonScheduledEOD = true;
		}
		if (nonScheduledEOD) {
			update = false;
		}

		Collection messages = new Vector();
		messages
				.add("-----------------------------------------------------------------------------");

		if (update) {
			messages.add("Correcting stock for " + product.getCode() + " "
					+ product.getName());
		} else {
			messages.add("Checking stock for " + product.getCode() + " "
					+ product.getName()
					+ (nonScheduledEOD ? " (Not a scheduled EOD product)" : ""));
		}
		messages.add("");
		// fetch the stock and stock position data
		try {

			// A fresh stock-light accessor is created for each product and stored in the field for
			// the helper methods.
			sl = StockLightHome.create();

			IOrganisationalUnitBE orgUnit = product.getOrgUnit();

			Collection stockData = StockManagerHome.create().fetchStockData(
					product);

			Collection positions = StockPositionManagerHome.create()
					.findPreviousPositions(product, Dates.now());

			Date lastSPDate = null;
			// Only the first position in the returned collection sets the start date, but every
			// returned position is applied below.
			if (positions != null && positions.size() > 0) {
				IStockPosition sp = (IStockPosition) (positions.iterator())
						.next();
				lastSPDate = sp.getDate();
			} else {
				positions = new Vector();
				// With no positions, the start date is the Java epoch, so the movement summary
				// covers all movements up to now.
				lastSPDate = new Date(0);
			}
			messages.add("Last stock position date=" + lastSPDate);
			messages.add("");
			// Fetches movement summaries for this product and org unit between the start date and
			// now. Each record stands for one or more movements, as its row count shows.
			RecordBlock block = StockMoveDAOHome.create()
					.findStockPositionSummary(orgUnit.getPrimaryKey(),
							product.getPrimaryKey(), lastSPDate, Dates.now(),
							null);

			Collection movements = block.getRecords();
			if (movements.size() > 0) {
				messages.add("Found movements since last postion date to apply");
			} else {
				messages.add("Found no movements since last postion date");
			}
			messages.add("");

			/*
			 * First convert the stock data into a hashtable with a key that will
			 * be used during the processing so that it can be matched with
			 * similar entries in the last stock position and stock movements
			 */
			Hashtable stock = new Hashtable();
			// calculate the total stock and also keep a copy of the original
			// figures
			Hashtable startStock = new Hashtable();
			Iterator it = stockData.iterator();
			BigDecimal totStock = Constants.ZERO;
			while (it.hasNext()) {
				IStock stk = (IStock) (it.next());
				// The DTO for the same primary key is the working copy that is recalculated and
				// saved. The IStock stays unchanged in startStock for the comparison.
				StockLightDTO dto = (StockLightDTO) sl.findByPrimaryKey(
						transactionContext, ((IStockDTO) stk).getPrimaryKey());
				totStock = totStock.add(dto.getQuantity());
				messages.add("Found stock data Qty=" + stk.getQty()
						+ " Category=" + stk.getCategory().getCode()
						+ " Condition=" + stk.getCondition().getCode()
						+ " Locn=" + stk.getLocation().getReference());

				stock.put(hashtableKey(stk), dto);
				// Zeroing the working copy means a stock row that no position or movement covers
				// ends up with a quantity of 0.
				dto.setQuantity(Constants.ZERO);
				// startStock and stock share keys, which lets the later checks pair each original
				// row with its recalculated one.
				startStock.put(hashtableKey(stk), stk);
			}

			messages.add("");
			messages.add("Start stock from stock table=" + totStock);
			messages.add("");

			// override the stock data with quantities from the last stock
			// position, create new rows for any that don't match
			it = positions.iterator();
			while (it.hasNext()) {
				IStockPosition sp = (IStockPosition) (it.next());
				// The position's key uses the category and condition constants in the same layout
				// as the stock row key, so equal attributes find the same entry.
				StockLightDTO dto = (StockLightDTO) stock.get(hashtableKey(sp));
				if (dto == null) {

					if ((sp.getQuantity().signum() != 0) || createZeroStockRecords) {

						StockKeyDetails stockKey = new StockKeyDetails();
						stockKey.setOrgUnit(sp.getLocationOrgUnit());
						stockKey.setLocation(sp.getLocation());
						stockKey.setProduct(sp.getProduct());
						stockKey.setCategoryConstant(new BigDecimal(""
								+ sp.getCategory().getConstant()));
						stockKey.setConditionConstant(new BigDecimal(""
								+ sp.getCondition().getConstant()));

						stockKey.setUnom(product.getStockRecordingUnit());
						stockKey.setAccountingMethodConstant(new BigDecimal(
								"70401"));
						stockKey.setOwnerType(new BigDecimal("1"));
						stockKey.setOwnerKey(sp.getOwnerKey());

						// In update mode the row is fetched or created through the stock-light
						// accessor so that it can be saved. In check mode a detached DTO holds
						// only the IDs that the report needs.
						if (update) {
							dto = sl.fetchStockLight(transactionContext,
									stockKey, true);
						} else {
							dto = StockLightDTOHome.create();
							dto.setLocationID(sp.getLocationId());
							dto.setStockCategoryID(sp.getCategoryId());
							dto.setStockConditionID(sp.getConditionId());
						}
						stock.put(hashtableKey(sp), dto);
						dto.setQuantity(sp.getQuantity());
					}
				} else {
					// A position quantity replaces the zeroed value and is not added to it, which
					// makes the position the starting point for the movements.
					dto.setQuantity(sp.getQuantity());
				}
				// This line is written for every position, including one that gets no row when
				// zero-quantity records are turned off.
				messages.add("Setting initials values from last stock position"
						+ " Qty=" + sp.getQuantity() + " " + "Category="
						+ sp.getCategory().getCode() + " Condition="
						+ sp.getCondition().getCode() + " Locn="
						+ sp.getLocation().getReference());
			}

			messages.add("");

			it = movements.iterator();
			while (it.hasNext()) {

				ISPMoveSummary move = (ISPMoveSummary) (it.next());
				// The movement type is used only for its code in the report lines.
				IStockMovementType type = StockMovementManagerHome.create()
						.fetchMovementTypeByPrimaryKey(
								move.getMovementType());
				// Org units are compared by their string keys. An outgoing movement reduces the
				// row keyed by the "from" product unit, category, condition and location.
				if (move.getOrguIdFrom() != null
						&& move
								.getOrguIdFrom()
								.getStringRepresentation()
								.equals(
										orgUnit.getPrimaryKey()
												.getStringRepresentation())) {
					// subtract from the matching stock row
					StockLightDTO stk = getFromStockData(transactionContext,
							product, move, stock);
					messages.add("Subtracting " + move.getQuantity()
							+ " Category="
							+ getCategoryCode(product.getOrgUnit(), move
									.getCategoryFrom())
							+ " Condition="
							+ getConditionCode(product.getOrgUnit(), move
									.getConditionFrom()) + " Locn="
							+ getLocation(move.getLocationFrom())
							+ " from " + move.getRowCount()
							+ " movement(s) of type " + type.getCode());
					// For example, a row set to 10 from a position, with 3 moved out, becomes 7.
					stk.setQuantity(stk.getQuantity().subtract(move.getQuantity()));
				}

				// This check is separate from the "from" check, so a transfer inside the org unit
				// lowers the source row and raises the target row. For example, 5 moved from
				// location A to B gives A −5 and B +5, and the total does not change.
				if (move.getOrguIdTo() != null
						&& move
								.getOrguIdTo()
								.getStringRepresentation()
								.equals(
										orgUnit.getPrimaryKey()
												.getStringRepresentation())) {
					// add to the matching stock row
					StockLightDTO stk = getToStockData(transactionContext,
							product, move, stock);
					messages.add("Adding " + move.getQuantity()
							+ " Category="
							+ getCategoryCode(product.getOrgUnit(), move
									.getCategoryTo())
							+ " Condition="
							+ getConditionCode(product.getOrgUnit(), move
									.getConditionTo()) + " Locn="
							+ getLocation(move.getLocationTo())
							+ " from " + move.getRowCount()
							+ " movement(s) of type " + type.getCode());
					stk.setQuantity(stk.getQuantity().add(move.getQuantity()));
				}
			}
			messages.add("");
			// calculate total stock after we've adjusted the quantities
			BigDecimal actTotStock = Constants.ZERO;
			// Sums every working row, including rows created only from positions or movements, to
			// get the recalculated total.
			it = stock.values().iterator();
			while (it.hasNext()) {
				StockLightDTO stk = (StockLightDTO) (it.next());
				actTotStock = actTotStock.add(stk.getQuantity());
				messages.add("Calculated stock value Qty=" + stk.getQuantity()
						+ " Category="
						+ getValidationCode(stk.getStockCategoryID())
						+ " Condition="
						+ getValidationCode(stk.getStockConditionID()) + " Locn="
						+ getLocation(stk.getLocationID()));
			}

			messages.add("");
			messages.add("Final recalculated stock from stock table="
					+ actTotStock);

			// now iterate over old stock and new stock to see if all existing
			// rows match
			boolean errorsFound = false;
			// The cheapest check comes first: differing totals alone are enough to report errors.
			if (totStock.compareTo(actTotStock) != 0) {
				// total stock doesn't match
				errorsFound = true;
			}
			// Equal totals can still hide shifts between rows. This pass flags any original row
			// that is missing from the recalculated map or has a different quantity.
			if (!errorsFound) {
				// still need to check old stock read from database against new
				// stock
				Enumeration e = startStock.keys();
				IStock dtoOriginal = null;
				StockLightDTO dtoNew = null;
				while (e.hasMoreElements()) {
					String key = (String) (e.nextElement());
					dtoOriginal = (IStock) (startStock.get(key));
					dtoNew = (StockLightDTO) (stock.get(key));
					if (dtoNew == null || dtoOriginal.getQty().compareTo(dtoNew.getQuantity()) != 0) {
						errorsFound = true;
						break;
					}
				}
			}
			// The reverse pass flags recalculated rows that have no original row. For example, a
			// new row of 0 created from a zero position is flagged even though all quantities
			// agree.
			if (!errorsFound) {
				// still need to check new stock against old stock read from
				// database
				Enumeration e = stock.keys();
				IStock dtoOriginal = null;
				StockLightDTO dtoNew = null;
				while (e.hasMoreElements()) {
					String key = (String) (e.nextElement());
					dtoOriginal = (IStock) (startStock.get(key));
					dtoNew = (StockLightDTO) (stock.get(key));
					if (dtoOriginal == null
							|| (dtoOriginal.getQty().compareTo(dtoNew.getQuantity()) != 0)) {
						errorsFound = true;
						break;
					}
				}
			}
			
			// When nothing differs, the detailed lines are discarded and only a single summary
			// line is returned.
			if (!errorsFound) {
				messages = new Vector();
				messages.add("No errors found for " + product.getCode() + " "
						+ product.getName() + (nonScheduledEOD ? " (Not a scheduled EOD product)" : ""));
			} else {
				// Only mismatches in update mode cause a write. In check mode, or for a
				// non-scheduled EOD product, the differences are only reported.
				if (update) {
					// save all recalculated stock rows
					it = stock.values().iterator();
					while (it.hasNext()) {
						StockLightDTO stk = (StockLightDTO) it.next();
						actTotStock = actTotStock.add(stk.getQuantity());
						// Every working row is saved, not just the changed ones, and this includes
						// rows newly created during the run.
						sl.save(stk);
					}

				}

				messages
						.add("-----------------------------------------------------------------------------");
			}
			// In check mode, rows created through the stock-light accessor for movements are still
			// fetched but are never saved here.
			return messages;

		} catch (com.itellium.jack.bo.BOException ex) {
			// Both BOException types and the remote and persistence failures are turned into this
			// layer's BOException.
			throw BOException.wrapJackBOException(ex);
		} catch (RemoteException ex) {
			throw new BOException("Error correcting stock", ex);
		} catch (PersistenceException ex) {
			throw new BOException("Error correcting stock", ex);
		}
	}

	/**
	 * A null constant gives the text "null", so report lines still build when a movement side has
	 * no category.
	 */
	private String getCategoryCode(IOrganisationalUnitBE orgu,
			BigDecimal constant) throws com.itellium.jack.bo.BOException, RemoteException {
		String result = null;
		if (constant != null) {
			result = getCode(
					260, orgu,
					constant.intValue());
		}
		return result == null ? "null" : result;
	}

	private String getConditionCode(
			IOrganisationalUnitBE orgu, BigDecimal constant) throws com.itellium.jack.bo.BOException, RemoteException {
		String result = null;
		if (constant != null) {
			result = getCode(
					280, orgu,
					constant.intValue());
		}
		return result == null ? "null" : result;
	}

	/**
	 * Looks up a validation code by its type number, org unit and constant. If no code is found,
	 * it returns the text "null".
	 */
	private String getCode(int type,
			IOrganisationalUnitBE orgu, int constant) throws RemoteException, com.itellium.jack.bo.BOException {

		IValidationCode result = null;
		if (result == null) {
			result = NewValidationCodeManagerHome.create()
					.getValidationCodeByConstant(
							type, orgu,
							constant);
		}
		return result == null ? "null" : result.getCode();
	}

	/**
	 * Resolves a validation code ID to its code for the report, and gives the text "null" when the
	 * key is null or the code is not found.
	 */
	private String getValidationCode(PrimaryKey key) throws RemoteException, com.itellium.jack.bo.BOException {
		IValidationCode result = null;
		if (key != null) {
			result = NewValidationCodeManagerHome.create().findByPrimaryKey(key);
		}
		return result == null ? "null" : result.getCode();
	}

	/**
	 * Turns a location key into its reference for the report lines, and gives the text "null" for
	 * a null key or a location that is not found.
	 */
	private String getLocation(PrimaryKey key) throws RemoteException, com.itellium.jack.bo.BOException {
		ILocation loc = null;
		if (key != null) {
			loc = LocationManagerHome.create().fetchByPrimaryKey(key);
		}
		return loc == null ? "null" : loc.getReference();
	}
	
	/**
	 * Finds the working row for a movement's "from" side. If it is missing, it builds a stock key
	 * from the product and the movement's "from" attributes, then fetches or creates the row and
	 * caches it under the same key.
	 */
	private StockLightDTO getFromStockData(ITransactionContext transactionContext,
			IProduct product, ISPMoveSummary s, Hashtable stock)
			throws RemoteException, BOException {
		StockLightDTO result = (StockLightDTO) stock.get(getFromHashtableKey(s));
		if (result == null) {
			StockKeyDetails stockKey = new StockKeyDetails();
			// A new location object carries only the movement's location key, which is enough to
			// build the stock key.
			ILocation locn = LocationHome.create();

			stockKey.setOrgUnit(product.getOrgUnit());
			locn.setPrimaryKey(s.getLocationFrom());
			stockKey.setLocation(locn);
			stockKey.setProduct(product);
			stockKey.setCategoryConstant(s.getCategoryFrom());
			stockKey.setConditionConstant(s.getConditionFrom());

			stockKey.setUnom(product.getStockRecordingUnit());
			// The movement's accounting method and owner type become BigDecimals by way of their
			// string form.
			stockKey.setAccountingMethodConstant(new BigDecimal(s.getAccountingMethod() + ""));
			stockKey.setOwnerType(new BigDecimal(s.getOwnerType() + ""));
			stockKey.setOwnerKey(s.getOwnerKey());

			result = sl.fetchStockLight(transactionContext, stockKey, true);
			stock.put(getFromHashtableKey(s), result);
			// The new row starts at 0, and the caller then applies the movement quantity to it.
			result.setQuantity(Constants.ZERO);
		}
		return result;
	}

	/**
	 * Mirrors getFromStockData, but uses the movement's "to" location, category and condition.
	 */
	private StockLightDTO getToStockData(ITransactionContext transactionContext,
			IProduct product, ISPMoveSummary s, Hashtable stock)
			throws RemoteException, BOException {
		StockLightDTO result = (StockLightDTO) stock.get(getToHashtableKey(s));
		if (result == null) {
			StockKeyDetails stockKey = new StockKeyDetails();
			ILocation locn = LocationHome.create();
			stockKey.setOrgUnit(product.getOrgUnit());
			locn.setPrimaryKey(s.getLocationTo());
			stockKey.setLocation(locn);
			stockKey.setProduct(product);
			stockKey.setCategoryConstant(s.getCategoryTo());
			stockKey.setConditionConstant(s.getConditionTo());

			stockKey.setUnom(product.getStockRecordingUnit());
			stockKey.setAccountingMethodConstant(new BigDecimal(s.getAccountingMethod() + ""));
			stockKey.setOwnerType(new BigDecimal(s.getOwnerType() + ""));
			stockKey.setOwnerKey(s.getOwnerKey());

			result = sl.fetchStockLight(transactionContext, stockKey, true);
			stock.put(getToHashtableKey(s), result);
			result.setQuantity(Constants.ZERO);
		}
		return result;
	}

	/**
	 * The "from" category and condition must not be null, because intValue is called on them.
	 */
	private String getFromHashtableKey(ISPMoveSummary s) {
		return hashtableKey(s.getProdKey(), s.getUnomFrom(), s
				.getCategoryFrom().intValue(), s.getConditionFrom()
				.intValue(), s.getLocationFrom(), s.getOwnerType(), s
				.getOwnerKey());
	}

	private String getToHashtableKey(ISPMoveSummary s) {
		return hashtableKey(s.getProdKey(), s.getUnomTo(), s.getCategoryTo()
				.intValue(), s.getConditionTo().intValue(), s.getLocationTo(),
				s.getOwnerType(), s.getOwnerKey());
	}

	/**
	 * Uses the constants of the category and condition, so position keys line up with stock row
	 * keys.
	 */
	private String hashtableKey(IStockPosition position)
			throws BOException {
		return hashtableKey(position.getProductId(), position.getUnomId(),
				position.getCategory().getConstant(), position.getCondition()
						.getConstant(), position.getLocationId(), position
						.getOwnerKeyType(), position.getOwnerKey());
	}

	/**
	 * The stock is cast to IStockDTO to read its product, unit, location and owner keys.
	 */
	private String hashtableKey(IStock dto)
			throws BOException {
		return hashtableKey(((IStockDTO) dto).getProdKey(), ((IStockDTO) dto)
				.getUnomKey(), dto.getCategory().getConstant(), dto
				.getCondition().getConstant(), ((IStockDTO) dto).getLocationKey(), dto
				.getOwnerKeyType().intValue(), dto.getOwnerKey());
	}

	/**
	 * Every PrimaryKey argument must be non-null, because each one is read through
	 * getStringRepresentation.
	 */
	private String hashtableKey(PrimaryKey productKey, PrimaryKey unomKey,
			int category, int condition, PrimaryKey location, int ownerType, PrimaryKey ownerKey) {
		StringBuffer sb = new StringBuffer();
		sb.append(productKey.getStringRepresentation());
		sb.append(KEY_DELIMITER);
		sb.append(unomKey.getStringRepresentation());
		sb.append(KEY_DELIMITER);
		sb.append(category);
		sb.append(KEY_DELIMITER);
		sb.append(condition);
		sb.append(KEY_DELIMITER);
		sb.append(location.getStringRepresentation());
		sb.append(KEY_DELIMITER);
		sb.append(ownerType);
		sb.append(KEY_DELIMITER);
		sb.append(ownerKey.getStringRepresentation());
		return sb.toString();
	}
}
