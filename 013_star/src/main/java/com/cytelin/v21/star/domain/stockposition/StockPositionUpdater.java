/*
 * Builds one product's stock positions for a period end by carrying the last period's positions
 * forward and applying summarised stock movements on top. updateStockPosition fills the instance
 * fields (product, org unit, cost, price, date, mode) that the private builders then read, so it
 * has to run first. populateOldPositions seeds both position maps under a shared string key.
 * processData then looks up or creates one position per key for the from side and the to side of
 * each summary row, and adjusts it. The finished newPositions values are saved through the
 * position DAO and handed to the Dw updater, and validation-code keys are looked up once and
 * cached per instance.
 */
package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.stock.IStockConversion;
import com.cytelin.v21.star.domain.stockhistory.DwStockPositionUpdaterHome;
import com.cytelin.v21.star.domain.stockhistory.IDwStockPositionUpdater;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star.domain.stockmovement.StockMovementManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.stockmovement.IStockMoveDAO;
import com.cytelin.v21.star.persistence.stockmovement.StockMoveDAOHome;
import com.cytelin.v21.star.persistence.stockposition.IStockPositionDAO;
import com.cytelin.v21.star.persistence.stockposition.StockPositionDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Builds the stock positions of a product for a period end.
 * It carries the positions of the last period end forward, applies the summary of stock
 * movements since then and saves the resulting positions.
 */
public class StockPositionUpdater {
    ILog log = LogFactory.getLog(StockPositionUpdater.class);

    private static final String KEY_DELIMITER = "+";
    /**
     * Positions read for the last period end, keyed by hashtableKey; they are only read when a
     * movement's key has no entry in newPositions yet.
     */
    private Hashtable oldPositions = new Hashtable();
    /**
     * Positions being built for the current period end, under the same key format; each key holds
     * one position that successive summary rows add to or subtract from, and all of its values are
     * saved at the end.
     */
    private Hashtable newPositions = new Hashtable();
    private Vector addedOldPositions = new Vector();

    /**
     * These three caches map an integer code, written as a string, to the validation-code key
     * resolved for it; for example category 3 is stored under "3".
     */
    private Hashtable accountingMethodCache = new Hashtable();
    private Hashtable categoryCache = new Hashtable();
    private Hashtable conditionCache = new Hashtable();
    /**
     * Keyed "type|constant", e.g. "784|78401"; every validation lookup passes through here, so the
     * other three caches sit on top of this one.
     */
    private Hashtable validationKeyCache = new Hashtable();
    /**
     * Maps a movement type primary key to its movement type; it is filled only when eodType is
     * 78301 and is read by processThisMovement.
     */
    private Hashtable movementTypes = new Hashtable();

    private IStockPositionDAO positionDao;
    private IStockMoveDAO movementDao;

    private IProduct product;
    private IOrganisationalUnitBE orgUnit;
    private BigDecimal cost;
    private BigDecimal price;
    private Date positionDate;
    /**
     * The product's stock position type constant, or 78302 when the product has none; it decides
     * whether the extra movement pass runs and which type and status codes new positions get.
     */
    private int eodType;

