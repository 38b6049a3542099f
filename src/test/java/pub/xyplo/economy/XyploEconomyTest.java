package pub.xyplo.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pub.xyplo.economy.api.XyploEconomyAPI;
import pub.xyplo.economy.utils.Files;

/** Drives the plug-in, loaded from plugin.yml, through the stand-in server's console. */
class XyploEconomyTest {

    /**
     * Kept so restoreOut can undo the System.setOut done by the Server constructor; without it,
     * later output would still go into this test's buffer.
     */
    private final PrintStream stdout = System.out;
    /**
     * Collects all output: the Server wraps this stream and installs the wrapper as System.out.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    File dir;
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // Each test is a new server, and so a new JVM for Files' statics.
        Files.players = null;
        Files.playersFile = null;
        // Loads plugin.yml's main class and calls its onEnable, so the plug-in is ready before the
        // test's first line.
        server = new Server(dir, new PrintStream(out, true));
    }

    @AfterEach
    void restoreOut() {
        System.setOut(stdout);
    }

    private String run(String... lines) {
        // Cleared first, so the returned text holds only what these lines printed.
        out.reset();
        for (String line : lines) {
            server.line(line);
        }
        return out.toString();
    }

    private File playersFile() {
        return new File(dir, "plugins/XyploEconomy/Players.yml");
    }

    private int balance(String player) {
        // A missing account reads as 0 here, so tests that must tell a missing account from an
        // empty one use account() instead.
        return YamlConfiguration.loadConfiguration(playersFile()).getInt("accounts." + player + ".balance");
    }

    private String account(String player) {
        // Gives the account's section as text, or null when no such account exists.
        return YamlConfiguration.loadConfiguration(playersFile()).getString("accounts." + player);
    }

    @Test
    void joinCreatesAnAccountOnce() {
        assertTrue(run("join alice").contains("[xEconomy] Account was created for alice"));
        assertEquals(0, balance("alice"));
        run("op alice", "alice: /xe give alice 7");
        // A second join prints nothing and keeps the 7 points, so the existing account is left
        // alone.
        assertEquals("", run("join alice"));
        assertEquals(7, balance("alice"));
    }

    @Test
    void xeGivesHelpOnlyWithPermission() {
        run("join alice", "join bob", "op alice");
        assertTrue(run("alice: /xe").contains("[alice] [xEconomy] Possible commands:"));
        assertTrue(run("bob: /xe").contains("[bob] [xEconomy] You don't have permission to do that!"));
    }

    @Test
    void setGiveAndTakeChangeTheBalance() {
        run("join alice", "op alice");
        assertTrue(run("alice: /xe set alice 10").contains("[alice] [xEconomy] You set alice's points to 10"));
        assertTrue(run("alice: /xe give alice 5").contains("[alice] [xEconomy] You gave alice 5 points."));
        assertTrue(run("alice: /xe take alice 3").contains("[alice] [xEconomy] You took 3 points from alice"));
        // Set to 10, plus 5, minus 3 gives 12.
        assertEquals(12, balance("alice"));
    }

    @Test
    void checkAndGiveTellAMissingAccount() {
        run("join alice", "op alice");
        assertTrue(run("alice: /xe check alice").contains("alice does have an account."));
        assertTrue(run("alice: /xe check ghost").contains("ghost doesn't have an account."));
        assertTrue(run("alice: /xe give ghost 5").contains("ghost doesn't have an account."));
        // The failed give must not have created the account.
        assertNull(account("ghost"));
    }

    @Test
    void payMovesPointsWithinTheBalance() {
        run("join alice", "join bob", "op alice", "alice: /xe give alice 10");
        String told = run("alice: /xe pay bob 4");
        assertTrue(told.contains("[alice] [xEconomy] You paid 4 to bob"));
        assertTrue(told.contains("[bob] [xEconomy] alice paid you 4"));
        // After paying 4, alice holds 6, so 7 is refused.
        assertTrue(run("alice: /xe pay bob 7").contains("[alice] [xEconomy] You don't have enough points to do that!"));
        run("alice: /xe pay ghost 2");
        assertTrue(run("alice: /xe pay bob -3").contains("[alice] [xEconomy] You don't have enough points to do that!"));
        run("alice: /xe pay alice 5");
        // Only the first payment counted: alice keeps 10 − 4 = 6 and bob has 4.
        assertEquals(6, balance("alice"));
        assertEquals(4, balance("bob"));
        assertNull(account("ghost"));
    }

    @Test
    void moneyAndBalShowBalances() {
        run("join alice", "join bob", "op alice", "alice: /xe give alice 2", "alice: /xe give bob 3");
        assertTrue(run("alice: /money").contains("[alice] [xEconomy] Balance: 2"));
        assertTrue(run("alice: /bal").contains("[alice] [xEconomy] Balance: 2"));
        assertTrue(run("alice: /money bob").contains("[alice] [xEconomy] Balance: 3"));
        assertTrue(run("alice: /money ghost").contains("ghost doesn't have an account."));
        // Typed at the console, so the message carries no "[name] " prefix, which only Player
        // adds.
        assertTrue(run("money").contains("[xEconomy] That player isn't in the players file!"));
        assertTrue(run("alice: /money bob alice").contains("[alice] [xEconomy] Usage: /money <player>"));
    }

    @Test
    void reloadAllReadsPlayersFromDisk() throws Exception {
        run("join alice", "op alice");
        // Replaces the file behind the plug-in's back; reloadAll must reread it for /money to show
        // 42.
        java.nio.file.Files.writeString(playersFile().toPath(), "accounts:\n  alice:\n    balance: 42\n");
        Files.reloadAll();
        assertTrue(run("alice: /money").contains("Balance: 42"));
    }

    @Test
    void apiReturnsTheNewFigures() {
        run("join alice", "join bob");
        // The join line created this Player in the stub server, so getPlayerExact finds it.
        Player alice = Bukkit.getPlayerExact("alice");
        assertEquals(8, XyploEconomyAPI.setPoints(alice, "alice", 8));
        assertEquals(10, XyploEconomyAPI.givePoints(alice, "alice", 2));
        assertEquals(7, XyploEconomyAPI.takePoints(alice, "alice", 3));
        assertEquals(5, XyploEconomyAPI.payMoney(alice, "bob", 5));
        // 8, plus 2, minus 3, minus the 5 paid to bob leaves 2.
        assertEquals(2, XyploEconomyAPI.getMoney(alice, "alice"));
        assertEquals(5, balance("bob"));
    }
}
