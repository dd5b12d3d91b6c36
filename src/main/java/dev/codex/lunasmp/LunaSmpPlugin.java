/*
 * Bootstraps the plugin. On enable it writes the default config if none exists and builds one
 * instance of each service. It then binds the command executors and event listeners, which reach
 * those services through this plugin's getters. Every service field is assigned only in onEnable,
 * so each getter returns null until that method has run. Services are built before any executor or
 * listener is constructed, so their constructors can already read the getters. The color helper
 * gives each prefixed message one shared, configurable prefix and translates '&' colour codes.
 */
package dev.codex.lunasmp;

import dev.codex.lunasmp.command.AdminMenuCommand;
import dev.codex.lunasmp.command.CrateCommand;
import dev.codex.lunasmp.command.DelHomeCommand;
import dev.codex.lunasmp.command.HomeCommand;
import dev.codex.lunasmp.command.HomesCommand;
import dev.codex.lunasmp.command.LobbyCommand;
import dev.codex.lunasmp.command.ResidenceCommand;
import dev.codex.lunasmp.command.SetHomeCommand;
import dev.codex.lunasmp.command.SetLobbyCommand;
import dev.codex.lunasmp.command.SetSpawnCommand;
import dev.codex.lunasmp.command.SmpMenuCommand;
import dev.codex.lunasmp.command.SpawnCommand;
import dev.codex.lunasmp.command.TpAcceptCommand;
import dev.codex.lunasmp.command.TpDenyCommand;
import dev.codex.lunasmp.command.TpaCommand;
import dev.codex.lunasmp.listener.MenuListener;
import dev.codex.lunasmp.listener.ProtectionListener;
import dev.codex.lunasmp.listener.SelectionListener;
import dev.codex.lunasmp.menu.MenuFactory;
import dev.codex.lunasmp.service.CrateService;
import dev.codex.lunasmp.service.HomeService;
import dev.codex.lunasmp.service.ResidenceService;
import dev.codex.lunasmp.service.StaffAccessService;
import dev.codex.lunasmp.service.TeleportRequestService;
import dev.codex.lunasmp.service.WarpService;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class LunaSmpPlugin extends JavaPlugin {
    private WarpService warpService;
    private ResidenceService residenceService;
    private CrateService crateService;
    private MenuFactory menuFactory;
    private HomeService homeService;
    private TeleportRequestService teleportRequestService;
    private StaffAccessService staffAccessService;

    @Override
    public void onEnable() {
        // Runs first so that the services built below, and color(), read the bundled defaults on a
        // fresh install; Bukkit's saveDefaultConfig leaves an existing config.yml untouched.
        saveDefaultConfig();
        this.warpService = new WarpService(this);
        this.residenceService = new ResidenceService(this);
        this.crateService = new CrateService(this);
        this.homeService = new HomeService(this);
        this.teleportRequestService = new TeleportRequestService();
        this.staffAccessService = new StaffAccessService(this);
        // MenuFactory receives crateService directly rather than through a getter, so CrateService
        // must be constructed before this line or the factory would hold null.
        this.menuFactory = new MenuFactory(this, crateService);

        // Registration comes after every field is set, so no command or event can run against a
        // missing service.
        registerCommands();
        registerListeners();
        getLogger().info("LunaSMP enabled.");
    }

    /**
     * Each name must be declared in plugin.yml, otherwise getCommand returns null; requireNonNull
     * turns that into an exception that fails onEnable instead of leaving the command silently
     * unbound.
     */
    private void registerCommands() {
        Objects.requireNonNull(getCommand("spawn")).setExecutor(new SpawnCommand(this));
        Objects.requireNonNull(getCommand("setspawn")).setExecutor(new SetSpawnCommand(this));
        Objects.requireNonNull(getCommand("lobby")).setExecutor(new LobbyCommand(this));
        Objects.requireNonNull(getCommand("setlobby")).setExecutor(new SetLobbyCommand(this));
        Objects.requireNonNull(getCommand("sethome")).setExecutor(new SetHomeCommand(this));
        Objects.requireNonNull(getCommand("home")).setExecutor(new HomeCommand(this));
        Objects.requireNonNull(getCommand("delhome")).setExecutor(new DelHomeCommand(this));
        Objects.requireNonNull(getCommand("homes")).setExecutor(new HomesCommand(this));
        Objects.requireNonNull(getCommand("tpa")).setExecutor(new TpaCommand(this));
        Objects.requireNonNull(getCommand("tpaccept")).setExecutor(new TpAcceptCommand(this));
        Objects.requireNonNull(getCommand("tpdeny")).setExecutor(new TpDenyCommand(this));
        Objects.requireNonNull(getCommand("residence")).setExecutor(new ResidenceCommand(this));
        Objects.requireNonNull(getCommand("crate")).setExecutor(new CrateCommand(this));
        Objects.requireNonNull(getCommand("adminmenu")).setExecutor(new AdminMenuCommand(this));
        Objects.requireNonNull(getCommand("smpmenu")).setExecutor(new SmpMenuCommand(this));
    }

    private void registerListeners() {
        // MenuListener is the only listener built without a plugin reference.
        getServer().getPluginManager().registerEvents(new MenuListener(), this);
        getServer().getPluginManager().registerEvents(new SelectionListener(this), this);
        getServer().getPluginManager().registerEvents(new ProtectionListener(this), this);
    }

    public WarpService getWarpService() {
        return warpService;
    }

    public ResidenceService getResidenceService() {
        return residenceService;
    }

    public CrateService getCrateService() {
        return crateService;
    }

    public MenuFactory getMenuFactory() {
        return menuFactory;
    }

    public HomeService getHomeService() {
        return homeService;
    }

    public TeleportRequestService getTeleportRequestService() {
        return teleportRequestService;
    }

    public StaffAccessService getStaffAccessService() {
        return staffAccessService;
    }

    /**
     * The prefix is read from config on each call, so a reloaded config applies at once. Example
     * with the default prefix: color("&aDone") becomes "&6LunaSMP &8| &f&aDone" before
     * translation, so "Done" shows green because &a overrides the preceding &f. Messages sent
     * without this helper, such as "Players only.", carry no prefix.
     */
    public String color(String message) {
        String prefix = getConfig().getString("messages.prefix", "&6LunaSMP &8| &f");
        return ChatColor.translateAlternateColorCodes('&', prefix + message);
    }
}
