package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Base class for DAOs that extends a graph of parent objects with a subgraph.
 * <p>
 * The given parents are registered in the hierarchy by the string representation
 * of their primary key, then every selected row is decomposed into that hierarchy.
 * Parameters that are iterated IN parameters are split into chunks of at most
 * 500 values, each chunk being selected separately.
 */
public abstract class BaseSubLoaderDAO extends BaseLoaderDAO {

   /**
    * Logger for this class; every SQL, remote and business-object failure is logged here before it
    * is wrapped.
    */
   private ILog log = LogFactory.getLog(BaseSubLoaderDAO.class);

   /** Maximum number of values passed in one IN clause. */
   private static final int MAX_IN_VALUES = 500;

   /**
    * Execute the select.
    * 
    */
   public void select(String selectStatement, Transaction transaction, Collection parents,
            Object[] parameters) throws PersistenceException {

            // Runs the statement once with the parameters exactly as given; no IN chunking is done
            // on this path.
            ResultSet result = null;
            try {
               long time0 = System.currentTimeMillis();
               result = JDBCSelector.executeSelect(transaction, selectStatement, parameters, this);
               long time1 = System.currentTimeMillis();
               long timesel = time1 - time0;

               // The hierarchy is built from this result's column metadata before any row is read,
               // so the parents are registered before decomposition links rows to them.
               HierarchyElement hierarchy = createHierarchy(result, parents);
               decompose(result, timesel, hierarchy);
            } catch (SQLException sqlEx) {
               log.error(sqlEx.toString(), sqlEx);
               throw new PersistenceException(sqlEx.toString(), sqlEx);
            } catch (RemoteException rmtEx) {
               log.error(rmtEx.toString(), rmtEx);
               throw new PersistenceException(rmtEx.toString(), rmtEx);
            } catch (BOException boEx) {
               log.error(boEx.toString(), boEx);
               throw new PersistenceException(boEx.toString(), boEx);
            } finally {
               // Runs on success and after each wrapped failure, so the statement is released in
               // every case.
               JDBCSelector.closeStatement(result);
            }

   }

   /**
    * Execute the set of select based on the input parents.
    * 
    * @throws PersistenceException
    */
   public void select(String selectStatement, Transaction transaction,
            Collection parents, Parameter[] parameters) throws PersistenceException {

      ResultSet result = null;
      try {
         long timesel = 0;
         // Number of chunks of at most MAX_IN_VALUES parents, rounded up: 1200 parents give (1199
         // / 500) + 1 = 3 steps, 500 give 1 and 501 give 2. With no parents, -1 / 500 is 0, so
         // there is still one step.
         int steps = ((parents.size() - 1) / MAX_IN_VALUES) + 1;
         HierarchyElement hierarchy = null;

         for (int i = 0; i < steps; i++) {
            Parameter[] iterParams = createIterateParameters(parameters, steps, parents.size(), i);

            // Each earlier chunk's result is closed before the next select, so at most one is open
            // at a time; the last one is closed in the finally block.
            if (result != null) {
               JDBCSelector.closeStatement(result);
            }

            long time0 = System.currentTimeMillis();
            result = executeSelect(transaction, selectStatement, iterParams);
            long time1 = System.currentTimeMillis();
            // Accumulated over steps, so the select time logged for a later chunk includes every
            // earlier chunk.
            timesel += time1 - time0;

            // Built only from the first chunk's metadata, so the parents are registered once;
            // later chunks decompose into the same hierarchy.
            if (hierarchy == null) {
               hierarchy = createHierarchy(result, parents);
            }

            hierarchy = decompose(result, timesel, hierarchy);
         }
      } catch (SQLException sqlEx) {
         log.error(sqlEx.toString(), sqlEx);
         throw new PersistenceException(sqlEx.toString(), sqlEx);
      } catch (RemoteException rmtEx) {
         log.error(rmtEx.toString(), rmtEx);
         throw new PersistenceException(rmtEx.toString(), rmtEx);
      } catch (BOException boEx) {
         log.error(boEx.toString(), boEx);
         throw new PersistenceException(boEx.toString(), boEx);
      } finally {
         JDBCSelector.closeStatement(result);
      }
   }

   /**
    * Copies only the part of the parameters array that is left for the current step into a new array.
    * 
    * @param parameters
    *           The complete array to be copied (partially).
    * @param stepCount
    *           The number of steps = iteration needed.
    * @param parentCount
    *           The total number of parents.
    * @param step
    *           The current step to be carried out.
    * @return The parameters for the current step; the given array itself if there is only one step.
    * @pre parameters != null && parameters.length > 0
    * @post $none
    */
   private Parameter[] createIterateParameters(Parameter[] parameters, int stepCount,
            int parentCount, int step) {

      // For step 2 of 1200 parents: startIndex 1000, avail 200, length 200. Every iterated value
      // array must hold at least parentCount values, or the copy fails.
      final int startIndex = step * MAX_IN_VALUES;
      final int maxlength = MAX_IN_VALUES;
      final int avail = parentCount - startIndex;
      final int length = Math.min(maxlength, avail);

      Parameter[] iterParams = null;

      // A single step returns the caller's own array, not a copy.
      if (stepCount == 1) {
         iterParams = parameters;
      } else {
         iterParams = new Parameter[parameters.length];
         for (int j = 0; j < parameters.length; j++) {

            Parameter iterParam;
            Parameter parameter = parameters[j];

            // Only iterated IN parameters are sliced; every other parameter object is shared by
            // all steps.
            if (parameter.isIteratedInParameter() == true) {
               iterParam = copyParameter(parameter, startIndex, length);
            } else { //No copy
               iterParam = parameter;
            }

            iterParams[j] = iterParam;
         }
      }

      return iterParams;
   }

