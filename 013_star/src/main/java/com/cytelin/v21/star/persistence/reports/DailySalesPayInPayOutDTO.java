/*
 * Holds one row of a daily sales pay-in and pay-out report on PersistenceEntityImpl. It has three
 * String values, name, mediaCount and mediaValue, and each has an old_ copy. The current-value
 * setters pass the stored and the new value to setModified before storing, while the setOld
 * methods store silently. equals and hashCode use only the three current values. toString lists
 * each value with its old copy and then the inherited action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class DailySalesPayInPayOutDTO extends PersistenceEntityImpl {



    protected String name;
    protected String old_name;
    /**
     * mediaCount and mediaValue are Strings, so equals compares text: "05" and "5" count as
     * different counts.
     */
    protected String mediaCount;
    protected String old_mediaCount;
    protected String mediaValue;
    protected String old_mediaValue;

    /**
     * Package-private and argument-free, so DailySalesPayInPayOutDTOHome.create can build it by
     * reflection from inside this package. The BOException can only come from super().
     */
    DailySalesPayInPayOutDTO() throws BOException {
        super();
    }


    public String getName() {
           return name;
       }

       public void setName(String name) {
           setModified(this.name, name);
           this.name = name;
       }

       public String getOldName() {
           return old_name;
       }

       public void setOldName(String name) {
           this.old_name = name;
       }
    public String getMediaCount() {
           return mediaCount;
       }

       /**
        * The previous value goes to setModified before the assignment. After the assignment only
        * the new value would remain to pass.
        */
       public void setMediaCount(String mediaCount) {
           setModified(this.mediaCount, mediaCount);
           this.mediaCount = mediaCount;
       }

       public String getOldMediaCount() {
           return old_mediaCount;
       }

       public void setOldMediaCount(String mediaCount) {
           this.old_mediaCount = mediaCount;
       }
    public String getMediaValue() {
           return mediaValue;
       }

       public void setMediaValue(String mediaValue) {
           setModified(this.mediaValue, mediaValue);
           this.mediaValue = mediaValue;
       }

       public String getOldMediaValue() {
           return old_mediaValue;
       }

       public void setOldMediaValue(String mediaValue) {
           this.old_mediaValue = mediaValue;
       }

    public String toString() {
           StringBuffer s = new StringBuffer("DailySalesPayInPayOutDTO");
           s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
           s.append(" mediaCount=").append(getMediaCount()).append(" (").append(getOldMediaCount()).append(")");
           s.append(" mediaValue=").append(getMediaValue()).append(" (").append(getOldMediaValue()).append(")");
           s.append(" dtoAction=").append(getAction());
           s.append(" dtoModified=").append(isModified());
           s.append(" dtoPersisted=").append(isPersisted());

           return s.toString();
       }

    /**
     * Folds the three current values with multiplier 29, using 0 for null. With all three null the
     * steps give 29, 841, then 24389. With name "a" (hash 97) and the others null they give 126,
     * 3654, then 105966.
     */
    public int hashCode() {
            int result = 1;
            result = 29 * result + (name != null ? name.hashCode() : 0);
            result = 29 * result + (mediaCount != null ? mediaCount.hashCode() : 0);
            result = 29 * result + (mediaValue != null ? mediaValue.hashCode() : 0);
            return result;
    }

    /**
     * Two DTOs with the same three current values are equal even when their old_ copies or
     * inherited persisted state differ. Null on both sides counts as a match.
     */
    public boolean equals(Object o) {
              if (this == o) {
                 return true;
              }
              if (!(o instanceof DailySalesPayInPayOutDTO)) {
                 return false;
              }
              final DailySalesPayInPayOutDTO dailySalesPayInPayOutDTO = (DailySalesPayInPayOutDTO) o;

              if (name != null ? !name.equals(dailySalesPayInPayOutDTO.name) : dailySalesPayInPayOutDTO.name != null) {
                   return false;
              }
              if (mediaCount != null ? !mediaCount.equals(dailySalesPayInPayOutDTO.mediaCount) : dailySalesPayInPayOutDTO.mediaCount != null) {
                   return false;
              }
              if (mediaValue != null ? !mediaValue.equals(dailySalesPayInPayOutDTO.mediaValue) : dailySalesPayInPayOutDTO.mediaValue != null) {
                   return false;
              }

              return true;
         }

}
