package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Database-specific implementation of <code>MenuDAO</code> for MenuDbTemp.
 */
public class MenuDbTempDAO extends MenuDbDAO {

  /**
   * Reuses the parent row mapping, then rewrites uri so it holds the action URL or, when that is
   * blank, the state file.
   */
  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
    MenuDTO menuDTO = (MenuDTO) MenuDbDAO.createDTO(rs);
    String stateFile = menuDTO.getStateFile();
    String actionURL = menuDTO.getUri();
    String uri;
    // Null, empty and whitespace-only action URLs all fall back to the state file, which may
    // itself be null.
    if (actionURL == null || actionURL.trim().length() == 0) {
      // Set the state file into uri field
      uri = stateFile;
    } else {
      // Set the actionURL field into uri field
      uri = actionURL;
    }
    menuDTO.setUri(uri);
    // Copied after the final uri is set, so the old and current uri match for a freshly read row.
    menuDTO.setOldUri(menuDTO.getUri());
    menuDTO.setLoaded();
    menuDTO.setPersisted();
    return menuDTO;
  }

}
