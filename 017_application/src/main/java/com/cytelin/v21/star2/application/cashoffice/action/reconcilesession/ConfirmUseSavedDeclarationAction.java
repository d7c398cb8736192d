/*
 * Builds a confirmation message saying when and by whom the last declaration was saved. execute
 * takes the session displayer from PM_SELECTED_SESSION. For a SAFE repository type, it instead
 * builds one from the safe session of the safe stored under SELECTED_SAFE in SAFE_LIST_SCOPE. It
 * then reads the last declaration event and passes its formatted date and the operator's initials
 * and surname as the message arguments.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.ConfirmationHandlerAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.user.IUserService;

import java.util.Date;

public class ConfirmUseSavedDeclarationAction extends ConfirmationHandlerAction {

	private IMonetarySessionService monetarySessionService;
	private String repositoryType;

	public ConfirmUseSavedDeclarationAction(IMonetarySessionService monetarySessionService) {
		this.monetarySessionService = monetarySessionService;
	} 
	
	@Override
	public String execute() {
		
		MonetarySessionDisplayer monetarySessionDisplayer = (MonetarySessionDisplayer) getSessionStore().retrieve(
				"PM_SELECTED_SESSION", getScope());
		
		// SAFE is matched ignoring case; any other value, or null, keeps the stored session
		// displayer.
		if ((repositoryType != null) && repositoryType.equalsIgnoreCase("SAFE")) {
			ISafeMonetaryRepository safe = (ISafeMonetaryRepository) (getSessionStore().retrieve(
					"SELECTED_SAFE", "SAFE_LIST_SCOPE"));
			
			ISafeMonetarySession safeSession = monetarySessionService.getSafeSession(getUser().getLoggedOnOrganisation(), safe);
			monetarySessionDisplayer = new MonetarySessionDisplayer(safeSession);
		}

		ISessionEvent event = monetarySessionDisplayer.getLastDeclarationEvent();
		Date declarationDate = event.getEventDate();
		String formattedDate = Dates.displayDateTime(declarationDate);
		
		String name = "";
		
		// If the user lookup fails, the error is logged and the name stays empty, so the message
		// still shows the date with an empty second argument.
		try {
			IUserService userService = (IUserService) ObjectFactory.getInstance().getInstance(IUserService.class);
			IUser user = userService.getUser(event.getEventOpCode());
			name = user.getInitials() + " "+user.getSurname();			
		}catch(Exception e){
			log.error(e);
		}
		
		// Argument order matters: the key's text receives the date first and the name second.
		String confirmationMessage = this.getText(this.getKey(), new String[] {formattedDate, name});
		this.setDisplayMessage(confirmationMessage);
		return super.execute();
	}

	public String getRepositoryType() {
		return repositoryType;
	}

	public void setRepositoryType(String repositoryType) {
		this.repositoryType = repositoryType;
	}
	
}