    /**
     * This method is responsible for updating the stock positions properly.
     *
     * @param context                 TransactionContext.
     * @param product                 IProduct reference.
     * @param lastPeriodEndDate       date of last day of period close.
     * @param currentPeriodEndDate    date of current day end or period close.
     * @throws BOException            BOexception.
     */
    public void updateStockPosition(ITransactionContext context, final IProduct product, final Date lastPeriodEndDate, final Date currentPeriodEndDate) throws BOException {

        this.product = product;

        if (product.getStockPositionType() != null) {
            eodType = product.getStockPositionType().getConstant();
        } else {
            //No stock position type on the product, use the default one
            eodType = 78302;
        }

        orgUnit = product.getOrgUnit();

        // The retail price is converted into stock units only when the product has a current
        // retail price; otherwise this call does not set price.
        if (product.getPrices().getCurrentRetailPrice() != null) {
            final IStockConversion conv = product.getUnomConverter();
            price = conv.convertToStockValue(
                    product.getPrices().getCurrentRetailPrice().getPrice(),
                    product.getUnitOfSalePreferred().getUnitOfMeasure());
        }

        // Cost for stock recording comes from the product's current cost, and positionDate becomes
        // the date of every position built in this run.
        cost = product.getCosts().getCurrentCost().getCostStockRecording();
        positionDate = currentPeriodEndDate;

        positionDao = StockPositionDAOHome.create();
        movementDao = StockMoveDAOHome.create();

        RecordBlock block = null;
        Collection moveTypes = new Vector();

        try {

            // This must run before any movements are applied. It puts a carried-forward copy of
            // each old position into newPositions, so movement rows with a matching key adjust
            // that copy instead of starting a new position.
            populateOldPositions(context, lastPeriodEndDate);

            block = null;
            // Movement types are loaded only in this mode, because processThisMovement needs them
            // to recognise the constants 4, 15 and 6.
            if (eodType == 78301) {
                moveTypes = StockMovementManagerHome.create().fetchMovementTypes();
            }


            if (moveTypes.size() > 0) {
                final Iterator it = moveTypes.iterator();
                while (it.hasNext()) {
                    final IStockMovementType type = (IStockMovementType) it.next();
                    movementTypes.put(type.getPrimaryKey(), type);
                }
            }

            // A null type filter fetches the summary over all movement types between the two dates
            // for this org unit and product.
            block = movementDao.findStockPositionSummary(orgUnit.getPrimaryKey(),
                    product.getPrimaryKey(), lastPeriodEndDate, currentPeriodEndDate, null
            );

            processData(block);

            // The local array shadows the movementTypes field only inside this block. The second
            // summary is restricted to the three types and applied to the same newPositions, so
            // its amounts add to those of the first pass.
            if (eodType == 78301) {
                //Summarise the movements of these types separately
                final Integer[] movementTypes = new Integer[]{
                        new Integer(4),
                        new Integer(15),
                        new Integer(6)

                };

                block = movementDao.findStockPositionSummary(orgUnit.getPrimaryKey(),
                        product.getPrimaryKey(), lastPeriodEndDate, currentPeriodEndDate, movementTypes
                );

                processData(block);
            }

            final IDwStockPositionUpdater dwUpdater = DwStockPositionUpdaterHome.create();

            // Saving happens only after both passes, so each position is written once with its
            // final quantity and value.
            positionDao.save(context, newPositions.values());
            dwUpdater.updateDwStockPositions(context, orgUnit, newPositions.values());

            positionDao.save(context, addedOldPositions);
            dwUpdater.updateDwStockPositions(context, orgUnit, addedOldPositions);
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        } catch (PersistenceException ex) {
            throw new BOException("Error processing stock positions data", ex);
        } catch (RemoteException ex) {
            throw new BOException("Error processing stock positions data", ex);
        }
    }

    private void processData(final RecordBlock block) throws BOException {

        Collection data = null;

        // A missing block or missing records list is treated as an empty list, so nothing is
        // applied.
        if (block != null && block.getRecords() != null) {
            data = block.getRecords();
        } else {
            data = new Vector();
        }

        processData(data);
    }

    /**
     * For each accepted summary row, the quantity and value leave the from position when the from
     * org unit is this org unit, and enter the to position when the to org unit is this org unit.
     * Org units are compared by their string representations.
     */
    private void processData(final Collection data) throws BOException {

        final Iterator it = data.iterator();
        ISPMoveSummary move = null;
        IStockPosition position = null;

        while (it.hasNext()) {

            move = (ISPMoveSummary) it.next();

            // A row rejected by processThisMovement touches neither side.
            if (processThisMovement(move)) {

                if (move.getOrguIdFrom() != null &&
                        move.getOrguIdFrom().getStringRepresentation().equals(orgUnit.getPrimaryKey().getStringRepresentation())) {

                    position = getNewFromPosition(move);

                    position.subtractQuantity(move.getQuantity(), move.getMovementType());

                    position.subtractValue(move.getValue());
                }

                // This is not an else, so a row moving stock between two keys within this org unit
                // hits both sides. For example, quantity 5 moved from category 1 to category 2
                // subtracts 5 from the category 1 position and adds 5 to the category 2 position.
                if (move.getOrguIdTo() != null &&
                        move.getOrguIdTo().getStringRepresentation().equals(orgUnit.getPrimaryKey().getStringRepresentation())) {

                    position = getNewToPosition(move);

                    position.addQuantity(move.getQuantity(), move.getMovementType());

                    position.addValue(move.getValue());
                }
            }
        }
    }

