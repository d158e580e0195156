/*
 * Lets the handler refresh any list adapter without depending on its concrete class.
 */
package app.weather.ui;

/**
 * A city list adapter that CityPanelHandler makes ready for taps again on message 1.
 */
public interface CityPanel {
    void refresh();
}
