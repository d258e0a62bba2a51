/*
 * Bukkit plugin that hands out a marked player-head "Golden Toaster", turns wheat or toast into
 * better toast when a placed head is right-clicked, and gives saturation when the result is eaten.
 * The /toaster command builds the head with the owner name that onPlayerInteract later checks, so
 * both must use the same string. onLoad writes default settings when no config file exists, and
 * onEnable then reads them into the public fields that both event handlers use. Each toast tier is
 * recognised only by its display name and lore, so the strings set in onPlayerInteract must match
 * the ones checked in onConsume.
 */
package pelleren.bukkit.toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The same instance is both the plugin and the event listener, so onEnable registers it with
 * itself.
 */
public class Toaster extends JavaPlugin implements Listener {
	public String name = "Toaster";
	/**
	 * Read from the plugin description while the object is built; it is used only in the enable
	 * log line.
	 */
	public String version = getDescription().getVersion();
	public String errormsg = "An error occured, is the config right? Please look at your config and correct/reset it";
	/**
	 * These strings are config paths, not messages. Because Bukkit splits paths on '.', each
	 * setting is stored under a Toaster section, with the text after the dot, brackets included,
	 * as its key.
	 */
	public String WHEAT_COST = "Toaster.Wheat-Cost (default 2)";
	public String ENABLE_HUNGER = "Toaster.Toast-Extra-Saturation-Enabled"; 
	public String TOAST_HUNGER = "Toaster.Toast-Saturation (default 5)";
	public String CTOAST_HUNGER = "Toaster.Crispy-Toast-Saturation (default 7)";
	public String SCTOAST_HUNGER = "Toaster.Super-Crispy-Toast-Saturation (default 9)";
	
	/**
	 * These fields are read once, in onEnable, after onLoad has written any missing config. A
	 * missing key gives false or 0 here, and later edits to the config are not picked up.
	 */
	public boolean saturation_enabled;
	public int amount_wheat;
	public int toast_time;
	public int ctoast_time;
	public int sctoast_time;
	
