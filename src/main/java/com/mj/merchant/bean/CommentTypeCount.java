/*
 * Holds six int counters, each 0 until its setter runs, with getters and setters named after the
 * all-caps fields as they stand.
 */
package com.mj.merchant.bean;

public class CommentTypeCount {

    /**
     * Stored on its own; nothing checks that REPLY plus NOREPLY, or any other split, adds up to
     * it.
     */
    private int ALL;
    private int NOREPLY;
    private int REPLY;
    private int ISIMAGES;
    private int GOODAPPRAISES;
    private int FAILAPPRAISES;


    public int getALL() {
        return ALL;
    }

    public void setALL(int ALL) {
        this.ALL = ALL;
    }

    public int getNOREPLY() {
        return NOREPLY;
    }

    public void setNOREPLY(int NOREPLY) {
        this.NOREPLY = NOREPLY;
    }

    public int getREPLY() {
        return REPLY;
    }

    public void setREPLY(int REPLY) {
        this.REPLY = REPLY;
    }

    public int getISIMAGES() {
        return ISIMAGES;
    }

    public void setISIMAGES(int ISIMAGES) {
        this.ISIMAGES = ISIMAGES;
    }

    public int getGOODAPPRAISES() {
        return GOODAPPRAISES;
    }

    public void setGOODAPPRAISES(int GOODAPPRAISES) {
        this.GOODAPPRAISES = GOODAPPRAISES;
    }

    public int getFAILAPPRAISES() {
        return FAILAPPRAISES;
    }

    public void setFAILAPPRAISES(int FAILAPPRAISES) {
        this.FAILAPPRAISES = FAILAPPRAISES;
    }
}
