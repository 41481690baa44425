/*
 * Holds one selectable entry for the adapters: a display name, an int status that is compared
 * against 0 and 1, and two image resource ids. SelectIDAdapter chooses between pic and checkpic by
 * status, while PerfectInformationAdapter always shows checkpic.
 */
package com.lorsavik.yiwei.login.bean;

public class SelectIDBean {
    private int status;
    private String nameid;
    private int pic;
    private int checkpic;
    private int threeAndrFour;

    public int getThreeAndrFour() {
        return threeAndrFour;
    }

    public void setThreeAndrFour(int threeAndrFour) {
        this.threeAndrFour = threeAndrFour;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNameid() {
        return nameid;
    }

    public void setNameid(String nameid) {
        this.nameid = nameid;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public int getCheckpic() {
        return checkpic;
    }

    public void setCheckpic(int checkpic) {
        this.checkpic = checkpic;
    }
}
