package tools;

import java.util.List;

import tools.models.Zone;

public class Config {

    public enum User {EVAN, MATHIEU};
    public static User user = User.MATHIEU;

    public enum Server {DEV, PROD};
    public static Server server = Server.PROD;

    /**
     * The Android tasks iterate this list, but the iOS task uses Zone.all() directly.
     */
    public static List<Zone> zones = Zone.all();
}