   /**
    * Creates a copy of an iterated IN parameter holding only a range of its values.
    *
    * @param parameter the parameter to copy
    * @param startIndex index of the first value to copy
    * @param length number of values to copy
    * @return the new parameter
    * @pre $none
    * @post $none
    */
   private Parameter copyParameter(Parameter parameter, int startIndex, int length) {
      String placeholder = parameter.getPlaceholder();
      // The value of an iterated IN parameter must be an Object[]; anything else fails this cast.
      Object[] allValues = (Object[]) parameter.getValue();
      boolean replace = parameter.isReplaceParameter();

      Object[] iterValues = new Object[length];
      System.arraycopy(allValues, startIndex, iterValues, 0, length);

      // The slice keeps the original placeholder and replace flag.
      Parameter iterParam = new Parameter(placeholder, iterValues, replace, true);
      return iterParam;
   }

   /**
    * Decompose the selected resultSet into its data objects.
    * 
    * @param resultSet
    *           to be decomposed.
    * @param timeForSelect
    *           Time to execute the select (in milli-sec.)
    * @param hierarchy
    *           The object hierarchy structure. This is a tree structure which contains hierarchical
    *           nested element from Top to Bottom (Parent-level Child-level). The bottom element are PersistentEntity
    *           itself.
    */
   private HierarchyElement decompose(ResultSet resultSet, long timeForSelect, HierarchyElement hierarchy) throws RemoteException, BOException,
                                                                                     SQLException, PersistenceException {

      long time0 = System.currentTimeMillis();

      int decomposedRowCount = 0;

      // Time spent inside next() is summed separately so it can be subtracted from the total
      // decomposition time.
      long timeBeforeNext = System.currentTimeMillis();
      long timeForNext = 0;
      /*
       * Instantiate and populate the business objects, row by row.
       */
      while (resultSet.next() == true) {

         long timeAfterNext = System.currentTimeMillis();
         timeForNext += timeAfterNext - timeBeforeNext;

         decomposeRow(resultSet, hierarchy, true);

         decomposedRowCount++;

         timeBeforeNext = System.currentTimeMillis();
      }

      // The timing breakdown is only computed and logged when debug logging is on.
      if (log.isDebugEnabled()) {
         long time1 = System.currentTimeMillis();
         long timeDecomp = time1 - time0;

         long timeWithoutNext = timeDecomp - timeForNext;

         log.debug("------ Sub-Select Results: ------");
         log.debug("decomposed rows: " + decomposedRowCount);
         log.debug("time for select: " + timeForSelect);
         log.debug("time for decomposition and resultset.next(): " + timeDecomp);
         log.debug("time for resultset.next(): " + timeForNext);
         log.debug("time for decomposition without resultset.next(): " + timeWithoutNext);
         log.debug("---------------------------------");
      }

      return hierarchy;
   }

   /*
    * Builds the hierarchy from the result set's columns and registers the parents in it.
    */
   private HierarchyElement createHierarchy(ResultSet resultSet, Collection parents) throws
         SQLException, PersistenceException {

      // fillAttributes maps the result set columns onto the hierarchy returned by getHierarchy().
      HierarchyElement hierarchy = getHierarchy();

      ResultSetMetaData metaData = resultSet.getMetaData();
      fillAttributes(metaData, hierarchy);

      /* List all the parent object allow to link the currently detecting table with the entire tree structure */
      Iterator iter = parents.iterator();
      while (iter.hasNext()) {
         PersistenceEntity parent = (PersistenceEntity)iter.next();
         // Parents are keyed by the string form of their primary key; a null parent or key stops
         // the whole load with an exception.
         String id = getPrimaryKeyOfParentOfRoot(parent);
         hierarchy.putEntity(id, parent);
      }

      return hierarchy;
   }

   /**
    * Returns the string representation of the parent's primary key.
    *
    * @param parent the parent entity
    * @return the primary key as string
    * @throws PersistenceException if the parent or its primary key is null
    * @pre parent != null
    * @post $none
    */
   protected String getPrimaryKeyOfParentOfRoot(PersistenceEntity parent)
         throws PersistenceException {

      // Checked explicitly so that the failure surfaces as a PersistenceException rather than a
      // NullPointerException.
      if (parent == null) {
         throw new PersistenceException("parent == null in getPrimaryKeyOfParentOfRoot");
      }

      PrimaryKey pk = parent.getPrimaryKey();
      if (pk == null) {
         throw new PersistenceException("parent of root with primary key of null");
      }
      String id = pk.getStringRepresentation();

      return id;
   }

}
