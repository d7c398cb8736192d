package com.cytelin.v21.star2.application.common.action;

import java.util.Collection;

/**
 * Subclasses supply the search and the session keys. Both the search text and the results live in
 * the session store under getScope().
 */
public abstract class BaseFindAction extends SessionAwareBaseAction {
  private String searchText;
  private int searchType;
  protected boolean doSearch;
  private Collection searchResults;
  private String printSelectedButton;



  /**
   * A search runs only when setSearchText flagged a change. The results are then reloaded from the
   * store, so the page shows what the store holds.
   */
  public String execute( ) {
    // The logic for storing search text and search results.
    // This action will call the abstract method search.

    if( doSearch ) {
      performSearch( );
    }

    setSearchResults((Collection) getSessionStore().retrieve( getSearchResultsSessionKey(), getScope( ))); //get from store

    // return here then the Subclass does not have to implement this method
    return "success";
  }

  public String getSearchText( ) {
    if(searchText == null) {
      return "";
    } else {
      return searchText;
    }
  }

  /**
   * The comparison ignores case: if "abc" is stored, "ABC" does not trigger a search. The first
   * text, with nothing stored, does. A null argument never triggers a search but still overwrites
   * the stored text.
   */
  public void setSearchText( String searchText ) {
    if( searchText != null ) {
      this.searchText = (String) getSessionStore().retrieve( getSearchTextSessionKey(), getScope( ));

      if( this.searchText == null || (this.searchText != null && !this.searchText.equalsIgnoreCase(searchText)) ) {
        doSearch = true;
      }
    }
    this.searchText = searchText;
    getSessionStore().store( getSearchTextSessionKey( ), getScope( ), searchText ); //store in session
  }

  public abstract String getSearchTextSessionKey( );

  public abstract String getSearchResultsSessionKey( );

  public abstract Collection search( );

  public abstract boolean getForceInitialSearch( );

  public int getSearchType( ) {
    return searchType;
  }

  public void setSearchType( int searchType ) {
    this.searchType = searchType;
  }

  /**
   * Searches on every init, before any request text is compared.
   */
  @Override
  public void init( ) {
    super.init( );

    performSearch( );
  }

  public Collection getSearchResults( ) {
    // A stored value takes precedence. The field is used only when the store returns null.
    if( getSessionStore().retrieve( getSearchResultsSessionKey(), getScope( )) != null ) {
      return (Collection) getSessionStore().retrieve( getSearchResultsSessionKey(), getScope( )); //get from store
    } else {
      return searchResults;
    }
  }

  /**
   * Set the search results
   */
  public void setSearchResults( Collection searchResults ) {
    this.searchResults = searchResults;
  }

  /**
   * Perform a search and store the results
   */
  public void performSearch( ) {
    setSearchResults( search( ));
    getSessionStore().store( getSearchResultsSessionKey(), getScope( ), searchResults ); //store in session
  }

  public String getPrintSelectedButton( ) {
    return printSelectedButton;
  }

  public void setPrintSelectedButton( String printSelectedButton ) {
    this.printSelectedButton = printSelectedButton;
  }

  public boolean isPrintSelectedButtonPressed( ) {
    return( printSelectedButton != null );
  }
}