	/**
	 * Always returns true, so Bukkit never prints the plugin.yml usage text; all feedback comes
	 * from the messages below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if (cmd.getName().equalsIgnoreCase("toaster") || cmd.getName().equalsIgnoreCase("toast")){
            try {
				// With no arguments, args[0] throws ArrayIndexOutOfBoundsException, and a console
				// sender using "self" fails the Player cast; the catch below turns both into the
				// usage text.
				if(args[0].equals("self")){
					Player p = (Player) sender;
					ItemStack skull = new ItemStack(397, 1, (short) 3);
					SkullMeta meta = (SkullMeta) skull.getItemMeta();
					// This owner name is the marker that onPlayerInteract checks before it treats
					// a placed head as a toaster.
					meta.setOwner("SampleSkinOwner");
					meta.setDisplayName("Golden Toaster");
					meta.setLore(Arrays.asList("Bake your own toast!"));
					skull.setItemMeta(meta);
					// firstEmpty returns -1 when no slot is free; the item is then dropped at the
					// player's position instead of being lost.
					if(p.getInventory().firstEmpty() != -1){
							p.getInventory().addItem(skull);
						}
							else{
								p.getWorld().dropItem(p.getLocation(), skull);
							}
					p.sendMessage(ChatColor.GREEN + "You received a toaster");
					    }
				else if(sender.hasPermission("toaster.others")){
					    	ItemStack skull = new ItemStack(397, 1, (short) 3);
					    	SkullMeta meta = (SkullMeta) skull.getItemMeta();
					    	meta.setOwner("SampleSkinOwner");
					    	meta.setDisplayName("Golden Toaster");
					    	meta.setLore(Arrays.asList("Bake your own toast!"));
					    	skull.setItemMeta(meta);
							// getPlayerExact matches the whole name and returns null when no
							// online player has it.
							Player target = Bukkit.getPlayerExact(args[0]);
							if(target != null){ //Player is online 
								if(target.isOnline()){
									if(target.getInventory().firstEmpty() != -1){
										target.getInventory().addItem(skull);
										}
									else{
										target.getWorld().dropItem(target.getLocation(), skull);
										}
									sender.sendMessage(ChatColor.GREEN + "You sent a toaster to " + target.getName());
									target.sendMessage(ChatColor.GREEN + "You received a toaster from " + sender.getName());
									}
								else{
									sender.sendMessage(ChatColor.RED + "Player is not online");
									}
								}
							else{
								sender.sendMessage(ChatColor.RED + "Player is not online");
							}
					    }
				else{ //Player does not have permission
					sender.sendMessage(ChatColor.RED + "You don't have permission /toaster.others");
				}
                 if(args.length == 0)
                 {
                	 sender.sendMessage(ChatColor.BLUE + "Usage:");
                	 sender.sendMessage(ChatColor.AQUA + "toaster for yourself  /toaster self");
                	 sender.sendMessage(ChatColor.AQUA + "toaster for others    /toaster [user]");
                 }
            }catch (RuntimeException e) {//Missing argument or sender is not a player
            	sender.sendMessage(ChatColor.BLUE + "Usage:");
           	 	sender.sendMessage(ChatColor.AQUA + "toaster for yourself  /toaster self");
           	 	sender.sendMessage(ChatColor.AQUA + "toaster for others    /toaster [user]");
            }
		}
		return true;
	}
	
	  @EventHandler
	  @SuppressWarnings("deprecation")
	  public void onPlayerInteract(PlayerInteractEvent event) {
		  // Only right-clicks on a skull block reach the toaster logic; for RIGHT_CLICK_BLOCK the
		  // clicked block is non-null.
		  if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && event.getClickedBlock().getType() == Material.SKULL) {
		    ItemStack hand = event.getPlayer().getInventory().getItemInHand();             
		    Skull skull = (Skull) event.getClickedBlock().getState();
		    if (skull.getSkullType().equals(SkullType.PLAYER)) {
		      // Player heads with any other owner are ignored, so only heads made by the command
		      // act as toasters.
		      if ("SampleSkinOwner".equals(skull.getOwner())) {
		        // Without toaster.make, neither the wheat step nor the bread upgrades run, and no
		        // message is sent.
		        if (event.getPlayer().hasPermission("toaster.make")) {
		       if (hand.getType().equals(Material.WHEAT)) {
		         Player p = event.getPlayer();
		         Inventory pinv = p.getInventory();
		         // contains checks that the inventory holds at least amount_wheat wheat in total,
		         // across all stacks.
		         if (pinv.contains(Material.WHEAT, amount_wheat)) {
		           // Removing a copy of the held stack with its amount set to the cost takes
		           // exactly that many matching items. With the default cost of 2, a hand of 10
		           // wheat is left with 8.
		           ItemStack wheat = new ItemStack(event.getPlayer().getItemInHand());
		           wheat.setAmount(amount_wheat);//wheat setting 
		           pinv.removeItem(wheat);
		           ItemStack bread = new ItemStack(Material.BREAD, 1);
		           ItemMeta meta = bread.getItemMeta();
		           meta.setDisplayName("Toast");
		           meta.setLore(Arrays.asList("Crispy toast!"));
		           bread.setItemMeta(meta);
		           // Adding 0.5 to each block coordinate drops the item at the centre of the
		           // clicked block. A block at x=10 gives a drop at x=10.5.
		           double xdrop=event.getClickedBlock().getLocation().getX()+0.5;
		           double ydrop=event.getClickedBlock().getLocation().getY()+0.5;
		           double zdrop=event.getClickedBlock().getLocation().getZ()+0.5;
		           World world=event.getClickedBlock().getWorld();
		           Location droploc=new Location(world,xdrop,ydrop,zdrop);
		           event.getClickedBlock().getWorld().dropItem(droploc, bread);
		           p.sendMessage(ChatColor.AQUA + "Hmmmmm... Toast!!");
		           // Resends the inventory to the client so the removed wheat disappears from view
		           // at once.
		           p.updateInventory();
		         } else {
		           p.sendMessage(ChatColor.RED + "You need at least "+ amount_wheat +" wheat");
		           }
		         }
		       // Only bread that has both a display name and lore can be upgraded, so plain bread
		       // falls through with nothing done.
		       if ((hand.getType().equals(Material.BREAD)) && hand.getItemMeta().hasDisplayName() && hand.getItemMeta().hasLore()){
		    	   
		         if (event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("Toast")) {
		           Player p = event.getPlayer();
		           Inventory pinv = p.getInventory();
		             // One toast is taken from the hand per click. The copy is removed while it
		             // still has its old name, and then the same copy is renamed and dropped as
		             // the next tier.
		             ItemStack curToast = new ItemStack(event.getPlayer().getItemInHand());
		             curToast.setAmount(1);
		             pinv.removeItem(curToast);
		             ItemMeta meta = curToast.getItemMeta();
		             meta.setDisplayName("Crispy Toast");
		             meta.setLore(Arrays.asList("Extra crispy toast!"));
		             curToast.setItemMeta(meta);
		             double xdrop = event.getClickedBlock().getLocation().getX() + 0.5;
		             double ydrop = event.getClickedBlock().getLocation().getY() + 0.5;
		             double zdrop = event.getClickedBlock().getLocation().getZ() + 0.5;
		             World world = event.getClickedBlock().getWorld();
		             Location droploc = new Location(world, xdrop, ydrop, zdrop);
		             event.getClickedBlock().getWorld().dropItem(droploc, curToast);
		             p.sendMessage(ChatColor.AQUA + "Hmmmmm... Crispy Toast!!");
		         } else if (hand.getType().equals(Material.BREAD)&& hand.getItemMeta().hasDisplayName() && hand.getItemMeta().hasLore() && event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("Crispy Toast")) {
		           Player p = event.getPlayer();
		           Inventory pinv = p.getInventory();
		             ItemStack curToast = new ItemStack(event.getPlayer().getItemInHand());
		             curToast.setAmount(1);
		             pinv.removeItem(curToast);
		             ItemMeta meta = curToast.getItemMeta();
		             meta.setDisplayName("Super Crispy Toast");
		             meta.setLore(Arrays.asList("Super crispy toast!"));
		             curToast.setItemMeta(meta);
		             double xdrop = event.getClickedBlock().getLocation().getX() + 0.5;
		             double ydrop = event.getClickedBlock().getLocation().getY() + 0.5;
		             double zdrop = event.getClickedBlock().getLocation().getZ() + 0.5;
		             World world = event.getClickedBlock().getWorld();
		             Location droploc = new Location(world, xdrop, ydrop, zdrop);
		             event.getClickedBlock().getWorld().dropItem(droploc, curToast);
		             p.sendMessage(ChatColor.AQUA + "Hmmmmm... Super Crispy Toast!!");
		         }
		       
		       }
		      }
		    }
		    }
		  }
	
	
	}
	@Override
    public void onLoad(){
		super.onLoad();
		// The path is relative to the server's working directory, and defaults are written only
		// when this file is missing.
		File myfile = new File("plugins/Toaster/config.yml");
            if(myfile.exists() == false){
            	resetConfig(myfile);
            	}
	}
	@Override
    public void onDisable(){
		 super.onDisable();
		 try {
			 // Detaches this listener from every event, so no handler runs after the plugin is
			 // disabled.
			 HandlerList.unregisterAll(this);
		 } catch (IllegalArgumentException e){
			 getLogger().info(errormsg);
		 }
	 }
		 
	@Override
	public void onEnable(){
	    super.onEnable();
	    // A missing or wrong key reads as false or 0. With saturation_enabled false, onConsume
	    // does nothing at all.
	    saturation_enabled = getConfig().getBoolean(ENABLE_HUNGER);
	    amount_wheat = getConfig().getInt(WHEAT_COST);
	    toast_time = getConfig().getInt(TOAST_HUNGER);
	    ctoast_time = getConfig().getInt(CTOAST_HUNGER);
	    sctoast_time = getConfig().getInt(SCTOAST_HUNGER);
		try{
			getServer().getPluginManager().registerEvents(this, this);
			getLogger().info(name + " version v"+ version +" enabled!");
			}catch (IllegalArgumentException e){
				getLogger().info(errormsg);
			} try{ //Start plugin metrics
				// A failure here is only logged, and the plugin stays enabled.
				Metrics metrics = new Metrics(this);
				metrics.start();
			} catch(IOException e){
				getLogger().info("McStats failed to send data");
			}
		}
	/**
	 * Writes all five defaults and saves them. The reload then makes getConfig reflect the saved
	 * file before onEnable reads it.
	 */
	private void resetConfig(File file) {
		getConfig().set(WHEAT_COST, 2);
		getConfig().set(ENABLE_HUNGER, true); 
		getConfig().set(TOAST_HUNGER, 5);
		getConfig().set(CTOAST_HUNGER, 7);
		getConfig().set(SCTOAST_HUNGER, 9);
		saveConfig();
		reloadConfig();
	}
	
