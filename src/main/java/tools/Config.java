package tools;

import java.util.List;
import java.util.stream.Collectors;

import tools.models.Zone;

public class Config {

    public enum User {EVAN, MATHIEU};
    public static User user = User.MATHIEU;

    public enum Server {DEV, PROD};
    public static Server server = Server.PROD;

    /**
     * The Android tasks iterate this list, but the iOS task uses Zone.all() directly.
     * -Dnornetor.zone=NAME narrows it to that zone.
     */
    public static List<Zone> zones = Zone.all().stream()
            .filter(zone -> zone.name.equals(System.getProperty("nornetor.zone", zone.name)))
            .collect(Collectors.toList());
}
