// Stand-in for Bukkit's JavaPlugin: its data folder, and its config.yml as YAML.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    public File dataFolder;
    private Path file;
    private final FileConfiguration config = new FileConfiguration();

    public static class FileConfiguration extends LinkedHashMap<String, Object> {
        public String getString(String path) { return Objects.toString(get(path), null); }

        /**
         * A missing key throws here, where Bukkit's getInt returns 0.
         */
        public int getInt(String path) { return (Integer) get(path); }

        public void set(String path, Object value) { put(path, value); }
    }

    public abstract void onEnable();

    public void saveDefaultConfig() {
        file = new File(dataFolder, "config.yml").toPath();
        dataFolder.mkdirs();
        try {
            if (!Files.exists(file)) Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            // Loads the file here, while Bukkit's saveDefaultConfig only copies it.
            config.putAll(new Yaml().load(new String(Files.readAllBytes(file), "UTF-8")));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public FileConfiguration getConfig() { return config; }

    public void saveConfig() throws IOException {
        Files.write(file, new Yaml().dump(new LinkedHashMap<>(config)).getBytes("UTF-8"));
    }
}
