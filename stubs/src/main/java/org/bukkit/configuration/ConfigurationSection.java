package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

/** Stand-in for a section of a configuration, not the real API: only its own level is read. */
public interface ConfigurationSection {
    Map<String, Object> getValues(boolean deep);

    Set<String> getKeys(boolean deep);
}