	public FileConfiguration loadConfig(File file) {
	    // Loads the given YAML file. If the plugin jar holds a resource with the same file name,
	    // that resource supplies defaults for any missing keys.
	    FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);
	    InputStream defConfigStream = this.getResource(file.getName());
	    if(defConfigStream !=null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        fileConfiguration.setDefaults(defConfig);
	    }
	    return fileConfiguration;
	}
	
   @EventHandler
   public void onConsume(PlayerItemConsumeEvent event){
	    ItemStack hand = event.getPlayer().getItemInHand();
	   // Only bread that has both a display name and lore is handled; plain bread is eaten as
	   // normal.
	   if ((event.getItem().getType().equals(Material.BREAD)) && hand.getItemMeta().hasDisplayName() && hand.getItemMeta().hasLore()){ 
		   	
		   String ItemHandDisp = hand.getItemMeta().getDisplayName();
		   List ItemHandLore = hand.getItemMeta().getLore();
		   
		   if(saturation_enabled == true){
			   if(event.getPlayer().hasPermission("toaster.eat")){
				   // Names are compared ignoring case, but the lore must contain the exact line
				   // set in onPlayerInteract. The three tier names differ, so at most one of these
				   // checks matches.
				   if (ItemHandDisp.equalsIgnoreCase("Toast") && ItemHandLore.contains("Crispy toast!")){
					   HumanEntity p = event.getPlayer();
					   // PotionEffect durations are in ticks, and amplifier 0 is level I. The
					   // default of 5 for Toast lasts 5 ticks, a quarter of a second at 20 ticks
					   // per second.
					   PotionEffect nutrition = new PotionEffect(PotionEffectType.SATURATION, toast_time, 0, true);
					   p.addPotionEffect(nutrition);
						}  if (ItemHandDisp.equalsIgnoreCase("Crispy Toast") && ItemHandLore.contains("Extra crispy toast!")){
							HumanEntity p = event.getPlayer();
					   		PotionEffect nutrition = new PotionEffect(PotionEffectType.SATURATION, ctoast_time, 0, true);
					   		p.addPotionEffect(nutrition);
						   } if (ItemHandDisp.equalsIgnoreCase("Super Crispy Toast") && ItemHandLore.contains("Super crispy toast!")){
							   HumanEntity p = event.getPlayer();
					   			PotionEffect nutrition = new PotionEffect(PotionEffectType.SATURATION, sctoast_time, 0, true);
					   			p.addPotionEffect(nutrition);
					   			}
			   }else{
				   // When saturation is enabled and the player lacks toaster.eat, eating any named
				   // bread that has lore is cancelled, not just toast.
				   event.setCancelled(true);
			   }
		   }
	   }
	  }
}
