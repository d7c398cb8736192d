package com.cytelin.v21.star.maintenance.service.device;

/**
 * Pump entry for a POS, carrying whether the pump is authorised there.
 */
public class PumpBean {
  private int id;

  private String name;

  private boolean authorised;

  public PumpBean(final int id, final String name, final boolean authorised) {
    setId(id);
    setName(name);
    setAuthorised(authorised);
  }

  public PumpBean() {
  }

  /**
   * @return Returns the authorised.
   */
  public final boolean isAuthorised() {
    return authorised;
  }

  /**
   * @param authorised
   *          The authorised to set.
   */
  public final void setAuthorised(final boolean authorised) {
    this.authorised = authorised;
  }

  /**
   * @return Returns the id.
   */
  public final int getId() {
    return id;
  }

  /**
   * @param id
   *          The id to set.
   */
  public final void setId(final int id) {
    this.id = id;
  }

  /**
   * @return Returns the name.
   */
  public final String getName() {
    return name;
  }

  /**
   * @param name
   *          The name to set.
   */
  public final void setName(final String name) {
    this.name = name;
  }

  public String toString() {
    return "{id: " + this.id + "; name: " + name + "; authorised: " + authorised + "}";
  }

  /**
   * Equality is by id alone. The name and the authorised flag are ignored.
   */
  public boolean equals(Object o) {
    if (o instanceof PumpBean) {
      PumpBean other = (PumpBean) o;
      return this.getId() == other.getId();
    }
    return false;
  }

  public int hashCode() {
    int hashCode = 17;

    // Depends on id alone, matching equals. An Integer hashes to its value, so id 5 gives 17 * 38
    // + 5 = 651.
    hashCode = (hashCode * 38) + new Integer(this.getId()).hashCode();

    return hashCode;
  }

}
