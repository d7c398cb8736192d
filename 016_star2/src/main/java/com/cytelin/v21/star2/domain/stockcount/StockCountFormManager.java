/*
 * Saves stock count forms and their lines through DAOs, and passes searches and lookups straight
 * on to those DAOs. Before a form is saved, saveForm turns its status enum into a validation code
 * and loads its location when only the location id is set. It then saves the form and hands it to
 * saveLines, which stamps each line with the form's key and calls saveLine. saveLine resolves the
 * line's status, type, stock category, stock condition and both units of measure in the same way
 * before the line DAO saves it. The collaborators each method uses must first be set through the
 * setters.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.location.ILocationManager;
import com.cytelin.v21.star2.domain.product.IProductManager;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasureManager;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.product.IUnitOfMeasurePI;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountFormDAO;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountFormPI;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLineDAO;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLinePI;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionPI;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountTemplateDAO;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.Iterator;
import java.util.List;

/**
 * <b>StockCountFormManager</b> is an implementation of the {@link IStockCountFormManager} defining
 * functionality for managing {@link IStockCountForm} and {@link IStockCountLine} related operations
 * 
 */
public class StockCountFormManager implements IStockCountFormManager {
    /**
     * The collaborators are package-visible and are filled only through the setters below. Each
     * stays null until it is set, and a call that reaches an unset one throws a
     * NullPointerException.
     */
    IStockCountTemplateDAO stockCountTemplateDAO;

    IStockCountFormDAO stockCountFormDAO;

    IStockCountLineDAO stockCountLineDAO;

    IValidationCodeManager validationCodeManager;

    IUnitOfMeasureManager unitOfMeasureManager;

    ILocationManager locationManager;

    IProductManager productManager;

    /**
     * @return the stockCountTemplateDAO
     */
    public IStockCountTemplateDAO getStockCountTemplateDAO() {
        return stockCountTemplateDAO;
    }

    /**
     * @param stockCountTemplateDAO
     *            the stockCountTemplateDAO to set
     */
    public void setStockCountTemplateDAO(IStockCountTemplateDAO stockCountTemplateDAO) {
        this.stockCountTemplateDAO = stockCountTemplateDAO;
    }

    /**
     * @return the stockCountFormDAO
     */
    public IStockCountFormDAO getStockCountFormDAO() {
        return stockCountFormDAO;
    }

    /**
     * @param stockCountFormDAO
     *            the stockCountFormDAO to set
     */
    public void setStockCountFormDAO(IStockCountFormDAO stockCountFormDAO) {
        this.stockCountFormDAO = stockCountFormDAO;
    }

    /**
     * @return the stockCountLineDAO
     */
    public IStockCountLineDAO getStockCountLineDAO() {
        return stockCountLineDAO;
    }

    /**
     * @param stockCountLineDAO
     *            the stockCountLineDAO to set
     */
    public void setStockCountLineDAO(IStockCountLineDAO stockCountLineDAO) {
        this.stockCountLineDAO = stockCountLineDAO;
    }

    /**
     * @return the validationCodeManager
     */
    public IValidationCodeManager getValidationCodeManager() {
        return validationCodeManager;
    }

    /**
     * @param validationCodeManager
     *            the validationCodeManager to set
     */
    public void setValidationCodeManager(IValidationCodeManager validationCodeManager) {
        this.validationCodeManager = validationCodeManager;
    }

    /**
     * @return the unitOfMeasureManager
     */
    public IUnitOfMeasureManager getUnitOfMeasureManager() {
        return unitOfMeasureManager;
    }

    /**
     * @param unitOfMeasureManager
     *            the unitOfMeasureManager to set
     */
    public void setUnitOfMeasureManager(IUnitOfMeasureManager unitOfMeasureManager) {
        this.unitOfMeasureManager = unitOfMeasureManager;
    }

    /**
     * @return the locationManager
     */
    public ILocationManager getLocationManager() {
        return locationManager;
    }

    /**
     * @param locationManager
     *            the locationManager to set
     */
    public void setLocationManager(ILocationManager locationManager) {
        this.locationManager = locationManager;
    }

    /**
     * @return the productManager
     */
    public IProductManager getProductManager() {
        return productManager;
    }

    /**
     * @param productManager
     *            the productManager to set
     */
    public void setProductManager(IProductManager productManager) {
        this.productManager = productManager;
    }

