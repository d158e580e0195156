/*
 * Plain mutable holder for seven string fields. They are filled either by the full constructor, in
 * declaration order, or one by one after the empty constructor. Nothing is checked, so any field
 * may be null.
 */
package app.weather.ui;

public class MarketAdItem {

    public String name;
    public String value;
    public String unit;
    public String iconCode;
    public String date;
    public String time;
    public String description;

    public MarketAdItem() {
    }

    public MarketAdItem(String name, String value, String unit, String iconCode, String date, String time, String description) {
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.iconCode = iconCode;
        this.date = date;
        this.time = time;
        this.description = description;
    }

}
