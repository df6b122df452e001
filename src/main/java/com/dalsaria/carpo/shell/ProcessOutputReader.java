package com.dalsaria.carpo.shell;

import com.dalsaria.carpo.shell.callback.OutputListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Drains a process's stderr and stdout at the same time, then hands both to the listener.
 */
public class ProcessOutputReader implements Runnable {
    OutputListener callback;
    Process process;

    StringBuffer output = null;
    public ProcessOutputReader(Process process, OutputListener callback) {
        this.process = process;
        this.callback = callback;
        output = new StringBuffer();
    }

    @Override
    public void run() {
        // Stderr is drained on its own thread while stdout is read here, so that neither pipe fills
        // up and stalls the process.
        final BufferedReader errReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        final StringBuffer error = new StringBuffer();
        List<String> lines = new ArrayList();
        Thread errDrain = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String errorLine;
                    while ((errorLine = errReader.readLine()) != null){
                        // Error lines are joined with no separator between them.
                        error.append(errorLine);
                    }
                } catch (IOException e) {
                    // stderr ends here; what was read stays in error
                }
            }
        });
        try {
            errDrain.start();
            String line;
            while ((line = inputStreamReader.readLine()) != null) {
               lines.add(line);
            }
            errDrain.join();
        } catch (IOException e) {
            // what was read before the error is reported once, by the finally block
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }finally {
            // the listener is notified here once on every path, a read error included
            if (this.callback != null) {
                this.callback.onLine(error.toString(),lines);
            }
            try {
                errReader.close();
                inputStreamReader.close();
            } catch (IOException e) {

            }

        }
    }
}
