package unnamed;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A serializable wrapper around any instance of the slf4j logging API.
 * 
 * Since a Logger instance is not guaranteed to be Serializable, a Serializable wrapper is needed in order to serialize
 * object graphs holding a logger.
 * 
 * This wrapper only serializes and deserializes the logger name. After deserialization, the logger instance is looked
 * up again using the LoggerFactory (and using the logger name).
 */
public abstract class SerializableLogger implements Serializable, Logger {

    private static final long serialVersionUID = 7535258609338176893L;

    /**
     * The only state carried through serialization.
     */
    protected String name;

    @Override
    public String getName() {
        return name;
    }

    /**
     * Java serialization calls this after reading, so this wrapper is replaced by the factory's
     * logger for the saved name.
     */
    protected Object readResolve() {
        return LoggerFactory.getLogger(getName());
    }

}
