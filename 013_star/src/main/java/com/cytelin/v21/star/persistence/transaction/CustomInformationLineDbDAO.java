/*
 * Builds information-line DTOs from JDBC rows. The parent mapper fills the fields, and this code
 * then rebuilds the primary key from those fields and marks the DTO as loaded. getChangeXML
 * returns an empty string, and the post-recall hook does nothing.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

public  class CustomInformationLineDbDAO extends InformationLineDbDAO {

  protected static PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException {

    // The parent createDTO reads the columns. The cast means it must return an InformationLineDTO,
    // or a ClassCastException follows.
    InformationLineDTO informationLineDTO = ( InformationLineDTO ) InformationLineDbDAO.createDTO( rs );

    InformationLinePrimaryKey pk = new InformationLinePrimaryKey();
    pk.setCompanyCode( informationLineDTO.getCompanyCode() );
    pk.setOrganisationalUnitCode( informationLineDTO.getOrganisationalUnitCode());
    pk.setTillShortDescription( informationLineDTO.getTillShortDescription() );
    pk.setTransactionNumber( informationLineDTO.getTransactionNumber() );
    // The key's transaction line number is taken from the DTO's transaction detail number field.
    pk.setTransactionLineNumber( informationLineDTO.getTransactionDetailNumber() );
    pk.setSequenceNumber( informationLineDTO.getSequenceNumber() );

    informationLineDTO.setPrimaryKey( null );
    informationLineDTO.setPrimaryKey( pk );

    // The current and old keys are the same instance, so a later change made through one key's
    // setters shows in both.
    informationLineDTO.setOldPrimaryKey( pk );
    informationLineDTO.setLoaded();

    return informationLineDTO;
  }

  public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException {
    return "";
  }
  
  @Override
  protected void postRecallInformationLinesDatabaseChange(String organisationalUnitCode, String companyCode, String newTillShortDescription, BigDecimal newTransactionNumber, String tillShortDescription, BigDecimal transactionNumber){
	  
  }

    
}
