// Stand-in for Bukkit's FileConfiguration: the values of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;
    private final Map<String, Object> values;

    public FileConfiguration(File file) throws IOException {
        this.file = file;
        values = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    public String getString(String path) { return Objects.toString(values.get(path), null); }

    public int getInt(String path) { return values.get(path) instanceof Number ? ((Number) values.get(path)).intValue() : 0; }

    public void set(String path, Object value) { values.put(path, value); }

    public void save() throws IOException { Files.write(file.toPath(), new Yaml().dump(values).getBytes("UTF-8")); }
}
