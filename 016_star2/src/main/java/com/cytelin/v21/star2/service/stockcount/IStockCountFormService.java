/*
 * Declares stock count form operations. These cover finding incomplete forms, saving a form,
 * looking one up by code, starting a new form with a session, selecting a form into a session and
 * cancelling that selection, saving sessions, listing stock locations and areas, and finding a
 * product by barcode for a form. Several operations come in pairs: one takes codes as strings, the
 * other takes the domain objects.
 */
package com.cytelin.v21.star2.service.stockcount;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.stockcount.IStockCount;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;

import java.util.List;

/**
 * Window of the system which exposes stock count form transactions.
 *
 */
public interface IStockCountFormService {

    /** Fetch all incomplete Stock count forms */
    List<IStockCountForm> getIncompleteStockCountForms();

    /** Persist to the database */
    public IStockCountForm saveStockCountForm(IStockCountForm stockCountForm);
    
    IStockCountForm getById(String stockcountFormCode);
    
    /**
     * Takes the name and current stock location as plain strings. The overload below takes an
     * organisational unit and a device instead.
     */
    IStockCountSession createNewStockCountFormWithSession(String name, String currentStockLocation);
    
    IStockCountSession createNewStockCountFormWithSession(IOrganisationalUnit stockLocation, IDevice device);
    
    /**
     * Identifies the form and the current stock location by code. The overload below takes the
     * form object and an IDevice.
     */
    IStockCountSession selectStockCountForm(String stockCountFormCode, String currentStockLocationCode);
    
    IStockCountSession selectStockCountForm(IStockCountForm stockCountForm, IDevice currentStockLocation);

    IStockCountSession saveStockCountSession(IStockCountSession stockCountSession);
    
    public List<ILocation> getStockLocations(IOrganisationalUnit parent);
    
    public List<ILocation> getStockAreas(ILocation parent);

    public List<ILocation> getStockLocations(String parent);

	/**
	 * Takes the form itself, not the session returned by selectStockCountForm.
	 */
	void cancelSelectStockCountForm(IStockCountForm irg);
	
	/**
	 * The barcode lookup is scoped to both an organisational unit and a form.
	 */
	IStockCount getStockCountProduct( String barcode, IOrganisationalUnit ou, IStockCountForm form );

    public List<ILocation> getStockAreas(String location);
}
