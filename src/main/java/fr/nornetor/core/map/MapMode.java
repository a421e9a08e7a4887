/*
 * Names the two map modes, each with an integer code and a string name used for lookup.
 */
package fr.nornetor.core.map;

public enum MapMode
{
    Online(0, "Online"),
    Offline(1, "Offline")
    ;

    // region Variables
    private int mode;

    private String name;
    // endregion

    // region Constructor
    MapMode(int mode, String name)
    {
        this.mode = mode;
        this.name = name;
    }
    // endregion

    // region Methods
    public int getMode()
    {
        return mode;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Matching is exact and case-sensitive: "Online" matches, "online" does not. No match,
     * including null, throws IllegalArgumentException.
     */
    public static MapMode getValueOf(String name)
    {
        for (MapMode value : values())
        {
            if (value.getName().equals(name))
            {
                return value;
            }
        }

        throw new IllegalArgumentException("No enum const " + MapMode.class.getName() + " for name '" + name + "'");
    }
    // endregion
}
