/*
 * Holds one complaint's fields: consumer identifiers, a category and subcategory, issue text,
 * contact details, a status and two time values. Most properties run from getter or setter to a
 * realmGet$ or realmSet$ method and then to the field. insertDate is the exception: its accessors
 * read and write the field directly. Each field carries a b_2 annotation equal to its name. The
 * class is Serializable, and its field types (String, Long, java.util.Date) are all serializable.
 */
package app.consumer;

import io.realm.internal.m_2;
import io.realm.x_2;

import j7.b_2;

import java.io.Serializable;
import java.util.Date;

public class OfflineComplaint extends x_2 implements Serializable {
    /**
     * A boxed Long rather than long, so an id that was never set is null. Unboxing it into a long
     * throws NullPointerException.
     */
    @b_2("insertId")
    private Long insertId;
    @b_2("scno")
    private String scno;
    @b_2("complaintId")
    private Long complaintId;
    @b_2("consumerUid")
    private String consumerUid;
    @b_2("compCategory")
    private String compCategory;
    @b_2("compSubcat")
    private String compSubcat;
    @b_2("issue")
    private String issue;
    /**
     * dateOfComplaint is a Long while insertDate below is a Date; nothing here converts between
     * them.
     */
    @b_2("dateOfComplaint")
    private Long dateOfComplaint;
    @b_2("consumerMail")
    private String consumerMail;
    @b_2("mobile")
    private String mobile;
    @b_2("status")
    private String status;
    /**
     * This is java.util.Date, unlike the java.sql.Date used in ComplaintRecord.
     */
    @b_2("insertDate")
    private Date insertDate;

    public OfflineComplaint() {
        // A Realm proxy subclass sets up its object context here
        if (this instanceof m_2) {
            ((m_2) this).b();
        }
    }

    public String getCompCategory() {
        return realmGet$compCategory();
    }

    public void setCompCategory(String compCategory) {
        realmSet$compCategory(compCategory);
    }

    public String getCompSubcat() {
        return realmGet$compSubcat();
    }

    public void setCompSubcat(String compSubcat) {
        realmSet$compSubcat(compSubcat);
    }

    /**
     * Returns the boxed value, which stays null until it is set.
     */
    public Long getComplaintId() {
        return realmGet$complaintId();
    }

    public void setComplaintId(Long complaintId) {
        realmSet$complaintId(complaintId);
    }

    public String getConsumerMail() {
        return realmGet$consumerMail();
    }

    public void setConsumerMail(String consumerMail) {
        realmSet$consumerMail(consumerMail);
    }

    public String getConsumerUid() {
        return realmGet$consumerUid();
    }

    public void setConsumerUid(String consumerUid) {
        realmSet$consumerUid(consumerUid);
    }

    public Long getDateOfComplaint() {
        return realmGet$dateOfComplaint();
    }

    public void setDateOfComplaint(Long dateOfComplaint) {
        realmSet$dateOfComplaint(dateOfComplaint);
    }

    /**
     * insertDate has no realmGet$ or realmSet$ pair, unlike the other properties. These accessors
     * use the field directly, so overriding the realm accessors does not reach it.
     */
    public Date getInsertDate() {
        return insertDate;
    }

    /**
     * Keeps the caller's Date reference, so a later change to that Date also changes this value.
     */
    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    public Long getInsertId() {
        return realmGet$insertId();
    }

    public void setInsertId(Long insertId) {
        realmSet$insertId(insertId);
    }

    public String getIssue() {
        return realmGet$issue();
    }

    public void setIssue(String issue) {
        realmSet$issue(issue);
    }

    public String getMobile() {
        return realmGet$mobile();
    }

    public void setMobile(String mobile) {
        realmSet$mobile(mobile);
    }

    public String getScno() {
        return realmGet$scno();
    }

    public void setScno(String scno) {
        realmSet$scno(scno);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * Each realmGet$ and realmSet$ pair below reads or assigns one field with no check. null is
     * accepted for every String and Long.
     */
    public String realmGet$compCategory() {
        return this.compCategory;
    }

    public void realmSet$compCategory(String compCategory) {
        this.compCategory = compCategory;
    }

    public String realmGet$compSubcat() {
        return this.compSubcat;
    }

    public void realmSet$compSubcat(String compSubcat) {
        this.compSubcat = compSubcat;
    }

    public Long realmGet$complaintId() {
        return this.complaintId;
    }

    public void realmSet$complaintId(Long complaintId) {
        this.complaintId = complaintId;
    }

    public String realmGet$consumerMail() {
        return this.consumerMail;
    }

    public void realmSet$consumerMail(String consumerMail) {
        this.consumerMail = consumerMail;
    }

    public String realmGet$consumerUid() {
        return this.consumerUid;
    }

    public void realmSet$consumerUid(String consumerUid) {
        this.consumerUid = consumerUid;
    }

    public Long realmGet$dateOfComplaint() {
        return this.dateOfComplaint;
    }

    public void realmSet$dateOfComplaint(Long dateOfComplaint) {
        this.dateOfComplaint = dateOfComplaint;
    }

    public Long realmGet$insertId() {
        return this.insertId;
    }

    public void realmSet$insertId(Long insertId) {
        this.insertId = insertId;
    }

    public String realmGet$issue() {
        return this.issue;
    }

    public void realmSet$issue(String issue) {
        this.issue = issue;
    }

    public String realmGet$mobile() {
        return this.mobile;
    }

    public void realmSet$mobile(String mobile) {
        this.mobile = mobile;
    }

    public String realmGet$scno() {
        return this.scno;
    }

    public void realmSet$scno(String scno) {
        this.scno = scno;
    }

    public String realmGet$status() {
        return this.status;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }
}
