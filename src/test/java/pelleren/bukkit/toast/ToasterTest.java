/*
 * Drives the Toaster plug-in through the stub Server and checks what players, the console, the
 * ground and config.yml hold afterwards. start builds a fresh Server, which creates and enables
 * the plug-in. run then feeds it semicolon-separated command lines, and it can be called again to
 * continue on the same server. The config file is deleted before each test and the plug-in is
 * disabled after it, so tests that restart call stop themselves first.
 */
package pelleren.bukkit.toast;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;

class ToasterTest {
	static final Path CONFIG = Path.of("plugins/Toaster/config.yml");
	static final String TOASTER = "SKULL_ITEM x1 damage 3 name=Golden Toaster lore=[Bake your own toast!] owner=SampleSkinOwner";
	static final String PLACE = "Alice /toaster self;Alice place 1 2 -3";
	/**
	 * The leading semicolon lets scripts be joined by concatenation; the empty piece has under two
	 * words, so Server.run skips it.
	 */
	static final String BAKE = ";Alice give WHEAT 2;Alice click 1 2 -3";
	static final String CRISP = ";Alice pickup;Alice click 1 2 -3";
	static final String EAT = ";Alice pickup;Alice eat";
	Server server;

	@BeforeEach
	void clean() throws Exception {
		Files.deleteIfExists(CONFIG);
	}

	@AfterEach
	void stop() {
		// Also runs after tests that already called stop, disabling that plug-in a second time.
		server.plugin.onDisable();
	}

	Player start(String lines) throws Exception {
		server = new Server();
		return run(lines);
	}

	Player run(String lines) throws Exception {
		for (String line : lines.split(";")) {
			server.run(line);
		}
		// Null when no line named Alice, as with start("").
		return server.players.get("Alice");
	}

	@Test
	void startWritesTheConfigOnceAndUsesAnExistingOne() throws Exception {
		start("");
		assertEquals("Toaster:\n  Wheat-Cost (default 2): 2\n  Toast-Extra-Saturation-Enabled: true\n  Toast-Saturation (default 5): 5\n"
				+ "  Crispy-Toast-Saturation (default 7): 7\n  Super-Crispy-Toast-Saturation (default 9): 9\n", Files.readString(CONFIG));
		stop();
		Files.writeString(CONFIG, "Toaster: {Wheat-Cost (default 2): 3}");
		// Message 1 comes after the received-toaster one: 2 wheat against the file's cost of 3 is
		// refused.
		assertEquals("§cYou need at least 3 wheat", start(PLACE + BAKE).messages.get(1));
		assertEquals("Toaster: {Wheat-Cost (default 2): 3}", Files.readString(CONFIG));
	}

	@Test
	void toasterSelfGivesTheHeadOrDropsItWhenFull() throws Exception {
		Player alice = start("Alice /toaster self;Alice /toaster;console /toaster self");
		assertEquals(TOASTER, alice.getInventory().slots[0].toString());
		assertEquals(List.of("§9Usage:", "§btoaster for yourself  /toaster self", "§btoaster for others    /toaster [user]"), server.consoleMessages);
		assertEquals("§aYou received a toaster", alice.messages.get(0));
		assertEquals(server.consoleMessages, alice.messages.subList(1, 4));
		// The head in slot 0 plus 35 wheat stacks fill all 36 slots, so the head from /toast is
		// dropped at the stub player location 0, 64, 0.
		run(";Alice give WHEAT".repeat(35) + ";Alice /toast self");
		assertEquals("{" + TOASTER + "=0.0,64.0,0.0}", server.world.ground.toString());
	}

	@Test
	void toasterNameNeedsAnOnlinePlayerAndThePermission() throws Exception {
		Player alice = start("Bob inv;console /toaster Bob;console /toaster Nobody;Alice /toaster Bob");
		Player bob = server.players.get("Bob");
		assertEquals(TOASTER, bob.getInventory().slots[0].toString());
		assertEquals(List.of("§aYou received a toaster from CONSOLE"), bob.messages);
		assertEquals(List.of("§aYou sent a toaster to Bob", "§cPlayer is not online"), server.consoleMessages);
		assertEquals(List.of("§cYou don't have permission /toaster.others"), alice.messages);
	}

