/*
 * Generates Java source text for one table's Struts maintenance screens: the controllers for add,
 * edit, delete, display, push, process, find and paged find, a routines class that copies fields
 * between form view and data object, and the view itself. Each public static method takes a Table,
 * reads its package, business-object name, table name and Column list, and appends lines to a
 * StringBuffer that starts with DomainCreator.header, then returns the text. The methods keep no
 * shared state, so they can be called in any order. The generated classes name one another,
 * though: the edit controller calls the routines class and the view, and the general controller
 * extends the edit controller. A table's output therefore compiles only when every class it names
 * is also generated.
 */
package com.cytelin.v21.star.framework.common.util.gen;

/**
 * Has only static generator methods and no fields. Each method builds its own buffer, so
 * concurrent calls for different tables do not interfere.
 */
public class ApplicationCreator 
{
  //
  // These create the Application classes in com.cytelin.v21.star.maintenance.application
  //
  
  public static String createAddCtrl(Table table)
  {
    // Emits the add controller. Its process method clears the view and drops the session DTO
    // before the entry form is shown. Here and in the other methods the column list is turned into
    // an array so that it can be walked by index.
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();
    // Every generated file starts with the shared header text, ahead of its package line.
    sb.append(DomainCreator.header);
    // The generated class goes into a subpackage named by table.getPkge(), so that value must be a
    // legal Java package segment. It must also match the folder the output is written to.
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("\n");
    sb.append("import javax.servlet.http.HttpServletRequest;\n");
    sb.append("import javax.servlet.http.HttpServletResponse;\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.common.util.Constants;\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseCtrl;\n");
    sb.append("\n");
    sb.append("import org.apache.struts.action.ActionForm;\n");
    sb.append("import org.apache.struts.action.ActionForward;\n");
    sb.append("import org.apache.struts.action.ActionMapping;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" * Action to handle exact match or hyperlink selections from "+table.getBObject()+"Find.jsp\n");
    sb.append(" */\n");
    sb.append("public class "+table.getBObject()+"AddCtrl extends BaseCtrl\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Clears the "+table.getBObject()+" view before creating a new "+table.getBObject()+".\n");
    sb.append("   * @param mapping the mapping\n");
    sb.append("   * @param form the form\n");
    sb.append("   * @param request the request\n");
    sb.append("   * @param response the response\n");
    sb.append("   * @return the next form to display\n");
    sb.append("   * @throws Throwable all errors are store by the caller for display on the form.\n");
    sb.append("   */\n");
    sb.append("  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable\n");
    sb.append("  {\n");
    // The ActionForm is cast to the table's View class, so the Struts mapping must give this
    // action that form bean. Otherwise a ClassCastException is raised at run time.
    sb.append("    "+table.getBObject()+"View view = ("+table.getBObject()+"View) form;\n");
    // The view is reset before the session DTO is removed. The edit controller creates a fresh DTO
    // whenever retrieve returns null, so after this add action a save inserts a new record instead
    // of overwriting the one last displayed.
    sb.append("    view.fullReset(mapping, request);\n");
    // The session key constant is the table name upper-cased plus _DTO. A table named item_type
    // gives Constants.ITEM_TYPE_DTO, which Constants must declare for the generated class to
    // compile.
    sb.append("    remove(Constants."+table.getTableName().toUpperCase()+"_DTO, request);\n");
    sb.append("    return findForward(mapping, Constants.SUCCESS_KEY);\n");
    sb.append("  }\n");
    sb.append("}\n");
    return sb.toString();
  }
  
  /**
   * Emits the abstract edit controller for the entry page. Page-specific subclasses supply
   * storeViewInDTO, and the shared process method handles save, delete, tab navigation and an
   * optional uniqueness check on the business key.
   */
  public static String createCtrl(Table table)
  {
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    // Both key names start null. They stay null when no column is flagged as the business key, and
    // that null later decides whether the uniqueness check is emitted.
    String boKeyName = null;
    String upperBoKeyName = null;
    // Only the first column flagged as business key counts, because the loop breaks on the first
    // match. If two columns are flagged, the later one is ignored.
    for (int i = 0; i < columns.length; i++)
    {
      Column col = columns[i];
      if (col.isBoKey())
      {
        // The upper-case form builds the generated getter and message-key names. The plain bean
        // name becomes the property that the generated error is attached to.
        upperBoKeyName = col.getUpperBName();
        boKeyName = col.getBName();
        break;
      }
    }
    StringBuffer sb = new StringBuffer();
    sb.append(DomainCreator.header);
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.common.util.Constants;\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseCtrl;\n");
    sb.append("import com.cytelin.v21.star.maintenance.service."+table.getPkge()+"."+table.getBObject()+"ServiceHome;\n");
    sb.append("import com.cytelin.v21.star.persistence."+table.getPkge()+"."+table.getBObject()+"DTO;\n");
    sb.append("import com.cytelin.v21.star.persistence."+table.getPkge()+"."+table.getBObject()+"DTOHome;\n");
    sb.append("import com.cytelin.v21.star.maintenance.service."+table.getPkge()+"."+table.getBObject()+"ServiceHome;\n");
    sb.append("import org.apache.struts.action.ActionForm;\n");
    sb.append("import org.apache.struts.action.ActionForward;\n");
    sb.append("import org.apache.struts.action.ActionMapping;\n");
    sb.append("import org.apache.struts.action.ActionErrors;\n");
    sb.append("\n");
    sb.append("import javax.servlet.http.HttpServletRequest;\n");
    sb.append("import javax.servlet.http.HttpServletResponse;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" * Action to handle submit events from "+table.getLowerBObject()+".jsp\n");
    sb.append(" */\n");
    // The class is emitted abstract because storeViewInDTO has no body here. Only subclasses such
    // as the one from createGeneralCtrl can be mapped as actions.
    sb.append("abstract public class "+table.getBObject()+"Ctrl extends BaseCtrl\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Page specific method to store view details in dto\n");
    sb.append("   * @param dto "+table.getBObject()+"DTO\n");
    sb.append("   * @param view "+table.getBObject()+"View\n");
    sb.append("   */\n");
    // The request parameter is added only when the table uses dates. createGeneralCtrl and
    // createRoutines test the same flag, so the subclass override and the routines call keep
    // matching signatures.
    sb.append("  abstract protected void storeViewInDTO("+table.getBObject()+"DTO dto, "+table.getBObject()+"View view"+(table.usesDates()?", HttpServletRequest request":"")+");\n");
    sb.append("  \n");
    sb.append("  /**\n");
    sb.append("   * Method called when \"Save\" or \"Delete\" button pressed on "+table.getLowerBObject()+".jsp (via \"action\" in struts-config.xml).\n");
    sb.append("   * If the \"Save\" button is pressed then the record is saved.\n");
    sb.append("   * If the \"Delete\" button is pressed then the record is deleted.\n");
    sb.append("   * @param mapping the mapping\n");
    sb.append("   * @param form the form bean defined in the action-mappings in struts-config.xml eg "+table.getBObject()+"View\n");
    sb.append("   * @param request the request.\n");
    sb.append("   * @param response the response.\n");
    sb.append("   * @return the action forward.\n");
    sb.append("   * @throws Throwable all errors can be thown. The caller saves these for display on the form.\n");
    sb.append("   */\n");
    sb.append("  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable\n");
    sb.append("  {\n");
    sb.append("    "+table.getBObject()+"View view = ("+table.getBObject()+"View)form;\n");
    sb.append("\n");
    sb.append("\n");
    // The DTO comes from the session under the table's constant. It was stored there by the
    // display or process controller, or by the find controller on an exact match, so edits apply
    // to the record the user opened.
    sb.append("    "+table.getBObject()+"DTO dto = ("+table.getBObject()+"DTO)retrieve(Constants."+table.getTableName().toUpperCase()+"_DTO, request);\n");
    sb.append("    if (log.isDebugEnabled())\n");
    sb.append("    {\n");
    sb.append("      log.debug(\"view is \"+view.toString());\n");
    sb.append("    }\n");
    sb.append("\n");
    sb.append("    // if there is no existing DTO, create one and save it\n");
    // A null DTO means no record was opened, for example after the add controller removed it. A
    // new DTO is created and stored at once, so later tab submissions keep working on this same
    // object.
    sb.append("    if (dto == null)\n");
    sb.append("    {\n");
    sb.append("      dto = "+table.getBObject()+"DTOHome.create();\n");
    sb.append("      store(Constants."+table.getTableName().toUpperCase()+"_DTO, dto, request);\n");
    sb.append("    }\n");
    sb.append("\n");
    sb.append("    // store the page specific stuff into the DTO\n");
    // The page's fields are copied into the DTO before any button is handled. Save and delete
    // therefore act on the values just typed, and the tab buttons carry them to the next page.
    sb.append("    storeViewInDTO(dto, view"+(table.usesDates()?", request":"")+");\n");
    sb.append("        \n");
    // The uniqueness block is emitted only when a business key column exists. Tables without one
    // save with no duplicate check.
    if (boKeyName != null)
    {
      // The check runs only for Save. Delete and tab moves skip it, so a duplicate code does not
      // stop a user from leaving the page.
      sb.append("    if (view.isSavePressed())\n");
      sb.append("    {\n");
      sb.append("      ActionErrors errors=new ActionErrors();\n");
      // The lookup method is always named findByCode, but the view getter uses the key column's
      // own name. If a record with that key value exists and has a different primary key, it is a
      // duplicate. A null result means the value is free.
      sb.append("      "+table.getBObject()+"DTO other="+table.getBObject()+"ServiceHome.create().findByCode(view.get"+upperBoKeyName+"());\n");
      // Comparing primary keys stops a record from clashing with itself. For example, re-saving a
      // record whose code is unchanged finds that same record, the keys match, and no error is
      // raised.
      sb.append("      if(other!=null && !other.getPrimaryKey().equals(dto.getPrimaryKey()))\n");
      sb.append("      {\n");
      // The message key joins the lower-case object name, the upper-case key name and NotUnique.
      // With object item and key Code this gives errors.itemCodeNotUnique, attached to property
      // code, and the resource bundle must define it.
      sb.append("        error(errors,\""+boKeyName+"\",\"errors."+table.getLowerBObject()+upperBoKeyName+"NotUnique\");\n");
      sb.append("      }\n");
      sb.append("      if(!errors.isEmpty())\n");
      sb.append("      {\n");
      sb.append("        saveErrors(request,errors);\n");
      // Returning the input forward before the button switch means nothing is saved when an error
      // was recorded. The same form is shown again with the message.
      sb.append("        return mapping.getInputForward(); // redisplay the current form with the errors.\n");
      sb.append("      }\n");
      sb.append("    }\n");
      sb.append("\n");
    }
    sb.append("    // check the appropriate buttons\n");
    // One branch runs per button value from the view. Save and delete end on the success forward,
    // while the navigation cases first copy the DTO back into the view.
    sb.append("    switch (view.getSelectedButton()) {\n");
    sb.append("      case "+table.getBObject()+"View.SAVE_BUTTON:\n");
    sb.append("        if (log.isDebugEnabled())\n");
    sb.append("        {\n");
    sb.append("          log.debug(\""+table.getBObject()+"Ctrl.execute save dto=\" + dto);\n");
    sb.append("        }\n");
    // A new service instance is created for each call, so the generated code holds no service
    // reference between requests.
    sb.append("        "+table.getBObject()+"ServiceHome.create().save(dto);\n");
    sb.append("        return findForward(mapping, Constants.SUCCESS_KEY);\n");
    sb.append("\n");
    sb.append("      case "+table.getBObject()+"View.DELETE_BUTTON:\n");
    sb.append("        if (log.isDebugEnabled())\n");
    sb.append("        {\n");
    sb.append("          log.debug(\""+table.getBObject()+"Ctrl.execute delete dto=\" + dto);\n");
    sb.append("        }\n");
    sb.append("        "+table.getBObject()+"ServiceHome.create().delete(dto);\n");
    sb.append("        return findForward(mapping, Constants.SUCCESS_KEY);\n");
    sb.append("\n");
    sb.append("      case "+table.getBObject()+"View.NEXT_BUTTON:\n");
    // Next, Previous and a submission with no button all refill the view from the DTO before
    // forwarding. The page they go to then shows the values gathered so far, including those typed
    // on earlier tabs.
    sb.append("        "+table.getBObject()+"Routines.storeDTOInView(dto, view"+(table.usesDates()?", request":"")+");\n");
    sb.append("        return findForward(mapping, Constants.NEXT_KEY);\n");
    sb.append("\n");
    sb.append("      case "+table.getBObject()+"View.PREV_BUTTON:\n");
    sb.append("        "+table.getBObject()+"Routines.storeDTOInView(dto, view"+(table.usesDates()?", request":"")+");\n");
    sb.append("        return findForward(mapping, Constants.PREVIOUS_KEY);\n");
    sb.append("        \n");
    sb.append("      case "+table.getBObject()+"View.NO_BUTTON_SELECTED:\n");
    sb.append("        "+table.getBObject()+"Routines.storeDTOInView(dto, view"+(table.usesDates()?", request":"")+");\n");
    // When no button was pressed, the submission came from the tab bar, and the base class picks
    // the forward from the chosen tab.
    sb.append("        return forwardFromTabBar(mapping, request);\n");
    sb.append("\n");
    // An unknown button value is logged as an error but still goes to the success forward, so the
    // user is not left on a broken page.
    sb.append("      default:\n");
    sb.append("        log.error(\""+table.getBObject()+"Ctrl: unexpected button: \"+view.getSelectedButton());\n");
    sb.append("        return findForward(mapping, Constants.SUCCESS_KEY);\n");
    sb.append("    }\n");
    sb.append("\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("}\n");
    return sb.toString();
  }

  /**
   * Emits the concrete controller for the general tab. It extends the abstract edit controller and
   * passes storeViewInDTO on to the routines class, which copies every editable column.
   */
  public static String createGeneralCtrl(Table table)
  {
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();
    sb.append(DomainCreator.header);
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.persistence."+table.getPkge()+"."+table.getBObject()+"DTO;\n");
    // HttpServletRequest is imported only when the generated storeViewInDTO signature needs it,
    // which is when the table uses dates.
    if (table.usesDates())
    {
      sb.append("import javax.servlet.http.HttpServletRequest;\n");
    }
    sb.append("public class "+table.getBObject()+"GeneralCtrl extends "+table.getBObject()+"Ctrl\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Page specific method to store view details in dto\n");
    sb.append("   * @param dto "+table.getBObject()+"DTO\n");
    sb.append("   * @param view "+table.getBObject()+"View\n");
    sb.append("   */\n");
    // This signature must match the abstract one from createCtrl exactly, including the
    // date-dependent request parameter, or the subclass will not compile as a concrete class.
    sb.append("  protected void storeViewInDTO("+table.getBObject()+"DTO dto, "+table.getBObject()+"View view"+(table.usesDates()?", HttpServletRequest request":"")+")\n");
    sb.append("  {\n");
    sb.append("    "+table.getBObject()+"Routines.storeViewInDTOGeneral(dto, view"+(table.usesDates()?", request":"")+");\n");
    sb.append("  }\n");
    sb.append("}\n");
    return sb.toString();
  }
  
  /**
   * Emits a controller that deletes a record picked on the find page. It looks the record up by
   * the primary key string in the view and removes it, without reading or writing the session DTO.
   */
  public static String createDeleteCtrl(Table table)
  {
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();
    sb.append(DomainCreator.header);
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("\n");
    sb.append("import javax.servlet.http.HttpServletRequest;\n");
    sb.append("import javax.servlet.http.HttpServletResponse;\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseCtrl;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;\n");
    sb.append("import com.cytelin.v21.star.maintenance.service."+table.getPkge()+"."+table.getBObject()+"ServiceHome;\n");
    sb.append("import com.cytelin.v21.star.persistence."+table.getPkge()+"."+table.getBObject()+"DTO;\n");
    sb.append("import com.cytelin.v21.star.framework.common.util.Constants;\n");
    sb.append("import org.apache.struts.action.ActionForm;\n");
    sb.append("import org.apache.struts.action.ActionForward;\n");
    sb.append("import org.apache.struts.action.ActionMapping;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" * Action to handle submit events from "+table.getLowerBObject()+".jsp\n");
    sb.append(" */\n");
    sb.append("public class "+table.getBObject()+"DeleteCtrl extends BaseCtrl\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Method called when \"Delete\" button pressed on "+table.getLowerBObject()+"Find.jsp.\n");
    sb.append("   * @param mapping the mapping\n");
    sb.append("   * @param form the form bean defined in the action-mappings in struts-config.xml eg "+table.getBObject()+"View\n");
    sb.append("   * @param request the request.\n");
    sb.append("   * @param response the response.\n");
    sb.append("   * @return the action forward.\n");
    sb.append("   * @throws Throwable all errors can be thown. The caller saves these for display on the form.\n");
    sb.append("   */\n");
    sb.append("  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable\n");
    sb.append("  {\n");
    sb.append("    "+table.getBObject()+"View view = ("+table.getBObject()+"View)form;\n");
    // The key is the string posted by the find page's hyperlink. It is passed to SimplePrimaryKey
    // unchanged, unlike the push controller, which parses it as a number first.
    sb.append("    String primaryKey = view.getPrimaryKey(); // from the hyperlink\n");
    sb.append("    if (log.isDebugEnabled()) log.debug(\"primaryKey: \" + primaryKey);\n");
    // A missing key raises an exception instead of forwarding, so the caller's error handling
    // reports it and nothing is deleted.
    sb.append("    if (primaryKey != null)\n");
    sb.append("    {\n");
    sb.append("      "+table.getBObject()+"DTO dto = "+table.getBObject()+"ServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));\n");
    // A key that matches no record also raises an exception, naming the key in the message, so a
    // stale link does not report success.
    sb.append("      if (dto == null)\n");
    sb.append("      {\n");
    sb.append("        throw new Exception(\"Cannot find "+table.getBObject()+" for key=\" + primaryKey);\n");
    sb.append("      }\n");
    sb.append("      if (log.isDebugEnabled()) log.debug(\"deleting dto=\" + dto);\n");
    sb.append("      "+table.getBObject()+"ServiceHome.create().delete(dto);\n");
    sb.append("      return findForward(mapping, Constants.SUCCESS_KEY);\n");
    sb.append("    }\n");
    sb.append("    else\n");
    sb.append("    {\n");
    sb.append("      throw new Exception(\"Cannot find "+table.getBObject()+" key\");\n");
    sb.append("    }\n");
    sb.append("  }\n");
    sb.append("}\n");
    return sb.toString();
  }

  /**
   * Emits the controller behind a find-page hyperlink. It loads the chosen record, fills the view
   * from it and stores it in the session for the edit controller.
   */
  public static String createDisplayCtrl(Table table)
  {
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();
    sb.append(DomainCreator.header);
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("\n");
    sb.append("import javax.servlet.http.HttpServletRequest;\n");
    sb.append("import javax.servlet.http.HttpServletResponse;\n");
    sb.append("import javax.servlet.http.HttpSession;\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseCtrl;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;\n");
    sb.append("import com.cytelin.v21.star.maintenance.application."+table.getPkge()+"."+table.getBObject()+"View;\n");
    sb.append("import com.cytelin.v21.star.maintenance.service."+table.getPkge()+"."+table.getBObject()+"ServiceHome;\n");
    sb.append("import com.cytelin.v21.star.persistence."+table.getPkge()+"."+table.getBObject()+"DTO;\n");
    sb.append("import com.cytelin.v21.star.framework.common.util.Constants;\n");
    sb.append("import com.cytelin.v21.star.framework.common.util.Dates;\n");
    sb.append("import org.apache.struts.action.ActionForm;\n");
    sb.append("import org.apache.struts.action.ActionForward;\n");
    sb.append("import org.apache.struts.action.ActionMapping;\n");
    sb.append("\n");
    sb.append("import java.math.BigDecimal;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" * Action to handle hyperlink selections from "+table.getLowerBObject()+"Find.jsp\n");
    sb.append(" */\n");
    sb.append("public class "+table.getBObject()+"DisplayCtrl extends BaseCtrl\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Displays the "+table.getBObject()+" entry form for the selected hyperlink on the find form.\n");
    sb.append("   * @param mapping the mapping\n");
    sb.append("   * @param form the form\n");
    sb.append("   * @param request the request\n");
    sb.append("   * @param response the response\n");
    sb.append("   * @return the next form to display\n");
    sb.append("   * @throws Throwable all errors are store by the caller for display on the form.\n");
    sb.append("   */\n");
    sb.append("  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable\n");
    sb.append("  {\n");
    sb.append("    "+table.getBObject()+"View view = ("+table.getBObject()+"View)form;\n");
    sb.append("    String primaryKey = view.getPrimaryKey();\n");
    sb.append("    if (log.isDebugEnabled())\n");
    sb.append("    {\n");
    sb.append("      log.debug(\"primaryKey: \" + primaryKey);\n");
    sb.append("    }\n");
    sb.append("\n");
    // When the view has no key, nothing is loaded or stored, and the success forward shows the
    // form with whatever the view already holds.
    sb.append("    if (primaryKey != null)\n");
    sb.append("    {\n");
    sb.append("      "+table.getBObject()+"DTO dto = "+table.getBObject()+"ServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));\n");
    // The view is filled before the DTO is stored. Both use the same object, so the form and the
    // session copy start out equal.
    sb.append("      "+table.getBObject()+"Routines.storeDTOInView(dto, view"+(table.usesDates()?", request":"")+");\n");
    sb.append("\n");
    // Storing under the table's constant is what lets the edit controller's retrieve find this
    // record when the form is later submitted.
    sb.append("      store(Constants."+table.getTableName().toUpperCase()+"_DTO, dto, request);\n");
    sb.append("    }\n");
    sb.append("    return findForward(mapping, Constants.SUCCESS_KEY);\n");
    sb.append("  }\n");
    sb.append("}\n");
    return sb.toString();
  }
  
  /**
   * Emits a controller that loads the chosen record, stores it in the session and copies its code
   * and name into the view, so the find screen can list records related to it.
   */
  public static String createPush(Table table)
  {
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();
    sb.append(DomainCreator.header);
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("\n");
    sb.append("import java.math.BigDecimal;\n");
    sb.append("\n");
    sb.append("import javax.servlet.http.HttpServletRequest;\n");
    sb.append("import javax.servlet.http.HttpServletResponse;\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.common.util.Constants;\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseCtrl;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.PrimaryKey;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;\n");
    sb.append("import com.cytelin.v21.star.persistence."+table.getPkge()+"."+table.getBObject()+"DTO;\n");
    sb.append("import com.cytelin.v21.star.maintenance.service."+table.getPkge()+"."+table.getBObject()+"ServiceHome;\n");
    sb.append("\n");
    sb.append("import org.apache.struts.action.ActionForm;\n");
    sb.append("import org.apache.struts.action.ActionForward;\n");
    sb.append("import org.apache.struts.action.ActionMapping;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" * Action to push the "+table.getBObject()+" constant and call the "+table.getBObject()+" find screen to show all\n");
    sb.append(" * "+table.getBObject()+" of the pushed "+table.getBObject()+".\n");
    sb.append(" */\n");
    sb.append("public class "+table.getBObject()+"Push extends BaseCtrl\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Pushes the selected "+table.getBObject()+" for "+table.getBObject()+" find.\n");
    sb.append("   * @param mapping the mapping\n");
    sb.append("   * @param form the form\n");
    sb.append("   * @param request the request\n");
    sb.append("   * @param response the response\n");
    sb.append("   * @return the next form to display\n");
    sb.append("   * @throws Throwable all errors are store by the caller for display on the form.\n");
    sb.append("   */\n");
    sb.append("  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable\n");
    sb.append("  {\n");
    sb.append("    "+table.getBObject()+"View view = ("+table.getBObject()+"View) form;\n");
    // This key is parsed as a BigDecimal before being wrapped, unlike the other controllers, which
    // pass the string as it is. A blank or non-numeric key makes the BigDecimal constructor throw,
    // and that exception goes to the caller.
    sb.append("    PrimaryKey primaryKey = new SimplePrimaryKey(new BigDecimal(view.getPrimaryKey()));\n");
    // The local variable takes the lower-case object name. For object Item the generated line
    // reads Item item equals the lookup result.
    sb.append("    "+table.getBObject()+"DTO "+table.getLowerBObject()+" = "+table.getBObject()+"ServiceHome.create().findByPrimaryKey(primaryKey);\n");
    // Like the other generators, this one upper-cases the table name to form the constant.
    sb.append("    store(Constants."+table.getTableName().toUpperCase()+"_DTO, "+table.getLowerBObject()+", request);\n");
    // The generated code calls getCode and getName on the DTO and setCode and setName on the view.
    // It therefore compiles only for tables whose columns yield those bean names.
    sb.append("    view.setCode("+table.getLowerBObject()+".getCode());\n");
    sb.append("    view.setName("+table.getLowerBObject()+".getName());\n");
    sb.append("    if (log.isDebugEnabled()) log.debug(\"pushing \"+"+table.getLowerBObject()+");\n");
    sb.append("    return findForward(mapping, Constants.SUCCESS_KEY);\n");
    sb.append("  }\n");
    sb.append("}\n");
    return sb.toString();
  }
  
  /**
   * Emits the controller reached after a find. It takes the record from the session, or else from
   * the hyperlink key, fills the view, stores the record, and forwards to whatever function pushed
   * a return entry.
   */
  public static String createProcessCtrl(Table table)
  {
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();
    sb.append(DomainCreator.header);
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("\n");
    sb.append("import javax.servlet.http.HttpServletRequest;\n");
    sb.append("import javax.servlet.http.HttpServletResponse;\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.common.util.Constants;\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseCtrl;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;\n");
    sb.append("import com.cytelin.v21.star.maintenance.service."+table.getPkge()+"."+table.getBObject()+"ServiceHome;\n");
    sb.append("import com.cytelin.v21.star.persistence."+table.getPkge()+"."+table.getBObject()+"DTO;\n");
    sb.append("\n");
    sb.append("import org.apache.struts.action.ActionForm;\n");
    sb.append("import org.apache.struts.action.ActionForward;\n");
    sb.append("import org.apache.struts.action.ActionMapping;\n");
    sb.append("\n");
    sb.append("import java.math.BigDecimal;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" * Action to handle exact match or hyperlink selections from "+table.getLowerBObject()+"Find.jsp\n");
    sb.append(" */\n");
    sb.append("public class "+table.getBObject()+"ProcessCtrl extends BaseCtrl\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Populates the person view for the selected hyperlink on the find form or from an exact match\n");
    sb.append("   * which has been stored in the session. The forward is either to "+table.getBObject()+".do to edit the "+table.getBObject()+" or to\n");
    sb.append("   * the jsp pushed onto the return stack if the "+table.getBObject()+" is selected for another function.\n");
    sb.append("   * @param mapping the mapping\n");
    sb.append("   * @param form the form\n");
    sb.append("   * @param request the request\n");
    sb.append("   * @param response the response\n");
    sb.append("   * @return the next form to display\n");
    sb.append("   * @throws Throwable all errors are store by the caller for display on the form.\n");
    sb.append("   */\n");
    sb.append("  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable\n");
    sb.append("  {\n");
    sb.append("    "+table.getBObject()+"View view = ("+table.getBObject()+"View) form;\n");
    // The session DTO is tried first because an exact match from the find controller is stored
    // under this same constant, which getStoreDtoKey returns. The hyperlink key is used only when
    // nothing was stored.
    sb.append("    "+table.getBObject()+"DTO dto = ("+table.getBObject()+"DTO) retrieve(Constants."+table.getTableName().toUpperCase()+"_DTO, request);\n");
    sb.append("    if (dto == null)\n");
    sb.append("    {\n");
    sb.append("      String primaryKey = view.getPrimaryKey(); // from the hyperlink\n");
    sb.append("      if (log.isDebugEnabled()) log.debug(\"primaryKey = \" + primaryKey);\n");
    // With no session DTO and no key, dto stays null and the check below fails with an Error.
    sb.append("      if (primaryKey != null)\n");
    sb.append("      {\n");
    sb.append("        dto = "+table.getBObject()+"ServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));\n");
    sb.append("      }\n");
    sb.append("    }\n");
    sb.append("    if (log.isDebugEnabled()) log.debug(\"dto = \" + dto);\n");
    // A missing record throws an Error, not an Exception, so handlers that catch only Exception do
    // not absorb it.
    sb.append("    if (dto == null)\n");
    sb.append("    {\n");
    sb.append("      throw new Error(\"dto should not be null\");\n");
    sb.append("    }\n");
    sb.append("    "+table.getBObject()+"Routines.storeDTOInView(dto, view"+(table.usesDates()?", request":"")+");\n");
    sb.append("\n");
    // The DTO is stored again even when it came from the session, so a record loaded by key is
    // also there for the edit controller.
    sb.append("    store(Constants."+table.getTableName().toUpperCase()+"_DTO, dto, request);\n");
    sb.append("\n");
    sb.append("    // forward the selected "+table.getBObject()+" to another function if required.\n");
    // popReturn removes the return target pushed by the calling function; the second argument is
    // passed as null. The find display controller only peeks at that stack, so the entry is still
    // there when this pop runs.
    sb.append("    String forward = popReturn(request, null);\n");
    sb.append("    if (log.isDebugEnabled())\n");
    sb.append("    {\n");
    sb.append("      log.debug(\"forward: \" + forward);\n");
    sb.append("    }\n");
    // With no return target, for example when the browser's Back button replays the request after
    // the entry was already popped, the controller stops with an Error instead of guessing where
    // to go.
    sb.append("    if (forward == null)\n");
    sb.append("    {\n");
    sb.append("      throw new Error(\"Can not find forward to return to: Do not use Back!\");\n");
    sb.append("    }\n");
    sb.append("    // "+table.getBObject()+" has been selected for another function\n");
    sb.append("    return findForward(mapping, forward); // forward to the other function.\n");
    sb.append("  }\n");
    sb.append("}\n");
    return sb.toString();
  }

  /**
   * Emits the find controller. It supplies one block of search results to the base find controller
   * and names the session key under which a single match is stored.
   */
  public static String createFindCtrl(Table table)
  {
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();
    sb.append(DomainCreator.header);
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("import java.rmi.RemoteException;\n");
    sb.append("import javax.servlet.http.HttpServletRequest;\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.common.util.Constants;\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseFindCtrl;\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseFindView;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.RecordBlock;\n");
    sb.append("import com.cytelin.v21.star.maintenance.service."+table.getPkge()+"."+table.getBObject()+"ServiceHome;\n");
    sb.append("import com.itellium.jack.bo.BOException;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" *  Action to handle submit events from "+table.getLowerBObject()+"Find.jsp\n");
    sb.append(" */\n");
    sb.append("public class "+table.getBObject()+"FindCtrl extends BaseFindCtrl\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Method called when the submit button is pressed on the \"find\" jsp form.\n");
    sb.append("   * Note same parameters as execute() on Action.\n");
    sb.append("   * @param view the form bean defined in the action-mappings in strust-config.xml ie "+table.getBObject()+"View\n");
    sb.append("   * @param request the request\n");
    sb.append("   * @return the action forward, ie the next form to display.\n");
    sb.append("   * @throws Throwable all errors are stored by the caller for display on the jsp form.\n");
    sb.append("   */\n");
    sb.append("  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException\n");
    sb.append("  {\n");
    sb.append("\n");
    sb.append("    //BaseFindView view = (BaseFindView)form;\n");
    // A request without a search value, such as a page link, gets the last search and selection
    // back from the session. A new search is saved there, so later pages repeat the same query.
    sb.append("    if (view.getSearch() == null)\n");
    sb.append("    {\n");
    sb.append("      view.setSearch((String)retrieve(\"search\", request));\n");
    sb.append("      view.setSelection((String)retrieve(\"selection\", request));\n");
    sb.append("    }\n");
    sb.append("    else\n");
    sb.append("    {\n");
    sb.append("      store(\"search\", view.getSearch(), request);\n");
    sb.append("      store(\"selection\", view.getSelection(), request);\n");
    sb.append("    }\n");
    sb.append("    String search = view.getSearch();\n");
    sb.append("    String selectionString = view.getSelection();\n");
    // A missing or empty selection defaults to the starts-with mode. After that, parseInt fails
    // only when the posted selection is not a number.
    sb.append("    if (selectionString == null || selectionString.equals(\"\"))\n");
    sb.append("    {\n");
    sb.append("      selectionString = \"\" + Constants.SEARCH_STARTS_WITH;\n");
    sb.append("    }\n");
    sb.append("    int selection = Integer.parseInt(selectionString);\n");
    // The search method is named after the first business-key column. A key column Code gives
    // searchByCode(search, selection, startRecord, blockSize), and the service must offer that
    // method.
    String boKey = null;
    for (int i = 0; i < columns.length; i++)
    {
      if (columns[i].isBoKey())
      {
        boKey = columns[i].getUpperBName();
        break;
      }
    }
    sb.append("    RecordBlock records = "+table.getBObject()+"ServiceHome.create().searchBy"+boKey+"(search, selection, startRecord, blockSize);\n");
    sb.append("    if (log.isDebugEnabled())\n");
    sb.append("    {\n");
    // The debug line calls records.getSize(), so it assumes the service returned a block rather
    // than null.
    sb.append("      log.debug(\"searchBy"+boKey+"=\" + search + \" selection=\" + selection + \" records=\" + records.getSize());\n");
    sb.append("    }\n");
    sb.append("\n");
    sb.append("    return records;\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Returns the key with which to store the single match DTO.\n");
    sb.append("   * Implments abstract class in BaseFindForm.\n");
    sb.append("   * The DTO is used by "+table.getBObject()+"ProcessCtrl & "+table.getBObject()+"Control\n");
    sb.append("   * @return  Constants."+table.getBObject().toUpperCase()+"_DTO;\n");
    sb.append("   * //@see "+table.getBObject()+"ProcessCtrl\n");
    sb.append("   * //@see "+table.getBObject()+"Ctrl\n");
    sb.append("   * @see Constants#"+table.getTableName().toUpperCase()+"_DTO\n");
    sb.append("   */\n");
    // This key must be the same constant that the process and edit controllers retrieve. That is
    // what carries an exact match straight to the entry page.
    sb.append("  protected String getStoreDtoKey()\n");
    sb.append("  {\n");
    sb.append("    return Constants."+table.getTableName().toUpperCase()+"_DTO;\n");
    sb.append("  }\n");
    sb.append("}\n");
    return sb.toString();
  }

  /**
   * Emits a class of static helpers that convert between the all-String view and the typed DTO,
   * one method for each direction. Each column's Java type picks the conversion code.
   */
  public static String createRoutines(Table table)
  {    
    // Columns are walked in list order in both generated methods, so the order of fields in the
    // generated code follows the order of the table's columns.
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();
    sb.append(DomainCreator.header);
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.persistence."+table.getPkge()+"."+table.getBObject()+"DTO;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;\n");
    sb.append("\n");
    // BigDecimal is imported only when the table has such a column, which avoids an unused import
    // in the generated class.
    if(table.usesBigDecimal())
    {
      sb.append("import java.math.BigDecimal;\n");
    }
    // datesUsed copies usesDates() so that the import, the Javadoc and both method signatures all
    // add the request parameter under the same condition.
    boolean datesUsed=false;
    if(table.usesDates())
    {
      datesUsed=true;
      sb.append("import javax.servlet.http.HttpServletRequest;\n");
      sb.append("import com.cytelin.v21.star.framework.common.util.DateOnly;\n");
      sb.append("import com.cytelin.v21.star.framework.common.util.Dates;\n");
    }
    sb.append("\n");
    sb.append("public class "+table.getBObject()+"Routines\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Routines used by "+table.getBObject()+" Maintenance\n");
    sb.append("   * contains static methods\n");
    sb.append("   */\n");
    sb.append("  public "+table.getBObject()+"Routines()\n");
    sb.append("  {\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * static method to store view details in dto\n");
    sb.append("   * @param dto "+table.getBObject()+"DTO\n");
    sb.append("   * @param view "+table.getBObject()+"View\n");
    if(datesUsed)
    {
      sb.append("   * @param request The HttpServletRequest\n");
    }
    sb.append("   */\n");
    sb.append("  public static void storeViewInDTOGeneral("+table.getBObject()+"DTO dto, "+table.getBObject()+"View view");
    if(datesUsed)
    {
      sb.append(", HttpServletRequest request");
    }
    sb.append(")\n");
    sb.append("  {\n");
    // col is declared once and reused by both loops below.
    Column col = null;
    for (int i = 0; i < columns.length; i++)
    {
      col = columns[i];
      // lCount and primaryKey are never copied from view to DTO. A posted form therefore cannot
      // change which record is saved, and the DTO keeps the key it was loaded or created with.
      if (!col.getBName().equals("lCount") && !col.getBName().equals("primaryKey"))
      {
        // A blank line separates the code for each column. It is skipped only at index 0, so when
        // the first column is filtered out the second column's code still starts with a blank
        // line.
        if (i > 0)
        {
          sb.append("\n");
        }
        // String columns copy across unchanged, so an empty field is stored as an empty string,
        // not null.
        if (col.getBType().equals("String"))
        {
          sb.append("    dto.set" + col.getUpperBName() + "(view.get" + col.getUpperBName() + "());\n");
        }
        else if (col.isPrimative())
        {
          if (col.getBType().equals("boolean"))
          {
            // An unticked HTML checkbox is not posted, so a null value means false. Any posted
            // value other than on, compared case-insensitively, also gives false.
            sb.append("    if (view.get" + col.getUpperBName() + "() == null)\n");
            sb.append("    {\n");
            sb.append("      dto.set" + col.getUpperBName() + "(false);\n");
            sb.append("    }\n");
            sb.append("    else\n");
            sb.append("    {\n");
            sb.append("      dto.set" + col.getUpperBName() + "(view.get" + col.getUpperBName() + "().toLowerCase().equals(\"on\"));\n");
            sb.append("    }\n");
          }
          else
          {
            // Each numeric primitive gets a zero default and the parse call that fits its type.
            // short, byte and char parse as int and then cast, so 300 put into a byte column
            // becomes 44 by wrapping.
            String defValue = null;
            String parser = null;
            // The int test stands alone, and the chain that follows matches none of its branches
            // for int, so int keeps Integer.parseInt.
            if (col.getBType().equals("int"))
            {
              defValue = "0";
              parser = "Integer.parseInt(";
            }
            if (col.getBType().equals("long"))
            {
              defValue = "0";
              parser = "Long.parseLong(";
            }
            else
            if (col.getBType().equals("short"))
            {
              defValue = "0";
              parser = "(short)Integer.parseInt(";
            }
            else
            if (col.getBType().equals("byte"))
            {
              defValue = "0";
              parser = "(byte)Integer.parseInt(";
            }
            else
            if (col.getBType().equals("double"))
            {
              defValue = "0.0";
              parser = "Double.parseDouble(";
            }
            else
            if (col.getBType().equals("float"))
            {
              defValue = "0.0f";
              parser = "Float.parseFloat(";
            }
            else
            if (col.getBType().equals("char"))
            {
              defValue = "0";
              parser = "(char)Integer.parseInt(";
            }
            // A null or empty field stores the zero default instead of trying to parse.
            sb.append("    if (view.get" + col.getUpperBName() + "() == null || view.get" + col.getUpperBName() + "().equals(\"\"))\n");
            sb.append("    {\n");
            sb.append("      dto.set" + col.getUpperBName() + "(" + defValue + ");\n");
            sb.append("    }\n");
            sb.append("    else\n");
            sb.append("    {\n");
            sb.append("      try\n");
            sb.append("      {\n");
            // The parser text ends with an open parenthesis. For a short column qty this line
            // becomes dto.setQty((short)Integer.parseInt(view.getQty())).
            sb.append("        dto.set" + col.getUpperBName() + "(" + parser + "view.get" + col.getUpperBName() + "()));\n");
            sb.append("      }\n");
            // Text that will not parse is stored as zero and no error is reported, so an entry
            // like 12a is saved as 0.
            sb.append("      catch (NumberFormatException nfe)\n");
            sb.append("      {\n");
            sb.append("        dto.set" + col.getUpperBName() + "(" + defValue + ");\n");
            sb.append("      }\n");
            sb.append("    }\n");
          }
        }
        else if (col.getBType().equals("BigDecimal"))
        {
          // BigDecimal columns map empty or unparsable input to null instead of zero, so the DTO
          // can tell an empty field from 0.
          sb.append("    if (view.get" + col.getUpperBName() + "()==null||view.get" + col.getUpperBName() + "().equals(\"\"))\n");
          sb.append("    {\n");
          sb.append("      dto.set" + col.getUpperBName() + "(null);\n");
          sb.append("    }\n");
          sb.append("    else\n");
          sb.append("    {\n");
          sb.append("      try\n");
          sb.append("      {\n");
          sb.append("        dto.set" + col.getUpperBName() + "(new BigDecimal(view.get" + col.getUpperBName() + "()));\n");
          sb.append("      }\n");
          sb.append("      catch (NumberFormatException nfe)\n");
          sb.append("      {\n");
          sb.append("        dto.set" + col.getUpperBName() + "(null);\n");
          sb.append("      }\n");
          sb.append("    }\n");
        }
        else if (col.getBType().startsWith("Date"))
        {
          sb.append("    if (view.get" + col.getUpperBName() + "()==null||view.get" + col.getUpperBName() + "().equals(\"\"))\n");
          sb.append("    {\n");
          sb.append("      dto.set" + col.getUpperBName() + "(null);\n");
          sb.append("    }\n");
          sb.append("    else\n");
          sb.append("    {\n");
          // The request used here is the parameter that exists only when usesDates() is true, so
          // any Date column needs that flag set for the output to compile.
          sb.append("      dto.set" + col.getUpperBName() + "(Dates.parse" + col.getBType() + "(request, view.get" + col.getUpperBName() + "()));\n");
          sb.append("    }\n");
        }
        else if (col.getBType().equals("SimplePrimaryKey"))
        {
          sb.append("    if (view.get" + col.getUpperBName() + "()==null||view.get" + col.getUpperBName() + "().equals(\"\"))\n");
          sb.append("    {\n");
          sb.append("      dto.set" + col.getUpperBName() + "(null);\n");
          sb.append("    }\n");
          sb.append("    else\n");
          sb.append("    {\n");
          sb.append("      dto.set" + col.getUpperBName() + "(new SimplePrimaryKey(view.get" + col.getUpperBName() + "().toString()));\n");
          sb.append("    }\n");
        }
        else if (col.getBType().equals("Boolean"))
        {
          // Boolean wrapper columns keep three states: empty gives null, exactly on gives true,
          // and anything else gives false. Unlike the primitive case, this comparison is
          // case-sensitive.
          sb.append("    if (view.get" + col.getUpperBName() + "()==null||view.get" + col.getUpperBName() + "().equals(\"\"))\n");
          sb.append("    {\n");
          sb.append("      dto.set" + col.getUpperBName() + "(null);\n");
          sb.append("    }\n");
          sb.append("    else\n");
          sb.append("    {\n");
          sb.append("      dto.set" + col.getUpperBName() + "(new Boolean(view.get" + col.getUpperBName() + "().equals(\"on\")));\n");
          sb.append("    }\n");
        }
      }
    }
    sb.append("  }\n");

    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * static method to store dto details in view\n");
    sb.append("   * @param dto "+table.getBObject()+"DTO\n");
    sb.append("   * @param view "+table.getBObject()+"View\n");
    if(datesUsed)
    {
      sb.append("   * @param request The HttpServletRequest\n");
    }
    sb.append("   */\n");
    // The reverse copy, used after a record is loaded or when moving between tabs. Its parameters
    // follow the same date rule as storeViewInDTOGeneral.
    sb.append("  public static void storeDTOInView("+table.getBObject()+"DTO dto, "+table.getBObject()+"View view");
    if(datesUsed)
    {
      sb.append(", HttpServletRequest request");
    }
    sb.append(")\n");
    sb.append("  {\n");
    for (int i = 0; i < columns.length; i++)
    {
      col = columns[i];
      // Only lCount is skipped here. The primary key is copied into the view so the form can post
      // it back, and the display, delete and process controllers read it from there.
      if (!col.getBName().equals("lCount"))
      {
        if (i > 0)
        {
          sb.append("\n");
        }
        if (col.getBType().equals("String"))
        {
          sb.append("    view.set" + col.getUpperBName() + "(dto.get" + col.getUpperBName() + "());\n");
        }
        else if (col.isPrimative())
        {
          if (col.getBType().equals("boolean"))
          {
            // A primitive boolean becomes on or off, which storeViewInDTOGeneral reads back as
            // true or false.
            sb.append("    view.set" + col.getUpperBName() + "(dto.get" + col.getUpperBName() + "() ? \"on\" : \"off\");\n");
          }
          else
          {
            // Other primitives are turned into text by string concatenation, so a stored 0 shows
            // as 0 and never as an empty field.
            sb.append("    view.set" + col.getUpperBName() + "(\"\" + dto.get" + col.getUpperBName() + "());\n");
          }
        }
        else
        {
          // Object-typed values are checked for null first, so an empty DTO field gives a null
          // view field instead of a NullPointerException.
          sb.append("    if (dto.get" + col.getUpperBName() + "() == null)\n");
          sb.append("    {\n");
          sb.append("      view.set" + col.getUpperBName() + "(null);\n");
          sb.append("    }\n");
          sb.append("    else\n");
          sb.append("    {\n");
          sb.append("      view.set" + col.getUpperBName() + "(");
          if (col.getBType().equals("Date"))
          {
            // Date values are formatted through Dates.displayDate using the request, while
            // DateOnly values go through Dates.parseDateOnly with the request.
            sb.append("Dates.displayDate(request, dto.get" + col.getUpperBName() + "()));\n");
          }
          else if (col.getBType().equals("DateOnly"))
          {
            sb.append("Dates.parseDateOnly(request, dto.get" + col.getUpperBName() + "()));\n");
          }
          else if (col.getBType().equals("Boolean"))
          {
            // Boolean wrappers become on or off, matching what storeViewInDTOGeneral accepts.
            sb.append("(dto.get" + col.getUpperBName() + "().booleanValue() ? \"on\" : \"off\"));\n");
          }
          else
          {
            // Every other type, such as BigDecimal or SimplePrimaryKey, is shown through toString.
            // A key's string is what the routines later wrap back into a SimplePrimaryKey.
            sb.append("dto.get" + col.getUpperBName() + "().toString());\n");
          }
          sb.append("    }\n");
        }
      }
    }
    sb.append("  }\n");
    sb.append("}\n");
    return sb.toString();
  }
  
  /**
   * Emits the controller that opens the find screen. It lists the first block of all records,
   * always forwards to success, sets the history entry, and marks the view as a lookup when a
   * return target is waiting.
   */
  public static String createFindDisplayCtrl(Table table)
  {
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();
    sb.append(DomainCreator.header);
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("import com.cytelin.v21.star.framework.common.util.Constants;\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseCtrl;\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseFindView;\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseFindCtrl;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.RecordBlock;\n");
    sb.append("import com.cytelin.v21.star.maintenance.service."+table.getPkge()+"."+table.getBObject()+"ServiceHome;\n");
    sb.append("import com.itellium.jack.bo.BOException;\n");
    sb.append("import org.apache.struts.action.ActionForm;\n");
    sb.append("import org.apache.struts.action.ActionForward;\n");
    sb.append("import org.apache.struts.action.ActionMapping;\n");
    sb.append("\n");
    sb.append("import javax.servlet.http.HttpServletRequest;\n");
    sb.append("import javax.servlet.http.HttpServletResponse;\n");
    sb.append("import java.rmi.RemoteException;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" * Action to initially display the "+table.getBObject()+" find screen.\n");
    sb.append(" */\n");
    sb.append("public class "+table.getBObject()+"FindDisplayCtrl extends BaseFindCtrl\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Returns the records to be displayed on the initial find screen.\n");
    sb.append("   * Impliments abstract getRecords in BaseFindForm.\n");
    sb.append("   * @param view the form bean defined in the action-mappings in struts-config.xml ie BaseFindView\n");
    sb.append("   * @param request The request.\n");
    sb.append("   * @return the action forward, ie the next form to display.\n");
    sb.append("   * @throws com.itellium.jack.bo.BOException all errors are stored by the caller for display on the jsp form.\n");
    sb.append("   * @throws java.rmi.RemoteException all errors are stored by the caller for display on the jsp form.\n");
    sb.append("   */\n");
    sb.append("  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException\n");
    sb.append("  {\n");
    sb.append("\n");
    String boKey = null;
    for (int i = 0; i < columns.length; i++)
    {
      if (columns[i].isBoKey())
      {
        boKey = columns[i].getUpperBName();
        break;
      }
    }
    // An empty search in starts-with mode matches every record, so the first screen shows the
    // first block of all records ordered as the service returns them.
    sb.append("    RecordBlock records = "+table.getBObject()+"ServiceHome.create().searchBy"+boKey+"(\"\", Constants.SEARCH_STARTS_WITH, startRecord, blockSize);\n");
    sb.append("    if (log.isDebugEnabled()) log.debug(\"record=\"+records.getSize());\n");
    sb.append("    return records;\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Returns where to go next. In this case to SUCCESS.\n");
    sb.append("   * @param mapping The mapping\n");
    sb.append("   * @return The forward mapping.\n");
    sb.append("   */\n");
    sb.append("  public ActionForward getForward(ActionMapping mapping)\n");
    sb.append("  {\n");
    sb.append("    return findForward(mapping,Constants.SUCCESS_KEY);\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Method to set the history tag.\n");
    sb.append("   * This overrides setHistory in BaseFindCtrl to set the history.\n");
    sb.append("   * @param request The request.\n");
    sb.append("   */\n");
    sb.append("  protected void setHistory(HttpServletRequest request)\n");
    sb.append("  {\n");
    // The history entry uses the message key of the form lowercase-name.title and the path /view
    // plus the object name plus Find.do. For object Item these are item.title and
    // /viewItemFind.do.
    sb.append("    history(\""+table.getLowerBObject()+".title\",\"/view"+table.getBObject()+"Find.do\", request);\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Returns whether the save button is expected.\n");
    sb.append("   * This overrides expectSaveButton in BaseFindCtrl.\n");
    sb.append("   * This is to get round a \"feature\" in struts where if a button is pushed in one view and that view forwards to a\n");
    sb.append("   * controller that has a view with the same button name, the second for is reset but then the button is set as if it had been pressed!\n");
    sb.append("   * @return false.\n");
    sb.append("   */\n");
    // Returning false makes the base find controller ignore a save flag that is still set from the
    // previous form.
    sb.append("  protected boolean expectSaveButton()\n");
    sb.append("  {\n");
    sb.append("    return false;\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Method to set the lookup attribute on the view.\n");
    sb.append("   * This overrides the method in BaseFindCtrl.\n");
    sb.append("   * This allows the jsp to test whether it has been called from a lookup with<br/>\n");
    sb.append("   * <logic:equal name=\"baseFindForm\" property=\"lookup\" value=\"true\">\n");
    sb.append("   * @param view The view.\n");
    sb.append("   * @param request The request.\n");
    sb.append("   */\n");
    sb.append("  protected void setView(BaseFindView view, HttpServletRequest request)\n");
    sb.append("  {\n");
    // peekReturn reads the return target without removing it. The process controller's later
    // popReturn can then still find where to send the chosen record.
    sb.append("    String returnString=peekReturn(request);\n");
    sb.append("    if (log.isDebugEnabled())\n");
    sb.append("    {\n");
    sb.append("      log.debug(\"returnString=\"+returnString);\n");
    sb.append("    }\n");
    // The lookup flag is the string true or false, not a boolean, because the JSP compares it as
    // text.
    sb.append("    view.setLookup(returnString==null?\"false\":\"true\");\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  
  /**
   * Emits the paging variant of the find controller. It inherits the search and store-key logic
   * and changes only how the starting record is chosen.
   */
  public static String createFindPageCtrl(Table table)
  {
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();
    sb.append(DomainCreator.header);
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("import javax.servlet.http.HttpServletRequest;\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseFindView;\n");
    sb.append("import org.apache.struts.action.ActionForm;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" *  Action to handle submit events from "+table.getLowerBObject()+"Find.jsp\n");
    sb.append(" */\n");
    sb.append("public class "+table.getBObject()+"FindPageCtrl extends "+table.getBObject()+"FindCtrl\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Returns the page number to display.\n");
    sb.append("   * Overrides getPageToDisplay in BaseFindCtrl to return the previous page number (if > 1).\n");
    sb.append("   * @param request the request.\n");
    sb.append("   * @return the record number to display (from 0).\n");
    sb.append("   */\n");
    sb.append("  protected int getStartRecord(BaseFindView view, HttpServletRequest request)\n");
    sb.append("  {\n");
    // The start record is worked out by the base class's page implementation from the view and
    // request. The inherited getRecordBlock then fetches that block with the saved search.
    sb.append("    return getStartRecordPageImpl(view, request);\n");
    sb.append("  }\n");
    sb.append("}\n");
    return sb.toString();
  }
  
  /**
   * Emits the form view. Each column except lCount becomes a String property, because posted form
   * values arrive as text, and conversion to types is left to the routines class. The view also
   * gets list, selection and tab state, plus reset, debug and validate methods.
   */
  public static String createView(Table table)
  {
    Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();
    sb.append(DomainCreator.header);
    sb.append("package com.cytelin.v21.star.maintenance.application."+table.getPkge()+";\n");
    sb.append("\n");
    sb.append("import java.util.Collection;\n");
    sb.append("import javax.servlet.http.HttpServletRequest;\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.application.BaseValidatorView;\n");
    sb.append("import org.apache.struts.action.ActionMapping;\n");
    sb.append("import org.apache.struts.action.ActionErrors;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" * This View is used to populate the form defined by "+table.getBObject()+".jsp.\n");
    sb.append(" * A new instance of this view is populated when a submit button is pressed.\n");
    sb.append(" * This means you cannot store extra attributes in the view!\n");
    sb.append(" */\n");
    sb.append("public class "+table.getBObject()+"View extends BaseValidatorView\n");
    sb.append("{\n");
    for (int i = 0; i < columns.length; i++)
    {
      Column col = columns[i];
      if (!col.getBName().equals("lCount"))
      {
        // The field name is the column's bean name, so the getter and setter emitted later match
        // the calls the routines class makes.
        sb.append("  private String "+col.getBName()+" = null;\n");
        // Reference columns, meaning type SimplePrimaryKey but not the record's own primaryKey,
        // get an extra Object field with a Data suffix next to their key string.
        if(!col.getBName().equals("primaryKey") && col.getBType().equals("SimplePrimaryKey"))
        {
          sb.append("  private Object "+col.getBName()+"Data = null;\n");
        }
      }
    }
    sb.append("\n");
    sb.append("  private String selection = null;\n");
    sb.append("  private String selectedTab = null;\n");
    sb.append("  private Collection list = null;\n");
    sb.append("\n");
    for (int i = 0; i < columns.length; i++)
    {
      Column col = columns[i];
      if (!col.getBName().equals("lCount"))
      {
        sb.append("  /**\n");
        // The column's Javadoc text is added only when it exists and is not empty, so columns
        // without it get just the standard getter and setter lines.
        if(col.getJavadoc()!=null&&!col.getJavadoc().equals(""))
        {
          sb.append("   * "+col.getJavadoc()+"\n");
        }
        sb.append("   * Returns the value of "+col.getBName()+".\n");
        sb.append("   * @return the value of "+col.getBName()+".\n");
        sb.append("   */\n");
        sb.append("  public String get"+col.getUpperBName()+"()\n");
        sb.append("  {\n");
        sb.append("    return "+col.getBName()+";\n");
        sb.append("  }\n");
        sb.append("\n");
        sb.append("  /**\n");
        if(col.getJavadoc()!=null&&!col.getJavadoc().equals(""))
        {
          sb.append("   * "+col.getJavadoc()+"\n");
        }
        sb.append("   * Sets the value of "+col.getBName()+".\n");
        sb.append("   * @param "+col.getBName()+" the value to set.\n");
        sb.append("   */\n");
        sb.append("  public void set"+col.getUpperBName()+"(String "+col.getBName()+")\n");
        sb.append("  {\n");
        sb.append("    this."+col.getBName()+" = "+col.getBName()+";\n");
        sb.append("  }\n");
        sb.append("\n");
        if(!col.getBName().equals("primaryKey") && col.getBType().equals("SimplePrimaryKey"))
        {
          sb.append("  /**\n");
          sb.append("   * Returns the value of the "+col.getBName()+" data object.\n");
          sb.append("   * @return the value of the "+col.getBName()+" data object.\n");
          sb.append("   */\n");
          sb.append("  public Object get"+col.getUpperBName()+"Data()\n");
          sb.append("  {\n");
          sb.append("    return "+col.getBName()+"Data;\n");
          sb.append("  }\n");
          sb.append("\n");
          sb.append("  /**\n");
          sb.append("   * Sets the value of the "+col.getBName()+" data object.\n");
          sb.append("   * @param "+col.getBName()+" the value to set.\n");
          sb.append("   */\n");
          sb.append("  public void set"+col.getUpperBName()+"Data(Object "+col.getBName()+"Data)\n");
          sb.append("  {\n");
          sb.append("    this."+col.getBName()+"Data = "+col.getBName()+"Data;\n");
          sb.append("  }\n");
          sb.append("\n");
        }
      }
    }
    sb.append("  /**\n");
    sb.append("   * Returns the Collection of "+table.getBObject()+"DTO objects displayed on the screen.\n");
    sb.append("   * @return the "+table.getBObject()+"DTOs.\n");
    sb.append("   */\n");
    sb.append("  public Collection getList()\n");
    sb.append("  {\n");
    sb.append("    return list;\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Sets the Collection of "+table.getBObject()+"DTO objects to be displayed on the screen.\n");
    sb.append("   * @param list the "+table.getBObject()+"DTOs.\n");
    sb.append("   */\n");
    sb.append("  public void setList(Collection list)\n");
    sb.append("  {\n");
    sb.append("    this.list = list;\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Returns which radio button has been selected.\n");
    sb.append("   * @return 0=Exact match,1=Starts with,2=Ends with,3=Contains.\n");
    sb.append("   */\n");
    sb.append("  public String getSelection()\n");
    sb.append("  {\n");
    sb.append("    return selection;\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Sets which radio button has been selected.\n");
    sb.append("   * See "+table.getLowerBObject()+"Find.jsp.\n");
    sb.append("   * @param selection 0=Exact match,1=Starts with,2=Ends with,3=Contains.\n");
    sb.append("   */\n");
    sb.append("  public void setSelection(String selection)\n");
    sb.append("  {\n");
    sb.append("    this.selection = selection;\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Returns which tab is currently selected\n");
    sb.append("   * @return which tab is currently selected\n");
    sb.append("   */ \n");
    sb.append("  public String getSelectedTab()\n");
    sb.append("  {\n");
    sb.append("    return selectedTab;\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Sets which tab is currently selected\n");
    sb.append("   * @param selectedTab the tab which is currently selected\n");
    sb.append("   */ \n");
    sb.append("  public void setSelectedTab(String selectedTab)\n");
    sb.append("  {\n");
    sb.append("    this.selectedTab = selectedTab;\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Resets this view to its initial state.\n");
    sb.append("   * @param actionMapping the mapping.\n");
    sb.append("   * @param httpServletRequest the request.\n");
    sb.append("   */\n");
    sb.append("  public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)\n");
    sb.append("  {\n");
    // hasCheckBoxes records whether any primitive boolean column exists. It decides whether the
    // checkbox reset helpers are emitted and called.
    boolean hasCheckBoxes = false;
    for (int i = 0; i < columns.length; i++)
    {
      Column col = columns[i];
      // Columns whose type contains primary in any letter case are kept through a full reset.
      // These are the record key and reference keys, so a form cleared for new input does not lose
      // them. Checkbox columns are cleared by resetCheckBoxes instead.
      if (!col.getBName().equals("lCount") && col.getBType().toLowerCase().indexOf("primary") <= -1)
      {
        if (col.getBType().equals("boolean"))
        {
          hasCheckBoxes = true;
        }
        else
        {
          sb.append("    set" + col.getUpperBName() + "(null);\n");
        }
      }
    }
    sb.append("    setList(null);\n");
    // The selection resets to the text 0, while the find controller treats a missing selection as
    // starts-with. The two defaults are set separately.
    sb.append("    setSelection(\"0\");\n");
    // selectedButton and NO_BUTTON_SELECTED are not declared in this view, so they must come from
    // BaseValidatorView or its parents.
    sb.append("    selectedButton = NO_BUTTON_SELECTED;\n");
    sb.append("    selectedTab = null;\n");
    if (hasCheckBoxes)
    {
      sb.append("    resetCheckBoxes(httpServletRequest);\n");
    }
    sb.append("    super.fullReset(actionMapping, httpServletRequest);\n");
    sb.append("  }\n");
    sb.append("\n");
    if (hasCheckBoxes)
    {
      sb.append("  /**\n");
      sb.append("   * Reset the checkboxes if they are readable.\n");
      sb.append("   * @param actionMapping the mapping.\n");
      sb.append("   * @param httpServletRequest thje request.\n");
      sb.append("   */\n");
      // Struts calls reset before filling the form from a request. Because an unticked checkbox is
      // not posted, clearing it first stops a value from an earlier request from surviving.
      sb.append("  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)\n");
      sb.append("  {\n");
      sb.append("    resetCheckBoxes(httpServletRequest);\n");
      sb.append("    super.reset(actionMapping, httpServletRequest);\n");
      sb.append("  }\n");
      sb.append("  /**\n");
      sb.append("   * Resets the checkboxes to null.\n");
      sb.append("   * This is called from reset and realReset\n");
      sb.append("   */\n");
      sb.append("  protected void resetCheckBoxes(HttpServletRequest request)\n");
      sb.append("  {\n");
      for (int i = 0; i < columns.length; i++)
      {
        Column col = columns[i];
        // This loop does not skip lCount or primary columns, since only primitive boolean columns
        // match here.
        if (col.getBType().equals("boolean"))
        {
          // A checkbox is cleared only when the base class reports its property as readable for
          // this request. Otherwise a checkbox that is not on the current page would lose its
          // value.
          sb.append("    if (readable(request, \"" + col.getBName() + "\"))\n");
          sb.append("    {\n");
          sb.append("      set" + col.getUpperBName() + "(null);\n");
          sb.append("    }\n");
        }
      }
      sb.append("  }\n");
      sb.append("\n");
    }
    sb.append("  /**\n");
    sb.append("   * Returns a string representation of this view for debugging.\n");
    sb.append("   * @return a string representation of this view for debugging.\n");
    sb.append("   */\n");
    sb.append("  public String toString()\n");
    sb.append("  {\n");
    sb.append("    String s = \""+table.getBObject()+"View\";\n");
    for (int i = 0; i < columns.length; i++)
    {
      Column col = columns[i];
      // The debug string uses the same filter as fullReset and leaves out key columns, so primary
      // and reference keys do not show in the log.
      if (!col.getBName().equals("lCount") && col.getBType().toLowerCase().indexOf("primary") <= -1)
      {
        sb.append("    s += \" "+col.getBName()+"=\" + "+col.getBName()+";\n");
      }
    }
    sb.append("    s += \" selection=\" + selection;\n");
    sb.append("    s += \" selectedButton=\" + selectedButton;\n");
    sb.append("    s += \" selectedTab=\" + selectedTab;\n");
    sb.append("\n");
    sb.append("    return s;\n");
    sb.append("  }\n");
    sb.append("\n");
    sb.append("  /**\n");
    sb.append("   * Over-rides the default validate method provided by the validator framework to\n");
    sb.append("   * control whether validation is performed. Call setValidate(true) in the setName\n");
    sb.append("   * setter methods in the View classes to enable validation.\n");
    sb.append("   * @param mapping the ActionMapping\n");
    sb.append("   * @param request the HttpRequest\n");
    sb.append("   * @return an ActionErrors object\n");
    sb.append("   */\n");
    sb.append("  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)\n");
    sb.append("  {\n");
    // The override only calls the superclass validate. Whether validation happens is left to
    // BaseValidatorView.
    sb.append("    return super.validate(mapping, request);\n");
    sb.append("  }\n");
    sb.append("}\n");
    return sb.toString();
  }

}
