package com.cytelin.v21.star2.persistence.monetarysession;

/**
 * Parameter of the session event type query: one type, or all types when none is set.
 */
public class SessionEventTypeQuery {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
