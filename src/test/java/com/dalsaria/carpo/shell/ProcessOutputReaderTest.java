/*
 * Feeds ProcessOutputReader real and fake processes and checks how often its callback fires, and
 * what the callback gets: the error, and the stdout lines.
 */
package com.dalsaria.carpo.shell;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The carpo shell installers read a command's output through ProcessOutputReader. */
public class ProcessOutputReaderTest {

    /**
     * The 20-second timeout fails the test instead of hanging it if the reader stalls on the
     * child's output.
     */
    @Test(timeout = 20000)
    public void readsLongStdoutBeforeStderrEnds() throws Exception {
        // Writes 50000 lines of "Success" (8 bytes each, 400000 bytes) to stdout, and only then
        // one line to stderr. The child reaches the stderr line only once its stdout is being
        // read.
        Process process = new ProcessBuilder("sh", "-c", "yes Success | head -n 50000; echo done >&2").start();
        List<List<String>> results = new ArrayList<>();
        new ProcessOutputReader(process, (error, lines) -> results.add(lines)).run();
        // A single callback carries all 50000 lines.
        assertEquals(1, results.size());
        assertEquals(50000, results.get(0).size());
    }

    @Test
    public void readErrorIsReportedOnce() {
        // Every read of stdout throws; stderr is empty and the exit value is 0.
        Process process = new Process() {
            @Override public OutputStream getOutputStream() { return new ByteArrayOutputStream(); }
            @Override public InputStream getInputStream() {
                return new InputStream() {
                    @Override public int read() throws IOException { throw new IOException("closed"); }
                };
            }
            @Override public InputStream getErrorStream() { return new ByteArrayInputStream(new byte[0]); }
            @Override public int waitFor() { return 0; }
            @Override public int exitValue() { return 0; }
            @Override public void destroy() { }
        };
        List<String> errors = new ArrayList<>();
        new ProcessOutputReader(process, (error, lines) -> errors.add(error)).run();
        // The failing stdout produces exactly one error callback, not one per read attempt.
        assertEquals(1, errors.size());
    }
}
