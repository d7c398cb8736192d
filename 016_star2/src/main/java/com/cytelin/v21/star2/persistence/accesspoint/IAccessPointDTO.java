package com.cytelin.v21.star2.persistence.accesspoint;

/**
 * Domain access point.
 */
public interface IAccessPointDTO {

    /**
     * Get the Token.
     * 
     * @return the token
     */
    public String getToken();

    /**
     * Set the Token.
     * 
     * @param t token to set
     */
    public void setToken(String t);

    /**
     * Get the Insert.
     * 
     * @return the insert
     */
    public boolean isInsert();

    /**
     * Set the Insert.
     * 
     * @param i insert to set
     */
    public void setInsert(boolean i);

    /**
     * Get the Read.
     * 
     * @return the read
     */
    public boolean isRead();

    /**
     * Set the Read.
     * 
     * @param r read to set
     */
    public void setRead(boolean r);

    /**
     * Get the Update.
     * 
     * @return the update
     */
    public boolean isUpdate();

    /**
     * Set the Update.
     * 
     * @param u update to set
     */
    public void setUpdate(boolean u);

    /**
     * Get the Delete.
     * 
     * @return the delete
     */
    public boolean isDelete();

    /**
     * Set the Delete.
     * 
     * @param d delete to set
     */
    public void setDelete(boolean d);
}
