/*
 * Carries one self reading as the server lists it; each private field is tagged with a b_2 name
 * equal to its own, and there are no setters, so values come only from whatever fills those
 * fields.
 */
package app.consumer;

import j7.b_2;

import java.util.Date;

/** A submitted self reading, as getsaveSelfReadings lists it. */
public class MeterReadingRecord {

    @b_2("uscno")
    private String uscno;
    @b_2("email")
    private String email;
    @b_2("phone")
    private String phone;
    @b_2("kwh")
    private String kwh;
    /**
     * The meter values are text, so any check or arithmetic must parse them and handle null or
     * non-numeric input.
     */
    @b_2("kvah")
    private String kvah;
    @b_2("kva")
    private String kva;
    @b_2("status")
    private String status;
    @b_2("photoPath")
    private String photoPath;
    @b_2("insertDate")
    private Date insertDate;

    /**
     * Every field starts as null, so each getter returns null unless something set that field.
     */
    public String getUscno() {
        return uscno;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getKwh() {
        return kwh;
    }

    public String getKvah() {
        return kvah;
    }

    public String getKva() {
        return kva;
    }

    public String getStatus() {
        return status;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public Date getInsertDate() {
        return insertDate;
    }
}