    /**
     * Resolves the form's references, saves the form, and then saves every line whether or not it
     * is new. The form is saved before its lines, so saveLines reads the form's key after that
     * save. The argument must implement IStockCountFormPI, or the cast throws a
     * ClassCastException.
     */
    @Override
    public IStockCountForm saveForm(IStockCountForm stockCountForm) {
        // Each listed form status maps to one validation code constant. Any other status leaves
        // this null, and a null status makes the switch itself throw a NullPointerException.
        IValidationCode status = null;
        IStockCountFormPI stockCountFormPI = (IStockCountFormPI) stockCountForm;

        // Set the status
        switch (stockCountFormPI.getStatus()) {
        case PLANNED:
            status = validationCodeManager.getByValcConst(71707);
            break;
        case OPEN:
            status = validationCodeManager.getByValcConst(71701);
            break;
        case IN_PROGRESS:
            status = validationCodeManager.getByValcConst(71702);
            break;
        case COMPLETE:
            status = validationCodeManager.getByValcConst(71703);
            break;
        case DELETED:
            status = validationCodeManager.getByValcConst(71706);
            break;
        default:
            break;
        }
        // This is always assigned, so a status with no mapping overwrites any status code the form
        // already held with null.
        stockCountFormPI.setStatusCodePI((IValidationCodePI) status);

        // Set the location if required
        if (stockCountFormPI.getLocationPI() == null && stockCountFormPI.getLocationId() != null) {
            // The location is fetched only when the form carries an id but no loaded location. An
            // already attached location is kept, and a form with neither is saved without one. The
            // result goes through the domain setter rather than the PI setter.
            ILocation location = locationManager.get(new SimplePrimaryKey(stockCountFormPI.getLocationId()));
            stockCountForm.setLocation(location);
        }

        // Save the stockCountForm
        stockCountFormDAO.save(stockCountFormPI);

        // Save all lines - this will save as PI
        saveLines(stockCountFormPI, false);
        // The same instance that was passed in is returned, so callers see the PI fields set
        // during the save.
        return stockCountForm;
    }

    /**
     * With newLinesOnly false every line is saved. With true, only lines whose primary key is
     * still null are saved, so a null key is taken to mean the line was never stored. Every line,
     * saved or skipped, gets the form's current key as its form id. A null line list saves
     * nothing, and each element must implement IStockCountLinePI.
     */
    private void saveLines(IStockCountFormPI stockCountFormPI, boolean newLinesOnly) {
        // Save all lines
        IStockCountLinePI stockCountLinePI = null;

        List lines = stockCountFormPI.getStockCountLines();
        if (lines != null) {
            Iterator it = lines.iterator();
            while (it.hasNext()) {
                stockCountLinePI = (IStockCountLinePI) it.next();
                // Link the line to its parents
                stockCountLinePI.setStockCountFormId(stockCountFormPI.getPrimaryKey());

                // Only save the line if not only saving new lines or if only saving new lines check that
                // the line is really new
                if (!(newLinesOnly) || (newLinesOnly && stockCountLinePI.getPrimaryKey() == null)) {
                    // Example: for lines keyed null, K1 and null with newLinesOnly true, only the
                    // first and third lines reach saveLine, while all three get the form id.
                    saveLine(stockCountLinePI);
                }
            }
        }
    }

    /**
     * Saves only the lines not yet stored. The form itself is not saved, and its status and
     * location are not resolved here. The lines take whatever key the form holds at this point.
     */
    @Override
    public void saveFormNewLinesOnly(IStockCountForm stockCountForm) {
        IStockCountFormPI stockCountFormPI = (IStockCountFormPI) stockCountForm;
        saveLines(stockCountFormPI, true);
    }

