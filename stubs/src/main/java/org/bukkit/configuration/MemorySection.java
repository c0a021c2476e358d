package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Stand-in for a configuration section, not the real API. A path is split at the root's path
 * separator, and one that ends in the separator names that section itself.
 */
public class MemorySection implements ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final MemorySection root;
    protected char separator = '.';

    protected MemorySection() {
        root = this;
    }

    private MemorySection(MemorySection root) {
        this.root = root;
    }

    /** The section that holds the path's last key; null when it is missing and not to be made. */
    private MemorySection parent(String[] keys, boolean make) {
        MemorySection section = this;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.values.get(keys[i]) instanceof MemorySection)) {
                if (!make) {
                    return null;
                }
                section.values.put(keys[i], new MemorySection(root));
            }
            section = (MemorySection) section.values.get(keys[i]);
        }
        return section;
    }

    private String[] split(String path) {
        return path.split(Pattern.quote(String.valueOf(root.separator)));
    }

    public Object get(String path) {
        String[] keys = split(path);
        MemorySection section = parent(keys, false);
        return section == null ? null : section.values.get(keys[keys.length - 1]);
    }

    /** Null removes the path. */
    public void set(String path, Object value) {
        String[] keys = split(path);
        MemorySection section = parent(keys, value != null);
        if (value != null) {
            section.values.put(keys[keys.length - 1], value);
        } else if (section != null) {
            section.values.remove(keys[keys.length - 1]);
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    /** 0 when the path holds no number. */
    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    /**
     * Bukkit with deep true also gives nested paths; this stub ignores deep.
     */
    @Override
    public Map<String, Object> getValues(boolean deep) {
        return new LinkedHashMap<>(values);
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    /** Fills this section from YAML's nested maps. */
    protected void load(Map<?, ?> data) {
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map<?, ?> map) {
                MemorySection section = new MemorySection(root);
                section.load(map);
                value = section;
            }
            values.put(String.valueOf(entry.getKey()), value);
        }
    }

    /** This section as YAML's nested maps. */
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key, value instanceof MemorySection section ? section.toMap() : value));
        return map;
    }
}
