package com.cytelin.v21.star.domain.language;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.language.LanguageDTO;

import java.rmi.RemoteException;

/**
 * ILanguage Interface for language business object
 */


public interface ILanguage extends IDataBusinessObject
{	

    /**
	 *  This method returns the language for a language code.
	 * @throws BOException exception thrown.
	 * @throws RemoteException exception thrown.
     * @return LanguageDTO object
	 */
	public LanguageDTO fetchByCode( String languageCode) throws BOException, RemoteException;
	
	/**
	 * This method returns a collection of language objects that relate to the specified alternative 
	 * language code.
	 * @param alternativeCode search criteria string
	 * @param startIndex start index for paging
	 * @param endIndex end index for paging
	 * @return RecordBlock
	 */
	public RecordBlock fetchByAltCode( String alternativeCode, int startIndex, int endIndex ) throws BOException, RemoteException;  
	
	/**
	 * This method returns a collection of language objects that relate to the specified search string for
	 * either Name, Code or Alt-Code.
	 * @param searchCriteria search criteria string
	 * @param tableQueryCondition enumerated value of search condition
	 * @param startIndex start index for paging
	 * @param endIndex end index for paging
	 * @return RecordBlock with collection of Language objects.
	 */
	public RecordBlock search( String searchCriteria, int tableQueryCondition, int startIndex, int endIndex ) throws BOException, RemoteException;
	
}