    /**
     * Fills the PI references a line needs from its enum values and ids, then saves the line.
     * Neither switch has a default, so an unlisted status or type stores a null code, and a null
     * enum value throws a NullPointerException.
     */
    private void saveLine(IStockCountLinePI stockCountLinePI) {
        IValidationCode status = null;
        IValidationCode type = null;

        // Set the status
        switch (stockCountLinePI.getStatus()) {
        case OPEN:
            status = validationCodeManager.getByValcConst(71801);
            break;
        case CONFIRMED:
            status = validationCodeManager.getByValcConst(71807);
            break;
        case COMPLETE:
            status = validationCodeManager.getByValcConst(71802);
            break;
        case CANCELLED:
            status = validationCodeManager.getByValcConst(71803);
            break;
        case UNKNOWN_ITEM:
            status = validationCodeManager.getByValcConst(71804);
            break;
        case ZERO:
            status = validationCodeManager.getByValcConst(71805);
            break;
        case STOCK_UPDATED:
            status = validationCodeManager.getByValcConst(71811);
            break;
        }
        // This is always assigned, so a status with no mapping clears a code the line held before.
        stockCountLinePI.setStatusPI((IValidationCodePI) status);

        // Set the type
        switch (stockCountLinePI.getType()) {
        case COUNTED:
            type = validationCodeManager.getByValcConst(71602);
            break;
        case DELIVERY_NOTE:
            type = validationCodeManager.getByValcConst(71601);
            break;
        case CONSIGNMENT:
            type = validationCodeManager.getByValcConst(71603);
            break;
        case AGGREGATED:
            type = validationCodeManager.getByValcConst(71604);
            break;
        case AGGREGATED_TO_PUBLISH:
            type = validationCodeManager.getByValcConst(71605);
            break;
        }
        // As with status, the type code is overwritten on every save, null when the type matched
        // no case.
        stockCountLinePI.setTypePI((IValidationCodePI) type);

        // Set the stock category if required
        if (stockCountLinePI.getStockCategoryPI() == null && stockCountLinePI.getStockCategoryId() != null) {

            // Get the PI
            IValidationCodePI category = (IValidationCodePI) validationCodeManager.getById(new SimplePrimaryKey(
                stockCountLinePI.getStockCategoryId()));

            // Category and condition are both validation codes fetched by id. Each lookup runs
            // only when the id is present and the reference is not already loaded, so a preloaded
            // reference is never replaced.
            stockCountLinePI.setStockCategoryPI(category);
        }

        // Set the stock condition if required
        if (stockCountLinePI.getStockConditionPI() == null && stockCountLinePI.getStockConditionId() != null) {

            // Get the PI
            IValidationCodePI condition = (IValidationCodePI) validationCodeManager.getById(new SimplePrimaryKey(
                stockCountLinePI.getStockConditionId()));

            stockCountLinePI.setStockConditionPI(condition);
        }

        // Set the uom if required
        if (stockCountLinePI.getUnitOfMeasurePI() == null && stockCountLinePI.getUnitOfMeasureId() != null) {

            // Get the PI
            IUnitOfMeasurePI unitOfMeasure = (IUnitOfMeasurePI) unitOfMeasureManager.getById(stockCountLinePI
                .getUnitOfMeasureId());
            // The outer unit and the contents unit are resolved separately through the same
            // manager, so a line may end up with one loaded and not the other.
            stockCountLinePI.setUnitOfMeasurePI(unitOfMeasure);
        }

        // Set the contents uom if required
        if (stockCountLinePI.getContentsUnitOfMeasurePI() == null
            && stockCountLinePI.getContentsUnitOfMeasureId() != null) {

            // Get the PI
            IUnitOfMeasurePI contentsUnitOfMeasure = (IUnitOfMeasurePI) unitOfMeasureManager.getById(stockCountLinePI
                .getContentsUnitOfMeasureId());
            stockCountLinePI.setContentsUnitOfMeasurePI(contentsUnitOfMeasure);
        }

        // Save the Stock count line
        stockCountLineDAO.save(stockCountLinePI);
    }

    /**
     * These lookup methods hand their arguments straight to a DAO and return its result unchanged.
     */
    @Override
    public List<IStockCountForm> getIncompleteStockCountForms() {
        return stockCountFormDAO.getIncompleteStockCountForms();
    }

    @Override
    public IStockCountForm getById(String id) {
        // The DAO result is cast, so the DAO must return an object implementing IStockCountForm or
        // a ClassCastException is thrown.
        return (IStockCountForm) stockCountFormDAO.getById(id);
    }

    @Override
    public List searchByFormCodeOrName(int searchType, String formNameId, String statusCode, IUser user) {
        return stockCountFormDAO.searchByFormCodeOrName(searchType, formNameId, statusCode, user);
    }

    @Override
    public List<IStockCountLine> getStockCountSessionLines(IStockCountSession stockCountSession) {
        // The session must implement IStockCountSessionPI. The raw-list cast is unchecked, so a
        // wrong element type only shows up when an element is read as IStockCountLine.
        return (List) stockCountLineDAO.getSessionLines((IStockCountSessionPI) stockCountSession);
    }

}
