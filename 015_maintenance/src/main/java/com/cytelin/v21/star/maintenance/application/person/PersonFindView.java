/*
 * Form bean for a person search, holding the search text, a selection code and the result list.
 * Struts calls reset before filling the form, which restores selection "0" and clears the find and
 * add buttons.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class PersonFindView extends BaseValidatorView {

  private String search;
  private Collection list;
  private String selection = "0";

  public String getSearch() {
    // The debug guard avoids building the log string when debug logging is off.
    if (log.isDebugEnabled()) log.debug("search=" + this.search);
    return search;
  }

  public void setSearch(String s) {
    if (log.isDebugEnabled()) log.debug("search=" + s);
    this.search = s;
  }

  public Collection getList() {
    return list;
  }

  public void setList(Collection list) {
    this.list = list;
  }

  public String getSelection() {
    return selection;
  }

  public void setSelection(String s) {
    this.selection = s;
  }

  public void reset(ActionMapping mapping, HttpServletRequest request) {
    setSearch(null);
    setList(null);
    setSelection("0");

    setFindButton(null);
    setAddButton(null);

  }

  /**
   * Only the search text is reported; the list and selection are left out.
   */
  public String toString(){

    String s = "PersonFindView";

    s += " search=" + search;

    return s;

  }

}
