/*
 * Realm-persisted, Serializable consumer account record with ten private fields, each tagged with
 * a b_2 annotation that repeats its own name. No code outside the realmGet$/realmSet$ accessors
 * touches the fields directly. The public getters, and the only public setter (nickName), delegate
 * to those accessors.
 */
package app.consumer;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import j7.b_2;

import java.io.Serializable;

public class ConsumerAccount extends RealmObject implements Serializable {

	@b_2("circleCode")
	private String circleCode;
	@b_2("consName")
	private String consName;
	@b_2("consumerId")
	private String consumerId;
	@b_2("emailId")
	private String emailId;
	@b_2("eroCode")
	private String eroCode;
	@b_2("nickName")
	private String nickName;
	@b_2("rwid")
	private long rwid;
	@b_2("scno")
	private String scno;
	@b_2("status")
	private String status;
	@b_2("uscno")
	private String uscno;

	/**
	 * When the object is a RealmObjectProxy, b() is called on it during construction. A plain
	 * instance made with new skips this branch.
	 */
	public ConsumerAccount() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).b();
		}
	}

	/**
	 * Each getter calls its realmGet$ method instead of reading the field. A Realm proxy subclass,
	 * which overrides these accessors, then answers from the database. An unmanaged instance
	 * returns the field.
	 */
	public String getCircleCode() {
		return realmGet$circleCode();
	}

	public String getConsName() {
		return realmGet$consName();
	}

	public String getConsumerId() {
		return realmGet$consumerId();
	}

	public String getEmailId() {
		return realmGet$emailId();
	}

	public String getEroCode() {
		return realmGet$eroCode();
	}

	public String getNickName() {
		return realmGet$nickName();
	}

	/**
	 * rwid is a primitive long, so an unset value reads as 0 rather than null.
	 */
	public long getRwid() {
		return realmGet$rwid();
	}

	public String getScno() {
		return realmGet$scno();
	}

	public String getStatus() {
		return realmGet$status();
	}

	public String getUscno() {
		return realmGet$uscno();
	}

	public String realmGet$circleCode() {
		return circleCode;
	}

	public String realmGet$consName() {
		return consName;
	}

	public String realmGet$consumerId() {
		return consumerId;
	}

	public String realmGet$emailId() {
		return emailId;
	}

	public String realmGet$eroCode() {
		return eroCode;
	}

	public String realmGet$nickName() {
		return nickName;
	}

	public long realmGet$rwid() {
		return rwid;
	}

	public String realmGet$scno() {
		return scno;
	}

	public String realmGet$status() {
		return status;
	}

	public String realmGet$uscno() {
		return uscno;
	}

	public void realmSet$circleCode(String circleCode) {
		this.circleCode = circleCode;
	}

	public void realmSet$consName(String consName) {
		this.consName = consName;
	}

	public void realmSet$consumerId(String consumerId) {
		this.consumerId = consumerId;
	}

	public void realmSet$emailId(String emailId) {
		this.emailId = emailId;
	}

	public void realmSet$eroCode(String eroCode) {
		this.eroCode = eroCode;
	}

	public void realmSet$nickName(String nickName) {
		this.nickName = nickName;
	}

	public void realmSet$rwid(long rwid) {
		this.rwid = rwid;
	}

	public void realmSet$scno(String scno) {
		this.scno = scno;
	}

	public void realmSet$status(String status) {
		this.status = status;
	}

	public void realmSet$uscno(String uscno) {
		this.uscno = uscno;
	}

	/**
	 * nickName is the only field with a public setter. Like the getters, it goes through
	 * realmSet$, so a managed proxy receives the write instead of the raw field.
	 */
	public void setNickName(String nickName) {
		realmSet$nickName(nickName);
	}
}
