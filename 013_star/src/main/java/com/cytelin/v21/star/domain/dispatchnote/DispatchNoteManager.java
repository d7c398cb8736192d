/*
 * Runs dispatch-note persistence work for callers: saving a note, loading all notes, loading one
 * note by number, and generating the next note number. Each data method opens a framework
 * transaction, gets a DAO from DAOHome, makes one DAO call, and closes the transaction in a
 * finally block with a commit flag that turns true only once the DAO call has returned. Loading by
 * number also swaps the validation-code references on the note and its lines for records fetched
 * through the validation-code manager. Number generation draws an id from the database id
 * generator and zero-pads it to six digits after the type and a hyphen.
 */
package com.cytelin.v21.star.domain.dispatchnote;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.domain.applicationuser.ApplicationUserHome;
import com.cytelin.v21.star.domain.applicationuser.IApplicationUser;
import com.cytelin.v21.star.domain.currency.CurrencyHome;
import com.cytelin.v21.star.domain.currency.ICurrency;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProductGroupManager;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.IUnitOfMeasureManager;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.productstop.ISellingCode;
import com.cytelin.v21.star.domain.productstop.SellingCodeHome;
import com.cytelin.v21.star.domain.supplier.ISupplierManager;
import com.cytelin.v21.star.domain.supplier.SupplierManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.TransactionHome;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.persistence.dispatchnote.DispatchNoteLineDTO;
import com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteDAO;
import com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

public class DispatchNoteManager extends ActivityImpl implements IDispatchNoteManager {

    /**
     * Sits between the type and the padded number; for example, type A and id 42 give A-000042.
     */
    private static final String SEPARATOR_CHARACTER = "-";

    /**
     * Null until createRequiredBusinessObjects runs, which happens only inside createChildObjects;
     * the line-level lookups depend on that call having run first.
     */
    private IValidationCodeManager validationCodeManager;
    private IOrganisationalUnit organisationalUnit;
    private IProductGroupManager productGroupManager;
    private IApplicationUser applicationUser;
    private IProductManager productManager;
    private ISupplierManager supplierManager;
    private ISellingCode sellingCode;
    private ICurrency currency;
    private IUnitOfMeasureManager unitOfMeasure;

    /**
     * @throws BOException
     */
    public DispatchNoteManager() throws BOException {
        super();
    }

