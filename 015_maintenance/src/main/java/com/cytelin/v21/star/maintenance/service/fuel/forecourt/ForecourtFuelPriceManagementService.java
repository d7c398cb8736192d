/*
 * Wraps a FuelPriceManagementService. Listing and finding price changes pass straight through,
 * while updating retail prices first sends the new prices to the forecourt controller and only
 * then lets the wrapped service record the change. The update logs on to a fresh forecourt
 * instance using settings from the configured ControllerConfigurationFactory. It then turns each
 * product of the price change into a grade whose id comes from the product's selling code, and
 * sends the whole list in one setPrices call. Configuration and grade errors are rethrown as
 * BOException.
 */
package com.cytelin.v21.star.maintenance.service.fuel.forecourt;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.forecourt.ForecourtException;
import com.cytelin.v21.forecourt.ForecourtHome;
import com.cytelin.v21.forecourt.GradeHome;
import com.cytelin.v21.forecourt.IForecourt;
import com.cytelin.v21.forecourt.IGrade;
import com.cytelin.v21.star.domain.DateRange;
import com.cytelin.v21.star.domain.QueryCriteria;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.fuel.FuelGradeCreationException;
import com.cytelin.v21.star.maintenance.service.fuel.FuelPriceManagementService;
import com.cytelin.v21.star.maintenance.service.fuel.FuelProductBean;
import com.cytelin.v21.star.maintenance.service.fuel.IFuelPriceManagementService;
import com.cytelin.v21.star.maintenance.service.fuel.PriceChangeBean;
import com.cytelin.v21.star.maintenance.service.fuel.ProductsNotAvailableException;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ForecourtFuelPriceManagementService implements IFuelPriceManagementService {

	private final IFuelPriceManagementService decoratee;
	private final ILog log = LogFactory.getLog(getClass());
	
	public ForecourtFuelPriceManagementService() {
		decoratee = new FuelPriceManagementService();
	}
	
	public final List fuelProducts(IOrganisationalUnitBE orgUnit) throws ProductsNotAvailableException {
		return decoratee.fuelProducts(orgUnit);
	}

	public final PriceChangeBean findPriceChange(PrimaryKey batchId, IOrganisationalUnitBE orgUnit) {
		return decoratee.findPriceChange(batchId, orgUnit);
	}

	public final Collection findPriceChanges(QueryCriteria criteria, DateRange dateRange, IOrganisationalUnitBE orgUnit) {
		return decoratee.findPriceChanges(criteria, dateRange, orgUnit);
	}

	/**
	 * Order matters here. If the configuration lookup, the logon or setPrices throws, the wrapped
	 * update is never reached and the recorded prices stay unchanged. If the wrapped update fails
	 * after setPrices, the controller already holds the new prices.
	 */
	public final void updateRetailPrices(PriceChangeBean priceChange, IOrganisationalUnitBE orgUnit, LogonDTO logon) throws ForecourtException, BOException, RemoteException {
		try {
			ControllerConfiguration config = getControllerConfiguration(orgUnit);
			
			// Each update creates its own forecourt instance, and the no-op listener ignores its
			// status events.
			IForecourt forecourt = ForecourtHome.create(new NullForecourtEventListener());
			forecourt.synchronousLogon(config.getDescription(), config.getClientId(), config.getPassword(), config.getHost());
			
			forecourt.setPrices(createPriceChanges(priceChange, orgUnit));
	
			decoratee.updateRetailPrices(priceChange, orgUnit, logon);
		} catch (InvalidControllerConfigurationException e) {
			throw new BOException(e);
		} catch (FuelGradeCreationException e) {
			throw new BOException(e);
		}
	}

	private ControllerConfiguration getControllerConfiguration(IOrganisationalUnitBE orgUnit) throws InvalidControllerConfigurationException {
		Class klass = ControllerConfigurationFactory.class;
		// The factory implementation is resolved through ObjectFactory on every call rather than
		// being held in a field.
		ControllerConfigurationFactory factory = (ControllerConfigurationFactory) ObjectFactory.getInstance().getInstance(klass);
		return factory.getConfiguration(orgUnit);
	}

	/**
	 * Produces one grade per entry of the price change, in the order its product collection
	 * iterates. Each product is loaded by key within the given unit. The first product whose grade
	 * cannot be built aborts the whole list.
	 */
	private List createPriceChanges(PriceChangeBean priceChange, IOrganisationalUnitBE orgUnit) throws ForecourtException, BOException, RemoteException, FuelGradeCreationException {
		IProductManager productManager = ProductManagerHome.create();
		List fuelPrices = new LinkedList();
		Iterator iterator = priceChange.getProducts().iterator();
		while (iterator.hasNext()) {
			FuelProductBean bean = (FuelProductBean) iterator.next();
			PrimaryKey productKey = bean.getProductId();
			IProduct product = productManager.findByPrimaryKey(productKey, orgUnit);
			fuelPrices.add(createGrade(product, bean.getRetailPrice()));
		}
		return fuelPrices;
	}

	private IGrade createGrade(IProduct product, BigDecimal retailPrice) throws ForecourtException, FuelGradeCreationException {
		int productId = Integer.parseInt(product.getPrimaryKey().getStringRepresentation()); // just used for error reporting
		int typeOfCode = 110002;
		List sellingCodes = product.getSellingsCodeOfType(typeOfCode);
		// A product must have exactly one selling code of this type; none or several raise
		// FuelGradeCreationException carrying the product id.
		if (sellingCodes.size() != 1) {
			if (log.isErrorEnabled()) {
				log.error(productId + " returned " + sellingCodes.size() + " velocity codes.");
			} 
			throw new FuelGradeCreationException(productId);
		}
		String code = ((ISellingCode) sellingCodes.get(0)).getCode();
		// A code shorter than two characters makes substring throw
		// StringIndexOutOfBoundsException.
		code = code.substring(code.length() - 2); // last two characters are the grade id
		
		if (log.isDebugEnabled()) {
			log.debug("setting grade '" + code + "' to price " + retailPrice);
		}
		
		IGrade grade = GradeHome.create();
		// For example, a code ending in "07" leaves "07", which parses to 7 and is stored as byte
		// 7. Two decimal digits never exceed 99, so the byte cast keeps the value; non-numeric
		// endings throw NumberFormatException.
		grade.setId((byte) Integer.parseInt(code));
		grade.setPrice(retailPrice);
		return grade;
	}
}
