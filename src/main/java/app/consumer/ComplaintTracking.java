/*
 * Holds the tracking view of one complaint as eight String properties, each with a plain getter
 * and setter. Every field carries two annotations: a b_2 value equal to the field name, and a
 * UiLabel holding caption text. All dates are kept as strings, so nothing here parses, compares or
 * orders them.
 */
package app.consumer;

import j7.b_2;
import annotations.UiLabel;

import java.io.Serializable;

public final class ComplaintTracking implements Serializable {
    /**
     * The uppercase ID is used consistently in the field, its accessors and its b_2 value. This
     * differs from complaintId in ComplaintRecord, so code moving values between the two classes
     * must map the names by hand.
     */
    @b_2("complaintID")
    @UiLabel("Complaint Id")
    private String complaintID;
    @b_2("registeredDate")
    @UiLabel("Date of complaint")
    private String registeredDate;
    @b_2("complaintType")
    @UiLabel("Complaint Type")
    private String complaintType;
    @b_2("dispatchDate")
    @UiLabel("Dispatch Date")
    private String dispatchDate;
    @b_2("rectifiedDate")
    @UiLabel("Rectified Date")
    private String rectifiedDate;
    @b_2("consumerFeedbackDate")
    @UiLabel("Consumer FeedBack")
    private String consumerFeedbackDate;
    @b_2("complaintStatus")
    @UiLabel("Status")
    private String complaintStatus;
    @b_2("serviceNumber")
    @UiLabel("Service No.")
    private String serviceNumber;

    /**
     * Getters follow alphabetical order, not field order. Each returns null until its setter has
     * run.
     */
    public String getComplaintID() {
        return complaintID;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public String getComplaintType() {
        return complaintType;
    }

    public String getConsumerFeedbackDate() {
        return consumerFeedbackDate;
    }

    public String getDispatchDate() {
        return dispatchDate;
    }

    public String getRectifiedDate() {
        return rectifiedDate;
    }

    public String getRegisteredDate() {
        return registeredDate;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setComplaintID(String complaintID) {
        this.complaintID = complaintID;
    }

    public void setComplaintStatus(String complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public void setComplaintType(String complaintType) {
        this.complaintType = complaintType;
    }

    public void setConsumerFeedbackDate(String consumerFeedbackDate) {
        this.consumerFeedbackDate = consumerFeedbackDate;
    }

    public void setDispatchDate(String dispatchDate) {
        this.dispatchDate = dispatchDate;
    }

    public void setRectifiedDate(String rectifiedDate) {
        this.rectifiedDate = rectifiedDate;
    }

    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }
}