    /**
     * Creates all nine collaborators afresh on each call, overwriting whatever the fields held; it
     * runs once for each findByDispatchNoteNumber call that finds a note.
     */
    private void createRequiredBusinessObjects() throws BOException, RemoteException {
        this.validationCodeManager = ValidationCodeManagerHome.create();
        this.organisationalUnit = OrganisationalUnitHome.create();
        this.productGroupManager = ProductGroupManagerHome.create();
        this.applicationUser = ApplicationUserHome.create();
        this.productManager = ProductManagerHome.create();
        this.supplierManager = SupplierManagerHome.create();
        this.sellingCode = SellingCodeHome.create();
        this.currency = CurrencyHome.create();
        this.unitOfMeasure = UnitOfMeasureManagerHome.create();
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.dispatchnote.IDispatchNoteManager#save(com.cytelin.v21.star.domain.dispatchnote.IDispatchNote)
     */
    public void save(IDispatchNote dispatchNote) throws BOException, RemoteException {

        // Variable declarations
        Transaction transaction = null;
        // Stays false unless the DAO save returns, so closeTransaction is told not to commit after
        // any failure.
        boolean commit = false;
        IDispatchNoteDAO dispatchNoteDAO = null;

        try {
            // Only the persistence layer's PersistenceException is caught and wrapped here; a
            // RemoteException or a runtime error goes straight on through the finally block.
            try {

                // Create a transaction
                transaction = TransactionHome.getInstance().createTransaction(DispatchNote.class, "save");
                if (getLogger().isDebugEnabled()) {
                    getLogger().debug("Attempting to save DispatchNote");
                }

                // Create an instance of the DispatchNoteDAO object
                dispatchNoteDAO = (IDispatchNoteDAO) DAOHome.getInstance().createInstance(IDispatchNoteDAO.class);

                // Perform save
                dispatchNoteDAO.save(transaction, dispatchNote.getDispatchNoteDTO());

                // Set up for the commit of the transaction
                commit = true;

            } catch (PersistenceException e) {
                getLogger().error("Exception", e);
                throw new BOException("Error in Persistence Layer ", e);
            }

        } finally {

            // The close runs whether or not the body failed; if it throws, its BOException
            // replaces any exception already on its way out, so the earlier cause reaches the
            // caller only through the log entry written before it.
            try {

                // Close the transaction
                TransactionHome.getInstance().closeTransaction(transaction, commit);

            } catch (Exception e) {
                getLogger().error("Persistence exception while attempting to close transaction", e);
                throw new BOException("Persistence exception while attempting to close transaction", e);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.dispatchnote.IDispatchNoteManager#fetchAllDispatchNotes()
     */
    public Collection fetchAllDispatchNotes() throws BOException, RemoteException {

        // Variable declarations
        Transaction transaction = null;
        // Same pattern as save: the flag is set only after the fetch returns, and the close takes
        // its outcome from it.
        boolean commit = false;
        IDispatchNoteDAO dispatchNoteDAO = null;
        Collection dispatchNotes = null;

        try {
            try {

                // Create a transaction
                transaction = TransactionHome.getInstance().createTransaction(DispatchNote.class, "load");
                if (getLogger().isDebugEnabled()) {
                    getLogger().debug("Attempting to save DispatchNote");
                }

                // Create an instance of the DispatchNoteDAO object
                dispatchNoteDAO = (IDispatchNoteDAO) DAOHome.getInstance().createInstance(IDispatchNoteDAO.class);

                // Perform fetch
                dispatchNotes = dispatchNoteDAO.fetchAllDispatchNotes(transaction);

                // Set up for the commit of the transaction
                commit = true;

            } catch (PersistenceException e) {
                getLogger().error("Exception", e);
                throw new BOException("Error in Persistence Layer ", e);
            }

        } finally {

            try {

                // Close the transaction
                TransactionHome.getInstance().closeTransaction(transaction, commit);

            } catch (Exception e) {
                getLogger().error("Persistence exception while attempting to close transaction", e);
                throw new BOException("Persistence exception while attempting to close transaction", e);
            }
        }
        // The collection comes straight from the DAO; unlike findByDispatchNoteNumber, its
        // validation-code references are not reloaded.
        return dispatchNotes;
    }

    /**
     * Fetches, reloads and wraps one note; the DTO comes from the DAO call inside the transaction,
     * and the wrapper is created afterwards through DispatchNoteHome.
     */
    public IDispatchNote findByDispatchNoteNumber(String dispatchNoteNumber) throws BOException, RemoteException {

        // Variable declarations
        Transaction transaction = null;
        boolean commit = false;
        IDispatchNoteDAO dispatchNoteDAO = null;
        IDispatchNoteDTO dto = null;

        try {
            try {

                // Create a transaction
                transaction = TransactionHome.getInstance().createTransaction(DispatchNote.class, "load");
                if (getLogger().isDebugEnabled()) {
                    getLogger().debug("Attempting to save DispatchNote");
                }

                // Create an instance of the DispatchNoteDAO object
                dispatchNoteDAO = (IDispatchNoteDAO) DAOHome.getInstance().createInstance(IDispatchNoteDAO.class);

                // Perform fetch
                dto = dispatchNoteDAO.fetchByDispatchNoteNumber(transaction, dispatchNoteNumber);

                // When no note is found the reload is skipped; a found note has its own codes and
                // its line codes replaced while the transaction is still open.
                if (dto != null) {
                    dto = createChildObjects(dto);
                }

                // Set up for the commit of the transaction
                commit = true;

            } catch (PersistenceException e) {
                getLogger().error("Exception", e);
                throw new BOException("Error in Persistence Layer ", e);
            }

        } finally {

            try {

                // Close the transaction
                TransactionHome.getInstance().closeTransaction(transaction, commit);

            } catch (Exception e) {
                getLogger().error("Persistence exception while attempting to close transaction", e);
                throw new BOException("Persistence exception while attempting to close transaction", e);
            }
        }

        // Built after the transaction is closed and returned even when no note was found, so
        // callers get a note whose DTO is null rather than a null result.
        IDispatchNote dispatchNote = DispatchNoteHome.create();
        dispatchNote.setDispatchNoteDTO(dto);

        return dispatchNote;
    }

    /**
     * @param dto
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    private IDispatchNoteDTO createChildObjects(IDispatchNoteDTO dto) throws BOException, RemoteException {

        // Must come first: it creates validationCodeManager, which every lookup below and in the
        // line loop uses.
        createRequiredBusinessObjects();

        // Each reference is swapped for the record found by its own primary key; null references
        // are left alone.
        if (dto.getStatus() != null) {
            dto.setStatus(
                    ((DeprecatedValidationCodeDTO) validationCodeManager.findByPrimaryKey(dto.getStatus().getPrimaryKey())));
        }

        if (dto.getMethodRaised() != null) {
            dto.setMethodRaised(
                    ((DeprecatedValidationCodeDTO) validationCodeManager.findByPrimaryKey(dto.getMethodRaised().getPrimaryKey())));
        }

        // Lines are handled only when the collection exists; an empty collection just gives zero
        // iterations.
        if (dto.getDispatchNoteLines() != null) {
            createDispatchNoteLineChildObjects(dto.getDispatchNoteLines());
        }

        // Returns the same DTO instance, changed in place.
        return dto;
    }

    /**
     * @param dispatchNoteLines
     * @throws BOException
     * @throws RemoteException
     */
    private void createDispatchNoteLineChildObjects(Collection dispatchNoteLines) throws BOException, RemoteException {
        // Every element must be a DispatchNoteLineDTO or the cast throws ClassCastException; each
        // of the five code references on a line is replaced in place when present.
        for (Iterator i = dispatchNoteLines.iterator(); i.hasNext();) {
            DispatchNoteLineDTO dto = (DispatchNoteLineDTO) i.next();

            if (dto.getStockCondition() != null) {
                dto.setStockCondition(
                        ((DeprecatedValidationCodeDTO) validationCodeManager.findByPrimaryKey(dto.getStockCondition().getPrimaryKey())));
            }

            if (dto.getStockCategory() != null) {
                dto.setStockCategory(
                        ((DeprecatedValidationCodeDTO) validationCodeManager.findByPrimaryKey(dto.getStockCategory().getPrimaryKey())));
            }

            if (dto.getTransportFormat() != null) {
                dto.setTransportFormat(
                        ((DeprecatedValidationCodeDTO) validationCodeManager.findByPrimaryKey(dto.getTransportFormat().getPrimaryKey())));
            }

            if (dto.getStatus() != null) {
                dto.setStatus((DeprecatedValidationCodeDTO) validationCodeManager.findByPrimaryKey(dto.getStatus().getPrimaryKey()));
            }

            if (dto.getAccountingMethod() != null) {
                dto.setAccountingMethod(
                        (DeprecatedValidationCodeDTO) validationCodeManager.findByPrimaryKey(dto.getAccountingMethod().getPrimaryKey()));
            }
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.dispatchnote.IDispatchNoteManager#getNextDispatchNoteNumber(java.lang.String)
     */
    public String getNextDispatchNoteNumber(String type) throws com.cytelin.v21.star.framework.persistence.PersistenceException {

        // Key passed to getUniqueId to select the id source.
        final String TABLE_NAME = "DISPATCH_NOTE_NUM";
        String num = null;
        String prefix = null;
        BigDecimal dispatchNoteNumber = null;

        try {
            dispatchNoteNumber =
                    DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId(TABLE_NAME);
        } catch (Exception e) {
            // Any failure from the factory or the generator is wrapped in the framework
            // PersistenceException, a different type from the one the other methods here catch.
            throw new com.cytelin.v21.star.framework.persistence.PersistenceException(
                    "Exception obtaining database id",
                    e);
        }
        if (dispatchNoteNumber != null) {
            // The id is turned into text and trimmed before its length decides the padding.
            num = dispatchNoteNumber.toString().trim();
            // Padding brings the number to six digits: length 1 gets five zeros, so id 7 becomes
            // 000007; length 5 falls to the default and gets one zero, so 12345 becomes 012345.
            if (num.length() < 6) {
                switch (num.length()) {
                case 1:
                    prefix = "00000";
                    break;
                case 2:
                    prefix = "0000";
                    break;
                case 3:
                    prefix = "000";
                    break;
                case 4:
                    prefix = "00";
                    break;

                default:
                    prefix = "0";
                    break;

                }

            }
        }

        // Built as type, hyphen, optional zeros, then the digits; type B with id 1234567 gives
        // B-1234567, because no prefix is set.
        StringBuffer sb = new StringBuffer(type);
        sb.append(SEPARATOR_CHARACTER);
        // Numbers of six or more digits need no zero padding
        if (prefix != null) {
            sb.append(prefix);
        }
        sb.append(num);

        return sb.toString();
    }

}
