package io.realm;

/**
 * Stand-in for the proxy interface that Realm's annotation processor makes for the IncidentReport
 * model, under its shortened name (stubs/, see README): its field accessors.
 */
public interface i0_2 {

    float realmGet$accuracy();

    String realmGet$description();

    String realmGet$email();

    String realmGet$geoAddress();

    long realmGet$incedentId();

    double realmGet$lat();

    double realmGet$lon();

    String realmGet$name();

    String realmGet$phone();

    String realmGet$photoPath();

    long realmGet$savedDate();

    void realmSet$accuracy(float value);

    void realmSet$description(String value);

    void realmSet$email(String value);

    void realmSet$geoAddress(String value);

    void realmSet$incedentId(long value);

    void realmSet$lat(double value);

    void realmSet$lon(double value);

    void realmSet$name(String value);

    void realmSet$phone(String value);

    void realmSet$photoPath(String value);

    void realmSet$savedDate(long value);
}
