/*
 * Runs the media type search for one block of results, keeping the search text and option in the
 * session so they carry over between requests.
 */
package com.cytelin.v21.star.maintenance.application.mediatype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.mediatype.MediaTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class MediaTypeFindCtrl extends BaseFindCtrl
{

   /**
    * Get the record block from the service.
    */
   public RecordBlock getRecordBlock(BaseFindView inView, HttpServletRequest httpServletRequest, int startRecord, int blockSize) throws BOException, RemoteException
   {
      // A view with no search value reuses the text and option last stored, so a following request
      // without search fields repeats the earlier search; otherwise the new values replace the
      // stored ones.
      if(inView.getSearch() == null){
        inView.setSearch((String) SessionObject.retrieve("search",httpServletRequest));
        inView.setSelection((String) SessionObject.retrieve("selection",httpServletRequest));
      }else{
        SessionObject.store("search",inView.getSearch(), httpServletRequest);
        SessionObject.store("selection",inView.getSelection(), httpServletRequest);
      }
      
      String search = inView.getSearch();
      search = search == null ? "" : search;
      String selection = inView.getSelection();
      // Only null or empty selects option 1; the search text is not trimmed, and a non-numeric
      // option makes parseInt throw NumberFormatException.
      selection = selection == null || selection.equals("") ? "1" : selection;
      
      int option = Integer.parseInt(selection);
      RecordBlock records = MediaTypeServiceHome.create().search(search, option, startRecord, blockSize);
      
      return records;
   }

}
