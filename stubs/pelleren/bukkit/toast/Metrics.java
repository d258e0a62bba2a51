// Stand-in for the MCStats Metrics class; it sends nothing.
package pelleren.bukkit.toast;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public void start() {
	}
}
