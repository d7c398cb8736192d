/*
 * Implements IValidationCodeService as a thin facade: each method obtains a fresh manager from a
 * home class and forwards its arguments unchanged, keeping no state between calls. Lookups,
 * searches, copying and the org-unit checks keyed by PrimaryKey or OrganisationalUnitDTO go to
 * ValidationCodeManagerHome; key lookup and the IOrganisationalUnitBE-based queries go to
 * NewValidationCodeManagerHome. Writes go through the older manager. For that reason, save and
 * delete first pass the incoming code through persistedCode, which turns any IValidationCode into
 * the DeprecatedValidationCodeDTO that manager stores.
 */
package com.cytelin.v21.star.maintenance.service.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.rmi.RemoteException;
import java.util.Collection;

public class ValidationCodeService extends BusinessObject implements IValidationCodeService {

	protected ValidationCodeService() throws BOException, RemoteException {

	}// ValidationCodeService


	/**
	 * The conversion must come before the manager call: a code read through findByPrimaryKey is
	 * not necessarily a DeprecatedValidationCodeDTO, and the older manager's save is handed only
	 * that type here.
	 */
	public void save(IValidationCode dto) throws BOException, RemoteException {
		ValidationCodeManagerHome.create().save(persistedCode(dto));
	}// save


	/**
	 * Deletion resolves the row the same way, so a code that came from the newer manager is
	 * deleted by the row found under its primary key.
	 */
	public void delete(IValidationCode dto) throws BOException, RemoteException {
		ValidationCodeManagerHome.create().delete(persistedCode(dto));
	}// delete


	/**
	 * The VALIDATION_CODE row of the code: a new code is already one; a code read through the
	 * newer manager is matched to its row by key and given the code, description and constant.
	 */
	private DeprecatedValidationCodeDTO persistedCode(IValidationCode code) throws BOException, RemoteException {
		// A DeprecatedValidationCodeDTO is returned as is, with no lookup, so any field the caller
		// changed on it reaches the manager.
		if (code instanceof DeprecatedValidationCodeDTO) {
			return (DeprecatedValidationCodeDTO) code;
		}
		// Re-reads the stored row by the code's key; the cast relies on the older manager
		// returning a DeprecatedValidationCodeDTO for that key.
		DeprecatedValidationCodeDTO dto =
			(DeprecatedValidationCodeDTO) ValidationCodeManagerHome.create().findByPrimaryKey(code.getPrimaryKey());
		// Only code, description and constant are copied onto the stored row; any other change on
		// the incoming object is not written.
		dto.setCode(code.getCode());
		dto.setDescription(code.getDescription());
		dto.setConstant(code.getConstant());
		return dto;
	}


	/**
	 * Reads through the newer manager, which is why the write methods above cannot take the result
	 * as a DeprecatedValidationCodeDTO directly.
	 */
	public IValidationCode findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		return NewValidationCodeManagerHome.create().findByPrimaryKey(primaryKey);
	}// findByPrimaryKey

    public DeprecatedValidationCodeDTO find(final int validationTypeConstant,
                                  final PrimaryKey orgUnitId,
                                  final String code)
            throws BOException, RemoteException {
        // Returns the older DTO type, so a result from here can go straight back into save or
        // delete without a key lookup.
        return ValidationCodeManagerHome.create().find(validationTypeConstant,
                orgUnitId, code);
	}// find

    public DeprecatedValidationCodeDTO findByConstant(final int validationTypeConstant,final OrganisationalUnitDTO orgUnit,final int constant) throws BOException, RemoteException {

        DeprecatedValidationCodeDTO valcDTO = ValidationCodeManagerHome.create().findByConstant(validationTypeConstant, orgUnit,constant);

        return valcDTO;

    }


    public RecordBlock search(final int validationTypeConstant,
                              final PrimaryKey orgUnitId,
                              final String search,
                              final int searchType,
                              final int startRecord,
                              final int blockSize) throws BOException, RemoteException {
        // Paging arguments pass through unchanged; the manager decides how startRecord and
        // blockSize select the returned block.
        return ValidationCodeManagerHome.create().search(validationTypeConstant, orgUnitId, search, searchType, startRecord, blockSize);

    }// search

    public RecordBlock searchWithFilter(final int validationTypeConstant,
                                        final PrimaryKey orgUnitId,
                                        final String search,
                                        final int searchType,
                                        final String filter,
                                        final int startRecord,
                                        final int blockSize)
            throws BOException, RemoteException {
        // Same as search, with an extra filter string forwarded as given.
        return ValidationCodeManagerHome.create().searchWithFilter(validationTypeConstant, orgUnitId, search, searchType, filter, startRecord, blockSize);
    }// searchWithFilter

    public OrganisationalUnitDTO getOrgUnit(final PrimaryKey orgUnitId,
                                            final ValidationTypeDTO validationType)
            throws BOException, RemoteException {

        return ValidationCodeManagerHome.create().getOrgUnit(orgUnitId, validationType);

	}// getOrgUnit - ValidationTypeDTO



    public boolean allowAdd(final PrimaryKey orgUnitId,
                            final ValidationTypeDTO validationType)
            throws BOException, RemoteException {
        return ValidationCodeManagerHome.create().allowAdd(orgUnitId, validationType);
	}//allowAdd - ValidationTypeDTO


    public int copySystemClientToCompany(final PrimaryKey companyOrguId, final PrimaryKey validationTypeId)
            throws BOException, RemoteException {
        return ValidationCodeManagerHome.create().copySystemClientToCompany(companyOrguId, validationTypeId);

    }

    public DeprecatedValidationCodeDTO fetchByTypeIdOrguIdValcCode(final PrimaryKey validationTypeId,
                                                     final PrimaryKey orguId,
                                                     final String code)
            throws BOException, RemoteException {
        return ValidationCodeManagerHome.create().fetchByTypeIdOrguIdValcCode(validationTypeId, orguId, code);
    }

    public Collection getValidationCodesByType(int typeConstant,
                                                      IOrganisationalUnitBE orgu)
        throws BOException, RemoteException {
        // From here on, the IOrganisationalUnitBE-based queries use the newer manager; the
        // IValidationCode objects they yield are converted by persistedCode when saved.
        return NewValidationCodeManagerHome.create().getValidationCodesByType(typeConstant, orgu);
    }


    public Collection search(int typeConstant, IOrganisationalUnitBE orgu, int searchType, String searchString) throws BOException, RemoteException {
        return NewValidationCodeManagerHome.create().search(typeConstant, orgu, searchType, searchString);

    }

    public IValidationCode getValidationCodeByCode(int typeConstant, IOrganisationalUnitBE orgu, String code)
        throws BOException, RemoteException {
        return NewValidationCodeManagerHome.create().getValidationCodeByCode(typeConstant, orgu, code);
    }


    public IValidationCode getValidationCodeByConstant(int typeConstant, IOrganisationalUnitBE orgu, int constant)
        throws BOException, RemoteException {
        return NewValidationCodeManagerHome.create().getValidationCodeByConstant(typeConstant, orgu, constant);
    }

}// ValidationCodeService
