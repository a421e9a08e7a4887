/*
 * Holds one weather reading as two mutable parts, the current condition and the temperatures. A
 * parser fills each part field by field through its setters, and only the icon can be read back
 * through a getter here.
 */
package fr.nornetor.library.weather.model;

/**
 * One forecast entry, filled by JSONWeatherParser.
 */
public class Weather {

    /**
     * Both parts are created along with the reading, so a caller can call their setters straight
     * away without building them first.
     */
    public CurrentCondition currentCondition = new CurrentCondition();
    public Temperature temperature = new Temperature();

    /**
     * Until its setter runs, each field keeps the Java default: 0 for numbers, null for strings.
     */
    public static class CurrentCondition {
        private int weatherId;
        private String descr;
        private String condition;
        private String icon;
        private int humidity;
        private int pressure;

        public void setWeatherId(int weatherId) {
            this.weatherId = weatherId;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        /**
         * The icon's full URL.
         */
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setHumidity(int humidity) {
            this.humidity = humidity;
        }

        public void setPressure(int pressure) {
            this.pressure = pressure;
        }
    }

    public static class Temperature {
        /**
         * An unset temperature reads as 0, the same as a real reading of zero degrees.
         */
        private float temp;
        private float minTemp;
        private float maxTemp;

        public void setTemp(float temp) {
            this.temp = temp;
        }

        public void setMinTemp(float minTemp) {
            this.minTemp = minTemp;
        }

        public void setMaxTemp(float maxTemp) {
            this.maxTemp = maxTemp;
        }
    }
}