    /*
    *   Is this to be used in position build
    */
    private boolean processThisMovement(final ISPMoveSummary move) {

        // Rows are filtered only in mode 78301; in any other mode every row is applied.
        if (eodType == 78301) {

            final IStockMovementType type = (IStockMovementType) movementTypes.get(move.getMovementType());

            // Rows whose type has constant 4, 15 or 6 and that carry no movement date are skipped,
            // while rows of the same types that have a date pass. The type is found by the row's
            // movement type key in the map loaded in updateStockPosition.
            if ((type.getConstant() == 4 ||
                    type.getConstant() == 15 ||
                    type.getConstant() == 6) &&
                    move.getMovementDate() == null) {

                return false;
            }
        }

        return true;
    }

    /**
     * Returns the position for the to side of a row. On first use it creates the position from the
     * old position under the same key (or from nothing) and registers it in newPositions, so later
     * rows reuse it.
     */
    private IStockPosition getNewToPosition(final ISPMoveSummary s) throws BOException {
        IStockPosition sp = null;

        sp = (IStockPosition) newPositions.get(getToHashtableKey(s));

        if (sp == null) {

            final IStockPosition oldPosition = getOldToPosition(s);

            sp = getNewPosition(s, oldPosition);
            sp.setUnomId(s.getUnomTo());

            sp.setCategoryId(getCategoryId(s.getCategoryTo()));
            sp.setConditionId(getConditionId(s.getConditionTo()));

            sp.setCurrencyId(s.getCurrencyTo());
            sp.setLocationId(s.getLocationTo());
            sp.setOrguIdLocation(s.getOrguIdTo());

            newPositions.put(getToHashtableKey(s), sp);

        }

        // This is set on every call, not just on creation, so the position ends up holding the id
        // of the last row applied to it.
        sp.setStockMovementIdValue(s.getMovementId());

        return sp;
    }

    /**
     * Mirrors getNewToPosition, but uses the from side's unit, category, condition, currency,
     * location and org unit.
     */
    private IStockPosition getNewFromPosition(final ISPMoveSummary s) throws BOException {
        IStockPosition sp = null;

        sp = (IStockPosition) newPositions.get(getFromHashtableKey(s));

        if (sp == null) {

            final IStockPosition oldPosition = getOldFromPosition(s);
            sp = getNewPosition(s, oldPosition);
            sp.setUnomId(s.getUnomFrom());

            sp.setCategoryId(getCategoryId(s.getCategoryFrom()));
            sp.setConditionId(getConditionId(s.getConditionFrom()));

            sp.setCurrencyId(s.getCurrencyFrom());
            sp.setLocationId(s.getLocationFrom());
            sp.setOrguIdLocation(s.getOrguIdFrom());

            newPositions.put(getFromHashtableKey(s), sp);

        }

        sp.setStockMovementIdValue(s.getMovementId());

        return sp;
    }

