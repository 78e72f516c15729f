/*
 * Serializable monthly consumption line for one service. Money-like values (arrears, cmd, demand,
 * netDem, aPaid) are floats, units is a long, uscno is a boxed Long, and the rest are Strings.
 * Fields are public, and Lombok supplies accessors for all of them except pDate and aPaid.
 */
package app.consumer;

import j7.b_2;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

public final class ConsumptionRecord implements Serializable {

    @b_2("arrears")
    @Getter
    @Setter
    public float arrears;
    @Getter
    @Setter
    @b_2("cat")
    public String cat;
    @Getter
    @Setter
    @b_2("circleCode")
    public String circleCode;
    @Getter
    @Setter
    @b_2("cmd")
    public float cmd;
    @Getter
    @Setter
    @b_2("csno")
    public String csno;
    @Getter
    @Setter
    @b_2("demand")
    public float demand;
    @Getter
    @Setter
    @b_2("eroCode")
    public String eroCode;
    @Getter
    @Setter
    @b_2("eroName")
    public String eroName;
    @Getter
    @Setter
    @b_2("month")
    public String month;
    @Getter
    @Setter
    @b_2("name")
    public String name;
    @Getter
    @Setter
    @b_2("netDem")
    public float netDem;
    /**
     * pDate has no Lombok annotations. Its getter and setter are written out below.
     */
    @b_2("pDate")
    public long pDate;
    @Getter
    @Setter
    @b_2("paaCode")
    public String paaCode;
    @Getter
    @Setter
    @b_2("rcNum")
    public String rcNum;
    @Getter
    @Setter
    @b_2("secCode")
    public String secCode;
    @Getter
    @Setter
    @b_2("secName")
    public String secName;
    @Getter
    @Setter
    @b_2("units")
    public long units;
    /**
     * uscno is a boxed Long, so unlike units it can be null, and unboxing a null value throws
     * NullPointerException.
     */
    @Getter
    @Setter
    @b_2("uscno")
    public Long uscno;
    @Getter
    @Setter
    @b_2("year")
    public String year;
    @b_2("aPaid")
    public float aPaid;

    /**
     * These are written by hand as getaPaid and getpDate, keeping a lowercase letter after
     * get/set, rather than Lombok's getAPaid and getPDate form.
     */
    public float getaPaid() {
        return aPaid;
    }

    public long getpDate() {
        return pDate;
    }

    public void setaPaid(float aPaid) {
        this.aPaid = aPaid;
    }

    public void setpDate(long pDate) {
        this.pDate = pDate;
    }
}
