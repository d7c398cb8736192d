/*
 * Holds one user's create, read, update and delete flags for a single access point within an
 * access point set, as a mutable bean. The constructor routes all seven values through the
 * setters, toString prints each field, and clone rebuilds an equal copy through that same
 * constructor.
 */
package com.cytelin.v21.star.framework.common.accesspoint;

/**
 * Represents an access permission.
 */
public class AccessPermission {

	private String user;
	private String accessPointSet;
	private String accessPoint;
	private boolean create;
	private boolean read;
	private boolean update;
	private boolean delete;

	/**
	 * Values pass through the setters here, so a subclass that overrides a setter also changes how
	 * construction stores that field.
	 */
	public AccessPermission(String user, String accessPointSet,
			String accessPoint, boolean create, boolean read, boolean update,
			boolean delete) {
		this.setUser(user);
		this.setAccessPointSet(accessPointSet);
		this.setAccessPoint(accessPoint);
		this.setCreate(create);
		this.setRead(read);
		this.setUpdate(update);
		this.setDelete(delete);
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getAccessPointSet() {
		return accessPointSet;
	}

	public void setAccessPointSet(String accessPointSet) {
		this.accessPointSet = accessPointSet;
	}

	public String getAccessPoint() {
		return accessPoint;
	}

	public void setAccessPoint(String accessPoint) {
		this.accessPoint = accessPoint;
	}

	public boolean getCreate() {
		return create;
	}

	public void setCreate(boolean create) {
		this.create = create;
	}

	public boolean getRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean getUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public boolean getDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}

	/**
	 * Output looks like "AccessPermission user=bob accessPointSet=s accessPoint=p create=true
	 * read=true update=false delete=false"; a null String field appears as "null".
	 */
	public String toString() {
		StringBuffer s = new StringBuffer("AccessPermission");
		s.append(" user=").append(user);
		s.append(" accessPointSet=").append(accessPointSet);
		s.append(" accessPoint=").append(accessPoint);
		s.append(" create=").append(create);
		s.append(" read=").append(read);
		s.append(" update=").append(update);
		s.append(" delete=").append(delete);
		return s.toString();
	}

	/**
	 * The copy shares the String references, which is harmless because Strings are immutable;
	 * callers must cast the Object result back to AccessPermission.
	 */
	public Object clone() {
		return new AccessPermission(user, accessPointSet, accessPoint, create,
				read, update, delete);
	}
}
