/*
 * Stores one incident report in private fields: contact details, a description, a photo path, a
 * location fix and a saved time. Those fields are reached through realmGet$ and realmSet$ methods.
 * The public getters and the full constructor both route through these methods rather than
 * touching the fields, so a subclass that overrides them sees every such read and write. There are
 * no public setters: values come from the eleven-argument constructor or from direct realmSet$
 * calls. Both constructors first run the m_2 hook when the object is an m_2.
 */
package app.consumer;

import io.realm.i0_2;
import io.realm.internal.m_2;
import io.realm.x_2;

public class IncidentReport extends x_2 implements i0_2 {

    private long incedentId;
    private String name;
    private String phone;
    private String email;
    private String description;
    private String photoPath;
    /**
     * savedDate is a long with no unit fixed here; the caller chooses it.
     */
    private long savedDate;
    /**
     * lat and lon are doubles with no range check, and accuracy is a float kept beside them.
     */
    private double lat, lon;
    private float accuracy;
    private String geoAddress;

    /**
     * Parameter order differs from field order. geoAddress is seventh, ahead of savedDate, lat,
     * lon and accuracy, so positional arguments must follow this signature, as in new
     * IncidentReport(1L, n, p, e, d, photo, addr, time, 17.4, 78.5, 12f).
     */
    public IncidentReport(long incedentId, String name, String phone, String email, String description, String photoPath, String geoAddress, long savedDate, double lat, double lon, float accuracy) {
        // A Realm proxy subclass sets up its object context here
        if (this instanceof m_2) {
            ((m_2) this).b();
        }
        // Values are assigned through realmSet$ rather than straight to the fields, so an override
        // of those methods receives them. The m_2 hook above always runs before the first of these
        // calls.
        realmSet$incedentId(incedentId);
        realmSet$name(name);
        realmSet$phone(phone);
        realmSet$email(email);
        realmSet$description(description);
        realmSet$photoPath(photoPath);
        realmSet$savedDate(savedDate);
        realmSet$lat(lat);
        realmSet$lon(lon);
        realmSet$accuracy(accuracy);
        realmSet$geoAddress(geoAddress);
    }

    /**
     * The no-argument form leaves every field at its default: 0 for numbers and null for strings.
     */
    public IncidentReport() {
        if (this instanceof m_2) {
            ((m_2) this).b();
        }
    }

    public float getAccuracy() {
        return realmGet$accuracy();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getGeoAddress() {
        return realmGet$geoAddress();
    }

    public long getIncedentId() {
        return realmGet$incedentId();
    }

    public double getLat() {
        return realmGet$lat();
    }

    public double getLon() {
        return realmGet$lon();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public String getPhotoPath() {
        return realmGet$photoPath();
    }

    public long getSavedDate() {
        return realmGet$savedDate();
    }

    public float realmGet$accuracy() {
        return this.accuracy;
    }

    public String realmGet$description() {
        return this.description;
    }

    public String realmGet$email() {
        return this.email;
    }

    public String realmGet$geoAddress() {
        return this.geoAddress;
    }

    public long realmGet$incedentId() {
        return this.incedentId;
    }

    public double realmGet$lat() {
        return this.lat;
    }

    public double realmGet$lon() {
        return this.lon;
    }

    public String realmGet$name() {
        return this.name;
    }

    public String realmGet$phone() {
        return this.phone;
    }

    public String realmGet$photoPath() {
        return this.photoPath;
    }

    public long realmGet$savedDate() {
        return this.savedDate;
    }

    @Override
    public void realmSet$accuracy(float value) {
        this.accuracy = value;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public void realmSet$geoAddress(String value) {
        this.geoAddress = value;
    }

    @Override
    public void realmSet$incedentId(long value) {
        this.incedentId = value;
    }

    @Override
    public void realmSet$lat(double value) {
        this.lat = value;
    }

    @Override
    public void realmSet$lon(double value) {
        this.lon = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$phone(String value) {
        this.phone = value;
    }

    @Override
    public void realmSet$photoPath(String value) {
        this.photoPath = value;
    }

    @Override
    public void realmSet$savedDate(long value) {
        this.savedDate = value;
    }
}
