/*
 * Holds one consumer's service record as twenty-eight properties: twenty-seven Strings and one
 * BillInfo, each with a getter and a setter. Twenty-three fields are public, so they can be read
 * or assigned directly as well as through the accessors. The five private ones (serialNo, bill,
 * rationNo, aadharNo, prajaPalanaApplicationNo) are reachable only through their accessors.
 * Readings, loads and averages are stored as text, so any arithmetic needs parsing by the caller.
 */
package app.consumer;

import j7.b_2;

import java.io.Serializable;

public final class ConsumerDetails implements Serializable {
    @b_2("scno")
    public String scno;
    /**
     * The field name differs from both its b_2 value "uscno" and its accessors getUscno and
     * setUscno. Renaming any one of the three leaves the others unchanged.
     */
    @b_2("uscno")
    public String uscNumber;
    @b_2("mobile")
    public String mobile;
    @b_2("name")
    public String name;
    @b_2("areaCode")
    public String areaCode;
    @b_2("cat")
    public String cat;
    @b_2("subCat")
    public String subCat;
    @b_2("load")
    public String load;
    @b_2("area")
    public String area;
    @b_2("status")
    public String status;
    @b_2("serialNo")
    private String serialNo;
    /**
     * The kwh and kvah closing readings are separate strings. Nothing here ties either reading to
     * trivectorFlag or checks that they agree.
     */
    @b_2("kwhClosingReading")
    public String kwhClosingReading;
    @b_2("kvahClosingReading")
    public String kvahClosingReading;
    @b_2("trivectorFlag")
    public String trivectorFlag;
    @b_2("avgUnits")
    public String avgUnits;
    @b_2("poleNo")
    public String poleNo;
    @b_2("ebs2DigitSecCode")
    public String ebs2DigitSecCode;
    /**
     * This is the only property that is not a String. It holds a nested BillInfo by reference, so
     * changes made through getBill() alter this record's bill. Java serialization of a record with
     * a non-null bill also requires BillInfo to be serializable.
     */
    @b_2("bill")
    private BillInfo bill;
    @b_2("rationNo")
    private String rationNo;
    @b_2("aadharNo")
    private String aadharNo;
    @b_2("prajaPalanaApplicationNo")
    private String prajaPalanaApplicationNo;

    /**
     * errorCause is an ordinary field like the rest. Setting it neither clears nor checks the
     * other fields.
     */
    @b_2("errorCause")
    public String errorCause;
    @b_2("eroPhone")
    public String eroPhone;
    @b_2("eroName")
    public String eroName;
    @b_2("erono")
    public String erono;
    @b_2("sectionName")
    public String sectionName;
    @b_2("sectionPhone")
    public String sectionPhone;
    @b_2("circle")
    public String circle;

    public String getAadharNo() {
        return aadharNo;
    }

    public String getArea() {
        return area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAvgUnits() {
        return avgUnits;
    }

    public BillInfo getBill() {
        return bill;
    }

    public String getCat() {
        return cat;
    }

    public String getCircle() {
        return circle;
    }

    public String getEbs2DigitSecCode() {
        return ebs2DigitSecCode;
    }

    public String getEroName() {
        return eroName;
    }

    public String getEroPhone() {
        return eroPhone;
    }

    public String getErono() {
        return erono;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public String getKvahClosingReading() {
        return kvahClosingReading;
    }

    public String getKwhClosingReading() {
        return kwhClosingReading;
    }

    public String getLoad() {
        return load;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPoleNo() {
        return poleNo;
    }

    public String getPrajaPalanaApplicationNo() {
        return prajaPalanaApplicationNo;
    }

    public String getRationNo() {
        return rationNo;
    }

    public String getScno() {
        return scno;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionPhone() {
        return sectionPhone;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getStatus() {
        return status;
    }

    public String getSubCat() {
        return subCat;
    }

    public String getTrivectorFlag() {
        return trivectorFlag;
    }

    /**
     * Returns uscNumber; the accessor name follows the b_2 value rather than the field name.
     */
    public String getUscno() {
        return uscNumber;
    }

    public void setAadharNo(String aadharNo) {
        this.aadharNo = aadharNo;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAvgUnits(String avgUnits) {
        this.avgUnits = avgUnits;
    }

    public void setBill(BillInfo bill) {
        this.bill = bill;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public void setEbs2DigitSecCode(String ebs2DigitSecCode) {
        this.ebs2DigitSecCode = ebs2DigitSecCode;
    }

    public void setEroName(String eroName) {
        this.eroName = eroName;
    }

    public void setEroPhone(String eroPhone) {
        this.eroPhone = eroPhone;
    }

    public void setErono(String erono) {
        this.erono = erono;
    }

    public void setErrorCause(String errorCause) {
        this.errorCause = errorCause;
    }

    public void setKvahClosingReading(String kvahClosingReading) {
        this.kvahClosingReading = kvahClosingReading;
    }

    public void setKwhClosingReading(String kwhClosingReading) {
        this.kwhClosingReading = kwhClosingReading;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoleNo(String poleNo) {
        this.poleNo = poleNo;
    }

    public void setPrajaPalanaApplicationNo(String prajaPalanaApplicationNo) {
        this.prajaPalanaApplicationNo = prajaPalanaApplicationNo;
    }

    public void setRationNo(String rationNo) {
        this.rationNo = rationNo;
    }

    public void setScno(String scno) {
        this.scno = scno;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionPhone(String sectionPhone) {
        this.sectionPhone = sectionPhone;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubCat(String subCat) {
        this.subCat = subCat;
    }

    public void setTrivectorFlag(String trivectorFlag) {
        this.trivectorFlag = trivectorFlag;
    }

    /**
     * Assigns uscNumber, the field behind getUscno.
     */
    public void setUscno(String uscNumber) {
        this.uscNumber = uscNumber;
    }
}
