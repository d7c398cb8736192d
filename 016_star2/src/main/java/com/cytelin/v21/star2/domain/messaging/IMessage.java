/*
 * Domain message contract layered on the message DTO. It links a message to its owning
 * organisational unit and product group. It exposes recipients, texts, targets and org-unit rows
 * as persistence-level lists. It also provides named string parameters, text lookup, email
 * addresses, an approval date and summary strings.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.persistence.messaging.IMessageDTO;
import com.cytelin.v21.star2.persistence.messaging.IMessageOrgUnitPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageRecipientPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageTargetPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageTextPI;

import java.util.List;

public interface IMessage extends IMessageDTO
{
	public void setOwnerOrgUnit(IOrganisationalUnit orgUnit);

	public IOrganisationalUnit getOwnerOrgUnit();

    public List<IMessageRecipientPI> getRecipients();

    public List<IMessageTextPI> getMessageTexts();

    public List<IMessageTargetPI> getMessageTargets();

    public List<IMessageOrgUnitPI> getMessageOrgUnits();

	public void setParameter(String name, String value);

	public String getParameter(String name);

    public IProductGroup getProductGroup();

    public void setProductGroup(IProductGroup poGroup);

    public String getUpdateApprovedDate();

    public void setUpdateApprovedDate(String str);

    /**
     * Text entries are addressed by a pair of ID and type, and setMessageText writes to the same
     * pair.
     */
    public IMessageTextPI getMessageText(int ID, int type);

    public void setMessageText(int ID, int type, String text);

    public boolean isGM();
    public boolean isFood();

    public void setEmailAddresses(List<String> emailAddresses);
    public List<String> getEmailAddresses();

    public String getStrokeUPCSummary();
    public String getSeriesSummary();

}
