/*
 * Saves the card holder and then the card. For a new card, it builds the holder customer from the
 * form names and date of birth and copies the contact permissions from the customer held under
 * "CUSTOMER_DTO". It sets the customer status, saves the customer and points the card's owner id
 * at it, and creates a customer to org-unit link when none exists. For an existing card, it saves
 * the session card customer, if there is one, and refreshes the owner id. The card is saved last
 * in both cases, so it carries the account id and owner id set earlier.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.maintenance.service.customer.CustOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.customer.CustomerServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.customer.CustOrguLinkDTO;
import com.cytelin.v21.star.persistence.customer.CustOrguLinkDTOHome;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountCardHolderSaveCtrl extends BaseCtrl {
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Throwable {

        CustomerAccountCardHolderView view = (CustomerAccountCardHolderView)form;

        CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO)SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO",
                "CUST_ACC_STORE", request);
        CardDTO cardDTO = (CardDTO)SessionObject.retrieve("CARD_DTO", "CUST_ACC_STORE", request);
        CustomerDTO cardCustomerDTO = (CustomerDTO)SessionObject.retrieve("CARD_CUSTOMER_DTO", "CUST_ACC_STORE", request);
        // This customer supplies the contact permissions that a new card holder inherits, so it
        // must be in the session whenever the card is new.
        CustomerDTO customerDTO = (CustomerDTO)SessionObject.retrieve("CUSTOMER_DTO", "CUST_ACC_STORE", request);

        // store down values for a new card and customer pair
        if (cardDTO.isNew()) {
            // immediately link card to customer account
            cardDTO.setCustomerAccountId(customerAccountDTO.getPrimaryKey());
            // The new card is tied to the account's primary key before anything is saved.
            cardDTO.setCardOwnerType(new BigDecimal("1"));

            // store down contact permissions
            cardCustomerDTO.setCustomerType("1");
            // Each contact permission flag is copied one-to-one from the customer under
            // "CUSTOMER_DTO".
            cardCustomerDTO.setOap(customerDTO.getOap());
            cardCustomerDTO.setMailOk(customerDTO.getMailOk());
            cardCustomerDTO.setPhoneOk(customerDTO.getPhoneOk());
            cardCustomerDTO.setTextOk(customerDTO.getTextOk());
            cardCustomerDTO.setEmailOk(customerDTO.getEmailOk());
            cardCustomerDTO.setThirdParty(customerDTO.getThirdParty());
            cardCustomerDTO.setOnHold(customerDTO.getOnHold());
            cardCustomerDTO.setCardNumber(cardDTO.getCardNumber());

            // store name details and date of birth, if not blank
            cardCustomerDTO.setForename(view.getFirstName().trim());
            cardCustomerDTO.setInitials(view.getInitials().trim());
            cardCustomerDTO.setSurname(view.getSurname().trim());
            cardCustomerDTO.setTitle(view.getTitle().trim());
            String displayDate = view.getDateOfBirth().trim();
            // A blank date of birth leaves the field unset. A date that fails to parse throws
            // here, because this method passes every Throwable on.
            if (!GenericValidator.isBlankOrNull(displayDate))
                cardCustomerDTO.setDateOfBirth(Dates.parseDateOnly(request, displayDate));
            
            // look up the customer status validation code
            OrganisationalUnitDTO sysClient = BaseCtrl.getUserContainer(request).getSystemClientOrgUnit();
            DeprecatedValidationCodeDTO custStat = ValidationCodeServiceHome.create().findByConstant(
                    480,sysClient,
                    48001);
            cardCustomerDTO.setCustStat(custStat.getPrimaryKey().toString());

            // create the record
            CustomerServiceHome.create().save(cardCustomerDTO);
            // The owner id is taken from the customer's primary key after the save, converted to
            // BigDecimal through its string form.
            cardDTO.setCardOwnerId(new BigDecimal(cardCustomerDTO.getPrimaryKey().toString()));

            // see if a link between the existing customer and organsational unit exists
            CustOrguLinkDTO custOrguLinkDTO = CustOrguLinkServiceHome.create().fetchByCustomerIdAndOrguId(cardDTO.getCardOwnerId(), customerAccountDTO.getOrgUnit());

            // if not create one
            if (custOrguLinkDTO == null) {
                custOrguLinkDTO = CustOrguLinkDTOHome.create();
                // The created and modified dates are both set from the current time.
                custOrguLinkDTO.setCreatedDate(new Date(System.currentTimeMillis()));
                custOrguLinkDTO.setModifiedDate(new Date(System.currentTimeMillis()));
                custOrguLinkDTO.setCustomerId(cardDTO.getCardOwnerId());
                custOrguLinkDTO.setOrguId(customerAccountDTO.getOrgUnit());
                custOrguLinkDTO.setIsStaff("0");
                custOrguLinkDTO.setTaxExempt("0");
                custOrguLinkDTO.setCustStat(custStat.getPrimaryKey().toString());

                // create the record
                CustOrguLinkServiceHome.create().save(custOrguLinkDTO);
            }
        } 
        
        // save the card holder and link it to the card
        if (!cardDTO.isNew() && cardCustomerDTO != null) {
            // A new card still reports isNew here, because it is saved only below, so its customer
            // is not saved a second time. For an existing card, this block is skipped when no card
            // customer is in the session.
            CustomerServiceHome.create().save(cardCustomerDTO);
            cardDTO.setCardOwnerId(new BigDecimal(cardCustomerDTO.getPrimaryKey().toString()));
        }
        // The card is saved after its owner id and account id have been set.
        CardServiceHome.create().save(cardDTO);

        return findForward(mapping, "Success");
    }
}
