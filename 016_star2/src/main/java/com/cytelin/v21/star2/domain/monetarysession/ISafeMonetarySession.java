package com.cytelin.v21.star2.domain.monetarysession;

import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.persistence.monetarysession.ISafeMonetarySessionDTO;

import java.util.Collection;
import java.util.List;

/**
 * Monetary Session used to represent the net position of 
 * all non dormant till monetary sessions against a particular 
 * safe monetary repository.
 * This safe sessions primary key will have a unique "sessionNumber"
 * and a "otuDateKey" that matches that of the associated safe repo
 * It also has an OUTFKEY that matches that of the associated safe repo
 * 
 * @see com.cytelin.v21.star2.domain.monetarysession.IMonetarySession 
 */
public interface ISafeMonetarySession extends IMonetarySession, ISafeMonetarySessionDTO {
	
	/**
	 * The session's repository, typed as a safe repository.
	 */
	public abstract ISafeMonetaryRepository getSafeMonetaryRepository();
	
	/**
	 * Sections are themselves safe sessions, so each one exposes its own repository and sections.
	 */
	public abstract List<ISafeMonetarySession> getSafeSections();
	
	/**
	 * The collection is raw; its element type is not declared here.
	 */
	Collection getSafeBalanceEvents();
}
