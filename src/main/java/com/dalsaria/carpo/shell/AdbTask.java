/*
 * Runs one command off the calling thread. run starts the process and queues a ProcessOutputReader
 * on the same executor, and AdbTaskCallback turns the output into the callback's result.
 */
package com.dalsaria.carpo.shell;

import com.dalsaria.carpo.shell.callback.ResultCallback;
import com.dalsaria.carpo.shell.parser.ResultParser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdbTask implements Runnable {
    String command;
    String[] commandArgs;
    ResultParser outputParser;
    ResultCallback callback;
    private ExecutorService executor;
    private boolean shutdownWhenDone;

    private AdbTask(String command,ResultParser outputParser,ResultCallback callback){
        this.outputParser = outputParser;
        this.callback = callback;
        this.command = command;
    }

    public static AdbTask create(String command,ResultCallback callback,ResultParser outputParser){
        return new AdbTask(command,outputParser,callback);
    }

    /**
     * The joined string is used only as the logged command text. exec receives the array, so
     * arguments containing spaces stay whole.
     */
    public static AdbTask create(String[] commandArgs,ResultCallback callback,ResultParser outputParser){
        AdbTask task = new AdbTask(joinArgs(commandArgs),outputParser,callback);
        task.commandArgs = commandArgs;
        return task;
    }

    private static String joinArgs(String[] args) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(args[i]);
        }
        return builder.toString();
    }

    /**
     * With a null or shut-down executor this returns without running or reporting anything. An
     * executor passed in here is not shut down by this task.
     */
    public void execute(ExecutorService executor) {
        if (executor == null || executor.isShutdown()) {
            return;
        }
        this.executor = executor;
        this.executor.execute(this);
    }

    /**
     * Creates a new two-thread pool per task. The reader can start on the second thread, and
     * shutdown after run still lets the already queued reader finish.
     */
    public void start() {
        shutdownWhenDone = true;
        execute(Executors.newFixedThreadPool(2));
    }

    private void shutdownExecutor() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }
    @Override
    public void run() {
        runCommand();
        if (shutdownWhenDone) {
            shutdownExecutor();
        }
    }

    private void runCommand(){
        Process process = null;
        try {
            // exec splits the single-string form on whitespace. A failure to start the process or
            // queue the reader goes to onError, and no reader runs.
            process = commandArgs != null ? Runtime.getRuntime().exec(commandArgs) : Runtime.getRuntime().exec(command);
            executor.execute(new ProcessOutputReader(process,new AdbTaskCallback(this,process)));
        }catch (Exception e) {
            if (callback != null) {
                callback.onError(e.toString());
            }
        }
    }


}
