package com.cytelin.v21.star.domain.taxgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * This interface defines the business operations on a TaxGroup.
 * Example of usage:<br>       
 * <pre>ITaxGroup taxGroup = TaxGroupHome.create();</pre>                                                                
 *
 */
public interface ITaxGroup extends IDataBusinessObject {
  
  /**
   * Searches for TaxGroup's by code and company. The search is limited
   * to the supplied max resultRetuned.
   * <p>WARNING. The implementation assumes that the code and company combination
   * is unique. Thus there will only be one result returned.
   *
   * @return a RecordBlock containing the found tax group
   * @param code The criteria value for the code.
   * @param codeSearchType The type of code search - DEFAULTSEARCH or EXACTSEARCH
   * @param companyPk PK for company which TaxGroup must belong to.
   * @param startElement The first element to return in the returned RecordBlock.
   * @param resultsReturned The maximum number of search results to return (ie. the number of search records that should be returned in this RecordBlock).
   * @throws BOException If there is an error resolving the BO
   * @throws RemoteException If there is an exception in the RMI related layers
   */
  RecordBlock searchByCodeAndCompany(String code, int codeSearchType, PrimaryKey companyPk, int startElement, int resultsReturned) throws BOException, RemoteException;

 /**
  * Find a TaxGroup by code. This code must be unique.
  *
  * @param code The code to find
  * @return the TaxGroup dto with the supplied code.
  * @throws BOException If there is an error resolving the BO
  * @throws RemoteException If there is an exception in the RMI related layers
  */
  TaxGroupDTO findByCode(String code) throws BOException, RemoteException;
  /**
   * Searches for TaxGroup's by description. The search is limited
   * to the supplied max resultRetuned.
   * <p>WARNING. The implementation assumes that the description is
   * unique. Thus there will only be one result returned.
   *
   * @return a RecordBlock containing the found tax group
   * @param description The criteria value for the description.
   * @param descriptionSearchType The type of description search - DEFAULTSEARCH or EXACTSEARCH
   * @param startElement The first element to return in the returned RecordBlock.
   * @param resultsReturned The maximum number of search results to return (ie. the number of search records that should be returned in this RecordBlock).
   * @throws BOException If there is an error resolving the BO
   * @throws RemoteException If there is an exception in the RMI related layers
   */
  RecordBlock searchByDescription(String description, int descriptionSearchType, int startElement, int resultsReturned) throws BOException, RemoteException;

  /**
   * Find a TaxGroup by description. The description is assumed to be unique.
   *
   * @param description the description to find
   * @return the TaxGroup dto with the supplied description.
   * @throws BOException If there is an error resolving the BO
   * @throws RemoteException If there is an exception in the RMI related layers
   */
  TaxGroupDTO findByDescription(String description) throws BOException, RemoteException;

  /**
   * Searches for Tax Group's by Code, a Description and organisation unit key
   *
   * @return a RecordBlock containing the found Tax Group's
   * @param code The criteria value for the code.
   * @param codeSearchType The type of code search - DEFAULTSEARCH or EXACTSEARCH
   * @param description The criteria value for the description.
   * @param descriptionSearchType The type of description search DEFAULTSEARCH or EXACTSEARCH
   * @param organisationUnitKey The primary key of the Tax rate organisation unit locator.
   * @param startElement The first element to return in the returned RecordBlock.
   * @param resultsReturned The maximum number of search results to return (ie. the number of search records that should be returned in this RecordBlock).
   * @throws BOException If there is an error resolving the BO
   * @throws RemoteException If there is an exception in the RMI related layers
   */
  RecordBlock searchByCodeDescriptionOrganisationUnitKey(String code, int codeSearchType, String description, int descriptionSearchType, PrimaryKey organisationUnitKey, int startElement, int resultsReturned) throws BOException, RemoteException;

  /**
   * Method to find the currently applicable VAT rate for the specified organisational unit
   *
   * @param orgu The organisational unit key
   * @return A collection of TaxRateDTO objects with their respective start dates ( these could be different!)
   */
  Collection findCurrentByOrg(PrimaryKey orgu) throws BOException, RemoteException;

  /**
   * Method to find current applicable levy tax rates for the specified organisational unit
   *
   * @param orgu The organisational unit key
   * @return A collection of TaxRateDTO objects with their respective start dates
   */
  Collection findCurrentLeviesByOrg(PrimaryKey orgu) throws BOException, RemoteException;

  /**
   * Method to find current applicable tax rates for the specified organisational unit
   *
   * @param orgu The organisational unit key
   * @param whichTax if set, which type you are looking for e.g. VAT; if null, levies are looked for
   * @return A collection of TaxRateDTO objects with their respective start dates
   */
  Collection findCurrentByOrgAndName(PrimaryKey orgu, String whichTax) throws BOException, RemoteException;


}
