package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for a YAML file's configuration, not the real API: SnakeYAML reads and writes it, in UTF-8. */
public class YamlConfiguration extends MemorySection {

    /** An empty configuration when the file is missing, empty or unreadable. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // Malformed YAML throws out of this method here, where Bukkit logs it and returns an
            // empty configuration.
            if (new Yaml().load(reader) instanceof Map<?, ?> data) {
                config.load(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }

    public YamlConfiguration options() {
        return this;
    }

    public YamlConfiguration pathSeparator(char separator) {
        this.separator = separator;
        return this;
    }

    /**
     * Unlike Bukkit, missing parent folders are not created first.
     */
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(toMap(), writer);
        }
    }
}
