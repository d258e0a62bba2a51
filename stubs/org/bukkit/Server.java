// Stand-in for the Bukkit server: loads the plug-in of plugin.yml and runs console lines.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {
	private final YamlConfiguration description = YamlConfiguration.loadConfiguration(getClass().getResourceAsStream("/plugin.yml"));
	private final PluginManager pluginManager = new PluginManager();
	public final Map<String, Player> players = new HashMap<>();
	public final World world = new World();
	public final List<String> consoleMessages = new ArrayList<>();
	public final JavaPlugin plugin;

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		// Builds and enables the plug-in named by main in the classpath plugin.yml at once; Bukkit
		// loads plug-in jars from the plugins folder.
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.onLoad();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop");) {
			try {
				server.run(line);
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
		server.plugin.onDisable();
	}

	@Override
	public void sendMessage(String message) {
		consoleMessages.add(message);
		System.out.println("[console] " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		// Always true; Bukkit checks its console like an operator against each permission's
		// default, so nodes defaulting to false are denied there.
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public boolean permissionDefault(String node) {
		Map<?, ?> permission = (Map<?, ?>) ((Map<?, ?>) description.get("permissions")).get(node);
		// Only a YAML true grants; Bukkit's op and not op defaults give false here.
		return permission != null && Boolean.TRUE.equals(permission.get("default"));
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		if (words.length < 2) {
			return;
		}
		CommandSender sender = words[0].equals("console") ? this : players.computeIfAbsent(words[0], Player::new);
		if (words[1].startsWith("/")) {
			String label = words[1].substring(1);
			plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
			return;
		}
		Player player = (Player) sender;
		Inventory inventory = player.getInventory();
		ItemStack hand = inventory.getItemInHand();
		switch (words[1]) {
		case "give":
			inventory.addItem(new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
			break;
		case "hold":
			inventory.held = Integer.parseInt(words[2]);
			break;
		case "inv":
			for (int i = 0; i < inventory.slots.length; i++) {
				if (inventory.slots[i] != null) {
					System.out.println("[" + words[0] + "] " + i + ": " + inventory.slots[i]);
				}
			}
			break;
		case "place":
			if (hand.getType() != Material.AIR) {
				Block block = block(words);
				block.type = hand.getType() == Material.SKULL_ITEM ? Material.SKULL : hand.getType();
				if (block.type == Material.SKULL) {
					block.state = new Skull(SkullType.values()[hand.getDurability()], ((SkullMeta) hand.getItemMeta()).getOwner());
				}
				inventory.take(inventory.held, 1);
			}
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words)));
			break;
		case "pickup":
			world.ground.keySet().forEach(inventory::addItem);
			world.ground.clear();
			break;
		case "eat":
			if (hand.getType() == Material.BREAD) {
				PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, new ItemStack(hand));
				pluginManager.callEvent(event);
				System.out.println("[" + words[0] + "] " + (event.isCancelled() ? "could not eat " : "ate ") + event.getItem());
				if (!event.isCancelled()) {
					inventory.take(inventory.held, 1);
				}
			}
			break;
		case "perm":
			player.permissions.put(words[2], Boolean.parseBoolean(words[3]));
		}
	}

	private Block block(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}
}
