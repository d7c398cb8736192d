package com.cytelin.v21.star2.application.common.action;

import com.opensymphony.xwork2.ValidationAware;
import com.cytelin.v21.star2.application.common.util.Constants;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.user.IUser;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Session action that carries the injected user, the date search and the search type.
 */
public class BaseSessionAction extends SessionAwareBaseAction implements IUserAware, ValidationAware {
  private String dateSearch;
  private String searchType;
  private IUser user;
  private String back;

  public void setUser( IUser user ) {
    this.user = user;
  }

  public IUser getUser( ) {
    return user;
  }

  public String getDateSearch( ) {
    return dateSearch;
  }

  public void setDateSearch( String dateSearch ) {
    this.dateSearch = dateSearch;
  }

  /**
   * Lazily defaults to "3". After resetAll sets it to null, the next read restores "3".
   */
  public String getSearchType( ) {
    if (searchType == null) {
      setSearchType("3");
    }
    return searchType;
  }

  public void setSearchType( String searchType ) {
    this.searchType = searchType;
  }

  /**
   * Clears only the search, next and submit flags; other button flags keep their values.
   */
  public void resetButtons( ){
    setSearchButton( null );
    setNextButton( null );
    setSubmit( null );
  }

  public void resetAll( ){
    setSearchType(null);
    setDateSearch( null );
    resetButtons();
  }

  /**
   * Returns null for null or empty input, and for any parse or format exception. The output
   * follows Constants.DATE_FORMAT_YYYYMMDD.
   */
  public String processDate( String selectedDate ) {
    String processedDate = null;

    if( selectedDate != null && !selectedDate.equals("")) {
      try{
        Date convertedDate = Dates.parseDateOnly(selectedDate);
        processedDate = Constants.DATE_FORMAT_YYYYMMDD.format(convertedDate);
      }
      catch(Exception e){
        processedDate = null;
      }
    }
    return processedDate;
  }

  /**
   * Date converter method for reports, formatting the date with the given formatMask.
   * @param selectedDate
   * @param formatMask
   * @return the formatted date, or null if the date is empty or cannot be converted
   */
  public String processReportDate( String selectedDate , String formatMask) {
	    // The formatter is built inside the try, so an invalid formatMask also yields null.
	    String processedDate = null;

	    if( selectedDate != null && selectedDate.length() > 0) {
	      try{
	        Date convertedDate = Dates.parseDateOnly(selectedDate);
	        SimpleDateFormat sdf = new SimpleDateFormat(formatMask);
	        processedDate = sdf.format(convertedDate);
	      }
	      catch(Exception e){
	        processedDate = null;
	      }
	    }
	    return processedDate;
  }
  
  /**
   * Additional signature of processReportDate() for java.util.Date values.
   * @param selectedDate
   * @param formatMask
   * @return the formatted date, or null if the date is null
   */
  public static String processReportDate( Date selectedDate , String formatMask) {
	    // Here an invalid formatMask throws IllegalArgumentException to the caller. A new
	    // formatter is made on each call because SimpleDateFormat is not thread-safe.
	    String processedDate = null;

	    if( selectedDate != null) {
	        SimpleDateFormat sdf = new SimpleDateFormat(formatMask);
	        processedDate = sdf.format(selectedDate);
	    }
	    return processedDate;
  }
  

  /**
   * Always true in this class.
   */
  public boolean getIsDateRequired()
  {
    return true;
  }

  protected boolean thereAreActionErrors() {
    return !getActionErrors().isEmpty();
  }

  /**
   * @return code of the logged-on organisation of the user
   */
  public String loggedInOrguCode() {
    // Requires the user to have been set; with no user this throws NullPointerException.
    return getUser().getLoggedOnOrganisation().getCode();
  }

  public String getBack(){
    return back;
  }

  public void setBack(String back){
    this.back=back;
  }
}
