/*
 * Thin service layer over IMessageDAO and IMessageDestinationDAO, which must be injected through
 * the setters before any other call. Search results come back as persistence interfaces and are
 * copied into new lists cast to IMessage, while save and lookup calls cast in the other direction.
 * checkModified decides whether a message or any of its child records has pending changes.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.messaging.IMessageDAO;
import com.cytelin.v21.star2.persistence.messaging.IMessageDestinationDAO;
import com.cytelin.v21.star2.persistence.messaging.IMessageOrgUnitPI;
import com.cytelin.v21.star2.persistence.messaging.IMessagePI;
import com.cytelin.v21.star2.persistence.messaging.IMessageParameterPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageRecipientPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageTargetPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageTextPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MessageManager implements IMessageManager {
	IMessageDAO messageDAO;
	IMessageDestinationDAO messageDestinationDAO;
	
	public void setMessageDAO(IMessageDAO messageDAO) {
		this.messageDAO = messageDAO;
	}
	
	public void setMessageDestinationDAO(IMessageDestinationDAO messageDestinationDAO) {
	  this.messageDestinationDAO = messageDestinationDAO;
	}
	
	public Collection<IMessage> messageSearch() {
		Collection<IMessagePI> result = messageDAO.messageSearch();
		Collection<IMessage> messages = new ArrayList<IMessage>();
		for (IMessagePI message : result) {
		    messages.add((IMessage)message);
		}
		return messages;
	}
	
	public IMessage findMessage(PrimaryKey id, IStore fromStore) {
		return (IMessage)messageDAO.findMessage(id, fromStore);
	}
	
	public void saveMessage(IMessage message) throws PersistenceException{
		messageDAO.saveMessage((IMessagePI)message);
	}
	
	public IMessageDestination getDestinationByType(int type){
	  return (IMessageDestination)messageDestinationDAO.getByType(type);
	}

	/**
	 * All filters pass straight to the DAO, and the result is copied into a new list in the DAO's
	 * iteration order.
	 */
	public Collection<IMessage> messageSearchAdvanced(IOrganisationalUnit orgUnit, IStore fromStore, String numberOrTitle, String productGroupCode, String upc, String supplierCode, MessageStatus status, IValidationCode type, int searchType, Boolean noExpiry, IUser creator) {
		Collection<IMessagePI> result = messageDAO.messageSearchAdvanced(orgUnit, fromStore, numberOrTitle, productGroupCode, upc, supplierCode, status, type, searchType, noExpiry, creator);
		Collection<IMessage> messages = new ArrayList<IMessage>();
		for (IMessagePI message : result) {
		    messages.add((IMessage)message);
		}
		return messages;
	}

	/**
	 * Checks the message's own new, modified and deleted flags first, then its parameters, org
	 * units, targets, recipients and texts in that order, and returns true at the first record
	 * that has any of these flags set. On a Message, each getter fetches its list on first use, so
	 * this call can load every child list.
	 */
	public boolean checkModified(IMessage message) {
	  IMessagePI messagePI = (IMessagePI)message;
	  if (messagePI.isNew() || messagePI.isModified() || messagePI.isDeleted())
	    return true;
	  List<IMessageParameterPI> messageParameters = messagePI.getMessageParameters();  
	  for (IMessageParameterPI messageParameterPI : messageParameters) {
	    if (messageParameterPI.isNew() || messageParameterPI.isModified() || messageParameterPI.isDeleted())
	      return true;
    }
	  List<IMessageOrgUnitPI> messageOrgUnits = ((IMessagePI)message).getMessageOrgUnits();
	  for (IMessageOrgUnitPI messageOrgUnitPI : messageOrgUnits) {
	    if (messageOrgUnitPI.isNew() || messageOrgUnitPI.isModified() || messageOrgUnitPI.isDeleted())
	      return true;
	  }
	  List<IMessageTargetPI> messageTargets = message.getMessageTargets();
	  for (IMessageTargetPI messageTargetPI : messageTargets) {
	    if (messageTargetPI.isNew() || messageTargetPI.isModified() || messageTargetPI.isDeleted())
        return true;
	  }
	  List<IMessageRecipientPI> recipients = message.getRecipients();
    for (IMessageRecipientPI messageRecipientPI : recipients) {
      if (messageRecipientPI.isNew() || messageRecipientPI.isModified() || messageRecipientPI.isDeleted())
        return true;
    }
    List<IMessageTextPI> messageTexts = message.getMessageTexts();
    for (IMessageTextPI messageTextPI : messageTexts) {
      if (messageTextPI.isNew() || messageTextPI.isModified() || messageTextPI.isDeleted())
        return true;
    }
    return false;
	}


}
