/*
 * Saves an optician's contact details from the detail view inside one transaction. It either
 * builds a new optician or updates the one held in the session map, then sets the name, employment
 * flag, licence and designation and saves it. Next it creates or updates the optician's preferred
 * address and saves that through the transaction. After the commit, the new key is written back to
 * the view and the view is refreshed. The finally block hands any created transaction to rollback,
 * so a failure anywhere after begin also ends there.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.address.AddressSubTypeHome;
import com.cytelin.v21.star.domain.address.AddressTypeHome;
import com.cytelin.v21.star.domain.designation.IDesignation;
import com.cytelin.v21.star.domain.optician.IOptician;
import com.cytelin.v21.star.domain.optician.Optician;
import com.cytelin.v21.star.domain.optician.OpticianManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.maintenance.application.optician.OpticianDetailView;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.designation.DesignationServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * Helper class for Opticians.
 */
public class OpticianHelper
{
    /**
     * Standard Logger.
     */
    private static ILog log = LogFactory.getLog(UserHelper.class);

    /**
     * Save the Contact Details for this Optician.
     * @param detailView the underlying view to save
     * @param request the underlying request
     * @throws Throwable if anything goes wrong
     */
    public void saveContactDetailsTab(final
        OpticianDetailView detailView, final HttpServletRequest request)
        throws Throwable
    {

        ITransactionContext tc = null;

        try
        {
            tc = TransactionContextHome.create(this);
            tc.begin(this.getClass().getName());
            // A blank or null person key means the view holds a new optician; otherwise the
            // existing one comes from the session map under "OPTICIAN_DTO".
            boolean newPerson = GenericValidator.
            isBlankOrNull(detailView.getPersonPrimaryKey());
            // A null address on the view means a fresh DTO is built and given its owner and type
            // fields further down.
            boolean newAddress = detailView.getAddressDTO() == null;
            HashMap opticianMap =
                (HashMap) SessionObject.retrieve("OPTICIAN_MAINTENANCE_HASHMAP",
                request);
            // For an existing person the session map must be present, or the get call throws
            // NullPointerException.
            IOptician optician = newPerson ?
            new Optician() : (IOptician) opticianMap.get("OPTICIAN_DTO");
            AddressDTO writeAddressDTO =
                newAddress ? AddressDTOHome.create() : detailView
                    .getAddressDTO();

            optician.setSurname(detailView.getSurname());
            optician.setForename(detailView.getForename());

            String type = null;
            // Type "1" marks an employee with designation code OPTINT, and "2" a non-employee with
            // OPTEXT. Any other value leaves the flag unchanged and type null, and that null is
            // passed to the designation lookup. A null optician type throws NullPointerException.
            if ((detailView.getOpticianType()).equals("1"))
            {
                optician.setIsEmployee(Boolean.TRUE);
                type = "OPTINT";
            }

            if ((detailView.getOpticianType()).equals("2"))
            {
                optician.setIsEmployee(Boolean.FALSE);
                type = "OPTEXT";
            }

            // One Date instance is used for both fields, so a new record's created and amended
            // dates are identical.
            final Date today = new Date();
            if (newPerson)
            {
                optician.setDateCreated(today);
            }
            optician.setDateAmended(today);
            optician.setEmancipated(Boolean.FALSE);

            optician.setEmpLicence(detailView.getEmpLicense());

            IOrganisationalUnitBE storeBE = null;
            // A failure to fetch the store is logged and not rethrown, so the designation lookup
            // then runs with a null store.
            try
            {
                storeBE = StrutsActionHelper.getStore(request);
            }
            catch (BOException e1)
            {
                log.error(e1);
            }
            catch (RemoteException e1)
            {
                log.error(e1);
            }

            IDesignation designation =
                (IDesignation) DesignationServiceHome.create().
                findDesignationByCode((IPersistenceOrgUnit) storeBE, type);

            optician.setDesignation(designation);

            // The optician is saved before the address so that a new address can take the
            // optician's primary key as its owner.
            OpticianManagerHome.create().save(optician);


            AddressSubTypeDTO readAddressSubTypeDTO =
                AddressSubTypeHome.
                create().fetchByConstant(3);
            AddressTypeDTO readAddressTypeDTO =
                AddressTypeHome.create().fetchByConstant(1);

            // Owner, type, subtype and creation date are set only on a new address; an existing
            // address keeps its own values.
            if (newAddress)
            {
                writeAddressDTO.setOwnerId(optician.getPrimaryKey());
                writeAddressDTO.setTypeId(readAddressTypeDTO.getPrimaryKey());
                writeAddressDTO.setSubTypeId(readAddressSubTypeDTO
                    .getPrimaryKey());
                writeAddressDTO.setDateCreated(new Date());
            }
            // The address lines and telephone are overwritten on every save, and the address is
            // always marked preferred.
            writeAddressDTO.setLine1(detailView.getLine1());
            writeAddressDTO.setLine2(detailView.getLine2());
            writeAddressDTO.setLine3(detailView.getLine3());
            writeAddressDTO.setLine4(detailView.getLine4());
            writeAddressDTO.setLine5(detailView.getLine5());
            writeAddressDTO.setPostalCode(detailView
                .getPostcode());
            writeAddressDTO.setTelephone(detailView.getTelephone());
            writeAddressDTO.setPreferred(true);

            AddressServiceHome.create().
            save(tc,
                writeAddressDTO);

            tc.commit();

            // Writing the key back means a later save of the same view takes the existing-person
            // path instead of building another optician.
            detailView.setPersonPrimaryKey(optician.getPrimaryKey().toString());
            detailView.clearOrPopulateView(request);
        } // End try
        finally
        {
            // Rollback errors are logged and swallowed so they do not replace an exception already
            // thrown from the try block.
            try
            {
                if (tc != null)
                {
                    tc.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error",
                    pe2);
            }
        } // End finally
    } // End saveContactDetailsTab
}
