/*
 * Data holder for the user's settings as read from the user table: id, quit date text, price,
 * quantity, consumption, notifications value and last-notification text, each with a getter and a
 * setter. Extending RealmObject lets Realm treat it as a model class, while DatabaseManager fills
 * it column by column.
 */
package garsaro.smokeaware;

import io.realm.RealmObject;

public class UserProfile extends RealmObject {
    private int id;
    /**
     * Holds the raw quitdate column text; parsing it is left to callers.
     */
    private String quitDate;
    private double price;
    private int quantity;
    private int consumption;
    private int notifications;
    private String lastNotification;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuitDate() {
        return quitDate;
    }

    public void setQuitDate(String quitDate) {
        this.quitDate = quitDate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getConsumption() {
        return consumption;
    }

    public void setConsumption(int consumption) {
        this.consumption = consumption;
    }

    public int getNotifications() {
        return notifications;
    }

    public void setNotifications(int notifications) {
        this.notifications = notifications;
    }

    public String getLastNotification() {
        return lastNotification;
    }

    public void setLastNotification(String lastNotification) {
        this.lastNotification = lastNotification;
    }
}
