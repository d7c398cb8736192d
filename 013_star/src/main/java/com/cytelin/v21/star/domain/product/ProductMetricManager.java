/*
 * Manages product metric records: each self-contained lookup or write opens its own transaction
 * context, delegates to a DAO obtained from DeprecatedProductMetricDAOHome, commits, and turns
 * configuration or persistence failures into logged BOExceptions. Overloads that take an
 * ITransactionContext do no transaction handling, so callers can run them inside a transaction
 * they already own. The self-contained overloads of fetchByProductAndSellingCode,
 * findByProductOrSellingCode and fetchBySellingCode wrap exactly those. getPackSize renders a
 * fetched metric as a short label such as 400g or 6*330ml, resolving a missing unit code through
 * the unit-of-measure manager where it can. The class declares no fields, so calls share no state
 * through it.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDAOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;

public class ProductMetricManager extends DataBusinessObject implements IProductMetricManager {

    /**
     * Protected, so outside this package and its subclasses instances come from
     * ProductMetricManagerHome.create(), which calls this constructor.
     */
    protected ProductMetricManager() throws BOException, RemoteException {}

    /**
     * Supplies the DAO for the inherited DataBusinessObject machinery; the methods below call
     * DeprecatedProductMetricDAOHome.create() themselves on every call rather than going through
     * this hook.
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return DeprecatedProductMetricDAOHome.create();
    }

    /**
     * Passes start and blockSize straight to the DAO's searchByProdId, which decides how they page
     * the results; the block it returns is handed back unchanged.
     */
    public RecordBlock searchByProdId(PrimaryKey prodId, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
            // Get a transaction context and start a transaction
            transactionContext = TransactionContextHome.create(this);
            // If TransactionContextHome.create throws, transactionContext stays null and the
            // finally block skips the rollback; once the context exists, the finally block rolls
            // it back on every exit path.
            transactionContext.begin(this.getClass().getName());

            // Search for the product metrics by product id
            block = DeprecatedProductMetricDAOHome.create().searchByProdId(transactionContext, prodId, start, blockSize);

            // Finish the transaction
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // A configuration failure means no DAO instance could be produced; it is logged and
            // rethrown as a BOException that keeps the original cause.
            log.error("Could not get an instance of IProductMetricDAO", ce);
            throw new BOException("Could not get an instance of IProductMetricDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductMetric prodId due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductMetric prodId due to an error in the persistence layer", de);
        } finally {
            // Runs after a successful commit as well as after an exception; a failing rollback is
            // only logged, so it never replaces the BOException being thrown or the result being
            // returned.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Reached only when no exception escaped, so the value is whatever the DAO returned, which
        // may be null.
        return block;
    }

    /**
     * Fetches the product's metric row whose selling code is null, in its own transaction, with
     * the same begin, commit, rollback and error handling as searchByProdId.
     */
    public DeprecatedProductMetricDTO findByProductNullSellingCode(PrimaryKey product) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        DeprecatedProductMetricDTO dto = null;

        try {
            // Get a transaction context and start a transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // Search for the product
            dto = DeprecatedProductMetricDAOHome.create().fetchByProductNullSellingCode(transactionContext, product);

            // Finish the transaction
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // The guard only skips the log call when error logging is off; the BOException is
            // thrown either way.
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductMetricDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductMetricDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductMetric code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductMetric code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;

    }

    /**
     * Wraps the overload below in a new transaction. That overload already converts persistence
     * failures into BOException, so these catches only see exceptions raised by the transaction
     * calls themselves.
     */
    public DeprecatedProductMetricDTO fetchByProductAndSellingCode(PrimaryKey product, PrimaryKey sellingCode) throws BOException,
            RemoteException {
        ITransactionContext transactionContext = null;
        DeprecatedProductMetricDTO dto = null;

        try {
            // Get a transaction context and start a transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            dto = fetchByProductAndSellingCode(transactionContext, product, sellingCode);

            // Finish the transaction
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductMetricDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductMetricDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductMetric code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductMetric code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;

    }

    /**
     * Runs in the caller's transaction and never begins, commits or rolls it back, so it can be
     * combined with other work in one unit.
     */
    public DeprecatedProductMetricDTO fetchByProductAndSellingCode(ITransactionContext transactionContext, PrimaryKey product, PrimaryKey sellingCode)
            throws BOException, RemoteException {
        DeprecatedProductMetricDTO dto = null;
        try {
            // A null sellingCode selects the product's row with a null selling code, so
            // fetchByProductAndSellingCode(ctx, p, null) returns the same row as
            // findByProductNullSellingCode(p).
            if (sellingCode == null) {
                dto = DeprecatedProductMetricDAOHome.create().fetchByProductNullSellingCode(transactionContext, product);
            } else {
                dto = DeprecatedProductMetricDAOHome.create().fetchByProductAndSellingCode(transactionContext, product, sellingCode);
            }
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductMetricDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductMetricDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductMetric code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductMetric code due to an error in the persistence layer", de);
        }
        return dto;
    }

    /**
     * Passes the caller's DTO straight to the DAO and returns the object the DAO hands back, cast
     * to DeprecatedProductMetricDTO.
     */
    public DeprecatedProductMetricDTO create(DeprecatedProductMetricDTO productMetricDTO) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        DeprecatedProductMetricDTO dto = null;

        try {
            // Get a transaction context and start a transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // Create the productMetric
            dto = (DeprecatedProductMetricDTO) DeprecatedProductMetricDAOHome.create().create(transactionContext, productMetricDTO);

            // Finish the transaction
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductMetricDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductMetricDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductMetric code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductMetric code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Same flow as create but through the DAO's update; the returned DTO is the DAO's result, not
     * necessarily the argument.
     */
    public DeprecatedProductMetricDTO update(DeprecatedProductMetricDTO productMetricDTO) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        DeprecatedProductMetricDTO dto = null;

        try {
            // Get a transaction context and start a transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // Update the productMetric
            dto = (DeprecatedProductMetricDTO) DeprecatedProductMetricDAOHome.create().update(transactionContext, productMetricDTO);

            // Finish the transaction
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductMetricDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductMetricDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductMetric code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductMetric code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Wraps the transaction-taking overload below in a new transaction, committing once the lookup
     * or its fallback has finished.
     */
    public DeprecatedProductMetricDTO findByProductOrSellingCode(PrimaryKey prodId, PrimaryKey sellingCodeId) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        DeprecatedProductMetricDTO dto = null;

        try {
            // Get a transaction context and start a transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            dto = findByProductOrSellingCode(transactionContext, prodId, sellingCodeId);

            // Finish the transaction
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductMetricDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductMetricDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductMetric code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductMetric code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Prefers the row keyed by selling code; if sellingCodeId is null or matches nothing, it falls
     * back to the product's row with a null selling code. Example: selling code S with no row and
     * product P gives P's null-selling-code row; both keys null gives null without any DAO call.
     */
    public DeprecatedProductMetricDTO findByProductOrSellingCode(ITransactionContext transactionContext, PrimaryKey prodId, PrimaryKey sellingCodeId)
            throws BOException, RemoteException {
        DeprecatedProductMetricDTO dto = null;
        try {
            if (sellingCodeId != null) {
                dto = DeprecatedProductMetricDAOHome.create().fetchBySellingCode(transactionContext, sellingCodeId);
            }
            // The dto == null test is what makes the product lookup a fallback; without it a
            // product row would replace a row already found by selling code.
            if (dto == null && prodId != null) {
                dto = DeprecatedProductMetricDAOHome.create().fetchByProductNullSellingCode(transactionContext, prodId);
            }
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductMetricDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductMetricDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductMetric code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductMetric code due to an error in the persistence layer", de);
        }
        return dto;
    }

    /**
     * Wraps the transaction-taking fetchBySellingCode in a new transaction with the usual commit
     * and rollback handling.
     */
    public DeprecatedProductMetricDTO fetchBySellingCode(PrimaryKey sellingCodeId) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        DeprecatedProductMetricDTO dto = null;
        try {
            // Get a transaction context and start a transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            dto = fetchBySellingCode(transactionContext, sellingCodeId);
            // Finish the transaction
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductMetricDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductMetricDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductMetric code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductMetric code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Runs in the caller's transaction; a row is looked up by selling code alone, with no product
     * fallback, unlike findByProductOrSellingCode.
     */
    public DeprecatedProductMetricDTO fetchBySellingCode(ITransactionContext transactionContext, PrimaryKey sellingCodeId)
            throws BOException, RemoteException {
        DeprecatedProductMetricDTO dto = null;
        try {
            dto = DeprecatedProductMetricDAOHome.create().fetchBySellingCode(transactionContext, sellingCodeId);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductMetricDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductMetricDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductMetric code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductMetric code due to an error in the persistence layer", de);
        }
        return dto;
    }

    /**
     * Get the pack size of the product in a human-readable form, e.g. 400g, 1ltr or 6*330ml
     * 
     * @return null if can't figure out...
     */
    public String getPackSize(DeprecatedProductMetricDTO productMetricDTO) {
        // A null DTO falls straight through to the final return null.
        if (productMetricDTO != null) {
            // A quantity of exactly 1 prints only the measure; any other quantity, including 0,
            // takes the multi-pack branch with a quantity prefix.
            if (productMetricDTO.getQuantity() == 1) {

                // Single packs test the code fields directly and use the first of weight, volume
                // and length that has both a value and a code, e.g. weight 400 with code g gives
                // 400g; no unit lookup happens in this branch.
                if (productMetricDTO.getWeight() != null && productMetricDTO.getUnomCodeWeight() != null) {
                    return compactNumber(productMetricDTO.getWeight()) + productMetricDTO.getUnomCodeWeight();
                } else if (productMetricDTO.getVolume() != null && productMetricDTO.getUnomCodeVolume() != null) {
                    return compactNumber(productMetricDTO.getVolume()) + productMetricDTO.getUnomCodeVolume();
                } else if (productMetricDTO.getLength() != null && productMetricDTO.getUnomCodeLength() != null) {
                    return compactNumber(productMetricDTO.getLength()) + productMetricDTO.getUnomCodeLength();
                } else if (productMetricDTO.getUnitUnom() != null) {
                    return productMetricDTO.getUnomCodeUnit();
                }
            } else {

                // Multi-packs test the unit keys such as getWeightUnom rather than the codes, so a
                // key can be present while its code is missing; only the weight branch repairs
                // that by lookup.
                if (productMetricDTO.getWeight() != null && productMetricDTO.getWeightUnom() != null) {
                    String code = productMetricDTO.getUnomCodeWeight();
                    try {
                        // Look up the weight unit code when the DTO doesn't carry it
                        if (code == null || code.equals("")) {
                            // A null or empty code triggers a lookup by the weight unit key; if
                            // nothing is found, an empty code stays empty and the label ends
                            // without a unit, while a null code leads to return null below.
                            IUnitOfMeasure measure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(productMetricDTO.getWeightUnom());
                            if (measure != null) {
                                code = measure.getCode();
                            }
                        }
                    } catch (BOException boe) {
                        // Lookup failures are logged and reported as null, the method's value for
                        // a label it cannot build, rather than thrown.
                        log.error(boe);
                        return null;
                    } catch (RemoteException re) {
                        log.error(re);
                        return null;
                    }
                    if (code == null) {
                        return null;
                    }

                    // Example: quantity 6, weight 0.4 and code kg give 6*0.4kg.
                    return productMetricDTO.getQuantity() + "*" + compactNumber(productMetricDTO.getWeight()) + code;
                } else if (productMetricDTO.getVolume() != null && productMetricDTO.getVolumeUnom() != null) {
                    // Unlike weight, a missing volume code is not looked up and the label is
                    // abandoned with null; an empty code still yields a label with no unit, e.g.
                    // 6*330.
                    if (productMetricDTO.getUnomCodeVolume() == null) {
                        return null;
                    }
                    return productMetricDTO.getQuantity() + "*" + compactNumber(productMetricDTO.getVolume()) + productMetricDTO.getUnomCodeVolume();
                } else if (productMetricDTO.getLength() != null && productMetricDTO.getLengthUnom() != null) {
                    // Same rule as volume: a null length code gives null, with no lookup by the
                    // length unit key.
                    if (productMetricDTO.getUnomCodeLength() == null) {
                        return null;
                    }
                    return productMetricDTO.getQuantity() + "*" + compactNumber(productMetricDTO.getLength()) + productMetricDTO.getUnomCodeLength();
                } else if (productMetricDTO.getUnitUnom() != null) {
                    // Unit counts use a space instead of *, e.g. quantity 12 with code pcs gives
                    // 12 pcs; a null or empty code falls back to the unit's description from the
                    // unit-of-measure manager.
                    if (productMetricDTO.getUnomCodeUnit() != null && productMetricDTO.getUnomCodeUnit().length() != 0) {
                        return productMetricDTO.getQuantity() + " " + productMetricDTO.getUnomCodeUnit();
                    } else {
                        try {
                            // A unit key that matches no unit of measure yields null rather than a
                            // label with a missing description.
                            IUnitOfMeasure unit = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(productMetricDTO.getUnitUnom());
                            return unit == null ? null : productMetricDTO.getQuantity() + " " + unit.getDescription();
                        } catch (BOException boe) {
                            // Lookup failures here return null without logging, unlike the weight
                            // branch.
                            return null;
                        } catch (RemoteException re) {
                            return null;
                        }
                    }
                }
            }
        }
        // Reached for a null DTO, for a single pack with no usable measure, and for a multi-pack
        // with no unit key set.
        return null;
    }

    /**
     * Formats the number with at most three decimals, truncated, and without trailing zeros.
     */
    private String compactNumber(BigDecimal num) {
        // Every caller in this class checks the value for null first; null maps to an empty string
        // so concatenation still yields text.
        if (num == null) {
            return "";
        }
        // The pattern keeps at least one integer digit and up to three fraction digits, without
        // grouping; symbols such as the decimal separator come from the default locale.
        DecimalFormat df = new DecimalFormat("#########0.###");
        // Whole numbers therefore print as 400 rather than 400 followed by a separator.
        df.setDecimalSeparatorAlwaysShown(false);
        // Truncation happens on the BigDecimal before the double conversion, so the formatter has
        // nothing left to round: 1.23456 becomes 1.234, 2.9999 becomes 2.999, -1.2349 becomes
        // -1.234 since ROUND_DOWN goes toward zero, and 400.000 becomes 400.
        String result = df.format(num.setScale(3, BigDecimal.ROUND_DOWN).doubleValue());
        return result;
    }

    /**
     * Resolves the metric with findByProductOrSellingCode in its own transaction, then formats it.
     * Lookup failures surface as BOException, with a RemoteException wrapped into one, while a
     * missing metric or data that cannot be labelled yields null.
     */
    public String getPackSize(PrimaryKey prodId, PrimaryKey sellingCodeId) throws BOException {
        DeprecatedProductMetricDTO productMetricDTO = null;
        try {
            productMetricDTO = findByProductOrSellingCode(prodId, sellingCodeId);
        } catch (RemoteException ex) {
            throw new BOException("Remote exception etting pack size", ex);
        }
        return getPackSize(productMetricDTO);
    }
}
