/*
 * Drives the plugin end to end through the stub server: each run sets up ibicf.properties, feeds
 * "player action" lines on standard input and searches captured standard output for an expected
 * passage. Files sit in the working directory and System.in and System.out are swapped, so these
 * runs share that state.
 */
package com.lansazo;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.Test;

public class IBICFTest {
    /**
     * A null properties deletes the file so the plugin starts without one; the check is a
     * substring match, so printed may span consecutive output lines.
     */
    private static void expect(String properties, String lines, String printed) throws Exception {
        Files.deleteIfExists(Paths.get("ibicf.properties"));
        if(properties != null) Files.write(Paths.get("ibicf.properties"), properties.getBytes());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out));
        Server.main(null);
        assertTrue(out.toString().contains(printed));
    }

    @Test
    public void propertiesAreWrittenOnceThenRead() throws Exception {
        expect(null, "", "ibicf.properties\"\nIBICF ready.\nIBICF has been disabled.");
        expect("default_speed=1\nmax_speed=1", "a /fly\na /fly 2", "speed is 1.0!");
    }

    @Test
    public void flyStartsChangesAndStopsPerPlayer() throws Exception {
        // The expected text rejects both -11 and NaN with the maximum, so b's last push still
        // reflects /fly 2.
        expect(null, "a /fly\nb /fly\na /fly\na sneak\nb sneak\nb /fly 2\nb /fly -11\nb /fly NaN\nb sneak", "a: You have stopped flying!\na velocity: 0.0,0.0,0.0\nb velocity: 0.0,0.0,0.75\nb: You are now flying!\nb: Maximum speed is 10.0!\nb: Maximum speed is 10.0!\nb velocity: 0.0,0.0,2.0");
    }

    @Test
    public void permissionsNeedTheFlyNode() throws Exception {
        Files.write(Paths.get("permissions.properties"), "a=IBICF.fly".getBytes());
        expect("permissions=true\ndefault_speed=1\nmax_speed=1", "b /fly\na /fly", "b: You do not have permissions to fly!\na: You are now");
    }

    @Test
    public void flyersArePushedOnlyWhenSneakingAndNotHurt() throws Exception {
        expect(null, "a sneak\na hurt\na /fly\na move\na sneak\na hurt", "0.0\na damage cancelled: false\na: You are now flying!\na velocity: 0.0,0.0,0.0\na velocity: 0.0,0.0,0.75\na damage cancelled: true");
    }

    @Test
    public void respawnBedAndPortalEndFlying() throws Exception {
        String flying = "a: You are now flying!\n";
        // Four separate start messages mean respawn, bed and portal each ended the flight.
        expect(null, "a /fly\na respawn\na /fly\na bed\na /fly\na portal\na /fly", flying + flying + flying + flying);
    }
}
