/*
 * Contract for building, targeting, searching and publishing messages. A caller creates a message
 * for a user, adds texts, recipients, organisational units, targets and product supplier links,
 * then saves it. Lookup methods supply the status codes, type codes, product groups, suppliers and
 * payment media that are valid for an organisational unit. A separate call converts a message to
 * XML and publishes it with an integer operation code.
 */
package com.cytelin.v21.star2.service.messaging;

import com.cytelin.v21.star2.domain.exception.BaseException;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.messaging.IMessageDestination;
import com.cytelin.v21.star2.domain.messaging.IMessageProductSupplier;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.messaging.IMessageText;
import com.cytelin.v21.star2.domain.messaging.MessageStatus;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

public interface IMessageService {
	/**
	 * These four int constants have distinct values, so each one can be told apart when passed as
	 * an operation code.
	 */
	public static final int CRUD_C=0;
	public static final int CRUD_P=1;
	public static final int CRUD_U=2;
	public static final int CRUD_D=4;

	public List<IMessage> messageSearch();
	public IMessage findMessage(PrimaryKey primaryKey, IStore store);
	public IMessage createMessage(IUser user);
	/**
	 * The enabled flag is a boxed Boolean, so a caller can pass null; the interface does not
	 * define what null means.
	 */
	public IMessageText createMessageText(Boolean enabled, int languageCode, String title, String textValue, int sequence);
	public void addProductSupplier(IMessageTarget target, ISupplier product, Boolean iMTCode_AND);
	public void removeProductSupplier(IMessageTarget target, ISupplier product);
	public List<IValidationCode> getMessageStatusCodes(IOrganisationalUnit ou);
	public List<IValidationCode> getMessageTypeCodes(IOrganisationalUnit ou);
	/**
	 * Overload of getMessageTypeCodes that adds a flag for preferring a default; the one-argument
	 * form leaves that choice to the implementation.
	 */
	public List<IValidationCode> getMessageTypeCodes(IOrganisationalUnit ou, boolean defaultPreferred);
	public List<IProductGroup> getAllowedProductGroups(IOrganisationalUnit ou);
	public List<ISupplier> getSuppliers(PrimaryKey pgid, IOrganisationalUnit ou);
	public IMessageDestination getDestinationByType(int destinationType);
	public void saveMessage(IMessage message);
	/**
	 * The second argument shares its prefix with the CRUD_ constants above, but the interface
	 * itself does not restrict which int values it accepts.
	 */
	public void convertAndPublishAsXML1(IMessage m,int CRUD_XX);
	public void addRecipient(IMessage msg, String email, int language);
	public void removeRecipient(IMessage msg, String email, int language);
	public boolean hasRecipient(IMessage msg, String email, int language);
	public IMessageTarget createMessageTarget(IMessage msg);
	public boolean hasOrgUnit(IMessage msg, IOrganisationalUnit ou);
	public void addOrgUnit(IMessage target, IOrganisationalUnit ou);
	public void removeOrgUnit(IMessage msg, IOrganisationalUnit ou);
	public boolean hasProductSupplier(IMessageTarget target, ISupplier product);
	public IMessageProductSupplier getProductSupplier(IMessageTarget target, ISupplier product);
	public List<IMessageTarget> getTargets(IMessage message, int targetType);
	public IMessageTarget getTarget(IMessage message, int targetType, PrimaryKey customerKey);
	/**
	 * The key-based form returns the new target, while the String-keyed addTarget further down
	 * returns nothing.
	 */
	public IMessageTarget addTarget(IMessage message, int targetType, PrimaryKey targetKey);
	public void removeTarget(IMessage message, int targetType, PrimaryKey memberKey);
	/**
	 * Dates are passed as Strings, so their format is set by the implementation, not by this
	 * signature.
	 */
	public List<IMessage> messageSearchAdvanced(IOrganisationalUnit ou, IStore store, String code, String title, String dateFrom, String dateTo, MessageStatus status, IValidationCode messageType,
			int priority, Boolean targetted, IUser currentUser);
	public List<IPaymentMedia> getValidPaymentMedia(IOrganisationalUnit ou);
	public String getTargetCouponCode(IMessage msg, IOrganisationalUnit ou);
	/**
	 * The only method here declared to throw a checked exception, so every caller must handle
	 * BaseException.
	 */
	public void setTargetCouponCode(IMessage msg, String couponCode, IOrganisationalUnit ou) throws BaseException;
	public boolean checkModified(IMessage msg);
	public void addTarget(IMessage message, int targetType, String targetKey);
	/**
	 * Looks up by member code as a String, in parallel to the PrimaryKey-based getTarget above.
	 */
	public IMessageTarget getTarget(IMessage message, int targetType, String memberCode);
	public void removeTargetCouponCode(IMessage msg,IOrganisationalUnit ou);
}
