/*
 * Wraps one boolean, connecting. The constructor sets it, and setConnecting can change it later,
 * so the event object is not immutable.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class AttendClassEvent {

    private boolean connecting;

    public AttendClassEvent(boolean connecting) {
        this.connecting = connecting;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }
}
