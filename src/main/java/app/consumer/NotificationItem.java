/*
 * Holds one stored notification: a title, a message, a redirect link, raw JSON text, web content,
 * three int codes, an insert time and a read flag. Each public getter and setter delegates to a
 * realmGet$ or realmSet$ method that touches the field, so overriding those methods in a subclass
 * intercepts every access. The only constructor takes no arguments and runs the m_2 hook when the
 * object is an m_2. Callers then fill the fields through setters.
 */
package app.consumer;

import io.realm.internal.m_2;
import io.realm.x_2;

public class NotificationItem extends x_2 {
    /**
     * The id has no uniqueness rule here; the caller chooses it.
     */
    private long id;
    private String notificationTitle;
    private String notificationMessage;
    private String redirectUrl;
    /**
     * jsonString is stored as raw text and never parsed by this class.
     */
    private String jsonString;
    /**
     * actionCode, target and contentType are plain ints with no range checked here. A code that
     * was never set reads as 0.
     */
    private int actionCode;
    private int target;
    private int contentType;
    /**
     * insertDate is a long with no unit or time zone fixed here.
     */
    private long insertDate;
    private String webContent;
    /**
     * A new item starts unread, because a boolean field defaults to false.
     */
    private boolean read;

    public int getActionCode() {
        return realmGet$actionCode();
    }

    public int getContentType() {
        return realmGet$contentType();
    }

    public long getId() {
        return realmGet$id();
    }

    public long getInsertDate() {
        return realmGet$insertDate();
    }

    public String getJsonString() {
        return realmGet$jsonString();
    }

    public String getNotificationMessage() {
        return realmGet$notificationMessage();
    }

    public String getNotificationTitle() {
        return realmGet$notificationTitle();
    }

    public String getRedirectUrl() {
        return realmGet$redirectUrl();
    }

    public int getTarget() {
        return realmGet$target();
    }

    public String getWebContent() {
        return realmGet$webContent();
    }

    /**
     * The boolean property uses the is prefix, so the getter is isRead while the setter is
     * setRead.
     */
    public boolean isRead() {
        return realmGet$read();
    }

    public void setActionCode(int actionCode) {
        realmSet$actionCode(actionCode);
    }

    public void setContentType(int contentType) {
        realmSet$contentType(contentType);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setInsertDate(long insertDate) {
        realmSet$insertDate(insertDate);
    }

    public void setJsonString(String jsonString) {
        realmSet$jsonString(jsonString);
    }

    public void setNotificationMessage(String notificationMessage) {
        realmSet$notificationMessage(notificationMessage);
    }

    public void setNotificationTitle(String notificationTitle) {
        realmSet$notificationTitle(notificationTitle);
    }

    public void setRead(boolean read) {
        realmSet$read(read);
    }

    public void setRedirectUrl(String redirectUrl) {
        realmSet$redirectUrl(redirectUrl);
    }

    public void setTarget(int target) {
        realmSet$target(target);
    }

    public void setWebContent(String webContent) {
        realmSet$webContent(webContent);
    }

    /**
     * The realmGet$ and realmSet$ pairs below are the only code that reads or writes the fields. A
     * new property needs the same pair for the getter and setter delegation to cover it.
     */
    public int realmGet$actionCode() {
        return this.actionCode;
    }

    public void realmSet$actionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public int realmGet$contentType() {
        return this.contentType;
    }

    public void realmSet$contentType(int contentType) {
        this.contentType = contentType;
    }

    public long realmGet$id() {
        return this.id;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public long realmGet$insertDate() {
        return this.insertDate;
    }

    public void realmSet$insertDate(long insertDate) {
        this.insertDate = insertDate;
    }

    public String realmGet$jsonString() {
        return this.jsonString;
    }

    public void realmSet$jsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String realmGet$notificationMessage() {
        return this.notificationMessage;
    }

    public void realmSet$notificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String realmGet$notificationTitle() {
        return this.notificationTitle;
    }

    public void realmSet$notificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public boolean realmGet$read() {
        return this.read;
    }

    public void realmSet$read(boolean read) {
        this.read = read;
    }

    public String realmGet$redirectUrl() {
        return this.redirectUrl;
    }

    public void realmSet$redirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int realmGet$target() {
        return this.target;
    }

    public void realmSet$target(int target) {
        this.target = target;
    }

    public String realmGet$webContent() {
        return this.webContent;
    }

    public void realmSet$webContent(String webContent) {
        this.webContent = webContent;
    }

    public NotificationItem() {
        // A Realm proxy subclass sets up its object context here
        if (this instanceof m_2) {
            ((m_2) this).b();
        }
    }
}
