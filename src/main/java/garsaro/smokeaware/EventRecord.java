/*
 * Data holder for one event row: database id, latitude, longitude, time text and a smoked integer.
 * Extending RealmObject lets Realm treat it as a model class.
 */
package garsaro.smokeaware;

import io.realm.RealmObject;

public class EventRecord extends RealmObject {
    private int id;
    private double lat;
    private double lon;
    private String time;
    private int smoked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSmoked(int smoked) {
        this.smoked = smoked;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getTime() {
        return time;
    }

    public int getSmoked() {
        return smoked;
    }
}
