package com.tv.wellavex.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import com.tv.wellavex.utils.AppResUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The app's host for a person: runs the app under Robolectric from the manifest's launcher activity and
 * takes remote-control keys (up, down, left, right, enter, back, menu, wait) from the arguments, or from
 * standard input when there are none; "scan" is the user's phone scanning the QR code shown. After each step it prints the shown activity or dialog with its
 * visible texts and saves a PNG of the screen to out/step-N.png.
 * The local API server (stubs/server) is started first and the app reaches it through the JVM's http and https proxies.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = RemoteControl.TvResources.class)
public class RemoteControl {

    /** A TV has no touch screen: its views are out of touch mode, also before their window shows (in onCreate). */
    @Implements(Resources.class)
    public static class TvResources extends ShadowResources {
        @RealObject Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            return id != Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android")
                    && reflector(ResourcesReflector.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            boolean getBoolean(int id);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = new stubserver.ApiServer().start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        reachChatHost(port);
        // the test below runs in Robolectric's own class loader: the keys reach it as a property
        System.setProperty("remote.keys", String.join(" ", args));
        Result result = JUnitCore.runClasses(RemoteControl.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The https hosts go through the same proxy (a tunnel), where the chat host's certificate (chat.p12 of the data) is trusted. */
    public static void reachChatHost(int port) throws Exception {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("javax.net.ssl.trustStore", new File(stubserver.ApiServer.class.getResource("/chat.p12").toURI()).getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stubserver");
    }

    /** The device's Android id (16 hex digits), which its system sets at the first boot. */
    public static final String ANDROID_ID = "5c0e8a31f27d946b";

    /** What the device's system does at its first boot: it gives the device its Android id (Settings.Secure). */
    public static void firstBoot(Application app) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<Activity, Integer> requests = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final StringBuilder outside = new StringBuilder();
    private int step, startId;

    @Test
    public void run() throws Exception {
        // a TV has no touch screen: its windows start out of touch mode, so views can take focus
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // some screens animate without end: frames follow the clock, which moves in bounded slices
        ShadowChoreographer.setPaused(true);
        firstBoot(app);
        // a device has free storage (2 GB); Robolectric's file systems report none
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // and a package installer that takes APK files
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        apk.addDataScheme("file");
        apk.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apk);
        // Glide's set-up loads some hundred classes, which Robolectric instruments as they load (many times a device's
        // time): done before the launch, so that the splash's 500 ms real-time deadline measures the image's load
        com.bumptech.glide.Glide.get(app);
        // a device's player plays the streams it is given (Robolectric's needs to be told their length)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch, -1);
        show("start");
        String keys = System.getProperty("remote.keys", "").trim();
        if (keys.isEmpty()) {
            // the app goes on working while a person decides: its looper runs in real time until the next line
            BlockingQueue<String> lines = new LinkedBlockingQueue<>();
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                    for (String line; (line = in.readLine()) != null; ) lines.add(line);
                } catch (IOException ignored) {
                }
                lines.add("\0");
            });
            reader.setDaemon(true);
            reader.start();
            for (String line; !(line = nextLine(lines)).equals("\0"); ) {
                for (String key : line.trim().split("\\s+")) if (!key.isEmpty()) press(key);
            }
        } else {
            for (String key : keys.split("\\s+")) press(key);
        }
    }

    private String nextLine(BlockingQueue<String> lines) throws Exception {
        for (String line; ; settle(100)) if ((line = lines.poll()) != null) return line;
    }