	@Test
	void bakingTakesTheWheatAcrossStacksOnlyOnAToaster() throws Exception {
		// 1 wheat is refused against the cost of 2; then the 3 wheat in slots 0 and 1 pay it,
		// emptying slot 0 and leaving 1 in slot 1.
		Player alice = start(PLACE + ";Alice give WHEAT 1;Alice click 1 2 -3" + BAKE);
		assertEquals(List.of("§aYou received a toaster", "§cYou need at least 2 wheat", "§bHmmmmm... Toast!!"), alice.messages);
		assertNull(alice.getInventory().slots[0]);
		assertEquals(1, alice.getInventory().slots[1].getAmount());
		// The bread drops at the clicked block plus 0.5 on each axis: 1 2 -3 gives 1.5, 2.5, -2.5.
		assertEquals("{BREAD x1 damage 0 name=Toast lore=[Crispy toast!]=1.5,2.5,-2.5}", server.world.ground.toString());
		// A plain skull with no owner is no toaster, and without toaster.make the real one ignores
		// the click despite 3 wheat held.
		run("Alice give SKULL_ITEM;Alice place 0 0 0;Alice give WHEAT 2;Alice click 0 0 0;Alice perm toaster.make false;Alice click 1 2 -3");
		assertEquals(3, alice.messages.size());
		assertEquals(1, server.world.ground.size());
	}

	@Test
	void crispingTakesOneFromTheHandEachTime() throws Exception {
		Player alice = start(PLACE + BAKE + CRISP + CRISP + ";Alice pickup");
		assertEquals(List.of("§bHmmmmm... Crispy Toast!!", "§bHmmmmm... Super Crispy Toast!!"), alice.messages.subList(2, 4));
		assertEquals("BREAD x1 damage 0 name=Super Crispy Toast lore=[Super crispy toast!]", alice.getInventory().slots[0].toString());
		assertEquals(1, alice.getInventory().firstEmpty());
	}

	@Test
	void eatingGivesEachKindItsSaturationWhenAllowedAndEnabled() throws Exception {
		Player alice = start(PLACE + BAKE + EAT + BAKE + CRISP + EAT + BAKE + CRISP + CRISP + ";Alice pickup;Alice perm toaster.eat false;Alice eat");
		assertEquals(2, alice.effects.size());
		// The third effect needs the bread kept through the denied bite.
		run("Alice perm toaster.eat true;Alice eat");
		assertEquals("[SATURATION 5 ticks, level 0, ambient, SATURATION 7 ticks, level 0, ambient, SATURATION 9 ticks, level 0, ambient]", alice.effects.toString());
		assertNull(alice.getInventory().slots[0]);
		stop();
		Files.writeString(CONFIG, "Toaster: {Wheat-Cost (default 2): 2, Toast-Extra-Saturation-Enabled: false}");
		alice = start(PLACE + BAKE + EAT);
		assertEquals(List.of(), alice.effects);
		assertNull(alice.getInventory().slots[0]);
	}

	@Test
	void stopUnregistersTheListener() throws Exception {
		start(PLACE + ";Alice give WHEAT 2");
		stop();
		// The click only reaches the plug-in while its listener is registered.
		run("Alice click 1 2 -3");
		assertEquals(0, server.world.ground.size());
	}

	@Test
	void loadConfigTakesMissingKeysFromTheBundledResource() throws Exception {
		Files.writeString(Path.of("plugin.yml"), "name: Other");
		start("");
		FileConfiguration config = ((Toaster) server.plugin).loadConfig(new File("plugin.yml"));
		assertEquals("Other", config.getString("name"));
		assertEquals("pelleren.bukkit.toast.Toaster", config.getString("main"));
	}
}
