/*
 * Talks to bida-server over HTTP on daemon worker threads. burn submits a job: run posts the
 * video's canonical URL and then polls until the job reports ready or failed, or until the
 * configured deadline passes. call performs one request and turns the HTTP status into either a
 * JSON object or an IOException, and any throwable from run becomes a service_down Result. ACTIVE
 * counts burns submitted and not yet finished, for /bida status. Phase changes and the final
 * Result are both passed to the server's func_152344_a, so the callbacks never run on the worker.
 */
package com.solvavel.bida;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * HTTP client for bida-server: POST /api/burn, then poll GET /api/burn/{id}
 * until the job is terminal. Everything here blocks, so it runs off the
 * server thread; the callbacks are marshalled back onto it.
 */
public final class BurnService {

    /**
     * Cached pool: each burn gets its own thread, reused when idle, with no cap on how many run at
     * once; the daemon flag keeps these threads from holding the JVM open.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "bida-burn");
        t.setDaemon(true);
        return t;
    });

    /**
     * Incremented before submit and decremented in the task's finally, so the count covers queued
     * and running burns but not a result still waiting for its callback.
     */
    private static final AtomicInteger ACTIVE = new AtomicInteger();

    private BurnService() {
    }

    /** The outcome of one burn, as handed to the completion callback. */
    public static final class Result {
        /** true = disc burns; false = {@link #error} is the error code. */
        public final boolean ok;
        /** bida-server error code, or service_down / download_failed, when !ok. */
        public final String error;
        public final String id;
        public final String title;
        public final int duration;
        /** The audio URL — built from audioBaseUrl when that is configured. */
        public final String audioUrl;

        /**
         * Package-private, so Results come only from run and fail.
         */
        Result(boolean ok, String error, String id, String title, int duration, String audioUrl) {
            this.ok = ok;
            this.error = error;
            this.id = id;
            this.title = title;
            this.duration = duration;
            this.audioUrl = audioUrl;
        }

        /**
         * Failure carrying only an error code; id, title and audioUrl are null and duration is 0,
         * so callers must check ok before reading them.
         */
        static Result fail(String error) {
            return new Result(false, error, null, null, 0, null);
        }
    }

    public static int activeJobs() {
        return ACTIVE.get();
    }

    public static void burn(String videoId, Consumer<Result> done) {
        burn(videoId, null, done);
    }

    /**
     * Burn one YouTube video. {@code phase} gets bida-server's job status
     * each time it changes, except the terminal "ready" and "failed".
     * {@code phase} and {@code done} run on the server thread.
     */
    public static void burn(String videoId, Consumer<String> phase, Consumer<Result> done) {
        ACTIVE.incrementAndGet();
        POOL.submit(() -> {
            Result r;
            try {
                r = run(videoId, phase);
            } catch (Throwable t) {
                Bida.log().warn("bida: burn {} failed: {}", videoId, t.toString());
                r = Result.fail("service_down");
            } finally {
                ACTIVE.decrementAndGet();
            }
            // Effectively final copy, needed because r is assigned in more than one branch and the
            // lambda cannot capture it directly.
            Result fr = r;
            // Reached on every path, so done runs once per burn.
            FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(() -> done.accept(fr));
        });
    }

    private static Result run(String videoId, Consumer<String> phase) throws IOException, InterruptedException {
        // Trailing slashes are stripped so that a base ending in "/" or "//" still joins
        // "/api/burn" with a single slash.
        String base = Config.serviceUrl.replaceAll("/+$", "");

        // Hand bida-server the canonical URL of the video.
        String body = "{\"url\":\"" + YouTubeUrl.canonical(videoId) + "\"}";
        JsonObject job = call("POST", base + "/api/burn", body);

        // With burnTimeoutSeconds 300 the deadline is now + 300000 ms. It is checked only after
        // the status checks, so a job that turns ready on the last poll still succeeds.
        long deadline = System.currentTimeMillis() + Config.burnTimeoutSeconds * 1000L;
        String lastPhase = null;
        while (true) {
            String status = str(job, "status");
            // A phase is forwarded only when it differs from the last one sent and is not
            // terminal: statuses A, A, B, ready give two calls, A then B.
            if (phase != null && status != null && !status.equals(lastPhase)
                    && !"ready".equals(status) && !"failed".equals(status)) {
                lastPhase = status;
                FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(() -> phase.accept(status));
            }
            if ("ready".equals(status)) {
                String url = str(job, "audio_url");
                // A configured audio base overrides the reported URL.
                if (!Config.audioBaseUrl.isEmpty())
                    url = Config.audioBaseUrl + str(job, "id") + ".ogg";
                return new Result(true, null, str(job, "id"), str(job, "title"),
                        job.has("duration") && !job.get("duration").isJsonNull() ? job.get("duration").getAsInt() : 0,
                        url);
            }
            if ("failed".equals(status)) {
                String err = str(job, "error");
                // A failed job without an error field reports download_failed.
                return Result.fail(err == null ? "download_failed" : err);
            }
            if (System.currentTimeMillis() > deadline)
                return Result.fail("download_failed");

            // Ticks are converted at 50 ms each: the default pollTicks of 40 sleeps 2000 ms
            // between polls. pollTicks is re-read on each pass, so a reload changes the interval
            // mid-burn.
            Thread.sleep(Config.pollTicks * 50L);
            // The fresh job goes back through the status checks at the top of the loop.
            job = call("GET", base + "/api/burn/" + videoId, null);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /**
     * Every request carries the bearer token and User-Agent, and a non-null body makes it a JSON
     * write. 401/403, 404 and 5xx throw, 400 becomes a synthetic failed job, and anything else,
     * other 4xx included, must parse as a JSON object or throws.
     */
    private static JsonObject call(String method, String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        c.setRequestProperty("Authorization", "Bearer " + Config.serviceToken);
        c.setRequestProperty("User-Agent", Bida.MODID + "/" + Bida.VERSION);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        // For 400 and above the error stream is read instead; a null stream reads as empty text.
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        String text = in == null ? "" : read(in);
        if (code == 401 || code == 403)
            throw new IOException("bida-server refused the token (" + code + ")");
        // A 400 is read as a failed job with error not_youtube.
        if (code == 400) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "failed");
            o.addProperty("error", "not_youtube");
            return o;
        }
        if (code >= 500 || code == 404)
            throw new IOException("bida-server answered " + code);
        try {
            // Parse errors and non-object JSON both surface as RuntimeExceptions and are turned
            // into IOException, so run's caller sees a single failure type.
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("bida-server sent no JSON (" + code + ")");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        // Chunks are collected as raw bytes and decoded once at the end, so a UTF-8 character
        // split across two 4096-byte reads stays intact.
        while ((n = in.read(b)) > 0)
            buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Cheap connectivity probe for /bida status. */
    public static String health() {
        // No token is sent. A 200 gives "ok", any other code gives "http <code>", and a connection
        // failure gives "unreachable" with the exception message.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(
                    Config.serviceUrl.replaceAll("/+$", "") + "/healthz").openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setRequestProperty("User-Agent", Bida.MODID + "/" + Bida.VERSION);
            int code = c.getResponseCode();
            return code == 200 ? "ok" : "http " + code;
        } catch (IOException e) {
            return "unreachable (" + e.getMessage() + ")";
        }
    }

    /** Nothing to stop; the worker threads are daemons. */
    public static void shutdown() {
    }
}