    private void start(Intent intent, int requestCode) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        // BaseActivity's onCreate takes the app's touch flag from the window, which Robolectric keeps in touch mode;
        // a TV's is off, and it must be before the next lifecycle steps run the looper's tasks (data, focus)
        AppResUtils.setFlag(false);
        requests.put(controller.get(), requestCode);
        stack.push(controller.start().postCreate(null).resume().visible());
        settle(500);
    }

    /**
     * Lets the app work for the given real time with its clock in step (in slices of at most 100 ms): its network
     * threads and timers run in real time while the main looper runs what falls due, and its own services get the
     * requests started for them.
     */
    private void settle(long millis) throws Exception {
        long last = System.nanoTime(), end = last + millis * 1_000_000;
        while (last < end) {
            Thread.sleep(10);
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(Math.min(now - last, 100_000_000)));
            last = now;
            serve();
        }
        follow();
    }

    /** The system's part for the app's own services: each is created once and gets every start request. */
    @SuppressWarnings("unchecked")
    private void serve() throws Exception {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            ComponentName c = i.getComponent();
            if (c == null || !c.getPackageName().equals(app.getPackageName())) continue;
            ServiceController<? extends Service> service = services.get(c.getClassName());
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(c.getClassName()), i).create();
                services.put(c.getClassName(), service);
            }
            service.withIntent(i).startCommand(0, ++startId);
        }
    }

    /** Starts the app's activities that were asked for, notes the others (an installer), drops the finished ones. */
    private void follow() throws Exception {
        while (!stack.isEmpty()) {
            Activity top = stack.peek().get();
            ShadowActivity.IntentForResult asked = shadowOf(top).getNextStartedActivityForResult();
            Intent next = asked == null ? null : asked.intent;
            ResolveInfo found = next == null || next.getComponent() != null ? null : app.getPackageManager().resolveActivity(next, 0);
            if (found != null) next.setClassName(found.activityInfo.packageName, found.activityInfo.name);
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next, asked.requestCode);
            } else if (next != null) {
                outside.append("\n  started outside the app: ").append(next).append(' ').append(next.getData());
                if ("application/vnd.android.package-archive".equals(next.getType())) {
                    outside.append("\n  installed: ").append(install(app, next));
                }
            } else if (top.isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                Integer requestCode = requests.remove(done);
                if (stack.isEmpty()) continue;
                stack.peek().restart().start();
                // one started for a result hands it back before the one that asked resumes
                if (requestCode != null && requestCode >= 0) {
                    shadowOf(stack.peek().get()).callOnActivityResult(requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                stack.peek().resume();
            } else {
                return;
            }
        }
    }

    /**
     * The device's package installer once its user confirms: the APK's package (read from the APK) becomes installed,
     * with a launcher activity (the local server's APKs hold only their manifest), and the system announces it.
     */
    public static String install(Application app, Intent apk) {
        PackageInfo info = app.getPackageManager().getPackageArchiveInfo(apk.getData().getPath(), 0);
        if (info == null) return null;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(info.packageName, info.packageName + ".MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        sendAsSystem(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", info.packageName, null)));
        return info.packageName;
    }

    /**
     * Sends a broadcast as the system does: to the receivers registered in code and, while the app targets below
     * Android 8 (26), to a new instance of each manifest receiver whose filter matches (Robolectric's own delivery
     * drops the data scheme of manifest filters, and an addressed broadcast reaches the registered ones again).
     */
    public static void sendAsSystem(Application app, Intent intent) {
        app.sendBroadcast(intent);
        if (app.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) return;
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                ((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance())
                        .onReceive(app, new Intent(intent).setClassName(r.activityInfo.packageName, r.activityInfo.name));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void press(String key) throws Exception {
        if (stack.isEmpty()) return;
        if (key.equals("wait")) {
            settle(1000);
            show(key);
            return;
        }
        if (key.equals("scan")) {
            scan();
            settle(1000);
            show(key);
            return;
        }
        int code;
        switch (key) {
            case "up": code = KeyEvent.KEYCODE_DPAD_UP; break;
            case "down": code = KeyEvent.KEYCODE_DPAD_DOWN; break;
            case "left": code = KeyEvent.KEYCODE_DPAD_LEFT; break;
            case "right": code = KeyEvent.KEYCODE_DPAD_RIGHT; break;
            case "enter": code = KeyEvent.KEYCODE_DPAD_CENTER; break;
            case "back": code = KeyEvent.KEYCODE_BACK; break;
            case "menu": code = KeyEvent.KEYCODE_MENU; break;
            default: System.out.println("unknown key: " + key); return;
        }
        Dialog dialog = null;
        for (Dialog d : shownDialogs()) {
            if ((d.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) dialog = d;
        }
        View popup = null;
        for (View p : shownPopups()) {
            if ((((WindowManager.LayoutParams) p.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) popup = p;
        }
        View root = popup != null ? popup : dialog != null ? dialog.getWindow().getDecorView() : stack.peek().get().getWindow().getDecorView();
        boolean handled = dispatch(popup, dialog, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        View focused = root.findFocus();
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        if (!handled && direction != 0 && focused == null) {
            // what the window does with an arrow while nothing has focus: give the default view focus (other keys
            // leave it so: a view moved to another parent keeps its parents' focus path, which the keys follow)
            root.restoreDefaultFocus();
        } else if (!handled && direction != 0) {
            // what the window does with an arrow that no view took: move the focus, before the key goes up
            View next = focused.focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }
        dispatch(popup, dialog, new KeyEvent(KeyEvent.ACTION_UP, code));
        settle(500);
        show(key);
    }

    /** Hands a key to the window on top: a popup, else a dialog, else the top activity. */
    private boolean dispatch(View popup, Dialog dialog, KeyEvent event) {
        return popup != null ? popup.dispatchKeyEvent(event) : dialog != null ? dialog.dispatchKeyEvent(event)
                : stack.peek().get().dispatchKeyEvent(event);
    }

    /** The showing dialogs over the top activity, lowest first: its window's and those of system windows (over all). */
    private List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context owner = d.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            if (d.isShowing() && !stack.isEmpty() && (owner == stack.peek().get()
                    || d.getWindow().getAttributes().type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW)) {
                shown.remove(d); // a dialog shown again is on top
                shown.add(d);
            }
        }
        return shown;
    }

    /** The showing popup windows (panels) over the top activity's window, lowest first: their root views. */
    private List<View> shownPopups() {
        List<View> shown = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) v.getLayoutParams();
            if (!stack.isEmpty() && at.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && at.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                    && at.token == stack.peek().get().getWindow().getDecorView().getWindowToken()) shown.add(v);
        }
        return shown;
    }

    private void show(String key) throws Exception {
        step++;
        StringBuilder out = new StringBuilder();
        if (stack.isEmpty()) {
            System.out.println("[" + step + " " + key + "] the app has finished");
            return;
        }
        Activity activity = stack.peek().get();
        out.append('[').append(step).append(' ').append(key).append("] ").append(activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        texts(root, out);
        for (Dialog dialog : shownDialogs()) {
            out.append("\n  dialog ").append(dialog.getClass().getName());
            texts(dialog.getWindow().getDecorView(), out);
        }
        for (View popup : shownPopups()) {
            out.append("\n  popup window");
            texts(popup, out);
        }
        System.out.println(out.append(outside));
        outside.setLength(0);
        File dir = new File("out");
        dir.mkdirs();
        View screen = activity.getWindow().getDecorView();
        int w = screen.getWidth() > 0 ? screen.getWidth() : 1280, h = screen.getHeight() > 0 ? screen.getHeight() : 720;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        List<View> windows = new ArrayList<>();
        for (Dialog dialog : shownDialogs()) windows.add(dialog.getWindow().getDecorView());
        windows.addAll(shownPopups());
        for (View decor : windows) {
            // each window where its gravity places it
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) decor.getLayoutParams();
            Rect frame = new Rect();
            Gravity.apply(at.gravity, decor.getWidth(), decor.getHeight(), new Rect(0, 0, w, h), at.x, at.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            decor.draw(canvas);
            canvas.restore();
        }
        // a video surface lies under its window, which leaves a hole over it (a dialog's too, through the windows below):
        // the display shows black there until a frame
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.DST_OVER);
        try (FileOutputStream png = new FileOutputStream(new File(dir, "step-" + step + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    /** The user's phone scans the QR code of the top window that shows one and opens its address (the local server speaks http). */
    private void scan() {
        List<View> windows = new ArrayList<>();
        windows.add(stack.peek().get().getWindow().getDecorView());
        for (Dialog dialog : shownDialogs()) windows.add(dialog.getWindow().getDecorView());
        windows.addAll(shownPopups());
        for (int i = windows.size() - 1; i >= 0; i--) {
            String url = qrCode(windows.get(i));
            if (url == null) continue;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url.replaceFirst("^https:", "http:")).openConnection();
                outside.append("\n  scanned by the phone: ").append(url).append(" (").append(c.getResponseCode()).append(')');
            } catch (IOException e) {
                outside.append("\n  scanned by the phone: ").append(url).append(" (").append(e).append(')');
            }
            return;
        }
        outside.append("\n  no QR code to scan");
    }

    /** The text of the first QR code that a shown picture below the view holds, or null. */
    public static String qrCode(View view) {
        if (!view.isShown()) return null;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            int[] pixels = new int[b.getWidth() * b.getHeight()];
            b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            try {
                return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
            } catch (NotFoundException e) {
                return null;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = qrCode(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        // the window's focus, not isFocused(), which a marquee text view always answers true
        boolean focused = view.findFocus() == view;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(focused ? "> " : "  ").append(((TextView) view).getText());
        } else if (focused) {
            out.append("\n  > (").append(view.getClass().getSimpleName()).append(')');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
