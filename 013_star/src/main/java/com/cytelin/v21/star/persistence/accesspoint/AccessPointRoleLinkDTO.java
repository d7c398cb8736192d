/*
 * Holds one link between an access point and a role: its ids, token, names, four permission flags
 * and a count, each paired with an old_ twin for the previous value. Setters for current values
 * report each change to the inherited setModified before storing the new value. Setters for old
 * values only store, so a caller can load the earlier snapshot without a change report. toString
 * prints each current value beside its old one, then the inherited action, modified and persisted
 * state. equals and hashCode use only the current values, so the snapshot and the inherited state
 * never affect identity.
 */
package com.cytelin.v21.star.persistence.accesspoint;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class AccessPointRoleLinkDTO extends PersistenceEntityImpl
{
   /**
    * Each value is stored twice: the plain field is the working value and the old_ field keeps the
    * earlier one. Code that needs both states must set both through their own setters.
    */
   protected SimplePrimaryKey    accessPointId;
   protected SimplePrimaryKey    old_accessPointId;
   protected String accessPointToken;
   protected String old_accessPointToken;
   protected SimplePrimaryKey    accessPointSetId;
   protected SimplePrimaryKey    old_accessPointSetId;
   protected String accessPointSetName;
   protected String old_accessPointSetName;
   protected SimplePrimaryKey    roleId;
   protected SimplePrimaryKey    old_roleId;
   protected String roleCode;
   protected String old_roleCode;
   protected String roleName;
   protected String old_roleName;
   /**
    * The permission flags are primitives, so a link with no flags set reads as false, never null,
    * and equals compares them with !=.
    */
   protected boolean create;
   protected boolean old_create;
   protected boolean read;
   protected boolean old_read;
   protected boolean update;
   protected boolean old_update;
   protected boolean delete;
   protected boolean old_delete;
   protected BigDecimal lCount;
   protected BigDecimal old_lCount;

   /**
    * Package-private, so code outside this package cannot call new here.
    * AccessPointRoleLinkDTOHome.create instead builds instances by reflection from the class that
    * DTOHome returns, which may be a registered subclass. Any BOException comes from the base
    * constructor.
    */
   AccessPointRoleLinkDTO() throws BOException
   {
      super();
   }


   public PrimaryKey getAccessPointId()
   {
      return accessPointId;
   }

   /**
    * setModified receives the stored value and the incoming one before the assignment. Swapping
    * the two lines would pass two equal arguments. The cast throws ClassCastException for any
    * PrimaryKey that is not a SimplePrimaryKey; null passes the cast.
    */
   public void setAccessPointId(PrimaryKey accessPointId)
   {
      setModified(this.accessPointId, accessPointId);
      this.accessPointId = (SimplePrimaryKey) accessPointId;
   }


   public PrimaryKey getOldAccessPointId()
   {
      return old_accessPointId;
   }

   /**
    * Unlike setAccessPointId, this setter skips setModified, so filling the snapshot does not
    * report a change. Every other setOld method follows the same rule.
    */
   public void setOldAccessPointId(PrimaryKey accessPointId)
   {
      this.old_accessPointId = (SimplePrimaryKey) accessPointId;
   }


   public String getAccessPointToken()
   {
      return accessPointToken;
   }

   public void setAccessPointToken(String accessPointToken)
   {
      setModified(this.accessPointToken, accessPointToken);
      this.accessPointToken = accessPointToken;
   }


   public String getOldAccessPointToken()
   {
      return old_accessPointToken;
   }

   public void setOldAccessPointToken(String accessPointToken)
   {
      this.old_accessPointToken = accessPointToken;
   }


   public PrimaryKey getAccessPointSetId()
   {
      return accessPointSetId;
   }

   /**
    * Same pattern as setAccessPointId: report the change first, then cast and store.
    */
   public void setAccessPointSetId(PrimaryKey accessPointSetId)
   {
      setModified(this.accessPointSetId, accessPointSetId);
      this.accessPointSetId = (SimplePrimaryKey) accessPointSetId;
   }


   public PrimaryKey getOldAccessPointSetId()
   {
      return old_accessPointSetId;
   }

   public void setOldAccessPointSetId(PrimaryKey accessPointSetId)
   {
      this.old_accessPointSetId = (SimplePrimaryKey) accessPointSetId;
   }


   public String getAccessPointSetName()
   {
      return accessPointSetName;
   }

   public void setAccessPointSetName(String accessPointSetName)
   {
      setModified(this.accessPointSetName, accessPointSetName);
      this.accessPointSetName = accessPointSetName;
   }


   public String getOldAccessPointSetName()
   {
      return old_accessPointSetName;
   }

   public void setOldAccessPointSetName(String accessPointSetName)
   {
      this.old_accessPointSetName = accessPointSetName;
   }


   public PrimaryKey getRoleId()
   {
      return roleId;
   }

   /**
    * The role key follows the same rule: report first, then cast to SimplePrimaryKey, which throws
    * for other PrimaryKey types.
    */
   public void setRoleId(PrimaryKey roleId)
   {
      setModified(this.roleId, roleId);
      this.roleId = (SimplePrimaryKey) roleId;
   }


   public PrimaryKey getOldRoleId()
   {
      return old_roleId;
   }

   public void setOldRoleId(PrimaryKey roleId)
   {
      this.old_roleId = (SimplePrimaryKey) roleId;
   }


   public String getRoleCode()
   {
      return roleCode;
   }

   public void setRoleCode(String roleCode)
   {
      setModified(this.roleCode, roleCode);
      this.roleCode = roleCode;
   }


   public String getOldRoleCode()
   {
      return old_roleCode;
   }

   public void setOldRoleCode(String roleCode)
   {
      this.old_roleCode = roleCode;
   }


   public String getRoleName()
   {
      return roleName;
   }

   public void setRoleName(String roleName)
   {
      setModified(this.roleName, roleName);
      this.roleName = roleName;
   }


   public String getOldRoleName()
   {
      return old_roleName;
   }

   public void setOldRoleName(String roleName)
   {
      this.old_roleName = roleName;
   }


   public boolean getCreate()
   {
      return create;
   }

   /**
    * The flag setters also pass old and new values to setModified before storing. Here they are
    * primitive booleans rather than references.
    */
   public void setCreate(boolean create)
   {
      setModified(this.create, create);
      this.create = create;
   }


   public boolean getOldCreate()
   {
      return old_create;
   }

   public void setOldCreate(boolean create)
   {
      this.old_create = create;
   }


   public boolean getRead()
   {
      return read;
   }

   public void setRead(boolean read)
   {
      setModified(this.read, read);
      this.read = read;
   }


   public boolean getOldRead()
   {
      return old_read;
   }

   public void setOldRead(boolean read)
   {
      this.old_read = read;
   }


   public boolean getUpdate()
   {
      return update;
   }

   public void setUpdate(boolean update)
   {
      setModified(this.update, update);
      this.update = update;
   }


   public boolean getOldUpdate()
   {
      return old_update;
   }

   public void setOldUpdate(boolean update)
   {
      this.old_update = update;
   }


   public boolean getDelete()
   {
      return delete;
   }

   public void setDelete(boolean delete)
   {
      setModified(this.delete, delete);
      this.delete = delete;
   }


   public boolean getOldDelete()
   {
      return old_delete;
   }

   public void setOldDelete(boolean delete)
   {
      this.old_delete = delete;
   }


   public BigDecimal getLCount()
   {
      return lCount;
   }

   /**
    * lCount may be set to null. hashCode then adds 0 for it, and toString prints "null".
    */
   public void setLCount(BigDecimal lCount)
   {
      setModified(this.lCount, lCount);
      this.lCount = lCount;
   }


   public BigDecimal getOldLCount()
   {
      return old_lCount;
   }

   public void setOldLCount(BigDecimal lCount)
   {
      this.old_lCount = lCount;
   }



   /**
    * Output is one line with current values followed by old values in parentheses, for example "
    * roleCode=ADMIN (USER)". Null values print as "null", so an unloaded snapshot shows as
    * "(null)".
    */
   public String toString()
   {
      StringBuffer s = new StringBuffer("AccessPointRoleLinkDTO");
      s.append(" accessPointId=").append(getAccessPointId()).append(" (").append(getOldAccessPointId()).append(")");
      s.append(" accessPointToken=").append(getAccessPointToken()).append(" (").append(getOldAccessPointToken()).append(")");
      s.append(" accessPointSetId=").append(getAccessPointSetId()).append(" (").append(getOldAccessPointSetId()).append(")");
      s.append(" accessPointSetName=").append(getAccessPointSetName()).append(" (").append(getOldAccessPointSetName()).append(")");
      s.append(" roleId=").append(getRoleId()).append(" (").append(getOldRoleId()).append(")");
      s.append(" roleCode=").append(getRoleCode()).append(" (").append(getOldRoleCode()).append(")");
      s.append(" roleName=").append(getRoleName()).append(" (").append(getOldRoleName()).append(")");
      s.append(" create=").append(getCreate()).append(" (").append(getOldCreate()).append(")");
      s.append(" read=").append(getRead()).append(" (").append(getOldRead()).append(")");
      s.append(" update=").append(getUpdate()).append(" (").append(getOldUpdate()).append(")");
      s.append(" delete=").append(getDelete()).append(" (").append(getOldDelete()).append(")");
      s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
      // These three values come from the base class and appear last. They are the only part of the
      // text that does not come from this class's own fields.
      s.append(" dtoAction=").append(getAction());
      s.append(" dtoModified=").append(isModified());
      s.append(" dtoPersisted=").append(isPersisted());
      return s.toString();
   }

   /**
    * Starts at 1 and, for each current field in declaration order, multiplies by 29 and adds that
    * field's hash. Null adds 0, true adds 1 and false adds 0. For example, create=false then
    * read=true turns r into (29r+0)*29+1. Overflow wraps silently. It uses the same fields as
    * equals, keeping the two consistent. Changing any of these fields changes the hash, so an
    * instance stored in a hash-based collection should not be mutated.
    */
   public int hashCode()
   {
      int result = 1;
      result = (29 * result + (accessPointId != null ? accessPointId.hashCode() : 0));
      result = (29 * result + (accessPointToken != null ? accessPointToken.hashCode() : 0));
      result = (29 * result + (accessPointSetId != null ? accessPointSetId.hashCode() : 0));
      result = (29 * result + (accessPointSetName != null ? accessPointSetName.hashCode() : 0));
      result = (29 * result + (roleId != null ? roleId.hashCode() : 0));
      result = (29 * result + (roleCode != null ? roleCode.hashCode() : 0));
      result = (29 * result + (roleName != null ? roleName.hashCode() : 0));
      result = (29 * result + (create ? 1 : 0));
      result = (29 * result + (read ? 1 : 0));
      result = (29 * result + (update ? 1 : 0));
      result = (29 * result + (delete ? 1 : 0));
      result = (29 * result + (lCount != null ? lCount.hashCode() : 0));
      return result;
   }

   /**
    * A null argument fails the instanceof test and returns false. Because instanceof also accepts
    * subclasses, a registered extension class can compare equal to a plain instance with the same
    * values.
    */
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      if (!(o instanceof AccessPointRoleLinkDTO))
      {
         return false;
      }

      final AccessPointRoleLinkDTO accessPointRoleLinkDTO = (AccessPointRoleLinkDTO) o;

      // Null-safe comparison used for every reference field: two nulls match, null against
      // non-null does not, and otherwise the field's own equals decides.
      if (accessPointId != null ? !accessPointId.equals(accessPointRoleLinkDTO.accessPointId)
            : accessPointRoleLinkDTO.accessPointId != null)
      {
         return false;
      }
      if (accessPointToken != null ? !accessPointToken.equals(accessPointRoleLinkDTO.accessPointToken)
            : accessPointRoleLinkDTO.accessPointToken != null)
      {
         return false;
      }
      if (accessPointSetId != null ? !accessPointSetId.equals(accessPointRoleLinkDTO.accessPointSetId)
            : accessPointRoleLinkDTO.accessPointSetId != null)
      {
         return false;
      }
      if (accessPointSetName != null ? !accessPointSetName.equals(accessPointRoleLinkDTO.accessPointSetName)
            : accessPointRoleLinkDTO.accessPointSetName != null)
      {
         return false;
      }
      if (roleId != null ? !roleId.equals(accessPointRoleLinkDTO.roleId) : accessPointRoleLinkDTO.roleId != null)
      {
         return false;
      }
      if (roleCode != null ? !roleCode.equals(accessPointRoleLinkDTO.roleCode) : accessPointRoleLinkDTO.roleCode != null)
      {
         return false;
      }
      if (roleName != null ? !roleName.equals(accessPointRoleLinkDTO.roleName) : accessPointRoleLinkDTO.roleName != null)
      {
         return false;
      }
      // Flags are compared directly because they are primitives. A link differing only in one
      // permission is unequal.
      if (create != accessPointRoleLinkDTO.create)
      {
         return false;
      }
      if (read != accessPointRoleLinkDTO.read)
      {
         return false;
      }
      if (update != accessPointRoleLinkDTO.update)
      {
         return false;
      }
      if (delete != accessPointRoleLinkDTO.delete)
      {
         return false;
      }
      // BigDecimal.equals also compares scale, so counts of 1.0 and 1.00 make two links unequal
      // even though compareTo would return 0. Their hash codes may differ too.
      if (lCount != null ? !lCount.equals(accessPointRoleLinkDTO.lCount) : accessPointRoleLinkDTO.lCount != null)
      {
         return false;
      }
      return true;
   }
}
