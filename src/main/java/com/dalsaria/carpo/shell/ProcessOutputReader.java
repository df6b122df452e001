package com.dalsaria.carpo.shell;

import com.dalsaria.carpo.shell.callback.OutputListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Drains a finished process's stderr and stdout, then hands both to the listener.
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
        // Stderr is read to its end before stdout is read.
        BufferedReader errReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        StringBuffer error = new StringBuffer();
        List<String> lines = new ArrayList();
        try {
            String errorLine;
            while ((errorLine = errReader.readLine()) != null){
                // Error lines are joined with no separator between them.
                error.append(errorLine);
            }
            String line;
            while ((line = inputStreamReader.readLine()) != null) {
               lines.add(line);
            }
        } catch (IOException e) {
            // what was read before the error is reported once, by the finally block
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
