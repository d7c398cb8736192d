package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.unitofmeasureconversion.UnitOfMeasureConversionServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Validates data on product selling codes tab.
 */
public class ProductSellingValidateCtrl extends BaseCtrl
{
	@Override
	public ActionForward process(ActionMapping ctrl, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		ProductView prodForm = (ProductView) form;
		ActionErrors errors = new ActionErrors();

        // Check that the dry weight size is valid
        if (prodForm.getDryWeightSize() != null && prodForm.getDryWeightSize().trim().length() > 0 ) {
        	// Only negative values are rejected. Zero is allowed.
        	if (!GenericValidator.isDouble(prodForm.getDryWeightSize()) || Double.parseDouble(prodForm.getDryWeightSize()) < 0) {
        		error(errors, "dryWeightSize","errors.invalidDryWeightSize");
        	}
        }

        // Ensure that a conversion exists between the full and unit units of measure
        if (prodForm.getUnitQuantityMeasure() != null && prodForm.getUnitQuantityMeasure().trim().length() > 0 ) {
        	// A negative quantity returns at once, before any unit-of-measure lookups.
        	if (!GenericValidator.isDouble(prodForm.getUnitQuantityMeasure()) || Double.parseDouble(prodForm.getUnitQuantityMeasure()) < 0) {
        		error(errors, "unitQuantityMeasure","errors.invalidUnitQuantityMeasure");
        		// Bypass further validation if invalid
        		saveErrors( request, errors );
    			return ctrl.getInputForward();
        	}
        	// The conversion check runs only when a unit quantity is entered.
        	DeprecatedUnitOfMeasureDTO fullUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey( new SimplePrimaryKey( prodForm.getFullUnitOfMeasure() ));
        	DeprecatedUnitOfMeasureDTO unitUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey( new SimplePrimaryKey( prodForm.getUnitUnitOfMeasure() ));
        	DeprecatedUnitOfMeasureDTO dryWeightUnitOfMeasureDTO = null;
        	// The dry weight unit is looked up only when one is given. Otherwise it stays null.
        	if (!GenericValidator.isBlankOrNull(prodForm.getDryWeightUnitOfMeasure())) {
        		dryWeightUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey( new SimplePrimaryKey( prodForm.getDryWeightUnitOfMeasure() ));
        	}

        	// If unit and full are different then check for an appropriate conversion
        	// Checking both unit and dry weight conversions to prevent old data from failing.
        	UnitOfMeasureConversionDTO unitOfMeasureConversionDTO = null;
			// When the full and unit measures are equal, no conversion is needed.
			boolean unitConversionNeeded = !fullUnitOfMeasureDTO.equals(unitUnitOfMeasureDTO);
			if ( unitConversionNeeded )
        	{
        		// The conversion is looked up from the full measure to the unit measure. The
        		// dry-weight-to-unit lookup below is tried only when this finds nothing.
        		unitOfMeasureConversionDTO = UnitOfMeasureConversionServiceHome.create().findByFromAndToId(fullUnitOfMeasureDTO.getPrimaryKey(), unitUnitOfMeasureDTO.getPrimaryKey());
        		if (unitOfMeasureConversionDTO == null && !GenericValidator.isBlankOrNull(prodForm.getDryWeightUnitOfMeasure()))
        		{
        			unitOfMeasureConversionDTO = UnitOfMeasureConversionServiceHome.create().findByFromAndToId(dryWeightUnitOfMeasureDTO.getPrimaryKey(), unitUnitOfMeasureDTO.getPrimaryKey());
        		}

        		if (unitOfMeasureConversionDTO == null)
        		{
        			error(errors, "unitQuantityMeasure","errors.invalidUnitUnitOfMeasure");
        			// Bypass further validation if invalid
            		saveErrors( request, errors );
        			return ctrl.getInputForward();
        		}
        	}
        }

        // Send the user back to the input form if the update of the model from the inputform produces any errors
		if (! errors.isEmpty() ) {
			saveErrors( request, errors );
			return ctrl.getInputForward();
		}

		return findForward(ctrl, "Success");
	}
}
