/*
 * Flat bill summary for one consumer service. Every value is held as a String, including amounts
 * such as billTotalAmount and arrearAmount and dates such as billDueDate. Lombok generates a
 * getter and setter for each field. Unlike BillInfo, this class is not Serializable.
 */
package app.consumer;

import j7.b_2;
import lombok.Getter;
import lombok.Setter;

public final class ConsumerBill {

  /**
   * Amounts are Strings, so any arithmetic needs parsing first, and a null or non-numeric value
   * will fail there.
   */
  @b_2("acdAmountDue")
  @Getter
  @Setter
  private String acdAmountDue;
  @b_2("area")
  @Getter
  @Setter
  private String area;
  @b_2("areaCode")
  @Getter
  @Setter
  private String areaCode;
  @b_2("arrearAmount")
  @Getter
  @Setter
  private String arrearAmount;
  @b_2("billDate")
  @Getter
  @Setter
  private String billDate;
  @b_2("billDisconnectionDate")
  @Getter
  @Setter
  private String billDisconnectionDate;
  @b_2("billDueDate")
  @Getter
  @Setter
  private String billDueDate;
  @b_2("billTotalAmount")
  @Getter
  @Setter
  private String billTotalAmount;
  @b_2("billingAgencyCode")
  @Getter
  @Setter
  private String billingAgencyCode;
  @b_2("circleCode")
  @Getter
  @Setter
  private String circleCode;
  @b_2("currentMonthDemand")
  @Getter
  @Setter
  private String currentMonthDemand;
  /**
   * The annotation string and the field name use the same spelling. Keep the two identical as they
   * stand.
   */
  @b_2("customerCatetogy")
  @Getter
  @Setter
  private String customerCatetogy;
  @b_2("eroCode")
  @Getter
  @Setter
  private String eroCode;
  @b_2("eroName")
  @Getter
  @Setter
  private String eroName;
  @b_2("mobileNo")
  @Getter
  @Setter
  private String mobileNo;
  @b_2("name")
  @Getter
  @Setter
  private String name;
  /**
   * nextPR is the only field in this class without a b_2 annotation.
   */
  @Getter
  @Setter
  private String nextPR;
  @Getter
  @Setter
  @b_2("nickName")
  private String nickName;
  @Getter
  @Setter
  @b_2("paymentDone")
  private String paymentDone;
  @Getter
  @Setter
  @b_2("scno")
  private String scno;
  @Getter
  @Setter
  @b_2("secname")
  private String secname;
  @Getter
  @Setter
  @b_2("sectionCode")
  private String sectionCode;
  @Getter
  @Setter
  @b_2("uscno")
  private String uscno;
}