    /**
     * Starts a position from a summary row. Quantity and value come from the old position when one
     * exists; otherwise they stay as StockPositionHome.create leaves them. Cost and price come
     * from the current product figures, not from the old position.
     */
    private IStockPosition getNewPosition(final ISPMoveSummary s, final IStockPosition oldPosition) throws BOException {

        final IStockPosition sp = StockPositionHome.create();

        sp.setAccountingMethodId(getAccountingMethodId(s.getAccountingMethod()));

        sp.setProductId(s.getProdKey());
        sp.setCreated(Dates.now());
        sp.setDate(positionDate);

        if (oldPosition != null) {
            sp.setQuantity(oldPosition.getQuantity());
            sp.setValue(oldPosition.getValue());
        }

        sp.setCost(cost);
        sp.setRetailPrice(price);

        sp.setOwnerKey(s.getOwnerKey());
        sp.setOwnerKeyType(s.getOwnerType());

        // Mode 78301 gets type constant 78401 and status 78501; every other mode gets 78402 and
        // 78502 and is stamped with a closed date of now.
        if (eodType == 78301) {
            sp.setTypeKey(getValidationCodeId(784, 78401));
            sp.setStatusKey(getValidationCodeId(785, 78501));
        } else {
            sp.setTypeKey(getValidationCodeId(784, 78402));
            sp.setStatusKey(getValidationCodeId(785, 78502));
            sp.setDateClosed(Dates.now());
        }

        return sp;
    }

    /**
     * Copies an old position into a new one for the current date, keeping its key fields,
     * quantity, value and movement id. Cost, price, created date and type/status follow the
     * current run, by the same rule as getNewPosition.
     */
    private IStockPosition createNewPosition(final IStockPosition old) throws BOException {

        final IStockPosition sp = StockPositionHome.create();

        sp.setAccountingMethodId(old.getAccountingMethodId());

        sp.setProductId(old.getProductId());
        sp.setCreated(Dates.now());
        sp.setDate(positionDate);

        sp.setQuantity(old.getQuantity());
        sp.setValue(old.getValue());

        sp.setCost(cost);
        sp.setRetailPrice(price);

        sp.setOwnerKey(old.getOwnerKey());
        sp.setOwnerKeyType(old.getOwnerKeyType());

        sp.setUnomId(old.getUnomId());

        sp.setCategoryId(old.getCategoryId());
        sp.setConditionId(old.getConditionId());

        sp.setCurrencyId(old.getCurrencyId());
        sp.setLocationId(old.getLocationId());
        sp.setOrguIdLocation(old.getOrguIdLocation());

        sp.setStockMovementId(old.getStockMovementId());

        if (eodType == 78301) {
            sp.setTypeKey(getValidationCodeId(784, 78401));
            sp.setStatusKey(getValidationCodeId(785, 78501));
        } else {
            sp.setTypeKey(getValidationCodeId(784, 78402));
            sp.setStatusKey(getValidationCodeId(785, 78502));
            sp.setDateClosed(Dates.now());
        }

        return sp;
    }

    private IStockPosition getOldToPosition(final ISPMoveSummary s) throws BOException {
        return (IStockPosition) oldPositions.get(getToHashtableKey(s));
    }

    private IStockPosition getOldFromPosition(final ISPMoveSummary s) throws BOException {
        return (IStockPosition) oldPositions.get(getFromHashtableKey(s));
    }

    /**
     * Loads the positions of the given date for this org unit and product. When none are found
     * both maps stay as they were, and movements then start their positions from scratch.
     */
    private void populateOldPositions(final ITransactionContext context, final Date date) throws BOException, PersistenceException {

        final RecordBlock rb = positionDao.findByProductDate(orgUnit.getPrimaryKey(), product, date);

        if (rb != null && rb.getRecords().size() > 0) {

            IStockPosition newPosition = null;

            final Iterator it = rb.getRecords().iterator();
            while (it.hasNext()) {
                final IStockPosition p = (IStockPosition) it.next();
                // Both maps get the same key, so a later movement row with that key finds the
                // carried-forward copy in newPositions.
                oldPositions.put(hashtableKey(p), p);

                //Carry each old position forward as a new position
                newPosition = createNewPosition(p);
                newPositions.put(hashtableKey(p), newPosition);
            }
        }
    }

    /**
     * The from and to keys share product, owner type and owner, and differ in unit, category,
     * condition and location.
     */
    private String getFromHashtableKey(final ISPMoveSummary s) {
        return hashtableKey(
                s.getProdKey(),
                s.getUnomFrom(), s.getCategoryFrom().intValue(),
                s.getConditionFrom().intValue(),
                s.getLocationFrom(), s.getOwnerType(), s.getOwnerKey());
    }

