package com.cytelin.v21.star.framework.common.util.gen;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DomainCreator
{
  /**
   * The formatter is used only while the class is being initialised, to produce the four-digit
   * year below.
   */
  private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
  /**
   * The year is computed once, when the class loads. A process that keeps running past New Year
   * therefore keeps stamping the earlier year into every generated header.
   */
  private static String year = sdf.format(new Date());

  /**
   * This text is prepended to every generated file. The field is public and not final, so
   * reassigning it changes the output of all later calls. Writing the keyword as "$"+"Log"+"$"
   * keeps the contiguous $Log$ marker out of this source file, so version-control keyword
   * expansion does not rewrite it here. The generated files do contain the marker.
   */
  public static String header =
    "/*\n" +
    " * Copyright (c) Example Software Ltd " + year + ". All Rights Reserved.\n"+
    " * This source code is copyright of Example Software Ltd. The information\n"+
    " * contained herein is proprietary and confidential to Example Software Ltd.\n"+
    " * This proprietary and confidential information, either in whole or in\n"+
    " * part, shall not be used for any purpose unless permitted by the terms\n"+
    " * of a valid license agreement.\n"+
    " */\n"+
    "/*\n"+
    " * $"+"Log"+"$\n"+
    " */\n"+
    "\n";


  /**
   * Returns the source of <BObject>Home, whose static create() returns a new <BObject> typed as
   * I<BObject>. For example, package "account" and object "Customer" give class CustomerHome in
   * package com.cytelin.v21.star.domain.account, with create() returning ICustomer.
   */
  public static String createDomainHome (Table table)
  {
    StringBuffer sb = new StringBuffer();

    sb.append(header);
    // The package is built from getPkge(), the same way the other two generators build theirs.
    // Home, class and interface therefore land in one package, which the package-level access
    // below depends on.
    sb.append("package com.cytelin.v21.star.domain." + table.getPkge() + ";\n");
    sb.append("\n");
    sb.append("import java.rmi.RemoteException;\n");
    sb.append("\n");
    sb.append("import com.itellium.jack.bo.BOException;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" * A factory class for creating references to I" + table.getBObject() + " instances.  \n");
    sb.append(" * @author Generated\n");
    sb.append(" */\n");
    sb.append("public class " + table.getBObject() + "Home\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Creates an <code>I" + table.getBObject() + "</code> instance reference.  \n");
    sb.append("   * @return the created <code>I" + table.getBObject() + "</code> reference\n");
    sb.append("   * @throws BOException if the <code>I" + table.getBObject() + "</code> instance could not be created\n");
    sb.append("   * @throws RemoteException if the <code>I" + table.getBObject() +
              "</code> instance could not be \n");
    sb.append("   * created and is wrapped in an EJB/Web service\n");
    sb.append("   */\n");
    sb.append("  public static I" + table.getBObject() +
              " create() throws BOException, RemoteException\n");
    sb.append("  {\n");
    // The business-object constructor is generated as protected. This call compiles only because
    // the Home class is placed in the same package as the class.
    sb.append("    return new " + table.getBObject() + "();\n");
    sb.append("  }\n");
    sb.append("}\n");

    return sb.toString();
  }

  /**
   * Generate the wrapper code. For each column that has a business key
   * set the wrapper methods are created.
   **/

  public static String createDomainClass (Table table)
  {
    // The columns are copied into an array once. Their order decides the order in which the lookup
    // methods appear in the generated class.
    Column[] columns = (Column[]) table.getColumns().toArray(new Column[0]);

    StringBuffer sb = new StringBuffer();

    sb.append(header);
    sb.append("package com.cytelin.v21.star.domain." + table.getPkge() + ";\n");
    sb.append("\n");
    sb.append("import java.rmi.RemoteException;\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.domain.DataBusinessObject;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.IDbDAO;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.PersistenceException;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.RecordBlock;\n");
    // The loop emits the PrimaryKey import at the first business-key column whose type is exactly
    // "SimplePrimaryKey", then stops. The break keeps the import from repeating when several such
    // columns exist. When there are none, the import is left out, which matches the parameter-type
    // mapping further down.
    for (int i = 0; i < columns.length; i++) {
       Column col = columns[i];
       if (col.isBoKey() && col.getBType().equals("SimplePrimaryKey")) {
          sb.append("import com.cytelin.v21.star.framework.persistence.PrimaryKey;\n");
          break;
       }
    }
    sb.append("import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;\n");
    // The DAO home, DAO interface and DTO are imported from the persistence package with the same
    // getPkge() suffix. The generated class compiles only if types with exactly these derived
    // names exist there.
    sb.append("import com.cytelin.v21.star.persistence." + table.getPkge() + "." + table.getBObject() + "DAOHome;\n");
    sb.append("import com.cytelin.v21.star.persistence." + table.getPkge() + ".I" + table.getBObject() + "DAO;\n");
    sb.append("import com.cytelin.v21.star.persistence." + table.getPkge() + "." + table.getBObject() + "DTO;\n");
    sb.append("\n");
    sb.append("import com.itellium.jack.bo.BOException;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" * The business object representing " + table.getBObject() + "s.\n");
    sb.append(" *\n");
    sb.append(" * @author Generated\n");
    sb.append(" */\n");
    sb.append("public class " + table.getBObject() +
              " extends DataBusinessObject implements I" + table.getBObject() + "\n");
    sb.append("{\n");
    sb.append("  /**\n");
    sb.append("   * Default constructor.\n");
    sb.append("   * @throws BOException if an error occurs during initialisation of the business object\n");
    sb.append("   * @throws RemoteException if an error occurs during initialisation of the business\n");
    sb.append("   * object when wrapped in an EJB/Web service\n");
    sb.append("   */\n");
    // The empty protected constructor leaves initialisation to DataBusinessObject. It steers
    // callers to the generated Home's create() instead of direct construction.
    sb.append("  protected " + table.getBObject() + "() throws BOException, RemoteException\n");
    sb.append("  {\n");
    sb.append("  }\n\n");
    sb.append("  /**\n");
    sb.append("   * Return a new instance of the " + table.getBObject() + " Data Access Object.\n");
    sb.append("   * @return an <code>I" + table.getBObject() + "DAO</code> instance as an <code>IDbDAO</code>\n");
    sb.append("   * @throws PersistenceConfigException if the DAO object could not be created\n");
    sb.append("   */\n");
    // The generated getDAO creates a fresh DAO through the DAO home on every call. It exposes that
    // DAO as the general IDbDAO type.
    sb.append("  protected IDbDAO getDAO() throws PersistenceConfigException\n");
    sb.append("  {\n");
    sb.append("    return " + table.getBObject() + "DAOHome.create();\n");
    sb.append("  }\n");
    sb.append("\n");
    // Only columns where isBoKey() is true produce methods. A table with no key columns yields a
    // class holding just the constructor and getDAO.
    for (int i = 0; i < columns.length; i++) {
      Column col = columns[i];
      if (col.isBoKey()) {
        // This is an exact string comparison on the business type name, so a type written as
        // "java.lang.String" falls into the else branch. That branch generates the non-String
        // search signature instead.
        if (col.getBType().equals("String")) {
          sb.append("\n");
          sb.append("  /**\n");
          sb.append("   * Performs a lookup of " + table.getBObject() + " data with a pattern matched key like the given " + col.getBName() + ".\n");
          sb.append("   * @param " + col.getBName() + " a key value for the lookup\n");
          sb.append("   * @param searchType an int value determining the type of match performed, should be one of:\n");
          sb.append("   * the constant values defined in <code>Constants</code> with a name starting with &quot;SEARCH&quot;\n");
          sb.append("   * @param start the start\n");
          sb.append("   * @param blockSize the block size\n");
          sb.append("   * @return a collection of " + table.getBObject() + "DTO instances representing all matching records\n");
          sb.append("   * @throws BOException if the <code>I" + table.getBObject() + "DAO</code> instance could not be created\n");
          sb.append("   * @throws RemoteException if an error occurs when wrapped in an EJB/Web Service\n");
          sb.append("   */\n");
          // getUpperBName() supplies the method-name suffix and getBName() the parameter name. If
          // they return "Code" and "code", this emits searchByCode(String code, int searchType,
          // int start, int blockSize).
          sb.append("  public RecordBlock searchBy" + col.getUpperBName() + "(" + 
                     col.getBType() + " " + col.getBName() + 
                     ", int searchType, int start, int blockSize) throws BOException, RemoteException\n");
          sb.append("  {\n");
          // Only this String search replaces a null key with an empty string before the DAO sees
          // it. The exact findBy and the non-String search pass the argument through unchanged.
          sb.append("    if (" + col.getBName() + " == null)\n");
          sb.append("    {\n");
          sb.append("      " + col.getBName() + " = \"\";\n");
          sb.append("    }\n");
          // Each generated lookup follows the same sequence: create a transaction context bound to
          // this object, begin it with the class name, obtain the DAO, call it, then commit. The
          // context variable starts as null, so the finally block can tell whether a context was
          // ever created.
          sb.append("    ITransactionContext transactionContext = null;\n");
          sb.append("    RecordBlock block = null;\n");
          sb.append("    try\n");
          sb.append("    {\n");
          sb.append("      transactionContext = TransactionContextHome.create(this);\n");
          sb.append("      transactionContext.begin(getClass().getName());\n");
          sb.append("      I" + table.getBObject() + "DAO dao = " + table.getBObject() + "DAOHome.create();\n");
          sb.append("      block = dao.searchBy" + col.getUpperBName() + "(transactionContext, " + col.getBName() + ", searchType, start, blockSize);\n");
          sb.append("      transactionContext.commit();\n");
          sb.append("    }\n");
          // Both persistence exception types are logged and rethrown as BOException with the
          // original as cause. Callers of the generated method therefore see only BOException or
          // RemoteException.
          sb.append("    catch (PersistenceConfigException ce)\n");
          sb.append("    {\n");
          sb.append("      log.error(\"Could not get an instance of I" + table.getBObject() + "DAO\", ce);\n");
          sb.append("      throw new BOException(\"Could not get an instance of I" + table.getBObject() + "DAO\", ce);\n");
          sb.append("    }\n");
          sb.append("    catch (PersistenceException de)\n");
          sb.append("    {\n");
          sb.append("      log.error(\"Could not search by " + table.getBObject() + " " + col.getBName() + " due to an error in the persistence layer\", de);\n");
          sb.append("      throw new BOException(\"Could not search by " + table.getBObject() + " " + col.getBName() + " due to an error in the persistence layer\", de);\n");
          sb.append("    }\n");
          // The finally block calls rollback whenever a context exists, including after a
          // successful commit. A PersistenceException from rollback is logged and swallowed, so it
          // never replaces the BOException in flight or the returned block.
          sb.append("    finally\n");
          sb.append("    {\n");
          sb.append("      try\n");
          sb.append("      {\n");
          sb.append("        if (transactionContext != null)\n");
          sb.append("        {\n");
          sb.append("          transactionContext.rollback();\n");
          sb.append("        }\n");
          sb.append("      }\n");
          sb.append("      catch (PersistenceException pe2)\n");
          sb.append("      {\n");
          sb.append("        log.error(\"Error attempting to rollback after earlier error\", pe2);\n");
          sb.append("      }\n");
          sb.append("    }\n");
          sb.append("\n");
          sb.append("    return block;\n");
          sb.append("  }\n");
          sb.append("\n");
          sb.append("   /**\n");
          sb.append("   * Performs a lookup of " + table.getBObject() + " data with a key exactly matching the given " + col.getBName() + ".\n");
          sb.append("   * @param " + col.getBName() + " a key value for the lookup\n");
          sb.append("   * @return a " + table.getBObject() + "DTO instance representing the data for the given name\n");
          sb.append("   * @throws BOException if the <code>I" + table.getBObject() + "DAO</code> instance could not be created\n");
          sb.append("   * @throws RemoteException if an error occurs when wrapped in an EJB/Web Service\n");
          sb.append("   */\n");
          // The exact-match method returns a single DTO instead of a RecordBlock. It takes only
          // the key, with no paging or searchType arguments.
          sb.append("  public " + table.getBObject() + "DTO findBy" + col.getUpperBName() + "(" + 
                     col.getBType() + " " + col.getBName() + ") throws BOException, RemoteException\n");
          sb.append("  {\n");
          sb.append("    ITransactionContext transactionContext = null;\n");
          sb.append("    " + table.getBObject() + "DTO dto = null;\n");
          sb.append("    try\n");
          sb.append("    {\n");
          sb.append("      transactionContext = TransactionContextHome.create(this);\n");
          sb.append("      transactionContext.begin(getClass().getName());\n");
          sb.append("      I" + table.getBObject() + "DAO dao = " + table.getBObject() + "DAOHome.create();\n");
          // The public method is named findBy<Upper>, but it delegates to the DAO's
          // fetchBy<Upper>. The DAO interface must therefore declare fetchBy, not findBy, for the
          // generated code to compile.
          sb.append("      dto = dao.fetchBy" + col.getUpperBName() + "(transactionContext, " + col.getBName() + ");\n");
          sb.append("      transactionContext.commit();\n");
          sb.append("    }\n");
          sb.append("    catch (PersistenceConfigException ce)\n");
          sb.append("    {\n");
          // Unlike the search methods, findBy's generated error logging is wrapped in
          // isErrorEnabled checks. This changes only the text produced, not the exception that is
          // rethrown.
          sb.append("      if (log.isErrorEnabled())\n");
          sb.append("      {\n");
          sb.append("        log.error(\"Could not get an instance of I" + table.getBObject() + "DAO\", ce);\n");
          sb.append("      }\n");
          sb.append("      throw new BOException(\"Could not get an instance of I" + table.getBObject() + "DAO\", ce);\n");
          sb.append("    }\n");
          sb.append("    catch (PersistenceException de)\n");
          sb.append("    {\n");
          sb.append("      if (log.isErrorEnabled())\n");
          sb.append("      {\n");
          sb.append("        log.error(\"Could not find by " + table.getBObject() + " " + col.getBName() + " due to an error in the persistence layer\", de);\n");
          sb.append("      }\n");
          sb.append("      throw new BOException(\"Could not find by " + table.getBObject() + " " + col.getBName() + " due to an error in the persistence layer\", de);\n");
          sb.append("    }\n");
          sb.append("    finally\n");
          sb.append("    {\n");
          sb.append("      try\n");
          sb.append("      {\n");
          sb.append("        if (transactionContext != null)\n");
          sb.append("        {\n");
          sb.append("          transactionContext.rollback();\n");
          sb.append("        }\n");
          sb.append("      }\n");
          sb.append("      catch (PersistenceException pe2)\n");
          sb.append("      {\n");
          sb.append("        log.error(\"Error attempting to rollback after earlier error\", pe2);\n");
          sb.append("      }\n");
          sb.append("    }\n");
          sb.append("\n");
          sb.append("    return dto;\n");
          sb.append("  }\n");
        } else {
          sb.append("\n");
          sb.append("  /**\n");
          sb.append("   * Performs a lookup of " + table.getBObject() + " data with a key like the given " + col.getBName() + ".\n");
          sb.append("   * @param " + col.getBName() + " a key value for the lookup\n");
          sb.append("   * @param start the start\n");
          sb.append("   * @param blockSize the block size\n");
          sb.append("   * @return a collection of " + table.getBObject() + "DTO instances representing all matching records\n");
          sb.append("   * @throws BOException if the <code>I" + table.getBObject() + "DAO</code> instance could not be created\n");
          sb.append("   * @throws RemoteException if an error occurs when wrapped in an EJB/Web Service\n");
          sb.append("   */\n");
          // The parameter type is taken from the column's business type, except that
          // "SimplePrimaryKey" becomes the framework's PrimaryKey type. This is the same condition
          // that triggered the PrimaryKey import above.
          String keyType = col.getBType();
          if (keyType.equals("SimplePrimaryKey")) {
             keyType = "PrimaryKey";
          }
          // Non-String keys get a search with no searchType argument. For example, type "Long" and
          // name "id" with upper name "Id" emit searchById(Long id, int start, int blockSize).
          sb.append("  public RecordBlock searchBy" + col.getUpperBName() + "(" + 
                     keyType + " " + col.getBName() + 
                     ", int start, int blockSize) throws BOException, RemoteException\n");
          sb.append("  {\n");
          sb.append("    ITransactionContext transactionContext = null;\n");
          sb.append("    RecordBlock block = null;\n");
          sb.append("    try\n");
          sb.append("    {\n");
          sb.append("      transactionContext = TransactionContextHome.create(this);\n");
          sb.append("      transactionContext.begin(getClass().getName());\n");
          sb.append("      I" + table.getBObject() + "DAO dao = " + table.getBObject() + "DAOHome.create();\n");
          // The DAO is expected to provide a matching searchBy<Upper> that takes the context, the
          // key, start and blockSize. It receives the key as given, with no null substitution.
          sb.append("      block = dao.searchBy" + col.getUpperBName() + "(transactionContext, " + col.getBName() + ", start, blockSize);\n");
          sb.append("      transactionContext.commit();\n");
          sb.append("    }\n");
          sb.append("    catch (PersistenceConfigException ce)\n");
          sb.append("    {\n");
          sb.append("      log.error(\"Could not get an instance of I" + table.getBObject() + "DAO\", ce);\n");
          sb.append("      throw new BOException(\"Could not get an instance of I" + table.getBObject() + "DAO\", ce);\n");
          sb.append("    }\n");
          sb.append("    catch (PersistenceException de)\n");
          sb.append("    {\n");
          sb.append("      log.error(\"Could not search by " + table.getBObject() + " " + col.getBName() + " due to an error in the persistence layer\", de);\n");
          sb.append("      throw new BOException(\"Could not search by " + table.getBObject() + " " + col.getBName() + " due to an error in the persistence layer\", de);\n");
          sb.append("    }\n");
          sb.append("    finally\n");
          sb.append("    {\n");
          sb.append("      try\n");
          sb.append("      {\n");
          sb.append("        if (transactionContext != null)\n");
          sb.append("        {\n");
          sb.append("          transactionContext.rollback();\n");
          sb.append("        }\n");
          sb.append("      }\n");
          sb.append("      catch (PersistenceException pe2)\n");
          sb.append("      {\n");
          sb.append("        log.error(\"Error attempting to rollback after earlier error\", pe2);\n");
          sb.append("      }\n");
          sb.append("    }\n");
          sb.append("\n");
          sb.append("    return block;\n");
          sb.append("  }\n");
        }
      }
    }
    // This closing brace ends the generated class after all key-column methods.
    sb.append("}\n");
    return sb.toString();
  }

  /**
   * Generate the interface for the service. For each column that is a business 
   * key include a wrapper method for fetching the BO.
   **/

  public static String createDomainInterface (Table table)
  {
    // Produces the I<BObject> interface that the generated class implements. Its branching on
    // business-key columns, String type and the SimplePrimaryKey mapping mirrors
    // createDomainClass. Every signature here must match the class's, or the generated class will
    // not compile.
    Column[] columns = (Column[]) table.getColumns().toArray(new Column[0]);
    StringBuffer sb = new StringBuffer();

    sb.append(header);
    sb.append("package com.cytelin.v21.star.domain." + table.getPkge() + ";\n");
    sb.append("\n");
    sb.append("import java.rmi.RemoteException;\n");
    sb.append("\n");
    sb.append("import com.cytelin.v21.star.framework.domain.IDataBusinessObject;\n");
    sb.append("import com.cytelin.v21.star.framework.persistence.RecordBlock;\n");
    // The PrimaryKey import uses the same first-match rule as the class generator. It appears
    // exactly when some key column's parameter will be typed PrimaryKey.
    for (int i = 0; i < columns.length; i++) {
       Column col = columns[i];
       if (col.isBoKey() && col.getBType().equals("SimplePrimaryKey")) {
          sb.append("import com.cytelin.v21.star.framework.persistence.PrimaryKey;\n");
          break;
       }
    }
    sb.append("import com.cytelin.v21.star.persistence." + table.getPkge() + "." + table.getBObject() + "DTO;\n");
    sb.append("\n");
    sb.append("import com.itellium.jack.bo.BOException;\n");
    sb.append("\n");
    sb.append("/**\n");
    sb.append(" * This is the interface to the " + table.getBObject() + " domain object (business object).\n");
    sb.append(" * It contains business methods associacted with " + table.getBObject() + ".\n");
    sb.append(" * " + table.getBObject() + " are used to define <em>????</em>\n");
    sb.append(" * @author Generated\n");
    sb.append(" */\n");
    // The interface extends IDataBusinessObject, the interface-side counterpart of the
    // DataBusinessObject superclass the generated class extends.
    sb.append("public interface I" + table.getBObject() + " extends IDataBusinessObject\n");
    sb.append("{\n");
    // The columns are walked in the same order as in createDomainClass, so the interface declares
    // its methods in the same sequence the class implements them.
    for (int i = 0; i < columns.length; i++) {
      Column col = columns[i];
      if (col.isBoKey()) {
        if (col.getBType().equals("String")) {
          sb.append("\n");
          sb.append("  /**\n");
          sb.append("   * Performs a lookup of " + table.getBObject() + " data with a pattern matched key like the given " + col.getBName() + ".\n");
          sb.append("   * @param " + col.getBName() + " a key value for the lookup\n");
          sb.append("   * @param searchType an int value determining the type of match performed, should be one of:\n");
          sb.append("   * the constant values defined in <code>Constants</code> with a name starting with &quot;SEARCH&quot;\n");
          sb.append("   * @param start the start\n");
          sb.append("   * @param blockSize the block size\n");
          sb.append("   * @return a collection of " + table.getBObject() + " instances representing all matching records\n");
          sb.append("   * @throws BOException if the <code>I" + table.getBObject() + "DAO</code> instance could not be created\n");
          sb.append("   * @throws RemoteException if an error occurs when wrapped in an EJB/Web Service\n");
          sb.append("   */\n");
          sb.append("  public RecordBlock searchBy" + col.getUpperBName() + "(" + col.getBType() + " " + col.getBName() + ", int searchType, int start, int blockSize) throws BOException, RemoteException;\n");
          sb.append("\n");
          sb.append("   /**\n");
          sb.append("   * Performs a lookup of " + table.getBObject() + " data with a key exactly matching the given " + col.getBName() + ".\n");
          sb.append("   * @param name a key value for the lookup\n");
          sb.append("   * @return a " + table.getBObject() + "DTO instance representing the data for the given " + col.getBName() + "\n");
          sb.append("   * @throws BOException if the <code>I" + table.getBObject() + "DAO</code> instance could not be created\n");
          sb.append("   * @throws RemoteException if an error occurs when wrapped in an EJB/Web Service\n");
          sb.append("   */\n");
          // This abstract counterpart of the class's findBy has the same DTO return type and a
          // single key parameter.
          sb.append("  public " + table.getBObject() + "DTO findBy" + col.getUpperBName() + "(" + col.getBType() + " " + col.getBName() + ") throws BOException, RemoteException;\n");
        } else {
          sb.append("\n");
          sb.append("  /**\n");
          sb.append("   * Performs a lookup of " + table.getBObject() + " data with a  key like the given " + col.getBName() + ".\n");
          sb.append("   * @param " + col.getBName() + " a key value for the lookup\n");
          sb.append("   * @param start the start\n");
          sb.append("   * @param blockSize the block size\n");
          sb.append("   * @return a collection of " + table.getBObject() + " instances representing all matching records\n");
          sb.append("   * @throws BOException if the <code>I" + table.getBObject() + "DAO</code> instance could not be created\n");
          sb.append("   * @throws RemoteException if an error occurs when wrapped in an EJB/Web Service\n");
          sb.append("   */\n");
          String keyType = col.getBType();
          if (keyType.equals("SimplePrimaryKey")) {
             keyType = "PrimaryKey";
          } 
          sb.append("  public RecordBlock searchBy" + col.getUpperBName() + "(" + 
                    keyType + " " + col.getBName() + 
                    ", int start, int blockSize) throws BOException, RemoteException;\n");
        }
      }
    }
    // A blank line is appended before the closing brace and another after it, so the generated
    // interface ends with a newline following the brace.
    sb.append("\n");
    sb.append("}\n");
    sb.append("\n");
    return sb.toString();
  }
}
