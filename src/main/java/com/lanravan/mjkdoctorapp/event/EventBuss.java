/*
 * Defines a single event type on EventBus; subscribers tell events apart by the int state and read
 * any payload from message.
 */
package com.lanravan.mjkdoctorapp.event;

/**
 * The one event the screens post on EventBus: a state constant and an optional message.
 */
public class EventBuss {
    /**
     * The event is told apart by state alone, so each new code needs an unused value, e.g. 12.
     */
    public static final int LOGIN_OUT = 1;
    public static final int REFRESH_USER = 2;
    public static final int REFRESH_ADDR = 3;
    public static final int CHOOSE_ADDR = 4;
    public static final int REFRESH_CAR = 5;
    public static final int REFRESH_CAR_PAY = 6;
    public static final int RED_DOT_PAY = 7;
    public static final int GPS = 8;
    public static final int YIQIREFRESH = 9;
    public static final int CONNECTFAIL = 10;
    public static final int DISCONNECTBLUE = 11;

    /**
     * Set once in the constructor, with no setter.
     */
    private int state;
    /**
     * Null unless setMessage is called; its type depends on the state, so readers must cast it.
     */
    private Object message;

    public EventBuss(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
