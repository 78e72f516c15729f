/*
 * Holds one complaint's details in sixteen private fields. Each field has a getter and a setter
 * that read or assign it with no checks, conversion or copying. Every field carries a b_2
 * annotation whose value equals the field name. The class implements Serializable, so writing an
 * instance out depends on each field type (String, long, java.sql.Date) being serializable.
 */
package app.consumer;

import j7.b_2;

import java.io.Serializable;
import java.sql.Date;

public final class ComplaintRecord implements Serializable {
    @b_2("address")
    private String address;
    @b_2("cccRemarks")
    private String cccRemarks;
    @b_2("complaintId")
    private String complaintId;
    @b_2("complaintStatus")
    private String complaintStatus;
    @b_2("compliantSubject")
    private String compliantSubject;
    /**
     * compliantTime is free text and is kept apart from insDate; nothing here links the two or
     * converts one into the other.
     */
    @b_2("compliantTime")
    private String compliantTime;
    @b_2("emailId")
    private String emailId;
    /**
     * Coordinates are kept as text, so any numeric parsing or range check falls to the caller.
     */
    @b_2("gpsLat")
    private String gpsLat;
    @b_2("gpsLon")
    private String gpsLon;
    @b_2("imageUrl")
    private String imageUrl;
    /**
     * This is java.sql.Date, not java.util.Date. The setter takes only the sql type, although a
     * java.sql.Date can be passed wherever a java.util.Date is expected because it is a subclass.
     */
    @b_2("insDate")
    private Date insDate;
    @b_2("issue")
    private String issue;
    @b_2("mobile")
    private String mobile;
    @b_2("name")
    private String name;
    @b_2("remarks")
    private String remarks;
    /**
     * A primitive long, so a record whose rId was never set reads as 0 rather than null.
     */
    @b_2("rId")
    private long rId;

    public String getAddress() {
        return address;
    }

    public String getCccRemarks() {
        return cccRemarks;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public String getCompliantSubject() {
        return compliantSubject;
    }

    public String getCompliantTime() {
        return compliantTime;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getGpsLat() {
        return gpsLat;
    }

    public String getGpsLon() {
        return gpsLon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getInsDate() {
        return insDate;
    }

    public String getIssue() {
        return issue;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * The accessors keep the field's spelling with a lowercase r: getrId and setrId.
     */
    public long getrId() {
        return rId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCccRemarks(String cccRemarks) {
        this.cccRemarks = cccRemarks;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public void setComplaintStatus(String complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public void setCompliantSubject(String compliantSubject) {
        this.compliantSubject = compliantSubject;
    }

    public void setCompliantTime(String compliantTime) {
        this.compliantTime = compliantTime;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setGpsLat(String gpsLat) {
        this.gpsLat = gpsLat;
    }

    public void setGpsLon(String gpsLon) {
        this.gpsLon = gpsLon;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Stores the caller's Date object itself, not a copy. A later change to that object shows
     * through getInsDate.
     */
    public void setInsDate(Date insDate) {
        this.insDate = insDate;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setrId(long rId) {
        this.rId = rId;
    }
}
