/*
 * Exports the accounts extract that InvokeAccountsExtractAction stored in the session, for the
 * logged-on organisation. Cancel returns "cancel" before the session is read; otherwise the export
 * service's boolean result picks SUCCESS or ERROR.
 */
package com.cytelin.v21.star2.application.cashoffice.action.accountsextract.sage;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.accountsextract.sage.SageAccountsExtractTransferObject;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.accountsextract.sage.ISageAccountsExtractService;

import java.math.BigDecimal;

/**
 * Exports the accounts extract held in the session.
 */
public class OutputSageAccountsExtractToCSVAction extends BaseSessionAction implements IUserAware
{
	protected static final String	APP_SUBSYS_PARAM_ACCOUNT_EXTRACT_FILE_PATH_KEY = "";
	private IUser					user;
	private ISageAccountsExtractService	accountsExtractService;

	@Override
	public String execute()
	{
		if (isCancelButtonPressed())
		{
			return "cancel";
		}

        // Reads the same "transferObjectKey" entry as the confirm screen, so the object exported
        // is the one last built by the extract action in this scope.
        SageAccountsExtractTransferObject to = (SageAccountsExtractTransferObject) getSessionStore().retrieve("transferObjectKey", getScope());
		
		// export details
		if (accountsExtractService.exportAccounts(to, new BigDecimal(user.getLoggedOnOrganisation().getId())))
		{
			return SUCCESS;
		}
		
		return ERROR;
	}

	public ISageAccountsExtractService getAccountsExtractService()
	{
		return accountsExtractService;
	}

	public void setAccountsExtractService(ISageAccountsExtractService accountsExtractService)
	{
		this.accountsExtractService = accountsExtractService;
	}

	@Override
	public IUser getUser()
	{
		return user;
	}

	public void setUser(IUser user)
	{
		this.user = user;
	}
}
