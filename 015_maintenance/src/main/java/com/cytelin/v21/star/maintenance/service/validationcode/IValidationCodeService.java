/*
 * Declares the validation-code operations offered to callers: saving, deleting, key lookup, lookup
 * by code or constant, paged search, and copying codes from a system client to a company. Two
 * families of signatures sit side by side. One is keyed by PrimaryKey or OrganisationalUnitDTO and
 * returns DeprecatedValidationCodeDTO or a RecordBlock; the other is keyed by
 * IOrganisationalUnitBE and returns IValidationCode or a plain Collection. In the implementation
 * in this package, the first family goes to ValidationCodeManagerHome, while the second, together
 * with findByPrimaryKey, goes to NewValidationCodeManagerHome. Every method declares both
 * BOException and RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.rmi.RemoteException;
import java.util.Collection;

public interface IValidationCodeService {

	/**
	 * Takes the general IValidationCode, so callers may pass either a DeprecatedValidationCodeDTO
	 * or a code obtained from findByPrimaryKey or the IOrganisationalUnitBE lookups;
	 * ValidationCodeService resolves both to a stored row before writing.
	 */
	public void save(IValidationCode dto) throws BOException, RemoteException;

	public void delete(IValidationCode dto) throws BOException, RemoteException;

	/**
	 * Returns the interface type rather than DeprecatedValidationCodeDTO, so callers cannot assume
	 * the older DTO class.
	 */
	public IValidationCode findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    public DeprecatedValidationCodeDTO find(final int validationTypeConstant,
                                  final PrimaryKey orgUnitId,
                                  final String code)
            throws BOException, RemoteException;


    public DeprecatedValidationCodeDTO findByConstant(final int validationTypeConstant,final OrganisationalUnitDTO orgUnit,final int constant) throws BOException, RemoteException;


    /**
     * Returns one block of results, positioned by startRecord and sized by blockSize, rather than
     * the whole match set.
     */
    public RecordBlock search(final int validationTypeConstant,
                              final PrimaryKey orgUnitId,
                              final String search,
                              final int searchType,
                              final int startRecord,
                              final int blockSize) throws BOException, RemoteException;

    /**
     * delegates call to bo method.
     * @param validationTypeConstant
     * @param orgUnitId
     * @param search
     * @param searchType
     * @param filter
     * @param startRecord
     * @param blockSize
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchWithFilter(final int validationTypeConstant,
                                        final PrimaryKey orgUnitId,
                                        final String search,
                                        final int searchType,
                                        final String filter,
                                        final int startRecord,
                                        final int blockSize)
            throws BOException, RemoteException;

    public OrganisationalUnitDTO getOrgUnit(final PrimaryKey orgUnitId,
                                            final ValidationTypeDTO validationType)
            throws BOException, RemoteException;

    public boolean allowAdd(final PrimaryKey orgUnitId,
                            final ValidationTypeDTO validationType)
            throws BOException, RemoteException;

    /**
     * The int comes straight from the manager's copy operation.
     */
    int copySystemClientToCompany(final PrimaryKey companyOrguId, final PrimaryKey validationTypeId)
            throws BOException, RemoteException;

    DeprecatedValidationCodeDTO fetchByTypeIdOrguIdValcCode(final PrimaryKey validationTypeId,
                                                  final PrimaryKey orguId,
                                                  final String code)
            throws BOException, RemoteException;

    Collection getValidationCodesByType(int typeConstant,
                                               IOrganisationalUnitBE orgu)
        throws BOException, RemoteException;

    /**
     * Unlike the other search, this overload takes no paging arguments and returns a plain
     * Collection.
     */
    Collection search(int typeConstant, IOrganisationalUnitBE orgu, int searchType, String searchString) throws BOException, RemoteException;

    IValidationCode getValidationCodeByCode(int typeConstant, IOrganisationalUnitBE orgu, String code)
        throws BOException, RemoteException;


    IValidationCode getValidationCodeByConstant(int typeConstant, IOrganisationalUnitBE orgu, int constant)
        throws BOException, RemoteException;

}
