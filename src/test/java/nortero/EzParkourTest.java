/*
 * Drives the whole plug-in through Console.run with one script of player and tick actions per
 * test, then checks the printed output, the YAML files and the plug-in's static maps. Most tests
 * start from COURSE, which places course c's start, checkpoint and end with the tools, and RUN,
 * which carries Steve from start to end. restart wipes the statics and both files before each
 * test, because static maps outlive a Console.run in the same JVM.
 */
package nortero;

import nortero.utils.getTop;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import org.bukkit.Console;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each job of the plug-in as the stand-in server's console drives it, then the rules they rest on.
 */
class EzParkourTest {
    /**
     * Must match the folder Console builds as plugins/<name>, or restart deletes the wrong files.
     */
    static final File DATA = new File("plugins/EzParkour");
    /**
     * Name-based UUID of "OfflinePlayer:Steve"; the record checks read Steve's time under it, so
     * it has to equal the id the joined Steve gets.
     */
    static final UUID STEVE = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8));
    /** Course "c": start at 10 65 10, checkpoint at 20 65 10, end at 30 65 10; Steve has joined. */
    static final String[] COURSE = {"join Admin op", "Admin /ezparkour get",
            "Admin slot 0", "Admin click 10 64 10", "Admin anvil c", "Admin slot 1", "Admin click 20 64 10", "Admin anvil c",
            "Admin slot 2", "Admin click 30 64 10", "Admin anvil c", "join Steve"};
    /** Steve's run over course "c" of 4 ticks, 0:00.20. */
    static final String[] RUN = {"Steve move 10 65 10", "tick 5", "Steve move 30 65 10", "tick 5"};

    /** A new server starts the plug-in's statics anew, and the data folder is empty at first. */
    @BeforeEach
    void restart() {
        hashMap.pointsBlocksLocations.clear();
        hashMap.getRunningPlayers().clear();
        hashMap.getTimers().clear();
        PlayerListener.checkPoint.clear();
        PlayerListener.startPoint.clear();
        // Without these files onEnable creates them empty; job17 relies on them lasting between
        // its two server() calls.
        new File(DATA, "playersTimeData.yml").delete();
        new File(DATA, "leaderboard.yml").delete();
    }

    /**
     * Joins all parts into one newline-separated script and returns everything printed; Console
     * prints each action's exception as "error: …", so any such line fails the test, with the
     * output as the message.
     */
    static String server(String[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String input = String.join("\n", Stream.of(parts).flatMap(Stream::of).toArray(String[]::new));
        Console.run(new BufferedReader(new StringReader(input)), new PrintStream(out, true, StandardCharsets.UTF_8));
        assertFalse(out.toString(StandardCharsets.UTF_8).contains("error:"), out.toString(StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    static String[] lines(String... lines) {
        return lines;
    }

    @Test
    void job1_startEnablesFilesListenerCommandAndPoll() throws Exception {
        String out = server(lines("join Admin op", "Admin /ezparkour get", "Admin click 10 64 10", "Admin anvil c",
                "Admin /ezparkour info", "tick 5", "list"));
        assertTrue(new File(DATA, "playersTimeData.yml").exists() && new File(DATA, "leaderboard.yml").exists());
        assertTrue(out.contains("startPoint_c="), out);
        assertTrue(out.contains("particles REDSTONE YELLOW"), out);
    }

    @Test
    void job2_getGivesTheFourTools() throws Exception {
        String out = server(lines("join Admin", "Admin /ezparkour get", "list"));
        assertTrue(out.contains("""
                  slot 0: YELLOW_STAINED_GLASS_PANE §estartPoint
                  slot 1: GREEN_STAINED_GLASS_PANE §acheckPoint
                  slot 2: RED_STAINED_GLASS_PANE §cendPoint
                  slot 3: FLOWER_BANNER_PATTERN §6leaderboard
                """), out);
        assertFalse(out.contains("<get|info>"), out);
    }

    @Test
    void job3_infoSendsThePoints() throws Exception {
        String out = server(COURSE, lines("Admin /ezparkour info"));
        assertTrue(out.contains("[Admin] {") && out.contains("c=world(30.0, 65.0, 10.0)"), out);
        assertFalse(out.contains("<get|info>"), out);
    }

    @Test
    void job4_usageForConsoleNoAndUnknownSubcommand() throws Exception {
        String out = server(lines("console /ezparkour get", "join A", "A /ezparkour", "A /ezparkour fly"));
        assertTrue(out.contains("[console] /ezparkour <get|info>"), out);
        // Counts occurrences by splitting on the escaped usage text: one for the bare command, one
        // for the unknown subcommand fly.
        assertEquals(2, out.split("\\[A] /ezparkour <get\\|info>").length - 1, out);
    }

    @Test
    void job5_startToolNamesOnceAndOnlyForOps() throws Exception {
        // A second start named c is refused and the first stays at 10 65 10; Steve joined without
        // op, so no dialog opened for him and his anvil line gets the no-dialog notice.
        String out = server(COURSE, lines("Admin slot 0", "Admin click 0 70 0", "Admin anvil c",
                "Steve /ezparkour get", "Steve click 5 64 5", "Steve anvil x", "Admin /ezparkour info"));
        assertTrue(out.contains("startPoint_c=world(10.0, 65.0, 10.0)"), out);
        assertTrue(out.contains("[Admin] §cТакое имя уже существует"), out);
        assertTrue(out.contains("> Steve anvil x\nno dialog is open"), out);
        assertFalse(out.contains("startPoint_x"), out);
    }

    @Test
    void job6_checkpointToolNeedsAStart() throws Exception {
        String out = server(COURSE, lines("Admin slot 1", "Admin click 0 64 0", "Admin anvil x", "Admin /ezparkour info"));
        assertTrue(out.contains("checkPoint_c=world(20.0, 65.0, 10.0)"), out);
        assertTrue(out.contains("[Admin] §cТакого имени не найдено") && !out.contains("checkPoint_x"), out);
    }

    @Test
    void job7_endPointToolNeedsAStart() throws Exception {
        String out = server(COURSE, lines("Admin slot 2", "Admin click 0 64 0", "Admin anvil x", "Admin /ezparkour info"));
        assertTrue(out.contains("c=world(30.0, 65.0, 10.0)"), out);
        assertTrue(out.contains("[Admin] Такого имени не найдено") && !out.contains("x=world"), out);
    }

    @Test
    void job8_leaderboardToolNeedsTheCourseInTheLeaderboard() throws Exception {
        String place = "Admin slot 3\nAdmin click 12 64 12\nAdmin anvil c\nlist";
        // The same placement runs twice: before RUN, course c has no leaderboard entry and is
        // refused; after it, one header stand tagged c and LD appears at 64 + 1.5 = 65.5.
        String out = server(COURSE, lines(place), RUN, lines(place));
        assertTrue(out.contains("[Admin] §cТакого имени не найдено"), out);
        assertEquals(1, out.split("armor stand at world\\(12.0, 65.5, 12.0\\) tags \\[c, LD] named §bТаблица лидеров паркура в §ac").length - 1, out);
    }

    @Test
    void job9_standingOnTheStartBeginsOneRun() throws Exception {
        // 0:00.70 is Timer's form of 14 ticks: 14 / 20 % 60 = 0 seconds, 14 % 20 * 5 = 70
        // hundredths.
        String out = server(COURSE, lines("Steve /ezparkour get", "Steve move 10 65 10", "tick 15", "list"));
        assertTrue(out.contains("""
                player Steve at world(10.0, 65.0, 10.0) shown 0:00.70
                  slot 0: COMPASS §aВернуться к чекпоинту
                  slot 8: REDSTONE §aНачать сначала
                particles"""), out);
    }

    @Test
    void job10_reachingACheckpointMovesIt() throws Exception {
        String out = server(COURSE, lines("Steve move 10 65 10", "tick 5", "Steve move 20 65 10", "tick 5",
                "Steve move 0 64 0", "Steve click", "list"));
        // The compass returns Steve to the reached checkpoint 20 65 10 shifted by one on X and Z.
        assertTrue(out.contains("player Steve at world(21.0, 65.0, 11.0)"), out);
    }

    @Test
    void job11_returnItemGoesToTheCheckpointWhileOneIsSet() throws Exception {
        // Before any checkpoint the compass goes to the start shifted the same way, 11 65 11;
        // after RUN ends the run, the click leaves Steve at 0 64 0.
        String out = server(COURSE, lines("Steve move 10 65 10", "tick 5", "Steve move 0 64 0", "Steve click", "list"),
                RUN, lines("Steve move 0 64 0", "Steve click", "list"));
        assertTrue(out.contains("player Steve at world(11.0, 65.0, 11.0)"), out);
        assertTrue(out.contains("player Steve at world(0.0, 64.0, 0.0)"), out);
    }

    @Test
    void job12_restartItemEndsTheRunAtTheStart() throws Exception {
        // One tick after the restart click the subtitle still reads 0:00.95 (19 ticks), so the old
        // count has stopped; back at the start, 11 65 11, he gets a new run showing 0:00.25 (5
        // ticks) five ticks later.
        String out = server(COURSE, lines("Steve move 10 65 10", "tick 20", "Steve move 40 64 0", "Steve slot 8",
                "Steve click", "tick 1", "list", "tick 5", "list"));
        assertTrue(out.contains("player Steve at world(11.0, 65.0, 11.0) shown 0:00.95"), out);
        assertTrue(out.contains("player Steve at world(11.0, 65.0, 11.0) shown 0:00.25"), out);
    }

    @Test
    void job13_finishKeepsTheBestTimeATieIsNotBeaten() throws Exception {
        // Three finishes: 9 ticks (0:00.45) sets the first record, RUN's 4 ticks (0:00.20) beats
        // it, and a second RUN ties at 4 and is reported as not beaten, so intTime stays 4.
        String out = server(COURSE, lines("Steve move 10 65 10", "tick 10", "Steve move 30 65 10", "tick 25", "list"), RUN, RUN);
        assertTrue(out.contains("[Steve] §7Новый личный рекорд 0:00.45 §7паркур в §ac"), out);
        assertTrue(out.contains("player Steve at world(30.0, 65.0, 10.0) shown 0:00.45"), out);
        assertTrue(out.contains("[Steve] §7Новый личный рекорд 0:00.20 §7паркур в §ac"), out);
        assertTrue(out.contains("[Steve] §7Личный рекорд 0:00.20 §7не побит"), out);
        assertEquals(4, EzParkour.getInstance().getPlayersTimeDataConfig().getInt("Players|" + STEVE + "|c|time|intTime"));
        assertFalse(PlayerListener.checkPoint.containsKey(STEVE));
        assertTrue(hashMap.getRunningPlayers().isEmpty());
    }

    @Test
    void job14_hologramRowsShowTheTopFive() throws Exception {
        // Five rows 0.5 apart going down from 65.0: Steve's one time, then four empty rows.
        String out = server(COURSE, RUN, lines("Admin slot 3", "Admin click 12 64 12", "Admin anvil c"), RUN, lines("list"));
        assertTrue(out.contains("""
                armor stand at world(12.0, 65.0, 12.0) tags [] named Steve - 0:00.20
                armor stand at world(12.0, 64.5, 12.0) tags [] named §7Нет результата
                armor stand at world(12.0, 64.0, 12.0) tags [] named §7Нет результата
                armor stand at world(12.0, 63.5, 12.0) tags [] named §7Нет результата
                armor stand at world(12.0, 63.0, 12.0) tags [] named §7Нет результата
                """), out);
    }

    @Test
    void job15_quittingStopsTheRun() throws Exception {
        // 20 more ticks after quitting leave Time at 4, so the quit stopped the timer.
        server(COURSE, lines("Steve move 10 65 10", "tick 5", "Steve quit", "tick 20"));
        assertEquals(4, hashMap.getTimers().get(STEVE).Time);
        assertFalse(hashMap.getRunningPlayers().containsKey(STEVE));
    }

    @Test
    void job16_pointsAreOutlinedInTheirColours() throws Exception {
        // Each outline is a box of half-size 2 around its point, with 9 spots per edge from -2 to
        // 2 at a step of 0.5; cubeEffect keeps only spots with two or more coordinates on a face,
        // 12 edges × 7 inner spots + 8 corners = 92.
        String out = server(COURSE, lines("tick 5", "list"));
        assertTrue(out.contains("""
                particles REDSTONE GREEN: 92 spanning 18.0..22.0 63.0..67.0 8.0..12.0
                particles REDSTONE RED: 92 spanning 28.0..32.0 63.0..67.0 8.0..12.0
                particles REDSTONE YELLOW: 92 spanning 8.0..12.0 63.0..67.0 8.0..12.0
                """), out);
    }

    @Test
    void job17_recordsAndLeaderboardSurviveARestart() throws Exception {
        // The second start reads Steve's stored 0:00.20 back, so the leaderboard tool accepts c
        // and an equal time is not a new record.
        server(COURSE, RUN);
        // The named points live in memory alone, so the new start names the course again.
        hashMap.pointsBlocksLocations.clear();
        String out = server(COURSE, lines("Admin slot 3", "Admin click 12 64 12", "Admin anvil c", "list"), RUN);
        assertTrue(out.contains("named §bТаблица лидеров паркура в §ac"), out);
        assertTrue(out.contains("[Steve] §7Личный рекорд 0:00.20 §7не побит"), out);
    }

    @Test
    void eachPlayerKeepsTheirOwnStartAndCheckpoint() throws Exception {
        // Alex runs course "d", 30 blocks further on Z, while Steve is between c's checkpoint and end.
        String out = server(COURSE, lines("Admin slot 0", "Admin click 10 64 40", "Admin anvil d", "Admin slot 1",
                "Admin click 20 64 40", "Admin anvil d", "Admin slot 2", "Admin click 30 64 40", "Admin anvil d",
                "join Alex", "Steve move 10 65 10", "tick 5", "Steve move 20 65 10", "tick 5", "Steve move 0 64 0",
                "Alex move 10 65 40", "tick 5", "Alex move 20 65 40", "tick 5", "Steve click", "list",
                "Alex move 30 65 40", "tick 5", "Steve move 0 64 0", "Steve click", "list",
                "Steve slot 8", "Steve click", "list"));
        // Both compass clicks land at c's checkpoint, 21 65 11, though Alex reaches d's checkpoint
        // and end in between; the restart item still takes Steve to c's start.
        assertEquals(2, out.split("player Steve at world\\(21.0, 65.0, 11.0\\)").length - 1, out);
        assertTrue(out.contains("player Steve at world(11.0, 65.0, 11.0)"), out);
    }

    @Test
    void topFiveIsFastestFirstAndCutAtFive() throws Exception {
        // An empty script only enables and disables the plug-in, so getInstance and its configs
        // exist for the direct calls below.
        server();
        var times = EzParkour.getInstance().getPlayersTimeDataConfig();
        // Seven players' times on course "c"; 0 is no result.
        List<Integer> runs = List.of(6, 3, 0, 5, 1, 4, 2);
        for (int i = 0; i < runs.size(); i++) {
            times.set("Players|" + new UUID(0, i) + "|c|time|intTime", runs.get(i));
        }
        getTop.getTop("c");
        var board = EzParkour.getInstance().getLeaderboardConfig();
        assertEquals(5, board.getConfigurationSection("Map.c").getKeys(false).size());
        for (int rank = 1; rank <= 5; rank++) {
            // runs.indexOf(rank) finds the player whose time equals the rank: ranks 1 to 5 are
            // players 4, 6, 1, 5 and 3; player 0's 6 is cut, and player 2's 0 gets no place.
            assertEquals(rank, board.getInt("Map.c." + rank + "." + new UUID(0, runs.indexOf(rank))));
        }
    }
}
