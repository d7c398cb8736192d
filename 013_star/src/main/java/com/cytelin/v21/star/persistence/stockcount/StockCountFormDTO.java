package com.cytelin.v21.star.persistence.stockcount;

import com.itellium.jack.bo.BOException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class StockCountFormDTO extends StockCountFormBaseDTO
  {
  StockCountFormDTO() throws BOException
      {
      }
          // This is an indirection only for the case where lines are not yet set as
          // with a new stock count form
      private Collection lines = null;

  /**
   * Lines are created on demand only for a new form. A stored form whose lines were never set
   * throws rather than return an empty collection that would look like a form with no lines.
   */
  public Collection getLines() throws com.cytelin.v21.star.framework.common.exception.BOException
      {
      if (lines == null)
          {
          if (!super.isNew())
            {
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Lines not set on the StockFormDTO use retrieveFullFormDetails() in StockCountForm");
            }
          else
            {
            lines = new Vector();
            }
          }
      return lines;
      }
  /*
   * Return only the totallers in the lines
   */
  public Collection getTotallers() throws com.cytelin.v21.star.framework.common.exception.BOException
      {
      // Same rule as getLines: unset lines are only allowed on a new form.
      if (lines == null)
          {
          if (!super.isNew())
            {
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Lines not set on the StockFormDTO use retrieveFullFormDetails() in StockCountForm");
            }
          else
            {
            lines = new Vector();
            }
          }
      // Returns a new collection, but the line objects in it are the ones held by this form.
      Collection totallers = new ArrayList();
      Iterator newLines = lines.iterator();
      while (newLines.hasNext())
        {
        StockCountLineDTO dto = (StockCountLineDTO) newLines.next();
        // 71601 is the totaller line type
        if (dto.getTypeConstant() == 71601)
          {
          totallers.add(dto);
          }
        }
      return totallers;
      }



  /**
   * True once lines were set or created. Callers can check this to avoid the exception from
   * getLines.
   */
  public boolean linesLoaded()
  {
    return lines != null;
  }

    public void setLines(Collection lines)
    {
        this.lines = lines;
    }

    /**
     * Goes through addNewLines so a single line gets the same duplicate check.
     */
    public void addNewLine(StockCountLineDTO newDTO) throws com.cytelin.v21.star.framework.common.exception.BOException
      {
      Collection c = new Vector();
      c.add(newDTO);
      addNewLines(c);
      }

    /**
     * A line is added only if no existing line has the same product, line type, location and
     * position. Null positions on both lines count as a match. A new line with no position never
     * matches an old line that has one. Lines added earlier in this call are included in the check.
     */
    public void addNewLines(Collection lines)  throws com.cytelin.v21.star.framework.common.exception.BOException
      {
      Iterator newLines = lines.iterator();
      while (newLines.hasNext())
        {
        StockCountLineDTO newDTO = (StockCountLineDTO)newLines.next();
        Iterator oldLines = getLines().iterator();
        boolean exists = false;
        while (oldLines.hasNext())
          {
          StockCountLineDTO oldDTO = (StockCountLineDTO)oldLines.next();
          // Throws NullPointerException if an existing line has a null product key. A totaller and a
          // count line of the product, or count lines of other locations, are different lines.
          if (((Object) oldDTO.getProductKey()).equals(newDTO.getProductKey())
              && oldDTO.getTypeConstant() == newDTO.getTypeConstant()
              && (oldDTO.getLocationKey() == null ? newDTO.getLocationKey() == null : oldDTO.getLocationKey().equals(newDTO.getLocationKey())))
            { // Product is the same
            // If product positions are both null
            if ((oldDTO.getProductPositionKey() == null) && (newDTO.getProductPositionKey()==null))
              {
              exists = true; // product already exists and this is a match
              break;
              }
            else if (oldDTO.getProductPositionKey()!=null)
              {
              if (((Object) oldDTO.getProductPositionKey()).equals(newDTO.getProductPositionKey()))
                {
                exists = true; // product already exists at this position and this is a match
                break;
                }
              }
            // No match on this line so go to the next line
            }
          }
        if (!exists) // insert if nothing already there
          {
          getLines().add(newDTO);
          }
        }
      }
  }