    private String getToHashtableKey(final ISPMoveSummary s) {
        return hashtableKey(
                s.getProdKey(),
                s.getUnomTo(),
                s.getCategoryTo().intValue(),
                s.getConditionTo().intValue(),
                s.getLocationTo(),
                s.getOwnerType(), s.getOwnerKey());
    }

    /**
     * Uses the category and condition constants, so a stored position and a summary row with equal
     * integer codes yield the same key.
     */
    private String hashtableKey(final IStockPosition position) throws BOException {

        return hashtableKey(
                position.getProductId(),
                position.getUnomId(),
                position.getCategory().getConstant(),
                position.getCondition().getConstant(),
                position.getLocationId(),
                position.getOwnerKeyType(),
                position.getOwnerKey()
        );
    }

    /**
     * Joins the seven parts with "+". For example, product P1, unit U2, category 3, condition 1,
     * location L5, owner type 2 and owner O9 give "P1+U2+3+1+L5+2+O9"; each key part must be
     * non-null here.
     */
    private String hashtableKey(final PrimaryKey productKey,
                                final PrimaryKey unomKey,
                                final int category,
                                final int condition,
                                final PrimaryKey location,
                                final int ownerType,
                                final PrimaryKey ownerKey) {

        final StringBuffer sb = new StringBuffer();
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

    /**
     * Resolves the validation code of type 704 for the accounting method, checking the per-method
     * cache first.
     */
    private PrimaryKey getAccountingMethodId(final int accountingMethod) throws BOException {

        PrimaryKey key = (PrimaryKey) accountingMethodCache.get(accountingMethod + "");
        if (key == null) {
            key = getValidationCodeId(704, accountingMethod);

            if (key != null) {
                accountingMethodCache.put(accountingMethod + "", key);
            }
        }

        return key;
    }

    /**
     * A null category gives a null key. Otherwise the integer part is resolved as a validation
     * code of type 260 and cached; intValue truncates, so 3.7 is looked up as 3.
     */
    private PrimaryKey getCategoryId(final BigDecimal category) throws BOException {

        if (category == null) {
            return null;
        }

        PrimaryKey key = (PrimaryKey) categoryCache.get(category.intValue() + "");
        if (key == null) {
            key = getValidationCodeId(260, category.intValue());

            if (key != null) {
                categoryCache.put(category.intValue() + "", key);
            }
        }

        return key;
    }

    /**
     * Works like getCategoryId, but uses validation type 280 for conditions.
     */
    private PrimaryKey getConditionId(final BigDecimal condition) throws BOException {

        if (condition == null) {
            return null;
        }

        PrimaryKey key = (PrimaryKey) conditionCache.get(condition.intValue() + "");
        if (key == null) {
            key = getValidationCodeId(280, condition.intValue());

            if (key != null) {
                conditionCache.put(condition.intValue() + "", key);
            }
        }

        return key;
    }

    /**
     * Resolves a validation code for this org unit by type and constant and caches the key. A code
     * that cannot be found raises BOException, which updateStockPosition does not catch, so the
     * whole update stops.
     */
    private PrimaryKey getValidationCodeId(final int validationType, final int validationConstant) throws BOException {
        PrimaryKey result;
        try {
            final String key = validationType + "|" + validationConstant;
            result = (PrimaryKey) validationKeyCache.get(key);
            if (result != null) {
                return result;
            }
            final IValidationCode dto = NewValidationCodeManagerHome.create()
                    .getValidationCodeByConstant(validationType, orgUnit, validationConstant);
            if (dto == null) {
                throw new BOException("Reuqired Validation code type constant=" + validationType + " constant=" + validationConstant + " could not be found");
            }
            validationKeyCache.put(key, dto.getPrimaryKey());
            return dto.getPrimaryKey();
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        } catch (RemoteException ex) {
            throw new BOException("Error fetching validationCode Type=" + validationType + " Constant=" + validationConstant, ex);
        }
    }
}
